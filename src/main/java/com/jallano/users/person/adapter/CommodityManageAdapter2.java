/*
 * Binds each CommodityManageBean to a row with the product logo, name, description, price and
 * count, then sets four buttons from the adapter's kind and the row's status fields. The first
 * button always dials the buyer; the others either call back through OrderActionListener, passing
 * the buttons so the receiver can update them, or show a fixed status. Row taps open a detail
 * screen through RouteNavigator: the order detail for kinds 1 to 3, and for the rest the
 * after-sale processing screen, built by openAfterSaleDetail.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.result.CommodityManageBean;
import com.jallano.users.person.util.PhoneDialer;

import java.util.List;

/**
 * Seller order and after-sale rows. kind is the tab and decides the buttons and what a tap opens:
 * 1 待发货, 2 已发货, 3 已完成 (orders); 4 商家处理, 5 平台处理中, 6 待消费者处理, 8 售后完成
 * (after-sale). Every callback gets the kind as its first argument.
 */
public class CommodityManageAdapter2 extends RecyclerView.Adapter<CommodityManageAdapter2.CommodityViewHolder> {

    private Context context;
    /**
     * Shared with the caller, not copied; getItemCount and binding read it on every call.
     */
    private List<CommodityManageBean> items;
    /**
     * Fixed for the adapter's life, since nothing sets it again; a tab with another kind needs its
     * own adapter.
     */
    private int kind;
    /**
     * Null until setActionListener; every button lambda checks it at tap time, so a listener set
     * after binding still works.
     */
    private OrderActionListener actionListener;
    /**
     * One options object for all rows, built once in the constructor.
     */
    RequestOptions requestOptions;

    /**
     * The buttons go to the callback so the receiver can change their text or state directly.
     */
    public interface OrderActionListener {
        /**
         * 发货 on an order waiting to ship; orderId is order_id.
         */
        void onShipOrder(int position, String orderId, Button firstButton, Button secondButton);

        /**
         * 退款 on an after-sale request; orderId is order_detail_id as a String.
         */
        void onRefundOrder(int position, String orderId, Button firstButton, Button secondButton);

        /**
         * 拒绝 on an after-sale request, with its after_sale_id and ord_status.
         */
        void onAfterSaleAction(int position, String afterSaleId, String status);
    }

    /**
     * Keeps the caller's list itself, so later changes need a notify from the caller. type is the
     * server list type the tab loaded with; the rows are told apart by kind alone.
     */
    public CommodityManageAdapter2(Context context, List<CommodityManageBean> items, int type, int kind) {
        this.context = context;
        this.items = items;
        this.kind = kind;
        // RoundedCorners(20) rounds the product logo corners by 20 pixels.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
    }

    /**
     * With no listener set, the ship, refund and reject buttons do nothing.
     */
    public void setActionListener(OrderActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull CommodityViewHolder holder, int position) {
        final CommodityManageBean bean = items.get(position);
        Glide.with(context)
                .load(bean.getPro_logo())
                .apply(requestOptions)
                .error(R.mipmap.ic_launcher_my)
                .into(holder.image);
        holder.nameText.setText(bean.getPro_name());
        holder.descText.setText(bean.getPro_describe());
        // Price and count are shown as "…元" and "x…", e.g. 12.5元 and x2.
        holder.priceText.setText(bean.getPro_sale_price() + "元");
        holder.numText.setText("x" + bean.getPro_num());

        // Holders are recycled, so every branch sets the visibility, text and state of all four
        // buttons.
        holder.oneButton.setVisibility(View.VISIBLE);
        holder.oneButton.setText("联系买家");
        // Every kind gets this button; the lambda captures the row's bean, so a recycled holder
        // dials the current buyer.
        holder.oneButton.setOnClickListener(v -> PhoneDialer.callPhone(bean.getPhone(), context));
        // The status-only branches below disable a button, so all are enabled first; a recycled
        // holder would otherwise stay greyed out.
        holder.twoButton.setEnabled(true);
        holder.threeButton.setEnabled(true);
        holder.fourButton.setEnabled(true);

        if (kind == 1 || kind == 2 || kind == 3) {
            holder.twoButton.setVisibility(View.VISIBLE);
            holder.threeButton.setVisibility(View.GONE);
            holder.fourButton.setVisibility(View.GONE);
            // order_zt "15" or "20" counts as shipped.
            boolean shipped = "15".equals(bean.getOrder_zt()) || "20".equals(bean.getOrder_zt());
            // Only a kind-1 row not yet shipped gets a working 发货; e.g. kind 1 with order_zt "15"
            // falls to the else branch and shows a disabled 已发货.
            if (kind == 1 && !shipped) {
                holder.twoButton.setText("发货");
                holder.twoButton.setOnClickListener(v -> {
                    if (actionListener != null) {
                        // Passes the first and second buttons, the pair visible on order rows.
                        actionListener.onShipOrder(kind, bean.getOrder_id(), holder.oneButton, holder.twoButton);
                    }
                });
            } else {
                holder.twoButton.setText(kind == 3 ? "已完成" : "已发货");
                // Clearing the listener keeps a ship lambda left from a recycled row from firing.
                holder.twoButton.setOnClickListener(null);
                holder.twoButton.setEnabled(false);
            }
            holder.itemView.setOnClickListener(v -> {
                if (kind == 1) {
                    // Kind 1 opens the to-be-shipped detail, kinds 2 and 3 the shipped detail,
                    // both with order_id and order_detail_id.
                    RouteNavigator.openCommodityToDeliveredDetail(bean.getOrder_id(), bean.getOrder_detail_id());
                } else {
                    RouteNavigator.openCommodityDeliveredDetail(bean.getOrder_id(), bean.getOrder_detail_id());
                }
            });
        } else {
            holder.twoButton.setVisibility(View.GONE);
            // Both status checks apply only on kind 4; on kinds 5, 6 and 8 a row with after_zt "2"
            // still gets the status label.
            if (kind == 4 && ("2".equals(bean.getAfter_zt()) || "6".equals(bean.getOrd_status()))) {
                // A refund request waiting for the shop: refund it, or reject it. Status "6" (the
                // buyer appealed to the platform) is answered with an appeal, made on the detail
                // screen.
                holder.threeButton.setVisibility(View.VISIBLE);
                holder.fourButton.setVisibility(View.VISIBLE);
                holder.threeButton.setText("退款");
                holder.threeButton.setOnClickListener(v -> {
                    if (actionListener != null) {
                        // The third and fourth buttons go to the callback here, since twoButton is
                        // hidden on after-sale rows.
                        actionListener.onRefundOrder(kind, String.valueOf(bean.getOrder_detail_id()),
                                holder.threeButton, holder.fourButton);
                    }
                });
                // ord_status "6" wins even when after_zt is "2": the fourth button then opens the
                // processing screen instead of calling back.
                if ("6".equals(bean.getOrd_status())) {
                    holder.fourButton.setText("申诉");
                    holder.fourButton.setOnClickListener(v -> openAfterSaleDetail(bean));
                } else {
                    holder.fourButton.setText("拒绝");
                    holder.fourButton.setOnClickListener(v -> {
                        if (actionListener != null) {
                            actionListener.onAfterSaleAction(kind, bean.getAfter_sale_id(), bean.getOrd_status());
                        }
                    });
                }
            } else {
                // Other after-sale rows only show where they stand.
                holder.threeButton.setVisibility(View.VISIBLE);
                holder.fourButton.setVisibility(View.GONE);
                // The label comes from kind alone, not from the row's own status: a kind-4 row
                // that fails the check above shows 商家处理.
                holder.threeButton.setText(afterSaleLabel());
                holder.threeButton.setOnClickListener(null);
                holder.threeButton.setEnabled(false);
            }
            // On every after-sale kind the whole row opens the processing screen, the same target
            // as 申诉.
            holder.itemView.setOnClickListener(v -> openAfterSaleDetail(bean));
        }
    }

    private String afterSaleLabel() {
        switch (kind) {
            case 4:
                return "商家处理";
            case 5:
                return "平台处理中";
            case 6:
                return "待消费者处理";
            default:
                // Kind 8 and any kind not listed fall here.
                return "售后完成";
        }
    }

    /**
     * The processing screen reads after_sale_id and the row itself from the bundle.
     */
    private void openAfterSaleDetail(CommodityManageBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("after_sale_id", bean.getAfter_sale_id());
        bundle.putSerializable("CommodityManageBean", bean);
        // kind and order_detail_id, as text, go to the route next to order_id and ord_status; the
        // bundle carries the rest.
        RouteNavigator.openMerchantProcessingDetail(bean.getOrder_id(), bean.getOrd_status(), kind,
                String.valueOf(bean.getOrder_detail_id()), bundle);
    }

    @NonNull
    @Override
    public CommodityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only for layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commodity_manage_item, parent, false);
        return new CommodityViewHolder(view);
    }

    class CommodityViewHolder extends RecyclerView.ViewHolder {

        private TextView descText;
        private TextView priceText;
        private TextView numText;
        private ImageView image;
        private TextView nameText;
        private Button oneButton;
        private Button twoButton;
        private Button threeButton;
        private Button fourButton;

        /**
         * Looks up the views once per holder so binding does not search the tree; the ids come
         * from commodity_manage_item.
         */
        public CommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.desTv);
            priceText = itemView.findViewById(R.id.priceTv);
            numText = itemView.findViewById(R.id.numTv);
            image = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.nameTv);
            oneButton = itemView.findViewById(R.id.oneBtn);
            twoButton = itemView.findViewById(R.id.twoBtn);
            threeButton = itemView.findViewById(R.id.threeBtn);
            fourButton = itemView.findViewById(R.id.fourBtn);
        }
    }
}
