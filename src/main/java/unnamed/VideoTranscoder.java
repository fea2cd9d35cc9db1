/*
 * Each job runs on a new thread that first initialises the TranscodingAPI singleton with the app
 * key, then makes the engine call synchronously and posts the outcome to the main looper through
 * mainHandler. startTranscode forwards progress ticks and ends in onTranscodeFinished or
 * onTranscodeFailed. startSnapshot keeps only the first bitmap the engine delivers and ends in
 * onCoverReady or onCoverFailed. Every posted result checks released and callback on the main
 * thread, so release drops anything still queued.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lanvaria.udiao685216.copydouyin.bean.VideoProcessOptions;
import com.netease.transcoding.TranscodingAPI;
import com.netease.transcoding.TranscodingNative;
import com.zhihu.matisse.udiao.Appkey;

/**
 * Runs the short-video screens' engine jobs off the main thread and reports back on it: a
 * process job (merge, filter, music) with its progress, and a cover snapshot (the first frame
 * taken). A job fails with the engine's code, e.g. 1 when the engine is not verified.
 */
public class VideoTranscoder {

    public interface Callback {
        void onTranscodeFinished();

        void onTranscodeFailed(int errorCode);

        void onProgress(int current, int total);

        void onCoverReady(Bitmap bitmap);

        void onCoverFailed(int errorCode);
    }

    /** init refused: the engine is not verified. */
    public static final int ERROR_NOT_VERIFIED = 1;

    public final Context context;
    public Callback callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean released;

    public VideoTranscoder(Context context, Callback callback) {
        // The application context is kept when there is one, so a job's thread holds no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
    }

    public void startTranscode(final VideoProcessOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // init runs again for every job; when it returns false the job ends with
                // ERROR_NOT_VERIFIED and the engine call is never made.
                if (!TranscodingAPI.getInstance().init(context, Appkey.appKey)) {
                    post(false, ERROR_NOT_VERIFIED, false);
                    return;
                }
                TranscodingAPI.TranscodePara para = options.toTranscodePara();
                para.getOut().setCallBack(new TranscodingNative.NativeCallBack() {
                    @Override
                    public void progress(final int current, final int total) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked when the tick runs on the main thread, not when it was
                                // posted, so ticks queued before release are dropped too.
                                if (!released && callback != null) {
                                    callback.onProgress(current, total);
                                }
                            }
                        });
                    }
                });
                int result = TranscodingAPI.getInstance().VODProcess(para);
                // 0 means success; any other result is passed on as the failure code.
                post(result == 0, result, false);
            }
        }, "VideoTranscoder").start();
    }

    /** Takes the first frame the parameters select and hands it to onCoverReady. */
    public void startSnapshot(final TranscodingAPI.SnapshotPara snapshotPara) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TranscodingAPI.getInstance().init(context, Appkey.appKey)) {
                    post(false, ERROR_NOT_VERIFIED, true);
                    return;
                }
                // A one-element array, so the anonymous callback can set a value that this thread
                // reads after snapShot returns.
                final Bitmap[] first = new Bitmap[1];
                snapshotPara.setCallBack(new TranscodingAPI.SnapshotPara.SnapshotCallback() {
                    @Override
                    public void result(Bitmap bitmap, int index, int total) {
                        // Later frames are ignored; only the first is kept.
                        if (first[0] == null) {
                            first[0] = bitmap;
                        }
                    }
                });
                final int result = TranscodingAPI.getInstance().snapShot(snapshotPara);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released || callback == null) {
                            return;
                        }
                        // A 0 result with no frame still counts as a failure and is reported with
                        // code 0.
                        if (result == 0 && first[0] != null) {
                            callback.onCoverReady(first[0]);
                        } else {
                            callback.onCoverFailed(result);
                        }
                    }
                });
            }
        }, "VideoSnapshot").start();
    }

    /**
     * cover selects the snapshot callback, which has only a failure method; otherwise success
     * chooses between finished and failed.
     */
    private void post(final boolean success, final int code, final boolean cover) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || callback == null) {
                    return;
                }
                if (cover) {
                    callback.onCoverFailed(code);
                } else if (success) {
                    callback.onTranscodeFinished();
                } else {
                    callback.onTranscodeFailed(code);
                }
            }
        });
    }

    /** Stops a running job; later results are dropped. */
    public void release() {
        // released is set first, so results already queued see it when they run; stopVODProcess is
        // then called on the shared engine.
        released = true;
        callback = null;
        TranscodingAPI.getInstance().stopVODProcess();
    }
}
