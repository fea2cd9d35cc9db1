/*
 * Shows frames from the engine's GL thread on a SurfaceView. The holder callbacks track whether
 * the surface exists, and draw builds the TextureRender lazily. Every use or release of render
 * happens under renderLock, so a surface teardown on the UI thread cannot run while a frame is
 * being drawn.
 */
package com.netease.vcloud.video.render;

import android.content.Context;
import android.opengl.EGL14;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.netease.vcloud.video.render.texture.TextureRender;

/**
 * The engine's preview view: a SurfaceView that shows the frames handed to draw(). The first
 * draw, on the GL thread that made the texture, starts a TextureRender sharing that thread's
 * context; unInit (or the surface going away) stops it, leaving the surface free for other use.
 */
public class NeteaseView extends SurfaceView implements SurfaceHolder.Callback {

    public IRender render;
    public boolean useTexture;
    /**
     * Volatile because the UI thread writes it and the GL thread reads it in draw.
     */
    public volatile boolean surfaceReady;
    public int outWidth;
    public int outHeight;
    public final Object renderLock = new Object();

    public NeteaseView(Context context) {
        this(context, null);
    }

    public NeteaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Size of the frames to come; an active render adopts it. */
    public void init(int width, int height) {
        outWidth = width;
        outHeight = height;
        synchronized (renderLock) {
            if (render != null) {
                render.updateOutSize(getWidth(), getHeight());
            }
        }
    }

    /** Frames come as GL textures (the only kind this view draws). */
    public void setUseTexture() {
        useTexture = true;
    }

    public void draw(int textureId, float[] transform, int width, int height) {
        // A cheap exit without locking; it is checked again under the lock because
        // surfaceDestroyed may clear it in between.
        if (!useTexture || !surfaceReady) {
            return;
        }
        synchronized (renderLock) {
            if (!surfaceReady) {
                return;
            }
            if (render == null) {
                // Created here, on the caller's thread, so its context shares with the context
                // current now and can use the texture made there; a thread with no current context
                // passes EGL_NO_CONTEXT.
                render = new TextureRender(EGL14.eglGetCurrentContext());
                render.create(getHolder().getSurface(), outWidth, outHeight, getWidth(), getHeight());
            }
            render.rendering(textureId, transform, width, height);
        }
    }

    public void unInit() {
        synchronized (renderLock) {
            if (render != null) {
                render.destroy(false);
                render = null;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (renderLock) {
            if (render != null) {
                render.updateOutSize(width, height);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before unInit, so a draw waiting on renderLock returns instead of building a new
        // render on a surface that is going away.
        surfaceReady = false;
        unInit();
    }
}
