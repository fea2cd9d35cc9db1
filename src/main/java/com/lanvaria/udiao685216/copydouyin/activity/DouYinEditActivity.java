/*
 * Builds and publishes a short video from recorded clips whose paths, background music, location
 * string and capture options arrive in the launching intent. On creation it reads the intent,
 * creates a VideoTranscoder and asks it for a snapshot of the first clip. The snapshot comes back
 * in onCoverReady, which saves it as the cover PNG, starts previewing every clip and shows the
 * title and share controls. Submit checks the title, then transcodeVideo merges the clips with
 * filters and optional music into an mp4 and fills videoItem. When the transcode finishes,
 * submitVideo uploads the cover and uploadVideo uploads the video. videoItem is created only in
 * transcodeVideo, so both upload methods depend on a transcode having started first.
 */
package com.lanvaria.udiao685216.copydouyin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.copydouyin.CircleProgressView;
import com.lanvaria.udiao685216.copydouyin.MusicPlayer;
import com.lanvaria.udiao685216.copydouyin.bean.MediaCaptureOptions;
import com.lanvaria.udiao685216.copydouyin.bean.MusicInfo;
import com.lanvaria.udiao685216.copydouyin.bean.RecordClip;
import com.lanvaria.udiao685216.copydouyin.bean.RecordClipsInfo;
import com.lanvaria.udiao685216.copydouyin.bean.VideoItem;
import com.lanvaria.udiao685216.copydouyin.bean.VideoProcessOptions;
import com.lanvaria.udiao685216.copydouyin.music.SelectMusicActivity;
import com.lanvaria.udiao685216.copydouyin.selectmedia.utils.PathUtils;
import com.lanvaria.udiao685216.copydouyin.selectmedia.utils.TimeUtil;
import com.lanvaria.udiao685216.fragment.VideoTextDialogFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishImgModule;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.VcloudFileUtils;
import com.lanvaria.udiao685216.utils.VideoUpload;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.lanvaria.udiao685216.utils.storage.StorageUtil;
import com.lanvaria.udiao685216.utils.uploadvideo.util.FileUtil;
import com.netease.transcoding.MediaMetadata;
import com.netease.transcoding.TranscodingAPI;
import com.netease.transcoding.player.MediaPlayerAPI;
import com.netease.vcloud.video.render.NeteaseView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.elreria.baselib.AppManager;
import com.elreria.baselib.DensityUtil;
import com.zhihu.matisse.udiao.util.Gps;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.ApiError;
import unnamed.AutoSaveField;
import unnamed.RequestCallback;
import unnamed.StorageType;
import unnamed.VideoTranscoder;

/**
 * Results from the transcoder come back through the Callback methods: onCoverReady and
 * onCoverFailed for the snapshot, and onProgress, onTranscodeFinished and onTranscodeFailed for
 * the merge. Of the text-dialog listener methods, only onDismissed has a body.
 */
public class DouYinEditActivity extends BaseActivity implements VideoTranscoder.Callback, VideoTextDialogFragment.OnVideoTextListener {
    public static final String TAG = "DouYinEditActivity";
    /**
     * Controls only whether onCreate restores saved fields. onSaveInstanceState writes them either
     * way.
     */
    public static boolean ENABLE_AUTO_SAVE_STATE = true;
    public static final int SHARE_TYPE_NONE = 0;//不分享
    public static final int SHARE_TYPE_CHARGE = 2;//分享需要支付
    public static final int SHARE_TYPE_FREE = 1;//免费分享
    /**
     * start() launches this screen with this request code. onActivityResult reads a result
     * carrying the same code as a new cover path in EXTRA_COVER_PATH.
     */
    public static final int REQUEST_CHOOSE_COVER = 1010;
    @BindView(R.id.video_view)
    public NeteaseView videoView;
    @BindView(R.id.close_btn)
    public ImageButton closeBtn;
    @BindView(R.id.combination_layout)
    public RelativeLayout combinationLayout;
    @BindView(R.id.loading_image)
    public ImageView loadingImage;
    @BindView(R.id.loading_view)
    public CircleProgressView loadingView;
    @BindView(R.id.loading_text)
    public TextView loadingText;
    @BindView(R.id.edit_title)
    public EditText editTitle;
    @BindView(R.id.share_dialog)
    public LinearLayout shareDialog;
    @BindView(R.id.submit)
    public SuperTextView submit;
    @BindView(R.id.change_cover)
    public LinearLayout changeCover;
    @BindView(R.id.douyin_capture_layout)
    public RelativeLayout douyinCaptureLayout;
    @BindView(R.id.select_music)
    public LinearLayout selectMusic;
    @BindView(R.id.share_free)
    public SuperTextView shareFree;
    @BindView(R.id.share_charge)
    public SuperTextView shareCharge;
    @BindView(R.id.no_share)
    public SuperTextView noShare;
    /**
     * The first path is used for the snapshot and the progress thumbnail. All paths are previewed
     * and merged, and all are deleted after a successful upload.
     */
    public ArrayList<String> filePaths;
    public MusicInfo musicInfo;
    /**
     * Created only by transcodeVideo. submitVideo, uploadVideo and the music branch of
     * onActivityResult all read it.
     */
    public VideoItem videoItem;
    public QMUIPopup qmuiPopup;
    @AutoSaveField
    public String uniqueId = UUID.randomUUID().toString().replaceAll("-","");

    public int videoWidth;
    public int videoHeight;
    public MediaPlayerAPI mediaPlayer;
    /**
     * Replaced in onCoverReady according to the location, then changed by the share buttons. It is
     * copied into videoItem only when the transcode starts.
     */
    public int shareType = SHARE_TYPE_CHARGE;
    //原视频混音音量大小
    public float audioVolume = 0.3f;//原视频音频默认音量
    //视频处理时美颜滤镜亮度调节
    public float brightness = 0;
    public float contrast = 1.0f; //视频处理时美颜滤镜对比度调节
    public float saturation = 1.0f; //视频处理时美颜滤镜饱和度调节
    public float hue = 0f; //视频处理时滤镜色调调节
    public float sharpness = 0f; //视频处理时滤镜锐度调节
    public MediaCaptureOptions mediaCaptureOptions;
    public RecordClipsInfo recordClipsInfo;
    /**
     * Parsed in transcodeVideo as two comma-separated numbers. onCoverReady treats null or "0,0"
     * as having no location.
     */
    public String locationInfo;
    /**
     * Set first to the snapshot PNG and later to a cover picked by the user. onDestroy deletes
     * whatever path it holds.
     */
    public String coverPath;
    public VideoTranscoder transcoder;
    /**
     * Fixed when the activity is constructed. It names the mp4 output file and becomes the item's
     * display name.
     */
    public String outputName = "myapp" + TimeUtil.getCurrentTime();
    public VideoTextDialogFragment videoTextDialog;
    public MusicPlayer musicPlayer;

    public static final String EXTRA_PATH_LIST = "path_list";
    public static final String EXTRA_MUSIC_INFO = "music_info";
    public static final String EXTRA_LOCATION_INFO = "location_info";
    public static final String EXTRA_RECORD_CLIPS_INFO = "mRecordClipsInfo";
    public static final String EXTRA_MEDIA_OPTIONS = "media_options";
    public static final String EXTRA_COVER_PATH = "cover_path";
    public static final String EXTRA_VIDEO_ITEM = "extra_video_item";

    /**
     * The list is cast to ArrayList and context to Activity, so callers must pass those runtime
     * types. The cover path is not sent in; it is produced here.
     */
    public static void start(Context context, List<String> filePaths, MusicInfo musicInfo, String locationInfo, MediaCaptureOptions options, RecordClipsInfo recordClipsInfo) {
        Intent intent = new Intent();
        intent.setClass(context, DouYinEditActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATH_LIST, (ArrayList<String>) filePaths);
        intent.putExtra(EXTRA_MUSIC_INFO, musicInfo);
        intent.putExtra(EXTRA_LOCATION_INFO, locationInfo);
        intent.putExtra(EXTRA_RECORD_CLIPS_INFO, recordClipsInfo);
        intent.putExtra(EXTRA_MEDIA_OPTIONS, options);
        ((Activity) context).startActivityForResult(intent, REQUEST_CHOOSE_COVER);
    }

    /**
     * The file is named after the current time in milliseconds and written as PNG; the quality
     * argument has no effect on lossless PNG. If the stream cannot be opened, the path is still
     * returned, and submitVideo later checks whether that file exists.
     */
    private String saveBitmap(Bitmap bitmap) {
        String coverPath = FileUtil.getWritePath(System.currentTimeMillis() + "", ".png", StorageType.TYPE_THUMB_IMAGE);
        File file = new File(coverPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();// 创建文件夹
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return coverPath;
        }
        try {
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return coverPath;
    }

    private void initTranscoder() {
        transcoder = new VideoTranscoder(this, this);
    }

    /**
     * Runs only when there is at least one clip. It hides the progress overlay and plays all the
     * clips through the MediaPlayerAPI singleton on videoView.
     */
    private void loadVideoPreview() {//预览视频
        if (null == filePaths || filePaths.size() <= 0) {
            return;
        }
        combinationLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        String[] strings = new String[filePaths.size()];
        String[]urls = filePaths.toArray(strings);
        mediaPlayer = MediaPlayerAPI.getInstance();
        mediaPlayer.init(App.instance.getContext(), urls, videoView);
        mediaPlayer.start();
    }

    /**
     * Takes the width and height of the first clip from its metadata and stores them in videoWidth
     * and videoHeight, then asks for a snapshot starting at 1 with interval 0. Any exception here
     * returns without starting a snapshot.
     */
    private void generateCoverFrame() {
        showLoading("生成封面图");
        TranscodingAPI.SnapshotPara snapshotPara = new TranscodingAPI.SnapshotPara();
        snapshotPara.setSdk_record(true);
        if (filePaths.size()<=0)return;
        try {
            snapshotPara.setFilePath(filePaths.get(0));
            MediaMetadata.MetaData metaData = TranscodingAPI.getInstance().getMediaInfo(filePaths.get(0));
            if (metaData != null ) {
                videoWidth = metaData.width;
                videoHeight = metaData.height;
            }
            snapshotPara.setStart(1);
            snapshotPara.setInterval(0);
            LogUtil.info(TAG, "start snapshot， width:" + videoWidth + ", height:" + videoHeight);
            //宽高大于540x960, 缩放至540x960，否则使用视频原始宽高
            if ((videoWidth >= 540 && videoHeight >= 960) || videoWidth <= 0 || videoHeight <= 0) {
                snapshotPara.setOutWidth(540);
                snapshotPara.setOutHeight(960);
            } else {
                snapshotPara.setOutWidth(videoWidth);
                snapshotPara.setOutHeight(videoHeight);
            }
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        // The call is asynchronous; the bitmap arrives in onCoverReady.
        transcoder.startSnapshot(snapshotPara);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.unInit();
        }
        // The field is nulled so that onPause, onResume and later calls skip the player once it is
        // released.
        mediaPlayer = null;
    }

    @Override
    public void onDismissed() {
        // Shows again the title field, share options and submit button.
        editTitle.setVisibility(View.VISIBLE);
        shareDialog.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onTextCancelled(String text) {

    }

    @Override
    public void onTextSubmitted(String textInfoList) {
    }

    @Override
    public void onTranscodeFailed(int errorCode) {
        // Shows the error code and closes the screen, so no partial result is kept.
        ToastUtils.show("截图失败:" + errorCode);
        finish();
    }

    @Override
    public void onTranscodeFinished() {//视频处理成功调用
        // Hides the transcode progress widgets and switches to a loader the user cannot cancel
        // while the upload runs.
        loadingImage.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        loadingText.setVisibility(View.INVISIBLE);
        showNonCancelableLoading("上传中...  ");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        // Starts the cover-then-video upload chain with empty params; submitVideo adds the fields
        // itself.
        submitVideo(new RequestParams());
        if (videoItem != null) {
            // Media-scans the merged output file.
            VcloudFileUtils.scanFile(videoItem.getFilePath());
        }
    }

    /**
     * When uriString names an existing cover file, the cover is posted as file0 with user id,
     * device, uniqueid, file0_isvideo "2" and safecode. Success or failure of that post then leads
     * to uploadVideo. Otherwise the post is skipped and uploadVideo gets an empty cover URL.
     */
    public void submitVideo(RequestParams params) {
        File iamge = new File(videoItem.getUriString());
        if (videoItem == null || StringUtil.isEmptyString(videoItem.getUriString()) || iamge.exists() == false) {
            uploadVideo(videoItem.getFilePath(), "");
        } else {
            try {
                params.put("file0", iamge);
                params.put("userid", Cache.getInstance().getUserInfo().userid);
                params.put("device", App.instance.getDevice());
                params.put("uniqueid", uniqueId);
                params.put("file0_isvideo", "2");
                // safecode is the 16 characters at indexes 7 to 22 of the MD5 digest string of the
                // concatenated user id, uniqueId and device with fixed separators.
                params.put("safecode", MD5.digestString(Cache.getInstance().getUserInfo().userid + "YOUR_SALT_1" + uniqueId + "YOUR_SALT_2" + App.instance.getDevice() + "YOUR_SALT_3").substring(7, 23));
                RequestCenter.post(HttpConstants.UPLOAD_FILE, params, new RequestCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        PublishFishImgModule jsonResponse = (PublishFishImgModule) responseObj;
                        // Uses the first returned url as the cover URL, or "" when the data list
                        // is empty.
                        uploadVideo(videoItem.getFilePath(), jsonResponse.data.size() > 0 ? jsonResponse.data.get(0).url : "");
                    }

                    @Override
                    public void onFailure(Object responseObj) {
                        ApiError resp = (ApiError) responseObj;
                        // A failed cover upload does not stop publishing; the video still goes up
                        // without a cover URL.
                        uploadVideo(videoItem.getFilePath(), "");
                    }
                }, PublishFishImgModule.class);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgress(int last, int total) {
        // Shows total as the maximum and last as the position. The text is a whole percentage:
        // last 37 of total 50 gives 37/50*100 = 74, shown as "74".
        loadingView.setMaxProgress(total);
        loadingView.setProgress(last);
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String result = numberFormat.format((float) last / (float) total * 100);
        loadingView.setContent(result);
    }

    @Override
    public void onCoverReady(Bitmap bitmap) {
        dismissLoading();
        coverPath = saveBitmap(bitmap);
        loadVideoPreview();
        // "0,0" or null counts as no location. Sharing is then hidden and forced to
        // SHARE_TYPE_NONE; otherwise it defaults to SHARE_TYPE_CHARGE.
        if ("0,0".equals(locationInfo) || locationInfo == null) {
            shareType = SHARE_TYPE_NONE;
            editTitle.setVisibility(View.VISIBLE);
            shareDialog.setVisibility(View.GONE);
        } else {
            shareType = SHARE_TYPE_CHARGE;
            editTitle.setVisibility(View.VISIBLE);
            shareDialog.setVisibility(View.VISIBLE);
        }
        submit.setVisibility(View.VISIBLE);
        changeCover.setVisibility(View.VISIBLE);
        selectMusic.setVisibility(View.GONE);
    }

    @Override
    public void onCoverFailed(int errorCode) {

    }

    @OnClick({R.id.close_btn, R.id.submit, R.id.change_cover, R.id.select_music, R.id.no_share, R.id.share_free, R.id.share_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.submit:
                // The title must be non-empty and between 5 and 30 characters inclusive. A
                // 4-character title is rejected, 5 is accepted and 31 is rejected.
                if (editTitle != null && editTitle.getText() != null && !StringUtil.isEmptyString(editTitle.getText().toString())) {
                    String title = editTitle.getText().toString();
                    if (title.length() < 5) {
                        ToastUtils.show("请输入大于5个字的标题");
                        return;
                    }
                    if (title.length() > 30) {
                        ToastUtils.show("请输入小于30字的标题");
                        return;
                    }
                    combinationLayout.setVisibility(View.VISIBLE);
                    // Shows the first clip as the thumbnail behind the progress circle while
                    // transcoding runs.
                    Glide.with(this).load(filePaths.get(0)).into(loadingImage);
                    loadingView.setFormat("%");
                    loadingView.setProgress(0);
                    loadingView.setContent("0");
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    // Passing null makes transcodeVideo use its default output path.
                    transcodeVideo(coverPath, null);
                } else {
                    ToastUtils.show("填写一个吸引人的标题吧");
                }
                break;
            case R.id.change_cover:
                if (null != filePaths && filePaths.size() > 0) {
                    ChooseCoverActivity.start(this, filePaths);
                }
                break;
            case R.id.select_music:
                Bundle bundle = new Bundle();
                bundle.putInt("select_music_from", 5002);
                // Launches music selection with request code 112 and a "select_music_from" value
                // of 5002. onActivityResult handles the result only once videoItem has a file
                // path.
                AppManager.Companion.getInstance().startActivityForResult(AppManager.Companion.getInstance().getCurrentActivity(), SelectMusicActivity.class, bundle, 112);
                break;
            // Each share button gives itself the selected drawable and the other two the
            // unselected one, so exactly one option looks chosen.
            case R.id.share_free:
                shareCharge.setDrawable(R.drawable.video_share_unselect);
                shareFree.setDrawable(R.drawable.video_share_select);
                noShare.setDrawable(R.drawable.video_share_unselect);
                shareType = SHARE_TYPE_FREE;
                break;
            case R.id.share_charge:
                shareCharge.setDrawable(R.drawable.video_share_select);
                shareFree.setDrawable(R.drawable.video_share_unselect);
                noShare.setDrawable(R.drawable.video_share_unselect);
                shareType = SHARE_TYPE_CHARGE;
                break;
            case R.id.no_share:
                shareCharge.setDrawable(R.drawable.video_share_unselect);
                shareFree.setDrawable(R.drawable.video_share_unselect);
                noShare.setDrawable(R.drawable.video_share_select);
                shareType = SHARE_TYPE_NONE;
                break;
        }
    }

    /**
     * The second parameter is the output file path. When it is empty, it becomes outputName.mp4 in
     * the video storage directory. All clips are merged at the preview size, with the original
     * audio at audioVolume.
     */
    private void transcodeVideo(String coverPath, String fishIds) {
        VideoProcessOptions options;
        try {
            options = new VideoProcessOptions(mediaCaptureOptions);
            TranscodingAPI.TranSource mTranSource = options.getSource();
            String[] strings = new String[filePaths.size()];
            mTranSource.setFilePaths(filePaths.toArray(strings));
            mTranSource.setMergeWidth(mediaCaptureOptions.mVideoPreviewWidth);
            mTranSource.setMergeHeight(mediaCaptureOptions.mVideoPreviewHeight);
            mTranSource.setAudioVolume(audioVolume);
            options.setSource(mTranSource);

            if (StringUtil.isEmptyString(fishIds)) {
                fishIds = StorageUtil.getWritePath(outputName + ".mp4", StorageType.TYPE_VIDEO);
            }
            //设置输出文件路径
            TranscodingAPI.TranOut tranOut = options.getOutputFilePara();
            tranOut.setFilePath(fishIds);
            options.setOutputFilePara(tranOut);

            //获取滤镜设置
            TranscodingAPI.TranFilter mTranFilter = options.getFilter();
            mTranFilter.setBrightness(brightness);
            mTranFilter.setContrast(contrast);
            mTranFilter.setSaturation(saturation);
            mTranFilter.setHue(hue);
            mTranFilter.setSharpenness(sharpness);
            options.setFilter(mTranFilter);

            //配置背景音乐混音
            TranscodingAPI.TranMixAudio backGroundMusic = options.getMixAudio();
            // Background music is mixed in only when a MusicInfo is present, at that music's own
            // volume.
            if (null != musicInfo) {//配置背景音乐
                backGroundMusic.setFilePath(musicInfo.getFilePath());
                backGroundMusic.setMixVolume(musicInfo.getVolume());
            }
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        videoItem = new VideoItem();
        long duration = 0;
        // Duration is the sum of the clip durations, for example 3000 + 4500 gives "7500". It
        // stays "0" when there is no clip info.
        if (recordClipsInfo != null) {
            for (RecordClip clip : recordClipsInfo.getClipList()) {
                duration += clip.getDuration();
            }
        }
        videoItem.setDuration(String.valueOf(duration));
        String tit = editTitle.getText().toString();
        videoItem.setTitle(tit);
        videoItem.setShareType(shareType);
        videoItem.setId("local" + System.currentTimeMillis());
        videoItem.setFilePath(fishIds);
        videoItem.setDisplayName(outputName);
        videoItem.setDateTaken(TimeUtil.getCurrentTime());
        // Field 1 is passed first and field 0 second to PositionUtil.toGps, and the result is
        // stored as "longitude,latitude". A value of "0,0" is converted here as well.
        if (locationInfo != null) {
            String[] loc = locationInfo.split(",");
            Gps gps = PositionUtil.toGps(Double.parseDouble(loc[1]), Double.parseDouble(loc[0]));
            videoItem.setLocation(String.format("%s,%s", gps.getLongitude(), gps.getLatitude()));
        }
        // For now uriString holds the local cover path. submitVideo reads it as a file, and
        // uploadVideo then replaces it with the remote URL or "".
        videoItem.setUriString(coverPath);
        // Progress and the final result arrive through onProgress, onTranscodeFinished and
        // onTranscodeFailed.
        transcoder.startTranscode(options);
    }

    /**
     * Any missing extra leaves its field null.
     */
    public void parseIntent(Intent intent) {
        filePaths = intent.getStringArrayListExtra(EXTRA_PATH_LIST);
        musicInfo = (MusicInfo) intent.getSerializableExtra(EXTRA_MUSIC_INFO);
        mediaCaptureOptions = (MediaCaptureOptions) intent.getSerializableExtra(EXTRA_MEDIA_OPTIONS);
        locationInfo = intent.getStringExtra(EXTRA_LOCATION_INFO);
        recordClipsInfo = (RecordClipsInfo) intent.getSerializableExtra(EXTRA_RECORD_CLIPS_INFO);
        if (filePaths != null) {
            LogUtil.info(TAG, "how many videos:" + filePaths.size());
        }
    }
    /**
     * Stops with a message if the merged file is missing. Otherwise it registers its callback on
     * the VideoUpload singleton before calling upload, so progress reaches this screen.
     */
    public void uploadVideo(String path, String videoUrl) {
        if (!new File(path).exists()) {
            dismissLoading();
            ToastUtils.show("文件不存在");
            return;
        }
        VideoUpload.getInstance().setCallback(new VideoUpload.UploadCallback() {
            @Override
            public void onSuccess(String publishNextTime) {
                //删除裁剪保存的文件
                for (String filePath : filePaths) {
                    FileUtil.deleteFile(filePath);
                    VcloudFileUtils.scanFile(filePath);
                }
                VideoUpload.getInstance().reset();
                dismissLoading();
                finish();
            }

            @Override
            public void onProgress(String progress) {
                // Each progress string replaces the text of the loading dialog.
                showNonCancelableLoading(progress);
            }

            @Override
            public void onFailure() {//视频上传失败时的回调方法
                ToastUtils.show("上传失败，请重新尝试");
                // Hides the overlay, restores the progress widgets and resets the uploader so the
                // user can submit again.
                combinationLayout.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                dismissLoading();
                VideoUpload.getInstance().reset();
            }
        });
        // Replaces the local cover path with the uploaded cover URL, or "" when there is none.
        videoItem.setUriString(videoUrl);
        VideoUpload.getInstance().init(null, uniqueId, Cache.getInstance().getUserInfo().userid).selectFile(path).upload(null, videoItem, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the fields marked for auto-save, currently only uniqueId, before the superclass
        // saves its own state.
        DouYinEditActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (ENABLE_AUTO_SAVE_STATE && savedInstanceState != null) {
            // Runs before super.onCreate, so the saved uniqueId replaces the fresh UUID from the
            // field initializer before anything reads it.
            DouYinEditActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);
        }
        setContentView(R.layout.activity_dou_yin_edit);
        ButterKnife.bind(this);
        // The order matters: filePaths must be read and the transcoder created before
        // generateCoverFrame uses them.
        parseIntent(getIntent());
        initTranscoder();
        generateCoverFrame();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    closeBtn.getLayoutParams();
            // The top margin is the status bar height plus 15 raw pixels, for example 63 + 15 = 78
            // px. The left margin is 15 dp converted to pixels.
            layoutParams.setMargins(DensityUtil.dp2px(App.instance.getContext(), 15), QMUIStatusBarHelper.getStatusbarHeight(DouYinEditActivity.this) + 15, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Frees the preview player, deletes the cover file, and releases the music player and the
        // transcoder if they exist.
        releasePlayer();
        super.onDestroy();
        if (coverPath != null) PathUtils.deleteFile(coverPath);
        if (musicPlayer != null) {
            musicPlayer.pause();
            musicPlayer.setListener(null);
            musicPlayer.release();
        }
        if (transcoder != null) {
            transcoder.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.resume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CHOOSE_COVER) {
            // The previous cover file is deleted before the new path is taken. A new transcoder is
            // then created.
            FileUtil.deleteFile(coverPath);
            coverPath = data.getStringExtra(EXTRA_COVER_PATH);
            transcoder = new VideoTranscoder(this, this);
        } else if (requestCode == 112 && videoItem != null && StringUtil.isNonEmpty(videoItem.getFilePath())) {
            musicInfo = (MusicInfo) data.getSerializableExtra("select_music");
            musicPlayer = new MusicPlayer(getApplicationContext());
            musicPlayer.setMusicInfo(musicInfo);
        }
    }
}
