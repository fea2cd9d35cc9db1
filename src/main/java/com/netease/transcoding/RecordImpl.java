/*
 * Receives rendered frames as a FrameListener and feeds them to a TextureMovieEncoder that the
 * caller puts in the public encoder field, together with width, height, bitRate and frameRate. The
 * constructor creates the parent directories of the output path. On each frame, an encoder in
 * state 2 is started with the EGL context current on the calling thread. An encoder in state 1 is
 * then sent the texture id, followed by the timestamp and transform matrix, through its handler.
 * Listener, music player and mix settings are passed to the encoder whenever one is set.
 */
package com.netease.transcoding;

import android.opengl.EGL14;

import com.netease.transcoding.record.AudioCallback;
import com.netease.transcoding.util.LogUtil;

import java.io.File;

public final class RecordImpl implements FrameListener {
    public final String TAG = "RecordImpl";
    public TextureMovieEncoder encoder;
    public TextureMovieEncoder.RecordingListener encoderListener;
    public String outputPath;
    public AudioCallback audioCallback;
    public int width;
    public int height;
    public int bitRate;
    public int frameRate;


    public RecordImpl(String path, AudioCallback callback) {
        outputPath = path;
        // Only segments followed by a slash become directories; the final segment, the file
        // itself, is not created here.
        makeDirs(null, outputPath);
        audioCallback = callback;
    }

    /**
     * Creates one path segment per call and recurses on the rest, nesting it under path. For
     * "a/b/c.mp4" it makes "a", then "a/b", and stops at "c.mp4" because that has no slash. A
     * leading slash is dropped before the first segment is taken. A failing mkdir returns false
     * and ends the walk.
     */
    private boolean makeDirs(File path, String name) {
        int index = name.indexOf("/");
        if (index == -1) {
            return false;
        } else if (index == 0) {
            name = name.substring(index + 1, name.length());
            index = name.indexOf("/");
        }
        String dirName = name.substring(0, index);
        File dir;
        if (path == null) {
            dir = new File(dirName);
        } else {
            dir = new File(path.getPath() + "/" + dirName);
        }
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                return false;
            }
        }
        if (index < name.length() - 1) {
            makeDirs(dir, name.substring(index + 1, name.length()));
        }
        return true;
    }

    @Override
    public final void onFrame(int textureId, long timestamp, float[] stMatrix) {
        // Starting uses the EGL context current on this thread and this frame's timestamp; the
        // listener is attached only after startRecording returns.
        if (encoder != null && encoder.isState(2)) {
            File outputFile = new File(outputPath);
            encoder.startRecording(new TextureMovieEncoder.EncoderConfig(
                    outputFile, width, height, bitRate, frameRate,
                    EGL14.eglGetCurrentContext(), timestamp, audioCallback));
            encoder.listener = encoderListener;
        }

        if (encoder != null && encoder.isState(1)) {
            TextureMovieEncoder textureEncoder = encoder;
            boolean ready;
            synchronized (textureEncoder.threadLock) {
                ready = textureEncoder.encoderReady;
            }
            if (ready) {
                // hand the current texture id to the encoder thread
                textureEncoder.handler.sendMessage(textureEncoder.handler.obtainMessage(3, textureId, 0, null));
            }
            // encoderReady is read again under threadLock. If it is false, only the texture message above
            // may have gone out and no frame message is sent.
            textureEncoder = encoder;
            synchronized (textureEncoder.threadLock) {
                if (!textureEncoder.encoderReady) {
                    return;
                }
            }
            // A null matrix is replaced by a zeroed 16-element array, so the frame message always
            // carries one.
            float[] matrix = stMatrix == null ? new float[16] : stMatrix;
            // A zero timestamp is logged and the frame message is not sent, even if the texture
            // message already went out.
            if (timestamp == 0L) {
                LogUtil.instance().w("TextureMovieEncoder", "HEY: got SurfaceTexture with timestamp of zero");
                return;
            }
            // the timestamp is passed split into its high and low 32 bits
            textureEncoder.handler.sendMessage(textureEncoder.handler.obtainMessage(2,
                    (int) (timestamp >> 32), (int) timestamp, matrix));
        }
    }

    /**
     * Clearing the listener also detaches it from an existing encoder. A non-null listener is only
     * attached the next time onFrame starts the encoder.
     */
    public final void setEncoderListener(TextureMovieEncoder.RecordingListener listener) {
        encoderListener = listener;
        if (encoderListener == null && encoder != null) {
            encoder.listener = null;
        }
    }

    public final void setMusicPlayer(MusicPlayer player) {
        LogUtil.instance().i(TAG, "setMusicPlayer");
        if (encoder != null) {
            encoder.setMusicPlayer(player);
        }
    }

    /**
     * The flag is passed unchanged to setMixEnabled; with no encoder the call does nothing.
     */
    public final void setMuted(boolean muted) {
        if (encoder != null) {
            encoder.setMixEnabled(muted);
        }
    }
}
