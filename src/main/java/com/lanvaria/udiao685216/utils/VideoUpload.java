/*
 * Drives one video upload through the NOS upload helper: init stores credentials and tuning,
 * selectFile picks the file, and upload asks the server for an upload target. The InitListener
 * posts MSG_START to handler, whose callback runs startUpload on the handler's thread. startUpload
 * shows a progress dialog and runs uploadFile on a new single-thread executor. The
 * ProgressListener turns upload events into handler messages, so the dialog and the UploadCallback
 * are only touched from the handler. All state sits on the shared object from getInstance, so
 * init, selectFile and upload must be called in that order, and reset clears the Context and
 * callback afterwards.
 */
package com.lanvaria.udiao685216.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.copydouyin.bean.VideoItem;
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

public class VideoUpload {
    /**
     * Set by selectFile and handed back unchanged to UploadCallback.onSuccess, so callers get the
     * local path, not the server object key.
     */
    public String filePath;
    public String userId;
    /**
     * Joined with userId by a comma to form the payload string sent to initUpload.
     */
    public String sessionKey;

    public File file;
    public Context context;

    public NOSUpload uploader;
    public NOSUpload.Config uploadConfig;

    public String uploadUrl;
    public String uploadBucket;
    public String uploadObject;

    public MessageDialog progressDialog;
    /**
     * The Context the dialog was last built with, compared by reference in showProgressDialog to
     * decide whether to rebuild it.
     */
    private Context progressDialogContext;

    /**
     * These three end-state codes continue HandleMsg's 0 to 4, because all eight values share one
     * switch in handler and must stay distinct.
     */
    public static final int MSG_UPLOAD_SUCCESS = 5;
    public static final int MSG_UPLOAD_FAILURE = 6;
    public static final int MSG_UPLOAD_CANCEL = 7;
    public static class HandleMsg {
        public static final int MSG_START = 0;
        public static final int MSG_INIT_FAILED = 1;
        public static final int MSG_QUERY_SUCCESS = 2;
        public static final int MSG_QUERY_FAILED = 3;
        public static final int MSG_PROGRESS = 4;
    }

    // 上传自定义配置
    public AcceleratorConfig acceleratorConfig = new AcceleratorConfig();
    /**
     * Each upload event is forwarded as a handler message, so UI and callback work runs on the
     * handler's thread rather than on the thread the uploader reports from.
     */
    public NOSUploadHandler.ProgressListener uploadListener = new NOSUploadHandler.ProgressListener() {
        @Override
        public void onUploadContextCreate(String c, String path) {
            // Saves the resume record for this file, which startUpload reads back through
            // getUploadContext to continue an interrupted upload.
            uploader.setUploadContext(file, path);
        }

        @Override
        public void onSuccess(CallRet ret) {
            uploadExecutor = null;
            // Storing "" after an end state makes the next startUpload read an empty record, turn
            // it into null and start from the beginning.
            uploader.setUploadContext(file, "");
            handler.sendEmptyMessage(MSG_UPLOAD_SUCCESS);
        }

        @Override
        public void onCanceled(CallRet ret) {
            uploadExecutor = null;
            uploader.setUploadContext(file, "");
            ToastUtils.show("upload cancel");
            handler.sendEmptyMessage(MSG_UPLOAD_CANCEL);
        }

        @Override
        public void onFailure(CallRet ret) {
            uploadExecutor = null;
            uploader.setUploadContext(file, "");
            ToastUtils.show("视频上传失败");
            handler.sendEmptyMessage(MSG_UPLOAD_FAILURE);
        }

        @Override
        public void onProgress(long uploadByte, long totalByte) {
            Message message = Message.obtain(handler, HandleMsg.MSG_PROGRESS);
            // Example: 3,276,800 of 13,107,200 bytes gives 0.25 * 100 = 25. With totalByte 0 the
            // float division gives NaN (cast to 0) or infinity (cast to Integer.MAX_VALUE).
            message.obj = (int)(uploadByte * 1.0f / totalByte * 100f);
            // Progress messages arrive 500 ms after the event, while end-state messages are sent
            // without delay, so a last progress update can reach the handler after success or
            // failure.
            handler.sendMessageDelayed(message,500L);
        }
    };

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false at the end also lets Handler.handleMessage see each message after
            // this callback.
            switch (msg.what) {
                case HandleMsg.MSG_START:
                    startUpload();
                    break;
                case HandleMsg.MSG_INIT_FAILED:
                    // arg1 and obj are filled by InitListener.onFail with the error code and its
                    // text.
                    ToastUtils.show("init fail, code: " + msg.arg1 + ", msg: " + (String) msg.obj);
                    if (callback != null) {
                        callback.onFailure();
                    }
                    break;
                case HandleMsg.MSG_QUERY_SUCCESS:
                    ToastUtils.show("query video success: " + ((List) msg.obj).toString());
                    break;
                case HandleMsg.MSG_QUERY_FAILED:
                    ToastUtils.show("query video fail, code: " + msg.arg1 + ", msg: " + (String) msg.obj);
                    if (callback != null) {
                        callback.onFailure();
                    }
                    break;
                case HandleMsg.MSG_PROGRESS:
                    // obj holds the Integer boxed in onProgress. At 100 nothing is sent, so the
                    // callback's last text stays at the last value below 100.
                    if ((int)msg.obj == 100){
                        // 100% 时不再更新进度
                    }else {
                        int length = String.valueOf((int)msg.obj).length();
                        if (length==1){
                            if (callback != null) {
                                callback.onProgress("视频上传中" + "  " + (int)msg.obj + "%");
                            }
                        }else {
                            if (callback != null) {
                                callback.onProgress("视频上传中" + "  " + (int)msg.obj + "%");
                            }
                        }
                    }
                    break;
                case MSG_UPLOAD_SUCCESS:
                    ToastUtils.show("上传成功");
                    if (progressDialog!=null){
                        // Resetting the text to 0% means a dialog reused for the same Context
                        // starts from 0% on the next upload.
                        progressDialog.setMessage("视频上传中" + "  " + 0 + "%");
                    }
                    dismissProgressDialog();

                    if (callback != null) {
                        callback.onSuccess(filePath);
                    }
                    break;
                case MSG_UPLOAD_FAILURE:
                    if (progressDialog!=null){
                        progressDialog.setMessage("视频上传中" + "  " + 0 + "%");
                    }
                    dismissProgressDialog();
                    if (callback != null) {
                        callback.onFailure();
                    }
                    break;
                case MSG_UPLOAD_CANCEL:
                    // Cancel also ends in onFailure, so callers see no difference between a
                    // cancelled and a failed upload.
                    dismissProgressDialog();
                    if (callback != null) {
                        callback.onFailure();
                    }
                    break;

            }
            return false;
        }
    });

    public NOSUpload.UploadExecutor uploadExecutor = null;
    public static VideoUpload instance;

    /**
     * Synchronized so two threads calling at once cannot each create an object and lose one
     * handler's messages.
     */
    public static synchronized VideoUpload getInstance() {
        if (instance == null) {
            instance = new VideoUpload();
        }
        return instance;
    }

    private void configure() {
        try {
            // 1024 * 32 = 32,768-byte chunks. If any setter throws, the trace is printed and the
            // setters after it are skipped, leaving their defaults.
            acceleratorConfig.setChunkSize(1024 * 32);
            acceleratorConfig.setChunkRetryCount(2);
            acceleratorConfig.setConnectionTimeout(10000);
            acceleratorConfig.setSoTimeout(30000);
            acceleratorConfig.setLbsConnectionTimeout(10000);
            acceleratorConfig.setLbsSoTimeout(10000);
            acceleratorConfig.setRefreshInterval(7200L);
            acceleratorConfig.setMonitorInterval(120000L);
            acceleratorConfig.setMonitorThread(true);
        } catch (InvalidChunkSizeException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }

    public void startUpload() {

        // A new executor per call gives each upload its own worker thread, so a join in one upload
        // never delays the next.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

        if (file == null) {
            ToastUtils.show("please select file first!");
        }
        // uploader comes from init. Without init first this dereference throws.
        uploader.setAcceleratorConfig(acceleratorConfig);
        if(context!=null){
            // The dialog is shown on the caller's thread before the worker starts, so it is up
            // before the first progress message.
            showProgressDialog(context);
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String recordId = uploader.getUploadContext(file);
                // A null or empty record is passed as null, which uploadFile receives as having no
                // upload to resume.
                recordId = (recordId == null || recordId.equals("")) ? null : recordId;
                try {
                    uploadExecutor = uploader.uploadFile(file, recordId, uploadBucket, uploadObject, uploadUrl, uploadListener);
                    // join blocks only this worker thread until the upload ends. Exceptions are
                    // printed and reported as a failure through handler.
                    uploadExecutor.join();
                } catch(Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_UPLOAD_FAILURE);
                }
            }
        });
    }

    /**
     * Only the Context and callback are dropped. Messages handled later skip the callback, and
     * startUpload shows no dialog until context is set again.
     */
    public void reset() {
        context = null;
        callback = null;
    }

    public VideoUpload.UploadCallback callback;

    public void setCallback(VideoUpload.UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * onProgress receives ready display text such as "视频上传中  25%", not a number, and onFailure
     * carries no reason.
     */
    public interface UploadCallback {
        void onProgress(String key);
        void onSuccess(String path);
        void onFailure();
    }

    /**
     * Reads appKey, accid and token from string resources through the application Context, and
     * returns the static instance, so the result is only non-null when getInstance created it.
     */
    public synchronized VideoUpload init(Context context, String sessionKey, String userId) {
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.context = context;
        configure();
        uploader = NOSUpload.getInstance(App.instance.getContext());
        if(uploader != null) {
            uploadConfig = new NOSUpload.Config();
            uploadConfig.appKey = App.instance.getContext().getResources().getString(R.string.appkey);
            uploadConfig.accid = App.instance.getContext().getResources().getString(R.string.accid);
            uploadConfig.token = App.instance.getContext().getResources().getString(R.string.token);
            uploader.setConfig(uploadConfig);
        }
        return instance;
    }

    public StringBuilder logBuilder;

    /**
     * Only wraps the path. Whether the file exists is not checked here; a missing file surfaces
     * later in initUpload or uploadFile.
     */
    public synchronized VideoUpload selectFile(String filePath) {
        this.filePath = filePath;
        file = new File(filePath);
        return instance;
    }

    /**
     * Returns null without a file. The file name is sent both as payload and as name, isSmall
     * picks one of two callback addresses, and videoItem is passed through to initUpload
     * unchanged.
     */
    public synchronized VideoUpload upload(Context context, VideoItem videoItem ,boolean isSmall) {
        this.context = context;
        if (file == null) {
            ToastUtils.show("文件不存在");
            return null;
        }

        String bizPayload = file.getName();
        uploader.initUpload(bizPayload, file.getName(), -1, 102241747, isSmall ?"http://img1.video-upload.example/act/smallvideocallback.php":"http://img1.video-upload.example/act/videocallback.php", null, 311150, userId+"," + sessionKey,
                new NOSUploadHandler.InitListener() {
                    @Override
                    public void onSuccess(String url, String bucket, String object) {
                        // Kept on the object because startUpload reads them later on its worker
                        // thread when calling uploadFile.
                        uploadUrl = url;
                        uploadBucket = bucket;
                        uploadObject = object;
                        Message message = Message.obtain(handler, HandleMsg.MSG_START);
                        // Posting MSG_START instead of calling startUpload directly moves the
                        // upload start onto the handler's thread, whatever thread reports init
                        // success.
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Message message = Message.obtain(handler, HandleMsg.MSG_INIT_FAILED);
                        message.arg1 = errorCode;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                },videoItem);

        return instance;
    }

    public void showProgressDialog(Context context) {
        if (context!=null){
            // The dialog is built again whenever the Context changes. The same Context only shows it again.
            if(progressDialog == null || progressDialogContext != context){
                progressDialog = new MessageDialog(context, "视频上传中" + "  " + 0 + "%",false);
                progressDialogContext = context;
            }
            // The dialog cannot be closed by back or outside touch, so only dismissProgressDialog
            // closes it, which every end-state message calls.
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Dismisses without clearing the field, so the same dialog can be shown again for the same
     * Context.
     */
    public void dismissProgressDialog(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

}
