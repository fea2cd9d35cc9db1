/*
 * Captures video frames from an Android device camera through the legacy android.hardware.Camera
 * API. Each frame goes to a CapturerObserver either as a SurfaceTexture (texture mode) or as a
 * byte array from a pool of preview callback buffers. initialize must come first: it stores the
 * context and observer, creates the SurfaceTexture and starts a dedicated HandlerThread.
 * startCapture, changeCaptureFormat, switchCamera and stopCapture post work to that thread, which
 * opens, configures and releases the camera, and tasks are posted only while mIsCameraRunning is
 * true, tagged with this object so a full stop can drop pending ones. Zoom, exposure, flash and
 * area focus act directly on the caller's thread through Camera.Parameters.
 */
package com.netease.vcloud.video.capture.impl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.netease.vcloud.video.AbstractLog;
import com.netease.vcloud.video.capture.CameraHelper;
import com.netease.vcloud.video.capture.CameraVideoCapturer;
import com.netease.vcloud.video.capture.CaptureConfig;
import com.netease.vcloud.video.effect.vcloud.core.Size;
import com.netease.vcloud.video.capture.CapturerObserver;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Android视频采集接口Camera1实现
 */
public class Camera1Capturer implements CameraVideoCapturer, Camera.PreviewCallback, SurfaceTexture.OnFrameAvailableListener {
    public static final String TAG = "Camera1Capturer";
    /**
     * With a value of 1, the first Camera.open failure raises mOpenCameraAttempts to 1, which is
     * not below 1, so startCaptureOnCameraThread rethrows instead of scheduling a retry after
     * OPEN_CAMERA_DELAY_MS.
     */
    public static final int MAX_OPEN_CAMERA_ATTEMPTS = 1;
    public static final int OPEN_CAMERA_DELAY_MS = 500;// 延迟打开摄像头
    public CaptureConfig mCaptureConfig; // 采集配置
    public Context mApplicationContext; // 应用上下文
    public SurfaceTexture mSurfaceTexture; // 摄像头预览texture
    /**
     * Set true by startCapture and cleared by stopCaptureOnCameraThread(true) or a failed post;
     * maybePostDelayedOnCameraThread refuses to post while it is false, and camera-thread tasks
     * return early when they see it false.
     */
    public final AtomicBoolean mIsCameraRunning = new AtomicBoolean(); // 采集线程是否运行的原子保护
    /**
     * Created in initialize; while it is null, checkIsOnCameraThread only logs and every post
     * attempt returns false.
     */
    public volatile Handler mCameraThreadHandler; // 采集线程的Handler
    /**
     * Reset before each open, so the events handler gets onFirstFrameAvailable once per opened
     * camera, including after a switch.
     */
    public boolean mFirstFrameReported; // 首帧是否已回调
    /**
     * Together with its lock, keeps at most one switchCamera task queued or running; cleared when
     * that task finishes or fails to post.
     */
    public volatile boolean mPendingCameraSwitch; // 切换等待标记
    public final Object mPendingCameraSwitchLock = new Object(); // 摄像头切换锁
    /**
     * Passed to Camera.open and Camera.getCameraInfo as the camera index;
     * switchCameraOnCameraThread advances it modulo the camera count, e.g. with 2 cameras index 1
     * becomes 0.
     */
    public int mCameraId; // 当前采集摄像头id
    public Camera.CameraInfo mCameraInfo; // 当前采集摄像头信息
    public final Object mCameraIdLock = new Object(); //当前采集摄像头锁，用于操作mCameraId，mCameraInfo
    public final boolean mIsCapturingToTexture; //采集数据格式为texture还是byte[]
    public CapturerObserver mCaptureObserver = null; // 采集观察者，采集导出数据
    /**
     * Read only when preview is configured in byte-array mode, so a new value set through
     * setCallbackBufferNum takes effect at the next start or format change.
     */
    public int NUMBER_OF_CAPTURE_BUFFERS = 3; // 当前采集的buffers
    /**
     * Maps each array handed to the camera back to its ByteBuffer; byte[] keys use identity
     * hashing, so onPreviewFrame can drop frames delivered in arrays that are not from the current
     * pool.
     */
    public final Map<byte[], ByteBuffer> mQueuedBuffers = new HashMap<>(); // buffers列表
    public final CameraEventsHandler mEventsHandler; // 处理打开关闭回调
    /**
     * Passed to the SurfaceTexture constructor and reported with every frame as the texture id.
     */
    public int mSurfaceTextureId = 10; // 采集使用的OES texture id
    public SurfaceView mPreviewDisplay; //使用view或surfaceView预览
    public Camera mCamera; // 当前采集摄像头
    public int mRequestedWidth; //请求宽
    public int mRequestedHeight; //请求高
    public int mRequestedFrameRate; //请求帧率
    public boolean mIsNeededAutoFocus = false; // 是否需要自动对焦
    public Camera.AutoFocusCallback mAutoFocusCallBack;
    public AreaFocus mAreaFocus; // 区域聚焦
    /**
     * When true, startPreviewOnCameraThread picks the preview size through
     * getClosestSupportedSizeRatio instead of getClosestSupportedSize.
     */
    public boolean mRatio = false; // 按长宽比选择预览分辨率
    /**
     * Derived from device rotation and sensor orientation, applied with setDisplayOrientation and
     * passed to the observer with each frame.
     */
    public int mDisplayOrientation; // UI显示角度
    /**
     * Cached by getMaxZoom and setZoom; stays 0 until an open camera reporting zoom support is
     * queried.
     */
    public int mMaxZoomValue = 0; // 最大变焦值
    public int mZoomValue = 0; // 当前变焦值
    /**
     * Reset to 0 by the task that startCapture posts; counts Camera.open failures within one start
     * request.
     */
    public int mOpenCameraAttempts; // 当前打开摄像头的次数
    /**
     * stopCapture waits this long for the camera thread to release the camera before reporting a
     * timeout.
     */
    public static final int CAMERA_STOP_TIMEOUT_MS = 3000; // 摄像头关闭的超时时间

    /**
     * 摄像头打开报错回调
     */
    public final Camera.ErrorCallback mCameraErrorCallback = new Camera.ErrorCallback() {
        @Override
        public void onError(int error, Camera camera) {
            String errorMessage;
            // Server death gets a fixed message; any other error code is included as its number.
            if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
                errorMessage = "Camera server died!";
            } else {
                errorMessage = "Camera error: " + error;
            }
            AbstractLog.e(TAG, errorMessage);
            if (mEventsHandler != null) {
                mEventsHandler.onCameraError(errorMessage);
            }
        }
    };


    /**
     * @param isFrontFacing    是否前置摄像头
     * @param eventsHandler    打开关闭事件处理器
     * @param textureFrameCapture   采集数据格式
     */
    public Camera1Capturer(boolean isFrontFacing, CameraEventsHandler eventsHandler, boolean textureFrameCapture) {
        // Construction fails at once when the device reports no cameras at all.
        if (Camera1Helper.getCameraCount() == 0) {
            throw new RuntimeException("No cameras available");
        }

        // 当前采集摄像头id
        if (isFrontFacing) {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        this.mEventsHandler = eventsHandler;
        // Fixed for the object's lifetime; decides between the SurfaceTexture frame listener and
        // preview callback buffers as the frame source.
        this.mIsCapturingToTexture = textureFrameCapture;
        AbstractLog.i(TAG, "Camera1Capturer isCapturingToTexture : " + mIsCapturingToTexture);
    }

    /**
     * 检查是否是采集线程
     * @throws IllegalStateException 不是采集线程执行异常
     */
    private void checkIsOnCameraThread() {
        // Without a handler the check only logs, so calls made before initialize are not rejected
        // here.
        if (mCameraThreadHandler == null) {
            AbstractLog.e(TAG, "Camera is not initialized - can't check thread.");
        } else if (Thread.currentThread() != mCameraThreadHandler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong thread");
        }
    }

    /**
     * 设置聚焦，空实现
     */
    @Override
    public void setFocus() {
    }

    /**
     * 设置是否自动聚焦，空实现
     * @param autoFocus true 自动聚焦 其他 手动聚焦
     */
    @Override
    public void setAutoFocus(boolean autoFocus) {
    }

    /**
     * 全屏聚焦
     */
    private void fullScreenFocus() {
        // Runs only while capturing; autoFocus is triggered only when the device lists
        // FOCUS_MODE_AUTO, and a failure reading parameters leaves focusModes null so nothing is
        // triggered.
        if (!mIsCameraRunning.get()) {
            AbstractLog.e(TAG, "fullScreenFocus: Camera is stopped");
            return;
        }
        List<String> focusModes = null;
        try {
            if (mCamera != null) {
                focusModes = mCamera.getParameters().getSupportedFocusModes();
            }
        } catch (Exception e) {
            AbstractLog.w(TAG, "Set Camera fullScreenFocus fail", e);
            e.printStackTrace();
        }
        if (mCamera != null && focusModes != null) {
            try {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    mCamera.autoFocus(mAutoFocusCallBack);
                }
            } catch (Exception hex) {
                AbstractLog.w(TAG, "Set Camera fullScreenFocus fail", hex);
            }
        }
    }

    /**
     * 修改分辨率，不是实时的
     * @param width  采集期望宽
     * @param height 采集期望高
     * @param framerate 采集期望帧率
     */
    @Override
    public void changeCaptureFormat(final int width, final int height, final int framerate) { // 修改分辨率，不实时
        // The boolean result is not checked, so when capture is stopped the request is silently
        // dropped; on the camera thread startPreviewOnCameraThread skips any change that resolves
        // to the current config.
        maybePostOnCameraThread(new Runnable() {
            @Override
            public void run() {
                startPreviewOnCameraThread(width, height, framerate);
            }
        });
    }

    /**
     * @return 返回设备转向信息
     */
    private int getDeviceOrientation() {
        // Maps display rotation constants to degrees; any unlisted value falls back to 0.
        WindowManager wm = (WindowManager) mApplicationContext.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    /**
     * @param rotation 当前UI界面旋转角度
     * @param info 当前采集摄像头配置信息
     * @return 将摄像头的角度，转变为正常显示的UI界面逻辑角度
     */
    private int getCameraDisplayOrientation(int rotation, Camera.CameraInfo info) {
        // Front camera preview is mirrored, so the combined angle is negated: sensor 270 with
        // rotation 0 gives (270+0)%360=270, then 360-270=90; the final %360 turns an inner result
        // of 0 into 0 instead of 360.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + rotation) % 360) % 360;
        } else {
            // Back camera subtracts the device rotation, adding 360 to keep it non-negative, e.g.
            // sensor 90 with rotation 180 gives (90-180+360)%360=270.
            return (info.orientation - rotation + 360) % 360;
        }
    }

    /**
     * 释放不用的texture
     */
    private void releaseSurfaceTexture() {
        // Nulling the field makes a second call a no-op.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
            AbstractLog.i(TAG, "releaseSurfaceTexture done");
        }
    }

    /**
     * @param parameters 采集参数
     * 设置聚集参数、闪光灯、白平衡等
     */
    private void setAdvancedCameraParameters(Camera.Parameters parameters) {
        // Each mode is written only if the device lists it, and a null list skips that setting;
        // changes go into the passed Parameters only and take effect when the caller calls
        // setParameters.
        List<String> flashModes = parameters.getSupportedFlashModes();     //闪光灯
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            AbstractLog.i(TAG, "set flash mode off");
        }

        List<String> whiteBalanceModes = parameters.getSupportedWhiteBalance(); //白平衡
        if (whiteBalanceModes != null && whiteBalanceModes.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            AbstractLog.i(TAG, "set white balance auto");
        }

        List<String> focusModes = parameters.getSupportedFocusModes(); //聚焦模式
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            AbstractLog.i(TAG, "set focus mode continuous-video");
        }

        List<String> antiBandingModes = parameters.getSupportedAntibanding(); //抑制条纹
        if (antiBandingModes != null && antiBandingModes.contains(Camera.Parameters.ANTIBANDING_AUTO)) {
            parameters.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
            AbstractLog.i(TAG, "set anti banding auto");
        }

        // Stabilization is enabled whenever the device reports support, with no list to check.
        if (parameters.isVideoStabilizationSupported()) { //稳定模式避免画面抖动模糊
            parameters.setVideoStabilization(true);
            AbstractLog.i(TAG, "set video stabilization true");
        }
    }

    /**
     * @param width 采集宽
     * @param height 采集高
     * @param framerate 采集帧率
     *  开始采集监测，弹出异常直接stop采集，将错误回调给使用层，如果打开失败，尝试重新打开视频
     */
    private void startCaptureOnCameraThread(final int width, final int height, final int framerate) {
        // Reached from the task startCapture posts, from a delayed retry of itself, and from
        // switchCameraOnCameraThread after a partial stop.
        checkIsOnCameraThread();
        if (!mIsCameraRunning.get()) {
            AbstractLog.e(TAG, "startCaptureOnCameraThread: Camera is stopped");
            return;
        }

        // A non-null camera means one is already open; this keeps a second start task from opening
        // another device.
        if (mCamera != null) {
            AbstractLog.e(TAG, "startCaptureOnCameraThread: Camera has already been started.");
            return;
        }

        mFirstFrameReported = false;

        try {
            try {
                // Holding mCameraIdLock across open and getCameraInfo keeps mCameraId from
                // changing in between, so mCameraInfo describes the device that was opened.
                synchronized (mCameraIdLock) {
                    AbstractLog.i(TAG, "Opening camera " + mCameraId);
                    if (mEventsHandler != null) {
                        mEventsHandler.onCameraOpening(mCameraId);
                    }
                    mCamera = Camera.open(mCameraId);
                    // An area-focus helper left over from the previous camera (as after a switch)
                    // is pointed at the newly opened one.
                    if (mAreaFocus != null) {
                        mAreaFocus.setCamera(mCamera);
                    }

                    mCameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(mCameraId, mCameraInfo);
                }
            } catch (RuntimeException e) {
                // The retry path posts the same start after the delay and returns without
                // reporting anything; the retry is tagged with this and is removed by
                // stopCaptureOnCameraThread(true).
                mOpenCameraAttempts++;
                if (mOpenCameraAttempts < MAX_OPEN_CAMERA_ATTEMPTS) {
                    AbstractLog.e(TAG, "Camera.open failed, retrying " + e.getMessage());
                    maybePostDelayedOnCameraThread(OPEN_CAMERA_DELAY_MS, new Runnable() {
                        @Override
                        public void run() {
                            startCaptureOnCameraThread(width, height, framerate);
                        }
                    });
                    return;
                }

                // A rethrown open failure lands in the outer catch below, which stops and reports
                // failure.
                throw e;
            }

            // A SurfaceView given to initialize takes priority; otherwise the camera renders into
            // the SurfaceTexture, which is also the frame source in texture mode.
            if (mPreviewDisplay != null) {
                mCamera.setPreviewDisplay(mPreviewDisplay.getHolder());
                AbstractLog.i(TAG, "use display preview");
            } else {
                mCamera.setPreviewTexture(mSurfaceTexture);
                AbstractLog.i(TAG, "set surfaceTexture preview");
            }

            mCamera.setErrorCallback(mCameraErrorCallback);
            // Preview is configured before onCapturerStarted(true), so the observer hears of the
            // start only after the first configuration attempt.
            startPreviewOnCameraThread(width, height, framerate);
            mCaptureObserver.onCapturerStarted(true);
            if (mIsCapturingToTexture) {
                // Re-registers the frame listener that initialize already set in texture mode.
                mSurfaceTexture.setOnFrameAvailableListener(this);
            }
        } catch (IOException | RuntimeException e) {
            AbstractLog.e(TAG, "startCapture failed " + e.getMessage());
            // Releases any partly opened camera, clears the running flag and pending tasks, then
            // reports failure, so a later startCapture can begin again.
            stopCaptureOnCameraThread(true);
            mCaptureObserver.onCapturerStarted(false);
            if (mEventsHandler != null) {
                mEventsHandler.onCameraError("Camera can not be started.");
            }
        }
    }

    /**
     * @param width 采集宽
     * @param height 采集高
     * @param framerate 采集帧率
     * 预览设置
     */
    private void startPreviewOnCameraThread(int width, int height, int framerate) {
        // Also reached from changeCaptureFormat; does nothing unless capture is running and a
        // camera is open.
        checkIsOnCameraThread();
        if (!mIsCameraRunning.get() || mCamera == null) {
            AbstractLog.e(TAG, "startPreviewOnCameraThread: Camera is stopped");
            return;
        }

        AbstractLog.i(TAG, "startPreviewOnCameraThread requested: " + width + "x" + height + "@" + framerate);
        // Stored so switchCameraOnCameraThread can reopen the other camera with the same request.
        this.mRequestedWidth = width;
        this.mRequestedHeight = height;
        this.mRequestedFrameRate = framerate;

        Camera.Parameters parameters = mCamera.getParameters();

        // 获取相机支持的帧率范围均转为custom类
        List<CaptureConfig.FrameRateRange> supportedFps = Camera1Helper.toCustomFrameRateRange(parameters.getSupportedPreviewFpsRange());
        AbstractLog.i(TAG, "Supported fps ranges: " + supportedFps);

        // 去掉最大帧率小于请求帧率的帧率范围
        List<CaptureConfig.FrameRateRange> mTmpFps = new ArrayList<>();
        // Ranges are in units of fps*1000: for a request of 30, a range like [15000,20000] is
        // dropped because 20000 < 30000; if every range is dropped, the full list is kept so the
        // helper still has choices.
        for (int i = 0; i < supportedFps.size(); ++i) {
            if (supportedFps.get(i).max >= framerate * 1000) {
                mTmpFps.add(supportedFps.get(i));
            }
        }
        supportedFps = mTmpFps.isEmpty() ? supportedFps : mTmpFps;

        AbstractLog.i(TAG, "Available fps ranges: " + supportedFps);
        final CaptureConfig.FrameRateRange fpsRange = CameraHelper.getClosestSupportedFramerateRange(supportedFps, framerate);
        AbstractLog.i(TAG, "choose fps ranges: " + fpsRange);

        // 最佳匹配期望分辨率
        Size previewSize = CameraHelper.getClosestSupportedSize(Camera1Helper.toCustomSize(parameters.getSupportedPreviewSizes()), width, height);
        if (mRatio) {
            previewSize = CameraHelper.getClosestSupportedSizeRatio(Camera1Helper.toCustomSize(parameters.getSupportedPreviewSizes()), width, height);
        }

        // Comparing with the current config skips restarting preview when a new request resolves
        // to the same chosen size and fps range as before.
        final CaptureConfig newCaptureConfig = new CaptureConfig(previewSize.getWidth(), previewSize.getHeight(), fpsRange);
        // 如果配置相同则不需重设
        if (newCaptureConfig.equals(mCaptureConfig)) {
            return;
        }

        setAdvancedCameraParameters(parameters); // 设置高级配置
        // A chosen max of 0 or less leaves the device's default fps range untouched.
        if (fpsRange.max > 0) { //设置相机镜整个预览帧率
            parameters.setPreviewFpsRange(fpsRange.min, fpsRange.max);
        }
        parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight()); // 设置相机预览宽高
        // The preview format matters only for byte-array delivery; texture mode keeps the device
        // default.
        if (!mIsCapturingToTexture) {
            parameters.setPreviewFormat(newCaptureConfig.imageFormat()); // 设置相机预览格式
        }

        // The picture size is chosen by the same closest-size rule as the preview size.
        Size pictureSize = CameraHelper.getClosestSupportedSize(Camera1Helper.toCustomSize(parameters.getSupportedPictureSizes()), width, height);
        parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());

        // A non-null config means preview is already running from an earlier call, so it is
        // stopped and the buffer callback detached before new parameters apply; after
        // stopCaptureOnCameraThread the config is null and this is skipped.
        if (mCaptureConfig != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallbackWithBuffer(null);
        }
        AbstractLog.i(TAG, "Start capturing: " + newCaptureConfig);
        mCaptureConfig = newCaptureConfig;

        mCamera.setParameters(parameters); // 设置采集配置

        // 设置采集所在角度
        int deviceOrientation = getDeviceOrientation();
        mDisplayOrientation = getCameraDisplayOrientation(deviceOrientation, mCameraInfo);
        AbstractLog.i(TAG, "Camera orientation: " + mCameraInfo.orientation
                + " .Device orientation: " + deviceOrientation
                + " setDisplayOrientation: " + mDisplayOrientation);
        mCamera.setDisplayOrientation(mDisplayOrientation);

        // 设置每次回调的put位置（ByteBuffer或Texture）
        if (!mIsCapturingToTexture) {
            // A fresh pool sized for the new config replaces the old one, each of
            // NUMBER_OF_CAPTURE_BUFFERS arrays is queued to the camera, and arrays from the old
            // pool no longer match in onPreviewFrame.
            mQueuedBuffers.clear();
            final int frameSize = newCaptureConfig.frameSize();
            for (int i = 0; i < NUMBER_OF_CAPTURE_BUFFERS; ++i) {
                final ByteBuffer buffer = ByteBuffer.allocateDirect(frameSize);
                mQueuedBuffers.put(buffer.array(), buffer);
                mCamera.addCallbackBuffer(buffer.array());
            }
            // With buffer callbacks the camera fills only arrays queued through addCallbackBuffer,
            // and onPreviewFrame requeues each one after the observer returns.
            mCamera.setPreviewCallbackWithBuffer(this);
        }

        mCamera.startPreview(); // 开启采集
        onSensorResume();
        AbstractLog.i(TAG, "Start capturing done");
    }

    /**
     * @param stopRunning 是否设置停止标记
     * 停止采集相关
     */
    private void stopCaptureOnCameraThread(boolean stopRunning) {
        checkIsOnCameraThread();
        AbstractLog.i(TAG, "stopCaptureOnCameraThread");
        // Only a full stop clears the running flag and removes pending tasks posted with this as
        // token, including open retries; a switch passes false so the thread keeps accepting work.
        if (stopRunning) {
            mIsCameraRunning.set(false);
            mCameraThreadHandler.removeCallbacksAndMessages(this);
        }

        // Stop capturing and free up resources.
        AbstractLog.i(TAG, "Stop preview.");
        // Errors while stopping preview are only logged, so the release steps below still run.
        if (mCamera != null) {
            try {
                onSensorStop();
                mCamera.stopPreview();
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.setPreviewTexture(null);
            } catch (Exception e) {
                AbstractLog.e(TAG, "stopPreview failed " + e.getMessage());
            }
        }
        mQueuedBuffers.clear();
        // Clearing the config forces the next startPreviewOnCameraThread to reconfigure and
        // restart preview in full.
        mCaptureConfig = null;
        AbstractLog.i(TAG, "Release camera.");
        // The area-focus helper is tied to the camera being released and is dropped; setFocusArea
        // creates a new one on demand.
        if (mAreaFocus != null) {
            mAreaFocus.destory();
            mAreaFocus = null;
        }
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        // onCameraClosed fires on both a full stop and a switch.
        if (mEventsHandler != null) {
            mEventsHandler.onCameraClosed();
        }
        AbstractLog.i(TAG, "stopCaptureOnCameraThread done");
    }

    /**
     * 传感器开启
     */
    private void onSensorResume() {

    }

    /**
     * 传感器停止
     */
    private void onSensorStop() {

    }

    /**
     * 采集线程运行 切换摄像头,逻辑上先停止发送切换摄像头，再启动采集
     */
    private void switchCameraOnCameraThread() {
        checkIsOnCameraThread();
        if (!mIsCameraRunning.get()) {
            AbstractLog.e(TAG, "switchCameraOnCameraThread: Camera is stopped");
            return;
        }
        AbstractLog.i(TAG, "switchCameraOnCameraThread");
        // Closes the current camera without clearing the running flag, so the start below and
        // later posts still proceed.
        stopCaptureOnCameraThread(false); //停止发送
        synchronized (mCameraIdLock) {
            // Cycles through every camera index, e.g. with 2 cameras index 1 wraps back to 0.
            mCameraId = (mCameraId + 1) % Camera.getNumberOfCameras();
        }
        // Reopens with the last requested size and rate; a failure goes through the normal
        // start-failure path, which clears the running flag.
        startCaptureOnCameraThread(mRequestedWidth, mRequestedHeight, mRequestedFrameRate); //启动
        AbstractLog.i(TAG, "switchCameraOnCameraThread done");
    }

    /**
     * @return 初始化标记
     */
    private boolean isInitialized() {
        // Both are set together by initialize; the same check rejects a second initialize.
        return mApplicationContext != null && mCaptureObserver != null;
    }

    /**
     * @return 是否已投递到采集线程
     */
    private boolean maybePostOnCameraThread(Runnable runnable) {
        return maybePostDelayedOnCameraThread(0 /* delayMs */, runnable);
    }

    /** 保证在采集线程中进行
     * @param delayMs 延迟执行时间
     */
    private boolean maybePostDelayedOnCameraThread(int delayMs, Runnable runnable) {
        // Returns false when there is no handler, capture is not running, or the looper is
        // quitting; using this as the token lets removeCallbacksAndMessages(this) cancel these
        // tasks, and uptime plus delay behaves like postDelayed.
        return mCameraThreadHandler != null && mIsCameraRunning.get()
                && mCameraThreadHandler.postAtTime(runnable, this, SystemClock.uptimeMillis() + delayMs);
    }

    /**
     * 初始化信息
     * @param applicationContext 应用上下文
     * @param capturerObserver 采集观察者
     * @param renderView 默认渲染预览
     */
    @Override
    public void initialize(Context applicationContext, CapturerObserver capturerObserver, SurfaceView renderView) {
        AbstractLog.i(TAG, "initialize");
        if (applicationContext == null) {
            throw new IllegalArgumentException("applicationContext not set.");
        }
        if (capturerObserver == null) {
            throw new IllegalArgumentException("frameObserver not set.");
        }
        if (isInitialized()) {
            throw new IllegalStateException("Already initialized");
        }

        mApplicationContext = applicationContext;
        mCaptureObserver = capturerObserver;
        // Created here so it exists before startCapture checks it; released in dispose.
        mSurfaceTexture = new SurfaceTexture(getExternalOESTextureID());
        if (mIsCapturingToTexture) {
            mSurfaceTexture.setOnFrameAvailableListener(this);
        }

        mPreviewDisplay = renderView;
        // Dedicated looper thread on which all camera work runs; dispose ends it by quitting the
        // looper.
        final HandlerThread thread = new HandlerThread("Camera1CaptureThread");
        thread.start();
        mCameraThreadHandler = new Handler(thread.getLooper());

        // Used by fullScreenFocus; a failed focus is only logged.
        mAutoFocusCallBack = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (!success) AbstractLog.w(TAG, "Camera focusCallBack success false");
            }
        };

    }

    /**
     * 配置改变，设备翻转相关
     */
    @Override
    public void onConfigurationChanged() {
        // Updates mDisplayOrientation, which later frames carry to the observer; before the first
        // open mCameraInfo is null and the resulting exception is logged by the catch.
        try {
            int deviceOrientation = getDeviceOrientation();
            mDisplayOrientation = getCameraDisplayOrientation(deviceOrientation, mCameraInfo);
            AbstractLog.i(TAG, "onConfigurationChanged Camera orientation: " + mCameraInfo.orientation
                    + " .Device orientation: " + deviceOrientation
                    + " setDisplayOrientation: " + mDisplayOrientation);
        } catch (Exception e) {
            AbstractLog.w(TAG, "onConfigurationChanged failed", e);
        }
    }

    /**
     * 摄像头buffer可以用时，异步线程回调
     * @param surfaceTexture 摄像头padding的texture
     */
    @Override
    public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        // SurfaceTexture may call this on any thread; once the camera thread has ended, as after
        // dispose, the frame is dropped.
        if (mCameraThreadHandler == null || mCameraThreadHandler.getLooper() == null ||!mCameraThreadHandler.getLooper().getThread().isAlive()) {
            AbstractLog.w(TAG, "onTextureFrameAvailable: Camera is stopped and mCameraThreadHandler exit");
            return;
        }

        // Work moves to the camera thread so observer calls and reads of camera fields happen
        // there.
        mCameraThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsCameraRunning.get()) {
                    AbstractLog.e(TAG, "onTextureFrameAvailable: Camera is stopped");
                    //保证camera能完全停止
                    try {
                        // After a stop the pending frame is still consumed with updateTexImage so
                        // the camera can finish stopping; any error is ignored.
                        surfaceTexture.updateTexImage();
                    } catch (Exception e) {
                    }
                    return;
                }

                if (mEventsHandler != null && !mFirstFrameReported) {
                    mEventsHandler.onFirstFrameAvailable();
                    mFirstFrameReported = true;
                }
                // Width and height come from the current config, and the timestamp is
                // elapsedRealtime at delivery rather than a camera timestamp.
                mCaptureObserver.onTextureFrameCaptured(
                        mSurfaceTextureId,
                        surfaceTexture,
                        mCaptureConfig.width,
                        mCaptureConfig.height,
                        mCameraInfo.orientation,
                        mDisplayOrientation,
                        Camera1Helper.isFrontFacing(mCameraInfo),
                        SystemClock.elapsedRealtime());
            }
        });
    }

    /**
     * 摄像头buffer可以用时，采集线程回调
     * @param frameData 摄像头padding的bytebuffer数组
     * @param camera 当前摄像头
     */
    @Override
    public void onPreviewFrame(byte[] frameData, Camera camera) {
        // Camera callbacks arrive on the looper of the thread that opened the camera, which here
        // is the camera thread.
        checkIsOnCameraThread();
        if (!mIsCameraRunning.get()) {
            AbstractLog.e(TAG, "onPreviewFrame: Camera is stopped");
            return;
        }

        // Arrays from a replaced pool are ignored and never requeued, which is why each
        // reconfiguration queues a fresh set.
        final ByteBuffer buffer = mQueuedBuffers.get(frameData);
        if (buffer == null) {
            AbstractLog.w(TAG, "onPreviewFrame: data is not in queuedBuffer");
            return;
        }
        if (mCamera != camera) {
            throw new RuntimeException("Unexpected camera in callback!");
        }

        if (mEventsHandler != null && !mFirstFrameReported) {
            mEventsHandler.onFirstFrameAvailable();
            mFirstFrameReported = true;
        }
        mCaptureObserver.onByteBufferFrameCaptured(mSurfaceTextureId, frameData, mCaptureConfig, mCameraInfo.orientation, mDisplayOrientation, Camera1Helper.isFrontFacing(mCameraInfo), SystemClock.elapsedRealtime());
        // Requeuing hands the array back to the camera, so its contents may be overwritten by
        // later frames once the observer has returned.
        camera.addCallbackBuffer(frameData);
    }

    /**
     * @return 返回摄像头渲染texture
     */
    @Override
    public SurfaceTexture getCameraTexture() {
        return mSurfaceTexture;
    }

    /**
     * @return 返回该类代表的摄像头OES texture id，被摄像头渲染目标地址
     */
    private int getExternalOESTextureID() {
        return mSurfaceTextureId;
    }

    /**
     * 想给回调拍多少个buffer备用
     * @param num 备用的帧数
     */
    @Override
    public void setCallbackBufferNum(int num) {
        // Takes effect at the next preview configuration, e.g. a value of 0 would queue no arrays
        // and no byte-array frames would arrive.
        NUMBER_OF_CAPTURE_BUFFERS = num;
    }

    /**
     * @param width 采集期望宽
     * @param height 采集期望高
     * @param framerate 采集期望帧率
     */
    @Override
    public void startCapture(final int width, final int height, final int framerate) {
        AbstractLog.i(TAG, "startCapture requested: " + width + "x" + height + "@" + framerate);
        // initialize must have succeeded before any start.
        if (!isInitialized()) {
            throw new IllegalStateException("startCapture called in uninitialized state");
        }
        if (mSurfaceTexture == null) {
            mCaptureObserver.onCapturerStarted(false);
            if (mEventsHandler != null) {
                mEventsHandler.onCameraError("No SurfaceTexture created.");
            }
            return;
        }
        // getAndSet checks and sets the flag in one step, so concurrent start calls post only one
        // task.
        if (mIsCameraRunning.getAndSet(true)) {
            AbstractLog.e(TAG, "Camera has already been started.");
            return;
        }

        final boolean isPosted = maybePostOnCameraThread(new Runnable() {
            @Override
            public void run() {
                // The open-attempt count starts from zero for each start request.
                mOpenCameraAttempts = 0;
                startCaptureOnCameraThread(width, height, framerate);
            }
        });
        // Since the flag was just set, posting fails only with no handler or a quitting looper;
        // the flag is rolled back so another start can be tried.
        if (!isPosted) {
            mCaptureObserver.onCapturerStarted(false);
            if (mEventsHandler != null) {
                mEventsHandler.onCameraError("Could not post task to camera thread.");
            }
            mIsCameraRunning.set(false);
        }
    }

    /**
     * 停止采集
     */
    @Override
    public void stopCapture() throws InterruptedException {
        AbstractLog.i(TAG, "stopCapture");
        // The latch blocks the caller until the camera thread has released the camera or the
        // timeout passes.
        final CountDownLatch barrier = new CountDownLatch(1);
        final boolean isPosted = maybePostOnCameraThread(new Runnable() {
            @Override
            public void run() {
                stopCaptureOnCameraThread(true /* stopRunning */);
                barrier.countDown();
            }
        });
        // Not posted means capture is not running or no handler exists; the method returns without
        // notifying the observer.
        if (!isPosted) {
            AbstractLog.e(TAG, "Calling stopCapture() for already stopped camera.");
            return;
        }

        boolean didTimeout = !barrier.await(CAMERA_STOP_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        if (didTimeout) {
            AbstractLog.e(TAG, "Camera stop timeout");
            // On timeout the camera thread's stack is logged to show where it is stuck;
            // onCapturerStopped is called whether or not the wait timed out.
            printStackTrace();
            if (mEventsHandler != null) {
                mEventsHandler.onCameraError("Camera stop timeout");
            }
        }
        mCaptureObserver.onCapturerStopped();
        AbstractLog.i(TAG, "stopCapture done");
    }

    /** 退出采集线程、释放texture
     *
     */
    @Override
    public void dispose() {
        // Quitting the looper discards tasks still queued, and onFrameAvailable checks whether the
        // thread is alive to drop later frames.
        mAutoFocusCallBack = null;
        mCameraThreadHandler.getLooper().quit();
        releaseSurfaceTexture();
        AbstractLog.i(TAG, "dispose");
    }

    /**
     * Logs every stack frame of the camera thread; called from stopCapture when the wait times
     * out.
     */
    private void printStackTrace() {
        Thread cameraThread = null;
        if (mCameraThreadHandler != null) {
            cameraThread = mCameraThreadHandler.getLooper().getThread();
        }
        if (cameraThread != null) {
            final StackTraceElement[] cameraStackTrace = cameraThread.getStackTrace();
            if (cameraStackTrace.length > 0) {
                AbstractLog.i(TAG, "Camera1Capturer stacks trace:");
                for (StackTraceElement traceElem : cameraStackTrace) {
                    AbstractLog.i(TAG, traceElem.toString());
                }
            }
        }
    }

    /**
     * @param switchEventsHandler 切换时间回调
     * 切换前后摄像头
     */
    @Override
    public void switchCamera(final CameraSwitchHandler switchEventsHandler) {
        // Switching needs at least two cameras; otherwise the handler gets an error and nothing is
        // posted.
        if (Camera1Helper.getCameraCount() < 2) {
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError("No camera to switch to.");
            }
            return;
        }

        synchronized (mPendingCameraSwitchLock) {
            if (mPendingCameraSwitch) {
                AbstractLog.e(TAG, "Ignoring camera switch request.");
                if (switchEventsHandler != null) {
                    switchEventsHandler.onCameraSwitchError("Pending camera switch already in progress.");
                }
                return;
            }
            // Set under the lock before posting, so a second request arriving before the task runs
            // is rejected.
            mPendingCameraSwitch = true;
        }

        final boolean isPosted = maybePostOnCameraThread(new Runnable() {
            @Override
            public void run() {
                switchCameraOnCameraThread();
                // setFocus has an empty body here, so a switch only reopens the camera.
                setFocus();

                // Cleared before the done callback, so the handler may request another switch from
                // inside it.
                synchronized (mPendingCameraSwitchLock) {
                    mPendingCameraSwitch = false;
                }
                if (switchEventsHandler != null) {
                    // Facing is read from mCameraInfo as refreshed by the reopen.
                    switchEventsHandler.onCameraSwitchDone(Camera1Helper.isFrontFacing(mCameraInfo));
                }
            }
        });

        // A failed post undoes the pending flag so later switch requests are not blocked.
        if (!isPosted) {
            synchronized (mPendingCameraSwitchLock) {
                mPendingCameraSwitch = false;
            }
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError("Camera is stopped.");
            }
        }
    }

    /**
     * @return 返回摄像头最大变焦值
     */
    @Override
    public int getMaxZoom() {
        // Both zoom branches read getMaxZoom; with no camera, no zoom support or an error, the
        // last cached value is returned, 0 at first.
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                if (parameters.isZoomSupported() && parameters.isSmoothZoomSupported()) {
                    mMaxZoomValue = parameters.getMaxZoom();
                } else if (parameters.isZoomSupported()) {
                    mMaxZoomValue = parameters.getMaxZoom();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMaxZoomValue;
    }

    /**
     * @param value 设置变焦值
     */
    @Override
    public void setZoom(int value) {
        // Stored before any check, so getCurrentZoom returns the raw request when no camera is
        // open or zoom is unsupported.
        mZoomValue = value;
        try {
            if (mCamera != null) {
                Camera.Parameters parameter = mCamera.getParameters();
                if (parameter.isZoomSupported()) {
                    mMaxZoomValue = parameter.getMaxZoom();
                    // Clamps to the range 0..max, e.g. 50 with a max of 30 becomes 30 and -5
                    // becomes 0.
                    if (mZoomValue > mMaxZoomValue) {
                        mZoomValue = mMaxZoomValue;
                    } else if (mZoomValue < 0) {
                        mZoomValue = 0;
                    }
                    parameter.setZoom(mZoomValue);
                    try {
                        mCamera.setParameters(parameter);
                    } catch (Exception e) {
                        AbstractLog.w(TAG, "Camera setParameters Fail", e);
                    }
                }
            }
        } catch (Exception e) {
            AbstractLog.w(TAG, "et camera zoom para fail", e);
            e.printStackTrace();
        }
    }

    /**
     * @return 当前的变焦值
     */
    @Override
    public int getCurrentZoom() {
        return mZoomValue;
    }

    /**
     * @return 获取曝光最大值
     */
    @Override
    public int getMaxExposureCompensation() {
        // Returns 0 when no camera is open or reading fails, the same as a device whose real limit
        // is 0.
        int maxValue = 0;
        try {
            if (mCamera != null) {
                Camera.Parameters parameter = mCamera.getParameters();
                maxValue = parameter.getMaxExposureCompensation();
            }
        } catch (Exception ex) {
        }
        return maxValue;
    }

    /**
     * @return 获取曝光最小值
     */
    @Override
    public int getMinExposureCompensation() {
        int minValue = 0;
        try {
            if (mCamera != null) {
                Camera.Parameters parameter = mCamera.getParameters();
                minValue = parameter.getMinExposureCompensation();
            }
        } catch (Exception ex) {
        }
        return minValue;
    }

    /**
     * @param value 设置曝光值
     */
    @Override
    public void setExposureCompensation(int value) {
        if (mCamera != null) {
            try {
                Camera.Parameters parameter = mCamera.getParameters();
                // The value goes into the parameters unclamped; an exception from setParameters is
                // only logged.
                parameter.setExposureCompensation(value);
                mCamera.setParameters(parameter);
            } catch (Exception e) {
                AbstractLog.w(TAG, "Camera setParameters setFlash failed", e);
            }
        }
    }

    /**
     * @return 获取当前曝光值
     */
    @Override
    public int getExposureCompensation() {
        // Reads the live camera parameters, returning 0 without a camera or on any error.
        int currentValue = 0;
        try {
            if (mCamera != null) {
                Camera.Parameters parameter = mCamera.getParameters();
                currentValue = parameter.getExposureCompensation();
            }
        } catch (Exception ex) {
        }
        return currentValue;
    }

    /**
     * @param x 设置焦中点x
     * @param y 设置焦中点y
     * @param diameter 设置聚焦焦中点直径
     */
    @Override
    public void setFocusArea(float x, float y, int diameter) {
        // Needs an open camera; the helper is created lazily and bound to it, rebound by
        // startCaptureOnCameraThread after a switch, and destroyed on a full stop.
        if (!isInitialized() || mCamera == null) {
            AbstractLog.w(TAG, "setFocusArea failed because camera not initialized or mCamera == null");
            return;
        }

        if (mAreaFocus == null) {
            mAreaFocus = new AreaFocus(mApplicationContext);
            mAreaFocus.setCamera(mCamera);
        }
        mAreaFocus.focusArea(x, y, diameter);
    }

    /**
     * @param areaFocusCallback 聚焦回调
     */
    @Override
    public void setFocusAreaCallback(AreaFocusCallback areaFocusCallback) {
        // Applies only once an AreaFocus helper exists, that is after setFocusArea; otherwise the
        // callback is dropped.
        if (mAreaFocus != null) {
            mAreaFocus.setFocusCallback(areaFocusCallback);
        }
    }

    /**
     * @param onOff 设置宽度设置时是否按照比例
     */
    @Override
    public void setSupportedSizeRatio(boolean onOff) {
        // Takes effect at the next preview configuration.
        this.mRatio = onOff;
    }

    /**
     * @param flashOn 设置闪光灯
     * @return 0 成功，1 设置异常，2 不支持闪光灯
     */
    @Override
    public int setFlash(boolean flashOn) {
        // Returns 0 also when no camera is open, since nothing is attempted; torch mode must be
        // listed, on selects torch and off selects FLASH_MODE_OFF, a setParameters failure is only
        // logged and still returns 0, and 1 comes only from errors outside that inner try.
        try {
            if (mCamera != null) {
                Camera.Parameters parameter = mCamera.getParameters();
                List<String> flashModes = parameter.getSupportedFlashModes();
                if (flashModes == null) {
                    return 2;
                }
                String flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                if (!flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    AbstractLog.i(TAG, "not supported torchflash");
                    return 2;
                }
                if (!flashOn) {
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                }
                parameter.setFlashMode(flashMode);
                try {
                    mCamera.setParameters(parameter);
                } catch (Exception e) {
                    AbstractLog.w(TAG, "Camera setParameters setFlash failed", e);
                }
            }
        } catch (Exception e) {
            AbstractLog.e(TAG, "set camera flash para Fail", e);
            return 1;
        }
        return 0;
    }
}
