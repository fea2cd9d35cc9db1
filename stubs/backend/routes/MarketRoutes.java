// Part of the backend stand-in (see backend.BackendServer): P08 market browsing, goods, cart and Taobao shop.
package backend.routes;

import backend.BackendServer;

/** api/market/*: the routes of RequestCenter's P08 section; the part fills them in. */
public class MarketRoutes {

    public static void register(BackendServer server) {
    }
}
