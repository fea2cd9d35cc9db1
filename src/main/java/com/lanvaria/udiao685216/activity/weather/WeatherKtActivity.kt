/*
 * Shows the weather for one city, chosen either by a city id from the launch intent or by the
 * device location. initListeners builds the two weather pages and the pager. initData reads the
 * intent extras and hands the city id to selectCity. getLocations then either loads straight away
 * or obtains location permission and a position before calling loadWeather. loadWeather starts the
 * view model load and pushes each result into the header, the background and both pages.
 * City-manager and search-city pages are stacked over R.id.root and are found again and removed by
 * their tags.
 */
package com.lanvaria.udiao685216.activity.weather

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.location.AMapLocation
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.activity.MainActivity
import com.lanvaria.udiao685216.fifteendayweather.PicUtil
import com.lanvaria.udiao685216.fragment.CityManageFragment
import com.lanvaria.udiao685216.fragment.DetailWeatherKtFragment
import com.lanvaria.udiao685216.fragment.SearchCityFragment
import com.lanvaria.udiao685216.fragment.SimpleWeatherKtFragment
import com.lanvaria.udiao685216.location.LocationHelper
import com.lanvaria.udiao685216.mvp.viewmodel.WeatherViewModel
import com.lanvaria.udiao685216.utils.DateUtil
import com.elreria.baselib.DensityUtil
import com.elreria.baselib.baseview.BaseDBActivity
import com.elreria.baselib.weather.Weather
import java.util.Date
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import unnamed.LocationHelperCallback
import pub.devrel.easypermissions.AfterPermissionGranted
import unnamed.WeatherActivityBinding

class WeatherKtActivity : BaseDBActivity<WeatherViewModel, WeatherActivityBinding>() {


    /**
     * Order is fixed: index 0 is the simple page and index 1 the detail page. It stays null until
     * initListeners fills it, and the pager adapter reads it.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Kept as fields so loadWeather updates the same instances the pager displays.
     */
    private var simpleWeatherFragment: SimpleWeatherKtFragment? = null
    private var detailWeatherFragment: DetailWeatherKtFragment? = null

    companion object {

        /**
         * Keys for the launch extras; initData reads the name into the view model's districtName.
         */
        const val CITY_ID_KEY = "cityid"
        const val CITY_NAME_KEY = "cityName"

        /**
         * Each tag is used both when adding its fragment and when looking it up for removal, so
         * the two must stay identical.
         */
        const val CITY_MANAGER_TAG = "citymanager"

        const val SEARCH_CITY_TAG = "search_city"

        /**
         * With a null context the intent is built but nothing starts. FLAG_ACTIVITY_CLEAR_TOP
         * closes any activities above an existing instance in the task.
         */
        fun start(context: Context?, cityId: String?, cityName: String?) {

            val intent = Intent(context, WeatherKtActivity::class.java)
            intent.putExtra(CITY_ID_KEY, cityId)
            intent.putExtra(CITY_NAME_KEY, cityName)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context?.startActivity(intent)
        }
    }

    fun removeCityManagerFragment() {

        // Does nothing when no fragment carries the tag. commitAllowingStateLoss lets the removal
        // run even after state has been saved, at the price of the change being lost on restore.
        val fragment = supportFragmentManager.findFragmentByTag(CITY_MANAGER_TAG)

        if (fragment != null) {
            supportFragmentManager.beginTransaction().apply {
                remove(fragment)
            }.commitAllowingStateLoss()

        }
    }

    fun removeSearchCityFragment() {

        val fragment = supportFragmentManager.findFragmentByTag(SEARCH_CITY_TAG)

        if (fragment != null) {
            supportFragmentManager.beginTransaction().apply {
                remove(fragment)
            }.commitAllowingStateLoss()

        }

    }

    /**
     * Asks the view model to load, then observes weatherLiveData with this activity as owner, so
     * updates only arrive while it is started.
     */
    fun loadWeather() {

        mViewModel.loadWeather()
        mViewModel.weatherLiveData.observe(
            this,
            object : Observer<Weather?> {

                override fun onChanged(weather: Weather?) {
                    dismissLoadingDialog()
                    // A null result or code -1 counts as failure, and the screen closes after a
                    // toast.
                    if (weather == null || weather.code == -1) {
                        dismissLoadingDialog()
                        ToastUtils.show("获取天气数据失败")
                        finish()
                        return
                    }
                    val condition = weather.data.now.condition
                    // A null or blank cityId means location mode. The header then shows
                    // streetName, falling back to districtName only when streetName is null.
                    if (mViewModel.cityId.isNullOrBlank()) {
                        mDataBinding.dateText.setText(
                            mViewModel.streetName ?: mViewModel.districtName
                        )
                    } else {
                        // Builds "province city county " with a trailing space after each
                        // non-empty part. If province is empty, the whole header is empty.
                        // Example: province "A", city "", county "C" gives "A C ".
                        mDataBinding.dateText.setText(
                            if (TextUtils.isEmpty(weather.data.city.province)) {
                                ""
                            } else weather.data.city.province + " " + (if (TextUtils.isEmpty(
                                    weather.data.city.city
                                )
                            ) ""
                            else weather.data.city.city + " ") + if (TextUtils.isEmpty(
                                    weather.data.city.county
                                )
                            ) ""
                            else weather.data.city.county + " "
                        )
                    }
                    simpleWeatherFragment?.updateWeather(weather)
                    mDataBinding.linerLayout.visibility = View.VISIBLE
                    // Uses days[1], so the response needs at least two day entries. A
                    // computeNightState result of 0 picks the day image and anything else the
                    // night image.
                    if (mViewModel.computeNightState(
                            Date().getTime(),
                            weather.data.days[1].sunrise,
                            weather.data.days[1].sunset
                        ) == 0
                    ) {
                        //白天
                        mDataBinding.weatherIcon.setImageResource(R.drawable.day_bg)
                    } else {
                        //夜晚
                        mDataBinding.weatherIcon.setImageResource(R.drawable.night_bg)
                    }
                    // A value of -1 means no background picture exists. INVISIBLE hides the view
                    // but keeps its layout space.
                    val resId = PicUtil.getWeatherIconByDayNight(condition, mViewModel.nightFlag)

                    if (resId != -1) {

                        mDataBinding.weatherBg.visibility = View.VISIBLE
                        // Glide is bound to the application, so the request follows the app
                        // lifecycle rather than this activity's.
                        Glide.with(App.mApplication)
                            .load(resId)
                            .into(mDataBinding.weatherBg)
                    } else {
                        mDataBinding.weatherBg.visibility = View.INVISIBLE
                    }

                    detailWeatherFragment?.updateWeather(weather)
                    // Sunrise and sunset of days[1] are passed to the simple page as hour and
                    // minute text.
                    simpleWeatherFragment?.setTexts(
                        DateUtil.getHourMinute(weather.data.days[1].sunrise),
                        DateUtil.getHourMinute(weather.data.days[1].sunset)
                    )
                    dismissLoadingDialog()
                }
            })

    }


    //显示城市管理Fragment
    fun showCityManagerFragment() {

        // add, not replace, keeps the weather pager underneath. Each call adds another instance,
        // and removeCityManagerFragment removes only the one findFragmentByTag returns.
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_close_exit)
            add(R.id.root, CityManageFragment(), CITY_MANAGER_TAG)
        }.commitAllowingStateLoss()
    }

    //显示搜索城市Fragment
    fun showSearchCityFragment() {

        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_close_exit)
            add(R.id.root, SearchCityFragment(), SEARCH_CITY_TAG)
        }.commitAllowingStateLoss()
    }

    /**
     * EasyPermissions calls this method again once all permissions for request 102 are granted, so
     * the whole flow reruns, including the loading dialog.
     */
    @AfterPermissionGranted(102)
    fun getLocations() {

        // The dialog is dismissed by the weather observer or by onPermissionsDenied.
        showLoading("加载天气数据...")

        // Only a null id uses location. An empty-string id goes straight to loadWeather, where
        // isNullOrBlank still treats it as location mode.
        if (mViewModel.cityId == null) {

            val perms = MainActivity.locationPermissions

            //权限已经申请过了 , 接下来发起定位
            if (EasyPermissions.hasPermissions(this, *perms)) {

                LocationHelper.getInstance().addCallback(object : LocationHelperCallback {

                    override fun onLocationChanged(aMapLocation: AMapLocation) {

                        // With no city name passed in, the fix supplies the district, the address
                        // and "longitude,latitude", for example "120.1,30.2". Otherwise the passed
                        // name is geocoded, and loadWeather runs in the callback.
                        if (mViewModel.districtName.isNullOrBlank()) {

                            mViewModel.districtName = aMapLocation.city
                            mViewModel.cityLocation =
                                aMapLocation.longitude.toString() + "," + aMapLocation.latitude.toString()

                            mViewModel.streetName = aMapLocation.address
                            loadWeather()
                        } else {

                            // The non-null assertion holds because this branch runs only when
                            // districtName is not blank.
                            mViewModel.geocodeCity(mViewModel.districtName!!) { loadWeather() }
                        }
                    }

                    // A location error ends the screen instead of showing an empty page.
                    override fun onError(code: Int, error: String) {

                        ToastUtils.show("获取天气信息失败")
                        finish()
                    }

                })

            } else {

                val perms = MainActivity.locationPermissions

                // Request code 102 matches the @AfterPermissionGranted value on this method.
                EasyPermissions.requestPermissions(
                    this,
                    "需要定位权限",
                    102,
                    *perms
                )

            }
        } else {
            loadWeather()
        }
    }

    override fun initListeners(savedInstanceState: Bundle?) {

        super.initListeners(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            // The translucent flags are cleared so the status bar can be coloured explicitly. The
            // layout flags let content draw under the bar, which is why linerLayout gets extra top
            // padding below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(resources.getColor(R.color.transparent));
        }

        mDataBinding.setActivity(this)

        // Top padding is the status bar height plus 10dp, so the header sits below the transparent
        // bar.
        mDataBinding.linerLayout.setPadding(
            0,
            DensityUtil.getStatusBarHeight(this) + DensityUtil.dpToPxSystem(
                10f
            ), 0, 0
        )

        //翻页时标题栏背景在透明与深色之间渐变
        mDataBinding.forecastPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // positionOffset runs from 0 to 1 while dragging. Both colours share one RGB value and
            // differ only in alpha, 0x00 against 0xE6.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                val evaluator = ArgbEvaluator()
                val evaluate: Int

                // Even positions fade from clear to dark. On page 0 at offset 0.5 the alpha is
                // about 0x73.
                if (position % 2 == 0) {
                    mDataBinding.linerLayout.setBackgroundColor(Color.parseColor("#000E3953"))
                    evaluate = evaluator.evaluate(
                        positionOffset,
                        Color.parseColor("#000E3953"),
                        Color.parseColor("#E60E3953")
                    ) as Int
                    mDataBinding.linerLayout.setBackgroundColor(evaluate)
                } else {
                    // Odd positions fade back from dark to clear. With two pages, position 1 is
                    // usually reported at offset 0, so the header stays dark on the detail page.
                    mDataBinding.linerLayout.setBackgroundColor(Color.parseColor("#E60E3953"))
                    evaluate = evaluator.evaluate(
                        positionOffset,
                        Color.parseColor("#E60E3953"),
                        Color.parseColor("#000E3953")
                    ) as Int
                    mDataBinding.linerLayout.setBackgroundColor(evaluate)
                }
            }
        })

        // The list must be filled before the adapter is set, because the adapter reads it for
        // count and creation.
        fragments = ArrayList()
        simpleWeatherFragment = SimpleWeatherKtFragment.newInstance()
        simpleWeatherFragment!!.setListener(object : SimpleWeatherKtFragment.BottomClickListener {
            override fun onBottomClick() {
                // Tapping the bottom of the simple page scrolls to the detail page at index 1.
                mDataBinding.forecastPager.setCurrentItem(1)
            }
        })
        detailWeatherFragment = DetailWeatherKtFragment.newInstance()

        (fragments as ArrayList<Fragment>).add(simpleWeatherFragment!!)
        (fragments as ArrayList<Fragment>).add(detailWeatherFragment!!)

        //绑定适配器
        mDataBinding.forecastPager.adapter =
            WeatherPagerAdapter(
                this
            )
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // cityId may be null, which sends getLocations into the location branch.
        val cityId = intent.getStringExtra(CITY_ID_KEY)
        mViewModel.districtName = intent.getStringExtra(CITY_NAME_KEY)
        selectCity(cityId)
    }

    /**
     * Storing the id and rerunning getLocations reloads for a new city. districtName is left as it
     * was.
     */
    fun selectCity(cityId: String?) {

        mViewModel.cityId = cityId
        getLocations()
    }

    override fun onClick(view: View) {

        when (view.id) {
            // The plus and address views both open the city manager, and close ends the screen.
            R.id.plus, R.id.address -> showCityManagerFragment();
            R.id.close -> finish();
        }
    }

    inner class WeatherPagerAdapter : FragmentStateAdapter {

        constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

        constructor(fragment: Fragment) : super(fragment)

        constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)

        /**
         * Returns the stored instances instead of new ones, so updateWeather reaches the visible
         * pages. The list must exist by then.
         */
        override fun createFragment(position: Int): Fragment {
            // Position follows list order: 0 is the simple weather page and 1 is the detail page.
            // The same instances receive updateWeather.
            return fragments?.get(position)!!
        }

        /**
         * Reports zero pages until initListeners has built the list.
         */
        override fun getItemCount(): Int {
            return fragments?.size ?: 0
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_weather
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Log.i(
            "UdiaoMainActivity",
            "onPermissionsDenied 用户拒绝权限申请 , 请求码 $requestCode , 拒绝的权限 : $perms"
        )
        // On denial the loading dialog is closed but the screen stays open. When any permission
        // was permanently denied, a dialog offers to open the app settings.
        dismissLoadingDialog()
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.

        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                perms
            )
        ) {
            AppSettingsDialog.Builder(this).setTitle("需要手动设置权限")
                .setRationale("存在永久拒绝的权限 , 需要手动前往设置界面为应用进行授权")
                .setPositiveButton("前往设置界面").setNegativeButton("取消").build().show()
        }

    }


}
