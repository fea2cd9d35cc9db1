/*
 * parse opens the file twice: with MediaExtractor for track facts, and with MediaMetadataRetriever
 * for rotation and container duration, filling one MetaData. Only the first video track and the
 * first audio track are read. The final duration comes from the retriever when it reports one,
 * otherwise from the last track that set it. originDuration is copied from it at the end.
 * getMetaData makes the same call.
 */
package com.netease.transcoding;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.netease.transcoding.util.LogUtil;

import java.io.File;

/** Reads a media file's tracks: size, rotation, duration, frame rate, whether it has video/audio. */
public class MediaMetadata {

    public static class MetaData {
        public String filePath;
        public boolean hasVideo;
        public boolean hasAudio;
        public int width;
        public int height;
        public int rotation;
        /** Milliseconds; may be rescaled for a speed change, originDuration keeps the file's. */
        public int duration;
        public int originDuration;
        /**
         * fps stays 0 when the track has no frame rate. sampleRate and channelCount stay 0 when
         * there is no audio.
         */
        public int fps;
        public int sampleRate;
        public int channelCount;

        @Override
        public String toString() {
            return "MetaData{" + filePath + " video=" + hasVideo + " audio=" + hasAudio + " " + width + "x" + height
                    + " rotation=" + rotation + " duration=" + duration + " fps=" + fps + " sampleRate=" + sampleRate
                    + " channels=" + channelCount + "}";
        }
    }

    /** null when the file is missing or cannot be read. */
    public MetaData parse(String filePath) {
        // A null path, or a path with no file, returns null before any media object is created.
        if (filePath == null || !new File(filePath).exists()) {
            return null;
        }
        MetaData data = new MetaData();
        data.filePath = filePath;
        MediaExtractor extractor = new MediaExtractor();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                // The !hasVideo test keeps the first video track's values when the file has
                // several.
                if (mime.startsWith("video/") && !data.hasVideo) {
                    data.hasVideo = true;
                    data.width = format.getInteger(MediaFormat.KEY_WIDTH);
                    data.height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        data.fps = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        // Track durations are in microseconds, and dividing by 1000 gives
                        // milliseconds: 5,000,000 becomes 5000.
                        data.duration = (int) (format.getLong(MediaFormat.KEY_DURATION) / 1000);
                    }
                } else if (mime.startsWith("audio/") && !data.hasAudio) {
                    data.hasAudio = true;
                    data.sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    data.channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    // The audio track fills the duration only while none is set. If the audio
                    // track is listed first, a later video track still overwrites it.
                    if (data.duration == 0 && format.containsKey(MediaFormat.KEY_DURATION)) {
                        data.duration = (int) (format.getLong(MediaFormat.KEY_DURATION) / 1000);
                    }
                }
            }
            retriever.setDataSource(filePath);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotation != null) {
                // A malformed value makes parseInt throw. That lands in the catch, and the whole
                // parse returns null.
                data.rotation = Integer.parseInt(rotation);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                // This replaces any track duration. The retriever already reports milliseconds.
                data.duration = Integer.parseInt(duration);
            }
        } catch (Exception e) {
            LogUtil.instance().e("MediaMetadata", "parse " + filePath + " failed", e);
            return null;
        } finally {
            // Both objects are released on every path, including a failed one. retriever.release
            // is guarded so that an exception there cannot escape.
            extractor.release();
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
        // Only a successful parse gets here.
        data.originDuration = data.duration;
        return data;
    }

    public MetaData getMetaData(String filePath) {
        return parse(filePath);
    }
}
