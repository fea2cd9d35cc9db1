/*
 * Holds one hour of the forecast as text fields with getters and setters. It is Serializable like
 * the other weather types, so a list of hours inside Weather.Data is serialized along with it.
 */
package com.elreria.baselib.weather;

import java.io.Serializable;

/**
 * One hour of the forecast.
 */
public class HoursContent implements Serializable {

    /**
     * Nothing checks the format or range of the hour text.
     */
    public String hour;
    public String condition;
    public String temp;
    public String pressure;
    public String windSpeed;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }
}
