/*
 * Runs a video upload for the "addFishNewEnv" flow through the NOS upload helper in three steps:
 * init stores credentials and tuning, selectFile picks the file, and upload asks the server for a
 * target. The InitListener posts MSG_START to handler, which calls startUpload, and startUpload
 * runs uploadFile on a new single-thread executor. Upload events come back as handler messages
 * that drive the progress dialog and the UploadCallback from the handler's thread. No method here
 * takes a Context, so a dialog appears only when a caller assigns the public context field. reset
 * releases the Context, callback and dialog together.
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

public class VideoUploadEnv {
    /**
     * Set by selectFile and returned unchanged through UploadCallback.onSuccess.
     */
    public String filePath;
    public String userId;
    public String sessionKey;

    public File file;
    /**
     * Assigned only from outside the class. While null, startUpload skips the progress dialog and
     * the upload still runs.
     */
    public Context context;

    public NOSUpload uploader;
    public NOSUpload.Config uploadConfig;

    public String uploadUrl;
    public String uploadBucket;
    public String uploadObject;

    public MessageDialog progressDialog;

    /**
     * The end-state codes follow HandleMsg's 0 to 4, since all eight go through one switch.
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
     * Every event is turned into a handler message, so the dialog and callback are used only from
     * the handler's thread.
     */
    public NOSUploadHandler.ProgressListener uploadListener = new NOSUploadHandler.ProgressListener() {
        @Override
        public void onUploadContextCreate(String c, String path) {
            // Saves the resume record for this file, which startUpload passes to uploadFile to
            // continue a broken upload.
            uploader.setUploadContext(file, path);
        }

        @Override
        public void onSuccess(CallRet ret) {
            uploadExecutor = null;
            // Writing "" here means the next startUpload sees an empty record, makes it null and
            // uploads from the start.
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
            // Example: 6,553,600 of 13,107,200 bytes gives 0.5 * 100 = 50. A totalByte of 0 yields
            // NaN, cast to 0, or infinity, cast to Integer.MAX_VALUE.
            message.obj = (int)(uploadByte * 1.0f / totalByte * 100f);
            // The 500 ms delay applies only to progress, so a late progress message can be handled
            // after the success or failure message.
            handler.sendMessageDelayed(message,500L);
        }
    };

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandleMsg.MSG_START:
                    startUpload();
                    break;
                case HandleMsg.MSG_INIT_FAILED:
                    // arg1 carries the error code and obj the message text, both set in
                    // InitListener.onFail.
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
                    // The value 100 is dropped, so callers never receive a 100% progress text;
                    // completion is signalled only by onSuccess.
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
                        // The text is reset to 0% because the same dialog object is reused for
                        // later uploads until reset.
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
                    // Cancel is reported through onFailure too, with no way for callers to tell
                    // the two apart.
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
    public static VideoUploadEnv instance;

    /**
     * Lazily creates the shared object under the class lock, so concurrent first calls get the
     * same one.
     */
    public static synchronized VideoUploadEnv getInstance() {
        if (instance == null) {
            instance = new VideoUploadEnv();
        }
        return instance;
    }

    private void configure() {
        try {
            // Sets 32,768-byte chunks. A throwing setter prints its trace and skips every setter
            // after it.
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

        // A fresh executor per call, so each upload waits on join in its own thread.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

        if (file == null) {
            ToastUtils.show("please select file first!");
        }
        // Needs uploader from init; called before it, this line throws.
        uploader.setAcceleratorConfig(acceleratorConfig);
        if(context!=null){
            showProgressDialog(context);
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String recordId = uploader.getUploadContext(file);
                // A missing or empty record becomes null, which uploadFile treats as having no
                // upload to resume.
                recordId = (recordId == null || recordId.equals("")) ? null : recordId;
                try {
                    uploadExecutor = uploader.uploadFile(file, recordId, uploadBucket, uploadObject, uploadUrl, uploadListener);
                    // join blocks only the worker thread. Exceptions are printed and reported as a
                    // failure.
                    uploadExecutor.join();
                } catch(Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_UPLOAD_FAILURE);
                }
            }
        });
    }

    /**
     * Releases the Context, callback and dialog. Pending messages then skip the callback.
     */
    public void reset() {
        context = null;
        callback = null;
        dismissProgressDialog();
        progressDialog = null;
    }

    public UploadCallback callback;

    /**
     * Returns the shared instance so setCallback can be chained with init, selectFile and upload.
     */
    public synchronized VideoUploadEnv setCallback(UploadCallback callback) {
        this.callback = callback;
        return instance;
    }

    public interface UploadCallback {
        void onProgress(String key);
        void onSuccess(String path);
        void onFailure();
    }

    /**
     * Takes no Context, so context keeps whatever was last assigned. Credentials come from string
     * resources through the application Context.
     */
    public synchronized VideoUploadEnv init(String sessionKey, String userId) {
        this.userId = userId;
        this.sessionKey = sessionKey;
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
     * Only builds a File from the path and does not check that it exists.
     */
    public synchronized VideoUploadEnv selectFile(String filePath) {
        this.filePath = filePath;
        file = new File(filePath);
        return instance;
    }

    /**
     * Returns null when no file was selected. The payload joins userId, sessionKey and
     * "addFishNewEnv" with commas, e.g. "u1,k9,addFishNewEnv", and no VideoItem is sent.
     */
    public synchronized VideoUploadEnv upload(boolean isSmall) {

        if (file == null) {
            ToastUtils.show("文件不存在");
            return null;
        }

        String bizPayload = file.getName();
        uploader.initUpload(bizPayload, file.getName(), -1, 102241747, isSmall ?"http://img1.video-upload.example/act/smallvideocallback.php":"http://img1.video-upload.example/act/videocallback.php", null, 311150, String.format("%s,%s,%s", userId,sessionKey,"addFishNewEnv"),
                new NOSUploadHandler.InitListener() {
                    @Override
                    public void onSuccess(String url, String bucket, String object) {
                        // Stored so startUpload can pass them to uploadFile from its worker
                        // thread.
                        uploadUrl = url;
                        uploadBucket = bucket;
                        uploadObject = object;
                        Message message = Message.obtain(handler, HandleMsg.MSG_START);
                        // Posting MSG_START moves startUpload onto the handler's thread, whatever
                        // thread reports init success.
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Message message = Message.obtain(handler, HandleMsg.MSG_INIT_FAILED);
                        message.arg1 = errorCode;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                },null);

        return instance;
    }

    public void showProgressDialog(Context context) {
        if (context!=null){
            // Built with the first Context and reused until reset.
            if(progressDialog == null){
                progressDialog = new MessageDialog(context, "视频上传中" + "  " + 0 + "%",false);
            }
            // Back and outside touch cannot close it, so only dismissProgressDialog or reset does.
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Leaves the field set, so the dialog is reused on the next upload unless reset clears it.
     */
    public void dismissProgressDialog(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

}
