/*
 * Stand-in part: the live endpoints of the API server stand-in (StubServer) that ChatRoutes, GoLiveRoutes and
 * LiveRoutes don't serve: the live feeds (live/hot, live/discover), the room's audience and its managers (admins,
 * muted and removed viewers, kept on the live in seed.json's "lives"), the anchor's tags, red packets and games
 * paid in the viewer's coins (ChatRoutes.wallet), the star task's pieces, and reporting or blocking a viewer.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class LiveMoreRoutes {
    private LiveMoreRoutes() {
    }

    private static List<Object> lives(Req q) {
        return Store.list(q.store.seed.get("lives"));
    }

    /** A set of user ids kept on a live under key (admins, muted, removed). */
    private static List<Object> ids(Map<String, Object> l, String key) {
        return (List<Object>) l.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The anchor of the live changes its room: only the anchor or one of its admins may. */
    private static Map<String, Object> managed(Req q) {
        long me = q.me();
        Map<String, Object> l = ChatRoutes.live(q, q.num("lid", "live_id"));
        if (Store.num(l, "uid") != me && !ids(l, "admins").contains(me)) throw new ApiError(ApiError.TOAST, "没有权限");
        return l;
    }

    /** Adds or removes a user id in one of the live's sets; the anchor can't be put in one. */
    private static Object mark(Req q, String key, String uidKey, boolean on) {
        Map<String, Object> l = managed(q);
        long uid = q.num(uidKey);
        if (uid == Store.num(l, "uid")) throw new ApiError(ApiError.TOAST, "不能对主播操作");
        List<Object> set = ids(l, key);
        set.remove((Object) uid);
        if (on) set.add(uid);
        if (on && "removed".equals(key)) Store.list(l.get("audience")).remove((Object) uid);
        return Routes.ok();
    }

    /** A viewer as LiveUser.Pojo reads it (User.Pojo's fields). */
    private static List<Object> audience(Req q, Map<String, Object> l, int limit) {
        List<Object> out = new ArrayList<>();
        for (Object u : Store.list(l.get("audience"))) {
            if (limit > 0 && out.size() >= limit) break;
            out.add(q.store.userJson(((Number) u).longValue(), q.uid));
        }
        return out;
    }

    static void register() {
        feeds();
        room();
        gifts();
    }

    // ---------------------------------------------------------------- feeds

    private static void feeds() {
        // LiveDiscoverTimeline: the living lives, then the replays; live/hot the living ones by audience.
        Routes.on("live/discover live/hot", q -> {
            boolean hot = q.path.toLowerCase().endsWith("hot");
            List<Object> items = new ArrayList<>(), recommend = new ArrayList<>();
            List<Map<String, Object>> sorted = new ArrayList<>();
            for (Object o : lives(q)) sorted.add((Map<String, Object>) o);
            if (hot) sorted.sort((a, b) -> Long.compare(Store.num(b, "audience_num"), Store.num(a, "audience_num")));
            for (Map<String, Object> l : sorted) {
                boolean living = "living".equals(Store.str(l, "status"));
                if (living) {
                    items.add(Req.map("live", ChatRoutes.liveJson(q, l)));
                    recommend.add(ChatRoutes.liveJson(q, l));
                } else if (!hot) {
                    items.add(Req.map("replay", ChatRoutes.liveJson(q, l)));
                }
            }
            Map<String, Object> r = q.page("discover", items);
            r.put("layout_type", 1);
            r.put("stat_id", "");
            r.put("recommend_live_list", recommend);
            return r;
        });
    }

    // ---------------------------------------------------------------- the room

    private static void room() {
        // Creating a live starts from the last live's cover; starting it is its first frame reaching the server (the
        // moment its end's duration counts from).
        Routes.on("live/preCreate", q -> {
            q.me();
            return Req.map("last_live_pic", "");
        });
        Routes.on("live/start", q -> {
            Map<String, Object> l = managed(q);
            l.put("status", "living");
            l.putIfAbsent("started_at", Store.now());
            return Routes.ok();
        });
        // LivePrivacyResponsePojo: who may see a new live.
        Routes.on("live/getVisibilityList", q -> List.of(Req.map("text", "公开", "value", 0), Req.map("text", "仅粉丝可见", "value", 1),
                Req.map("text", "仅自己可见", "value", 2)));
        Routes.on("live/getNewCdnPushInfo", q -> Req.map("publish_url", "rtmp://127.0.0.1/live/" + Store.id(managed(q)), "publish_ip", "127.0.0.1"));
        // The anchor's tags on the live ("data" the new tag's id).
        Routes.on("live/createTag", q -> {
            Map<String, Object> l = managed(q);
            long tid = q.store.newId();
            ((List<Object>) l.computeIfAbsent("tags", k -> new ArrayList<>())).add(Req.map("id", tid, "content", q.str("content")));
            return String.valueOf(tid);
        });
        Routes.on("live/updateTag live/delTag", q -> {
            Map<String, Object> l = managed(q);
            for (Iterator<Object> it = Store.list(l.get("tags")).iterator(); it.hasNext(); ) {
                Map<String, Object> t = (Map<String, Object>) it.next();
                if (!String.valueOf(Store.id(t)).equals(q.str("tid"))) continue;
                if (q.path.toLowerCase().endsWith("deltag")) it.remove();
                else t.put("content", q.str("content"));
            }
            return Routes.ok();
        });
        // The viewers (LiveAudiencesResponsePojo.audiences; LiveAudiences.Pojo: online and friends of the viewer).
        Routes.on("live/getAudiences", q -> Req.map("audiences", audience(q, ChatRoutes.live(q, q.num("lid")), (int) q.num("limit"))));
        Routes.on("live/getAudiencesv1", q -> {
            Map<String, Object> l = ChatRoutes.live(q, q.num("lid"));
            List<Object> online = audience(q, l, 0), friends = new ArrayList<>();
            for (Object u : Store.list(l.get("audience"))) {
                if (q.store.following(q.uid, ((Number) u).longValue())) friends.add(q.store.userJson(((Number) u).longValue(), q.uid));
            }
            return Req.map("user_info", q.store.userJson(Store.num(l, "uid"), q.uid), "audiences_online", online,
                    "audiences_online_info", online.size() + "人在线", "audiences_friend", friends, "audiences_nearby", List.of(),
                    "audiences_activity", List.of(), "audiences_activity_info", "");
        });
        // A viewer's standing in the room (LiveAudienceStatus).
        Routes.on("live/audienceStatus", q -> {
            Map<String, Object> l = ChatRoutes.live(q, q.num("lid"));
            long uid = q.num("uid");
            return Req.map("user_info", q.store.userJson(uid, q.uid), "is_admin", ids(l, "admins").contains(uid),
                    "forbidden_comment", ids(l, "muted").contains(uid), "is_remove", ids(l, "removed").contains(uid));
        });
        // The room's managers (LiveManagerInfo).
        Routes.on("live/adminList", q -> {
            Map<String, Object> l = ChatRoutes.live(q, q.num("lid"));
            List<Object> list = new ArrayList<>();
            int online = 0;
            for (Object u : ids(l, "admins")) {
                boolean on = Store.list(l.get("audience")).contains(u);
                if (on) online++;
                list.add(Req.map("online", on, "user_info", q.store.userJson(((Number) u).longValue(), q.uid)));
            }
            return Req.map("count", String.valueOf(list.size()), "online_count", String.valueOf(online), "list", list, "help_url", "");
        });
        Routes.on("live/setAdmin", q -> mark(q, "admins", "admin_uid", true));
        Routes.on("live/unsetAdmin", q -> mark(q, "admins", "admin_uid", false));
        Routes.on("live/forbiddenComment", q -> mark(q, "muted", "uid", true));
        Routes.on("live/revokeForbiddenComment", q -> mark(q, "muted", "uid", false));
        Routes.on("live/removeAudience", q -> mark(q, "removed", "uid", true));
        Routes.on("live/revokeRemoveAudience", q -> mark(q, "removed", "uid", false));
        // A muted viewer's comments are refused.
        java.util.function.Function<Req, Object> comment = Routes.handler("live/comment");
        Routes.on("live/comment", q -> {
            Map<String, Object> l = ChatRoutes.live(q, q.num("lid"));
            if (ids(l, "muted").contains(q.uid)) throw new ApiError(ApiError.TOAST, "你已被禁言");
            return comment.apply(q);
        });
        // Deleting one's replay or the shared live from one's page: the replay is gone from the lists.
        Routes.on("live/delReplay live/delShareLive", q -> {
            long me = q.me();
            long lid = q.num("lid", "id");
            for (Iterator<Object> it = lives(q).iterator(); it.hasNext(); ) {
                Map<String, Object> l = (Map<String, Object>) it.next();
                if (Store.id(l) == lid && Store.num(l, "uid") == me && !"living".equals(Store.str(l, "status"))) it.remove();
            }
            return Routes.ok();
        });
        Routes.on("live/shareThirdPart live/reportPlayProgress", q -> Routes.ok());
        // Sharing a live to phone contacts: the numbers of known users get a notice.
        Routes.on("live/shareMobile", q -> {
            long me = q.me();
            Map<String, Object> l = ChatRoutes.live(q, q.num("lid"));
            for (Object m : Store.list(q.params.get("mobile"))) {
                Map<String, Object> u = q.store.userByMobile(String.valueOf(m));
                if (u != null) q.store.notice(Store.id(u), me, "live", Store.str(l, "content"), Store.id(l));
            }
            return Routes.ok();
        });
        // A viewer's card in the room: whether the viewer blocked them; blocking, unblocking, reporting.
        Routes.on("user/profileTPUser", q -> Req.map("userInfo", Req.map("user_block", Store.yn(q.store.blocks.contains(q.me() + ">" + q.num("uid"))))));
        Routes.on("live/defriendTPUser live/refriendTPUser", q -> {
            String key = q.me() + ">" + q.num("uid");
            if (q.path.toLowerCase().contains("defriend")) q.store.blocks.add(key);
            else q.store.blocks.remove(key);
            return Routes.ok();
        });
        Routes.on("live/reportTPUser", q -> {
            q.store.reports.add(Req.map("from", q.me(), "kind", "user", "id", q.num("uid"), "type", "live", "text", "", "pic", ""));
            return Routes.ok();
        });
    }

    // ---------------------------------------------------------------- red packets, games, star pieces

    private static void gifts() {
        // A red packet costs its sender the amount in coins; each opening takes an even share until none are left.
        Routes.on("Gift/sendRedPacket", q -> {
            long me = q.me();
            Map<String, Object> l = ChatRoutes.live(q, q.num("lid"));
            long amount = q.num("amount"), quantity = Math.max(1, q.num("quantity"));
            if (amount < quantity) throw new ApiError(ApiError.TOAST, "红包金额不足");
            Map<String, Object> w = ChatRoutes.wallet(q, me);
            synchronized (w) {
                if (Store.num(w, "coin") < amount) throw new ApiError(203600, "nice币不足");
                w.put("coin", Store.num(w, "coin") - amount);
            }
            ((List<Object>) l.computeIfAbsent("red_packets", k -> new ArrayList<>())).add(Req.map("id", q.store.newId(), "from", me,
                    "left", amount, "quantity", quantity, "opened", new ArrayList<>(), "locked", "yes".equals(q.str("delayed"))));
            return Req.map("msg", "红包已发出", "remaining_coin", String.valueOf(Store.num(w, "coin")));
        });
        Routes.on("Gift/unlockRedPacket", q -> {
            packet(q).put("locked", false);
            return Routes.ok();
        });
        Routes.on("Gift/openRedPacket", q -> {
            long me = q.me();
            Map<String, Object> p = packet(q);
            List<Object> opened = (List<Object>) p.get("opened");
            if (opened.contains(me)) throw new ApiError(ApiError.TOAST, "你已经抢过了");
            long left = Store.num(p, "left"), n = Store.num(p, "quantity") - opened.size();
            if (n <= 0 || left <= 0) return Req.map("amount", "0");
            long share = n == 1 ? left : left / n;
            p.put("left", left - share);
            opened.add(me);
            Map<String, Object> w = ChatRoutes.wallet(q, me);
            synchronized (w) {
                w.put("coin", Store.num(w, "coin") + share);
            }
            return Req.map("amount", String.valueOf(share));
        });
        // LiveLetterContent: the lines a paper gift may carry.
        Routes.on("Gift/paperContents", q -> Req.map("list", List.of(Req.map("id", 1, "content", "主播加油！"),
                Req.map("id", 2, "content", "今天的直播太好看了"), Req.map("id", 3, "content", "来自远方的问候"))));
        // The free gift for sharing the live: once a day per viewer.
        Routes.on("gift/achieveFreeGift", q -> {
            Map<String, Object> u = q.store.user(q.me());
            String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
            if (today.equals(u.get("free_gift_day"))) throw new ApiError(ApiError.TOAST, "今天已经领过了");
            u.put("free_gift_day", today);
            Map<String, Object> w = ChatRoutes.wallet(q, Store.id(u));
            synchronized (w) {
                w.put("coin", Store.num(w, "coin") + 1);
            }
            return Routes.ok();
        });
        // A game gift costs its price in coins; the live keeps the game running until it ends.
        Routes.on("gift/playLiveGame", q -> {
            long me = q.me();
            Map<String, Object> l = ChatRoutes.live(q, q.num("live_id"));
            if (!"living".equals(Store.str(l, "status"))) throw new ApiError(203602, "直播已结束");
            long price = 0;
            for (Object o : Store.list(q.store.seed.get("live_gifts"))) {
                if (Store.id((Map<String, Object>) o) == q.num("gift_id")) price = Store.num((Map<String, Object>) o, "price");
            }
            Map<String, Object> w = ChatRoutes.wallet(q, me);
            synchronized (w) {
                if (Store.num(w, "coin") < price) throw new ApiError(203600, "nice币不足");
                w.put("coin", Store.num(w, "coin") - price);
            }
            l.put("game_id", q.num("game_id"));
            return Routes.ok();
        });
        Routes.on("gift/endLiveGame", q -> {
            managed(q).remove("game_id");
            return Routes.ok();
        });
        // The star task (LivePiecesInfo.Pojo): the anchor's stars as pieces of the next level; the award once done.
        Routes.on("star/piecesInfo", q -> {
            Map<String, Object> w = ChatRoutes.wallet(q, q.num("uid") == 0 ? q.me() : q.num("uid"));
            return Req.map("detail", "集齐5颗星可领取奖励", "detail_url", "", "contributor_list", List.of(),
                    "star_pieces", Req.map("pic_url", q.store.img("star"), "title", "星光碎片", "type", "star",
                            "numerator", String.valueOf(Store.num(w, "stars")), "denominator", "5"));
        });
        Routes.on("star/achieveAward", q -> {
            Map<String, Object> w = ChatRoutes.wallet(q, q.me());
            synchronized (w) {
                if (Store.num(w, "stars") < 5) throw new ApiError(ApiError.TOAST, "星光碎片不足");
                w.put("stars", Store.num(w, "stars") - 5);
                w.put("coin", Store.num(w, "coin") + 50);
            }
            return Routes.ok();
        });
    }

    /** The red packet the request names ("packet_id") in any live. */
    private static Map<String, Object> packet(Req q) {
        for (Object o : lives(q)) {
            for (Object p : Store.list(((Map<String, Object>) o).get("red_packets"))) {
                if (String.valueOf(Store.id((Map<String, Object>) p)).equals(q.str("packet_id"))) return (Map<String, Object>) p;
            }
        }
        throw new ApiError(ApiError.TOAST, "红包不存在");
    }
}
