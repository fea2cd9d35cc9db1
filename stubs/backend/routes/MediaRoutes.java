// Part of the backend stand-in (see backend.BackendServer): P05 camera, media picker and video engine.
package backend.routes;

import backend.BackendServer;

/** api/media/*: the routes of RequestCenter's P05 section; the part fills them in. */
public class MediaRoutes {

    public static void register(BackendServer server) {
    }
}
