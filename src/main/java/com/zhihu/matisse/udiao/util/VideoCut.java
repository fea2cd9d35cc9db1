/*
 * Wraps the transcoding SDK for two jobs: extracting frames from a video into image files, and
 * transcoding one or more source files into a single MP4 under external storage. Each start method
 * records its mode and listener, then runs the SDK call inside an AsyncTask whose integer result
 * becomes a handler message code. The shared handler sends frame progress and codes 1 to 4 to
 * CutCallback, codes 5 to 11 to ProcessListener, and code 0 to whichever listener the current mode
 * selects. release cancels both tasks and uninitialises the SDK, so it belongs after all work is
 * done.
 */
package com.zhihu.matisse.udiao.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.hjq.toast.ToastUtils;
import com.netease.transcoding.TranscodingAPI;
import com.netease.transcoding.TranscodingAPI.SnapshotPara;
import com.netease.transcoding.TranscodingAPI.TranOut;
import com.netease.transcoding.TranscodingAPI.TranSource;
import com.netease.transcoding.TranscodingAPI.TranTimeCut;
import com.netease.transcoding.TranscodingAPI.TranscodePara;
import com.netease.transcoding.TranscodingNative.NativeCallBack;
import com.zhihu.matisse.udiao.Appkey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import unnamed.LoadingDialog;

/**
 * 对外接口类
 *
 */
public class VideoCut {

    public Context context;
    public AsyncTask transcodeTask;
    /**
     * Set by each start call but read only when code 0 is handled, so a second start call made
     * before the first finishes changes which listener receives that completion.
     */
    public int mode;
    /**
     * Collects saved frame paths during a snapshot run; appended from the SDK frame callback and
     * emptied by the handler after codes 0 to 4.
     */
    public ArrayList<String> shotFiles=new ArrayList<>();
    public String outputPath;//转码输出地址
    public static final int MSG_SHOT_FRAME = 12;
    public static final int MODE_SHOT = 1;//截图模式
    public static final int MODE_CUT = 2;//转码模式
    /**
     * Holds only the most recent frame message; each frame creates a fresh Message, so messages
     * already queued are not altered.
     */
    public Message pendingMessage;
    public ProgressDialog progressDialog;
    public AsyncTask snapshotTask;
    public SnapshotPara snapshotPara;
    public TranscodePara transcodePara;
    public TranSource transSource;
    public TranOut transOut;
    public TranTimeCut timeCut;
    public LoadingDialog loadingDialog;

    public interface CutCallback {
        /**
         * 截图完成后回调
         * @param filesPath 截图文件地址
         */
        void onComplete(ArrayList<String> filesPath);

        /**
         * 截图失败，原始文件不存在时回调
         */
        void onStart();

        /**
         * 每一次截图完成后回调
         */
        void onProgress(int shotCount);

        /**
         * 截图失败，APPkey 未授权时回调
         */
        void onCancel();

        /**
         * 截图失败，原始文件不支持时回调
         */
        void onError();

        /**
         * 截图失败，截图参数为空时回调
         */
        void onDismiss();
    }

    public CutCallback listener;


    /**
     * A Handler built with no Looper binds to the thread that constructs this object, so VideoCut
     * must be created on a thread with a Looper, usually the main thread, and every listener call
     * below runs there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // On success MODE_SHOT hands the collected frame list to listener and MODE_CUT
                    // hands the output file path to processListener; any other mode value drops
                    // the message.
                    if(mode==MODE_SHOT)
                        listener.onComplete(shotFiles);
                    else if(mode==MODE_CUT)
                        processListener.onComplete(outputPath);
                    break;
                // Codes 1 to 4 are the snapshot result codes forwarded by startSnapshot's
                // onPostExecute, and the method each one reaches is fixed here; for example code
                // 3, sent when the source file is missing, arrives as onStart.
                case 1:
                    listener.onCancel();
                    break;
                case MSG_SHOT_FRAME:
                    // msg.obj carries the frame index, boxed as an Integer by the snapshot
                    // callback.
                    listener.onProgress((Integer) msg.obj);
                    break;
                case 2:
                    listener.onDismiss();
                    break;
                case 3:
                    listener.onStart();
                    break;
                case 4:
                    listener.onError();
                    break;


                // Codes 5 to 11 are transcode results passed through unchanged from
                // TranscodeTask.onPostExecute.
                case 5:
                    processListener.onParamError();
                    break;
                case 6:
                    processListener.onCancel();
                    break;
                case 7:
                    processListener.onSourceNotExist();
                    break;
                case 8:
                    processListener.onOutputCodecNotSupported();
                    break;
                case 9:
                    processListener.onOutputCreateFailed();
                    break;
                case 10:
                    processListener.onAppKeyUnauthorized();
                    break;
                case 11:
                    processListener.onSourceNotSupported();
                    break;
            }
            // Runs after the completion and snapshot failure codes only. Receivers of onComplete
            // must copy the list if they keep it past the callback.
            if (msg.what != MSG_SHOT_FRAME && msg.what <= 4) {
                shotFiles.clear();
            }
            super.handleMessage(msg);
        }
    };
    public ProcessListener processListener;


    /**
     * 停止转码
     */
    public void stopTranscode(){
        // Same SDK call the progress dialog's cancel listener makes.
        TranscodingAPI.getInstance().stopVODProcess();
    }

    /**隐藏dialog*/
    public void dismissProgress() {
        // Checking isShowing and nulling the field afterwards makes repeated calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void release() {
        // A task cancelled this way runs onCancelled instead of onPostExecute, so no result
        // message is sent for that run.
        if (transcodeTask != null) {
            transcodeTask.cancel(true);
            transcodeTask = null;
        }
        if (snapshotTask != null) {
            snapshotTask.cancel(true);
            snapshotTask = null;
        }
        // startSnapshot calls init again on its next run, while startTranscode makes no init call
        // of its own.
        TranscodingAPI.getInstance().unInit();

    }

    /**
     * 显示loading
     */
    public void showLoading(Context context) {
        // Created lazily and nulled by dismissLoading, so a show after a dismiss builds a new
        // dialog with the context passed at that time.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, "文件处理中请稍后");
        }
        loadingDialog.show();
    }

    /**
     * 隐藏loading
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 开始截图
     * @param applicationContext 用于初始化sdk
     * @param filePaths 视频文件路径
     */
    public String startSnapshot( Context context, Context applicationContext, String filePaths, CutCallback callback) {
        // Mode and listener are set before the SDK is touched so that every handler message from
        // this run reaches this callback.
        mode = MODE_SHOT;
        this.listener = callback;
        snapshotPara = new SnapshotPara();


            snapshotPara.setFilePath(filePaths);

        snapshotPara.setStart(0);
        snapshotPara.setDuration(0);
        snapshotPara.setOutWidth(0);
        snapshotPara.setOutHeight(0);
        //初始化sdk
        if (!TranscodingAPI.getInstance().init(applicationContext, Appkey.appKey)) {
            return null;
        }

        snapshotTask = new AsyncTask<TranscodingAPI.SnapshotPara, Integer, Integer>() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public Integer doInBackground(TranscodingAPI.SnapshotPara... params) {
                SnapshotPara para = params[0];
                // The callback is attached inside doInBackground; for each frame it writes the
                // bitmap to a file, adds the path to shotFiles and posts the index so onProgress
                // runs on the handler's thread.
                para.setCallBack(new SnapshotPara.SnapshotCallback() {

                    @Override
                    public void result(Bitmap cameraBitmap, int i, int total) {
                        // storage
                        shotFiles.add(saveFrame(cameraBitmap,i));
                        pendingMessage = new Message();
                        pendingMessage.what = MSG_SHOT_FRAME;
                        pendingMessage.obj=i;
                        handler.sendMessage(pendingMessage);
                    }
                });
                return TranscodingAPI.getInstance().snapShot(para);
            }

            @Override
            public void onCancelled() {
                dismissLoading();
            }

            @Override
            public void onPostExecute(Integer result) {
                // Hides the loading dialog, if showLoading was called, whatever the outcome.
                dismissLoading();
                // Results 1 to 4 show a toast and forward the same code; every other value,
                // including 0, counts as success. For example a result of 4 shows the
                // unsupported-file toast, the handler calls listener.onError, then clears
                // shotFiles.
                switch (result) {
                    case 1:
                        ToastUtils.show("截图失败，APPkey 未授权");
                        handler.sendEmptyMessage(1);
                        break;
                    case 2:
                        ToastUtils.show("截图失败，截图参数为空");
                        handler.sendEmptyMessage(2);
                        break;
                    case 3:
                        ToastUtils.show("截图失败，原始文件不存在");
                        handler.sendEmptyMessage(3);
                        break;
                    case 4:
                       ToastUtils.show("截图失败，原始文件不支持");
                        handler.sendEmptyMessage(4);
                        break;
                    default:
                        handler.sendEmptyMessage(0);
                        break;
                }
            }

            @Override
            public void onProgressUpdate(Integer... values) {
            }
        }.execute(snapshotPara);
        return  null;
    }
    /**
     * 开始短视频转码
     */
    public void startTranscode(String name,int start,int duration,Context context, ProcessListener process, String ... filePaths){
        // Fresh parameter objects are built on each call, so a timeCut left over from an earlier
        // call is never attached when duration is 0 or less.
        mode=MODE_CUT;
        this.processListener=process;
        transcodePara= new TranscodePara();
        transSource=new TranSource();
        transOut=new TranOut();
        // The name joins the current time in milliseconds with name, so name "clip" gives
        // <external storage>/udiao/udiao_<millis>_clip.mp4, and calls with the same name differ
        // unless they share a millisecond.
        outputPath = Environment.getExternalStorageDirectory() + "/udiao/udiao_"+ new Date().getTime()+"_"+name+".mp4";
        transOut.setFilePath(outputPath);
        transSource.setFilePaths(filePaths);
        transcodePara.setSource(transSource);
        transcodePara.setOut(transOut);
        // Only a positive duration attaches a TranTimeCut; otherwise start is ignored.
        if(duration>0){
            timeCut = new TranTimeCut();
            timeCut.setStart(start);
            timeCut.setDuration(duration);
            transcodePara.setTimeCut(timeCut);
        }

        // The context must be able to host a dialog, because onPreExecute shows a ProgressDialog
        // with it.
        transcodeTask = new TranscodeTask(context).execute(transcodePara);
    }

    /**
     * 短视频转码异步
     */
    public class TranscodeTask extends AsyncTask<TranscodePara, Integer, Integer> {

        public final  Context context;

        /**
         *
         * @param context  Activity上下文
         */
        public TranscodeTask( Context context) {
            this.context = context;
        }

        @Override
        public void onCancelled() {
            // Same guard as dismissProgress, so a dialog already dismissed elsewhere is left
            // alone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(context);//显示进度
            progressDialog.setMessage("开始短视频处理");
            // With cancelling disabled, back presses and outside touches do not cancel the dialog;
            // CancelListener runs only if cancel() is called on it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new CancelListener());//取消监听
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//以进度条形式显示
            progressDialog.show();
        }

        @Override
        public Integer doInBackground(TranscodePara... params) {
            TranscodePara para = params[0];
            // The progress callback is attached to the output object on the background thread,
            // before VODProcess starts.
            para.getOut().setCallBack(new ProgressCallback());
            return TranscodingAPI.getInstance().VODProcess(para);
        }



        @Override
        public void onProgressUpdate(Integer... values) {
            // Runs on the UI thread; the published taskIndex becomes the bar's value, measured
            // against the maximum set by ProgressCallback.
            progressDialog.setMessage("短视频处理中，请稍后...");
            progressDialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Integer result) {
            progressDialog.dismiss();
            progressDialog = null;
            // Codes 5 to 11 are forwarded as the same message code; any other value sends 0, which
            // the handler routes in MODE_CUT to processListener.onComplete(outputPath).
            switch (result) {
                case 5:
                    handler.sendEmptyMessage(5);

                    break;
                case 6:
                    handler.sendEmptyMessage(6);

                    break;
                case 7:
                    handler.sendEmptyMessage(7);

                    break;
                case 8:
                    handler.sendEmptyMessage(8);

                    break;
                case 9:
                    handler.sendEmptyMessage(9);

                    break;
                case 10:
                    handler.sendEmptyMessage(10);

                    break;
                case 11:
                    handler.sendEmptyMessage(11);

                    break;
                default:
                    handler.sendEmptyMessage(0);

                    break;
            }
        }

        public class ProgressCallback implements NativeCallBack {

            @Override
            public void progress(int taskIndex, int progress) {
                // The SDK's progress argument becomes the dialog maximum and taskIndex is
                // published as the current value, which publishProgress delivers to
                // onProgressUpdate on the UI thread.
                progressDialog.setMax(progress);
                publishProgress(taskIndex);
            }
        }

        public class CancelListener implements OnCancelListener {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Stops the SDK process when the dialog is cancelled.
                TranscodingAPI.getInstance().stopVODProcess();
            }
        }

    }
    /**
     * Writes JPEG data at quality 80 to <external storage>/udiao/tempPerImg/<i>.png; frame 3, for
     * example, goes to tempPerImg/3.png and replaces a file with that index from an earlier run.
     */
    private String saveFrame(Bitmap cameraBitmap,int i) {
        File bitmappath = new File(Environment.getExternalStorageDirectory() + "/udiao/tempPerImg/");
        if (!bitmappath.exists()) {//如果不存在文件夹则新建一个
            // mkdirs also creates the udiao parent if it is missing.
            bitmappath.mkdirs();
        }

        String path=bitmappath.getAbsolutePath()+ "/"+i + ".png";
        FileOutputStream bitmapfile = null;
        try {
            bitmapfile = new FileOutputStream(path);
            cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bitmapfile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmapfile != null) {
                try {
                    bitmapfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;

    }

    public interface ProcessListener {
        /**
         * 返回结果文件的绝对地址
         * @param filePath 转码输出文件地址
         */
        public void onComplete(String filePath);

        public void onCancel();

        public void onParamError();

        public void onSourceNotExist();

        public void onSourceNotSupported();

        public void onOutputCodecNotSupported();

        public void onOutputCreateFailed();

        public void onAppKeyUnauthorized();
    }
}
