/*
 * Lets the user pick a time window of a local video and export it as a new MP4. onCreate reads the
 * source path, prepares a temporary frame directory and builds the UI. SnapshotTask then extracts
 * frames through TranscodingAPI in the background. Each frame is written to that directory and its
 * adapter item refreshed via the main-thread handler, and videoReady is set on success. Range-bar
 * changes and list scrolling recompute startSec/endSec and seek the preview. The finish button,
 * once ready, runs TranscodeTask with that window and returns the output path to the caller with
 * result code 26; backing out returns 27.
 */
package com.lanvaria.udiao685216.utils.cutvideo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.utils.VcloudFileUtils;
import com.netease.transcoding.TranscodingAPI;
import com.netease.transcoding.TranscodingNative;
import com.zhihu.matisse.udiao.Appkey;
import com.zhihu.matisse.udiao.util.FileUtil;
import com.zhihu.matisse.udiao.util.UIUtil;
import com.zhihu.matisse.udiao.util.VideoCut;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.FrameAdapter;
import unnamed.FrameItem;

public class VideoEditActivity extends BaseActivity implements RangeBar.OnRangeChangeListener {

    /**
     * The message's obj carries the frame index, which is also the adapter position to refresh.
     */
    public static final int MSG_UPDATE_FRAME = 12;
    /**
     * Written by start() and read back in onCreate as the source video path.
     */
    public static final String IMAGE_PATH_EXTRA = "imagePath";

    public ImageView backButton;          // 返回按钮
    public TextView finishText;           // 完成按钮
    public RecyclerView frameList;        // 视频帧列表
    public RangeBar rangeBar;            // 范围选择条
    public FrameLayout frameLayout;       // 预览布局
    public VideoView videoView;          // 视频预览

    public FrameAdapter frameAdapter;    // 帧列表适配器
    public LinearLayoutManager layoutManager;

    public TranscodingAPI.SnapshotPara snapshotPara;           // 截图参数
    public TranscodingAPI.TranscodePara transcodePara;          // 转码参数
    public TranscodingAPI.TranSource transSource;               // 转码源
    public TranscodingAPI.TranOut transOut;                     // 转码输出
    public TranscodingAPI.TranTimeCut timeCut;                  // 时间裁剪

    public String tempDir;               // 临时目录
    public String outputPath;             //输出路径
    public String videoPath;                     // 视频路径
    /**
     * Sets how many one-second items buildFrameItems creates.
     */
    public long videoDurationMs;          // 视频时长（毫秒）
    public int currentFrameIndex = 0;     // 当前帧索引
    /**
     * Only refreshed when scrolling settles; updateRangePlayback adds it to rangeStart, which
     * works because each list item stands for one second.
     */
    public int firstVisiblePos = 0;       // 第一个可见位置
    public int lastVisiblePos = 0;        // 最后一个可见位置
    /**
     * Tick indices reported by the range bar, from 0 to defaultRangeSec, so the selected window
     * never exceeds 15 seconds.
     */
    public int rangeStart = 0;            // 范围开始秒
    public final int defaultRangeSec = 15;           //视频默认时长
    public int rangeEnd = defaultRangeSec;             // 范围结束秒

    /**
     * Absolute seconds into the video that doTranscode cuts; until the bar or list moves they stay
     * 0 and 15.
     */
    public int endSec = rangeEnd;               // 默认选择结束秒
    public int startSec;             // 默认选择开始秒
/**
 * 视频是否准备
 * */
    public boolean videoReady;
/**
 * 文件名集合
 * */
    public ArrayList<String> frameNames = new ArrayList<>();
    /**
     * Only stopTranscode and release are called on it, both from onDestroy.
     */
    public VideoCut videoCut;
    /**
     * 更新预览帧
     * */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_FRAME) {

                // notifyItemRangeChanged(x, 1) rebinds just the one item whose image was just
                // written, leaving the rest of the strip alone.
                int x = (int) msg.obj;
                frameAdapter.notifyItemRangeChanged(x, 1);
            }
        }
    };
    /**
     * Overwritten by every snapshot callback; it only holds the most recently sent message.
     */
    public Message pendingMessage;

    /**
     * 开始编辑视频
     * */
    public static void start(Context context, String originUrl) {
        // The caller should expect result code 26 with an "uploadpath" extra on success, and 27 on
        // back.
        Intent intent = new Intent();
        intent.putExtra(IMAGE_PATH_EXTRA, originUrl);
        intent.setClass(context, VideoEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * 创建编辑视频界面
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_video);

        videoCut = new VideoCut();

        //清理缓存
        Glide.get(this).clearMemory();

        // 获取原始视频路径
        videoPath = getIntent().getStringExtra(IMAGE_PATH_EXTRA);
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            ToastUtils.show( "视频文件不存在");
            finish();
        }
        // Same directory that writeBitmap fills and FrameAdapter reads from; onDestroy deletes its
        // contents.
        tempDir = Environment.getExternalStorageDirectory() + File.separator + "fishbox" + File.separator + "tempPerImg" + File.separator;
        File imgDir = new File(tempDir);
        if (!imgDir.exists()) imgDir.mkdirs();

        // 获取视频时长
        videoDurationMs = UIUtil.getVideoDuration(videoPath);

        // Both steps depend on videoPath, tempDir and videoDurationMs being set first.
        initView();
        initData();
    }

    /**
     * 初始化界面
     * */
    private void initView() {
        // Stays false until SnapshotTask finishes with a code other than 1 to 4, which keeps the
        // finish button from exporting early.
        videoReady = false;
        backButton = findViewById(R.id.cut_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();

                // Code 27 tells the caller nothing was produced; TranscodeTask uses 26 for
                // success.
                setResult(27, intent);
                finish();

            }
        });


        finishText =  findViewById(R.id.tv_finish_video);
        finishText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Export is only allowed after frame extraction has completed.
                if(videoReady){
                    transcodeVideo(VideoEditActivity.this);
                }else{
                    ToastUtils.show("视频获取中请稍后");
                }

            }
        });
        frameList = (RecyclerView) findViewById(R.id.recyclerview);
        rangeBar = findViewById(R.id.rangeBar);
        // The bar's left and right indices therefore run from 0 to 15, one per second of the
        // window.
        rangeBar.setmTickCount(defaultRangeSec + 1); // 15个间隔需要16个刻度
        frameLayout = findViewById(R.id.fram);
        videoView = findViewById(R.id.uVideoView);

        // 设置帧列表
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        frameList.setLayoutManager(layoutManager);
        // One item per whole second of the video.
        frameAdapter = new FrameAdapter(this,buildFrameItems(videoDurationMs));
        frameAdapter.setImageDir(tempDir);

        // Frame images are sized from the video's own dimensions, scaled by UIUtil.
        frameAdapter.setFrameSize(UIUtil.scaleSize(UIUtil.getVideoSize(videoPath)));
        frameList.setAdapter(frameAdapter);
        frameList.addOnScrollListener(scrollListener);

        // 设置范围选择条监听
        rangeBar.setOnRangeBarChangeListener(this);

        // 设置视频预览
        videoView.setVideoPath(videoPath);
        // The preview plays from the beginning until a range change seeks elsewhere.
        videoView.start();
    }

    /**
     * 初始化数据
     * */
    @Override
    public void initData()  {
        File dir = new File(tempDir);
        if (!dir.exists()) dir.mkdirs();
      try{
          // Starts background frame extraction. If setup throws here, the activity closes 1.5
          // seconds later instead of at once.
          startSnapshot(0, 30);

      }catch (Exception e){
          new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                  runOnUiThread(new Runnable() {
                      @Override public void run() {
                          finish();
                      }
                  });
              }
          }, 1500);
      }

}

    /**
     * 按键监听
     * */
    @Override
    public void onBackPressed() {
        // Same cancel result as the back button, so the caller sees 27 either way.
        Intent intent = new Intent();
        setResult(27, intent);
        finish();

    }

    /**
     * 生命周期监听
     * */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes preview playback that onPause paused.
        videoView.start();
    }

    /**
     * 生命周期监听
     * */
    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    /**
     * 生命周期监听
     * */
    @Override
    public void onDestroy() {
        //重置播放器
        if (videoView != null) {
            // Releases the player before the frame files it was shown beside are removed.
            videoView.suspend();
        }
        //清除临时文件夹
        deleteRecursively(new File(tempDir));
        // Stops any transcode still running through VideoCut before releasing it.
        videoCut.stopTranscode();
        videoCut.release();

        // Also clears the parent folder of tempDir, not just the frame directory.
        VcloudFileUtils.clearDirectory(App.instance.getAppContext(),new File(Environment.getExternalStorageDirectory() + File.separator + "fishbox" + File.separator));

        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Width is only measured once the window has focus. Dividing by 15 makes fifteen
            // one-second frames span the bar, so each frame lines up with one bar gap; a 1080 px
            // bar gives 72 px items.
            int itemSize = rangeBar.getMeasuredWidth() / defaultRangeSec;
            frameAdapter.setItemWidth(itemSize);

        }
    }

    /**
     * 构建帧列表
     */
    public List<FrameItem> buildFrameItems(long durationMs) {
        List<FrameItem> list = new ArrayList<>();
        // Integer division drops the partial second: 15,900 ms gives 15 items, and anything under
        // 1000 ms gives an empty list.
        int frameCount = (int) (durationMs / 1000); // 每1秒一帧

        // Uses the field currentFrameIndex as the loop counter, so afterwards it equals
        // frameCount.
        for (currentFrameIndex = 0; currentFrameIndex < frameCount; currentFrameIndex++) {
            // 使用相对路径
            list.add(new FrameItem(currentFrameIndex, currentFrameIndex + ".png"));
        }
        return list;
    }

    /**
     * 捕获视频帧
     */
    private void startSnapshot(int startIndex, int frameCount) {

        snapshotPara = new TranscodingAPI.SnapshotPara();
        snapshotPara.setFilePath(videoPath);

        snapshotPara.setStart(0);
        snapshotPara.setDuration(0);

        snapshotPara.setOutWidth(0);
        snapshotPara.setOutHeight(0);

        // Initialises the transcoding library with the app key; if that fails, no task is started
        // and the screen closes.
        if (!TranscodingAPI.getInstance().init(getApplicationContext(), Appkey.appKey)) {
            ToastUtils.show("截图失败，APPkey 未授权");
            finish();
            return;
        }
        VideoEditActivity.SnapshotTask task = new VideoEditActivity.SnapshotTask(this);
        task.execute(snapshotPara);

    }
    /**
     *截图任务
     * */
    public static class SnapshotTask extends AsyncTask<TranscodingAPI.SnapshotPara, Integer, Integer> {
        /**
         * A weak reference lets the activity be collected while the task still runs; every use
         * re-checks it.
         */
        public final WeakReference<VideoEditActivity> activityRef;
        public ProgressDialog progressDialog;

        public SnapshotTask(VideoEditActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onPreExecute() {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onProgressUpdate(Integer... values) {

        }

        @Override
        public Integer doInBackground(TranscodingAPI.SnapshotPara... params) {
            VideoEditActivity activity = activityRef.get();
            // Skips extraction if the screen is already closing; -1 falls to the default branch,
            // but onPostExecute returns early in that case anyway.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return -1; // Activity 已经销毁，不执行任何操作
            }
            TranscodingAPI.SnapshotPara doSnapshotPara = params[0];
            // Called once per extracted frame: the bitmap is saved under its id and the id goes
            // through the main-thread handler so the adapter is only touched there.
            doSnapshotPara.setCallBack(new TranscodingAPI.SnapshotPara.SnapshotCallback() {
                @Override
                public void result(Bitmap bmp, int id, int count) {
                    String filename = activity.writeBitmap(bmp, id);
                    activity.frameNames.add(filename);
                    activity.pendingMessage = new Message();
                    activity.pendingMessage.what = MSG_UPDATE_FRAME;
                    activity.pendingMessage.obj = id;
                    activity.handler.sendMessage(activity.pendingMessage);
                }
            });
            // snapShot blocks this background thread until extraction ends; its return code is
            // interpreted in onPostExecute.
            int ret = TranscodingAPI.getInstance().snapShot(doSnapshotPara);
            return ret; // 返回执行结果
        }

        @Override
        public void onPostExecute(Integer result) {
            // 对 Activity 的操作需要检查 Activity 是否有效
            VideoEditActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return; // Activity 已经销毁，不执行任何操作
            }
            // Codes 1 to 4 only show a toast and leave videoReady false; every other value,
            // success included, enables export.
            switch (result) {
                case 1:
                    ToastUtils.show( "截图失败，APPkey 未授权");
                    break;
                case 2:
                    ToastUtils.show( "截图失败，截图参数为空");
                    break;
                case 3:
                    ToastUtils.show( "截图失败，原始文件不存在");
                    break;
                case 4:
                    ToastUtils.show( "截图失败，原始文件不支持");
                    break;
                default:
                    activity.videoReady = true;
                    ToastUtils.show( "请编辑视频时长");
                    break;
            }
        }
    }

    /**
     * 保存帧到文件
     * */
    private String writeBitmap(Bitmap bitmap, int index) {
        // Builds the same directory as tempDir independently, creating it if onDestroy or anything
        // else removed it.
        File dir = new File(Environment.getExternalStorageDirectory() + "/fishbox/tempPerImg/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named "<index>.png" so adapter item index finds it, while its content is
        // encoded as JPEG at quality 80.
        String path = dir.getAbsolutePath() + "/" + index + ".png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            // Write errors are only logged; the path is returned regardless, and onCreate still
            // records it in frameNames.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * 范围改变回调
     * */
    @Override
    public void onRangeBarChanged(RangeBar rangeBar, int leftIndex, int rightIndex) {
        // Indices are seconds relative to the first visible frame, turned into absolute seconds in
        // updateRangePlayback.
        rangeStart = leftIndex;
        rangeEnd = rightIndex;
        updateRangePlayback();
    }

    /**
     * 更新范围播放
     * */
    private void updateRangePlayback() {
        // 1. 计算范围时长（秒）
        int duration = rangeEnd - rangeStart; // 范围时长

        // 2. 更新视频播放范围
        startSec = rangeStart + firstVisiblePos;
        // Example: first visible item 10 and bar at 3..8 gives startSec 13, endSec 18, and a seek
        // to 13000 ms.
        endSec = startSec + duration;

        // 3. 未播放时开始播放，然后跳转到起始位置
        if (!videoView.isPlaying()) {
            // Starts the preview before seeking so a paused video shows the new position playing.
            videoView.start();
        }
        videoView.seekTo(startSec * 1000);
    }

    /**
     * 滚动监听器
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Positions are read only once scrolling stops; updates during a drag reuse the last
            // settled positions.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止时更新可见位置
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            }
            // 滚动时更新视频播放
            updateRangePlayback();
        }
    };

    /**
     * 递归删除目录
     * */
    public void deleteRecursively(File deleteFile) {

        // listFiles returns null for a plain file or on error, so such calls do nothing. Only the
        // directory's contents are removed, not the directory itself.
        File files[] = deleteFile.listFiles();

        if (files != null) {

            for (File file : files) {

                if (file.isDirectory()) {

                    deleteRecursively(file);
                    try{
                        file.delete();
                        FileUtil.scanFile(App.instance.getAppContext(),file.getAbsolutePath());
                    }catch(Exception e) {
                    }


                } else {

                    // The recursive call on a plain file returns at once, so this branch
                    // effectively just deletes the file and reports its path to FileUtil.scanFile,
                    // ignoring any exception.
                    if (file.exists()) {

                        deleteRecursively(file);
                        try{
                            file.delete();
                            FileUtil.scanFile(App.instance.getAppContext(),file.getAbsolutePath());
                        }catch(Exception e) {
                        }


                    }
                }
            }
        }
    }

    /**
     * 视频转码
     * */
    public static void transcodeVideo(VideoEditActivity activity) {
        // Static entry used by the finish button's click listener.
        activity.doTranscode();
    }

    /**
     * 执行转码
     * */
    private void doTranscode() {

        transcodePara = new TranscodingAPI.TranscodePara();
        transSource = new TranscodingAPI.TranSource();
        transOut = new TranscodingAPI.TranOut();

        // The current epoch milliseconds in the file name keep successive exports in the DCIM
        // subfolder from overwriting each other.
        outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator+"乐渔相册"+File.separator+"fishbox_"
                + new Date().getTime()+"_0_0"
                +".mp4";

        transOut.setFilePath( outputPath );

        String[] files = {videoPath};
        transSource.setFilePaths(files);
        transcodePara.setSource(transSource);
        transcodePara.setOut(transOut);
        //视频长度设置
        if( ( endSec - startSec )*1000> 0){
            timeCut = new TranscodingAPI.TranTimeCut();
            timeCut.setStart(startSec * 1000);
            timeCut.setDuration((endSec - startSec) * 1000);
            transcodePara.setTimeCut(timeCut);
        }

        TranscodeTask task1 = new TranscodeTask(VideoEditActivity.this);
        task1.execute(transcodePara);

    }

    /**
     * 转码任务
     * */
    public static class TranscodeTask extends AsyncTask<TranscodingAPI.TranscodePara, Integer, Integer> {

        /**
         * Held weakly so a finished screen is not kept alive by a running export.
         */
        public final WeakReference<VideoEditActivity> activityRef;
        public ProgressDialog progressDialog;

        public TranscodeTask(VideoEditActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }



        @Override
        public void onPreExecute() {
            VideoEditActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return; // Activity 已经销毁，不执行任何操作
            }

            // The dialog cannot be dismissed by back or outside touches; if it is cancelled
            // anyway, the listener stops the running VOD process.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("开始短视频处理");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    TranscodingAPI.getInstance().stopVODProcess();
                }
            });
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }

        @Override
        public void onCancelled() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public Integer doInBackground(TranscodingAPI.TranscodePara... params) {



            TranscodingAPI.TranscodePara transcodePara = params[0];
            // Each progress report updates the dialog's maximum to total and forwards pos to
            // onProgressUpdate.
            transcodePara.getOut().setCallBack( new TranscodingNative.NativeCallBack() {
                @Override
                public void progress(int pos, int total) {

                    progressDialog.setMax( total );
                    publishProgress(pos);

                }
            });
            // VODProcess blocks until the export ends and returns a status code mapped in
            // onPostExecute.
            int ret = TranscodingAPI.getInstance().VODProcess(transcodePara);

            return ret;
        }


        @Override
        public void onProgressUpdate(Integer... pos) {
            progressDialog.setMessage("短视频处理中，请稍后...");
            progressDialog.setProgress(pos[0]);
        }

        @Override
        public void onPostExecute(Integer result) {
            // The dialog is dismissed before the activity check, so it never outlives the task.
            progressDialog.dismiss();
            progressDialog = null;
            VideoEditActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return; // Activity 已经销毁，不执行任何操作
            }
            // Codes 5 to 11 show the reason and close without a result; any other value counts as
            // success and returns outputPath with code 26.
            switch (result) {

                case 5:
                    ToastUtils.show( "短视频处理失败，输入文件为空");
                    activity.finish();
                    break;

                case 6:
                    ToastUtils.show( "短视频处理失败，无法创建目标文件，请检查目标文件地址或SD卡权限");
                    activity.finish();
                    break;

                case 7:
                    ToastUtils.show( "短视频处理失败，上一次未处理完毕");
                    activity.finish();
                    break;

                case 8:
                    ToastUtils.show( "短视频处理失败，原始文件解析失败");
                    activity.finish();
                    break;

                case 9:
                    ToastUtils.show( "短视频处理失败，原始文件没有视频或音频");
                    activity.finish();
                    break;

                case 10:
                    ToastUtils.show( "短视频处理失败，混音文件解析失败");
                    activity.finish();
                    break;

                case 11:
                    ToastUtils.show( "短视频处理失败，媒体文件不支持，或参数设置错误");
                    activity.finish();
                    break;


                default:

                    Intent intent = new Intent();
                    intent.putExtra("uploadpath",activity.outputPath);
                    activity.setResult(26, intent);
                    activity.finish();
                    break;
            }
        }

    }


}
