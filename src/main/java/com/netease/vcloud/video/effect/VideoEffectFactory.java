/*
 * Returns a new VideoEffect on each call; nothing is shared, so every caller must init and unInit
 * its own.
 */
package com.netease.vcloud.video.effect;

/** Hands out the engine's frame effect. */
public final class VideoEffectFactory {

    private VideoEffectFactory() {
    }

    public static VideoEffect getVCloudEffect() {
        return new VideoEffect();
    }
}
