/*
 * The base of the per-frame filters. onInit records the output size that subclasses use for their
 * viewport and texel steps, and directionFlag stays -1 until onDirectionUpdate sets it. onDestroy
 * is an empty hook that subclasses override to free their GL objects.
 */
package com.netease.vcloud.video.effect.vcloud.base;

import java.nio.FloatBuffer;

/**
 * A filter CoreFilter runs on each frame: it draws the 2D input texture into the target
 * framebuffer. Called on the GL thread with the context current.
 */
public abstract class BaseFilter {
    public int width;
    public int height;
    public int directionFlag = -1;

    public void onInit(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onDirectionUpdate(int directionFlag) {
        this.directionFlag = directionFlag;
    }

    public abstract void onDraw(int texture, int targetFrameBuffer, FloatBuffer shapeBuffer, FloatBuffer textureBuffer);

    public void onDestroy() {
    }
}
