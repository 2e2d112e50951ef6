/*
 * Every load first passes canLoad, then builds one Glide request for the given context with the
 * options of its shape: no transform for plain loads, a fixed small decode size for album cells
 * and folder covers, a circle crop for avatars, and a centre crop with rounded corners for covers.
 * The long-image preview loads a bitmap into a custom target so it can measure the picture and
 * choose between two views. One shared instance serves all callers and holds no other state.
 */
package com.jallano.users.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The app's image loader on Glide 4: PictureSelector's ImageEngine (album grid, folders, preview
 * with long images) plus the shapes the screens use (circle avatars, rounded covers, an error
 * picture). A load for an Activity that is already destroyed is skipped, because Glide rejects
 * it.
 */
public class GlideEngine implements ImageEngine {

    /**
     * volatile so that a thread which sees instance as non-null also sees it fully built.
     */
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        // Checked twice: the first test skips the lock once the instance exists, the second stops
        // two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Loads url as is (no transform).
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The picture preview: a long picture goes into longImageView (which can scroll it), any
     * other into imageView; callback hears when loading starts and ends.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        if (!canLoad(context)) {
            return;
        }
        // asBitmap is needed because the width and height of the decoded picture decide which view
        // shows it.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Each start is paired with onHideLoading in onLoadFailed or onResourceReady, so
                // the loading state ends on both outcomes.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Without a longImageView no picture counts as long; MediaUtils.isLongImg judges
                // by the decoded size.
                boolean longImage = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImage) {
                    // Only one of the two views stays visible after a load, whichever fits the
                    // picture.
                    longImageView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // Double-tap zoom animates for 100 ms and brings the tapped point to the
                    // centre; the CENTER_CROP minimum scale means that even fully zoomed out the
                    // picture covers the view, so a tall picture fills the width and scrolls.
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                    // ImageSource.cachedBitmap marks the bitmap as one the view must not recycle,
                    // since Glide still owns it.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    // A normal picture hides a long view that an earlier load may have left
                    // visible.
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * A folder cover in the album list: small, centre-cropped, with rounded corners.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // override(180, 180) with sizeMultiplier(0.5f) decodes at 90 x 90 px; the corner radius 8
        // is in pixels of that bitmap and is applied after the centre crop.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * A cell of the album grid: a centre-cropped thumbnail.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Decodes at 200 x 200 px before cropping, so a full album grid never decodes full-size
        // pictures.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * Loads url, showing errorResId when it is missing or fails to load.
     */
    public void loadErrorImage(Context context, String url, ImageView imageView, int errorResId) {
        if (!canLoad(context)) {
            return;
        }
        // errorResId shows for a failed load; Glide also falls back to the error drawable for a
        // null url when no fallback drawable is set.
        Glide.with(context).load(url).error(errorResId).into(imageView);
    }

    /**
     * Loads url (a web address or a local path) cropped to a circle.
     */
    public void loadCircleImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // circleCropTransform crops to the largest centred circle, leaving the corners
        // transparent.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * A user's or shop's avatar: cropped to a circle.
     */
    public void loadUserIcon(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }

    /**
     * Loads url centre-cropped with corners of radiusDp.
     */
    public void loadRoundedImage(Context context, String url, ImageView imageView, int radiusDp) {
        if (!canLoad(context)) {
            return;
        }
        // RoundedCorners needs a radius above 0, so radiusDp 0 becomes 1 px; 8dp at density 2.75
        // becomes 22 px.
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtils.dp2px(context, radiusDp))))
                .into(imageView);
    }

    /**
     * Loads a drawable resource centre-cropped with corners of radiusDp.
     */
    public void loadRoundedResourceImage(Context context, int resId, ImageView imageView, int radiusDp) {
        if (!canLoad(context)) {
            return;
        }
        // The same shape as loadRoundedImage, with a resource id as the model.
        Glide.with(context)
                .load(resId)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtils.dp2px(context, radiusDp))))
                .into(imageView);
    }

    /**
     * A null context skips the load; a context that is not an Activity, such as the application,
     * always passes, and an Activity passes only while it is not destroyed.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }
        return true;
    }
}
