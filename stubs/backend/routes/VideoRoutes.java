// Part of the backend stand-in (see backend.BackendServer): P06 videos, teaching and short videos.
package backend.routes;

import backend.BackendServer;

/** api/video/*: the routes of RequestCenter's P06 section; the part fills them in. */
public class VideoRoutes {

    public static void register(BackendServer server) {
    }
}
