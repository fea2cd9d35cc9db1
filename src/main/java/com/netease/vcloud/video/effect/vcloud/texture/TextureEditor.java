/*
 * Front end that lazily creates one helper per effect (crop, scale, mirror, rotate, watermark),
 * forwards calls to it, and reads a framebuffer back to CPU memory as RGBA or YUV420. Readback
 * alternates between two pixel pack buffers. Each call starts an asynchronous read into one buffer
 * and maps the other, so the returned bytes come from the previous call's read. If mapping fails,
 * it switches to plain glReadPixels for all later calls. release destroys the helpers and the pack
 * buffers; all of this needs the GL context current.
 */
package com.netease.vcloud.video.effect.vcloud.texture;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.netease.vcloud.video.AbstractLog;
import com.netease.vcloud.video.effect.VideoEffect;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class TextureEditor {

    /**
     * 镜像功能
     */
    public TextureMirror mMirror;

    /**
     * 旋转功能
     */
    public TextureRotate mRotate;

    /**
     * Lazily created like the other helpers and kept, so its program and framebuffer are reused
     * between calls.
     */
    public TextureCrop mCrop;

    public TextureScale mScale;

    public TextureWater mWater;

    /** 是否支持PBO */
    public boolean mSupportPBO = true;

    /**
     * Slot that receives the current read; it toggles between 0 and 1 on each drawPBO.
     */
    public int mPBOIndex;

    /** PBO数量 */
    public int PBOCount = 2;
    /**
     * Buffer ids from initPBO; null until the first drawPBO and again after release.
     */
    public int[] mPBO;

    /**
     * RGBA readback at 4 bytes per pixel, reused across calls and returned directly for non-YUV
     * formats.
     */
    public byte[] mPixelArray;
    public byte[] mYUVBuffer;
    /**
     * Wraps mPixelArray for glReadPixels; set to null whenever the array is replaced so it is
     * wrapped again.
     */
    public ByteBuffer mPixelByteBuffer;

    /**
     * Reads into mPixelArray, resizing it and mYUVBuffer when the frame size changes. mSupportPBO
     * starts true, so the first read always goes through drawPBO.
     */
    private void drawOld(int width, int height) {
        if (mPixelArray == null || mPixelArray.length != width * height * 4) {
            mPixelArray = new byte[width * height * 4];
            mYUVBuffer = new byte[width * height * 3 / 2];
            mPixelByteBuffer = null;
        }
        if (mPixelByteBuffer == null) {
            mPixelByteBuffer = ByteBuffer.wrap(mPixelArray);
        }
        ((Buffer) mPixelByteBuffer).position(0);

        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mPixelByteBuffer);
    }

    private void drawPBO(int width, int height) {
        // Buffers are reallocated only when the RGBA byte count changes or release() freed the
        // PBOs. For 640x480 that is 1,228,800 RGBA bytes and 460,800 YUV bytes (3/2 per pixel).
        if (mPixelArray == null || mPixelArray.length != width * height * 4 || mPBO == null) {
            mPixelArray = new byte[width * height * 4];
            mYUVBuffer = new byte[width * height * 3 / 2];
            initPBO(width,height);
        }

        // Example: with mPBOIndex 0 this call reads into slot 1 and maps slot 0, which the
        // previous call filled.
        mPBOIndex = (mPBOIndex + 1) % 2;
        int nextIndex = (mPBOIndex + 1) % 2;

        // Reads from color attachment 0 of the framebuffer bound by getCPUBuffer.
        GLES30.glReadBuffer(GLES30.GL_COLOR_ATTACHMENT0);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBO[mPBOIndex]);
        // With a pack buffer bound, the pixels go into that buffer on the GPU side instead of
        // client memory, so this call need not wait.
        VideoEffect.glReadPixelsPBO(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE);


        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBO[nextIndex]);
        int bufferLength = width * height * 4;
        // Maps the other buffer, holding the previous frame, for reading into mPixelArray.
        ByteBuffer pixelsArray = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, bufferLength, GLES30.GL_MAP_READ_BIT);  // map内存

        if (pixelsArray != null) {
            pixelsArray.order(ByteOrder.nativeOrder()).get(mPixelArray, 0, bufferLength);  // get数据
        }else {
            AbstractLog.e("TextureEditor", "this device is not support PBO so use glReadPixels");
            mSupportPBO = false;
        }

        GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);  //解除映射关系
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
    }

    /**
     * Deletes any old buffers, then gives each new one 4 * width * height bytes with
     * GL_DYNAMIC_READ; each is unbound after setup so later reads do not land in it.
     */
    private void initPBO(int width, int height) {

        if(mPBO!=null) {
            IntBuffer deletePbos = IntBuffer.wrap(mPBO);
            GLES30.glDeleteBuffers(PBOCount, deletePbos);
        }


        IntBuffer pbos = IntBuffer.allocate(PBOCount);
        GLES30.glGenBuffers(PBOCount, pbos);
        mPBO = pbos.array();
        for(int i=0;i<mPBO.length;i++){

            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBO[i]);
            GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, 4 * width
                    * height, null, GLES30.GL_DYNAMIC_READ);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);

        }

    }


    public VideoEffect.TextureData crop(int textureType, int textureId, int textureWidth,int textureHeight, int dstWidth,int dstHeigth){
        if (mCrop == null){
            mCrop = new TextureCrop();
        }
        return mCrop.crop(textureType, textureId, textureWidth,textureHeight, dstWidth, dstHeigth);
    }

    public VideoEffect.TextureData scale(int textureType, int textureId, int textureWidth,int textureHeight, int dstWidth,int dstHeigth, int scaleType){
        if (mScale == null){
            mScale = new TextureScale();
        }
        return mScale.scale(textureType, textureId, textureWidth,textureHeight, dstWidth, dstHeigth, scaleType);
    }
    /**
     * 镜像2D纹理
     *
     * @param textureId 纹理ID
     * @param width
     * @param height
     * @return 镜像后的纹理
     */
    public VideoEffect.TextureData mirror(int textureType, int textureId, int width, int height) {
        if (mMirror == null) {
            mMirror = new TextureMirror();
        }
        return mMirror.mirror(textureType, textureId, width, height);
    }

    /**
     * textureId is bound as a framebuffer name, not a texture, so the value passed must name a
     * framebuffer.
     */
    public byte[] getCPUBuffer(int textureId, int width, int height, VideoEffect.DataFormat dataFormat) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textureId);
        if (mSupportPBO) {
            drawPBO(width, height);
        } else {
            drawOld(width, height);
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // A null or YUV420 format converts into mYUVBuffer; any other format returns the RGBA
        // array. Either array is reused and overwritten by the next call.
        if ((dataFormat == null) || dataFormat == VideoEffect.DataFormat.YUV420) {
            VideoEffect.TOYUV(mPixelArray, VideoEffect.DataFormat.RGBA.ordinal(), width, height, 0, mYUVBuffer, width, height);
            return mYUVBuffer;
        } else {
            return mPixelArray;
        }

    }

    /**
     * 释放占用的资源
     */
    public void release() {
        // Each helper is destroyed and set to null, so the next effect call creates a new one with
        // fresh GL objects.
        if (mRotate != null) {
            mRotate.destroy();
            mRotate = null;
        }
        if (mMirror != null) {
            mMirror.destroy();
            mMirror = null;
        }
        if (mCrop != null) {
            mCrop.destroy();
            mCrop = null;
        }
        if (mScale != null) {
            mScale.destroy();
            mScale = null;
        }
        if (mWater != null) {
            mWater.destroy();
            mWater = null;
        }

        // Needs the GL context current. mPBO is cleared so the next drawPBO regenerates it.
        if(mPBO!=null){
            IntBuffer deletePbos = IntBuffer.wrap(mPBO);
            GLES30.glDeleteBuffers(PBOCount, deletePbos);
            mPBO = null;
        }

    }

    /**
     * 旋转纹理数据
     *
     * @param textureId       纹理ID
     * @param rotation        旋转角度
     * @return 旋转后的纹理数据
     */
    public VideoEffect.TextureData rotation(int textureType, int textureId, int width, int height, int rotation) {
        if (mRotate == null) {
            mRotate = new TextureRotate();
        }
        return mRotate.rotation(textureType, textureId, width, height, rotation);
    }

    /**
     * The watermark helper is kept between calls like the others; the bitmap and position go
     * straight to it.
     */
    public VideoEffect.TextureData waterMark(int textureType, int textureId, int srcW, int srcH, Bitmap waterMark, int x, int y) {
        if (mWater == null) {
            mWater = new TextureWater();
        }
        return mWater.waterMark(textureType, textureId, srcW, srcH, waterMark, x, y);
    }
}
