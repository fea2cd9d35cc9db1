/*
 * Holds a code, a message and one DiaryDetail record with place, weather, time, catch and picture
 * fields. The wrapper and the record each pair every field with a getter and setter and add no
 * logic. Only DiaryDetail implements Serializable, so the record can be serialized by itself,
 * while serializing the wrapper with ObjectOutputStream throws NotSerializableException.
 */
package com.lanvaria.udiao685216.module;

import java.io.Serializable;
import java.util.List;

public class DiaryDetailModule {

    public int code;
    /**
     * Null when unset, so callers must check it before reading any detail field.
     */
    public DiaryDetail data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DiaryDetail getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DiaryDetail data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every value, including num, weight, temperature and pressure, is a String, so numeric use
     * needs parsing, and non-numeric text makes the parse throw NumberFormatException.
     */
    public static class DiaryDetail implements Serializable {

        public String address;
        public String weather;
        public String winddir;
        public String windlevel;
        public String temperature;
        public String humidity;
        public String pressure;
        /**
         * day is kept beside start_time and end_time as a separate String; nothing here derives
         * one from the others.
         */
        public String day;
        public String num;
        public String weight;
        public String start_time;
        public String end_time;
        public String gps;
        public String id;
        /**
         * photo holds a single String and picture holds a list; they are separate fields, and
         * setting one leaves the other unchanged.
         */
        public String photo;
        public String text;
        /**
         * Has no default, so it stays null until set, unlike DiaryBean.images, which starts as an
         * empty ArrayList; guard it before iterating.
         */
        public List<String> picture;

        public String getAddress() {
            return address;
        }

        public String getDay() {
            return day;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGps() {
            return gps;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getPhoto() {
            return photo;
        }

        public List<String> getPicture() {
            return picture;
        }

        public String getPressure() {
            return pressure;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getText() {
            return text;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeight() {
            return weight;
        }

        public String getWinddir() {
            return winddir;
        }

        public String getWindlevel() {
            return windlevel;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Keeps the passed list itself, and serializing DiaryDetail also needs that list to be
         * serializable.
         */
        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWinddir(String winddir) {
            this.winddir = winddir;
        }

        public void setWindlevel(String windlevel) {
            this.windlevel = windlevel;
        }
    }
}
