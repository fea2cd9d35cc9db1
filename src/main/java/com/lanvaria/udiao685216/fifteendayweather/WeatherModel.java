/*
 * Holds one day of forecast for ZzWeatherView, which reads the public fields directly. The setters
 * only assign, so the fields can just as well be written directly.
 */
package com.lanvaria.udiao685216.fifteendayweather;

import unnamed.QualityLevel;

/**
 * One column of the 15-day chart: the day's labels, day and night weather and temperatures, wind
 * and air quality.
 */
public class WeatherModel {

    public String week;
    public String date;
    public String dayWeather;
    /**
     * dayTemp and nightTemp, taken over all days, set the vertical scale that both chart lines
     * share.
     */
    public int dayTemp;
    public int nightTemp;
    public String nightWeather;
    public String windOrientation;
    public String windLevel;
    /**
     * May stay null. The chart then leaves the air-quality line out for that day.
     */
    public QualityLevel qualityLevel;

    public void setWeek(String week) {
        this.week = week;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public void setDayTemp(int dayTemp) {
        this.dayTemp = dayTemp;
    }

    public void setNightTemp(int nightTemp) {
        this.nightTemp = nightTemp;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public void setWindOrientation(String windOrientation) {
        this.windOrientation = windOrientation;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public void setQualityLevel(QualityLevel qualityLevel) {
        this.qualityLevel = qualityLevel;
    }
}
