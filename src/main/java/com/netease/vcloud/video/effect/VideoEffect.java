/*
 * A per-frame image effect for a GL pipeline. init captures the calling thread's current EGL
 * context into a CoreFilter, and filterTexture runs each camera texture through it. AdjustFilter
 * is given to the CoreFilter only while useFilter is on and some adjust value is off neutral, and
 * the setters only write fields that are read on the next frame. The static TOARGB and TOYUV are
 * CPU conversions between YUV and RGBA bytes with BT.601 video-range coefficients, using one
 * chroma sample per 2x2 block of pixels.
 */
package com.netease.vcloud.video.effect;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.netease.vcloud.video.effect.vcloud.base.BaseFilter;
import com.netease.vcloud.video.effect.vcloud.core.CoreFilter;
import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

import java.nio.FloatBuffer;

/**
 * The frame effect of the recorder and the players: a CoreFilter on the calling GL thread, with one
 * adjust filter (beauty smoothing, brightness, contrast, saturation, hue, sharpness) that runs
 * only while some value is off neutral. Also the pixel format conversions the effect classes use.
 */
public class VideoEffect {

    public enum FilterType {
        none
    }

    /** Pixel layouts; the ordinal is what TOARGB / TOYUV take. */
    public enum DataFormat {
        YUV420, NV21, RGBA
    }

    /** Corner a watermark is placed from. */
    public enum Rect {
        leftTop, leftBottom, rightTop, rightBottom, center
    }

    public static class TextureData {
        public int textureId;
        public int frameBuffer;
        public int width;
        public int height;
    }

    /**
     * Null before the first init or filterTexture and after unInit; it belongs to the GL context
     * that was current when it was made.
     */
    public CoreFilter coreFilter;
    /**
     * Final, so the adjust values survive unInit and a later init; only the CoreFilter is rebuilt.
     */
    public final AdjustFilter adjustFilter = new AdjustFilter();
    public FilterType filterType = FilterType.none;
    public float filterLevel;
    /**
     * Gates AdjustFilter as a whole: when false, no adjust value has any effect, whatever it is
     * set to.
     */
    public boolean useFilter;

    /** Must run on the GL thread that will call filterTexture, with its context current. */
    public void init(Context context, boolean useFilter, boolean useTextureCapture) {
        this.useFilter = useFilter;
        // Only the first init creates a CoreFilter; later calls change only useFilter, so the
        // existing CoreFilter and its context are kept.
        if (coreFilter == null) {
            coreFilter = new CoreFilter(EGL14.eglGetCurrentContext());
        }
    }

    /** Draws the camera (OES) texture through the filter; returns the 2D result texture. */
    public int filterTexture(int oesTextureId, int width, int height) {
        if (coreFilter == null) {
            // A lazy start for callers that never called init; it keeps the current useFilter and
            // needs a current context on this thread.
            init(null, useFilter, true);
        }
        // Decided on every frame, so setting all values back to neutral drops the pass at once.
        // For example, beauty 0 with contrast 1.2 still counts as active.
        coreFilter.setVideoFilter(useFilter && adjustFilter.active() ? adjustFilter : null);
        return coreFilter.filterTexture(oesTextureId, width, height);
    }

    public void setBeautyLevel(int level) {
        // Clamped to 0..5 and scaled to 0..1: level 3 gives 0.6, and 9 gives 1.0. The shader
        // blends uBeauty * 0.6 of the blur, so level 5 mixes in 60% blur.
        adjustFilter.beauty = Math.max(0, Math.min(level, 5)) / 5f;
    }

    public void setFilterLevel(float level) {
        filterLevel = level;
    }

    public void setFilterType(FilterType type) {
        // A null type is ignored, and the previous type stays.
        if (type != null) {
            filterType = type;
        }
    }

    /**
     * Neutral is 0. The shader adds it after contrast, so 0.1 lifts every channel by a tenth of
     * full scale before clamping.
     */
    public void setBrightness(float brightness) {
        adjustFilter.brightness = brightness;
    }

    /**
     * Neutral is 1; values scale the distance from mid-gray 0.5, so 2 doubles it.
     */
    public void setContrast(float contrast) {
        adjustFilter.contrast = contrast;
    }

    /**
     * Neutral is 1; 0 gives the gray luma only, and values above 1 push away from gray.
     */
    public void setSaturation(float saturation) {
        adjustFilter.saturation = saturation;
    }

    /**
     * In degrees; the shader rotates the colour about the gray axis, so 360 returns the original
     * colour.
     */
    public void setHue(float hue) {
        adjustFilter.hue = hue;
    }

    /**
     * Neutral is 0; it adds the pixel's difference from its four-neighbour average, scaled by this
     * value.
     */
    public void setSharpen(float sharpen) {
        adjustFilter.sharpen = sharpen;
    }

    /**
     * Must run on the GL thread that owns the context; a later filterTexture builds a new
     * CoreFilter from whatever context is current then.
     */
    public void unInit() {
        if (coreFilter != null) {
            coreFilter.destroy();
            coreFilter = null;
        }
    }

    /** Reads the bound framebuffer into the bound GL_PIXEL_PACK_BUFFER (asynchronously). */
    public static void glReadPixelsPBO(int x, int y, int width, int height, int format, int type) {
        // The final 0 is a byte offset into the bound pack buffer, not a client pointer, so this
        // needs a GLES 3 context with a pack buffer bound.
        GLES30.glReadPixels(x, y, width, height, format, type, 0);
    }

    /** Converts I420, NV21 or RGBA (format = DataFormat ordinal) to RGBA bytes in dst. */
    public static void TOARGB(byte[] src, int format, int width, int height, byte[] dst) {
        if (format == DataFormat.RGBA.ordinal()) {
            // RGBA is copied as is: width * height * 4 bytes, which dst must be able to hold.
            System.arraycopy(src, 0, dst, 0, width * height * 4);
            return;
        }
        // frame is the size of the Y plane. For I420 at 4x2 that is 8 bytes: U fills bytes 8..9
        // and V fills 10..11, since frame / 4 is 2.
        int frame = width * height;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int yValue = (src[row * width + col] & 0xff) - 16;
                // Index into a quarter-size chroma plane, where each 2x2 block shares one sample;
                // at width 8, row 3 and column 5 give 1 * 4 + 2 = 6. This assumes the chroma
                // planes are width / 2 wide.
                int chroma = (row / 2) * (width / 2) + col / 2;
                int u;
                int v;
                if (format == DataFormat.NV21.ordinal()) {
                    // NV21 stores interleaved V and U after the Y plane, one width-long row for
                    // every two pixel rows. At width 8, row 3 and column 5 give frame + 8 + 4,
                    // with V there and U in the next byte.
                    int index = frame + (row / 2) * width + (col / 2) * 2;
                    v = (src[index] & 0xff) - 128;
                    u = (src[index + 1] & 0xff) - 128;
                } else {
                    u = (src[frame + chroma] & 0xff) - 128;
                    v = (src[frame + frame / 4 + chroma] & 0xff) - 128;
                }
                int out = (row * width + col) * 4;
                // Y below 16 is treated as black, and the rest is stretched by 1.164 so
                // video-range 16..235 maps to about 0..255.
                float luma = 1.164f * Math.max(yValue, 0);
                dst[out] = clamp(luma + 1.596f * v);
                dst[out + 1] = clamp(luma - 0.813f * v - 0.391f * u);
                dst[out + 2] = clamp(luma + 2.018f * u);
                // The output is always opaque, since YUV carries no alpha.
                dst[out + 3] = (byte) 0xff;
            }
        }
    }

    /**
     * Converts RGBA bytes to I420 in dst (dstWidth x dstHeight, sampled from the source when the
     * sizes differ). The rotation is not applied here: callers pass 0.
     */
    public static void TOYUV(byte[] src, int format, int width, int height, int rotation, byte[] dst, int dstWidth, int dstHeight) {
        // dst must hold frame * 3 / 2 bytes, which is 460800 for 640x480. The Y plane comes first,
        // then U, then V.
        int frame = dstWidth * dstHeight;
        for (int row = 0; row < dstHeight; row++) {
            for (int col = 0; col < dstWidth; col++) {
                // Nearest sampling, with no filtering: shrinking 1280x720 to 640x360 reads every
                // second source pixel, so destination row 1 reads source row 2.
                int in = ((row * height / dstHeight) * width + col * width / dstWidth) * 4;
                int r = src[in] & 0xff;
                int g = src[in + 1] & 0xff;
                int b = src[in + 2] & 0xff;
                dst[row * dstWidth + col] = clamp(0.257f * r + 0.504f * g + 0.098f * b + 16);
                // Chroma is taken from the top-left pixel of each 2x2 block, without averaging the
                // four.
                if (row % 2 == 0 && col % 2 == 0) {
                    int chroma = (row / 2) * (dstWidth / 2) + col / 2;
                    dst[frame + chroma] = clamp(-0.148f * r - 0.291f * g + 0.439f * b + 128);
                    dst[frame + frame / 4 + chroma] = clamp(0.439f * r - 0.368f * g - 0.071f * b + 128);
                }
            }
        }
    }

    private static byte clamp(float value) {
        // Rounds, then clamps to 0..255; the byte cast keeps the low 8 bits, so 200 is stored as
        // -56 and read back with & 0xff.
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }

    /** One pass over the frame for all the adjust values. */
    public static class AdjustFilter extends BaseFilter {
        /**
         * The steps run in a fixed order: blur from the four neighbours one texel away, beauty
         * blend toward that blur, sharpen against it, contrast about 0.5 plus brightness,
         * saturation toward luma, hue rotation about the gray axis, then a clamp to 0..1. Alpha is
         * taken from the unfiltered texel.
         */
        private static final String FRAGMENT_SHADER = "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform sampler2D uTexture;\n"
                + "uniform vec2 uStep;\n"
                + "uniform float uBeauty, uBrightness, uContrast, uSaturation, uHue, uSharpen;\n"
                + "void main(){\n"
                + "  vec4 c = texture2D(uTexture, vTextureCoord);\n"
                + "  vec4 blur = (texture2D(uTexture, vTextureCoord + vec2(uStep.x, 0.0))\n"
                + "      + texture2D(uTexture, vTextureCoord - vec2(uStep.x, 0.0))\n"
                + "      + texture2D(uTexture, vTextureCoord + vec2(0.0, uStep.y))\n"
                + "      + texture2D(uTexture, vTextureCoord - vec2(0.0, uStep.y))) * 0.25;\n"
                + "  vec3 rgb = mix(c.rgb, blur.rgb, uBeauty * 0.6);\n"
                + "  rgb = rgb + (rgb - blur.rgb) * uSharpen;\n"
                + "  rgb = (rgb - 0.5) * uContrast + 0.5 + uBrightness;\n"
                + "  float gray = dot(rgb, vec3(0.299, 0.587, 0.114));\n"
                + "  rgb = mix(vec3(gray), rgb, uSaturation);\n"
                + "  float angle = radians(uHue);\n"
                + "  vec3 k = vec3(0.57735);\n"
                + "  rgb = rgb * cos(angle) + cross(k, rgb) * sin(angle) + k * dot(k, rgb) * (1.0 - cos(angle));\n"
                + "  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}";
        private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
                + "attribute vec2 aTextureCoord;\n"
                + "varying vec2 vTextureCoord;\n"
                + "void main(){ gl_Position = aPosition; vTextureCoord = aTextureCoord; }";

        /**
         * The defaults are the neutral values that active() tests against; a new filter is
         * inactive until one is changed.
         */
        public float beauty;
        public float brightness;
        public float contrast = 1f;
        public float saturation = 1f;
        public float hue;
        public float sharpen;
        /**
         * -1 means no program; onInit builds it once, and onDestroy resets it to -1 so a later
         * onInit builds it again.
         */
        public int program = -1;

        public boolean active() {
            // Exact float comparisons, so any non-neutral value, however small, turns the pass on.
            return beauty != 0f || brightness != 0f || contrast != 1f || saturation != 1f || hue != 0f || sharpen != 0f;
        }

        @Override
        public void onInit(int width, int height) {
            super.onInit(width, height);
            if (program == -1) {
                program = GLHelper.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            }
        }

        @Override
        public void onDraw(int texture, int targetFrameBuffer, FloatBuffer shapeBuffer, FloatBuffer textureBuffer) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFrameBuffer);
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
            // One texel in texture coordinates, for example 1/720 for a 720-wide frame; the max
            // keeps the division off zero while the size is unset.
            GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uStep"), 1f / Math.max(width, 1), 1f / Math.max(height, 1));
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uBeauty"), beauty);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uBrightness"), brightness);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uContrast"), contrast);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uSaturation"), saturation);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uHue"), hue);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uSharpen"), sharpen);
            int positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
            int coordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
            GLHelper.enableVertex(positionLoc, coordLoc, shapeBuffer, textureBuffer);
            // The viewport is the size from onInit; a frame of another size drawn before a new
            // onInit is scaled to that size.
            GLES20.glViewport(0, 0, width, height);
            // The quad's corners run top-left, bottom-left, bottom-right, top-right: a fan.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
            // Blocks this thread until the GPU has finished the draw.
            GLES20.glFinish();
            GLHelper.disableVertex(positionLoc, coordLoc);
            // Bindings go back to 0 so the next pass starts from the default state.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUseProgram(0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }

        @Override
        public void onDestroy() {
            // Deletes the program only if one was built, which makes a repeated onDestroy
            // harmless.
            if (program != -1) {
                GLES20.glDeleteProgram(program);
                program = -1;
            }
        }
    }
}
