/*
 * A fragment that shows one current-weather reading and forwards taps on its clickable area to an
 * optional listener. On first resume it registers itself as the click handler and applies an asset
 * font to the temperature views. updateWeather fills the bound views from a Weather object and
 * animates a pressure dial hand. getViewById caches findViewById results, and onDestroyView clears
 * that cache. handAnimator is lateinit, so getHandAnimator throws until updateWeather or
 * setHandAnimator has assigned it.
 */
package com.lanvaria.udiao685216.fragment

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.fifteendayweather.PicUtil
import com.elreria.baselib.baseview.BaseDBFragment
import com.elreria.baselib.weather.Weather
import unnamed.FragmentSimpleWeatherBinding

class SimpleWeatherKtFragment : BaseDBFragment<ViewModel, FragmentSimpleWeatherBinding>() {
    fun setHandAnimator(g: ObjectAnimator) {
        handAnimator = g
    }

    var typeface: Typeface? = null

    private lateinit var handAnimator: ObjectAnimator

    private var listener: BottomClickListener? = null

    // 保存view 避免二次加载
    private  var viewCache: HashMap<Int, View>? = null

    override fun onFirstResume() {
        mDataBinding.setClickListener(this)
        // activity!! throws if the fragment is not attached when this runs.
        typeface = Typeface.createFromAsset(activity!!.assets, "SanFranciscoDisplay-Ultralight.otf")
        mDataBinding.temperature.typeface = typeface
        mDataBinding.temperatureUnit.typeface = typeface
    }

    fun getHandAnimator(): ObjectAnimator {
        return handAnimator
    }

    override fun onClick(view: View) {
        // With no listener set, a tap on the clickable layout does nothing.
        if (view.id == R.id.clickable_layout && listener != null) {
            listener!!.onBottomClick()
        }
    }

    fun updateWeather(weather: Weather?) {
        if (weather != null && weather.data != null) {
            val layout: LinearLayout = mDataBinding.first
            layout.visibility = View.VISIBLE
            mDataBinding.temperature.text = weather.data.now.temp
            // The truncation writes back into the Weather object, so the caller's data changes
            // too. For example, a five-character condition becomes its first three characters plus
            // "..", which is still longer than three, so a repeat call leaves it the same.
            if (weather.data.now.condition.length > 3) {
                val now = weather.data.now
                val builder = StringBuilder()
                val condition = weather.data.now.condition
                val s = condition.substring(0, 3)
                now.condition = builder.append(s).append("..").toString()
            }
            val view: ImageView = mDataBinding.pressureHand
            // maps the pressure onto the dial's rotation angle
            val fs = floatArrayOf(0.0f, (20 + (weather.data.now.pressure.toInt() - 800) * 320 / 300).toFloat())
            val animator = ObjectAnimator.ofFloat(view, "rotation", *fs)
            handAnimator = animator
            handAnimator.duration = 1500
            handAnimator.start()
            mDataBinding.condition.text = weather.data.now.condition
            mDataBinding.windHumidity.text = (weather.data.now.winddir + weather.data.now.windlevel + "级 湿度" + weather.data.now.humidity + "%")
            mDataBinding.pressure.text = ("气压 " + weather.data.now.pressure)
            // TextUtils.isEmpty covers both null and "". INVISIBLE rather than GONE keeps the
            // row's space in the layout.
            if (TextUtils.isEmpty(weather.data.now.forecast) || weather.data.now.forecast.isEmpty()) {
                mDataBinding.forecastLayout.visibility = View.INVISIBLE
            } else {
                mDataBinding.forecastLayout.visibility = View.VISIBLE
                mDataBinding.forecast.text = weather.data.now.forecast
            }
            if (TextUtils.isEmpty(weather.data.now.fishings) || weather.data.now.fishings.isEmpty()) {
                mDataBinding.fishingLayout.visibility = View.INVISIBLE
            } else {
                mDataBinding.fishingLayout.visibility = View.VISIBLE
                mDataBinding.fishingText.text = (weather.data.now.fishings + "钓鱼")
            }
            // fishingText is made visible even when its layout is hidden.
            mDataBinding.fishingText.visibility = View.VISIBLE
            mDataBinding.fishingDetail.text = weather.data.now.fishingd
            // The icon changes only for codes that map to a positive resource id; otherwise the
            // previous icon stays.
            if (PicUtil.getWeatherIconByCode(weather.data.now.icon) > 0) {
                mDataBinding.weatherIcon.setImageResource(PicUtil.getWeatherIconByCode(weather.data.now.icon))
            }
        }
    }

    fun setListener(h: BottomClickListener?) {
        listener = h
    }

    fun setTexts(s: String?, s1: String?) {
        mDataBinding.primaryText.text = s
        mDataBinding.secondaryText.text = s1
    }

    interface BottomClickListener {
        fun onBottomClick()
    }

    /**
     * 优化findviewbyid
     */
    fun getViewById(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id not found in the layout is looked up again on
        // every call.
        var view = viewCache!!.get(i)
        if (view == null) {
            val fragmentView = getView()
            // Before the view is created or after it is destroyed, callers get null and nothing is
            // cached.
            if (fragmentView == null) {
                return null
            }
            view = fragmentView.findViewById(i)
            viewCache!!.put(i, view)
        }
        return view
    }

    /**
     * 清除view cache
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_simple_weather
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed keeps a later view from being served the old
        // layout's views.
        clearViewCache()
    }


    companion object {
        fun newInstance(): SimpleWeatherKtFragment {
            val bundle = Bundle()
            val simpleWeatherKtFragment = SimpleWeatherKtFragment()
            simpleWeatherKtFragment.setArguments(bundle)
            return simpleWeatherKtFragment
        }
    }

}
