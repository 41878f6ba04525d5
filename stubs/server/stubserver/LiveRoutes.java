/*
 * Stand-in part: the live replay detail (PlaybackActivity) of the API server stand-in (StubServer). A replay is an
 * ended live of seed.json's "lives" (ChatRoutes serves the lives themselves); its comments are posts' comments
 * (Store.comments) whose sid is the live's id, its likers are kept on the live ("liked_by"). Requests of other types
 * go on to the handlers registered before.
 * Also a user's lives (live/pubList, the /user_live_profile list), in place of MoreRoutes' empty list (registered
 * after it), the followed users' lives atop the following feed, a living live's quick gift in live/info, and the
 * gifts' animation files (gift/resource, in place of ChatRoutes' empty list) under the client_key the gift lists give
 * each gift, and a live's share (live/getShareInfo).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register() {
        replays();
        // A living live's quick gift (Live.Pojo "gift", LiveGiftInfo: the room's one-tap gift): the first of seed's gifts.
        Function<Req, Object> info = Routes.handler("live/info");
        Routes.on("live/info", q -> {
            Map<String, Object> r = (Map<String, Object>) info.apply(q);
            List<Object> gifts = Store.list(q.store.seed.get("live_gifts"));
            if ("living".equals(r.get("status")) && !gifts.isEmpty()) {
                Map<String, Object> g = (Map<String, Object>) gifts.get(0);
                r.put("gift", Req.map("id", Store.id(g), "name", Store.str(g, "name"), "price", Store.num(g, "price"),
                        "type", Store.str(g, "type"), "pic_url", q.store.img("gift" + Store.id(g)), "desc", "",
                        "display_count", 1, "real_count", 1, "like_num", 0, "client_key", clientKey(Store.id(g))));
            }
            return r;
        });
        // A live's share (LiveDataProvider.fetchShareInfo: per channel {url, pic, text}, "default" for the others),
        // linking the live's room; in place of MoreRoutes' goods share.
        // Before the live is created (CreateLiveFragment: type "live", no lid) it is the user's lives page.
        Routes.on("live/getShareInfo", q -> {
            Map<String, Object> share;
            if (q.num("lid", "id") == 0 && "live".equals(q.str("type"))) {
                Map<String, Object> u = q.store.userJson(q.me(), q.uid);
                share = Req.map("url", "http://www.app-host.example/user_live_profile?uid=" + q.uid, "pic", u.get("avatar"),
                        "text", u.get("name") + "的直播");
            } else {
                Map<String, Object> l = ChatRoutes.live(q, q.num("lid", "id"));
                share = Req.map("url", "http://www.app-host.example/video_live_player?lid=" + Store.id(l),
                        "pic", q.store.img("live" + Store.id(l)), "text", Store.str(l, "content"));
            }
            return Req.map("default", share, "wechat_contact", share, "wechat_moment", share, "qq", share, "weibo", share,
                    "link", share);
        });
        // GiftResource.Pojo (id, version, key, duration, full_screen, dynamic): each of seed's gifts with its animation
        // file (the gift's picture), under the key its client_key names.
        Routes.on("gift/resource", q -> {
            List<Object> out = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("live_gifts"))) {
                Map<String, Object> g = (Map<String, Object>) o;
                out.add(Req.map("id", Store.id(g), "version", "1", "key", clientKey(Store.id(g)), "duration", Store.num(g, "duration"),
                        "full_screen", "", "dynamic", q.store.img("gift" + Store.id(g))));
            }
            return out;
        });
        // The gift panel's gifts (coin/getGiftsRechargeInfo's gift_list, LiveGiftInfo) carry their client_key too.
        Function<Req, Object> recharge = Routes.handler("coin/getGiftsRechargeInfo");
        Routes.on("coin/getGiftsRechargeInfo", q -> {
            Map<String, Object> r = (Map<String, Object>) recharge.apply(q);
            for (Object o : Store.list(r.get("gift_list"))) {
                ((Map<String, Object>) o).put("client_key", clientKey(Store.id((Map<String, Object>) o)));
            }
            return r;
        });
        // The following feed (feed/collectv3, FeedTimeline) starts with the lives of the users one follows: a living one
        // as "live" (Live.Pojo), an ended one as "live_replay" (LiveReplay.Pojo), the newest first.
        Function<Req, Object> following = Routes.handler("feed/collectv3");
        Routes.on("feed/collectv3", q -> {
            Map<String, Object> r = (Map<String, Object>) following.apply(q);
            if (!q.str("nextkey").isEmpty() || q.uid == 0) return r;
            List<Map<String, Object>> lives = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("lives"))) {
                if (q.store.following(q.uid, Store.num((Map<String, Object>) o, "uid"))) lives.add((Map<String, Object>) o);
            }
            lives.sort((a, b) -> Long.compare(Store.num(a, "age"), Store.num(b, "age")));
            List<Object> timeline = new ArrayList<>();
            for (Map<String, Object> l : lives) {
                timeline.add("living".equals(Store.str(l, "status")) ? Req.map("live", ChatRoutes.liveJson(q, l))
                        : Req.map("live_replay", Req.map("title", Store.str(l, "content"), "live_info", ChatRoutes.liveJson(q, l),
                        "comment_num", comments(q, Store.id(l)).size(), "like_num", Store.num(l, "like_num"), "is_like", String.valueOf(liked(q, l)))));
            }
            timeline.addAll(Store.list(r.get("timeline")));
            r.put("timeline", timeline);
            r.put("empty_feed", Store.yn(timeline.isEmpty()));
            return r;
        });
        // UserLiveTimeline: a user's lives of the asked status (the list asks for "end"), a living one as "live",
        // an ended one as "replay" (Live.Pojo each).
        Routes.on("live/pubList", q -> {
            List<Object> timeline = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("lives"))) {
                Map<String, Object> l = (Map<String, Object>) o;
                String status = Store.str(l, "status");
                if (Store.num(l, "uid") != q.num("uid") || (!q.str("status").isEmpty() && !q.str("status").equals(status))) continue;
                timeline.add(Req.map("living".equals(status) ? "live" : "replay", ChatRoutes.liveJson(q, l)));
            }
            Map<String, Object> r = q.page("timeline", timeline);
            r.put("layout_type", 0);
            return r;
        });
    }

    /** A gift's client_key, the key of its animation in gift/resource. */
    static String clientKey(long giftId) {
        return "gift_" + giftId;
    }

    /** The comments on a live's replay, oldest first (for the jobs' tests). */
    public static List<String> replayComments(long lid) {
        synchronized (StubServer.store()) {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> c : new ArrayList<>(StubServer.store().comments.values())) {
                if (Store.num(c, "sid") == lid) out.add(Store.str(c, "content"));
            }
            return out;
        }
    }

    /** Whether a user liked a live's replay (for the jobs' tests). */
    public static boolean replayLiked(long uid, long lid) {
        for (Object o : new ArrayList<>(Store.list(StubServer.store().seed.get("lives")))) {
            if (Store.id((Map<String, Object>) o) == lid) return Store.list(((Map<String, Object>) o).get("liked_by")).contains(uid);
        }
        return false;
    }

    /** A user's coins (seed.json's live_wallets; for the jobs' tests). */
    public static long coins(long uid) {
        for (Object o : new ArrayList<>(Store.list(StubServer.store().seed.get("live_wallets")))) {
            if (Store.id((Map<String, Object>) o) == uid) return Store.num((Map<String, Object>) o, "coin");
        }
        return 0;
    }

    /** Serves a request whose type is live_replay here, others with the handler registered before. */
    private static void onReplay(String path, Function<Req, Object> h) {
        Function<Req, Object> before = Routes.handler(path);
        Routes.on(path, q -> "live_replay".equals(q.str("type")) || before == null ? h.apply(q) : before.apply(q));
    }

    private static void replays() {
        // LiveReplay.Pojo: title, live_info (Live.Pojo), comment_num, comment_info (Comment), like_num, is_like, like_info.
        onReplay("content/getDetail", q -> {
            Map<String, Object> l = ChatRoutes.live(q, q.num("id", "lid"));
            List<Object> cs = comments(q, Store.id(l));
            return Req.map("title", Store.str(l, "content"), "live_info", ChatRoutes.liveJson(q, l), "comment_num", cs.size(),
                    "comment_info", cs, "like_num", Store.num(l, "like_num"), "is_like", String.valueOf(liked(q, l)), "like_info", new ArrayList<>());
        });
        // Liking a replay (LiveReplayDataProvider.likeOrUnlikeReplay: id = the live's id): the likers are kept on the live.
        onReplay("content/like", q -> likeReplay(q, true));
        onReplay("content/unlike", q -> likeReplay(q, false));
        // ShowGetComments: the replay's comments (sid = the live's id).
        onReplay("show/getComments", q -> {
            List<Object> cs = comments(q, Store.id(ChatRoutes.live(q, q.num("sid"))));
            Map<String, Object> r = q.page("comments", cs);
            r.put("comment_num", cs.size());
            return r;
        });
        onReplay("show/comment", q -> {
            long me = q.me();
            Map<String, Object> l = ChatRoutes.live(q, q.num("sid"));
            String text = q.str("content");
            if (text.trim().isEmpty()) throw new ApiError(ApiError.TOAST, "评论不能为空");
            long id = q.store.newId();
            Map<String, Object> c = Req.map("id", id, "sid", Store.id(l), "uid", me, "content", text,
                    "add_time", Store.now(), "main_comment_id", q.num("comment_id"));
            q.store.comments.put(id, c);
            Map<String, Object> r = q.store.commentJson(c, me);
            r.put("cid", id);
            return r;
        });
    }

    /** Whether the request's user liked the live's replay (LiveReplay.Pojo reads is_like "true"). */
    static boolean liked(Req q, Map<String, Object> l) {
        return Store.list(l.get("liked_by")).contains(q.uid);
    }

    private static Map<String, Object> likeReplay(Req q, boolean like) {
        long me = q.me();
        Map<String, Object> l = ChatRoutes.live(q, q.num("id", "lid"));
        List<Object> likers = (List<Object>) l.computeIfAbsent("liked_by", k -> new ArrayList<>());
        if (like ? !likers.contains(me) && likers.add(me) : likers.remove((Object) me)) {
            l.put("like_num", Store.num(l, "like_num") + (like ? 1 : -1));
        }
        return Req.map("like_num", Store.num(l, "like_num"), "is_like", String.valueOf(likers.contains(me)));
    }

    private static List<Object> comments(Req q, long lid) {
        List<Object> cs = new ArrayList<>();
        for (Map<String, Object> c : q.store.commentsOf(lid)) {
            if (Store.num(c, "main_comment_id") == 0) cs.add(q.store.commentJson(c, q.uid));
        }
        return cs;
    }
}
