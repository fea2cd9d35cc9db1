/*
 * Fetches a URL with HttpURLConnection and decodes the body with BitmapFactory. Any non-200
 * status, any exception or undecodable data gives null. getBitmap and getBitmapFromUrl are other
 * names for loadBitmap.
 */
package com.elreria.baselib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads images as bitmaps. Blocking: call off the main thread. Null when the image cannot be
 * read.
 */
public class ImageUtil {

    public static Bitmap loadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for waiting on data, so a stalled server ends in
            // a timeout exception and a null result rather than a hang.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static Bitmap getBitmap(String url) {
        return loadBitmap(url);
    }

    public static Bitmap getBitmapFromUrl(String url) {
        return loadBitmap(url);
    }
}
