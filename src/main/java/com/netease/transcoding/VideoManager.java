/*
 * Drives camera capture and turns each captured frame into a processed GL texture. That texture is
 * drawn to a render view, passed to a FrameListener, and can be read back once as a snapshot
 * Bitmap. Without a VideoCallback, frames arrive as textures on the capture thread and are
 * filtered by a lazily created VideoEffect. With a VideoCallback, byte frames go to a dedicated
 * effect thread where the callback produces the texture, while the capture thread blocks on lock.
 * In both paths a VideoDecimator drops frames above the target rate, and skipFrames suppresses
 * output for a counted number of frames.
 */
package com.netease.transcoding;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.netease.transcoding.record.VideoCallback;
import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.AbstractLog;
import com.netease.vcloud.video.capture.CameraVideoCapturer;
import com.netease.vcloud.video.capture.CaptureConfig;
import com.netease.vcloud.video.capture.CapturerObserver;
import com.netease.vcloud.video.capture.VideoCapturerFactory;
import com.netease.vcloud.video.capture.VideoDecimator;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;
import com.netease.vcloud.video.render.NeteaseView;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class VideoManager {
    public final String TAG = "VideoManager";
    public CameraVideoCapturer camera;
    public Handler effectHandler;
    public Context context;
    public NeteaseView renderView;
    public VideoEffect effect;
    public float filterLevel;
    public int beautyLevel;
    public FrameListener frameListener;
    public VideoDecimator frameDecimator;
    public VideoEffect.FilterType filterType = VideoEffect.FilterType.none;
    /**
     * Starting transform, replaced on each frame by getTransformMatrix. Read column-major it maps
     * y to 1 - y, flipping texture coordinates vertically: (0.5, 0.2) becomes (0.5, 0.8).
     */
    public float[] textureMatrix = {
            1, 0, 0, 0,
            0, -1, 0, 0,
            0, 0, 1, 0,
            0, 1, 0, 1
    };
    public int frameWidth;
    public int frameHeight;
    public int outputWidth;
    public int outputHeight;
    public int frameRate;
    public boolean frontCamera;
    public BackgroundThread backgroundThread;
    public MediaRecordCallback listener;
    public TextureReader textureReader;
    public VideoCallback videoCallback;
    /**
     * Bounds the accepted callbackBufferNum: values 1 to 5 (below bufferNum + 2) replace the
     * default.
     */
    public final int bufferNum = 4;
    /**
     * Number of upcoming processed frames that are neither rendered, snapshotted nor passed on;
     * each such frame decrements it.
     */
    public volatile int skipFrames = 0;
    /**
     * Monitor for the handshake in which the capture thread waits until the effect thread has
     * finished or dropped the posted frame.
     */
    public final Object lock = new Object();
    public int callbackBufferNum = 3;

    public VideoManager(Context context, boolean frontCamera, VideoCallback videoCallback, int callbackBufferNum) {
        AbstractLog.init(LogUtil.instance());
        this.frontCamera = frontCamera;
        this.context = context;
        frameDecimator = new VideoDecimator();
        this.videoCallback = videoCallback;
        // Out-of-range values such as 0 or 6 keep the default of 3.
        if (callbackBufferNum > 0 && callbackBufferNum < bufferNum + 2) {
            this.callbackBufferNum = callbackBufferNum;
        }
        // Only the callback path uses the extra thread; without a callback effectHandler stays
        // null.
        if (this.videoCallback != null) {
            HandlerThread thread = new HandlerThread("OtherEffectThread");
            thread.start();
            effectHandler = new Handler(thread.getLooper());
        }

        // The last argument is true exactly when no VideoCallback was given, which matches the
        // texture-frame path below.
        camera = VideoCapturerFactory.createCameraCapturer(
                this.frontCamera, new CameraVideoCapturer.CameraEventsHandler() {
                    @Override
                    public void onCameraError(String s) {
                        if (listener != null) {
                            listener.onCameraError(s);
                        }
                    }

                    @Override
                    public void onCameraOpening(int i) {

                    }

                    @Override
                    public void onFirstFrameAvailable() {
                        LogUtil.instance().i(TAG, "VideoCapturer onFirstFrameAvailable");
                        if (listener != null) {
                            listener.onCameraOpened();
                        }
                    }

                    @Override
                    public void onCameraFreezed(String s) {

                    }

                    @Override
                    public void onCameraClosed() {

                    }
                }, videoCallback == null);
        if (this.videoCallback != null) {
            camera.setCallbackBufferNum(this.callbackBufferNum);
        }
        camera.setSupportedSizeRatio(true);
        camera.initialize(context, new CapturerObserver() {

            @Override
            public void onByteBufferFrameCaptured(final int format, final byte[] data, final CaptureConfig captureConfig,
                                                  final int orientation, final int layout,
                                                  final boolean mirror, final long timestamp) {
                if (VideoManager.this.videoCallback != null) {
                    // Posting while holding lock means the effect thread's notify, which also
                    // needs lock, cannot run until this thread is inside wait, so the wakeup
                    // cannot be missed.
                    synchronized (lock) {
                        postToEffectThread(new Runnable() {
                            @Override
                            public void run() {
                                int width = captureConfig.width;
                                int height = captureConfig.height;
                                frameWidth = width;
                                frameHeight = height;
                                // The effect is created on the effect thread when the first frame
                                // is processed.
                                initEffect(VideoManager.this, VideoManager.this.context);
                                SurfaceTexture surfaceTexture = camera.getCameraTexture();
                                try {
                                    surfaceTexture.updateTexImage();
                                    surfaceTexture.getTransformMatrix(textureMatrix);
                                } catch (Exception e) {
                                    // a failed texture update does not stop the frame
                                }
                                // Every exit from this runnable, including drops and skips,
                                // notifies lock so the capture thread resumes.
                                frameDecimator.updateIncomingFrame();
                                if (frameDecimator.dropFrame()) {
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                    return;
                                }
                                // The callback turns the raw bytes into the texture that is then
                                // drawn, snapshotted and passed on.
                                int texId = VideoManager.this.videoCallback.onVideoCapture(data, format,
                                        captureConfig.width, captureConfig.height, orientation);
                                // glFinish blocks until all issued GL work completes, so the
                                // texture is complete before it is read back or handed on.
                                GLES20.glFinish();
                                if (skipFrames > 0) {
                                    skipFrames--;
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                    return;
                                }
                                renderSnapshot(VideoManager.this, texId, outputWidth, outputHeight, orientation, layout,
                                        mirror);
                                if (renderView != null) {
                                    // This path draws at the capture size, while the texture path
                                    // draws at the output size.
                                    renderView.draw(texId, textureMatrix, width, height);
                                }
                                if (frameListener != null) {
                                    frameListener.onFrame(texId, surfaceTexture.getTimestamp(), textureMatrix);
                                }
                                synchronized (lock) {
                                    lock.notify();
                                }
                            }
                        });
                        // The capture thread blocks until this frame is done, so at most one byte
                        // frame is in flight at a time.
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onTextureFrameCaptured(final int texId, final SurfaceTexture surfaceTexture,
                                               final int width, final int height,
                                               final int orientation, final int layout,
                                               final boolean mirror, long timestamp) {
                // Runs entirely on the thread that delivers the frame, with no handoff to the
                // effect thread.
                frameWidth = width;
                frameHeight = height;
                initEffect(VideoManager.this, VideoManager.this.context);
                frameDecimator.updateIncomingFrame();
                // The SurfaceTexture is updated before the drop check, so every incoming frame is
                // consumed, not only the kept ones.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(textureMatrix);
                if (frameDecimator.dropFrame()) {
                    return;
                }
                // Filtering uses the output size set by startCapture or changeCaptureFormat.
                int filteredTexId = effect.filterTexture(texId, outputWidth, outputHeight);
                GLES20.glFinish();
                if (skipFrames > 0) {
                    skipFrames--;
                    return;
                }
                renderSnapshot(VideoManager.this, filteredTexId, outputWidth, outputHeight, orientation, layout, mirror);
                if (renderView != null) {
                    renderView.draw(filteredTexId, textureMatrix, outputWidth, outputHeight);
                }
                if (frameListener != null) {
                    frameListener.onFrame(filteredTexId, surfaceTexture.getTimestamp(), textureMatrix);
                }
            }

            @Override
            public void onOutputFormatRequest(int width, int height, int framerate) {

            }

            @Override
            public void onCapturerStarted(boolean success) {
                LogUtil.instance().i(TAG, "VideoCapturer onCapturerStarted : " + success);
            }

            @Override
            public void onCapturerStopped() {
                LogUtil.instance().i(TAG, "VideoCapturer onCapturerStopped : ");
            }
        }, null);
        LogUtil.instance().i(TAG, "init VideoManager  frontCamera: " + frontCamera);
    }

    /**
     * Posts at the current uptime with this object as token, so the runnable runs once the looper
     * reaches it. Returns false when there is no effect thread, that is, without a callback or
     * after release.
     */
    public final boolean postToEffectThread(Runnable runnable) {
        Handler handler = effectHandler;
        if (handler != null) {
            long now = SystemClock.uptimeMillis();
            return handler.postAtTime(runnable, this, now + 0);
        }
        return false;
    }

    /**
     * Creates the effect once, on the thread that handles the first frame. It then replays the
     * stored filter level, beauty level and filter type, so settings made before any frame arrived
     * take effect.
     */
    public static void initEffect(VideoManager manager, Context context) {
        if (manager.effect == null) {
            manager.effect = VideoEffectFactory.getVCloudEffect();
            boolean useFilter = true;
            manager.effect.init(context, useFilter, false);
            manager.setFilterLevel(manager.filterLevel);
            manager.setBeautyLevel(manager.beautyLevel);
            manager.setFilterType(manager.filterType);
            LogUtil.instance().i(manager.TAG, "initEffect useFilter: " + useFilter);
        }
    }

    private void initRenderView() {
        if (renderView != null) {
            renderView.init(outputWidth, outputHeight);
        }
    }

    private void releaseEffect() {
        if (effect != null) {
            LogUtil.instance().i(TAG, "mEffect.unInit()");
            effect.unInit();
            effect = null;
        }
    }

    /**
     * Shared by startCapture and changeCaptureFormat: the output size, decimator target and render
     * view size follow the requested format.
     */
    private void applyCaptureFormat(int width, int height, int framerate) {
        outputWidth = width;
        outputHeight = height;
        frameRate = framerate;
        frameDecimator.setTargetFrameRate(frameRate);
        initRenderView();
    }

    private void stopEffectThread() {
        if (effectHandler != null) {
            effectHandler.getLooper().quit();
            effectHandler = null;
        }
    }

    private void releaseTextureReader() {
        if (textureReader != null) {
            textureReader.release();
            textureReader = null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.dispose();
            camera = null;
        }
    }

    /**
     * Clears the loop flag and waits up to 3000 ms for the thread to end; the field is cleared
     * even if the join times out or is interrupted.
     */
    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            try {
                backgroundThread.running = false;
                backgroundThread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                LogUtil.instance().e(TAG, "stopBackgroundThread failed after 3s ", e);
            }
            backgroundThread = null;
            LogUtil.instance().i(TAG, "stopBackgroundThread");
        }
    }

    /**
     * The camera is disposed first so no new frames start while the effect, reader and effect
     * thread are torn down; the effect looper is quit last.
     */
    public final void release() {
        LogUtil.instance().i(TAG, "VideoManager release");
        releaseCamera();
        releaseEffect();
        stopBackgroundThread();
        videoCallback = null;
        renderView = null;
        frameDecimator = null;
        frameDecimator = null;
        listener = null;
        frameListener = null;
        releaseTextureReader();
        stopEffectThread();
    }

    /**
     * Stored even without an effect, so initEffect can apply it later.
     */
    public final synchronized void setFilterLevel(float level) {
        filterLevel = level;
        if (effect != null) {
            effect.setFilterLevel(level);
        }
    }

    /**
     * Stored even without an effect, so initEffect can apply it later.
     */
    public final synchronized void setBeautyLevel(int level) {
        beautyLevel = level;
        if (effect != null) {
            effect.setBeautyLevel(level);
        }
    }

    public final void startCapture(int width, int height, int fps) {
        if (camera != null) {
            applyCaptureFormat(width, height, fps);
            camera.startCapture(width, height, fps);
        }
    }

    /**
     * A null type is not stored but is still passed to an existing effect.
     */
    public final synchronized void setFilterType(VideoEffect.FilterType type) {
        if (type != null) {
            this.filterType = type;
        }
        if (effect != null) {
            effect.setFilterType(type);
        }
    }

    /**
     * view must be non-null, since setUseTexture is called on it directly.
     */
    public final void setRenderView(NeteaseView view) {
        LogUtil.instance().i(TAG, "setRenderView ");
        renderView = view;
        renderView.setUseTexture();
    }

    /**
     * Set by callers to request one snapshot; renderSnapshot clears it after reading the pixels.
     */
    public volatile boolean snapshotPending = false;

    /**
     * Loop thread that sleeps in sleepMillis steps until running is cleared.
     */
    public final class BackgroundThread extends Thread {

        public boolean running;

        public int sleepMillis;

        @Override
        public final void run() {
            while (running) {
                SystemClock.sleep(sleepMillis);
            }
        }
    }

    /**
     * The reader is created from the first frame's size even when no snapshot is pending. It is
     * re-initialized when the size changes.
     */
    public static void renderSnapshot(VideoManager manager, int texId, int texWidth, int texHeight, int rotation,
                                      int layout, boolean flipHorizontal) {
        TextureReader textureReader = manager.textureReader;
        if (textureReader == null) {
            manager.textureReader = new TextureReader();
            manager.textureReader.init(texWidth, texHeight);
        }
        if (manager.snapshotPending && manager.textureReader != null) {
            // Layout 90 uses the rotation argument. Layout 270 stays 270 except on a model name
            // containing "Nexus 6", which gets 90. Any other layout is used directly, so layout 0
            // gives 0 degrees.
            int degrees = layout;
            if (layout == 90) {
                degrees = rotation;
            } else if (layout == 270) {
                if (Build.MODEL.contains("Nexus 6")) {
                    degrees = 90;
                }
            }
            TextureReader reader = manager.textureReader;
            if (reader.width != texWidth || reader.height != texHeight) {
                reader.release();
                reader.init(texWidth, texHeight);
            }
            // Four RGBA bytes per pixel: a 1280x720 frame needs 3,686,400 bytes.
            if (reader.pixels == null) {
                reader.pixels = new byte[texWidth * texHeight * 4];
            }
            // draw the texture into the reader's framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, reader.frameBuffer);
            GLES20.glViewport(0, 0, texWidth, texHeight);
            GLES20.glUseProgram(reader.handles.get("program").intValue());
            ((Buffer) reader.vertexBuffer).position(0);
            int positionHandle = reader.handles.get("position").intValue();
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, reader.vertexBuffer);
            GLES20.glEnableVertexAttribArray(positionHandle);
            ((Buffer) reader.textureCoordBuffer).position(0);
            int textureCoordHandle = reader.handles.get("inputTextureCoordinate").intValue();
            GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, reader.textureCoordBuffer);
            GLES20.glEnableVertexAttribArray(textureCoordHandle);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
            GLES20.glUniform1i(reader.handles.get("inputImageTexture").intValue(), 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(textureCoordHandle);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // read the rendered pixels back
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, reader.frameBuffer);
            GLES20.glReadPixels(0, 0, texWidth, texHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                    ((Buffer) ByteBuffer.wrap(reader.pixels)).position(0));
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            byte[] pixels = reader.pixels;
            // Cleared before the Bitmap is built, so a failure below still ends this request.
            manager.snapshotPending = false;
            try {
                Bitmap bitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
                Matrix matrix = new Matrix();
                // preScale applies the mirror before the rotation.
                matrix.postRotate(degrees);
                // For a mirrored frame, a non-landscape configuration scales y by -1 and landscape
                // scales x by -1.
                if (flipHorizontal) {
                    //vertical
                    boolean front = (manager.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
                    if (front) {
                        //mirror vertical
                        matrix.preScale(1f, -1f);
                    } else {
                        //mirror
                        matrix.preScale(-1f, 1f);
                    }
                }
                // The transformed Bitmap is filtered and handed to the listener on the
                // frame-processing thread.
                Bitmap snapshot = Bitmap.createBitmap(bitmap, 0, 0, texWidth, texHeight, matrix, true);

                if (manager.listener != null) {
                    manager.listener.onCameraCapture(snapshot);
                }
            } catch (Exception e) {
                LogUtil.instance().e(manager.TAG, "error", e);
            }
        }
    }

    /**
     * Here the camera switches format before the local fields are updated, the reverse of the
     * order in startCapture.
     */
    public final void changeCaptureFormat(int width, int height, int framerate) {
        if (camera != null) {
            LogUtil.instance().w(TAG, "changeCaptureFormat width: " + width + " height: " + height + " framerate: " + framerate);
            camera.changeCaptureFormat(width, height, framerate);
            applyCaptureFormat(width, height, framerate);
        }
    }
}
