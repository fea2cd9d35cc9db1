/*
 * Renders a frame into this object's framebuffer through the base draw, then blends a bitmap onto
 * that same framebuffer at a pixel position. The bitmap's GL texture and a separate 2D program are
 * created lazily and kept between calls, so a caller passing the same Bitmap every frame uploads
 * it once. destroy frees them along with the base resources. Every call needs the GL context
 * current on the calling thread.
 */
package com.netease.vcloud.video.effect.vcloud.texture;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

/**
 * Draws a texture into its own framebuffer and a bitmap over it at (x, y), in pixels from the
 * bottom-left corner, blended by the bitmap's alpha.
 */
public class TextureWater extends TextureBase {

    /**
     * -1 means not yet created; waterMark and destroy both test for it.
     */
    public int mWaterProgram = -1;
    public int mWaterTexture = -1;
    public Bitmap mWaterBitmap;

    public VideoEffect.TextureData waterMark(int textureType, int textureId, int srcW, int srcH, Bitmap waterMark, int x, int y) {
        init(textureType);
        synchronized (mVerticesLock) {
            if (mShapeVerticesBuffer == null) {
                mShapeVerticesBuffer = GLHelper.getShapeVerticesBuffer();
                mDrawIndexBuffer = GLHelper.getDrawIndecesBuffer();
                mTextureVerticesBuffer = GLHelper.getTextureVerticesBuffer(0);
            }
        }
        if (srcW != mWidth || srcH != mHeight) {
            resetFrameBuffer(srcW, srcH);
        }
        VideoEffect.TextureData data = super.draw(textureId, srcW, srcH);
        // Without a usable bitmap the plain frame is returned, and no watermark program or texture
        // is created.
        if (waterMark == null || waterMark.isRecycled()) {
            return data;
        }
        if (mWaterProgram == -1) {
            mWaterProgram = GLHelper.create2DProgram();
        }
        // The bitmap is uploaded again only when another one is given.
        if (waterMark != mWaterBitmap) {
            // The old texture is deleted first, so at most one watermark texture is alive per
            // object.
            if (mWaterTexture != -1) {
                GLES20.glDeleteTextures(1, new int[]{mWaterTexture}, 0);
            }
            mWaterTexture = GLHelper.loadTexture(waterMark, 0, -1)[1];
            mWaterBitmap = waterMark;
        }
        // Drawing goes onto the framebuffer that super.draw filled, on top of the frame already
        // there.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Standard alpha blending gives out = bitmap × a + frame × (1 − a), so a bitmap pixel with
        // alpha 0.25 shows 25% bitmap and 75% frame.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The viewport is the bitmap's own size placed at (x, y), so the bitmap appears unscaled;
        // a 100x40 bitmap at (20, 30) is mapped into pixels 20..119 across and 30..69 up.
        GLES20.glViewport(x, y, waterMark.getWidth(), waterMark.getHeight());
        GLES20.glUseProgram(mWaterProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWaterTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mWaterProgram, "uTexture"), 0);
        // Locations are looked up by name on every call rather than stored.
        int positionLoc = GLES20.glGetAttribLocation(mWaterProgram, "aPosition");
        int coordLoc = GLES20.glGetAttribLocation(mWaterProgram, "aTextureCoord");
        synchronized (mVerticesLock) {
            GLHelper.enableVertex(positionLoc, coordLoc, mShapeVerticesBuffer, mTextureVerticesBuffer);
        }
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mDrawIndexBuffer.limit(), GLES20.GL_UNSIGNED_SHORT, mDrawIndexBuffer);
        GLHelper.disableVertex(positionLoc, coordLoc);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        // Blocks until the watermark draw has completed before the framebuffer is unbound and the
        // data is handed back.
        GLES20.glFinish();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return data;
    }

    @Override
    public void destroy() {
        // After this, the next waterMark call builds the program and uploads the bitmap again,
        // since both ids are -1 and mWaterBitmap is null.
        super.destroy();
        if (mWaterProgram != -1) {
            GLES20.glDeleteProgram(mWaterProgram);
            mWaterProgram = -1;
        }
        if (mWaterTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{mWaterTexture}, 0);
            mWaterTexture = -1;
        }
        mWaterBitmap = null;
    }
}
