/*
 * Both public methods hand the view to fitWidth. It takes the screen width from DensityUtils,
 * subtracts the margin converted by dp2px, clamps the result at zero, and writes width and half
 * that height into the view's layout params, creating them if needed.
 */
package com.jallano.users.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes a banner or a wide image from the screen width: the view gets the screen width less the
 * given total horizontal margin (in dp), and half of that as its height (a 2:1 picture).
 */
public class ViewSizer {

    public void setBannerSize(Context context, View banner, int marginDp) {
        fitWidth(context, banner, marginDp);
    }

    public void setImageViewSize(Context context, ImageView imageView, int marginDp) {
        fitWidth(context, imageView, marginDp);
    }

    private static void fitWidth(Context context, View view, int marginDp) {
        if (context == null || view == null) {
            return;
        }
        // Example: a 1080 px screen and a margin that converts to 90 px give 990 wide and 495
        // high. A margin wider than the screen gives 0, not a negative size.
        int width = Math.max(0, DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, marginDp));
        int height = width / 2;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view that has no layout params yet gets plain ViewGroup.LayoutParams, which carry
            // only width and height.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
