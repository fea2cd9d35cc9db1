/*
 * Adds a cookie hook on top of RequestCallback, so an implementer gets both the normal request
 * callbacks and onCookies.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A request callback that also wants the Set-Cookie values of the reply.
 */
public interface CookieCallback extends RequestCallback {

    void onCookies(ArrayList<String> cookies);
}
