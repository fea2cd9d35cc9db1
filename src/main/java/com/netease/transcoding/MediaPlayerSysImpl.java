/*
 * Plays a list of video files one after another through Android's MediaPlayer, decoding into the
 * Surface of a DecodeSurfaceTexture that is built around the caller's NeteaseView. init checks
 * every file and creates the decode surface, and start then opens files[fileIndex]. When the
 * player is prepared it sizes the view to the clip and starts; at the end of a clip, the
 * completion listener moves to the next file and wraps around the list. unInit stops the player,
 * releases the effect on the render thread while the caller waits on the shared lock, and only
 * then quits that thread's looper and frees the view and textures.
 */
package com.netease.transcoding;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.netease.transcoding.player.MediaPlayerAPI;
import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.AbstractLog;
import com.netease.vcloud.video.render.NeteaseView;

public final class MediaPlayerSysImpl extends MediaPlayerAPI {
    public final String tag = "MediaPlayerSysImpl";
    /**
     * Each startPlayback creates a new player here, and stop sets it to null, so null means there
     * is no playback session; every control method checks for that first.
     */
    public MediaPlayer mediaPlayer;
    public String[] files;
    /**
     * Index into files of the current clip. startPlayback opens this entry, and the completion
     * listener advances it, wrapping to 0 after the last entry.
     */
    public int fileIndex;
    /**
     * Built in init. It supplies the Surface that the player decodes into and the effect that the
     * set* methods adjust.
     */
    public DecodeSurfaceTexture decodeSurface;

    public MediaPlayerSysImpl() {
    }

    @Override
    public boolean init(Context context, String[] files, NeteaseView view) {
        // Logging is set up before the argument check, so even a rejected init leaves a log entry.
        LogUtil.instance().initLogFile(context, LogUtil.LogLevel.INFO);
        AbstractLog.init(LogUtil.instance());
        LogUtil.instance().i(tag, "------------- init ------------");
        if (context == null || files == null || view == null) {
            LogUtil.instance().e(tag, "context == null || files == null || view == null so init failed");
            return false;
        }

        // Every file is checked before any field is assigned, so one bad entry rejects the whole
        // list and leaves the fields as they were.
        for (String file : files) {
            MediaMetadata metadata = new MediaMetadata();
            MediaMetadata.MetaData data = metadata.getMetaData(file);
            if (data != null) {
                LogUtil.instance().i(tag, data.toString());
            }
            // The pixel cap equals 1920*1080. A 1920x1080 clip gives 2073600 and passes, while
            // 2560x1440 gives 3686400 and fails; orientation does not matter because only the
            // product is tested.
            if (data == null || !data.hasVideo || data.width == 0 || data.height == 0 || data.width * data.height > 2073600) {   // 最大不超过1080*1920的视频
                LogUtil.instance().e(tag, "init failed because file parse error : " + file);
                return false;
            }
        }

        fileIndex = 0;
        this.files = files;
        decodeSurface = new DecodeSurfaceTexture(view);

        return true;
    }

    @Override
    public boolean start() {
        LogUtil.instance().i(tag, "------------- start ------------");
        // Playback opens files[fileIndex], so a start after stop reopens the clip that was current
        // rather than the first one.
        return startPlayback();
    }

    @Override
    public void pause() {
        LogUtil.instance().i(tag, "------------- pause ------------");
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void resume() {
        LogUtil.instance().i(tag, "------------- resume ------------");
        if(mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        LogUtil.instance().i(tag, "------------- stop ------------");
        // stop() is only called while playing, but release runs in any case. Clearing the field
        // lets a later start build a new player.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    @Override
    public void unInit() {
        LogUtil.instance().i(tag, "------------- unInit ------------");
        stop();
        final DecodeSurfaceTexture decodeSurface = this.decodeSurface;
        if (decodeSurface != null) {
            // The Surface the player wrote into is released first, after stop has already dropped
            // the player.
            decodeSurface.surface.release();
            decodeSurface.surface = null;
            synchronized (decodeSurface.lock) {
                if (decodeSurface.handler != null) {
                    // Pending render-thread work is discarded before the effect-release task is
                    // queued.
                    decodeSurface.handler.removeCallbacksAndMessages(null);
                }
                LogUtil.instance().i("DecodeSurfaceTexture", "unInitEffect start");
                // release the effect on the render thread, then wake the waiting thread
                decodeSurface.runOnRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        // The caller holds lock while posting this task, so this block cannot
                        // enter until the caller's wait below gives up the monitor. That means
                        // notifyAll cannot fire before the wait starts.
                        synchronized (decodeSurface.lock) {
                            if (decodeSurface.effect != null) {
                                decodeSurface.effect.unInit();
                                decodeSurface.effect = null;
                            }
                            decodeSurface.lock.notifyAll();
                        }
                    }
                });
                try {
                    LogUtil.instance().i("DecodeSurfaceTexture", "effect release wait");
                    decodeSurface.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The render looper is quit only after the effect was released on it, because that
                // release runs on this looper's thread.
                if (decodeSurface.handler != null) {
                    decodeSurface.handler.getLooper().quit();
                    decodeSurface.handler = null;
                }
            }
            // The view and SurfaceTexture are torn down last. Then decodeSurface is cleared, which
            // turns the set* methods into no-ops.
            NeteaseView view = decodeSurface.view;
            if (view != null) {
                view.unInit();
                decodeSurface.view = null;
            }
            decodeSurface.surfaceTexture.release();
            decodeSurface.surfaceTexture = null;
            this.decodeSurface = null;
        }
        // Clearing files makes a later start fail until init runs again.
        files = null;
        fileIndex = 0;
    }

    @Override
    public void setVolume(float volume) {
        // A volume set while paused, or before onPrepared starts playback, is not applied.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setSaturation(float s) {
        // Neutral values (1.0 for saturation and contrast, 0.0 for brightness, sharpen and hue)
        // are not forwarded. Calls are also ignored while decodeSurface or its effect is null.
        if (decodeSurface != null  && decodeSurface.effect != null && (s != 1.0f)) {
            decodeSurface.effect.setSaturation(s);
        }
    }

    @Override
    public void setContrast(float c) {
        if (decodeSurface != null && decodeSurface.effect != null && (c != 1.0f)) {
            decodeSurface.effect.setContrast(c);
        }
    }

    @Override
    public void setBrightness(float b) {
        if (decodeSurface != null && decodeSurface.effect != null && (b != 0.0f)) {
            decodeSurface.effect.setBrightness(b);
        }
    }

    @Override
    public void setSharpen(float s) {
        if (decodeSurface != null && decodeSurface.effect != null && (s != 0.0f)) {
            decodeSurface.effect.setSharpen(s);
        }
    }

    @Override
    public void setHue(float h) {
        if (decodeSurface != null && decodeSurface.effect != null && (h != 0.0f)) {
            decodeSurface.effect.setHue(h);
        }
    }

    private boolean startPlayback() {
        // Calling start before init, or after unInit, fails here.
        if(files == null) {
            LogUtil.instance().e(tag, "play failed because file parse error");
            return false;
        }

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(files[fileIndex]);
            mediaPlayer.setSurface(decodeSurface.surface);
            // Preparation is asynchronous. The true result only means setup was issued; playback
            // actually begins in onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try{
                        int width   = mp.getVideoWidth();
                        int height =  mp.getVideoHeight();
                        LogUtil.instance().i(tag, "onPrepared  width: " + width + " height: " + height);

                        // The decoded video size is passed to the view before start, so the
                        // renderer is sized for this clip.
                        DecodeSurfaceTexture decodeSurface = MediaPlayerSysImpl.this.decodeSurface;
                        decodeSurface.decodeWidth = width;
                        decodeSurface.decodeHeight = height;
                        if (decodeSurface.view != null) {
                            decodeSurface.view.init(decodeSurface.decodeWidth, decodeSurface.decodeHeight);
                        }

                        mediaPlayer.start();
                    } catch (Exception e) {
                        LogUtil.instance().e(tag, "onPrepared failed", e);
                    }
                }
            });

            // A single file loops inside the player itself. With several files, looping stays off
            // so that completion fires and moves on to the next one.
            mediaPlayer.setLooping(files.length == 1);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    try{
                        // Example with three files: at index 2 the increment gives 3, which wraps
                        // to 0, so the list repeats from the start.
                        if (files != null && files.length > 1) {
                            fileIndex++;
                            if (fileIndex >= files.length) {
                                fileIndex = 0;
                            }
                            try {
                                mediaPlayer.stop();
                            } catch (IllegalStateException e) {
                                LogUtil.instance().e(tag, "onCompletion stop failed", e);
                            }
                            // reset returns the player to its idle state, which setDataSource
                            // requires before the next clip is loaded.
                            mediaPlayer.reset();
                            LogUtil.instance().i(tag, "onCompletion play next: " + files[fileIndex]);
                            mediaPlayer.setDataSource(files[fileIndex]);
                            MediaPlayerSysImpl.this.mediaPlayer.prepareAsync();
                        }
                    } catch (Exception e) {
                        LogUtil.instance().e(tag, "onCompletion failed", e);
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    LogUtil.instance().e(tag, "onError  what: " + what + " extra: " + extra);
                    // Returning false makes MediaPlayer call the completion listener, so with
                    // several files an error moves on to the next clip.
                    return false;
                }
            });
        }catch (Exception e) {
            // On failure the new player stays in the field, so stop still releases it.
            LogUtil.instance().e(tag, "MediaPlayer exception", e);
            return false;
        }
        return true;
    }
}
