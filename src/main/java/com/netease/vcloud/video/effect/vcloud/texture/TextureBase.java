/*
 * Holds one shader program and one offscreen framebuffer with its color texture, and renders an
 * input texture into that framebuffer. Subclasses call init to build the program for 2D or
 * external OES textures and look up its uniform and attributes. They call resetFrameBuffer when
 * the output size changes and fill the vertex, texture-coordinate and index buffers. Then draw
 * renders and returns the framebuffer texture. Every method issues GL calls, so it needs the GL
 * context current on the calling thread. Some subclasses swap the vertex buffers under
 * mVerticesLock while drawTexture reads them.
 */
package com.netease.vcloud.video.effect.vcloud.texture;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TextureBase {

    public int mGlProgram;
    public int mGlTextureLoc;
    public int mGlPostionLoc;
    public int mGlTextureCoordLoc;

    /**
     * -1 means no framebuffer exists yet; destroy and resetFrameBuffer check it before deleting.
     */
    public int mFrameBuffer = -1;
    public int mFrameBufferTexture = -1;

    /**
     * Output size, set only by resetFrameBuffer; drawTexture uses it as the viewport, and
     * subclasses compare against it to detect size changes.
     */
    public int mWidth;
    public int mHeight;

    /**
     * Only GL_TEXTURE_EXTERNAL_OES and GL_TEXTURE_2D select a program and a bind target; other
     * values skip both.
     */
    public int mTextureType = GLES20.GL_TEXTURE_2D;

    // 顶点坐标 buffer
    public FloatBuffer mShapeVerticesBuffer;
    // 纹理坐标 buffer
    public FloatBuffer mTextureVerticesBuffer;
    // 绘制顶点顺序 buffer
    public ShortBuffer mDrawIndexBuffer;

    /**
     * Shared with subclasses that replace the vertex buffers, so a buffer is not swapped while
     * enableVertex reads it.
     */
    public final Object mVerticesLock = new Object();

    /**
     * Set by init so the program is built once; the texture type passed on the first init call
     * stays in use.
     */
    public boolean initEd = false;

    /**
     * Does nothing before init; afterwards deletes the program and, when one exists, the
     * framebuffer and its texture.
     */
    public void destroy(){
        if(!initEd){
            return;
        }
        GLES20.glDeleteProgram(mGlProgram);
        if (mFrameBuffer != -1){
            GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{mFrameBufferTexture}, 0);
        }
    }

    /**
     * The returned width and height are the arguments, while the render itself uses mWidth and
     * mHeight from resetFrameBuffer; the result points at this object's framebuffer texture, which
     * the next draw overwrites.
     */
    public VideoEffect.TextureData draw(int textureId, int width, int height){
        drawToFrameBuffer(textureId);
        VideoEffect.TextureData data = new VideoEffect.TextureData();
        data.textureId = mFrameBufferTexture;
        data.frameBuffer = mFrameBuffer;
        data.width = width;
        data.height = height;
        return data;
    }

    /**
     * glFinish blocks until rendering completes, so the texture is fully written when draw
     * returns; rebinding 0 restores the default framebuffer for later GL work.
     */
    private void drawToFrameBuffer(int textureId){
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        drawTexture(textureId);
        GLES20.glFinish();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }


    public void drawTexture(int textureId){
        GLES20.glUseProgram(mGlProgram);

        // Unit 0 is the unit that glUniform1i below points the sampler at.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);


        if(mTextureType == GLES11Ext.GL_TEXTURE_EXTERNAL_OES){
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        }else if(mTextureType == GLES20.GL_TEXTURE_2D){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        }

        GLES20.glUniform1i(mGlTextureLoc, 0);

        synchronized (mVerticesLock){
            GLHelper.enableVertex(mGlPostionLoc, mGlTextureCoordLoc, mShapeVerticesBuffer, mTextureVerticesBuffer);
        }

        // Clearing to transparent black leaves any area the quad does not cover empty, such as the
        // bands a shrunken quad leaves.
        GLES20.glViewport(0, 0, mWidth, mHeight);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The index count is the buffer's limit, so the whole index buffer is drawn.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mDrawIndexBuffer.limit(), GLES20.GL_UNSIGNED_SHORT, mDrawIndexBuffer);

        GLHelper.disableVertex(mGlPostionLoc, mGlTextureCoordLoc);

        // Unbinding and releasing the program leave no state from this pass for later GL calls.
        if(mTextureType == GLES11Ext.GL_TEXTURE_EXTERNAL_OES){
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }else if(mTextureType == GLES20.GL_TEXTURE_2D){
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        GLES20.glUseProgram(0);
    }

    public void init(int texType){
        if(!initEd){
            mTextureType = texType;

            if (mTextureType == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
                mGlProgram = GLHelper.createOESProgram();
            } else if (mTextureType == GLES20.GL_TEXTURE_2D) {
                mGlProgram = GLHelper.create2DProgram();
            }

            GLES20.glUseProgram(mGlProgram);

            mGlTextureLoc = GLES20.glGetUniformLocation(mGlProgram, "uTexture");
            mGlPostionLoc = GLES20.glGetAttribLocation(mGlProgram, "aPosition");
            mGlTextureCoordLoc = GLES20.glGetAttribLocation(mGlProgram, "aTextureCoord");
            initEd = true;
        }
    }

    /**
     * Old framebuffer and texture are deleted before new ones of the given size are created, so
     * repeated resizes do not leak GL objects.
     */
    public void resetFrameBuffer(int width, int height){
        mWidth = width;
        mHeight = height;
        if (mFrameBuffer != -1){
            GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{mFrameBufferTexture}, 0);
        }
        int[] frameBuffer = new int[1];
        int[] frameBufferTexture = new int[1];
        GLHelper.createCamFrameBuff(frameBuffer, frameBufferTexture, width, height);
        mFrameBuffer = frameBuffer[0];
        mFrameBufferTexture = frameBufferTexture[0];
    }

}
