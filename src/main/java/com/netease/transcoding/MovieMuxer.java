/*
 * Wraps one MediaMuxer behind synchronized methods. addTrack counts tracks, starts the muxer when
 * the count reaches one (video only) or two (with audio), and wakes waiters. Writes made before
 * the start are dropped. releaseTrack counts releases and stops and frees the muxer on the last
 * one.
 */
package com.netease.transcoding;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.netease.transcoding.util.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The mp4 writer the video and audio encoders share: it starts once every expected track is added
 * and stops when the last encoder releases it.
 */
public final class MovieMuxer {
    private final MediaMuxer muxer;
    private final int expectedTracks;
    private int addedTracks;
    private int releasedTracks;
    private boolean started;

    public MovieMuxer(String outputPath, boolean withAudio) throws IOException {
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        expectedTracks = withAudio ? 2 : 1;
    }

    public synchronized int addTrack(MediaFormat format) {
        int track = muxer.addTrack(format);
        addedTracks++;
        // With audio, the first addTrack only registers its track and the second starts the muxer.
        if (addedTracks == expectedTracks) {
            muxer.start();
            started = true;
            // Wakes any thread waiting on this object for the start.
            notifyAll();
        }
        return track;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** Samples that come before the muxer has started are dropped. */
    public synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) {
            muxer.writeSampleData(track, data, info);
        }
    }

    public synchronized void releaseTrack() {
        releasedTracks++;
        // With audio, the first release only counts and the second stops and frees the muxer.
        if (releasedTracks < expectedTracks) {
            return;
        }
        try {
            if (started) {
                muxer.stop();
            }
            muxer.release();
        } catch (Exception e) {
            LogUtil.instance().e("MovieMuxer", "release failed", e);
        }
        // Once started is false, later writeSampleData calls do nothing.
        started = false;
    }
}
