/*
 * Plugs into Glide as a bitmap transformation: transform draws the cropped picture through a
 * shader into a pooled bitmap, and equals, hashCode and updateDiskCacheKey describe the radius and
 * the corner choice, so Glide's memory and disk caches keep versions with different corners apart.
 * Call setRoundedCorners before the instance is given to a request, since the cache key is read
 * from the current flags.
 */
package com.jallano.users.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the picture to the target size and rounds the chosen corners
 * with the given radius in pixels (all four until setRoundedCorners says otherwise), so a row of
 * pictures can be rounded only on its outer corners.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * ID_BYTES begins the disk cache key, which keeps this transformation's results apart from
     * those of other transformations.
     */
    private static final String ID = "com.jallano.users.common.util.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Pixels of the output bitmap, not dp; the constructor's int is widened, so 20 becomes 20.0 in
     * the cache key.
     */
    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransformation(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * Which corners are rounded: left top, right top, left bottom, right bottom.
     */
    public void setRoundedCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crops first so that the corners are rounded at the final size; the crop may come from
        // the pool.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // The output needs alpha, because the rounded corners must stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the picture inside the rounded rectangle, leaving the four corner arcs
        // transparent.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // The corners left square are painted over with plain squares of the radius.
        if (!leftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        // With the same shader paint each square shows the picture's own pixels; e.g. width 300
        // and radius 20 with rightTop false fills (280, 0) to (300, 20).
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from result before the bitmap is handed back to Glide.
        canvas.setBitmap(null);
        // centerCrop returns the input itself when it already has the target size; only a separate
        // crop goes back to the pool, since Glide still owns toTransform.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        // Compares every value that changes the output, matching hashCode and the disk key, so
        // equal instances can share cached results.
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update((radius + "," + leftTop + rightTop + leftBottom + rightBottom).getBytes(Charset.forName("UTF-8")));
    }
}
