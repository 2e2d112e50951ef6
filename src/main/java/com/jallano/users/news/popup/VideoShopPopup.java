/*
 * Shows a full-screen popup for one product from a video's shop. The constructor inflates the
 * layout, fills in the shop name, product name, description, price and picture from the bean, and
 * routes the go-to-shop and buy taps to a ShopPopupListener. Because the window fills the screen,
 * a tap above the product card is detected by a touch listener on the root view, which then
 * dismisses the popup.
 */
package com.jallano.users.news.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.VideoShopProBean;

public class VideoShopPopup extends PopupWindow {

    private View contentView;

    private Context context;

    TextView shopNameView;

    LinearLayout goShopLayout;


    QMUIRadiusImageView goodsImageView;
    TextView goodsNameView;
    TextView goodsDescView;
    TextView goodsPriceView;
    ImageView buyButton;

    LinearLayout popLayout;

    /**
     * The bean is read only in the constructor, so later changes to it do not update the views.
     */
    private final VideoShopProBean shop;

    /**
     * shop and listener must be non-null: shop is read at once here, and listener is called on the
     * first tap of either button.
     */
    public VideoShopPopup(Context context, VideoShopProBean shop,final ShopPopupListener listener) {
        // Inflated with a null root, so layout_ attributes on the layout's top view are ignored;
        // the window size set below decides the size instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_video_shop_goods,null);
        this.shop = shop;
        shopNameView = contentView.findViewById(R.id.tv_shop_name);
        goShopLayout = contentView.findViewById(R.id.ll_go_shop);
        goodsImageView = contentView.findViewById(R.id.qiv_goods_pic);
        goodsNameView = contentView.findViewById(R.id.tv_goods_name);
        goodsDescView = contentView.findViewById(R.id.tv_goods_desc);
        goodsPriceView = contentView.findViewById(R.id.tv_goods_price);
        buyButton = contentView.findViewById(R.id.iv_goods_buy);
        popLayout = contentView.findViewById(R.id.pop_layout);
        shopNameView.setText(shop.getShop_name());
        goodsNameView.setText(shop.getPro_name());
        goodsDescView.setText(shop.getPro_describe());
        // Appends the yuan sign to the sale price as given, so a price of 12.5 shows as 12.5元.
        goodsPriceView.setText(shop.getPro_sale_price() +"元");
        // Glide is bound to ResourceUtils' context rather than the context passed in; the same
        // default picture shows while loading and when loading fails.
        Glide.with(ResourceUtils.getContext()).load(this.shop.getPro_logo())
                .placeholder(R.mipmap.icon_default_fang)
                .error(R.mipmap.icon_default_fang)
                .into(goodsImageView);

        goShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGoShopClick();
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBuyClick();
            }
        });
        setOutsideTouchable(true);
        //为popupWindow的view设置OnTouch事件，点击弹窗内容上方区域时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The card's top is read on each touch, so it reflects the laid-out position. It
                // is compared with event.getY(), which is relative to contentView, so the two
                // match when pop_layout sits directly in contentView. Example: with a top of 1200,
                // lifting the finger at y 800 dismisses and at y 1300 does not.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the finger-up action dismisses, so a press that starts above the card and
                // ends on it still dismisses, while one that ends on the card does not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root, so down and move
                // events on empty areas go no further; child views with click listeners still
                // receive their own taps first.
                return true;
            }
        });
        //设置好在PopupView的布局
        setContentView(contentView);
        // Filling the whole screen lets the background set below, black at alpha 0xB0 (about 69%
        // opaque), dim everything behind the card.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获得焦点
        setFocusable(true);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        //设置动画
        setAnimationStyle(R.style.pop_botttom_anim);
    }


    /**
     * Public wrapper over dismiss for code that holds the popup.
     */
    public void dismissPopup(){
        this.dismiss();
    }

    /**
     * Both callbacks are invoked from click listeners on the UI thread, and the popup does not
     * dismiss itself in either case.
     */
    public interface ShopPopupListener {
        void onGoShopClick();

        void onBuyClick();
    }
}
