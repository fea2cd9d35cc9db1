/*
 * The app-facing recorder, which forwards each call to a MediaRecordImpl. That impl holds a
 * cameraRecorder (a VideoManager) between startVideoPreview and destroyVideoPreview, and a
 * recorder (a RecordImpl) once startRecord succeeds. Every method checks these references and does
 * nothing when they are null, so the working order is preview, startRecord, stopRecord,
 * destroyVideoPreview. Recording is hooked in by making the RecordImpl the VideoManager's
 * frameListener. It is ended by detaching that listener and posting stop and then quit to the
 * encoder's handler. Beauty and filter values are kept here so that a later preview picks them up.
 */
package com.netease.transcoding.record;

import android.content.Context;

import com.netease.transcoding.CameraSwitchResultHandler;
import com.netease.transcoding.MediaRecordImpl;
import com.netease.transcoding.RecordImpl;
import com.netease.transcoding.TextureMovieEncoder;
import com.netease.transcoding.VideoManager;
import com.netease.transcoding.VideoParaFactory;
import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.render.NeteaseView;

/**
 * The short-video recorder: camera preview on a NeteaseView, beauty level, flash, camera switch,
 * and recording the shown frames (with the microphone) to an mp4. Results reach the app's
 * MessageHandler (see its codes).
 */
public class MediaRecord {

    /**
     * Turned into a VideoPara by VideoParaFactory.createVideoPara together with the portrait flag;
     * the sizes and rates for each quality are chosen there.
     */
    public enum VideoQuality {
        SUPER_HIGH, SUPER, HIGH, MEDIUM
    }

    /**
     * Encode settings; startRecord copies width, height, fps and bitrate from impl.videoPara into
     * each new RecordImpl.
     */
    public static class VideoPara {
        private int width;
        private int height;
        private int fps;
        private int bitrate;

        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public int getFps() { return fps; }
        public void setFps(int fps) { this.fps = fps; }
        public int getBitrate() { return bitrate; }
        public void setBitrate(int bitrate) { this.bitrate = bitrate; }

        @Override
        public String toString() {
            return "VideoPara " + width + "x" + height + " fps " + fps + " bitrate " + bitrate;
        }
    }

    /**
     * Handed whole to the MediaRecordImpl constructor; its messageHandler receives the event codes
     * listed on MessageHandler.
     */
    public static class MediaRecordPara {
        private String appKey;
        private Context context;
        private MessageHandler messageHandler;

        public String getAppKey() { return appKey; }
        public void setAppKey(String appKey) { this.appKey = appKey; }
        public Context getContext() { return context; }
        public void setContext(Context context) { this.context = context; }
        public MessageHandler getMessageHandler() { return messageHandler; }
        public void setMessageHandler(MessageHandler messageHandler) { this.messageHandler = messageHandler; }
    }

    /** Stop and quit codes of TextureMovieEncoder.VideoEncoderHandler. */
    private static final int MSG_STOP_RECORDING = 1;
    private static final int MSG_QUIT = 5;

    public MediaRecordImpl impl;
    /**
     * Cached so that startVideoPreviewEx can push them again to a new cameraRecorder; a value set
     * before any preview is only stored here.
     */
    public int beautyLevel;
    public float filterStrength;

    /** Must be made on a thread with a Looper: messages are delivered there. */
    public MediaRecord(MediaRecordPara para) {
        impl = new MediaRecordImpl(para);
    }

    /**
     * Stores the level first, then applies it only if a cameraRecorder exists; without a preview
     * the value waits in beautyLevel.
     */
    public void setBeautyLevel(int level) {
        beautyLevel = level;
        if (impl.cameraRecorder != null) {
            impl.cameraRecorder.setBeautyLevel(level);
        }
    }

    public void setFilterStrength(float strength) {
        filterStrength = strength;
        if (impl.cameraRecorder != null) {
            impl.cameraRecorder.setFilterLevel(strength);
        }
    }

    /**
     * Builds the VideoPara from the quality and orientation, then follows the same path as
     * startVideoPreviewEx.
     */
    public void startVideoPreview(NeteaseView view, boolean frontCamera, VideoQuality quality, boolean portrait) {
        startVideoPreviewEx(view, frontCamera, VideoParaFactory.createVideoPara(quality, portrait));
    }

    public void startVideoPreviewEx(NeteaseView view, boolean frontCamera, VideoPara videoPara) {
        impl.startPreview(view, frontCamera, videoPara);
        // Reapplied after startPreview so that values set before the preview, or kept from an
        // earlier one, reach the cameraRecorder once it exists.
        setBeautyLevel(beautyLevel);
        setFilterStrength(filterStrength);
    }

    /**
     * Only stops capture and keeps the VideoManager; destroyVideoPreview is still needed to
     * release it. An interrupt during the stop is logged and not rethrown.
     */
    public void stopVideoPreview() {
        VideoManager manager = impl.cameraRecorder;
        if (manager != null && manager.camera != null) {
            try {
                manager.camera.stopCapture();
            } catch (InterruptedException e) {
                LogUtil.instance().w("MediaRecord", "stopVideoPreview interrupted");
            }
        }
    }

    public void destroyVideoPreview() {
        if (impl.cameraRecorder != null) {
            // Nulled after release so repeated calls, and the setters that check cameraRecorder,
            // become no-ops.
            impl.cameraRecorder.release();
            impl.cameraRecorder = null;
        }
        // Reset even when there was no cameraRecorder, so the flag never outlives the preview.
        impl.cameraOpened = false;
    }

    /** Starts writing path from the next shown frame; false without a preview or while recording. */
    public boolean startRecord(String path) {
        VideoManager manager = impl.cameraRecorder;
        // Refuses when there is no preview, a recording is still set, or no VideoPara was stored
        // by startPreview; nothing is created in that case.
        if (manager == null || impl.recorder != null || impl.videoPara == null) {
            LogUtil.instance().w("MediaRecord", "startRecord failed: no preview or already recording");
            return false;
        }
        // The RecordImpl takes the path and impl.audioCallback, and its encode settings come from
        // the preview's VideoPara; for example, a 720x1280 preview records at 720x1280.
        RecordImpl recorder = new RecordImpl(path, impl.audioCallback);
        recorder.width = impl.videoPara.getWidth();
        recorder.height = impl.videoPara.getHeight();
        recorder.frameRate = impl.videoPara.getFps();
        recorder.bitRate = impl.videoPara.getBitrate();
        recorder.encoder = new TextureMovieEncoder();
        // impl listens both to the encoder and to the recorder, so encoder and recorder events
        // reach the app through impl.
        recorder.encoder.listener = impl;
        recorder.setEncoderListener(impl);
        impl.recorder = recorder;
        impl.setMusicPlayer();
        // Set last, after the RecordImpl is fully configured, so the first frame it receives
        // already finds its encoder and sizes in place.
        manager.frameListener = recorder;
        return true;
    }

    public void stopRecord() {
        RecordImpl recorder = impl.recorder;
        if (recorder == null) {
            return;
        }
        // Detached first so no further frames are handed to the recorder while the encoder is
        // being stopped.
        if (impl.cameraRecorder != null) {
            impl.cameraRecorder.frameListener = null;
        }
        // The handler stays null until the encoder has started, which the else branch relies on.
        TextureMovieEncoder.VideoEncoderHandler handler = recorder.encoder.handler;
        if (handler != null) {
            // Stop is queued before quit on the same handler, so the recording is finished before
            // the handler is told to quit.
            handler.sendMessage(handler.obtainMessage(MSG_STOP_RECORDING));
            handler.sendMessage(handler.obtainMessage(MSG_QUIT));
        } else {
            // No frame reached the encoder, so nothing was written.
            impl.onStopSuccess(false);
        }
    }

    public void setCameraFlashPara(boolean flashOn) {
        VideoManager manager = impl.cameraRecorder;
        // setFlash's result of 2 is treated as "flash not supported" and reported through impl;
        // any other result passes silently.
        if (manager != null && manager.camera != null && manager.camera.setFlash(flashOn) == 2) {
            impl.onCameraNotSupportFlash();
        }
    }

    /** Focuses the camera on the area of the given diameter around (x, y) in view pixels. */
    public void setFocusArea(float x, float y, int diameter) {
        // Ignored when there is no camera; the capturer's AreaFocusCallback, if one is set,
        // reports the outcome.
        VideoManager manager = impl.cameraRecorder;
        if (manager != null && manager.camera != null) {
            manager.camera.setFocusArea(x, y, diameter);
        }
    }

    public void switchCamera() {
        VideoManager manager = impl.cameraRecorder;
        if (manager != null && manager.camera != null) {
            // The result arrives later through a CameraSwitchResultHandler bound to this
            // VideoManager, not as a return value.
            manager.camera.switchCamera(new CameraSwitchResultHandler(manager));
        }
    }

    public void unInit() {
        // Recording is stopped before the preview is released, so the stop messages are posted
        // while the camera and frameListener still exist.
        stopRecord();
        destroyVideoPreview();
        impl.releaseAll();
    }
}
