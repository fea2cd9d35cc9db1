/*
 * Shows the user's saved weather cities in two lists over the same server data: a normal list
 * where a tap selects a city, and a delete list shown after a long press. onFirstResume builds
 * both adapters, wires their listeners and loads the cities once through RequestCenter, keeping
 * the response in weatherUserCity. deleteMode records which list is visible, and back() uses it
 * either to leave delete mode or to ask the host WeatherKtActivity to remove this fragment. A
 * delete tap sends a request, and its callback removes the row from the delete list and refills
 * the normal list from weatherUserCity.
 */
package com.lanvaria.udiao685216.fragment

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.activity.weather.WeatherKtActivity
import com.lanvaria.udiao685216.adapter.UserCityAdapter
import com.lanvaria.udiao685216.adapter.UserCityDelAdapter
import com.lanvaria.udiao685216.manager.Cache
import com.lanvaria.udiao685216.module.weatherusercity.CityContent
import com.lanvaria.udiao685216.module.weatherusercity.WeatherUserCity
import com.lanvaria.udiao685216.network.http.RequestCenter
import com.elreria.baselib.baseview.BaseDBFragment

import unnamed.FragmentCityManageBinding
import unnamed.RequestCallback

class CityManageFragment : BaseDBFragment<ViewModel, FragmentCityManageBinding>(){

    /**
     * True while the delete list is shown; a long press sets it and back() clears it.
     */
    var deleteMode: Boolean = false
    /**
     * Last successful city response, null until the first load succeeds; the delete callback
     * refills the normal list from its data.
     */
    private var weatherUserCity: WeatherUserCity? = null


    override fun onFirstResume() {
        super.onFirstResume()
        // Exposes this fragment to the layout's bindings.
        mDataBinding.fragment = this
        mDataBinding.selectedRecyclerView.layoutManager = LinearLayoutManager(context)
        // The root must be focusable, even in touch mode, to receive the back key events handled
        // below.
        mDataBinding.root.isFocusable = true
        mDataBinding.root.isFocusableInTouchMode = true
        // Only ACTION_DOWN is consumed, so one back press closes the city manager once; the matching
        // up event returns false.
        mDataBinding.root.setOnKeyListener { v, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                back()
                true
            } else {
                false
            }
        }

        val deleteAdapter = UserCityDelAdapter(R.layout.user_city_delete_item)
        val cityAdapter = UserCityAdapter(R.layout.user_city_item)


        // Deletes start from the delete list, but the listener also holds the normal adapter so it
        // can refresh that list afterwards.
        deleteAdapter.onItemChildClickListener = CityDeleteListener(this, cityAdapter, deleteAdapter)

        mDataBinding.selectedRecyclerView.adapter = deleteAdapter
        mDataBinding.cityRecyclerView.layoutManager = LinearLayoutManager(context)
        // A long press on any city swaps in the delete list and sets deleteMode; returning true
        // marks the press as handled.
        cityAdapter.onItemLongClickListener = object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int): Boolean {
                mDataBinding.selectedRecyclerView.visibility = View.VISIBLE
                mDataBinding.cityRecyclerView.visibility = View.GONE
                deleteMode = true
                return true
            }

        }

        cityAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The host is told to show the tapped city and then remove this fragment, so the
                // fragment must be hosted by WeatherKtActivity or the cast throws.
                val cityId = (cityAdapter.getItem(position) as CityContent?)?.cityid.toString() + ""
                if (!TextUtils.isEmpty(cityId)) {
                    var kotlinMain : WeatherKtActivity = activity as WeatherKtActivity
                    kotlinMain.selectCity(cityId)
                    kotlinMain.removeCityManagerFragment()
                }
            }
        }


        mDataBinding.cityRecyclerView.adapter = cityAdapter

        // Runs once, on first resume, and both adapters get the same response data; on failure
        // both lists stay empty.
        RequestCenter.getWeatherUserCity(Cache.getInstance().userInfo.userid, App.deviceInfo, object : RequestCallback {
            override fun onSuccess(responseObj: Any) {
                weatherUserCity = responseObj as WeatherUserCity

                cityAdapter.setNewData(weatherUserCity?.data)
                deleteAdapter.setNewData(weatherUserCity?.data)
            }

            override fun onFailure(reasonObj: Any) {
            }
        })


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_city_manage
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * add_city asks the host to open the city search; back takes the same path as the back key.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.add_city -> {
                (activity  as WeatherKtActivity).showSearchCityFragment()
            }
            R.id.back -> back()
        }
    }

    /** The back button and the back key leave delete mode first; outside it they close the city manager. */
    private fun back() {
        if (deleteMode) {
            mDataBinding.selectedRecyclerView.visibility = View.GONE
            mDataBinding.cityRecyclerView.visibility = View.VISIBLE
            deleteMode = false
        } else {
            (activity  as WeatherKtActivity).removeCityManagerFragment()
        }
    }

    /**
     * 删除城市点击事件回调
     */
    class CityDeleteListener(val fragment: CityManageFragment,
                             val cityAdapter: UserCityAdapter,
                             val deleteAdapter: UserCityDelAdapter) : BaseQuickAdapter.OnItemChildClickListener {

        override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
            // The city id is read through the normal list's adapter at the clicked position, and
            // the request carries the cached user's id and device.
            val userId: String = Cache.getInstance().userInfo.getUserid()
            val cityId: String = (cityAdapter.getItem(position) as CityContent?)?.cityid.toString() + ""
            RequestCenter.deleteWeatherCity(userId, cityId,
                    Cache.getInstance().userInfo.device, DeleteResponseCallback(this, position))
        }

        /**
         * Removes the row that held the city clicked at click time; a failed request leaves both
         * lists untouched.
         */
        class DeleteResponseCallback(val listener: CityDeleteListener,
                                     private val position: Int) : RequestCallback {
            /**
             * Captured when the request is sent, so success finds the row by identity rather than
             * by a position an earlier removal may have shifted. Example: click row 2, another
             * deletion removes row 0 first, and the item is then found and removed at index 1.
             */
            private val item = listener.deleteAdapter.getItem(position)

            override fun onSuccess(responseObj: Any) {
                val index = listener.deleteAdapter.data.indexOf(item)
                // An index of -1 means the row is already gone, so nothing is removed.
                if (index >= 0) {
                    listener.deleteAdapter.remove(index)
                }
                listener.cityAdapter.setNewData(listener.fragment.weatherUserCity?.data)
            }

            override fun onFailure(reasonObj: Any) {

            }
        }

    }

}
