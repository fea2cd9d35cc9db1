/*
 * Wraps the reply of RequestCenter's weather-city calls (the user's cities, the hot cities and a
 * city search): a status code, a message and the list of CityContent entries in data.
 */
package com.lanvaria.udiao685216.module.weatherusercity;

import com.lanvaria.udiao685216.module.BaseModel;
import java.util.ArrayList;

/**
 * The user's weather cities, or cities found.
 */
public class WeatherUserCity extends BaseModel {

    public int code;
    public String message;
    public ArrayList<CityContent> data;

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

    public ArrayList<CityContent> getData() {
        return data;
    }

    public void setData(ArrayList<CityContent> data) {
        this.data = data;
    }
}
