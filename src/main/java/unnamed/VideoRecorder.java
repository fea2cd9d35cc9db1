/*
 * Wraps a MediaRecord for the shooting screen. The constructor registers this object as the
 * recorder's message handler, setPreviewView starts the preview once, startRecord and stopRecord
 * write segments to given paths, and handleMessage turns recorder codes into RecorderCallback
 * calls. The recording and previewing flags keep repeated calls from reaching the recorder twice.
 * recording is cleared only when the recorder reports code 6, not by stopRecord itself. After
 * destroy the recorder reference is null and every method skips it.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.lanvaria.udiao685216.copydouyin.bean.MediaCaptureOptions;
import com.netease.transcoding.VideoParaFactory;
import com.netease.transcoding.record.MediaRecord;
import com.netease.transcoding.record.MessageHandler;
import com.netease.vcloud.video.render.NeteaseView;
import com.zhihu.matisse.udiao.Appkey;

/**
 * The short-video camera of the shooting screen over the engine's MediaRecord: preview on a
 * NeteaseView at the capture options' size, one file per recorded segment, focus and camera
 * switch, with the recorder's messages turned into RecorderCallback calls.
 */
public class VideoRecorder implements MessageHandler {

    public interface RecorderCallback {
        SurfaceView getSurfaceView();

        void onPreviewStarted();

        void onPreviewSizeChanged(int width, int height);

        void onRecordReady();

        void onRecordStopped();

        void onError(int code);
    }

    public final RecorderCallback callback;
    public final MediaCaptureOptions options;
    public MediaRecord mediaRecord;
    public NeteaseView previewView;
    /**
     * Set from startRecord's result and cleared by code 6 in handleMessage; volatile so every
     * thread reading it sees the latest write.
     */
    public volatile boolean recording;
    public boolean previewing;

    /** Must be made on the main thread: the recorder's messages come back on its looper. */
    public VideoRecorder(Context context, RecorderCallback callback, MediaCaptureOptions options) {
        this.callback = callback;
        this.options = options;
        MediaRecord.MediaRecordPara para = new MediaRecord.MediaRecordPara();
        para.setAppKey(Appkey.appKey);
        para.setContext(context);
        para.setMessageHandler(this);
        mediaRecord = new MediaRecord(para);
    }

    /** The camera frames are landscape: the portrait preview size, turned. */
    public MediaRecord.VideoPara videoPara() {
        MediaRecord.VideoPara para = new MediaRecord.VideoPara();
        // Width takes the larger side and height the smaller: a 720x1280 preview option gives a
        // 1280x720 VideoPara.
        para.setWidth(Math.max(options.mVideoPreviewWidth, options.mVideoPreviewHeight));
        para.setHeight(Math.min(options.mVideoPreviewWidth, options.mVideoPreviewHeight));
        para.setFps(VideoParaFactory.defaultFps);
        // The bitrate is derived from the size and fps set just above, so it must be computed
        // after them.
        para.setBitrate(VideoParaFactory.calculateBitrate(para));
        return para;
    }

    /** Shows the (back) camera on view. */
    public void setPreviewView(NeteaseView view) {
        previewView = view;
        // previewing stops a second view from starting a second preview; after stopPreview, a new
        // view starts one again.
        if (mediaRecord != null && !previewing) {
            mediaRecord.startVideoPreviewEx(view, false, videoPara());
            previewing = true;
        }
    }

    public void focus(float x, float y, int diameter) {
        if (mediaRecord != null) {
            mediaRecord.setFocusArea(x, y, diameter);
        }
    }

    public void switchCamera() {
        if (mediaRecord != null) {
            mediaRecord.switchCamera();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecord(String path) {
        if (mediaRecord != null && !recording) {
            // Stays false if the recorder refuses to start, so a later call can try again.
            recording = mediaRecord.startRecord(path);
        }
    }

    /** The music plays aloud and reaches the recording through the microphone. */
    public void onMusicStarted() {
    }

    public void stopRecord() {
        // recording stays true here; it turns false only when the recorder reports code 6.
        if (mediaRecord != null && recording) {
            mediaRecord.stopRecord();
        }
    }

    public void stopPreview() {
        if (mediaRecord != null && previewing) {
            mediaRecord.stopVideoPreview();
            previewing = false;
        }
    }

    public void destroy() {
        if (mediaRecord != null) {
            mediaRecord.unInit();
            // With the reference null, every later method skips the recorder.
            mediaRecord = null;
        }
    }

    @Override
    public void handleMessage(int what, Object obj) {
        switch (what) {
            case 2:
            case 3:
                callback.onError(what);
                break;
            case 4:
                MediaRecord.VideoPara para = videoPara();
                callback.onPreviewStarted();
                // Height and width are swapped back, so the callback receives the portrait size,
                // e.g. 720x1280 for a 1280x720 VideoPara.
                callback.onPreviewSizeChanged(para.getHeight(), para.getWidth());
                callback.onRecordReady();
                break;
            case 6:
                recording = false;
                callback.onRecordStopped();
                break;
            default:
                break;
        }
    }
}
