/*
 * Stand-in part: further endpoints of the API server stand-in (StubServer): captcha, search,
 * product comments and sharing, follow requests and invites, order follow-up, selling (a listing
 * adds stock at its price), and list endpoints of the remaining jobs that start empty.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers endpoints on Routes that read and change the shared Store. Search matches users, tags,
 * products and posts by case-insensitive substring. Follow requests add a follow edge at once.
 * Selling raises a size's stock and may lower its price, while taking a sale down lowers that
 * stock by one. It also covers product comments, order follow-up, group chats, stories, avatar
 * tags and owned or wanted goods. Handlers that act for a user call q.me() first, and a missing
 * record ends in a toast ApiError. SENT_MOBILES keeps the numbers each user has sent, per Store,
 * in a weakly keyed map.
 */
@SuppressWarnings("unchecked")
final class MoreRoutes {
    private static final Map<Store, Map<Long, java.util.Set<String>>> SENT_MOBILES = new java.util.WeakHashMap<>();

    /** The tags both me and other posted under, each with other's posts under it. */
    static List<Object> commonTags(Req q, long me, long other) {
        List<Object> tags = new ArrayList<>();
        for (Map<String, Object> t : q.store.tags.values()) {
            List<Object> shows = new ArrayList<>();
            boolean mine = false;
            for (Map<String, Object> s : q.store.showsWithTag(Store.id(t))) {
                mine |= Store.num(s, "uid") == me;
                if (Store.num(s, "uid") == other) shows.add(q.store.showJson(s, me));
            }
            if (mine && !shows.isEmpty()) tags.add(Req.map("id", Store.id(t), "name", Store.str(t, "name"), "type", Store.str(t, "type"),
                    "picture", q.store.img("tag" + Store.id(t)), "show_num", shows.size(), "show", shows));
        }
        return tags;
    }

    private MoreRoutes() {
    }

    static void register() {
        // J5: the captcha text is drawn into captcha/picture (served as an image by StubServer).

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
        Routes.on("search/allbody", q -> {
            String kw = q.str("keyword", "key", "kw").toLowerCase();
            List<Object> shows = new ArrayList<>();
            for (Map<String, Object> s : q.store.shows.values()) {
                if (Store.str(s, "content").toLowerCase().contains(kw)) shows.add(q.store.showJson(s, q.uid));
            }
            Map<String, Object> r = q.page("show_list", shows);
            r.put("content_num_str", String.valueOf(shows.size()));
            return r;
        });
        // The search page before a keyword (SearchRecommendData): the tags as hot words, and the tags
        // with posts as hot tags, each with its post count, its newest posts' pictures and its page.
        Routes.on("search/index", q -> {
            List<Object> keys = new ArrayList<>(), hotTags = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                String name = Store.str(t, "name");
                keys.add(Req.map("content", name));
                List<Map<String, Object>> shows = q.store.showsWithTag(Store.id(t));
                if (shows.isEmpty()) continue;
                List<Object> pics = new ArrayList<>();
                for (Map<String, Object> sh : shows) if (pics.size() < 3) pics.add(q.store.showJson(sh, q.uid));
                hotTags.add(Req.map("name", name, "show_num_text", shows.size() + (shows.size() == 1 ? " post" : " posts"), "pic_list", pics,
                        "url", "http://www.app-host.example/tagdetail?tag_id=" + Store.id(t) + "&tag_type=" + Store.str(t, "type")
                                + "&tag_name=" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8)));
            }
            return Req.map("hot_keys", Req.map("title", "Hot searches", "key_list", keys),
                    "hot_tags", Req.map("title", "Hot tags", "tag_list", hotTags), "nextkey", "");
        });
        Routes.on("search/newsuggest search/suggestoftag search/suggestofuser", q -> {
            String kw = q.str("keyword", "key", "kw").toLowerCase();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (!kw.isEmpty() && Store.str(t, "name").toLowerCase().contains(kw)) list.add(Req.map("content", Store.str(t, "name")));
            }
            for (Map<String, Object> p : q.store.products.values()) {
                if (!kw.isEmpty() && Store.str(p, "name").toLowerCase().contains(kw)) list.add(Req.map("content", Store.str(p, "name")));
            }
            // the users search/newuser finds, by name
            for (Map<String, Object> u : q.store.users.values()) {
                if (!kw.isEmpty() && Store.str(u, "name").toLowerCase().contains(kw)) list.add(Req.map("content", Store.str(u, "name")));
            }
            return Req.map("list", list);
        });
        // The recommend channel's hot comments (DiscoverHotCommentData): none.
        Routes.on("feed/hotSearch", q -> Req.map("comment_list", new ArrayList<>(), "list", new ArrayList<>()));

        // J18 / J20 tag people
        Routes.on("tag/users tag/getHotUsers", q -> {
            List<Object> users = new ArrayList<>();
            long tid = q.num("id", "tag_id", "tid");
            Map<Long, Map<String, Object>> byUid = new java.util.LinkedHashMap<>();
            for (Map<String, Object> s : q.store.showsWithTag(tid)) {
                // each user with the count and pictures of their posts under the tag (TagHotUserPojo relation, pics)
                Map<String, Object> u = byUid.computeIfAbsent(Store.num(s, "uid"), k -> q.store.userJson(k, q.uid));
                List<Object> pics = (List<Object>) u.computeIfAbsent("pics", k -> new ArrayList<>());
                Map<String, Object> js = q.store.showJson(s, q.uid);
                pics.add(Req.map("id", Store.id(s), "pic", js.get("pic_url"), "pic_r210_url", js.get("pic_r210_url")));
                u.put("relation", Req.map("cn", Req.map("text", pics.size() + " 张照片", "num", pics.size()),
                        "en", Req.map("text", pics.size() + " photos", "num", pics.size())));
            }
            users.addAll(byUid.values());
            Map<String, Object> r = q.page("userinfos", users);
            r.put("users", r.get("userinfos"));
            return r;
        });
        // The tags both the viewer and the user (uid) posted under (CommonTagsResponseHandler: data.tags), each with
        // the user's posts under it, which the tag's row opens.
        Routes.on("tag/commonUserTags", q -> q.page("tags", commonTags(q, q.me(), q.num("uid"))));

        // J19 follow requests and invites (no private accounts in the seed: requests are accepted at once)
        Routes.on("social/followApply social/acceptFollowApply", q -> {
            long me = q.me(), other = q.num("follow_uid");
            if (q.path.toLowerCase().contains("accept")) {
                // apply_id is the follow notice's id: its sender is the applicant.
                for (Map<String, Object> n : q.store.notices.getOrDefault(me, new ArrayList<>())) {
                    if (Store.num(n, "id") == q.num("apply_id")) other = Store.num(n, "from");
                }
                q.store.user(other);
                q.store.follows.add(other + ">" + me);
            } else {
                q.store.user(other);
                q.store.follows.add(me + ">" + other);
            }
            return Routes.ok();
        });
        Routes.on("social/sendInviteSms", q -> {
            StubServer.log("invite SMS to " + q.str("mobile", "mobiles", "phone"));
            return Routes.ok();
        });
        Routes.on("social/unlikeRecommendUser social/inviteNotice", q -> Routes.ok());
        Routes.on("common/getinvitefriendsdoc", q -> Req.map("title", "邀请好友", "content", "", "link", ""));
        Routes.on("account/mobilefriends", q -> {
            // the numbers a user has sent are kept: a later call without numbers (the phone friends page) answers
            // the ones on the app as userinfos and the others as invite rows
            java.util.Set<String> sent;
            synchronized (SENT_MOBILES) {
                sent = SENT_MOBILES.computeIfAbsent(q.store, k -> new java.util.HashMap<>())
                        .computeIfAbsent(q.uid, k -> new java.util.LinkedHashSet<>());
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{5,}").matcher(q.str("mobiles", "contacts", "data"));
                while (m.find()) sent.add(m.group());
                sent = new java.util.LinkedHashSet<>(sent);
            }
            List<Object> users = new ArrayList<>(), invite = new ArrayList<>();
            java.util.Set<String> onApp = new java.util.HashSet<>();
            for (Map<String, Object> u : q.store.users.values()) {
                if (!Store.str(u, "mobile").isEmpty() && sent.contains(Store.str(u, "mobile"))) {
                    users.add(q.store.userJson(Store.id(u), q.uid));
                    onApp.add(Store.str(u, "mobile"));
                }
            }
            for (String mobile : sent) if (!onApp.contains(mobile)) invite.add(Req.map("mobile", mobile));
            return Req.map("userinfos", users, "invite", invite, "nextkey", "", "totalFriends", String.valueOf(users.size()));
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
            r.put("cid", id);
            return r;
        });
        Routes.on("live/getShareInfo", q -> Req.map("title", "", "content", "",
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
        // Closing an order (an unpaid one, or an open offer: Store.bids) or deleting a finished one.
        Routes.on("Sneakerpurchase/cancel Sneakerpurchase/delOrder Sneakerpurchase/close Sneakerpurchase/del", q -> {
            Map<String, Object> bid = q.store.bids.get(q.num("id", "order_id", "purchase_id"));
            if (bid != null && Store.num(bid, "uid") == q.me()) {
                bid.put("status", "closed");
                return Routes.ok();
            }
            Map<String, Object> o = myOrder(q);
            boolean del = q.path.toLowerCase().endsWith("del") || q.path.toLowerCase().endsWith("delorder");
            if (del && "history".equals(Store.str(o, "status"))) {
                q.store.orders.remove(Store.id(o));
                return Routes.ok();
            }
            if (!"unpayed".equals(Store.str(o, "status"))) throw new ApiError(ApiError.TOAST, "订单不能取消");
            q.store.orders.remove(Store.id(o));
            Map<String, Object> p = q.store.products.get(Store.num(o, "goods_id"));
            Map<String, Object> used = q.store.usedSales.get(Store.num(o, "sale_id"));
            Map<String, Object> sz = p == null || used != null ? null : q.store.sizeOf(p, Store.str(o, "size_id"));
            if (sz != null) sz.put("stock", Store.num(sz, "stock") + Math.max(1, Store.num(o, "num")));
            if (used != null) used.put("status", "forsale");
            return Routes.ok();
        });
        Routes.on("Sneakerpurchase/expressType", q -> Req.map("list", List.of(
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
            Map<String, Object> list = Req.map("type", "normal", "title", "全新", "list", sizes);
            // J47 the same sizes sold used: a size there opens the used sale's defects (OldProductProblemActivity)
            Map<String, Object> used = Req.map("type", "sec_sale", "title", "二手", "list", sizes);
            // the page opens on the tab the link asks for (RouteSneakerSell's size_tab_type; SkuSellSize.Pojo reads default_tab_index)
            int index = Math.max(0, List.of("normal", "sec_sale").indexOf(q.str("size_tab_type")));
            return Req.map("tab_list", List.of(list, used), "default_tab_index", index, "default_size", list, "goods_info", q.store.goodsJson(p));
        });
        Routes.on("Sneakersale/prepub Sneakersale/freshFeeList Sneakersale/checkAuth", q -> Req.map("fee_list", new ArrayList<>(),
                "need_deposit", "no", "is_auth", "yes"));
        Routes.on("Sneakersale/pub", q -> {
            long me = q.me();
            Map<String, Object> p = product(q);
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id", "size"));
            long price = q.num("price");
            if (sz == null || price <= 0) throw new ApiError(ApiError.TOAST, "请选择尺码和价格");
            // The size's price drops to the new price only when the size has no stock or the new
            // price is lower, so an in-stock size keeps the lowest price listed. For example, with
            // stock 2 at 500, a listing at 450 sets the price to 450 and one at 600 leaves it at
            // 500.
            if (Store.num(sz, "stock") <= 0 || price < Store.num(sz, "price")) sz.put("price", price);
            sz.put("stock", Store.num(sz, "stock") + Math.max(1, q.num("num", "stock")));
            long id = q.store.newId();
            q.store.sales.put(id, Req.map("id", id, "uid", me, "goods_id", Store.id(p), "size", Store.str(sz, "size"),
                    "price", price, "status", "onsale", "ctime", Store.now()));
            return Req.map("id", id, "sale_id", id);
        });
        // My sales by tab (MySaleListData, MySaleActivity's status: "pass" is on sale, "notsend" sold and not sent), each with the buttons
        // MySaleListFragment acts on: take an offer down (Sneakersale/offline), delete a closed one.
        Routes.on("sneakersale/getSalelist", q -> {
            String tab = q.str("status");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : q.store.sales.values()) {
                if (Store.num(s, "uid") != q.me()) continue;
                String st = Store.str(s, "status");
                if (!tab.isEmpty() && !("pass".equals(tab) ? "onsale" : "notsend".equals(tab) ? "sold" : tab).equals(st)) continue;
                list.add(0, saleRow(q, s));
            }
            return q.page("list", list);
        });
        // One of my sales again (MySaleListData with its row).
        Routes.on("Sneakersale/detail", q -> {
            Map<String, Object> s = q.store.sales.get(q.num("id"));
            if (s == null || Store.num(s, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "出售记录不存在");
            return Req.map("list", List.of(saleRow(q, s)));
        });
        // Taking a sale down or closing it: its stock leaves the product; deleting a sale that is down.
        Routes.on("Sneakersale/offline Sneakersale/close Sneakersale/delOrder", q -> {
            Map<String, Object> s = q.store.sales.get(q.num("id", "sale_id", "order_id"));
            if (s == null || Store.num(s, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "出售记录不存在");
            if (q.path.toLowerCase().endsWith("delorder")) {
                if ("onsale".equals(Store.str(s, "status"))) throw new ApiError(ApiError.TOAST, "请先下架");
                q.store.sales.remove(Store.id(s));
                return Routes.ok();
            }
            if ("onsale".equals(Store.str(s, "status"))) {
                Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
                Map<String, Object> sz = p == null ? null : q.store.sizeOf(p, Store.str(s, "size"));
                if (sz != null) sz.put("stock", Math.max(0, Store.num(sz, "stock") - 1));
            }
            s.put("status", "offline");
            return Routes.ok();
        });

        // J52 / J63 address helpers
        // The region picker (Address: provinces, each with its cities under "sub", each with its areas under "sub").
        Routes.on("address/getArea", q -> {
            String[][][] regions = {{{"上海市"}, {"上海市", "黄浦区", "徐汇区", "静安区"}},
                    {{"北京市"}, {"北京市", "东城区", "朝阳区", "海淀区"}},
                    {{"广东省"}, {"广州市", "天河区", "越秀区"}, {"深圳市", "南山区", "福田区"}}};
            List<Object> provinces = new ArrayList<>();
            int id = 0;
            for (String[][] pr : regions) {
                int pid = ++id;
                List<Object> cities = new ArrayList<>();
                for (int c = 1; c < pr.length; c++) {
                    int cid = ++id;
                    List<Object> areas = new ArrayList<>();
                    for (int a = 1; a < pr[c].length; a++) areas.add(Req.map("id", ++id, "pid", cid, "name", pr[c][a]));
                    cities.add(Req.map("id", cid, "name", pr[c][0], "sub", areas));
                }
                provinces.add(Req.map("id", pid, "name", pr[0][0], "sub", cities));
            }
            return Req.map("version", "1", "list", provinces);
        });
        Routes.on("address/discernAddressConf", q -> Req.map("is_show", "no"));

        // Lists of the remaining jobs, which start empty in this stand-in
        Routes.on("paster/lists paster/getPasterFavorites "
                + "template/package tag/albums live/discoverChannel "
                + "Gift/redPacketList incentive/medalWall "
                + "Sneakerexpress/list", q -> q.page("list", new ArrayList<>()));
        // The video editor's music (MusicItemInfo {id, name, cover, url}): seed.json's tracks, whose files
        // MusicDownloadUtils fetches from url (MediaRoutes.track).
        Routes.on("paster/musicList", q -> {
            List<Object> tracks = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("music"))) {
                Map<String, Object> m = (Map<String, Object>) o;
                tracks.add(Req.map("id", Store.id(m), "name", Store.str(m, "name"), "cover", q.store.img("music" + Store.id(m)),
                        "url", MediaRoutes.trackUrl(q.store, Store.id(m))));
            }
            return q.page("list", tracks);
        });
        Routes.on("paster/addPasterFavorites paster/delPasterFavorites paster/delPasterHistory paster/clickPaster "
                + "live/like live/share star/taskDetail user/retractprivacy", q -> Routes.ok());

        // Group chats (unnamed/ChatGroupApi): a group keeps its members; the creator is the first one.
        Routes.on("chat/groupinfo", q -> q.store.groupJson(group(q), q.uid));
        Routes.on("chat/creategroup", q -> {
            long me = q.me();
            if (q.str("name").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "请填写群名称");
            long id = q.store.newId();
            List<Object> members = new ArrayList<>();
            members.add(me);
            Map<String, Object> g = Req.map("id", id, "name", q.str("name").trim(), "desc", q.str("desc"),
                    "privacy", q.str("privacy").isEmpty() ? "public" : q.str("privacy"), "announcement", "",
                    "avatar", q.str("avatar").isEmpty() ? q.store.img("group" + id) : q.str("avatar"),
                    "creator", me, "members", members, "ctime", Store.now());
            q.store.groups.put(id, g);
            return q.store.groupJson(g, me);
        });
        Routes.on("chat/quitgroup", q -> {
            long me = q.me();
            Map<String, Object> g = group(q);
            List<Object> members = Store.list(g.get("members"));
            if (!members.remove((Object) me)) throw new ApiError(ApiError.TOAST, "你不在该群中");
            // The last member out closes the group; a creator who leaves hands it to the next member.
            if (members.isEmpty()) q.store.groups.remove(Store.id(g));
            else if (Store.num(g, "creator") == me) g.put("creator", members.get(0));
            return Routes.ok();
        });

        // Avatar tags (unnamed/AvatarApi.saveTags): the user's card shows them under avatar_detail.
        Routes.on("user/updateAvatarTags", q -> {
            long me = q.me();
            Object tags = q.params.get("tags");
            if (tags instanceof String) tags = ((String) tags).trim().isEmpty() ? new ArrayList<>() : Json.parse((String) tags);
            q.store.avatarTags.put(me, new ArrayList<>(Store.list(tags)));
            return Routes.ok();
        });

        // Stories (unnamed/StoryApi, StoryDataSource): a user's scene holds the user's stories, the
        // other scenes everyone's; a deleted story leaves them.
        Routes.on("story/scene", q -> {
            String type = q.str("type").isEmpty() ? "user" : q.str("type");
            long id = q.num("id");
            List<Object> cells = new ArrayList<>();
            for (Map<String, Object> st : q.store.stories.values()) {
                if (!"user".equals(type) || Store.num(st, "uid") == id) cells.add(storyJson(q, st));
            }
            Map<String, Object> r = Req.map("id", id, "type", type, "title", "", "count", cells.size(),
                    "unread_count", cells.size(), "stories", cells, "next_key", "");
            if ("user".equals(type)) {
                Map<String, Object> u = q.store.userJson(id, q.uid);
                r.putAll(Req.map("uid", id, "name", u.get("name"), "avatar", u.get("avatar"), "image_url", u.get("avatar"),
                        "verified", u.get("is_verified"), "gender", u.get("gender")));
            }
            return r;
        });
        Routes.on("story/delete", q -> {
            Map<String, Object> st = story(q);
            if (Store.num(st, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "只能删除自己的故事");
            q.store.stories.remove(Store.id(st));
            return Routes.ok();
        });
        Routes.on("story/shareInfo", q -> {
            Map<String, Object> st = story(q);
            long uid = Store.num(st, "uid");
            String name = Store.str(q.store.user(uid), "name");
            Map<String, Object> share = Req.map("type", "image", "text", name + "的故事", "description", Store.str(st, "content"),
                    "url", "http://www.app-host.example/story?id=" + Store.id(st) + "&scene_id=" + uid + "&scene_type=user",
                    "image", q.store.img("story" + Store.id(st)), "user_name", name, "user_avatar", q.store.userJson(uid, q.uid).get("avatar"));
            return Req.map("share_info", Req.map("default", share));
        });

        // Owned ("have") and wanted ("want") goods of a user (views/achievement); uid 0 is the viewer.
        Routes.on("goods/achievement", q -> {
            long uid = q.num("uid") != 0 ? q.num("uid") : q.me();
            boolean want = "want".equals(q.str("type"));
            List<Object> goods = new ArrayList<>();
            for (String k : want ? q.store.wants : q.store.haves) {
                if (!k.startsWith(uid + ">")) continue;
                Map<String, Object> p = q.store.products.get(Long.parseLong(k.substring(k.indexOf('>') + 1)));
                if (p != null) goods.add(0, achievementGoods(q, p));
            }
            Map<String, Object> r = q.page("goods", goods);
            r.put("goods_num", goods.size());
            // The wish list reads its next page key as nextKey.
            if (want) r.put("nextKey", r.remove("nextkey"));
            return r;
        });

        // General search (unnamed/SearchDataPrvdr): users and tags whose names hold the key, as
        // SearchResultItemData rows; type "user" users only, "normal" tags only, "location" places.
        Routes.on("search/general", q -> {
            String type = q.str("type"), kw = q.str("key", "keyword").toLowerCase();
            List<Object> rows = new ArrayList<>();
            if (!kw.isEmpty() && ("general".equals(type) || "user".equals(type) || type.isEmpty())) {
                for (Map<String, Object> u : q.store.users.values()) {
                    if (Store.str(u, "name").toLowerCase().contains(kw)) rows.add(userRow(q, Store.id(u)));
                }
            }
            if (!kw.isEmpty() && !"user".equals(type)) {
                for (Map<String, Object> t : q.store.tags.values()) {
                    boolean place = "location".equals(Store.str(t, "type"));
                    if (place != "location".equals(type) && !("general".equals(type) || type.isEmpty())) continue;
                    if (Store.str(t, "name").toLowerCase().contains(kw)) rows.add(tagRow(q, t));
                }
            }
            Map<String, Object> r = q.page("timeline", rows);
            r.put("next_key", r.remove("nextkey"));
            return r;
        });
        // Recommendations before a search: the users the viewer doesn't follow, then the tags.
        Routes.on("search/generalRecommend", q -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> u : q.store.users.values()) {
                long id = Store.id(u);
                if (id != q.uid && !q.store.following(q.uid, id)) rows.add(userRow(q, id));
            }
            for (Map<String, Object> t : q.store.tags.values()) rows.add(tagRow(q, t));
            return Req.map("recommends", rows, "next_key", "");
        });

        // Picture tag recommendation (StickerDataProvider, NiceApiManager.uploadPicWithId): the
        // picture is kept; the tags offered are the store's tags, most used first.
        Routes.on("template/templaterecommend", q -> {
            if (q.upload != null) q.store.saveUpload(q.upload);
            List<Map<String, Object>> ts = new ArrayList<>(q.store.tags.values());
            // The tags are sorted by post count, highest first, and the counts are computed again
            // on each comparison.
            ts.sort((a, b) -> q.store.showsWithTag(Store.id(b)).size() - q.store.showsWithTag(Store.id(a)).size());
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> t : ts) {
                tags.add(Req.map("tag_id", String.valueOf(Store.id(t)), "name", Store.str(t, "name"), "sense", Store.str(t, "type"),
                        "tag_type", Store.str(t, "type"), "desc", Store.str(t, "desc"), "icon_pic", q.store.img("tag" + Store.id(t)),
                        "is_personal", "no", "show_num", q.store.showsWithTag(Store.id(t)).size()));
            }
            return Req.map("id", q.str("id"), "tags", tags, "topic_list", new ArrayList<>(), "templates", new ArrayList<>(),
                    "is_package", "no");
        });
    }

    private static Map<String, Object> group(Req q) {
        Map<String, Object> g = q.store.groups.get(q.num("cid", "id"));
        if (g == null) throw new ApiError(ApiError.TOAST, "群组不存在");
        return g;
    }

    static Map<String, Object> story(Req q) {
        Map<String, Object> st = q.store.stories.get(q.num("id"));
        if (st == null) throw new ApiError(ApiError.TOAST, "故事不存在");
        return st;
    }

    /** One story as StoryCell.Pojo reads it: a picture, shown for a day from add_time. */
    static Map<String, Object> storyJson(Req q, Map<String, Object> st) {
        long id = Store.id(st), uid = Store.num(st, "uid");
        String pic = q.store.img("story" + id);
        return Req.map("id", id, "uid", uid, "content", Store.str(st, "content"), "add_time", Store.num(st, "add_time"),
                "expire_time", Store.num(st, "add_time") + 86400, "is_read", Store.yn(q.store.storyReads.contains(q.uid + ">" + id)), "icon_type", "user", "read_count", 0,
                "media", Req.map("type", "image", "url", pic, "pic_url", pic, "share_pic_url", pic, "weibo_pic_url", pic),
                "user_info", q.store.userJson(uid, q.uid));
    }

    /** A product as TrendGoodsDetailV2.Goods.Pojo reads it. */
    static Map<String, Object> achievementGoods(Req q, Map<String, Object> p) {
        long id = Store.id(p);
        String cover = q.store.img("goods" + id);
        int wantN = 0, haveN = 0;
        for (String k : q.store.wants) if (k.endsWith(">" + id)) wantN++;
        for (String k : q.store.haves) if (k.endsWith(">" + id)) haveN++;
        int comments = 0;
        for (Map<String, Object> c : q.store.comments.values()) if (Store.num(c, "goods_id") == id) comments++;
        return Req.map("id", id, "title", Store.str(p, "name"), "description", Store.str(p, "description"),
                "goods_brand", Store.str(p, "brand"), "product_number", Store.str(p, "sku"), "category", Store.str(p, "category"),
                "time_to_market", Store.str(p, "release_time"), "want_user_count", wantN, "have_user_count", haveN,
                "want_status", q.store.wants.contains(q.uid + ">" + id) ? 1 : 0, "have_status", q.store.haves.contains(q.uid + ">" + id) ? 1 : 0,
                "is_light", Store.yn(haveN > 0), "show_num", OlderScreenRoutes.goodsShows(q, p).size(), "comment_num", comments,
                "like_num", Store.list(((Map<String, Object>) q.store.seed.getOrDefault("goods_likes", Map.of())).get(String.valueOf(id))).size(), "unlike_num", 0,
                "cover_show", Req.map("id", id, "gid", id, "pic_url", cover, "pic_210_url", cover, "pic_320_url", cover,
                        "pic_640_url", cover, "pic_750_url", cover, "sharp_ratio", 1.0));
    }

    private static Map<String, Object> userRow(Req q, long uid) {
        Map<String, Object> u = q.store.userJson(uid, q.uid);
        return Req.map("type", "user", "id", uid, "name", u.get("name"), "cover", u.get("avatar"),
                "desc_info", Req.map("content", u.get("follower_num") + " 粉丝", "color", "#666666"),
                "is_verified", u.get("is_verified"), "remark_name", "", "able_follow", Store.yn(uid != q.uid),
                "is_followed", u.get("follow"));
    }

    private static Map<String, Object> tagRow(Req q, Map<String, Object> t) {
        Map<String, Object> j = q.store.tagJson(t, q.uid);
        return Req.map("type", "normal", "id", j.get("id"), "name", j.get("name"), "cover", j.get("pic_url"),
                "tag_type", j.get("type"), "sense", j.get("sense"),
                "desc_info", Req.map("content", j.get("show_num") + " 张照片", "color", "#666666"));
    }

    private static Map<String, Object> product(Req q) {
        return q.product("id", "goods_id", "sneaker_id");
    }

    /** A row of my sales (MySaleListData.Order) with the button for its state. */
    private static Map<String, Object> saleRow(Req q, Map<String, Object> s) {
        Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
        boolean on = "onsale".equals(Store.str(s, "status"));
        return Req.map("id", String.valueOf(Store.num(s, "id")), "goods_id", String.valueOf(Store.id(p)),
                "price", String.valueOf(Store.num(s, "price")), "status", Store.str(s, "status"), "status_desc", on ? "出售中" : "sold".equals(Store.str(s, "status")) ? "待发货" : "已下架",
                "button_list", "sold".equals(Store.str(s, "status")) ? List.of(Req.map("type", "send_goods", "text", "去发货", "text_color", "FFFFFF", "bg_color", "333333",
                        "jump_url", "http://www.app-host.example/order_send_goods?sale_id=" + Store.num(s, "id"))) // a sold sale is sent from the send form
                        : on ? List.of(Req.map("type", "pass_close", "text", "下架", "text_color", "333333", "bg_color", "F2F2F2"),
                                // an open listing's price change (MySaleListView.SALE_ADJUST): its link opens the adjust dialog
                                Req.map("type", "sale_adjust", "text", "调整售价", "text_color", "333333", "bg_color", "F2F2F2",
                                        "jump_url", "http://www.app-host.example/sell_adjust_dialog/" + Store.id(p) + "?sale_id=" + Store.num(s, "id")))
                        : List.of(Req.map("type", "del_order", "text", "删除", "text_color", "333333", "bg_color", "F2F2F2")),
                // the row opens its goods' detail page (the app has no order detail page of its own)
                "h5_url", "http://www.app-host.example/sneaker_detail?sneaker_id=" + Store.id(p),
                "goods_info", Req.map("id", Store.id(p), "name", Store.str(p, "name"), "cover", q.store.img("goods" + Store.id(p)),
                        "size", Store.str(s, "size")));
    }

    private static Map<String, Object> myOrder(Req q) {
        Map<String, Object> o = q.store.orders.get(q.num("id", "order_id", "purchase_id", "urge_id"));
        if (o == null || Store.num(o, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "订单不存在");
        return o;
    }
}
