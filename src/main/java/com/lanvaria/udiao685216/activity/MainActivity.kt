/*
 * Runs the app's main screen: a five-page ViewPager linked to a bottom tab bar, under a top bar
 * with a city label, a map button and a weather chip. Location fixes from LocationHelper, or a
 * city chosen in the city picker, update the label and feed fetchWeatherBar. Its WeatherBarModule
 * is kept in weatherBarModule and drawn by showWeatherBar whenever page 0 is selected. Other
 * screens reach this activity through integer-coded EventBus messages handled in EventBusHandler.
 * Camera, gallery and publish results come back through the Rx chain in openUdiaoCamera and
 * through onActivityResult. The picked city lives in SPManager under fishing_city_name and
 * fishing_city_id, and initData and onDestroy both clear those keys, so a pick lasts only while
 * this activity does.
 */
package com.lanvaria.udiao685216.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager

import cn.jpush.android.api.JPushInterface

import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.amap.api.location.AMapLocation
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.hjq.toast.ToastUtils
import com.lanvaria.udiao685216.App
import com.zhihu.matisse.engine.impl.Glide4Engine
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.SPManager
import com.lanvaria.udiao685216.activity.login.LoginActivity
import com.lanvaria.udiao685216.activity.record.MatisseActivity
import com.lanvaria.udiao685216.activity.record.RecordActivity
import com.lanvaria.udiao685216.activity.weather.WeatherKtActivity
import com.lanvaria.udiao685216.bean.CameraInit
import com.lanvaria.udiao685216.bean.PayBean
import com.lanvaria.udiao685216.dialog.BaseDialog
import com.lanvaria.udiao685216.fifteendayweather.PicUtil
import com.lanvaria.udiao685216.fragment.find.NearUserFragment
import com.lanvaria.udiao685216.fragment.udiaomain.BlankFragment
import com.lanvaria.udiao685216.fragment.udiaomain.FirstFragment
import com.lanvaria.udiao685216.fragment.udiaomain.FourthNewFragment
import com.lanvaria.udiao685216.fragment.udiaomain.MarketMainFragment
import com.lanvaria.udiao685216.fragment.udiaomain.SecondFragment
import com.lanvaria.udiao685216.location.LocationHelper
import com.lanvaria.udiao685216.manager.Cache
import com.lanvaria.udiao685216.module.BD
import com.lanvaria.udiao685216.module.CityHotHistoryModule
import com.lanvaria.udiao685216.module.CityListModule
import com.lanvaria.udiao685216.module.UpgradeModule
import com.lanvaria.udiao685216.module.WeatherBarModule
import com.lanvaria.udiao685216.module.market.GetFreeCouponModule
import com.lanvaria.udiao685216.module.message.UnreadNewModule
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent
import com.lanvaria.udiao685216.network.http.HttpConstants
import com.lanvaria.udiao685216.network.http.RequestCenter
import com.lanvaria.udiao685216.okhttp.request.CommonRequest
import com.lanvaria.udiao685216.okhttp.request.RequestParams
import com.lanvaria.udiao685216.utils.ButtonUtil
import com.lanvaria.udiao685216.utils.ObjectUtil
import com.lanvaria.udiao685216.utils.StringUtil
import com.lanvaria.udiao685216.widget.SpecialTab
import com.lanvaria.udiao685216.widget.SpecialTabRound
import com.lanvaria.udiao685216.widget.fishinglist.UDMapView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.elreria.baselib.DensityUtil
import com.elreria.baselib.baseview.BaseDBActivity
import com.elreria.baselib.weather.Weather
import com.umeng.analytics.MobclickAgent
import com.zaaach.citypicker.CityPicker
import com.zhihu.matisse.udiao.MatisseCache
import com.zhihu.matisse.udiao.MatisseEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File
import java.io.RandomAccessFile
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

import kotlin.math.ceil

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import unnamed.LocationHelperCallback
import unnamed.ActivityMainBinding
import unnamed.AutoSave
import unnamed.EventMessage as BusEvent
import unnamed.CertificationPageAdapter
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.adapter.OnPickListener
import com.zhihu.matisse.internal.entity.CaptureStrategy as FileProviderPolicy
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.HighLight
import com.zaaach.citypicker.model.HistoryCity
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import me.majiajie.pagerbottomtabstrip.NavigationController
import pub.devrel.easypermissions.AfterPermissionGranted as PermissionRequest
import unnamed.RequestCallback
import org.greenrobot.eventbus.Subscribe
import unnamed.ZipCommentReader

/**
 * Implements ViewPager.OnPageChangeListener itself, so onPageSelected can record currentPage and
 * reshape the top bar for each page.
 */
class MainActivity : BaseDBActivity<ViewModel, ActivityMainBinding>(), ViewPager.OnPageChangeListener {
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast rather than finishing.
     */
    private var lastBackPressedTime: Long = 0
    /**
     * Always true, so onKeyDown always intercepts the back key down event.
     */
    private val backExitEnabled = true
    /**
     * Last weather-bar response, null until fetchWeatherBar succeeds. CityLocationCallback fetches
     * only while it is null, so later location fixes do not refetch. A city pick still refetches
     * through geocodeAddress.
     */
    var weatherBarModule: WeatherBarModule? = null

    /**
     * Assigned only in the Weather branch of openUdiaoCamera's subscriber. Reading it before that
     * throws, which is why storedWeather wraps it.
     */
    private lateinit var weather: Weather
    /** The stored weather, or null before any was stored. */
    private val storedWeather: Weather?
        get() = if (::weather.isInitialized) weather else null

    /**
     * Copied from Cache in initData. The camera, map and mine-page flows dereference it with !!,
     * so they expect a logged-in cache.
     */
    @AutoSave
    var userInfo: UserinfoContent? = null
    /**
     * Built in initData. requestAppStatus, bus codes 24 and 95, onClick and updateUnreadBadge all
     * read it, so they must not run before initData.
     */
    private lateinit var navigationController: NavigationController
    /**
     * The round centre tab from createRoundTab. showNewbieGuide highlights it with !!, so the
     * guide must run after the tabs are built.
     */
    private var specialTabRound: SpecialTabRound? = null
    /**
     * Assigned only when createTab receives the exact title literal checked there.
     */
    private var gearTab: SpecialTab? = null
    /**
     * Passed unchanged as the fourth argument of every RecordActivity.launch call.
     */
    private val cameraMode = true
    /**
     * Obtained in initListeners, in onNewIntent and on bus code 69. onDestroy closes whichever
     * instance is held last and logs an IllegalStateException from close.
     */
    private lateinit var realm: Realm
    @AutoSave
    var currentPage: Int = 0
    @AutoSave
    var weatherLoaded: Boolean = false
    /**
     * Registered in initData for the location-mode broadcast and unregistered in onDestroy. When
     * location services turn off, it clears the cached last location. In both cases it reruns
     * setLeftCityText, which either adds a location callback or asks for permission.
     */
    private val locationModeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignores broadcasts whose action is empty or null. The comparison is case-insensitive
            // against the same action string registered in initData.
            if (!TextUtils.isEmpty(intent.action) && intent.action.equals(LocationManager.MODE_CHANGED_ACTION, ignoreCase = true)) {
                if (!NearUserFragment.isLocationEnabled(App.mApplication)) {
                    Cache.getInstance().lastLocation = null
                }
                setLeftCityText()
            }
        }
    }

    /**
     * Opens the installed APK at packageResourcePath and reads its zip archive comment through
     * ZipCommentReader. A non-empty comment is toasted. Any exception while opening or reading
     * shows a fixed error toast instead, and the reading happens on the calling thread during
     * initData.
     */
    private fun showPackageComment() {
        val apkPath = this.applicationContext.packageResourcePath

        try {
            val apkFile = File(apkPath)
            val raf: RandomAccessFile = RandomAccessFile(apkFile, "r")
            val zipCommentReader = ZipCommentReader(raf)
            val comment = zipCommentReader.comment
            if ("" != comment) {
                ToastUtils.show(comment)
            }
        } catch (e: Exception) {
            ToastUtils.show("读取错误")
        }
    }

    /**
     * Wraps the LocationObservable source. openUdiaoCamera subscribes to it on the io scheduler
     * and flatMaps each CameraInit into createWeatherObservable.
     */
    private fun createLocationObservable(): Observable<CameraInit> {
        return Observable.create(LocationObservable)
    }

    /**
     * Opens the weather page for the city picked in this session. With no pick, the stored value
     * defaults to an empty string, and openWeatherPage passes that through unchanged.
     */
    private fun loadSavedCityWeather() {
        var statss = SPManager.getInstance().getString("fishing_city_name", "")
        openWeatherPage(statss)
    }

    /**
     * Runs when a MatisseEvent with code 2 carries true. It resets the Matisse original-image flag
     * and configures a selection of up to 9 items of any MIME type, with numbering and without
     * in-grid capture. It then launches MatisseActivity with the cached nickname under request
     * code 1002, and onActivityResult turns that result into a FishingPublishActivity launch.
     */
    private fun openMatisseGallery() {
        MatisseCache.getInstance().setOriginal(false)
        Matisse.from(this)
            .choose(MimeType.ofAll())
            .countable(true)
            .capture(false)
            .captureStrategy(FileProviderPolicy(true, "com.lanvaria.udiao685216.provider"))
            .maxSelectable(9)
            .theme(R.style.Matisse_Zhihu)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(Glide4Engine())
        var intent = Intent(this, MatisseActivity::class.java)
        var user = Cache.getInstance()
        intent.putExtra("username", user.userInfo.nickname)
        startActivityFromChild(this, intent, 1002)
    }

    /**
     * Runs after the newbie guide: at once when the stored guide count is positive, or when the
     * guide is removed. It asks for upgrade info with a fixed "0,0" argument, reselects
     * currentPage on the tab bar, and requests a free coupon.
     */
    private fun requestAppStatus() {
        val nums = String.format("%s,%s", 0, 0)
        RequestCenter.checkUpgrade(nums, object : RequestCallback {
            override fun onSuccess(responseObj: Any) {
                val upgradeModule = responseObj as UpgradeModule
                // Upgrade values "1" and "2" both show the dialog, and showUpgradeDialog enables
                // the extra download dialogs only for "2". Any other value, and any failure, is
                // silently ignored.
                if ("1" == upgradeModule.upgrade || "2" == upgradeModule.upgrade) {
                    showUpgradeDialog(upgradeModule)
                }
            }

            override fun onFailure(reasonObj: Any) {}
        })
        // Restores the saved page, for example page 1 after onNewIntent handled the market jump.
        navigationController.setSelect(currentPage)
        RequestCenter.getFreeCoupon(object : RequestCallback {
            override fun onSuccess(responseObj: Any) {
                val couponModule = responseObj as GetFreeCouponModule
                // Only code 0 shows the validity dialog with the coupon's endtime and posts event
                // 15. Other codes and failures change nothing.
                if (couponModule.code == 0) {
                    showValidUntilDialog(couponModule.endtime)
                    EventBus.getDefault().post(BusEvent(15))
                }
            }

            override fun onFailure(reasonObj: Any) {}
        })
    }

    /**
     * Needs every entry in cameraPermissions. Location and then weather are resolved off the main
     * thread, and the result is delivered on the main thread. Every outcome, including errors,
     * opens RecordActivity; the only difference is which weather is passed (none on an error
     * before any weather was stored). The non-Weather path reads the lateinit weather field, so it
     * needs an earlier successful assignment.
     */
    @PermissionRequest(REQUEST_CODE_CAMERA)
    private fun openUdiaoCamera() {
        if (EasyPermissions.hasPermissions(this, *cameraPermissions)) {
            showLoading("相机启动中...")
            // The location lookup runs on Schedulers.io and flatMap chains the weather lookup for
            // the resulting CameraInit. observeOn then moves the result to the main thread before
            // the loading dialog or RecordActivity is touched.
            this.createLocationObservable().subscribeOn(Schedulers.io())
                .flatMap<Any> { cameraInit: CameraInit -> this.createWeatherObservable(cameraInit) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { t ->
                        if (t is Weather) {
                            // Stored first, so storedWeather and later non-Weather items see this
                            // value.
                            this.weather = t
                            // Example: a lat of 0.0, or an empty streetname, skips this block and
                            // falls through to the launch below. That launch passes t, which is
                            // the same object just stored.
                            if (this.weather.lat != 0.0) {
                                if (this.weather.streetname.length > 0) {
                                    this.dismissLoadingDialog()
                                    RecordActivity.launch(
                                        this,
                                        this.userInfo!!.nickname,
                                        this.weather,
                                        this.cameraMode,
                                        null,
                                        true,
                                        false,
                                        false
                                    )
                                    // Returns from the lambda only, so the launch below does not
                                    // run a second time.
                                    return@subscribe
                                }
                            }

                            this.dismissLoadingDialog()
                            RecordActivity.launch(
                                this,
                                this.userInfo!!.nickname,
                                t,
                                this.cameraMode,
                                null,
                                true,
                                false,
                                false
                            )
                        } else {
                            this.dismissLoadingDialog()
                            RecordActivity.launch(
                                    this,
                                    this.userInfo!!.nickname,
                                    this.weather,
                                    this.cameraMode,
                                    null,
                                    true,
                                    false,
                                    false
                            )
                        }
                    },
                    {
                        this.dismissLoadingDialog()
                        RecordActivity.launch(
                                this,
                                this.userInfo!!.nickname,
                                this.storedWeather,
                                this.cameraMode,
                                null,
                                true,
                                false,
                                false
                        )
                    }
                )
        } else {
            // 101 equals REQUEST_CODE_CAMERA, the code carried by this method's @PermissionRequest
            // annotation.
            EasyPermissions.requestPermissions(
                this,
                "需要定位和相机读写权限",
                101,
                *cameraPermissions
            )
        }
    }

    /**
     * Called from the city picker with the picked name. It maps the nationwide entry to a fixed
     * district literal and trims every char at or below ' ' from both ends. The geocoded lat and
     * lng then go, with the stored user id, to fetchWeatherBar, so the weather chip follows the
     * picked city. A failure only shows a toast.
     */
    private fun geocodeAddress(address: String) {
        var address = address
        if ("全国" == address) {
            address = "北京东城区"
        }
        RequestCenter.geocode(address.trim { it <= ' ' }, object : RequestCallback {
            override fun onFailure(reasonObj: Any) {
                ToastUtils.show("地址解析失败")
            }

            override fun onSuccess(responseObj: Any) {
                val bdModel = responseObj as BD
                val lat = bdModel.result.location.lat
                val lng = bdModel.result.location.lng
                val id = SPManager.getInstance().getString("user_id", "")
                // Argument order is lng, then lat. fetchWeatherBar joins them as "lng,lat".
                fetchWeatherBar(id, lng.toString(), lat.toString())
            }
        })
    }

    /**
     * Uses the same nationwide check as geocodeAddress but substitutes a slightly different
     * literal. Every other name goes to WeatherKtActivity unchanged, including an empty one.
     */
    private fun openWeatherPage(cityname: String) {
        val city = if ("全国" == cityname) "北京东城" else cityname
        WeatherKtActivity.start(this, null, city)
    }

    /**
     * The dialog appears 1500 ms later. Touching outside or back dismisses it.
     */
    private fun showValidUntilDialog(time: String) {
        // Handler() uses the current thread's looper. runOnUiThread then ensures the dialog is
        // built on the main thread.
        Handler().postDelayed({
            this@MainActivity.runOnUiThread {
                val doubleBulletDialog = BaseDialog(this@MainActivity)
                doubleBulletDialog.setLayoutId(R.layout.layout_dialog_tiyuanquna)
                val ivClose = doubleBulletDialog.findView(R.id.iv_close) as ImageView
                val tgConfirm = doubleBulletDialog.findView(R.id.tv_confirm) as TextView
                val tvDeadline = doubleBulletDialog.findView(R.id.dead_line) as TextView
                // The endtime string is inserted exactly as the server sent it, with no date
                // parsing.
                val tiyuanquanMessage = String.format("有效期至%s", time)
                tvDeadline.text = tiyuanquanMessage
                ivClose.setOnClickListener(DialogDismissClickListener(doubleBulletDialog))
                tgConfirm.setOnClickListener(DialogDismissClickHandler(doubleBulletDialog))

                doubleBulletDialog.setCanceledOnTouchOutside(true)
                doubleBulletDialog.setCancelVisible(false)
                doubleBulletDialog.setListener(DialogDismissCallbackListener(doubleBulletDialog))
                doubleBulletDialog.show()
            }
        }, 1500)
    }

    /**
     * Registers a new CityLocationCallback with LocationHelper when location permission is held,
     * and that callback later sets the label. Without permission it requests it under
     * REQUEST_CODE_LOCATION, the same code its annotation carries. Bus code 53 and the
     * location-mode receiver call it.
     */
    @PermissionRequest(REQUEST_CODE_LOCATION)
    private fun setLeftCityText() {
        if (EasyPermissions.hasPermissions(
                this,
                *locationPermissions
            )
        ) {
            LocationHelper.getInstance().addCallback(CityLocationCallback())
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "需要定位权限",
                    REQUEST_CODE_LOCATION,
                    *locationPermissions
            )
        }
    }

    /**
     * Handles the app's coded bus events. The data is cast per code, so a sender must pair each
     * code with the type cast here: Boolean for 24 and 93, String for 69 and 94, AMapLocation for
     * 100. Codes 64 and 83, and unknown codes, do nothing. A null event fails at the !!.
     */
    override fun EventBusHandler(busEvent: BusEvent?) {
        when (busEvent!!.code) {
            24 -> {
                val badgeVisible = busEvent.data as Boolean
                // Index 4 is the last tab built in initData.
                navigationController.setHasMessage(4, badgeVisible)
            }
            53 -> this.setLeftCityText()
            62 -> this.finish()
            64 -> {
            }
            66 -> {
                this.openUdiaoCamera()
            }
            // Code 69 logs the user out. It wipes every Realm object and removes the stored id,
            // code and token keys. It deletes the push alias, passing the cached userid converted
            // to Int, opens LoginActivity, toasts the event's String and closes this screen. The
            // userid must parse as an Int, or toInt throws.
            69 -> {
                // A fresh default instance replaces the field before the transaction. onDestroy
                // closes whichever instance is held last.
                this.realm = Realm.getDefaultInstance()
                this.realm.executeTransaction { it.deleteAll() }
                SPManager.getInstance().remove("user_id")
                SPManager.getInstance().remove("rundom_code")
                SPManager.getInstance().remove("user_token")
                val userTag = Cache.getInstance().userInfo.userid
                JPushInterface.deleteAlias(this@MainActivity, userTag.toInt())
                LoginActivity.start(this)
                ToastUtils.show(busEvent.data as String)
                this.finish()
            }
            73 -> {
                this.loadSavedCityWeather()
            }
            83 -> {
            }
            100 -> {
                // Works like CityLocationCallback but is driven by a posted AMapLocation. It shows
                // the location's city followed by the font_down glyph and hands the location to
                // FirstFragment when page 0 holds one.
                val aMapLocation = busEvent.data as AMapLocation
                this.mDataBinding.left.setText(String.format("%s %s", aMapLocation.city, this.resources.getString(R.string.font_down)))
                val certificationPageAdapter = this.mDataBinding.viewPager.adapter as CertificationPageAdapter?
                if (certificationPageAdapter!!.getItem(0) is FirstFragment) {
                    val firstFragment = certificationPageAdapter.getItem(0) as FirstFragment?
                    firstFragment!!.onLocation(aMapLocation)
                }
            }
            // Only a false payload switches to the market tab, and it does so with
            // updateMarketPage true.
            93 -> if (!(busEvent.data as Boolean)) {
                this.selectMarketTab(true)
            }
            94 -> {
                // showMemberMaturedDialog decides whether anything appears for this end time.
                val mVipEnd = busEvent.data as String
                this.showMemberMaturedDialog(mVipEnd)
            }
            // Switches to tab 3 and selects the video tab of SecondFragment when that page holds it.
            95 -> {
                navigationController.setSelect(3)
                val certificationPageAdapter = this.mDataBinding.viewPager.adapter as CertificationPageAdapter?
                if (certificationPageAdapter!!.getItem(3) is SecondFragment) {
                    val secondFragment = certificationPageAdapter.getItem(3) as SecondFragment?
                    secondFragment!!.selectVideoTab()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reads an int under key "guide" from the "NewbieGuide" preferences, the same label the guide
     * is given. A positive count calls requestAppStatus at once, but the guide is still built and
     * handed to the library with alwaysShow(false). The guide's onRemoved also calls
     * requestAppStatus.
     */
    fun showNewbieGuide() {
        val sharedPreferences = getSharedPreferences("NewbieGuide", MODE_PRIVATE)
        val count = sharedPreferences.getInt("guide", 0)
        if (count > 0) {
            requestAppStatus()
        }
        // setEverywhereCancelable(false) means only R.id.button in view_guide2 closes this page,
        // and the round publish tab is circled with padding 2.
        val guidePage = GuidePage.newInstance()
                .addHighLight(specialTabRound!!, HighLight.Shape.CIRCLE, 2)
            .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.view_guide2, R.id.button)
        NewbieGuide.with(this).setLabel("guide")
            .addGuidePage(guidePage)
            .alwaysShow(false)
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {}
                override fun onRemoved(controller: Controller) {
                    requestAppStatus()
                }
            }).show()
    }

    /**
     * With location permission, this wires the map overlay's submit listener and shows the
     * overlay. Submitting builds a map-search URL and opens it in CommonAgentWebActivity. While
     * the overlay is visible, onKeyDown closes it on back.
     */
    @PermissionRequest(REQUEST_CODE_EXTRA)
    fun goMap() {
        if (EasyPermissions.hasPermissions(this, *locationPermissions)) {
            this.mDataBinding.mapView.setOnSubmitListener(object :
                UDMapView.SubmitListener {
                override fun onSubmit(jsonObject: JSONObject) {
                    try {
                        val params = RequestParams()
                        // The request uses the keys dis, lng, lat and cityname from the submitted
                        // JSON, plus the cached user id and random code. A missing JSON key throws
                        // JSONException, which is logged, and no page opens.
                        params.put("myuid", userInfo!!.userid)
                        params.put("distance", jsonObject.getString("dis"))
                        // Example: lng 116.4 and lat 39.9 give "116.4,39.9".
                        params.put("location", jsonObject.getString("lng") + "," + jsonObject.getString("lat"))
                        // With no last location, both halves become the text "null", giving
                        // "null,null".
                        params.put("mylocation", LocationHelper.getInstance().lastLocation?.longitude.toString() + "," + LocationHelper.getInstance().lastLocation?.latitude.toString())
                        params.put("cityname", jsonObject.getString("cityname"))
                        params.put("randomcode", userInfo!!.randomcode)
                        val webUrl = CommonRequest.buildUrl(HttpConstants.MAP_SEARCH_URL, params)
                        CommonAgentWebActivity.start(
                            this@MainActivity,
                            2,
                            webUrl
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel() {}
            })
            this.mDataBinding.mapView.show()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "需要定位权限",
                REQUEST_CODE_MAP,
                *locationPermissions
            )
        }
    }


    @PermissionRequest(REQUEST_CODE_LOCATION)
    fun initLocationPermission() {
        if (EasyPermissions.hasPermissions(
                this,
                *locationPermissions
            )
        ) {
            // Same body as setLeftCityText. initData calls this once to register the first
            // CityLocationCallback or to ask for location permission.
            LocationHelper.getInstance().addCallback(CityLocationCallback())
        } else {
            EasyPermissions.requestPermissions(
                this,
                "需要定位权限",
                REQUEST_CODE_LOCATION,
                *locationPermissions
            )
        }
    }

    /**
     * Null data is ignored for every request code. 1001 also needs resultCode 1001, while 1002
     * accepts any resultCode. Both pass the stored weather, or none if none was stored yet.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        when (requestCode) {
            1001 -> if (resultCode == 1001) {
                val extras = data.getBundleExtra("intent_list")
                // When data is present, the "intent_list" bundle must exist, or the !! throws. A
                // missing or empty path list opens nothing.
                val listPath = extras!!.getStringArrayList("intent_list")
                if (listPath != null && listPath.size != 0) {
                    FishingPublishActivity.start(this, "-1", listPath, storedWeather)
                }
            }
            1002 -> {
                // Unlike 1001, this branch passes the list on even when it is null or empty.
                val resultPaths =
                    data.getStringArrayListExtra("extra_result_selection_path")
                FishingPublishActivity.start(this, "-1", resultPaths, storedWeather)
            }
        }
    }

    override fun onBackPressed() {
        // A full-screen GSY video leaves full screen first. Only when none was in full screen does
        // the normal back handling run.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Logs analytics event udiao007, then opens the map flow through goMap's permission
            // check.
            R.id.img_left_three -> {
                val map = HashMap<String, Any?>()
                map["name"] = "click_map"
                MobclickAgent.onEventObject(App.mApplication, "udiao007", map)
                this.goMap()
            }
            // The city picker opens only on page 0. It loads the full city list, then hot and
            // history cities in fetchHotCities, then shows the picker. The loading dialog is
            // dismissed on either failure or in showCityPicker.
            R.id.left -> if (mDataBinding.viewPager.currentItem == 0) {
                val map = HashMap<String, Any?>()
                map["name"] = "click_pick_city"
                MobclickAgent.onEventObject(App.mApplication, "udiao006", map)
                showLoading("加载中...")
                RequestCenter.getCityList(object : RequestCallback {
                    override fun onFailure(reasonObj: Any) {
                        dismissLoadingDialog()
                    }

                    override fun onSuccess(responseObj: Any) {
                        val cityListModule = responseObj as CityListModule
                        fetchHotCities(cityListModule)

                    }

                })
            }
            R.id.tv_right_two -> {
                // The chip's action depends on the selected tab. Tab 0 opens the weather page
                // unless tapped again within 300 ms. Tab 4 opens the mine web page with the
                // device, random code and user id. The udiao008 analytics event is logged on every
                // tap, whatever the tab.
                when (this.navigationController.getSelected()) {
                    0 -> {
                        if (!ButtonUtil.isFastClickWithin(300)) {
                            loadSavedCityWeather()
                        }
                    }
                    4 -> {
                        val params = RequestParams()
                        params.put("device", App.deviceInfo)
                        params.put("randomcode", userInfo!!.randomcode)
                        params.put("myuid", userInfo!!.userid)
                        val webUrl =
                            CommonRequest.buildUrl(HttpConstants.MINE_URL, params)
                        CommonAgentWebActivity.start(
                            this@MainActivity,
                            2,
                            webUrl
                        )
                    }
                }
                val map = HashMap<String, Any>()
                map["name"] = "click_weather"
                MobclickAgent.onEventObject(App.mApplication, "udiao008", map)
            }
        }
    }

    /**
     * Clears the picked-city keys so the next start falls back to the located or default city. It
     * then releases the bus registration, the map view, the location-mode receiver registered in
     * initData, and Realm.
     */
    override fun onDestroy() {
        SPManager.getInstance().remove("fishing_city_id")
        SPManager.getInstance().remove("fishing_city_name")
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        this.mDataBinding.mapView.destroy()
        this.unregisterReceiver(this.locationModeReceiver)
        try {
            realm.close()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Reopens Realm. For a non-null intent whose EXTRA_JUMP_MARKET is true, it sets currentPage to
     * 1 before rerunning initData, which rebuilds the tabs and the pager with a null saved state.
     * requestAppStatus selects that page when it runs.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        realm = Realm.getDefaultInstance()
        if (intent != null) {
            val isJump = intent.getBooleanExtra(EXTRA_JUMP_MARKET, false)
            if (isJump) {
                currentPage = 1
            }
            initData(null)

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back down events are always consumed here. An open map overlay is closed first.
        // Otherwise the first press shows a toast and records the time, and a press within 2000 ms
        // finishes.
        if (backExitEnabled && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (mDataBinding.mapView.visibility == View.VISIBLE) {
                mDataBinding.mapView.close()
                return true
            }
            // Example: presses at 10,000 and 11,500 ms finish the activity (a gap of 1,500).
            // Presses at 10,000 and 12,500 only show the toast again and reset the time.
            if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
                ToastUtils.show("再按一次退出程序")
                lastBackPressedTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Each page sets up the top bar and its three views. Page 0 shows everything, reveals the chip
     * only after weatherLoaded and redraws it through showWeatherBar. Pages 1 and 4 keep the city
     * label, hide the map button and chip, and remove the top bar. Page 3 only removes the top
     * bar, and page 2 changes nothing.
     */
    override fun onPageSelected(position: Int) {
        currentPage = position
        when (position) {
            0 -> {
                mDataBinding.topBar.visibility = View.VISIBLE
                if (mDataBinding.left.visibility != View.VISIBLE) {
                    mDataBinding.left.visibility = View.VISIBLE
                }
                if (mDataBinding.imgLeftThree.visibility != View.VISIBLE) {
                    mDataBinding.imgLeftThree.visibility = View.VISIBLE
                }
                if (mDataBinding.tvRightTwo.visibility != View.VISIBLE && weatherLoaded) {
                    mDataBinding.tvRightTwo.visibility = View.VISIBLE
                }
                showWeatherBar()
                this.mDataBinding.topBar.visibility = View.VISIBLE
            }
            1 -> {
                mDataBinding.left.visibility = View.VISIBLE
                if (mDataBinding.imgLeftThree.visibility != View.INVISIBLE) {
                    mDataBinding.imgLeftThree.visibility = View.INVISIBLE
                }
                if (mDataBinding.tvRightTwo.visibility != View.INVISIBLE) {
                    mDataBinding.tvRightTwo.visibility = View.INVISIBLE
                }
                this.mDataBinding.topBar.visibility = View.GONE

            }
            4 -> {
                if (this.mDataBinding.left.getVisibility() != View.VISIBLE) {
                    this.mDataBinding.left.setVisibility(View.VISIBLE)
                }
                if (this.mDataBinding.imgLeftThree.getVisibility() != View.INVISIBLE) {
                    this.mDataBinding.imgLeftThree.setVisibility(View.INVISIBLE)
                }
                if (this.mDataBinding.tvRightTwo.getVisibility() != View.INVISIBLE) {
                    this.mDataBinding.tvRightTwo.setVisibility(View.INVISIBLE)
                }
                this.mDataBinding.topBar.setVisibility(View.GONE)

                val sp = SPManager.getInstance()

                // Every selection of page 4 clears the show_new_my flag and posts event 15.
                sp.saveBoolean("show_new_my", false)
                EventBus.getDefault().post(BusEvent(15))
            }
            3 -> {
                this.mDataBinding.topBar.setVisibility(View.GONE)

            }
        }
    }

    /**
     * Draws the cached module as two lines: the condition, then the temperature with ℃. For
     * example, temp 25 gives a second line of "25℃", and a missing nested field prints "null". The
     * icon is set only when PicUtil returns something other than -1. With no module, the chip is
     * hidden with GONE.
     */
    private fun showWeatherBar() {
        if (weatherBarModule != null) {
            val code = PicUtil.getWeatherIcon(weatherBarModule?.data?.weather?.icon)
            mDataBinding.tvRightTwo.text = """
                    ${weatherBarModule?.data?.weather?.condition}
                    ${weatherBarModule?.data?.weather?.temp}℃
                    """.trimIndent()
            mDataBinding.tvRightTwo.setShowState(true)
            if (code != -1) {
                mDataBinding.tvRightTwo.setDrawable(code)
            }
            mDataBinding.tvRightTwo.visibility = View.VISIBLE
        } else {
            mDataBinding.tvRightTwo.visibility = View.GONE
        }
    }

    /**
     * Returns at once for an empty string. Otherwise it compares the VIP end time with now, in
     * whole seconds, and may show a dialog.
     */
    fun showMemberMaturedDialog(vipEndTime: String) {
        if (vipEndTime.isEmpty()) return
        // Parses in the device's default time zone. An unparsable string only logs the
        // ParseException.
        var sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            var mVipEnd = sf.parse(vipEndTime)
            var currentTimeMillis = System.currentTimeMillis()
            // Whole seconds left until the VIP end. More than 3 days (259,200 s) returns silently,
            // and 0 or less counts as expired.
            var time = mVipEnd!!.time / 1000 - currentTimeMillis / 1000
            if (time > 3 * 24 * 60 * 60) {
                return
            }
            var isExpire = time <= 0
            // Expired and about-to-expire use separate keys, and each key is saved right after
            // show. Each kind of dialog therefore appears at most once per stored preference.
            val spKey = if (isExpire) "is_showd_member_matured2" else "is_showd_member_matured"
            if (isExpire && !SPManager.getInstance().getBoolean(spKey, false) ||
                !isExpire && !SPManager.getInstance().getBoolean(spKey, false)) {
                val doubleBulletDialog = BaseDialog(this@MainActivity)
                doubleBulletDialog.setLayoutId(R.layout.layout_member_matured)
                val ivClose = doubleBulletDialog.findView(R.id.iv_close) as ImageView
                val tgConfirm = doubleBulletDialog.findView(R.id.tv_confirm) as TextView
                val tgContent = doubleBulletDialog.findView(R.id.tv_content) as TextView
                var sfs = SimpleDateFormat("yyyy-MM-dd")
                var content = ""
                if (isExpire) {
                    content = "您的会员已过期，是否进行续费，以保证您的会员权益"
                } else {
                    // Example: 100,000 s left gives ceil(100000 / 86400) = 2 days, followed by the
                    // end date formatted as yyyy-MM-dd.
                    content =  String.format("尊敬的钓友，您的会员将在%s天后 (%s)到期", ceil(time.toDouble() / 86400.0).toInt(), sfs.format(mVipEnd))
                }
                tgContent.text = content
                ivClose.setOnClickListener(BaseDialogDismissClickListener(doubleBulletDialog))
                // Confirm dismisses the dialog and opens BuyVipActivity with a fixed 12-month
                // plan: id "2", price "298".
                tgConfirm.setOnClickListener {
                    doubleBulletDialog.dismiss()
                    val payBean = PayBean()
                    payBean.setId("2")
                    payBean.setPrice("298")
                    payBean.setText("会员卡12个月")
                    BuyVipActivity.start(this, payBean)
                }

                doubleBulletDialog.setCanceledOnTouchOutside(true)
                doubleBulletDialog.setListener(object : BaseDialog.DialogListener {
                    override fun onConfirm() {
                        // The listener's confirm callback finishes the whole activity, not just the
                        // dialog.
                        finish()
                    }

                    override fun cancel() {

                    }
                })
                doubleBulletDialog.show()
                SPManager.getInstance().saveBoolean(spKey, true)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Selects tab 1. With updateMarketPage true, it also flags MarketMainFragment to refresh when
     * page 1 holds one. getItem(1) relies on the page order built in initData.
     */
    fun selectMarketTab(updateMarketPage: Boolean) {
        this.navigationController.setSelect(1)
        if (updateMarketPage) {
            val certificationPageAdapter = this.mDataBinding.viewPager.adapter as CertificationPageAdapter?
            if (certificationPageAdapter!!.getItem(1) is MarketMainFragment) {
                val marketMainFragment = certificationPageAdapter.getItem(1) as MarketMainFragment?
                marketMainFragment!!.markNeedRefresh()
            }
        }
    }

    /**
     * Opens Realm. On Lollipop and later, it lays content under a transparent status bar with
     * light-status-bar styling, then binds this activity into the layout.
     */
    override fun initListeners(savedInstanceState: Bundle?) {
        realm = Realm.getDefaultInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window= getWindow()
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            val decorView = window.getDecorView()
            val option =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.setSystemUiVisibility(option)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(this.resources.getColor(R.color.transparent))
        }
        this.setBinding(this.mDataBinding)
    }

    private fun setBinding(binding: ActivityMainBinding) {
        binding.setActivity(this)
    }

    /**
     * Builds the screen. It sets the iconfont typeface on the city label and creates five tabs
     * whose order matches the five fragments in the pager. It registers the location-mode receiver
     * and offsets the top bar. It ends by checking location permission and running the newbie
     * guide, which leads to requestAppStatus. onNewIntent reruns all of this.
     */
    override fun initData(bundleExtras: Bundle?) {
        val paint = mDataBinding.left.paint
        paint.setFakeBoldText(true) //加粗
        val gtf = Typeface.createFromAsset(assets, "iconfont.ttf")
        mDataBinding.left.typeface = gtf
        mDataBinding.left.text = "全国"

        userInfo = Cache.getInstance().userInfo
        // Clears any earlier pick so this session starts from the located or default city.
        SPManager.getInstance().remove("fishing_city_id")
        SPManager.getInstance().remove("fishing_city_name")
        this.navigationController = mDataBinding.tab.custom().enableAnimateLayoutChanges().addItem(
            this.createTab(R.drawable.tab_fish_hui, R.drawable.tab_fish, "钓点")
        ).addItem(
            this.createTab(R.drawable.tab_market_gray, R.drawable.tab_market, "商城")
        ).addItem(
            this.createRoundTab(R.drawable.tab_publish, R.drawable.tab_publish, "")
        ).addItem(
            this.createTab(R.drawable.tab_find_no, R.drawable.tab_find, "钓圈")
        ).addItem(
            this.createTab(R.drawable.tab_my_hui, R.drawable.tab_my, "我的")
        ).build()
        // bundleExtras is whatever initData receives, and onNewIntent passes null.
        mDataBinding.mapView.setSavedState(bundleExtras)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.location.MODE_CHANGED")
            this.registerReceiver(this.locationModeReceiver, intentFilter)
        }
        showPackageComment()
        // Pushes the top bar below the status bar, since initListeners lets content draw under it.
        val marginLayoutParams = this.mDataBinding.topBar.layoutParams as RelativeLayout.LayoutParams
        marginLayoutParams.setMargins(0, DensityUtil.getStatusBarHeight(this), 0, 0)
        val fragmentList = LinkedList<Fragment>()
        fragmentList.add(FirstFragment.create())
        fragmentList.add(MarketMainFragment.newInstance(null as String?, null as String?))
        fragmentList.add(BlankFragment.newInstance("暂无内容"))
        fragmentList.add(SecondFragment.newInstance(null as String?, null as String?))
        fragmentList.add(FourthNewFragment.newInstance(null as String?, null as String?))
        this.mDataBinding.viewPager.adapter = CertificationPageAdapter(supportFragmentManager, fragmentList)
        // A limit of 4 with five pages keeps every page attached once it has been created.
        this.mDataBinding.viewPager.offscreenPageLimit = 4
        this.mDataBinding.viewPager.addOnPageChangeListener(this)
        // Links tab taps and page swipes, so each drives the other and onPageSelected fires for
        // tab taps too.
        this.navigationController.setupWithViewPager(this.mDataBinding.viewPager)
        this.navigationController.addTabItemSelectedListener(TabClickTracker())
        // Replaces the placeholder with the last located city saved by CityLocationCallback. This
        // text has no font_down glyph until a callback sets the label again.
        this.mDataBinding.left.setText(
            SPManager.getInstance().getString("lastlocation_city", "全国")
        )

        if (mDataBinding.imgLeftThree.visibility != View.VISIBLE) {
            mDataBinding.imgLeftThree.visibility = View.VISIBLE
        }
        if (mDataBinding.tvRightTwo.visibility != View.VISIBLE && weatherLoaded) {
            mDataBinding.tvRightTwo.visibility = View.VISIBLE
        }

        showWeatherBar()

        this.mDataBinding.topBar.visibility = View.VISIBLE
        this.initLocationPermission()
        this.showNewbieGuide()
    }

    /**
     * Ignores title, uses the same grey for default and checked text, and keeps the tab in
     * specialTabRound for the guide highlight.
     */
    private fun createRoundTab(
        defaultResId: Int,
        selectedResId: Int,
        title: String
    ): BaseTabItem? {
        val specialTab = SpecialTabRound(this)
        specialTab.setDrawables(defaultResId, selectedResId)
        specialTab.setTextDefaultColor(this.resources.getColor(R.color.color_999999))
        specialTab.setTextCheckedColor(this.resources.getColor(R.color.color_999999))
        specialTabRound = specialTab
        return specialTab
    }

    /**
     * Receives results after setLeftCityText or initLocationPermission adds it. On a fix, it saves
     * the city as lastlocation_city and fetches the weather bar only while none is loaded. It
     * labels the screen with the picked city, else the located city, else the nationwide default,
     * each followed by the font_down glyph. Both outcomes pass the result, or null on error, to
     * FirstFragment when page 0 holds one.
     */
    inner class CityLocationCallback : LocationHelperCallback {

        override fun onLocationChanged(aMapLocation: AMapLocation?) {
            //保存当前位置
            SPManager.getInstance().saveString("lastlocation_city", aMapLocation?.city)
            if (weatherBarModule == null) {
                val user_id = SPManager.getInstance().getString("user_id", "")
                // A null location gives "null" for both coordinates, because ?. yields null and
                // toString prints it.
                fetchWeatherBar(user_id, aMapLocation?.longitude.toString(), aMapLocation?.latitude.toString())
            }
            val cityname = SPManager.getInstance().getString("fishing_city_name", "")

            if (!cityname.isNullOrBlank()) {
                this@MainActivity.mDataBinding.left.setText(String.format("%s %s", cityname, this@MainActivity.resources.getString(R.string.font_down)))
            } else {
                val city = aMapLocation?.city
                if (aMapLocation != null && !city.isNullOrBlank()) {
                    this@MainActivity.mDataBinding.left.setText(String.format("%s %s", aMapLocation.city ?: "全国", this@MainActivity.resources.getString(R.string.font_down)))
                } else {
                    this@MainActivity.mDataBinding.left.setText(String.format("%s %s", "全国", this@MainActivity.resources.getString(R.string.font_down)))
                }
            }
            val certificationPageAdapter = this@MainActivity.mDataBinding.viewPager.adapter as CertificationPageAdapter?
            if (certificationPageAdapter!!.getItem(0) is FirstFragment) {
                val firstFragment = certificationPageAdapter.getItem(0) as FirstFragment?
                firstFragment!!.onLocation(aMapLocation)
            }
        }

        /**
         * Ignores code and message. Only the picked city or the default decides the label.
         */
        override fun onError(code: Int, message: String?) {
            val cityName = SPManager.getInstance().getString("fishing_city_name", "")
            if (StringUtil.isNonEmpty(cityName)) {
                this@MainActivity.mDataBinding.left.setText(String.format("%s %s", cityName, this@MainActivity.resources.getString(R.string.font_down)))
            } else {
                this@MainActivity.mDataBinding.left.setText(String.format("%s %s", "全国", this@MainActivity.resources.getString(R.string.font_down)))
            }
            val certificationPageAdapter = this@MainActivity.mDataBinding.viewPager.adapter as CertificationPageAdapter?
            if (certificationPageAdapter!!.getItem(0) is FirstFragment) {
                val firstFragment = certificationPageAdapter.getItem(0) as FirstFragment?
                firstFragment!!.onLocation(null)
            }

        }
    }


    private fun createTab(
        defaultResId: Int,
        selectedResId: Int,
        title: String
    ): BaseTabItem? {
        // Default text is grey 666666 and checked text is the fixed blue. A title equal to the
        // checked literal is also kept in gearTab.
        val specialTab = SpecialTab(this)
        specialTab.initialize(defaultResId, selectedResId, title)
        specialTab.setTextDefaultColor(this.resources.getColor(R.color.color_666666))
        specialTab.setTextCheckedColor(Color.parseColor("#00C0FF"))
        if ("渔具" == title) {
            this.gearTab = specialTab
        }
        return specialTab
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Logs every denial. Only when some permission is permanently denied does it show the settings
     * dialog. Nothing else reacts, so the flow that asked simply does not continue.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Log.i(
            TAG,
            "onPermissionsDenied 用户拒绝权限申请 , 请求码 $requestCode , 拒绝的权限 : $perms"
        )
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle("需要手动设置权限")
                .setRationale("存在永久拒绝的权限 , 需要手动前往设置界面为应用进行授权")
                .setPositiveButton("前往设置界面")
                .setNegativeButton("取消")
                .build()
                .show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    /**
     * Turns the city-list payload into picker cities by reflection. Each field of data is read
     * through ObjectUtil, and a non-null value is cast to a list of Bean. The field name,
     * lowercased with the default locale, becomes the third City argument of every item in that
     * list. Null fields are skipped.
     */
    private fun buildCityItems(cityListModule: CityListModule): List<City> {
        val dataBean = cityListModule.data
        val fieldNames = ObjectUtil.getFieldNames(dataBean)
        val cityItems = ArrayList<City>()
        for (s in fieldNames) {
            val sortedList = ObjectUtil.getFieldValue(s, dataBean)
            if (sortedList != null) {
                for (bean in sortedList as List<CityListModule.DataBean.Bean>) {
                    cityItems.add(
                        City(
                            bean.name,
                            bean.provinceName,
                            s!!.lowercase(Locale.getDefault()),
                            bean.area_id,
                            bean.parent_id
                        )
                    )
                }
            }
        }
        return cityItems
    }

    private fun buildUpgradeData(upgradeModule: UpgradeModule): UIData {
        val uiData = UIData.create()
        uiData.setTitle("版本更新")
        uiData.setDownloadUrl(upgradeModule.downloadurl)
        // Replaces each literal backslash-n pair with a real newline, so "a\nb" typed as four
        // characters becomes two lines.
        uiData.setContent(upgradeModule.explain.replace("\\n", "\n"))
        return uiData
    }

    /**
     * Runs on the main thread. Code 2 with true opens the gallery and anything else is ignored. A
     * non-Boolean payload for code 2 fails the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventBusHandler(messageEvent: MatisseEvent) {
        when (messageEvent.code) {
            2 -> if (messageEvent.data as Boolean) {
                this.openMatisseGallery()
            }
            else -> {}
        }
    }

    fun updateUnreadBadge(unreadNewModule: UnreadNewModule) {
        // The tab 4 badge shows when either unread flag is true and clears only when both are
        // false.
        this.navigationController.setHasMessage(4, unreadNewModule.isFishred || unreadNewModule.isMsgred)
    }


    /**
     * Registered in initData. Both callbacks are empty, so tab changes act only through the pager
     * link.
     */
    class TabClickTracker : OnTabItemSelectedListener {

        override fun onSelected(index: Int, old: Int) {}

        override fun onRepeat(index: Int) {}
    }


    /**
     * Second step of the picker flow. It fetches hot and history cities, copies each into the
     * picker's types with stringified ids, then builds the full list and shows the picker. A
     * failure dismisses the loading dialog and nothing else happens.
     */
    private fun fetchHotCities(cityListModule: CityListModule) {
        RequestCenter.getHotHistoryCities(object : RequestCallback {
            override fun onFailure(reasonObj: Any) {
                dismissLoadingDialog()
            }

            override fun onSuccess(responseObj: Any) {
                val cityHotHistoryModule = responseObj as CityHotHistoryModule
                val hotCityItems = ArrayList<HotCity>()
                // The size checks only skip the loops. Empty lists still reach the picker as empty
                // lists.
                if (cityHotHistoryModule.data.hot.size > 0) {
                    for (i in cityHotHistoryModule.data.hot) {
                        hotCityItems.add(
                            HotCity(
                                i.ncityname,
                                i.nprovincename,
                                i.ncityid.toString(),
                                i.nprovinceid.toString()
                            )
                        )
                    }
                }
                val historyCityItems = ArrayList<HistoryCity>()
                if (cityHotHistoryModule.data.history.size > 0) {
                    for (i in cityHotHistoryModule.data.history) {
                        historyCityItems.add(
                            HistoryCity(
                                i.ncityname,
                                i.nprovincename,
                                i.ncityid.toString(),
                                i.nprovinceid.toString()
                            )
                        )
                    }
                }
                showCityPicker(
                    buildCityItems(cityListModule),
                    hotCityItems,
                    historyCityItems
                )
            }

        })
    }

    private fun showCityPicker(
        cityItems: List<City>,
        hotCityItems: List<HotCity>,
        historyCityItems: List<HistoryCity>
    ) {
        dismissLoadingDialog()
        var currentCityName: String? = ""
        // The current city is the label text with the font_down glyph removed. A label of "Wuhan"
        // plus the glyph gives "Wuhan" followed by the separating space.
        if (mDataBinding.left.text != null) {
            currentCityName =
                mDataBinding.left.text.toString().replace(resources.getString(R.string.font_down), "")
        }
        val picker = CityPicker.from(this).enableAnimation(true)
        var lastCity: LocatedCity? = null
        // The located city comes from LocationHelper's last location, with empty code fields.
        // Without one it stays null.
        if (LocationHelper.getInstance().lastLocation != null) {
            lastCity = LocatedCity(
                LocationHelper.getInstance().lastLocation!!.city,
                LocationHelper.getInstance().lastLocation!!.province, "", ""
            )
        }


        picker
            .setLocatedCity(lastCity)
            .setAllCities(cityItems)
            .setCurrentCity(currentCityName)
            .setHotCities(hotCityItems)
            .setHistoryCities(historyCityItems)
            .setOnPickListener(object : OnPickListener {
                override fun onCancel() {}

                override fun onLocate() {}


                override fun onPick(i1: Int, cityItem: City) {
                    // The placeholder entry shown while locating is ignored.
                    if ("正在定位…" == cityItem.name) {
                        return
                    }
                    // Strips the font_location glyph before saving. The id and name go to the two
                    // fishing_city keys, and the trimmed name goes to the cache region.
                    val city = cityItem.name.replace(
                        resources.getString(R.string.font_location),
                        ""
                    )
                    SPManager.getInstance().saveString("fishing_city_id", cityItem.code)
                    SPManager.getInstance().saveString("fishing_city_name", city)
                    Cache.getInstance().region = city.trim { it <= ' ' }
                    mDataBinding.left.text =
                        String.format("%s %s", city, resources.getString(R.string.font_down))
                    // Event 53, handled in EventBusHandler, reruns setLeftCityText, and the
                    // callback then prefers the saved name.
                    EventBus.getDefault().post(BusEvent(53))
                    EventBus.getDefault().post(BusEvent(76))
                    // Receives the unstripped picked name and refreshes the weather chip for that
                    // city.
                    geocodeAddress(cityItem.name)

                }

                override fun onDismiss() {
                }

                override fun onShow() {

                }

            }).show()
    }

    private fun createWeatherObservable(init: CameraInit): Observable<Weather> {
        // Takes the coordinates and street name from CameraInit and passes this activity as the
        // first argument.
        return Observable.create(WeatherObservable(this, init.latLng, init.streetName))
    }

    /**
     * Deletes any udiao.apk left in the public Downloads folder, then starts a download-only
     * AllenVersionChecker mission. The version dialog itself comes from UpgradeDialogFactory.
     */
    fun showUpgradeDialog(upgradeModule: UpgradeModule) {
        val file =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "udiao.apk")
        if (file.exists()) {
            file.delete()
        }
        val builder = AllenVersionChecker.getInstance()
            .downloadOnly(this@MainActivity.buildUpgradeData(upgradeModule))
        // "1" forces a fresh download. "2" also shows the downloading and download-failed dialogs.
        if ("1" == upgradeModule.upgrade) {
            builder.setForceRedownload(true)
        } else if ("2" == upgradeModule.upgrade) {
            builder.setForceRedownload(true)
            builder.setShowDownloadingDialog(true)
            builder.setShowDownloadFailDialog(true)
        }

        builder.setSilentDownload(false)
        builder.setDirectDownload(false)
        builder.setNotificationBuilder(
            NotificationBuilder.create().setIcon(
                R.mipmap.icon
            )
        )
        builder.setCustomVersionDialogListener(UpgradeDialogFactory(upgradeModule))
        builder.executeMission(this)
    }

    /**
     * Sends the location as "lng,lat". On success, it stores the module here and in Cache, sets
     * weatherLoaded and shows the chip at once, whatever page is selected. A failure leaves
     * everything unchanged.
     */
    private fun fetchWeatherBar(userId: String, lng: String, lat: String) {
        RequestCenter.getWeatherBar(userId, "$lng,$lat", object : RequestCallback {
            override fun onSuccess(responseObj: Any) {
                weatherBarModule = responseObj as WeatherBarModule
                Cache.getInstance().weatherBar = weatherBarModule
                weatherLoaded = true
                if (mDataBinding.tvRightTwo.visibility != View.VISIBLE) {
                    mDataBinding.tvRightTwo.visibility = View.VISIBLE
                }
                mDataBinding.tvRightTwo.text = """
                    ${weatherBarModule?.data?.weather?.condition}
                    ${weatherBarModule?.data?.weather?.temp}℃
                    """.trimIndent()
                mDataBinding.tvRightTwo.setShowState(true)
                mDataBinding.tvRightTwo.setDrawable(PicUtil.getWeatherIcon(weatherBarModule?.data?.weather?.icon))
            }

            override fun onFailure(reasonObj: Any) {}
        })
    }

    companion object {
        const val TAG = "UdiaoMainActivity"
        const val REQUEST_CODE_LOCATION = 100
        const val REQUEST_CODE_CAMERA = 101
        const val REQUEST_CODE_MAP = 102
        const val REQUEST_CODE_EXTRA = 103
        const val EXTRA_JUMP_MARKET = "intent_jump_market"

        /**
         * Camera, audio, both location levels and storage read and write. openUdiaoCamera needs
         * all six.
         */
        var cameraPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        @JvmField
        var saveStateEnabled = true

        /**
         * Location and storage permissions, checked by goMap, setLeftCityText and
         * initLocationPermission.
         */
        var locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        fun start(context: Context, showAd: Boolean) {
            // Starts the activity with the showad extra set from showAd.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("showad", showAd)
            context.startActivity(intent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Restores userInfo, currentPage and weatherLoaded before super.onCreate runs. This needs
        // both saveStateEnabled and a saved bundle.
        if (saveStateEnabled && savedInstanceState != null) {
            MainActivityAutoSaveState.restoreState(
                this,
                savedInstanceState
            )
        }
        super.onCreate(savedInstanceState)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Writes the @AutoSave fields into outState before the base class saves its own state.
        MainActivityAutoSaveState.saveState(this, outState)
        super.onSaveInstanceState(outState)
    }


}
