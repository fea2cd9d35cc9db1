/*
 * Runs a small-video capture screen with two separate pipelines: the MediaRecord recorder, which
 * draws its preview into neteaseView, and a directly opened android.hardware.Camera. initRecord
 * fills recordPara and posts MSG_START_PREVIEW, whose handling creates the MediaRecord;
 * startRecording, stopRecording, toggleFlash and switchCamera do nothing before that. bindSurface
 * registers surfaceCallback, so creating the surface calls openCamera, which configures the
 * camera, starts its preview, schedules autofocus and reports to callback. The previewing,
 * recording and cameraOpened flags tell destroy, releaseAll, stopCamera and pauseCamera what to
 * stop or release.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.transcoding.TranscodingAPI;
import com.netease.transcoding.record.MediaRecord;
import com.netease.transcoding.record.MessageHandler;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;
import com.elreria.baselib.DensityUtil;
import com.zhihu.matisse.udiao.Appkey;
import com.zhihu.matisse.udiao.SmallVideoContract;
import com.zhihu.matisse.udiao.util.UIUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoRecordController extends SmallVideoContract.SmallVideoControllerBase {

    public MediaRecord mediaRecord = null;
    /**
     * Set true when MSG_START_PREVIEW is handled or startPreview runs, and false by
     * stopVideoPreview and releaseAll; it keeps preview start and stop calls from repeating.
     */
    public volatile boolean previewing = false;
    public volatile boolean recording = false;
    public boolean flashOn = false;
    /**
     * Set only at the end of a successful openCamera and cleared by pauseCamera, stopCamera,
     * releaseAll and surfaceDestroyed; openCamera does nothing while it is true, and destroy and
     * stopCamera release the camera only when it is set.
     */
    public volatile boolean cameraOpened = false;
    public NeteaseView neteaseView;
    public Activity activity;
    /**
     * Chosen by chooseSize on the first openCamera and reused by later opens.
     */
    public Camera.Size previewSize, pictureSize;
    public Camera camera;
    /**
     * Target size for chooseSize; the ratio it matches is 1600 / 1200 ≈ 1.33, that of 4:3 sizes.
     */
    public static int MAX_WIDTH = 1200;
    public static int MAX_HEIGHT = 1600;
    public MessageHandler messageHandler;
    public SurfaceHolder surfaceHolder;
    public int surfaceWidth;
    public int surfaceHeight;
    public MediaRecord.MediaRecordPara recordPara;
    public final int MSG_AUTO_FOCUS = 1;
    public final int MSG_START_PREVIEW = 2;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs this controller, so both
     * messages and the MediaRecord creation run there.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_FOCUS:
                    try {
                        // Posted 1800 ms after openCamera sets up the camera: one autofocus pass,
                        // and once it reports success the camera switches to continuous-picture
                        // focus when supported.
                        if (getCamera(VideoRecordController.this) != null) {
                            getCamera(VideoRecordController.this).autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean focused, Camera camera) {
                                    if (focused) {
                                        camera.cancelAutoFocus();
                                        Camera.Parameters parameters = camera.getParameters();
                                        parameters = camera.getParameters();
                                        if (parameters.getSupportedFocusModes().contains(
                                                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                                        }
                                        camera.setParameters(parameters);
                                    }
                                }
                            });
                        }
                    } catch (RuntimeException e) {
                        // Camera calls throw RuntimeException on failure, for instance once the
                        // camera has been released; it is logged so the handler keeps running.
                        e.printStackTrace();
                    }
                    break;
                case MSG_START_PREVIEW:
                    // recordPara comes from initRecord, which posts this message right after
                    // filling it, so the recorder is built with the app key, context and
                    // messageHandler.
                    setMediaRecord(VideoRecordController.this, new MediaRecord(getRecordPara(VideoRecordController.this)));
                    getMediaRecord(VideoRecordController.this).setBeautyLevel(5);
                    getMediaRecord(VideoRecordController.this).setFilterStrength(0.5f);
                    MediaRecord.VideoPara videoPara = new MediaRecord.VideoPara();
                    // The preview runs at 1024x768 and 30 fps with the given bitrate, after beauty
                    // level 5 and filter strength 0.5 have been set.
                    videoPara.setHeight(768);
                    videoPara.setWidth(1024);
                    videoPara.setFps(30);
                    videoPara.setBitrate(2595225);
                    getMediaRecord(VideoRecordController.this).startVideoPreviewEx(getPreviewView(VideoRecordController.this), false, videoPara);
                    previewing = true;
                    break;


                default:
                    break;
            }
            return false;
        }
    });

    public static Camera getCamera(VideoRecordController videoRecordController) {
        return videoRecordController.camera;
    }

    public static MediaRecord getMediaRecord(VideoRecordController videoRecordController) {
        return videoRecordController.mediaRecord;
    }

    public static MediaRecord.MediaRecordPara getRecordPara(VideoRecordController videoRecordController) {
        return videoRecordController.recordPara;
    }

    public static NeteaseView getPreviewView(VideoRecordController videoRecordController) {
        return videoRecordController.neteaseView;
    }

    private int[] getPreviewSizeHint() {
        int[] sizes = new int[2];
        int width = DensityUtil.getScreenWidth(activity);
        // Width over 0.75 gives a 4:3 portrait size: a 1080-pixel-wide screen yields {1080, 1440}.
        int height = (int) ((float) width / 0.75F);
        sizes[0] = width;
        sizes[1] = height;
        return sizes;
    }

    /**
     * Only stores its arguments; callback is a field of the base class. Nothing opens until
     * initRecord or bindSurface runs.
     */
    public VideoRecordController(Activity activity, MessageHandler messageHandler, NeteaseView neteaseView, SmallVideoContract.VideoCallback2 callback) {
        this.messageHandler = messageHandler;
        this.activity = activity;
        this.neteaseView = neteaseView;
        this.callback = callback;
    }

    @Override
    public void initRecord() {
        recordPara = new MediaRecord.MediaRecordPara();
        recordPara.setAppKey(Appkey.appKey);
        recordPara.setContext(activity);
        recordPara.setMessageHandler(messageHandler);
        handler.sendEmptyMessage(MSG_START_PREVIEW);
    }

    @Override
    public void startPreview() {
        if (!previewing) {
            // mediaRecord must already exist, so MSG_START_PREVIEW must have been handled; this
            // path uses SUPER_HIGH quality rather than an explicit VideoPara.
            mediaRecord.startVideoPreview(neteaseView, false, MediaRecord.VideoQuality.SUPER_HIGH, false);
            previewing = true;
        }
    }

    @Override
    public void stopVideoPreview() {
        if (previewing) {
            mediaRecord.stopVideoPreview();
            previewing = false;
        }
    }

    @Override
    public void startRecording(String path) {
        if (mediaRecord != null) {
            // recording is set only when a recorder exists, so destroy and releaseAll stop
            // recording only if it started here.
            mediaRecord.startRecord(path);
            recording = true;
        }
    }

    @Override
    public void stopRecording() {
        if (mediaRecord != null) {
            mediaRecord.stopRecord();
            recording = false;
        }
    }

    @Override
    public void toggleFlash() {
        if (mediaRecord != null) {
            // The state flips locally before it is sent, starting from off, so the first call
            // turns the flash on.
            flashOn = !flashOn;
            mediaRecord.setCameraFlashPara(flashOn);
        }
    }

    @Override
    public void switchCamera() {
        if (mediaRecord != null) {
            mediaRecord.switchCamera();
        }
    }

    @Override
    public void destroy() {
        if (mediaRecord != null) {
            // Teardown order: stop recording, stop preview, destroy the preview, unInit, then drop
            // the recorder, view state and parameters.
            if (recording) {
                mediaRecord.stopRecord();
            }
            if (previewing) {
                mediaRecord.stopVideoPreview();
            }
            mediaRecord.destroyVideoPreview();
            mediaRecord.unInit();
            mediaRecord = null;
        }
        if (neteaseView != null) {
            neteaseView.unInit();
        }
        messageHandler = null;
        surfaceHolder = null;
        recordPara = null;
        if (camera != null) {
            // The camera is released only if openCamera finished; the reference is cleared either
            // way.
            if (cameraOpened) camera.release();
            camera = null;
        }
    }

    public static MediaRecord setMediaRecord(VideoRecordController videoRecordController, MediaRecord mediaRecord) {
        videoRecordController.mediaRecord = mediaRecord;
        return videoRecordController.mediaRecord;
    }

    /**
     * Unlike destroy, this keeps mediaRecord, recordPara and the holder, clears each flag before
     * its stop call, and releases any non-null camera regardless of cameraOpened without clearing
     * the field.
     */
    public void releaseAll() {
        if (mediaRecord != null) {
            if (recording) {
                recording = false;
                mediaRecord.stopRecord();
            }
            if (previewing) {
                previewing = false;
                mediaRecord.stopVideoPreview();
            }
            mediaRecord.destroyVideoPreview();
            mediaRecord.unInit();
        }

        if (camera != null) {
            if (cameraOpened) cameraOpened = false;
            camera.release();
        }
    }

    @Override
    public void bindSurface() {
        surfaceHolder = neteaseView.getHolder();
        // Transparent format, keep-screen-on and surfaceCallback are set on the preview view's
        // holder; the camera opens only when that surface is created.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(surfaceCallback);
    }

    @Override
    public void pauseCamera() {
        // Releases without stopping the preview first, unlike stopCamera, which also requires
        // cameraOpened and clears the preview callback before release.
        if (camera != null) {
            camera.release();
            camera = null;
            cameraOpened = false;
        }
    }

    @Override
    public void stopCamera() {
        if (cameraOpened) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            cameraOpened = false;
        }
    }

    public void setSurfaceSize(int surfaceWidth, int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
        this.surfaceWidth = surfaceWidth;
    }

    @Override
    public void openCamera() {
        if (!cameraOpened) {
            try {
                neteaseView.unInit();

                int cameraId = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                int numCameras = Camera.getNumberOfCameras();
                // The last back-facing index wins and front cameras are skipped: with cameras
                // [back, front] the id is 0, and with no back camera it stays 0.
                for (int i = 0; i < numCameras; i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i;
                    }
                }
                camera = Camera.open(cameraId);
                Camera.Parameters parameters = camera.getParameters();
                // getSupportedFlashModes returns null on devices without a flash, hence the null
                // check before looking for auto.
                if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains("auto")) {
                    parameters.setFlashMode("auto");
                }
                parameters.setJpegQuality(100);
                if (previewSize == null) {
                    previewSize = chooseSize(parameters.getSupportedPreviewSizes(), MAX_WIDTH, MAX_HEIGHT);
                }
                if (pictureSize == null) {
                    pictureSize = chooseSize(parameters.getSupportedPictureSizes(), MAX_WIDTH, MAX_HEIGHT);
                }
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);



                if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                // Single-finger touches trigger tap-to-focus; returning true consumes every touch,
                // multi-finger ones included.
                neteaseView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getPointerCount() == 1) {
                            focusOnTouch(event, getCamera(VideoRecordController.this));
                        }
                        return true;
                    }
                });
                camera.enableShutterSound(true);
                camera.setParameters(parameters);
                int rotation = UIUtil.setCameraDisplayOrientation(activity, 0, camera);
                camera.setPreviewDisplay(neteaseView.getHolder());
                handler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 1800);
                camera.startPreview();
                if (callback != null) {
                    callback.onCameraReady();
                }
                // Set after the preview has started and onCameraReady has run, so a failure above
                // leaves it false and openCamera can run again.
                cameraOpened = true;
                if (callback != null) {
                    callback.onCameraOpened(camera, rotation, pictureSize);
                }
            } catch (IOException e) {
                // setPreviewDisplay is the IOException source; the half-configured camera is
                // released and cleared, and cameraOpened stays false.
                e.printStackTrace();
                if (camera != null) {
                    camera.release();
                    camera = null;
                }

            }
        }
    }

    /**
     * Picks the size with the MaxH/MaxW aspect ratio whose height is closest to MaxH,
     * falling back to the closest height of any ratio.
     */
    public static Camera.Size chooseSize(@NonNull List<Camera.Size> choices, int MaxW, int MaxH) {
        // Example with 1200 x 1600: the ratio is 1.33; of 1920x1080 (1.78, rejected), 1280x960 and
        // 1600x1200 (both 1.33), the heights differ from 1600 by 640 and 400, so 1600x1200 wins.
        Camera.Size closestSize = null;
        double ratio = (double) MaxH / MaxW;
        double minHeightDiff = Double.MAX_VALUE;
        for (Camera.Size size:choices) {
            if (Math.abs((double) size.width / size.height - ratio) <= 0.1) {
                if (Math.abs(size.height - MaxH) < minHeightDiff) {
                    minHeightDiff = Math.abs(size.height - MaxH);
                    closestSize = size;
                }
            }
        }
        // No size came within 0.1 of the ratio and minHeightDiff is still Double.MAX_VALUE, so
        // this pass takes the size of any ratio whose height is closest to MaxH, the first one on
        // ties; an empty list returns null.
        if (closestSize == null) {
            for (Camera.Size size:choices) {
                if (Math.abs(size.height - MaxH) < minHeightDiff) {
                    minHeightDiff = Math.abs(size.height - MaxH);
                    closestSize = size;
                }
            }
        }
        return closestSize;
    }

    /**
     * Builds a focus area around the tap, switches to macro focus when supported, runs autofocus,
     * and on completion, success or not, returns to continuous-picture focus when supported.
     */
    public void focusOnTouch(MotionEvent event, Camera camera) {

        if (camera != null) {

            try {
                Camera.Parameters parameters = camera.getParameters();


                Rect focusRect = calculateTapArea(event.getX(), event.getY(), 1f, DensityUtil.getScreenWidth(activity),
                        DensityUtil.getRealScreenHeight(activity));
                camera.cancelAutoFocus();

                // Focus areas apply only when the device supports at least one; weight 800 sits
                // within the API's 1 to 1000 range.
                if (parameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                    focusAreas.add(new Camera.Area(focusRect, 800));
                    parameters.setFocusAreas(focusAreas);
                }

                if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_MACRO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                    camera.setParameters(parameters);
                }

                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera1) {

                        Camera.Parameters parameters = camera1.getParameters();
                        if (parameters.getSupportedFocusModes().contains(
                                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        }
                        camera1.setParameters(parameters);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private Rect calculateTapArea(float x, float y, float coefficient, float screenWidth, float screenHeight) {
        float focusAreaSize = 300;
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        // Maps the tap from screen pixels to the camera's -1000..1000 space and centres a 300-unit
        // square on it: on a 1080-wide screen x = 540 maps to 0, giving left -150, and x = 1080
        // gives 850, clamped to 700 so the square ends at 1000.
        int left = clamp((int) (x / screenWidth * 2000 - 1000) - areaSize / 2, -1000, 1000 - areaSize);
        int top = clamp((int) (y / screenHeight * 2000 - 1000) - areaSize / 2, -1000, 1000 - areaSize);
        RectF rectF = new RectF(left, top, left + areaSize, top + areaSize);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    public static int clamp(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    public List<TranscodingAPI.TranWaterMark> buildWatermarks(Bitmap watermark, float VideoTime) {
        List<TranscodingAPI.TranWaterMark> wms = new ArrayList<>();
        // No bitmap or a zero duration yields an empty list; otherwise one watermark is anchored
        // to the left-bottom corner at offset 200, 200, starting at 1 and lasting
        // floor(VideoTime), so 12.7 gives 12.
        if (watermark != null && VideoTime != 0) {
            TranscodingAPI.TranWaterMark tranWM = new TranscodingAPI.TranWaterMark();
            tranWM.setX(200);
            tranWM.setY(200);
            tranWM.setRect(VideoEffect.Rect.leftBottom);
            tranWM.setBitmap(watermark);
            tranWM.setDuration((int) Math.floor(VideoTime));
            tranWM.setStart(1);
            wms.add(tranWM);
        }
        return wms;
    }

    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens the camera only once the surface exists, since setPreviewDisplay needs a
            // created surface.
            openCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                // Releases only a camera that finished opening and clears the flag but keeps the
                // reference; the next surfaceCreated reopens because cameraOpened is false.
                if (getCamera(VideoRecordController.this) != null && cameraOpened) {
                    getCamera(VideoRecordController.this).release();
                    cameraOpened = false;
                }
            } catch (RuntimeException re) {

            }
        }
    };
}
