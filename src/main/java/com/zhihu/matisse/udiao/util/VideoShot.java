/*
 * Extracts video frames with the transcoding SDK and stores each one JPEG-compressed in <external
 * storage>/udiao/, reporting the index, total and path of each frame to the caller. A shared
 * instance is available from getInstance, and shotPath tracks the last saved file. startShot calls
 * snapShot directly on the calling thread, with no AsyncTask.
 */
package com.zhihu.matisse.udiao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.netease.transcoding.TranscodingAPI;
import com.netease.transcoding.TranscodingAPI.SnapshotPara;
import com.netease.transcoding.TranscodingAPI.SnapshotPara.SnapshotCallback;
import com.zhihu.matisse.udiao.Appkey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 对外接口类
 */
public class VideoShot {


    public AsyncTask task;
    public String shotPath;//保存本地
    public static VideoShot instance;


    public interface ShotCallback {
        /**
         * 完成后回调
         * @param current   截取视频帧的下标
         * @param total     截取视频帧的总数
         * @param filePath  视频帧存放的本地路径
         */
        void onShot(int current, int total, String filePath);

    }


    /**
     * Lazily creates one shared instance; synchronized so concurrent first calls get the same
     * object, though the public constructor still allows other instances.
     */
    public static synchronized VideoShot getInstance() {
        if (instance == null)
            instance = new VideoShot();
        return instance;
    }

    /**
     *
     * @return 本地视频帧路径
     */
    public String getShotPath() {
        return shotPath;
    }

    public SnapshotPara snapshotPara;

    public VideoShot() {
        File file = new File(Environment.getExternalStorageDirectory() + "/udiao/");
        if (!file.exists()) {//如果不存在文件夹则新建一个
            // mkdir creates only the last level, whose parent is the external storage root.
            file.mkdir();
        }
        // Until a frame is saved, getShotPath returns this default udiao/1.png; saveFrame replaces
        // it.
        shotPath = file.getAbsolutePath() + "/1.png";
    }


    /**
     * 开始截取视频帧
     * @param context 用于初始化sdk
     * @param filePath 视频的绝对路径
     */
    public String startShot(Context context, Context applicationContext, String filePath, ShotCallback callback) {

        snapshotPara = new SnapshotPara();//配置sdk参数

        snapshotPara.setFilePath(filePath);
        snapshotPara.setStart(0);
        snapshotPara.setInterval(500);
        snapshotPara.setDuration(400);
        snapshotPara.setOutWidth(0);
        snapshotPara.setOutHeight(0);

        //初始化sdk
        if (!TranscodingAPI.getInstance().init(context, Appkey.appKey)) {
            return null;
        }

        snapshotPara.setCallBack(new SnapshotCallback() {

            @Override
            public void result(Bitmap cameraBitmap, int i, int total) {
                // storage
                String path=VideoShot.this.saveFrame(cameraBitmap,i);
                callback.onShot(i, total,path);
            }
        });
        TranscodingAPI.getInstance().snapShot(snapshotPara);
        return null;
    }

    /**
     *
     * @param cameraBitmap 解析视频后的bitmap
     * @param i 当前解析的bitmap的下标
     * @return 保存的文件路径
     */
    private String saveFrame(Bitmap cameraBitmap, int i) {
        File bitmappath = new File(Environment.getExternalStorageDirectory() + "/udiao/");
        if (!bitmappath.exists()) {//如果不存在文件夹则新建一个
            bitmappath.mkdir();
        }

        FileOutputStream bitmapfile = null;
        String path=bitmappath.getAbsolutePath()+ "/videofirstshot.png";
        try {
            bitmapfile = new FileOutputStream(path);
            cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bitmapfile);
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
        // shotPath is updated even if writing failed, because exceptions are only printed.
        shotPath=path;
        return path;

    }
}
