/*
 * Adapts Glide as the image loader behind the ImageEngine interface. Each method builds one Glide
 * request from the Uri, sets size, placeholder or priority and a scale mode, and loads the result
 * into the given ImageView. Thumbnails are decoded as still bitmaps cropped to a resizeX square.
 * Full images fit inside resizeX by resizeY at high priority.
 */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zhihu.matisse.engine.ImageEngine;
import com.bumptech.glide.Priority;

public class Glide4Engine implements ImageEngine {

    /**
     * asBitmap decodes a still image, so an animated source shows only its first frame. centerCrop
     * fills the square and trims the longer side.
     */
    @Override
    public void loadThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeX)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * Builds the same request as loadThumbnail.
     */
    @Override
    public void loadGifThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        // Because asBitmap is used, a GIF thumbnail is shown static.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeX)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif makes the load fail when the Uri is not a GIF. HIGH priority lets this request go
        // ahead of queued normal-priority loads such as thumbnails.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * Same as loadGifImage, but without the extra call after with.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // With neither asBitmap nor asGif, Glide chooses the decoder, so an animated GIF still
        // animates. fitCenter keeps the whole image visible within the bounds.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * Reports that animated images can be played, which loadGifImage provides.
     */
    @Override
    public boolean supportAnimation() {
        return true;
    }
}
