/*
 * Holds a decoded list of after-sale reasons as plain strings. Its typed data field hides the
 * envelope's Object one.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

/**
 * The reasons to choose from for an after-sale request.
 */
public class ReasonModule extends BaseMarketModule {

    public ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
