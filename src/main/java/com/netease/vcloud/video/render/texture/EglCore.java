/*
 * Creates the EGL objects one render context needs. It initialises the default display, picks an
 * RGBA 8-bit ES2 config (optionally recordable) and makes a context sharing objects with the given
 * one. WindowSurface calls the surface methods with its own EGLSurface. release tears everything
 * down and may be called more than once.
 */
package com.netease.vcloud.video.render.texture;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/**
 * An EGL display and a GLES2 context (sharing the given context, or none), with the surface
 * operations WindowSurface needs.
 */
public final class EglCore {
    /** The config must be usable for a MediaCodec input surface. */
    public static final int FLAG_RECORDABLE = 1;
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLConfig eglConfig;

    /**
     * A null sharedContext means the new context shares with none.
     */
    public EglCore(EGLContext sharedContext, int flags) {
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major version is written into version[0] and the minor into version[1].
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        // Without FLAG_RECORDABLE the conditional slot becomes EGL_NONE, which ends the list
        // there, so the following 1 and EGL_NONE are never read.
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                (flags & FLAG_RECORDABLE) != 0 ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only one matching config is requested, and the first one is kept.
        EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, configs.length, numConfigs, 0);
        eglConfig = configs[0];
        // Client version 2 matches the ES2 renderable type requested in the config.
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, sharedContext, contextAttribs, 0);
    }

    public EGLSurface createWindowSurface(Object surface) {
        int[] attribs = {EGL14.EGL_NONE};
        return EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, attribs, 0);
    }

    public EGLSurface createOffscreenSurface(int width, int height) {
        int[] attribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        return EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, attribs, 0);
    }

    public void makeCurrent(EGLSurface surface) {
        // The same surface is used for both drawing and reading.
        EGL14.eglMakeCurrent(eglDisplay, surface, surface, eglContext);
    }

    public boolean swapBuffers(EGLSurface surface) {
        return EGL14.eglSwapBuffers(eglDisplay, surface);
    }

    public void setPresentationTime(EGLSurface surface, long nsecs) {
        // The timestamp is in nanoseconds and is attached to the next swap of that surface.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, surface, nsecs);
    }

    public void releaseSurface(EGLSurface surface) {
        EGL14.eglDestroySurface(eglDisplay, surface);
    }

    public void release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound from this thread first so it can be destroyed at once, rather
            // than only when it stops being current.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        // Reset unconditionally, so a second release finds EGL_NO_DISPLAY and does nothing.
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglConfig = null;
    }
}
