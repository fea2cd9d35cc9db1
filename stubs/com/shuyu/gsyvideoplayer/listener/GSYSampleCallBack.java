/*
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack (com.shuyu:gsyVideoPlayer, not served): a VideoAllCallBack
 * that ignores every event, for overriding only some.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void a(String url, Object... objects) {
    }

    @Override
    public void i(String url, Object... objects) {
    }

    @Override
    public void l(String url, Object... objects) {
    }

    @Override
    public void m(String url, Object... objects) {
    }

    @Override
    public void d(String url, Object... objects) {
    }

    @Override
    public void c(String url, Object... objects) {
    }

    @Override
    public void t(String url, Object... objects) {
    }

    @Override
    public void f(String url, Object... objects) {
    }
}
