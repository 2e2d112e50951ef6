/*
 * Base holder for typed home list rows: findView fetches a child view and infers its type from the
 * assignment, and each subclass fills its views from its bean in bind.
 */
package app.home.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.user.shop.adapter.bean.BaseItemBean;

public abstract class BaseItemHolder<T extends BaseItemBean> extends RecyclerView.ViewHolder {
    public BaseItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(int resId){
        return itemView.findViewById(resId);
    }

    public abstract void bind(T data, int position);
}
