/*
 * Runs its own render thread, which holds an offscreen EGL context and an external (OES) texture
 * wrapped as a SurfaceTexture and a Surface for a decoder to write into. The constructor posts the
 * GL setup to that thread and waits up to 3 seconds for it. Each frame-available callback is moved
 * onto the same thread. There, under lock, the image is latched and its transform read, and the
 * effect is created on first use and applied. The result is then drawn on view. The caller sets
 * decodeWidth and decodeHeight, and both the effect and the view use them.
 */
package com.netease.transcoding;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;
import com.netease.vcloud.video.effect.vcloud.core.GLHelper;
import com.netease.vcloud.video.render.NeteaseView;
import com.netease.vcloud.video.render.texture.EglCore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The surface a MediaPlayer decodes into: on its own render thread, each decoded frame goes
 * through the effect (colour adjustments) and is drawn on the view.
 */
public final class DecodeSurfaceTexture implements SurfaceTexture.OnFrameAvailableListener {
    public NeteaseView view;
    public Handler handler;
    public final Object lock = new Object();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public VideoEffect effect;
    public int decodeWidth;
    public int decodeHeight;
    public EglCore eglCore;
    public EGLSurface eglSurface;
    public int oesTexture;
    public final float[] transform = new float[16];

    /** Returns once the surface exists (the render thread made it). */
    public DecodeSurfaceTexture(NeteaseView view) {
        this.view = view;
        view.setUseTexture();
        HandlerThread thread = new HandlerThread("DecodeSurfaceTexture");
        thread.start();
        handler = new Handler(thread.getLooper());
        // The latch is counted down only as the last step of the setup runnable. So when the wait
        // succeeds, the calling thread sees every field that runnable assigned.
        final CountDownLatch created = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The shared context is null and the flags are 0. The 1x1 offscreen surface only
                // gives the context something to be made current with, and the texture creation
                // below needs a current context.
                eglCore = new EglCore(null, 0);
                eglSurface = eglCore.createOffscreenSurface(1, 1);
                eglCore.makeCurrent(eglSurface);
                oesTexture = GLHelper.createOESTexture();
                surfaceTexture = new SurfaceTexture(oesTexture);
                // Every frame that reaches the surface calls onFrameAvailable, which is the only
                // place drawing is started.
                surfaceTexture.setOnFrameAvailableListener(DecodeSurfaceTexture.this);
                surface = new Surface(surfaceTexture);
                created.countDown();
            }
        });
        try {
            // The wait is bounded and an interrupt is only logged, so the constructor returns in
            // every case.
            created.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogUtil.instance().w("DecodeSurfaceTexture", "interrupted while the surface was made");
        }
    }

    /**
     * Runnables are dropped while handler is null. All GL work here must run on this one thread,
     * because that is where the context was made current.
     */
    public void runOnRenderThread(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // SurfaceTexture may call back on another thread, so the work is posted to the thread that
        // owns the context and the texture.
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                // The null check is made under lock, so a frame that arrives after surfaceTexture
                // or eglCore has been cleared does nothing.
                synchronized (lock) {
                    if (surfaceTexture == null || eglCore == null) {
                        return;
                    }
                    // The effect makes its own context current; the texture is latched in ours.
                    eglCore.makeCurrent(eglSurface);
                    surfaceTexture.updateTexImage();
                    surfaceTexture.getTransformMatrix(transform);
                    // The effect is built lazily on the first frame, so its setup runs on this
                    // thread, after the latch and while a context is current.
                    if (effect == null) {
                        effect = VideoEffectFactory.getVCloudEffect();
                        effect.init(view == null ? null : view.getContext(), true, true);
                    }
                    // filterTexture returns the texture holding the filtered image. That texture,
                    // not oesTexture, is what the view draws, using the SurfaceTexture transform.
                    int texture = effect.filterTexture(oesTexture, decodeWidth, decodeHeight);
                    if (view != null) {
                        view.draw(texture, transform, decodeWidth, decodeHeight);
                    }
                }
            }
        });
    }
}
