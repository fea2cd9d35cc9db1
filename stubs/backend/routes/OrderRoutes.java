// Part of the backend stand-in (see backend.BackendServer): P09 market orders, after-sale, addresses, coupons.
package backend.routes;

import backend.BackendServer;

/** api/order/*: the routes of RequestCenter's P09 section; the part fills them in. */
public class OrderRoutes {

    public static void register(BackendServer server) {
    }
}
