/*
 * Stand-in part: the story endpoints of the API server stand-in (StubServer) that the story viewer
 * calls besides the scenes (MoreRoutes): the viewer's report of the stories it has seen.
 */
package stubserver;

final class StoryRoutes {
    private StoryRoutes() {
    }

    static void register() {
        // Seen stories (unnamed/StoryApi.markStoriesRead): {scene_type, scene_id, ids:[story id...]}.
        Routes.on("story/markRead", q -> {
            long me = q.me();
            Object ids = q.params.get("ids");
            if (ids instanceof String) ids = ((String) ids).trim().isEmpty() ? null : Json.parse((String) ids);
            for (Object id : Store.list(ids)) {
                long sid = id instanceof Number ? ((Number) id).longValue() : Long.parseLong(String.valueOf(id));
                if (q.store.stories.containsKey(sid)) q.store.storyReads.add(me + ">" + sid);
            }
            return Routes.ok();
        });
    }
}
