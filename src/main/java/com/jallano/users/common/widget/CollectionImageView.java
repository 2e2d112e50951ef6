/*
 * Image view that shows one of two bookmark icons from a collected flag, where 0 means not
 * collected and any other value means collected. setCollected sets the state from outside, and
 * toggleCollected flips it.
 */
package com.jallano.users.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallano.users.common.R;

public class CollectionImageView extends AppCompatImageView {
    private int collected = 0;//0表示没收藏

    public CollectionImageView(@NonNull Context context) {
        super(context);
    }

    public CollectionImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCollected(int collected) {
        this.collected = collected;

        // Any non-zero value, such as 2, shows the filled icon.
        if (collected == 0) {
            setImageResource(R.mipmap.news_shoucang);
        } else {
            setImageResource(R.mipmap.news_shoucang_true);
        }
    }

    /**
     * Flips from any non-zero value to 0, and from 0 to 1, so after a toggle the flag only ever
     * holds 0 or 1.
     */
    public void toggleCollected() {
        if (collected == 0) {
            setImageResource(R.mipmap.news_shoucang_true);

            collected = 1;
        } else {
            setImageResource(R.mipmap.news_shoucang);

            collected = 0;
        }
    }
}
