/*
 * Runs the app's main screen: a pager bound to a bottom tab bar, a top bar with a city label, a
 * map icon and a weather chip, a bounce menu for publishing, and a map overlay. onCreate builds
 * the tabs and calls setUpPager, which installs the fragments, asks for location permission and
 * starts the newbie guide; when the guide ends or was already seen, checkUpgradeAndCoupon selects
 * the saved tab. Location results from the shared LocationHelper, EventBus messages and the city
 * picker all feed the same label and weather fetch. Permission-guarded actions go through the
 * generated UdiaoMainActivityPermissionsDispatcher and the annotated callbacks near the end.
 */
package com.lanvaria.udiao685216.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.login.LoginActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.activity.record.RecordActivity;
import com.lanvaria.udiao685216.activity.weather.WeatherActivity;
import com.lanvaria.udiao685216.adapter.item.FindMultiAdapter;
import com.lanvaria.udiao685216.adapter.item.FishingListAdapter;
import com.lanvaria.udiao685216.bean.CameraInit;
import com.lanvaria.udiao685216.bean.MoneyContent;
import com.lanvaria.udiao685216.bean.PayBean;
import com.lanvaria.udiao685216.copydouyin.activity.VideoShootingActivity;
import com.lanvaria.udiao685216.dialog.BaseDialog;
import com.lanvaria.udiao685216.fifteendayweather.PicUtil;
import com.lanvaria.udiao685216.fragment.find.NearUserFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.BlankFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.FirstFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.FourthNewFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.MarketMainFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.SecondFragment;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.BD;
import com.lanvaria.udiao685216.module.CityHotHistoryModule;
import com.lanvaria.udiao685216.module.CityListModule;
import com.lanvaria.udiao685216.module.KnowChatLog;
import com.lanvaria.udiao685216.module.MarketDefaultConfig;
import com.lanvaria.udiao685216.module.UpgradeModule;
import com.lanvaria.udiao685216.module.WeatherBarModule;
import com.lanvaria.udiao685216.module.market.GetFreeCouponModule;
import com.lanvaria.udiao685216.module.message.UnreadNewModule;
import com.lanvaria.udiao685216.module.publishfishhint.PublishFishInitModule;
import com.lanvaria.udiao685216.module.sysnotification.SysNotificationContent;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.ObjectUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.lanvaria.udiao685216.widget.NoScrollChangeHViewPager;
import com.lanvaria.udiao685216.widget.NormalDialogFragment;
import com.lanvaria.udiao685216.widget.SpecialTab;
import com.lanvaria.udiao685216.widget.SpecialTabRound;
import com.lanvaria.udiao685216.widget.bounce.BounceView;
import com.lanvaria.udiao685216.widget.fishinglist.UDMapView;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.weather.Weather;
import com.umeng.analytics.MobclickAgent;
import com.zaaach.citypicker.CityPicker;
import com.zhihu.matisse.udiao.MatisseCache;
import com.zhihu.matisse.udiao.MatisseEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocationHelperCallback;
import unnamed.Arg;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import unnamed.CertificationPageAdapter;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import unnamed.EventMessage;
import io.reactivex.functions.Function;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.HighLight;
import com.zaaach.citypicker.model.HistoryCity;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import io.reactivex.ObservableSource;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import io.realm.RealmResults;
import unnamed.RequestCallback;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.Subscribe;
import permissions.dispatcher.RuntimePermissions;
import unnamed.UpdateDialog;
import unnamed.ZipCommentReader;

/**
 * Main tab screen: five pages (钓点, 商城, a publish slot, 钓圈, 我的), a city label on the left of the
 * top bar and a weather chip on the right. Page indices 0 to 4 come from the tab order in onCreate
 * and the fragment list in setUpPager. Code below addresses tabs and fragments by those
 * numbers, so the two lists must stay in the same order.
 */
@Deprecated
@RuntimePermissions
public class UdiaoMainActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, LocationHelperCallback {

    public final static String TAG = "UdiaoMainActivity";
    public FragmentTransaction fragmentTransaction;

    /**
     * Boolean extra set by launchJumpToMarket and read in onNewIntent, where it makes page 1 the
     * page to select.
     */
    public final static String EXTRA_JUMP_MARKET = "intent_jump_market";
    @BindView(R.id.img_left_three)
    public ImageView imgLeftThree;
    @BindView(R.id.left)
    public TextView left;
    /**
     * Last weather bar response, or null until fetchWeatherBar or WeatherResponseCallback fills
     * it. While it is null, each location result starts another fetch, and onPageSelected and
     * setUpPager hide the chip.
     */
    public WeatherBarModule weatherBar;
    @BindView(R.id.tv_right_two)
    public SuperTextView tvRightTwo;
    @BindView(R.id.viewPager)
    public NoScrollChangeHViewPager viewPager;
    /**
     * Bottom tab controller whose indices match the pager pages; setHasMessage(4, ...) puts the
     * dot on the 我的 tab.
     */
    public NavigationController tabController;
    /**
     * Weather passed to RecordActivity and FishingPublishActivity; openUdiaoCamera sets it from
     * the weather observable, and it stays null until then.
     */
    public Weather currentWeather;

    @BindView(R.id.include_root_layout)
    public RelativeLayout includeRootLayout;
    @BindView(R.id.udmapview)
    public UDMapView udMapView;
    /**
     * Assigned only by createSpecialTab, for a tab titled 渔具.
     */
    public SpecialTab gearTab;
    public String cachedText;
    /**
     * The round publish tab at index 2. showNewbieGuide highlights it, so it has to be set before
     * setUpPager runs, which onCreate ensures by building the tabs first.
     */
    public SpecialTabRound roundTab;
    /**
     * Running sum of recharge amounts from event 67.
     */
    public long totalRecharge;
    @BindView(R.id.tab)
    public PageNavigationView tab;
    /**
     * Cached user loaded in onCreate. The weather, camera, map, user centre and logout paths read
     * nickname, userid, randomcode or smallVideo from it.
     */
    @Arg
    public UserinfoContent userInfo;
    /**
     * Token sent with joinChat when startBackendBilling starts server billing.
     */
    @Arg
    public String billingToken;
    @Arg
    public long billingTime;
    /**
     * currentLat and currentLng are sent as the mylocation parameter of the map submit URL, in
     * lat,lng order.
     */
    @Arg
    public double currentLat;
    @Arg
    public double currentLng;
    public static boolean autoSaveState = true;
    /**
     * Set by the city picker to the picked city's code; weatherLoaded below turns true after the
     * first successful weather fetch and lets the chip show on page 0.
     */
    @Arg
    public String cityId = "";
    //天气信息及是否已获取;
    @Arg
    public boolean weatherLoaded = false;

    /**
     * Sent as the leave time by markChatLogUploaded.
     */
    public long lastTimestamp;
    // 图标
    @BindView(R.id.bounce_pub)
    public ImageView bouncePub;
    /**
     * The two bounce menu entries: llNote hides the menu and runs a permission check through the
     * dispatcher, llFolder opens the catch publisher.
     */
    @BindView(R.id.ll_note)
    public LinearLayout llNote;
    @BindView(R.id.ll_folder)
    public LinearLayout llFolder;
    /**
     * Overlay menu that event 66 shows when the user has smallVideo; a tap on its background or on
     * either entry hides it.
     */
    @BindView(R.id.bounce)
    public BounceView bounce;
    @BindView(R.id.bounce_content)
    public RelativeLayout bounceContent;

    public QMUIListPopup listPopup;

    /**
     * Default Realm opened in onCreate, reopened in onNewIntent and on event 69, and closed in
     * onDestroy. uploadUnsyncedChatLogs and markChatLogUploaded run their transactions on it.
     */
    public Realm realm;
    public PublishFishInitModule publishInit;
    /**
     * Passed unchanged to every RecordActivity.launch call in openUdiaoCamera.
     */
    public boolean fishingEnabled = true;
    /**
     * Page to select once checkUpgradeAndCoupon runs. It is restored from the saved "position"
     * key, updated by onPageSelected, and set to 1 by a jump-to-market intent.
     */
    public int selectedPosition = 0;// 默认是第一个
    /**
     * Guards the one-time hand-off of the location to FirstFragment. Whichever of setLeftCityText,
     * onLocationChanged or onError runs first sets it, and later calls skip the hand-off.
     */
    public boolean locationFetched = false;

    /**
     * Listens for the system location-mode change. With location on, it shows the weather chip and
     * restarts the shared locator. With location off, it hides the chip and labels the top bar
     * with the picked city, or 全国 when none is saved.
     */
    public BroadcastReceiver locationModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAction is checked for emptiness first, so a null action never reaches
            // equalsIgnoreCase.
            if (!TextUtils.isEmpty(intent.getAction()) && action.equalsIgnoreCase(LocationManager.MODE_CHANGED_ACTION)) {
                if (NearUserFragment.isLocationEnabled(App.instance.getContext())) {
                    tvRightTwo.setVisibility(View.VISIBLE);
                    LocationHelper.Companion.getInstance().startLocation();
                } else {
                    String title = SPManager.getInstance().getString("fishing_city_name", "");
                    tvRightTwo.setVisibility(View.GONE);
                    if (StringUtil.isNonEmpty(title) && left != null) {
                        left.setText(String.format("%s %s", title, getResources().getString(R.string.font_down)));
                    } else {
                        left.setText(String.format("%s %s", "全国", getResources().getString(R.string.font_down)));
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (autoSaveState && savedInstanceState != null) {
            UdiaoMainActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        // Must be open before uploadUnsyncedChatLogs below, which runs a transaction on it.
        realm = Realm.getDefaultInstance();
        locationFetched = false;

        // Lets the layout draw under a transparent status bar with dark icons. setUpPager
        // offsets the top bar by the status bar height to make up for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }

        setContentView(R.layout.activity_udiao_main);
        ButterKnife.bind(this);

        // The label uses the iconfont typeface so the R.string.font_down suffix appended to city
        // names draws in that font.
        left.getPaint().setFakeBoldText(true);

        //添加iconfont扩展
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        left.setTypeface(iconfont);

        // Placeholder text until a location or a picked city replaces it.
        left.setText("全国");

        // Read once here; later changes in Cache are not picked up by this field.
        userInfo = Cache.getInstance().getUserInfo();
        //清除缓存
        SPManager.getInstance().remove("fishing_city_id");
        // Removing the picked city on each start makes the label and weather fall back to the
        // located city until the user picks again. onDestroy clears the same two keys.
        SPManager.getInstance().remove("fishing_city_name");
        // Registers both EventBusHandler overloads; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        uploadUnsyncedChatLogs();
        if (savedInstanceState != null) {
            // The "position" key is written by onSaveInstanceState. Restoring it here makes
            // checkUpgradeAndCoupon reselect the page that was open.
            selectedPosition = savedInstanceState.getInt("position");
        }

        // This order fixes the indices used everywhere: 0 钓点, 1 商城, 2 the round publish tab, 3 钓圈,
        // 4 我的. The fragment list in setUpPager must follow the same order.
        tabController = tab.custom()
                .enableAnimateLayoutChanges()
                .addItem(createSpecialTab(R.drawable.tab_fish_hui, R.drawable.tab_fish, "钓点"))
                .addItem(createSpecialTab(R.drawable.tab_market_gray, R.drawable.tab_market, "商城"))
                .addItem(createRoundTab(R.drawable.tab_publish, R.drawable.tab_publish, ""))
                .addItem(createSpecialTab(R.drawable.tab_find_no, R.drawable.tab_find, "钓圈"))
                .addItem(createSpecialTab(R.drawable.tab_my_hui, R.drawable.tab_my, "我的"))
                .build();

        //初始化背景动画
        bounce.setBgAnimDuration(200);
        // Tapping the dimmed background behind the bounce menu closes it, through the click
        // listener set below.
        bounce.setBgAnimStyle(BounceView.BgAnimStyle.ALPHA);
        bounce.setBounceBgBlur(true);
        bounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bounce.hide();
            }
        });

        llNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bounce.hide();
                // The menu is hidden before the permission check, so a permission dialog does not
                // appear over it.
                UdiaoMainActivityPermissionsDispatcher.requestAllPermissionsWithCheck(UdiaoMainActivity.this);
            }
        });
        llFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布渔获
                PublishFishActivity.start(UdiaoMainActivity.this, "-1");
                bounce.hide();
                Map<String, Object> tt = new HashMap<>();
                tt.put("tabname", "发布渔获");
                // Umeng event udiao001 with a tabname key, the same event id used for tab clicks
                // in setUpPager.
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao001", tt);
            }
        });
        // Hands the map view the saved bundle so it can restore its own state.
        udMapView.setSavedState(savedInstanceState);

        // MODE_CHANGED_ACTION exists only from API 19, which is why registration is guarded by the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(LocationManager.MODE_CHANGED_ACTION);
            registerReceiver(locationModeReceiver, intentFilter);
        }

        // Installs the pages and starts the guide, upgrade and coupon chain.
        setUpPager();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Assigns a fresh default Realm over the field before setUpPager reruns in full, including
        // the permission request and the guide.
        realm = Realm.getDefaultInstance();
        // A jump-to-market intent only records index 1. The switch itself happens later, in
        // checkUpgradeAndCoupon, after setUpPager has rebuilt the pager.
        if (intent.getBooleanExtra(EXTRA_JUMP_MARKET, false)) {
            selectedPosition = 1;
        }
        setUpPager();
    }

    @Override
    public void onDestroy() {
        // Clears the picked city so the next start begins from location; the Realm close sits in a
        // try block because Realm.close throws IllegalStateException when called from the wrong
        // thread.
        SPManager.getInstance().remove("fishing_city_id");
        SPManager.getInstance().remove("fishing_city_name");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        udMapView.destroy();
        unregisterReceiver(locationModeReceiver);
        try {
            if (realm != null) {
                realm.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back first closes the map overlay if it is visible. Otherwise, the first press shows a
        // toast and records the time, and a second press within 2000 ms finishes. For example,
        // presses at t=10000 and t=11500 exit, while at t=10000 and t=12500 the second press only
        // shows the toast again. With backKeyEnabled false, the key goes to the superclass.
        if (backKeyEnabled && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (udMapView.getVisibility() == View.VISIBLE) {
                udMapView.close();
                return true;
            }
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean backKeyEnabled = true;
    public long lastBackPressTime = 0;
    public long lastActionTime = 0;
    public long startTimestamp = -1;
    public long endTimestamp = -1;

    public final static long TIMEOUT_SECONDS = 5 * 12;


    /**
     * Reports the call's end at lastTimestamp. On success, it finds the KnowChatLog row with this
     * callId inside a transaction and deletes it. A missing row is skipped, and a failure leaves
     * the row in Realm.
     */
    private void markChatLogUploaded(String callId) {
        RequestCenter.leaveChatAt(SPManager.getInstance().getString("user_id", ""), callId, lastTimestamp + "", new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        KnowChatLog unique = realm.where(KnowChatLog.class).equalTo("callId", callId).findFirst();
                        if (unique != null) {
                            unique.setUpload(true);
                            unique.deleteFromRealm();
                        }

                    }
                });
            }

            @Override
            public void onFailure(Object result) {
            }
        });
    }


    private void sendCodeRequest(String id, String code) {
        // Reports an error code for the given id with no callback, so the outcome is not observed.
        RequestCenter.reportCallError(SPManager.getInstance().getString("user_id", ""), id, code, null);
    }

    private void reportCallId(String callId) {
        // Reports a call id for the current user with no callback.
        RequestCenter.reportCallId(SPManager.getInstance().getString("user_id", ""), callId, null);
    }

    /**
     * With no fix yet, registers this activity with LocationHelper, so onLocationChanged or
     * onError finishes the work later. With a fix, it does the same steps inline: it fetches the
     * weather if none is loaded, labels the top bar with the picked city or else the located one,
     * and on the first run passes the location to page 0.
     */
    private void setLeftCityText() {
        if (LocationHelper.Companion.getInstance().getLastLocation() == null) {
            //如果没有定位过，就定位一下
            LocationHelper.Companion.getInstance().addCallback(UdiaoMainActivity.this);
        } else {
            if (weatherBar == null) {
                // Guarded by weatherBar == null, so the weather is fetched again only until one
                // request succeeds.
                fetchWeatherBar(SPManager.getInstance().getString("user_id", ""), String.valueOf(LocationHelper.Companion.getInstance().getLastLocation().getLongitude()), String.valueOf(LocationHelper.Companion.getInstance().getLastLocation().getLatitude()));
            }
            String title = SPManager.getInstance().getString("fishing_city_name", "");
            if (StringUtil.isNonEmpty(title) && left != null) {
                left.setText(String.format("%s %s", title, getResources().getString(R.string.font_down)));
            } else {
                left.setText(String.format("%s %s", LocationHelper.Companion.getInstance().getLastLocation().getCity(), getResources().getString(R.string.font_down)));
            }

            if (!locationFetched) {
                locationFetched = true;
                // Page 0 is expected to hold FirstFragment; the instanceof check skips the
                // hand-off if the adapter holds something else there.
                CertificationPageAdapter mViewPagerAdapter = (CertificationPageAdapter) viewPager.getAdapter();
                if (mViewPagerAdapter != null && mViewPagerAdapter.getItem(0) instanceof FirstFragment) {
                    ((FirstFragment) mViewPagerAdapter.getItem(0)).onLocation(LocationHelper.Companion.getInstance().getLastLocation());
                }
            }
        }
    }

    /**
     * Either red flag turns on the dot on tab 4 (我的); both false clears it.
     */
    public void onUnreadUpdated(UnreadNewModule module) {
        if (tabController != null) {
            boolean fish = module.isFishred();
            boolean msg = module.isMsgred();
            tabController.setHasMessage(4, fish || msg);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (weatherBar == null) {
            fetchWeatherBar(SPManager.getInstance().getString("user_id", ""), String.valueOf(aMapLocation.getLongitude()), String.valueOf(aMapLocation.getLatitude()));
        }
        String title = SPManager.getInstance().getString("fishing_city_name", "");
        if (StringUtil.isNonEmpty(title) && left != null) {
            left.setText(String.format("%s %s", title, getResources().getString(R.string.font_down)));
        } else {
            left.setText(String.format("%s %s", aMapLocation.getCity(), getResources().getString(R.string.font_down)));
        }
        if (!locationFetched) {
            locationFetched = true;
            CertificationPageAdapter mViewPagerAdapter = (CertificationPageAdapter) viewPager.getAdapter();
            if (mViewPagerAdapter.getItem(0) instanceof FirstFragment) {
                ((FirstFragment) mViewPagerAdapter.getItem(0)).onLocation(LocationHelper.Companion.getInstance().getLastLocation());
            }
        }
    }

    /**
     * Starts server-side billing for a chat at the given timestamp using billingToken; success is
     * only logged, and failure is ignored.
     */
    private void startBackendBilling(String timestamp) {
        RequestCenter.joinChat(SPManager.getInstance().getString("user_id", ""), timestamp, billingToken, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.log(TAG, "udiao后台开始计费: " + timestamp);
            }

            @Override
            public void onFailure(Object result) {

            }
        });
    }

    /**
     * Without a picked city, the action goes through the location permission check. With one, it
     * geocodes that city and opens the weather page.
     */
    private void requestLocationWithCity() {
        String cityName = SPManager.getInstance().getString("fishing_city_name", "");
        if (StringUtil.isEmptyString(cityName)) {
            UdiaoMainActivityPermissionsDispatcher.showLocationTwoWithCheck(this);
        } else {
            openWeatherForCity(cityName);
        }
    }

    /**
     * 全国 names no single point, so a fixed district is geocoded in its place. The result is passed
     * as "lng,lat": lat 39.9 and lng 116.4 become "116.4,39.9". A failed geocode only shows a
     * toast.
     */
    private void openWeatherForCity(String city) {
        if ("全国".equals(city)) {
            city = "北京东城";
        }
        // c holds the possibly replaced name because city is reassigned above and so cannot be
        // captured by the anonymous callback.
        final String c = city;
        RequestCenter.geocodeAddress(city.trim(), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                BD bd = (BD) result;
                double lat = bd.getResult().getLocation().getLat();
                double lng = bd.getResult().getLocation().getLng();
                WeatherActivity.startWithLocation(UdiaoMainActivity.this, lng + "," + lat, false, c, userInfo.randomcode);
            }

            @Override
            public void onFailure(Object result) {
                ToastUtils.show("地址解析失败");
            }
        });
    }


    /**
     * Inside a transaction, copies every KnowChatLog row still marked not uploaded out of Realm,
     * serialises the copies as a JSON array with fastjson and sends them in one leaveChat request.
     * On success, a second transaction deletes the rows still marked not uploaded. When there are
     * no such rows, nothing is sent.
     */
    private void uploadUnsyncedChatLogs() {
        String userId = SPManager.getInstance().getString("user_id", "");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                RealmResults results = realm.where(KnowChatLog.class).equalTo("isUpload", false).findAll();
                if (results != null && results.size() > 0) {
                    // copyFromRealm returns plain unmanaged objects, which fastjson can read field
                    // by field.
                    List submits = realm.copyFromRealm(results);
                    String json = JSON.toJSONString(submits);
                    RequestCenter.leaveChat(userId, json, new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // UdiaoMainActivity.this.realm names the field, since the transaction
                            // parameter realm shadows it inside the outer transaction.
                            UdiaoMainActivity.this.realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    realm.where(KnowChatLog.class).equalTo("isUpload", false).findAll().deleteAllFromRealm();
                                }
                            });
                        }

                        @Override
                        public void onFailure(Object result) {
                            ToastUtils.show("");
                        }
                    });
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(MatisseEvent event) {
        if (event.getCode() == 2) {
            boolean status = (boolean) event.getData();
            if (status) {
                openMatisseGallery();
            }
        }
    }

    /**
     * Configures Matisse's selection (any media type, numbered picks, at most 9, no capture cell),
     * then starts MatisseActivity with request code 1002. onActivityResult reads the chosen paths.
     */
    private void openMatisseGallery() {
        MatisseCache.getInstance().setOriginal(false);
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.lanvaria.udiao685216.provider"))
                .maxSelectable(9)
                .theme(R.style.Matisse_Zhihu)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85F)
                .imageEngine(new Glide4Engine());
        Intent intent = new Intent(this, MatisseActivity.class);
        // The picker screen receives the cached nickname as the "username" extra.
        intent.putExtra("username", Cache.getInstance().getUserInfo().nickname);
        startActivityFromChild(this, intent, 1002);
    }

    //登录信息
    private LoginInfo buildImLoginInfo() {
        SPManager spm = SPManager.getInstance();
        String account = spm.getString("im_account_id", (String) null);
        String token = spm.getString("im_token", (String) null);
        return new LoginInfo("test3", "YOUR_IM_TOKEN", "YOUR_NIM_APP_KEY");
    }

    //创建网易云通信的设置
    private SDKOptions buildSdkOptions() {
        // The user info provider returns null for every user, display name and avatar lookup.
        SDKOptions options = new SDKOptions();
        options.preloadAttach = true;
        options.reducedIM = true;
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }
        };

        return options;
    }

    private void openUdiaoCamera() {
        // Shows a loading dialog and waits for a location fix. It turns the fix into a weather
        // lookup, then opens RecordActivity on the main thread. The weather is passed only when it
        // has a non-zero lat and a street name; otherwise null is passed. An error also launches
        // with null weather, so each result or error dismisses the loading dialog.
        showLoading("相机启动中...");
        getCameraInitObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CameraInit, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(CameraInit cameraInit) throws Exception {
                        return UdiaoMainActivity.this.createWeatherObservable(cameraInit);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Weather) {
                    currentWeather = (Weather) o;
                    if (currentWeather.lat == 0 || currentWeather.lat == 0
                            || currentWeather.streetname.length() <= 0) {
                        dismissLoading();
                        RecordActivity.launch(UdiaoMainActivity.this, userInfo.nickname, null, fishingEnabled, null, true, false, false);
                        return;
                    }
                    dismissLoading();
                    RecordActivity.launch(UdiaoMainActivity.this, userInfo.nickname, currentWeather, fishingEnabled, null, true, false, false);
                } else {
                    dismissLoading();
                    RecordActivity.launch(UdiaoMainActivity.this, userInfo.nickname, null, fishingEnabled, null, true, false, false);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                RecordActivity.launch(UdiaoMainActivity.this, userInfo.nickname, null, fishingEnabled, null, true, false, false);
            }
        });
    }


    private Observable<CameraInit> getCameraInitObservable() {
        // Wraps a LocationHelper callback as an observable. Each fix emits a CameraInit with its
        // coordinates and address. A location error emits one at 0,0 with an empty street, which
        // WeatherSubscriber treats as no location.
        return Observable.create(new ObservableOnSubscribe<CameraInit>() {
            @Override
            public void subscribe(ObservableEmitter<CameraInit> e) throws Exception {
                final LocationHelperCallback callback = new LocationHelperCallback() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        CameraInit cameraInit = new CameraInit();
                        cameraInit.setLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                        cameraInit.setStreetName(aMapLocation.getAddress());
                        e.onNext(cameraInit);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        CameraInit cameraInit = new CameraInit();
                        cameraInit.setLatLng(new LatLng(0, 0));
                        cameraInit.setStreetName("");
                        e.onNext(cameraInit);
                    }
                };
                LocationHelper.Companion.getInstance().addCallback(callback);
                // Disposing the subscription takes its callback out of the shared helper.
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        LocationHelper.Companion.getInstance().removeCallback(callback);
                    }
                });

            }
        });
    }

    private Observable<Weather> createWeatherObservable(CameraInit cameraInit) {
        // WeatherSubscriber performs the request, and WeatherResponseCallback also stores the
        // response in weatherBar.
        LatLng latLng = cameraInit.getLatLng();
        String streetName = cameraInit.getStreetName();
        return Observable.create(new WeatherSubscriber(UdiaoMainActivity.this, latLng, streetName));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setLeftCityText();
        selectedPosition = position;
        switch (position) {
            case 0: {
                //首页
                includeRootLayout.setVisibility(View.VISIBLE);
                if (left.getVisibility() != View.VISIBLE) {
                    left.setVisibility(View.VISIBLE);
                }
                if (imgLeftThree.getVisibility() != View.VISIBLE) {
                    imgLeftThree.setVisibility(View.VISIBLE);
                }
                // This may show the chip, but the weatherBar check below sets its final state: it
                // is hidden whenever no response is stored.
                if (tvRightTwo.getVisibility() != View.VISIBLE && weatherLoaded) {
                    tvRightTwo.setVisibility(View.VISIBLE);
                }
                if (weatherBar != null) {
                    // PicUtil returns -1 for an icon code it cannot map, and then the previous
                    // drawable is kept.
                    int resId = PicUtil.getWeatherIconByCode(weatherBar.getData().getWeather().getIcon());
                    tvRightTwo.setText(weatherBar.getData().getWeather().getCondition() + "\n" + weatherBar.getData().getWeather().getTemp() + "℃");
                    tvRightTwo.setShowState(true);
                    if (resId != -1) {
                        tvRightTwo.setDrawable(resId);
                    }
                    tvRightTwo.setVisibility(View.VISIBLE);
                } else {
                    tvRightTwo.setVisibility(View.GONE);
                }
                if (includeRootLayout != null) {
                    includeRootLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1:
                if (left.getVisibility() != View.VISIBLE) {
                    left.setVisibility(View.VISIBLE);
                }
                if (imgLeftThree.getVisibility() != View.INVISIBLE) {
                    imgLeftThree.setVisibility(View.INVISIBLE);
                }
                if (tvRightTwo.getVisibility() != View.INVISIBLE) {
                    tvRightTwo.setVisibility(View.INVISIBLE);
                }
                if (includeRootLayout != null) {
                    includeRootLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                includeRootLayout.setVisibility(View.GONE);
                break;
            case 4:
                //个人中心
                if (left.getVisibility() != View.VISIBLE) {
                    left.setVisibility(View.VISIBLE);
                }
                if (imgLeftThree.getVisibility() != View.INVISIBLE) {
                    imgLeftThree.setVisibility(View.INVISIBLE);
                }
                if (tvRightTwo.getVisibility() != View.INVISIBLE) {
                    tvRightTwo.setVisibility(View.INVISIBLE);
                }
                if (includeRootLayout != null) {
                    includeRootLayout.setVisibility(View.GONE);
                }
                // Entering 我的 clears the show_new_my flag and then posts event 15.
                SPManager.getInstance().saveBoolean("show_new_my", false);
                EventBus.getDefault().post(new EventMessage(15));
                break;
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Builds a bottom tab with gray #666666 text, turning #00C0FF when checked.
     */
    private BaseTabItem createSpecialTab(int normalResId, int checkedResId, String title) {
        SpecialTab tab = new SpecialTab(this);
        tab.initialize(normalResId, checkedResId, title);
        tab.setTextDefaultColor(getResources().getColor(R.color.color_666666));
        tab.setTextCheckedColor(Color.parseColor("#00C0FF"));

        if ("渔具".equals(title)) {
            gearTab = tab;
        }
        return tab;
    }

    private BaseTabItem createRoundTab(int normalResId, int checkedResId, String title) {
        // The publish tab uses the same gray for both states and is kept in roundTab for the guide
        // highlight.
        SpecialTabRound tab = new SpecialTabRound(this);
        tab.setDrawables(normalResId, checkedResId);
        tab.setTextDefaultColor(getResources().getColor(R.color.color_999999));
        tab.setTextCheckedColor(getResources().getColor(R.color.color_999999));
        roundTab = tab;
        return tab;
    }

    /**
     * Rebuilds the pager on every call, from onCreate and from onNewIntent, with fresh fragments
     * for the pages the fragment manager does not already hold. It also shows the APK comment and
     * ends by starting the newbie guide.
     */
    public void setUpPager() {
        // Toasts the installed APK's comment if it has one. It then pushes the top bar down by the
        // status bar height, since onCreate lets content draw under the status bar.
        showApkComment();
        ((RelativeLayout.LayoutParams) includeRootLayout.getLayoutParams())
                .setMargins(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        // onCreate builds the controller before calling this, so from there this branch is skipped
        // and onCreate's labels and round tab stay.
        if (tabController == null) {
            tabController = tab.custom()
                    .enableAnimateLayoutChanges()
                    .addItem(createSpecialTab(R.drawable.tab_fish_hui, R.drawable.tab_fish, "渔获"))
                    .addItem(createSpecialTab(R.drawable.tab_market_gray, R.drawable.tab_market, "商城"))
                    .addItem(createSpecialTab(R.drawable.tab_publish, R.drawable.tab_publish, ""))
                    .addItem(createSpecialTab(R.drawable.tab_find_no, R.drawable.tab_find, "钓圈"))
                    .addItem(createSpecialTab(R.drawable.tab_my_hui, R.drawable.tab_my, "我的"))
                    .build();
        }
        // The list order must match the tabs: 0 FirstFragment, 1 market, 2 a blank placeholder
        // under the publish tab, 3 SecondFragment, 4 FourthNewFragment.
        LinkedList<Fragment> fragments = new LinkedList<>();
        fragments.add(FirstFragment.Companion.create());
        fragments.add(MarketMainFragment.newInstance((String) null, (String) null));
        fragments.add(BlankFragment.newInstance("暂无内容"));
        fragments.add(SecondFragment.newInstance((String) null, (String) null));
        fragments.add(FourthNewFragment.newInstance((String) null, (String) null));
        // After a recreate or a new intent the fragment manager already holds the pages under the
        // adapter's tags, and the adapter shows those; the list takes them so getItem returns them.
        for (int i = 0; i < fragments.size(); i++) {
            // The tag has the form android:switcher:<pager id>:<position>, the tag
            // FragmentPagerAdapter uses when it adds a page.
            Fragment shown = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (shown != null) {
                fragments.set(i, shown);
            }
        }
        viewPager.setAdapter(new CertificationPageAdapter(getSupportFragmentManager(), fragments));
        // A limit of 4 with five pages keeps every created page attached while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(this);
        tabController.setupWithViewPager(viewPager);
        // Logs a Umeng event for each tab selection except the publish slot at index 2. Selecting
        // index 1 also reloads the market config into Cache. On failure, it stores a default
        // config only if none is cached.
        tabController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                Map<String, Object> tabEvent = new HashMap<>();
                switch (index) {
                    case 0:
                        tabEvent.put("tabname", "click_fishing");
                        MobclickAgent.onEventObject(App.instance.getContext(), "udiao001", tabEvent);
                        break;
                    case 1:
                        RequestCenter.getMarketDefaultConfig(new RequestCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                if (result != null) {
                                    MarketDefaultConfig config = (MarketDefaultConfig) result;
                                    Cache.getInstance().setMarketConfig(config);
                                }
                            }

                            @Override
                            public void onFailure(Object result) {
                                if (Cache.getInstance().getMarketConfig() == null) {
                                    Cache.getInstance().setMarketConfig(new MarketDefaultConfig());
                                }
                            }
                        });
                        tabEvent.put("tabname", "click_daka");
                        MobclickAgent.onEventObject(App.instance.getContext(), "udiao001", tabEvent);
                        break;
                    case 3:
                        tabEvent.put("tabname", "click_mall");
                        MobclickAgent.onEventObject(App.instance.getContext(), "udiao001", tabEvent);
                        break;
                    case 4:
                        tabEvent.put("tabname", "click_my");
                        MobclickAgent.onEventObject(App.instance.getContext(), "udiao001", tabEvent);
                        break;
                }
            }

            @Override
            public void onRepeat(int index) {
            }
        });
        if (left.getVisibility() != View.VISIBLE) {
            left.setVisibility(View.VISIBLE);
        }
        // Resets the label to the saved lastlocation_city or 全国, without the drop-down glyph;
        // location callbacks replace it later.
        left.setText(SPManager.getInstance().getString("lastlocation_city", "全国"));
        if (imgLeftThree.getVisibility() != View.VISIBLE) {
            imgLeftThree.setVisibility(View.VISIBLE);
        }
        // Same chip logic as page 0 in onPageSelected: the chip stays only when a weather response
        // is stored.
        if (tvRightTwo.getVisibility() != View.VISIBLE && weatherLoaded) {
            tvRightTwo.setVisibility(View.VISIBLE);
        }
        if (weatherBar != null) {
            int resId = PicUtil.getWeatherIconByCode(weatherBar.getData().getWeather().getIcon());
            tvRightTwo.setText(weatherBar.getData().getWeather().getCondition() + "\n" + weatherBar.getData().getWeather().getTemp() + "℃");
            tvRightTwo.setShowState(true);
            if (resId != -1) {
                tvRightTwo.setDrawable(resId);
            }
            tvRightTwo.setVisibility(View.VISIBLE);
        } else {
            tvRightTwo.setVisibility(View.GONE);
        }
        if (includeRootLayout != null) {
            includeRootLayout.setVisibility(View.VISIBLE);
        }
        // Asks for location through the dispatcher before the guide starts.
        UdiaoMainActivityPermissionsDispatcher.showLocationWithCheck(this);
        // Runs last; it leads to checkUpgradeAndCoupon, which selects selectedPosition.
        showNewbieGuide();
    }

    public void showNewbieGuide() {
        // A count above 0 under the guide label in the NewbieGuide preferences means the guide has
        // already been shown, so the upgrade and coupon checks run at once. Otherwise, the guide
        // shows once for the label, and its onRemoved runs the same checks when the user closes
        // it.
        if (getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt("guide", 0) > 0) {
            checkUpgradeAndCoupon();
        }
        // Highlights the round publish tab with a circle; the guide can be closed only by
        // R.id.button in view_guide2.
        GuidePage page = GuidePage.newInstance()
                .addHighLight(roundTab, HighLight.Shape.CIRCLE, 2)
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide2, new int[]{R.id.button});
        NewbieGuide.with(this)
                .setLabel("guide")
                .addGuidePage(page)
                .alwaysShow(false)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        runCheckUpgradeAndCoupon(UdiaoMainActivity.this);
                    }

                    @Override
                    public void onShowed(Controller controller) {
                    }
                })
                .show();
    }

    public void showUpgradeDialog(final UpgradeModule upgrade) {
        // 强制清除下上次下载的文件。
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "udiao.apk");
        if (file.exists()) {
            file.delete();
        }
        DownloadBuilder builder = AllenVersionChecker.getInstance().downloadOnly(buildUIData(upgrade));
        // Upgrade "1" forces a fresh download. "2" also shows the download progress and failure
        // dialogs. Other values use the defaults, but checkUpgradeAndCoupon calls this only for
        // "1" or "2".
        if ("1".equals(upgrade.getUpgrade())) {
            builder.setForceRedownload(true);
        } else if ("2".equals(upgrade.getUpgrade())) {
            builder.setForceRedownload(true);
            builder.setShowDownloadingDialog(true);
            builder.setShowDownloadFailDialog(true);
        }
        builder.setSilentDownload(false);
        builder.setDirectDownload(false);
        builder.setNotificationBuilder(NotificationBuilder.create()
                .setIcon(R.mipmap.icon));
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(final Context context, UIData uiData) {
                // Versions are compared with the dots removed. Installed 1.2.3 becomes 123 and
                // host 1.2.8 becomes 128, a gap of 5, so isMust is true; a gap of 4 gives false.
                long installedVersion = Long.parseLong(App.instance.getVersionName().replace(".", ""));
                long hostVersion = Long.parseLong(upgrade.getHostversion().replace(".", ""));
                boolean isMust = (hostVersion - installedVersion) >= 5;
                Dialog close = new UpdateDialog(context, R.style.updateDialog, R.layout.update_dialog_layout, isMust);
                TextView textView = close.findViewById(R.id.tv_msg);
                textView.setText(uiData.getContent());
                return close;
            }
        });
        builder.executeMission(this);
    }

    /**
     * The explain text from the server holds literal backslash-n pairs; replacing them with real
     * newlines lets "a\nb" show as two lines in the dialog.
     */
    private UIData buildUIData(UpgradeModule module) {
        UIData uiData = UIData.create();
        uiData.setTitle("版本更新");
        uiData.setDownloadUrl(module.getDownloadurl());
        String explain = module.getExplain();
        explain = explain.replace("\\n", "\n");
        uiData.setContent(explain);
        return uiData;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the map and releases every video player whenever the screen leaves the
        // foreground.
        udMapView.pause();
        GSYVideoManager.releaseAllVideos();
    }

    private void openLocationSettings() {
        // Request code 0 falls outside 1001 and 1002, so onActivityResult ignores the return from
        // settings.
        ToastUtils.show("请移步至手机设置内开启定位服务");
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onError(int code, String errmsg) {
        String title = SPManager.getInstance().getString("fishing_city_name", "");
        if (StringUtil.isNonEmpty(title) && left != null) {
            left.setText(String.format("%s %s", title, getResources().getString(R.string.font_down)));
        } else {
            left.setText(String.format("%s %s", "全国", getResources().getString(R.string.font_down)));
        }
        if (!locationFetched) {
            locationFetched = true;
            CertificationPageAdapter mViewPagerAdapter = (CertificationPageAdapter) viewPager.getAdapter();
            if (mViewPagerAdapter.getItem(0) instanceof FirstFragment) {
                ((FirstFragment) mViewPagerAdapter.getItem(0)).onLocation(LocationHelper.Companion.getInstance().getLastLocation());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Event 76 is also handled by this activity, calling setLeftCityText, so each resume
        // refreshes the city label.
        EventBus.getDefault().post(new EventMessage(76));
        udMapView.resumeMap();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UdiaoMainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Auto-saved fields go in before super and the page index after it; onCreate reads both
        // back.
        UdiaoMainActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
        outState.putInt("position", selectedPosition);
    }

    // 读取 apk 文件的注释并提示
    private void showApkComment() {
        // Opens the installed APK as a zip and reads its archive comment with ZipCommentReader. A
        // non-empty comment is toasted, and any exception shows 读取错误 instead.
        String apkPath = getApplicationContext().getPackageResourcePath();
        try {
            File file = new File(apkPath);
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            ZipCommentReader sczReader = new ZipCommentReader(raf);
            String comment = sczReader.readComment();
            if (!"".equals(comment)) {
                ToastUtils.show(comment);
            }
        } catch (Exception e) {
            ToastUtils.show("读取错误");
        }
    }

    @Override
    public void onBackPressed() {
        // When backFromWindowFull reports that it handled the press, which happens when a video is
        // full screen, nothing else happens; otherwise normal back handling runs.
        if (GSYVideoManager.backFromWindowFull(this)) {

        } else {
            super.onBackPressed();
        }
    }


    private void showCouponDialog(final String endtime) {
        // Waits 1500 ms, then builds the coupon dialog on the UI thread. It shows 有效期至 followed by
        // endtime; close, confirm, an outside touch and both listener callbacks only dismiss it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final BaseDialog dialog = new BaseDialog(UdiaoMainActivity.this);
                        dialog.setLayoutId(R.layout.layout_dialog_tiyuanquna);
                        ImageView iv_close = (ImageView) dialog.findView(R.id.iv_close);
                        TextView tv_confirm = (TextView) dialog.findView(R.id.tv_confirm);
                        TextView tv_endtime = (TextView) dialog.findView(R.id.dead_line);
                        tv_endtime.setText(String.format("有效期至%s", endtime));
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelVisible(false);
                        dialog.setListener(new BaseDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }, 1500);

    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery (1002) and the picker returning result code 1001 under request 1001 are
        // handled. Request 1001 also needs a non-empty list under intent_list inside a bundle of
        // the same name. Both paths start FishingPublishActivity with the current weather, which
        // may still be null.
        if (requestCode != 1002 && requestCode != 1001) {
            return;
        }
        /*Matisse activity回调*/
        if (data != null) {
            ArrayList<String> selects = null;
            if (requestCode == 1001) {
                if (resultCode == 1001) {
                    Bundle bundle = data.getBundleExtra("intent_list");
                    selects = bundle.getStringArrayList("intent_list");
                    if (selects == null || selects.size() == 0) return;
                    FishingPublishActivity.start(this, "-1", selects, currentWeather);
                }
            } else {
                selects = data.getStringArrayListExtra("extra_result_selection_path");
                FishingPublishActivity.start(this, "-1", selects, currentWeather);
            }
        }
    }

    @OnClick({R.id.left, R.id.img_left_three, R.id.tv_right_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                //当前地区
                if (viewPager.getCurrentItem() == 0) {
                    Map<String, Object> defaultEvent = new HashMap<>();
                    defaultEvent.put("name", "click_pick_city");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao006", defaultEvent);
                    showLoading("加载中...");
                    RequestCenter.getCityList(new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            CityListModule cityModule = (CityListModule) result;
                            loadCityHotHistory(cityModule);
                        }

                        @Override
                        public void onFailure(Object result) {
                            dismissLoading();
                        }
                    });
                }


                break;
            case R.id.img_left_three:
                //地图
                Map<String, Object> defaultEvent = new HashMap<>();
                defaultEvent.put("name", "click_map");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao007", defaultEvent);
                UdiaoMainActivityPermissionsDispatcher.showLocationThreeWithCheck(this);
                break;
            case R.id.tv_right_two:
                int currentItem = tabController.getSelected();
                switch (currentItem) {
                    case 0:
                        //天气
                        if (!ButtonUtil.isFastClickWithin(300)) {
                            requestLocationWithCity();
                        }
                        break;
                    case 4:
                        //个人中心
                        RequestParams requestParams1 = new RequestParams();
                        requestParams1.addParam("device", App.instance.getDevice());
                        requestParams1.addParam("randomcode", userInfo.randomcode);
                        requestParams1.addParam("myuid", userInfo.userid);
                        // Builds the user centre URL from the device, randomcode and user id as
                        // query parameters.
                        String userCenterUrl = CommonRequest.buildQueryUrl(HttpConstants.USER_CENTER_URL, requestParams1);
                        CommonAgentWebActivity.start(UdiaoMainActivity.this, 2, userCenterUrl);
                        break;
                }
                Map<String, Object> event = new HashMap<>();
                event.put("name", "click_weather");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao008", event);
                break;
        }
    }

    public void showRemoveDialog(final BaseQuickAdapter listAdapter, final int adapterPosition) {
        // On confirm, removes the item at adapterPosition from either adapter type, then calls
        // deleteChat for the current user with no callback. Cancel only dismisses.
        final NormalDialogFragment dialog = NormalDialogFragment.newInstanceWithArgs("对此类信息不感兴趣，屏蔽此类信息？", "取消", "确定");
        dialog.setDialogClickListener(new NormalDialogFragment.DialogClickListener() {
            @Override
            public void onOk() {
                dialog.dismiss();
                if (listAdapter instanceof FishingListAdapter) {
                    ((FishingListAdapter) listAdapter).remove(adapterPosition);
                } else if (listAdapter instanceof FindMultiAdapter) {

                    ((FindMultiAdapter) listAdapter).remove(adapterPosition);
                }
                RequestCenter.deleteChat(SPManager.getInstance().getString("user_id", ""), null);
            }

            @Override
            public void cancle() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showLeftCity() {
        setLeftCityText();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onRecordCameraNeverAskAgain() {
        // Shown when the user has chosen never to be asked again for any of these permissions.
        ToastUtils.show("请允许位置权限");
    }


    @OnPermissionDenied({Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onRecordCameraPermissionDenied() {
        // Shown when any of the camera, location, audio or storage permissions is denied.
        ToastUtils.show("请允许位置权限");
    }

    //拍视频 启动相机
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})

    public void openUdiaoCameraWithPermission() {

        // Reached only once camera, audio, location and storage permissions are all granted.
        openUdiaoCamera();

    }

    /**
     * Static forwarders to members of this activity; the anonymous listeners in this class call
     * them with UdiaoMainActivity.this.
     */
    public static void runCheckUpgradeAndCoupon(UdiaoMainActivity udiaoMainActivity) {
        udiaoMainActivity.checkUpgradeAndCoupon();
    }

    public static Realm getRealmOf(UdiaoMainActivity udiaoMainActivity) {
        return udiaoMainActivity.realm;
    }

    public static Weather getCurrentWeatherOf(UdiaoMainActivity udiaoMainActivity) {
        return udiaoMainActivity.currentWeather;
    }

    public static boolean isFishingEnabledOf(UdiaoMainActivity udiaoMainActivity) {
        return udiaoMainActivity.fishingEnabled;
    }

    public static Weather setCurrentWeatherOf(UdiaoMainActivity udiaoMainActivity, Weather weather) {
        udiaoMainActivity.currentWeather = weather;
        return weather;
    }

    public static Observable createWeatherObservableFor(UdiaoMainActivity udiaoMainActivity, CameraInit cameraInit) {
        return udiaoMainActivity.createWeatherObservable(cameraInit);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onShootingPermissionsNeverAsk() {
        // Shown when the user has chosen never to be asked again for the shooting permissions.
        ToastUtils.show("请允许相关权限");
    }


    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openVideoShooting() {
        VideoShootingActivity.start(this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onShootingPermissionsDenied() {
        // Shown when any of the shooting permissions is denied.
        ToastUtils.show("请允许相关权限");
    }

    /**
     * Selects page 1. With isRefresh, it also marks the market fragment to reload if page 1 holds
     * one, and does nothing when no controller exists.
     */
    public void selectMarketTab(boolean isRefresh) {
        if (tabController != null) {
            tabController.setSelect(1);
            if (isRefresh) {
                CertificationPageAdapter mViewPagerAdapter = (CertificationPageAdapter) viewPager.getAdapter();
                if (mViewPagerAdapter.getItem(1) instanceof MarketMainFragment) {
                    ((MarketMainFragment) mViewPagerAdapter.getItem(1)).markNeedRefresh();
                }
            }

        }
    }

    public boolean isAccessCameraOptions = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(final EventMessage eventMsg) {
        switch (eventMsg.getCode()) {
            case 24: {

                boolean needShow = (boolean) eventMsg.getData();
                if (tabController != null) {
                    tabController.setHasMessage(4, needShow);
                }

                break;
            }
            case 69: {
                // Logout path: clears stored notifications and login keys and removes the push
                // alias for the cached user id. It then opens login, toasts the message payload
                // and finishes. parseInt requires the user id to be numeric.
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        realm.delete(SysNotificationContent.class);
                    }
                });
                SPManager spManager = SPManager.getInstance();
                spManager.remove("user_id");
                spManager.remove("rundom_code");
                spManager.remove("user_token");
                //清除极光推送数据
                JPushInterface.deleteAlias(this, Integer.parseInt(Cache.getInstance().getUserInfo().userid));
                LoginActivity.start(this);
                ToastUtils.show((String) eventMsg.getData());
                this.finish();

                break;
            }

            //更新左上角的地址
            case 53: {
                setLeftCityText();
                break;
            }
            case 73: {
                requestLocationWithCity();
                break;
            }
            case 76: {
                setLeftCityText();
                break;
            }

            case 64:
            case 83: {
                break;
            }
            case 62: {
                finish();
                break;
            }
            case 66: {
                // Users with smallVideo get the bounce menu; others go straight to the permission
                // check through the dispatcher.
                if (Cache.getInstance().getUserInfo().smallVideo) {
                    bounce.show();
                } else {
                    UdiaoMainActivityPermissionsDispatcher.showCameraLocationStorageWithCheck(this);
                }
                break;
            }
            case 93: {
                // Only a false payload switches to the market with a refresh.
                if (!(Boolean) eventMsg.getData()) {
                    selectMarketTab(true);
                }
                break;
            }
            case 67: {
                MoneyContent moneyView = (MoneyContent) eventMsg.getData();
                // The cast to long drops any fractional part of money before adding it to the
                // total.
                totalRecharge = totalRecharge + (long) moneyView.money;
                ToastUtils.show("充值成功");
                break;
            }

            case 95: {
                if (tabController != null) {
                    // Switches to page 3 and asks SecondFragment to show its video tab.
                    tabController.setSelect(3);
                    CertificationPageAdapter mViewPagerAdapter = (CertificationPageAdapter) viewPager.getAdapter();
                    if (mViewPagerAdapter.getItem(3) instanceof SecondFragment) {
                        ((SecondFragment) mViewPagerAdapter.getItem(3)).selectVideoTab();
                    }

                }

                break;
            }

            case 94:
                String endTime = (String) eventMsg.getData();
                // The payload is the membership end time as a string.
                checkMemberExpiry(endTime);
                break;
        }
    }

    public void checkMemberExpiry(String endTime) {
        // Parses endTime as yyyy-MM-dd HH:mm:ss and takes the gap in whole seconds. Expired (<=0)
        // and within three days (<=259200 s) each show their own dialog once, tracked by separate
        // preference flags; more than three days away returns. An empty string returns at once,
        // and a parse failure is only logged.
        if (endTime.isEmpty()) return;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = simpleDateFormat.parse(endTime);
            long currentTime = System.currentTimeMillis();
            long differ = parse.getTime() / 1000 - currentTime / 1000;
            boolean isMatured = false;
            if (differ <= 0) { //会员到期
                isMatured = true;
            } else if (differ <= 259200) {//截至会员到期3天
                isMatured = false;
            } else {
                return;
            }

            boolean needShow = (isMatured && !SPManager.getInstance().getBoolean("is_showd_member_matured2", false)) || (!isMatured && !SPManager.getInstance().getBoolean("is_showd_member_matured", false));
            if (needShow) {
                final BaseDialog dialog = new BaseDialog(this);
                dialog.setLayoutId(R.layout.layout_member_matured);
                ImageView iv_close = (ImageView) dialog.findView(R.id.iv_close);
                TextView tv_confirm = (TextView) dialog.findView(R.id.tv_confirm);
                TextView tv_content = (TextView) dialog.findView(R.id.tv_content);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Days left round up: 100000 s gives ceil(100000/86400) = ceil(1.157) = 2.
                String content = isMatured ? "您的会员已过期，是否进行续费，以保证您的会员权益"
                        : String.format("尊敬的钓友，您的会员将在%s天后 (%s)到期", (int) Math.ceil((differ / 86400f)), dateFormat.format(parse));
                tv_content.setText(content);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        //去购买
                        PayBean beanView = new PayBean();
                        beanView.setId("2");
                        beanView.setPrice("298");
                        beanView.setText("会员卡12个月");
                        BuyVipActivity.start(UdiaoMainActivity.this, beanView);
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.setListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // The listener's confirm finishes the whole activity, unlike the confirm
                        // button, which opens the purchase screen.
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
                // The flag is saved as soon as the dialog is shown, so closing it without acting
                // still counts as shown.
                SPManager.getInstance().saveBoolean(isMatured ? "is_showd_member_matured2" : "is_showd_member_matured", true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationNeverAskAgain() {
        ToastUtils.show("请允许位置权限");
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void setupMapSubmitListener() {
        udMapView.setOnSubmitListener(new UDMapView.SubmitListener() {
            @Override
            public void onSubmit(JSONObject s) {
                try {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addParam("myuid", userInfo.userid);
                    requestParams.addParam("distance", s.getString("dis"));
                    requestParams.addParam("location", s.getString("lng") + "," + s.getString("lat"));
                    requestParams.addParam("mylocation", currentLat + "," + currentLng);
                    requestParams.addParam("cityname", s.getString("cityname"));
                    requestParams.addParam("randomcode", userInfo.randomcode);
                    String url = CommonRequest.buildQueryUrl(HttpConstants.MAP_SUBMIT_URL, requestParams);
                    CommonAgentWebActivity.start(UdiaoMainActivity.this, 2, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }
        });

        udMapView.show();
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void fetchWeatherByLocation() {
        LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                WeatherActivity.startWithLocation(UdiaoMainActivity.this, aMapLocation.getLongitude() + "," + aMapLocation.getLatitude(), false, aMapLocation.getAddress(), userInfo.randomcode);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show("获取天气信息失败");
            }
        });
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onWeatherPermissionDenied() {
        // Shown when location permission is denied for the weather lookup.
        ToastUtils.show("请允许位置权限，以获取天气数据");
    }

    public static void showCouponDialogFor(UdiaoMainActivity udiaoMainActivity, String endtime) {
        udiaoMainActivity.showCouponDialog(endtime);
    }

    private void checkUpgradeAndCoupon() {
        // Asks for upgrade info with the location "0,0" and shows the dialog only for upgrade "1"
        // or "2"; failure is ignored.
        RequestCenter.checkUpgrade(String.format("%s,%s", 0, 0), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                UpgradeModule upgradeModule = (UpgradeModule) result;
                if ("1".equals(upgradeModule.getUpgrade()) || "2".equals(upgradeModule.getUpgrade())) {
                    UdiaoMainActivity.this.showUpgradeDialog(upgradeModule);
                }
            }

            @Override
            public void onFailure(Object result) {

            }
        });
        // Runs without waiting for the upgrade reply. This is where a restored position or a
        // jump-to-market intent takes effect.
        tabController.setSelect(selectedPosition);


        RequestCenter.getFreeCoupon(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                GetFreeCouponModule module = (GetFreeCouponModule) result;
                // Code 0 shows the delayed coupon dialog and posts event 15.
                if (module.getCode() == 0) {
                    showCouponDialogFor(UdiaoMainActivity.this, module.getEndtime());
                    EventBus.getDefault().post(new EventMessage(15));
                }
            }

            @Override
            public void onFailure(Object result) {
            }
        });
    }

    private void uploadCityLocation(final String CityName) {
        // 全国 is replaced by a fixed district before geocoding. The geocoded point refreshes the
        // weather bar, passed to fetchWeatherBar as lng then lat.
        final String city = "全国".equals(CityName) ? "北京东城区" : CityName;
        RequestCenter.geocodeAddress(city.trim(), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                BD bd = (BD) result;
                double lat = bd.getResult().getLocation().getLat();
                double lng = bd.getResult().getLocation().getLng();
                String myuid = SPManager.getInstance().getString("user_id", "");
                loadWeatherBar(UdiaoMainActivity.this, myuid, String.valueOf(lng), String.valueOf(lat));
            }

            @Override
            public void onFailure(Object result) {
                ToastUtils.show("地址解析失败");
            }
        });
    }

    public static void uploadCityLocationFor(UdiaoMainActivity udiaoMainActivity, String city) {
        udiaoMainActivity.uploadCityLocation(city);
    }

    public static void loadCityHotHistoryFor(UdiaoMainActivity udiaoMainActivity, CityListModule cityModule) {
        udiaoMainActivity.loadCityHotHistory(cityModule);
    }

    private void loadCityHotHistory(final CityListModule cityModule) {
        // Converts the hot and history entries into the picker's types with numeric ids as
        // strings. It then opens the picker with the full list from buildCityList. A failed
        // request only dismisses loading.
        RequestCenter.getCityHotHistory(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                CityHotHistoryModule module = (CityHotHistoryModule) result;
                List<HotCity> hotlist = new ArrayList<>();
                if (module.getData().getHot().size() > 0) {
                    for (CityHotHistoryModule.DataBean.HotBean hot : module.getData().getHot()) {
                        hotlist.add(new HotCity(hot.getCityname(), hot.getNprovincename(), String.valueOf(hot.getNcityid()), String.valueOf(hot.getNprovinceid())));
                    }
                }

                List<HistoryCity> historylist = new ArrayList<>();
                if (module.getData().getHistory().size() > 0) {
                    for (CityHotHistoryModule.DataBean.HistoryBean history : module.getData().getHistory()) {
                        historylist.add(new HistoryCity(history.getCityname(), history.getNprovincename(), String.valueOf(history.getNcityid()), String.valueOf(history.getNprovinceid())));
                    }
                }
                showCityPickerFor(UdiaoMainActivity.this, buildCityListFor(UdiaoMainActivity.this, cityModule), hotlist, historylist);
            }

            @Override
            public void onFailure(Object result) {
                dismissLoading();
            }
        });
    }

    public static List buildCityListFor(UdiaoMainActivity udiaoMainActivity, CityListModule cityModule) {
        return udiaoMainActivity.buildCityList(cityModule);
    }

    public static void showCityPickerFor(UdiaoMainActivity udiaoMainActivity, List cityList, List hotCityList, List historyCityList) {
        udiaoMainActivity.showCityPicker(cityList, hotCityList, historyCityList);
    }

    private List<City> buildCityList(CityListModule cityModule) {
        // Reads the city groups reflectively. Each serializable field name of the data bean is a
        // group, its getter returns the group's list, and the lowercased field name is passed as
        // each city's third argument. For example, a field "A" with two beans yields two City
        // entries carrying "a". Null groups are skipped.
        CityListModule.DataBean countryModule = cityModule.getData();
        List<String> fieldNames = ObjectUtil.getSerializableFieldNames(countryModule);
        List<City> cityList = new ArrayList<>();
        for (String name : fieldNames) {
            Object nationList = ObjectUtil.invokeGetter(name, countryModule);
            List<CityListModule.DataBean.Bean> list = (List<CityListModule.DataBean.Bean>) nationList;
            if (nationList != null) {
                for (CityListModule.DataBean.Bean countryList : list) {
                    cityList.add(new City(countryList.getName(),
                            countryList.getProvinceName(),
                            name.toLowerCase(),
                            countryList.getArea_id(),
                            countryList.getParent_id()));
                }
            }
        }
        return cityList;
    }

    private void showCityPicker(List<City> cityList, List<HotCity> hotCityList, List<HistoryCity> historyCityList) {
        // Dismisses loading and strips the drop-down glyph from the label to get the current city.
        // It offers the last located city when a fix exists, or none otherwise.
        dismissLoading();
        String titleCurrentLocation;
        if (left != null && left.getText() != null) {
            titleCurrentLocation = left.getText().toString().replace(getResources().getString(R.string.font_down), "");
        } else {
            titleCurrentLocation = "";
        }


        CityPicker.from(UdiaoMainActivity.this)
                .enableAnimation(true)
                .setLocatedCity(LocationHelper.Companion.getInstance().getLastLocation() == null ? null : new LocatedCity(LocationHelper.Companion.getInstance().getLastLocation().getCity(), LocationHelper.Companion.getInstance().getLastLocation().getProvince(), "", ""))
                .setAllCities(cityList)
                .setCurrentCity(titleCurrentLocation)//当前钓点位置
                .setHotCities(hotCityList)
                .setHistoryCities(historyCityList)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Picking the 正在定位… placeholder entry does nothing.
                        if ("正在定位…".equals(data.getName())) {
                            return;
                        }
                        cityId = data.getCode();
                        // The location glyph is removed before the name is saved to preferences
                        // and Cache and shown on the label.
                        String cityName = data.getName().replace(getResources().getString(R.string.font_location), "");
                        SPManager.getInstance().saveString("fishing_city_id", data.getCode());
                        SPManager.getInstance().saveString("fishing_city_name", cityName);
                        Cache.getInstance().setRegion(cityName.trim());
                        if (left != null) {
                            left.setText(String.format("%s %s", cityName, getResources().getString(R.string.font_down)));
                        }
                        // Events 53 and 76 are both handled here by setLeftCityText;
                        // uploadCityLocation then refreshes the weather for the picked city.
                        EventBus.getDefault().post(new EventMessage(53));
                        EventBus.getDefault().post(new EventMessage(76));
                        uploadCityLocation(data.getName());
                    }

                    @Override
                    public void onLocate() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                })
                .show();
    }

    private void fetchWeatherBar(String uid, String lng, String lat) {
        // Sends the point as "lng,lat". On success, it stores the response here and in Cache, sets
        // weatherLoaded and shows the chip as condition, newline, temperature and ℃, for example 晴
        // above 25℃. The icon is set when PicUtil maps the code. Failure leaves everything
        // unchanged.
        RequestCenter.getWeatherBar(uid, lng + "," + lat, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                weatherBar = (WeatherBarModule) result;
                Cache.getInstance().setWeatherBar(weatherBar);
                weatherLoaded = true;
                if (tvRightTwo.getVisibility() != View.VISIBLE) {
                    tvRightTwo.setVisibility(View.VISIBLE);
                }
                tvRightTwo.setText(weatherBar.getData().getWeather().getCondition() + "\n" + weatherBar.getData().getWeather().getTemp() + "℃");
                tvRightTwo.setShowState(true);
                int resId = PicUtil.getWeatherIconByCode(weatherBar.getData().getWeather().getIcon());
                if (resId != -1) {
                    tvRightTwo.setDrawable(resId);
                }
            }

            @Override
            public void onFailure(Object result) {

            }
        });
    }

    public static void loadWeatherBar(UdiaoMainActivity udiaoMainActivity, String myuid, String lng, String lat) {
        udiaoMainActivity.fetchWeatherBar(myuid, lng, lat);
    }

    public static void launchWithAd(Context context, boolean showAd) {
        // Starts this activity with the showad extra set.
        Intent intent = new Intent(context, UdiaoMainActivity.class);
        intent.putExtra("showad", showAd);
        context.startActivity(intent);
    }

    public static void launchJumpToMarket(Context context) {
        // Starts this activity with the jump-to-market extra, which onNewIntent reads.
        Intent intent = new Intent(context, UdiaoMainActivity.class);
        intent.putExtra(EXTRA_JUMP_MARKET, true);
        context.startActivity(intent);
    }

}
