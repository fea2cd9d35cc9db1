/*
 * Mirrors a frame horizontally using the same draw path as TextureBase. It swaps in texture
 * coordinates that exchange left and right, and renders into a framebuffer sized to the frame.
 */
package com.netease.vcloud.video.effect.vcloud.texture;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

/** Draws a texture mirrored left to right into its own framebuffer. */
public class TextureMirror extends TextureBase {

    /**
     * Four (s, t) pairs used as texture coordinates in place of GLHelper's default ones; the
     * mirroring comes from this order alone.
     */
    private static final float[] MIRROR_TEXTURE_VERTICES = {1f, 1f, 1f, 0f, 0f, 0f, 0f, 1f};

    public VideoEffect.TextureData mirror(int textureType, int textureId, int width, int height) {
        init(textureType);
        synchronized (mVerticesLock) {
            // Built once, on the first call; holding mVerticesLock keeps the three buffers from
            // being read while only some are set.
            if (mShapeVerticesBuffer == null) {
                mShapeVerticesBuffer = GLHelper.getShapeVerticesBuffer();
                mDrawIndexBuffer = GLHelper.getDrawIndecesBuffer();
                mTextureVerticesBuffer = GLHelper.floatBuffer(MIRROR_TEXTURE_VERTICES);
            }
        }
        // The framebuffer is rebuilt only when the size changes, so a run of frames of one size
        // reuses it.
        if (width != mWidth || height != mHeight) {
            resetFrameBuffer(width, height);
        }
        return super.draw(textureId, width, height);
    }
}
