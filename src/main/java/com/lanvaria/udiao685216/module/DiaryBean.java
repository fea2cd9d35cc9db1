/*
 * Holds one diary entry as public fields with matching getters and setters: place, weather
 * readings, catch count and weight, start and end times, GPS text, free text, image strings and a
 * selected time. It is Serializable, so Java serialization can write an instance whole, which
 * needs every field value, including whatever List sits in images, to be serializable too.
 */
package com.lanvaria.udiao685216.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiaryBean implements Serializable {

    public String address;
    public String condition;
    public String content;
    public String end_time;
    /**
     * Counts, weights and weather readings are Strings, so arithmetic needs parsing, and a blank
     * or non-numeric value makes the parse throw.
     */
    public String fish_count;
    public String fish_weight;
    public String gps;
    public String humidity;
    public String id;
    /**
     * Starts as an empty ArrayList, so a new entry can be added to without a null check; setImages
     * can still replace it with null.
     */
    public List<String> images = new ArrayList<>();
    public String pressure;
    public String start_time;
    public String temp;
    public String userid;
    public String winddir;
    public String windlevel;
    /**
     * A long that reads 0 until set, unlike the String start_time and end_time fields.
     */
    public long selectTime;

    public String getAddress() {
        return address;
    }

    public String getCondition() {
        return condition;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFish_count() {
        return fish_count;
    }

    public String getFish_weight() {
        return fish_weight;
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

    public List<String> getImages() {
        return images;
    }

    public String getPressure() {
        return pressure;
    }

    public long getSelectTime() {
        return selectTime;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTemp() {
        return temp;
    }

    public String getUserid() {
        return userid;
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

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFish_count(String fish_count) {
        this.fish_count = fish_count;
    }

    public void setFish_weight(String fish_weight) {
        this.fish_weight = fish_weight;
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

    /**
     * Stores the caller's list itself, so later changes the caller makes show up here; a
     * non-serializable list would make serializing the whole bean fail.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWinddir(String winddir) {
        this.winddir = winddir;
    }

    public void setWindlevel(String windlevel) {
        this.windlevel = windlevel;
    }
}
