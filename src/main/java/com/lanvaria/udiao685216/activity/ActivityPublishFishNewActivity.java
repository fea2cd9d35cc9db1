/*
 * Runs the form for publishing a new fishing catch or editing an existing one. The form has two
 * media grids (catch photos and environment photos), a map preview, address and description
 * fields, three label choosers and price fields, and every input is mirrored into a
 * PublishFishDataModule that submitPublish sends. setUpForm fills a new post from the
 * PublishFishInitModule extra, using template images, or loads the record named by fishId for
 * editing. Picked media comes back through onActivityResult and is compressed and uploaded on a
 * pool thread while a Timer fakes progress; any video is uploaded afterwards, and the new items
 * are then put at the front of the grid. Publishing converts the device fix to WGS-84 and
 * validates the form before sending.
 */
package com.lanvaria.udiao685216.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.map.MapActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.activity.record.RecordActivity;
import com.lanvaria.udiao685216.activity.videoplay.SimplePlayer;
import com.lanvaria.udiao685216.adapter.EnvironmentImgAdapter;
import com.lanvaria.udiao685216.adapter.FishingImgAdapter;
import com.lanvaria.udiao685216.copydouyin.selectmedia.utils.ThreadPoolUtils;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.FishingImageModule;
import com.lanvaria.udiao685216.module.PublishFishDataModule;
import com.lanvaria.udiao685216.module.publishfishhint.PublishFishInitModule;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishImgModule;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishingImg;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.VcloudFileUtils;
import com.lanvaria.udiao685216.utils.VideoUploadEnv;
import com.lanvaria.udiao685216.utils.VideoUploadFishing;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.utils.uploadvideo.util.FileUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.weather.Weather;
import com.zhihu.matisse.udiao.MatisseCache;
import com.zhihu.matisse.udiao.MatisseEvent;
import com.zhihu.matisse.udiao.util.ExifUtil;
import com.zhihu.matisse.udiao.util.Gps;
import com.zhihu.matisse.udiao.util.MediaFile;
import com.zhihu.matisse.udiao.util.compresshelper.CompressHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ApiError;
import unnamed.LocationHelperCallback;
import unnamed.RequestCallback;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import com.zhihu.matisse.Matisse;

/**
 * The activity implements both adapter click interfaces itself. Every image grid and label list
 * therefore reports taps to onItemClick and onItemChildClick, which tell the sources apart by
 * adapter type. The permission annotations route camera and location requests through the
 * permission dispatcher.
 */
@RuntimePermissions
@Deprecated
public class ActivityPublishFishNewActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public static final String MODE_ADD = "add";
    /**
     * "1" and "2" are the server codes used across the form. For cost, 1 is free and 2 is charged;
     * for grow, 1 is wild and 2 is farmed. An image status of "1" marks the one image chosen as
     * the map location. onDestroy also passes "1" or "2" as the discard type.
     */
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    public static final int SELECTED = 1;

    /**
     * The two request codes travel with the picker launch in openMatisse and are switched on in
     * onActivityResult. They must stay distinct, because the code alone decides which grid
     * receives the picked files.
     */
    public static final int REQUEST_FISHING_PHOTO = 1; // 垂钓图请求码
    public static final int REQUEST_ENV_PHOTO = 2; // 环境图请求码
    /**
     * openMatisse reads photoType to choose which grid's items to count and which request code to
     * send. The add-tile branches of onItemClick set it just before asking for permissions.
     */
    public static final int PHOTO_TYPE_FISHING = 0; // 分别表示是哪种类型的图片
    public static final int PHOTO_TYPE_ENVIRONMENT = 1; // 分别表示是哪种类型的图片
    /**
     * onCreate reads these two extras through string literals with the same values, so renaming a
     * key here also needs those literals changed.
     */
    public static final String EXTRA_EDIT_FISHING_ID = "extre_edit_fishing_id"; // 编辑时传入的钓获id
    public static final String EXTRA_INIT_DATA = "extre_init_data"; // 初始化数据

    @BindView(R.id.left)
    public ImageView left;
    @BindView(R.id.rights)
    public TextView rights;
    @BindView(R.id.mid)
    public TextView mid;
    @BindView(R.id.right_img)
    public ImageView rightImg;
    @BindView(R.id.right_img_two)
    public ImageView rightImgTwo;
    @BindView(R.id.publish)
    public SuperTextView publish;
    @BindView(R.id.view_line1)
    public View viewLine1;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.include_root_layout_index)
    public RelativeLayout includeRootLayoutIndex;
    @BindView(R.id.hint_ll)
    public ImageView hintLl;

    // 垂钓图
    @BindView(R.id.title1)
    public TextView title1;
    @BindView(R.id.fishing_image_list)
    public RecyclerView fishingImageList;
    @BindView(R.id.fishing_progress_layout)
    public LinearLayout fishingProgressLayout;
    @BindView(R.id.fishing_progress)
    public NumberProgressBar fishingProgress;
    @BindView(R.id.fishing_cancle_update)
    public TextView fishingCancleUpdate;

    // 环境图
    @BindView(R.id.title2)
    public TextView title2;
    @BindView(R.id.environment_image_list)
    public RecyclerView environmentImageList;
    @BindView(R.id.env_progress_layout)
    public LinearLayout envProgressLayout;
    @BindView(R.id.env_progress)
    public NumberProgressBar envProgress;
    @BindView(R.id.env_cancle_update)
    public TextView envCancleUpdate;

    // 钓点定位
    @BindView(R.id.title3)
    public TextView title3;
    @BindView(R.id.map)
    public ImageView map;

    // 钓点详细地址
    @BindView(R.id.title4)
    public TextView title4;
    @BindView(R.id.edittext_address_detail)
    public EditText edittextAddressDetail;

    // 钓点描述
    @BindView(R.id.title5)
    public TextView title5;
    @BindView(R.id.edittext_describ)
    public EditText edittextDescrib;

    // 垂钓方式
    @BindView(R.id.way_of_fishing)
    public RecyclerView wayOfFishing;

    // 垂钓水域
    @BindView(R.id.water_of_fishing)
    public RecyclerView waterOfFishing;

    // 垂钓环境
    @BindView(R.id.evn_of_fishing)
    public RecyclerView evnOfFishing;
    @BindView(R.id.env_charge_layout)
    public LinearLayout envChargeLayout;
    @BindView(R.id.edittext_moey_day)
    public EditText edittextMoeyDay; // 钓位收费元/天
    @BindView(R.id.edittext_moey_weight)
    public EditText edittextMoeyWeight; // 钓位收费元/斤
    @BindView(R.id.edittext_moey_customize)
    public EditText edittextMoeyCustomize; // 自定义价格
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;

    /**
     * Set from the cache in setUpForm, which finishes the activity when it is null. onDestroy's
     * discard requests read the user id from it.
     */
    public UserinfoContent userInfo;
    /**
     * Replaced as a whole when the edit record loads. The listeners and handlers call getData() on
     * each use rather than holding the inner object, so they follow the replacement.
     */
    public PublishFishDataModule publishData = new PublishFishDataModule();// 当前发布的数据
    /*********************************************** 全局状态量 ********************************************************/
    public String location = ""; // 经纬度地址
    /**
     * Null, empty or "-1" means a new post. Throughout the file, that test chooses between the
     * loaded record's uniqueid (edit) and initModule.uniqueid (new) for uploads, discards and
     * deletions.
     */
    public String fishId; // 编辑时，传入钓获id
    /**
     * Becomes true only when publishFish succeeds and false when it fails. onDestroy sends its
     * discard and delete requests only while it is true.
     */
    public boolean isSubmitting = false; // 是否已发布成功
    /**
     * Each flag is raised on the pool thread before its grid's upload starts. It is cleared when
     * the batch fails, when a batch without video succeeds, when the video upload ends either way,
     * or when the video file is missing. While a flag is set, taps on that grid's add or template
     * tiles are ignored.
     */
    public boolean isFishingUploading = false, isEnvUploading = false; // 是否正在上传垂钓图/环境图
    /**
     * openMatisse subtracts the number of real items from this limit. For example, with four
     * photos already in the grid the picker allows two more. Other code uses the literal 6 for the
     * same limit.
     */
    public int maxPhotos = 6; // 最多只能添加六张
    public int photoType = PHOTO_TYPE_FISHING; // 选中的图片类型
    /**
     * Collects server image ids of non-video items deleted from either grid. onDestroy sends them
     * joined by commas, and setUpForm clears the list.
     */
    public ArrayList<String> deletedImageIds = new ArrayList<>(); // 删除的图片id集合
    public PublishFishInitModule initModule; // 初始数据模块
    /**
     * The add tile, with type 0. Template placeholders have type 2 and real uploaded media has
     * type 1. The grids keep at most one add tile, at the end, and only while they hold fewer than
     * six entries.
     */
    public FishingImageModule fishingAddItem; // 垂钓图片列表添加item
    public FishingImageModule envAddItem; // 环境图片列表添加item
    /**
     * Each batch upload makes a new Timer. It is cancelled when the server replies, when the
     * progress bar reaches 50, or in onDestroy.
     */
    public Timer fishingTimer, envTimer; // 模拟上传进度的计时器
    /**
     * A scratch buffer shared by both video progress callbacks. It holds only the progress text
     * being parsed at that moment.
     */
    public StringBuilder progressBuilder;

    /**
     * The init module goes in as a Serializable extra, and onCreate casts it back, so the type
     * must stay serializable. A null or "-1" fishId opens the form in new-post mode.
     */
    public static void start(Context context, String fishId, PublishFishInitModule initModule) {
        Intent intent = new Intent(context, ActivityPublishFishNewActivity.class);
        intent.putExtra(EXTRA_EDIT_FISHING_ID, fishId);
        intent.putExtra(EXTRA_INIT_DATA, initModule);
        context.startActivity(intent);
    }

    /**
     * Hides the soft keyboard first so a tap on a header button or the map never leaves it
     * covering the next screen or dialog.
     */
    @OnClick(value = {R.id.left, R.id.question_mark, R.id.publish, R.id.map, R.id.rights})
    public void onViewClicked(View view) {

        if (QMUIKeyboardHelper.isKeyboardVisible(this)) {
            QMUIKeyboardHelper.hideKeyboard(mid);
        }

        switch (view.getId()) {
            case R.id.rights:
                // Builds the help page URL from the stored user id and the cached randomcode, with
                // close=true, and opens it in the web activity with mode 2.
                String userId = SPManager.getInstance().getString("user_id", "");
                RequestParams rights = new RequestParams();
                rights.addParam("myuid", userId);
                rights.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rights.addParam("close", "true");
                String rightsUrl = CommonRequest.buildQueryUrl(HttpConstants.HELP_URL, rights);
                CommonAgentWebActivity.start(this, 2, rightsUrl);
                break;
            case R.id.hintlevel:
            case R.id.question_mark:
                // Builds the level page URL with the cached user id as both myuid and userid, plus
                // randomcode and the device string, and opens it in the same web activity with
                // mode 2.
                RequestParams levelParams = new RequestParams();
                levelParams.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                levelParams.addParam("userid", Cache.getInstance().getUserInfo().userid);
                levelParams.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                levelParams.addParam("device", App.instance.getDevice());
                String hintlevelUrl = CommonRequest.buildQueryUrl(HttpConstants.H5_BASE_URL + "my/level", levelParams);
                CommonAgentWebActivity.start(this, 2, hintlevelUrl);
                break;
            case R.id.left:
                showDiscardDialog();
                break;
            case R.id.map:
                // Accepts either a comma or a space as separator. Index 0 is read as longitude and
                // index 1 as latitude, so "114.3 30.5" gives longitude 114.3 and latitude 30.5. A
                // non-numeric or missing part shows a message and leaves the map closed.
                String[] split = location.replace(" ", ",").split(",");
                Double latitude, longitude;
                try {
                    longitude = Double.valueOf(split[0]);
                    latitude = Double.valueOf(split[1]);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    ToastUtils.show("经纬度错误，请更换定位图片");
                    return;
                }
                MapActivity.start(this, longitude, latitude);
                break;
            case R.id.publish:
                // Publishing goes through the permission dispatcher instead of calling
                // submitPublish directly. locateFishing carries the same two location permissions
                // and is the path that ends in submitPublish with coordinates.
                ActivityPublishFishNewActivityPermissionsDispatcher.requestLocationPermissions(this);// 读取定位权限
                break;
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openRecorder() {
        LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location or a non-zero error code counts as no fix. The recorder still
                // opens, just without weather or position data.
                if (location == null || location.getErrorCode() != 0) {
                    RecordActivity.launch(ActivityPublishFishNewActivity.this, Cache.getInstance().getUserInfo().nickname, null, false, null, true, false, true);
                    return;
                }
                Double latitude = location.getLatitude();
                Double longitude = location.getLongitude();
                String streetname = location.getAddress();
                Weather weather = MatisseCache.getInstance().getWeather();
                // A cached Weather is reused as it is. Only when none is cached is a new one built
                // from this fix's latitude, longitude and street address.
                if (weather == null) {
                    weather = new Weather();
                    weather.lat = latitude;
                    weather.lng = longitude;
                    weather.streetname = streetname;
                }
                RecordActivity.launch(ActivityPublishFishNewActivity.this, Cache.getInstance().getUserInfo().nickname, weather, false, null,true, false, true);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                RecordActivity.launch(ActivityPublishFishNewActivity.this, Cache.getInstance().getUserInfo().nickname, null, false, null,true, false, true);
            }
        });
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionDenied() {
        ToastUtils.show("请允许相关权限");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionNeverAskAgain() {
        ToastUtils.show("请允许相关权限");
    }

    @NeedsPermission(value = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void locateFishing() {
        LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                Gps gps = PositionUtil.gcj02ToWgs84(location.getLatitude(), location.getLongitude());
                submitPublish(String.format("%s,%s", gps.getLongitude(), gps.getLatitude()));
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                // A location error still submits, using "0,0" as the position, so a missing fix
                // does not block publishing.
                submitPublish("0,0");
            }
        });
    }

    /**
     * Both location denial handlers are empty, so after a denial the publish tap simply ends with
     * nothing submitted and no message.
     */
    @OnPermissionDenied(value = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionDenied() {

    }

    @OnNeverAskAgain(value = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionNeverAskAgain() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        setContentView(R.layout.activity_publish_fish_new);
        EventBus.getDefault().register(this);
        fishId = getIntent().getStringExtra("extre_edit_fishing_id");
        initModule = (PublishFishInitModule) getIntent().getSerializableExtra("extre_init_data");
        ButterKnife.bind(this);

        mid.setText("发布渔获");
        rights.setText("帮助");
        mid.getPaint().setFakeBoldText(true);
        rights.getPaint().setFakeBoldText(true);
        setUpForm();
    }

    private boolean isEditMode() {
        return StringUtil.isNonEmpty(fishId) || !"-1".equals(fishId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        List<String> list = Matisse.obtainPathResult(data);
        if (list != null && list.size() > 0) {
            switch (requestCode) {
                case REQUEST_FISHING_PHOTO: // 垂钓图
                    // 在子线程中处理选择结果
                    ThreadPoolUtils.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The flag is raised before the upload starts, so repeated taps on
                                // this grid's add tile are ignored until an upload outcome clears
                                // it.
                                isFishingUploading = true;
                                uploadFishingImages(buildImageModules(list));
                            } catch (FileNotFoundException e) {
                                ToastUtils.show("文件不存在");
                            }
                        }
                    });
                    break;
                case REQUEST_ENV_PHOTO: // 环境图
                    ThreadPoolUtils.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                isEnvUploading = true;
                                uploadEnvImages(buildImageModules(list));
                            } catch (FileNotFoundException e) {
                                ToastUtils.show("文件不存在");
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Counts what the chosen grid already holds so the picker offers only the remaining slots. If
     * the grid holds a video, MatisseCache is also told to keep originals.
     */
    private void openMatisse() {
        List<FishingImageModule> items;
        if (photoType == PHOTO_TYPE_FISHING) {
            items = getFishingImages();
        } else {
            items = getEnvironmentImages();
        }
        // Each type 1 item adds one. At the first video the loop stops after counting it. For
        // example, two photos, a video and the add tile give 3, so the picker allows 6 - 3 = 3
        // more.
        int imageNum = 0;
        // 统计已有图片数量，列表中已有视频时做标记
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 1) {
                imageNum++;
            }
            if ((StringUtil.isNonEmpty(items.get(i).videoPath) && MediaFile.isVideoFile(items.get(i).videoPath)) || items.get(i).imagePath.contains("video")) {
                MatisseCache.getInstance().setOriginal(true);
                break;
            }
        }
        // The builder sets up the selection options: all MIME types, a countable selection, no
        // capture button and the remaining slot count. It is not started here; the picker screen
        // is launched directly below with its own request code.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.lanvaria.udiao685216.provider"))
                .maxSelectable(maxPhotos - imageNum) // 最大选择数量
                .theme(R.style.Matisse_Zhihu) // 主题
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine()); // 图片加载引擎

        // The nickname goes along as an extra. The request code comes from photoType, so the
        // result returns to onActivityResult tagged with the grid that asked for it.
        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra("username", Cache.getInstance().getUserInfo().nickname);
        startActivityFromChild(this, intent, photoType == PHOTO_TYPE_FISHING ? REQUEST_FISHING_PHOTO : REQUEST_ENV_PHOTO);
    }

    /**
     * Used by both the back key and the left header icon. Only the confirm action finishes the
     * activity, which leads on to onDestroy and its cleanup.
     */
    private void showDiscardDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确定放弃编辑本条渔获？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (fishingTimer != null) {
            fishingTimer.cancel();
        }
        if (envTimer != null) {
            envTimer.cancel();
        }

        if (isSubmitting) {
            ThreadPoolUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    // Catch photos: a discard of type "1" is sent when the picture list is empty
                    // or holds no video. A video is detected either by a video file path or by
                    // "video" in the image path.
                    boolean hasVideo = false;
                    // 1 垂钓图
                    if (publishData.getData().getPicture().size() > 0) {
                        for (FishingImageModule module : publishData.getData().getPicture()) {
                            if ((StringUtil.isNonEmpty(module.videoPath) && MediaFile.isVideoFile(module.videoPath)) || module.imagePath.contains("video")) {
                                hasVideo = true;
                                break;
                            }
                        }
                        if (!hasVideo) { // 垂钓图中没有视频
                            // In edit mode the uniqueid comes from the loaded record; for a new
                            // post it comes from the init module. The same ternary appears in
                            // every upload, discard and delete request in this file.
                            RequestCenter.discardUploadedFiles("1", userInfo.userid, !StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid, App.instance.getDevice(), null);
                        }
                    } else {
                        RequestCenter.discardUploadedFiles("1", userInfo.userid, !StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid, App.instance.getDevice(), null);
                    }
                    // The flag is reset before the environment pass. When the catch list is
                    // non-empty, the environment list is scanned for a video, and a discard of
                    // type "2" is sent if it has none.
                    hasVideo = false;
                    // 2 环境图
                    if (publishData.getData().getPicture().size() > 0) {
                        for (FishingImageModule module : publishData.getData().getHidepicture()) {
                            if ((StringUtil.isNonEmpty(module.videoPath) && MediaFile.isVideoFile(module.videoPath)) || module.imagePath.contains("video")) {
                                hasVideo = true;
                                break;
                            }
                        }
                        if (!hasVideo) { // 环境图中没有视频
                            RequestCenter.discardUploadedFiles("2", userInfo.userid, !StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid, App.instance.getDevice(), null);
                        }
                    } else {
                        RequestCenter.discardUploadedFiles("1", userInfo.userid, !StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid, App.instance.getDevice(), null);
                    }

                    // 3 提交本地删除的图片id
                    if (deletedImageIds != null && deletedImageIds.size() > 0) {
                        // Sends the ids removed from the grids as one comma-joined string. For
                        // example, ids 11 and 12 become "11,12".
                        RequestCenter.deleteImages(!StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid, StringUtil.joinWithComma(deletedImageIds), null, true);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }

    /**
     * Runs only in edit mode, after loadFishData succeeds. It fills titles, both grids, the map,
     * the text fields, the three label groups and the price fields from the record. initModule
     * must be non-null, because the labels and titles come from it.
     */
    private void bindPublishData() {
        if (StringUtil.isNonEmpty(initModule.tishi2)) {
            hintLl.setVisibility(View.VISIBLE);
            ShowImageUtils.showUrl(initModule.tishi2, hintLl);
        } else {
            hintLl.setVisibility(View.GONE);
        }
        // 各label文字
        title1.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title1, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title1));
        title2.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title2, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title2));
        title3.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title3, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title3));
        title4.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title4, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title4));
        title5.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title5, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title5));
        // 垂钓图片
        FishingImgAdapter adapter0 = (FishingImgAdapter) fishingImageList.getAdapter();
        for (FishingImageModule module : publishData.getData().getPicture()) {
            // Every image returned by the server is treated as real media, type 1, so the preview,
            // location and filter code accept it.
            module.type = 1;
        }
        // The add item is appended only below 6 entries, matching maxPhotos. It must already
        // exist, which the edit branch of setUpForm ensures.
        if (publishData.getData().getPicture().size() < 6) {// 数量小于6时补上add item
            publishData.getData().getPicture().add(fishingAddItem);
        }
        // setNewData hands the record's own list to the adapter, so from here on the grid and
        // publishData share one list. submitPublish detects this by identity and splits the two
        // before filtering.
        adapter0.setNewData(publishData.getData().getPicture());
        // 环境图片
        EnvironmentImgAdapter adapter1 = (EnvironmentImgAdapter) environmentImageList.getAdapter();
        for (FishingImageModule module : publishData.getData().getHidepicture()) {
            module.type = 1;
        }
        if (publishData.getData().getHidepicture().size() < 6) {// 数量小于6时补上add item
            publishData.getData().getHidepicture().add(envAddItem);
        }
        adapter1.setNewData(publishData.getData().getHidepicture());

        // The catch list is scanned before the environment list, and the first image with status
        // "1" supplies the map location. When none is marked, the map keeps whatever the layout
        // shows.
        ArrayList<FishingImageModule> totalImages = new ArrayList<>();
        totalImages.addAll(publishData.getData().getPicture());
        totalImages.addAll(publishData.getData().getHidepicture());
        String address = null;
        for (FishingImageModule fishingImageModule : totalImages) {
            if (VALUE_ONE.equals(fishingImageModule.status)) {// 1为选中
                address = fishingImageModule.location;
                break;
            }
        }
        if (StringUtil.isNonEmpty(address)) {
            setMapLocation(address);
        }
        // 钓点详细地址
        edittextAddressDetail.setText(publishData.getData().getFishingaddress());
        // 垂钓方式
        LabelAdapter modelTypeAdapter = new LabelAdapter(R.layout.item_publish_label, initModule.mode);
        modelTypeAdapter.setOnItemClickListener(this);
        modelTypeAdapter.setSelectedLabel(publishData.getData().getFishingmode());
        // 垂钓水域
        LabelAdapter waterAdapter = new LabelAdapter(R.layout.item_publish_label, initModule.waters);
        waterAdapter.setOnItemClickListener(this);
        waterAdapter.setSelectedLabel(publishData.getData().getWaters());
        //垂钓环境
        LabelAdapter evnAdapter = new LabelAdapter(R.layout.item_publish_label, initModule.grow);
        evnAdapter.setOnItemClickListener(this);
        // Rebuilds the environment label text from the two codes. For example, grow "1" and cost
        // "2" give "野生·收费". It is highlighted only if that exact text appears in initModule.grow.
        evnAdapter.setSelectedLabel(String.format("%s·%s", VALUE_ONE.equals(publishData.getData().getGrow()) ? "野生" : "养殖", VALUE_ONE.equals(publishData.getData().getCost()) ? "免费" : "收费"));
        // Rebuilds the combined code in "cost;grow" order. For example, charged and wild gives
        // "2;1", the value the type check in submitPublish expects.
        publishData.getData().setCostAndGrow(String.format("%s;%s", publishData.getData().getCost(), publishData.getData().getGrow()));

        wayOfFishing.setAdapter(modelTypeAdapter);
        waterOfFishing.setAdapter(waterAdapter);
        evnOfFishing.setAdapter(evnAdapter);

        // Splits the stored price on "元" and puts the number into the field named by its unit. For
        // example, "30元/天" puts "30" in the per-day field and "15元/斤" puts "15" in the per-weight
        // field.
        String price = publishData.getData().getCostprice();// 收费价格
        String[] values = price.split("元");
        if (publishData.getData().getCostprice().contains("天")) {
            edittextMoeyDay.setText(values[0]);
        } else if (publishData.getData().getCostprice().contains("斤")) {
            edittextMoeyWeight.setText(values[0]);
        }
        // The charge fields appear for any cost other than "1". All field values are set before
        // bindInputListeners runs at the end of this method, so filling the form does not echo
        // back through the watchers.
        if (!VALUE_ONE.equals(publishData.getData().getCost())) {
            envChargeLayout.setVisibility(View.VISIBLE);
        }
        // 钓点描述
        edittextDescrib.setText(publishData.getData().getDescribe());
        // 绑定输入监听
        bindInputListeners();
    }

    // 监听输入值的改变，同步到发布数据
    private void bindInputListeners() {
        // 钓位收费
        edittextMoeyDay.setOnTouchListener(new View.OnTouchListener() {
            // Touching the per-day field clears the per-weight field, and the reverse below, so
            // only one price unit is typed at a time. A cleared field writes nothing, so costprice
            // keeps the last non-empty value until the other field gets text.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edittextMoeyWeight.setText("");
                return false;
            }
        });
        edittextMoeyDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored rather than clearing costprice. For example, typing
                // "30" stores "30元/天", and deleting it back to empty still leaves "30元/天".
                if (StringUtil.isNonEmpty(edittextMoeyDay.getText().toString())) {
                    publishData.getData().setCostprice(String.format("%s元/天", edittextMoeyDay.getText().toString()));
                }
            }
        });

        edittextMoeyWeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edittextMoeyDay.setText("");
                return false;
            }
        });
        edittextMoeyWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNonEmpty(edittextMoeyWeight.getText().toString())) {
                    publishData.getData().setCostprice(String.format("%s元/斤", edittextMoeyWeight.getText().toString()));
                }
            }
        });


        edittextAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The address and description are copied on every change, including to empty. The
                // address check in submitPublish therefore sees exactly what is on screen.
                publishData.getData().setFishingaddress(edittextAddressDetail.getText().toString());
            }
        });
        edittextDescrib.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                publishData.getData().setDescribe(edittextDescrib.getText().toString());
            }
        });

        // userlevel为4（皇冠钓手）时才能自定义价格
        if ("4".equals(initModule.userlevel)) {
            // Only userlevel "4" gets a live custom-price watcher. Other users get a non-focusable
            // field whose tap shows a toast. submitPublish validates the field text in both cases.
            edittextMoeyCustomize.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    publishData.getData().setPriceCustom(edittextMoeyCustomize.getText().toString());
                }
            });
        } else {
            // Making the field non-focusable keeps the keyboard from opening, so the click
            // listener below fires on the first tap.
            edittextMoeyCustomize.setFocusable(false); // 普通用户，设置不可编辑
            edittextMoeyCustomize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("您还不是皇冠钓手，皇冠钓手可自定义价格");
                }
            });
        }

        // 监听键盘显示与隐藏
        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean keyboardVisible, int extendSpace) {
                // While the keyboard is up the publish button is hidden. After 200 ms a scroll
                // listener is installed that closes the keyboard on any scroll; the delay keeps
                // the scroll caused by the keyboard opening from closing it again.
                if (keyboardVisible) {
                    publish.setVisibility(View.GONE);
                    // 滑动时隐藏键盘
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                    if (QMUIKeyboardHelper.isKeyboardVisible(ActivityPublishFishNewActivity.this)) {
                                        QMUIKeyboardHelper.hideKeyboard(mid);
                                    }
                                }
                            });
                        }
                    }, 200);
                } else {
                    // When the keyboard hides, the button returns after 200 ms, and the scroll
                    // listener is swapped for a no-op so later scrolling does nothing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    publish.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }, 200);
                    // 键盘隐藏后，滑动不再处理
                    scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        }
                    });
                }
                // Returning false leaves the keyboard event to any other handling registered by
                // the helper.
                return false;
            }
        });
    }


    /**
     * Reached from locateFishing with "longitude,latitude" or "0,0". It stores the position,
     * checks the custom price and the required fields, rebuilds both image lists from the grids,
     * then sends publishFish. Each failed check shows a toast and returns before any request.
     */
    private void submitPublish(String location) {
        FishingImgAdapter adapter0 = (FishingImgAdapter) fishingImageList.getAdapter();
        EnvironmentImgAdapter adapter1 = (EnvironmentImgAdapter) environmentImageList.getAdapter();
        // 赋值定位地址
        publishData.getData().setMyloaction(location);
        // 价格校验
        String priceCustom = edittextMoeyCustomize.getText().toString();
        // The custom price must be a whole number, a multiple of 100, and between 500 and 5000.
        // For example, 1200 passes, 1250 fails the multiple check, 300 fails the range, and "12.5"
        // or "abc" fail parsing with "输入有误".
        if (StringUtil.isNonEmpty(priceCustom)) {
            try {
                int price = Integer.parseInt(priceCustom);
                if (price % 100 != 0) {
                    ToastUtils.show("自定义价格必须为100的倍数");
                    return;
                } else if (price < 500 || price > 5000) {
                    ToastUtils.show("自定义价格请在500至5000钓币之间");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils.show("输入有误");
                return;
            }
        }
        // 表单校验
        if (StringUtil.isEmptyString(publishData.getData().getFishingaddress())) {// 验证详细地址
            ToastUtils.show("请输入钓点详细地址（买家购买后可见）");
            return;
        }
        // The required-field checks run in this order: detailed address, fishing mode, waters,
        // spot type, then price. Only the first failure is reported.
        if (StringUtil.isEmptyString(publishData.getData().getFishingmode())) {// 验证垂钓方式
            ToastUtils.show("请选择垂钓方式");
            return;
        }
        if (StringUtil.isEmptyString(publishData.getData().getWaters())) {// 验证垂钓水域
            ToastUtils.show("请选择垂钓水域");
            return;
        }
        if (StringUtil.isEmptyString(publishData.getData().getCost()) // 1为免费，2为收费
                || StringUtil.isEmptyString(publishData.getData().getGrow()) // 1为野生，2为养殖
                || StringUtil.isEmptyString(publishData.getData().getCostAndGrow())) { // 由上面两个组成
            ToastUtils.show("请选择钓点类型");
            return;
        }
        // Only a charged spot (cost "2") needs a price. "2;1" (charged, wild) needs one, while
        // "1;2" (free, farmed) does not.
        if (StringUtil.isNonEmpty(publishData.getData().getCostAndGrow()) && VALUE_TWO.equals(publishData.getData().getCost()) && StringUtil.isEmptyString(publishData.getData().getCostprice())) {
            ToastUtils.show("请输入钓点收费价格");
            return;
        }
        // 校验通过，提交服务端
        // 编辑时列表与发布数据共用同一集合，先拆开，剔除时不改动列表
        if (publishData.getData().getPicture() == adapter0.getData()) {
            adapter0.setNewData(new ArrayList<>(adapter0.getData()));
        }
        { // 以列表数据为准
            // The grid is the source of truth. The publish list is cleared and refilled from the
            // adapter, which in edit mode is by then a separate copy, so clearing it leaves the
            // screen untouched.
            publishData.getData().getPicture().clear();
            publishData.getData().getPicture().addAll(adapter0.getData());
        }
        // 无效数据剔除
        Iterator<FishingImageModule> iterator0 = publishData.getData().getPicture().iterator();
        while (iterator0.hasNext()) {
            FishingImageModule module = iterator0.next();
            // Keeps only uploaded media. For example, [photo with imageid 5, template, add tile]
            // becomes [photo 5]. Items whose upload never returned an id are dropped as well.
            if (StringUtil.isEmptyString(module.imageid) || module.type != 1) {
                iterator0.remove();
            }
        }


        // Same rebuild for the environment list, filtered the same way below.
        if (publishData.getData().getHidepicture() == adapter1.getData()) {
            adapter1.setNewData(new ArrayList<>(adapter1.getData()));
        }
        { // 以列表数据为准
            publishData.getData().getHidepicture().clear();
            publishData.getData().getHidepicture().addAll(adapter1.getData());
        }
        // 无效数据剔除
        Iterator<FishingImageModule> iterator1 = publishData.getData().getHidepicture().iterator();
        while (iterator1.hasNext()) {
            FishingImageModule module = iterator1.next();
            if (StringUtil.isEmptyString(module.imageid) || module.type != 1) {
                iterator1.remove();
            }
        }

        // Disabling the button while the request is in flight stops a second tap from sending a
        // duplicate publish. Both callbacks enable it again.
        showLoading("上传中...");
        publish.setEnabled(false);
        RequestCenter.publishFish(publishData, new RequestCallback() {
            @Override
            public void onFailure(Object data) {
                dismissLoading();
                isSubmitting = false;
                ApiError apiError = (ApiError) data;
                ToastUtils.show(apiError.getErrorMessage().toString());
                publish.setEnabled(true);
            }

            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // Success sets isSubmitting and finishes the activity, and onDestroy then runs its
                // discard and delete requests.
                isSubmitting = true;
                ToastUtils.show("发布成功，管理员正在火速审核");
                publish.setEnabled(true);
                ActivityPublishFishNewActivity.this.finish();
            }
        });
    }

    /**
     * Renders one label group with single selection by string equality. Selecting one label means
     * setting selectedLabel and calling notifyDataSetChanged, so every cell redraws against the
     * new value.
     */
    public static class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Starts empty, so nothing is highlighted until a label is tapped or bindPublishData sets
         * one.
         */
        public String selectedLabel = "";

        public LabelAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        public void setSelectedLabel(String selectedLabel) {
            this.selectedLabel = selectedLabel;
        }

        public String getSelectedLabel() {
            return selectedLabel;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text, item);
            if (helper.getView(R.id.text).getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) helper.getView(R.id.text).getLayoutParams()).setFlexGrow(1.0F);
            }
            SuperTextView label = helper.getView(R.id.text);
            label.getPaint().setFakeBoldText(true);
            // 设置最小宽高
            label.setMinWidth(DensityUtil.dpToPx(App.instance.getContext(), 70));
            label.setMinHeight(DensityUtil.dpToPx(App.instance.getContext(), 34));

            // Exact match only. For example, "野生·免费" and "野生 免费" do not match, so a label text
            // differing by even a separator shows as unselected.
            if (selectedLabel.equals(item)) {
                label.setSolid(ContextCompat.getColor(App.instance.getContext(), R.color.normal_e9f1ff));
                label.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.normal_3399ff));
                label.setDrawable(R.drawable.lable_publish_yes);
            } else {
                label.setSolid(ContextCompat.getColor(App.instance.getContext(), R.color.normal_f8f8f8));
                label.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.color_666666));
                label.setDrawable(R.drawable.lable_publish_no);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(MatisseEvent event) {
        switch (event.getCode()) {
            case 1:
                ActivityPublishFishNewActivityPermissionsDispatcher.requestAllPermissions(this);
                break;
            case 2:
                openMatisse();
                break;
            default:
                break;
        }
    }

    /**
     * Called once from onCreate. It clears the deleted ids, leaves if no user is cached, sets up
     * both three-column grids and the three label rows, then branches on fishId. The grids must
     * have their adapters before either branch binds data into them.
     */
    public void setUpForm() {
        // 1.检查登录用户
        deletedImageIds.clear();
        userInfo = Cache.getInstance().getUserInfo();
        if (userInfo == null) {
            finish();
            return;
        }

        // 2.初始化相关数据
        // 垂钓图(一行三个)
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The adapter is created empty. Data comes later from bindInitData or bindPublishData,
        // which both fetch it back through getAdapter and cast it, so the adapter type here must
        // match those casts.
        FishingImgAdapter fishingImgAdapter = new FishingImgAdapter(R.layout.gridview_fishingpublish);// 数据暂后绑定
        fishingImgAdapter.setOnItemClickListener(this);
        fishingImgAdapter.setOnItemChildClickListener(this);
        fishingImageList.setLayoutManager(layoutManager);
        fishingImageList.setAdapter(fishingImgAdapter);
        fishingImageList.setNestedScrollingEnabled(false);

        ((SimpleItemAnimator) fishingImageList.getItemAnimator()).setSupportsChangeAnimations(false);// 避免条目刷新时的变换动画

        // 环境图
        GridLayoutManager layoutManager_ = new GridLayoutManager(this, 3);
        EnvironmentImgAdapter environmentImgAdapter = new EnvironmentImgAdapter(R.layout.gridview_fishingpublish);// 数据暂后绑定
        environmentImgAdapter.setOnItemChildClickListener(this);
        environmentImgAdapter.setOnItemClickListener(this);
        environmentImageList.setLayoutManager(layoutManager_);
        environmentImageList.setAdapter(environmentImgAdapter);
        environmentImageList.setNestedScrollingEnabled(false);

        ((SimpleItemAnimator) environmentImageList.getItemAnimator()).setSupportsChangeAnimations(false);

        // 垂钓方式
        FlexboxLayoutManager layoutManager0 = new FlexboxLayoutManager(this);
        // All three label rows share one layout: a single row, no wrapping, with space pushed
        // between the labels. Together with flexGrow in LabelAdapter this spreads the labels
        // across the width.
        layoutManager0.setFlexDirection(FlexDirection.ROW); // 方向
        layoutManager0.setFlexWrap(FlexWrap.NOWRAP);// 不换行
        layoutManager0.setJustifyContent(JustifyContent.SPACE_BETWEEN);// 两端对齐
        // 垂钓水域
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(this);
        layoutManager1.setFlexDirection(FlexDirection.ROW); // 方向
        layoutManager1.setFlexWrap(FlexWrap.NOWRAP);// 不换行
        layoutManager1.setJustifyContent(JustifyContent.SPACE_BETWEEN);// 两端对齐
        // 垂钓环境
        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(this);
        layoutManager2.setFlexDirection(FlexDirection.ROW); // 方向
        layoutManager2.setFlexWrap(FlexWrap.NOWRAP);// 不换行
        layoutManager2.setJustifyContent(JustifyContent.SPACE_BETWEEN);// 两端对齐
        // set LayoutManager
        wayOfFishing.setLayoutManager(layoutManager0);
        waterOfFishing.setLayoutManager(layoutManager1);
        evnOfFishing.setLayoutManager(layoutManager2);

        // A new post is flagged isedit "0" with fish_id "-1". Its add tiles are built in
        // applyInitData from the init module's image URLs.
        if (StringUtil.isEmptyString(fishId) || "-1".equals(fishId)) {// 新
            publishData.getData().setIsedit("0"); // 表示新增
            publishData.getData().setFish_id("-1");
            applyInitData(initModule);
        } else { // 编辑
            // For editing, the add tiles are built before the record loads, because
            // bindPublishData appends them. They use drawable resources instead of the init
            // module's image URLs.
            fishingAddItem = new FishingImageModule();// add button
            fishingAddItem.location = "";
            fishingAddItem.imagePath = "";
            fishingAddItem.datetime = "";
            fishingAddItem.addPhotoRes = R.drawable.add_fishing_photo;
            fishingAddItem.type = 0;

            envAddItem = new FishingImageModule();// add button
            envAddItem.location = "";
            envAddItem.imagePath = "";
            envAddItem.datetime = "";
            envAddItem.addPhotoRes = R.drawable.add_env_photo;
            envAddItem.type = 0;

            loadFishData(); // 加载编辑的钓获数据
        }
    }

    /**
     * On failure the form and publish button are hidden and the empty view offers a retry that
     * calls this method again. On success the record replaces publishData and is bound.
     */
    private void loadFishData() {
        RequestCenter.getPublishFishData(fishId, new RequestCallback() {
            @Override
            public void onFailure(Object data) {
                scrollview.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                publish.setVisibility(View.GONE); // 数据加载失败，不能显示发布按钮

                emptyView.show(false, "加载失败", null, "点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadFishData();
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                // The server model replaces the default one entirely. isedit "1" and the passed
                // fishId are then set so publishFish sends an update for this record.
                publishData = (PublishFishDataModule) data;
                publishData.getData().setIsedit("1"); // 表示编辑
                publishData.getData().setFish_id(fishId);
                bindPublishData();

                if (emptyView.getVisibility() != View.GONE) {
                    emptyView.setVisibility(View.GONE);
                }
                if (scrollview.getVisibility() != View.VISIBLE) {
                    scrollview.setVisibility(View.VISIBLE);
                }
                publish.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The add tiles must exist before bindInitData, which appends them to both grids. The form and
     * publish button are then made visible in case an earlier state hid them.
     */
    private void applyInitData(PublishFishInitModule data) {
        // 1数据基础化
        fishingAddItem = new FishingImageModule();// add button
        fishingAddItem.location = "";
        fishingAddItem.imagePath = data.photo_add;
        fishingAddItem.datetime = "";
        fishingAddItem.type = 0;

        envAddItem = new FishingImageModule();// add button
        envAddItem.location = "";
        envAddItem.imagePath = data.photo_add_env;
        envAddItem.datetime = "";
        envAddItem.type = 0;
        // 2UI绑定数据
        bindInitData(data);
        if (emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
        if (scrollview.getVisibility() != View.VISIBLE) {
            scrollview.setVisibility(View.VISIBLE);
        }
        publish.setVisibility(View.VISIBLE);
    }

    private void bindInitData(PublishFishInitModule initModule) {
        if (StringUtil.isNonEmpty(initModule.tishi2)) {
            hintLl.setVisibility(View.VISIBLE);
            ShowImageUtils.showUrl(this.initModule.tishi2, hintLl);
        } else {
            hintLl.setVisibility(View.GONE);
        }

        // 垂钓图
        title1.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title1, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title1));
        FishingImgAdapter adapter0 = (FishingImgAdapter) fishingImageList.getAdapter();
        List<FishingImageModule> items = new ArrayList<>();
        for (String item : initModule.photo) {
            // Each template URL becomes a type 2 tile. It acts like the add tile when tapped and
            // is removed when real media is prepended.
            FishingImageModule module = new FishingImageModule();
            module.location = "";
            module.imagePath = item;
            module.datetime = "";
            module.type = 2;
            items.add(module);
        }
        // The add tile goes last, so new posts start with templates followed by one add tile.
        items.add(fishingAddItem);
        adapter0.setNewData(items); // 数据源绑定
        // 环境图
        title2.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title2, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title2));
        EnvironmentImgAdapter adapter1 = (EnvironmentImgAdapter) environmentImageList.getAdapter();
        List<FishingImageModule> items_ = new ArrayList<>();
        for (String item : initModule.photoEnv) {
            FishingImageModule module = new FishingImageModule();
            module.location = "";
            module.imagePath = item;
            module.datetime = "";
            module.type = 2;
            items_.add(module);
        }

        items_.add(envAddItem);
        adapter1.setNewData(items_); // 数据源绑定

        // 定位图片
        title3.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title3, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title3));
        // The map shows a default drawable until a location image is chosen and setMapLocation
        // loads a real static map.
        ShowImageUtils.showResourceWithTransform(R.drawable.default_map, map);
        // 钓点详细地址
        title4.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title4, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title4));
        edittextAddressDetail.setHint(initModule.inputips1);
        // 钓点描述
        title5.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(initModule.title5, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(initModule.title5));
        edittextDescrib.setHint(initModule.inputips2);
        // 垂钓方式
        LabelAdapter modelTypeAdapter = new LabelAdapter(R.layout.item_publish_label, initModule.mode);
        // 垂钓水域
        LabelAdapter waterAdapter = new LabelAdapter(R.layout.item_publish_label, initModule.waters);
        //垂钓环境
        LabelAdapter evnAdapter = new LabelAdapter(R.layout.item_publish_label, initModule.grow);
        // 绑定数据源
        wayOfFishing.setAdapter(modelTypeAdapter);
        waterOfFishing.setAdapter(waterAdapter);
        evnOfFishing.setAdapter(evnAdapter);

        // 绑定列表点击事件
        modelTypeAdapter.setOnItemClickListener(this);
        waterAdapter.setOnItemClickListener(this);
        evnAdapter.setOnItemClickListener(this);


        // 绑定编辑输入事件
        bindInputListeners();

        if (scrollview.getVisibility() != View.VISIBLE) {
            scrollview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityPublishFishNewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (QMUIKeyboardHelper.isKeyboardVisible(this)) {
            QMUIKeyboardHelper.hideKeyboard(mid);
        }
        if (adapter instanceof LabelAdapter) {// 标签的处理
            LabelAdapter adapter0 = (LabelAdapter) adapter;
            adapter0.setSelectedLabel(adapter0.getItem(position));
            adapter0.notifyDataSetChanged();

            // 直接保存数据
            // 垂钓方式
            LabelAdapter wayAdapter = (LabelAdapter) wayOfFishing.getAdapter();
            publishData.getData().setFishingmode(wayAdapter.getSelectedLabel());
            // 垂钓水域
            LabelAdapter waterAdapter = (LabelAdapter) waterOfFishing.getAdapter();
            publishData.getData().setWaters(waterAdapter.getSelectedLabel());
            //垂钓环境
            LabelAdapter evnAdapter = (LabelAdapter) evnOfFishing.getAdapter();
            // Decodes the environment label into codes. For example, "野生·收费" sets cost "2" and
            // grow "1", shows the charge fields and builds costAndGrow "2;1". A label with neither
            // keyword leaves the previous codes in place.
            if (evnAdapter.getSelectedLabel().contains("免费")) {
                publishData.getData().setCost(VALUE_ONE); // 1为免费，2为收费
                envChargeLayout.setVisibility(View.GONE); // 免费就不显示
            } else if (evnAdapter.getSelectedLabel().contains("收费")) {
                publishData.getData().setCost(VALUE_TWO); // 1为免费，2为收费
                envChargeLayout.setVisibility(View.VISIBLE);
            }

            if (evnAdapter.getSelectedLabel().contains("野生")) {
                publishData.getData().setGrow(VALUE_ONE); // 1为野生，2为养殖
            } else if (evnAdapter.getSelectedLabel().contains("养殖")) {
                publishData.getData().setGrow(VALUE_TWO); // 1为野生，2为养殖
            }
            publishData.getData().setCostAndGrow(String.format("%s;%s", publishData.getData().getCost(), publishData.getData().getGrow()));
        } else if (adapter instanceof FishingImgAdapter) { // 分两种处理
            if (ButtonUtil.isFastClick()) return;

            FishingImgAdapter adapter0 = (FishingImgAdapter) adapter;
            FishingImageModule module = adapter0.getItem(position);
            // Template and add tiles both open the picker through the permission dispatcher. They
            // are ignored while this grid is uploading, so a second batch cannot start over the
            // first.
            if (module.type == 0 || module.type == 2) { // 点击的为add或模板，拍摄或选择
                if (isFishingUploading) { // 上传中，不允许再选择
                    return;
                }
                photoType = PHOTO_TYPE_FISHING;
                ActivityPublishFishNewActivityPermissionsDispatcher.requestAllPermissions(this);
            } else if (module.type == 1) {
                // A video is recognised by a stored video path or by "video" in the image path. A
                // new post plays the local file; an edit plays the record's video URL, and only
                // when that URL is non-empty.
                if (StringUtil.isNonEmpty(module.videoPath) || module.imagePath.contains("video")) { // 是否为视频
                    if (StringUtil.isEmptyString(fishId) || "-1".equals(fishId)) { // 新增时播放本地视频
                        SimplePlayer.start(this, module.videoPath);
                    } else {
                        if (StringUtil.isNonEmpty(publishData.getData().getVideourl())) {
                            SimplePlayer.start(this, publishData.getData().getVideourl());
                        }
                    }
                } else {
                    // The preview gets every real, non-video image in the grid, opening at the
                    // tapped one. For example, with photos A, B and C, tapping B opens at index 1.
                    ArrayList<String> items = new ArrayList<>(); // 存储图片地址
                    for (int index = 0; index < adapter0.getItemCount(); index++) {
                        FishingImageModule item = adapter0.getItem(index);
                        if (item != null && item.type == 1 && StringUtil.isEmptyString(item.videoPath)) {
                            items.add(item.imagePath);
                        }
                    }
                    if (items.size() > 0) {
                        try {
                            ImgPreviewActivity.start(this, items, items.indexOf(module.imagePath), false);
                        } catch (Exception e) { // 出现异常时默认选中第一个
                            ImgPreviewActivity.start(this, items, 0, false);
                        }
                    }
                }
            }
        } else if (adapter instanceof EnvironmentImgAdapter) {
            if (ButtonUtil.isFastClick()) return;

            EnvironmentImgAdapter adapter0 = (EnvironmentImgAdapter) adapter;
            FishingImageModule module = adapter0.getItem(position);
            if (module.type == 0 || module.type == 2) { // 点击的为add或模板，拍摄或选择
                // Same flow for the environment grid, checked against its own upload flag and
                // using the record's hidden video URL for playback.
                if (isEnvUploading) { // 上传中，不允许再选择
                    return;
                }
                photoType = PHOTO_TYPE_ENVIRONMENT;
                ActivityPublishFishNewActivityPermissionsDispatcher.requestAllPermissions(this);
            } else if (module.type == 1) {
                if (StringUtil.isNonEmpty(module.videoPath) || module.imagePath.contains("video")) { // 是否为视频
                    if (StringUtil.isEmptyString(fishId) || "-1".equals(fishId)) { // 新增时播放本地视频
                        SimplePlayer.start(this, module.videoPath);
                    } else {
                        if (StringUtil.isNonEmpty(publishData.getData().getHideVideoUrl())) {
                            SimplePlayer.start(this, publishData.getData().getHideVideoUrl());
                        }
                    }
                } else {
                    ArrayList<String> items = new ArrayList<>(); // 存储图片地址
                    for (int index = 0; index < adapter0.getItemCount(); index++) {
                        FishingImageModule item = adapter0.getItem(index);
                        if (item != null && item.type == 1 && StringUtil.isEmptyString(item.videoPath)) {
                            items.add(item.imagePath);
                        }
                    }
                    if (items.size() > 0) {
                        try {
                            ImgPreviewActivity.start(this, items, items.indexOf(module.imagePath), false);
                        } catch (Exception e) { // 出现异常时默认选中第一个
                            ImgPreviewActivity.start(this, items, 0, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (QMUIKeyboardHelper.isKeyboardVisible(this)) {
            QMUIKeyboardHelper.hideKeyboard(mid);
        }
        if (adapter instanceof FishingImgAdapter) { // 分两种处理
            FishingImgAdapter adapter0 = (FishingImgAdapter) adapter;
            List<FishingImageModule> items = adapter0.getData();
            switch (view.getId()) {
                case R.id.location: // 设为定位图片
                    // Choosing a location image in the catch grid waits for both uploads to
                    // finish; the environment grid waits only for its own. A position beyond the
                    // list is ignored.
                    if (isFishingUploading || isEnvUploading) { // 上传中不允许操作
                        return;
                    }
                    if (items.size() <= position) {
                        return;
                    }
                    // Only an item that has a server imageid and is not already selected (status
                    // "0") can be chosen. The button stays disabled, with a loading dialog, until
                    // locateImage's callback runs.
                    if (StringUtil.isNonEmpty(items.get(position).imageid) && "0".equals(items.get(position).status)) { // 服务端返回了imageid
                        view.setEnabled(false);
                        showLoading("定位中...");
                        locateImage(position, items, adapter0, view);
                    }
                    break;
                case R.id.del:
                    if (items.size() <= position) {
                        return;
                    }
                    // Only non-video items record their imageid for deletion on exit. Video items
                    // are removed from the list without being recorded.
                    if (!MediaFile.isVideoFile(items.get(position).imagePath)) {
                        // 记录服务端生成的图片id
                        String image_id = items.get(position).imageid;
                        if (StringUtil.isNonEmpty(image_id)) {
                            deletedImageIds.add(image_id);
                        }
                    }
                    // 定位图片也需要删除了
                    if (VALUE_ONE.equals(items.get(position).status)) {
                        // Deleting the current location image hides the map. The stored location
                        // string is left as it was.
                        map.setVisibility(View.GONE);
                    }
                    // 删除操作
                    items.remove(position);
                    // 恢复add item
                    if (items.size() < 6 && items.size() > 0) {
                        // Restores the add tile when between 1 and 5 entries remain and the last
                        // one is not already an add tile. For example, deleting one of six photos
                        // leaves five photos followed by the add tile.
                        if (items.get(items.size() - 1).type != 0) {
                            items.add(fishingAddItem);
                        }
                    }
                    // 图片清空后，重新显示模板数据
                    if (items.size() == 1 && items.get(0).type == 0) {
                        // 加载模板图片
                        items.clear();
                        // When only the add tile is left, the grid goes back to the template tiles
                        // from initModule, followed by the add tile, as on a new post.
                        for (String item : initModule.photo) {
                            FishingImageModule module = new FishingImageModule();
                            module.location = "";
                            module.imagePath = item;
                            module.datetime = "";
                            module.type = 2;
                            items.add(module);
                        }
                        items.add(fishingAddItem);
                    }
                    // 更新UI
                    adapter0.notifyDataSetChanged();
                    break;
            }
        } else if (adapter instanceof EnvironmentImgAdapter) {
            EnvironmentImgAdapter adapter0 = (EnvironmentImgAdapter) adapter;
            List<FishingImageModule> items = adapter0.getData();
            switch (view.getId()) {
                case R.id.location: // 设为定位图片
                    // The environment grid blocks location changes only during its own upload.
                    // Deletions, add-tile restore and template refill mirror the catch grid, using
                    // envAddItem and initModule.photoEnv.
                    if (isEnvUploading) { // 上传中不允许操作
                        return;
                    }
                    if (items.size() <= position) {
                        return;
                    }
                    if (StringUtil.isNonEmpty(items.get(position).imageid) && "0".equals(items.get(position).status)) { // 服务端返回了imageid
                        view.setEnabled(false);
                        showLoading("定位中...");
                        locateImage(position, items, adapter0, view);
                    }
                    break;
                case R.id.del:
                    if (items.size() <= position) {
                        return;
                    }
                    if (!MediaFile.isVideoFile(items.get(position).imagePath)) {
                        // 记录服务端生成的图片id
                        String image_id = items.get(position).imageid;
                        if (StringUtil.isNonEmpty(image_id)) {
                            deletedImageIds.add(image_id);
                        }
                    }
                    // 定位图片也需要删除了
                    if (VALUE_ONE.equals(items.get(position).status)) {
                        map.setVisibility(View.GONE);
                    }
                    // 删除操作
                    items.remove(position);
                    // 恢复add item
                    if (items.size() < 6 && items.size() > 0) {
                        if (items.get(items.size() - 1).type != 0) {
                            items.add(envAddItem);
                        }
                    }
                    // 图片清空后，重新显示模板数据
                    if (items.size() == 1 && items.get(0).type == 0) {
                        // 加载模板图片
                        items.clear();
                        for (String item : initModule.photoEnv) {
                            FishingImageModule module = new FishingImageModule();
                            module.location = "";
                            module.imagePath = item;
                            module.datetime = "";
                            module.type = 2;
                            items.add(module);
                        }
                        items.add(envAddItem);
                    }
                    // 更新UI
                    adapter0.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Asks the server for the position of the image's imageid. On success exactly one real item,
     * the tapped one, ends up with status "1" across both grids, and the map is redrawn from that
     * item's location.
     */
    private void locateImage(int position, List<FishingImageModule> items, BaseQuickAdapter adapter, View view) {
        RequestCenter.getFishLocation(items.get(position).imageid, new RequestCallback() {
            @Override
            public void onFailure(Object data) {
                // On failure the button comes back and the server's message is shown in a dialog.
                // No statuses change.
                view.setEnabled(true);
                dismissLoading();
                ApiError apiError = (ApiError) data;
                new QMUIDialog.MessageDialogBuilder(ActivityPublishFishNewActivity.this)
                        .setTitle("提示")
                        .setMessage(apiError.getErrorMessage().toString())
                        .addAction("确认", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            }

            @Override
            public void onSuccess(Object data) {
                view.setEnabled(true);
                dismissLoading();

                if (adapter instanceof FishingImgAdapter) {
                    FishingImgAdapter adapter0 = (FishingImgAdapter) adapter;
                    // The tapped item becomes "1" and every other item in its list becomes "0",
                    // including add and template tiles, so the selection moves rather than piling
                    // up.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).type == 1 && i == position) {
                            items.get(i).status = "1";
                        } else {
                            items.get(i).status = "0";
                        }
                    }
                    adapter0.notifyDataSetChanged();

                    // 更新定位地址
                    setMapLocation(items.get(position).location);
                    // 复位另一个列表的选中状态
                    if (environmentImageList != null && environmentImageList.getAdapter() != null && environmentImageList.getAdapter() instanceof EnvironmentImgAdapter) {
                        EnvironmentImgAdapter adapter1 = (EnvironmentImgAdapter) environmentImageList.getAdapter();
                        boolean needRefresh = false;
                        for (FishingImageModule module : adapter1.getData()) {
                            if (VALUE_ONE.equals(module.status)) {
                                module.status = "0";
                                needRefresh = true;
                            }
                        }
                        if (needRefresh) {
                            adapter1.notifyDataSetChanged();
                        }
                    }
                } else if (adapter instanceof EnvironmentImgAdapter) {
                    EnvironmentImgAdapter adapter1 = (EnvironmentImgAdapter) adapter;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).type == 1 && i == position) {
                            items.get(i).status = "1";
                        } else {
                            items.get(i).status = "0";
                        }
                    }
                    adapter1.notifyDataSetChanged();

                    // 更新定位地址
                    setMapLocation(items.get(position).location);
                    // 复位另一个列表的选中状态
                    if (fishingImageList != null && fishingImageList.getAdapter() != null && fishingImageList.getAdapter() instanceof FishingImgAdapter) {
                        FishingImgAdapter adapter0 = (FishingImgAdapter) fishingImageList.getAdapter();
                        boolean needRefresh = false;
                        for (FishingImageModule module : adapter0.getData()) {
                            if (VALUE_ONE.equals(module.status)) {
                                module.status = "0";
                                needRefresh = true;
                            }
                        }
                        if (needRefresh) {
                            adapter0.notifyDataSetChanged();
                        }
                    }

                }
            }
        });
    }

    /**
     * Stores the location for the map click and loads a static map image centred and marked at the
     * given "longitude,latitude" in WGS-84. The map view is made visible if a deletion had hidden
     * it.
     */
    private void setMapLocation(String location) {
        this.location = location;

        QMUIDisplayHelper.getScreenWidth(App.instance.getContext());
        // The request asks for a 512 by 256 image at scale 2 and zoom 16, with a custom marker
        // image, and marks the coordinates as WGS-84 longitude and latitude.
        String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&width=512&height=256&scale=2&center=" + location + "&markers=" + location + "&zoom=16&markerStyles=-1,http://static.example/images/fishingspotdot.png,-1,23,29&coordtype=wgs84ll&dpiType=ph";

        ShowImageUtils.showUrl(url, map);
        if (map.getVisibility() != View.VISIBLE) {
            map.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the pool thread started in onActivityResult. Each item whose file exists is
     * compressed and added as a multipart part with its flags, then the whole batch goes to
     * uploadFishingBatch.
     */
    private void uploadFishingImages(List<FishingImageModule> items) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        int videoIndex = -1;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (StringUtil.isNonEmpty(items.get(i).imagePath)) {
                    File file = new File(items.get(i).imagePath);
                    // Missing files are skipped, but the index keeps counting. Part names follow
                    // list positions, so a skipped second item gives parts file0 and file2.
                    if (!file.exists() || !StringUtil.isNonEmpty(items.get(i).imagePath)) { // 跳过不存在的文件
                        continue;
                    }

                    File file1;

                    try {
                        // For a video item, imagePath is the generated thumbnail, so the thumbnail
                        // is what gets compressed and sent here. The video itself goes up later
                        // through uploadFishingVideo.
                        file1 = CompressHelper.getDefault(App.instance.getContext()).compressToFile(file, 1200.0F, 1600.0F, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }

                    // Each part carries _isvideo, _location, _time, an empty _focallength and
                    // _localCode. The server echoes _localCode back so returned imageids can be
                    // matched to items.
                    params.addFile("file" + i, file1);
                    if (StringUtil.isNonEmpty(items.get(i).videoPath)) {
                        params.addParam("file" + i + "_isvideo", "1");
                        // If several videos are picked, the last one's index wins. Only that video
                        // is uploaded after the batch.
                        videoIndex = i; // 记录最后一个视频的index
                    } else {
                        params.addParam("file" + i + "_isvideo", "0");
                    }

                    params.addParam("file" + i + "_location", items.get(i).location);
                    params.addParam("file" + i + "_time", items.get(i).datetime);
                    params.addParam("file" + i + "_focallength", "");
                    params.addParam("file" + i + "_localCode", items.get(i).localUniqueCode);
                }
            }
            uploadFishingBatch(params, items, videoIndex);
        } else {
            // With no items the progress UI is reset and the flag cleared, so the grid accepts new
            // picks.
            fishingProgressLayout.setVisibility(View.GONE);
            fishingProgress.setProgress(0);
            isFishingUploading = false;
        }

        // Stops the fake timer once the bar reaches 50, so simulated progress covers at most half
        // the bar and the video upload fills the rest.
        fishingProgress.setOnProgressBarListener(new OnProgressBarListener() {
            @Override
            public void onProgressChange(int current, int max) {
                if (current >= 50) { // 模拟进度到50后停止计时器
                    if (fishingTimer != null) {
                        fishingTimer.cancel();
                    }
                }
            }
        });
    }

    /**
     * Same as uploadFishingImages for the environment grid, sending to uploadEnvBatch and using
     * the environment progress bar and timer.
     */
    private void uploadEnvImages(List<FishingImageModule> items) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        int videoIndex = -1;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (StringUtil.isNonEmpty(items.get(i).imagePath)) {
                    File file = new File(items.get(i).imagePath);
                    if (!file.exists() || !StringUtil.isNonEmpty(items.get(i).imagePath)) { // 跳过不存在的文件
                        continue;
                    }

                    File file1;

                    try {
                        file1 = CompressHelper.getDefault(App.instance.getContext()).compressToFile(file, 1200.0F, 1600.0F, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }

                    params.addFile("file" + i, file1);
                    if (StringUtil.isNonEmpty(items.get(i).videoPath)) {
                        params.addParam("file" + i + "_isvideo", "1");
                        videoIndex = i; // 记录最后一个视频的index
                    } else {
                        params.addParam("file" + i + "_isvideo", "0");
                    }

                    params.addParam("file" + i + "_location", items.get(i).location);
                    params.addParam("file" + i + "_time", items.get(i).datetime);
                    params.addParam("file" + i + "_focallength", "");
                    params.addParam("file" + i + "_localCode", items.get(i).localUniqueCode);
                }
            }
            uploadEnvBatch(params, items, videoIndex);
        } else {
            envProgressLayout.setVisibility(View.GONE);
            envProgress.setProgress(0);
            isEnvUploading = false;
        }

        envProgress.setOnProgressBarListener(new OnProgressBarListener() {
            @Override
            public void onProgressChange(int current, int max) {
                if (current >= 50) { // 模拟进度到50后停止计时器
                    if (envTimer != null) {
                        envTimer.cancel();
                    }
                }
            }
        });
    }

    /**
     * Turns picker paths into type 1 items. Videos keep their path and show a generated thumbnail;
     * photos take their time and "longitude,latitude" from EXIF.
     */
    private List<FishingImageModule> buildImageModules(List<String> list) {
        List<FishingImageModule> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String filePath = list.get(i);
            FishingImageModule module = new FishingImageModule();
            module.type = 1;
            if (MediaFile.isVideoFile(filePath)) { // 是否为视频
                module.videoPath = filePath;
                module.imagePath = FileUtil.getVideoThumbnail(filePath);
            } else {
                module.datetime = ExifUtil.readExifModule(filePath).getTime();
                module.imagePath = filePath;
                module.location = String.format("%s,%s", ExifUtil.readExifModule(filePath).getLongitude(), ExifUtil.readExifModule(filePath).getLatitude());
            }

            // A UUID without hyphens is 32 hex characters. It is sent as _localCode and matched
            // against localCode in the upload reply to attach the server imageid.
            module.localUniqueCode = UUID.randomUUID().toString().replaceAll("-", ""); // 用于与服务端返回的图片id对应
            items.add(module);
        }
        return items;
    }

    /**
     * Returns a copy so openMatisse can count items without touching the adapter's list.
     */
    private List<FishingImageModule> getEnvironmentImages() {
        // 直接用数据源
        EnvironmentImgAdapter adapter = (EnvironmentImgAdapter) environmentImageList.getAdapter();
        return new ArrayList<>(adapter.getData());
    }

    private List<FishingImageModule> getFishingImages() {
        // 直接用数据源
        FishingImgAdapter adapter = (FishingImgAdapter) fishingImageList.getAdapter();
        return new ArrayList<>(adapter.getData());
    }

    /**
     * Uploads the batch's chosen video after its thumbnail batch succeeds. A missing path or file
     * clears the flag and stops. Success resets the progress UI and prepends the batch items to
     * the grid.
     */
    public void uploadFishingVideo(String uri, List<FishingImageModule> items) {
        if (StringUtil.isEmptyString(uri)) {
            isFishingUploading = false;
            ToastUtils.show("文件不存在");
            return;
        }
        if (!new File(uri).exists()) {
            isFishingUploading = false;
            ToastUtils.show("文件不存在");
            return;
        }
        // The uploader is set up with the record's or the init module's uniqueid and the user id.
        // It is released on both success and failure.
        VideoUploadFishing.getInstance().init(!StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid, Cache.getInstance().getUserInfo().userid).setFilePath(uri).setCallback(new VideoUploadFishing.UploadCallback() {
            @Override
            public void onSuccess(String videoid) {
                if (fishingTimer != null) {
                    fishingTimer.cancel();
                }

                VideoUploadFishing.getInstance().release();
                isFishingUploading = false;
                fishingProgressLayout.setVisibility(View.GONE);
                fishingProgress.setProgress(0);
                ToastUtils.show("上传成功");
                // 补充图片数据
                prependFishingImages(items);
            }

            @Override
            public void onProgress(String position) { // 上传进度回调
                // Drops the first seven characters and the last one of the progress text; what
                // remains must parse as a whole number.
                progressBuilder = new StringBuilder(position);
                progressBuilder.replace(0, 7, "");
                progressBuilder.deleteCharAt(progressBuilder.length() - 1);
                int progressPos = Integer.parseInt(progressBuilder.toString());
                // 视频进度按剩余部分折算
                int progress = fishingProgress.getProgress();
                // Scales video progress into the part of the bar the fake timer left. For example,
                // with the bar at 50 and the video at 40, 40 × 0.5 = 20, so the bar goes to 70.
                double v = (progressPos * ((100 - progress) / 100D));

                if (fishingProgressLayout.getVisibility() != View.VISIBLE) {
                    fishingProgressLayout.setVisibility(View.VISIBLE);
                }
                fishingProgress.setProgress((int) Math.ceil(v) + progress);
            }

            @Override
            public void onFail() {
                // A failed video upload clears the flag and releases the uploader. The batch items
                // are not added to the grid.
                isFishingUploading = false;
                VideoUploadFishing.getInstance().release();
            }
        }).upload(false);
    }

    /**
     * Fakes progress while the batch is sent, since the request reports none, then attaches server
     * imageids to items and either uploads the video or adds the items to the grid.
     */
    public void uploadFishingBatch(final RequestParams params, final List<FishingImageModule> items, final int finalV) {
        // 无法获取真实上传进度，用计时器模拟进度
        fishingTimer = new Timer();
        // Fires immediately, then every 100 ms, adding 1 each time on the UI thread. Reaching 50
        // takes about five seconds, at which point the progress listener cancels the timer.
        fishingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fishingProgressLayout.setVisibility(View.VISIBLE);
                        fishingProgress.incrementProgressBy(1); // add one
                    }
                });

            }
        }, 0, 100);

        // 通用请求参数
        params.addParam("userid", Cache.getInstance().getUserInfo().userid);
        // The uniqueid ties the uploaded files to this post, using the record's id when editing
        // and the init module's id for a new post.
        params.addParam("device", App.instance.getDevice());
        params.addParam("uniqueid", !StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid);
        // safecode：userid、uniqueid、device与盐值拼接后取MD5的第7至23位
        String md5Code = MD5.digestString(Cache.getInstance().getUserInfo().userid + "YOUR_SALT_1" + (!StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid) + "YOUR_SALT_2" + App.instance.getDevice() + "YOUR_SALT_3");
        // safecode is the 16 characters at positions 7 to 22 of the MD5 digest of user id,
        // uniqueid and device joined with fixed strings. The server must compute the same value.
        params.addParam("safecode", md5Code.substring(7, 23));

        RequestCenter.sendPlainRequest(HttpConstants.UPLOAD_FISHING_IMG_URL, params, new RequestCallback() {
            @Override
            public void onFailure(Object data) {
                ApiError apiError = (ApiError) data;
                if (fishingTimer != null) {
                    fishingTimer.cancel();
                }
                fishingProgressLayout.setVisibility(View.GONE);
                fishingProgress.setProgress(0);
                isFishingUploading = false;
            }

            @Override
            public void onSuccess(Object data) {
                PublishFishImgModule module = (PublishFishImgModule) data;
                // 处理唯一码与imageid的逻辑
                List<PublishFishingImg> data2 = module.data;
                // Ids are attached only when the reply has as many entries as the batch has items.
                // Each item takes the imageid whose localCode equals its localUniqueCode. Items
                // without an id are later dropped by submitPublish.
                if (data2 != null && data2.size() > 0) {
                    if (items.size() == module.data.size()) {
                        for (int index = 0; index < items.size(); index++) {
                            for (int i = 0; i < module.data.size(); i++) {
                                if (items.get(index).localUniqueCode.equals(module.data.get(i).localCode)) {
                                    items.get(index).imageid = String.valueOf(module.data.get(i).imageid);
                                    items.get(index).uniqueid = !StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid;
                                }
                            }
                        }
                    }
                }
                if (fishingTimer != null) {
                    fishingTimer.cancel();
                }
                // 先检查视频
                if (finalV >= 0) { // 有视频
                    // When a video was in the batch, the flag stays raised and the items wait for
                    // uploadFishingVideo to finish before they reach the grid.
                    uploadFishingVideo(items.get(finalV).videoPath, items);
                } else {
                    // 补充图片数据
                    prependFishingImages(items);
                    ToastUtils.show("上传成功");
                    isFishingUploading = false;
                    fishingProgressLayout.setVisibility(View.GONE);
                    fishingProgress.setProgress(0);
                }
            }
        }, PublishFishImgModule.class);
    }

    /**
     * Puts newly uploaded items at the front of the catch grid. Video thumbnails are deleted from
     * disk first, and the list is trimmed back to six entries when the add tile is pushed past
     * position 6.
     */
    private void prependFishingImages(List<FishingImageModule> items) {
        for (FishingImageModule module : items) {
            if (StringUtil.isNonEmpty(module.videoPath)) {
                FileUtil.deleteFile(module.imagePath);
                VcloudFileUtils.deleteFile(module.imagePath);
            }
        }
        if (fishingImageList != null && fishingImageList.getAdapter() != null && fishingImageList.getAdapter() instanceof FishingImgAdapter) {
            FishingImgAdapter adapter = (FishingImgAdapter) fishingImageList.getAdapter();
            List<FishingImageModule> items0 = adapter.getData();
            if (items0 != null && items0.size() > 0) {
                // 移除模板图片
                Iterator<FishingImageModule> iterator = items0.iterator();
                // Template tiles go away as soon as real media arrives. For example, [template,
                // template, add] becomes [add] before the new items are inserted.
                while (iterator.hasNext()) {
                    if (iterator.next().type == 2) {
                        iterator.remove();
                    }
                }
                items0.addAll(0, items);// 新图片放在最前面
                // With four photos and the add tile, adding two gives seven entries with the add
                // tile at index 6, which is removed to leave six photos.
                if (items0.size() > 6 && items0.get(6).type == 0) {
                    items0.remove(6);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Mirrors uploadFishingBatch for environment images: the same fake timer, signing and imageid
     * matching, then uploadEnvVideo or prependEnvImages.
     */
    public void uploadEnvBatch(final RequestParams params, final List<FishingImageModule> items, final int finalV) {
        // 无法获取真实上传进度，用计时器模拟进度
        envTimer = new Timer();
        envTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        envProgressLayout.setVisibility(View.VISIBLE);
                        envProgress.incrementProgressBy(1); // add one
                    }
                });

            }
        }, 0, 100);

        // 通用请求参数
        params.addParam("userid", Cache.getInstance().getUserInfo().userid);
        params.addParam("device", App.instance.getDevice());
        params.addParam("uniqueid", !StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid);
        // safecode：userid、uniqueid、device与盐值拼接后取MD5的第7至23位
        String md5Code = MD5.digestString(Cache.getInstance().getUserInfo().userid + "YOUR_SALT_1" + (!StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid) + "YOUR_SALT_2" + App.instance.getDevice() + "YOUR_SALT_3");
        params.addParam("safecode", md5Code.substring(7, 23));

        RequestCenter.sendPlainRequest(HttpConstants.UPLOAD_ENV_IMG_URL, params, new RequestCallback() {
            @Override
            public void onFailure(Object data) {
                ApiError apiError = (ApiError) data;
                if (envTimer != null) {
                    envTimer.cancel();
                }
                envProgressLayout.setVisibility(View.GONE);
                envProgress.setProgress(0);
                isEnvUploading = false;
            }

            @Override
            public void onSuccess(Object data) {
                PublishFishImgModule module = (PublishFishImgModule) data;
                // 处理唯一码与imageid的逻辑
                List<PublishFishingImg> data2 = module.data;
                if (data2 != null && data2.size() > 0) {
                    if (items.size() == module.data.size()) {
                        for (int index = 0; index < items.size(); index++) {
                            for (int i = 0; i < module.data.size(); i++) {
                                if (items.get(index).localUniqueCode.equals(module.data.get(i).localCode)) {
                                    items.get(index).imageid = String.valueOf(module.data.get(i).imageid);
                                    items.get(index).uniqueid = !StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid;
                                }
                            }
                        }
                    }
                }
                if (envTimer != null) {
                    envTimer.cancel();
                }
                // 先检查视频
                if (finalV >= 0) { // 有视频
                    uploadEnvVideo(items.get(finalV).videoPath, items);
                } else {
                    // 补充图片数据
                    prependEnvImages(items);
                    ToastUtils.show("上传成功");
                    isEnvUploading = false;
                    envProgressLayout.setVisibility(View.GONE);
                    envProgress.setProgress(0);
                }
            }
        }, PublishFishImgModule.class);
    }

    /**
     * Mirrors prependFishingImages for the environment grid, removing its templates and trimming
     * the add tile at index 6.
     */
    private void prependEnvImages(List<FishingImageModule> items) {
        for (FishingImageModule module : items) {
            if (StringUtil.isNonEmpty(module.videoPath)) {
                FileUtil.deleteFile(module.imagePath);
                VcloudFileUtils.deleteFile(module.imagePath);
            }
        }
        if (environmentImageList != null && environmentImageList.getAdapter() != null && environmentImageList.getAdapter() instanceof EnvironmentImgAdapter) {
            EnvironmentImgAdapter adapter = (EnvironmentImgAdapter) environmentImageList.getAdapter();
            List<FishingImageModule> items0 = adapter.getData();
            if (items0 != null && items0.size() > 0) {
                // 移除模板图片
                Iterator<FishingImageModule> iterator = items0.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().type == 2) {
                        iterator.remove();
                    }
                }
                items0.addAll(0, items);// 新图片放在最前面
                if (items0.size() > 6 && items0.get(6).type == 0) {
                    items0.remove(6);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Mirrors uploadFishingVideo for the environment grid through VideoUploadEnv, which is reset
     * rather than released when the upload ends.
     */
    public void uploadEnvVideo(String videoPath, List<FishingImageModule> items) {
        if (StringUtil.isEmptyString(videoPath)) {
            isEnvUploading = false;
            ToastUtils.show("文件不存在");
            return;
        }
        if (!new File(videoPath).exists()) {
            isEnvUploading = false;
            ToastUtils.show("文件不存在");
            return;
        }

        // 环境图视频
        VideoUploadEnv.getInstance().init(!StringUtil.isEmptyString(fishId) && !"-1".equals(fishId) ? publishData.getData().getUniqueid() : initModule.uniqueid, Cache.getInstance().getUserInfo().userid).selectFile(videoPath).setCallback(new VideoUploadEnv.UploadCallback() {
            @Override
            public void onSuccess(String videoid) {
                if (envTimer != null) {
                    envTimer.cancel();
                }

                VideoUploadEnv.getInstance().reset();
                isEnvUploading = false;
                envProgressLayout.setVisibility(View.GONE);
                envProgress.setProgress(0);
                ToastUtils.show("上传成功");
                // 补充图片数据
                prependEnvImages(items);
            }

            @Override
            public void onProgress(String position) { // 上传进度回调
                // Same parsing and scaling as the catch video. The remaining share of the
                // environment bar is filled in proportion to the reported percentage.
                progressBuilder = new StringBuilder(position);
                progressBuilder.replace(0, 7, "");
                progressBuilder.deleteCharAt(progressBuilder.length() - 1);
                int progressPos = Integer.parseInt(progressBuilder.toString());
                // 视频进度按剩余部分折算
                int progress = envProgress.getProgress();
                double v = (progressPos * ((100 - progress) / 100D));
                if (envProgressLayout.getVisibility() != View.VISIBLE) {
                    envProgressLayout.setVisibility(View.VISIBLE);
                }
                envProgress.setProgress((int) Math.ceil(v) + progress);
            }

            @Override
            public void onFailure() {
                // A failed environment video clears the flag and resets the uploader. The batch
                // items stay out of the grid.
                isEnvUploading = false;
                VideoUploadEnv.getInstance().reset();
            }
        }).upload(false);
    }

}
