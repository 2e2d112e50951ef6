/*
 * Shows one of two mipmap images and keeps an int state in step with it: 0 pairs with
 * R.mipmap.dianzan and any other value with R.mipmap.dianzan_true, and both toggle and setState
 * change image and state together.
 */
package com.jallano.users.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallano.users.common.R;

public class LikeImageView extends AppCompatImageView {

    /**
     * No constructor sets an image, so the image and this value agree only after the first toggle
     * or setState call.
     */
    private int state = 0;

    public LikeImageView(@NonNull Context context) {
        super(context);
    }

    public LikeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void toggle(){
        // Only 0 counts as off: from 0 it goes to 1, and from any other value, such as 5 passed to
        // setState, it goes back to 0.
        if(state == 0){
            setImageResource(R.mipmap.dianzan_true);
            state = 1;
        }else {
            setImageResource(R.mipmap.dianzan);
            state = 0;
        }
    }

    public void setState(int s){
        state = s;
        if (state == 0){
            setImageResource(R.mipmap.dianzan);
        }else {
            setImageResource(R.mipmap.dianzan_true);
        }
    }
}
