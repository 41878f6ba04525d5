/*
 * Stand-in part: tribes (clubs) of the API server stand-in (StubServer): creating one, its info (Tribe.Pojo) and
 * changing it, its tags, its praise words and skin, its members, and its posts (a post published with the tribe's
 * "cid", whose detail answers with the tribe). Tribes are seed.json's "clubs": {id, founder, name, description,
 * members [uid], tags [{id, name}], tag_id, zan_icon, zan_wording, zaned_wording}; a tribe post is a show with "cid".
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings("unchecked")
final class ClubRoutes {
    private ClubRoutes() {
    }

    private static List<Object> clubs(Req q) {
        return (List<Object>) q.store.seed.computeIfAbsent("clubs", k -> new ArrayList<>());
    }

    private static Map<String, Object> club(Req q) {
        for (Object o : clubs(q)) {
            if (String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("cid"))) return (Map<String, Object>) o;
        }
        throw new ApiError(ApiError.TOAST, "部落不存在");
    }

    /** The tribe the founder changes. */
    private static Map<String, Object> mine(Req q) {
        Map<String, Object> c = club(q);
        if (Store.num(c, "founder") != q.me()) throw new ApiError(ApiError.TOAST, "只有酋长可以修改");
        return c;
    }

    /** A tribe as Tribe.Pojo reads it. */
    static Map<String, Object> clubJson(Req q, Map<String, Object> c) {
        long id = Store.id(c);
        List<Object> members = Store.list(c.get("members")), infos = new ArrayList<>();
        for (Object u : members) if (infos.size() < 6) infos.add(q.store.userJson(((Number) u).longValue(), q.uid));
        String role = Store.num(c, "founder") == q.uid ? "owner" : members.contains(q.uid) ? "member" : "visitor";
        String tagName = "";
        for (Object t : Store.list(c.get("tags"))) if (Store.id((Map<String, Object>) t) == Store.num(c, "tag_id")) tagName = Store.str((Map<String, Object>) t, "name");
        return Req.map("id", id, "name", Store.str(c, "name"), "description", Store.str(c, "description"),
                "cover_url", Store.str(c, "cover").isEmpty() ? q.store.img("club" + id) : Store.str(c, "cover"), "bg_url", q.store.img("club_bg" + id),
                "founder_uid", Store.num(c, "founder"), "role", role, "status", "normal", "system_created", "no",
                "member_num", members.size(), "member_limit", 500, "member_infos", infos, "tags", Store.list(c.get("tags")),
                "tag_id", Store.num(c, "tag_id"), "tag_name", tagName, "zan_icon", Store.str(c, "zan_icon"),
                "zan_wording", Store.str(c, "zan_wording").isEmpty() ? "赞" : Store.str(c, "zan_wording"),
                "zaned_wording", Store.str(c, "zaned_wording").isEmpty() ? "已赞" : Store.str(c, "zaned_wording"),
                "has_customized_zan", Store.yn(!Store.str(c, "zan_wording").isEmpty()), "has_invited_friend", "no",
                "has_updated_profile", "yes", "show_create_success", "no", "unread_notice_num", 0, "last_update_time", Store.now());
    }

    static void register() {
        Routes.on("club/createClub", q -> {
            long me = q.me();
            if (q.str("name").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "请填写部落名称");
            List<Object> tags = new ArrayList<>();
            for (Object t : Store.list(q.params.get("tags"))) tags.add(Req.map("id", q.store.newId(), "name", String.valueOf(t)));
            List<Object> members = new ArrayList<>(List.of(me));
            Map<String, Object> c = Req.map("id", q.store.newId(), "founder", me, "name", q.str("name"), "description", q.str("description"),
                    "cover", q.str("cover"), "members", members, "tags", tags);
            clubs(q).add(c);
            return clubJson(q, c);
        });
        Routes.on("club/getClubInfo", q -> clubJson(q, club(q)));
        // ProfileApi: one field of the tribe (name, description, cover) at a time.
        Routes.on("club/updateClub", q -> {
            Map<String, Object> c = mine(q);
            for (String k : new String[] {"name", "description", "cover"}) {
                if (q.params.containsKey(k)) c.put(k, q.str(k));
            }
            return clubJson(q, c);
        });
        Routes.on("club/addTag", q -> {
            Map<String, Object> c = mine(q);
            if (q.str("name").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "请输入标签");
            Map<String, Object> t = Req.map("id", q.store.newId(), "name", q.str("name"));
            ((List<Object>) c.computeIfAbsent("tags", k -> new ArrayList<>())).add(t);
            return t;
        });
        Routes.on("club/removeTag", q -> {
            Store.list(mine(q).get("tags")).removeIf(t -> String.valueOf(Store.id((Map<String, Object>) t)).equals(q.str("tid")));
            return Routes.ok();
        });
        // The skin (one of the tribe's tags shown as its background) and the praise words.
        Routes.on("club/customTag", q -> {
            mine(q).put("tag_id", q.num("tag_id"));
            return Routes.ok();
        });
        Routes.on("club/customZan", q -> {
            Map<String, Object> c = mine(q);
            c.put("zan_wording", q.str("zan_wording"));
            c.put("zaned_wording", q.str("zaned_wording"));
            c.put("zan_icon", q.str("icon"));
            return Routes.ok();
        });
        // A tribe's members as MembersLoadListener reads them: the asking user's role, a page of {user, role, time};
        // the founder is the admin.
        Routes.on("clubmember/getmembers", q -> {
            Map<String, Object> c = club(q);
            long founder = Store.num(c, "founder");
            List<Object> rows = new ArrayList<>();
            for (Object u : Store.list(c.get("members"))) {
                long uid = ((Number) u).longValue();
                rows.add(Req.map("user", q.store.userJson(uid, q.uid), "role", uid == founder ? "admin" : "member", "time", 0));
            }
            Map<String, Object> r = q.page("list", rows);
            r.put("role", founder == q.uid ? "admin" : Store.list(c.get("members")).contains(q.uid) ? "member" : "visitor");
            return r;
        });
        // A tribe post is published as any post, and keeps its tribe; its detail answers {club, show}.
        Function<Req, Object> pub = Routes.handler("show/pub");
        Routes.on("clubshow/pubshow", q -> {
            Map<String, Object> c = club(q);
            if (!Store.list(c.get("members")).contains(q.me())) throw new ApiError(ApiError.TOAST, "加入部落后才能发布");
            Object r = pub.apply(q);
            long sid = r instanceof Map ? Math.max(Store.num((Map<String, Object>) r, "sid"), Store.num((Map<String, Object>) r, "id")) : 0;
            Map<String, Object> s = q.store.shows.get(sid);
            if (s != null) s.put("cid", Store.id(c));
            return r;
        });
        Routes.on("clubshow/getdetail", q -> {
            Map<String, Object> c = club(q);
            Map<String, Object> s = q.store.shows.get(q.num("sid"));
            if (s == null) throw new ApiError(ApiError.TOAST, "帖子不存在");
            return Req.map("club", clubJson(q, c), "show", q.store.showJson(s, q.uid));
        });
    }
}
