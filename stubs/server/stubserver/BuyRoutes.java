/*
 * Stand-in part: the buyer's side of the shop for the API server stand-in (StubServer): coupons,
 * ranks and the sale calendar made from the store's products, and the other names of the buy
 * page's size list. The rest of the shop is in ShopRoutes.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@SuppressWarnings("unchecked")
final class BuyRoutes {
    private static final String SITE = "http://www.app-host.example";

    private BuyRoutes() {
    }

    /** The signed-in user's seeded coupons whose state is one of the given tab types. */
    private static List<Object> coupons(Req q, String tab) {
        long me = q.me();
        List<Object> r = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("coupons"))) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (Store.num(c, "uid") != me || !tab.equals(Store.str(c, "state"))) continue;
            long end = Store.now() + Store.num(c, "days") * 86400;
            r.add(Req.map("id", Store.str(c, "id"), "title", Store.str(c, "title"), "amount", Store.str(c, "amount"),
                    "amount_suf", "元", "content", Store.str(c, "content"), "end_time", end, "type", tab,
                    // the condition under the amount, and the rules Details opens: the condition and the last day
                    "amount_tips", Store.str(c, "content"),
                    "use_tips", Store.str(c, "content") + "，有效期至 " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(end * 1000)),
                    "valid", Store.yn("coupon".equals(tab)),
                    // the expiry line: text only (a time_stamp of 0 runs no countdown); a used or lapsed coupon's says so
                    "text_list", Req.map("text", "used".equals(tab) ? "已使用" : "invalid".equals(tab) ? "已过期" : Store.num(c, "days") + " 天后过期", "text_color", "FF5500",
                            "bg_color", "FFF0E8", "time_stamp", 0)));
        }
        return r;
    }

    private static Map<String, Object> tab(String name, String type) {
        // show_get: the usable coupons' tab offers redeeming a code (SkuMyCouponFragment's tv_get_stamp)
        return Req.map("tab_name", name, "tab_type", type, "has_new", "no", "show_get", Store.yn("coupon".equals(type)));
    }

    /** The sizes a product comes in. */
    private static List<String> sizesOf(Map<String, Object> p) {
        List<String> sizes = new ArrayList<>();
        for (Object o : Store.list(p.get("sizes"))) sizes.add(Store.str((Map<String, Object>) o, "size"));
        return sizes;
    }

    /** The sizes the ranked products come in. */
    private static TreeSet<String> rankSizes(Req q) {
        TreeSet<String> sizes = new TreeSet<>();
        for (Map<String, Object> p : q.store.products.values()) {
            if ("sneaker".equals(Store.str(p, "tab"))) sizes.addAll(sizesOf(p));
        }
        return sizes;
    }

    /** A product as a rank row: its goods, its lowest price and its deals. */
    private static Map<String, Object> rankItem(Req q, Map<String, Object> p, int n) {
        long id = Store.id(p);
        return Req.map("goods_info", Req.map("goods_id", String.valueOf(id), "name", Store.str(p, "name"),
                        "cover", q.store.img("goods" + id), "link_url", SITE + "/sneaker_detail?sneaker_id=" + id),
                "title_icon", Req.map("text", String.valueOf(n), "color", "#FFFFFF", "background", "#333333"),
                "infos", Req.map("first_text", "最低价", "price", "¥" + Store.lowestPrice(p), "last_text", "成交 " + Store.str(p, "deal_num") + " 笔"));
    }

    /** year-month of a product's release_time ("2026-03-01" gives 2026 and 3). */
    private static int[] month(Map<String, Object> p) {
        String[] d = Store.str(p, "release_time").split("-");
        return new int[]{Integer.parseInt(d[0]), Integer.parseInt(d[1])};
    }

    /** The card book the request names by its sid. */
    private static Map<String, Object> book(Req q) {
        for (Object o : Store.list(q.store.seed.get("card_books"))) {
            if (String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("sid"))) return (Map<String, Object>) o;
        }
        throw new ApiError(203500, "卡册不存在");
    }

    /** A card book's comments, not the replies. */
    private static List<Object> bookComments(Req q, long id) {
        List<Object> cs = new ArrayList<>();
        for (Map<String, Object> c : q.store.commentsOf(id)) if (Store.num(c, "main_comment_id") == 0) cs.add(q.store.commentJson(c, q.uid));
        return cs;
    }

    /** A card book as CardBookDetail and CardBookList.BookItem read it: its owner and its cards (products). */
    static Map<String, Object> cardBook(Req q, Map<String, Object> b) {
        List<Object> cards = new ArrayList<>();
        for (Object g : Store.list(b.get("goods"))) {
            Map<String, Object> p = q.store.products.get(((Number) g).longValue());
            if (p == null) continue;
            long id = Store.id(p);
            cards.add(Req.map("id", String.valueOf(id), "goods_id", String.valueOf(id), "name", Store.str(p, "name"),
                    "cover", q.store.img("goods" + id), "line_one", Store.str(p, "name"),
                    "line_two", "¥" + Store.lowestPrice(p), "goods_link", SITE + "/sneaker_detail?sneaker_id=" + id,
                    "detail_key", String.valueOf(id)));
        }
        return Req.map("id", Store.id(b), "uid", Store.num(b, "uid"), "user_info", q.store.userJson(Store.num(b, "uid"), q.uid),
                "title", Store.str(b, "title"), "content", Store.str(b, "content"), "like_num", 0, "is_like", "no",
                "comment_num", bookComments(q, Store.id(b)).size(), "nice_time", "", "bg_color", Store.str(b, "bg_color"), "like_info", List.of(), "detail", cards,
                "detail_link", SITE + "/card_book_detail?id=" + Store.id(b));
    }

    /** How long an offer stands (SkuBidInfo.TimeLimit): the pickers list these and send the id. */
    private static Map<String, Object> bidDays() {
        List<Object> days = new ArrayList<>();
        for (int d : new int[] {3, 7, 15, 30}) days.add(Req.map("id", String.valueOf(d), "desc", d + "天"));
        return Req.map("default", days.get(1), "list", days);
    }

    static void register() {
        Routes.on("sneakercoupon/tablist", q -> Req.map("help_link", "", "tab_list",
                List.of(tab("优惠券", "coupon"), tab("已使用", "used"), tab("已失效", "invalid"))));
        Routes.on("sneakercoupon/tabRead", q -> Routes.ok());
        Routes.on("Sneakercoupon/couponListV1 Sneakercoupon/historyList", q -> {
            List<Object> list = coupons(q, q.str("tab").isEmpty() ? "coupon" : q.str("tab"));
            Map<String, Object> r = q.page("list", list);
            r.put("count", list.size());
            return r;
        });

        // Ranks: "hot" by deals, "new" by release; the shop's own products only, of one size when a size is
        // selected (the header reads the first "select", all sizes, as its filter's default).
        Routes.on("product/newRankConfig", q -> {
            List<Object> selects = new ArrayList<>(List.of(Req.map("name", "全部尺码", "select_name", "")));
            for (String size : rankSizes(q)) selects.add(Req.map("name", size, "select_name", size));
            return Req.map("tab", List.of(
                            Req.map("name", "热销榜", "tab_name", "hot", "checked", "yes"),
                            Req.map("name", "新品榜", "tab_name", "new", "checked", "no")),
                    "select", selects, "divide", List.of());
        });
        Routes.on("product/newRank", q -> {
            String size = rankSizes(q).contains(q.str("select_name")) ? q.str("select_name") : null;
            List<Map<String, Object>> ps = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) {
                if ("sneaker".equals(Store.str(p, "tab")) && (size == null || sizesOf(p).contains(size))) ps.add(p);
            }
            if ("new".equals(q.str("tab_name"))) {
                ps.sort((a, b) -> Store.str(b, "release_time").compareTo(Store.str(a, "release_time")));
            } else {
                ps.sort((a, b) -> Long.compare(Store.num(b, "deal_num"), Store.num(a, "deal_num")));
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : ps) list.add(rankItem(q, p, list.size() + 1));
            return q.page("list", list);
        });

        // The sale calendar: the months that have releases, and one month's releases.
        Routes.on("Sneakersale/saleCalendarList", q -> {
            TreeSet<Integer> months = new TreeSet<>();
            for (Map<String, Object> p : q.store.products.values()) {
                int[] m = month(p);
                months.add(m[0] * 100 + m[1]);
            }
            int want = (int) (q.num("year") * 100 + q.num("month"));
            if (!months.contains(want)) want = months.isEmpty() ? 0 : months.first();
            List<Object> titles = new ArrayList<>();
            for (int m : months) titles.add(Req.map("year", String.valueOf(m / 100), "month", String.valueOf(m % 100)));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) {
                int[] m = month(p);
                if (m[0] * 100 + m[1] != want) continue;
                Map<String, Object> g = q.store.goodsJson(p);
                g.put("release_time", Store.str(p, "release_time"));
                g.put("price_tips", "");
                list.add(g);
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title_list", titles);
            r.put("tab_list", List.of());
            return r;
        });

        // Categories (ShopSkuApi.getCategorySearch / getCategoryChildren): the products' categories as
        // tabs; under one, an all-products row and the brands that have products in it.
        Routes.on("Product/categorySearch", q -> {
            String parent = q.str("parent_id");
            List<String> seen = new ArrayList<>();
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) {
                String key = parent.isEmpty() ? Store.str(p, "category") : Store.str(p, "brand");
                if (!parent.isEmpty() && !parent.equals(Store.str(p, "category")) || seen.contains(key)) continue;
                seen.add(key);
                Map<String, Object> cat = Req.map("id", key, "title", key, "icon", q.store.img("cat_" + key),
                        "link", SITE + "/sneaker_search/" + key);
                rows.add(parent.isEmpty() ? cat : Req.map("category", cat));
            }
            if (parent.isEmpty()) return Req.map("category_list", rows, "nextkey", "");
            rows.add(0, Req.map("all_product", Req.map("id", parent, "title", "全部" + parent,
                    "link", SITE + "/sneaker_search/" + parent)));
            return q.page("list", rows);
        });

        // The address page's counts (AddressNum): domestic (type 0, the default) and foreign (type 1).
        Routes.on("address/getAddressNum", q -> {
            long me = q.me();
            int[] n = new int[2];
            for (Map<String, Object> a : q.store.addresses.values()) {
                if (Store.num(a, "uid") == me) n[Store.num(a, "type") == 1 ? 1 : 0]++;
            }
            return Req.map("inner", String.valueOf(n[0]), "outer", String.valueOf(n[1]), "num", n[0] + n[1]);
        });

        // A buyer's offer (BidDetailV2Activity): one tab for the chosen size, with the size's lowest
        // asking price and the price rule the offer page checks.
        Routes.on("sneakerbid/getBidTab", q -> {
            Map<String, Object> p = q.store.products.get(q.num("id"));
            if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) sz = (Map<String, Object>) Store.list(p.get("sizes")).get(0);
            long price = Store.num(sz, "price");
            Map<String, Object> size = Req.map("size_id", Store.num(sz, "id"), "size", Store.str(sz, "size"),
                    "stock_id", Store.id(p) * 1000 + Store.num(sz, "id"), "stock", Store.num(sz, "stock"), "price", String.valueOf(price));
            Map<String, Object> tab = Req.map("type", "bid", "bid_key", "bid", "name", "讲价买", "title", "讲价买", "sub_title", "",
                    "can_click", "yes", "stock_id", String.valueOf(Store.num(size, "stock_id")), "size_info", size,
                    "show_tips", "no", "need_deposit", "no", "need_nums", "no", "amount_max", 1,
                    "price_info", Req.map("max_sale", Req.map("text", "最低售价", "value", String.valueOf(price)),
                            "max_bid", Req.map("text", "最高出价", "value", "")),
                    "rule_config", Req.map("default_price", String.valueOf(price - 50), "rule_min_price", "1", "rule_max_price", String.valueOf(price),
                            "max_sale_price", String.valueOf(price), "step", "1", "empty_tips", "请输入价格",
                            "greater_tips", "出价不能高于最低售价", "less_tips", "", "equal_tips", "", "newuser_tips", ""));
            return Req.map("bid_index", 0, "goods_info", q.store.goodsJson(p), "list", List.of(tab));
        });

        // The offer page v3 (BidDetailV3Activity, BidDetailConfigV3Bean): the size, its lowest asking price, the price
        // rule and the one stock kind to offer on.
        Routes.on("Sneakerbid/configV3", q -> {
            Map<String, Object> p = q.store.products.get(q.num("id"));
            if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) sz = (Map<String, Object>) Store.list(p.get("sizes")).get(0);
            long price = Store.num(sz, "price");
            String stockId = String.valueOf(Store.id(p) * 1000 + Store.num(sz, "id"));
            long bid = TradeToolRoutes.highestBid(q, p, sz);
            // common (SkuBidInfo.CommonInfo): the token the offer is sent with (pubV3), the rule's text and the stock shown.
            Map<String, Object> common = Req.map("unique_token", String.valueOf(q.store.newId()), "rule_h5", SITE + "/help/12",
                    "rule_text_ui_list", Req.map("text", "出价即表示同意《求购规则》", "bg_color", "", "ui_list", List.of()),
                    "stock_info", Req.map("id", Store.id(p), "name", Store.str(p, "name"), "sku", Store.str(p, "sku"),
                            "cover", q.store.img("goods" + Store.id(p)), "size", Store.str(sz, "size"), "size_id", Store.str(sz, "id"),
                            "price", String.valueOf(price)));
            return Req.map("info", "", "need_deposit", "no", "is_honest_account", "no", "support_price_jiao", "no", "common", common,
                    "goods_info", q.store.goodsJson(p),
                    "size_info", Req.map("size_id", Store.num(sz, "id"), "size", Store.str(sz, "size"), "stock_id", stockId,
                            "price", String.valueOf(price)),
                    "price_list", List.of(Req.map("title", "最低售价", "price", "¥" + price), Req.map("title", "最高出价", "price", bid == 0 ? "--" : "¥" + bid)),
                    "rule_config", Req.map("default_price", String.valueOf(price - 50), "rule_min_price", "1",
                            "rule_max_price", String.valueOf(price), "max_sale_price", price, "step", "1", "empty_tips", "请输入价格",
                            "greater_tips", "出价不能高于最低售价", "less_tips", "", "equal_tips", "", "newuser_tips", ""),
                    "select_bid_stock", Req.map("name", "求购类型", "can_click", "yes", "list",
                            List.of(Req.map("name", "现货", "stock_id", stockId, "checked", "yes", "tips", "", "sub_title", "",
                                    "deposit", Req.map("ratio", 0, "min", 0, "max", 0)))),
                    // How long the offer stands (BidDetailConfigV3Bean.TimeLimitConfig, its "list" a SkuBidInfo.TimeLimit).
                    "time_limit", Req.map("name", "求购有效期", "can_click", "yes", "list", bidDays()));
        });
        // Deleting one of one's coupons (from the coupon lists' history).
        Routes.on("Sneakercoupon/delete", q -> {
            long me = q.me();
            boolean gone = Store.list(q.store.seed.get("coupons")).removeIf(o -> Store.num((Map<String, Object>) o, "uid") == me
                    && String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("id")));
            if (!gone) throw new ApiError(ApiError.TOAST, "优惠券不存在");
            return Routes.ok();
        });
        // No coupon fits an offer in this stand-in.
        Routes.on("Sneakercoupon/getBidCouldUseCouponList", q -> Req.map("control_list", List.of(), "format_list", List.of()));

        // The guaranteed presale list (GuaPresaleListActivity, GuaPresaleListData): the shop's sneakers at their
        // lowest price, each linking to its detail page.
        Routes.on("sneakersale/getresaleList", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) {
                if (!"sneaker".equals(Store.str(p, "tab"))) continue;
                long id = Store.id(p);
                list.add(Req.map("id", id, "name", Store.str(p, "name"), "image_url", q.store.img("goods" + id),
                        "price", "¥" + Store.lowestPrice(p), "sku", Store.str(p, "sku"),
                        "link", SITE + "/sneaker_detail?sneaker_id=" + id));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title", "担保预售");
            r.put("tips", "");
            r.put("right_title", "");
            r.put("rule_url", "");
            return r;
        });

        // Making a card book: the cards (products of the card tab, by key) to put in it (CardBookSearchCard), the
        // picked ones confirmed (ConfirmCard), the new book (CardBookPubData) kept in seed.json "card_books", and
        // deleting one's own.
        Routes.on("cardbook/searchCard", q -> {
            List<Object> cards = new ArrayList<>();
            String kw = q.str("search").toLowerCase();
            for (Map<String, Object> p : q.store.products.values()) {
                if (!"card".equals(Store.str(p, "tab")) || !kw.isEmpty() && !Store.str(p, "name").toLowerCase().contains(kw)) continue;
                cards.add(cardItem(q, p, q.str("id")));
            }
            return q.page("list", cards);
        });
        // The picked cards (CardBookSelectListActivity: {"detail_keys": {key: count}}) checked against what the user
        // owns (ConfirmCard): "list" names, by key, the owned count of each card asked for more of; "no_card" when
        // none of the keys is a card the user owns.
        Routes.on("cardbook/confirmCard", q -> {
            Map<String, Object> asked = q.params.get("detail_keys") instanceof Map ? (Map<String, Object>) q.params.get("detail_keys") : Map.of();
            Map<String, Object> over = new java.util.LinkedHashMap<>();
            int found = 0;
            for (Map.Entry<String, Object> e : asked.entrySet()) {
                Map<String, Object> p = card(q, e.getKey());
                int owned = p == null ? 0 : owned(q, p);
                if (owned <= 0) continue;
                found++;
                if (Long.parseLong(String.valueOf(e.getValue()).replaceAll("\\..*", "")) > owned) over.put(e.getKey(), String.valueOf(owned));
            }
            return Req.map("list", over, "no_card", Store.yn(found == 0),
                    "tips", found == 0 ? "所选卡片不在你的卡库中" : over.isEmpty() ? "" : "部分卡片超出库存，已按库存添加");
        });
        // A new card book (CardBookAddActivity: title, content, bg_color and "details", one card's detail_key for each
        // card put in), or the user's own book of that "id" changed; answers its id (CardBookPubData).
        Routes.on("cardbook/pub", q -> {
            long me = q.me();
            if (q.str("title").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "请填写卡册名称");
            List<Object> goods = new ArrayList<>();
            for (Object k : Store.list(q.params.get("details"))) {
                Map<String, Object> p = card(q, String.valueOf(k));
                if (p == null) throw new ApiError(ApiError.TOAST, "卡片不存在");
                goods.add(Store.id(p));
            }
            if (goods.isEmpty()) throw new ApiError(ApiError.TOAST, "请添加卡片");
            Map<String, Object> b = null;
            for (Object o : Store.list(q.store.seed.get("card_books"))) {
                if (Store.num((Map<String, Object>) o, "uid") == me && String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("id"))) b = (Map<String, Object>) o;
            }
            if (b == null) {
                b = Req.map("id", q.store.newId(), "uid", me);
                ((List<Object>) q.store.seed.computeIfAbsent("card_books", k -> new ArrayList<>())).add(b);
            }
            b.putAll(Req.map("title", q.str("title"), "content", q.str("content"), "bg_color", q.str("bg_color").matches("#?[0-9a-fA-F]{6}") ? q.str("bg_color") : "", "goods", goods));
            return Req.map("id", String.valueOf(Store.id(b)));
        });
        Routes.on("cardbook/del", q -> {
            long me = q.me();
            boolean gone = Store.list(q.store.seed.get("card_books")).removeIf(o -> Store.num((Map<String, Object>) o, "uid") == me
                    && String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("id")));
            if (!gone) throw new ApiError(203500, "卡册不存在");
            return Routes.ok();
        });
        // A card book (CardBookDetailActivity, CardBookDetail): the seeded book, its owner and its cards (products).
        Routes.on("cardbook/detail", q -> {
            for (Object o : Store.list(q.store.seed.get("card_books"))) {
                Map<String, Object> b = (Map<String, Object>) o;
                if (String.valueOf(Store.id(b)).equals(q.str("id"))) return cardBook(q, b);
            }
            throw new ApiError(203500, "卡册不存在");
        });
        // A card book's comments (CardBookDetailActivity: type "cardbook", sid the book's id) are comments whose sid is
        // the book's id; other types go on to the handlers registered before.
        java.util.function.Function<Req, Object> comments = Routes.handler("show/getcomments");
        Routes.on("show/getcomments", q -> {
            if (!"cardbook".equals(q.str("type"))) return comments.apply(q);
            List<Object> cs = bookComments(q, Store.id(book(q)));
            Map<String, Object> r = q.page("comments", cs);
            r.put("comment_num", cs.size());
            return r;
        });
        java.util.function.Function<Req, Object> comment = Routes.handler("show/comment");
        Routes.on("show/comment", q -> {
            if (!"cardbook".equals(q.str("type"))) return comment.apply(q);
            long me = q.me();
            Map<String, Object> b = book(q);
            if (q.str("content").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "评论不能为空");
            long id = q.store.newId();
            Map<String, Object> c = Req.map("id", id, "sid", Store.id(b), "uid", me, "content", q.str("content"),
                    "add_time", Store.now(), "main_comment_id", q.num("comment_id"));
            q.store.comments.put(id, c);
            Map<String, Object> r = q.store.commentJson(c, me);
            r.put("cid", id);
            return r;
        });

        // The older offer page (BidDetailActivity, SkuBidInfo): the size's stock tab with its lowest asking price.
        Routes.on("sneakerbid/config2", q -> {
            Map<String, Object> p = q.store.products.get(q.num("id"));
            if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) sz = (Map<String, Object>) Store.list(p.get("sizes")).get(0);
            long price = Store.num(sz, "price");
            // The page always has the stock, storage and futures tabs (BidDetailFeeView.SHOP_BID_TYPES).
            Map<String, Object> r = Req.map("common", Req.map("unique_token", String.valueOf(q.store.newId()), "rule_h5", ""));
            String[][] tabs = {{"stock", "现货"}, {"bid_storage", "暂存"}, {"future", "期货"}};
            // The offer is sent to the user's default address (AddressItemData), which the page needs before it submits.
            Map<String, Object> adr = null;
            for (Map<String, Object> a : q.store.addresses.values()) {
                if (q.uid != 0 && Store.num(a, "uid") == q.uid && (adr == null || Store.num(a, "is_default") == 1)) adr = a;
            }
            for (String[] t : tabs) {
                r.put(t[0], Req.map("tab_title", t[1], "info", "", "bid_text", "出价", "price_hint", "出价需低于 ¥" + price,
                        "price_infos", List.of(Req.map("text", "最低售价", "value", "¥" + price, "desc", "")),
                        "amount_max", 1, "default_amount", 1, "need_deposit", "no", "need_nums", "no", "list", List.of(),
                        "time_limit", bidDays(), "address_info", adr));
            }
            return r;
        });

        // The order page's tabs (BuyDetailV2Activity, SkuConfirmOrderTabConfig): one "stock" tab for the size.
        Routes.on("Sneakerpurchase/getPurchaseTab", q -> {
            Map<String, Object> p = q.store.products.get(q.num("id"));
            if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) throw new ApiError(ApiError.TOAST, "请选择尺码");
            long stockId = Store.id(p) * 1000 + Store.num(sz, "id");
            Map<String, Object> size = Req.map("size_id", Store.num(sz, "id"), "size", Store.str(sz, "size"), "stock_id", stockId,
                    "stock", Store.num(sz, "stock"), "price", String.valueOf(Store.num(sz, "price")));
            return Req.map("index", 0, "goods_info", q.store.goodsJson(p), "list", List.of(Req.map("title", "现货", "sub_title",
                    "¥" + Store.num(sz, "price"), "can_click", Store.yn(Store.num(sz, "stock") > 0), "notice", "该尺码暂无库存",
                    "show_tips", "no", "tips", "", "stock_id", stockId, "size_info", size)));
        });

        // The size list of the buy picker under its other names (SneakerBidRequests picks V1 or V2).
        Routes.on("Sneakerpurchase/priceInfosV1 Sneakerpurchase/priceInfosV2", q -> {
            Req v3 = new Req("Sneakerpurchase/priceInfosV3", q.store);
            v3.params.putAll(q.params);
            v3.uid = q.uid;
            Map<String, Object> r = (Map<String, Object>) Routes.handle(v3);
            // A size row (BuySizeItemView) buys through its first jump button; a size in stock is sold as "stock".
            // The detail's bid button (button_type "bid") has the size picked first, each size offering a bid
            // ("stock_purchase") on the v3 offer page.
            boolean bid = "bid".equals(q.str("button_type"));
            if (bid) r.put("need_selected", "yes");
            for (Object t : Store.list(r.get("tab_list"))) {
                for (Object o : Store.list(((Map<String, Object>) t).get("list"))) {
                    Map<String, Object> sz = (Map<String, Object>) o;
                    sz.put("jump_button", bid ? List.of(Req.map("type", "stock_purchase", "text", "求购", "price", "",
                                    "stock_id", Store.str(sz, "stock_id"), "is_direct_buy", "no", "new_bid_version", "v3"))
                            : Store.num(sz, "stock") <= 0 ? List.of() : List.of(Req.map("type", "stock", "text", "现货",
                            "price", Store.str(sz, "price"), "stock_id", Store.str(sz, "stock_id"), "is_direct_buy", "no")));
                }
            }
            return r;
        });
    }

    /** A product as a card of a card book (CardBookList.CardItem): "total" the user's owned count, "detail_key" its id. */
    private static Map<String, Object> cardItem(Req q, Map<String, Object> p, String bookId) {
        long id = Store.id(p);
        return Req.map("id", String.valueOf(id), "goods_id", String.valueOf(id), "book_id", bookId, "name", Store.str(p, "name"),
                "cover", q.store.img("goods" + id), "cover_320", q.store.img("goods" + id), "line_one", Store.str(p, "name"),
                "line_two", "¥" + Store.lowestPrice(p), "goods_link", SITE + "/sneaker_detail?sneaker_id=" + id,
                "total", owned(q, p), "detail_key", String.valueOf(id));
    }

    /** The card (a product of the card tab) a detail_key names, or null. */
    private static Map<String, Object> card(Req q, String key) {
        Map<String, Object> p = key.matches("\\d+") ? q.store.products.get(Long.parseLong(key)) : null;
        return p != null && "card".equals(Store.str(p, "tab")) ? p : null;
    }

    /** How many of the card the user owns: marked as had (Store.haves), plus the received orders of it. */
    private static int owned(Req q, Map<String, Object> p) {
        int n = q.store.haves.contains(q.uid + ">" + Store.id(p)) ? 1 : 0;
        for (Map<String, Object> o : q.store.orders.values()) {
            if (Store.num(o, "uid") == q.uid && Store.num(o, "goods_id") == Store.id(p) && "history".equals(Store.str(o, "status"))) n++;
        }
        return n;
    }
}
