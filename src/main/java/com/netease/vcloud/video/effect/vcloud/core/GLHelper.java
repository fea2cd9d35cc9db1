/*
 * Static GL helpers for the effect code. They compile programs that pair one pass-through vertex
 * shader with a 2D or external-OES sampler, and build direct, native-order vertex buffers for a
 * full-screen quad. They also create textures and framebuffers, upload bitmaps or pixel buffers,
 * and set up an off-screen EGL context. Every GL call needs a context current on the calling
 * thread; initOffScreenGL followed by makeCurrent provides one that can share objects with another
 * context. All the corner lists use the same order, so shape and texture buffers pair index by
 * index.
 */
package com.netease.vcloud.video.effect.vcloud.core;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.netease.vcloud.video.effect.vcloud.wapper.OffScreenGLWapper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * GL plumbing of the effect classes: programs with aPosition / aTextureCoord / uTexture, the quad
 * buffers (4 vertices drawn as two triangles), framebuffers and the off-screen context.
 */
public final class GLHelper {

    /**
     * No matrix is applied, so orientation and flipping come only from the texture-coordinate list
     * that is chosen.
     */
    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main(){\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = aTextureCoord;\n"
            + "}";
    private static final String FRAGMENT_SHADER_2D = "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main(){\n"
            + "    gl_FragColor = texture2D(uTexture, vTextureCoord);\n"
            + "}";
    /**
     * The extension line must come first for samplerExternalOES, the sampler type camera and
     * decoder SurfaceTextures need.
     */
    private static final String FRAGMENT_SHADER_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "void main(){\n"
            + "    gl_FragColor = texture2D(uTexture, vTextureCoord);\n"
            + "}";

    /** Top-left, bottom-left, bottom-right, top-right. */
    private static final float[] SHAPE_VERTICES = {-1f, 1f, -1f, -1f, 1f, -1f, 1f, 1f};
    /** Texture corners in the same order as the shape; rotations shift this list. */
    private static final float[] TEXTURE_VERTICES = {0f, 1f, 0f, 0f, 1f, 0f, 1f, 1f};
    /** The camera image is upside down in GL terms, so its frames are drawn flipped. */
    private static final float[] CAMERA_TEXTURE_VERTICES = {0f, 0f, 0f, 1f, 1f, 1f, 1f, 0f};
    /**
     * Two triangles, 0-1-2 (top-left, bottom-left, bottom-right) and 0-2-3 (top-left,
     * bottom-right, top-right), cover the quad for indexed drawing.
     */
    private static final short[] DRAW_INDICES = {0, 1, 2, 0, 2, 3};

    private GLHelper() {
    }

    /**
     * Direct and in native byte order because GL reads the memory itself; position is reset to 0
     * so reading starts at the first value, at 4 bytes per float.
     */
    public static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    public static FloatBuffer getShapeVerticesBuffer() {
        return floatBuffer(SHAPE_VERTICES);
    }

    /**
     * The flipped corner list, meant for camera frames.
     */
    public static FloatBuffer getCamera2DTextureVerticesBuffer() {
        return floatBuffer(CAMERA_TEXTURE_VERTICES);
    }

    /**
     * Returns the plain, unflipped list, the same as getTextureVerticesBuffer(0).
     */
    public static FloatBuffer getCameraTextureVerticesBuffer() {
        return floatBuffer(TEXTURE_VERTICES);
    }

    /** The texture corners turned by rotation degrees (0, 90, 180, 270). */
    public static FloatBuffer getTextureVerticesBuffer(int rotation) {
        // Normalised to a quarter-turn count from 0 to 3: 90 gives 1, 270 gives 3, -90 gives 3 and
        // 450 gives 1. Angles that are not multiples of 90 are truncated, so 100 gives 1.
        int steps = ((rotation / 90) % 4 + 4) % 4;
        float[] rotated = new float[8];
        for (int i = 0; i < 4; i++) {
            // Corner i takes the coordinates of corner i + steps. For 90 the result is {0,0, 1,0,
            // 1,1, 0,1}: top-left now samples what bottom-left did.
            int from = (i + steps) % 4;
            rotated[i * 2] = TEXTURE_VERTICES[from * 2];
            rotated[i * 2 + 1] = TEXTURE_VERTICES[from * 2 + 1];
        }
        return floatBuffer(rotated);
    }

    public static ShortBuffer getDrawIndecesBuffer() {
        // Shorts take 2 bytes each, in the same direct, native-order layout as floatBuffer.
        ShortBuffer buffer = ByteBuffer.allocateDirect(DRAW_INDICES.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        buffer.put(DRAW_INDICES);
        buffer.position(0);
        return buffer;
    }

    public static int create2DProgram() {
        return createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
    }

    public static int createOESProgram() {
        return createProgram(VERTEX_SHADER, FRAGMENT_SHADER_OES);
    }

    /**
     * Shaders are flagged for deletion right after linking; GL keeps them while they are attached,
     * so deleting the program frees them as well.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public static void enableVertex(int positionLoc, int textureCoordLoc, FloatBuffer shapeBuffer, FloatBuffer textureBuffer) {
        // Position is reset because GL reads a client array from the buffer's current position,
        // which earlier use may have moved. A stride of 0 means tightly packed pairs of floats.
        shapeBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, shapeBuffer);
        textureBuffer.position(0);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
    }

    /**
     * Call after drawing with the same locations given to enableVertex, so later draws with other
     * programs don't read these arrays.
     */
    public static void disableVertex(int positionLoc, int textureCoordLoc) {
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
    }

    /** A width x height RGBA texture attached to a new framebuffer: frameBuffer[0], texture[0]. */
    public static void createCamFrameBuff(int[] frameBuffer, int[] frameBufferTexture, int width, int height) {
        // The texture is allocated with no data, so its content is undefined until something is
        // drawn into the framebuffer.
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, frameBufferTexture, 0);
        bindTexture2D(frameBufferTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        attach(frameBuffer[0], frameBufferTexture[0]);
    }

    /** Uploads the bitmap into texture (a new one, attached to frameBuffer, when it is -1). */
    public static int[] loadTexture(Bitmap bitmap, int frameBuffer, int texture) {
        // -1 means "create": the first upload sizes the texture from the bitmap. Later calls
        // update it in place, so a later bitmap must fit within that first size.
        if (texture == -1) {
            texture = newTexture();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            attach(frameBuffer, texture);
        } else {
            bindTexture2D(texture);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
        }
        // Leaves no 2D texture bound; attach has already restored the default framebuffer.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Both ids are returned so the caller can pass the texture back and update it in place
        // next time.
        return new int[]{frameBuffer, texture};
    }

    /** Uploads width x height RGBA pixels, as loadTexture(Bitmap, ...) does. */
    public static int[] loadTexture(ByteBuffer pixels, int width, int height, int frameBuffer, int texture) {
        if (texture == -1) {
            texture = newTexture();
            // pixels must hold width * height * 4 bytes from its current position.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            attach(frameBuffer, texture);
        } else {
            bindTexture2D(texture);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return new int[]{frameBuffer, texture};
    }

    private static int newTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        bindTexture2D(textures[0]);
        return textures[0];
    }

    /**
     * Linear filtering with clamp-to-edge and no mipmaps, the settings GLES2 requires for textures
     * whose sizes are not powers of two.
     */
    private static void bindTexture2D(int texture) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /** A frameBuffer of 0 (the window) gets nothing attached: the texture is only uploaded. */
    private static void attach(int frameBuffer, int texture) {
        // Framebuffer 0 is the default one and cannot take an attachment; the binding is restored
        // to 0 afterwards.
        if (frameBuffer == 0) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** An OES texture for a camera or decoder SurfaceTexture. */
    public static int createOESTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // Uses the external target, which camera and decoder SurfaceTextures write into; only the
        // filtering is set.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        return textures[0];
    }

    /** A GLES2 context sharing sharedContext, on a 1x1 pbuffer. */
    public static void initOffScreenGL(OffScreenGLWapper wapper, EGLContext sharedContext) {
        // Steps: get the default display, initialise it, choose an RGBA8888 config usable for
        // GLES2 and pbuffers, create a GLES2 context that shares objects with sharedContext (or
        // with none if it is null), then make a 1x1 pbuffer. The context is not made current here.
        wapper.eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The EGL major and minor version are written into version[0] and version[1].
        EGL14.eglInitialize(wapper.eglDisplay, version, 0, version, 1);
        int[] configAttribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only the first matching config is requested and used.
        EGL14.eglChooseConfig(wapper.eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0);
        wapper.eglConfig = configs[0];
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        wapper.eglContext = EGL14.eglCreateContext(wapper.eglDisplay, wapper.eglConfig,
                sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext, contextAttribs, 0);
        int[] surfaceAttribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        // A 1x1 pbuffer gives the context a surface it can be made current with.
        wapper.eglSurface = EGL14.eglCreatePbufferSurface(wapper.eglDisplay, wapper.eglConfig, surfaceAttribs, 0);
    }

    public static void makeCurrent(OffScreenGLWapper wapper) {
        // Binds the context to the calling thread, using the same surface for drawing and reading;
        // under EGL a context is current on only one thread at a time.
        EGL14.eglMakeCurrent(wapper.eglDisplay, wapper.eglSurface, wapper.eglSurface, wapper.eglContext);
    }
}
