/*
 * Center-crops a texture: derives texture coordinates that select a centered width-by-height
 * window of a texWidth-by-texHeight source and renders that window into a width-by-height
 * framebuffer. crop builds the program on first use, rebuilds the framebuffer only when the output
 * size changes, and recomputes the coordinates when either size changes.
 */
package com.netease.vcloud.video.effect.vcloud.texture;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureCrop extends TextureBase {

    /**
     * Four (s, t) corner pairs, overwritten in place by resetTextureVertices and then copied into
     * a new direct buffer.
     */
    public float[] textureVertices =
            {
                    0.0f, 1.0f,
                    0.0f, 0.0f,
                    1.0f, 0.0f,
                    1.0f, 1.0f,
            };

    /**
     * Last source size, kept as floats and compared with the int arguments to detect a change.
     */
    public float mTextureWidth;
    public float mTextureHeight;

    /**
     * Example: source 1280x720 cropped to 720x720 gives cX = 280 and cY = 0, so s spans 280/1280 =
     * 0.21875 to 1000/1280 = 0.78125 and t spans 0 to 1; a window larger than the source makes cX
     * or cY negative and the coordinates leave the 0..1 range.
     */
    private void resetTextureVertices(float texWidth, float texHeight, float width, float height){
        mTextureWidth = texWidth;
        mTextureHeight = texHeight;
        float cX = (texWidth - width) / 2;
        float cY = (texHeight - height) / 2;
        textureVertices[0] = cX / texWidth;
        textureVertices[1] = (height + cY) / texHeight;

        textureVertices[2] = textureVertices[0];
        textureVertices[3] = cY / texHeight;

        textureVertices[4] = (cX + width) / texWidth;
        textureVertices[5] = textureVertices[3];

        textureVertices[6] = textureVertices[4];
        textureVertices[7] = textureVertices[1];

        // Direct, native-order storage lets GL read the floats; position 0 makes reading start at
        // the first coordinate.
        FloatBuffer textureVerticesBuffer = ByteBuffer.allocateDirect(textureVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureVerticesBuffer.put(textureVertices);
        ((Buffer) textureVerticesBuffer).position(0);
        mTextureVerticesBuffer = textureVerticesBuffer;
    }

    /**
     * Shape and index buffers are fetched once and never change; only texture coordinates and
     * framebuffer size follow the arguments.
     */
    public VideoEffect.TextureData crop(int textureType, int textureId, int texWidth, int texHeight, int width, int height){
        super.init(textureType);
        if (mShapeVerticesBuffer == null){
            mShapeVerticesBuffer = GLHelper.getShapeVerticesBuffer();
            mDrawIndexBuffer = GLHelper.getDrawIndecesBuffer();
        }

        boolean sizeChanged = width != mWidth || height != mHeight;
        if (sizeChanged){
            resetFrameBuffer(width, height);
        }

        if (sizeChanged || texWidth != mTextureWidth || texHeight != mTextureHeight){
            resetTextureVertices(texWidth, texHeight, width, height);
        }


        return super.draw(textureId, width, height);
    }

}
