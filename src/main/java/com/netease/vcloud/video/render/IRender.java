/*
 * The rendering contract NeteaseView drives: create binds a surface, each rendering call draws one
 * frame, updateOutSize follows size changes, and destroy ends it.
 */
package com.netease.vcloud.video.render;

/** Draws frames onto a surface: textures (TextureRender) or I420 buffers. */
public interface IRender {
    void create(Object surface, int outWidth, int outHeight, int visualWidth, int visualHeight);

    /**
     * NeteaseView passes false, so the Surface stays with its holder.
     */
    void destroy(boolean releaseSurface);

    float getFps();

    void rendering(int textureId, float[] transform, int inWidth, int inHeight);

    void rendering(byte[] i420, int inWidth, int inHeight);

    void updateOutSize(int outWidth, int outHeight);

    void setMirror(boolean isMirror);
}
