// Part of the backend stand-in (see backend.BackendServer): P04 publishing a catch.
package backend.routes;

import backend.BackendServer;

/** api/publish/*: the routes of RequestCenter's P04 section; the part fills them in. */
public class PublishRoutes {

    public static void register(BackendServer server) {
    }
}
