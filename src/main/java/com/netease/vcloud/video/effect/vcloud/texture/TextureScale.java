/*
 * Fits a texture into a width-by-height framebuffer by resizing the drawn quad rather than the
 * texture coordinates. Three modes are supported: stretch to fill, center crop (the quad overhangs
 * and is clipped) and center inside (the quad shrinks, leaving cleared bands). Texture coordinates
 * and indices come once from GLHelper with rotation 0. The quad is recomputed when the output or
 * source size changes.
 */
package com.netease.vcloud.video.effect.vcloud.texture;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.vcloud.core.GLHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

public class TextureScale extends TextureBase {
    // 适应填充
    public static final int SCALE_TYPE_FIT_XY = 0;
    // 中心切片
    public static final int SCALE_TYPE_CENTER_CROP = 1;
    // 中心适应
    public static final int SCALE_TYPE_CENTER_INSIDE = 2;

    // 默认顶点
    public float[] shapeVertices =
            {
                    -1.0f, 1.0f,    // 左上角
                    -1.0f, -1.0f,   // 左下角
                    1.0f, -1.0f,     // 右下角
                    1.0f, 1.0f,     // 右上角
            };

    /**
     * Last source size, compared with the int arguments to decide when to rebuild the quad.
     */
    public float mTextureWidth;
    public float mTextureHeight;

    /**
     * Example: source 1280x720 (1.778) into 720x720 (1.0). Center crop takes the else branch with
     * ratio 1.778, so x becomes ±1.778 and the sides are clipped; center inside uses ratio 0.5625,
     * so y becomes ±0.5625, leaving cleared bands above and below.
     */
    private void resetShapeVertices(float texWidth, float texHeight, float width, float height, int scaleType){
        mTextureWidth = texWidth;
        mTextureHeight = texHeight;
        float texScale = texWidth / texHeight;
        float viewScale = width / height;
        float[] vertices = Arrays.copyOf(shapeVertices, shapeVertices.length);
        // 宽高比相同则说明不用缩放,采用适应填充形式
        if (texWidth * height == texHeight * width){
            scaleType = SCALE_TYPE_FIT_XY;
        }
        // A scaleType other than the three constants matches no case and keeps the full quad, as
        // FIT_XY does.
        switch (scaleType){
            case SCALE_TYPE_FIT_XY:
                // 默认顶点坐标填满view,不用修改
                break;
            case SCALE_TYPE_CENTER_CROP:
            {
                // 按最大面积切片
                if (texScale < viewScale){
                    // y要填充满的,按宽比例放大(即y也要超出view范围)，切掉y方向
                    float ratio = viewScale / texScale;
                    vertices[1] = vertices[1] * ratio;
                    vertices[3] = vertices[3] * ratio;
                    vertices[5] = vertices[5] * ratio;
                    vertices[7] = vertices[7] * ratio;
                }else {
                    // x要填充满的
                    float ratio = texScale / viewScale;
                    vertices[0] = vertices[0] * ratio;
                    vertices[2] = vertices[2] * ratio;
                    vertices[4] = vertices[4] * ratio;
                    vertices[6] = vertices[6] * ratio;
                }
            }
            break;
            case SCALE_TYPE_CENTER_INSIDE:
            {
                // 按最小面积填充
                if (texScale < viewScale){
                    // y填满,缩小x方向
                    float ratio =  texScale / viewScale;
                    vertices[0] = vertices[0] * ratio;
                    vertices[2] = vertices[2] * ratio;
                    vertices[4] = vertices[4] * ratio;
                    vertices[6] = vertices[6] * ratio;
                }else {
                    // x填满,缩小y方向
                    float ratio = viewScale / texScale;
                    vertices[1] = vertices[1] * ratio;
                    vertices[3] = vertices[3] * ratio;
                    vertices[5] = vertices[5] * ratio;
                    vertices[7] = vertices[7] * ratio;
                }
            }
            break;
        }

        // Direct, native-order buffer so GL can read the floats, rewound to start at the first
        // vertex.
        FloatBuffer shapeVerticesBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        shapeVerticesBuffer.put(vertices);
        ((Buffer) shapeVerticesBuffer).position(0);
        mShapeVerticesBuffer = shapeVerticesBuffer;
    }

    /**
     * The quad is rebuilt only when a size changes, so calling again with the same sizes and a
     * different scaleType reuses the quad built for the earlier mode.
     */
    public VideoEffect.TextureData scale(int textureType, int textureId, int texWidth, int texHeight, int width, int height, int scaleType){
        super.init(textureType);

        if (mTextureVerticesBuffer == null){
            mDrawIndexBuffer = GLHelper.getDrawIndecesBuffer();
            mTextureVerticesBuffer = GLHelper.getTextureVerticesBuffer(0);
        }

        boolean sizeChanged = width != mWidth || height != mHeight;
        if (sizeChanged){
            resetFrameBuffer(width, height);
        }

        if (sizeChanged || texWidth != mTextureWidth || texHeight != mTextureHeight){
            resetShapeVertices(texWidth, texHeight, width, height, scaleType);
        }


        return super.draw(textureId, width, height);
    }

}
