/*
 * Wraps one EGL window surface on a Surface or SurfaceTexture, delegating to its EglCore. It keeps
 * the native target so the EGL surface can be rebuilt on another EglCore.
 */
package com.netease.vcloud.video.render.texture;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/** An EGL window surface on a Surface or SurfaceTexture, made with an EglCore. */
public final class WindowSurface {
    public EglCore eglCore;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public Object surface;
    /**
     * Only the Surface constructor sets this; a SurfaceTexture is never released here.
     */
    public boolean releaseSurface;

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        eglSurface = eglCore.createWindowSurface(surface);
    }

    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        this.eglCore = eglCore;
        this.surface = surfaceTexture;
        eglSurface = eglCore.createWindowSurface(surfaceTexture);
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }

    public void setPresentationTime(long nsecs) {
        eglCore.setPresentationTime(eglSurface, nsecs);
    }

    /**
     * Releases only the EGL side, so the window stays usable for recreate.
     */
    public void releaseEglSurface() {
        eglCore.releaseSurface(eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
    }

    /** Makes the surface again on a new EglCore, after the old one was released. */
    public void recreate(EglCore newEglCore) {
        // The old EGL surface must already be released, since a native window can back only one
        // EGL window surface at a time.
        eglCore = newEglCore;
        eglSurface = eglCore.createWindowSurface(surface);
    }

    public void release() {
        releaseEglSurface();
        // The EGL surface goes first, then the Surface, and only if this object was told to
        // release it.
        if (surface != null && releaseSurface && surface instanceof Surface) {
            ((Surface) surface).release();
        }
        surface = null;
    }
}
