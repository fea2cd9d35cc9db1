/*
 * Holds the per-run settings that the native processor reads. init stores the context and frame
 * size and creates the VideoEffect once. After that, setFilter forwards the five colour values to
 * the VideoEffect, and the other setters keep references to the watermark holders.
 */
package com.netease.transcoding;

import android.content.Context;

import com.netease.vcloud.video.effect.VideoEffect;

import java.io.Closeable;

/**
 * The per-frame effect settings of one VODProcess run (colour filter, watermarks, animated
 * watermark), handed to the native process, which renders each frame through videoEffect and
 * its reader and writer.
 */
public final class lsVideoMediaCodec {
    public Context context;
    public int width;
    public int height;
    public boolean useFilter;
    public VideoEffect videoEffect;
    public Closeable reader;
    public Closeable writer;
    public TranscodingAPI.TranWaterMark[] waterMarks;
    public TranscodingAPI.TranDynamicWater dynamicWater;

    public void init(Context context, int width, int height, boolean useFilter) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.useFilter = useFilter;
        // An existing VideoEffect is kept across init calls, so setFilter must come after the
        // first init or videoEffect is still null.
        if (videoEffect == null) {
            videoEffect = new VideoEffect();
        }
    }

    public void setFilter(float brightness, float contrast, float saturation, float hue, float sharpenness) {
        videoEffect.setBrightness(brightness);
        videoEffect.setContrast(contrast);
        videoEffect.setSaturation(saturation);
        videoEffect.setHue(hue);
        videoEffect.setSharpen(sharpenness);
    }

    public void setWaterMarks(TranscodingAPI.TranWaterMark[] waterMarks) {
        this.waterMarks = waterMarks;
    }

    public void setDynamicWater(TranscodingAPI.TranDynamicWater dynamicWater) {
        this.dynamicWater = dynamicWater;
    }
}
