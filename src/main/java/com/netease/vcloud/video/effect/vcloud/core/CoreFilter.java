/*
 * Runs camera frames, bitmaps or raw byte frames through an optional BaseFilter on a private
 * offscreen OpenGL context built against the shared EGL context, and returns either the output
 * texture id or RGBA bytes. Each public entry point first compares the incoming size with
 * mCameraWidth and mCameraHeight and calls init when it differs, which rebuilds both
 * framebuffer/texture pairs and the pixel pack buffers at that size. Input is first put into
 * sample2DFrameBufferTexture, by an OES-to-2D draw or a texture upload. drawFrameBuffer then
 * renders it through the filter, or as a plain copy, into frameBuffer, and reads the result back
 * when mPixelArray is set. Filters set from other threads are swapped in on the drawing thread
 * under lockVideoFilter.
 */
package com.netease.vcloud.video.effect.vcloud.core;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Build;

import com.netease.vcloud.video.AbstractLog;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.vcloud.base.BaseFilter;
import com.netease.vcloud.video.effect.vcloud.wapper.OffScreenGLWapper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CoreFilter {

    public EGLContext mSharedContext;
    /**
     * OpenGL离屏环境，不依附于任何GLSurfaceView/GLTextureView
     */
    public OffScreenGLWapper offScreenGLWapper;

    /**
     * 旋转角度
     */
    public int directionFlag;
    /**
     * 用于将采集到的纹理转换成2D纹理并输出到sample2DFrameBuffer中
     */
    public int sample2DFrameBuffer;
    /**
     * Holds the 2D input of the filter stage. The bitmap and byte-array paths set it to -1 after
     * init and then store whatever id GLHelper.loadTexture returns, so it need not be the texture
     * createCamFrameBuff made.
     */
    public int sample2DFrameBufferTexture;
    /**
     *
     * 用于将采集到的纹理经VideoFilter变换后输出到frameBuffer中,最终为处理结果
     */
    public int frameBuffer;
    /**
     * Final output texture, returned by filterTexture and filterBitmapToTexture; frameBuffer,
     * which it backs, is also the source of every pixel readback.
     */
    public int frameBufferTexture;
    /**
     * 绘制用的顶点索引数组
     */
    public ShortBuffer drawIndecesBuffer;
    /**
     * 绘制存储顶点的数组
     */
    public FloatBuffer shapeVerticesBuffer;
    /**
     * Texture coordinates used only by the OES-to-2D pass, while cameraTextureVerticesBuffer below
     * serves the 2D-to-output pass and is handed to the filter.
     */
    public FloatBuffer camera2dTextureVerticesBuffer;
    public FloatBuffer cameraTextureVerticesBuffer;
    /**
     * Guards videoFilter and innerVideoFilter: the drawing thread only tries for
     * FILTER_LOCK_TOLERATION milliseconds, while setVideoFilter and destroy block until they get
     * it.
     */
    public Lock lockVideoFilter = null;
    /**
     * Held whenever the shape and texture-coordinate buffers are handed to GL or to the filter;
     * another thread rewriting these public buffers has to hold the same monitor.
     */
    public final Object syncCameraTextureVerticesBuffer = new Object();

    /**
     * 包装mPixelArray的ByteBuffer
     */
    public ByteBuffer mPixelByteBuffer;
    /**
     * Zero until the first filter call; a zero in either dimension makes every entry point call
     * init unconditionally.
     */
    public int mCameraWidth;
    public int mCameraHeight;

    /**
     * 内部用于记录当前使用的Filter是否发生了替换
     */
    public BaseFilter innerVideoFilter = null;

    /**
     * 处理结果byte数组
     */
    public byte[] mPixelArray;

    /**
     * Requested filter, written only by setVideoFilter; drawFrameBuffer compares it with
     * innerVideoFilter and applies any change on its own thread.
     */
    public BaseFilter videoFilter;

    /**
     * Builds the offscreen context on the calling thread while the size is still 0x0, so the
     * framebuffers made here stay empty until the first filter call triggers init.
     */
    public CoreFilter(EGLContext shareContext) {
        directionFlag = -1;
        mSharedContext = shareContext;
        this.innerVideoFilter = null;
        this.lockVideoFilter = new ReentrantLock(false);
        initBuffer();
        initOffScreenGL();
    }

    /**
     * Called only from init, so the new size must already be stored; it makes the offscreen
     * context current, deletes all four old objects and recreates both pairs at the current size.
     */
    private void resetFrameBuff() {
        GLHelper.makeCurrent(offScreenGLWapper);
        GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{frameBufferTexture}, 0);
        GLES20.glDeleteFramebuffers(1, new int[]{sample2DFrameBuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{sample2DFrameBufferTexture}, 0);

        int count[] = new int[1];
        int count2[] = new int[1];

        // The two arrays are reused: createCamFrameBuff writes the framebuffer id into the first
        // and the texture id into the second, and both are copied out before the next call
        // overwrites them.
        GLHelper.createCamFrameBuff(count, count2, mCameraWidth, mCameraHeight);
        sample2DFrameBuffer = count[0];
        sample2DFrameBufferTexture = count2[0];
        GLHelper.createCamFrameBuff(count, count2, mCameraWidth, mCameraHeight);
        frameBuffer = count[0];
        frameBufferTexture = count2[0];
    }

    private void initBuffer() {
        shapeVerticesBuffer = GLHelper.getShapeVerticesBuffer();
        camera2dTextureVerticesBuffer = GLHelper.getCamera2DTextureVerticesBuffer();
        drawIndecesBuffer = GLHelper.getDrawIndecesBuffer();
        cameraTextureVerticesBuffer = GLHelper.getCameraTextureVerticesBuffer();
    }

    /**
     * Only the constructor calls this, and a second call without teardown throws.
     */
    private void initOffScreenGL() {
        if (offScreenGLWapper != null) {
            throw new IllegalStateException("initOffScreenGL without uninitOffScreenGL");
        }

        offScreenGLWapper = new OffScreenGLWapper();
        GLHelper.initOffScreenGL(offScreenGLWapper, mSharedContext);
        // The context must be current before programs are built and locations queried, since both
        // act on the current context.
        GLHelper.makeCurrent(offScreenGLWapper);
        offScreenGLWapper.sample2DProgram = GLHelper.create2DProgram();
        GLES20.glUseProgram(offScreenGLWapper.sample2DProgram);
        offScreenGLWapper.sample2DTextureLoc = GLES20.glGetUniformLocation(
                offScreenGLWapper.sample2DProgram, "uTexture");
        offScreenGLWapper.sample2DPostionLoc = GLES20.glGetAttribLocation(
                offScreenGLWapper.sample2DProgram, "aPosition");
        offScreenGLWapper.sample2DTextureCoordLoc = GLES20.glGetAttribLocation(
                offScreenGLWapper.sample2DProgram, "aTextureCoord");

        // The OES program exposes the same uniform and attribute names as the 2D one, so the two
        // passes differ only in program, texture target and coordinates.
        offScreenGLWapper.oesProgram = GLHelper.createOESProgram();
        GLES20.glUseProgram(offScreenGLWapper.oesProgram);
        offScreenGLWapper.oesTextureLoc = GLES20.glGetUniformLocation(
                offScreenGLWapper.oesProgram, "uTexture");
        offScreenGLWapper.oesPostionLoc = GLES20.glGetAttribLocation(
                offScreenGLWapper.oesProgram, "aPosition");
        offScreenGLWapper.oesTextureCoordLoc = GLES20.glGetAttribLocation(
                offScreenGLWapper.oesProgram, "aTextureCoord");

        int count[] = new int[1];
        int count2[] = new int[1];

        // At construction both dimensions are 0, so these objects are zero-sized until
        // resetFrameBuff replaces them.
        GLHelper.createCamFrameBuff(count, count2, mCameraWidth, mCameraHeight);
        sample2DFrameBuffer = count[0];
        sample2DFrameBufferTexture = count2[0];

        GLHelper.createCamFrameBuff(count, count2, mCameraWidth, mCameraHeight);
        frameBuffer = count[0];
        frameBufferTexture = count2[0];
    }

    /**
     * Callers must already have bound the framebuffer, program, attributes and viewport; this
     * clears to transparent black and draws indecesBuffer.limit() indices as triangles.
     */
    private void doGLDraw() {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawIndecesBuffer.limit(),
                GLES20.GL_UNSIGNED_SHORT, drawIndecesBuffer);
    }

    /**
     * 用于将Camera的OES纹理转换成2D纹理
     */
    private void drawSample2DFrameBuffer(int texture) {
        // Renders the external OES texture into sample2DFrameBuffer; it does not make the context
        // current itself and relies on whatever is current on this thread.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, sample2DFrameBuffer);
        GLES20.glUseProgram(offScreenGLWapper.oesProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glUniform1i(offScreenGLWapper.oesTextureLoc, 0);

        synchronized (syncCameraTextureVerticesBuffer) {
            GLHelper.enableVertex(offScreenGLWapper.oesPostionLoc,
                    offScreenGLWapper.oesTextureCoordLoc,
                    shapeVerticesBuffer,
                    camera2dTextureVerticesBuffer);
        }

        GLES20.glViewport(0, 0, mCameraWidth, mCameraHeight);
        doGLDraw();
        // Blocks until the GPU has finished this pass, then every binding is reset to zero so the
        // next pass starts from the default state.
        GLES20.glFinish();
        GLHelper.disableVertex(offScreenGLWapper.oesPostionLoc,
                offScreenGLWapper.oesTextureCoordLoc);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }


    //ByteBuffer 转 Texture
    private int[] drawBufferToTexture(ByteBuffer res, int w, int h, int frameBuffer, int frameTexture) {
        return GLHelper.loadTexture(res, w, h, frameBuffer, frameTexture);
    }

    /**
     * lockVideoFilter returns true only if the lock was taken within this many milliseconds; a
     * timeout or interrupt gives false, and only a true result may be followed by
     * unlockVideoFilter.
     */
    public static final int FILTER_LOCK_TOLERATION = 3;//3ms
    private boolean lockVideoFilter() {
        try {
            return lockVideoFilter.tryLock(FILTER_LOCK_TOLERATION, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        return false;
    }
    private void unlockVideoFilter() {
        lockVideoFilter.unlock();
    }

    /**
     * 采集源返回的数据是2D纹理
     */
    private void drawOriginFrameBuffer() {
        // Plain copy of the 2D input into frameBuffer, used when no filter is set or the lock is
        // busy, so an output frame is still produced.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glUseProgram(offScreenGLWapper.sample2DProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sample2DFrameBufferTexture);
        GLES20.glUniform1i(offScreenGLWapper.sample2DTextureLoc, 0);

        synchronized (syncCameraTextureVerticesBuffer) {
            GLHelper.enableVertex(offScreenGLWapper.sample2DPostionLoc,
                    offScreenGLWapper.sample2DTextureCoordLoc,
                    shapeVerticesBuffer,
                    cameraTextureVerticesBuffer);
        }

        GLES20.glViewport(0, 0, mCameraWidth, mCameraHeight);
        doGLDraw();
        GLES20.glFinish();
        GLHelper.disableVertex(offScreenGLWapper.sample2DPostionLoc,
                offScreenGLWapper.sample2DTextureCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * 将2D纹理经滤镜处理后输出到frameBuffer，需要时再读回mPixelArray
     */
    private void drawFrameBuffer() {
        // Runs the filter stage under a 3 ms lock attempt. For example, after setVideoFilter(A),
        // innerVideoFilter is null and differs from A, so A.onInit(w, h) runs here; after
        // setVideoFilter(null), A.onDestroy runs and frames fall back to drawOriginFrameBuffer.
        GLHelper.makeCurrent(offScreenGLWapper);
        if (lockVideoFilter()) {
            if (videoFilter != innerVideoFilter) {
                // The old filter is destroyed before the new one is initialised, both on this
                // thread with the offscreen context current.
                if(innerVideoFilter != null) {
                    innerVideoFilter.onDestroy();
                    innerVideoFilter = null;
                }
                innerVideoFilter = videoFilter;
                if(innerVideoFilter != null) {
                    innerVideoFilter.onInit(mCameraWidth, mCameraHeight);
                }
            }

            if (innerVideoFilter != null) {
                synchronized (syncCameraTextureVerticesBuffer) {
                    innerVideoFilter.onDirectionUpdate(directionFlag);
                    innerVideoFilter.onDraw(sample2DFrameBufferTexture, frameBuffer, shapeVerticesBuffer, cameraTextureVerticesBuffer);
                }
            } else {
                drawOriginFrameBuffer();
            }
            unlockVideoFilter();
        } else {
            // If setVideoFilter or destroy holds the lock past the tolerance, this frame is drawn
            // without the effect.
            drawOriginFrameBuffer();
        }

        // filterBitmapToTexture clears mPixelArray and so skips readback; filterTexture leaves it
        // alone, so it reads back only if a byte-returning call already allocated the array at the
        // current size.
        if (mPixelArray != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            if(mSupportPBO) {
                drawPBO();
            } else {
                drawOld();
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }


    public byte[] filterBitmapToRGBA(Bitmap bm, int cameraWidth, int cameraHeight) {
        // mSupportPBO is never set back to true, so after any bitmap call every later readback
        // uses glReadPixels.
        mSupportPBO = false;

        if (mCameraWidth != 0 && mCameraHeight != 0) {
            if (mCameraWidth != cameraWidth || mCameraHeight != cameraHeight) {
                init(cameraWidth, cameraHeight);
                sample2DFrameBufferTexture = -1;
                mPixelArray = null;
                mPixelByteBuffer = null;
            }
        } else {
            init(cameraWidth, cameraHeight);
            sample2DFrameBufferTexture = -1;
        }

        if (mPixelArray == null) {
            // Four bytes per pixel, e.g. 1280x720 gives 3,686,400 bytes.
            mPixelArray = new byte[mCameraWidth * mCameraHeight * 4];
        }

        if (mPixelByteBuffer == null) {
            mPixelByteBuffer = ByteBuffer.wrap(mPixelArray);
        }

        mPixelByteBuffer.position(0);
        // loadTexture uploads the bitmap and returns the framebuffer and texture ids to use from
        // now on, which replace the stored pair.
        int[] arrays = GLHelper.loadTexture(bm, sample2DFrameBuffer, sample2DFrameBufferTexture);
        sample2DFrameBuffer = arrays[0];
        sample2DFrameBufferTexture = arrays[1];

        drawFrameBuffer();
        // The same array instance is returned on each call and overwritten by the next, so callers
        // must copy it to keep a frame.
        return mPixelArray;
    }

    /**
     * 将Bitmap经滤镜处理后得到Texture
     */
    public int filterBitmapToTexture(Bitmap bm, int cameraWidth, int cameraHeight) {
        mSupportPBO = false;

        if (mCameraWidth != 0 && mCameraHeight != 0) {
            if (mCameraWidth != cameraWidth || mCameraHeight != cameraHeight) {
                init(cameraWidth, cameraHeight);
                sample2DFrameBufferTexture = -1;
            }
        } else {
            init(cameraWidth, cameraHeight);
            sample2DFrameBufferTexture = -1;
        }

        // Clearing the pixel array means drawFrameBuffer performs no readback for this call.
        mPixelArray = null;
        mPixelByteBuffer = null;

        int[] arrays = GLHelper.loadTexture(bm, sample2DFrameBuffer, sample2DFrameBufferTexture);
        sample2DFrameBuffer = arrays[0];
        sample2DFrameBufferTexture = arrays[1];

        drawFrameBuffer();
        return frameBufferTexture;
    }


    /**
     * 采集源返回的数据是纹理OES
     */
    public int filterTexture(int cameraTextureId, int cameraWidth, int cameraHeight) {

        if (mCameraWidth != 0 && mCameraHeight != 0) {
            if (mCameraWidth != cameraWidth || mCameraHeight != cameraHeight) {
                init(cameraWidth, cameraHeight);
                mPixelArray = null;
                mPixelByteBuffer = null;
                // On a size change the current filter is re-initialised at the new size only if
                // the lock is obtained within the tolerance; otherwise that onInit is skipped.
                if (lockVideoFilter()) {
                    if(innerVideoFilter != null) {
                        innerVideoFilter.onInit(mCameraWidth, mCameraHeight);
                    }
                    unlockVideoFilter();
                }
            }
        } else {
            init(cameraWidth, cameraHeight);
        }

        drawSample2DFrameBuffer(cameraTextureId);
        drawFrameBuffer();
        return frameBufferTexture;
    }

    /**
     * Number of pixel pack buffers initPBO allocates.
     */
    public int PBOCount = 2;
    public int[] mPBO;
    /**
     * Volatile because cameraSwitchDown sets it from another thread; drawPBO decrements it once
     * per mapped readback.
     */
    public volatile int mCameraSwitchDrop = 0;

    public int mPBOIndex;
    /**
     * Starts true and becomes false for good once a buffer map fails or a bitmap method runs.
     */
    public boolean mSupportPBO = true;

    /**
     * 采集源返回的数据是纹理OES，处理结果以RGBA byte数组返回
     */
    public byte[] filter(int cameraTextureId, int cameraWidth, int cameraHeight) {
        // With PBO readback the bytes lag one call: call 1 reads into mPBO[1] and maps mPBO[0],
        // which was never filled; call 2 reads into mPBO[0] and maps mPBO[1], returning frame 1.
        if (mCameraWidth != 0 && mCameraHeight != 0) {
            if (mCameraWidth != cameraWidth || mCameraHeight != cameraHeight) {
                init(cameraWidth, cameraHeight);
                if (lockVideoFilter()) {
                    if(innerVideoFilter != null) {
                        innerVideoFilter.onInit(mCameraWidth, mCameraHeight);
                    }
                    unlockVideoFilter();
                }
                mPixelArray = null;
                mPixelByteBuffer = null;
            }
        } else {
            init(cameraWidth, cameraHeight);
        }

        if (mPixelArray == null) {
            mPixelArray = new byte[mCameraWidth * mCameraHeight * 4];
        }

        drawSample2DFrameBuffer(cameraTextureId);
        drawFrameBuffer();
        return mPixelArray;
    }

    public byte[] filter(VideoEffect.DataFormat rawDataFormat, byte[] res, int cameraWidth, int cameraHeight) {
        if (mCameraWidth != 0 && mCameraHeight != 0) {
            if (mCameraWidth != cameraWidth || mCameraHeight != cameraHeight) {
                init(cameraWidth, cameraHeight);
                sample2DFrameBufferTexture = -1;
                mPixelArray = null;
                mPixelByteBuffer = null;
            }
        } else {
            init(cameraWidth, cameraHeight);
            sample2DFrameBufferTexture = -1;
        }

        if (mPixelArray == null) {
            mPixelArray = new byte[mCameraWidth * mCameraHeight * 4];
        }

        // mPixelArray doubles as the RGBA conversion target, which is then uploaded; readback
        // later overwrites it with the filtered result.
        VideoEffect.TOARGB(res, rawDataFormat.ordinal(), cameraWidth, cameraHeight, mPixelArray);

        if (mPixelByteBuffer == null) {
            mPixelByteBuffer = ByteBuffer.wrap(mPixelArray);
        }

        mPixelByteBuffer.position(0);
        int[] arrays = drawBufferToTexture(mPixelByteBuffer, cameraWidth, cameraHeight, sample2DFrameBuffer, sample2DFrameBufferTexture);
        sample2DFrameBuffer = arrays[0];
        sample2DFrameBufferTexture = arrays[1];

        // With the PBO path the array then holds the previous frame's filtered bytes, or keeps
        // this frame's unfiltered converted input while mCameraSwitchDrop is above zero.
        drawFrameBuffer();
        return mPixelArray;
    }


    /**
     * Synchronous read of the whole frame from the bound framebuffer straight into mPixelArray
     * through its wrapper, starting at offset 0.
     */
    private void drawOld() {
        if (mPixelByteBuffer == null) {
            mPixelByteBuffer = ByteBuffer.wrap(mPixelArray);
        }
        mPixelByteBuffer.position(0);
        GLES20.glReadPixels(0, 0, this.mCameraWidth, this.mCameraHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mPixelByteBuffer);
    }

    private void drawPBO() {
        // The two indices alternate, so one buffer receives this frame's read while the other,
        // filled on the previous call, is mapped and copied out.
        mPBOIndex = (mPBOIndex + 1) % 2;
        int nextPBO = (mPBOIndex + 1) % 2;
        GLES30.glReadBuffer(GLES30.GL_COLOR_ATTACHMENT0);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBO[mPBOIndex]);
        VideoEffect.glReadPixelsPBO(0, 0, this.mCameraWidth, this.mCameraHeight, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBO[nextPBO]);
        ByteBuffer byteBuffer = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, mCameraWidth * mCameraHeight * 4, GLES30.GL_MAP_READ_BIT);

        if (byteBuffer != null) {
            byteBuffer = byteBuffer.order(ByteOrder.nativeOrder());
            // cameraSwitchDown sets this to 2, so the next two mapped readbacks are discarded and
            // mPixelArray keeps its old contents; the counter is clamped at zero.
            if(mCameraSwitchDrop != 0) {
                --mCameraSwitchDrop;
                if(mCameraSwitchDrop < 0) {
                    mCameraSwitchDrop = 0;
                }
            } else {
                byteBuffer.get(mPixelArray, 0, mCameraWidth * mCameraHeight * 4);
            }
        } else {
            // A failed map falls back to glReadPixels for all later frames, and this frame's array
            // is left untouched.
            AbstractLog.e("CoreFilter", "this device is not support PBO so use glReadPixels");
            mSupportPBO = false;
        }
        GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
    }

    /**
     * 切换摄像头的时候丢2帧，保证原来的帧被读取完毕
     */
    public void cameraSwitchDown() {
        // Only the PBO readback path reads this counter.
        mCameraSwitchDrop = 2;
    }

    /**
     * The size is stored first because resetFrameBuff and initPBO both read it, and initPBO relies
     * on the context resetFrameBuff made current.
     */
    private void init(int frameW, int frameH) {
        mCameraWidth = frameW;
        mCameraHeight = frameH;
        resetFrameBuff();
        initPBO();
    }

    /**
     * Replaces any old pack buffers with PBOCount new ones of 4 * width * height bytes each, e.g.
     * 1,228,800 bytes at 640x480, allocated empty for reading.
     */
    private void initPBO() {
        if(mPBO != null) {
            GLES30.glDeleteBuffers(PBOCount, IntBuffer.wrap(mPBO));
        }

        IntBuffer idBuffer = IntBuffer.allocate(PBOCount);
        GLES30.glGenBuffers(PBOCount, idBuffer);
        mPBO = idBuffer.array();
        for (int i = 0; i < mPBO.length; i++) {
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPBO[i]);
            GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, 4 * mCameraWidth * mCameraHeight, null, GLES30.GL_DYNAMIC_READ);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        }
    }

    private void uninitOffScreenGL() {
        // Below Lollipop only the EGL surface, context and display are released; from Lollipop on,
        // the programs, framebuffers and textures are deleted first. Any exception is logged.
        if (offScreenGLWapper != null) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    EGL14.eglDestroySurface(offScreenGLWapper.eglDisplay, offScreenGLWapper.eglSurface);
                    if (offScreenGLWapper.eglDisplay != EGL14.EGL_NO_DISPLAY) {
                        EGL14.eglMakeCurrent(offScreenGLWapper.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                        EGL14.eglDestroyContext(offScreenGLWapper.eglDisplay, offScreenGLWapper.eglContext);
                        EGL14.eglReleaseThread();
                        EGL14.eglTerminate(offScreenGLWapper.eglDisplay);
                    }
                } else {
                    GLES20.glDeleteProgram(offScreenGLWapper.sample2DProgram);
                    GLES20.glDeleteProgram(offScreenGLWapper.oesProgram);
                    GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
                    GLES20.glDeleteTextures(1, new int[]{frameBufferTexture}, 0);
                    GLES20.glDeleteFramebuffers(1, new int[]{sample2DFrameBuffer}, 0);
                    GLES20.glDeleteTextures(1, new int[]{sample2DFrameBufferTexture}, 0);

                    EGL14.eglDestroySurface(offScreenGLWapper.eglDisplay, offScreenGLWapper.eglSurface);
                    EGL14.eglDestroyContext(offScreenGLWapper.eglDisplay, offScreenGLWapper.eglContext);
                    EGL14.eglTerminate(offScreenGLWapper.eglDisplay);
                    EGL14.eglMakeCurrent(offScreenGLWapper.eglDisplay, EGL14.EGL_NO_SURFACE,
                            EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                }
            } catch (Exception e) {
                AbstractLog.e("coreFilter", "uninitOffScreenGL error", e);
            }
        }
    }

    /**
     * 该方法内部执行了归还掉所有的资源的操作
     * 归还资源时用来避免潜在的线程问题
     */
    public void destroy() {
        // Takes the lock without a timeout so the filter cannot be destroyed while drawFrameBuffer
        // is swapping or drawing it, then tears down the offscreen context.
        lockVideoFilter.lock();
        if(innerVideoFilter != null) {
            innerVideoFilter.onDestroy();
            innerVideoFilter = null;
        }
        lockVideoFilter.unlock();
        uninitOffScreenGL();
    }

    /**
     * Only records the request; onInit and onDestroy happen on the next drawFrameBuffer call, and
     * passing null removes the filter at that frame.
     */
    public void setVideoFilter(BaseFilter filter){
        lockVideoFilter.lock();
        videoFilter = filter;
        lockVideoFilter.unlock();
    }
}
