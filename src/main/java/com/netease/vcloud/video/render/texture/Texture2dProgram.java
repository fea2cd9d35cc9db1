/*
 * Builds one shader program per instance, picks its sampler type and binding target from
 * ProgramType, and caches its matrix and attribute locations. draw binds the texture on unit 0,
 * feeds the vertex and coordinate buffers, and draws a strip, with the vertex shader transforming
 * each coordinate by the texture matrix.
 */
package com.netease.vcloud.video.render.texture;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

import java.nio.FloatBuffer;

/** A GL program that draws a 2D or external (OES) texture through a texture matrix. */
public final class Texture2dProgram {

    public enum ProgramType {
        TEXTURE_2D, TEXTURE_EXT
    }

    /**
     * A 2-component coordinate attribute is filled out by GL to (s, t, 0, 1), so the translation
     * column of the 4x4 matrix applies; only xy is passed on.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    /**
     * Shared by both variants; the precision line and sampler declaration are prepended per type.
     */
    private static final String FRAGMENT_SHADER_BODY =
            "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(uTexture, vTextureCoord);\n"
                    + "}\n";

    public final ProgramType programType;
    /**
     * The target the texture is bound to must match the sampler: TEXTURE_EXTERNAL_OES for
     * TEXTURE_EXT, TEXTURE_2D otherwise.
     */
    public final int textureTarget;
    public int program;
    public final int texMatrixLoc;
    public final int positionLoc;
    public final int textureCoordLoc;

    public Texture2dProgram(ProgramType programType) {
        this.programType = programType;
        String fragment;
        if (programType == ProgramType.TEXTURE_EXT) {
            textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            // The extension directive must precede the other shader lines, and ES2 fragment
            // shaders have no default float precision, hence the mediump line in both variants.
            fragment = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n"
                    + "uniform samplerExternalOES uTexture;\n" + FRAGMENT_SHADER_BODY;
        } else {
            textureTarget = GLES20.GL_TEXTURE_2D;
            fragment = "precision mediump float;\nuniform sampler2D uTexture;\n" + FRAGMENT_SHADER_BODY;
        }
        program = GLHelper.createProgram(VERTEX_SHADER, fragment);
        texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
    }

    /** Draws the texture over the whole viewport as a 4-vertex triangle strip. */
    public void draw(FloatBuffer vertices, FloatBuffer texCoords, int textureId, float[] texMatrix) {
        GLES20.glUseProgram(program);
        // uTexture is never set, so it keeps its default value 0, which is the unit activated
        // here.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        // The array is read as column-major, with no transpose.
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        GLHelper.enableVertex(positionLoc, textureCoordLoc, vertices, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLHelper.disableVertex(positionLoc, textureCoordLoc);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        GLES20.glDeleteProgram(program);
        // -1 marks the program as deleted; the cached locations belong to the deleted program.
        program = -1;
    }
}
