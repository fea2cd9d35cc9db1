/*
 * Holds one day's forecast in public fields, mirrored by getters and setters. It is Serializable,
 * so a day can be put into a Bundle or Intent extra on its own or inside Weather.Data.days. Every
 * value is text, including temperatures and wind level, so callers parse it before doing
 * arithmetic. Any field is null until set.
 */
package com.elreria.baselib.weather;

import java.io.Serializable;

/**
 * One day of the forecast.
 */
public class DayContent implements Serializable {

    /**
     * Kept as text; no date type or format is checked.
     */
    public String predictDate;
    public String conditionDay;
    public String conditionNight;
    /**
     * Day and night temperatures are separate strings; nothing compares or converts them.
     */
    public String tempDay;
    public String tempNight;
    public String windDirDay;
    public String windLevelDay;
    public String sunrise;
    public String sunset;

    public String getPredictDate() {
        return predictDate;
    }

    public void setPredictDate(String predictDate) {
        this.predictDate = predictDate;
    }

    public String getConditionDay() {
        return conditionDay;
    }

    public void setConditionDay(String conditionDay) {
        this.conditionDay = conditionDay;
    }

    public String getConditionNight() {
        return conditionNight;
    }

    public void setConditionNight(String conditionNight) {
        this.conditionNight = conditionNight;
    }

    public String getTempDay() {
        return tempDay;
    }

    public void setTempDay(String tempDay) {
        this.tempDay = tempDay;
    }

    public String getTempNight() {
        return tempNight;
    }

    public void setTempNight(String tempNight) {
        this.tempNight = tempNight;
    }

    public String getWindDirDay() {
        return windDirDay;
    }

    public void setWindDirDay(String windDirDay) {
        this.windDirDay = windDirDay;
    }

    public String getWindLevelDay() {
        return windLevelDay;
    }

    public void setWindLevelDay(String windLevelDay) {
        this.windLevelDay = windLevelDay;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }
}
