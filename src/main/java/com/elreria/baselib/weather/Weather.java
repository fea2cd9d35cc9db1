/*
 * Models one weather reply and the place it was asked for. The outer object carries the status
 * (code, message), the location (lat, lng, streetname) and data. Data groups the current
 * conditions, the hourly and daily lists and the city. Java serialization needs every nested
 * object to be Serializable too, and each type here is, so the whole tree can be written as one.
 * data and data.now start as empty objects, while hours, days and city stay null until set, so
 * readers must check those three.
 */
package com.elreria.baselib.weather;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The weather at a place: where (lat, lng, street) and the reply for it (now, 24 hours, 15 days).
 */
public class Weather implements Serializable {

    /**
     * Status of the reply; this class does not interpret its values.
     */
    public int code;
    public String message;
    /**
     * Degrees as a double. The default 0 is a real coordinate, so these fields alone cannot tell
     * an unset location from 0,0.
     */
    public double lat;
    public double lng;
    public String streetname;
    /** Present from the start: callers fill in data.now of a new Weather. */
    public Data data = new Data();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getStreetname() {
        return streetname;
    }

    public void setStreetname(String streetname) {
        this.streetname = streetname;
    }

    public Data getData() {
        return data;
    }

    /**
     * Passing null here means getData() no longer returns an object.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it holds no reference to an outer Weather and can be serialized on its
     * own.
     */
    public static class Data implements Serializable {
        /**
         * Created at once like data, so weather.data.now.temp can be set right after new
         * Weather().
         */
        public NowContent now = new NowContent();
        /**
         * Null until setHours is called, not an empty list.
         */
        public ArrayList<HoursContent> hours;
        public ArrayList<DayContent> days;
        public City city;

        public NowContent getNow() {
            return now;
        }

        public void setNow(NowContent now) {
            this.now = now;
        }

        public ArrayList<HoursContent> getHours() {
            return hours;
        }

        public void setHours(ArrayList<HoursContent> hours) {
            this.hours = hours;
        }

        public ArrayList<DayContent> getDays() {
            return days;
        }

        public void setDays(ArrayList<DayContent> days) {
            this.days = days;
        }

        public City getCity() {
            return city;
        }

        public void setCity(City city) {
            this.city = city;
        }
    }

    /** Where the forecast is for. */
    public static class City implements Serializable {
        /**
         * Plain fields with no accessors, unlike the other types here.
         */
        public String province;
        public String city;
        public String county;
    }

    /**
     * The current conditions, each kept as text; fishings and fishingd are carried through
     * unchanged like the rest.
     */
    public static class NowContent implements Serializable {
        public String condition;
        public String temp;
        public String icon;
        public String humidity;
        public String pressure;
        public String winddir;
        public String windlevel;
        public String forecast;
        public String fishings;
        public String fishingd;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getWinddir() {
            return winddir;
        }

        public void setWinddir(String winddir) {
            this.winddir = winddir;
        }

        public String getWindlevel() {
            return windlevel;
        }

        public void setWindlevel(String windlevel) {
            this.windlevel = windlevel;
        }

        public String getForecast() {
            return forecast;
        }

        public void setForecast(String forecast) {
            this.forecast = forecast;
        }

        public String getFishings() {
            return fishings;
        }

        public void setFishings(String fishings) {
            this.fishings = fishings;
        }

        public String getFishingd() {
            return fishingd;
        }

        public void setFishingd(String fishingd) {
            this.fishingd = fishingd;
        }
    }
}
