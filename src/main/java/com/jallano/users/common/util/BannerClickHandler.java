/*
 * Routes a tap on a carousel banner by its type code. Shop goods and shop pages go through
 * RouteNavigator, two web types open WebBrowserActivity, and any other type only shows a toast.
 */
package com.jallano.users.common.util;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.jallano.users.common.activity.WebBrowserActivity;

public class BannerClickHandler {
    /**
     * type must be non-null or equals throws. Depending on type, coode carries a goods id, a web
     * address or a numeric shop id.
     */
    public static void handleCarouselClick(
            Context context,
            String type,
            String coode,
            String name,
            String url
            ) {
        //店铺商品
        if (type.equals("5")) {
            RouteNavigator.openGoodsDetail( coode, 1, 1);
        } else if (type.equals("3")) {
            // Type 3 takes the page address from coode, not url, and tags the intent with type 3
            // for the browser.
            Intent carouselIntent = new Intent(context, WebBrowserActivity.class);
            carouselIntent.putExtra("carousel_name", name);
            carouselIntent.putExtra("carousel_url", coode);
            carouselIntent.putExtra("type", 3);
            context.startActivity(carouselIntent);
        } else if (type.equals("4")) {
            // coode must be a decimal integer here; anything else makes parseInt throw
            // NumberFormatException.
            RouteNavigator.openDianDetail(Integer.parseInt(coode));
        } else if (type.equals("2")) {
            // Type 2 uses the url argument as the page address.
            Intent carouselIntent = new Intent(context, WebBrowserActivity.class);
            carouselIntent.putExtra("carousel_name", name);
            carouselIntent.putExtra("carousel_url", url);
            carouselIntent.putExtra("type", 2);
            context.startActivity(carouselIntent);
        } else {
            ToastUtils.showLong("仅观看");
        }
    }
}
