// Part of the backend stand-in (see backend.BackendServer): P02 catches, catch detail and check-in diary.
package backend.routes;

import backend.BackendServer;

/** api/catch/*: the routes of RequestCenter's P02 section; the part fills them in. */
public class CatchRoutes {

    public static void register(BackendServer server) {
    }
}
