/*
 * Stand-in part: the community endpoints of the API server stand-in (StubServer) that Routes leaves out:
 * topic pages (a topic is a "#word" in a post's text or a tag of that name), sticker pages (seed.json
 * "stickers", each naming the posts that carry it) and trade dynamics (seed.json "trade_dynamics" and the
 * listings users put up for sale).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class SocialRoutes {
    private static final String SITE = "http://www.app-host.example";

    private SocialRoutes() {
    }

    static void register() {
        topics();
        stickers();
        dynamics();
        medals();
        raids();
        // A report of a post or a user (UserInfoProvider.reportContent): kept with its reason, text and pictures.
        Routes.on("common/reportShow common/reportUser", q -> {
            boolean user = q.path.toLowerCase().endsWith("reportuser");
            q.store.reports.add(Req.map("from", q.me(), "kind", user ? "user" : "show", "id", q.num(user ? "ruid" : "rsid"),
                    "type", q.str("type"), "text", q.str("text"), "pic", q.str("pic")));
            return Routes.ok();
        });
        // A search keyword's lucky action (LuckyActionData): none is booked for any keyword.
        Routes.on("search/luckSearchKey", q -> Routes.ok());
    }

    // ---------------------------------------------------------------- medals and treasure raids

    /** A user's medals (seed.json "art_medals") as ArtMedalItem: its pictures served by its image_name. */
    static List<Object> medals(Req q, long uid) {
        List<Object> list = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("art_medals"))) {
            Map<String, Object> m = (Map<String, Object>) o;
            String img = q.store.img("medal_" + Store.str(m, "image_name"));
            if (Store.num(m, "uid") == uid) list.add(Req.map("medal_id", m.get("medal_id"), "medal_title", m.get("medal_title"),
                    "image_small", img, "image_big", img, "image_name", img));
        }
        return list;
    }

    /** ArtMedalList: a user's medals, paged, with the user's avatar, name and count. */
    private static void medals() {
        Routes.on("user/getArtMedalList", q -> {
            long uid = q.num("uid") > 0 ? q.num("uid") : q.uid;
            List<Object> list = medals(q, uid);
            Map<String, Object> r = q.page("list", list);
            Map<String, Object> u = q.store.user(uid);
            r.put("avatar", q.store.userJson(uid, q.uid).get("avatar"));
            r.put("name", Store.str(u, "name"));
            r.put("name_attr", Store.str(u, "description"));
            r.put("total", list.size());
            return r;
        });
    }

    private static Map<String, Object> raid(Req q) {
        for (Object o : Store.list(q.store.seed.get("raidings"))) {
            Map<String, Object> r = (Map<String, Object>) o;
            if (String.valueOf(Store.id(r)).equals(q.str("activity_id"))) return r;
        }
        throw new ApiError(ApiError.TOAST, "活动不存在");
    }

    /** RaidingList.RaidingItem: title, prizes, progress and the link to its detail page. */
    private static Map<String, Object> raidItem(Req q, Map<String, Object> r) {
        List<Object> prizes = new ArrayList<>();
        // a prize without a picture of its own shows one made from its title
        for (Object o : Store.list(r.get("prizes"))) {
            Map<String, Object> p = new java.util.LinkedHashMap<>((Map<String, Object>) o);
            if (Store.str(p, "cover").isEmpty()) p.put("cover", q.store.img(Store.str(p, "title")));
            prizes.add(p);
        }
        return Req.map("id", String.valueOf(Store.id(r)), "title", r.get("title"), "first_prize", prizes.isEmpty() ? null : prizes.get(0),
                "prize_list", prizes, "play_times", r.get("played"), "total_times", r.get("total_times"), "status", r.get("status"),
                "status_text", r.get("status_text"), "button_text", r.get("button_text"),
                "detail_link", SITE + "/raiding_detail?activity_id=" + Store.id(r));
    }

    /** Treasure raids (seed.json "raidings"): the list, one item, and a raid's detail (RaidingDetail: its cards). */
    private static void raids() {
        Routes.on("activity/raidingList", q -> {
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("raidings"))) list.add(raidItem(q, (Map<String, Object>) o));
            return q.page("list", list);
        });
        Routes.on("activity/raidingListItem", q -> raidItem(q, raid(q)));
        Routes.on("activity/raidingDetail", q -> {
            Map<String, Object> r = raid(q);
            // a card without a picture of its own shows one made from its name, as a prize does
            List<Object> cards = new ArrayList<>();
            for (Object o : Store.list(r.get("cards"))) {
                Map<String, Object> c = new java.util.LinkedHashMap<>((Map<String, Object>) o);
                if (Store.str(c, "cover").isEmpty()) c.put("cover", q.store.img(Store.str(c, "name")));
                cards.add(c);
            }
            Map<String, Object> d = q.page("list", cards);
            d.put("id", String.valueOf(Store.id(r)));
            d.put("title", r.get("title"));
            d.put("desc", r.get("desc"));
            d.put("button_text", r.get("button_text"));
            d.put("is_click", "yes");
            d.put("cost_num", r.get("cost_num"));
            d.put("max_limit", r.get("max_limit"));
            return d;
        });
    }

    // ---------------------------------------------------------------- topics

    /** The posts of a topic: its "#word" in the text, the topic it was published under, or a tag of that name; hot = most liked first. */
    private static List<Map<String, Object>> topicShows(Req q, String title, boolean hot) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> s : q.store.shows.values()) {
            boolean in = !title.isEmpty() && (Store.str(s, "content").contains("#" + title) || title.equals(Store.str(s, "topic")));
            for (Object t : Store.list(s.get("tags"))) {
                Map<String, Object> tag = q.store.tags.get(((Number) t).longValue());
                in |= tag != null && title.equals(Store.str(tag, "name"));
            }
            if (in) r.add(s);
        }
        r.sort((a, b) -> hot ? Integer.compare(q.store.likeCount(Store.id(b)), q.store.likeCount(Store.id(a)))
                : Long.compare(Store.num(b, "add_time"), Store.num(a, "add_time")));
        return r;
    }

    private static void topics() {
        // TopicDetail: head (TopicHeadInfo) and banner_list.
        Routes.on("show/topicDetailV2", q -> {
            String title = q.str("topic_title");
            List<Map<String, Object>> shows = topicShows(q, title, false);
            if (shows.isEmpty()) throw new ApiError(ApiError.TOAST, "话题不存在");
            return Req.map("head", Req.map("name", "#" + title, "sub_title", shows.size() + " 篇内容",
                    "introduction", "关于" + title + "的分享", "picture", q.store.img("show" + Store.id(shows.get(0)) + "_0"),
                    "is_followed", "no"), "banner_list", new ArrayList<>());
        });
        // FeedTimeline.DataEntity: timeline of {show}, tab_sub_title, nextkey.
        Routes.on("show/topicDetailFeed", q -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> s : topicShows(q, q.str("topic_title"), "hot".equals(q.str("tab_type")))) {
                items.add(Req.map("show", q.store.showJson(s, q.uid)));
            }
            Map<String, Object> r = q.page("timeline", items);
            r.put("tab_sub_title", "");
            return r;
        });
    }

    // ---------------------------------------------------------------- stickers

    private static Map<String, Object> sticker(Req q) {
        long id = q.num("id", "pid");
        for (Object o : Store.list(q.store.seed.get("stickers"))) {
            if (Store.id((Map<String, Object>) o) == id) return (Map<String, Object>) o;
        }
        throw new ApiError(ApiError.TOAST, "贴纸不存在");
    }

    private static List<Object> stickerShows(Req q, Map<String, Object> p, boolean hot) {
        List<Map<String, Object>> shows = new ArrayList<>();
        for (Object sid : Store.list(p.get("shows"))) {
            Map<String, Object> s = q.store.shows.get(((Number) sid).longValue());
            if (s != null) shows.add(s);
        }
        shows.sort((a, b) -> hot ? Integer.compare(q.store.likeCount(Store.id(b)), q.store.likeCount(Store.id(a)))
                : Long.compare(Store.num(b, "add_time"), Store.num(a, "add_time")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : shows) out.add(q.store.showJson(s, q.uid));
        return out;
    }

    private static void stickers() {
        // data.info is the Sticker; is_sign, is_lock, the show counts and share_info sit beside it.
        Routes.on("paster/detail", q -> {
            Map<String, Object> p = sticker(q);
            String pic = q.store.img("paster" + Store.id(p));
            int n = Store.list(p.get("shows")).size();
            return Req.map("info", Req.map("id", Store.id(p), "name", Store.str(p, "name"), "desc", Store.str(p, "desc"),
                    "description", Store.str(p, "desc"), "pic_url", pic, "normal_pic", pic, "small_pic", pic, "adver_pic", pic, "icon_url", pic,
                    "cover_url", pic, "available", "yes", "is_lock", "no"),
                    "is_sign", "no", "is_lock", "no", "hot_show_num", String.valueOf(n), "last_show_num", String.valueOf(n),
                    "share_info", ShareRoutes.stickerShareInfo(q.store, p));
        });
        // ShowListPojo: shows and nextkey.
        Routes.on("paster/show paster/hotShow", q -> q.page("shows", stickerShows(q, sticker(q),
                q.path.toLowerCase().endsWith("hotshow"))));
    }

    // ---------------------------------------------------------------- trade dynamics

    private static Map<String, Object> text(String s) {
        return Req.map("text", s, "ui_list", new ArrayList<>());
    }

    private static Map<String, Object> dynamicJson(Req q, long id, long uid, String action, Map<String, Object> p,
                                                   String size, long price, String content, long time) {
        return Req.map("id", id, "type", "sale".equals(action) ? "sale" : "buy", "uid", uid,
                "title", text(("sale".equals(action) ? "出售了 " : "买到了 ") + Store.str(p, "name")),
                "content_text", text(content), "size_label", size, "stock_label", "", "stock_type", "",
                "tips_list", new ArrayList<>(), "add_time", time, "nice_time", "",
                "goods_info", Req.map("id", Store.id(p), "name", Store.str(p, "name"), "cover", q.store.img("goods" + Store.id(p)),
                        "sku", Store.str(p, "sku"), "price", String.valueOf(price), "detail_url", SITE + "/sneaker_detail?sneaker_id=" + Store.id(p)),
                "user_info", q.store.userJson(uid, q.uid), "is_like", Store.yn(q.store.likes.contains(q.uid + ">" + id)),
                "like_num", q.store.likeCount(id), "like_info", q.store.likers(id, q.uid),
                "comment_num", q.store.commentsOf(id).size(), "comment_info", comments(q, id), "setting_status", "no");
    }

    /** A dynamic's main comments (Comment), kept as a post's are under the dynamic's id. */
    private static List<Object> comments(Req q, long id) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> c : q.store.commentsOf(id)) {
            if (Store.num(c, "main_comment_id") == 0) r.add(q.store.commentJson(c, q.uid));
        }
        return r;
    }

    /**
     * Serves a seeded dynamic's request here (type trade_dynamic, or its comments asked by sid alone), others with the
     * handler registered before.
     */
    private static void onDynamic(String paths, java.util.function.Function<Req, Object> h) {
        for (String path : paths.split(" ")) {
            java.util.function.Function<Req, Object> before = Routes.handler(path);
            Routes.on(path, q -> "trade_dynamic".equals(q.str("type")) || q.str("type").isEmpty()
                    && q.store.shows.get(q.num("sid")) == null && seeded(q, q.str("sid")) != null ? h.apply(q) : before.apply(q));
        }
    }

    private static void dynamics() {
        // TradeDynamicList: title, sub_title and list; the seeded dynamics and the listings up for sale, newest first.
        Routes.on("dynamic/list", q -> {
            long uid = q.num("uid");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("trade_dynamics"))) {
                Map<String, Object> d = (Map<String, Object>) o;
                all.add(Req.map("id", Store.id(d), "uid", Store.num(d, "uid"), "action", Store.str(d, "action"),
                        "goods_id", Store.num(d, "goods_id"), "size", Store.str(d, "size"), "price", Store.num(d, "price"),
                        "content", Store.str(d, "content"), "time", Store.num(d, "add_time")));
            }
            for (Map<String, Object> s : q.store.sales.values()) {
                all.add(Req.map("id", Store.id(s), "uid", Store.num(s, "uid"), "action", "sale", "goods_id", Store.num(s, "goods_id"),
                        "size", Store.str(s, "size"), "price", Store.num(s, "price"), "content", "", "time", Store.num(s, "ctime")));
            }
            all.sort((a, b) -> Long.compare(Store.num(b, "time"), Store.num(a, "time")));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : all) {
                Map<String, Object> p = q.store.products.get(Store.num(d, "goods_id"));
                if (p == null || (uid != 0 && Store.num(d, "uid") != uid)) continue;
                list.add(dynamicJson(q, Store.id(d), Store.num(d, "uid"), Store.str(d, "action"), p, Store.str(d, "size"),
                        Store.num(d, "price"), Store.str(d, "content"), Store.num(d, "time")));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title", uid != 0 ? Store.str(q.store.user(uid), "name") + "的交易动态" : "交易动态");
            r.put("sub_title", "");
            return r;
        });
        // One seeded dynamic (TradeDynamic), and deleting one's own.
        Routes.on("dynamic/detail", q -> {
            Map<String, Object> d = dynamic(q);
            Map<String, Object> p = q.store.products.get(Store.num(d, "goods_id"));
            if (p == null) throw new ApiError(ApiError.TOAST, "动态不存在");
            return dynamicJson(q, Store.id(d), Store.num(d, "uid"), Store.str(d, "action"), p, Store.str(d, "size"),
                    Store.num(d, "price"), Store.str(d, "content"), Store.num(d, "add_time"));
        });
        // Liking, unliking and commenting a dynamic (TradeDataProvider: id or sid, type trade_dynamic) and its comments
        // (ShowDataProvider.getTradeDynamicComments: sid): kept as a post's likes and comments are, under its id.
        onDynamic("content/like content/unlike", q -> {
            long id = Store.id(dynamic(q));
            String key = q.me() + ">" + id;
            if (q.path.toLowerCase().endsWith("unlike")) q.store.likes.remove(key);
            else q.store.likes.add(key);
            return Req.map("like_num", q.store.likeCount(id), "is_like", Store.yn(q.store.likes.contains(key)));
        });
        onDynamic("show/comment", q -> {
            long me = q.me(), id = Store.id(dynamic(q));
            if (q.str("content").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "评论不能为空");
            long cid = q.store.newId();
            Map<String, Object> c = Req.map("id", cid, "sid", id, "uid", me, "content", q.str("content"),
                    "add_time", Store.now(), "main_comment_id", q.num("comment_id"));
            q.store.comments.put(cid, c);
            Map<String, Object> r = q.store.commentJson(c, me);
            r.put("cid", cid);
            return r;
        });
        onDynamic("show/getcomments", q -> {
            List<Object> cs = comments(q, Store.id(dynamic(q)));
            Map<String, Object> r = q.page("comments", cs);
            r.put("comment_num", cs.size());
            return r;
        });
        Routes.on("dynamic/del", q -> {
            Map<String, Object> d = dynamic(q);
            if (Store.num(d, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "只能删除自己的动态");
            Store.list(q.store.seed.get("trade_dynamics")).remove(d);
            return Routes.ok();
        });
    }

    private static Map<String, Object> dynamic(Req q) {
        Map<String, Object> d = seeded(q, q.str("id", "sid"));
        if (d != null) return d;
        throw new ApiError(ApiError.TOAST, "动态不存在");
    }

    private static Map<String, Object> seeded(Req q, String id) {
        for (Object o : Store.list(q.store.seed.get("trade_dynamics"))) {
            if (String.valueOf(Store.id((Map<String, Object>) o)).equals(id)) return (Map<String, Object>) o;
        }
        return null;
    }
}
