/*
 * Stand-in part: product endpoints of the API server stand-in (StubServer) beyond the shop parts: who has or wants
 * a product (Store.haves, Store.wants), liking product comments (Store.commentLikes), the want/have forms of a
 * product, its posts' filter, searching products, the used listings under the names the app gives them, and the
 * rank's like switch. It reads the products and listings the other shop parts keep.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class ProductRoutes {
    private ProductRoutes() {
    }

    private static List<Object> sizes(Req q, Map<String, Object> p) {
        List<Object> r = new ArrayList<>();
        for (Object o : Store.list(p.get("sizes"))) {
            Map<String, Object> sz = (Map<String, Object>) o;
            r.add(Req.map("id", Store.str(sz, "id"), "size_id", Store.str(sz, "id"), "size", Store.str(sz, "size"),
                    "price", String.valueOf(Store.num(sz, "price"))));
        }
        return r;
    }

    /** The sizes as the want / have forms read them (DetailSize.Pojo): the size shown, its id and size in params, checked the picked. */
    private static List<Object> detailSizes(Req q, Map<String, Object> p, List<String> picked) {
        List<Object> r = new ArrayList<>();
        for (Object o : sizes(q, p)) {
            Map<String, Object> sz = (Map<String, Object>) o;
            r.add(Req.map("content", sz.get("size"), "is_special_size", "no", "params", Req.map("size", sz.get("size"),
                    "size_id", sz.get("size_id"), "checked", Store.yn(picked.contains(String.valueOf(sz.get("size_id"))) || picked.contains(String.valueOf(sz.get("size")))))));
        }
        return r;
    }

    static void register() {
        // The users who have ("ownedList") or want a product (UserListResult).
        Routes.on("Product/ownedList Product/wantedList", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "id", "goods_id");
            java.util.Set<String> set = q.path.toLowerCase().contains("owned") ? q.store.haves : q.store.wants;
            List<Object> users = new ArrayList<>();
            for (String k : set) {
                if (k.endsWith(">" + Store.id(p))) users.add(q.store.userJson(Long.parseLong(k.substring(0, k.indexOf('>'))), q.uid));
            }
            return q.page("userinfos", users);
        });
        Routes.on("Product/likeComment Product/unlikeComment", q -> {
            long me = q.me();
            if (!q.store.comments.containsKey(q.num("comment_id"))) throw new ApiError(ApiError.TOAST, "评论不存在");
            String key = me + ">" + q.num("comment_id");
            if (q.path.toLowerCase().contains("unlike")) q.store.commentLikes.remove(key);
            else q.store.commentLikes.add(key);
            return Routes.ok();
        });
        // The users who liked a product comment (LikedUserListPojo).
        Routes.on("Product/getCommentLikeUsers", q -> {
            long cid = q.num("comment_id", "sid");
            List<Object> users = new ArrayList<>();
            for (String k : q.store.commentLikes) {
                if (k.endsWith(">" + cid)) users.add(q.store.userJson(Long.parseLong(k.substring(0, k.indexOf('>'))), q.uid));
            }
            return q.page("like_users", users);
        });
        // Before commenting: the product must exist.
        Routes.on("Product/preComment", q -> {
            q.me();
            TradeToolRoutes.product(q, "goods_id", "id");
            return Routes.ok();
        });
        // Bought goods go to what one has when asked to (is_sync "yes").
        Routes.on("Product/syncToHave", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "id", "goods_id");
            if ("yes".equals(q.str("is_sync"))) q.store.haves.add(q.me() + ">" + Store.id(p));
            return Routes.ok();
        });
        Routes.on("product/chooseNewRankLikeConfig", q -> {
            q.store.user(q.me()).put("rank_choose_like", q.str("choose_like"));
            return Routes.ok();
        });
        // The have / want form of a product (WantOwnDetailData, WantedListData): its sizes, the size chosen before.
        Routes.on("Product/newHaveDetail Product/newWantDetail", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "id", "goods_id");
            boolean have = q.path.toLowerCase().contains("have");
            boolean marked = (have ? q.store.haves : q.store.wants).contains(q.uid + ">" + Store.id(p));
            // what the form saved before (Store.picks): the have's size and price, the want's sizes
            Map<String, Object> pick = marked ? q.store.picks.get((have ? "have:" : "want:") + q.uid + ">" + Store.id(p)) : null;
            List<String> picked = pick == null ? List.of() : List.of(Store.str(pick, "size_ids").split(","));
            Map<String, Object> sz = have && pick != null ? q.store.sizeOf(p, Store.str(pick, "size_ids")) : null;
            return Req.map("want_id", marked ? String.valueOf(Store.id(p)) : "", "image_url", q.store.img("goods" + Store.id(p)),
                    "name", Store.str(p, "name"), "tip", have ? "记录你拥有的尺码" : "选择想要的尺码", "size_hint", "选择尺码",
                    "price_hint", have ? "购入价格" : "期望价格", "price", pick == null ? "" : Store.str(pick, "price"),
                    "size", sz == null ? "" : Store.str(sz, "size"), "size_id", sz == null ? "" : Store.str(sz, "id"), "size_fixed", "no",
                    "size_list", detailSizes(q, p, picked));
        });
        // A product's share card (SkuShareInfo): the goods (goods_info, with the size the viewer has or wants), how many have and
        // want it, the viewer's have to an owned share (owned_info: the price paid against the size's asking price) and
        // the card each channel sends.
        Routes.on("Product/getShareInfo", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "id", "goods_id");
            long id = Store.id(p);
            Map<String, Object> g = q.store.goodsJson(p);
            g.put("brand_infos", ShopRoutes.brandInfos(q, p));
            // the card of a want (src "wanted") shows the (first) size wanted, others the size had
            Map<String, Object> pick = q.store.picks.get(("wanted".equals(q.str("src")) ? "want:" : "have:") + q.uid + ">" + id);
            Map<String, Object> sz = pick == null ? null : q.store.sizeOf(p, Store.str(pick, "size_ids").split(",")[0]);
            g.put("size", sz == null ? "" : Store.str(sz, "size"));
            long market = sz == null ? Store.lowestPrice(p) : Store.num(sz, "price");
            String paid = pick == null ? "" : Store.str(pick, "price");
            long diff = paid.matches("\\d+") ? market - Long.parseLong(paid) : 0;
            int owners = 0, wanters = 0;
            for (String k : q.store.haves) if (k.endsWith(">" + id)) owners++;
            for (String k : q.store.wants) if (k.endsWith(">" + id)) wanters++;
            Map<String, Object> card = Req.map("text", Store.str(p, "name"), "description", Store.str(p, "brand"),
                    "url", "http://www.app-host.example/sneaker_detail?sneaker_id=" + id, "image", g.get("cover"));
            return Req.map("goods_info", g, "owned_cnt", owners, "wanted_cnt", wanters, "owned_scan_tips", "扫码查看", "wanted_scan_tips", "扫码查看",
                    "owned_info", Req.map("price", paid.matches("\\d+") ? paid : "", "price_desc", "购入价", "market_price", String.valueOf(market),
                            "market_price_desc", "市场价", "title", "盈亏", "profit_loss", paid.matches("\\d+") ? String.valueOf(Math.abs(diff)) : "",
                            "type", diff > 0 ? "increase" : diff < 0 ? "decrease" : "display"),
                    "default", card, "wechat", card, "wechat_moment", card, "weibo", card);
        });
        // An art product's want page (WantedListData): its sizes, the wanted ones selected (the page sends their names).
        Routes.on("Product/newWantDetailV1", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "id", "goods_id");
            boolean marked = q.store.wants.contains(q.uid + ">" + Store.id(p));
            Map<String, Object> pick = marked ? q.store.picks.get("want:" + q.uid + ">" + Store.id(p)) : null;
            List<String> picked = pick == null ? List.of() : List.of(Store.str(pick, "size_ids").split(","));
            List<Object> sizes = sizes(q, p);
            for (Object o : sizes) {
                Map<String, Object> sz = (Map<String, Object>) o;
                sz.put("selected", picked.contains(Store.str(sz, "size")) || picked.contains(Store.str(sz, "size_id")));
            }
            return Req.map("wanted_id", marked ? String.valueOf(Store.id(p)) : "",
                    "title", Store.str(p, "name"), "desc", "选择想要的尺码", "cover_url", q.store.img("goods" + Store.id(p)),
                    "default_cover", "", "size_list", sizes);
        });
        // The post list's filter of a product (SkuPostListInfo); its posts are Product/relatedPost's.
        Routes.on("Product/postListConfig", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id", "id");
            return Req.map("goods_info", q.store.goodsJson(p), "name", Store.str(p, "name"), "title", "相关动态", "post_title", "动态",
                    "type_list", List.of(Req.map("name", "全部", "category", "", "select", "yes")),
                    "sort_config", List.of(Req.map("name", "最新", "sort_type", "new", "select", "yes"), Req.map("name", "最热", "sort_type", "hot", "select", "no")));
        });
        Routes.on("Product/relatedPostDetail", Routes.handler("Product/relatedPost"));
        // Searching products (by key, or a brand's), as the goods lists read them.
        Routes.on("Product/search product/commonList", q -> {
            String brand = "";
            for (Object o : Store.list(q.store.seed.get("brands"))) {
                if (String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("brand_id"))) brand = Store.str((Map<String, Object>) o, "name");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : TradeToolRoutes.matching(q)) {
                if (brand.isEmpty() || brand.equalsIgnoreCase(Store.str(p, "brand"))) list.add(q.store.goodsJson(p));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("new_style", "yes");
            return r;
        });
        // The filter of the products one has (ShopFilterConfigResult): brands and categories of the products.
        Routes.on("Product/filterconfig", q -> {
            List<Object> brands = new ArrayList<>(), cats = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) {
                if (!seen.contains("b" + Store.str(p, "brand"))) {
                    seen.add("b" + Store.str(p, "brand"));
                    // each brand's icon and its picked icon (ShopFilterBrandItemView shows them)
                    brands.add(Req.map("id", Store.str(p, "brand"), "name", Store.str(p, "brand"),
                            "unselected_icon", q.store.img("brand_" + Store.str(p, "brand")),
                            "selected_icon", q.store.img("brand_" + Store.str(p, "brand") + "_picked")));
                }
                if (!seen.contains("c" + Store.str(p, "category"))) {
                    seen.add("c" + Store.str(p, "category"));
                    cats.add(Req.map("id", Store.str(p, "category"), "name", Store.str(p, "category")));
                }
            }
            return Req.map("brands", brands, "categories", cats);
        });
        // An art product's sizes (ArtSizeData).
        Routes.on("Product/artSizeList", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "id", "goods_id");
            Map<String, Object> r = q.page("list", sizes(q, p));
            r.put("title", "选择尺寸");
            r.put("id", String.valueOf(Store.id(p)));
            return r;
        });
        // Liking a trend goods item (a product), its likers (data.list of actions) and the users by status
        // (TrendGoodsUserStatusData: "like" the likers, "want"/"have" Store.wants/haves), kept as seed.json "goods_likes".
        Routes.on("goods/like goods/unlike", q -> {
            long me = q.me();
            Map<String, Object> p = TradeToolRoutes.product(q, "id");
            Map<String, Object> likes = (Map<String, Object>) q.store.seed.computeIfAbsent("goods_likes", k -> new java.util.LinkedHashMap<>());
            List<Object> who = (List<Object>) likes.computeIfAbsent(String.valueOf(Store.id(p)), k -> new ArrayList<>());
            who.remove((Object) me);
            if (q.path.toLowerCase().endsWith("/like")) who.add(0, me);
            return Req.map("like_num", who.size());
        });
        Routes.on("goods/likelist goods/userStatus", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "id", "gid");
            String type = q.str("type").isEmpty() ? "like" : q.str("type");
            List<Object> uids = new ArrayList<>();
            if ("like".equals(type)) {
                uids.addAll(Store.list(((Map<String, Object>) q.store.seed.getOrDefault("goods_likes", Map.of())).get(String.valueOf(Store.id(p)))));
            } else {
                for (String k : "have".equals(type) ? q.store.haves : q.store.wants) {
                    if (k.endsWith(">" + Store.id(p))) uids.add(Long.parseLong(k.substring(0, k.indexOf('>'))));
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Object u : uids) {
                rows.add(Req.map("type", type, "status", type, "add_time", Store.now(), "user_info", q.store.userJson(((Number) u).longValue(), q.uid)));
            }
            return q.page(q.path.toLowerCase().endsWith("likelist") ? "list" : "user_list", rows);
        });
        // The overseas market (seed.json "goat_goods", priced in dollars at SellRoutes.USD_RATE): searching it
        // (GoatSearchData), its ranks by price gap and by deals (GoatRankListData), and one product's sizes compared.
        Routes.on("goods/goatsearch", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : TradeToolRoutes.matching(q)) {
                if (Store.list(q.store.seed.get("goat_goods")).contains(Store.id(p))) list.add(TradeToolRoutes.goodsInfo(q, p));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("default_search", "搜索商品名称或货号");
            return r;
        });
        // The overseas market page's config (GoatRankConfigData): its title, search hint and the two ranks' tabs
        // (RankListAdapter's page types: the price-gap rank and the deals rank).
        Routes.on("goods/goatmarket", q -> Req.map("title", "海外行情", "default_search", "搜索商品名称或货号", "tab_list", List.of(
                Req.map("content", "价差榜", "tips", "国内外价差", "type", "price_diff_rank"),
                Req.map("content", "销量榜", "tips", "按成交笔数", "type", "sale_rank"))));
        Routes.on("goods/goatdiffpriceranklist goods/goatsaleranklist", q -> {
            boolean byDeals = q.path.toLowerCase().contains("sale");
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object id : Store.list(q.store.seed.get("goat_goods"))) {
                Map<String, Object> p = q.store.products.get(((Number) id).longValue());
                if (p != null) goods.add(p);
            }
            goods.sort((a, b) -> byDeals ? Long.compare(Store.num(b, "deal_num"), Store.num(a, "deal_num")) : 0);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : goods) {
                long price = Store.lowestPrice(p), usd = Math.round(price / SellRoutes.USD_RATE);
                list.add(Req.map("index", list.size() + 1, "name", Store.str(p, "name"), "sku", Store.str(p, "sku"),
                        "cover", q.store.img("goods" + Store.id(p)), "size", "", "goat_price", "$" + usd, "diff_price", "¥" + Math.round(usd * SellRoutes.USD_RATE - price),
                        "sale_num_desc", Store.num(p, "deal_num") + " 笔成交", "sale_title", "", "rank_icon_img", "",
                        "button", "查价", "url", "http://www.app-host.example/goat_query_price?goods_id=" + Store.id(p),
                        "link", "http://www.app-host.example/sneaker_detail?sneaker_id=" + Store.id(p)));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("version", q.str("version"));
            return r;
        });
        Routes.on("goods/goatPriceCompare", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            List<Object> rows = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                long usd = Math.round(Store.num(sz, "price") / SellRoutes.USD_RATE);
                rows.add(Req.map("nice_size", Store.str(sz, "size"), "usa_size", Store.str(sz, "size"), "size_content", "",
                        "goat_income", "$" + Math.round(usd * 0.9), "bg_color", "",
                        "diff_price_item", Req.map("content", "¥" + Store.num(sz, "price"), "font_color", "333333")));
            }
            return Req.map("title", "价格对比", "product_info", TradeToolRoutes.goodsInfo(q, p), "list", rows, "list_tab", List.of("尺码", "海外到手", "国内最低"),
                    "list_tips", "", "empty_content", rows.isEmpty() ? "暂无尺码" : "");
        });
        // A goods channel named by its type (the trend tab's "Fashion"): the products of that tab.
        Routes.on("product/listTab", q -> ShopRoutes.goodsPage(q, q.str("type").toLowerCase()));
        // A brand's owners ranked by how many of its products they have (BrandRankListResult), and the viewer's place.
        Routes.on("Product/brandOwnerRankList", q -> {
            Map<String, Object> brand = null;
            for (Object o : Store.list(q.store.seed.get("brands"))) {
                if (String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("id"))) brand = (Map<String, Object>) o;
            }
            if (brand == null) throw new ApiError(ApiError.TOAST, "品牌不存在");
            Map<Long, Integer> owned = new java.util.HashMap<>();
            for (String k : q.store.haves) {
                Map<String, Object> p = q.store.products.get(Long.parseLong(k.substring(k.indexOf('>') + 1)));
                if (p != null && Store.str(p, "brand").equalsIgnoreCase(Store.str(brand, "name"))) {
                    owned.merge(Long.parseLong(k.substring(0, k.indexOf('>'))), 1, Integer::sum);
                }
            }
            List<Map.Entry<Long, Integer>> order = new ArrayList<>(owned.entrySet());
            order.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> ranks = new ArrayList<>();
            Map<String, Object> current = null;
            for (Map.Entry<Long, Integer> e : order) {
                Map<String, Object> row = Req.map("rank", ranks.size() + 1, "owned_num", e.getValue(), "user_info", q.store.userJson(e.getKey(), q.uid));
                if (e.getKey() == q.num("uid") || e.getKey() == q.uid) current = row;
                ranks.add(row);
            }
            Map<String, Object> r = q.page("list", ranks);
            r.put("brand_info", Req.map("id", Store.id(brand), "name", Store.str(brand, "name"), "logo", q.store.img("brand" + Store.id(brand)),
                    "icon", q.store.img("brand" + Store.id(brand)), "type_id", 0, "type_name", ""));
            r.put("current_info", current);
            return r;
        });
        // The used listings (SHSkuDetailListData and its kin) under the other names the app gives Sneakersecpurchase/seclist.
        Routes.on("Sneakersecpurchase/stockFlawList Sneakersecpurchase/secsearchlist Sneakersecpurchase/secsearchlistseries "
                + "Sneakersecpurchase/usedRecommendList", Routes.handler("Sneakersecpurchase/seclist"));
    }
}
