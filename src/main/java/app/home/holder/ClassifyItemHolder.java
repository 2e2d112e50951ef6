/*
 * Shows one industry category as a round logo with its name, and opens that category's list when
 * the row is tapped.
 */
package app.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.ItemDianClassifyBean;
import com.example.user.shop.beans.Industryl;
import com.jallano.users.common.util.RouteNavigator;

public class ClassifyItemHolder extends BaseItemHolder<ItemDianClassifyBean> {
    private ImageView logoImage;
    private TextView nameText;
    public ClassifyItemHolder(@NonNull View itemView) {
        super(itemView);
        logoImage=findView(R.id.iv);
        nameText=findView(R.id.tv);
    }

    @Override
    public void bind(ItemDianClassifyBean data, int position) {
        Industryl bean=data.getData();
        // The placeholder shows until the logo loads, and circleCrop cuts the image to a circle.
        Glide.with(logoImage).load(bean.getIndustry_logo()).placeholder(R.drawable.ic_enter_dian).circleCrop().into(logoImage);
        nameText.setText(bean.getIndustry_name());
        // The listener is set again on every bind, so a recycled holder opens the category it now
        // shows.
        itemView.setOnClickListener((v) -> {
            // The numeric id is joined to an empty string to pass it as text.
            RouteNavigator.openJallaNoDianClassify(""+bean.getIndustry_id(),bean.getIndustry_name());
        });
    }
}
