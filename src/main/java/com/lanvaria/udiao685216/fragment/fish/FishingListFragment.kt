/*
 * Shows a paged, pull-to-refresh list of fishing catch posts, loading each page through
 * RequestCenter.getFishList with a saved city and, when available, the device location. initData
 * builds the adapter and calls updateViewState, which either shows the list and starts
 * requestLocation or shows a prompt to open location settings. requestLocation picks a location
 * (cached, awaited through a callback, or none) and hands it to fetchFishList, whose callback
 * replaces or appends items based on the shared page field. Refresh, EventBus messages and
 * load-more all reset or reuse that page field, so it must be set to 1 before a fresh load. Item
 * taps open profiles, details, videos or a web page, and like and collect taps change the shown
 * counts without waiting for a server reply.
 */
package com.lanvaria.udiao685216.fragment.fish

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.SPManager
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity
import com.lanvaria.udiao685216.activity.FishingDetailsKtActivity
import com.lanvaria.udiao685216.activity.MainActivity
import com.lanvaria.udiao685216.activity.PersonActivity
import com.lanvaria.udiao685216.adapter.item.FishingListAdapter
import com.lanvaria.udiao685216.copydouyin.activity.SmallVideoPlayerActivity
import com.lanvaria.udiao685216.copydouyin.selectmedia.utils.TimeUtil
import com.lanvaria.udiao685216.fragment.find.NearUserFragment
import com.lanvaria.udiao685216.location.LocationHelper
import com.lanvaria.udiao685216.manager.Cache
import com.lanvaria.udiao685216.module.FishListModule
import com.lanvaria.udiao685216.network.http.HttpConstants
import com.lanvaria.udiao685216.network.http.RequestCenter
import com.lanvaria.udiao685216.okhttp.request.CommonRequest
import com.lanvaria.udiao685216.okhttp.request.RequestParams
import com.lanvaria.udiao685216.utils.ButtonUtil
import com.lanvaria.udiao685216.utils.StringUtil
import com.elreria.baselib.baseview.BaseDBFragment
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus

import unnamed.ApiError
import unnamed.EventMessage
import unnamed.FragmentFishListBinding
import unnamed.LocationResultListener
import unnamed.RequestCallback

/**
 * The fragment is itself the refresh, item-click, child-click and load-more listener that initData
 * registers.
 */
class FishingListFragment : BaseDBFragment<ViewModel, FragmentFishListBinding>(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the arguments in initData. Types 0 and 1 load without location services, and type
     * 0 queries nationwide data.
     */
    var listType = 0

    var cityName: String? = null
    /**
     * 1-based index of the next page to request. Refresh and reload events set it back to 1, and
     * onSuccess advances it only after a full page arrives.
     */
    var page = 1
    /**
     * Used only to compare against the number of returned items when deciding whether more pages
     * exist. It is not sent with the request.
     */
    val pageSize = 10

    /**
     * Codes 100 and 53 reload from page 1, but only while the fragment is visible. Code 57 scrolls
     * to the top, and a null message or any other code does nothing.
     */
    override fun EventBusHandler(eventMessage: EventMessage?) {
        val calling = eventMessage?.code
        if (calling != null && calling == 100
            || calling != null && calling == 53
        ) {
            if (isVisible) {
                mDataBinding.swipeRefreshLayout.isRefreshing = true
                page = 1
                requestLocation()
            }
        } else if (calling != null && calling == 57) {
            mDataBinding.recyclerView.scrollToPosition(0)
        }
    }

    override fun initData() {
        // The double-bang throws if the arguments are missing. newInstance always sets them.
        listType = arguments?.getInt(keyType)!!
        // Starts with no data; all items come from fetchFishList.
        val adapter: BaseQuickAdapter<FishListModule.DataBean?, BaseViewHolder?> = FishingListAdapter(null, listType)
        adapter.onItemClickListener = this
        adapter.setOnItemChildClickListener(this)
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the user
        // scrolls to the end.
        adapter.setOnLoadMoreListener(this, mDataBinding.recyclerView)
        mDataBinding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.main_color))
        mDataBinding.swipeRefreshLayout.setOnRefreshListener(this)
        val linearLayoutManager = LinearLayoutManager(activity)
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        (mDataBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mDataBinding.recyclerView.adapter = adapter
        // Triggers the first load.
        updateViewState()
    }

    private fun updateViewState() {
        //类型0和1不依赖定位服务
        if ((listType == 1 || listType == 0 || NearUserFragment.isLocationEnabled(App.mApplication))) {
            mDataBinding.recyclerView.visibility = View.VISIBLE
            mDataBinding.openGps.visibility = View.GONE
            mDataBinding.swipeRefreshLayout.visibility = View.VISIBLE
            if (!mDataBinding.swipeRefreshLayout.isRefreshing) {
                mDataBinding.swipeRefreshLayout.isRefreshing = true
            }
            // The spinner is shown before the request, and fetchFishList clears it on success or
            // failure.
            requestLocation()
        } else {
            if (mDataBinding.swipeRefreshLayout != null) {
                mDataBinding.swipeRefreshLayout.isRefreshing = false
            }
            mDataBinding.recyclerView.visibility = View.GONE
            mDataBinding.openGps.visibility = View.VISIBLE
            // In this branch no request is made, so the list stays hidden until a refresh finds
            // location services on.
            mDataBinding.hintSetting.text = "定位服务未开启\n开启定位服务查看附近渔获"
            mDataBinding.goSetting.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NearUserFragment.openLocationSettings(context)
                }
            })
        }
    }

    fun scrollToTop() {
        mDataBinding.recyclerView?.scrollToPosition(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fish_list
    }

    companion object {
        /**
         * Bundle key that newInstance writes and initData reads for listType.
         */
        val keyType = "KEY_TYPE"
        /**
         * Passed as the list-type argument to FishingDetailsKtActivity for every item, whatever
         * this fragment's listType is.
         */
        val defaultType = 1
        fun newInstance(listType: Int): FishingListFragment? {
            val fishingListFragment = FishingListFragment()
            val bundle = Bundle()
            bundle.putInt(keyType, listType)
            fishingListFragment.arguments = bundle
            return fishingListFragment
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps arriving in quick succession are dropped here, before any request or count change.
        if (ButtonUtil.isFastClick()) {
            return
        }

        val adapter1 = adapter as FishingListAdapter
        val dataBean = adapter1.getItem(position) as FishListModule.DataBean?
        when (view!!.id) {
            R.id.avatar -> if (activity != null) {
                PersonActivity.start(activity, dataBean!!.userid)
            }
            R.id.inckname -> if (activity != null) {
                PersonActivity.start(activity, dataBean!!.userid)
            }
            R.id.collect_num -> {
                // The request has no callback, so the local toggle below happens whether or not
                // the server accepts it.
                RequestCenter.collectFish(dataBean!!.id, null)
                //刷新之前的数据
                if (StringUtil.isNumeric(dataBean.collect)) {
                    try {
                        var collectNum = dataBean.collect.toInt()
                        if (dataBean.isIs_collect) {
                            dataBean.isIs_collect = false
                            collectNum--
                            ToastUtils.show("已取消收藏")
                        } else {
                            dataBean.isIs_collect = true
                            collectNum++
                            ToastUtils.show("收藏成功")
                        }
                        // A result of 0 or less is stored as "0". For example, a "0" count that
                        // was collected would become -1 and is stored as "0".
                        if (collectNum > 0) dataBean.collect = collectNum.toString() else dataBean.collect = "0"
                        adapter1.setData(position, dataBean)
                    } catch (e: NumberFormatException) {
                        //数量格式不对时忽略
                    }
                }
            }
            // Types 1 and 5 open the details screen with its last argument set to true, and type 4
            // opens the video player. Other types ignore the tap.
            R.id.comment_num -> if (dataBean!!.itemType == 1 || dataBean.itemType == 5) {
                FishingDetailsKtActivity.start(activity, dataBean.userid, dataBean.id, "", position, defaultType, true)
            } else if (dataBean.itemType == 4) {
                SmallVideoPlayerActivity.start(activity, dataBean.isvideo, "", "1")
            }
            R.id.good_num -> {
                // Works like the collect branch: a request with no callback, then a local toggle
                // of is_good and the count, kept at zero or above.
                RequestCenter.likeFish(dataBean!!.id, null)
                //刷新之前的数据
                if (StringUtil.isNumeric(dataBean.good)) {
                    try {
                        var zan = dataBean.good.toInt()
                        if (dataBean.isIs_good) {
                            dataBean.isIs_good = false
                            zan--
                            ToastUtils.show("已取消点赞")
                        } else {
                            dataBean.isIs_good = true
                            zan++
                            ToastUtils.show("点赞成功")
                        }
                        if (zan >= 0) dataBean.good = zan.toString() else dataBean.good = "0"
                        adapter1.setData(position, dataBean)
                    } catch (e: NumberFormatException) {
                        //数量格式不对时忽略
                    }
                }
            }
            R.id.level -> {
                val requestParams: RequestParams = RequestParams()
                // Both myuid and userid come from the logged-in user's cache, not from the tapped
                // item.
                requestParams.addParam("myuid", Cache.getInstance().getUserInfo().userid)
                requestParams.addParam("userid", Cache.getInstance().getUserInfo().userid)
                requestParams.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode)
                requestParams.addParam("device", App.deviceInfo)
                val url: String = CommonRequest.buildQueryUrl(HttpConstants.BASE_URL + "my/level", requestParams)
                CommonAgentWebActivity.start(activity, 2, url)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Uses a 600 ms window, so a second tap on an item within that time is ignored.
        if (ButtonUtil.isFastClickWithin(600)) {
            return
        }
        if (adapter is FishingListAdapter) {
            val dataBean = adapter.getItem(position)
            if (dataBean != null) {
                val map1 = HashMap<String, Any>()
                map1["name"] = "click_fishing"
                // The analytics event is sent for every non-null item before the type dispatch,
                // including type 2, which has no action.
                MobclickAgent.onEventObject(App.mApplication, "udiao013", map1)
                if (dataBean.itemType == 1 || dataBean.itemType == 5) {
                    FishingDetailsKtActivity.start(activity, dataBean.userid, dataBean.id, "", position, defaultType, false)
                } else if (dataBean.itemType == 2) {
                    //类型2不处理点击
                } else if (dataBean.itemType == 3) {
                    // The tab switch and its analytics event happen only when the host is
                    // MainActivity.
                    if (activity is MainActivity) {
                        (activity as MainActivity?)!!.selectMarketTab(false)
                        val map = HashMap<String, Any>()
                        map["name"] = "渔获列表点击打卡"
                        MobclickAgent.onEventObject(App.mApplication, "udiao045", map)
                    }
                } else if (dataBean.itemType == 4) {
                    SmallVideoPlayerActivity.start(activity, dataBean.isvideo, "", "1")
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Reuses the current page, which onSuccess already advanced after the last full page.
        requestLocation()
    }

    override fun onRefresh() {
        mDataBinding.swipeRefreshLayout.isRefreshing = true
        // page is reset before updateViewState so the request it starts fetches the first page.
        // Event 76 is posted on every pull-to-refresh.
        page = 1
        updateViewState()
        EventBus.getDefault().post(EventMessage(76))
    }

    fun requestLocation() {
        // There are three cases: location services off loads without coordinates, no cached fix
        // waits for LocationHelper, and a cached fix loads at once.
        if (!NearUserFragment.isLocationEnabled(App.mApplication)) {
            fetchFishList(null)
        } else if (LocationHelper.getInstance().lastLocation == null) {
            // The load starts only when this callback fires. An error still loads the list, just
            // without coordinates.
            LocationHelper.getInstance().addCallback(object : LocationResultListener {
                override fun onLocationChanged(aMapLocation: AMapLocation) {
                    fetchFishList(aMapLocation)
                }

                override fun onError(errorCode: Int, error: String) {
                    fetchFishList(null)
                }
            })
        } else {
            fetchFishList(LocationHelper.getInstance().lastLocation)
        }
    }

    private fun fetchFishList(location: AMapLocation?) {
        // This local cityName hides the field of the same name. A saved name wins, then the
        // located city, then "全国" when there is no location.
        var cityName = SPManager.getInstance().getString("fishing_city_name", "")
        val cityId = SPManager.getInstance().getString("fishing_city_id", "")
        if (!StringUtil.isNonEmpty(cityName)) {
            cityName = if (location == null) "全国" else location.city
        }
        // For type 0 the request sends an empty city id, type 1 and city "全国". Coordinates are
        // sent as "longitude,latitude", or as an empty string with no location.
        RequestCenter.getFishList(page,if (listType == 0) "" else cityId,
            0,
            if (listType == 0) 1 else listType,
            if (location == null) "" else String.format("%s,%s", location.longitude, location.latitude),
            if (listType == 0) "全国" else cityName,"1",object :RequestCallback{
                override fun onSuccess(responseObj: Any) {
                    // Because of the OR, only a non-null adapter is actually required before the
                    // cast below.
                    if (mDataBinding.recyclerView != null && (mDataBinding.recyclerView.adapter != null || mDataBinding.recyclerView.adapter is FishingListAdapter)) {
                        val adapter = mDataBinding.recyclerView.adapter as FishingListAdapter
                        val fishListModule = responseObj as FishListModule
                        // The server's city_id is stored only when no city id is saved yet, so the
                        // first response fixes it.
                        if (StringUtil.isEmptyString(SPManager.getInstance().getString("fishing_city_id", ""))) {
                            SPManager.getInstance().saveString("fishing_city_id", fishListModule.city_id)
                        }
                        if ("1" == fishListModule.tips) {
                            ToastUtils.show("该条件下暂无渔获，已为您推荐全国数据")
                        }
                        // Page 1 replaces the list, and later pages append to it.
                        if (page == 1) {
                            adapter.setNewData(fishListModule.data)
                        } else {
                            adapter.addData(fishListModule.data)
                        }
                        // The check-in dot event is sent only for page 1 of type 1 when the city
                        // used matches the located city.
                        if (page == 1 && listType == 1 && cityName == location?.city && adapter.getData().isNotEmpty() && adapter.getData()[0] != null) {
                            val tempTime: String? = adapter.getData()[0].photo_time
                            val time: Long = TimeUtil.parseToMillis(tempTime)
                            val nowTime: Long = System.currentTimeMillis()
                            // The threshold is 48 hours, which is 172,800,000 ms. For example, a
                            // newest photo_time 50 hours old exceeds it and posts event 99 with
                            // true.
                            if ((nowTime - time) > 48 * 3600 * 1000) {
                                //发打卡提示红点
                                EventBus.getDefault().post(EventMessage(99, true))
                            } else {
                                //去掉红点
                                EventBus.getDefault().post(EventMessage(99, false))
                            }
                        }
                        // Fewer than 10 items ends paging. Exactly 10 keeps paging open: for
                        // example, page 1 returning 10 items makes the next load request page 2.
                        if (fishListModule.data.size < pageSize) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                            page++
                        }
                        if (mDataBinding.swipeRefreshLayout.isRefreshing) {
                            mDataBinding.swipeRefreshLayout.isRefreshing = false
                        }
                    }
                }

                override fun onFailure(reasonObj: Any) {
                    // page is not changed on failure, so retrying load-more requests the same page
                    // again. Only page 2 and later mark load-more as failed.
                    if (page > 1) {
                        (mDataBinding.recyclerView.adapter as? FishingListAdapter)?.loadMoreFail()
                    }
                    if (mDataBinding.swipeRefreshLayout.isRefreshing) {
                        mDataBinding.swipeRefreshLayout.isRefreshing = false
                    }
                    ToastUtils.show((reasonObj as ApiError).message.toString())
                }
            })

    }
}
