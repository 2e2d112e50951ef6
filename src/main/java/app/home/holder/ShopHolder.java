/*
 * Fills a shop card: logo, name, address, score, total sales, intro, up to three product previews,
 * a distance label and VIP marks. A tap on the card opens the shop's detail page, and a tap on the
 * logo opens the owner's personal homepage. The Context passed to the constructor is kept for
 * DistanceHelper, which works out the distance to the shop's address and writes it into the
 * distance text. Product slots are shown or hidden by how many products the shop has, and VIP
 * marks appear only for shop type 2.
 */
package app.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.ItemDianBean;
import com.example.user.shop.beans.Shop;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.map.DistanceHelper;
import com.jallano.users.common.util.RouteNavigator;

public class ShopHolder extends BaseItemHolder<ItemDianBean> {
    private Context context;
    private QMUIRadiusImageView logoImage;
    private TextView nameText, introText, distanceText, salesText, addressText, scoreText;
    private ImageView goodsImage0, goodsImage1, goodsImage2;
    private RelativeLayout goodsItem0, goodsItem1, goodsItem2;
    private ImageView vipLogo, vipBg;

    private LinearLayout goodsLayout;

    private TextView goodsDesc0, goodsPrice0, goodsDesc1, goodsPrice1, goodsDesc2, goodsPrice2;

    /**
     * Unlike the other holders, this one takes the view first and the context second; the context
     * is kept only for the distance lookup in bind.
     */
    public ShopHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        logoImage = (QMUIRadiusImageView) findView(R.id.ivLogo);
        nameText = (TextView) findView(R.id.tvName);
        scoreText = findView(R.id.tvFen);
        salesText = findView(R.id.tvSoldCount);
        introText = findView(R.id.tv0);
        goodsImage0 = findView(R.id.ivGoods0);
        goodsImage1 = findView(R.id.ivGoods1);
        goodsImage2 = findView(R.id.ivGoods2);
        goodsDesc0 = findView(R.id.tvGoodsDes0);
        goodsPrice0 = findView(R.id.ivMoney0);
        goodsDesc1 = findView(R.id.tvGoodsDes1);
        goodsPrice1 = findView(R.id.ivMoney1);
        goodsDesc2 = findView(R.id.tvGoodsDes2);
        addressText = findView(R.id.tvGps);
        distanceText = findView(R.id.txt_distance);
        goodsPrice2 = findView(R.id.ivMoney2);
        goodsLayout = (LinearLayout) findView(R.id.lin_goods);
        goodsItem0 = (RelativeLayout) findView(R.id.rel_goods0);
        goodsItem1 = (RelativeLayout) findView(R.id.rel_goods1);
        goodsItem2 = (RelativeLayout) findView(R.id.rel_goods2);
        vipBg = findView(R.id.iv_vip_bg);
        vipLogo = findView(R.id.iv_vip_logo);
    }

    @Override
    public void bind(ItemDianBean data, int position) {
        Shop bean = data.getData();
        Glide.with(logoImage).load(bean.getShop_logo()).into(logoImage);
        // A null or empty product list hides the whole strip with GONE. Otherwise each of the
        // three slots is shown only if the list reaches that index, and INVISIBLE keeps the space
        // of a missing slot. For example, with two products, slots 0 and 1 show and slot 2 stays
        // blank but still takes its width. Products past the third are not shown.
        if (bean.getProList() != null && bean.getProList().size() > 0) {
            goodsLayout.setVisibility(View.VISIBLE);
            if (bean.getProList().size() > 0) {
                goodsItem0.setVisibility(View.VISIBLE);
                // No load starts when the logo string is empty; the error drawable is used only
                // when a load fails.
                if (!TextUtils.isEmpty(bean.getProList().get(0).getPro_logo())) {
                    Glide.with(goodsImage0).load(bean.getProList().get(0).getPro_logo()).error(R.drawable.default_img1).into(goodsImage0);
                }
                goodsDesc0.setText(bean.getProList().get(0).getPro_name());
                // The price gets a ￥ prefix and a 元 suffix, so 12.5 shows as "￥12.5元".
                goodsPrice0.setText("￥" + bean.getProList().get(0).getPro_sale_price() + "元");
            } else {
                goodsItem0.setVisibility(View.INVISIBLE);
            }
            if (bean.getProList().size() > 1) {
                goodsItem1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getProList().get(1).getPro_logo())) {
                    Glide.with(goodsImage1).load(bean.getProList().get(1).getPro_logo()).error(R.drawable.default_img1).into(goodsImage1);
                }
                goodsDesc1.setText(bean.getProList().get(1).getPro_name());
                goodsPrice1.setText("￥" + bean.getProList().get(1).getPro_sale_price() + "元");
            } else {
                goodsItem1.setVisibility(View.INVISIBLE);
            }
            if (bean.getProList().size() > 2) {
                goodsItem2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getProList().get(2).getPro_logo())) {
                    Glide.with(goodsImage2).load(bean.getProList().get(2).getPro_logo()).error(R.drawable.default_img1).into(goodsImage2);
                }
                goodsDesc2.setText(bean.getProList().get(2).getPro_name());
                goodsPrice2.setText("￥" + bean.getProList().get(2).getPro_sale_price() + "元");
            } else {
                goodsItem2.setVisibility(View.INVISIBLE);
            }
        } else {
            goodsLayout.setVisibility(View.GONE);
        }
        nameText.setText(bean.getShop_name());
        addressText.setText(bean.getShop_address());
        // Joining with an empty string turns the numeric score into text.
        scoreText.setText("" + bean.getShop_score());
        // The total sales count is wrapped in fixed text, so 30 shows as "已售30件".
        salesText.setText("已售" + bean.getShop_total_sales() + "件");
        introText.setText(bean.getShop_introduction());
        itemView.setOnClickListener(v -> {
            RouteNavigator.openDianDetail(bean.getShop_id());
        });
        // The distance is asked for only when the address text is non-empty; otherwise this bind
        // leaves distanceText as it is.
        if (!TextUtils.isEmpty(bean.getShop_address())) {
            // A new helper is made on each bind and gets the context, the address and the target
            // TextView, and writes the result into that view itself.
            DistanceHelper helper = new DistanceHelper();
            helper.showDistanceToAddress(context, bean.getShop_address(), distanceText);
        }

        // Only shop_type 2 shows the VIP background and logo; any other value removes both with
        // GONE.
        if (bean.getShop_type() == 2) {
            vipBg.setVisibility(View.VISIBLE);
            vipLogo.setVisibility(View.VISIBLE);
        } else {
            vipBg.setVisibility(View.GONE);
            vipLogo.setVisibility(View.GONE);
        }

        // The logo has its own listener, so a tap on it opens the owner's homepage instead of the
        // shop detail that the card listener opens.
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openPersonalHomepage(bean.getUser_id(), 0);
            }
        });
    }
}
