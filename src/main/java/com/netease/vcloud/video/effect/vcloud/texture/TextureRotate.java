/*
 * Renders a texture rotated by the given angle, using rotation-specific texture coordinates from
 * GLHelper. For 90 and 270 it swaps the output width and height. The vertex buffers are reloaded
 * only when the angle changes, and the framebuffer is rebuilt only when the swapped size changes.
 */
package com.netease.vcloud.video.effect.vcloud.texture;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

public class TextureRotate extends TextureBase{

    /**
     * -1 matches no angle, so the first call always loads the buffers.
     */
    public int mRotation = -1;

    public VideoEffect.TextureData rotation(int textureType, int textureId, int width, int height, int rotation){
        init(textureType);

        // Buffers are swapped under the lock that drawTexture holds while reading them.
        synchronized (mVerticesLock){
            if (mRotation != rotation){
                mShapeVerticesBuffer = GLHelper.getShapeVerticesBuffer();
                mDrawIndexBuffer = GLHelper.getDrawIndecesBuffer();
                mTextureVerticesBuffer = GLHelper.getTextureVerticesBuffer(rotation);
            }
            mRotation = rotation;
        }

        int draww = width;
        int drawh = height;

        // Example: 1280x720 rotated by 90 renders into a 720x1280 framebuffer; 0 and 180 keep
        // 1280x720.
        if (rotation == 90 ||
                rotation == 270){
            int temp = draww;
            draww = drawh;
            drawh = temp;
        }
        if (draww != mWidth || drawh != mHeight){
            resetFrameBuffer(draww, drawh);
        }

        return super.draw(textureId, draww, drawh);
    }
}
