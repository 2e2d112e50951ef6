/*
 * Binds the order lines of one order list into rows of the order_list_item_two layout, where
 * orderType, fixed when the adapter is built, selects one of four button setups per row. Each bind
 * fills the shop, product, price and payment text, loads the product logo through Glide, then
 * reads the line's after_zt status code (or, for type 3, its order_pro_zt code) to label the
 * action buttons and attach click handlers. Handlers start refund, comment or detail screens with
 * the line's ids as intent extras, open a call dialog for the shop phone, or call
 * sendRemindOrConfirm. sendRemindOrConfirm posts the status change through UserApi, and a
 * confirmed receipt also posts a FRESH_ORDER_LIST event on EventBus.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.activity.ApplyRefundActivity;
import com.jallano.users.person.activity.ApplyRefundAgainActivity;
import com.jallano.users.person.activity.ApplyRefundSuccessActivity;
import com.jallano.users.person.activity.CommentActivity;
import com.jallano.users.person.activity.CommentDetailActivity;
import com.jallano.users.person.activity.RefundProgressActivity;
import com.jallano.users.person.beans.OrderListBean;
import com.jallano.users.person.UserApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailAdapter2 extends RecyclerView.Adapter<OrderDetailAdapter2.OrderDetailViewHolder> {
    /**
     * Used as the Glide context, the source of every Intent and AlertDialog, the window manager
     * for sizing the dialog, and the lifecycle owner that RxLife binds the network request to.
     */
    private FragmentActivity activity;
    /**
     * The caller's list is stored as is, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    private List<OrderListBean.DetailListBean> orders;
    /**
     * With any value outside 1 to 4, no branch in onBindViewHolder runs, no button is set up, and
     * a row tap falls through to the goods detail screen.
     */
    private int orderType;//1待发货 2待收货 3已完成 4退款售后
    /**
     * Built once in the constructor and shared by every bind, so no new transform is allocated per
     * row.
     */
    RequestOptions imageOptions;

    public OrderDetailAdapter2(FragmentActivity activity, List<OrderListBean.DetailListBean> orders, int orderType) {
        this.activity = activity;
        this.orders = orders;
        this.orderType = orderType;
        // RoundedCorners takes its radius in pixels, so the corner size does not scale with screen
        // density.
        imageOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
    }

    @Override
    public int getItemCount() {
        // The row count is always the size of the held list; one row per order line, with no
        // header or footer rows.
        return orders.size();
    }

    @NonNull
    @Override
    public OrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_list_item_two, parent, false);
        return new OrderDetailViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull OrderDetailViewHolder holder, int position) {
        holder.titleText.setText(orders.get(position).getShop_name());
        // Glide.with(activity) ties the load to the activity lifecycle, and loading into a
        // recycled ImageView replaces its earlier request, so a reused row does not show the
        // previous product's logo.
        Glide.with(activity).load(orders.get(position).getPro_logo()).apply(imageOptions).into(holder.imageView);
        holder.nameText.setText(orders.get(position).getPro_name());
        holder.descText.setText(orders.get(position).getPro_describe());
        // The suffix is appended to whatever the getter returns; a price of 9.9 shows as "9.9元".
        holder.priceText.setText(orders.get(position).getPro_sale_price() + "元");
        // A quantity of 3 shows as "x3".
        holder.numText.setText("x" + orders.get(position).getPro_num());
        // Adds a prefix and a suffix around the amount, so 12.50 shows as "实付款 ¥12.50元".
        holder.payAmountText.setText("实付款 ¥" + orders.get(position).getOrder_actual_amount() + "元");

        // Status codes fall into four groups: "1" or "23" (appeal), "15" or "20" (refund done),
        // "2", "10", "5", "22" or "24" (refund running), and every other code (no refund yet). The
        // label chosen here and the click handler below test the same groups in the same order, so
        // a code added to one must be added to the other.
        if (orderType == 1) {//待发货
            holder.stateText.setText("卖家未发货");
            holder.firstButton.setText("提醒发货");
            if (orders.get(position).getAfter_zt().equals("1") || orders.get(position).getAfter_zt().equals("23")) {
                holder.secondButton.setText("未退款申诉");
            } else if (orders.get(position).getAfter_zt().equals("15") || orders.get(position).getAfter_zt().equals("20")) {
                holder.secondButton.setText("退款成功");
            } else if (orders.get(position).getAfter_zt().equals("2") || orders.get(position).getAfter_zt().equals("10") ||
                    orders.get(position).getAfter_zt().equals("5") || orders.get(position).getAfter_zt().equals("22") ||
                    orders.get(position).getAfter_zt().equals("24")) {
                holder.secondButton.setText("退款中");
            } else {
                holder.secondButton.setText("申请退款");
            }

            // The status is read again from the list at click time, and the same grouping picks
            // the screen. Type 1 rows send order_return_type "2" to every refund screen, while
            // type 2 rows send "1".
            holder.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orders.get(position).getAfter_zt().equals("1") || orders.get(position).getAfter_zt().equals("23")) {
                        Intent intent = new Intent(activity, ApplyRefundAgainActivity.class);
                        intent.putExtra("order_detail_id", orders.get(position).getOrder_detail_id());
                        intent.putExtra("order_id", orders.get(position).getOrder_id());
                        intent.putExtra("order_return_type", "2");
                        ActivityUtils.startActivity(intent);
                    } else if (orders.get(position).getAfter_zt().equals("15") || orders.get(position).getAfter_zt().equals("20")) {
                        //全部退款完成，售后完成
                        Intent intent = new Intent(activity, ApplyRefundSuccessActivity.class);
                        intent.putExtra("order_detail_id", orders.get(position).getOrder_detail_id());
                        intent.putExtra("order_id", orders.get(position).getOrder_id());
                        intent.putExtra("order_return_type", "2");
                        ActivityUtils.startActivity(intent);
                    } else if (orders.get(position).getAfter_zt().equals("2") || orders.get(position).getAfter_zt().equals("10") ||
                            orders.get(position).getAfter_zt().equals("5") || orders.get(position).getAfter_zt().equals("22") ||
                            orders.get(position).getAfter_zt().equals("24")) {
                        // Only the return type is passed to the progress screen; no order or line
                        // id goes with it.
                        Intent intent = new Intent(activity, RefundProgressActivity.class);
                        intent.putExtra("order_return_type", "2");
                        ActivityUtils.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, ApplyRefundActivity.class);
                        intent.putExtra("order_detail_id", orders.get(position).getOrder_detail_id());
                        intent.putExtra("order_id", orders.get(position).getOrder_id());
                        intent.putExtra("order_return_type", "2");
                        ActivityUtils.startActivity(intent);
                    }
                }
            });
            // Types 1 and 2 make the call row visible. The type 3 branch only attaches its
            // listener, and the type 4 branch changes neither.
            holder.callLayout.setVisibility(View.VISIBLE);
            holder.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 makes sendRemindOrConfirm send order_remind; the order id is turned
                    // into a String by concatenation.
                    sendRemindOrConfirm(1, holder.firstButton, orders.get(position).getOrder_id() + "");
                }
            });
            holder.callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog(orders.get(position).getShop_phone());
                }
            });
        } else if (orderType == 2) {//待收货
            // Uses the same status groups as type 1 with return-goods labels, and passes
            // order_return_type "1" to the screens it opens.
            holder.stateText.setText("卖家已发货");
            holder.firstButton.setText("确认收货");
            if (orders.get(position).getAfter_zt().equals("1") || orders.get(position).getAfter_zt().equals("23")) {
                holder.secondButton.setText("未退货申诉");
            } else if (orders.get(position).getAfter_zt().equals("15") || orders.get(position).getAfter_zt().equals("20")) {
                holder.secondButton.setText("退货成功");
            } else if (orders.get(position).getAfter_zt().equals("2") || orders.get(position).getAfter_zt().equals("10") ||
                    orders.get(position).getAfter_zt().equals("5") || orders.get(position).getAfter_zt().equals("22") ||
                    orders.get(position).getAfter_zt().equals("24")) {
                holder.secondButton.setText("退货中");
            } else {
                holder.secondButton.setText("我要退货");
            }

            holder.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orders.get(position).getAfter_zt().equals("1") || orders.get(position).getAfter_zt().equals("23")) {
                        Intent intent = new Intent(activity, ApplyRefundAgainActivity.class);
                        intent.putExtra("order_detail_id", orders.get(position).getOrder_detail_id());
                        intent.putExtra("order_id", orders.get(position).getOrder_id());
                        intent.putExtra("order_return_type", "1");
                        ActivityUtils.startActivity(intent);
                    } else if (orders.get(position).getAfter_zt().equals("15") || orders.get(position).getAfter_zt().equals("20")) {
                        //全部退款完成，售后完成
                        Intent intent = new Intent(activity, ApplyRefundSuccessActivity.class);
                        intent.putExtra("order_detail_id", orders.get(position).getOrder_detail_id());
                        intent.putExtra("order_id", orders.get(position).getOrder_id());
                        intent.putExtra("order_return_type", "1");
                        ActivityUtils.startActivity(intent);
                    } else if (orders.get(position).getAfter_zt().equals("2") || orders.get(position).getAfter_zt().equals("10") ||
                            orders.get(position).getAfter_zt().equals("5") || orders.get(position).getAfter_zt().equals("22") ||
                            orders.get(position).getAfter_zt().equals("24")) {
                        Intent intent = new Intent(activity, RefundProgressActivity.class);
                        intent.putExtra("order_return_type", "1");
                        ActivityUtils.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, ApplyRefundActivity.class);
                        intent.putExtra("order_detail_id", orders.get(position).getOrder_detail_id());
                        intent.putExtra("order_id", orders.get(position).getOrder_id());
                        intent.putExtra("order_return_type", "1");
                        ActivityUtils.startActivity(intent);
                    }
                }
            });
            holder.callLayout.setVisibility(View.VISIBLE);
            holder.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 makes sendRemindOrConfirm send edit_zt "20"; on success it also posts
                    // the list refresh event.
                    sendRemindOrConfirm(2, holder.firstButton, orders.get(position).getOrder_id() + "");
                }
            });
            holder.callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog(orders.get(position).getShop_phone());
                }
            });

        } else if (orderType == 3) {//已完成

            // Completed orders hide the first and second buttons and show only the fourth, so the
            // only actions left are the review button and the shop call.
            holder.stateText.setText("");
            holder.secondButton.setVisibility(View.GONE);

            //订单评价
            holder.secondButton.setText("联系卖家");
            // order_pro_zt "2" means the line can still be reviewed: the button then reads "评价"
            // and opens CommentActivity, and any other value reads "已评价" and opens
            // CommentDetailActivity.
            if (orders.get(position).getOrder_pro_zt().equals("2")) {
                holder.fourthButton.setText("评价");
            } else {
                holder.fourthButton.setText("已评价");
            }
            holder.firstButton.setVisibility(View.GONE);
            holder.fourthButton.setVisibility(View.VISIBLE);
            holder.fourthButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orders.get(position).getOrder_pro_zt().equals("2")) {
                        Intent intent = new Intent(activity, CommentActivity.class);
                        // Here the line id is put as a String, while the refund screens receive it
                        // in its getter's own type, so the extra's type depends on which screen is
                        // opened.
                        intent.putExtra("order_detail_id", "" + orders.get(position).getOrder_detail_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, CommentDetailActivity.class);
                        intent.putExtra("order_detail_id", "" + orders.get(position).getOrder_detail_id());
                        ActivityUtils.startActivity(intent);
                    }

                }
            });
            holder.callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog(orders.get(position).getShop_phone());
                }
            });

        } else if (orderType == 4) {//售后详情退款
            // After-sale rows show only the first button; its label and the state text both come
            // from after_zt.
            holder.secondButton.setVisibility(View.GONE);
            holder.secondButton.setVisibility(View.GONE);

            // An empty or null status clears the state text, the first-button label and handler,
            // and the row click listener, then ends binding here.
            if (TextUtils.isEmpty(orders.get(position).getAfter_zt())) {
                holder.stateText.setText("");
                holder.firstButton.setText("");
                holder.firstButton.setOnClickListener(null);
                holder.rootView.setOnClickListener(null);
                return;
            }

            // Unlike types 1 and 2, codes "22" and "24" get their own labels here, "18" and "25"
            // mark a refused refund, and "2", "10", "5" and any unknown code fall to the final
            // "退款中" case.
            if (orders.get(position).getAfter_zt().equals("1") || orders.get(position).getAfter_zt().equals("23")) {
                holder.stateText.setText("已付款");
                holder.firstButton.setText("未退款申诉");
            } else if (orders.get(position).getAfter_zt().equals("15") || orders.get(position).getAfter_zt().equals("20")) {
                holder.stateText.setText("已付款");
                holder.firstButton.setText("退款成功");
            } else if (orders.get(position).getAfter_zt().equals("22")) {
                holder.stateText.setText("已付款");
                holder.firstButton.setText("商家处理中");
            } else if (orders.get(position).getAfter_zt().equals("24")) {
                holder.stateText.setText("已付款");
                holder.firstButton.setText("平台处理中");
            } else if (orders.get(position).getAfter_zt().equals("18")) {
                holder.stateText.setText("平台同意卖家申诉");
                holder.firstButton.setText("拒绝退款");
            } else if (orders.get(position).getAfter_zt().equals("25")) {
                holder.stateText.setText("平台拒绝买家申诉");
                holder.firstButton.setText("拒绝退款");
            } else {
                holder.stateText.setText("已付款");
                holder.firstButton.setText("退款中");
            }
            // For refused refunds ("18" or "25") the click only shows a toast. "1" or "23" reopens
            // the refund request, "15" or "20" shows the success screen, and every other code,
            // "22" and "24" included, opens the progress screen.
            holder.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orders.get(position).getAfter_zt().equals("18")) {
                        ToastUtils.showLong("平台同意卖家申诉，拒绝退款");

                    } else if (orders.get(position).getAfter_zt().equals("25")) {
                        ToastUtils.showLong("平台拒绝买家申诉，拒绝退款");
                    } else if (orders.get(position).getAfter_zt().equals("1") || orders.get(position).getAfter_zt().equals("23")) {
                        Intent intent = new Intent(activity, ApplyRefundAgainActivity.class);
                        intent.putExtra("order_detail_id", orders.get(position).getOrder_detail_id());
                        intent.putExtra("order_id", orders.get(position).getOrder_id());
                        intent.putExtra("order_return_type", "2");
                        ActivityUtils.startActivity(intent);
                    } else if (orders.get(position).getAfter_zt().equals("15") || orders.get(position).getAfter_zt().equals("20")) {
                        //全部退款成功
                        Intent intent = new Intent(activity, ApplyRefundSuccessActivity.class);
                        intent.putExtra("order_detail_id", orders.get(position).getOrder_detail_id());
                        intent.putExtra("order_id", orders.get(position).getOrder_id());
                        intent.putExtra("order_return_type", "2");
                        ActivityUtils.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, RefundProgressActivity.class);
                        intent.putExtra("order_return_type", "2");
                        ActivityUtils.startActivity(intent);
                    }
                }
            });
        }

        // Set on every bind after the branch above, so a reused row always gets the handler for
        // its current position. Type 4 rows with an empty status never reach this line, because
        // their branch returns first.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is handed to RouteNavigator as a String, while the line id stays an
                // int.
                String order_id = "" + orders.get(position).getOrder_id();
                int order_detail_id = orders.get(position).getOrder_detail_id();
                if (orderType == 1) {//待发货
                    RouteNavigator.openOrderToSendDetail(order_id, order_detail_id);
                } else if (orderType == 2) {//待收货
                    RouteNavigator.openOrderToReceivedDetail(order_id, order_detail_id);
                } else if (orderType == 4) {//售后
                    // Finished refunds ("15" or "20") open the success screen directly. Any other
                    // status is passed through to the refund detail route.
                    if (orders.get(position).getAfter_zt().equals("15") || orders.get(position).getAfter_zt().equals("20")) {
                        Intent intent = new Intent(activity, ApplyRefundSuccessActivity.class);
                        intent.putExtra("order_detail_id", orders.get(position).getOrder_detail_id());
                        intent.putExtra("order_id", orders.get(position).getOrder_id());
                        intent.putExtra("order_return_type", "2");
                        ActivityUtils.startActivity(intent);
                    } else {
                        RouteNavigator.openOrderRefundDetail(order_id, order_detail_id, orders.get(position).getAfter_zt());
                    }
                } else {
                    // Completed orders (type 3) and any unknown orderType open the goods detail
                    // page for the line's product id.
                    RouteNavigator.openGoodsDetail(String.valueOf(orders.get(position).getPro_id()), 1, 1);
                }
            }
        });
    }

    /**
     * Looks up each child view once, when a row is inflated, so that binding only reads the cached
     * fields. The button fields are TextViews styled in the layout, not Button widgets.
     */
    class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleText;
        private TextView stateText;
        private TextView firstButton;
        private TextView secondButton;
        private LinearLayout callLayout;
        private TextView fourthButton;

        private ImageView imageView;
        private TextView nameText;
        private TextView descText;
        private TextView priceText;
        private TextView numText;
        private TextView payAmountText;

        public OrderDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row tap target is the child with id view, not the whole itemView, so taps
            // outside that child trigger nothing.
            rootView = itemView.findViewById(R.id.view);
            titleText = itemView.findViewById(R.id.titleTv);
            stateText = itemView.findViewById(R.id.stateTv);
            firstButton = itemView.findViewById(R.id.oneBtn);
            secondButton = itemView.findViewById(R.id.twoBtn);
            callLayout = itemView.findViewById(R.id.lin_call);
            fourthButton = itemView.findViewById(R.id.fourBtn);

            imageView = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.nameTv);
            descText = itemView.findViewById(R.id.desTv);
            priceText = itemView.findViewById(R.id.priceTv);
            numText = itemView.findViewById(R.id.numTv);
            payAmountText = itemView.findViewById(R.id.payAmountTv);
        }
    }

    /**
     * Shows a confirmation with the shop phone in its message; it cannot be dismissed by back or
     * an outside touch, so the user must pick one of the two buttons.
     */
    private void showCallDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("联系商家" + phone);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL starts the call without going through the dialer screen, and Android
                // only allows it once the CALL_PHONE permission has been granted.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                ActivityUtils.startActivity(intent);
            }
        });

        // The empty handler only lets the button close the dialog through the default dismiss.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // The width is changed after show(), once the dialog's window exists. At 95% of the
        // display width, a 1080 px wide display gives a 1026 px wide dialog.
        AlertDialog dialog = builder.create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.95);//对话框的宽度
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

    }

    //提醒发货或者确认收货
    private void sendRemindOrConfirm(final int type, TextView button, String order_id) {
        // The request body always holds order_id and adds one flag: order_remind "1" for type 1 or
        // edit_zt "20" for type 2. The callers here pass only 1 or 2.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        if (type == 1) {
            map.put("order_remind", "1");
        } else if (type == 2) {
            map.put("edit_zt", "20");
        }
        // The result is delivered on the main thread so the toasts can run, and RxLife ties the
        // subscription to the activity's lifecycle.
        UserApi.updateShopOrderStatus(map)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(activity))
                .subscribe(new LoadingObserver<String>(activity) {
                    @Override
                    public void onNext(@NonNull String s) {
                        // Only a confirmed receipt posts FRESH_ORDER_LIST, so subscribers reload
                        // their lists after a receipt is confirmed but not after a shipping
                        // reminder is sent.
                        if (type == 1) {
                            ToastUtils.showLong("提醒发货成功");
                        } else {
                            ToastUtils.showLong("确认收货成功");
                            EventBus.getDefault().post(new EventMessage("FRESH_ORDER_LIST", ""));
                        }
                    }
                });
    }
}
