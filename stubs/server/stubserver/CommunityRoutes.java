/*
 * Stand-in part: community endpoints of the API server stand-in (StubServer) that the other parts
 * don't serve: a user's posts tab, related users, friends' doings, a user's tag album, the treasure
 * raid's draw, picture tag suggestions and the account's state.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    private static List<Object> shows(Req q, List<Map<String, Object>> in) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> s : in) r.add(q.store.showJson(s, q.uid));
        return r;
    }

    /** The treasure raid a request names (activity_id), from seed.json's "raidings". */
    private static Map<String, Object> raid(Req q) {
        for (Object o : Store.list(q.store.seed.get("raidings"))) {
            Map<String, Object> r = (Map<String, Object>) o;
            if (String.valueOf(Store.id(r)).equals(q.str("activity_id"))) return r;
        }
        throw new ApiError(ApiError.TOAST, "活动不存在");
    }

    /** How many more times this user may join the raid: its max_limit less the user's draws so far. */
    private static long raidLeft(Map<String, Object> r, long uid) {
        return Math.max(0, Store.num(r, "max_limit") - Store.num(r, "played_by_" + uid));
    }

    static void register() {
        users();
        // A user's posts tab (ShowDataProvider.getUserCollectFeed, FeedTimeline.DataEntity): the user's posts, newest first.
        Routes.on("feed/userCollect", q -> {
            long uid = q.num("uid");
            if (uid == 0) uid = q.me();
            List<Object> items = new ArrayList<>();
            for (Object s : shows(q, q.store.showsOf(uid))) items.add(Req.map("show", s));
            return q.page("timeline", items);
        });
        // Users related to a profile (ProfileRecommendUsersPojo): those the profile's user follows or is followed by,
        // not the viewer and not yet followed by the viewer.
        Routes.on("social/recRelatedUser", q -> {
            long uid = q.num("uid");
            List<Long> ids = new ArrayList<>(q.store.followingOf(uid));
            for (long f : q.store.fansOf(uid)) if (!ids.contains(f)) ids.add(f);
            List<Object> users = new ArrayList<>();
            for (long id : ids) {
                if (id != q.uid && !q.store.following(q.uid, id)) users.add(q.store.userJson(id, q.uid));
            }
            return Req.map("rec_userinfos", users);
        });
        // What the people one follows did (FriendsDynamic.DataEntity): per followed user, the posts they liked ("zan")
        // and the users they follow ("follow").
        Routes.on("user/friendsBehavior", q -> {
            long me = q.me();
            List<Object> list = new ArrayList<>();
            for (long f : q.store.followingOf(me)) {
                Map<String, Object> who = q.store.userJson(f, me);
                List<Object> liked = new ArrayList<>();
                for (Map<String, Object> s : q.store.shows.values()) {
                    if (q.store.likes.contains(f + ">" + Store.id(s))) liked.add(q.store.showJson(s, me));
                }
                if (!liked.isEmpty()) {
                    list.add(Req.map("type", "zan", "num", liked.size(), "userinfo", who, "shows", liked, "add_time", Store.now()));
                }
                List<Object> followed = new ArrayList<>();
                for (long t : q.store.followingOf(f)) if (t != me) followed.add(q.store.userJson(t, me));
                if (!followed.isEmpty()) {
                    list.add(Req.map("type", "follow", "num", followed.size(), "userinfo", who, "user_list", followed, "add_time", Store.now()));
                }
            }
            return q.page("behavior_list", list);
        });
        // A user's album under one tag (PersonalTagDetailPojo): the tag (TagV2Pojo), the user and their posts with it.
        Routes.on("tag/personalTagDetail", q -> {
            long uid = q.num("uid");
            if (uid == 0) uid = q.me();
            Map<String, Object> tag = q.store.tags.get(q.num("tag_id", "id"));
            if (tag == null) {
                for (Map<String, Object> t : q.store.tags.values()) if (Store.str(t, "name").equals(q.str("tag_name"))) tag = t;
            }
            if (tag == null) throw new ApiError(ApiError.TOAST, "标签不存在");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> s : q.store.showsWithTag(Store.id(tag))) if (Store.num(s, "uid") == uid) mine.add(s);
            Map<String, Object> r = q.page("shows", shows(q, mine));
            r.put("show_num", mine.size());
            r.put("channel_style", "");
            r.put("user_info", q.store.userJson(uid, q.uid));
            r.put("tag", Req.map("bid", Store.id(tag), "name", Store.str(tag, "name"), "type", Store.str(tag, "type"),
                    "picture", q.store.img("tag" + Store.id(tag)), "sense", Store.str(tag, "desc"), "is_personal", "yes"));
            return r;
        });
        // The raid dialog's count (RaidingAvailableTimes.num_text) and a draw (RaidingPlayData): each draw counts
        // against the user's limit and the raid's total.
        Routes.on("activity/raidingAvailableTimes", q -> {
            Map<String, Object> r = raid(q);
            return Req.map("num_text", "还可参与 " + raidLeft(r, q.me()) + " 次");
        });
        Routes.on("activity/raidingPlay", q -> {
            long me = q.me();
            Map<String, Object> r = raid(q);
            long n = q.num("amount");
            if (n <= 0) throw new ApiError(ApiError.TOAST, "请选择参与次数");
            if (n > raidLeft(r, me)) throw new ApiError(ApiError.TOAST, "参与次数已用完");
            r.put("played_by_" + me, Store.num(r, "played_by_" + me) + n);
            r.put("played", Store.num(r, "played") + n);
            StubServer.log("raid " + Store.id(r) + ": user " + me + " joined " + n + " times");
            return Req.map("success_img", q.store.img("raid" + Store.id(r)),
                    "success_text", "参与成功，已消耗 " + n * Store.num(r, "cost_num") + " 张卡牌");
        });
        // The raids' public page (RaidingPublic): a barrage of who joined which raid, with the first prize of each.
        Routes.on("activity/raidingPublic", q -> {
            List<Object> barrages = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("raidings"))) {
                Map<String, Object> r = (Map<String, Object>) o;
                List<Object> prizes = Store.list(r.get("prizes"));
                String prize = prizes.isEmpty() ? "" : Store.str((Map<String, Object>) prizes.get(0), "title");
                for (String k : r.keySet()) {
                    if (!k.startsWith("played_by_")) continue;
                    long uid = Long.parseLong(k.substring("played_by_".length()));
                    barrages.add(Req.map("nickname", Store.str(q.store.user(uid), "name"), "cover", q.store.userJson(uid, q.uid).get("avatar"),
                            "prize_title", "参与了 " + Store.str(r, "title") + (prize.isEmpty() ? "" : "，奖品 " + prize)));
                }
            }
            return Req.map("main_img", q.store.img("raid_main"), "spray_gun", "", "barrages", barrages,
                    "title_img", Req.map("cover", q.store.img("raid_title"), "width", 750, "height", 200),
                    "luck_list", Req.map("cover", q.store.img("raid_luck"), "width", 750, "height", 120, "link", ""),
                    "join_group", Req.map("cover", "", "width", 0, "height", 0, "join_text", "", "link", "", "qrcode", ""),
                    "rule", Req.map("title", "夺宝规则", "link", "http://www.app-host.example/help/raiding"));
        });
        // Tag suggestions for a picture (BrandSearchResult.Pojo): the tags, brands first, matching "key" when given.
        Routes.on("search/getSuggestTagOfPic", q -> {
            String key = q.str("key", "keyword").toLowerCase();
            List<Object> brands = new ArrayList<>(), others = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (!key.isEmpty() && !Store.str(t, "name").toLowerCase().contains(key)) continue;
                Map<String, Object> b = Req.map("id", Store.id(t), "name", Store.str(t, "name"), "type", Store.str(t, "type"),
                        "sense", Store.str(t, "type"), "desc", Store.str(t, "desc"), "picture", q.store.img("tag" + Store.id(t)),
                        "follower_num", 0, "user_num", q.store.showsWithTag(Store.id(t)).size());
                ("brand".equals(Store.str(t, "type")) ? brands : others).add(b);
            }
            return Req.map("rec_point_tags", brands, "rec_tags", others, "id", "", "stat_id", "");
        });
        // Whom of the given users (checkUids) the caller blocks ("blocking") and who block the caller ("blocked"), as
        // id strings (ChooseFriendsActivity.checkBlacklist).
        Routes.on("social/checkBlock", q -> {
            long me = q.me();
            List<Object> blocking = new ArrayList<>(), blocked = new ArrayList<>();
            for (Object o : Store.list(q.params.get("checkUids"))) {
                String id = String.valueOf(o);
                if (q.store.blocks.contains(me + ">" + id)) blocking.add(id);
                if (q.store.blocks.contains(id + ">" + me)) blocked.add(id);
            }
            return Req.map("blocking", blocking, "blocked", blocked);
        });
        // The place of a point (latitude, longitude): the nearest city of this stand-in's few (ServiceRequests reads
        // locationid and country, the live's location LiveLocationEntity).
        Routes.on("common/retrieveGeocode live/getLocation", q -> {
            double lat = Double.parseDouble(q.str("latitude").isEmpty() ? "0" : q.str("latitude"));
            double lon = Double.parseDouble(q.str("longitude").isEmpty() ? "0" : q.str("longitude"));
            Object[][] cities = {{1, "上海", 31.23, 121.47}, {2, "北京", 39.90, 116.40}, {3, "广州", 23.13, 113.26}, {4, "深圳", 22.54, 114.06}};
            Object[] best = cities[0];
            double bestD = Double.MAX_VALUE;
            for (Object[] c : cities) {
                double d = Math.pow(lat - (Double) c[2], 2) + Math.pow(lon - (Double) c[3], 2);
                if (d < bestD) {
                    bestD = d;
                    best = c;
                }
            }
            return Req.map("locationid", best[0], "location_id", best[0], "location", best[1], "country", "中国");
        });
        // Closing the follow feed's recommendation card: nothing is kept for it.
        Routes.on("feed/closeFeedTopRecommendCard", q -> Routes.ok());
        // The account's state (UserInfoProvider): no limit is on an account of this stand-in.
        Routes.on("user/stateforandroid", q -> Req.map("limit_time", 0, "title", "", "info", "", "email", ""));
    }

    /**
     * Users: the recommended ones (RecommendUserListPojo: the users the viewer doesn't follow yet), liking a user's
     * avatar (kept on that user, "avatar_likes"), the avatar guide, the brands a user follows (user/hasInfo: brand
     * tags), the users one invited (none are invited through this stand-in) and the UI config (none is set).
     */
    private static void users() {
        Routes.on("user/recommendQualityUser", q -> {
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> u : q.store.users.values()) {
                long id = Store.id(u);
                if (id != q.uid && id != q.num("uid") && !q.store.following(q.uid, id)) users.add(q.store.userJson(id, q.uid));
            }
            return q.page("userinfos", users);
        });
        Routes.on("social/likeAvatar", q -> {
            long me = q.me();
            Map<String, Object> u = q.store.users.get(q.num("uid"));
            if (u == null) throw new ApiError(ApiError.TOAST, "用户不存在");
            List<Object> likes = (List<Object>) u.computeIfAbsent("avatar_likes", k -> new ArrayList<>());
            if (!likes.contains(me)) likes.add(me);
            return Routes.ok();
        });
        Routes.on("social/canAvatarGuide", q -> {
            if (q.store.users.get(q.num("uid")) == null) throw new ApiError(ApiError.TOAST, "用户不存在");
            return Routes.ok();
        });
        Routes.on("user/hasInfo", q -> {
            long uid = q.num("uid") == 0 ? q.me() : q.num("uid");
            List<Object> brands = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if ("brand".equals(Store.str(t, "type")) && q.store.tagFollows.contains(uid + ">" + Store.id(t))) brands.add(q.store.tagJson(t, q.uid));
            }
            return brands;
        });
        Routes.on("social/invitefriendhistory", q -> {
            List<Object> users = new ArrayList<>();
            for (Object u : Store.list(q.store.user(q.me()).get("invited"))) users.add(q.store.userJson(((Number) u).longValue(), q.uid));
            return users;
        });
        // A brand account's shares (BrandAccountRecommendDetailsInfo): the user's posts with a brand tag.
        Routes.on("user/brandShareList", q -> {
            long uid = q.num("uid") == 0 ? q.me() : q.num("uid");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> s : q.store.showsOf(uid)) {
                for (Object t : Store.list(s.get("tags"))) {
                    Map<String, Object> tag = q.store.tags.get(((Number) t).longValue());
                    if (tag != null && "brand".equals(Store.str(tag, "type")) && !mine.contains(s)) mine.add(s);
                }
            }
            return q.page("shows", shows(q, mine));
        });
        Routes.on("user/uiconfig", q -> Routes.ok());
    }
}
