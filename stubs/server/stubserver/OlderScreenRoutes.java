/*
 * Stand-in part: the endpoints of the API server stand-in (StubServer) that the older screens name: the trend
 * goods pages (a trend goods item is a product; its posts are those tagged with its brand, its comments are the
 * product's), the visitor and campaign feeds, the show tables the discover menu links to, the brand and friend
 * recommendations, the deal dialog of a product (Product/noticeTransition2), a tag recommended under another
 * (tag/recommendDetail), the goods brand search and the small writes of the older settings and sign-up test.
 * Each answer's fields are those of the model the app parses it into, named at each handler.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
final class OlderScreenRoutes {
    private OlderScreenRoutes() {
    }

    private static List<Object> shows(Req q, List<Map<String, Object>> in) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> s : in) r.add(q.store.showJson(s, q.uid));
        return r;
    }

    /** The posts of a trend goods item: those carrying the tag named as its brand, newest first. */
    static List<Map<String, Object>> goodsShows(Req q, Map<String, Object> p) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> t : q.store.tags.values()) {
            if (Store.str(t, "name").equalsIgnoreCase(Store.str(p, "brand"))) r.addAll(q.store.showsWithTag(Store.id(t)));
        }
        r.sort((a, b) -> Long.compare(Store.num(b, "add_time"), Store.num(a, "add_time")));
        return r;
    }

    private static List<Object> usersOf(Req q, Set<String> set, long goodsId) {
        List<Object> r = new ArrayList<>();
        for (String k : set) {
            if (k.endsWith(">" + goodsId)) r.add(q.store.userJson(Long.parseLong(k.substring(0, k.indexOf('>'))), q.uid));
        }
        return r;
    }

    /** The posts of a show table named by its path (see feed/discover*Table below), in its order. */
    private static List<Map<String, Object>> table(Req q, String path) {
        List<Map<String, Object>> r = new ArrayList<>();
        List<Long> users = new ArrayList<>(q.store.users.keySet());
        users.sort((a, b) -> Long.compare(b, a));
        if (path.endsWith("newusershowtable")) {
            for (long u : users) {
                List<Map<String, Object>> mine = new ArrayList<>(q.store.showsOf(u));
                mine.sort((a, b) -> Long.compare(Store.num(a, "add_time"), Store.num(b, "add_time")));
                if (!mine.isEmpty()) r.add(mine.get(0));
            }
            return r;
        }
        String city = q.uid == 0 ? "" : Store.str(q.store.user(q.uid), "location");
        for (Map<String, Object> s : q.store.shows.values()) {
            long owner = Store.num(s, "uid");
            Map<String, Object> u = q.store.users.get(owner);
            boolean in = true;
            if (path.endsWith("friendliketable")) {
                in = false;
                for (long f : q.store.followingOf(q.uid)) in |= q.store.likes.contains(f + ">" + Store.id(s));
            } else if (path.endsWith("neartable")) {
                in = u != null && !city.isEmpty() && city.equals(Store.str(u, "location"));
            } else if (path.endsWith("editorrecommendtable")) {
                in = u != null && Boolean.TRUE.equals(u.get("verified"));
            }
            if (in) r.add(s);
        }
        if (path.endsWith("hottable")) r.sort((a, b) -> q.store.likeCount(Store.id(b)) - q.store.likeCount(Store.id(a)));
        else r.sort((a, b) -> Long.compare(Store.num(b, "add_time"), Store.num(a, "add_time")));
        return r;
    }

    /** A seed brand as Brand.Pojo reads it. */
    private static Map<String, Object> brandJson(Req q, Map<String, Object> b) {
        String pic = q.store.img("brand" + Store.id(b));
        int n = 0;
        for (Map<String, Object> p : q.store.products.values()) if (Store.str(p, "brand").equalsIgnoreCase(Store.str(b, "name"))) n++;
        return Req.map("id", Store.id(b), "name", Store.str(b, "name"), "type", "brand", "sense", "brand", "picture", pic,
                "icon_pic", pic, "icon", pic, "type_name", "Brand", "desc", "", "description", "", "show_num", n, "user_num", 0, "is_followed", "no");
    }

    private static List<Object> brandsMatching(Req q, String kw) {
        List<Object> r = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("brands"))) {
            Map<String, Object> b = (Map<String, Object>) o;
            if (Store.str(b, "name").toLowerCase().contains(kw.toLowerCase())) r.add(brandJson(q, b));
        }
        return r;
    }

    /** A page of a brand list paged by "offset" (SearchBrandActivity keeps and sends it back). */
    private static Map<String, Object> offsetPage(Req q, List<Object> all) {
        int from = Math.min((int) q.num("offset"), all.size()), to = Math.min(all.size(), from + 20);
        return Req.map("brands", new ArrayList<>(all.subList(from, to)), "offset", to < all.size() ? String.valueOf(to) : "");
    }

    static void register() {
        goods();
        feeds();
        recommends();
        // A tag recommended under another (TagAlbumDetailDataPojo: tag, shows, nextkey, channel_style): the tag
        // named "name" and all the posts that carry it.
        Routes.on("tag/recommendDetail", q -> {
            Map<String, Object> tag = Routes.tag(q);
            Map<String, Object> r = q.page("shows", shows(q, q.store.showsWithTag(Store.id(tag))));
            r.put("channel_style", "");
            r.put("tag", Req.map("bid", Store.id(tag), "name", Store.str(tag, "name"), "type", Store.str(tag, "type"),
                    "picture", q.store.img("tag" + Store.id(tag)), "sense", Store.str(tag, "desc"), "is_personal", "no"));
            return r;
        });
        // The deal dialog of a product (SkuDealActionData), named by goods_id, or by the offer (want_id, Store.bids) or
        // the listing (have_id, Store.sales) it opens from: the buy tab lists the sizes in stock at their price, the
        // sell tab the open offers; who wants and has it in the middle.
        Routes.on("Product/noticeTransition2", q -> {
            Map<String, Object> p = q.store.products.get(q.num("goods_id", "id", "sneaker_id"));
            Map<String, Object> bid = q.store.bids.get(q.num("want_id")), sale = q.store.sales.get(q.num("have_id"));
            if (p == null && bid != null) p = q.store.products.get(Store.num(bid, "goods_id"));
            if (p == null && sale != null) p = q.store.products.get(Store.num(sale, "goods_id"));
            if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
            long id = Store.id(p);
            List<Object> prices = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                if (Store.num(sz, "stock") > 0) prices.add(Req.map("title", Store.str(sz, "size") + " 码", "price", "¥" + Store.num(sz, "price")));
            }
            List<Object> offers = new ArrayList<>();
            for (Map<String, Object> b : TradeToolRoutes.bidsOn(q, id)) {
                offers.add(Req.map("title", Store.str(b, "size") + " 码", "price", "¥" + Store.num(b, "price")));
            }
            String host = "http://www.app-host.example/";
            List<Object> tabs = new ArrayList<>();
            tabs.add(Req.map("title", "购买", "price_list", prices, "button_list", List.of(
                    Req.map("title", "立即购买", "is_click", Store.yn(!prices.isEmpty()), "tip", "暂无在售", "link_url", host + "sneaker_detail?sneaker_id=" + id),
                    Req.map("title", "发起求购", "is_click", "yes", "tip", "", "link_url", host + "sneaker_bid/" + id))));
            tabs.add(Req.map("title", "出售", "price_list", offers, "button_list", List.of(
                    Req.map("title", "立即出售", "is_click", "yes", "tip", "", "link_url", host + "sneaker_sell/" + id))));
            int want = 0, have = 0;
            for (String k : q.store.wants) if (k.endsWith(">" + id)) want++;
            for (String k : q.store.haves) if (k.endsWith(">" + id)) have++;
            Map<String, Object> sz = bid != null ? bid : sale;
            return Req.map("goods_info", Req.map("id", String.valueOf(id), "name", Store.str(p, "name"), "cover", q.store.img("goods" + id),
                            "sku", Store.str(p, "sku"), "size_label", sz == null ? "" : Store.str(sz, "size"), "size_id", sz == null ? "" : Store.str(sz, "size_id")),
                    "middle_list", List.of(want + " 人想要", have + " 人拥有"), "tab_list", tabs);
        });
    }

    private static void goods() {
        // The trend goods screen's bars (TrendGoodsConfigV2.TrendGoodsConfigEntity): one bar of the products' categories.
        Routes.on("goods/goodsConfigV2", q -> {
            Set<String> cats = new LinkedHashSet<>();
            for (Map<String, Object> p : q.store.products.values()) cats.add(Store.str(p, "category"));
            List<Object> list = new ArrayList<>();
            for (String c : cats) list.add(Req.map("key", c, "name", c));
            Map<String, Object> all = Req.map("key", "", "name", "全部");
            return Req.map("float_bar", List.of(Req.map("option", Req.map("key", "category", "name", "分类"), "default", all, "list", list)),
                    "not_browse_count", 0);
        });
        // A trend goods item (TrendGoodsDetailV2.DataEntity.Pojo): the product, its posts' covers, who has and wants it.
        Routes.on("goods/detailV2 goods/detail", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "id", "gid", "goods_id");
            long id = Store.id(p);
            List<Object> covers = new ArrayList<>();
            for (Map<String, Object> s : goodsShows(q, p)) {
                String pic = String.valueOf(q.store.showJson(s, q.uid).get("pic_url"));
                covers.add(Req.map("id", Store.id(s), "gid", id, "pic_url", pic, "pic_210_url", pic, "pic_320_url", pic,
                        "pic_640_url", pic, "pic_750_url", pic, "sharp_ratio", 1.0));
            }
            Map<String, Object> g = MoreRoutes.achievementGoods(q, p);
            g.put("cover_show_num", covers.size());
            return Req.map("goods", g, "cover_shows", covers, "cover_nextkey", "", "show_nextkey", "",
                    "have_users", usersOf(q, q.store.haves, id), "want_users", usersOf(q, q.store.wants, id));
        });
        // Its posts, a page at a time ({shows, nextkey}; goods/show is the name the post viewer pages it under).
        Routes.on("goods/shows goods/show", q -> {
            List<Map<String, Object>> r = goodsShows(q, TradeToolRoutes.product(q, "id", "gid"));
            // with a uid, only that user's shows of the goods (the notes BannerFourFragment pages)
            if (q.num("uid") != 0) r.removeIf(s -> Store.num(s, "uid") != q.num("uid"));
            return q.page("shows", shows(q, r));
        });
        // Its comments ({comments, nextkey}, newest first) and adding one (rcid: the comment it answers).
        Routes.on("goods/listcomment", q -> {
            long gid = q.num("gid", "id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : q.store.comments.values()) {
                if (gid != 0 && Store.num(c, "goods_id") == gid) list.add(0, q.store.commentJson(c, q.uid));
            }
            Map<String, Object> r = q.page("comments", list);
            r.put("comment_num", list.size());
            return r;
        });
        Routes.on("goods/addcomment", q -> {
            long me = q.me();
            Map<String, Object> p = TradeToolRoutes.product(q, "gid", "id");
            String text = q.str("content");
            if (text.trim().isEmpty()) throw new ApiError(ApiError.TOAST, "评论不能为空");
            long id = q.store.newId();
            Map<String, Object> c = Req.map("id", id, "goods_id", Store.id(p), "uid", me, "content", text, "add_time", Store.now(),
                    "main_comment_id", q.num("rcid"));
            q.store.comments.put(id, c);
            Map<String, Object> r = q.store.commentJson(c, me);
            r.put("cid", id);
            return r;
        });
        // The goods brand picker: the hot brands (all of seed.json's "brands"), and by key ({brands, offset}).
        Routes.on("search/hotGoodsBrand", q -> Req.map("brands", brandsMatching(q, "")));
        Routes.on("search/goodsBrand search/suggestGoodsBrand", q -> offsetPage(q, brandsMatching(q, q.str("key", "keyword"))));
        // The brands a user has (act "have": the brands of the products in Store.haves), as Brand.Pojo.
        Routes.on("social/followingAsset", q -> {
            long uid = q.num("uid") != 0 ? q.num("uid") : q.me();
            Set<String> names = new LinkedHashSet<>();
            for (String k : "want".equals(q.str("act")) ? q.store.wants : q.store.haves) {
                Map<String, Object> p = q.store.products.get(Long.parseLong(k.substring(k.indexOf('>') + 1)));
                if (k.startsWith(uid + ">") && p != null) names.add(Store.str(p, "brand").toLowerCase());
            }
            List<Object> brands = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("brands"))) {
                if (names.contains(Store.str((Map<String, Object>) o, "name").toLowerCase())) brands.add(brandJson(q, (Map<String, Object>) o));
            }
            return q.page("brands", brands);
        });
    }

    private static void feeds() {
        // The visitor's and the older home feeds ({timeline: [{show}], nextkey}) are the recommended feed; a scene's
        // videos are the hot videos.
        Routes.on("feed/guestpage feed/timeline", Routes.handler("feed/recommend"));
        Routes.on("discover/sceneLine", Routes.handler("discover/hotVideo"));
        // The show tables the discover menu links to (show_table?api=..., BannerTwoFragment: {shows, nextkey}): the
        // posts the people one follows liked, each new user's first post (newest user first), the newest posts, the
        // most liked, those of users in one's city and those of verified users (the editors' picks).
        Routes.on("feed/discoverFriendLikeTable feed/discoverNewUserShowTable feed/discoverNewTable feed/discoverHotTable "
                + "feed/nearTable feed/editorRecommendTable", q -> q.page("shows", shows(q, table(q, q.path.toLowerCase()))));
        // The discover cards (DiscoverTimeline.DataEntity: discover, nextkey) when a card type is sent: per tag its
        // posts, per user one doesn't follow theirs; without one the show table's grid of the newest posts.
        Routes.on("social/discover", q -> {
            if (q.str("type").isEmpty()) return q.page("shows", shows(q, table(q, "feed/discovernewtable")));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                List<Map<String, Object>> ts = q.store.showsWithTag(Store.id(t));
                if (ts.isEmpty()) continue;
                items.add(Req.map("tpl_find_recommend_tag", Req.map("id", Store.id(t), "name", Store.str(t, "name"), "type", Store.str(t, "type"),
                        "picture", q.store.img("tag" + Store.id(t)), "is_followed", Store.yn(q.store.tagFollows.contains(q.uid + ">" + Store.id(t))),
                        "reason", ts.size() + " 张照片", "sub_description", Store.str(t, "desc"), "shows", shows(q, ts))));
            }
            for (long u : q.store.users.keySet()) {
                if (u == q.uid || q.store.following(q.uid, u) || q.store.showsOf(u).isEmpty()) continue;
                Map<String, Object> row = q.store.userJson(u, q.uid);
                row.put("reason", "发布了 " + q.store.showsOf(u).size() + " 张照片");
                row.put("shows", shows(q, q.store.showsOf(u)));
                items.add(Req.map("tpl_find_recommend_user", row));
            }
            return q.page("discover", items);
        });
        // The campaign list: seed.json's treasure raids as campaign rows ({list, nextkey}).
        Routes.on("feed/customActivity", q -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("raidings"))) {
                Map<String, Object> r = (Map<String, Object>) o;
                rows.add(Req.map("id", Store.id(r), "title", Store.str(r, "title"), "desc", Store.str(r, "desc"),
                        "pic_url", q.store.img("raid" + Store.id(r)), "status_text", Store.str(r, "status_text"),
                        "link", "http://www.app-host.example/raiding_detail?activity_id=" + Store.id(r)));
            }
            return q.page("list", rows);
        });
        // Liking a post from a box of posts is liking it (show/like); the box (NiceBoxBean) is the most used tag's
        // posts the viewer hasn't liked yet.
        Routes.on("show/likeBox", Routes.handler("show/like"));
        Routes.on("social/xbox", q -> {
            Map<String, Object> top = null;
            for (Map<String, Object> t : q.store.tags.values()) {
                if (top == null || q.store.showsWithTag(Store.id(t)).size() > q.store.showsWithTag(Store.id(top)).size()) top = t;
            }
            List<Object> box = new ArrayList<>();
            if (top != null) {
                for (Map<String, Object> s : q.store.showsWithTag(Store.id(top))) {
                    if (!q.store.likes.contains(q.uid + ">" + Store.id(s))) box.add(Req.map("xbox_tpl_singleshow", q.store.showJson(s, q.uid)));
                }
            }
            return Req.map("pubsid", top == null ? 0 : Store.id(top), "shows", box, "title_info", top == null ? null
                    : Req.map("tag_id", Store.id(top), "tag_name", Store.str(top, "name"), "tag_count", box.size(),
                    "type", "tag", "tag_type", Store.str(top, "type")));
        });
        // Hiding the recommended people in the feed (show "no"): feed/refreshRecommendUserV2 then offers none.
        Routes.on("feed/setShowRecommend", q -> {
            q.store.user(q.me()).put("show_recommend", "no".equals(q.str("show")) ? "no" : "yes");
            return Routes.ok();
        });
    }

    private static void recommends() {
        // Users by brand (RecommendUsersTimelineInfo): per brand tag, the posters under it one doesn't follow yet.
        Routes.on("social/niceBrand", q -> {
            List<Object> timeline = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (!"brand".equals(Store.str(t, "type"))) continue;
                Set<Long> uids = new LinkedHashSet<>();
                for (Map<String, Object> s : q.store.showsWithTag(Store.id(t))) {
                    long u = Store.num(s, "uid");
                    if (u != q.uid && !q.store.following(q.uid, u)) uids.add(u);
                }
                List<Object> users = new ArrayList<>();
                for (long u : uids) users.add(q.store.userJson(u, q.uid));
                if (!users.isEmpty()) timeline.add(Req.map("separator", Req.map("title", Store.str(t, "name")), "recommend_user", users));
            }
            return Req.map("head", Req.map("text", "品牌达人", "refresh", "no", "nextkey", ""), "timeline", timeline, "sms_invite", "no");
        });
        // New people (users one doesn't follow) and the people who liked one's posts and aren't followed back.
        Routes.on("social/niceNewFriend", q -> {
            List<Object> users = new ArrayList<>();
            for (long id : q.store.users.keySet()) {
                if (id != q.uid && !q.store.following(q.uid, id)) users.add(q.store.userJson(id, q.uid));
            }
            return Req.map("title", "推荐好友", "content", "", "userinfos", users);
        });
        Routes.on("user/likedRecommendUsers", q -> {
            long me = q.me();
            Set<Long> uids = new LinkedHashSet<>();
            for (Map<String, Object> s : q.store.showsOf(me)) {
                for (String l : q.store.likes) {
                    long u = Long.parseLong(l.substring(0, l.indexOf('>')));
                    if (l.endsWith(">" + Store.id(s)) && u != me && !q.store.following(me, u)) uids.add(u);
                }
            }
            List<Object> users = new ArrayList<>();
            for (long u : uids) users.add(q.store.userJson(u, me));
            return q.page("list", users);
        });
        // Tags for a new user ({list: [tag]}): those of the posts liked at sign-up, then the others, none of the unliked.
        Routes.on("tag/getRecommendTags", q -> {
            Set<Long> liked = new LinkedHashSet<>(), unliked = new LinkedHashSet<>();
            for (Object o : Store.list(q.params.get("like_shows"))) liked.add(((Number) o).longValue());
            for (Object o : Store.list(q.params.get("unlike_shows"))) unliked.add(((Number) o).longValue());
            Map<Long, Map<String, Object>> tags = new LinkedHashMap<>();
            for (long sid : liked) {
                Map<String, Object> s = q.store.shows.get(sid);
                if (s != null) for (Object t : Store.list(s.get("tags"))) tags.putIfAbsent(((Number) t).longValue(), q.store.tags.get(((Number) t).longValue()));
            }
            for (Map<String, Object> t : q.store.tags.values()) tags.putIfAbsent(Store.id(t), t);
            for (long sid : unliked) {
                Map<String, Object> s = q.store.shows.get(sid);
                if (s != null) for (Object t : Store.list(s.get("tags"))) if (!liked.isEmpty()) tags.remove(((Number) t).longValue());
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : tags.values()) if (t != null) list.add(q.store.tagJson(t, q.uid));
            return Req.map("list", list);
        });
        // The sign-up test's answers and the Facebook fan page to share to are kept on the user.
        Routes.on("test/commitAnswer", q -> {
            Map<String, Object> u = q.store.user(q.me());
            u.put("test_job", q.str("job"));
            u.put("test_answer", q.str("answer"));
            return Routes.ok();
        });
        Routes.on("account/facebookFanPageShareSetting", q -> {
            Map<String, Object> u = q.store.user(q.me());
            u.put("fanpage_id", q.str("fanpageid"));
            u.put("fanpage_name", q.str("fanpagename"));
            return Routes.ok();
        });
        // The visitor log-in screen's config (whether a visitor may look around first) and answering a paper plane
        // (a bottle: seed.json "bottle_answers" keeps each answer).
        Routes.on("common/detectConfig", q -> Req.map("visitor", "yes", "show_visitor_entrance", "yes"));
        Routes.on("chat/answerbottle", q -> {
            long id = q.store.newId();
            ((List<Object>) q.store.seed.computeIfAbsent("bottle_answers", k -> new ArrayList<>())).add(Req.map("id", id,
                    "bid", q.num("bid"), "uid", q.me(), "content", q.str("content"), "type", q.str("type"), "add_time", Store.now()));
            return Req.map("id", id);
        });
    }
}
