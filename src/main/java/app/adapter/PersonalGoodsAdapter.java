/*
 * Shows a list of shop goods whose row content depends on the product type. Types 1 and 2 are
 * plain purchases, type 3 adds a flash-sale countdown and type 4 shows a points price. The list is
 * filled in the constructor and replaced by setData, both copying the given elements into the
 * adapter's own list. Tapping a row notifies the optional listener with the position and then
 * opens the goods detail screen through RouteNavigator. The buy button opens the order screen
 * directly.
 */
package app.adapter;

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
import com.example.user.shop.beans.PersonalGoodBean;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

public class PersonalGoodsAdapter extends RecyclerView.Adapter<PersonalGoodsAdapter.GoodsViewHolder> {

    /**
     * Final list whose contents are swapped in place, so setData and the constructor never replace
     * the reference.
     */
    private final List<PersonalGoodBean> goods = new ArrayList<>();
    private GoodsItemClickListener itemClickListener;
    public void setData(List<PersonalGoodBean> data) {
        this.goods.clear();
        this.goods.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(GoodsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * notifyDataSetChanged here runs before the adapter can be attached to any RecyclerView, so
     * there are no rows to redraw; the copy alone sets the initial items.
     */
    public PersonalGoodsAdapter(List<PersonalGoodBean> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        PersonalGoodBean datum = goods.get(position);

        LogUtils2.error("商品图片：" + datum.getPro_logo());
        Glide.with(ResourceUtils.getContext()).load(datum.getPro_logo()).error(R.drawable.bg_default).into(holder.goodsImage);
        holder.goodsName.setText(datum.getPro_name());
        holder.goodsDesc.setText(datum.getPro_describe());
        holder.saleNumText.setText("已售" + datum.getPro_sales());
        // A type outside 1 to 4 matches no case, leaving the countdown, currency label, button
        // text and price as they were set for the item previously bound to this recycled holder.
        switch (datum.getPro_type()) {
            case 1:
                //隐藏倒计时
                holder.countDownLayout.setVisibility(View.GONE);
                holder.rmbLabel.setVisibility(View.VISIBLE);
                holder.buyButton.setText("立即购买");
                holder.priceText.setText(datum.getPro_sale_price() + "元");
                break;
            case 2:
                //隐藏倒计时
                holder.countDownLayout.setVisibility(View.GONE);
                holder.rmbLabel.setVisibility(View.VISIBLE);
                holder.buyButton.setText("立即购买");
                holder.priceText.setText(datum.getPro_sale_price() + "元");
                break;
            case 3:
                //秒杀商品
                holder.countDownLayout.setVisibility(View.VISIBLE);
                holder.rmbLabel.setVisibility(View.VISIBLE);
                holder.buyButton.setText("抢购");
                holder.priceText.setText(datum.getPro_sale_price() + "元");
                //开启倒计时   先判断当前时间是否在秒杀时间之间
                long timeGapToStart = DateUtils.parseDateTime(datum.getPro_activity_start()).getTime() - System.currentTimeMillis();
                // The gap to the start is in milliseconds: a start one minute away gives 60000 and
                // takes the else branch, counting down to the start. A negative gap means the sale
                // has already begun.
                if (timeGapToStart < 0) {
                    //说明秒杀已经开始
                    //开启联系结束秒杀的倒计时
                    holder.countDownLabel.setText("距结束：");
                    long endTimeGap = DateUtils.parseDateTime(datum.getPro_activity_end()).getTime() - System.currentTimeMillis();
                    // Once the sale has started, the countdown runs to the end time; if the end
                    // has also passed, the whole countdown row is hidden.
                    if (endTimeGap > 0) {
                        holder.countdownView.start(endTimeGap);
                    } else {
                        holder.countDownLayout.setVisibility(View.GONE);
                    }
                } else {
                    //说明秒杀尚未开始，倒计时开始时间
                    holder.countDownLabel.setText("距开始：");
                    // This test fails only when the start time equals the current millisecond
                    // exactly, and then the countdown row is hidden.
                    if (timeGapToStart > 0) {
                        holder.countdownView.start(timeGapToStart);
                    } else {
                        holder.countDownLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 4:
                //积分兑换商品
                holder.countDownLayout.setVisibility(View.GONE);
                holder.rmbLabel.setVisibility(View.GONE);
                holder.buyButton.setText("兑换");
                holder.priceText.setText(datum.getPro_integral() + "积分");
                break;
        }

        // The handler captures the bind-time position. The listener is optional, and the detail
        // screen opens whether or not one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(position);
                }
                // The id is turned into a string by concatenating it with an empty string; the
                // product type is passed along with it.
                RouteNavigator.openGoodsDetail(datum.getId() + "", 1, datum.getPro_type());
            }
        });

        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy button skips the detail screen and opens the order screen with the same
                // id string and the value 1.
                RouteNavigator.openOrderDetailByType(datum.getId() + "", 1);
            }
        });
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the context from ResourceUtils rather than the parent view's context.
        View rowView = LayoutInflater.from(ResourceUtils.getContext()).inflate(R.layout.item_personal_goods, viewGroup, false);
        return new GoodsViewHolder(rowView);
    }

    public interface GoodsItemClickListener {
        void OnItemClick(int position);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        LinearLayout countDownLayout;
        TextView countDownLabel;
        CountdownView countdownView;
        TextView goodsDesc;
        TextView rmbLabel;
        TextView priceText;
        TextView totalNumText;
        TextView saleNumText;
        TextView buyButton;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.iv_goods_pic);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            countDownLayout = itemView.findViewById(R.id.ll_count_down_time);
            countDownLabel = itemView.findViewById(R.id.tv_count_down_time);
            countdownView = itemView.findViewById(R.id.mCountdownView);
            goodsDesc = itemView.findViewById(R.id.tv_goods_desc);
            rmbLabel = itemView.findViewById(R.id.tv_rmb);
            priceText = itemView.findViewById(R.id.tv_money);
            totalNumText = itemView.findViewById(R.id.tv_all_num);
            saleNumText = itemView.findViewById(R.id.tv_sale_num);
            buyButton = itemView.findViewById(R.id.tv_buy);
        }
    }
}
