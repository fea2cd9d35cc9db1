/*
 * Shows a detailed view of one Weather value: two hourly charts and a multi-day day/night chart.
 * updateWeather only stores the value. On each onResume, bindChartData allocates the per-hour
 * arrays, fillHourlyData fills them from the hourly data, and the arrays and their extremes go to
 * both hourly charts. In the same pass, buildDayModels turns the daily data into WeatherModel rows
 * for the day/night chart. onFirstResume sets up touch hand-off between the scroll view and its
 * parent, links the two hourly charts and styles the day/night chart.
 */
package com.lanvaria.udiao685216.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.fifteendayweather.PicUtil
import com.lanvaria.udiao685216.fifteendayweather.WeatherModel
import com.lanvaria.udiao685216.twentyfourweather.MyScrollView
import com.lanvaria.udiao685216.utils.DateUtil
import com.elreria.baselib.baseview.BaseDBFragment
import com.elreria.baselib.weather.DayContent
import com.elreria.baselib.weather.Weather

import java.text.SimpleDateFormat
import java.util.Date

import unnamed.BaseWeatherDetailBinding
import unnamed.QualityLevel

class DetailWeatherKtFragment : BaseDBFragment<ViewModel, BaseWeatherDetailBinding>() {

    /**
     * Set through updateWeather; while it is null, onResume draws nothing.
     */
    var weather: Weather? = null
    /**
     * Per-hour arrays, each sized to the hour count by bindChartData and filled index by index by
     * fillHourlyData; they stay null until the first bind.
     */
    private var weatherRes: IntArray? = null
    private var hours: IntArray? = null
    private var pressures: IntArray? = null
    private var windLevels: IntArray? = null
    private var temps: IntArray? = null


    /**
     * Returns null for a null or empty array. Example: [3, 7, 5] gives 7.
     */
    private fun maxValue(ints: IntArray?): Int? {
        // Seeds with the first element (null when empty) so the loop can start at index 1; max!!
        // cannot fail because the loop body only runs for a non-empty array.
        var max = ints?.getOrNull(0)
        if (ints != null) {
            for (i in 1 until ints.size) {
                ints[i]?.let {
                    if (it > max!!) {
                        max = ints[i]
                    }
                }
            }
        }
        return max
    }

    /**
     * Mirror of maxValue for the smallest element, again null for a null or empty array. Example:
     * [3, 7, 5] gives 3. Starting at index 0 compares the seed with itself, which changes nothing.
     */
    private fun minValue(ints: IntArray?): Int? {
        var min = ints?.getOrNull(0)
        if (ints != null) {
            for (i in 0 until ints.size) {
                ints[i]?.let {
                    if (it < min!!) {
                        min = ints[i]
                    }
                }
            }
        }
        return min
    }

    @SuppressLint("SimpleDateFormat")
    private fun buildDayModels(weather: Weather): List<WeatherModel> {
        val sdfInput = SimpleDateFormat("yyyy-MM-dd")
        val sdfOutput = SimpleDateFormat("MM/dd")

        val models = ArrayList<WeatherModel>()

        var date: Date? = null
        for (i in 0 until weather.data.days.size) {
            val weatherDayContent = weather.data.days.get(i) as DayContent
            val model = WeatherModel()
            try {
                date = sdfInput.parse(weatherDayContent.predictDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            //周次信息
            if (i == 0) {
                model.setWeek("昨天")
            } else if (i == 1) {
                model.setWeek("今天")
            } else if (i == 2) {
                model.setWeek("明天")
            } else {
                model.setWeek(DateUtil.getWeekDayFromDate(weatherDayContent.predictDate))
            }
            //日期
            model.setDate(if (date == null) " " else sdfOutput.format(date))
            model.setDayWeather(weatherDayContent.conditionDay)
            model.setDayTemp(weatherDayContent.tempDay.toInt())
            model.setNightTemp(weatherDayContent.tempNight.toInt())
            model.setNightWeather(weatherDayContent.conditionNight)
            model.setWindOrientation(weatherDayContent.windDirDay)
            model.setWindLevel(weatherDayContent.windLevelDay)
            // Every day gets the same fixed EXCELLENT quality level.
            model.setQualityLevel(QualityLevel.EXCELLENT)
            models.add(model)
        }
        return models
    }

    /**
     * Requires all five per-hour arrays to be allocated with at least hours.size slots, as
     * bindChartData does just before calling this; the !! accesses throw otherwise.
     */
    private fun fillHourlyData(weather: Weather) {
        for (i in 0 until weather.data.hours.size) {
            val hourlyContent = weather.data.hours.get(i)
            temps!!.set(i, hourlyContent.temp.toInt())
            val windSpeed = hourlyContent.windSpeed.toDouble()
            // Maps wind speed to a level from 0 to 18 through ordered bands. The first matching
            // branch wins, so a shared boundary takes the lower level. Example: 15.0 fails the
            // first three tests and matches (11, 19], giving 3; exactly 19 also gives 3. A value
            // that matches no branch keeps the array's default of 0.
            if (windSpeed <= 1) {
                windLevels?.set(i, 0)
            } else if (windSpeed >= 1 && windSpeed <= 5) {
                windLevels?.set(i, 1)
            } else if (windSpeed > 5 && windSpeed <= 11) {
                windLevels?.set(i, 2)
            } else if (windSpeed > 11 && windSpeed <= 19) {
                windLevels?.set(i, 3)
            } else if (windSpeed >= 19 && windSpeed <= 28) {
                windLevels?.set(i, 4)
            } else if (windSpeed > 28 && windSpeed <= 38) {
                windLevels?.set(i, 5)
            } else if (windSpeed > 38 && windSpeed <= 49) {
                windLevels?.set(i, 6)
            } else if (windSpeed > 49 && windSpeed <= 61) {
                windLevels?.set(i, 7)
            } else if (windSpeed > 61 && windSpeed <= 74) {
                windLevels?.set(i, 8)
            } else if (windSpeed > 74 && windSpeed <= 88) {
                windLevels?.set(i, 9)
            } else if (windSpeed > 88 && windSpeed <= 102) {
                windLevels?.set(i, 10)
            } else if (windSpeed > 102 && windSpeed <= 117) {
                windLevels?.set(i, 11)
            } else if (windSpeed >= 117 && windSpeed <= 134) {
                windLevels?.set(i, 12)
            } else if (windSpeed >= 134 && windSpeed <= 149) {
                windLevels?.set(i, 13)
            } else if (windSpeed > 149 && windSpeed <= 166) {
                windLevels?.set(i, 14)
            } else if (windSpeed > 166 && windSpeed <= 183) {
                windLevels?.set(i, 15)
            } else if (windSpeed > 183 && windSpeed <= 201) {
                windLevels?.set(i, 16)
            } else if (windSpeed > 201 && windSpeed <= 220) {
                windLevels?.set(i, 17)
            } else if (windSpeed > 220) {
                windLevels?.set(i, 18)
            }
            pressures!!.set(i, hourlyContent.pressure.toInt())
            hours!!.set(i, hourlyContent.hour.toInt())
            // PicUtil picks the icon resource from the hour's condition.
            weatherRes!!.set(i, PicUtil.getWeatherIcon(hourlyContent.condition))

        }
        temps!!.size
        windLevels!!.size
        pressures!!.size
        hours!!.size
    }

    /**
     * weather不能为空
     */
    private fun bindChartData(weather: Weather) {
        // Fresh arrays are allocated on every bind, so a changed hour count never leaves stale
        // slots from an earlier Weather.
        temps = IntArray(weather.data.hours.size)
        windLevels = IntArray(weather.data.hours.size)
        pressures = IntArray(weather.data.hours.size)
        hours = IntArray(weather.data.hours.size)
        weatherRes = IntArray(weather.data.hours.size)

        // Both charts get the same Weather and item count before the data arrays are filled.
        mDataBinding.primaryChart.setWeather(weather)
        mDataBinding.secondaryChart.setWeather(weather)

        mDataBinding.secondaryChart.setItemSize(weather.data.hours.size)
        mDataBinding.primaryChart.setItemSize(weather.data.hours.size)

        fillHourlyData(weather)


        // Extremes are computed only after fillHourlyData; with zero hours, no extremes are set.
        maxValue(temps)?.let { mDataBinding.primaryChart.setMaxTemp(it) }
        minValue(temps)?.let { mDataBinding.primaryChart.setMinTemp(it) }
        maxValue(pressures)?.let { mDataBinding.primaryChart.setMaxPresure(it) }
        minValue(pressures)?.let { mDataBinding.primaryChart.setMinPresure(it) }
        mDataBinding.primaryChart.setTemp(temps)
        mDataBinding.primaryChart.setWeatherRes(weatherRes)
        mDataBinding.primaryChart.setWindy(windLevels)
        mDataBinding.primaryChart.setPresure(pressures)
        mDataBinding.primaryChart.setTime(hours)
        // The primary chart ends with refresh() and the secondary with reload(), after both
        // receive identical arrays and extremes.
        mDataBinding.primaryChart.refresh()

        maxValue(temps)?.let { mDataBinding.secondaryChart.setMaxTemp(it) }
        minValue(temps)?.let { mDataBinding.secondaryChart.setMinTemp(it) }
        maxValue(pressures)?.let { mDataBinding.secondaryChart.setMaxPresure(it) }
        minValue(pressures)?.let { mDataBinding.secondaryChart.setMinPresure(it) }
        mDataBinding.secondaryChart.setTemp(temps)
        mDataBinding.secondaryChart.setWeatherRes(weatherRes)
        mDataBinding.secondaryChart.setWindy(windLevels)
        mDataBinding.secondaryChart.setPresure(pressures)
        mDataBinding.secondaryChart.setTime(hours)
        mDataBinding.secondaryChart.reload()
    }

    /**
     * Fifteen placeholder rows (0..14) with blank text and fixed day and night temperatures of 11
     * and 5.
     */
    private fun buildPlaceholderModels(): List<WeatherModel> {
        val models = ArrayList<WeatherModel>()
        for (i in 0..14) {
            val model = WeatherModel()
            model.setDate(" ") //日期
            model.setWeek(" ")
            model.setDayWeather(" ")
            model.setDayTemp(11)
            model.setNightTemp(5)
            model.setNightWeather(" ")
            model.setWindOrientation(" ")
            model.setWindLevel(" ")
            model.setQualityLevel(QualityLevel.EXCELLENT)
            models.add(model)
        }
        return models
    }


    override fun onFirstResume() {
        super.onFirstResume()
        // At the top or bottom edge the parent may intercept touches again, so an outer scroller
        // can take the gesture; in between, the parent is told not to intercept, so the scroll
        // view keeps the drag.
        mDataBinding.scrollView.setOnBorderListener(object : MyScrollView.OnBorderListener {
            override fun onBottom() {
                mDataBinding.scrollView.parent.requestDisallowInterceptTouchEvent(false)
            }

            override fun onMiddle() {
                mDataBinding.scrollView.parent.requestDisallowInterceptTouchEvent(true)
            }

            override fun onTop() {
                mDataBinding.scrollView.parent.requestDisallowInterceptTouchEvent(false)
            }

        })

        // Hands both hourly charts to chartSync together.
        mDataBinding.chartSync.setHourViews(mDataBinding.primaryChart, mDataBinding.secondaryChart)

        //未来天气设置
        mDataBinding.dayNightChart.setLineType(1)
        mDataBinding.dayNightChart.setLineWidth(3f)
        mDataBinding.dayNightChart.setColumnNumber(5)
        mDataBinding.dayNightChart.setColors(Color.parseColor("#EFD247"), Color.parseColor("#8FCEDB"))
        // The day and night line colors repeat the two colors passed to setColors.
        mDataBinding.dayNightChart.setDayLineColor(Color.parseColor("#EFD247"))
        mDataBinding.dayNightChart.setNightLineColor(Color.parseColor("#8FCEDB"))


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weather_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Charts are rebuilt on every resume, not just the first, so a Weather passed to updateWeather
     * appears on the next resume.
     */
    override fun onResume() {
        super.onResume()
        weather?.let {
            bindChartData(it)
            mDataBinding.dayNightChart.setList(buildDayModels(it))
        }
    }

    /**
     * Only stores the value; nothing is redrawn until onResume runs.
     */
    fun updateWeather(weather: Weather?) {
        this.weather = weather
    }

    companion object {

        /**
         * Attaches an empty arguments Bundle; the weather is supplied later through updateWeather.
         */
        fun newInstance(): DetailWeatherKtFragment {

            val args = Bundle()

            val fragment = DetailWeatherKtFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
