/*
 * Pairs an image URL with a flag; the flag defaults to false, but the one constructor sets both,
 * and the accessors read and write the public fields directly.
 */
package com.lanvaria.udiao685216.bean;

public class MarketPicsShowBean {
    public String url;
    public boolean isListPics = false;

    public MarketPicsShowBean(String url, boolean isListPics) {
        this.url = url;
        this.isListPics = isListPics;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isListPics() {
        return isListPics;
    }

    public void setListPics(boolean listPics) {
        isListPics = listPics;
    }
}
