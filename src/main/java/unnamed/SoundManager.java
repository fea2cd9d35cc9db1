/*
 * Lazily created, app-wide wrapper around a SoundPool of up to four streams that plays soundId or
 * quietSoundId at fixed volumes. Callers must set the sample ids; loading flips loaded through the
 * completion listener. Only one stream is tracked, through streamId and playing. release tears
 * down the pool and clears instance, so the next getInstance builds a new manager.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundManager {

    public static SoundManager instance;
    public SoundPool soundPool;
    public float volume;
    public int soundId;
    public int streamId;
    public boolean loaded = false;
    public AudioManager audioManager;
    public float currentVolume;
    public float maxVolume;
    public int quietSoundId;
    public boolean playing = false;

    public SoundManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = currentVolume / maxVolume;
        volume = (float) ((double) maxVolume * 0.1);
        // API 21 and later use the builder, and older versions use the constructor with the music
        // stream. Both cap playback at four streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(4);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                //android已加载和解压的声音音频存在异步加载，如果此
                //时该音频在为加载完成，那么将无声音播放出来
                loaded = true;
            }
        });

    }

    public void play() {
        // Nothing plays until loaded is true. A sound already tracked is stopped first, so each
        // new play replaces it. The arguments are left and right volume 0.2, priority 1, loop 0
        // (play once) and rate 1.
        if (loaded && !playing) {
            streamId = soundPool.play(soundId, 0.2f, 0.2f, 1, 0, 1f);
            playing = true;
        } else if (loaded && playing) {
            stop();
            streamId = soundPool.play(soundId, 0.2f, 0.2f, 1, 0, 1f);
            playing = true;
        }
    }

    /**
     * Same replace-and-play flow as play, at volume 0.05. The null check covers a pool that has
     * already been released.
     */
    public void playQuiet() {
        if (loaded && !playing) {
            if (soundPool != null) {
                streamId = soundPool.play(quietSoundId, 0.05f, 0.05f, 1, 0, 1f);
                playing = true;
            }
        } else if (loaded && playing) {
            if (soundPool != null) {
                stop();
                streamId = soundPool.play(quietSoundId, 0.05f, 0.05f, 1, 0, 1f);
                playing = true;
            }
        }
    }

    /**
     * Only soundId is unloaded before the pool is released. Clearing instance lets getInstance
     * build a fresh manager.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.unload(soundId);
            soundPool.release();
            soundPool = null;
        }
        instance = null;
    }

    public void stop() {
        // playing is cleared only here, not when a sound finishes by itself, so it can stay true
        // after playback has ended.
        if (playing) {
            soundPool.stop(streamId);
            playing = false;
        }
    }

    public static SoundManager getInstance(Context context) {
        // The check is not synchronized, and the first Context passed decides the AudioManager
        // used.
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }
}
