// Part of the backend stand-in (see backend.BackendServer): P07 community (Q&A, skills, news, nearby anglers, search).
package backend.routes;

import backend.BackendServer;

/** api/community/*: the routes of RequestCenter's P07 section; the part fills them in. */
public class CommunityRoutes {

    public static void register(BackendServer server) {
    }
}
