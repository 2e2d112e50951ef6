/*
 * Flattens a list of categories into one list of product rows. Each row shows the logo, name,
 * description, price in yuan and number sold. update adds only product items, one for each ProList
 * entry, and no category titles. getItemViewType reads each item's type so that onCreateViewHolder
 * can build a title row (type 0), a product row (type 1) or an empty placeholder for any other
 * type. Tapping a product opens its detail page through RouteNavigator. Tapping its add area
 * passes the product, the row's root layout and its logo view to the GoodsClickListener, if one is
 * set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.BaseItemBean;
import com.example.user.shop.adapter.bean.ItemGoodsBean;
import com.example.user.shop.adapter.bean.ItemGoodsClassifyBean;
import com.example.user.shop.beans.ClassList;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.RouteNavigator;

import app.home.holder.BaseItemHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private final Context context;
    /**
     * Holds BaseItemBean wrappers. The value returned by each wrapper's getItemType decides which
     * holder is created for it.
     */
    private List<BaseItemBean> items = new ArrayList<>();
    private ViewItemClickListener itemClickListener;
    private GoodsClickListener goodsClickListener;

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    public void update(List<ClassList> datas) {
        // Cleared first so each update replaces the old rows. A null or empty category list leaves
        // the adapter empty.
        items.clear();
        if (ListUtils.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++){
                // Categories with a null or empty product list add no rows. Example: categories
                // with 2, 0 and 3 products give 5 rows.
                if (ListUtils.isNotEmpty(datas.get(i).getProList())){
                    for (ClassList.ProList data : datas.get(i).getProList()) {
                        items.add(new ItemGoodsBean(data));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }






    @NonNull
    @Override
    public BaseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The numbers compared here are the values the bean wrappers return from getItemType, so
        // the two must stay in step.
        if (viewType == 0) {
            return new ClassifyTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_title, parent, false));
        } else if (viewType == 1) {
            return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
        } else {
            // Any other type gets a bare View whose bind does nothing, so an unexpected type shows
            // an empty row instead of failing in onCreateViewHolder.
            return new BaseItemHolder(new View(context)) {
                @Override
                public void bind(BaseItemBean data, int position) {
                }
            };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemHolder holder, int position) {
        // The holder is used as a raw type. If a bean's type does not match the holder built for
        // it, the typed bind override throws ClassCastException here.
        holder.bind(items.get(position), position);
    }

    class ClassifyTitleHolder extends BaseItemHolder<ItemGoodsClassifyBean> {

        TextView titleView = findView(R.id.tv);

        public ClassifyTitleHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ItemGoodsClassifyBean item, int position) {
            ClassList data = item.getData();
            titleView.setText(data.getClass_name());
        }
    }

    public void setGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public interface GoodsClickListener {
        /**
         * Gets the tapped product together with the row's root layout and its logo image view.
         */
        void onGoodsClick(ClassList.ProList proList, RelativeLayout relParent, ImageView start_icon);
    }

    class GoodsHolder extends BaseItemHolder<ItemGoodsBean> {

        private ImageView logo = findView(R.id.ivLogo);
        private TextView title = findView(R.id.tvTitle);
        private TextView desc = findView(R.id.tvDes);
        private TextView soldCount = findView(R.id.tvHasSoldCount);
        private TextView price = findView(R.id.tvMoney);
        private ImageView addButton = findView(R.id.ivAdd);
        private RelativeLayout addLayout = findView(R.id.rel_add);
        private RelativeLayout parentLayout = findView(R.id.rel_parent);

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ItemGoodsBean item, int position) {
            ClassList.ProList data = item.getData();
            String path = data.getPro_logo();
            // Glide ties the load to the logo view, so a new load on a recycled row replaces the
            // one for the product shown before.
            Glide.with(logo).load(path).into(logo);
            title.setText(data.getPro_name());
            desc.setText(data.getPro_describe());
            // The price is shown as the number followed by "元" (yuan). The sold line below wraps
            // the count in "已售" and "件".
            price.setText(data.getPro_sale_price() + "元");
            // Click listeners are reset on each bind, so a recycled row always acts on the product
            // it now shows.
            itemView.setOnClickListener(v -> RouteNavigator.openGoodsDetail(data.getPro_id(),1, data.getPro_type()));
            soldCount.setText("已售" + data.getPro_sales() + "件");

            addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the add area before a listener is set are ignored.
                    if (goodsClickListener != null) {
                        goodsClickListener.onGoodsClick(data, parentLayout, logo);
                    }
                }
            });
        }
    }
}
