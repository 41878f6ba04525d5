/*
 * Stand-in part: group chat state of the API server stand-in (StubServer) for the jobs' tests
 * (the group endpoints themselves are in MoreRoutes and ChatRoutes).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Map;

public final class GroupChatRoutes {
    private GroupChatRoutes() {
    }

    /** The group of this name, or null (for the jobs' tests). */
    public static Map<String, Object> groupNamed(String name) {
        for (Map<String, Object> g : new ArrayList<>(StubServer.store().groups.values())) {
            if (name.equals(Store.str(g, "name"))) return g;
        }
        return null;
    }
}
