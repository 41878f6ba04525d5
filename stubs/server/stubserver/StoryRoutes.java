/*
 * Stand-in part: the story endpoints of the API server stand-in (StubServer) that the story viewer
 * calls besides the scenes (MoreRoutes): the viewer's report of the stories it has seen, the story settings, the
 * nearby scenes, reporting a story, and hiding users' stories (shield) or a scene one follows (unsubscribe). The
 * settings and the hidden users are kept on the user (story_settings, story_shield, story_unsubscribed).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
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
        // The story settings (StoryGetSettingPojo): who may chat about one's stories, notices, saving, nearby.
        Routes.on("story/getSetting", q -> {
            Map<String, Object> st = settings(q);
            return Req.map("allow_story_chat", st.getOrDefault("allow_story_chat", "all"), "notice_on_story", st.getOrDefault("notice_on_story", "yes"),
                    "auto_save_photo", st.getOrDefault("auto_save_photo", "no"), "allow_show_nearby", st.getOrDefault("allow_show_nearby", "yes"));
        });
        Routes.on("story/setSetting", q -> {
            if (q.str("key").isEmpty()) throw new ApiError(100302, "参数有误");
            settings(q).put(q.str("key"), q.str("value"));
            return Routes.ok();
        });
        // Nearby scenes (StorySceneListDataPojo): the scenes of users with stories who show them nearby, less hidden ones.
        Routes.on("story/nearby", q -> {
            List<Object> shield = q.uid == 0 ? List.of() : Store.list(q.store.user(q.uid).get("story_shield"));
            java.util.Set<Long> uids = new java.util.LinkedHashSet<>();
            for (Map<String, Object> st : q.store.stories.values()) uids.add(Store.num(st, "uid"));
            List<Object> timeline = new ArrayList<>();
            java.util.function.Function<Req, Object> scene = Routes.handler("story/scene");
            for (long uid : uids) {
                Map<String, Object> u = q.store.users.get(uid);
                if (u == null || shield.contains(uid) || uid == q.uid) continue;
                Object nearby = ((Map<String, Object>) u.getOrDefault("story_settings", Map.of())).get("allow_show_nearby");
                if ("no".equals(nearby)) continue;
                Req one = new Req("story/scene", q.store);
                one.uid = q.uid;
                one.params.put("type", "user");
                one.params.put("id", uid);
                timeline.add(scene.apply(one));
            }
            return q.page("timeline", timeline);
        });
        Routes.on("story/report", q -> {
            Map<String, Object> st = MoreRoutes.story(q);
            q.store.reports.add(Req.map("from", q.me(), "kind", "story", "id", Store.id(st), "type", "", "text", "", "pic", ""));
            return Routes.ok();
        });
        // Hiding a user's stories (ShieldUserListPojo for the list; is_contact for the one hidden).
        Routes.on("story/shield story/unshield", q -> {
            List<Object> shield = (List<Object>) q.store.user(q.me()).computeIfAbsent("story_shield", k -> new ArrayList<>());
            long uid = q.num("uid");
            if (q.store.users.get(uid) == null) throw new ApiError(ApiError.TOAST, "用户不存在");
            shield.remove((Object) uid);
            if (q.path.toLowerCase().endsWith("/shield")) shield.add(uid);
            return Req.map("is_contact", Store.yn(q.store.following(q.uid, uid)));
        });
        Routes.on("story/shieldList story/blocklist", q -> {
            List<Object> users = new ArrayList<>();
            for (Object u : Store.list(q.store.user(q.me()).get("story_shield"))) users.add(q.store.userJson(((Number) u).longValue(), q.uid));
            return q.page("user_list", users);
        });
        Routes.on("story/unsubscribe", q -> {
            ((List<Object>) q.store.user(q.me()).computeIfAbsent("story_unsubscribed", k -> new ArrayList<>()))
                    .add(q.str("scene_type") + ":" + q.str("scene_id"));
            return Routes.ok();
        });
    }

    private static Map<String, Object> settings(Req q) {
        return (Map<String, Object>) q.store.user(q.me()).computeIfAbsent("story_settings", k -> new java.util.LinkedHashMap<>());
    }
}
