/*
 * Pairs a Texture2dProgram with a fixed full-viewport quad, so callers draw a frame with just a
 * texture id and an optional matrix.
 */
package com.netease.vcloud.video.render.texture;

import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

import java.nio.FloatBuffer;

/** Draws a texture over the whole viewport with a Texture2dProgram. */
public final class FullFrameRect {
    /**
     * Clip-space corners in strip order: bottom-left, bottom-right, top-left, top-right.
     */
    private static final float[] STRIP_VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture corners in the same order, so the image lands upright unless the matrix flips it.
     */
    private static final float[] STRIP_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * A column-major 4x4 identity matrix.
     */
    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Texture2dProgram program;
    private final FloatBuffer vertices = GLHelper.floatBuffer(STRIP_VERTICES);
    private final FloatBuffer texCoords = GLHelper.floatBuffer(STRIP_TEX_COORDS);

    public FullFrameRect(Texture2dProgram program) {
        this.program = program;
    }

    /** A null matrix draws the texture as it is. */
    public void drawFrame(int textureId, float[] texMatrix) {
        program.draw(vertices, texCoords, textureId, texMatrix == null ? IDENTITY : texMatrix);
    }

    /** With doEglCleanup the program is deleted (its EGL context must be current). */
    public void release(boolean doEglCleanup) {
        // Without cleanup only the reference is dropped, and the GL program is left alone.
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            program = null;
        }
    }
}
