/*
 * Declares playback and picture-adjustment operations for a media player and hands out one shared
 * implementation, built on first use through a nested holder class.
 */
package com.netease.transcoding.player;

import android.content.Context;

import com.netease.transcoding.MediaPlayerSysImpl;
import com.netease.vcloud.video.render.NeteaseView;

public abstract class MediaPlayerAPI {
    /**
     * Returns whatever the holder field currently references, so every caller shares that one
     * player object.
     */
    public static MediaPlayerAPI getInstance() {
        return MediaPlayerAPI.SingletonHolder.instance;
    }

    public abstract boolean init(Context context, String[] mediaPath, NeteaseView neteaseView);

    public abstract boolean start();

    public abstract void resume();

    public abstract void pause();

    public abstract void stop();

    public abstract void setVolume(float volume);

    public abstract void setHue(float value);

    public abstract void setSaturation(float value);

    public abstract void setSharpen(float value);

    public abstract void setContrast(float value);

    public abstract void setBrightness(float value);

    public abstract void unInit();

    public static final class SingletonHolder {
        /**
         * Public and not final, so code elsewhere can replace what getInstance returns.
         */
        public static MediaPlayerSysImpl instance = new MediaPlayerSysImpl();
    }
}
