/*
 * Drives the screen for publishing a new fishing-spot catch or editing an existing one, backed by
 * a PublishFishPresenter that loads data and uploads media. onCreate builds the views and the
 * image grid, then loads either blank init data or an existing spot; the presenter answers through
 * the view callbacks, which build the two form pages and fill the image grid. Submitting checks
 * the active form, gets location permission, takes one location fix and then posts publishModule
 * with the grid's pictures. publishModule, the adapter's list, photoList, latitude and longitude
 * are shared state touched by many callbacks, so their order matters.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baoyz.actionsheet.ActionSheet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.zhihu.matisse.udiao.constant.Constant;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.map.MapActivity;
import com.lanvaria.udiao685216.activity.videoplay.SimplePlayer;
import com.lanvaria.udiao685216.adapter.item.FishingImageAdapter;
import com.lanvaria.udiao685216.fragment.publishfish.NewPublishFragment;
import com.lanvaria.udiao685216.fragment.publishfish.OldPublishFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.ResultNoData;
import com.lanvaria.udiao685216.module.publishFishing.PublishFishingModule;
import com.lanvaria.udiao685216.module.publishfishhint.PublishFishInitModule;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishingImg;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.service.publishfishing.PublishFishingContract;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.NoScrollViewPager;
import com.lanvaria.udiao685216.widget.NormalDialogFragment;
import com.elreria.baselib.DensityUtil;
import com.zhihu.matisse.udiao.bean.MediaOutPut;
import com.zhihu.matisse.udiao.util.Gps;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.Arg;
import unnamed.CertificationPageAdapter;
import unnamed.EventMessage;
import unnamed.MessageDialog;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import unnamed.PublishFishPresenter;
import unnamed.RequestCallback;
import permissions.dispatcher.RuntimePermissions;

/**
 * 发布钓点
 */
@RuntimePermissions
public class PublishFishActivity extends BaseActivity implements View.OnClickListener, PublishFishingContract.PublishFishingView, ActionSheet.ActionSheetListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, AMapLocationListener, NormalDialogFragment.DialogClickListener {
    /**
     * Intent extra key declared here but not read anywhere in this class.
     */
    public static final String INTENT_LIST_KEY = "intent_list";
    /**
     * Request code checked in onActivityResult; only results carrying it are handed to
     * presenter.handleSelectionResult.
     */
    public static final int RESULT_PICK_MEDIA = 1;
    /**
     * Page indices of the pager: the old-style form is added first, so it sits at 0, and the
     * new-style form at 1.
     */
    public static final int TAB_OLD = 0;
    public static final int TAB_NEW = 1;
    public static final int REQUEST_MAP = 2;
    /**
     * Spot-state codes received as the percent argument of showProgress; each one selects which
     * location tip is shown and, for a new spot, the spot type.
     */
    public static final int SPOT_STATE_NO_LOCATION_TIP = 3;
    public static final int SPOT_STATE_LOCATE_PROMPT = 4;
    public static final int SPOT_STATE_LOCATED = 5;
    public static final int SPOT_STATE_ENVIRONMENT = 6;
    /**
     * Values of publishModule.data.is_newdescribe; they double as pager page indices in
     * setDescribeMode. The EXTRA value matches neither submit branch, so pressing submit then does
     * nothing.
     */
    public static final int DESCRIBE_TYPE_OLD = 0;
    public static final int DESCRIBE_TYPE_NEW = 1;
    public static final int DESCRIBE_TYPE_EXTRA = 2;

    public static boolean ENABLE_AUTO_SAVE_STATE = true;

    public ImageView backButton, reloadButton, mapPositionButton;
    public RelativeLayout headerLayout;
    public TextView midTitle, rightsButton, tipClickLocation, bottomHint, wxtsTitle, submitButton, tipNoLocation, wxtsContent, extraText;
    public RecyclerView fishImageRecycler;  // 鱼图片列表
    /**
     * Saved by onSaveInstanceState and restored in onCreate, but setUpImageGridAndLoad then
     * replaces it with a fresh module, so restored content only lasts until that point.
     */
    @Arg  // bundle自动保存/恢复参数
    public PublishFishingModule publishModule;
    public PublishFishInitModule initModule;
    public PublishFishPresenter presenter;
    public FishingImageAdapter fishingImageAdapter;
    public NoScrollViewPager pager;
    public CertificationPageAdapter pagerAdapter;
    public LinkedList<Fragment> fragments;
    /**
     * Field declared with an empty default; nothing in this class reads or writes it.
     */
    public String pendingHint = "";
    public NormalDialogFragment dialogFragment;
    public int displayWidth;
    public View line1View;
    public OldPublishFragment oldFragment;
    public NewPublishFragment newFragment;
    public MessageDialog messageDialog;
    public LinearLayout scrollRootLayout, headerHintLayout;

    @Arg
    public UserinfoContent userInfo;

    /**
     * Field declared but not read or written in this class.
     */
    public boolean isDirty;
    /**
     * Same list the grid shows after showInitData or showFishingDetail; showImages edits it in
     * place and pushes it back to the adapter.
     */
    public List<PublishFishingImg> photoList = new ArrayList<>();
    /**
     * Video address from showContentError; the video button falls back to it when the tapped
     * item's photo does not contain "video".
     */
    public String videoUrl = "";
    /**
     * Set by showMapPreview from the chosen image's location and passed to the plain and satellite
     * map actions. Both stay 0.0 until a location has been parsed.
     */
    public double latitude;
    public double longitude;

    //-----------------------地图定位
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    @Arg
    public String fishingId = "-1";  // 钓点ID

    /**
     * Passes the spot id as the "fishing_id" extra that onCreate reads; pass "-1" to publish a new
     * spot.
     */
    public static void start(Context context, String fishingid) {
        Intent intent = new Intent(context, PublishFishActivity.class);
        intent.putExtra("fishing_id", fishingid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 只有设置了自动存取状态标志，且savedInstanceState不是null,才从savedInstanceState中恢复所有成员变量
        if (ENABLE_AUTO_SAVE_STATE) {
            if (savedInstanceState != null) {
                PublishFishActivityAutoSaveState.restoreState(this, savedInstanceState);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_fish);
        // Applied after setContentView, so it affects views created later, such as the action
        // sheet, rather than the layout already inflated.
        setTheme(R.style.ActionSheetStyleiOS7);
        userInfo = Cache.getInstance().getUserInfo();
        setLightStatusBar();
        fishingId = getIntent().getStringExtra("fishing_id");
        displayWidth = ScreenUtil.screenWidth;
        // Views must be found before setUpImageGridAndLoad, which uses fishImageRecycler and can
        // trigger callbacks that touch the buttons.
        initFormViews();
        setUpImageGridAndLoad();
    }

    /**
     * Looks up the form's views and attaches this activity as their click listener. It also loads
     * the icon font from assets so the tip text can show the location glyph that showProgress
     * inserts.
     */
    private void initFormViews() {
        reloadButton = findView(R.id.reload);
        reloadButton.setOnClickListener(this);
        initHeaderBar();
        fishImageRecycler = findView(R.id.recyclerview_fishimg);
        scrollRootLayout = findView(R.id.scroll_root_linearlayout);
        submitButton = findView(R.id.submit_fishing);
        submitButton.setOnClickListener(this);
        pager = findView(R.id.viewpager);
        mapPositionButton = findView(R.id.map_position);
        mapPositionButton.setOnClickListener(this);
        bottomHint = findView(R.id.tv_bottom_hint);
        wxtsTitle = findView(R.id.wxts);
        wxtsTitle.getPaint().setFakeBoldText(true);
        headerHintLayout = findView(R.id.ll_header_hint);
        wxtsContent = findView(R.id.wxts_content);
        line1View = findView(R.id.view_line1);
        tipClickLocation = findViewById(R.id.tv_tip_click_location);
        // Needed because the SPOT_STATE_LOCATE_PROMPT text embeds R.string.font_location, which
        // only renders as an icon in this font.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        tipClickLocation.setTypeface(iconfont);
        tipNoLocation = findViewById(R.id.tv_tip_no_location);
    }

    /**
     * Sets up the shared header: back arrow, bold title, and a visible "help" text button on the
     * right, all routed to onClick.
     */
    private void initHeaderBar() {

        headerLayout = findViewById(R.id.header);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.normal_white));
        backButton = findViewById(R.id.left);
        backButton.setImageResource(R.drawable.bestbackbutton);
        backButton.setOnClickListener(this);
        midTitle = findViewById(R.id.mid);
        midTitle.setText("发布渔获钓点");
        midTitle.getPaint().setFakeBoldText(true);
        midTitle.setTextColor(getResources().getColor(R.color.normal_black));
        rightsButton = findViewById(R.id.rights);
        rightsButton.setVisibility(View.VISIBLE);
        rightsButton.setText("帮助");
        rightsButton.setTextColor(getResources().getColor(R.color.normal_black));
        rightsButton.setOnClickListener(this);
    }

    /**
     * Always asks for confirmation instead of closing. The activity only finishes in onOk; cancle
     * just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

        dialogFragment = NormalDialogFragment.newInstanceWithArgs("确定放弃发布渔获吗？", "点错了", "确定");
        dialogFragment.setDialogClickListener(this);
        dialogFragment.show(getSupportFragmentManager(), "");
        // Undoes the setEnabled(false) that onClick puts on the back arrow, so the arrow works
        // again once the dialog is up.
        backButton.setEnabled(true);
    }

    /**
     * All header and form buttons come here. Taps less than 800 ms after the previous one are
     * dropped.
     */
    @Override
    public void onClick(View v) {
        if (ButtonUtil.isFastClickWithin(800)) return;
        switch (v.getId()) {
            case R.id.left:
                backButton.setEnabled(false);
                onBackPressed();
                break;
            case R.id.rights:
                // Help opens a web page whose query carries the stored user id, the cached user's
                // randomcode and close=true, built with CommonRequest.buildQueryUrl.
                String myuid = SPManager.getInstance().getString("user_id", "");
                RequestParams params = new RequestParams();
                params.addParam("myuid", myuid);
                params.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                params.addParam("close", "true");
                CommonAgentWebActivity.start(this, 2,
                        CommonRequest.buildQueryUrl(HttpConstants.PUBLISH_FISH_HELP, params));
                break;
            // Retries loading with the same rule as setUpImageGridAndLoad: "-1" loads blank init
            // data, any other id loads that spot in edit mode.
            case R.id.reload:
                showLoading(this, null);  // 开始加载数据
                if ("-1".equals(fishingId)) {
                    publishModule.data.isedit = false;
                    presenter.loadInitData();
                } else {
                    publishModule.data.isedit = true;
                    presenter.loadPublishFishing(fishingId);
                }
                break;
            case R.id.map_position:
                ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                        .setOtherButtonTitles("平面地图", "卫星地图").setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            // Submission runs in stages. Validate the active form, then requestLocation; the
            // location callback calls submitWithLocation, which sends the request.
            case R.id.submit_fishing:
                // 存在未上传成功的图片时不能提交
                for (int i = 0; i < fishingImageAdapter.getItemCount(); i++) {
                    if (fishingImageAdapter.getItem(i).imgType == 3) {
                        ToastUtils.show("请上传渔获图片");
                        return;
                    }
                }
                // Only the page chosen by is_newdescribe is checked, so empty fields on the other
                // page don't block a submit.
                if (publishModule.data.is_newdescribe == DESCRIBE_TYPE_OLD) {
                    if (checkOldDescribeForm()) {
                        requestLocation();
                    }
                } else if (publishModule.data.is_newdescribe == DESCRIBE_TYPE_NEW) {
                    if (checkNewDescribeForm()) {
                        requestLocation();
                    }
                }
                break;
        }
    }

    /**
     * With location permission already granted, locating starts right away. Otherwise the request
     * uses code 6, and the callbacks named for code 6 below either start locating or submit
     * without a location.
     */
    private void requestLocation() {
        if (hasPermissions(this, Constant.LOCATION_PERMISSIONS)) {
            startLocating();
        } else {
            requestAppPermissions(6, Constant.LOCATION_PERMISSIONS);
        }
    }

    /**
     * Requests a single high-accuracy fix and shows the "uploading" dialog. The result arrives in
     * onLocationChanged, which submits. Client and options are created once and reused on later
     * submits.
     */
    private void startLocating() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
        }
        //初始化定位参数
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
        }
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Set on every call, so the listener is in place even when the client already exists.
        locationClient.setLocationListener(PublishFishActivity.this);

        //只定位一次
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        showLoading(this, "上传中...");
    }

    /**
     * Checks the new-style form in a fixed order and stops at the first gap. It opens that field's
     * picker or focuses its edit box and shows a toast, so the user is led to one field at a time.
     * Returns false when the new page hasn't been built yet.
     */
    private boolean checkNewDescribeForm() {
        if (newFragment == null) return false;
        if (publishModule.data.new_longtime.length() <= 0) {
            newFragment.showTimePicker();
            ToastUtils.show("请输入垂钓时间");
            return false;
        }
        if (publishModule.data.new_fingerling.length() <= 0) {
            newFragment.showFingerlingSelector();
            ToastUtils.show("请选择鱼种");
            return false;
        }
        if (publishModule.data.new_water.length() <= 0) {
            newFragment.showWaterDepthSelector();
            ToastUtils.show("请选择水深");
            return false;
        }
        if (publishModule.data.new_fishweight.length() <= 0) {
            newFragment.showFishWeightSelector();
            ToastUtils.show("请选择渔获");
            return false;
        }
        // Environment needs both values; 0 means unchosen, because fillNewForm only knows 1 and 2
        // for each.
        if (publishModule.data.new_cost == 0 ||
                publishModule.data.new_grow == 0) {
            newFragment.showEnvSelector();
            ToastUtils.show("请选择环境");
            return false;
        }

        if (publishModule.data.new_length.length() <= 0) {
            newFragment.showLengthSelector();
            ToastUtils.show("请选择杆长");
            return false;
        }
        if (publishModule.data.new_line.length() <= 0) {
            newFragment.lineEdit.requestFocus();
            ToastUtils.show("请输入线组");
            return false;
        }
        if (publishModule.data.new_fishhook.length() <= 0) {
            newFragment.fishhookEdit.requestFocus();
            ToastUtils.show("请输入鱼钩");
            return false;
        }
        if (publishModule.data.new_bait.length() <= 0) {
            newFragment.baitEdit.requestFocus();
            ToastUtils.show("请输入饵料");
            return false;
        }
        // Needs at least 5 characters: "abcd" (4) fails, "abcde" passes.
        if (publishModule.data.new_pathelse.length() < 5) {
            newFragment.describeEdit.requestFocus();
            ToastUtils.show("请输入不少于5个字的描述");
            return false;
        }
        return true;
    }

    /**
     * The old-style form only needs a description of at least five characters and both environment
     * values to be non-zero. Like the new check, it fails if its page hasn't been built.
     */
    private boolean checkOldDescribeForm() {
        if (oldFragment == null) return false;

        if (publishModule.data.describe.length() < 5) {
            oldFragment.describeEdit.requestFocus();
            ToastUtils.show("钓点描述不少于五个字");
            return false;
        }
        if (publishModule.data.cost == 0
                || publishModule.data.grow == 0) {
            oldFragment.showEnvironmentDialog();
            ToastUtils.show("请选择钓点环境");
            return false;
        }

        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 保存所有被@Arg注解的成员变量
        PublishFishActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Presenter callback with no arguments. Here it only shows a toast saying the file doesn't
     * exist; the loading dialog is shown through showLoading(Context, String).
     */
    @Override
    public void showLoading() {
        ToastUtils.show("文件不存在，换一个试试吧");
    }

    /**
     * Presenter callback that refreshes the grid from presenter.imageList. It is skipped while the
     * adapter hasn't been created.
     */
    @Override
    public void hideLoading() {

        if (fishingImageAdapter != null) {
            fishingImageAdapter.setNewData(presenter.imageList);
        }
    }

    /**
     * Dialog "cancel" choice: detaches this listener before dismissing so the dialog holds no
     * reference to the activity, and the screen stays open.
     */
    @Override
    public void cancle() {
        if (dialogFragment != null) {
            dialogFragment.setDialogClickListener(null);
            dialogFragment.dismiss();
        }
    }

    /**
     * Dialog "confirm" choice: dismisses the same way as cancle, then finishes and discards the
     * unsent spot.
     */
    @Override
    public void onOk() {
        if (dialogFragment != null) {
            dialogFragment.setDialogClickListener(null);
            dialogFragment.dismiss();
        }
        finish();
    }

    /**
     * Takes a spot-state code, not a percentage. States 3 and 6 give spot type 0, states 4 and 5
     * give 2. Both are written to both forms and the module, but only when not editing and when
     * both pages exist.
     */
    @Override
    public void showProgress(int percent) {
        if (tipClickLocation == null || tipNoLocation == null) return;
        switch (percent) {
            case SPOT_STATE_NO_LOCATION_TIP:
                if (tipClickLocation.getVisibility() != View.GONE) {
                    tipClickLocation.setVisibility(View.GONE);
                }
                if (tipNoLocation.getVisibility() != View.VISIBLE) {
                    tipNoLocation.setVisibility(View.VISIBLE);
                }
                if ((newFragment != null && oldFragment != null)) {
                    if (!publishModule.data.isedit) {
                        publishModule.data.spottype = 0;
                        publishModule.data.new_spottype = 0;
                        newFragment.setSpotType(0);
                        oldFragment.setSpotType(0);
                    }
                }
                break;
            case SPOT_STATE_LOCATE_PROMPT:
                if ((newFragment != null && oldFragment != null)) {
                    if (!publishModule.data.isedit) {
                        publishModule.data.spottype = 2;
                        publishModule.data.new_spottype = 2;
                        newFragment.setSpotType(2);
                        oldFragment.setSpotType(2);
                    }
                }

                // Text and visibility are set only when the tip is hidden, so repeated state-4
                // calls don't rebuild the string.
                if (tipClickLocation.getVisibility() != View.VISIBLE) {
                    tipClickLocation.setText("请选取钓点定位照片" + "(点击图片左下角"
                            + getResources().getString(R.string.font_location) + "定位图标" + ")");
                    if (tipClickLocation.getVisibility() != View.VISIBLE) {
                        tipClickLocation.setVisibility(View.VISIBLE);
                    }
                }
                if (tipNoLocation.getVisibility() != View.GONE) {
                    tipNoLocation.setVisibility(View.GONE);
                }
                break;
            case SPOT_STATE_LOCATED:
                if (tipClickLocation.getVisibility() != View.GONE) {
                    tipClickLocation.setVisibility(View.GONE);
                }
                if (tipNoLocation.getVisibility() != View.GONE) {
                    tipNoLocation.setVisibility(View.GONE);
                }

                if ((newFragment != null && oldFragment != null)) {
                    if (!publishModule.data.isedit) {
                        publishModule.data.spottype = 2;
                        publishModule.data.new_spottype = 2;
                        newFragment.setSpotType(2);
                        oldFragment.setSpotType(2);
                    }
                }
                break;
            case SPOT_STATE_ENVIRONMENT:
                if (tipClickLocation.getVisibility() != View.GONE) {
                    tipClickLocation.setVisibility(View.GONE);
                }
                if (tipNoLocation.getVisibility() != View.GONE) {
                    tipNoLocation.setVisibility(View.GONE);
                }
                if ((newFragment != null && oldFragment != null)) {
                    if (!publishModule.data.isedit) {
                        publishModule.data.spottype = 0;
                        publishModule.data.new_spottype = 0;
                        newFragment.setSpotType(0);
                        oldFragment.setSpotType(0);
                    }
                }
                break;

        }
    }

    /**
     * Hides the shared progress dialog and clears the reference, so the next showLoading creates a
     * new dialog.
     */
    @Override
    public void dismissLoading() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    /**
     * Presenter callback for a new spot: builds the two form pages, shows submit, hides reload,
     * and makes the given list both photoList and the grid's data.
     */
    @Override
    public void showInitData(List<PublishFishingImg> photoList, PublishFishInitModule module) {
        dismissLoading();
        initFragments();
        if (submitButton.getVisibility() != View.VISIBLE) {
            submitButton.setVisibility(View.VISIBLE);
        }
        if (reloadButton.getVisibility() != View.INVISIBLE) {
            reloadButton.setVisibility(View.INVISIBLE);
        }
        initModule = module;
        this.photoList = photoList;
        fishingImageAdapter.setNewData(photoList);
    }

    /**
     * Reached through the generated permission dispatcher when a non-uploaded grid item is tapped.
     * It passes the current grid list so the presenter can work out what is already chosen.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void openPicker() {
        presenter.openPicker(fishingImageAdapter.getData());
    }

    /**
     * Presenter callback that puts the screen in the failed-load layout: reload visible with its
     * icon, submit hidden, loading dialog closed.
     */
    @Override
    public void showPublishStart() {
        dismissLoading();
        if (reloadButton.getVisibility() != View.VISIBLE) {
            reloadButton.setVisibility(View.VISIBLE);
            ShowImageUtils.showResourceWithTransform(R.drawable.reload, reloadButton);
        }
        if (submitButton.getVisibility() != View.INVISIBLE) {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only stores the address the presenter passes; the video preview in onItemChildClick uses it.
     */
    @Override
    public void showContentError(String videourl) {
        videoUrl = videourl;
    }

    /**
     * Creates fresh old and new form fragments on every call, adds them in page order 0 and 1, and
     * attaches a new adapter and page listener. Each load or reload therefore rebuilds the pages
     * and adds another listener.
     */
    private void initFragments() {
        fragments = new LinkedList<>();
        oldFragment = OldPublishFragment.newInstance();
        oldFragment.setViewPager(pager);
        newFragment = NewPublishFragment.newInstance();
        newFragment.setViewPager(pager);
        fragments.add(oldFragment);
        fragments.add(newFragment);
        pagerAdapter = new CertificationPageAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                PublishFishActivity.this.pager.setCurrentPage(i);
                PublishFishActivity.this.pager.scrollTo(0, 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pager.setCurrentPage(TAB_OLD);
        line1View.setVisibility(View.VISIBLE);
    }

    /**
     * Both the simple denial and the "never ask again" case only show a toast asking for the
     * permissions; the picker is not opened.
     */
    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onStoragePermissionDenied() {
        ToastUtils.show("请允许相关权限");
    }

    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onStoragePermissionRefused() {
        ToastUtils.show("请允许相关权限");
    }

    /**
     * Fills the old-style page from a loaded spot. The environment label joins growth and cost:
     * grow 1 and cost 2 give "野生·收费", and unknown values add nothing. Fields are filled only when
     * the description is non-empty, but the spot type is always applied.
     */
    public void fillOldForm(PublishFishingModule module) {

        if (StringUtil.isNonEmpty(module.data.describe)) {
            oldFragment.describeEdit.setText(module.data.describe);
            StringBuilder builder = new StringBuilder();
            switch (module.data.grow) {
                case 1:
                    builder.append("野生·");
                    break;
                case 2:
                    builder.append("养殖·");
                    break;
            }
            switch (module.data.cost) {
                case 1:
                    builder.append("免费");
                    break;
                case 2:
                    builder.append("收费");
                    break;
            }
            if (builder.length() > 0) {
                oldFragment.environmentView.setText(builder.toString());
            }
            if (StringUtil.isNonEmpty(module.data.costprice)) {
                if (oldFragment.costPriceView.getVisibility() != View.VISIBLE) {
                    oldFragment.costPriceView.setVisibility(View.VISIBLE);
                }
                oldFragment.costPriceView.setText(module.data.costprice);
                oldFragment.costPriceView.setTextColor(getResources().getColor(R.color.d8d8d8));
            }
        }
        // Reads publishModule, not the module argument; showFishingDetail passes publishModule, so
        // the two are the same object there.
        oldFragment.setSpotType(publishModule.data.spottype);
    }

    /**
     * Shows the header notice only the first time; once visible, later titles are ignored.
     */
    @Override
    public void showTitleError(String title) {
        if (headerHintLayout.getVisibility() == View.GONE) {
            headerHintLayout.setVisibility(View.VISIBLE);
            wxtsContent.setText(title);
            headerHintLayout.setBackground(getResources().getDrawable(R.drawable.publish_top_hint_bg));
        }
    }

    @Override
    public void showLocation(String locationstr) {

        ToastUtils.show(locationstr);
    }

    @Override
    public void showError(String title, String msg) {

    }

    @Override
    public void showTip(String tip) {
    }

    @Override
    public void refreshView() {
    }

    /**
     * Renders the HTML species text only when the hint is still INVISIBLE, so only the first call
     * has an effect.
     */
    @Override
    public void showSpeciesName(String fishSpecies) {
        if (bottomHint.getVisibility() == View.INVISIBLE) {
            bottomHint.setVisibility(View.VISIBLE);
            bottomHint.setText(Html.fromHtml(fishSpecies));
        }
    }

    /**
     * Only the media picker result is used; the presenter parses the Intent, which may be null if
     * the user backed out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_PICK_MEDIA) {
            presenter.handleSelectionResult(data);
        }
    }

    /**
     * Forwards results to the generated storage-permission dispatcher; location uses request code
     * 6 and its own callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishFishActivityPermissionsDispatcher.onStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Enforces at most one video before uploading. The code treats items with isSelected() true as
     * videos. If the grid already holds one (a picture whose photo contains "video"), every such
     * item is dropped. If not, they are all dropped when there are two or more. Example: no
     * existing video and two selected gives both removed plus a toast; one selected is kept.
     */
    @Override
    public void showSelectedMedia(final List<MediaOutPut> pathList) {
        if (pathList == null || pathList.size() <= 0) {
            return;
        }

        boolean flag = false;
        boolean hasVideo = false;
        if (fishingImageAdapter.getItemCount() > 0) {
            // Limited by both lengths, because the grid and publishModule.data.picture can differ
            // in size.
            for (int i = 0; i < fishingImageAdapter.getItemCount() && i < publishModule.data.picture.size(); i++) {
                if (publishModule.data.picture.get(i).photo.contains("video")) {
                    hasVideo = true;
                    break;
                }
            }
        }


        //已有视频时移除所选的全部视频；否则所选视频超过一个时移除全部所选视频
        if (hasVideo) {
            //有上传视频
            for (Iterator<MediaOutPut> outputIterator = pathList.iterator(); outputIterator.hasNext(); ) {
                MediaOutPut mediaOutPut = outputIterator.next();
                if (mediaOutPut.isSelected()) {
                    flag = true;
                    outputIterator.remove();
                }
            }
        } else {
            //无上传视频，判断视频数量
            int videoCount = 0;
            for (MediaOutPut media : pathList) {
                if (media.isSelected()) {
                    videoCount++;
                }
            }
            if (videoCount > 1) {
                flag = true;
                for (Iterator<MediaOutPut> outputIterator = pathList.iterator(); outputIterator.hasNext(); ) {
                    MediaOutPut mediaOutPut = outputIterator.next();
                    if (mediaOutPut.isSelected()) {
                        flag = true;
                        outputIterator.remove();
                    }
                }
            }
        }


        if (flag) {
            ToastUtils.show("只能上传一个视频");
        }
        // Nothing is uploaded when filtering removed every entry.
        if (pathList.size() > 0) {
            presenter.uploadMedia(pathList);
        }
    }

    /**
     * Presenter callback after an image with a location is processed: makes the map preview
     * visible, then renders it.
     */
    @Override
    public void updateImage(String location, int position, PublishFishingImg module) {
        if (mapPositionButton != null && mapPositionButton.getVisibility() != View.VISIBLE) {
            mapPositionButton.setVisibility(View.VISIBLE);
        }
        showMapPreview(location, position, module);
    }


    /**
     * Merges newly uploaded items into the grid. Failed items (imgType 3) are removed from
     * photoList first and the new ones go before the last entry. Otherwise they go before the
     * adapter's last item. Example: [a, failed, add] becomes [a, add], then the new items are
     * inserted at index 1.
     */
    @Override
    public void showImages(List<PublishFishingImg> list) {
        if (fishingImageAdapter != null) {
            boolean isfind = false;
            for (Iterator<PublishFishingImg> it = photoList.iterator(); it.hasNext(); ) {
                PublishFishingImg data = it.next();
                if (data.imgType == 3) {
                    it.remove();
                    isfind = true;
                }
            }
            if (isfind) {
                //移除上传失败的图片后，插入到最后一项之前
                photoList.addAll(photoList.size() - 1 > 0 ? photoList.size() - 1 : 0, list);
                fishingImageAdapter.setNewData(photoList);
            } else {
                //加入到倒数第二个位置
                fishingImageAdapter.addData(fishingImageAdapter.getData().size() - 1, list);
            }
            // Caps the grid at nine entries by removing the tenth item, whatever it is.
            if (fishingImageAdapter.getData().size() > 9) {
                fishingImageAdapter.remove(9);
            }

            // The presenter gets the updated list so it can update the submit and map state.
            presenter.updateSubmitState(fishingImageAdapter.getData());
        }
    }

    /**
     * Presenter callback for edit mode. The spot types are read before prepareEditData and written
     * back after the pages are built, so both forms show the loaded values whatever
     * prepareEditData returns. The pictures become both photoList and the grid data.
     */
    @Override
    public void showFishingDetail(PublishFishingModule module) {
        int spottype = module.data.spottype;
        int newspottype = module.data.new_spottype;
        dismissLoading();
        publishModule = presenter.prepareEditData(module);
        initFragments();
        if (submitButton.getVisibility() != View.VISIBLE) {
            submitButton.setVisibility(View.VISIBLE);
        }
        if (reloadButton.getVisibility() != View.INVISIBLE) {
            reloadButton.setVisibility(View.INVISIBLE);
        }
        // Selects the pager page matching the loaded description type before filling that page.
        setDescribeMode(module.data.is_newdescribe);
        photoList = publishModule.data.picture;
        presenter.updateSubmitState(photoList);

        fishingImageAdapter.setNewData(publishModule.data.picture);
        if (oldFragment != null && newFragment != null) {
            publishModule.data.new_spottype = newspottype;
            publishModule.data.spottype = spottype;
            if (module.data.is_newdescribe == DESCRIBE_TYPE_OLD) {
                fillOldForm(publishModule);
            } else if (module.data.is_newdescribe == DESCRIBE_TYPE_NEW) {
                fillNewForm(publishModule);
            }
        }
    }

    /**
     * Records the description type and shows the matching page: 0 shows the old form, 1 the new
     * form. Nothing changes before the pager exists.
     */
    public void setDescribeMode(int type) {
        if (pager != null) {
            publishModule.data.is_newdescribe = type;
            pager.setCurrentItem(type);
        }
    }

    /**
     * Fills the new-style page from a loaded spot. Each non-empty value is shown in black in place
     * of its placeholder. The environment label works like the old form's but appends the price
     * after two spaces: grow 2, cost 2, price "20" gives "养殖·收费  20".
     */
    public void fillNewForm(PublishFishingModule item) {
        if (StringUtil.isNonEmpty(item.data.new_longtime)) {
            newFragment.timeText.setText(item.data.new_longtime);
            newFragment.timeText.setTextColor(getResources().getColor(R.color.normal_black));
        }
        if (StringUtil.isNonEmpty(item.data.new_fingerling)) {
            newFragment.fingerlingText.setText(item.data.new_fingerling);
            newFragment.fingerlingText.setTextColor(getResources().getColor(R.color.normal_black));
        }
        if (StringUtil.isNonEmpty(item.data.new_water)) {
            newFragment.waterDepthText.setText(item.data.new_water);
            newFragment.waterDepthText.setTextColor(getResources().getColor(R.color.normal_black));
        }
        if (StringUtil.isNonEmpty(item.data.new_fishweight)) {
            newFragment.fishWeightText.setText(item.data.new_fishweight);
            newFragment.fishWeightText.setTextColor(getResources().getColor(R.color.normal_black));
        }

        StringBuilder builder = new StringBuilder();
        switch (item.data.new_grow) {
            case 1:
                builder.append("野生·");
                break;
            case 2:
                builder.append("养殖·");
                break;
        }
        switch (item.data.new_cost) {
            case 1:
                builder.append("免费");
                break;
            case 2:
                builder.append("收费");
                break;
        }
        if (builder.length() > 0) {
            if (StringUtil.isNonEmpty(item.data.new_costprice)) {
                builder.append("  ");
                builder.append(item.data.new_costprice);
            }
            newFragment.envText.setText(builder.toString());
            newFragment.envText.setTextColor(getResources().getColor(R.color.normal_black));
        }
        if (StringUtil.isNonEmpty(item.data.new_length)) {
            newFragment.lengthText.setText(item.data.new_length);
            newFragment.lengthText.setTextColor(getResources().getColor(R.color.normal_black));
        }
        if (StringUtil.isNonEmpty(item.data.new_line)) {
            newFragment.lineEdit.setText(item.data.new_line);
        }
        if (StringUtil.isNonEmpty(item.data.new_fishhook)) {
            newFragment.fishhookEdit.setText(item.data.new_fishhook);
        }
        if (StringUtil.isNonEmpty(item.data.new_bait)) {
            newFragment.baitEdit.setText(item.data.new_bait);
        }
        if (StringUtil.isNonEmpty(item.data.new_pathelse)) {
            newFragment.describeEdit.setText(item.data.new_pathelse);
        }
        newFragment.setSpotType(publishModule.data.new_spottype);
    }


    /**
     * Presenter callback with the same effect as showPublishStart: closes the dialog, shows
     * reload, hides submit.
     */
    @Override
    public void clearInput() {
        dismissLoading();
        if (reloadButton.getVisibility() != View.VISIBLE) {
            reloadButton.setVisibility(View.VISIBLE);
            ShowImageUtils.showResourceWithTransform(R.drawable.reload, reloadButton);
        }
        if (submitButton.getVisibility() != View.INVISIBLE) {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the 3-column image grid and starts the first load. Cell width is (screen width minus
     * 30dp) / 3: on a 1080px screen at density 3, (1080 - 90) / 3 = 330px.
     */
    public void setUpImageGridAndLoad() {
        // 设置图片列表
        fishImageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        fishingImageAdapter = new FishingImageAdapter(R.layout.gridview_fishingpublish, (ScreenUtil.screenWidth - DensityUtil.dpToPx(App.instance.getAppContext(), 30.0F)) / 3);
        fishingImageAdapter.setOnItemClickListener(this);
        fishingImageAdapter.setOnItemChildClickListener(this);
        fishImageRecycler.setAdapter(fishingImageAdapter);
        ((SimpleItemAnimator) fishImageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // 初始化数据
        presenter = new PublishFishPresenter(this, this);
        publishModule = new PublishFishingModule();
        showLoading(this, null);  // 开始加载数据
        // "-1" loads blank init data. Any other value, including null when the extra is absent,
        // takes the edit path with that id.
        if ("-1".equals(fishingId)) {
            publishModule.data.isedit = false;
            presenter.loadInitData();
        } else {
            publishModule.data.isedit = true;
            presenter.loadPublishFishing(fishingId);
        }
    }

    /**
     * Releases the presenter, then stops and destroys the location client if a submit ever created
     * it.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }

        if (locationClient != null) {
            locationClient.stopLocation(); //停止定位
            locationClient.onDestroy();//销毁定位客户端。
        }
        super.onDestroy();
    }

    /**
     * Map type chosen from the action sheet. Index 0 opens the plain map at the stored longitude
     * and latitude. Index 1 opens a satellite page in the web activity; its query carries the user
     * id, fishing id -1, the coordinates, the device, and a check value cut from characters 7 to
     * 22 of an MD5 digest built from the user id and device.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        UserinfoContent userinfo = Cache.getInstance().getUserInfo();
        switch (index) {
            case 0://平面地图
                MapActivity.start(PublishFishActivity.this, longitude, latitude);
                break;
            case 1://卫星
                String safecode = new StringBuilder(MD5.digestString("<SALT_PART_1>" + userinfo.userid + "<SALT_PART_2>" + App.instance.getDevice() + "<SALT_PART_3>")).substring(7, 23);
                CommonAgentWebActivity.start(PublishFishActivity.this, 2, "http://api.fishing.example/satellitemap.php?myuid=" + userinfo.userid + "&fishingid=" + -1 + "&longitude=" + longitude + "&latitude=" + latitude + "&device=" + App.instance.getDevice() + "&safecode=" + safecode);
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }

    /**
     * Items other than imgType 5 open the media picker through the storage-permission check.
     * Uploaded non-video images (type 5) open a full-screen preview of every uploaded image. Video
     * items don't open a preview.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ButtonUtil.isFastClick()) {
            PublishFishingImg item = (PublishFishingImg) adapter.getItem(position);
            if (item != null && item.imgType != 5) {
                PublishFishActivityPermissionsDispatcher.storageWithPermissionCheck(this);
            } else {
                if (item.isvideo || item.photo.contains("video"))
                    return;//视频不进入图片预览
                // Each preview address swaps "1.jpg" for "3.jpg"; the clicked item's address goes
                // through the same swap so indexOf can find it.
                ArrayList<String> pathList = new ArrayList<>();
                for (int i = 0; i < fishingImageAdapter.getItemCount(); i++) {
                    PublishFishingImg pathItem = fishingImageAdapter.getItem(i);
                    if (pathItem != null && pathItem.imgType == 5 && !pathItem.isvideo)
                        pathList.add(pathItem.url.replace("1.jpg", "3.jpg"));
                }
                if (pathList.size() > 0) {
                    try {
                        // If the lookup throws, the preview opens at the first image instead.
                        ImgPreviewActivity.start(this, pathList, pathList.indexOf(item.url.replace("1.jpg", "3.jpg")), false);
                    } catch (Exception e) {
                        ImgPreviewActivity.start(this, pathList, 0, false);
                    }
                }
            }
        }
    }


    /**
     * Handles the three buttons inside a grid cell: delete, set-as-location and video preview.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.del) {
            //按下删除键
            if (fishingImageAdapter.getItem(position).isvideo || fishingImageAdapter.getItem(position).photo.contains("video")) {
                // Deleting the video clears the presenter's videoUploading flag.
                presenter.videoUploading = false;
            }
            fishingImageAdapter.remove(position);
            // After a delete, an add-button item (imgType 4) is appended when the grid has 1 to 8
            // entries and the last one isn't already an add button. At 9 or at 0 entries none is
            // added.
            if (fishingImageAdapter.getItemCount() < 9 && fishingImageAdapter.getItemCount() > 0) {
                if (fishingImageAdapter.getItem(fishingImageAdapter.getItemCount() - 1).imgType != 4) {
                    //没有添加按钮，添加
                    PublishFishingImg imgItem = new PublishFishingImg();
                    imgItem.url = "http://api.fishing.example/typical/type6.png";
                    imgItem.locationType = 0;
                    imgItem.isShowDeleteBtn = false;
                    imgItem.imgType = 4;
                    fishingImageAdapter.addData(imgItem);
                }
            }
            presenter.updateSubmitState(fishingImageAdapter.getData());
        } else if (view.getId() == R.id.location) {
            //按下定位键,先寻找有没有其他的定位图标，有的话消除
            PublishFishingImg module;
            // Only one image may be the spot location: the current marker (locationType 2) is
            // demoted to 1 with status 0, and the tapped image becomes 2 with status 1.
            for (int i = 0; i < adapter.getData().size(); i++) {
                module = (PublishFishingImg) adapter.getItem(i);
                if (module.locationType == 2) {
                    module.locationType = 1;
                    module.status = 0;
                    fishingImageAdapter.setData(i, module);
                    break;
                }
            }
            //设置当前定位图标
            module = (PublishFishingImg) adapter.getItem(position);
            module.locationType = 2;
            module.status = 1;
            // The tapped item's location string is parsed into latitude and longitude and the map
            // preview redrawn.
            showMapPreview(module.location, position, module);
            presenter.updateSubmitState(fishingImageAdapter.getData());
        } else if (view.getId() == R.id.video) {
            //按下视频预览
            if (fishingImageAdapter.getItem(position).photo.contains("video")) {
                SimplePlayer.start(this, publishModule.data.videourl);
            } else if (videoUrl.length() > 0) {
                SimplePlayer.start(this, videoUrl);
            }
        }

    }

    /**
     * Shows one shared progress dialog, creating it or changing its text. Back can close it, but
     * touching outside can't.
     */
    public void showLoading(Context context, String text) {
        if (messageDialog == null) {
            messageDialog = new MessageDialog(context, text);
        } else {
            messageDialog.setMessage(text);
        }
        messageDialog.setCancelable(true);
        messageDialog.setCanceledOnTouchOutside(false);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    /**
     * Parses "longitude,latitude" (spaces turn into commas) into the coordinate fields and renders
     * a static map image into mapPositionButton. Example: "120.1 30.2" becomes "120.1,30.2", so
     * longitude is 120.1 and latitude 30.2. Unparsable numbers leave the old values.
     */
    public void showMapPreview(String mypoistion, final int selectedposition, PublishFishingImg module) {
        if (mypoistion.contains(" ")) {
            mypoistion = mypoistion.replace(" ", ",");
        }
        final String content = mypoistion;
        String[] latSplit = content.split(",");
        try {
            latitude = Double.valueOf(latSplit[1]);
            longitude = Double.valueOf(latSplit[0]);
        } catch (NumberFormatException e) {

        }
        // The grid cell is refreshed only for a valid position and module, so a negative position
        // just redraws the map.
        if (selectedposition >= 0 && module != null) {
            fishingImageAdapter.setData(selectedposition, module);
        }
        // The same comma-joined string centres the map and places the marker, with WGS-84 input
        // coordinates.
        String staticserver = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&width=600&height=225".
                concat("&center=").concat(mypoistion).
                concat("&markers=").concat(mypoistion).
                concat("&zoom=15&markerStyles=-1,http://api.fishing.example/images/fishingspotdot.png,-1,23,29&coordtype=wgs84ll&dpiType=ph");
        ShowImageUtils.showUrl(staticserver, mapPositionButton);
    }


    /**
     * Location callback for the one-time fix started in startLocating; it goes straight to
     * submitting.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        submitWithLocation(aMapLocation);
    }

    /**
     * Builds and sends the publish request. A successful fix goes through
     * PositionUtil.gcj02ToWgs84 and is stored as "longitude,latitude". A null or failed fix leaves
     * myloaction unchanged. Credentials are copied from the cached user. The grid list minus the
     * presenter's add-button item becomes the picture list.
     */
    private void submitWithLocation(AMapLocation amapLocation) {
        try {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    Gps gps = PositionUtil.gcj02ToWgs84(amapLocation.getLatitude(), amapLocation.getLongitude());
                    publishModule.data.myloaction = gps.getLongitude() + "," + gps.getLatitude();
                }
            }
            publishModule.randomcode = Cache.getInstance().getUserInfo().randomcode;
            publishModule.randomuser = Cache.getInstance().getUserInfo().userid;
            publishModule.data.userid = Cache.getInstance().getUserInfo().userid;
            publishModule.token = Cache.getInstance().getUserInfo().token;
            List<PublishFishingImg> list = fishingImageAdapter.getData();
            // Removing from the adapter's own list also removes the add button from the grid.
            list.remove(presenter.addButtonImg);
            publishModule.data.picture = list;
            // With no pictures left the request isn't sent: the grid gets a single add-button
            // item, a toast asks for a catch photo, and the dialog closes.
            if (publishModule.data.picture.size() <= 0) {
                PublishFishingImg imgItem = new PublishFishingImg();
                imgItem.url = "http://api.fishing.example/typical/type6.png";
                imgItem.locationType = 0;
                imgItem.isShowDeleteBtn = false;
                imgItem.imgType = 4;
                imgItem.isvideo = false;
                List<PublishFishingImg> newList = new ArrayList<>();
                newList.add(imgItem);
                fishingImageAdapter.setNewData(newList);
                ToastUtils.show("请上传渔获图片");
                dismissLoading();
                return;
            }
            RequestCenter.pushFishing(publishModule, publishCallback);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    //----------------------------------------------------------------------
    public RequestCallback publishCallback = new RequestCallback() {
        // On success the dialog closes, a toast says the spot awaits review, and EventMessage 52
        // is posted. The JSON holds the new id, the first picture's address and the description;
        // the picture list is non-empty because submitWithLocation checks it before sending.
        @Override
        public void onSuccess(final Object data) {
            dismissLoading();
            ResultNoData fishdata = (ResultNoData) data;
            ToastUtils.show("发布成功，请等待审核通过");
            //发布成功,关闭当前页面
            EventBus.getDefault().post(new EventMessage(52));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fishing_id", fishdata.fishing_id);
                jsonObject.put("picture", publishModule.data.picture.get(0).url);
                jsonObject.put("describe", publishModule.data.describe);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // In finally, so the screen closes even if filling the JSON throws.
                finish();
            }
        }

        // Shows the server's error message and keeps the form open, so the user can submit again.
        @Override
        public void onFailure(final Object data) {
            dismissLoading();
            ApiError error = (ApiError) data;
            ToastUtils.show(error.getErrorMessage().toString());
        }
    };

    /**
     * Location permission granted under code 6: the fix is taken and then submitted as usual.
     */
    @Override
    public void onRequestCode6Granted() {
        startLocating();
    }

    /**
     * Location permission refused: the spot is still submitted, with no location fix.
     */
    @Override
    public void onRequestCode6Denied() {
        submitWithLocation(null);
    }

    /**
     * Despite its name, only switches the map preview: true shows mapPositionButton, false hides
     * it. Nothing happens before the button has been found.
     */
    @Override
    public void setSubmitEnabled(boolean flag) {
        if (mapPositionButton == null) {
            return;
        }
        if (flag) {
            if (mapPositionButton.getVisibility() != View.VISIBLE) {
                mapPositionButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (mapPositionButton.getVisibility() != View.GONE) {
                mapPositionButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * True when any grid image has a location (type 1) or is the chosen location (type 2).
     * Otherwise it shows a toast saying sharing needs a located image.
     */
    public boolean checkHasLocatedImage() {
        if (fishingImageAdapter == null) return false;
        for (int i = 0; i < fishingImageAdapter.getItemCount(); i++) {
            if (fishingImageAdapter.getItem(i).locationType == 1 ||
                    fishingImageAdapter.getItem(i).locationType == 2) {
                return true;
            }
        }
        ToastUtils.show("图片不含有定位，不能设置共享");
        return false;
    }

    /**
     * Reports whether an EditText's text is taller than its visible area and can scroll. Example:
     * height 200 with 10px top and bottom padding gives range 180. A 300px text layout leaves 120
     * to scroll, so scrollY 0 is below 119 and the result is true.
     */
    public boolean canScrollText(EditText editText) {
        int range = (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        //如果返回0，证明不需要滑动
        if (editText.getLayout().getHeight() - range == 0) {
            return false;
        }
        //上拉的时候，getScrollY()一直大于0，一直返回true;上拉到尽头的时候，getMeasuredHeight() + getScrollY()不再增长，一直等于textView.getLayout().getHeight()
        if ((editText.getScrollY() > 0)
                || (editText.getScrollY() < editText.getLayout().getHeight() - range - 1)) {
            return true;
        }
        return false;
    }
}
