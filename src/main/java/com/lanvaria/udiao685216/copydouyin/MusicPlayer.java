/*
 * Wraps an Android MediaPlayer to play a MusicInfo clip between its trim points at a chosen speed
 * and to report progress to a PlayerListener. setMusicInfo clears the prepared flag and
 * synchronously prepares the source, seeking to trimIn; play starts only once prepareSource has
 * set that flag again. While playing, a Timer ticks every 100 ms and posts MSG_PROGRESS to a
 * Handler that holds the player weakly; the handler loops back to trimIn at trimOut and forwards
 * the position. Trim points and duration are in units a thousand times finer than the millisecond
 * positions.
 */
package com.lanvaria.udiao685216.copydouyin;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvaria.udiao685216.copydouyin.bean.MusicInfo;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * music控制器
 */
public class MusicPlayer {

    public final String TAG = MusicPlayer.class.getSimpleName();
    public Context context;
    /**
     * Created in the constructor and set to null only by release; play, pause and release check
     * for null, but isPlaying, getCurrentPosition, seekTo and prepareSource do not.
     */
    public MediaPlayer exoPlayer;
    public MusicInfo musicInfo;
    public PlayerListener listener;
    public Timer progressTimer;
    public TimerTask progressTask;
    /**
     * Uses the no-Looper Handler constructor, so it binds to the looper of the thread that
     * constructs the player, and progress callbacks and trim looping run on that thread.
     */
    public ProgressHandler progressHandler;
    public final static int MSG_PROGRESS = 0;
    /**
     * Applied only in prepareSource, so setSpeed takes effect at the next preparation.
     */
    public float speed;

    public MusicPlayer(Context context) {
        this.context = context;
        musicInfo = null;
        progressHandler = new ProgressHandler(this);
        speed = 1.0f;
        // Create the player
        exoPlayer = new MediaPlayer();
    }

    // 开启更新进度的计时器
    private void startProgressTimer() {
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // Same lock as release, so the null check and the isPlaying call cannot interleave
                // with release clearing the field.
                synchronized (MusicPlayer.this) {
                    if (exoPlayer == null) {
                        return;
                    }
                    // Posts only while audio is actually playing, so a paused player sends no
                    // ticks.
                    if (exoPlayer.isPlaying()) {
                        progressHandler.sendEmptyMessage(MSG_PROGRESS);
                    }
                }
            }
        };
        // The first tick runs immediately, then one every 100 ms on the Timer's own thread.
        progressTimer.schedule(progressTask, 0, 100);
    }

    // 取消更新进度的计时器
    private void stopProgressTimer() {
        if (progressTask!= null) {
            progressTask.cancel();
            progressTask= null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
    }

    // 是否在播放
    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    // 准备数据源
    public void prepareSource() {
        // 先停止之前的进度更新，然后重新设置数据源

        stopProgressTimer();
        try {
            if (musicInfo == null) {
                return;
            }
            String path = musicInfo.getExoPlayerPath();
            if (path == null) {
                return;
            }
            Uri mainUri = Uri.parse(path);
            // Prepare the player with the source.
            exoPlayer.reset();
            exoPlayer.setDataSource(context, mainUri);
            exoPlayer.prepare();

            long seekTime = musicInfo.getTrimIn();
            // A negative trimIn is clamped to 0; for example, a trimIn of 2,500,000 seeks to 2500
            // ms.
            if (seekTime < 0) {
                seekTime = 0;
            }
            exoPlayer.seekTo((int) (seekTime / 1000));
            exoPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch(1f));
            if (exoPlayer.isPlaying()) exoPlayer.pause();
            // Reached only if every step succeeds; on an early return or a logged exception the
            // flag stays false, so play does nothing.
            musicInfo.setPrepare(true);
        } catch (Exception e) {
            Log.e(TAG, "prepareSource failed", e);
        }
    }

    // 开始播放
    public void play() {
        // 开始播放时再次开启计时器
        stopProgressTimer();
        if (musicInfo != null && musicInfo.isPrepare() && exoPlayer != null) {
            exoPlayer.start();
            // 开启新的计时器
            startProgressTimer();
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    // 暂停播放
    public void pause() {
        if (exoPlayer != null) {
            // 暂停时停止计时器
            stopProgressTimer();
            // Drops ticks that are already queued; otherwise a queued tick at trimOut could call
            // play and restart playback.
            progressHandler.removeCallbacksAndMessages(null);
            if (exoPlayer.isPlaying()) exoPlayer.pause();
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    // 获取当前播放进度
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    // 获取播放速度
    public float getSpeed() {
        return speed;
    }

    // 更新进度
    private void dispatchProgress(long progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public interface PlayerListener {
        void onStart();
        void onProgress(long progress);
        void onPause();
    }

    // 释放
    public void release() {
        // A second release() is a no-op; isPlaying, getCurrentPosition and seekTo must not be
        // called after release.
        if (exoPlayer == null) {
            return;
        }
        stopProgressTimer();
        if (exoPlayer != null) {
            if (exoPlayer.isPlaying()) exoPlayer.pause();
            // Same lock as the timer task, so a tick in progress sees either the live player or
            // null.
            synchronized (this) {
                exoPlayer.release();
                exoPlayer = null;
            }
        }
        progressHandler.removeCallbacksAndMessages(null);
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        // A null argument is ignored and the previous clip is kept.
        if (musicInfo == null) {
            return;
        }
        this.musicInfo = musicInfo;
        // Cleared before preparing so play refuses to start until prepareSource succeeds.
        musicInfo.setPrepare(false);
        prepareSource();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void seekTo(long position) {
        // The position is in milliseconds and is truncated to int.
        exoPlayer.seekTo((int) position);
    }

    public static class ProgressHandler extends Handler {

        /**
         * Weak, so queued messages do not keep the MusicPlayer alive; a collected player makes the
         * message a no-op.
         */
        public WeakReference<MusicPlayer> playerRef;

        public ProgressHandler(MusicPlayer player) {
            this.playerRef = new WeakReference<MusicPlayer>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicPlayer player = playerRef.get();
            if (player == null) {
                return;
            }
            if (msg.what == MSG_PROGRESS) {
                if (player.exoPlayer == null) {
                    return;
                }
                long currentPosition = player.getCurrentPosition();// 毫秒

                // With a trimOut of 30,000,000, once the position reaches 30,000 ms the player
                // seeks back to trimIn/1000 and play restarts the timer and fires onStart again;
                // musicInfo must be non-null here.
                if (currentPosition >= player.musicInfo.getTrimOut() / 1000) {

                    player.exoPlayer.seekTo((int)(player.musicInfo.getTrimIn() / 1000));
                    player.play();
                }

                // Positions beyond the duration are not reported: with a duration of 60,000,000, a
                // position of 60,001 ms scales to 60,001,000 and is skipped.
                if (currentPosition * 1000 > player.musicInfo.getDuration()) {
                    return;
                }
                // Reports the position read before any loop-back seek, so the tick that hits
                // trimOut reports the old position.
                player.dispatchProgress(currentPosition);
            }
        }
    }
}
