// Stand-in for the NetEase short-video SDK's JNI bridge to its native ffmpeg library
// (libtranscoding.so), which is not part of this build: the ffmpeg calls report failure
// ("not available"), and audioMix mixes the two PCM buffers in Java.
package com.netease.transcoding;

import android.util.Log;

public final class TranscodingNative {

    /** The native side reports progress of a run through this. */
    public interface NativeCallBack {
        void progress(int current, int total);
    }

    /** Result of every ffmpeg call here: the library is not available. */
    public static final int NOT_AVAILABLE = -1;

    /**
     * Stored but never called in this stub, so no progress is reported, unlike the native library,
     * which reports a run's progress through it.
     */
    public static NativeCallBack callBack;

    private TranscodingNative() {
    }

    public static int FfmpegTranscodingInit(NativeCallBack nativeCallBack) {
        callBack = nativeCallBack;
        return NOT_AVAILABLE;
    }

    public static int FfmpegShortVideoProcess(boolean singleFile, String filePath, boolean multiFile, String[] filePaths,
                                              int fileCount, boolean b1, String s1, boolean b2, String s2, int i1,
                                              boolean useAudioVolume, boolean useAudioMerge, String mixAudioPath,
                                              int loopCount, String outFilePath, String argI, String argF, String argY,
                                              String argFilter, String filterGraph, String argMap, String videoLabel,
                                              String audioLabel, String argCodec, String codec, String argPixFmt,
                                              String pixFmt, String argBitrate, String bitrate, boolean useTimeCut,
                                              String argSeek, String startTime, String argDuration, String duration,
                                              int totalDuration, boolean useFilter, boolean useHwEncoder,
                                              boolean useColourAdjust, boolean hasAudio, Object yuvCallback) {
        Log.w("TranscodingNative", "native transcoding library not available: " + outFilePath + " not written");
        return NOT_AVAILABLE;
    }

    public static void FfmpegTranscodingInterrupt() {
    }

    public static void FfmpegUninitTranscoding() {
        callBack = null;
    }

    /**
     * Mixes two 16-bit PCM buffers sample by sample (first * volume1 + second * volume2, clipped)
     * into out, which is returned.
     */
    public static byte[] audioMix(byte[] first, byte[] second, byte[] out, float volume1, float volume2) {
        int length = Math.min(Math.min(first.length, second.length), out.length) & ~1;
        for (int i = 0; i < length; i += 2) {
            int a = (short) ((first[i] & 0xff) | (first[i + 1] << 8));
            int b = (short) ((second[i] & 0xff) | (second[i + 1] << 8));
            int mixed = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(a * volume1 + b * volume2)));
            out[i] = (byte) mixed;
            out[i + 1] = (byte) (mixed >> 8);
        }
        return out;
    }
}
