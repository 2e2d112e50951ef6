/*
 * Lists OrderListBean orders for one order tab, fixed by index when the adapter is built. Each
 * bind builds a fresh OrderListAdapter2 over the order's lines and sets it on the row's nested
 * RecyclerView. openDetail handles taps from those lines, from the row and from the pay button,
 * and picks the detail screen by index. Only cancel leaves the adapter, through
 * OnBtnItemClickListener with the order id.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.OrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per order: shop name, state, the order's lines (through OrderListAdapter2) and the
 * amount paid. The index is the order tab, as in OrderStatusFragment: 0 待付款, 1 待发货,
 * 2 待收货, 3 and 4 已完成. Only unpaid orders (index 0) get the 取消订单 and 去付款 buttons.
 * Tapping a row or one of its lines opens the detail screen for that state.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    private Context context;
    private List<OrderListBean> orders;
    /**
     * One value for every row, so one adapter never mixes states. Any value other than 0, 1 or 2
     * takes the completed branch, both in the state text and in openDetail.
     */
    private int index;
    /**
     * May be null; the cancel button then does nothing.
     */
    private OnBtnItemClickListener btnItemClickListener;

    /**
     * The receiver does the cancel request and reloads the list.
     */
    public interface OnBtnItemClickListener {
        void onCancelOrder(int orderId);
    }

    /**
     * Keeps the caller's list itself, so later changes need a notify from the caller.
     */
    public OrderListAdapter(Context context, List<OrderListBean> orders, int index) {
        this.context = context;
        this.orders = orders;
        this.index = index;
    }

    public void setOnBtnItemClickListener(OnBtnItemClickListener listener) {
        this.btnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        final OrderListBean order = orders.get(position);
        holder.titleText.setText(order.getShop_name());
        // An order_actual_amount of 25.8 shows as "实付款 ¥25.8元".
        holder.payAmountText.setText("实付款 ¥" + order.getOrder_actual_amount() + "元");

        List<OrderListBean.DetailListBean> lines = order.getDetailList() == null
                ? new ArrayList<>() : order.getDetailList();
        // A new child adapter on every bind replaces the one a recycled row held, so lines from an
        // earlier order never carry over.
        OrderListAdapter2 childAdapter = new OrderListAdapter2(context, lines);
        // The line's position is ignored: any line opens the same order detail as the row.
        childAdapter.setOnItemClickListener(childPosition -> openDetail(order));
        holder.childList.setAdapter(childAdapter);

        if (index == 0) {
            holder.stateText.setText("等待买家付款");
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setText("取消订单");
            holder.payButton.setText("去付款");
            // The lambda captures this bind's order, so a reused holder cancels the order it now
            // shows.
            holder.cancelButton.setOnClickListener(v -> {
                if (btnItemClickListener != null) {
                    btnItemClickListener.onCancelOrder(order.getOrder_id());
                }
            });
            // Pay only opens the pay detail screen, the same as a row tap; no payment starts here.
            holder.payButton.setOnClickListener(v -> openDetail(order));
        } else {
            if (index == 1) {
                holder.stateText.setText("卖家未发货");
            } else if (index == 2) {
                holder.stateText.setText("卖家已发货");
            } else {
                holder.stateText.setText("交易完成");
            }
            // Hidden explicitly on every non-pay bind, so a holder never keeps buttons it should
            // not show.
            holder.cancelButton.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> openDetail(order));
    }

    /**
     * Opens the detail screen of the order's state. order_detail_id -1 shows all of its lines.
     */
    private void openDetail(OrderListBean order) {
        String orderId = String.valueOf(order.getOrder_id());
        // Indexes 3 and 4 both reach the last branch, which passes only the order id, with no line
        // id.
        if (index == 0) {
            // The pay detail screen holds the pay dialog.
            RouteNavigator.openOrderToPayDetail(orderId);
        } else if (index == 1) {
            RouteNavigator.openOrderToSendDetail(orderId, -1);
        } else if (index == 2) {
            RouteNavigator.openOrderToReceivedDetail(orderId, -1);
        } else {
            RouteNavigator.openOrderSuccessDetail(orderId);
        }
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_list_item, parent, false);
        return new OrderViewHolder(view);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView stateText;
        private RecyclerView childList;
        private TextView payAmountText;
        private TextView cancelButton;
        private TextView payButton;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleTv);
            stateText = itemView.findViewById(R.id.stateTv);
            childList = itemView.findViewById(R.id.childRView);
            payAmountText = itemView.findViewById(R.id.payAmountTv);
            cancelButton = itemView.findViewById(R.id.oneBtn);
            payButton = itemView.findViewById(R.id.twoBtn);
            // Set once per holder, because the nested RecyclerView is reused across binds while
            // its adapter is replaced on each bind.
            childList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // The lines scroll with the outer list, not on their own.
            childList.setNestedScrollingEnabled(false);
        }
    }
}
