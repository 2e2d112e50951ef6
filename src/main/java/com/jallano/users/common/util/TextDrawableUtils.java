/*
 * Puts a single compound drawable on a TextView from a resource id; 0 or any non-positive id
 * clears it. loadDrawable gives each drawable bounds at its minimum size, which the
 * setCompoundDrawables calls require. Each setter replaces all four positions, so setting one side
 * removes drawables set earlier on the other sides.
 */
package com.jallano.users.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

public class TextDrawableUtils {

	    /**
     * 设置 TextView 左边的 drawable
     * 
     * @param textView
     * @param resId
     *            0 表示不显示
     */
    public static void setStartDrawable(final TextView textView, int resId) {
        // A null view is ignored instead of causing an exception.
        if (null == textView) {
            return;
        }
        Drawable startDrawable = loadDrawable(textView.getContext(), resId);
        // From API 17 the relative setter places the drawable at the start side: left in
        // left-to-right layouts, right in right-to-left ones.
        if (Build.VERSION.SDK_INT > 16) {
            textView.setCompoundDrawablesRelative(startDrawable, null, null, null);
        } else {
            textView.setCompoundDrawables(startDrawable, null, null, null);
        }

        if (Build.VERSION.SDK_INT >= 17) {
            textView.setCompoundDrawablesRelative(startDrawable, null, null, null);
        }
    }

    /**
     * 设置 TextView 右边 drawable
     * 
     * @param textView
     * @param resId
     *            0 表示不显示
     */
    public static void setEndDrawable(final TextView textView, int resId) {
        if (null == textView) {
            return;
        }
        Drawable endDrawable = loadDrawable(textView.getContext(), resId);
        // Uses the absolute right position, not end, so the drawable stays on the right even in
        // right-to-left layouts.
        textView.setCompoundDrawables(null, null, endDrawable, null);
    }

    /**
     * 设置 TextView 上面的 drawable
     * 
     * @param textView
     * @param resId
     *            0 表示不显示
     */
    public static void setTopDrawable(final TextView textView, int resId) {
        if (null == textView) {
            return;
        }
        Drawable drawable = loadDrawable(textView.getContext(), resId);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    private static Drawable loadDrawable(Context context, int resId) {
        // Non-positive ids give null, which clears that position.
        if (resId <= 0) {
            return null;
        }

        final Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set here
        // to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static float measureTextWidth(TextView view, String str, float textSizeSp) {
        // Returns the width in pixels, measured with the view's current paint and text size.
        float width = view.getPaint().measureText(str);
        return width;
    }
}
