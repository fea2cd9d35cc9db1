// Part of the backend stand-in (see backend.BackendServer): P03 fishing grounds, maps and weather.
package backend.routes;

import backend.BackendServer;

/** api/spot/*: the routes of RequestCenter's P03 section; the part fills them in. */
public class SpotRoutes {

    public static void register(BackendServer server) {
    }
}
