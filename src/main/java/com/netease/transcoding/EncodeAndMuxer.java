/*
 * Builds the output side in one constructor: a video-only MovieMuxer, a VideoEncoder feeding it, a
 * recordable EGL context whose window surface wraps the encoder's input surface, and a TEXTURE_2D
 * drawer. The window surface is made current at the end of construction, so later GL drawing on
 * that thread lands in the encoder. release drains first, then frees the encoder, the drawer, the
 * surface and the context, in that order.
 */
package com.netease.transcoding;

import com.netease.vcloud.video.render.texture.EglCore;
import com.netease.vcloud.video.render.texture.FullFrameRect;
import com.netease.vcloud.video.render.texture.Texture2dProgram;
import com.netease.vcloud.video.render.texture.WindowSurface;

import java.io.IOException;

/**
 * The writing half of a video reversal: an H.264 encoder into an mp4, with its input surface made
 * current on a new EGL context, and a drawer for 2D textures.
 */
public final class EncodeAndMuxer {
    public final int width;
    public final int height;
    public final MovieMuxer muxer;
    public final VideoEncoder videoEncoder;
    public EglCore eglCore;
    public WindowSurface inputSurface;
    public FullFrameRect drawer;

    public EncodeAndMuxer(String outPath, int width, int height, int bitRate, int frameRate) throws IOException {
        this.width = width;
        this.height = height;
        // false means no audio track is expected, so the muxer starts as soon as the encoder adds
        // its single track.
        muxer = new MovieMuxer(outPath, false);
        videoEncoder = new VideoEncoder(width, height, bitRate, frameRate, muxer);
        eglCore = new EglCore(null, EglCore.FLAG_RECORDABLE);
        inputSurface = new WindowSurface(eglCore, videoEncoder.inputSurface, true);
        inputSurface.makeCurrent();
        drawer = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
    }

    public void release() {
        try {
            // The final drain runs before the encoder is released. Any exception is swallowed so
            // that the GL objects below are still freed.
            videoEncoder.drainEncoder(true, false);
        } catch (Exception ignored) {
            // the encoder had nothing left
        }
        videoEncoder.release();
        drawer.release(true);
        // The window surface is released before the context it was created with.
        inputSurface.release();
        eglCore.release();
    }
}
