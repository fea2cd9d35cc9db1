/*
 * Keeps cookies in one in-memory list that both CookieJar callbacks share while OkHttp sends
 * requests and reads responses. Both methods are synchronized on the jar, so the list is never
 * walked and changed at the same time.
 */
package com.lanvaria.udiao685216.okhttp.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies servers set for as long as the app runs and sends back those that match a
 * request; a newer cookie of the same name, domain and path replaces the older one.
 */
public class SimpleCookieJar implements CookieJar {

    /**
     * Kept in order of arrival; a cookie that replaces an older match goes to the end.
     */
    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie c : received) {
            // Removing through the iterator avoids a ConcurrentModificationException, and every
            // match is dropped. If one response holds two cookies with the same name, domain and
            // path, the second replaces the first.
            for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path())) {
                    it.remove();
                }
            }
            cookies.add(c);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            // Expired cookies are purged only here, when a request loads them, not when they are
            // saved. A cookie whose expiresAt equals now is still sent.
            if (c.expiresAt() < now) {
                it.remove();
            } else if (c.matches(url)) {
                result.add(c);
            }
        }
        return result;
    }
}
