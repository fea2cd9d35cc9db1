/*
 * Creates, in whatever GL context is current, an OES texture with its SurfaceTexture and Surface,
 * plus a TEXTURE_EXT drawer. onFrameAvailable sets a flag under frameLock. captureFrame waits for
 * that flag, latches the image and draws it into the framebuffer of frames[used], then advances
 * used. Callers fill frames. release deletes those frames' GL objects and resets used, and destroy
 * also frees the drawer and the surface objects.
 */
package com.netease.transcoding;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import com.netease.vcloud.video.effect.vcloud.core.GLHelper;
import com.netease.vcloud.video.render.texture.FullFrameRect;
import com.netease.vcloud.video.render.texture.Texture2dProgram;

import java.util.List;

/**
 * Keeps decoded frames of one GOP as 2D textures: the decoder renders into surface, and each
 * captureFrame copies the newest image into the next unused frame of frames. Needs the GL context
 * that was current when it was made.
 */
public final class FrameCache implements SurfaceTexture.OnFrameAvailableListener {

    public static final class Frame {
        public int frameBuffer;
        public int texture;
        public float[] matrix;
    }

    /**
     * A column-major 4x4 identity. The copy is drawn with the SurfaceTexture transform already
     * applied, and each frame gets its own clone so that changing one frame's matrix leaves the
     * others alone.
     */
    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public final int width;
    public final int height;
    public List<Frame> frames;
    /**
     * used is the index of the next empty slot in frames. It only grows, until release sets it
     * back to 0.
     */
    public int used;
    public final int oesTexture;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;
    public final FullFrameRect copier;
    private final float[] transform = new float[16];
    private final Object frameLock = new Object();
    private boolean frameAvailable;

    public FrameCache(int width, int height) {
        this.width = width;
        this.height = height;
        oesTexture = GLHelper.createOESTexture();
        surfaceTexture = new SurfaceTexture(oesTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
        copier = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // notifyAll wakes a captureFrame that is waiting. The flag also covers a frame that
        // arrives before anyone waits.
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /** The next frame holding the image just released to the surface; null when none comes. */
    public Frame captureFrame() {
        synchronized (frameLock) {
            // Waits in 100 ms steps for at most 2.5 seconds. An interrupt, a timeout, a null
            // frames list or a full list each give null. In the last two cases the pending flag
            // stays set for the next call.
            long deadline = System.currentTimeMillis() + 2500;
            while (!frameAvailable && System.currentTimeMillis() < deadline) {
                try {
                    frameLock.wait(100);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            if (!frameAvailable || frames == null || used >= frames.size()) {
                return null;
            }
            // The flag is consumed under the lock. A frame that arrives after this point sets it
            // again for the next call.
            frameAvailable = false;
        }
        // updateTexImage runs outside the lock and needs this cache's context to be current on the
        // calling thread.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transform);
        Frame frame = frames.get(used++);
        // Drawing into the frame's framebuffer at width x height copies the OES image into that
        // frame's 2D texture. Binding 0 afterwards sends drawing back to the current surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frame.frameBuffer);
        GLES20.glViewport(0, 0, width, height);
        copier.drawFrame(oesTexture, transform);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        frame.matrix = IDENTITY.clone();
        return frame;
    }

    /** Frees the frames of the current GOP (the surface stays). */
    public void release() {
        if (frames != null) {
            for (Frame frame : frames) {
                GLES20.glDeleteFramebuffers(1, new int[]{frame.frameBuffer}, 0);
                GLES20.glDeleteTextures(1, new int[]{frame.texture}, 0);
            }
            frames = null;
        }
        used = 0;
    }

    public void destroy() {
        release();
        copier.release(true);
        surface.release();
        surfaceTexture.release();
    }
}
