/*
 * Opens a media file, or a file-descriptor range, with MediaExtractor, selects the first track
 * whose MIME starts with audio/, and starts a MediaCodec decoder configured with that track's
 * format. Both setDataSource variants return false instead of throwing when opening fails or no
 * audio track exists; the fields then keep whatever was built before the failure. The flags and
 * PCM arrays belong to the code that pumps the codec, and seek resets the two done flags so that
 * pumping restarts. release frees the codec, then the extractor, and nulls both, so calling it
 * again does nothing.
 */
package com.netease.transcoding;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.netease.transcoding.util.LogUtil;

import java.io.FileDescriptor;

/**
 * The audio track of a music file opened for decoding; MusicPlayer pumps codec and extractor
 * itself, keeping the state in these fields.
 */
public final class AudioFileDecoder {
    public MediaExtractor extractor;
    public MediaCodec codec;
    public MediaFormat format;
    public boolean inputDone;
    public boolean outputDone;
    public boolean hasOutput;
    public byte[] pcmData;
    public byte[] convertedData;

    public boolean setDataSource(String path) {
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
            return open();
        } catch (Exception e) {
            LogUtil.instance().e("AudioFileDecoder", "setDataSource " + path + " failed", e);
            return false;
        }
    }

    public boolean setDataSource(FileDescriptor fd, long offset, long length) {
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(fd, offset, length);
            return open();
        } catch (Exception e) {
            LogUtil.instance().e("AudioFileDecoder", "setDataSource fd failed", e);
            return false;
        }
    }

    private boolean open() throws java.io.IOException {
        // Only the first audio track is used, and any later ones are ignored.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                format = trackFormat;
                codec = MediaCodec.createDecoderByType(mime);
                codec.configure(trackFormat, null, null, 0);
                codec.start();
                return true;
            }
        }
        return false;
    }

    public int getChannelCount() {
        // Mono is assumed when the format carries no channel count.
        return format != null && format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
                ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
    }

    /** Moves to the sync sample before timeUs and drops what the codec still holds. */
    public void seek(long timeUs) {
        // SEEK_TO_PREVIOUS_SYNC lands at or before timeUs, so output may start a little earlier
        // than asked. flush drops buffers that belong to the old position.
        extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        codec.flush();
        inputDone = false;
        outputDone = false;
    }

    /** 16-bit interleaved PCM of channelCount channels down to mono, averaging each frame. */
    public static byte[] convertChannels(int channelCount, byte[] pcm) {
        // Trailing bytes that don't form a whole frame are dropped: 10 bytes of stereo make 2
        // frames (8 bytes), giving 4 bytes of mono.
        int frames = pcm.length / (2 * channelCount);
        byte[] mono = new byte[frames * 2];
        for (int frame = 0; frame < frames; frame++) {
            int sum = 0;
            for (int channel = 0; channel < channelCount; channel++) {
                int at = (frame * channelCount + channel) * 2;
                // Little-endian: the low byte is masked to 0..255, the high byte keeps its sign
                // through the shift, and the short cast yields a signed 16-bit sample.
                sum += (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8));
            }
            // Integer division truncates toward zero, so a frame of 1000 and -3 gives 997 / 2 =
            // 498. The mean of 16-bit samples stays within 16 bits, so no clipping is needed.
            int sample = sum / channelCount;
            mono[frame * 2] = (byte) sample;
            mono[frame * 2 + 1] = (byte) (sample >> 8);
        }
        return mono;
    }

    public void release() {
        if (codec != null) {
            try {
                // A failed stop does not block the release that follows.
                codec.stop();
            } catch (Exception ignored) {
                // already stopped
            }
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
