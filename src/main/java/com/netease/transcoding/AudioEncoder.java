/*
 * Encodes PCM to AAC-LC at 44100 Hz, one channel and 64 kbit/s with a MediaCodec started in the
 * constructor, and passes the output to the shared MovieMuxer. encode pushes one input buffer,
 * draining output whenever no input buffer is free so the codec cannot stall, and drain moves
 * finished frames to the muxer. The track is added to the muxer on the output-format-changed
 * event, so no sample is written before then. release drains, stops and frees the codec and then
 * calls muxer.releaseTrack, leaving codec null.
 */
package com.netease.transcoding;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/** AAC encoder for the recorder's 44.1 kHz mono PCM, writing to a MovieMuxer. */
public final class AudioEncoder {
    private static final String MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    public MediaCodec codec;
    public final MovieMuxer muxer;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private int track = -1;

    public AudioEncoder(MovieMuxer muxer) throws IOException {
        this.muxer = muxer;
        MediaFormat format = MediaFormat.createAudioFormat(MIME, 44100, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        codec = MediaCodec.createEncoderByType(MIME);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    /** Queues length bytes of data at ptsUs; a null buffer ends the stream. */
    public void encode(ByteBuffer data, int length, long ptsUs) {
        int index = codec.dequeueInputBuffer(10000);
        // When all input buffers are busy, draining output frees them. Each try waits up to 10 ms
        // for input, and the loop repeats until a buffer is free.
        while (index < 0) {
            drain();
            index = codec.dequeueInputBuffer(10000);
        }
        if (index < 0) {
            return;
        }
        if (data == null) {
            // End of stream is an empty buffer carrying the EOS flag. drain must keep running
            // after it for the last frames to reach the muxer.
            codec.queueInputBuffer(index, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        ByteBuffer input = codec.getInputBuffer(index);
        input.clear();
        input.put(data);
        codec.queueInputBuffer(index, 0, length, ptsUs, 0);
    }

    public void drain() {
        while (true) {
            // A timeout of 0 polls without waiting, so the loop ends as soon as no output is
            // ready. Other status codes simply loop again.
            int index = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                // Codec-config buffers carry codec setup rather than audio and are not written,
                // nor are empty buffers or any that arrive before the track exists. Every dequeued
                // buffer is still released.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size != 0
                        && data != null && track >= 0) {
                    // The buffer window is limited to offset..offset+size, so the muxer reads just
                    // this frame.
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(track, data, bufferInfo);
                }
                codec.releaseOutputBuffer(index, false);
            }
        }
    }

    public void release() {
        if (codec != null) {
            drain();
            codec.stop();
            codec.release();
            codec = null;
            muxer.releaseTrack();
        }
    }
}
