/*
 * Lists a shop's goods for management, either grouped under category headers or as a flat list,
 * with buttons to pin, edit, change the shelf state and delete each product. update and setGoods
 * rebuild one flat list of item beans, and each bean's item type picks the holder: 0 for a
 * category title, 1 for a product. Product rows read the shared shelfMode both when bound and when
 * clicked. Every button forwards an action code and the product id to a single
 * GoodsActionListener, which does the actual work.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.example.user.shop.beans.ClassList;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.LogUtils2;

import app.home.holder.BaseItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */
public class GoodsManageAdapter extends RecyclerView.Adapter<BaseItemHolder> {
    /**
     * Flat row list that mixes category and product beans; an index here is an adapter position.
     */
    private List<BaseItemBean> items = new ArrayList<>();
    private final Context context;
    private GoodsActionListener actionListener;
    private int filterMode = 0;
    /**
     * When 1, rows label the shelf button 上架, show the delete button, and send action code 2
     * instead of 1.
     */
    private int shelfMode;

    public GoodsManageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the bean, so its 0/1 values must match the branches in onCreateViewHolder.
        return items.get(position).getItemType();
    }

    /**
     * Rebuilds the rows as each category's header followed by its products. For example, category
     * A with two products and category B with none give four rows: A, product, product, B. A null
     * or empty list leaves no rows, and a category without products still gets its header.
     */
    public void update(List<ClassList> data) {
        items.clear();
        if (ListUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                items.add(new ItemGoodsClassifyBean(data.get(i)));
                if (ListUtils.isNotEmpty(data.get(i).getProList())) {
                    for (ClassList.ProList proList : data.get(i).getProList()) {
                        items.add(new ItemGoodsBean(proList));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置上下架
     */
    public void setShelfMode(int mode) {
        // No notify call follows, so rows that are already bound keep their old labels until
        // rebound; set the mode before calling update or setGoods.
        this.shelfMode = mode;
    }


    @NonNull
    @Override
    public BaseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0: 分类标题, 1: 商品
        if (viewType == 0) {
            return new GoodsClassHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_goods_title, parent, false));
        }

        if (viewType == 1) {
            return new GoodsItemHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_goods_manager, parent, false));
        }

        // Any other type gets an empty View whose bind does nothing, so an unknown bean type shows
        // as a blank row instead of failing.
        return new BaseItemHolder(new View(context)) {
            @Override
            public void bind(BaseItemBean bean, int pos) {
            }
        };

    }

    public void setActionListener(GoodsActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the rows with products only, with no category headers; null or empty input clears
     * the list.
     */
    public void setGoods(List<ClassList.ProList> goods) {
        items.clear();
        if (ListUtils.isNotEmpty(goods)) {
            for (ClassList.ProList proList : goods) {
                items.add(new ItemGoodsBean(proList));
            }
        }
        notifyDataSetChanged();
    }

    class GoodsClassHolder extends BaseItemHolder<ItemGoodsClassifyBean> {
        /**
         * Field initializers run after super(itemView) returns, so each lookup happens once per
         * holder, not on every bind.
         */
        TextView textView = findView(R.id.tv);

        public GoodsClassHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ItemGoodsClassifyBean bean, int pos) {
            ClassList classList = bean.getData();
            textView.setText(classList.getClass_name());
        }
    }

    class GoodsItemHolder extends BaseItemHolder<ItemGoodsBean> {
        private ImageView logo = findView(R.id.ivLogo);
        private TextView title = findView(R.id.tvTitle);
        private TextView desc = findView(R.id.tvDes);
        private TextView hasSoldCount = findView(R.id.tvHasSoldCount);
        private TextView price = findView(R.id.tvMoney);
        private TextView onActionTop = findView(R.id.tvTop);
        private TextView onActionEdit = findView(R.id.tvEdit);
        private TextView onActionUpDown = findView(R.id.tvDown);
        private TextView onActionDelete = findView(R.id.tvDel);

        public GoodsItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void bind(ItemGoodsBean bean, int pos) {
            ClassList.ProList proList = bean.getData();
            String proLogo = proList.getPro_logo();
            Glide.with(logo).load(proLogo).into(logo);
            title.setText(proList.getPro_name());
            desc.setText(proList.getPro_describe());
            hasSoldCount.setText("已售" + proList.getPro_sales() + "件");
            price.setText("￥" + proList.getPro_sale_price() + "元"); // 销售价格
            LogUtils2.error("价格：" + proList.getPro_sale_price());
            if (shelfMode == 1) {
                onActionUpDown.setText("上架");
                onActionDelete.setVisibility(View.VISIBLE);
            } else {
                onActionDelete.setVisibility(View.GONE);
            }
            // 判断是否置顶
            if (proList.getPro_top() == 1) {
                // A pro_top of 1 means pinned and gets the red style with an unpin label; any
                // other value is treated as unpinned.
                onActionTop.setBackgroundResource(R.drawable.sh_r13_ff362e);
                onActionTop.setTextColor(Color.WHITE);
                onActionTop.setText("取消置顶");
            } else {
                onActionTop.setBackgroundResource(R.drawable.sh_r13_4b);
                onActionTop.setTextColor(Color.parseColor("#ff4b4b4c"));
                onActionTop.setText("置顶");
            }

            onActionTop.setOnClickListener(v -> {  // 置顶
                if (actionListener != null) {
                    // Flips the pin state: 1 becomes 0, and any other value becomes 1.
                    int top = proList.getPro_top() == 1 ? 0 : 1;
                    actionListener.onGoodsAction(0,
                            proList.getPro_id(), top);
                    // The bean and the button change right after the listener call, without
                    // waiting for a result and without notifying the adapter, so the row shows the
                    // new state at once.
                    proList.setPro_top(top);
                    if (proList.getPro_top() == 1) {
                        onActionTop.setBackgroundResource(R.drawable.sh_r13_ff362e);
                        onActionTop.setTextColor(Color.WHITE);
                        onActionTop.setText("取消置顶");
                    } else {
                        onActionTop.setBackgroundResource(R.drawable.sh_r13_4b);
                        onActionTop.setTextColor(Color.parseColor("#ff4b4b4c"));
                        onActionTop.setText("置顶");
                    }
                }
            });

            onActionEdit.setOnClickListener(v -> { // 编辑
                if (actionListener != null) {
                    // Code 3 asks for editing; the third argument carries the product type.
                    actionListener.onGoodsAction(3,
                            proList.getPro_id(), proList.getPro_type());
                }
            });

            onActionUpDown.setOnClickListener(v -> {
                if (actionListener != null) {
                    // Sends code 1, or code 2 when shelfMode is 1, together with the product type.
                    int state = 1;
                    if (shelfMode == 1) {
                        state = 2;
                    }
                    actionListener.onGoodsAction(state,
                            proList.getPro_id(), proList.getPro_type());

                }
            });

            onActionDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        int state = 1;
                        if (shelfMode == 1) {
                            state = 2;
                        }
                        // Uses the same 1/2 code as the shelf button but the two-argument
                        // overload, so the listener tells a delete from a shelf change by which
                        // method is called.
                        actionListener.onGoodsAction(state, proList.getPro_id());
                    }
                }
            });

        }
    }

    /**
     * Receives every row action. In the three-argument form the last value is the new pin state
     * for code 0 and the product type for codes 1, 2 and 3.
     */
    public interface GoodsActionListener {
        void onGoodsAction(int action, String goodsId, int proType);

        void onGoodsAction(int action, String goodsId);
    }
}
