/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu:gsyVideoPlayer, not served): player events,
 * each with the url and (title, player view) as objects: onStartPrepared = start preparing, onPrepared =
 * prepared and playing, onClickStartIcon = start icon clicked, onClickStartError = start icon clicked after
 * an error, onClickResume = resumed by the start icon, onAutoComplete = played to the end,
 * onEnterFullscreen = entered window fullscreen, onQuitFullscreen = left window fullscreen.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * This stub has no error event, unlike the library's interface, which reports playback errors
 * through onPlayError.
 */
public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
