/*
 * Forwards camera, audio and recording callbacks to the app. Each callback logs, then posts a
 * numeric code with an optional payload to MediaRecordHandler, which passes it to the caller's
 * MessageHandler on the thread that built this object. startPreview validates the VideoPara and
 * creates the VideoManager that drives capture; changeVideoPreview later changes its format while
 * no recorder is attached. When recorder is set, setMusicPlayer hands it the music player and
 * starts headset tracking. onStopSuccess detaches the recorder, and releaseAll unregisters the
 * headset receiver and tears down the music player.
 */
package com.netease.transcoding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.netease.transcoding.record.AudioCallback;
import com.netease.transcoding.record.MediaRecord;
import com.netease.transcoding.record.MessageHandler;
import com.netease.transcoding.record.VideoCallback;
import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.render.NeteaseView;

import java.lang.ref.WeakReference;

/**
 * 录制视频的实现类
 */


public final class MediaRecordImpl implements TextureMovieEncoder.RecordingListener, MediaRecordCallback {
    public AudioCallback audioCallback;
    public VideoCallback videoCallback;
    public MessageHandler messageHandler;
    public MediaRecordHandler handler;
    public Context context;
    public HeadsetPlugReceiver headsetReceiver;
    /**
     * Non-null while a recording is attached. changeVideoPreview refuses to run while it is set,
     * and onStopSuccess clears it.
     */
    public RecordImpl recorder;
    public String appKey;
    public MediaRecord.VideoPara videoPara;
    public MusicPlayer musicPlayer;
    public boolean cameraOpened = false;

    public VideoManager cameraRecorder = null;
    /**
     * Passed to VideoManager in startPreview; it stays 0 unless it is changed from outside.
     */
    public int cameraId = 0;

    public static final class MediaRecordHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a released MediaRecordImpl alive. Messages
         * that arrive after it is collected are dropped with a warning.
         */
        public WeakReference<MediaRecordImpl> ownerRef;
        /**
         * Uses the no-argument Handler constructor, so messages run on the looper of the thread
         * that creates MediaRecordImpl.
         */
        public MediaRecordHandler(MediaRecordImpl owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaRecordImpl owner = ownerRef.get();
            if (owner == null) {
                LogUtil.instance().w("MediaRecordImpl", "handleMessage:  " + msg.what + "  failed,because MediaRecordImpl released");
                return;
            }
            // Only what and obj are forwarded. messageHandler comes from the record parameters
            // given at construction.
            owner.messageHandler.handleMessage(msg.what, msg.obj);
        }
    }

    public MediaRecordImpl(MediaRecord.MediaRecordPara para) {
        appKey = para.getAppKey();
        context = para.getContext();
        messageHandler = para.getMessageHandler();
        handler = new MediaRecordHandler(this);
        // 统一初始化共享的 context
        LibraryContext.Holder.INSTANCE.init(context);
    }

    private void registerHeadsetReceiver() {
        // Registers only once. The recorder is muted at once if a headset is already plugged in,
        // and after that it is muted exactly when state is 1. A recorder must be set, which
        // setMusicPlayer checks before calling this.
        if (context != null && headsetReceiver == null) {
            headsetReceiver = new HeadsetPlugReceiver();
            recorder.setMuted(HeadsetPlugReceiver.isHeadsetOn(context));
            headsetReceiver.register(context, new HeadsetPlugReceiver.HeadsetStateListener() {
                @Override
                public void onStateChanged(int state) {
                    if (recorder != null) {
                        // The listener re-reads recorder, so headset changes are ignored once
                        // onStopSuccess has cleared it.
                        recorder.setMuted(state == 1);
                    }
                }
            });
        }
    }

    public void postMessage(final int what, final Object msg) {
        // Messages are dropped without notice when there is no handler.
        if (handler != null) {
            LogUtil.instance().i("MediaRecordImpl", "sendMessage : " + String.valueOf(what));
            handler.sendMessage(handler.obtainMessage(what, msg));
        }
    }

    @Override
    public void onCameraOpened() {
        cameraOpened = true;
        LogUtil.instance().i("MediaRecordImpl", "onCameraOpened MSG_START_PREVIEW_FINISHED");
        // Each callback posts a fixed code with its payload; the codes must match what the app's
        // MessageHandler expects.
        postMessage(4,null);
    }

    @Override
    public void onCameraSwitchDone(boolean isFront) {
        LogUtil.instance().i("MediaRecordImpl", "onCameraSwitchDone MSG_SWITCH_CAMERA_FINISHED front = " + String.valueOf(isFront));
        // The payload is the boxed isFront flag.
        postMessage(7,isFront);
    }

    @Override
    public void onCameraNotSupportFlash() {
        LogUtil.instance().w("MediaRecordImpl", "onCameraNotSupportFlash MSG_CAMERA_NOT_SUPPORT_FLASH");
        postMessage(8,null);
    }

    @Override
    public void onCameraError(final String s) {
        // A camera error also marks the camera as closed.
        cameraOpened = false;
        LogUtil.instance().e("MediaRecordImpl", "onCameraError MSG_START_CAMERA_ERROR, " + s);
        postMessage(2,s);
    }

    @Override
    public void onError() {
        LogUtil.instance().e("MediaRecordImpl", "onAudioNoPermission MSG_START_AUDIO_ERROR");
        postMessage(3,null);
    }

    @Override
    public void onStarted() {
        LogUtil.instance().i("MediaRecordImpl", "onStartSuccess MSG_START_RECORD_FINISHED");
        postMessage(5,null);
    }

    @Override
    public void onCameraCapture(Bitmap bmp) {
        LogUtil.instance().i("MediaRecordImpl", "onCameraCapture bitmap = " + String.valueOf(bmp));
        postMessage(9,bmp);
    }

    @Override
    public void onStopSuccess(boolean needDelete) {
        LogUtil.instance().i("MediaRecordImpl", "onStopSuccess MSG_STOP_RECORD_FINISHED success: " + String.valueOf(needDelete));
        // The payload is the needDelete flag. Afterwards the recorder's encoder listener is
        // cleared and the field is dropped, which allows changeVideoPreview again.
        postMessage(6, needDelete);
        if(recorder != null ) {
            recorder.setEncoderListener((TextureMovieEncoder.RecordingListener) null);
            recorder = null;
        }
    }

    public void startPreview(NeteaseView neteaseView, boolean isFrontCamera, MediaRecord.VideoPara para) {
        if (para == null) {
            LogUtil.instance().e("MediaRecordImpl", "startPreview failed because videoPara == null");
            // Invalid parameters are reported the same way as a camera failure, so the app
            // receives code 2 with the message text.
            onCameraError("startPreview failed because videoPara == null");
            return;
        }
        videoPara = para;
        int width = videoPara.getWidth();
        int height = videoPara.getHeight();
        int fps = videoPara.getFps();
        int bitrate = videoPara.getBitrate();
        // Accepted range: width 352 to 1920, height 180 to 1080, fps 6 to 30, and a positive
        // bitrate. For example, 1280x720 at 30 fps passes, but 720x1280 fails because the height
        // exceeds 1080.
        if (width < 352 || width > 1920 || height < 180 || height > 1080 || fps <= 5
                || fps > 30 || bitrate <= 0) {
            LogUtil.instance().e("MediaRecordImpl", "startPreview failed because videoPara illegal");
            onCameraError("startPreview failed because videoPara illegal");
            return;
        }

        // A new VideoManager is built on every call, using the videoCallback and cameraId fields
        // as they are at that moment.
        cameraRecorder = new VideoManager(context, isFrontCamera, videoCallback, cameraId);
        cameraRecorder.listener = this;

        cameraRecorder.setRenderView(neteaseView);
        cameraRecorder.startCapture(width, height, fps);
    }

    public void changeVideoPreview(MediaRecord.VideoPara para) {
        if (recorder != null) {
            LogUtil.instance().w("MediaRecordImpl", "changeVideoPreview failed because is startRecord");
            return;
        }
        if (para == null) {
            LogUtil.instance().e("MediaRecordImpl", "startPreview failed because videoPara == null");
            onCameraError("startPreview failed because videoPara == null");
            return;
        }
        // Unlike startPreview, this path does not range-check the new size and rate.
        // cameraRecorder is only created by startPreview, so that call must come first.
        videoPara = para;
        int width = videoPara.getWidth();
        int height = videoPara.getHeight();
        int fps = videoPara.getFps();
        cameraRecorder.changeCaptureFormat(width, height, fps);
    }

    public boolean releaseAll() {
        boolean ret = false;

        // The receiver is unregistered from the context it was registered with. All its references
        // are then cleared so registerHeadsetReceiver can register again.
        if (headsetReceiver != null) {
            BroadcastReceiver receiver = headsetReceiver.receiver;
            if (receiver != null) {
                headsetReceiver.context.unregisterReceiver(receiver);
            }
            headsetReceiver.receiver = null;
            headsetReceiver.context = null;
            headsetReceiver.listener = null;
            headsetReceiver = null;
        }

        if (recorder != null) {
            // Unmuting undoes any headset mute left on a recorder that is still attached.
            recorder.setMuted(false);
        }

        if (musicPlayer != null) {
            try {
                // The music player's ready and seek flags are set before its decoder and player
                // are released.
                musicPlayer.decoderReady = false;
                musicPlayer.needSeek = true;
                if (musicPlayer.decoder != null) {
                    musicPlayer.decoder.release();
                    musicPlayer.decoder = null;
                }
                if (musicPlayer.player != null) {
                    if (musicPlayer.player.isPlaying()) {
                        musicPlayer.player.stop();
                    }
                    if (musicPlayer.player != null) {
                        musicPlayer.player.release();
                    }
                    musicPlayer.player = null;
                }


                musicPlayer.listener = null;
                musicPlayer = null;
            } catch (Exception ex) {

            }
            // The result is true only when a music player existed, even if its teardown threw.
            ret = true;
        }
        return ret;
    }

    public void setMusicPlayer() {
        LogUtil.instance().i("MediaRecordImpl", "setMusicPlayer");
        // Both the recorder and the music player must be set; otherwise nothing happens, including
        // headset registration.
        if (recorder != null && musicPlayer != null){
            recorder.setMusicPlayer(musicPlayer);
            registerHeadsetReceiver();
        }
    }
}
