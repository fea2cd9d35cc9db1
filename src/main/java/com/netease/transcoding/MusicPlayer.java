/*
 * Pairs a MediaPlayer that plays a file with an AudioFileDecoder opened on the same path or
 * descriptor range, so a caller can poll PCM that follows playback. start builds both objects,
 * wires completion and error handling, and blocks in prepare before playing. Looping is done by
 * hand in onCompletion, so the decoder is rewound together with the player. getDecodeBuffer is
 * meant to be polled: its first call seeks the decoder to the player's position, and each call
 * moves the codec one step and returns a PCM array or null.
 */
package com.netease.transcoding;

import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaPlayer;

import com.netease.transcoding.util.LogUtil;

import java.io.FileDescriptor;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Plays a music file through MediaPlayer while an AudioFileDecoder decodes the same source to PCM
 * in parallel. getDecodeBuffer pulls that PCM one step at a time.
 */
public final class MusicPlayer {
    public interface MusicPlayerListener {
    }

    /**
     * Replaced by every call to start, and null before the first one.
     */
    public MediaPlayer player;

    public final String tag = "MusicPlayer";
    /**
     * The completion listener resets its extractor, codec and done flags, and getDecodeBuffer
     * pulls from the same fields, so the two share this decoder's state.
     */
    public AudioFileDecoder decoder;
    /**
     * Set only from the result of decoder.setDataSource. While it is false, getDecodeBuffer
     * returns null at once.
     */
    public boolean decoderReady = false;
    /**
     * Applied to the left and right channels right after playback starts.
     */
    public float volume = 1.0f;
    public String path;
    /**
     * fileDescriptor, offset and length describe a byte range of a file, and the same range is
     * passed to both the player and the decoder.
     */
    public FileDescriptor fileDescriptor;
    public long offset;
    public long length;
    /**
     * Acted on by the completion listener, not by MediaPlayer.
     */
    public boolean looping;
    public MusicPlayerListener listener;
    public boolean needSeek = true;


    /**
     * Stores only the source and looping flag; nothing is opened until start.
     */
    public MusicPlayer(FileDescriptor fileDescriptor, long offset, long length, boolean looping) {
        this.fileDescriptor = fileDescriptor;
        this.offset = offset;
        this.length = length;
        this.looping = looping;
        volume = 1.0f;
    }

    public MusicPlayer(String path, boolean looping) {
        this.path = path;
        this.looping = looping;
        volume = 1.0f;
    }

    /**
     * Returns false when neither a path nor a descriptor was given. If both are set, the path is
     * used. Each call creates a new player and decoder.
     */
    public boolean start() {
        if (path == null && fileDescriptor == null) return false;

        player = new MediaPlayer();
        decoder = new AudioFileDecoder();
        try {
            if (path != null) {
                player.setDataSource(path);
                // If the decoder cannot open the source, playback still starts, but
                // getDecodeBuffer returns null.
                decoderReady = decoder.setDataSource(path);
            } else if (fileDescriptor != null) {
                player.setDataSource(fileDescriptor, offset, length);
                decoderReady = decoder.setDataSource(fileDescriptor, offset, length);
            }
            // The stream type must be set before prepare for MediaPlayer to honour it.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // MediaPlayer looping stays off even when looping is true, so the end of playback
            // always reaches onCompletion, where the decoder is rewound before playback restarts.
            player.setLooping(false);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            //if not loop player will stop automatically
                            if (looping) {
                                // Reads the current decoder, since a later start may have replaced
                                // the one that existed when this listener was made.
                                AudioFileDecoder decoder = MusicPlayer.this.decoder;
                                if (decoder != null) {
                                    LogUtil.instance().i("AudioFileDecoder", "rewind");
                                    // The extractor goes back to the start and flush drops what
                                    // the codec still holds from the old position. The flags are
                                    // then cleared so getDecodeBuffer feeds and drains again. If
                                    // inputDone stayed true, no new input would ever be queued.
                                    decoder.extractor.seekTo(0L, MediaExtractor.SEEK_TO_NEXT_SYNC);
                                    decoder.codec.flush();
                                    decoder.inputDone = false;
                                    decoder.outputDone = false;
                                    decoder.hasOutput = false;
                                }
                                try {
                                    // Calling start on a completed player plays it again from the
                                    // beginning.
                                    mediaPlayer.start();
                                } catch (IllegalStateException e) {
                                    LogUtil.instance().e(tag, "onCompletion restart failed", e);
                                }
                            }
                        }
                    });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                            // A player that is still playing is sent back to its start instead of
                            // being rebuilt.
                            if (player != null && player.isPlaying()) {
                                player.seekTo(0);
                            } else {
                                // When not playing, start() builds a fresh player and decoder from
                                // the same source. Returning false makes MediaPlayer also call
                                // onCompletion.
                                start();
                            }

                            return false;
                        }
                    });
            // prepare() is synchronous and blocks the calling thread until the file is ready.
            player.prepare();
            // setVolume applies the stored volume to both channels only after playback has
            // started.
            player.start();
            player.setVolume(volume, volume);
        } catch (Exception e) {
            // Any exception from the player setup or prepare makes start return false after
            // printing the trace.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * While playing, the position is MediaPlayer's, in milliseconds.
     */
    public int getCurrentPosition() {
        if (player != null && player.isPlaying()) {
            return player.getCurrentPosition();
        } else {
            // -1 means not playing, which getDecodeBuffer treats as no seek.
            return -1;
        }
    }

    public byte[] getDecodeBuffer() {
        try {
            // A null decoder, or one whose source failed to open, gives null without touching the
            // codec.
            if (this.decoder != null && decoderReady) {
                // needSeek is true at creation and is set again by releaseAll, so the first pull
                // aligns the decoder with the player. Positions of 200 ms or less are not sought.
                // Otherwise the milliseconds are scaled by 1000, e.g. 1500 ms gives 1500000.
                if (needSeek) {
                    needSeek = false;
                    int position = getCurrentPosition();
                    if (position > 200) {
                        LogUtil.instance().d(tag, "getDecodeBuffer getCurrentPosition: " + getCurrentPosition() + " so seek to currentPosition");
                        if (this.decoder != null) {
                            this.decoder.seek(position * 1000);
                        }
                    }
                }
                AudioFileDecoder decoder = this.decoder;
                // Each call feeds at most one input buffer and drains at most one output buffer,
                // both with a zero timeout, so it never blocks. A call that yields no output
                // returns null.
                if (!decoder.inputDone) {
                    // A negative index means no input buffer is free yet. The extractor is not
                    // advanced, so the same sample is tried on the next call.
                    int inputIndex = decoder.codec.dequeueInputBuffer(0L);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer;
                        // getInputBuffer(index) is used from API 21 on; older releases index into
                        // the getInputBuffers array.
                        if (AndroidVersion.isAtLeast(21)) {
                            inputBuffer = decoder.codec.getInputBuffer(inputIndex);
                        } else {
                            inputBuffer = decoder.codec.getInputBuffers()[inputIndex];
                        }
                        assert inputBuffer != null;
                        // readSampleData writes the current sample at offset 0 and returns its
                        // size, or a negative value once the extractor has no more samples.
                        int sampleSize = decoder.extractor.readSampleData(inputBuffer, 0);
                        // At end of input the buffer is queued with size 0 and the end-of-stream
                        // flag, so the codec can drain its remaining output.
                        if (sampleSize <= 0) {
                            decoder.inputDone = true;
                            sampleSize = 0;
                        }
                        // The time and flags are read before advance, so they describe the sample
                        // just written into the buffer.
                        long sampleTime = decoder.extractor.getSampleTime();
                        int sampleFlags = decoder.extractor.getSampleFlags();
                        int flags = decoder.inputDone ? sampleFlags | MediaCodec.BUFFER_FLAG_END_OF_STREAM : sampleFlags;
                        decoder.codec.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime, flags);
                        decoder.extractor.advance();
                    } else {
                        LogUtil.instance().d("AudioFileDecoder", "decoder dequeue input buffer error : " + inputIndex);
                    }
                }
                if (!decoder.outputDone) {
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    int outputIndex = decoder.codec.dequeueOutputBuffer(info, 0L);
                    // hasOutput is cleared at the start of each drain so that only a buffer
                    // dequeued by this call is returned.
                    decoder.hasOutput = false;
                    // These info codes carry no data, so hasOutput stays false and this call
                    // returns null.
                    if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        LogUtil.instance().d("AudioFileDecoder", "decode:INFO_OUTPUT_BUFFERS_CHANGED");
                    } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        LogUtil.instance().i("AudioFileDecoder", "decode:INFO_OUTPUT_FORMAT_CHANGED");
                        LogUtil.instance().i("AudioFileDecoder", "decode output new format:" + decoder.codec.getOutputFormat().toString());
                    } else if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        LogUtil.instance().d("AudioFileDecoder", "decode:INFO_TRY_AGAIN_LATER");
                    } else if (outputIndex >= 0) {
                        // The end-of-stream buffer may still carry bytes, so it is copied like any
                        // other. Only later calls skip the drain.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                            decoder.outputDone = true;
                        }
                        ByteBuffer outputBuffer;
                        if (AndroidVersion.isAtLeast(21)) {
                            outputBuffer = decoder.codec.getOutputBuffer(outputIndex);
                        } else {
                            outputBuffer = decoder.codec.getOutputBuffers()[outputIndex];
                        }
                        // For example, a run of 4096-byte frames reuses one array, and a final
                        // 2048-byte frame allocates a new one.
                        int size = info.size;
                        // pcmData is reused across calls and reallocated only when a frame differs
                        // in size from the current array.
                        if (decoder.pcmData == null || decoder.pcmData.length != size) {
                            decoder.pcmData = new byte[size];
                        }
                        // get copies from the buffer's position into the whole array, which has
                        // exactly size bytes. clear then resets the position and limit.
                        outputBuffer.get(decoder.pcmData);
                        ((Buffer) outputBuffer).clear();
                        // Stereo output is passed through convertChannels. Callers get
                        // convertedData for 2 channels and the raw pcmData otherwise.
                        if (decoder.getChannelCount() == 2) {
                            decoder.convertedData = AudioFileDecoder.convertChannels(decoder.getChannelCount(), decoder.pcmData);
                        }
                        // The buffer goes back to the codec only after its bytes are copied.
                        // false, because audio output is not rendered to a surface.
                        decoder.codec.releaseOutputBuffer(outputIndex, false);
                        decoder.hasOutput = true;
                    } else {
                        // Any other negative index is logged, and this call returns null.
                        LogUtil.instance().e("AudioFileDecoder", "decoder dequeue output buffer error : " + outputIndex);
                    }
                }
                // The returned array belongs to the decoder and pcmData is overwritten by the next
                // call, so copy it before calling again.
                if (this.decoder.hasOutput) {
                    AudioFileDecoder current = this.decoder;
                    if (current.getChannelCount() == 2) {
                        return current.convertedData;
                    }
                    return current.pcmData;
                }
            }
        } catch (Exception ex) {
            // Any codec or extractor exception is logged and the call returns null. The decoder's
            // flags stay as they were.
            LogUtil.instance().e(tag, "getDecodeBuffer failed: ", ex);
        }

        return null;
    }
}
