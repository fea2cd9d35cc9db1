/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu:gsyVideoPlayer, not served): player events,
 * each with the url and (title, player view) as objects. The methods carry the one-letter names the app
 * overrides; what each reports was read from the app's handlers:
 * a = start preparing, i = prepared and playing, l = start icon clicked, m = start icon clicked after an
 * error, d = resumed by the start icon, c = played to the end, t = entered window fullscreen,
 * f = left window fullscreen.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void a(String url, Object... objects);

    void i(String url, Object... objects);

    void l(String url, Object... objects);

    void m(String url, Object... objects);

    void d(String url, Object... objects);

    void c(String url, Object... objects);

    void t(String url, Object... objects);

    void f(String url, Object... objects);
}
