/*
 * Renders a product list in RecyclerView rows and picks each row's button label, price unit and
 * countdown from the product's type. Types 1 and 2 show a yuan price with a buy label, type 3
 * shows a flash-sale countdown to the activity start or end, and type 4 shows a points price with
 * the yuan marker hidden. Any other type keeps the plain values set before the switch. Call
 * setOnItemClickListener before rows can be tapped, because each row's click handler calls the
 * listener directly.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.PaySucShopBean;

import java.util.List;

public class PaySucShopAdapter extends RecyclerView.Adapter<PaySucShopAdapter.ProductViewHolder> {
    private List<PaySucShopBean.ProListBean> image;
    private ItemClickListener listener;
    private Context context;


    public PaySucShopAdapter(Context context, List<PaySucShopBean.ProListBean> list) {
        this.context = context;
        image = list;
        // This assigns the requestOptions field declared further down. Field order in the class
        // does not matter for the assignment.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
    }

    @Override
    public int getItemCount() {
        return image.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rounded-corner transform with a 20 pixel radius, created in the constructor and shared by
     * every image load.
     */
    RequestOptions requestOptions;

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // With recycling off, a holder whose countdown has been started is never reused to show a
        // different product.
        holder.setIsRecyclable(false);
        Glide.with(context).load(image.get(position).getPro_logo())
                .apply(requestOptions)
                .into(holder.imageView);
        holder.nameTv.setText(image.get(position).getPro_name());
        holder.descTv.setText(image.get(position).getPro_describe());
        // The plain number set here stays only for types outside 1 to 4, because each of those
        // cases overwrites the price text.
        holder.priceTv.setText(String.valueOf(image.get(position).getPro_sale_price()));
        // The quantity label shows the product's stock, and the next label shows its sold count.
        holder.numTv.setText("数量" + String.valueOf(image.get(position).getPro_stock()));
        holder.saleNumTv.setText("已售" + String.valueOf(image.get(position).getPro_sales()));
        // Types 1 and 2 currently produce identical rows. Only type 3 touches the countdown views,
        // and only type 4 hides the yuan marker.
        switch (image.get(position).getPro_type()) {
            case 1:
                holder.countDownLayout.setVisibility(View.GONE);
                holder.rmbTv.setVisibility(View.VISIBLE);
                holder.buyBtn.setText("立即购买");
                holder.priceTv.setText(image.get(position).getPro_sale_price() + "元");
                break;
            case 2:
                holder.countDownLayout.setVisibility(View.GONE);
                holder.rmbTv.setVisibility(View.VISIBLE);
                holder.buyBtn.setText("立即购买");
                holder.priceTv.setText(image.get(position).getPro_sale_price() + "元");
                break;
            case 3:
                //抢购，显示倒计时
                holder.countDownLayout.setVisibility(View.VISIBLE);
                holder.rmbTv.setVisibility(View.VISIBLE);
                holder.buyBtn.setText("抢购");
                holder.priceTv.setText(image.get(position).getPro_sale_price() + "元");

                // The start time is parsed to epoch milliseconds so it can be compared with the
                // current clock. For example, a start at 10:00 checked at 09:58 gives diff =
                // 120000 ms, so the countdown shows two minutes until the start.
                long start = DateUtils.parseDateTime(image.get(position).getPro_activity_start()).getTime();
                long now = System.currentTimeMillis();
                long diff = start - now;
                // A negative diff means the activity has already begun, so the countdown switches
                // to the time remaining until the end.
                if (diff < 0) {
                    holder.countDownTimeTv.setText("距结束：");
                    long end = DateUtils.parseDateTime(image.get(position).getPro_activity_end()).getTime();
                    long diffEnd = end - System.currentTimeMillis();
                    // For example, an end at 11:00 checked at 10:05 gives 3300000 ms to count
                    // down. An end already passed hides the whole countdown row.
                    if (diffEnd > 0) {
                        //开始倒计时
                        holder.countDownView.start(diffEnd);
                    } else {
                        //隐藏倒计时view
                        holder.countDownLayout.setVisibility(View.GONE);
                    }
                } else {
                    //未开始
                    holder.countDownTimeTv.setText("距开始：");
                    // Inside this branch diff is zero or more, so the countdown is hidden only
                    // when the start is exactly the current millisecond.
                    if (diff > 0) {
                        //开始倒计时
                        holder.countDownView.start(diff);
                    } else {
                        //隐藏倒计时view
                        holder.countDownLayout.setVisibility(View.GONE);
                    }
                }

                break;
            case 4:
                //积分兑换
                holder.countDownLayout.setVisibility(View.GONE);
                holder.rmbTv.setVisibility(View.GONE);
                holder.buyBtn.setText("兑换");
                // Points products show pro_integral followed by the points unit instead of a money
                // price.
                holder.priceTv.setText(image.get(position).getPro_integral() + "积分");
                break;
            default:
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the position captured at bind time to the listener.
                listener.OnItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_suc_shop_item, parent, false);
        return new ProductViewHolder(view);
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameTv;
        private TextView descTv;
        private TextView priceTv;
        private TextView numTv;
        private TextView rmbTv;
        private TextView buyBtn;
        private TextView saleNumTv;
        private LinearLayout countDownLayout;
        private CountdownView countDownView;
        TextView countDownTimeTv;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            nameTv = itemView.findViewById(R.id.nameTv);
            saleNumTv = itemView.findViewById(R.id.saleNumTv);
            countDownLayout = itemView.findViewById(R.id.ll_count_down_time);
            countDownView = itemView.findViewById(R.id.cdv);
            descTv = itemView.findViewById(R.id.desTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            numTv = itemView.findViewById(R.id.numTv);
            rmbTv = itemView.findViewById(R.id.tv_rmb);
            buyBtn = itemView.findViewById(R.id.buyBtn);
            countDownTimeTv = itemView.findViewById(R.id.tv_count_down_time);
        }
    }

    /**
     * Callback for row taps. It receives the adapter position of the tapped product.
     */
    public interface ItemClickListener {
        void OnItemClick(int position);
    }

}
