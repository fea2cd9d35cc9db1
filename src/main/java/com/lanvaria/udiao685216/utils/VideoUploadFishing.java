/*
 * Runs a two-stage video upload through one shared instance. Callers set the user id, token, file
 * path and callback, then call upload. upload sends an init request that returns an upload URL,
 * token and signature. The file is then sent in chunks over HTTP on a background thread. Library
 * callbacks become Messages posted to uiHandler, which starts the transfer after init, passes
 * progress text to the callback and closes the progress dialog when the upload ends. A resume
 * point is stored per file while chunks go up and is cleared when the upload finishes, fails or is
 * cancelled.
 */
package com.lanvaria.udiao685216.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.uploadvideo.AcceleratorConfig;
import com.lanvaria.udiao685216.utils.uploadvideo.NOSUpload;
import com.lanvaria.udiao685216.utils.uploadvideo.NOSUploadHandler;
import com.netease.cloud.nos.android.core.CallRet;
import com.netease.cloud.nos.android.exception.InvalidChunkSizeException;
import com.netease.cloud.nos.android.exception.InvalidParameterException;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.MessageDialog;


/**
 * 使用管理器{@link VideoUploadFishing} 单例
 */

public class VideoUploadFishing {
    /**
     * Outcome codes start at 5, after HandleMsg's 0 to 4, so both sets can share one switch in
     * uiHandler without clashing.
     */
    public static final int MSG_SUCCESS = 5;
    public static final int MSG_FAILURE = 6;
    public static final int MSG_CANCEL = 7;


    /**
     * Created lazily by getInstance; every field below is shared by all uploads made through it.
     */
    public static VideoUploadFishing instance;
    public File file;
    /**
     * The init listener fills these three, and startUpload passes them to putFileByHttp.
     */
    public String uploadToken;
    public String uploadUrl;
    public String uploadSign;
    public NOSUpload uploader;

    public String userId;
    public String token;
    public NOSUpload.Config config;

    public StringBuilder buffer;
    /**
     * If a caller sets this, startUpload shows the progress dialog on it; release sets it back to
     * null.
     */
    public Context context;
    public UploadCallback callback;
    public String filePath;
    public MessageDialog progressDialog;
    /**
     * The context progressDialog was built on; showProgress compares it by reference.
     */
    private Context progressContext;
    /**
     * onProgress receives display text such as "视频上传中  42%", and onSuccess receives the local
     * filePath.
     */
    public interface UploadCallback {
        void onSuccess(String url);

        void onFail();

        void onProgress(String time);
    }

    /**
     * No Looper is passed, so the handler binds to the Looper of the thread that constructs the
     * instance; the first getInstance call needs a thread that has one.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandleMsg.MSG_START: {
                    // 初始化完成，开始上传
                    startUpload();

                    break;
                }
                case HandleMsg.MSG_INIT_FAIL: {
                    // arg1 and obj carry the code and message that InitListener.onFail packed.
                    ToastUtils.show("init fail, code: " + msg.arg1 + ", msg: " + (String) msg.obj);
                    if (callback != null) {
                        callback.onFail();
                    }

                    break;
                }
                case HandleMsg.MSG_QUERY_SUCCESS: {
                    ToastUtils.show("query video success: " + ((List) msg.obj).toString());
                    break;
                }
                case HandleMsg.MSG_QUERY_FAIL: {
                    ToastUtils.show("query video fail, code: " + msg.arg1 + ", msg: " + (String) msg.obj);
                    if (callback != null) {
                        callback.onFail();
                    }
                    break;
                }
                case HandleMsg.MSG_PROGRESS: {
                    // obj is the Integer boxed in onProgress. A value of 100 is skipped, leaving
                    // completion to MSG_SUCCESS; both branches send the same text, e.g. 7 gives
                    // "视频上传中  7%".
                    int progress = (int) msg.obj;
                    if (progress != 100) {
                        if (String.valueOf(progress).length() == 1) {
                            if (callback != null) {
                                callback.onProgress("视频上传中  "+progress + "%");
                            }
                        } else {
                            if (callback != null) {
                                callback.onProgress("视频上传中  " + progress + "%");
                            }
                        }
                    }
                    break;
                }
                case MSG_SUCCESS: {
                    ToastUtils.show("上传成功");
                    if (progressDialog!=null) {
                        // The dialog is reused while the context stays the same, so its text is
                        // reset to 0% before it closes, ready for the next upload.
                        progressDialog.setMessage("视频上传中  " + 0 + "%");
                    }
                    dismissProgress();
                    if (callback != null) {
                        callback.onSuccess(filePath);
                    }
                    break;
                }
                case MSG_FAILURE: {
                    if (progressDialog!=null) {
                        progressDialog.setMessage("视频上传中  " + 0 + "%");
                    }
                    dismissProgress();
                    if (callback != null) {
                        callback.onFail();
                    }
                    break;
                }
                // Unlike success and failure, cancel leaves the dialog text as it was.
                case MSG_CANCEL: {
                    dismissProgress();
                    if (callback != null) {
                        callback.onFail();
                    }
                    break;
                }
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // on a plain Handler.
            return false;
        }
    });

    /**
     * synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized VideoUploadFishing getInstance() {
        if (instance == null) {
            instance = new VideoUploadFishing();
        }
        return instance;
    }

    /**
     * The uploader's appKey, accid and token come from string resources; the userId and token
     * arguments are only used later in upload's xNosMeta. configureUploader fills
     * acceleratorConfig, which startUpload applies.
     */
    public synchronized VideoUploadFishing init(String userId, String token) {
        this.userId = userId;
        this.token = token;
        configureUploader();
        uploader = NOSUpload.getInstance(App.instance.getContext());
        if (uploader != null) {
            config=new NOSUpload.Config();
            config.appKey=App.instance.getContext().getResources().getString(R.string.appkey);
            config.accid= App.instance.getContext().getResources().getString(R.string.accid);
            config.token=App.instance.getContext().getResources().getString(R.string.token);
            uploader.setConfig(config);
        }
        return instance;
    }

    /**
     * The file name becomes the init request's topicCid and display name, and filePath is what
     * onSuccess later receives.
     */
    public synchronized VideoUploadFishing setFilePath(String filePath) {
        this.filePath = filePath;
        file = new File(filePath);
        return instance;
    }
    public synchronized VideoUploadFishing setCallback(UploadCallback callback) {
        this.callback = callback;
        return instance;
    }

    /**
     * Returns null when no file is set. Otherwise the result arrives asynchronously: InitListener
     * stores the URL, token and signature, then posts MSG_START so startUpload runs on the
     * handler's thread.
     */
    public synchronized VideoUploadFishing upload(boolean isShort){
        if (this.file == null) {
            ToastUtils.show("文件不存在");
            return null;
        }
        final String topicCid = file.getName();
        String display = file.getName();
        int topicId = -1;
        int projectId = 102241747;
        String callBackUrl = "http://video.example/act/videocallback.php";
        String extra = null;
        int size = 311150;
        // For token "t" and userId "u", this yields "t,u,addFishNewFisging".
        String xNosMeta = String.format("%s,%s,%s", token, userId, "addFishNewFisging");
        // isShort selects the second callback URL; otherwise the first is kept.
        if (isShort==true){
            callBackUrl="http://video.example/act/smallvideocallback.php";
        }
        uploader.fileUploadInit(topicCid, display, topicId, projectId, callBackUrl, extra, size, xNosMeta
                , new NOSUploadHandler.InitListener() {
                    @Override
                    public void onSuccess(String url, String token, String sign) {
                        uploadUrl = url;
                        uploadToken = token;
                        uploadSign = sign;
                        Message msg = Message.obtain(uiHandler, HandleMsg.MSG_START, null);
                        uiHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Message m = Message.obtain(uiHandler, HandleMsg.MSG_INIT_FAIL);
                        m.arg1 = code;
                        m.obj = msg;
                        uiHandler.sendMessage(m);
                    }
                }, null);
        return instance;
    }

    /**
     * Sets chunk size 32 * 1024 = 32768, a queue of 2, and a max time of 2 * 3600 = 7200. Because
     * one try covers all setters, an exception from any of them skips every setter after it.
     */
    private void configureUploader() {
        try {
            acceleratorConfig.setChunkSize(32 * 1024);
            acceleratorConfig.setTrunkQueueSize(2);
            acceleratorConfig.setConnectionTimeout(10 * 1000);
            acceleratorConfig.setTimeoutInterval(30 * 1000);
            acceleratorConfig.setWriteTimeout(10 * 1000);
            acceleratorConfig.setReadTimeout(10 * 1000);
            acceleratorConfig.setMaxTime(2 * 3600L);
            acceleratorConfig.setOtherTime(120 * 1000L);
            acceleratorConfig.setRetryOnFailure(true);
        } catch (InvalidChunkSizeException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * The field initializer runs at construction, before init calls configureUploader on it.
     */
    public AcceleratorConfig acceleratorConfig = new AcceleratorConfig();

    /**
     * The upload library calls these methods. Each final outcome clears executor and the stored
     * resume point, then posts a message so UI work happens on the handler's thread.
     */
    public NOSUploadHandler.ProgressListener progressListener = new NOSUploadHandler.ProgressListener() {
        @Override
        public void onUploadContextCreate(String oldContext, String newContext) {
            // 保存本次上传的断点信息
            uploader.setUploadContext(file, newContext);
        }

        @Override
        public void onSuccess(CallRet ret) {
            executor = null;
            // An empty context counts as no resume point in startUpload, so the next upload of
            // this file starts from the beginning.
            uploader.setUploadContext(file, "");
            Handler handler = uiHandler;
            handler.sendEmptyMessage(MSG_SUCCESS);
        }

        @Override
        public void onFailure(CallRet ret) {
            executor = null;
            uploader.setUploadContext(file, "");
            ToastUtils.show("视频上传失败");
            uiHandler.sendEmptyMessage(MSG_FAILURE);
        }

        @Override
        public void onCanceled(CallRet ret) {
            executor = null;
            uploader.setUploadContext(file, "");
            ToastUtils.show("upload cancel");
            uiHandler.sendEmptyMessage(MSG_CANCEL);
        }

        @Override
        public void onProgress(long current, long total) {
            Message msg = Message.obtain(uiHandler, HandleMsg.MSG_PROGRESS);
            // For current 3 and total 8: 3 / 8 * 100 = 37.5, cast to 37. If total is 0, float
            // division gives NaN or Infinity, which cast to 0 or Integer.MAX_VALUE.
            msg.obj = (int) (1.0f * current / total * 100);
            // Each progress message is delivered 500 ms after it is posted.
            uiHandler.sendMessageDelayed(msg, 500);
        }
    };

    /**
     * Set on the worker thread in startUpload, and set back to null by every final outcome in
     * progressListener.
     */
    public NOSUpload.UploadExecutor executor = null;

    /**
     * Each call creates a new single-thread executor to run the transfer, so the blocking work
     * stays off the handler's thread.
     */
    public void startUpload() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        if (file == null) {
            ToastUtils.show("please select file first!");
        }
        uploader.setAcceleratorConfig(acceleratorConfig);
        if (context != null) {
            showProgress(context);
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // 读取上一次上传的断点信息，没有则从头上传
                String resumePosition = uploader.getUploadContext(file);
                // An empty stored context is turned into null, which tells putFileByHttp to upload
                // from the start.
                if (resumePosition == null || "".equals(resumePosition)) {
                    resumePosition = null;
                }
                try {
                    // Uses the URL, token and signature saved by the init listener; start begins
                    // the transfer, which reports back through progressListener.
                    executor = uploader.putFileByHttp(file, resumePosition, uploadToken, uploadSign, uploadUrl, progressListener);
                    executor.start();
                } catch (Exception e) {
                    // An exception here is printed and reported as a failure, so the dialog
                    // closes and the callback is told.
                    e.printStackTrace();
                    uiHandler.sendEmptyMessage(MSG_FAILURE);
                }
            }
        });
    }

    /**
     * Drops the context and callback so the singleton stops holding them; the dialog itself is
     * left untouched.
     */
    public void release() {
        this.context = null;
        this.callback = null;
    }

    /** 显示对话框 */
    public void showProgress(Context context) {
        if (context != null) {
            // The dialog is rebuilt only when none exists or the context differs by reference.
            if (progressDialog == null || progressContext != context) {
                // Bound to the context passed in; later calls with the same context reuse it.
                dismissProgress();
                progressDialog = new MessageDialog(context, "视频上传中  " + 0 + "%", false);
                progressContext = context;
            }
            progressDialog.show();
            // Back presses and outside touches cannot close it; only the outcome messages dismiss
            // it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

    }

    /** 关闭对话框 */
    public void dismissProgress() {
        // The dialog is dismissed but kept, so showProgress can reuse it for the same context.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /**
     * Init, query and progress codes 0 to 4, kept apart from the outcome codes 5 to 7 above.
     */
    public static class HandleMsg {
        public static final int MSG_START = 0;
        public static final int MSG_INIT_FAIL = 1;
        public static final int MSG_QUERY_SUCCESS = 2;
        public static final int MSG_QUERY_FAIL = 3;
        public static final int MSG_PROGRESS = 4;

    }
}
