/*
 * A camera screen that takes still photos and records short videos in segments. Photos are stamped
 * with the user name, the time and weather lines, then saved with coordinates in the file name.
 * Video segments are merged by a transcoding task into one file that joins the thumbnail strip.
 * onCreate reads the intent extras, builds VideoRecordController on the preview view, and starts
 * orientation and location updates. A shutter tap either calls takePicture, where pictureCallback
 * runs savePhoto on a worker thread and uiHandler message 1 adds the path, or starts and ends a
 * segment. Finishing posts MSG_LOCATE, which resolves a location and runs TranscodeTask.
 * segmentPaths and segmentDurations are kept index-aligned.
 */
package com.lanvaria.udiao685216.activity.record;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.netease.transcoding.TranscodingAPI;
import com.netease.transcoding.TranscodingNative;
import com.netease.transcoding.player.MediaPlayerAPI;
import com.netease.transcoding.record.MessageHandler;
import com.netease.vcloud.video.render.NeteaseView;
import com.sobot.chat.utils.ScreenUtils;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.weather.Weather;
import com.zhihu.matisse.udiao.MatisseCache;
import com.zhihu.matisse.udiao.MatisseEvent;
import com.zhihu.matisse.udiao.SmallVideoContract;
import com.zhihu.matisse.udiao.adapter.PreviewImgAdapter;
import com.zhihu.matisse.udiao.util.ExifUtil;
import com.zhihu.matisse.udiao.util.FileUtil;
import com.zhihu.matisse.udiao.util.Gps;
import com.zhihu.matisse.udiao.util.ImageUtil;
import com.zhihu.matisse.udiao.util.MediaFile;
import com.zhihu.matisse.udiao.util.ThreadTask;
import com.zhihu.matisse.udiao.util.UIUtil;
import com.zhihu.matisse.udiao.widget.RecordedButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VideoRecordController;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import org.greenrobot.eventbus.Subscribe;
import com.zhihu.matisse.Matisse;

/**
 * 录制
 *
 */
@Deprecated
public class RecordActivity extends BaseActivity implements View.OnClickListener, MessageHandler, SmallVideoContract.VideoCallback2, AMapLocationListener {

    /**
     * Intent extra keys that launch writes and onCreate reads back; they must match on both sides.
     */
    public static final String EXTRA_USERNAME = "username";
    public static final String EXTRA_WEATHER = "weather";
    public static final String EXTRA_RELOAD_MATISSE = "isReloadMatiss";
    public static final String EXTRA_FROM_CAMERA = "isfromUdiaoCamera";
    public static final String EXTRA_CAN_SELECT_ALBUM = "isCanSelectAlbum";
    public static final String EXTRA_ADD_LIST = "isAddList";

    /**
     * REQUEST_RECORD is the request code launch starts this screen with, and is also used as the
     * result code when the finish button returns the strip's paths.
     */
    public static final int REQUEST_RECORD = 1001;
    public static final int REQUEST_MATISSE = 1002;

    /**
     * REQUEST_CLOSE results route to closePage; REQUEST_LOCATION_PERMISSION is matched in
     * onRequestPermissionsResult to continue the merge after the permission dialog.
     */
    public static final int REQUEST_CLOSE = 100;
    public static final int REQUEST_LOCATION_PERMISSION = 203;
    /**
     * Values of recordMode; the screen starts in photo mode and setupViews forces it back to
     * MODE_PHOTO.
     */
    public static final int MODE_PHOTO = 1;
    public static final int MODE_VIDEO = 2;
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * MSG_UPDATE_PROGRESS re-posts itself while a segment runs, to animate the ring. MSG_LOCATE
     * starts location resolution that ends in transcodeVideo. Message 1, a bare number, signals
     * that a photo has been saved.
     */
    public static final int MSG_UPDATE_PROGRESS = 200;
    public static final int MSG_LOCATE = 201;
    public static final String EXTRA_INTENT_LIST = "intent_list";
    public static final int REQUEST_IMAGE_PREVIEW = 1688;
    /**
     * Limit on the combined count of strip items, plus the passed-in list when it was not copied
     * into the strip, checked before a photo is taken or a segment starts.
     */
    public static final int MAX_IMAGE_COUNT = 9;
    /**
     * Width divided by height of the preview; computePreviewSize derives the height as width /
     * 0.75.
     */
    public static final float PREVIEW_ASPECT_RATIO = 0.75f;
    /**
     * Longest total recording in milliseconds, given to the record button as its max; reaching it
     * fires onMaxReached.
     */
    public static final int MAX_RECORD_DURATION = 15_000;

    // UI
    public RecordedButton mRecordButton;
    public ImageView mBackButton; // deletes the last segment
    public TextView mCloseButton; // close button
    public TextView mAlbumText;
    public RelativeLayout mBottomLayout;
    public TextView mAddressTv;
    public ImageView mNextButton;
    public RecyclerView mImgRecyclerView;
    /**
     * Holds, in order, the paths of taken photos, album picks and merged videos; its list is what
     * the finish button returns and what the count label shows.
     */
    public PreviewImgAdapter previewImgAdapter;
    public TextView mFinishText, mImageCountText;
    // Services
    public VideoRecordController recordController;
    public DeviceOrientationListener orientationListener;
    /**
     * Snaps the sensor angle into deviceOrientation, which savePhoto uses to rotate the captured
     * picture.
     */
    public OrientationEventListener orientationEventListener;
    public MediaPlayerAPI mediaPlayer;

    // State
    public int recordMode = MODE_PHOTO;
    /**
     * Gates the shutter: cleared right after takePicture and set again by message 1 or
     * onCameraReady, so a second shot cannot start before the first is saved; switching to video
     * also requires it.
     */
    public boolean cameraReady = false;
    /**
     * Marked volatile so a write on one thread is seen by reads on another.
     */
    public volatile boolean isRecordingVideo = false;
    /**
     * One of 0, 90, 180 or 270, kept by the orientation listener and added to mOrientation when
     * the photo is rotated.
     */
    public int deviceOrientation = 0;
    /**
     * When true, leaving the screen with nothing recorded posts MatisseEvent(2, isFromCamera)
     * instead of returning a result.
     */
    public boolean needReloadMatisseOnExit;
    public boolean isFromCamera;
    /**
     * True: each location fix updates mWeather. False: the next fix is used once to name the
     * merged video, then the flag returns to true.
     */
    public boolean autoLocate = true;
    /**
     * True: the passed-in list is copied into the strip. False: it is only counted toward
     * MAX_IMAGE_COUNT and the single-video rule.
     */
    public boolean isAddList = true;
    // 定位
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * mCamera, mOrientation and mPreviewSize are all set in onCameraOpened; mOrientation receives
     * the camera id and is added to deviceOrientation as rotation input.
     */
    public Camera mCamera;
    public int mOrientation;
    public Camera.Size mPreviewSize;

    /**
     * Source of the coordinates for file names, EXIF and merged-video names, and of the weather
     * lines drawn on photos; it is created on the first location fix if no extra supplied it.
     */
    public Weather mWeather;

    public boolean isCanSelectAlbum;

    /**
     * Text drawn as the first watermark line on every photo; it comes from the username extra.
     */
    public String mCouldInputPhoneNum;

    public List<Integer> markPosition = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets EventBusHandler receive strip removals; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // From Lollipop on, the window goes fullscreen with a transparent status bar so the
        // preview can reach the top edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_record);

        mTakePhotoText = findViewById(R.id.tv_paizhao);
        mAlbumText = findViewById(R.id.tv_xiangce);
        mRecordButton = findViewById(R.id.recorded_button);
        mBackButton = findViewById(R.id.iv_back);
        mBottomLayout = findViewById(R.id.rl_bottom);
        mAddressTv = findViewById(R.id.address);
        mNextButton = findViewById(R.id.iv_finish);
        mCloseButton = findViewById(R.id.back);
        NeteaseView videoview = findViewById(R.id.videoview);
        mImageCountText = findViewById(R.id.img_num);
        mImgRecyclerView = findViewById(R.id.list);
        mRecordVideoText = findViewById(R.id.tv_shipin);
        mFinishText = findViewById(R.id.finish);
        // 设置预览窗口大小
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) videoview.getLayoutParams();
        // Width is the screen width and height is width / 0.75, giving a 3:4 portrait preview.
        params.width = computePreviewSize()[0]; // 使用适配后的宽度
        params.height = computePreviewSize()[1]; // 使用适配后的高度

        // For screens of 9:16 or wider, e.g. 1080/1920 = 0.5625, the preview is pinned to the
        // parent top and the close and address views are raised above it so they stay visible. A
        // taller screen such as 1080/2340 ≈ 0.46 keeps the layout's own constraint.
        if ((float) DensityUtil.getScreenWidth(this) / DensityUtil.getRealScreenHeight(this) >= 0.5625) {
            params.topToTop = 0;
            mCloseButton.bringToFront();
            mAddressTv.bringToFront();
        }

        // The view stays black and is switched to transparent 600 ms later, covering the first
        // moments of camera start.
        videoview.setBackgroundColor(Color.BLACK);

        // The extras must be read before setupViews, which depends on isCanSelectAlbum, isAddList
        // and mWeather.
        isFromCamera = getIntent().getBooleanExtra(EXTRA_FROM_CAMERA, false);
        mCouldInputPhoneNum = getIntent().getStringExtra(EXTRA_USERNAME);
        isAddList = getIntent().getBooleanExtra(EXTRA_ADD_LIST, true);
        mWeather = (Weather) getIntent().getSerializableExtra(EXTRA_WEATHER);
        needReloadMatisseOnExit = getIntent().getBooleanExtra(EXTRA_RELOAD_MATISSE, false);
        isCanSelectAlbum = getIntent().getBooleanExtra(EXTRA_CAN_SELECT_ALBUM, false);

        // 初始化录制管理器
        recordController = new VideoRecordController(this, this, videoview, this);

        recordController.setSurfaceSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        orientationListener = new DeviceOrientationListener(this);

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoview.setBackgroundColor(Color.TRANSPARENT);
            }
        }, 600);

        // Order matters: the orientation listener runs before any shot, the views need the extras
        // read above, and continuous location fills mWeather for later photos.
        startOrientationListener();
        setupViews();
        startLocationUpdates();
    }

    /**
     * Example: a 1080 px wide screen gives {1080, 1440}; the cast truncates any fraction.
     */
    private int[] computePreviewSize() {
        // 计算适合的图片预览尺寸（宽度适配屏幕，高度按比例自适应）
        int screenWidth = DensityUtil.getScreenWidth(this);
        int ivPreviewWidth = screenWidth; // 宽度适配屏幕
        int ivPreviewHeight = (int) (ivPreviewWidth / PREVIEW_ASPECT_RATIO); // 高度按3:4比例计算
        return new int[]{ivPreviewWidth, ivPreviewHeight};
    }

    /**
     * Written by the savePhoto worker thread and read on the main thread when message 1 arrives;
     * it stays null when both saving paths fail, and then nothing is added to the strip.
     */
    public String currentPhotoPath;

    private void setupViews() {

        mAlbumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album is refused while a segment records. Otherwise a fast-click guard
                // applies, then the screen posts MatisseEvent(2, …) and finishes, leaving the
                // album to whoever listens for that event.
                if (recordController.recording) {
                    ToastUtils.show("");
                    return;
                }
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                EventBus.getDefault().post(new MatisseEvent(2, isFromCamera));
                finish();
            }
        });
        mAlbumText.setVisibility(View.VISIBLE);
        mTakePhotoText.setGravity(Gravity.CENTER);
        mNextButton.setImageResource(R.mipmap.video_finish);
        mBackButton.setImageResource(R.mipmap.video_delete);
        // When album selection is allowed, the album label is hidden and the photo label is
        // aligned to the end.
        if (isCanSelectAlbum) {
            mAlbumText.setVisibility(View.GONE);
            mTakePhotoText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            if (previewImgAdapter != null && previewImgAdapter.getData().size() != 0) {
                mFinishText.setVisibility(View.VISIBLE);
            }

        }
        mFinishText.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        if (mWeather != null) {
            mAddressTv.setText("");
        } else {
            mAddressTv.setText("");
        }
        mAddressTv.setOnClickListener(this);

        // Long touch is disabled, so every press arrives through onClick below.
        mRecordButton.setMax(MAX_RECORD_DURATION);
        mRecordButton.setResponseLongTouch(false);
        mRecordButton.setOnGestureListener(new RecordedButton.GestureListener() {
            @Override
            public void onLongPress() {

            }
            @Override
            public void onClick() {

                // Builds the count used for limits: strip items, plus the intent list when
                // isAddList is false, since that list was not copied into the strip. Example: 5
                // strip items plus 4 passed paths gives 9, and the shot is refused.
                ArrayList<String> intentList = getIntent().getStringArrayListExtra(EXTRA_INTENT_LIST);
                ArrayList<String> photoList = new ArrayList<>();
                photoList.addAll(previewImgAdapter.getData());
                if (!isAddList && intentList != null) {
                    photoList.addAll(intentList);
                }
                // In video mode a tap toggles: it ends the running segment, or starts one only if
                // fewer than 9 items exist and none is a video. Only one video is allowed because
                // the merged result joins the strip as one item.
                if (recordMode == MODE_VIDEO) {
                    if (isRecordingVideo) {
                        endSegment();
                    } else {
                        if (photoList.size() >= MAX_IMAGE_COUNT) {
                            ToastUtils.show("最多拍摄9张图片");
                            return;
                        }
                        for (String i : photoList) {
                            if (MediaFile.isVideoFileType(i)) {
                                ToastUtils.show("只能拍摄1个视频");
                                return;
                            }
                        }

                        beginRecording();
                    }
                } else if (recordMode == MODE_PHOTO) {
                    // Photo mode needs an opened camera and a finished previous save. cameraReady
                    // is cleared only after takePicture returns, so a RuntimeException from it
                    // leaves the shutter usable.
                    if (mCamera == null || !cameraReady) return;
                    if (photoList.size() >= MAX_IMAGE_COUNT) {
                        ToastUtils.show("最多拍摄9张图片");
                        return;
                    }
                    try {
                        mCamera.takePicture(shutterCallback, null, pictureCallback); // 拍照
                        cameraReady = false;
                        mRecordButton.setRingHighlight(false);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onRecordStart() {

            }
            // At 15 s the segment is stopped and kept, the progress loop is halted through
            // segmentPaused, and resetRecording starts the merge immediately.
            @Override
            public void onMaxReached() {
                segmentPaused = true;
                mRecordButton.markStarted();
                recordController.stopRecording();
                segmentPaths.add(videoOutputPath);
                resetRecording();
            }
        });
        mBackButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
        mTakePhotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mPauseStartTime is shared by both mode labels, so any two mode taps within 300
                // ms collapse into one.
                long currentTimeMillis1 = System.currentTimeMillis();
                if (currentTimeMillis1 - mPauseStartTime > 300) {
                    mPauseStartTime = currentTimeMillis1;
                    if (recordController.recording) {
                        if (recordController.recording) {
                            ToastUtils.show("");
                        }
                        return;
                    }

                    // Returning to photo mode is allowed only while the bottom bar is hidden,
                    // which setBottomVisible ties to having no kept segments. previewing is
                    // cleared so startPreview reopens the photo preview, and the strip and count
                    // become visible again.
                    if (recordMode == MODE_VIDEO && mBottomLayout.getVisibility() != View.VISIBLE) {
                        recordMode = MODE_PHOTO;
                        recordController.stopVideoPreview();
                        recordController.previewing = false;
                        recordController.startPreview();
                        mTakePhotoText.setTextColor(Color.parseColor(""));
                        mRecordVideoText.setTextColor(Color.parseColor(""));
                        if (mImgRecyclerView != null && mImageCountText != null) {

                            mImgRecyclerView.setVisibility(View.VISIBLE);
                            mImageCountText.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        });
        mRecordVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - mPauseStartTime > 300) {
                    mPauseStartTime = currentTimeMillis;
                    // Switching to video waits until the camera is ready. It then closes the photo
                    // camera and sets up the recorder, whose preview replaces the photo one.
                    if (!cameraReady) {
                        return;
                    }

                    if (recordMode == MODE_PHOTO) {
                        recordMode = MODE_VIDEO;
                        mRecordButton.setRingHighlight(true);
                        recordController.stopCamera();
                        recordController.initRecord();
                        mTakePhotoText.setTextColor(Color.parseColor(""));
                        mRecordVideoText.setTextColor(Color.parseColor(""));
                    }
                }
            }
        });

        // The screen always opens in photo mode, whatever mode a previous instance of this
        // listener setup used.
        recordMode = MODE_PHOTO;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImgRecyclerView.setLayoutManager(layoutManager);
        mImgRecyclerView.setHorizontalFadingEdgeEnabled(true);
        mImgRecyclerView.setFadingEdgeLength(30);
        previewImgAdapter = new PreviewImgAdapter(R.layout.img_list_item, getApplicationContext());

        // Tapping any thumbnail opens the preview of the whole strip starting at index 0; removals
        // are received back through EventBusHandler with code 3.
        previewImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (previewImgAdapter.getItemCount() > 0) {
                    ImgPreviewActivity.start(RecordActivity.this, (ArrayList<String>) previewImgAdapter.getData(), 0, true);
                }

            }
        });

        // Every item but the first is shifted left by 35 dp so thumbnails overlap. At density 3.0
        // this gives (int)(-105 + 0.5) = -104 px, because the cast truncates toward zero.
        mImgRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.left = (int) ((-35) * getResources().getDisplayMetrics().density + 0.5f);
                }
            }
        });


        // The passed-in list seeds the strip only when isAddList is true, and the finish label
        // appears because there is already something to return.
        if (isAddList && getIntent().getStringArrayListExtra(EXTRA_INTENT_LIST) != null && getIntent().getStringArrayListExtra(EXTRA_INTENT_LIST).size() != 0) {
            previewImgAdapter.setNewData(getIntent().getStringArrayListExtra(EXTRA_INTENT_LIST));

            mFinishText.setVisibility(View.VISIBLE);


        }

        mImgRecyclerView.setAdapter(previewImgAdapter);


    }

    /**
     * The raw sensor angle is snapped to a quadrant: 0–45 and above 315 give 0, 46–135 give 90,
     * 136–225 give 180 and 226–315 give 270. Unknown (-1) falls through to 0, so 100 becomes 90
     * and 350 becomes 0.
     */
    private void startOrientationListener() {
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                int newOrientation;
                if (orientation < 0 || orientation > 45) {
                    if (orientation > 45 && orientation <= 135) {
                        newOrientation = 90;
                    } else if (orientation > 135 && orientation <= 225) {
                        newOrientation = 180;
                    } else if (orientation > 225 && orientation <= 315) {
                        newOrientation = 270;
                    } else {
                        newOrientation = 0;
                    }
                } else {
                    newOrientation = 0;
                }
                // The field is only written when the quadrant actually changes.
                if (newOrientation == deviceOrientation) return;
                deviceOrientation = newOrientation;
            }
        };
        orientationEventListener.enable();
    }

    /**
     * segmentPaused is cleared first because the progress loop stops on that flag. The output file
     * takes a timestamped name under DCIM, and the start time taken here is what both the progress
     * loop and endSegment measure from.
     */
    private void beginRecording() {
        segmentPaused = false;
        videoOutputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "" + File.separator + fileNameFormat.format(new Date()) + "";
        segmentStartTime = System.currentTimeMillis();
        // A split mark is drawn on the ring at this segment's start, which the delete paths later
        // remove with removeLastSplit.
        mRecordButton.addSplit();
        isRecordingVideo = true;
        uiHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        mRecordButton.animateProgress(0, 0);
        mRecordButton.setRingHighlight(false);
        // The recorder is started 150 ms after the UI switches to recording, using a Handler
        // created on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordController.startRecording(videoOutputPath);
            }
        }, 150);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        focusCamera(event);
        return super.onTouchEvent(event);
    }

    /**
     * Example: start 10000 and end 13500 append 3500 to segmentDurations and add it to
     * totalDuration. The path is appended in the same step, so index i of both lists describes the
     * same segment. The bottom bar appears once any segment is kept, enabling finish and delete.
     */
    private void endSegment() {
        recordController.stopRecording();
        segmentPaused = true;
        segmentEndTime = System.currentTimeMillis();
        segmentDurations.add((int) (segmentEndTime - segmentStartTime));
        totalDuration = totalDuration + (int) (segmentEndTime - segmentStartTime);
        mRecordButton.markStarted();
        segmentPaths.add(videoOutputPath);
        isRecordingVideo = false;
        setBottomVisible(segmentPaths.size() > 0);
    }

    private void switchCamera() {
        recordController.switchCamera();
    }

    private void toggleFlash() {

        recordController.toggleFlash();

    }

    /**
     * Only the running total and the bar are reset here; the segment lists survive until
     * TranscodeTask succeeds, because MSG_LOCATE hands them to transcodeVideo.
     */
    private void resetRecording() {
        totalDuration = 0;
        setBottomVisible(false);
        uiHandler.sendEmptyMessage(MSG_LOCATE);
    }

    private void setBottomVisible(boolean visible) {
        if (visible) {
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    private Bitmap loadResourceBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Weak handler bound to this activity; onDestroy clears it and sets the field to null, which
     * savePhoto checks before posting.
     */
    public BaseActivity.WeakHandler uiHandler = new BaseActivity.WeakHandler<RecordActivity>(this) {
        @Override
        public void onWeakMessage(RecordActivity target, Message msg) {
            super.onWeakMessage(target, msg);
            switch (msg.what) {
                case MSG_LOCATE:

                    // Three ways to get a location. Coordinates from mWeather, both positive, are
                    // converted from WGS-84 to GCJ-02 and passed as "lng_lat". Without
                    // coarse-location permission, a request is made and onRequestPermissionsResult
                    // continues. Otherwise autoLocate is cleared so the next fix in
                    // onLocationChanged starts the merge. A zero or negative latitude or longitude
                    // counts as missing.
                    if (mWeather != null && mWeather.lng > 0 && mWeather.lat > 0) {
                        Gps gcj = PositionUtil.gps84ToGcj02(mWeather.lat, mWeather.lng);
                        String locateFilePath = gcj.getLongitude() + "_" + gcj.getLatitude();
                        transcodeVideo(locateFilePath);
                    } else if (ContextCompat.checkSelfPermission(RecordActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(RecordActivity.this,
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                REQUEST_LOCATION_PERMISSION);
                    } else {
                        autoLocate = false; // the next fix is the video's
                        startLocationUpdates();
                    }


                    break;
                // Posted by savePhoto after a save; it re-enables the shutter, appends the saved
                // path and refreshes the finish label and count.
                case 1:
                    cameraReady = true;
                    mRecordButton.setRingHighlight(true);
                    if (previewImgAdapter != null && currentPhotoPath != null) {
                        previewImgAdapter.addData(currentPhotoPath);
                        mFinishText.setVisibility(View.VISIBLE);
                    }
                    if (previewImgAdapter != null && previewImgAdapter.getItemCount() > 0) {
                        mImageCountText.setText(String.format("", previewImgAdapter.getItemCount()));
                    }
                    break;
                // Progress is previous segments' total plus this segment's elapsed time. Example:
                // totalDuration 3500 and 2000 ms into the segment gives (3500 + now) − start =
                // 5500. The message re-posts itself with no delay until segmentPaused is set.
                case MSG_UPDATE_PROGRESS:
                    if (!segmentPaused) {
                        if (mBottomLayout.getVisibility() == View.VISIBLE) {
                            setBottomVisible(false);
                        }
                        mRecordButton.setRingHighlight(true);
                        mRecordButton.setProgress((int) ((totalDuration > 0 ? (totalDuration + System.currentTimeMillis()) : System.currentTimeMillis()) - segmentStartTime));
                        uiHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                    }
                    break;
            }
        }
    };

    public Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {

        }
    };

    /**
     * takePicture stops the preview, so after capture any tap-focus is cancelled,
     * continuous-picture focus is restored where supported, focus areas are cleared and the
     * preview restarts before the bytes are saved.
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            for (String focus : supportedFocusModes) {
                if (focus.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    break;
                }
            }
            parameters.setFocusAreas(null);
            camera.setParameters(parameters);
            camera.startPreview();
            savePhoto(data, camera);

        }
    };

    /**
     * Runs on a ThreadTask worker so decoding, drawing and writing stay off the main thread; the
     * result reaches the UI only through message 1.
     */
    private void savePhoto(final byte[] data, final Camera camera) {
        ThreadTask.getInstance().executePrimary(new Runnable() {
            @Override
            public void run() {
                Bitmap bitSource = null;
                Bitmap bitCompress = null;
                String userName = mCouldInputPhoneNum;
                try {
                    // Watermark lines: the centre gets the user name and the capture time. When
                    // weather data is present, the bottom-left gets wind, pressure and humidity on
                    // one line, then condition and temperature on another. Missing weather fields
                    // are skipped individually.
                    bitSource = BitmapFactory.decodeByteArray(data, 0, data.length);
                    List<String> middleFont = new ArrayList<>();
                    List<String> bottomLeftFont = new ArrayList<>();
                    middleFont.add((userName == null ? "" : mCouldInputPhoneNum) + "");
                    middleFont.add(timeFormat.format(new Date()));
                    if (mWeather != null && mWeather.data != null && mWeather.data.now != null) {
                        bottomLeftFont.add((StringUtil.isEmptyString(mWeather.data.now.winddir) ? "" : mWeather.data.now.winddir) +
                                (StringUtil.isEmptyString(mWeather.data.now.windlevel) ? "" : mWeather.data.now.windlevel + "") +
                                (StringUtil.isEmptyString(mWeather.data.now.pressure) ? "" : mWeather.data.now.pressure + "") +
                                " " + (StringUtil.isEmptyString(mWeather.data.now.humidity) ? "" : mWeather.data.now.humidity + "%"));
                        bottomLeftFont.add((StringUtil.isEmptyString(mWeather.data.now.condition) ? "" : mWeather.data.now.condition) +
                                " " + (StringUtil.isEmptyString(mWeather.data.now.temp) || com.zhihu.matisse.udiao.util.compresshelper.StringUtil.isEmpty(mWeather.data.now.temp) ? "" : mWeather.data.now.temp + ""));

                    }
                    // The picture is rotated by the sum of the device quadrant and mOrientation,
                    // using the preview size, before the text is drawn on it.
                    Bitmap rotateBitmap = UIUtil.rotateBitmap(deviceOrientation + mOrientation, bitSource, mPreviewSize);
                    bitCompress = ImageUtil.drawTextLists(getApplicationContext(), rotateBitmap, middleFont, bottomLeftFont);
                } catch (Exception e) {
                    // Fallback when the watermarked path throws: it decodes again as RGB_565 (2
                    // bytes per pixel instead of 4), samples down with the 540 and 960 bounds and
                    // rotates without any text. If even that decode returns null, a placeholder
                    // drawable is saved instead.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inJustDecodeBounds = false;
                    bitSource = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    if (bitSource == null) {
                        bitCompress = BitmapFactory.decodeResource(getResources(), R.drawable.empty_drawable);
                    } else {
                        Bitmap rotateBitmap = UIUtil.rotateBitmapCompat(deviceOrientation + mOrientation, ImageUtil.decodeSampledBitmap(bitSource, 540, 960), mPreviewSize);
                        bitCompress = rotateBitmap;
                    }
                }
                try {
                    // Converted GCJ-02 coordinates go into the file name when both stored values
                    // are positive; otherwise a zero Gps is used.
                    if (mWeather != null && mWeather.lat > 0 && mWeather.lng > 0) {
                        Gps gcj = PositionUtil.gps84ToGcj02(mWeather.lat, mWeather.lng);
                        currentPhotoPath = saveBitmap(bitCompress, gcj);
                    } else {
                        currentPhotoPath = saveBitmap(bitCompress, new Gps(0, 0));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), bitCompress, "title", "description");
                    currentPhotoPath = inserted == null ? null : FileUtil.getPathFromUri(getApplicationContext(), Uri.parse(inserted));
                }
                if (bitSource != null && !bitSource.isRecycled()) {
                    bitSource.recycle();
                }
                if (bitCompress != null && !bitCompress.isRecycled()) {
                    bitCompress.isRecycled();
                }

                // The scan makes the new file visible to media queries. GPS EXIF is then written
                // with the camera's focal length when a camera is given, and any EXIF failure is
                // ignored so the photo is still reported.
                FileUtil.scanFile(getApplicationContext(), currentPhotoPath);
                if (mWeather != null && mWeather.lat > 0 && mWeather.lng > 0) {
                    Gps gcj = PositionUtil.gps84ToGcj02(mWeather.lat, mWeather.lng);
                    try {
                        if (camera != null) {
                            ExifUtil.writeGpsExif(currentPhotoPath, gcj, String.valueOf(camera.getParameters().getFocalLength()));
                        } else {
                            ExifUtil.writeGpsExif(currentPhotoPath, gcj, "");
                        }
                    } catch (Exception e) {

                    }


                }
                // Message 1 hands the finished save back to the main thread.
                Handler handler = uiHandler; // null once the screen is destroyed
                if (handler != null) handler.sendEmptyMessage(1);


            }
        }, 0);

    }

    /**
     * The file name is Base64 (NO_WRAP, so no line breaks) of "lat_lng_yyyy-MM-dd HH:mm:ss". If
     * encoding throws, the plain text is used. mkdir creates only the last directory level, and
     * the JPEG is written at quality 90. An IOException propagates to savePhoto's MediaStore
     * fallback.
     */
    private String saveBitmap(Bitmap b, Gps gps) throws IOException {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "");
        if (!directory.exists()) {
            directory.mkdir();
        }
        String path;
        try {
            String pre = gps.getLatitude() + "_" + gps.getLongitude() + "_" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String enCodePre = Base64.encodeToString(pre.getBytes(), Base64.NO_WRAP);
            path = directory.getAbsolutePath() + File.separator + "" + enCodePre + ".jpg";
        } catch (Exception e) {
            String pre = gps.getLatitude() + "_" + gps.getLongitude() + "_" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            path = directory.getAbsolutePath() + File.separator + "" + pre + ".jpg";
        }
        FileOutputStream fos = new FileOutputStream(path);
        b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        fos.close();
        return path;
    }

    @Override
    public void handleMessage(int type, Object obj) {
        switch (type) {
            case -1:
                ToastUtils.show("");
                isRecordingVideo = false;
                finish();
                break;
            case 1:
                ToastUtils.show("开启录制失败");
                isRecordingVideo = false;
                finish();
                break;
            case 2:
                ToastUtils.show("");
                isRecordingVideo = false;
                finish();
                break;
            case 3:
                ToastUtils.show("");
                isRecordingVideo = false;
                finish();
                break;
            case 5:
                isRecordingVideo = true;
                break;
            case 6:
                boolean hasLocation = (boolean) obj;
                if (!hasLocation) {
                    ToastUtils.show("");

                    // The ring, split and bar are reset in finally, so they return to a consistent
                    // state even when get(size - 1) throws on an empty list.
                    try {
                        deleteSegment(segmentPaths.get(segmentPaths.size() - 1), true, segmentPaths.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mRecordButton.setProgress(updateTotalDuration());
                        mRecordButton.removeLastSplit();
                        if (markPosition.size() > 0) {
                            markPosition.remove(markPosition.size() - 1);
                        }
                        setBottomVisible(segmentPaths.size() > 0 ? true : false);
                        mBackButton.setImageResource(R.mipmap.video_delete);
                    }
                    break;
                }
                isRecordingVideo = false;
                break;
            case 8:
                ToastUtils.show("不支持闪光灯");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored before any request code is
        // checked.
        if (data == null || resultCode != Activity.RESULT_OK) return;

        if (requestCode == REQUEST_CLOSE) {
            closePage();
            return;
        }
        if (requestCode == REQUEST_MATISSE) {
            // Paths picked in the album arrive under "extra_result_selection_path" and are
            // appended after the existing strip items.
            List<String> dataList = data.getStringArrayListExtra("extra_result_selection_path");
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            if (previewImgAdapter != null) {
                previewImgAdapter.addData(dataList);
                mFinishText.setVisibility(View.VISIBLE);
            }
            BaseQuickAdapter adapter = previewImgAdapter;
            if (adapter != null && adapter.getItemCount() > 0) {
                mImageCountText.setText(String.format("", previewImgAdapter.getItemCount()));
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (recordController.recording) { // 如果录制中则未此自动暂停并保存此片段
            recordController.stopRecording();
            segmentPaused = true;
            segmentEndTime = System.currentTimeMillis();
            segmentDurations.add((int) (segmentEndTime - segmentStartTime));
            totalDuration = totalDuration + (int) (segmentEndTime - segmentStartTime);
            mRecordButton.markStarted();
            // Zeroing mPauseStartTime lets the next mode-label tap pass the 300 ms debounce at
            // once.
            mPauseStartTime = 0;
            segmentPaths.add(videoOutputPath);
            setBottomVisible(segmentPaths.size() > 0 ? true : false);
        } else if (segmentPaths.size() > 0) {
            if (mRecordButton.isDeleteMode()) {
                deleteSegment(segmentPaths.get(segmentPaths.size() - 1), true, segmentPaths.size() - 1);
                mRecordButton.setProgress(updateTotalDuration());
                mRecordButton.removeLastSplit();
                if (markPosition.size() > 0) {
                    markPosition.remove(markPosition.size() - 1);
                }
                setBottomVisible(segmentPaths.size() > 0 ? true : false);
                mBackButton.setImageResource(R.mipmap.video_delete);
            } else {
                mRecordButton.setDeleteMode(true);
                mBackButton.setImageResource(R.mipmap.video_delete_click);
            }
        } else if (mRecordButton.getSplitCount() == 0) {
            if (needReloadMatisseOnExit) {
                EventBus.getDefault().post(new MatisseEvent(2, isFromCamera));
            }
            super.onBackPressed();
        } else {
            closePage();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        Double latitude = aMapLocation.getLatitude();//获取纬度
        Double longitude = aMapLocation.getLongitude();//获取经度
        // With autoLocate on and a successful fix, mWeather is created if needed and updated with
        // the raw coordinates and street address, which later photos use.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && autoLocate) {

            if (mWeather == null) {
                mWeather = new Weather();
            }
            mWeather.lng = longitude;
            mWeather.lat = latitude;
            mWeather.streetname = aMapLocation.getAddress();


        } else if (!autoLocate) {
            autoLocate = true;
            if (recordMode == MODE_VIDEO) {

                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    Gps gcj = PositionUtil.gps84ToGcj02(latitude, longitude);
                    String locateFilePath = gcj.getLongitude() + "_" + gcj.getLatitude();
                    transcodeVideo(locateFilePath);
                } else {
                    transcodeVideo((String) null);
                }


            }


        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            if (mRecordButton.isDeleteMode()) {
                deleteSegment(segmentPaths.get(segmentPaths.size() - 1), true, segmentPaths.size() - 1);
                mRecordButton.setProgress(updateTotalDuration());
                mRecordButton.removeLastSplit();
                if (markPosition.size() > 0) {
                    markPosition.remove(markPosition.size() - 1);
                }
                setBottomVisible(segmentPaths.size() > 0);
                mBackButton.setImageResource(R.mipmap.video_delete);
            } else {
                if (segmentPaths.size() > 0) {
                    mRecordButton.setDeleteMode(true);
                    mBackButton.setImageResource(R.mipmap.video_delete_click);
                }

            }
        } else if (v.getId() == R.id.iv_finish) {
            // The finish arrow starts the merge through MSG_LOCATE.
            resetRecording();
        } else if (v.getId() == R.id.iv_close) {
            closePage();
        } else if (v.getId() == R.id.address) {
            // A tap on the address re-enables continuous updates and restarts the client only if
            // it has stopped.
            autoLocate = true;
            if (!mLocationClient.isStarted()) {
                startLocationUpdates();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("");
                    }
                }, 500);
            }
        } else if (v.getId() == R.id.finish) {
            // The finish label works in stages. A running segment is stopped and kept. Pending
            // segments are merged. With nothing recorded, the screen either posts the reload event
            // or returns the strip as a string list under "intent_list", wrapped in a Bundle
            // stored under the same key, with result code 1001.
            mFinishText.setTextColor(Color.parseColor(""));
            if (recordController.recording) { // 如果录制中则未此自动暂停并保存此片段
                recordController.stopRecording();
                segmentPaused = true;
                segmentEndTime = System.currentTimeMillis();
                segmentDurations.add((int) (segmentEndTime - segmentStartTime));
                totalDuration = totalDuration + (int) (segmentEndTime - segmentStartTime);
                mRecordButton.markStarted();
                mPauseStartTime = 0;
                segmentPaths.add(videoOutputPath);
                setBottomVisible(segmentPaths.size() > 0 ? true : false);
                mFinishText.setTextColor(Color.WHITE);
            } else if (segmentPaths.size() > 0) {
                resetRecording();
                mFinishText.setTextColor(Color.WHITE);
            } else if (mRecordButton.getSplitCount() == 0) {
                if (needReloadMatisseOnExit) {
                    EventBus.getDefault().post(new MatisseEvent(2, isFromCamera));
                    mFinishText.setTextColor(Color.WHITE);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("intent_list", (ArrayList<String>) previewImgAdapter.getData());
                    intent.putExtra("intent_list", bundle);
                    setResult(REQUEST_RECORD, intent);
                    finish();
                }
                finish();
            } else {
                closePage();
                mFinishText.setTextColor(Color.WHITE);
            }
        } else if (v.getId() == R.id.back) {
            // Closing stops and keeps a running segment first, but onDestroy then deletes all kept
            // segments because they were never merged.
            if (recordController.recording) { // 如果录制中则未此自动暂停并保存此片段
                recordController.stopRecording();
                segmentPaused = true;
                segmentEndTime = System.currentTimeMillis();
                segmentDurations.add((int) (segmentEndTime - segmentStartTime));
                totalDuration = totalDuration + (int) (segmentEndTime - segmentStartTime);
                mRecordButton.markStarted();
                mPauseStartTime = 0;
                segmentPaths.add(videoOutputPath);
                setBottomVisible(segmentPaths.size() > 0 ? true : false);
                mFinishText.setTextColor(Color.WHITE);
            }
            finish();
        }
    }

    private void closePage() {

    }

    // --- Helpers ---
    private int updateTotalDuration() {
        int total = 0;
        for (Integer integer : segmentDurations) {
            total += integer;
        }
        totalDuration = total;
        return total;
    }

    /**
     * Each existing file is deleted from disk and from the media index. Both segment lists are
     * cleared in finally, so they stay aligned even when a deletion throws.
     */
    private void deleteFiles(ArrayList<String> list) {
        try {
            for (String s : list) {
                File f = new File(s);
                if (f.exists()) {
                    f.delete();
                    FileUtil.deleteFromMediaStore(getApplicationContext(), f.getAbsolutePath());
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            segmentPaths.clear();
            segmentDurations.clear();
        }
    }

    /**
     * Safe to call repeatedly: after the first release the field is null and the stop and unInit
     * calls are skipped.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.unInit();
        }
        mediaPlayer = null;
    }

    /**
     * The client and options are built once and reused. Each call reapplies high-accuracy,
     * continuous mode with a 10000 ms interval and caching off, so fixes are fresh, then starts
     * the client, whose results reach onLocationChanged.
     */
    private void startLocationUpdates() {
        //初始化AMapLocationClientOption对象

        if (mLocationClient == null || mLocationOption == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationClient.setLocationListener(this);

        //关闭单次定位，持续定位
        mLocationOption.setOnceLocation(false);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setInterval(10000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Static entry point that forwards to the instance method for the given activity.
     */
    public static void transcodeVideo(RecordActivity activity, String locate) {
        activity.transcodeVideo(locate);
    }

    /**
     * Nothing happens without kept segments. The output goes under DCIM named with the epoch
     * milliseconds, plus "_lng_lat" when a location is given. The inputs are the segment files in
     * recording order, and the merge itself runs in TranscodeTask.
     */
    private void transcodeVideo(String locate) {
        if (segmentPaths == null || segmentPaths.size() == 0) return;
        TranscodingAPI.TranscodePara transcodePara = new TranscodingAPI.TranscodePara();
        // 设置输入信息
        TranscodingAPI.TranSource videoSource = new TranscodingAPI.TranSource();
        // 设置输出路径
        TranscodingAPI.TranOut videoOutput = new TranscodingAPI.TranOut();
        if (locate == null) {
            currentSegmentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + "" + File.separator + "" +
                    new Date().getTime() + "";
        } else {
            currentSegmentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + "" + File.separator + "" +
                    new Date().getTime() + "_" + locate + "";
        }
        videoOutput.setFilePath(currentSegmentPath);
        videoSource.setFilePaths(segmentPaths.toArray(new String[segmentPaths.size()]));
        transcodePara.setSource(videoSource);
        transcodePara.setOut(videoOutput);
        new TranscodeTask(0, 0, RecordActivity.this).execute(transcodePara);


    }

    @Override
    public void onDestroy() {
        recordController.destroy();
        orientationEventListener.disable();
        super.onDestroy();
        releaseMediaPlayer();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
        deleteFiles(segmentPaths);
        segmentPaths.clear();
        segmentDurations.clear();

        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if ((recordMode == MODE_VIDEO && isRecordingVideo)) {

            endSegment();

            if (recordController.previewing) {
                recordController.stopVideoPreview();
            }
        } else {
            recordController.releaseAll();
        }
    }

    /**
     * 切换拍摄模式时上次点击的时间
     */
    public long mPauseStartTime = 0;

    public TextView mTakePhotoText;

    public TextView mRecordVideoText;

    public long segmentStartTime;
    public long segmentEndTime;

    // Utils
    public DateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
    public DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Static with a WeakReference, so the running merge does not keep a closed activity alive;
     * every use checks that the activity still exists and is not finishing.
     */
    public static class TranscodeTask extends AsyncTask<TranscodingAPI.TranscodePara, Integer, Integer> {
        public final WeakReference<RecordActivity> activityRef;


        public ProgressDialog progressDialog;

        /**
         * The width and height arguments are not stored; only the activity reference is kept.
         */
        public TranscodeTask(int width, int height, RecordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCancelled() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void onPreExecute() {

            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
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

        }

        @Override
        public Integer doInBackground(TranscodingAPI.TranscodePara... transcodePara) {
            TranscodingAPI.TranscodePara para = transcodePara[0];
            para.getOut().setCallBack(new TranscodingNative.NativeCallBack() {
                @Override
                public void progress(int current, int total) {
                    if (progressDialog != null) {
                        progressDialog.setMax(total);
                        publishProgress(current);
                    }
                }
            });
            return TranscodingAPI.getInstance().VODProcess(para);
        }

        @Override
        public void onProgressUpdate(Integer[] values) {
            progressDialog.setMessage("短视频处理中，请稍后...");
            progressDialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Integer res) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;

            RecordActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (res) {
                    case 5:
                        ToastUtils.show("短视频处理失败，输入文件为空");
                        activity.finish();
                        break;
                    case 6:
                        ToastUtils.show("短视频处理失败，无法创建目标文件，请检查目标文件地址或SD卡权限");
                        activity.finish();
                        break;
                    case 7:
                        ToastUtils.show("短视频处理失败，上一次未处理完毕");
                        activity.finish();
                        break;
                    case 8:
                        ToastUtils.show("");
                        activity.finish();
                        break;
                    case 9:
                        ToastUtils.show("短视频处理失败，原始文件没有视频或音频");
                        activity.finish();
                        break;
                    case 10:
                        ToastUtils.show("");
                        activity.finish();
                        break;
                    case 11:
                        ToastUtils.show("");
                        activity.finish();
                        break;

                    default:

                        activity.deleteFiles(activity.segmentPaths);
                        activity.segmentDurations.clear();
                        activity.segmentPaths.clear();
                        activity.totalDuration = 0;
                        activity.mRecordButton.setProgress(0.0F);
                        activity.mRecordButton.clearSplits();

                        FileUtil.scanFile(activity.getApplicationContext(), activity.currentSegmentPath);


                        if (activity.previewImgAdapter != null) {

                            activity.previewImgAdapter.addData(activity.currentSegmentPath);
                        }

                        if (activity.previewImgAdapter != null && activity.previewImgAdapter.getItemCount() > 0) {
                            activity.mImageCountText.setText(String.format("", activity.previewImgAdapter.getItemCount()));
                            activity.mFinishText.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        new Thread(new Runnable() {
            @Override
            public void run() {

                if (recordMode == MODE_PHOTO) {
                    recordController.bindSurface();
                } else if (recordMode == MODE_VIDEO) {
                    if (segmentPaths.size() > 0) {
                        if (!recordController.previewing) {
                            recordController.startPreview();
                        }
                    } else {
                        recordController.initRecord();
                    }
                }
            }
        }).start();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                autoLocate = false;
                startLocationUpdates();
            } else {
                // 权限被拒绝
                transcodeVideo((String) null);
            }
        }
    }

    @Override
    public void onCameraReady() {

        cameraReady = true;
        mRecordButton.setRingHighlight(true);
    }
    @Override
    public void onCameraOpened(Camera camera, int cameraId, Camera.Size previewSize) {
        mCamera = camera;
        mOrientation = cameraId;
        mPreviewSize = previewSize;

    }


    /**
     * Tracks the device quadrant and can freeze it with lockOrientation; readers get the frozen
     * value from getLockedOrientation.
     */
    public class DeviceOrientationListener extends OrientationEventListener {
        public int currentOrientation;
        public int lockedOrientation;

        public DeviceOrientationListener(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Unknown orientation readings leave the last quadrant in place.
            if (orientation != ORIENTATION_UNKNOWN) {
                currentOrientation = mapOrientation(orientation);
            }
        }

        /**
         * Example: 300 maps to 270 and 330 to 0.
         */
        private int mapOrientation(int rawOrientation) {
            if (rawOrientation > 315 || rawOrientation <= 45) return 0;
            else if (rawOrientation > 45 && rawOrientation <= 135) return 90;
            else if (rawOrientation > 135 && rawOrientation <= 225) return 180;
            else if (rawOrientation > 225 && rawOrientation <= 315) return 270;
            else throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
        }

        public void lockOrientation() {
            lockedOrientation = currentOrientation;
        }

        public int getLockedOrientation() {
            return lockedOrientation;
        }
    }


    /**
     * 片段暂停状态
     */
    public boolean segmentPaused;

    /**
     * 转码输出路径
     */
    public String currentSegmentPath;

    /**
     * 当前录制片段路径
     */
    public String videoOutputPath;

    /**
     * 总时长
     */
    public int totalDuration = 0;

    /**
     * 片段列表
     */
    public ArrayList<String> segmentPaths = new ArrayList<>();

    /**
     * 片段时长列表
     */
    public ArrayList<Integer> segmentDurations = new ArrayList<>();

    /**
     * Bundle of image output defaults: 720×1280 JPEG with ARGB_8888, a DCIM directory and a
     * cache.jpg path there; of(path) is a shorthand for the path constructor.
     */
    public static class ImageConfig {
        public int width = 720;
        public int height = 1280;

        public String sourcePath, directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        public String cacheFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "cache.jpg";

        public ImageConfig(final String path) {sourcePath = path;}

        public static ImageConfig of(String path) {
            return new ImageConfig(path);
        }

        public ImageConfig() {}

    }

    /**
     * The weather extra is added only when non-null, and the screen is started for a result under
     * REQUEST_RECORD, which the caller matches.
     */
    public static void launch(final Activity activity, String username, final Weather weather,
                              boolean isFromCamera, ArrayList<String> intentList, boolean isAddList, boolean isCanSelectAlbum, boolean isReloadMatisse) {
        final Intent intent = new Intent();
        intent.setClass(activity, RecordActivity.class);
        intent.putExtra(EXTRA_USERNAME, username);
        if (weather != null) {
            intent.putExtra(EXTRA_WEATHER, weather);
        }
        intent.putExtra(EXTRA_INTENT_LIST, intentList);
        intent.putExtra(EXTRA_FROM_CAMERA, isFromCamera);
        intent.putExtra(EXTRA_ADD_LIST, isAddList);
        intent.putExtra(EXTRA_CAN_SELECT_ALBUM, isCanSelectAlbum);
        if (intentList != null && intentList.size() != 0) {
            intent.putExtra(EXTRA_INTENT_LIST, intentList);
        }
        intent.putExtra(EXTRA_RELOAD_MATISSE, isReloadMatisse);
        activity.startActivityForResult(intent, REQUEST_RECORD);
    }

    /**
     * A list of exactly 9 is refused. Every item adds one to the count, and any video marks
     * original mode in MatisseCache. The picker allows 9 minus that count, e.g. 3 picks leave 6,
     * and the picker screen is started with the user's nickname and current strip size.
     */
    private void openMatisse(List<String> selectData) {


        if (selectData.size() == 9) {
            ToastUtils.show("最多拍摄9张图片");
            return;
        }
        int photoCount = 0;


        for (int i = 0; i < selectData.size(); i++) {
            photoCount++;
            if (MediaFile.isVideoFileType(selectData.get(i)) || selectData.get(i).contains("video")) {
                MatisseCache.getInstance().setOriginal(true);
            }
        }

        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true,
                        "com.lanvaria.udiao685216.provider"))
                .maxSelectable(9 - photoCount)
                .theme(R.style.Matisse_Zhihu)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine());

        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra(EXTRA_USERNAME, Cache.getInstance().getUserInfo().nickname);
        intent.putExtra("selectNum", previewImgAdapter != null ? previewImgAdapter.getData().size() : 0);
        startActivityForResult(intent, REQUEST_MATISSE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(MatisseEvent event) {
        if (event.getCode() == 3) {

            ArrayList<String> data = (ArrayList<String>) previewImgAdapter.getData();
            data.remove((int) event.getData());
            if (data.size() == 0) {
                mImageCountText.setText("");
                mFinishText.setVisibility(View.GONE);
            } else {
                mFinishText.setVisibility(View.VISIBLE);
                mImageCountText.setText(String.format("", previewImgAdapter.getItemCount()));
            }

            previewImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The duration is read first, so an invalid index throws before anything changes. The duration
     * is removed by index and the path by value, which takes its first match. An empty path leaves
     * both lists untouched but still returns the duration.
     */
    public int deleteSegment(String path, boolean deleteFile, int index) {
        int duration = segmentDurations.get(index);
        if (!TextUtils.isEmpty(path)) {
            if (segmentPaths != null) {
                if (deleteFile) {
                    File f = new File(path);
                    if (f.exists()) {
                        f.delete();
                        FileUtil.deleteFromMediaStore(getApplicationContext(), f.getAbsolutePath());
                    }
                }

                segmentDurations.remove(index);
                segmentPaths.remove(path);
            }
        }
        return duration;
    }

    /**
     * 点击对焦
     */
    public void focusCamera(MotionEvent event) {
        // A one-shot autofocus with no follow-up; a RuntimeException, e.g. when the camera is not
        // previewing, is caught so touches never crash the screen.
        if (mCamera != null) {
            try {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {

                    }
                });
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

}
