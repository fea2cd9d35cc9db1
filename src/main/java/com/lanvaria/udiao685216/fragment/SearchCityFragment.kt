/*
 * Runs a city search screen: a grid of hot cities loaded once, plus a search field whose edits
 * send city search requests and fill a result list. The searching flag is shared by the touch
 * listener, updateSearchState and exitSearch, so entering search mode happens once until cancel is
 * pressed. Picking a city from either list asks the host WeatherKtActivity to select it, then to
 * remove the city manager and this fragment. onFirstResume must run first because it creates the
 * adapter, the text watcher and the inflated empty-state layout that the other methods use, and
 * dismiss then detaches the watcher and stops any running animators.
 */
package com.lanvaria.udiao685216.fragment

import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.activity.weather.WeatherKtActivity
import com.lanvaria.udiao685216.adapter.SearchCityAdapter
import com.lanvaria.udiao685216.manager.Cache
import com.lanvaria.udiao685216.module.weatherusercity.WeatherUserCity
import com.lanvaria.udiao685216.network.http.RequestCenter
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil
import com.elreria.baselib.baseview.BaseDBFragment
import unnamed.FragmentSearchCityBinding
import unnamed.GrideAdapter
import unnamed.RequestCallback

/**
 * Extends the base data-binding fragment, so every view is reached through mDataBinding, which is
 * typed as FragmentSearchCityBinding.
 */
class SearchCityFragment : BaseDBFragment<ViewModel, FragmentSearchCityBinding>() {

    /**
     * The four animators are kept as fields so dismiss can cancel any still running; 1 and 2 run
     * on entering search mode, 3 and 4 on leaving it.
     */
    private lateinit var objectAnimator1: ObjectAnimator
    private lateinit var objectAnimator2: ObjectAnimator
    private lateinit var objectAnimator3: ObjectAnimator
    private lateinit var objectAnimator4: ObjectAnimator
    /**
     * True from updateSearchState until exitSearch; while it is set, touching the field no longer
     * re-runs the slide-up animation.
     */
    private var searching = false
    /**
     * Assigned in onFirstResume before the text watcher is attached, so every watcher callback
     * finds it initialized.
     */
    lateinit var searchCityAdapter: SearchCityAdapter

    /**
     * Slides the search bar up 150 px over 400 ms and hides the hot-city header and grid. It then
     * shows the result list if s has non-blank content, or the empty-input layout if it does not.
     */
    private fun updateSearchState(s: String) {
        objectAnimator1 = ObjectAnimator.ofFloat(mDataBinding.layoutSearch, "translationY", 0f, -150f).setDuration(400)
        objectAnimator1.start()

        mDataBinding.text.visibility = View.GONE
        mDataBinding.hot.visibility = View.GONE
        mDataBinding.gridview.visibility = View.GONE

        // trim characters <= ' ' from both ends
        val untrimmed = s
        var start = 0
        var end = untrimmed.length - 1
        var startedTrimmingEnd = false
        // Same result as trim { it <= ' ' }; for "  ab " start moves from 0 to 2, end moves from 4
        // to 3, and the slice (2, 4) is "ab".
        while (start <= end) {
            // One read serves both phases: it checks the front until a visible character appears,
            // then checks from the back.
            val charAtStart = untrimmed[if (!startedTrimmingEnd) start else end]
            val isWhitespaceAtStart = charAtStart.toInt() <= 0x20
            if (!startedTrimmingEnd) {
                if (!isWhitespaceAtStart) {
                    startedTrimmingEnd = true
                } else {
                    start++
                }
            } else {
                if (!isWhitespaceAtStart) {
                    break
                }
                end--
            }
        }
        // For an empty or all-blank string the loop leaves start one past end, so the slice is
        // empty; for "" that is the slice (0, 0).
        val trimmedString = untrimmed.subSequence(start, end + 1).toString()
        if (trimmedString.length > 0) {
            // The binding is reached through safe calls because it stays null until the stub is
            // inflated, which onFirstResume does.
            mDataBinding.noInputLayout.binding?.root?.visibility = View.GONE
            mDataBinding.recyclerview.visibility = View.VISIBLE
            objectAnimator2 = ObjectAnimator.ofFloat(mDataBinding.recyclerview, "translationY", 0f, -150f).setDuration(400)
            objectAnimator2.start()
        } else{
            mDataBinding.noInputLayout.binding?.root?.visibility = View.VISIBLE
        }
        // The rounded header background and the visible cancel button mark search mode; exitSearch
        // swaps both back.
        mDataBinding.layoutHeader.setBackgroundResource(R.drawable.corners_search_round)
        mDataBinding.layoutRoot.visibility = View.GONE
        mDataBinding.cancle.visibility = View.VISIBLE
        searching = true
    }

    /**
     * Animating translationY from 0 to 0 snaps both views back to rest, undoing the -150 offset.
     * The list snap takes only 10 ms, so the hidden list is reset almost at once.
     */
    private fun exitSearch() {
        objectAnimator3 = ObjectAnimator.ofFloat(mDataBinding.layoutSearch, "translationY", 0f, 0f).setDuration(400)
        objectAnimator3.start()
        objectAnimator4 = ObjectAnimator.ofFloat(mDataBinding.recyclerview, "translationY", 0f, 0f).setDuration(10)
        objectAnimator4.start()

        mDataBinding.text.visibility = View.VISIBLE
        mDataBinding.hot.visibility = View.VISIBLE
        mDataBinding.gridview.visibility = View.VISIBLE
        mDataBinding.noInputLayout.binding?.root?.visibility = View.GONE
        mDataBinding.recyclerview.visibility = View.GONE
        mDataBinding.layoutHeader.setBackgroundResource(R.drawable.corners_search1)
        mDataBinding.layoutRoot.visibility = View.VISIBLE
        mDataBinding.cancle.visibility = View.GONE

        searching = false

    }

    /**
     * Removing the watcher first stops text edits from sending more search requests. The
     * isInitialized checks are needed because each animator exists only after its own path has run
     * once, and reading an unset lateinit throws.
     */
    fun dismiss(){
        mDataBinding.searchKey.removeTextChangedListener(editChangedListener)
        if (::objectAnimator1.isInitialized && objectAnimator1.isRunning) {
            objectAnimator1.cancel()
        }
        if (::objectAnimator2.isInitialized && objectAnimator2.isRunning) {
            objectAnimator2.cancel()
        }
        if (::objectAnimator3.isInitialized && objectAnimator3.isRunning) {
            objectAnimator3.cancel()
        }
        if (::objectAnimator4.isInitialized && objectAnimator4.isRunning) {
            objectAnimator4.cancel()
        }
    }

    /**
     * Setup order matters: the adapter is created and attached before the text watcher is added,
     * because the watcher writes to the adapter.
     */
    override fun onFirstResume() {
        super.onFirstResume()
        mDataBinding.fragment = this
        mDataBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        searchCityAdapter = SearchCityAdapter(R.layout.search_city_item)
        // Acts only when the item's cityid prints as a non-empty string. The order is select city,
        // close the city manager, then remove this fragment.
        searchCityAdapter.setOnItemClickListener { adapter, view, position ->
            if(!TextUtils.isEmpty(searchCityAdapter.getItem(position)!!.cityid.toString())){
                // The cast throws ClassCastException if the host is not WeatherKtActivity; goBack
                // and the grid listener make the same assumption.
                val activity = activity as WeatherKtActivity
                activity.selectCity(searchCityAdapter.getItem(position)!!.cityid.toString())
                activity.removeCityManagerFragment()
                activity.removeSearchCityFragment()
            }


        }
        mDataBinding.recyclerview.adapter = searchCityAdapter
        mDataBinding.gridview.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The adapter is read at click time, so this is the GrideAdapter that
                // loadUserCities set once its request succeeded.
                val adapter = mDataBinding.gridview.adapter as GrideAdapter
                val activity = activity as WeatherKtActivity
                activity.selectCity(adapter.getItem(position)!!.cityid.toString())
                activity.removeCityManagerFragment()
                activity.removeSearchCityFragment()
            }
        }
        editChangedListener = EditChangedListener()
        mDataBinding.searchKey.addTextChangedListener(editChangedListener)
        // Returning false lets the EditText still handle the touch itself (cursor, keyboard). The
        // cursor is moved to the end, and the first touch enters search mode with whatever text is
        // already there.
        mDataBinding.searchKey.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                mDataBinding.searchKey.isFocusable = true
                mDataBinding.searchKey.requestFocus()
                mDataBinding.searchKey.setSelection(mDataBinding.searchKey.text.length)
                if(!searching) updateSearchState(mDataBinding.searchKey.text.toString())
                return false
            }
        })
        // Inflating here makes the stub's binding non-null for later visibility changes; the
        // layout then stays hidden until search mode or an empty result needs it.
        mDataBinding.noInputLayout.viewStub?.inflate()
        mDataBinding.noInputLayout.root.visibility = View.GONE
        loadUserCities()
    }

    fun goBack(){
        val activity = activity as WeatherKtActivity
        activity.removeSearchCityFragment()
    }

    /**
     * Asks for hot cities using the cached user id and the device info; on success a GrideAdapter
     * is built from the returned data, and on failure the grid is left as it is.
     */
    fun loadUserCities(){
        RequestCenter.getHotWeatherCities(Cache.getInstance().getUserInfo().userid,
            App.deviceInfo,
            object : RequestCallback {
                override fun onSuccess(responseObj: Any) {
                    // The cast doubles as a smart cast, so responseObj.data is read as
                    // WeatherUserCity data below.
                    responseObj as WeatherUserCity
                    val adapter = GrideAdapter(context, responseObj.data)
                    mDataBinding.gridview.adapter = adapter
                }
                override fun onFailure(reasonObj: Any) {}
            })
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_city


    /**
     * Close leaves the fragment entirely, while cancel hides the keyboard and returns to the
     * hot-city layout, keeping the fragment open.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when(view.id){
            R.id.close -> {
                goBack()
            }
            R.id.cancle -> {
                KeyboardUtil.hideKeyboard(mDataBinding.searchKey)
                exitSearch()
            }
            else -> {

            }
        }
    }

    /**
     * Searches with the untrimmed text. With matches, the list is offset to -150 within 10 ms to
     * line up under the raised search bar, and then receives the keyword and the new data. With no
     * matches, the empty layout shows its no-result image and hint, and the list is cleared.
     */
    private fun requestSearch(s: String){
        RequestCenter.searchWeatherCity(Cache.getInstance().userInfo.userid, s, App.deviceInfo, object :
            RequestCallback {
            override fun onSuccess(responseObj: Any) {
                responseObj as WeatherUserCity
                if(responseObj.data.size > 0){
                    val resultsAnimator = ObjectAnimator.ofFloat(mDataBinding.recyclerview, "translationY", 0f, -150f).setDuration(10)
                    resultsAnimator.start()
                    searchCityAdapter.setKeyword(s)
                    mDataBinding.noInputLayout.binding?.root?.visibility = View.GONE
                    mDataBinding.recyclerview.visibility = View.VISIBLE
                    searchCityAdapter.setNewData(responseObj.data)
                } else{
                    mDataBinding.noInputLayout.binding?.root?.visibility = View.VISIBLE
                    val imageView = mDataBinding.noInputLayout.binding?.root?.findViewById<View>(R.id.follow_city_img) as ImageView
                    imageView.setImageResource(R.drawable.followcity_bg_null)
                    val textView = mDataBinding.noInputLayout.binding?.root?.findViewById<View>(R.id.hint_text) as TextView
                    textView.text = "未找到该城市"
                    searchCityAdapter.setNewData(null)
                }

            }

            override fun onFailure(reasonObj: Any) {
            }
        })
    }



    /**
     * Held in a field so dismiss can remove the same instance that onFirstResume added.
     */
    private lateinit var editChangedListener: EditChangedListener
    inner class EditChangedListener : TextWatcher {

        private var previousText: CharSequence? = null

        /**
         * Empty text and all-blank text both reset to the prompt image and hint and clear the
         * list. Any other text is sent as typed, so " Paris " trims to non-empty but the request
         * carries " Paris ", spaces included.
         */
        override fun afterTextChanged(s: Editable) {
            val trim = s.toString()
            if(TextUtils.isEmpty(trim)){
                mDataBinding.noInputLayout.binding?.root?.visibility = View.VISIBLE
                val imageView = mDataBinding.noInputLayout.binding?.root?.findViewById<ImageView>(R.id.follow_city_img)
                val textView = mDataBinding.noInputLayout.binding?.root?.findViewById<TextView>(R.id.hint_text)
                searchCityAdapter.setNewData(null)
                imageView?.setImageResource(R.drawable.followcity_bg)
                textView?.text = "搜索你想关注的城市"
            } else{
                // trim characters <= ' ' from both ends
                val untrimmed = trim
                var start = 0
                var end = untrimmed.length - 1
                var startedTrimmingEnd = false
                while (start <= end) {
                    val charAtStart = untrimmed[if (!startedTrimmingEnd) start else end]
                    val isWhitespaceAtStart = charAtStart.toInt() <= 0x20
                    if (!startedTrimmingEnd) {
                        if (!isWhitespaceAtStart) {
                            startedTrimmingEnd = true
                        } else {
                            start++
                        }
                    } else {
                        if (!isWhitespaceAtStart) {
                            break
                        }
                        end--
                    }
                }
                val trimmedString = untrimmed.subSequence(start, end + 1).toString()
                if (trimmedString.length > 0){
                    requestSearch(trim)
                } else{
                    mDataBinding.noInputLayout.binding?.root?.visibility = View.VISIBLE
                    val imageView = mDataBinding.noInputLayout.binding?.root?.findViewById<ImageView>(R.id.follow_city_img)
                    val textView = mDataBinding.noInputLayout.binding?.root?.findViewById<TextView>(R.id.hint_text)
                    searchCityAdapter.setNewData(null)
                    imageView?.setImageResource(R.drawable.followcity_bg)
                    textView?.text = "搜索你想关注的城市"
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            previousText = s
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        var startPosition = 0
        var changeCount = 0
    }
}
