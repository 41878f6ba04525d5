/*
 * Stand-in part: further endpoints of the API server stand-in (StubServer): captcha, search,
 * product comments and sharing, follow requests and invites, order follow-up, selling (a listing
 * adds stock at its price), and list endpoints of the remaining jobs that start empty.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class MoreRoutes {
    private MoreRoutes() {
    }

    static void register() {
        // J5: the captcha text is drawn into captcha/picture (served as an image by StubServer).
        Routes.on("captcha/verify", q -> {
            String want = q.store.captchas.remove(q.str("did"));
            if (want == null || !want.equalsIgnoreCase(q.str("captcha", "code", "verify_code"))) {
                throw new ApiError(ApiError.TOAST, "验证码错误");
            }
            return Routes.ok();
        });

        // J21 search
        Routes.on("search/allhead", q -> {
            String kw = q.str("keyword", "key", "kw").toLowerCase();
            List<Object> users = new ArrayList<>(), tags = new ArrayList<>(), goods = new ArrayList<>();
            for (Map<String, Object> u : q.store.users.values()) {
                if (Store.str(u, "name").toLowerCase().contains(kw)) users.add(q.store.userJson(Store.id(u), q.uid));
            }
            for (Map<String, Object> t : q.store.tags.values()) {
                if (!Store.str(t, "name").toLowerCase().contains(kw)) continue;
                Map<String, Object> tag = q.store.tagJson(t, q.uid);
                // A head tag opens the tag page through its link (RouteTagDetail's parameters).
                tag.put("link", "http://www.app-host.example/tagdetail?tag_id=" + Store.id(t) + "&tag_type="
                        + Store.str(t, "type") + "&tag_name=" + java.net.URLEncoder.encode(Store.str(t, "name"), java.nio.charset.StandardCharsets.UTF_8));
                tags.add(tag);
            }
            for (Map<String, Object> p : q.store.products.values()) {
                if (!Store.str(p, "name").toLowerCase().contains(kw)) continue;
                Map<String, Object> g = q.store.goodsJson(p);
                g.put("detail_url", g.get("link_url"));
                goods.add(g);
            }
            return Req.map("user_list", users, "tag_list", tags, "goods_list", goods);
        });
        Routes.on("search/allbody search/index", q -> {
            String kw = q.str("keyword", "key", "kw").toLowerCase();
            List<Object> shows = new ArrayList<>();
            for (Map<String, Object> s : q.store.shows.values()) {
                if (Store.str(s, "content").toLowerCase().contains(kw)) shows.add(q.store.showJson(s, q.uid));
            }
            Map<String, Object> r = q.page("show_list", shows);
            r.put("content_num_str", String.valueOf(shows.size()));
            return r;
        });
        Routes.on("search/newsuggest search/suggestoftag search/suggestofuser search/generalSuggest search/generalRecommend", q -> {
            String kw = q.str("keyword", "key", "kw").toLowerCase();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (!kw.isEmpty() && Store.str(t, "name").toLowerCase().contains(kw)) list.add(Req.map("content", Store.str(t, "name")));
            }
            for (Map<String, Object> p : q.store.products.values()) {
                if (!kw.isEmpty() && Store.str(p, "name").toLowerCase().contains(kw)) list.add(Req.map("content", Store.str(p, "name")));
            }
            return Req.map("list", list);
        });
        // The recommend channel's hot comments (DiscoverHotCommentData): none.
        Routes.on("feed/hotSearch", q -> Req.map("comment_list", new ArrayList<>(), "list", new ArrayList<>()));

        // J13 / J31 trade dynamics start empty
        Routes.on("dynamic/list", q -> Req.map("list", new ArrayList<>(), "title", "", "nextkey", ""));

        // J18 / J20 tag people
        Routes.on("tag/users tag/getHotUsers tag/commonUserTags", q -> {
            List<Object> users = new ArrayList<>();
            long tid = q.num("id", "tag_id", "tid");
            for (Map<String, Object> s : q.store.showsWithTag(tid)) {
                Map<String, Object> u = q.store.userJson(Store.num(s, "uid"), q.uid);
                if (!users.contains(u)) users.add(u);
            }
            Map<String, Object> r = q.page("userinfos", users);
            r.put("users", r.get("userinfos"));
            return r;
        });

        // J19 follow requests and invites (no private accounts in the seed: requests are accepted at once)
        Routes.on("social/followApply social/acceptFollowApply", q -> {
            long me = q.me(), other = q.num("uid", "apply_uid");
            q.store.user(other);
            if (q.path.toLowerCase().contains("accept")) q.store.follows.add(other + ">" + me);
            else q.store.follows.add(me + ">" + other);
            return Routes.ok();
        });
        Routes.on("social/sendInviteSms", q -> {
            StubServer.log("invite SMS to " + q.str("mobile", "mobiles", "phone"));
            return Routes.ok();
        });
        Routes.on("social/unlikeRecommendUser social/inviteNotice", q -> Routes.ok());
        Routes.on("common/getinvitefriendsdoc", q -> Req.map("title", "邀请好友", "content", "", "link", ""));
        Routes.on("account/mobilefriends", q -> {
            List<Object> users = new ArrayList<>();
            String mobiles = q.str("mobiles", "contacts", "data");
            for (Map<String, Object> u : q.store.users.values()) {
                if (!Store.str(u, "mobile").isEmpty() && mobiles.contains(Store.str(u, "mobile"))) users.add(q.store.userJson(Store.id(u), q.uid));
            }
            return Req.map("userinfos", users);
        });

        // J43 product comments and sharing
        Routes.on("Product/getComments Product/getCommentsNew", q -> {
            long gid = q.num("goods_id", "id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : q.store.comments.values()) {
                if (Store.num(c, "goods_id") == gid && gid != 0) {
                    Map<String, Object> j = q.store.commentJson(c, q.uid);
                    j.put("goods_id", gid);
                    j.put("uid", Store.num(c, "uid"));
                    list.add(0, j);
                }
            }
            Map<String, Object> r = q.page("comments", list);
            r.put("comment_num", list.size());
            return r;
        });
        Routes.on("Product/addComment", q -> {
            long me = q.me(), gid = q.num("goods_id", "id");
            if (!q.store.products.containsKey(gid)) throw new ApiError(ApiError.TOAST, "商品不存在");
            String text = q.str("comment", "content");
            if (text.trim().isEmpty()) throw new ApiError(ApiError.TOAST, "评论不能为空");
            long id = q.store.newId();
            Map<String, Object> c = Req.map("id", id, "goods_id", gid, "uid", me, "content", text, "add_time", Store.now(),
                    "main_comment_id", q.num("comment_id"));
            q.store.comments.put(id, c);
            Map<String, Object> r = q.store.commentJson(c, me);
            r.put("goods_id", gid);
            return r;
        });
        Routes.on("Product/getShareInfo Product/getNewShareInfo live/getShareInfo", q -> Req.map("title", "", "content", "",
                "link", "http://www.app-host.example/sneaker_detail?sneaker_id=" + q.num("id", "goods_id"), "icon", ""));
        Routes.on("Product/priceTrend Product/priceTrendV1", q -> Req.map("list", new ArrayList<>(), "tips", ""));

        // J51 order follow-up
        Routes.on("Sneakerpurchase/urge Sneakerpurchase/confirmReceipt", q -> {
            Map<String, Object> o = myOrder(q);
            if (q.path.toLowerCase().endsWith("confirmreceipt")) {
                if (!"send".equals(Store.str(o, "status"))) throw new ApiError(ApiError.TOAST, "订单未发货");
                o.put("status", "history");
            }
            return Routes.ok();
        });
        Routes.on("Sneakerpurchase/cancel Sneakerpurchase/delOrder", q -> {
            Map<String, Object> o = myOrder(q);
            if (!"unpayed".equals(Store.str(o, "status"))) throw new ApiError(ApiError.TOAST, "订单不能取消");
            q.store.orders.remove(Store.id(o));
            Map<String, Object> p = q.store.products.get(Store.num(o, "goods_id"));
            Map<String, Object> sz = p == null ? null : q.store.sizeOf(p, Store.str(o, "size_id"));
            if (sz != null) sz.put("stock", Store.num(sz, "stock") + 1);
            return Routes.ok();
        });
        Routes.on("Sneakerpurchase/expressType Sneakerpurchase/getPurchaseTab", q -> Req.map("list", List.of(
                Req.map("type", "normal", "title", "普通快递", "price", "0"))));

        // J46 sell: a listing puts stock on the product at that size and price
        Routes.on("Sneakersale/priceInfosV2 Sneakersale/priceInfosV1", q -> {
            Map<String, Object> p = product(q);
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                sizes.add(Req.map("size_id", Store.num(sz, "id"), "size", Store.str(sz, "size"),
                        "price", String.valueOf(Store.num(sz, "price")), "stock", Store.num(sz, "stock")));
            }
            Map<String, Object> list = Req.map("type", "normal", "list", sizes);
            return Req.map("tab_list", List.of(list), "index", 0, "default_size", list, "goods_info", q.store.goodsJson(p));
        });
        Routes.on("Sneakersale/prepub Sneakersale/freshFeeList Sneakersale/checkAuth", q -> Req.map("fee_list", new ArrayList<>(),
                "need_deposit", "no", "is_auth", "yes"));
        Routes.on("Sneakersale/pub", q -> {
            long me = q.me();
            Map<String, Object> p = product(q);
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id", "size"));
            long price = q.num("price");
            if (sz == null || price <= 0) throw new ApiError(ApiError.TOAST, "请选择尺码和价格");
            if (Store.num(sz, "stock") <= 0 || price < Store.num(sz, "price")) sz.put("price", price);
            sz.put("stock", Store.num(sz, "stock") + Math.max(1, q.num("num", "stock")));
            long id = q.store.newId();
            q.store.sales.put(id, Req.map("id", id, "uid", me, "goods_id", Store.id(p), "size", Store.str(sz, "size"),
                    "price", price, "status", "onsale", "ctime", Store.now()));
            return Req.map("id", id, "sale_id", id);
        });
        Routes.on("sneakersale/getSalelist", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : q.store.sales.values()) {
                if (Store.num(s, "uid") != q.me()) continue;
                Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
                list.add(0, Req.map("id", Store.num(s, "id"), "price", String.valueOf(Store.num(s, "price")), "status", Store.str(s, "status"),
                        "goods_info", Req.map("id", Store.id(p), "name", Store.str(p, "name"), "cover", q.store.img("goods" + Store.id(p)),
                                "size", Store.str(s, "size"))));
            }
            return q.page("list", list);
        });

        // J52 / J63 address helpers
        Routes.on("address/getArea common/address", q -> Req.map("version", "1", "list", List.of(Req.map("name", "上海市",
                "list", List.of(Req.map("name", "上海市", "list", List.of(Req.map("name", "黄浦区"), Req.map("name", "徐汇区"))))))));
        Routes.on("address/discernAddressConf", q -> Req.map("is_show", "no"));

        // Lists of the remaining jobs, which start empty in this stand-in
        Routes.on("emoticon/shopIndex emoticon/shopList emoticon/myGroups paster/pasterLibrary paster/pasterList paster/getPasterFavorites "
                + "paster/musicList paster/show paster/hotShow template/package tag/albums live/replayList live/pubList live/discoverChannel "
                + "gift/resource gift/list Gift/redPacketList activity/raidingList user/getArtMedalList incentive/medalWall "
                + "Sneakerexpress/list Sneakerstorage/list Sneakersecpurchase/seclist Sneakersecpurchase/seclistv1 "
                + "Sneakerhelp/list SneakerHelp/category SneakerHelp/problems Sneakercoupon/tablist "
                + "snkrs/activitylistv1 snkrs/historylist Packbuy/myList packbuy/saleList summary_common/getitemlist "
                + "summary_common/historylist ordertaking/pendingList ordertaking/getMyList examine_submit/brandList "
                + "Sneakerpurchase/getQiYuOrderList Product/newHaveList Product/newRank goods/goatmarket", q -> q.page("list", new ArrayList<>()));
        Routes.on("emoticon/markOwnEg paster/addPasterFavorites paster/delPasterFavorites paster/delPasterHistory paster/clickPaster "
                + "live/exit live/like live/share star/taskDetail user/retractprivacy policy/applyDownload", q -> Routes.ok());
        Routes.on("coin/coinRemain income/index Sneakerbalance/trade honest_account/info", q -> Req.map("coin", 0, "balance", "0.00",
                "amount", "0.00", "is_join", "no", "list", new ArrayList<>()));
        Routes.on("live/isAuth", q -> Req.map("is_auth", "no"));
        Routes.on("story/getSetting", q -> Req.map("ban_story", "no"));
    }

    private static Map<String, Object> product(Req q) {
        Map<String, Object> p = q.store.products.get(q.num("id", "goods_id", "sneaker_id"));
        if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
        return p;
    }

    private static Map<String, Object> myOrder(Req q) {
        Map<String, Object> o = q.store.orders.get(q.num("id", "order_id", "purchase_id"));
        if (o == null || Store.num(o, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "订单不存在");
        return o;
    }
}
