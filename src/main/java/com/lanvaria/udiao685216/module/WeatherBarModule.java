/*
 * Maps a weather reply in three layers: the top object with the status code and message, a
 * DataBean whose only field is weather, and the WeatherBean with the readings. Reaching a reading
 * takes two hops, data then weather, and either one may be null because nothing is pre-filled.
 */
package com.lanvaria.udiao685216.module;

/**
 * The weather chip of the main screen: the weather at the user's location.
 */
public class WeatherBarModule extends BaseModel {

    public int code;
    public String message;
    public DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Adds one level of nesting and nothing else; its only field is weather.
     */
    public static class DataBean extends BaseModel {
        public WeatherBean weather;

        public WeatherBean getWeather() {
            return weather;
        }

        public void setWeather(WeatherBean weather) {
            this.weather = weather;
        }
    }

    /**
     * Every reading, temperature and pressure included, is text; nothing here parses it or
     * attaches units.
     */
    public static class WeatherBean extends BaseModel {
        public String condition;
        public String temp;
        /**
         * icon is a plain string; this class does not map it to an image.
         */
        public String icon;
        public String humidity;
        public String pressure;
        public String winddir;
        /**
         * Wind direction and level come as two separate strings, so showing them together is left
         * to the caller.
         */
        public String windlevel;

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
    }
}
