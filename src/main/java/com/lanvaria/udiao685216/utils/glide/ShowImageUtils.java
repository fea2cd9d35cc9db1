/*
 * Wraps Glide calls that load a url or a drawable resource into an ImageView or a view background.
 * Each method starts from Glide.with(view) and then picks its options: colour placeholders, a
 * circle crop, a center crop plus rounded corners through rounded, or a center crop plus
 * BlurTransformation. Many public names are aliases of the same call. Backgrounds go through
 * BackgroundTarget because Glide's ImageView target sets the image, not the background.
 */
package com.lanvaria.udiao685216.utils.glide;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Loads images with Glide into the app's views. Every request is tied to its view, so it stops
 * with the screen. Radii are given in dp.
 */
public class ShowImageUtils {

    /** Light grey shown while an image loads and when it fails. */
    public static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public static void showUrl(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void showImage(String url, ImageView imageView) {
        showUrl(url, imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        showUrl(url, imageView);
    }

    /** A drawable resource, transformed after the view's scale type as for any image. */
    public static void showResourceWithTransform(int resId, ImageView imageView) {
        // Plain into(ImageView) lets Glide pick a crop or fit from the view's scale type; the
        // rounded and blurred loaders set their own transforms, which replace that choice.
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void loadImage(int resId, ImageView imageView) {
        showResourceWithTransform(resId, imageView);
    }

    public static void showUrlWithPlaceholder(String url, ImageView imageView) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions()
                        .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR)))
                .into(imageView);
    }

    public static void showUrlWhitePlaceholder(String url, ImageView imageView) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions()
                        .placeholder(new ColorDrawable(Color.WHITE))
                        .error(new ColorDrawable(Color.WHITE)))
                .into(imageView);
    }

    public static void showUrlWithErrorRes(String url, int errorResId, ImageView imageView) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(errorResId).error(errorResId))
                .into(imageView);
    }

    /** Round avatar. */
    public static void showAvatar(String url, ImageView imageView) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR)))
                .into(imageView);
    }

    public static void loadAvatar(String url, ImageView imageView) {
        showAvatar(url, imageView);
    }

    /** Center-cropped with all four corners rounded. */
    public static void showCenterCroppedUrl(String url, int radiusDp, ImageView imageView) {
        rounded(Glide.with(imageView).load(url), radiusDp, imageView).into(imageView);
    }

    public static void showRoundedImage(String url, int radiusDp, ImageView imageView) {
        showCenterCroppedUrl(url, radiusDp, imageView);
    }

    public static void loadRoundedImage(String url, int radiusDp, ImageView imageView) {
        showCenterCroppedUrl(url, radiusDp, imageView);
    }

    public static void loadImage(String url, int radiusDp, ImageView imageView) {
        showCenterCroppedUrl(url, radiusDp, imageView);
    }

    public static void showAllCornersResource(int resId, int radiusDp, ImageView imageView) {
        rounded(Glide.with(imageView).load(resId), radiusDp, imageView).into(imageView);
    }

    /** Center-cropped with only the top two corners rounded, for images on top of a card. */
    public static void showTopCornersUrl(String url, int radiusDp, ImageView imageView) {
        float r = dpToPx(imageView, radiusDp);
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left in that
        // order, so only the top corners are rounded; 12 dp at density 3 is 36 px each.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new GranularRoundedCorners(r, r, 0, 0)))
                .into(imageView);
    }

    /** The image, blurred, for a background behind other content. */
    public static void showBlurredUrl(String url, ImageView imageView) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new BlurTransformation()))
                .into(imageView);
    }

    /** The image at url as the background of any view. */
    public static void showBackground(String url, View view) {
        // The target waits for the view's laid-out size, and Glide loads the image at that size.
        Glide.with(view).load(url).into(new BackgroundTarget(view));
    }

    public static void showBackgroundResource(int resId, View view) {
        Glide.with(view).load(resId).into(new BackgroundTarget(view));
    }

    public static void setBackgroundFromResource(int resId, View view) {
        showBackgroundResource(resId, view);
    }

    private static <T> RequestBuilder<T> rounded(RequestBuilder<T> builder, int radiusDp, View view) {
        // At least 1 px because RoundedCorners rejects a radius of 0: 0 dp still gives 1, and 8 dp
        // at density 2.75 gives 22.
        int r = Math.max(1, Math.round(dpToPx(view, radiusDp)));
        // Cropping comes before rounding so the corners are cut on the image as the view shows it;
        // in the other order the crop would cut the rounded corners away.
        return builder.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(r)));
    }

    private static float dpToPx(View view, float dp) {
        // Uses the view's own display metrics, so the conversion follows the density of the screen
        // the view is on.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    /** Puts the loaded drawable in the view's background. */
    public static class BackgroundTarget extends CustomViewTarget<View, Drawable> {

        public BackgroundTarget(View view) {
            super(view);
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            view.setBackground(resource);
        }

        /**
         * A failed load leaves whatever background the view already had.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }

        @Override
        public void onResourceCleared(@Nullable Drawable placeholder) {
            // Glide calls this when the request is cleared or the view's lifecycle ends, and the
            // old drawable must then leave the view because its bitmap may be reused. The callers
            // in this class set no placeholder, so the background is cleared here.
            view.setBackground(placeholder);
        }
    }

    /**
     * Blurs by shrinking the image to an eighth of its size and scaling it back up with filtering.
     */
    public static class BlurTransformation extends BitmapTransformation {

        /**
         * Cache key text: updateDiskCacheKey, equals and hashCode all rest on it, so any change to
         * how the blur looks needs a new ID or old cached blurs come back.
         */
        public static final String ID = "com.lanvaria.udiao685216.utils.glide.BlurTransformation";
        public static final int FACTOR = 8;

        @Override
        public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // An 800x600 bitmap becomes 100x75 and is then scaled back up; max(1, ...) keeps an
            // image under 8 px wide or high from shrinking to 0.
            int w = Math.max(1, toTransform.getWidth() / FACTOR);
            int h = Math.max(1, toTransform.getHeight() / FACTOR);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            // Filtering on both scalings smooths the enlarged pixels into the blur; the result
            // keeps the input's size, not outWidth and outHeight.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            // Instances carry no settings, so any two are equal and share cache entries.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
