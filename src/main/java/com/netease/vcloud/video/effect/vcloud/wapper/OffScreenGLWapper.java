/*
 * Holds the EGL display, config, surface and context. It also holds two programs, one sampling 2D
 * textures and one sampling external OES textures, each with its sampler, position and
 * texture-coordinate locations.
 */
package com.netease.vcloud.video.effect.vcloud.wapper;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * The off-screen EGL objects of a CoreFilter (a 1x1 pbuffer context) and the programs and
 * locations it draws with.
 */
public class OffScreenGLWapper {
    /**
     * The EGL handles start at EGL's "no object" values, so ones not yet made can be told apart.
     */
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLConfig eglConfig;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;

    public int sample2DProgram;
    public int sample2DTextureLoc;
    public int sample2DPostionLoc;
    public int sample2DTextureCoordLoc;

    public int oesProgram;
    public int oesTextureLoc;
    public int oesPostionLoc;
    public int oesTextureCoordLoc;
}
