/*
 * A value type for one preview mode. equals and hashCode compare size and frame-rate range, so
 * configs can be matched or used as map keys. frameSize gives the bytes one NV21 frame of the mode
 * takes.
 */
package com.netease.vcloud.video.capture;

import android.graphics.ImageFormat;

/** One camera preview format: its size and frame rate range, in NV21. */
public class CaptureConfig {

    /** A frame rate range in fps x 1000, as Camera.Parameters gives it. */
    public static class FrameRateRange {
        /**
         * Thousandths of a frame per second; for example, 15000 and 30000 print as [15.0:30.0].
         */
        public int min;
        public int max;

        public FrameRateRange(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof FrameRateRange)) {
                return false;
            }
            FrameRateRange range = (FrameRateRange) other;
            return min == range.min && max == range.max;
        }

        @Override
        public int hashCode() {
            // Mixes both bounds so that ranges that are equal by equals always hash alike.
            return 65537 * min + 1 + max;
        }

        @Override
        public String toString() {
            return "[" + (min / 1000.0f) + ":" + (max / 1000.0f) + "]";
        }
    }

    public final int width;
    public final int height;
    public final FrameRateRange framerate;

    public CaptureConfig(int width, int height, int minFramerate, int maxFramerate) {
        this(width, height, new FrameRateRange(minFramerate, maxFramerate));
    }

    public CaptureConfig(int width, int height, FrameRateRange framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    /**
     * Always NV21; a config carries no format of its own, so frameSize always uses 12 bits per
     * pixel.
     */
    public int imageFormat() {
        return ImageFormat.NV21;
    }

    /** Bytes of one preview frame, e.g. 1280x720 NV21 = 1382400. */
    public int frameSize() {
        // Width times height times 12 bits, divided by 8; 640x480 gives 460800 bytes.
        return width * height * ImageFormat.getBitsPerPixel(imageFormat()) / 8;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CaptureConfig)) {
            return false;
        }
        CaptureConfig config = (CaptureConfig) other;
        // Two configs are equal only if size and both rate bounds match; the same size at a
        // different rate is a different mode.
        return width == config.width && height == config.height && framerate.equals(config.framerate);
    }

    @Override
    public int hashCode() {
        return 1 + (width * 65497 + height) * 251 + framerate.hashCode();
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + framerate;
    }
}
