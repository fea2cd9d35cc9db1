/*
 * Records frames drawn from an OpenGL texture into a video encoder's input surface, and optionally
 * microphone audio mixed with music, into one shared muxer. startRecording starts a looper thread
 * whose VideoEncoderHandler runs every video step in message order. It also starts an audio thread
 * that blocks until handleStartRecording has built the muxer and both encoders. Stopping drains
 * and releases the video side, then raises audioStopRequested and waits for the audio thread to
 * report audioFinished. Both threads take timestamps from getPresentationTimeUs, which keeps them
 * in one increasing sequence through lastPts.
 */
package com.netease.transcoding;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.netease.transcoding.record.AudioCallback;
import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.render.texture.EglCore;
import com.netease.vcloud.video.render.texture.FullFrameRect;
import com.netease.vcloud.video.render.texture.Texture2dProgram;
import com.netease.vcloud.video.render.texture.WindowSurface;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TextureMovieEncoder {

    private static final String TAG = "TextureMovieEncoder";

    /**
     * isState compares against these values. The constructor sets STARTING and startRecording sets
     * STOPPING. RECORDING is set by the audio thread once capture is attempted, or by
     * handleStartRecording when audio is disabled.
     */
    private static final int STATE_RECORDING = 1;
    private static final int STATE_STARTING = 2;
    private static final int STATE_PREPARING = 4;
    private static final int STATE_STOPPING = 5;

    private static final int SAMPLE_RATE = 44100;
    /**
     * Each encode call gets at most this many bytes. At 16-bit mono and 44100 Hz that is 1024
     * samples, about 23 ms.
     */
    private static final int AUDIO_BUFFER_SIZE = 2048; // 每次从 AudioRecord 读取的字节数


    /**
     * Guards threadRunning, encoderReady and the publication of handler between startRecording and
     * VideoEncoderThread.
     */
    public final Object threadLock = new Object();
    /**
     * Assigned by the encoder thread before encoderReady is set, and set back to null after its
     * looper quits.
     */
    public volatile VideoEncoderHandler handler;
    public boolean threadRunning;
    public boolean encoderReady;

    public VideoEncoder videoEncoder;
    public String outputPath;
    public MovieMuxer mediaMuxer;
    public EglCore eglCore;
    public WindowSurface windowSurface;
    public FullFrameRect fullFrameRect;
    public int textureId;
    public int frameIndex; // 视频第几帧

    /**
     * Set and notified by the handler after handleStopRecording returns, so a thread waiting on
     * stopLock learns that the stop finished.
     */
    public final Object stopLock = new Object();
    public boolean stopDone = false;
    public int state = STATE_PREPARING;

    public long timeOffset = 0;
    public long startNanos = 0;
    public boolean audioEnabled = true;
    public EncoderConfig config = null;
    /**
     * Handshake that holds the audio thread until handleStartRecording has created audioEncoder.
     * The audio thread resets audioReady to false once it gets past the wait.
     */
    public final Object audioLock = new Object();
    public boolean audioReady = false;
    /**
     * audioFinished is set at the very end of the audio thread's run. handleStopRecording polls it
     * and resets it.
     */
    public final Object audioDoneLock = new Object();
    public boolean audioFinished = false;
    /**
     * Checked before each microphone read. It is set by handleStopRecording and cleared by
     * handleStartRecording.
     */
    public boolean audioStopRequested = false;
    public AudioRecordThread audioThread;
    /**
     * Last value returned by getPresentationTimeUs, shared by the audio and video callers.
     */
    public long lastPts = 0;
    public AudioEncoder audioEncoder;

    // 依次尝试的录音源
    public static final int[] AUDIO_SOURCES = new int[] {
            MediaRecorder.AudioSource.MIC,                // Microphone audio source: 1
            MediaRecorder.AudioSource.DEFAULT,            // Default audio source: 0
            MediaRecorder.AudioSource.CAMCORDER,          // Microphone audio source with same orientation as camera: 5
            MediaRecorder.AudioSource.VOICE_COMMUNICATION,// Microphone audio source tuned for voice communications such as VoIP: 7
            MediaRecorder.AudioSource.VOICE_RECOGNITION,  // Microphone audio source tuned for voice recognition: 6
    };

    /**
     * Immutable settings carried as the MSG_START_RECORDING payload. Its width and height also set
     * the viewport for every frame.
     */
    public static final class EncoderConfig {
        public final File outputFile;
        public final int width;
        public final int height;
        public final int bitRate;
        public final int frameRate;

        /**
         * The encoder creates its own EglCore sharing this context. That sharing is what lets it
         * draw the texture named by textureId.
         */
        public final EGLContext eglContext;

        /**
         * Added to elapsed System.nanoTime values, so it is in nanoseconds. Zero makes
         * getPresentationTimeUs use the raw monotonic clock.
         */
        public final long timeOffset;

        public final AudioCallback audioCallback;

        public EncoderConfig(File outputFile, int width, int height, int bitRate,
                             int frameRate, EGLContext eglContext, long timeOffset, AudioCallback audioCallback) {
            this.outputFile = outputFile;
            this.width = width;
            this.height = height;
            this.bitRate = bitRate;
            this.frameRate = frameRate;
            this.eglContext = eglContext;
            this.timeOffset = timeOffset;
            this.audioCallback = audioCallback;
        }

        @Override
        public final String toString() {
            return "EncoderConfig: " + width + "x" + height + " " + bitRate +
                    " @" + frameRate + " to '" + outputFile.toString() + "' ctxt=" + eglContext;
        }
    }

    public TextureMovieEncoder() {
        stopDone = false;
        state = (STATE_STARTING);
        audioEnabled = true;
    }

    /**
     * Returns microseconds. With a nonzero offset the value is the time since startNanos plus the
     * offset, e.g. 2 s elapsed with an offset of 5e9 ns gives 7,000,000 µs; otherwise it is
     * System.nanoTime()/1000.
     */
    public final long getPresentationTimeUs() {
        long nowNanos = System.nanoTime();
        if (timeOffset != 0) {
            if (startNanos == 0) {
                startNanos = nowNanos;
            }
            nowNanos = nowNanos - startNanos +timeOffset;
        }
        long pts = nowNanos/1000L;
        // Together these branches make each result strictly greater than the last. For example,
        // with lastPts=7,000,000 and a computed 6,999,950, the value is raised to 7,000,000, then
        // bumped to 7,000,100.
        if (pts < lastPts) {
            long incr = (lastPts - pts);
            pts += incr;
        }
        if (pts == lastPts) {
            pts += 100;
        }
        lastPts = pts;
        return pts;
    }


    /**
     * Must run before any frame message, because handler exists only after the encoder thread
     * signals encoderReady. Setup happens asynchronously once MSG_START_RECORDING is processed.
     */
    public final void startRecording(EncoderConfig config) {
        LogUtil.instance().i(TAG, "Encoder: startRecording()");
        state = STATE_STOPPING;
        // These fields are updated even when the method returns early because a thread is already
        // running.
        timeOffset = config.timeOffset;
        startNanos = System.nanoTime();
        synchronized (threadLock) {
            if (threadRunning) {
                LogUtil.instance().w(TAG, "Encoder thread already running");
                return;
            }
            threadRunning = true;
            new VideoEncoderThread("TextureMovieVideoEncoder").start();
            if (audioEnabled) {
                // Started now, but it blocks on audioLock until handleStartRecording creates
                // audioEncoder. Any player parked by setMusicPlayer or setMixEnabled is handed
                // over here and the parked fields are cleared.
                audioThread = new AudioRecordThread(config.audioCallback);
                audioThread.start();
                LogUtil.instance().w(TAG, "mAudioThread.start(),mTmpPlayer: " + mTmpPlayer);
                if (mTmpPlayer != null) {
                    audioThread.setMusicPlayer(mTmpPlayer);
                    audioThread.mixEnabled = mTmpMixEnabled;
                    mTmpPlayer = null;
                    mTmpMixEnabled = false;
                }
            }


            // The loop rechecks encoderReady after each wakeup, so a spurious wakeup or an
            // interrupt keeps the caller waiting.
            while (!encoderReady) {
                try {
                    threadLock.wait();
                } catch (InterruptedException ie) {
                    // 什么也不会做
                }
            }
        }
        /*
          handler.sendMessage() 方法将消息添加到 VideoEncoderHandler 的消息队列中。
          编码线程的 Looper 取出 MSG_START_RECORDING 消息后交给 handleMessage，
          由它调用 handleStartRecording 方法来启动录制过程
         */
        handler.sendMessage(handler.obtainMessage(VideoEncoderHandler.MSG_START_RECORDING, config));
    }

    /**
     * Runs on the encoder thread's looper and turns each message into one encoder call. This keeps
     * all EGL and codec work on that single thread.
     */
    public static final class VideoEncoderHandler extends Handler {
        static final int MSG_START_RECORDING = 0;
        static final int MSG_STOP_RECORDING = 1;
        static final int MSG_FRAME_AVAILABLE = 2;
        static final int MSG_SET_TEXTURE_ID = 3;
        static final int MSG_UPDATE_SHARED_CONTEXT = 4;
        static final int MSG_QUIT = 5;

        /**
         * Weak so queued messages do not keep the encoder alive. If it has been collected,
         * messages are dropped.
         */
        public WeakReference<TextureMovieEncoder> encoderRef;

        public VideoEncoderHandler(TextureMovieEncoder encoder) {
            encoderRef = new WeakReference<>(encoder);
        }

        @Override
        public final void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            // Frame and texture-id messages arrive once per frame, so they are not logged.
            if (what != MSG_FRAME_AVAILABLE && what != MSG_SET_TEXTURE_ID) {
                LogUtil.instance().i(TAG, "handleMessage what: " + what);
            }

            TextureMovieEncoder encoder = encoderRef.get();
            if (encoder == null) {
                LogUtil.instance().w(TAG, "VideoEncoderHandler.handleMessage: encoder is null");
                return;
            }

            switch (what) {
                case MSG_START_RECORDING:
                    encoder.handleStartRecording((EncoderConfig)obj);
                    break;
                case MSG_STOP_RECORDING:
                    LogUtil.instance().i(TAG, "handler MSG_STOP_RECORDING");
                    // cancel is false here, so the listener receives onStopSuccess(true) before
                    // stopDone is signalled.
                    encoder.handleStopRecording(false);

                    synchronized (encoder.stopLock) {
                        encoder.stopDone = true;
                        encoder.stopLock.notify();
                    }
                    break;
                case MSG_FRAME_AVAILABLE:
                    // Rebuilds a 64-bit timestamp from arg1 as the high word and arg2 as the low
                    // word. The mask stops a negative arg2 from sign-extending, e.g. arg1=1,
                    // arg2=-1 gives 8589934591.
                    long timestamp = (((long)msg.arg1) << 32) | (((long)msg.arg2) & 0xffffffffL);
                    encoder.handleFrame((float[])obj, timestamp);
                    break;
                case MSG_SET_TEXTURE_ID:
                    encoder.setTextureId(msg.arg1);
                    break;
                case MSG_UPDATE_SHARED_CONTEXT:
                    encoder.handleUpdatedSharedContext((EGLContext)msg.obj);
                    break;
                case MSG_QUIT:
                    LogUtil.instance().i(TAG, "handler MSG_QUIT");
                    // Ending the loop lets VideoEncoderThread.run clear threadRunning,
                    // encoderReady and handler.
                    Looper.myLooper().quit();
                    break;
                default:
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    /**
     * Captures 16-bit mono PCM from the first working audio source. It passes each chunk to the
     * capture callback, optionally mixes in music, and feeds the audio encoder until
     * audioStopRequested is set.
     */
    public final class AudioRecordThread extends Thread {
        public AudioCallback captureCallback;
        public boolean mixEnabled = false;
        public MusicPlayer musicPlayer;
        public AudioBuffer audioBuffer;
        /**
         * Scratch arrays that are reallocated only when a read is larger than their current
         * length.
         */
        public byte[] musicBuffer;
        public byte[] mixBuffer;
        public byte[] readBuffer;

        public AudioRecordThread(AudioCallback audioCallback) {
            super();
            this.captureCallback = audioCallback;
        }

        /**
         * Each new player gets a fresh AudioBuffer, so music queued for a previous player is
         * discarded.
         */
        public final void setMusicPlayer(MusicPlayer player) {
            LogUtil.instance().i(TAG, "AudioThread setMusicPlayer  mAudioThread: " + audioThread);
            musicPlayer = player;
            audioBuffer = new AudioBuffer();
        }

        @Override
        public final void run() {
            LogUtil.instance().i(TAG, "AudioThread run");
            setName("AudioThread run");
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            // Timed waits only recheck the flag; the thread proceeds only when audioReady is true.
            synchronized (audioLock) {
                while (!audioReady) {
                    try {
                        audioLock.wait(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            audioReady = false;

            try {
                final int min_buffer_size = AudioRecord.getMinBufferSize(
                        SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO
                        , AudioFormat.ENCODING_PCM_16BIT);
                // Starts at 49152 bytes. If the platform minimum is larger, it rounds up past the
                // minimum to a multiple of 2048 and doubles it, e.g. a minimum of 100000 gives
                // (48+1)*2048*2 = 200704.
                int buffer_size = AUDIO_BUFFER_SIZE * 24;
                if (buffer_size < min_buffer_size)
                    buffer_size = ((min_buffer_size / AUDIO_BUFFER_SIZE) + 1) * AUDIO_BUFFER_SIZE * 2;

                AudioRecord audioRecord = null;
                for (final int source : AUDIO_SOURCES) {
                    try {
                        audioRecord = new AudioRecord(
                                source, SAMPLE_RATE,
                                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffer_size);
                        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                            audioRecord = null;
                        }
                    } catch (final Exception e) {
                        LogUtil.instance().e(TAG, "start Audio failed", e);
                        audioRecord = null;
                    }
                    if (audioRecord != null)
                        break;
                }
                if (audioRecord != null) {
                    try {
                        LogUtil.instance().v(TAG, "AudioThread:start audio recording");
                        // AudioRecord.read with a ByteBuffer requires a direct buffer.
                        final ByteBuffer buf = ByteBuffer.allocateDirect(AUDIO_BUFFER_SIZE);

                        int readBytes;
                        try {
                            // A failure here only notifies the listener. The recording-state check
                            // below reports the same condition, and the loop still runs.
                            audioRecord.startRecording();
                        } catch (final Exception e) {
                            notifyListenerError();
                            LogUtil.instance().e(TAG, "audioRecord.startRecording() failed", e);
                        }

                        state = STATE_RECORDING;
                        try {
                            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                                notifyListenerError();
                                LogUtil.instance().e(TAG, "audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING  no permission");
                            }
                            for (; !audioStopRequested; ) {
                                ((Buffer) buf).clear();
                                // read audio data from internal mic
                                readBytes = audioRecord.read(buf, AUDIO_BUFFER_SIZE);
                                // Zero or error results are skipped and the loop reads again. read
                                // fills the buffer without moving its position, so the code sets
                                // position to readBytes and flips, leaving exactly readBytes
                                // readable from index 0.
                                if (readBytes > 0) {
                                    // set audio data to encoder
                                    ((Buffer) buf).position(readBytes);
                                    ((Buffer) buf).flip();

                                    if (captureCallback != null) {
                                        if (readBuffer == null || readBuffer.length < readBytes) {
                                            readBuffer = new byte[readBytes];
                                        }
                                        buf.get(readBuffer);

                                        // The bytes are written back into buf afterwards, so any
                                        // in-place change the callback makes reaches the mixer and
                                        // encoder.
                                        captureCallback.onAudioCapture(readBuffer, readBytes, SAMPLE_RATE, 16, 2);

                                        ((Buffer) buf).clear();
                                        buf.put(readBuffer);
                                        ((Buffer) buf).flip();
                                    }

                                    if (mixEnabled && musicPlayer != null) {
                                        // When less music is queued than this chunk needs, one
                                        // more decoded block is pulled from the player.
                                        if (audioBuffer.getSize() < readBytes) {
                                            byte[] musicBytes = musicPlayer.getDecodeBuffer();
                                            if (musicBytes != null) {
                                                audioBuffer.enqueue(musicBytes, 0, musicBytes.length);
                                            }
                                        }

                                        // Mixing happens only when a full chunk of music is
                                        // queued. Otherwise the microphone data is encoded alone.
                                        if (audioBuffer.getSize() >= readBytes) {
                                            if (mixBuffer == null || mixBuffer.length < readBytes) {
                                                mixBuffer = new byte[readBytes];
                                                musicBuffer = new byte[readBytes];
                                            }
                                            buf.get(mixBuffer);
                                            audioBuffer.removeFront(musicBuffer, 0, musicBuffer.length);
                                            // The microphone is weighted 1 and the music by the
                                            // player's volume. The result replaces the buffer
                                            // contents.
                                            byte[] mixed = TranscodingNative.audioMix(mixBuffer, musicBuffer, mixBuffer, 1f, musicPlayer.volume);
                                            ((Buffer) buf).clear();
                                            buf.put(mixed);
                                            ((Buffer) buf).flip();
                                        }
                                    }

                                    // Timestamp is taken per chunk from the shared clock, and
                                    // drain runs after every encode.
                                    audioEncoder.encode(buf,readBytes, getPresentationTimeUs());
                                    audioEncoder.drain();
                                }

                            }
                            // One last call with no data is made after stop is requested and
                            // before the recorder is stopped.
                            audioEncoder.encode(null, 0, getPresentationTimeUs());
                        } finally {
                            // The nested finally blocks stop the recorder, then release it and the
                            // audio encoder, even if the loop throws.
                            audioRecord.stop();
                        }
                    } finally {
                        audioRecord.release();
                        audioEncoder.release();
                    }
                } else {
                    notifyListenerError();
                    LogUtil.instance().e(TAG, "failed to initialize AudioRecord");
                }
            } catch (final Exception e) {
                LogUtil.instance().e(TAG, "AudioThread#run", e);
            }
            LogUtil.instance().v(TAG, "AudioThread:finished");

            // Drops the callback and the music state so the finished thread holds no player. Then
            // audioFinished releases handleStopRecording.
            captureCallback = null;
            readBuffer = null;

            if (musicPlayer != null) {
                musicPlayer.listener = null;
                musicPlayer = null;
                mixEnabled = false;
                audioBuffer = null;
                mixBuffer = null;
                musicBuffer = null;
            }

            synchronized (audioDoneLock) {
                audioFinished = true;
                audioDoneLock.notify();
            }
        }
    }

    /**
     * Hosts the Looper that VideoEncoderHandler runs on. Looper.loop blocks until MSG_QUIT.
     */
    public final class VideoEncoderThread extends Thread {
        public VideoEncoderThread(String string) {
            super(string);
        }

        @Override
        public final void run() {
            // 在后台线程初始化 Looper
            Looper.prepare();
            // 创建 handler，用于在编码线程接收消息。
            synchronized (threadLock) {
                // handler and encoderReady are published under threadLock, and notify wakes
                // startRecording.
                handler = new VideoEncoderHandler(TextureMovieEncoder.this);
                encoderReady = true;
                threadLock.notify();
            }
            Looper.loop();

            LogUtil.instance().i(TAG, "Encoder thread exiting");
            synchronized (threadLock) {
                // Cleared after the looper quits, so startRecording can start a new thread.
                encoderReady = threadRunning = false;
                handler = null;
            }
        }
    }

    /**
     * Called from the audio thread, so onError runs on that thread.
     */
    private void notifyListenerError() {
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * Runs on the encoder thread. It builds the muxer, then the video and optional audio encoders
     * that share it, then the EGL surface on the video encoder's input surface.
     */
    private void handleStartRecording(EncoderConfig config) {
        LogUtil.instance().i(TAG, "handleStartRecording " + config);
        this.config = config;
        frameIndex = 0;
        EGLContext sharedContext = config.eglContext;
        int width = config.width;
        int height = config.height;
        int bit_rate = config.bitRate;
        int frame_rate = config.frameRate;
        File outFile = config.outputFile;
        try {
            outputPath = outFile.toString();
            mediaMuxer = new MovieMuxer(outFile.toString(), audioEnabled);
            videoEncoder = new VideoEncoder(width, height, bit_rate, frame_rate, mediaMuxer);
            if (audioEnabled) {
                audioEncoder = new AudioEncoder(mediaMuxer);
            }
            // Signalled only after audioEncoder exists, because the audio thread calls it as soon
            // as it wakes.
            synchronized (audioLock) {
                audioReady = true;
                audioLock.notify();
            }
        } catch (IOException e) {
            // IOException is rethrown unchecked on the encoder thread. No EGL state is created in
            // that case.
            throw new RuntimeException(e);
        }

        // Follows encoder creation because WindowSurface wraps videoEncoder.inputSurface.
        // makeCurrent must precede creating the GL program and every draw in handleFrame.
        eglCore = new EglCore(sharedContext, EglCore.FLAG_RECORDABLE);
        windowSurface = new WindowSurface(eglCore, videoEncoder.inputSurface, true);
        windowSurface.makeCurrent();

        fullFrameRect = new FullFrameRect(
                new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
        // With audio enabled, the audio thread sets RECORDING instead.
        if (!audioEnabled) {
            state = STATE_RECORDING;
        }
        audioStopRequested = false;

        // onStarted runs on the encoder thread.
        if (listener != null) {
            listener.onStarted();
        }

    }

    /**
     * Video end-of-stream and EGL release come first. Only then is the audio thread told to stop
     * and waited for. The listener hears onStopSuccess(!cancel) last.
     */
    public final void handleStopRecording(boolean cancel) {
        LogUtil.instance().i(TAG, "handleStopRecording");
        try
        {
            LogUtil.instance().i(TAG, "handleStopRecording mVideoEncoder stop force: " + cancel);
            // Exceptions are printed rather than thrown so that releaseEncoder still runs.
            videoEncoder.drainEncoder(true, cancel);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        releaseEncoder();

        if (audioEnabled){
            audioStopRequested = true;
            LogUtil.instance().i(TAG, "handleStopRecording mAudioEncoder stop");
            // The 200 ms timed wait bounds each pause, because audioFinished is checked outside
            // the lock and a notify could come before the wait starts.
            while (!audioFinished )
            {
                synchronized (audioDoneLock) {
                    try
                    {
                        LogUtil.instance().i(TAG, "handleStopRecording wait");
                        audioDoneLock.wait(200);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            audioFinished = false;
        }
        else
        {
            audioFinished = false;
        }

        if (listener != null) {
            LogUtil.instance().i(TAG, "handleStopRecording call listener onStopSuccess");
            listener.onStopSuccess(!cancel);
        }
        LogUtil.instance().i(TAG, "handleStopRecording onStopSuccess");
    }

    /**
     * Drains pending encoder output, draws the current texture with the supplied transform into
     * the encoder surface, stamps it, and swaps to submit the frame.
     */
    private void handleFrame(float[] transform, long timestamp)
    {
        try {
            // 先取出编码器已输出的数据
            videoEncoder.drainEncoder(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The encoder surface is config.width by config.height, so the viewport is reset to it
            // on each frame.
            GLES20.glViewport(0, 0, config.width, config.height);
            // Class-wide lock, so draws from every instance of this class are serialized with each
            // other and with any other code holding this lock.
            synchronized (TextureMovieEncoder.class) {
                fullFrameRect.drawFrame(textureId, transform);
            }
            // Microphone clock in microseconds, converted to the nanoseconds the presentation time
            // takes.
            long pts = getPresentationTimeUs() * 1000L;
            if (!audioEnabled) {
                // Without audio there is no shared clock to match, so the frame's own timestamp is
                // scaled by 1000 instead.
                pts = timestamp*1000;
            }
            windowSurface.setPresentationTime(pts);
            // 交换这个EGL缓存
            windowSurface.swapBuffers();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect from the next MSG_FRAME_AVAILABLE, since both run in queue order on the encoder
     * thread.
     */
    private void setTextureId(int id) {
        textureId = id;
    }

    /**
     * Moves the encoder to a new shared context while keeping the encoder's input surface. Surface
     * and program are released before the old EglCore that owns them.
     */
    private void handleUpdatedSharedContext(EGLContext newSharedContext) {
        LogUtil.instance().i(TAG, "handleUpdatedSharedContext " + newSharedContext);

        windowSurface.releaseEglSurface();
        fullFrameRect.release(false);
        eglCore.release();

        //创建一个 EGL 上下文,这里使用 EglCore 类的实例对象
        eglCore = new EglCore(newSharedContext, EglCore.FLAG_RECORDABLE);

        // 重新创建窗口Surface，并使其成为当前Surface。
        windowSurface.recreate(eglCore);
        windowSurface.makeCurrent();

        fullFrameRect = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));

    }

    // 释放编码器资源
    private void releaseEncoder() {
        // Releases the video encoder, then the EGL surface, program and core in that order. The
        // null checks skip parts never created.
        videoEncoder.release();
        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (fullFrameRect != null) {
            fullFrameRect.release(false);
            fullFrameRect = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    /**
     * Parking spots for a player and mix flag set before startRecording creates the audio thread.
     * startRecording copies them over and clears them.
     */
    public boolean mTmpMixEnabled;
    public MusicPlayer mTmpPlayer;

    /**
     * Before startRecording creates the audio thread, the player is parked in mTmpPlayer for
     * handover.
     */
    public final void setMusicPlayer(MusicPlayer player) {
        LogUtil.instance().i(TAG, "setMusicPlayer  mAudioThread: " + audioThread);
        if (audioThread != null) {
            audioThread.setMusicPlayer(player);
        } else {
            mTmpPlayer = player;
        }
    }

    /**
     * Applies directly to a running audio thread, otherwise parks the flag in mTmpMixEnabled for
     * startRecording.
     */
    public final void setMixEnabled(boolean mixEnabled) {
        if (audioThread != null) {
            audioThread.mixEnabled = mixEnabled;
        } else {
            mTmpMixEnabled = mixEnabled;
        }
    }

    /**
     * Meant for the STATE_ constants above, which are private, so only those numeric values match.
     */
    public final boolean isState(int state) {
        return this.state == state;
    }

    /**
     * Callbacks arrive on the encoder thread (onStarted, onStopSuccess) or the audio thread
     * (onError), not on the caller's thread.
     */
    public interface RecordingListener {
        void onStopSuccess(boolean success);

        void onStarted();

        void onError();
    }

    /**
     * When null, no callbacks are made. It is read from both the encoder and audio threads.
     */
    public RecordingListener listener;


}
