/*
 * Tests whether the microphone can be used by opening a 44.1 kHz stereo 16-bit PCM AudioRecord and
 * trying to start it. The answer comes from the state the recorder reports, not from a permission
 * query.
 */
package com.zhihu.matisse.udiao.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class CheckAudioPermission {
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Static and overwritten on each call.
     */
    public static int bufferSize;

    public static boolean canRecordAudio(Context context) {
        bufferSize = 0;
        // For unsupported parameters getMinBufferSize returns a negative error code. The
        // AudioRecord constructor then throws IllegalArgumentException, which is not caught here.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        AudioRecord mAudioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        boolean isSuccess = false;
        try {
            // startRecording throws IllegalStateException on a recorder that did not initialize.
            // The exception is caught so the state check below decides the result.
            mAudioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Success means the recorder reached RECORDSTATE_RECORDING. Both branches release the
        // recorder so the microphone is freed.
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            isSuccess = false;
            mAudioRecord.release();
        } else {
            isSuccess = true;
            mAudioRecord.stop();
            mAudioRecord.release();
        }
        return isSuccess;
    }
}
