/*
 * Wraps a MediaCodec H.264 encoder whose input is a Surface, writing into a shared MovieMuxer.
 * Frames rendered into inputSurface come out only through drainEncoder, which moves encoded
 * buffers into the muxer. A final drainEncoder call with endOfStream closes the stream, and
 * release then frees the codec. The muxer track is added only once the codec reports its output
 * format, and any output that arrives before that is dropped.
 */
package com.netease.transcoding;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/** H.264 encoder fed through its input surface, writing to a MovieMuxer. */
public final class VideoEncoder {
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    public final Surface inputSurface;
    public MediaCodec codec;
    public final MovieMuxer muxer;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private int track = -1;

    public VideoEncoder(int width, int height, int bitRate, int frameRate, MovieMuxer muxer) throws IOException {
        this.muxer = muxer;
        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Asks for a key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MIME);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires the input surface to be created after configure and before start.
        inputSurface = codec.createInputSurface();
        codec.start();
    }

    /**
     * Writes what the encoder has produced. With endOfStream the input is closed and this waits
     * for the last buffer, unless cancel asks to stop at once.
     */
    public void drainEncoder(boolean endOfStream, boolean cancel) {
        if (endOfStream) {
            codec.signalEndOfInputStream();
        }
        while (true) {
            // Waits up to 10 ms (10000 µs) for each output buffer.
            int index = codec.dequeueOutputBuffer(bufferInfo, 10000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without endOfStream the loop returns as soon as nothing is ready; at end of
                // stream it keeps polling until the end-of-stream buffer arrives, unless cancel is
                // set.
                if (!endOfStream || cancel) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data already travels in the output format given to addTrack, so
                    // it is not written as a sample.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && data != null && track >= 0) {
                    // Narrows the buffer to exactly the valid bytes that the muxer copies.
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(track, data, bufferInfo);
                }
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    public void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            // Setting codec to null makes a second release do nothing.
            codec = null;
            muxer.releaseTrack();
        }
    }
}
