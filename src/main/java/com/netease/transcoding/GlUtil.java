/*
 * Passes framebuffer creation to GLHelper. The new ids come back in the arrays the caller
 * supplies.
 */
package com.netease.transcoding;

import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

public final class GlUtil {
    private GlUtil() {
    }

    /** A width x height RGBA texture in a new framebuffer: frameBuffers[0], textures[0]. */
    public static void createFrameBuffer(int[] frameBuffers, int[] textures, int width, int height) {
        GLHelper.createCamFrameBuff(frameBuffers, textures, width, height);
    }
}
