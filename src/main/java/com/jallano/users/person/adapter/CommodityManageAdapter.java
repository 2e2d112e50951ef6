/*
 * Binds product or order rows to cards showing a rounded image, name, price and up to four action
 * buttons, with the button set chosen by the mode passed to the constructor. Some clicks open an
 * activity directly, while deliver, refund and reject clicks go to an OnActionListener registered
 * through setListener. Those callbacks also receive the Button objects involved so the host can
 * restyle them afterwards. Because the mode never changes, every holder this adapter recycles was
 * bound in the same mode, and only per-row state such as order_zt or after_zt differs between
 * binds.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.jallano.users.person.R;
import com.jallano.users.person.activity.ApplyRefundActivity;
import com.jallano.users.person.activity.OrderInformationActivity;
import com.jallano.users.person.activity.RepresentationsActivity;
import com.jallano.users.person.beans.result.CommodityManageBean;

import java.util.List;

public class CommodityManageAdapter extends RecyclerView.Adapter<CommodityManageAdapter.CommodityViewHolder> {

    private Context context;
    private List<CommodityManageBean> items;
    private OnActionListener listener;
    /**
     * Fixed for the adapter's life: 0 shows the two shipping buttons, 1 the after-sale buttons, 2
     * the edit and listing buttons; any other value leaves the buttons as the layout defines them.
     */
    int type;
    RequestOptions requestOptions ;

    public CommodityManageAdapter(Context context, List<CommodityManageBean> items, int type ) {
        this.context = context;
        this.items = items;
        this.type = type;
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
    }


    /**
     * Passing the Buttons lets the host change their text, background or enabled state once its
     * own handling finishes, without rebinding the row.
     */
    public interface OnActionListener{
        void onDeliverClick(int type, String orderId, Button oneButton, Button deliverButton);
        void onRefundClick(int type, String orderId, Button refundButton, Button rejectButton);
        void onRejectClick(int type, String orderId, Button rejectButton);
    }


    /**
     * Until a listener is set, the listener-backed clicks do nothing because each handler checks
     * for null first.
     */
    public void setListener(OnActionListener listener){
        this.listener = listener;
    }


    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull CommodityViewHolder holder, int position) {
        // Images get 20 px rounded corners from requestOptions, and the ic_launcher_my mipmap
        // shows when loading fails.
        Glide.with(this.context)
                .load(items.get(position).getPro_logo())
                .apply(requestOptions)
                .error(R.mipmap.ic_launcher_my)
                .into(holder.image);
        holder.nameText.setText(items.get(position).getPro_name());
        // The price string gets the yuan suffix, so "12.5" displays as "12.5元".
        holder.priceText.setText(items.get(position).getPro_sale_price()+"元");
        int i = type ;
        if (i == 0){
            holder.oneButton.setVisibility(View.VISIBLE);
            holder.twoButton.setVisibility(View.VISIBLE);
            holder.threeButton.setVisibility(View.GONE);
            holder.fourButton.setVisibility(View.GONE);

            // Both branches set the backgrounds, the second button's text and its enabled flag, so
            // a recycled holder never keeps the previous row's shipped state: an order_zt of 15 or
            // 20 disables the button with the shipped label.
            if (items.get(position).getOrder_zt().equals("15") ||
                    items.get(position).getOrder_zt().equals("20")){

                holder.oneButton.setBackground(context.getResources().getDrawable(R.drawable.white_grey_border));
                holder.twoButton.setText("已发货");
                holder.twoButton.setBackground(context.getResources().getDrawable(R.drawable.white_red_border));
                holder.twoButton.setEnabled(false);


            }else {
                holder.oneButton.setBackground(context.getResources().getDrawable(R.drawable.white_red_border));
                holder.twoButton.setText("发货");
                holder.twoButton.setBackground(context.getResources().getDrawable(R.drawable.white_grey_border));
                holder.twoButton.setEnabled(true);

            }

            // The click handlers capture the position given to this bind and read items at click
            // time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context,OrderInformationActivity.class);
                    // Concatenating with "" turns the detail id into a String extra for the detail
                    // screen.
                    intent.putExtra("order_detail_id",items.get(position).getOrder_detail_id()+"");
                    context.startActivity(intent);
                }
            });
            holder.oneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.twoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener !=null){
                        // The deliver callback gets order_id, whereas refund below gets
                        // order_detail_id.
                        listener.onDeliverClick(type,items.get(position).getOrder_id(),holder.oneButton,holder.twoButton);
                    }
                }
            });
            holder.threeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, RepresentationsActivity.class));
                }
            });

            holder.fourButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, RepresentationsActivity.class));
                }
            });

        }else if (i == 1 ){
            holder.oneButton.setVisibility(View.GONE);
            holder.twoButton.setVisibility(View.GONE);
            // An after_zt of 2 makes both refund and reject active.
            if (items.get(position).getAfter_zt().equals("2")){
                holder.threeButton.setVisibility(View.VISIBLE);
                holder.fourButton.setVisibility(View.VISIBLE);
                holder.threeButton.setText("退款");
                holder.fourButton.setText("拒绝");

                holder.oneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ApplyRefundActivity.class));
                    }
                });
                holder.twoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, RepresentationsActivity.class));
                    }
                });

                holder.threeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null){
                            // Refund sends order_detail_id as a string, while reject sends
                            // after_sale_id with a literal mode of 1, which matches type inside
                            // this branch.
                            listener.onRefundClick(type,items.get(position).getOrder_detail_id()+"",holder.threeButton,holder.fourButton);
                        }

                    }
                });

                holder.fourButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null){
                            listener.onRejectClick(1,items.get(position).getAfter_sale_id(),holder.fourButton);
                        }
                    }
                });


            }else if (items.get(position).getAfter_zt().equals("1")){
                holder.threeButton.setVisibility(View.VISIBLE);
                holder.fourButton.setVisibility(View.VISIBLE);
                holder.threeButton.setText("退款");
                holder.fourButton.setText("已拒绝");
                // Clearing both handlers matters because a recycled holder may still hold the
                // refund and reject handlers attached for an after_zt of 2.
                holder.threeButton.setOnClickListener(null);
                holder.fourButton.setOnClickListener(null);

                holder.oneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ApplyRefundActivity.class));
                    }
                });


            }else {
                // Any other after_zt shows a single refunded label, clears its handler and hides
                // the fourth button, leaving the row with no active action button.
                holder.threeButton.setVisibility(View.VISIBLE);
                holder.threeButton.setText("已退款");
                holder.threeButton.setOnClickListener(null);
                holder.fourButton.setVisibility(View.GONE);
            }

        }else if (i == 2){
            holder.oneButton.setVisibility(View.GONE);
            holder.twoButton.setVisibility(View.GONE);
            // Only the third and fourth buttons show, labelled for editing and listing; this
            // branch attaches no click handlers to them.
            holder.threeButton.setVisibility(View.VISIBLE);
            holder.fourButton.setVisibility(View.VISIBLE);
            holder.threeButton.setText("修改");
            holder.fourButton.setText("上架");

            holder.oneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.twoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });




        }

    }

    @NonNull
    @Override
    public CommodityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commodity_manage_item, parent, false);
        return new CommodityViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's child views at inflation so each bind reaches them without searching the
     * view hierarchy again.
     */
    class CommodityViewHolder extends RecyclerView.ViewHolder{

        private TextView descText;
        private TextView priceText;
        private TextView numText;
        private ImageView image;
        private TextView nameText;
        private Button oneButton;
        private Button twoButton;
        private Button threeButton;
        private Button fourButton;
        private View itemView;


        public CommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView=itemView;
            descText=itemView.findViewById(R.id.desTv);
            priceText=itemView.findViewById(R.id.priceTv);
            numText=itemView.findViewById(R.id.numTv);
            image=itemView.findViewById(R.id.img);
            nameText=itemView.findViewById(R.id.nameTv);
            oneButton=itemView.findViewById(R.id.oneBtn);
            twoButton=itemView.findViewById(R.id.twoBtn);
            threeButton=itemView.findViewById(R.id.threeBtn);
            fourButton=itemView.findViewById(R.id.fourBtn);
        }
    }

}
