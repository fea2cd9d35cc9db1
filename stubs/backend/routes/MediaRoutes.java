// Part of the backend stand-in (see backend.BackendServer): camera, media picker and video engine.
package backend.routes;

import backend.BackendServer;

/** api/media/*: the routes of RequestCenter's media section, which has none. */
public class MediaRoutes {

    public static void register(BackendServer server) {
    }
}
