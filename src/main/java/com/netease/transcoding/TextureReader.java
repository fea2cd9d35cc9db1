/*
 * Holds the GL objects needed to draw a texture into an offscreen framebuffer of fixed size and
 * read it back. init makes the framebuffer, its texture and a pass-through program, and records
 * the program's locations under the shader variable names. Callers then draw with the two quad
 * buffers, and release deletes the objects. Every GL call here needs a current GL context on the
 * calling thread.
 */
package com.netease.transcoding;

import android.opengl.GLES20;

import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * A framebuffer and program for reading a 2D texture back as RGBA (VideoManager's snapshots). The
 * handles map names the program and its "position", "inputTextureCoordinate" and
 * "inputImageTexture" locations.
 */
public final class TextureReader {
    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main(){ gl_Position = position; textureCoordinate = inputTextureCoordinate; }";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main(){ gl_FragColor = texture2D(inputImageTexture, textureCoordinate); }";

    public int width;
    public int height;
    public int frameBuffer;
    public int texture;
    public byte[] pixels;
    public final Map<String, Integer> handles = new HashMap<>();
    /**
     * The four clip-space corners in the order bottom-left, bottom-right, top-left, top-right,
     * covering the whole viewport.
     */
    public final FloatBuffer vertexBuffer = GLHelper.floatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    /**
     * Texture corners listed in the same order as vertexBuffer, so each vertex samples the
     * matching corner of the texture.
     */
    public final FloatBuffer textureCoordBuffer = GLHelper.floatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        int[] frameBuffers = new int[1];
        int[] textures = new int[1];
        // The new ids come back in element 0 of each array.
        GLHelper.createCamFrameBuff(frameBuffers, textures, width, height);
        frameBuffer = frameBuffers[0];
        texture = textures[0];
        int program = GLHelper.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        handles.put("program", program);
        handles.put("position", GLES20.glGetAttribLocation(program, "position"));
        handles.put("inputTextureCoordinate", GLES20.glGetAttribLocation(program, "inputTextureCoordinate"));
        handles.put("inputImageTexture", GLES20.glGetUniformLocation(program, "inputImageTexture"));
    }

    public void release() {
        GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        // Removing the program from the map means a later release finds no program to delete.
        Integer program = handles.remove("program");
        if (program != null) {
            GLES20.glDeleteProgram(program);
        }
        pixels = null;
    }
}
