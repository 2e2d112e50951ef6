/*
 * Turns a list of categories into one mixed list: a title row for each category followed by that
 * category's product rows. Each product row shows the logo, name, description, price in yuan and
 * number sold. update builds the list, and getItemViewType reads each item's type so
 * onCreateViewHolder can build a title holder (type 0), a product holder (type 1) or an empty
 * placeholder. Tapping a product opens its detail page through RouteNavigator. Tapping its add
 * area passes the product, the row's root layout and its logo view to a
 * GoodsAdapter.GoodsClickListener, if one is set.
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

public class GoodsClassifyAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private final Context context;
    /**
     * Mixes category title wrappers and product wrappers in display order. The list is rebuilt in
     * full on each update.
     */
    private List<BaseItemBean> items = new ArrayList<>();
    private ViewItemClickListener itemClickListener;
    private GoodsAdapter.GoodsClickListener goodsClickListener;

    public GoodsClassifyAdapter(Context context) {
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
        // Cleared first so each update replaces all rows. A null or empty category list leaves the
        // adapter with no rows.
        items.clear();
        if (ListUtils.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                // A title item is added for every category, even one with no products. Example: A
                // with 2 products and B with none give four rows: A's title, two products, B's
                // title.
                items.add(new ItemGoodsClassifyBean(datas.get(i)));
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

        // Compared against the values returned by the bean wrappers' getItemType, so those values
        // and these branches must match.
        if (viewType == 0) {
            return new ClassifyItemHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_title, parent, false));
        } else if (viewType == 1) {
            return new GoodsItemHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
        } else {
            // Any unexpected type gets an empty View with a bind that does nothing, so building
            // the row does not fail.
            return new BaseItemHolder(new View(context)) {
                @Override
                public void bind(BaseItemBean data, int position) {
                }
            };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemHolder holder, int position) {
        // Binds through the raw holder type. A bean whose type does not match its holder causes a
        // ClassCastException inside the typed bind.
        holder.bind(items.get(position), position);
    }

    class ClassifyItemHolder extends BaseItemHolder<ItemGoodsClassifyBean> {

        TextView titleView = findView(R.id.tv);

        public ClassifyItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ItemGoodsClassifyBean item, int position) {
            ClassList data = item.getData();
            // Title rows show only the category name and have no click handling.
            titleView.setText(data.getClass_name());
        }
    }

    /**
     * Takes GoodsAdapter's listener type, which is also the field's type. The nested
     * GoodsClickListener below has the same method but is a separate type, so an implementation of
     * it cannot be passed here.
     */
    public void setGoodsClickListener(GoodsAdapter.GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public interface GoodsClickListener {
        void onGoodsClick(ClassList.ProList proList, RelativeLayout relParent, ImageView start_icon);
    }

    class GoodsItemHolder extends BaseItemHolder<ItemGoodsBean> {

        private ImageView logo = findView(R.id.ivLogo);
        private TextView title = findView(R.id.tvTitle);
        private TextView desc = findView(R.id.tvDes);
        private TextView soldCount = findView(R.id.tvHasSoldCount);
        private TextView price = findView(R.id.tvMoney);
        private ImageView addButton = findView(R.id.ivAdd);
        private RelativeLayout addLayout = findView(R.id.rel_add);
        private RelativeLayout parentLayout = findView(R.id.rel_parent);


        public GoodsItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ItemGoodsBean item, int position) {
            ClassList.ProList data = item.getData();
            String path = data.getPro_logo();
            // Glide ties the load to the logo view, so a recycled row drops the earlier product's
            // image request.
            Glide.with(logo).load(path).into(logo);
            title.setText(data.getPro_name());
            desc.setText(data.getPro_describe());
            // Price and sold count are built as text with the "元" suffix and the "已售…件" wording,
            // around the numbers from the product.
            price.setText(data.getPro_sale_price() + "元");
            // Rebound on every bind, so a recycled row opens the detail page of the product it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteNavigator.openGoodsDetail(data.getPro_id(),1,data.getPro_type());
                }
            });
            soldCount.setText("已售" + data.getPro_sales() + "件");

            addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps on the add area do nothing.
                    if (goodsClickListener != null) {
                        goodsClickListener.onGoodsClick(data, parentLayout, logo);
                    }
                }
            });
        }
    }
}
