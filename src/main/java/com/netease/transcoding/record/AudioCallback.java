/*
 * A hook on the recording path that is given each PCM chunk together with its sample format.
 */
package com.netease.transcoding.record;

/** Sees each chunk of recorded PCM before it is encoded; changes made to data are encoded. */
public interface AudioCallback {
    void onAudioCapture(byte[] data, int size, int sampleRate, int bitsPerSample, int bytesPerSample);
}
