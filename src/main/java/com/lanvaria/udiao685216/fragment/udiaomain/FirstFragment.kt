/*
 * Drives the home screen: it shows a looping image banner loaded from the server, a header tab
 * strip bound to a ViewPager of three fishing-spot list pages, and buttons that open web pages or
 * other screens. onFirstResume must run first. It binds the views, creates the pager adapter,
 * titles the tabs from the cached last location and starts the banner request. After that,
 * location updates and EventBus messages retitle the tabs, switch the tab, reload the remaining
 * value or re-run initData. Banner clicks branch on the clicked entry's page name, so fishBanner
 * must hold the same list that fed the banner.
 */
package com.lanvaria.udiao685216.fragment.udiaomain

import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.alibaba.baichuan.trade.common.utils.AlibcLogger
import com.amap.api.location.AMapLocation
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.SPManager
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity
import com.lanvaria.udiao685216.activity.DakaActivity
import com.lanvaria.udiao685216.activity.MainActivity
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotListActivity
import com.lanvaria.udiao685216.fragment.fish.FishingListFragment
import com.lanvaria.udiao685216.manager.Cache
import com.lanvaria.udiao685216.module.FishBannerModule
import com.lanvaria.udiao685216.module.RemainValueModule
import com.lanvaria.udiao685216.network.http.HttpConstants
import com.lanvaria.udiao685216.network.http.RequestCenter
import com.lanvaria.udiao685216.okhttp.request.CommonRequest
import com.lanvaria.udiao685216.okhttp.request.RequestParams
import com.elreria.baselib.baseview.BaseDBFragment
import com.umeng.analytics.MobclickAgent
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnBannerListener

import org.greenrobot.eventbus.EventBus

import unnamed.Arg
import unnamed.BannerImageAdapter
import unnamed.CurrentFragmentStatePagerAdapter
import unnamed.EventMessage
import unnamed.FragmentFirstBinding
import com.flyco.tablayout.listener.OnTabSelectListener
import unnamed.RequestCallback

/**
 * Inflates R.layout.fragment_first into FragmentFirstBinding and receives banner clicks as the
 * image string plus its position.
 */
class FirstFragment : BaseDBFragment<ViewModel, FragmentFirstBinding>(), OnBannerListener<String> {
    companion object {
        /**
         * Returns a new instance with no arguments set; all state is filled in later by requests
         * and lifecycle callbacks.
         */
        fun create(): FirstFragment {
            return FirstFragment()
        }
    }

    /**
     * Stays null until loadRemainValue succeeds, and the evaluate button does nothing while it is
     * null.
     */
    @Arg
    var remainValue: RemainValueModule? = null

    /**
     * Shared by the tab layout and the pager in onFirstResume; after that only event 99 changes
     * it, to 0 or 2.
     */
    var tabIndex = 0

    /**
     * Positions in its data list match banner pages, because loadBanner builds the image list in
     * the same order.
     */
    @Arg
    var fishBanner: FishBannerModule? = null

    /**
     * 城市 tab：0=当前城市钓点, 1=附近钓点, 2=最新钓点
     */
    var cityTabs: Array<String>? = arrayOf()
    /**
     * Null until onFirstResume, which is why refreshPages reaches it through a safe call.
     */
    var pagerAdapter: FishingPagerAdapter? = null

    /**
     * Created on first lookup and emptied in onDestroyView, so views from a destroyed hierarchy
     * are not handed back.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 加载剩余金量
     */
    private fun loadRemainValue() {
        RequestCenter.getRemainValue(object : RequestCallback {
            override fun onSuccess(responseObj: Any) {
                // Only the result is stored; a failure leaves any earlier value in place.
                remainValue = responseObj as RemainValueModule
            }

            override fun onFailure(reasonObj: Any) {
            }
        })
    }

    /**
     * 加载顶部banner数据
     */
    private fun loadBanner() {
        RequestCenter.getFishBanner(object : RequestCallback {
            override fun onSuccess(responseObj: Any) {
                fishBanner = responseObj as FishBannerModule?
                mDataBinding.banner.setLoopTime(7000)
                // A null photo is still added, which keeps banner page indexes aligned with
                // fishBanner.data for OnBannerClick.
                val datas: MutableList<String?> = ArrayList()
                for (bean in fishBanner!!.data) {
                    datas.add(bean?.photo)
                }
                // Pages advance every 7000 ms and clicks are routed back to this fragment's
                // OnBannerClick.
                mDataBinding.banner.setAdapter(BannerImageAdapter(true, null))
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    .isAutoLoop(true)
                    .setDatas(datas)
                    .setOnBannerListener(this@FirstFragment)
                    .start()
            }

            override fun onFailure(reasonObj: Any) {
            }
        })

    }

    private fun refreshPages() {
        try {
            // Any exception from the tab layout is swallowed, so the pager adapter is still
            // notified.
            mDataBinding.headerBinding.tabLayout.notifyDataSetChanged()
        } catch (_: Exception) {
        }
        pagerAdapter?.notifyDataSetChanged()
    }

    override fun EventBusHandler(event: EventMessage?) {
        // Codes 24 and 53 are accepted with no action, and codes not listed are ignored.
        when (event!!.code) {
            24, 53 -> {
            }
            72 -> {
                loadRemainValue()
            }
            76 -> {
                // Re-runs initData inherited from BaseDBFragment.
                initData()
            }
            99 -> {
                val o = event.data
                // The data must be a Boolean. True selects tab 2 and false selects tab 0, and the
                // tab is only changed when it differs from the current one.
                val index = if (o as Boolean) 2 else 0
                if (this.tabIndex != index) {
                    this.tabIndex = index
                    mDataBinding.headerBinding.tabLayout.setCurrentTab(this.tabIndex)
                }
            }
        }
    }

    override fun OnBannerClick(data: String, position: Int) {
        // A null chain, for example before the banner has loaded, gives a null url and falls
        // through to the last branch.
        val bannerBean = fishBanner?.data?.get(position)
        val bannerUrl = bannerBean?.url?.urlhttp
        val map = HashMap<String, Any>()
        val name = "banner点击--${bannerBean?.url}"
        map["name"] = name
        MobclickAgent.onEventObject(App.mApplication, "udiaobanner", map)
        // Only the page name picks the branch: "taobaopage", "daka", or anything else, including
        // null.
        if ("taobaopage" == bannerBean?.url?.pagename) {
            //构造显示参数
            val showParams = AlibcShowParams()
            showParams.openType = OpenType.Auto
            showParams.clientType = "taobao"
            showParams.backUrl = "alisdk://"
            showParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5
            val PID = "YOUR_TAOKE_PID"

            //包装参数对象
            val taokeParams = AlibcTaokeParams("", "", "")
            taokeParams.adzoneid = "YOUR_ADZONE_ID"
            taokeParams.pid = PID

            taokeParams.extraParams = HashMap()
            taokeParams.extraParams["taokeAppkey"] = "YOUR_TAOKE_APPKEY"

            val alibcTradeResultHashMap = HashMap<String, String>()
            // Opens bannerUrl through the trade SDK with new WebView clients and an empty result
            // map. Success is ignored; a failure only logs its code and message.
            AlibcTrade.openByUrl(
                activity, "", bannerUrl, null, WebViewClient(),
                WebChromeClient(), showParams, taokeParams, alibcTradeResultHashMap,
                object : AlibcTradeCallback {
                    override fun onTradeSuccess(alibcTradeResult: AlibcTradeResult) {
                    }

                    override fun onFailure(code: Int, msg: String) {
                        AlibcLogger.e("taobaopage", "code=$code, msg=$msg")
                    }
                })
        } else if ("daka" == bannerBean?.url?.pagename) {
            //跳转打卡
            if (activity != null && activity is MainActivity) {
                (activity as MainActivity?)!!.selectMarketTab(false)
                val map1 = HashMap<String, Any>()
                map1["name"] = "banner点击打卡"
                MobclickAgent.onEventObject(App.mApplication, "udiao043", map1)
            }
        } else {
            // The cached user's token, uid and random code are appended as query parameters to
            // bannerUrl.
            val params = RequestParams()
            params.addParam("token", Cache.getInstance().userInfo.token)
            params.addParam("myuid", Cache.getInstance().userInfo.userid)
            params.addParam("randomcode", Cache.getInstance().userInfo.randomcode)

            val url = CommonRequest.buildQueryUrl(
                bannerUrl,
                params
            )
            // URLs containing any of these four paths open with flag 2097152 using the context;
            // every other URL opens with 2 using the activity.
            if (url.contains("hotcake/index") || url.contains("memberCenter/index") || url.contains("exceptionalRecord/index") || url.contains(
                    "diaoYou/index"
                )
            )
                CommonAgentWebActivity.start(context, 2097152, url)
            else CommonAgentWebActivity.start(activity, 2, url)
            val commonParams = HashMap<String, Any?>()
            // Analytics records the bare bannerUrl, without the appended user parameters.
            commonParams["name"] = bannerUrl
            MobclickAgent.onEventObject(App.mApplication, "udiao010", commonParams)
        }


    }

    override fun onFirstResume() {
        // Gives both the main binding and the top include a reference to this fragment.
        mDataBinding.fragment = this
        mDataBinding.includeTop.fragment = this
        pagerAdapter = FishingPagerAdapter(childFragmentManager)
        mDataBinding.viewPager.adapter = pagerAdapter
        // Keeps one neighbouring list page alive beside the visible one.
        mDataBinding.viewPager.offscreenPageLimit = 1

        // The tab and the pager are both set to tabIndex before being linked, so they start on the
        // same page.
        mDataBinding.headerBinding.tabLayout.setCurrentTab(tabIndex)
        mDataBinding.viewPager.currentItem = tabIndex
        mDataBinding.headerBinding.tabLayout.setViewPager(mDataBinding.viewPager)
        // Selecting a tab scrolls the current list fragment to the top and refreshes it;
        // reselecting does nothing.
        mDataBinding.headerBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                val fragment = pagerAdapter?.currentFragment as FishingListFragment
                fragment.scrollToTop()
                fragment.onRefresh()
            }

            override fun onTabReselect(position: Int) {
            }

        })

        // The first titles come only from the cached last location; the saved city name is read
        // later, in resolveCity.
        setCity(Cache.getInstance().lastLocation)

        // The banner is requested last, after the bindings are set up.
        loadBanner()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.spot -> {
                startActivity(Intent(context, FishingSpotListActivity::class.java))
            }
            R.id.member -> {
                val params = RequestParams()
                params.addParam("myuid", Cache.getInstance().userInfo.userid)
                val url =
                    CommonRequest.buildQueryUrl(HttpConstants.BASE_URL + "memberCenter/index", params)
                CommonAgentWebActivity.start(context, 2097152, url)
            }
            R.id.dk -> {
                context!!.startActivity(Intent(context, DakaActivity::class.java))
            }
            R.id.market -> {
                (activity as MainActivity?)!!.selectMarketTab(true)
            }
            R.id.teach -> {
                EventBus.getDefault().post(EventMessage(95))
            }
            R.id.tv_evaluate -> {
                // The evaluate page needs remainValue.ide, so the click is dropped until
                // remainValue has loaded.
                if (remainValue == null) {
                    return
                }
                // 本期服务评价
                val params = RequestParams()
                params.addParam("nowIndex", remainValue?.ide)
                params.addParam("myuid", Cache.getInstance().userInfo.userid)
                params.addParam("randomcode", Cache.getInstance().userInfo.randomcode)
                params.addParam("device", App.deviceInfo)
                val url = CommonRequest.buildQueryUrl(
                    HttpConstants.EVALUATE_URL,
                    params
                )
                CommonAgentWebActivity.start(activity, 2, url)
                val commonParams = HashMap<String, Any>()
                commonParams["name"] = "tv_evaluate"
                MobclickAgent.onEventObject(App.mApplication, "udiao012", commonParams)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_first
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The banner loops only between onStart and onStop.
        mDataBinding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        mDataBinding.banner.stop()
    }

    fun onLocation(location: AMapLocation?) {
        resolveCity(location)
    }

    fun resolveCity(location: AMapLocation?) {
        // Picks the city in this order: the name saved under "fishing_city_name", then "全国" if
        // there is no location, then location.city, then the cached last location, then "全国".
        val lastUserCity = SPManager.instance.getString("fishing_city_name", "")
        if (!lastUserCity.isNullOrEmpty()) {
            setCity(lastUserCity)
        } else if (location == null) {
            setCity("全国")
        } else {
            val city = location.city ?: Cache.getInstance().lastLocation
            setCity(city ?: "全国")
        }
    }

    private fun setCity(city: String?) {
        updateCityTabs(city)
    }

    fun updateCityTabs(city: String?) {
        // Null or empty becomes "全国", and longer names are cut to four characters. For example,
        // "哈尔滨市区" (5 chars) becomes "哈尔滨市", giving the tab "哈尔滨市钓点".
        var name = if (city.isNullOrEmpty()) "全国" else city
        if (name.length > 4) {
            name = name.substring(0, 4)
        }
        cityTabs = arrayOf("${name}钓点", "附近钓点", "最新钓点")
        refreshPages()
    }

    inner class FishingPagerAdapter(fm: FragmentManager?) : CurrentFragmentStatePagerAdapter(fm) {
        /**
         * The count is 0 while cityTabs is the initial empty array, and 3 after updateCityTabs.
         */
        override fun getCount(): Int {
            return cityTabs?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // Maps page 0 to list type 1, page 1 to type 4, and page 2 and beyond to type 0.
                0 -> FishingListFragment.newInstance(1)!!
                1 -> FishingListFragment.newInstance(4)!!
                2 -> FishingListFragment.newInstance(0)!!
                else -> FishingListFragment.newInstance(0)!!
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Position is always below getCount, so this indexes cityTabs within its bounds.
            return cityTabs?.get(position)
        }
    }

    fun getViewById(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        var view = viewCache?.get(id)
        if (view == null) {
            // Returns null without caching when the fragment has no view yet. A view not found is
            // stored as null, so it is looked up again on the next call.
            val fragmentView = this.view ?: return null
            view = fragmentView.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views are dropped after the view hierarchy is destroyed, so a new hierarchy is
        // looked up fresh.
        clearViewCache()
    }
}
