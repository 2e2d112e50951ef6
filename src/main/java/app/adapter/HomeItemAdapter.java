/*
 * Feeds a home-screen RecyclerView whose rows come in several kinds, chosen per item by
 * BaseItemBean.getItemType. update swaps in a new list, and getItemViewType reads each item's
 * type. onCreateViewHolder maps that type to a holder with its own layout, and onBindViewHolder
 * hands the item and its position to the holder's bind. Two holders are inner classes here and the
 * rest come from app.home.holder. The constructor's type is used only when a goods row opens its
 * detail page.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.BaseItemBean;
import com.example.user.shop.adapter.bean.ItemGoodsBean;
import com.example.user.shop.adapter.bean.ItemGoodsClassifyBean;
import com.jallano.users.common.util.RouteNavigator;

import app.home.holder.BannerHolder;
import app.home.holder.BaseItemHolder;
import app.home.holder.ClassifyListHolder;
import app.home.holder.GoodsHolder;
import app.home.holder.ShopHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    private final Context context;
    /**
     * update replaces this by reference, so the adapter reads the caller's list directly;
     * getItemCount treats null as no rows.
     */
    private List<BaseItemBean> items = new ArrayList<>();
    /**
     * Passed on unchanged to RouteNavigator.openGoodsDetail when a goods row is tapped.
     */
    private int type;

    public HomeItemAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned number selects the holder in onCreateViewHolder, so item types and the
        // switch cases must agree.
        return items.get(position).getItemType();
    }

    public void update(List<BaseItemBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public BaseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 4, 5, 0, 2, 6 and 1 each pick one layout and holder; for example, an item of type
        // 1 gets a GoodsViewHolder built from item_goods.
        switch (viewType) {
            case 4:
                return new BannerHolder(context, LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false));
            case 5:
                return new ShopHolder(LayoutInflater.from(context).inflate(R.layout.item_dian, parent, false), context);
            case 0:
                return new GoodsClassifyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_title, parent, false));
            case 2:
                return new ClassifyListHolder(LayoutInflater.from(context).inflate(R.layout.item_dian_classify, parent, false));
            case 6:
                return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_zhunong, parent, false));
            case 1:
                return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
        }
        // any other view type gets an empty placeholder row
        return new BaseItemHolder(new View(context)) {
            @Override
            public void bind(BaseItemBean data, int position) {

            }
        };
    }

    /**
     * Binds type 1 rows; the views are looked up once through BaseItemHolder.findView and cast to
     * their widget types.
     */
    class GoodsViewHolder extends BaseItemHolder<ItemGoodsBean> {

        private ImageView logoImage;
        private TextView titleText;
        private TextView descText;
        private TextView soldCountText;
        private TextView moneyText;
        private ImageView addButton;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImage = (ImageView) findView(R.id.ivLogo);
            titleText = (TextView) findView(R.id.tvTitle);
            descText = (TextView) findView(R.id.tvDes);
            soldCountText = (TextView) findView(R.id.tvHasSoldCount);
            moneyText = (TextView) findView(R.id.tvMoney);
            addButton = (ImageView) findView(R.id.ivAdd);
        }

        @Override
        public void bind(ItemGoodsBean data, int position) {
            // The logo is loaded from one fixed remote address for every item, whatever the data
            // holds.
            Glide.with(logoImage).load("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.alicdn.com%2Fimgextra%2Fi1%2FTB2aG5fpSFjpuFjSszhXXaBuVXa_%21%213256086375.jpg_400x400.jpg&refer=http%3A%2F%2Fimg.alicdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1612950485&t=815e103fbce3c6394d771499956bf065").into(logoImage);
            // Tapping the row opens the goods detail with the item's pro_id, the adapter's type
            // and the item's pro_type.
            itemView.setOnClickListener(view -> RouteNavigator.openGoodsDetail(data.getData().getPro_id(), type, data.getData().getPro_type()));
        }
    }

    /**
     * Holder for type 0 rows built from item_goods_title; bind leaves the inflated layout as it
     * is.
     */
    class GoodsClassifyViewHolder extends BaseItemHolder<ItemGoodsClassifyBean> {


        public GoodsClassifyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ItemGoodsClassifyBean data, int position) {

        }
    }


}
