/*
 * Drives the video recording screen: camera preview, segmented recording with optional background
 * music, a 15-second total limit, deleting the last segment, and moving on to the editor or
 * picking a video from the album. Pressing the record button calls startRecording, which starts a
 * timer and, on a worker thread, starts the recorder and music. Stopping runs stopRecording, whose
 * worker thread turns the elapsed time into a RecordClip and reports back through ActivityHandler
 * messages on the main thread. clipsInfo holds the kept clips, and its speed-adjusted total
 * decides the progress bar, the next button and whether more recording is allowed. Durations are
 * in microseconds unless noted, and the timer works in milliseconds.
 */
package com.lanvaria.udiao685216.copydouyin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.copydouyin.MusicPlayer;
import com.lanvaria.udiao685216.copydouyin.RecordButton;
import com.lanvaria.udiao685216.copydouyin.bean.MediaCaptureOptions;
import com.lanvaria.udiao685216.copydouyin.bean.MusicInfo;
import com.lanvaria.udiao685216.copydouyin.bean.RecordClip;
import com.lanvaria.udiao685216.copydouyin.bean.RecordClipsInfo;
import com.lanvaria.udiao685216.copydouyin.bean.ResolutionType;
import com.lanvaria.udiao685216.copydouyin.music.SelectMusicActivity;
import com.lanvaria.udiao685216.copydouyin.selectmedia.utils.PathUtils;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.lanvaria.udiao685216.utils.storage.StorageUtil;
import com.lanvaria.udiao685216.widget.RecordProgress;
import com.netease.vcloud.video.render.NeteaseView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.elreria.baselib.AppManager;
import com.elreria.baselib.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.LocationResultListener;
import unnamed.StorageType;
import unnamed.VideoRecorder;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import org.greenrobot.eventbus.Subscribe;
import com.zhihu.matisse.Matisse;

/**
 * 拍摄视频页面
 */
public class VideoShootingActivity extends BaseActivity implements VideoRecorder.RecorderCallback {

    /**
     * Log tag, also used by the static handler for unknown message ids.
     */
    public static final String TAG = "VideoShootingActivity";
    public static final int MSG_GO_TO_EDIT = 2;
    public static final int MSG_RESET_RECORD_BUTTON = 3;
    public static final int MSG_CLIP_ADDED = 4;
    public static final int MSG_CLIP_SKIPPED = 5;
    public static final int REQUEST_EXTRA = 113;
    public static final int REQUEST_SELECT_MUSIC = 112;
    /**
     * 一共录制多少秒
     */
    private static final int MAX_DURATION = 15 * 1000 * 1000;//录制的最大时长，单位微妙
    /**
     * Both this and MAX_DURATION are in microseconds, matching clipsDuration and
     * getClipsDurationBySpeed(); for example 3 * 1000 * 1000 is three seconds.
     */
    private static final int NEXT_BUTTON_DURATION = 3 * 1000 * 1000; // 出现下一步按钮最小时长，单位微妙
    private static final int MIN_CLIP_DURATION = 2 * 1000 * 1000;
    @BindView(R.id.udiao_capture_layout)
    RelativeLayout udiaoCaptureLayout;
    @BindView(R.id.camerasurfaceview)
    NeteaseView videoView;
    /**
     * 点击对焦框
     */
    @BindView(R.id.imageAutoFocusRect)
    ImageView mImageAutoFocusRect;
    @BindView(R.id.topLayout)
    RelativeLayout mTopLayout;
    @BindView(R.id.selectMusic)
    LinearLayout mSelectMusic;
    @BindView(R.id.musicName)
    TextView mMusicName;
    @BindView(R.id.musicIcon)
    ImageView mMusicIcon;
    @BindView(R.id.operation_layout)
    LinearLayout mOperationLayout;
    @BindView(R.id.record_progress)
    RecordProgress recordProgress;
    @BindView(R.id.bottom_operation_layout)
    LinearLayout bottomOperationLayout;
    @BindView(R.id.faceU_img)
    ImageView faceUImg;
    @BindView(R.id.faceU_layout)
    LinearLayout faceULayout;
    @BindView(R.id.switch_camera_img)
    ImageView switchCameraImg;
    @BindView(R.id.switch_camera_layout)
    LinearLayout switchCameraLayout;
    /**
     * 录制按钮
     */
    @BindView(R.id.record_btn)
    RecordButton recordBtn;
    /**
     * 返回按钮
     */
    @BindView(R.id.close_btn)
    ImageButton closeBtn;
    /**
     * 删除按钮
     */
    @BindView(R.id.delete)
    ImageView mDeleteBtn;
    /**
     * 下一步按钮
     */
    @BindView(R.id.next)
    ImageView mNextBtn;
    /**
     * 相册按钮
     */
    @BindView(R.id.photoAlbum)
    LinearLayout photoAlbum;
    VideoRecorder recorder; // 录制sdk封装
    /**
     * 拍摄对焦框效果
     */
    private AlphaAnimation focusAnimation;
    private MusicPlayer musicPlayer;
    private RecordClipsInfo clipsInfo;
    private List<String> pathList = new ArrayList<>();
    // 剩余时长不足时锁定录制
    private boolean recordLocked = false;
    private MusicInfo selectedMusic; // 选中的音乐
    private MediaCaptureOptions captureOptions; // 录制参数
    private long recordStartTime; // 开始录制时间戳，单位：毫秒
    private String videoPath;
    private boolean hasMusic = false; // 是否选择了背景音乐
    private long musicStartPos = 0; // 背景音乐播放起始时间戳
    private long musicPosition = 0; // 当前音轨时间戳
    private boolean needMusicSeek = false;
    private long lastRecordTime = 0; // 上一段视频时长
    private long clipsDuration = 0; // 当前视频总时长
    private float speed = 1.0f;
    /**
     * Counts down 15 seconds and ticks every millisecond while a clip is recording; startRecording
     * starts it and stopRecording cancels it.
     */
    CountDownTimer recordTimer = new CountDownTimer(15 * 1000, 1) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Milliseconds recorded in the current clip; for example 3000 ms left gives 12000 ms
            // recorded.
            long timeLength = (15 * 1000) - millisUntilFinished;//已录制时间
            LogUtil.d(TAG, millisUntilFinished / 1000 + "s");
            if (timeLength >= 1000 * 2) { //当录制的时间超过2秒才能添加下一段
                recordBtn.setEnabled(true);
            }
            // Live total in milliseconds: the current clip divided by speed plus the stored clips
            // converted from microseconds, then scaled back to microseconds. With speed 1, 4000 ms
            // recorded and 5,000,000 µs already stored, this gives 9000 ms and then 9,000,000 µs.
            clipsDuration = (long) (timeLength * 1.0f / speed) + clipsInfo.getClipsDurationBySpeed() / 1000;
            clipsDuration = clipsDuration * 1000;
            LogUtil.d(TAG, clipsDuration / 1000 + "mCurVideoDuration");
            if (clipsDuration >= NEXT_BUTTON_DURATION && mNextBtn.getVisibility() != View.VISIBLE) {
                mNextBtn.setVisibility(View.VISIBLE);
            }
            recordProgress.setCurVideoDuration(clipsDuration);
            // Compared in milliseconds: at 14950 ms or more, 50 ms short of the limit, the handler
            // resets the button, which stops the clip.
            if ((clipsDuration / 1000) >= MAX_DURATION / 1000 - 50) {
                getHandler().sendEmptyMessage(MSG_RESET_RECORD_BUTTON);
            }

        }

        @Override
        public void onFinish() {
            LogUtil.d(TAG, "停止录制_____________");
        }

    };
    private ActivityHandler handler;

    public static void start(Context context) {
        Intent starter = new Intent(context, VideoShootingActivity.class);
        context.startActivity(starter);
    }

    private void makeMusicDirs() {
        String musicPath = PathUtils.getMusicPath();
        String musicCopyPath = PathUtils.getMusicCopyPath();
        PathUtils.makeDir(musicPath);
        PathUtils.makeDir(musicCopyPath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        // Any other event code is ignored.
        if (event.getCode() == 0x41) {
            this.finish();
        }
    }

    /**
     * 点击屏幕对焦，监听音乐播放进度
     */
    private void initFocusAndMusicListeners() {
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Half the focus box width; the same value is used as the half-height when testing
                // whether the box fits.
                float left = mImageAutoFocusRect.getWidth() / 2;
                // Focus only when the whole box, centred on the touch, fits inside the preview;
                // touches near the edges are ignored.
                if ((event.getX() - left >= 0)
                        && (event.getX() + left <= videoView.getWidth())
                        && (event.getY() - left >= 0)
                        && (event.getY() + left <= videoView.getHeight())) {
                    mImageAutoFocusRect.setX(event.getX() - left);
                    mImageAutoFocusRect.setY(event.getY() - left);
                    RectF fRegion = new RectF();

                    // The rectangle is computed from the box's new top-left corner and its size.
                    fRegion.set(mImageAutoFocusRect.getX(), mImageAutoFocusRect.getY(),
                            mImageAutoFocusRect.getX() + mImageAutoFocusRect.getWidth(),
                            mImageAutoFocusRect.getY() + mImageAutoFocusRect.getHeight());
                    //手动聚焦
                    recorder.focus(event.getX() - left, event.getY() - left, ((int) left) * 3);

                    // Fades the box from opaque to transparent over one second; fillAfter leaves
                    // it hidden afterwards.
                    mImageAutoFocusRect.startAnimation(focusAnimation);
                }

                // Returning false leaves the touch unconsumed, so the view's other touch handling
                // still runs.
                return false;
            }
        });

        /*音乐播放进度*/
        musicPlayer.setListener(new MusicPlayer.PlayerListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long position) {
                // The latest playback position from the player is kept here.
                musicPosition = position;
            }

            @Override
            public void onPause() {

            }
        });


    }

    private void releaseRecorder() {
        // The recorder is stopped, then the preview, then destroyed, so recording ends before its
        // resources go.
        if (null != recorder) {
            recorder.stopRecord();
            recorder.stopPreview();
            recorder.destroy();
        }
    }

    private void initRecording() {
        // The handler is created here on the main thread in onCreate, so its messages are handled
        // on the main thread.
        handler = new ActivityHandler(this);
        clipsInfo = new RecordClipsInfo();
        musicPlayer = new MusicPlayer(getApplicationContext());
        captureOptions = new MediaCaptureOptions();
        captureOptions.mVideoPreviewWidth = 720;
        captureOptions.mVideoPreviewHeight = 1280;
        // 录制的视频质量为高清
        captureOptions.resolutionType = ResolutionType.HD;
        // The recorder takes this activity as its callback, so getSurfaceView, onPreviewStarted
        // and onRecordReady come back here.
        recorder = new VideoRecorder(this, this, captureOptions);
        videoView.init(720, 1280);
        recorder.setPreviewView(videoView);
        // Reused for every tap to focus.
        focusAnimation = new AlphaAnimation(1f, 0f);
        focusAnimation.setDuration(1000);
        focusAnimation.setFillAfter(true);
    }

    private void initRecordButton() {
        recordBtn.setOnRecordStateChangedListener(new RecordButton.OnRecordStateChangedListener() {
            @Override
            public void onRecordProgress(float progress) {

            }

            @Override
            public void onRecordStop() {
                // lastRecordTime is zeroed before both stop and start.
                lastRecordTime = 0;
                //当点击停止录制按钮时
                stopRecording(false);
            }

            @Override
            public void onRecordStart() {
                //当点击开始录制按钮时
                lastRecordTime = 0;
                startRecording();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_MUSIC) {
                // A null result clears the selection and restores the default music label and
                // colours.
                MusicInfo musicInfo = (MusicInfo) data.getSerializableExtra("select_music");
                selectedMusic = musicInfo;
                if (musicInfo != null) {
                    hasMusic = true;
                    mMusicName.setText(musicInfo.getTitle());
                    LogUtil.i(TAG, "onActivityResult: music trimin: " + musicInfo.getTrimIn() + " music trimout: " + musicInfo.getTrimOut() + " music duration: " + musicInfo.getDuration());
                    musicPlayer.setMusicInfo(selectedMusic); // 设置到音频播放器
                    // Called after hasMusic is set to true, so the seek flag is always raised
                    // here.
                    markMusicNeedsSeek(musicInfo.getTrimIn());
                    mMusicIcon.setBackground(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.douyin_music_selected));
                    mMusicName.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.dy_text_after_music_seleeted));
                } else {
                    hasMusic = false;
                    mMusicName.setText(R.string.select_music);
                    mMusicIcon.setBackground(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.douyin_music));
                    mMusicName.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.white));
                }

            } else if (requestCode == 1) {
                // 获取相册
                List<String> resultList = Matisse.obtainPathResult(data);
                // An empty album result does nothing and the screen stays open.
                if (resultList.size() > 0) {
                    MediaCaptureOptions mediaOptions = new MediaCaptureOptions();
                    mediaOptions.mVideoPreviewWidth = 720;
                    mediaOptions.mVideoPreviewHeight = 1280;
                    mediaOptions.resolutionType = ResolutionType.HD;
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("path_list", (ArrayList<String>) resultList);
                    // The album path gets its own HD 720x1280 options and no location, so the
                    // editor receives "0,0".
                    bundle.putSerializable("media_options", mediaOptions);
                    //坐标
                    bundle.putSerializable("location_info", "0,0");
                    // The screen is finished after launching the editor, so back navigation does
                    // not return to it.
                    AppManager.Companion.getInstance().startActivity(AppManager.Companion.getInstance().getCurrentActivity(), DouYinEditActivity.class, bundle);
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        }
        // The layout must be set before ButterKnife.bind, or the bound views would be missing.
        setContentView(R.layout.activity_video_shooting);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Stays disabled until the recorder calls onRecordReady.
        recordBtn.setEnabled(false); // 设置录制按钮为禁用状态
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Moves the progress bar below the translucent status bar: 12dp at the sides, status
            // bar height plus 10dp on top.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recordProgress.getLayoutParams();
            lp.setMargins(DensityUtil.dpToPx(App.instance.getContext(), 12),
                    QMUIStatusBarHelper.getStatusbarHeight(this) + DensityUtil.dpToPx(App.instance.getContext(), 10),
                    DensityUtil.dpToPx(App.instance.getContext(), 12), 0);
            recordProgress.setLayoutParams(lp);
        }
        // Must run before the listener setup, which uses the recorder, musicPlayer and
        // focusAnimation created here.
        initRecording(); // 初始化录制设备等
        initFocusAndMusicListeners(); //初始化监听事件
        initRecordButton(); //初始化录制按钮
    }

    @OnClick({R.id.close_btn, R.id.faceU_layout, R.id.switch_camera_layout, R.id.next, R.id.delete, R.id.photoAlbum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.faceU_layout:
                Bundle bundle = new Bundle();
                // The music screen is told where it was opened from; the chosen music comes back
                // in onActivityResult under REQUEST_SELECT_MUSIC.
                bundle.putInt("select_music_from", 0x1389);
                AppManager.Companion.getInstance().startActivityForResult(AppManager.Companion.getInstance().getCurrentActivity(), SelectMusicActivity.class,
                        bundle, REQUEST_SELECT_MUSIC);
                break;
            case R.id.switch_camera_layout:
                recorder.switchCamera();
                break;
            case R.id.next:
                // Disabled at once so repeated taps do not start the editor twice.
                mNextBtn.setEnabled(false);
                // While recording, the clip is stopped first and stopRecording(true) opens the
                // editor once the clip is saved.
                if (recorder.isRecording()) {
                    stopRecording(true);
                } else {
                    goToEditActivity();
                }
                break;
            case R.id.delete:
                // Deletion only happens after the user confirms in the dialog.
                new QMUIDialog.MessageDialogBuilder(VideoShootingActivity.this)
                        .setTitle("提示")
                        .setMessage("确认删除上一段视频？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确认", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                deleteLastClip();
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
            case R.id.photoAlbum:
                // 配置相册选择器
                Matisse.from(this)
                        .choose(MimeType.ofVideo())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.lanvaria.udiao685216.provider"))
                        .maxSelectable(1)
                        .theme(R.style.Matisse_Zhihu)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine());
                // Request code 1 matches the album branch in onActivityResult.
                Intent intent = new Intent(this, MatisseActivity.class);
                intent.putExtra("username", Cache.getInstance().getUserInfo().nickname);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 停止拍摄
     *
     * @param isNeedNextActivity 停止后是否跳转编辑页
     */
    private void stopRecording(final boolean isNeedNextActivity) {
        /*停止拍摄，恢复录制按钮*/
        recordBtn.setEnabled(true);
        // The timer is cancelled on the caller's thread before the worker thread saves the clip.
        recordTimer.cancel();
        // The slow recorder and player calls run off the main thread; results go back through the
        // handler and runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                // Music is paused with the clip so the next clip resumes from the same track
                // position.
                if (hasMusic) {
                    musicPlayer.pause();
                    selectedMusic.setPlay(false);
                }
                // 暂停录制
                recorder.stopRecord();
                // Clip length is measured by wall clock from recordStartTime and converted from ms
                // to µs; for example 2500 ms becomes 2,500,000 µs.
                long clipDuration = System.currentTimeMillis() - recordStartTime;
                clipDuration = clipDuration * 1000;
                // 生成录制片段
                RecordClip recordClip = new RecordClip(videoPath, 0, clipDuration, speed, musicStartPos);
                recordClip.setCaptureVideo(true);
                // Only clips longer than one second are kept; shorter ones are dropped and the
                // progress bar falls back to the stored total.
                if (clipDuration > 1000 * 1000) {
                    //添加一段录制片段
                    clipsInfo.addClip(recordClip);
                    getHandler().sendEmptyMessage(MSG_CLIP_ADDED);
                } else {
                    // If one second or less remains, recording is locked so a new clip cannot
                    // start.
                    if (MAX_DURATION - clipsInfo.getClipsDurationBySpeed() <= (1 * 1000 * 1000)) {
                        recordLocked = true;
                    }
                    getHandler().sendEmptyMessage(MSG_CLIP_SKIPPED);
                }

                // Once the stored total reaches 15 s, the handler opens the editor.
                if (clipsInfo.getClipsDurationBySpeed() >= MAX_DURATION) {
                    getHandler().sendEmptyMessage(MSG_GO_TO_EDIT);
                }

                // Controls are shown again on the main thread, and the editor opens only when the
                // next button asked for it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //显示操作按钮
                        applyControlsVisibility(false);
                        if (isNeedNextActivity) { // 点击“下一步”时，停止录制后立即跳转
                            triggerGoToEditActivity();
                        }
                    }
                });
            }
        }.start();

        // Reads clipsInfo just after the worker thread is started.
        if (clipsInfo.getClipList().size() > 0) {
            faceULayout.setVisibility(View.INVISIBLE);
        } else {
            faceULayout.setVisibility(View.VISIBLE);
        }
    }

    private void startRecording() {
        if (recordProgress.getVisibility() != View.VISIBLE)
            recordProgress.setVisibility(View.VISIBLE);
        // The start time is stamped before the checks below, even if this clip does not start.
        recordStartTime = System.currentTimeMillis();
        // clipsDuration is the µs total last set by the timer or by deleteLastClip.
        if (clipsDuration >= MAX_DURATION) { // 已达到最大时长时提示
            ToastUtils.show(getResources().getString(R.string.douyin_recorder_maxduration_tips));
            return;
        }
        // 小于最短时长
        long minDuration = (long) Math.floor(900000.5);
        // minDuration is 900000 µs, or 0.9 s. The dialog only shows when lastRecordTime is above
        // zero; both record button callbacks set it to zero.
        if (lastRecordTime > 0 && lastRecordTime <= minDuration) { // 上一段视频长度小于最短时长
            String[] tips = getResources().getStringArray(R.array.douyin_recorder_minduration_tips);
            new QMUIDialog.MessageDialogBuilder(VideoShootingActivity.this)
                    .setTitle(tips[0])
                    .setMessage(tips[1])
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
            LogUtil.i(TAG, "startRecording = " + lastRecordTime);
            return;
        }

        // 剩余时长大于1秒且未锁定时才开始录制
        if (MAX_DURATION - clipsInfo.getClipsDurationBySpeed() > 1000 * 1000 && !recordLocked) {
            // Disabled until the timer has counted two seconds of this clip.
            recordBtn.setEnabled(false);
            recordTimer.start();     //开始计时
            new Thread() {
                @Override
                public void run() {
                    // 设置保存文件的地址
                    videoPath = StorageUtil.getWritePath((System.currentTimeMillis()) + ".mp4",
                            StorageType.TYPE_VIDEO);
                    // Each clip gets its own file named after the current time in milliseconds.
                    recorder.startRecord(videoPath);
                    // 有背景音乐时从当前位置开始播放
                    if (hasMusic) {
                        // The player position in ms is stored in µs as the clip's music start;
                        // deleteLastClip divides by 1000 to seek back there.
                        musicStartPos = musicPlayer.getCurrentPosition() * 1000L; //播放背景音乐的起始时间戳
                        //配乐开始
                        musicPlayer.play();
                        selectedMusic.setPlay(true);
                        recorder.onMusicStarted();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyControlsVisibility(true);
                        }
                    });
                }
            }.start();
            // 字体变色
            mMusicIcon.setBackground(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.douyin_music_use));
            // The music label turns yellow whenever recording starts, whether or not music is
            // selected.
            mMusicName.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.dy_yellow));
        }
    }

    /**
     * @param visibility true:录制中，隐藏操作按钮 false:显示操作按钮
     */
    private void applyControlsVisibility(boolean visibility) {
        int visible;
        // true means recording: the top bar, operation area, delete, next and album controls are
        // hidden.
        if (visibility) {
            visible = View.INVISIBLE;
            // 正在录制
            mNextBtn.setVisibility(View.INVISIBLE);
            photoAlbum.setVisibility(View.INVISIBLE);
        } else {
            visible = View.VISIBLE;
            //显示下一步按钮
            if (clipsInfo.getClipsDurationBySpeed() > NEXT_BUTTON_DURATION) {
                // When controls come back, next is shown only above three speed-adjusted seconds;
                // the album button is not shown again here.
                mNextBtn.setVisibility(View.VISIBLE);
            }
        }
        // These three are hidden or shown in both cases.
        mTopLayout.setVisibility(visible);
        mOperationLayout.setVisibility(visible);
        mDeleteBtn.setVisibility(visible);
    }

    private void setSelectMusicEnabled(boolean enabled) {
        mSelectMusic.setEnabled(enabled);
    }

    private void resetRecordButton() {
        // recordBtn may be null if views are not bound; stopRecording still runs.
        if (recordBtn != null) {
            recordBtn.reset();
        }
        // Reached from the timer near the 15 s limit, so the clip is saved as if the user had
        // pressed stop.
        stopRecording(false);
    }

    private void goToEditActivity() {
        // Dimmed and disabled because the jump waits for a location callback.
        mNextBtn.setEnabled(false);
        mNextBtn.setAlpha(0.5f);
        // Music goes into clipsInfo before it is passed to the editor.
        clipsInfo.setMusicInfo(selectedMusic);
        Bundle bundle = new Bundle();
        bundle.putSerializable("recordInfo", clipsInfo);
        // Cleared first so a repeat call does not add the paths twice; paths follow clip order.
        pathList.clear();
        for (RecordClip clip : clipsInfo.getClipList()) {
            pathList.add(clip.getFilePath());
        }

        // The editor opens only once the location helper answers, either with a location or an
        // error.
        LocationHelper.Companion.getInstance().addCallback(new LocationResultListener() {
            @Override
            public void onLocationChanged(AMapLocation result) {
                // Formatted as longitude, then latitude, the same order as the "0,0" fallback.
                String latLng = String.format("%s,%s", result.getLongitude(), result.getLatitude());
                DouYinEditActivity.start(VideoShootingActivity.this, pathList, selectedMusic, latLng, captureOptions, clipsInfo);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On a location error the editor still opens, with "0,0" as the position.
                DouYinEditActivity.start(VideoShootingActivity.this, pathList, selectedMusic, "0,0", captureOptions, clipsInfo);
                finish();
            }
        });

    }

    /**
     * 已选择音乐时标记需要定位音乐播放位置
     */
    private void markMusicNeedsSeek(long seek) {
        // The flag is raised only when music is selected; the seek value passed in is not stored.
        if (hasMusic) {
            needMusicSeek = true;
        }
    }

    private void deleteLastClip() {
        // With no clips, nothing is removed but the UI below is still reset.
        if (clipsInfo.getClipList().size() > 0) {
            RecordClip toBeRemoved = clipsInfo.removeLastClip();
            recordProgress.setClipsInfo(clipsInfo);
            // Music is rewound to where the removed clip started, converted from µs to ms.
            musicPlayer.seekTo(toBeRemoved.getMusicStartPos() / 1000);
            // Deleting frees time, so a lock set by stopRecording is lifted.
            recordLocked = false;
        }

        int omittedSize = clipsInfo.getClipList().size();
        // With no clips left, music can be chosen again and the icon returns to the selected
        // style.
        if (omittedSize <= 0) {
            mDeleteBtn.setVisibility(View.INVISIBLE);
            setSelectMusicEnabled(true);
            // 字体变色
            mMusicIcon.setBackground(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.douyin_music_selected));
            mMusicName.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.dy_text_after_music_seleeted));
        }
        // The later check on clipsDuration sets the album visibility again, so that check decides
        // it.
        photoAlbum.setVisibility(omittedSize <= 0 ? View.VISIBLE : View.GONE);
        // The displayed total is reset to the stored clips, dropping any leftover live value from
        // the timer.
        clipsDuration = clipsInfo.getClipsDurationBySpeed();
        LogUtil.i(TAG, "onClick: " + clipsDuration);
        if (clipsDuration < NEXT_BUTTON_DURATION) {
            mNextBtn.setVisibility(View.INVISIBLE);
        }
        // The album shows only when no recorded time remains; for example 0 µs shows it and
        // 2,000,000 µs hides it.
        photoAlbum.setVisibility(clipsDuration <= 0 ? View.VISIBLE : View.GONE);

        // The music button is hidden while clips exist.
        if (clipsInfo.getClipList().size() > 0) {
            faceULayout.setVisibility(View.INVISIBLE);
        } else {
            faceULayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //EvenBus 注销订阅
        EventBus.getDefault().unregister(this);

        // The recorder is released before its options are cleared.
        if (null != recorder) {
            releaseRecorder();
            recorder = null;
            captureOptions = null;
        }

        // Pending messages from the worker threads are dropped so they cannot open the editor or
        // reset the button after destroy.
        handler.removeCallbacksAndMessages(null);

        // Stops ticks that would otherwise keep updating views after destroy.
        if (recordTimer != null) {
            recordTimer.cancel();
        }

        // The listener is removed before release so no more progress reaches this activity.
        if (null != musicPlayer) {
            musicPlayer.pause();
            musicPlayer.setListener(null);
            musicPlayer.release();
        }

        // Creates the music folders through PathUtils while the screen closes.
        makeMusicDirs();
    }

    private void triggerResetRecordButton() {
        resetRecordButton();
    }

    private void triggerGoToEditActivity() {
        goToEditActivity();
    }

    /**
     * Used by the worker threads to post messages back to the main thread.
     */
    private ActivityHandler getHandler() {
        return handler;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Gives the recorder the preview view on which to draw the camera image.
     */
    @Override
    public SurfaceView getSurfaceView() {
        return videoView;
    }

    @Override
    public void onRecordStopped() {

    }

    @Override
    public void onPreviewSizeChanged(int width, int height) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onPreviewStarted() {
        // The preview becomes visible only once the recorder reports that the preview has started.
        videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordReady() {
        // This is the first point where recording can start, since onCreate disables the button.
        recordBtn.setEnabled(true);
    }

    /**
     * 在主线程更新录制进度和跳转
     */
    private static class ActivityHandler extends Handler {
        /**
         * A weak reference, so pending messages do not keep a destroyed activity in memory.
         */
        WeakReference<VideoShootingActivity> activityRef;

        /**
         * Built with the main thread's looper, so each case below touches views on the main
         * thread.
         */
        ActivityHandler(VideoShootingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity is collected are ignored.
            final VideoShootingActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // MSG_CLIP_ADDED redraws the clip segments and total, while MSG_CLIP_SKIPPED only
            // resets the total to the stored clips.
            switch (msg.what) {
                case MSG_GO_TO_EDIT:
                    // 拍摄满时，跳转编辑
                    activity.triggerGoToEditActivity();
                    break;
                case MSG_RESET_RECORD_BUTTON:
                    activity.triggerResetRecordButton();
                    break;
                case MSG_CLIP_ADDED:
                    activity.recordProgress.setClipsInfo(activity.clipsInfo);
                    activity.recordProgress.setCurVideoDuration(activity.clipsInfo.getClipsDurationBySpeed());
                    break;
                case MSG_CLIP_SKIPPED:
                    activity.recordProgress.setCurVideoDuration(activity.clipsInfo.getClipsDurationBySpeed());
                    break;
                default:
                    LogUtil.i(TAG, "handleMessage: 没有处理的消息 id: " + msg.what);
                    break;
            }
        }
    }

}
