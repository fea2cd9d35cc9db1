/*
 * init opens the input and selects the first video track. It then scans every sample once,
 * recording its time and grouping times into GOPs. After that it rewinds and builds the writer,
 * the frame cache and a decoder that renders into the cache's surface. The lists, the EOF flags
 * and frameDecoded are the shared state the decoding loop works on. release frees the decoder, the
 * extractor, the cache and the writer, nulling each one, so it can also follow a failed init.
 */
package com.netease.transcoding;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.netease.transcoding.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading half of a video reversal: the video track, its sample times grouped by GOP (key
 * frame times and frame counts), a decoder rendering into the FrameCache, and the EncodeAndMuxer
 * the reversed frames go to. TranscodingImpl drives the decoding loop over these fields.
 */
public final class ExtractorAndDecode {

    /** One decoded frame waiting to be written, at its mirrored time. */
    public final class DecodedFrame {
        public int texture;
        public float[] matrix;
        public long ptsUs;
    }

    public MediaExtractor extractor;
    public MediaFormat format;
    public MediaCodec decoder;
    public FrameCache frameCache;
    public EncodeAndMuxer encodeAndMuxer;
    public TranscodingNative.NativeCallBack callBack;
    /**
     * sampleTimes holds every sample time in file order. keyFrameTimes[i] is the first time of GOP
     * i and gopFrameCounts[i] is its sample count, so those two lists always have the same length.
     */
    public final List<Long> sampleTimes = new ArrayList<>();
    public final List<Long> keyFrameTimes = new ArrayList<>();
    public final List<Integer> gopFrameCounts = new ArrayList<>();
    public boolean inputEOF;
    public boolean outputEOF;
    public boolean frameDecoded;

    public boolean init(String inPath, String outPath, TranscodingNative.NativeCallBack callBack) {
        this.callBack = callBack;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(inPath);
            // The loop stops at the first track whose MIME starts with video/. Only that track is
            // selected, so the scan below walks video samples only.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                }
            }
            // The file is rejected when it has no video track, or when its video format has no
            // duration.
            if (format == null || !format.containsKey(MediaFormat.KEY_DURATION)) {
                LogUtil.instance().e("ExtractorAndDecode", "no video track in " + inPath);
                return false;
            }
            // One pass over the samples: every time, and a new GOP at each sync sample.
            while (extractor.getSampleTime() >= 0) {
                long time = extractor.getSampleTime();
                // A sync sample starts a new GOP, and so does the very first sample even without
                // the flag. For example, flags S,-,-,S,- at times 0,33,66,100,133 give
                // keyFrameTimes [0,100] and gopFrameCounts [3,2].
                if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 || gopFrameCounts.isEmpty()) {
                    keyFrameTimes.add(time);
                    gopFrameCounts.add(0);
                }
                sampleTimes.add(time);
                int last = gopFrameCounts.size() - 1;
                gopFrameCounts.set(last, gopFrameCounts.get(last) + 1);
                extractor.advance();
            }
            // The scan left the extractor at the end, so it is moved back to the first sync sample
            // before decoding.
            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            int width = format.getInteger(MediaFormat.KEY_WIDTH);
            int height = format.getInteger(MediaFormat.KEY_HEIGHT);
            // When the format gives no frame rate, 30 is used.
            int frameRate = format.containsKey(MediaFormat.KEY_FRAME_RATE) ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;
            // The bit rate is 0.15 bits per pixel per frame. For example, 1280x720 at 30 fps gives
            // 1280*720*30*15/100 = 4,147,200. The long cast keeps the product from overflowing:
            // 3840x2160x30x15 already exceeds the int range.
            encodeAndMuxer = new EncodeAndMuxer(outPath, width, height, (int) ((long) width * height * frameRate * 15 / 100), frameRate);
            // The cache is made after the writer, whose constructor left its EGL context current,
            // so the cache's GL objects live in that context.
            frameCache = new FrameCache(width, height);
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            // The decoder renders to the cache's surface instead of byte buffers, so each released
            // frame arrives as an image on the cache's OES texture.
            decoder.configure(format, frameCache.surface, null, 0);
            decoder.start();
            return true;
        } catch (Exception e) {
            // Any failure frees whatever was built and reports false.
            LogUtil.instance().e("ExtractorAndDecode", "init " + inPath + " failed", e);
            release();
            return false;
        }
    }

    /**
     * Each resource is freed only if present and then nulled, so a second call does nothing.
     */
    public void release() {
        if (decoder != null) {
            // stop throws on a codec that never started. The exception is ignored so that release
            // and the remaining frees still run.
            try {
                decoder.stop();
            } catch (Exception ignored) {
                // not started
            }
            decoder.release();
            decoder = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        if (frameCache != null) {
            frameCache.destroy();
            frameCache = null;
        }
        if (encodeAndMuxer != null) {
            encodeAndMuxer.release();
            encodeAndMuxer = null;
        }
    }
}
