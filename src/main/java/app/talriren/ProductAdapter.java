/*
 * Binds shop product records to RecyclerView rows, one row per element of the list given to the
 * constructor. onCreateViewHolder inflates a row, and ProductViewHolder looks up its child views
 * once. onBindViewHolder then fills those views from the product at that position, choosing the
 * price, button text and countdown display by the product's pro_type. Row clicks go by position to
 * the single ItemClickListener set through setOnItemClickListener.
 */
package app.talriren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.activity.self_support.TalriRenBean;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;

import java.util.Date;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Kept by reference, not copied: the owner changes this list in place and then calls
     * notifyDataSetChanged, so getItemCount and onBindViewHolder read its current contents.
     */
    private final List<TalriRenBean.DataBean.ProListBean> products;
    /**
     * Null until setOnItemClickListener is called; the row click handler uses it without a null
     * check, so it must be set before any row is tapped.
     */
    private ProductAdapter.ItemClickListener itemClickListener;
    public ProductAdapter(List<TalriRenBean.DataBean.ProListBean> products){
        this.products = products;
    }
    @Override
    public int getItemCount() {
        return products.size();
    }
    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        TalriRenBean.DataBean.ProListBean product = products.get(position);

        LogUtils2.error("商品图片：" + product.getPro_logo());
        Glide.with(ResourceUtils.getContext()).load(product.getPro_logo()).into(holder.picView);
        holder.nameView.setText(product.getPro_name());
        holder.descView.setText(product.getPro_describe());
        holder.allNumView.setText("数量" + product.getPro_stock());
        holder.saleNumView.setText("已售" + product.getPro_sales());

        // Only types 1 to 4 have branches. For any other value the switch changes nothing, so a
        // recycled row keeps the countdown visibility, currency view and button text left by the
        // product it showed before.
        switch (product.getPro_type()) {
            case 1:
                holder.countDownLayout.setVisibility(View.GONE);
                holder.rmbView.setVisibility(View.VISIBLE);
                holder.buyView.setText("立即购买");
                holder.moneyView.setText(product.getPro_sale_price() + "元");
                break;
            case 2:
                holder.countDownLayout.setVisibility(View.GONE);
                holder.rmbView.setVisibility(View.VISIBLE);
                holder.buyView.setText("立即购买");
                holder.moneyView.setText(product.getPro_sale_price() + "元");
                break;
            case 3:
                holder.countDownLayout.setVisibility(View.VISIBLE);
                holder.rmbView.setVisibility(View.VISIBLE);
                holder.buyView.setText("抢购");
                holder.moneyView.setText(product.getPro_sale_price() + "元");
                // 倒计时
                Date start = DateUtils.parseDateTime(product.getPro_activity_start());
                // Milliseconds until the activity starts, negative once the start has passed; a
                // start 90,000 ms from now gives 90000 and a 90-second countdown to the start.
                long startTime = start.getTime() - System.currentTimeMillis();
                if (startTime < 0) {
                    holder.countDownLabel.setText("距结束：");
                    Date end = DateUtils.parseDateTime(product.getPro_activity_end());
                    long endTime = end.getTime() - System.currentTimeMillis();
                    // After the start, the countdown runs to the end time instead; an end time
                    // already past hides the countdown row.
                    if (endTime > 0) {
                        holder.countdownView.start(endTime);
                    } else {
                        holder.countDownLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.countDownLabel.setText("距开始：");
                    // startTime is zero only when the start equals the current millisecond; there
                    // is then nothing to count, so the row is hidden.
                    if (startTime > 0) {
                        holder.countdownView.start(startTime);
                    } else {
                        holder.countDownLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 4:
                holder.countDownLayout.setVisibility(View.GONE);
                // Points items show pro_integral with the points unit and hide the currency view.
                holder.rmbView.setVisibility(View.GONE);
                holder.buyView.setText("兑换");
                holder.moneyView.setText(product.getPro_integral() + "积分");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was last bound, and that index is
                // what the listener receives.
                itemClickListener.OnItemClick(position);
            }
        });
    }
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(ResourceUtils.getContext()).inflate(R.layout.item_self_support_list, parent, false);
        return new ProductViewHolder(view);
    }
    public interface ItemClickListener {
        void OnItemClick(int postion);
    }
    /**
     * Holds the row's child views so each bind writes to fields instead of searching the view tree
     * again.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView picView;
        TextView nameView;
        LinearLayout countDownLayout;
        TextView countDownLabel;
        CountdownView countdownView;
        TextView descView;
        TextView rmbView;
        TextView moneyView;
        TextView allNumView;
        TextView saleNumView;
        TextView buyView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_goods_pic);
            nameView = itemView.findViewById(R.id.tv_goods_name);
            countDownLayout = itemView.findViewById(R.id.ll_count_down_time);
            countDownLabel = itemView.findViewById(R.id.tv_count_down_time);
            countdownView = itemView.findViewById(R.id.mCountdownView);
            descView = itemView.findViewById(R.id.tv_goods_desc);
            rmbView = itemView.findViewById(R.id.tv_rmb);
            moneyView = itemView.findViewById(R.id.tv_money);
            allNumView = itemView.findViewById(R.id.tv_all_num);
            saleNumView = itemView.findViewById(R.id.tv_sale_num);
            buyView = itemView.findViewById(R.id.tv_buy);
        }
    }
}
