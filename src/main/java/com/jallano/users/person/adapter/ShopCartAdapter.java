/*
 * Shows a shopping cart as one flat list, where type 0 entries are shop headers and type 1 entries
 * are products, linked to their header through a shared shop_id. Check state is stored on the list
 * entries themselves. Tapping a header applies its state to every entry of that shop through
 * checkShop, and tapping a product recomputes its header through checkGroup. Both then tell the
 * CheckListener whether every entry is checked and redraw the whole list, so setOnCheckListener
 * must be called before any check tap. Quantity buttons update the entry, recompute the checked
 * total into the supplied TextView and send the new count through UserApi.updateCartCount.
 */
package com.jallano.users.person.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.DecimalFormatUtils;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.ShopCarBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type follows the entry's type field: 0 gives a shop header and anything else gives
     * a product row.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    private List<ShopCarBean.ShopListBean> shopList;
    private LayoutInflater inflater;
    private FragmentActivity activity;
    /**
     * Scratch counters and the header reference shared by checkShop and checkGroup. Each of those
     * methods resets its counters at the start of every call.
     */
    int checkedCount;
    int checkedChildCount;
    int childCount;
    ShopCarBean.ShopListBean titleBean;
    RequestOptions requestOptions;
    private TextView totalPriceTv;
    /**
     * 0 shows the editable plus and minus quantity controls. Any other value shows a fixed "x"
     * count instead.
     */
    private int mode = 0;

    public ShopCartAdapter(FragmentActivity activity,List<ShopCarBean.ShopListBean> shopList,int mode,TextView totalPriceTv) {
        this.activity = activity;
        this.shopList = shopList;
        this.totalPriceTv = totalPriceTv;
        // The corner radius is 5 dp, converted to pixels for the device's screen density.
        this.requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(activity, 5)));
        this.mode = mode;
    }


    @Override
    public int getItemCount() {
        return shopList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shopList.get(position).getType() == 0 ? TYPE_TITLE : TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This branch uses the same type test as getItemViewType, so each cast matches the holder
        // class that onCreateViewHolder created for that type.
        if (shopList.get(position).getType() == 0) {
            //标题
            ((CartTitleViewHolder) holder).titleTv.setText(shopList.get(position).getShop_name());
            ((CartTitleViewHolder) holder).checkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the header's own flag, then checkShop gives every entry with the same
                    // shop_id that new state.
                    if (shopList.get(position).isCheck()) {
                        shopList.get(position).setCheck(false);
                        checkShop(false, shopList.get(position).getShop_id());
                    } else {
                        shopList.get(position).setCheck(true);
                        checkShop(true, shopList.get(position).getShop_id());
                    }
                }
            });
            // The icon reflects the state at bind time. After a toggle, the notifyDataSetChanged
            // call in the check methods rebinds it.
            if (shopList.get(position).isCheck()) {
                ((CartTitleViewHolder) holder).checkBtn.setImageResource(R.mipmap.checked);
            } else {
                ((CartTitleViewHolder) holder).checkBtn.setImageResource(R.mipmap.unchecked);
            }
        } else {
            //内容
            if (mode == 0) {
                ((CartItemViewHolder) holder).numTv.setVisibility(View.GONE);
                ((CartItemViewHolder) holder).numLayout.setVisibility(View.VISIBLE);
            } else {
                ((CartItemViewHolder) holder).numTv.setVisibility(View.VISIBLE);
                ((CartItemViewHolder) holder).numLayout.setVisibility(View.GONE);
            }
            ((CartItemViewHolder) holder).nameTv.setText(shopList.get(position).getPro_name());
            ((CartItemViewHolder) holder).descTv.setText(shopList.get(position).getPro_describe());
            ((CartItemViewHolder) holder).priceTv.setText(String.valueOf(shopList.get(position).getPro_sale_price()));
            ((CartItemViewHolder) holder).numEdit.setText((shopList.get(position).getCar_num()) + "");
            ((CartItemViewHolder) holder).numTv.setText("x" + shopList.get(position).getCar_num());
            // If the logo cannot be loaded, the default cart image is shown in its place.
            Glide.with(activity).load(shopList.get(position).getPro_logo())
                    .apply(requestOptions)
                    .error(R.drawable.shop_car_img_default)
                    .into(((CartItemViewHolder) holder).imgView);
            ((CartItemViewHolder) holder).checkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips only this product, then checkGroup decides whether its shop header
                    // should now be checked.
                    if (shopList.get(position).isCheck()) {
                        shopList.get(position).setCheck(false);
                    } else {
                        shopList.get(position).setCheck(true);
                    }
                    checkGroup(shopList.get(position).getShop_id(), position);
                }
            });
            if (shopList.get(position).isCheck()) {
                ((CartItemViewHolder) holder).checkBtn.setImageResource(R.mipmap.checked);
            } else {
                ((CartItemViewHolder) holder).checkBtn.setImageResource(R.mipmap.unchecked);
            }

            ((CartItemViewHolder) holder).reduceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity never drops below 1. At 1, tapping minus only shows a toast and
                    // changes nothing.
                    int num = shopList.get(position).getCar_num();
                    if (num <= 1) {
                        ToastUtils.showLong("最少购买一个！");
                    } else {
                        // Only the edit text is updated here rather than rebinding the row. The
                        // total is recomputed and the new count is sent to the server afterwards.
                        num--;
                        shopList.get(position).setCar_num(num);
                        ((CartItemViewHolder) holder).numEdit.setText(num + "");
                        //同步价格
                        updateTotalPrice();
                        //同步数量
                        syncCarNum(num, shopList.get(position).getCar_id());
                    }
                }
            });
            ((CartItemViewHolder) holder).addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = shopList.get(position).getCar_num();
                    // The quantity is capped at the product's stock. For example, with a stock of
                    // 3 and a quantity of 3, tapping plus shows a toast instead of increasing.
                    if (num >= shopList.get(position).getPro_stock()) {
                        ToastUtils.showLong("不能超过库存！");
                    } else {
                        num++;
                        shopList.get(position).setCar_num(num);
                        ((CartItemViewHolder) holder).numEdit.setText(num + "");
                        // The total includes only checked products, so changing an unchecked
                        // product's quantity leaves the total unchanged.
                        updateTotalPrice();
                        syncCarNum(num, shopList.get(position).getCar_id());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only TYPE_TITLE or TYPE_ITEM, so one of the two cases below
        // always assigns the holder.
        inflater = LayoutInflater.from(activity);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                holder = new CartTitleViewHolder(inflater.inflate(R.layout.shop_car_title_item, parent, false));
                break;
            case TYPE_ITEM:
                holder = new CartItemViewHolder(inflater.inflate(R.layout.shop_car_item, parent, false));
                break;
        }
        return holder;
    }

    /**
     * 同步数量
     * @param carNum
     * @param carId
     */
    private void syncCarNum(int carNum, int carId) {
        // Every request value is sent as a string: the current user id plus the cart entry id and
        // its new count.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("car_id", carId + "");
        map.put("car_num", carNum + "");
        // The result is delivered on the main thread and tied to the activity's lifecycle through
        // RxLife. The onNext body ignores the returned cart.
        UserApi.updateCartCount(map)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(activity))
                .subscribe(new LoadingObserver<ShopCarBean>() {
                    @Override
                    public void onNext(@NonNull ShopCarBean shopCarBean) {
                    }

                });
    }

    /**
     * 更新总价
     */
    private void updateTotalPrice() {
        // When no total TextView was supplied, price updates are skipped entirely.
        if (totalPriceTv == null) {
            return;
        }
        // Adds quantity times sale price for every checked product. For example, 2 × 19.9 plus 1 ×
        // 5.0 gives a total of 44.8, which is then formatted by DecimalFormatUtils.
        double total = 0;
        for (int i = 0; i < shopList.size(); i++) {
            ShopCarBean.ShopListBean bean = shopList.get(i);
            // Headers are skipped even when checked, because only type 1 entries carry a price and
            // a quantity.
            if (bean.getType() == 1 && bean.isCheck()) {
                total = total + bean.getCar_num() * bean.getPro_sale_price();
            }
        }
        totalPriceTv.setText(DecimalFormatUtils.formatTwoDecimals(total));
    }


    public class CartItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkBtn;
        private ImageView imgView;
        private ImageView addBtn;
        private ImageView reduceBtn;
        private TextView nameTv;
        private TextView descTv;
        private TextView priceTv;
        private TextView numTv;
        private LinearLayout numLayout;
        private EditText numEdit;

        public CartItemViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBtn = itemView.findViewById(R.id.checkBtn);
            nameTv = itemView.findViewById(R.id.nameTv);
            descTv = itemView.findViewById(R.id.desTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            numTv = itemView.findViewById(R.id.numTv);
            imgView = itemView.findViewById(R.id.img);
            numLayout = itemView.findViewById(R.id.lin_num);
            reduceBtn = itemView.findViewById(R.id.img_reduce);
            numEdit = itemView.findViewById(R.id.et_num);
            addBtn = itemView.findViewById(R.id.img_add);
        }
    }


    public class CartTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private ImageView checkBtn;

        public CartTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.titleTv);
            checkBtn = itemView.findViewById(R.id.checkBtn);
        }
    }


    /**
     * 点击标题，更改标题
     *
     * @param check
     * @param shopId
     */
    private void checkShop(boolean check, int shopId) {
        checkedCount = 0;
        for (ShopCarBean.ShopListBean bean : shopList) {
            // Both the header and the products of the tapped shop share its shop_id, so all of
            // them take the new state.
            if (bean.getShop_id() == shopId) {
                bean.setCheck(check);
            }
            // The count covers headers as well as products, so the cart counts as all selected
            // only when every entry, headers included, is checked.
            if (bean.isCheck()) {
                checkedCount++;
            }
        }
        // For example, one shop with a header and two products, all three checked, gives 3 == 3,
        // so the listener receives true.
        if (checkedCount == shopList.size()) {
            checkListener.onCheck(true);
        } else {
            checkListener.onCheck(false);
        }
        notifyDataSetChanged();
    }


    /**
     * 点击单一内容，更改标题，或者更改全选
     *
     * @param shopId
     * @param position
     */
    private void checkGroup(int shopId, int position) {
        //更改标题
        checkedChildCount = 0;
        // childCount includes the shop's header, which is why the header test adds 1 to the
        // checked product count.
        childCount = 0;
        checkedCount = 0;
        for (ShopCarBean.ShopListBean bean : shopList) {

            // For example, a shop with a header and three products gives childCount = 4. With all
            // three products checked, 3 + 1 == 4 and the header becomes checked. With only two
            // checked, the header becomes unchecked.
            if (bean.getShop_id() == shopId) {
                //统计该店铺的总数量（含标题）
                childCount++;
                //统计被选中的非标题数量
                if (bean.isCheck() && bean.getType() == 1) {
                    checkedChildCount++;
                }
                //拿到标题item
                if (bean.getType() == 0) {
                    titleBean = bean;
                }
            }
        }
        //总数量中包含1个标题
        if (checkedChildCount + 1 == childCount) {
            //同步标题为选中状态
            titleBean.setCheck(true);
        } else {
            //同步标题为不选中状态
            titleBean.setCheck(false);
        }

        // This count runs after the header has been updated, so the header's new state is included
        // when deciding whether everything is selected.
        for (ShopCarBean.ShopListBean bean : shopList) {
            if (bean.isCheck()) {
                checkedCount++;
            }
        }
        if (checkedCount == shopList.size()) {
            checkListener.onCheck(true);
        } else {
            checkListener.onCheck(false);
        }
        // A full rebind is needed because one tap can change both the header icon and product
        // icons at other positions.
        notifyDataSetChanged();
    }

    /**
     * Receives true when every list entry is checked and false otherwise, after each header or
     * product toggle.
     */
    CheckListener checkListener;

    public interface CheckListener {
        void onCheck(boolean isAllSelect);
    }

    public void setOnCheckListener(CheckListener listener) {
        checkListener = listener;
    }


}
