/*
 * Stand-in part: the shop endpoints of the API server stand-in (StubServer): the shop, art, poka,
 * trading and card home tabs, product detail, sizes and prices, placing orders (payment always
 * answers unpaid), my purchases, wants and delivery addresses.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class ShopRoutes {
    private static final String SITE = "http://www.app-host.example";

    private ShopRoutes() {
    }

    private static List<Map<String, Object>> products(Req q, String tab) {
        List<Map<String, Object>> r = new ArrayList<>();
        String cat = q.str("category", "category_id", "sub_category_id", "tab");
        String kw = q.str("keyword", "key", "kw", "word", "search_word").toLowerCase();
        String pickedCat = q.pick("category"), pickedKw = q.pick("keyword").toLowerCase();
        // A value that names no category or tab of the store (a sort tab, a channel's own id) filters nothing.
        boolean known = false;
        for (Map<String, Object> p : q.store.products.values()) {
            known |= cat.equals(Store.str(p, "category")) || cat.equals(Store.str(p, "tab"));
        }
        for (Map<String, Object> p : q.store.products.values()) {
            if (tab != null && !tab.equals(Store.str(p, "tab"))) continue;
            if (known && !cat.equals(Store.str(p, "category")) && !cat.equals(Store.str(p, "tab"))) continue;
            if (!pickedCat.isEmpty() && !pickedCat.equals(Store.str(p, "category"))) continue;
            String text = (Store.str(p, "name") + " " + Store.str(p, "brand") + " " + Store.str(p, "sku")).toLowerCase();
            if (!text.contains(kw) || !text.contains(pickedKw)) continue;
            r.add(p);
        }
        return r;
    }

    static Object goodsPage(Req q, String tab) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : products(q, tab)) list.add(goods(q, p));
        return q.page("list", list);
    }

    private static Map<String, Object> goods(Req q, Map<String, Object> p) {
        Map<String, Object> g = q.store.goodsJson(p);
        g.put("cover_320", g.get("cover"));
        g.put("wanted", Store.yn(q.store.wants.contains(q.uid + ">" + Store.id(p))));
        g.put("wanted_num", g.get("want_num"));
        g.put("description", Store.str(p, "description"));
        g.put("release_time", Store.str(p, "release_time"));
        g.put("price_tips", "");  // SkuListAdapter passes it on as a non-null String
        return g;
    }

    /** The product's brand (SkuDetail.getBrand: brand_infos[0], ShopBrand.Pojo) among seed.json's "brands". */
    static List<Object> brandInfos(Req q, Map<String, Object> p) {
        List<Object> brands = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("brands"))) {
            Map<String, Object> b = (Map<String, Object>) o;
            if (!Store.str(b, "name").equalsIgnoreCase(Store.str(p, "brand"))) continue;
            brands.add(Req.map("id", Store.id(b), "name", Store.str(b, "name"), "logo", q.store.img("brand" + Store.id(b)),
                    "icon", q.store.img("brand" + Store.id(b)), "type_id", "", "type_name", ""));
        }
        return brands;
    }

    /** A row of the wanted / owned lists (UserWantData, UserOwnData.OwnItem): the goods, an owned one with the size saved on the have form (pick: its Store.picks key). */
    private static Map<String, Object> listItem(Req q, Map<String, Object> p, String key) {
        Map<String, Object> g = goods(q, p);
        g.put("min_price", g.get("price"));
        Map<String, Object> pick = q.store.picks.get(key);
        Map<String, Object> sz = pick == null ? null : q.store.sizeOf(p, Store.str(pick, "size_ids"));
        g.put("size", sz == null ? "" : Store.str(sz, "size"));
        g.put("size_id", sz == null ? "" : Store.str(sz, "id"));
        return g;
    }

    /** A user's owned (have) or wanted goods as the lists' rows (listItem). */
    private static List<Object> listItems(Req q, long uid, boolean have) {
        List<Object> list = new ArrayList<>();
        for (String w : have ? q.store.haves : q.store.wants) {
            Map<String, Object> p = q.store.products.get(Long.parseLong(w.substring(w.indexOf('>') + 1)));
            if (w.startsWith(uid + ">") && p != null) list.add(listItem(q, p, have ? "have:" + w : ""));
        }
        return list;
    }

    /** Home-tab heads: banners and category channels made from the products' categories. */
    private static Map<String, Object> head(Req q, String tab) {
        List<Object> banners = new ArrayList<>();
        List<Object> cats = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> p : products(q, tab)) {
            if (banners.size() < 3) {
                banners.add(Req.map("pic", q.store.img("banner" + Store.id(p)), "url", SITE + "/sneaker_detail?sneaker_id=" + Store.id(p),
                        "proportion", 2.5, "height", 300));
            }
            String c = Store.str(p, "category");
            if (!seen.contains(c)) {
                seen.add(c);
                cats.add(Req.map("name", c, "icon", Req.map("icon", q.store.img("cat_" + c), "text", c, "width", 64, "height", 64),
                        "cover", q.store.img("cat_" + c),
                        "link_url", SITE + "/sneaker_category?category_id=" + c));
            }
        }
        List<Object> tabs = new ArrayList<>();
        for (String c : seen) tabs.add(Req.map("title", c, "sub_category_id", c, "search_word", ""));
        return Req.map("banner_list", banners, "category_list", cats, "channel_list", cats.isEmpty() ? List.of() : List.of(cats),
                "tab_list", tabs, "hot_keys", List.of());
    }

    private static Map<String, Object> product(Req q) {
        return q.product("id", "goods_id", "sneaker_id", "sku_id");
    }

    /** The second-hand listing a buy names by sale_id, null for a new product's buy. */
    private static Map<String, Object> usedSale(Req q) {
        return q.str("sale_id").isEmpty() ? null : q.store.usedSales.get(q.num("sale_id"));
    }

    /** An order's row: its state's text and the one action MyPurchaseFragment takes on it. */
    private static Map<String, Object> orderRow(Req q, Map<String, Object> o) {
        String st = Store.str(o, "status");
        return "unpayed".equals(st) ? order(q, o, "待付款", button("buy_close", "取消订单"))
                : "payed".equals(st) ? order(q, o, "待发货", button("urge_send", "提醒发货"))
                : "send".equals(st) ? order(q, o, "待收货", button("receipt", "确认收货"))
                : order(q, o, "已完成", button("del_order", "删除订单"));
    }

    private static Map<String, Object> button(String type, String text) {
        return Req.map("type", type, "text", text, "text_color", "333333", "bg_color", "F2F2F2");
    }

    /** An open offer's price change (MyPurchaseView.BID_ADJUST): its link opens the adjust dialog. */
    private static Map<String, Object> bidAdjust(Map<String, Object> b) {
        Map<String, Object> adjust = button("bid_adjust", "调整出价");
        adjust.put("jump_url", SITE + "/bid_adjust_dialog/" + Store.id(b));
        return adjust;
    }

    /** A row of my purchases (MyPurchaseListData.Order) for an order or an offer. */
    private static Map<String, Object> order(Req q, Map<String, Object> o, String desc, Map<String, Object>... buttons) {
        Map<String, Object> p = q.store.products.get(Store.num(o, "goods_id"));
        return Req.map("id", String.valueOf(Store.id(o)), "price", "¥" + Store.num(o, "price"), "count_down", "0",
                "status", Store.str(o, "status"), "desc", desc, "style", "", "button_list", List.of(buttons),
                "detail_h5", SITE + "/sneaker_detail?sneaker_id=" + Store.num(o, "goods_id"), // the row opens its goods' detail page
                "goods_info", Req.map("id", String.valueOf(Store.num(o, "goods_id")), "name", p == null ? "" : Store.str(p, "name"),
                        "cover", q.store.img("goods" + Store.num(o, "goods_id")), "size", Store.str(o, "size")));
    }

    private static Map<String, Object> sizePrice(Req q, Map<String, Object> p, Map<String, Object> sz) {
        long price = Store.num(sz, "price");
        boolean inStock = Store.num(sz, "stock") > 0;
        return Req.map("size_id", Store.num(sz, "id"), "stock_id", Store.num(p, "id") * 1000 + Store.num(sz, "id"),
                "size", Store.str(sz, "size"), "price", inStock ? String.valueOf(price) : "", "stock", Store.num(sz, "stock"),
                "can_click", Store.yn(inStock), "type", "normal");
    }

    /** The multi-buy (BatchPurchase) of a size, offered for goods with several sizes in stock: up to that size's stock, n at its price. */
    private static Map<String, Object> batch(Map<String, Object> p, Map<String, Object> sz, long n) {
        int inStock = 0;
        for (Object o : Store.list(p.get("sizes"))) if (Store.num((Map<String, Object>) o, "stock") > 0) inStock++;
        if (inStock < 2 || sz == null) return null;
        long stock = Store.num(sz, "stock"), num = Math.min(n, stock);
        return Req.map("enable", "yes", "limit", stock, "limit_tip", "最多可买 " + stock + " 件", "tip", "共 " + num + " 件",
                "price_list", List.of(Req.map("price", String.valueOf(Store.num(sz, "price")), "num", num)));
    }

    static void register() {
        Routes.on("Product/listTabHeadV2", q -> {
            Map<String, Object> h = head(q, "sneaker");
            h.put("config_discover_channel", h.get("channel_list"));
            return h;
        });
        Routes.on("Product/listTabBody Sneakersecpurchase/seclisttabbody "
                + "Product/classifiedGoodsList Product/listBySeries Product/recommendList "
                + "Product/relatedRecommend", q -> goodsPage(q, "sneaker"));
        // The latest on sale (RecommendSkuListData): its goods, the filter's picks applied; button offers that filter.
        Routes.on("Product/latestOnlineList", q -> {
            Map<String, Object> r = (Map<String, Object>) goodsPage(q, "sneaker");
            r.put("button", "yes");
            return r;
        });
        // The search (key, and a tab that may name a kind of goods): all the seed's goods, of every tab.
        Routes.on("Product/list", q -> goodsPage(q, null));
        Routes.on("art/homeBanner", q -> head(q, "art"));
        Routes.on("art/homeList", q -> goodsPage(q, "art"));
        // The 提货卡 (poka) tab's head and lists: the seed's 提货卡 goods.
        Routes.on("entrustauction/listTabHead", q -> head(q, "trading"));
        Routes.on("entrustauction/listTabBody", q -> goodsPage(q, "trading"));
        Routes.on("trading/listTabHead", q -> {
            Map<String, Object> h = head(q, "trading");
            h.put("trading_config", Req.map("nav_title", "交易", "trading_title", "交易", "trading_icon", q.store.img("trading")));
            return h;
        });
        Routes.on("trading/activityList", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : products(q, "trading")) {
                // TradingListData.TradingItem: price is a whole number, end_time and the *_cn fields are shown as text,
                // target is the link an item opens.
                long deals = Store.num(p, "deal_num");
                list.add(Req.map("id", String.valueOf(Store.id(p)), "name", Store.str(p, "name"), "fa_goods_name", Store.str(p, "name"),
                        "cover", q.store.img("goods" + Store.id(p)), "price", Store.lowestPrice(p),
                        "matched_amount_cn", "成交 " + deals + " 笔", "range", 0, "range_cn", "0.00%",
                        "end_time", "截止 " + new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date((Store.now() + 86400 * 7) * 1000)),
                        "target", SITE + "/sneaker_detail?sneaker_id=" + Store.id(p)));
            }
            return q.page("list", list);
        });
        Routes.on("card/listTabHead", q -> head(q, "card"));
        // The card tab's book page (CardBookList): the published card books, newest first; a user's (uid) on a profile.
        Routes.on("cardbook/recommend feed/cardBook", q -> {
            List<Object> books = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("card_books"))) {
                Map<String, Object> b = (Map<String, Object>) o;
                if (q.str("uid").isEmpty() || q.num("uid") == Store.num(b, "uid")) books.add(0, BuyRoutes.cardBook(q, b));
            }
            Map<String, Object> r = q.page("list", books);
            r.put("num", books.size());
            return r;
        });
        Routes.on("card/listTabBody", q -> goodsPage(q, "card"));
        Routes.on("Product/hotSearch", q -> Req.map("list", List.of(), "hot_keys", List.of()));
        Routes.on("Sneakergrowth/adAlertList", q -> Req.map("list", List.of()));
        Routes.on("Sneakergrowth/adMarked", q -> Routes.ok());
        Routes.on("Product/detailV1 Product/detail", q -> {
            Map<String, Object> p = product(q);
            Map<String, Object> g = goods(q, p);
            // A picked size tab (size_id): that size's asking price, empty while it has no stock.
            Map<String, Object> picked = q.str("size_id").isEmpty() ? null : q.store.sizeOf(p, q.str("size_id"));
            if (picked != null) g.put("price", sizePrice(q, p, picked).get("price"));
            // The page's modules in order (SkuDetail.Tab, ShopModuleType's wire names), with the data each reads:
            // the sizes (size_list), the parameters (params), the product's comments and its used listings.
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                sizes.add(Req.map("content", Store.str(sz, "size"), "params", Req.map("size_id", Store.str(sz, "id"))));
            }
            List<Object> comments = new ArrayList<>();
            for (Map<String, Object> c : q.store.comments.values()) {
                if (Store.num(c, "goods_id") == Store.id(p)) comments.add(0, q.store.commentJson(c, q.uid));
            }
            g.put("size_list", sizes);
            g.put("params", List.of(Req.map("title", "品牌", "sub_title", Store.str(p, "brand")),
                    Req.map("title", "货号", "sub_title", Store.str(p, "sku")),
                    Req.map("title", "发售日期", "sub_title", Store.str(p, "release_time"))));
            g.put("brand_infos", brandInfos(q, p));
            // Who has and wants it (SkuDetail owned/wanted, their users and counts) and the have / want forms' links
            // (owned_wanted_data: the head's have and want buttons open them; an art product's want page is its own).
            List<Object> owners = new ArrayList<>(), wanters = new ArrayList<>();
            for (String k : q.store.haves) if (k.endsWith(">" + Store.id(p))) owners.add(q.store.userJson(Long.parseLong(k.substring(0, k.indexOf('>'))), q.uid));
            for (String k : q.store.wants) if (k.endsWith(">" + Store.id(p))) wanters.add(q.store.userJson(Long.parseLong(k.substring(0, k.indexOf('>'))), q.uid));
            g.put("owned", Store.yn(q.store.haves.contains(q.uid + ">" + Store.id(p))));
            g.put("owned_num", owners.size());
            g.put("owned_list", owners);
            g.put("wanted_num", wanters.size());
            g.put("wanted_list", wanters);
            g.put("owned_wanted_data", Req.map("show_own_users", "yes", "show_want_users", "yes", "owned_click_enable", "yes",
                    "wanted_click_enable", "yes", "owned_url", SITE + "/owned_page?goods_id=" + Store.id(p),
                    "wanted_url", SITE + ("art".equals(Store.str(p, "tab")) ? "/wanted_page_art" : "/wanted_page") + "?goods_id=" + Store.id(p)));
            g.put("comment_num", comments.size());
            g.put("comment_list", comments.size() > 3 ? comments.subList(0, 3) : comments);
            g.put("content_config", Req.map("params_title", "商品参数", "comment_config", Req.map("title", "评论", "add", "写评论",
                    "add_new_hint", "说说你的看法", "empty_add_title", "暂无评论", "empty_add_content", "来写第一条评论吧", "show_all_content", "查看全部评论")));
            List<Object> modules = new ArrayList<>();
            for (String[] m : new String[][] {{"product", "商品"}, {"price_info", "价格"}, {"size_row", "尺码"}, {"params", "参数"},
                    {"comment", "评论"}, {"second_hand", "二手"}}) {
                modules.add(Req.map("name", m[0], "title", m[1], "count", "", "empty_desc", ""));
            }
            g.put("modules", modules);
            // The bottom bar (ShopSkuDetailActivity.bindSkuDetail, style v2): sell, bid and buy, in that order, at the
            // highest open offer and the lowest asking price.
            long bid = 0;
            for (Map<String, Object> b : q.store.bids.values()) {
                if (Store.num(b, "goods_id") == Store.id(p) && "bidding".equals(Store.str(b, "status"))
                        && (picked == null || Store.num(b, "size_id") == Store.num(picked, "id"))) bid = Math.max(bid, Store.num(b, "price"));
            }
            g.put("btn_style", "v2");
            g.put("button", List.of(Req.map("type", "sale", "text", "出售", "price", String.valueOf(bid), "top_text", "最高求购"),
                    Req.map("type", "bid", "text", "求购", "price", String.valueOf(bid), "top_text", "最高求购"),
                    Req.map("type", "purchase", "text", "购买", "price", g.get("price"), "top_text", "最低售价")));
            return g;
        });
        // The have form sends its size (size_id) and price, the want form the sizes ticked (size_ids), kept for the forms
        // and lists to show again; a want with no size ticked is taken back (WantActivity reports it so, extra_cancel_want).
        Routes.on("Product/newWant Product/newHave Product/cancelWant", q -> {
            String key = q.me() + ">" + Store.id(product(q));
            boolean have = q.path.toLowerCase().endsWith("newhave");
            java.util.Set<String> set = have ? q.store.haves : q.store.wants;
            if (q.path.toLowerCase().contains("cancel") || "no".equals(q.str("status"))
                    || (q.path.toLowerCase().endsWith("newwant") && q.str("size_ids").isEmpty())) set.remove(key);
            else {
                set.add(key);
                q.store.picks.put((have ? "have:" : "want:") + key, Req.map("size_ids", have ? q.str("size_id") : q.str("size_ids"), "price", q.str("price")));
            }
            // an edited have comes back as its row (UserOwnDetailFragment puts list[0] in place of the row)
            return have ? Req.map("have_id", Store.id(product(q)), "list", List.of(listItem(q, product(q), "have:" + key))) : Routes.ok();
        });
        // A user's wanted and owned goods (UserWantData, UserOwnData's OwnItem): the uid's, else the viewer's.
        Routes.on("Product/newWantList Product/newHaveList", q -> {
            long uid = q.num("uid") != 0 ? q.num("uid") : q.me();
            return q.page("list", listItems(q, uid, q.path.toLowerCase().endsWith("newhavelist")));
        });
        // The share card of a user's owned or wanted list (SkuOwnShareInfo; src "owned" or "wanted"): the list's rows,
        // the user's counts and the card each channel sends.
        Routes.on("Product/getNewShareInfo", q -> {
            long uid = q.num("uid") != 0 ? q.num("uid") : q.me();
            boolean have = !"wanted".equals(q.str("src"));
            List<Object> list = listItems(q, uid, have);
            Map<String, Object> u = q.store.userJson(uid, q.uid);
            Map<String, Object> card = Req.map("text", Store.str(u, "name") + (have ? "拥有的" : "想要的"), "description", list.size() + "件",
                    "url", SITE + (have ? "/own_list" : "/want_list"), "image", Store.str(u, "avatar"), "user_name", Store.str(u, "name"),
                    "user_avatar", Store.str(u, "avatar"));
            return Req.map("owned_cnt", Store.num(u, "owned_goods_num"), "wanted_cnt", Store.num(u, "wanted_goods_num"), "owned_cnt_tip", "件拥有",
                    "wanted_cnt_tip", "件想要", "owned_scan_tips", "扫码查看", "wanted_scan_tips", "扫码查看", "show_count", list.size(),
                    "share_data", Req.map("left_title", have ? "我拥有的" : "我想要的", "right_title", "市场价", "list", list, "rank_list", List.of()),
                    "default", card, "wechat", card, "wechat_moment", card, "qq", card, "qzone", card, "weibo", card);
        });
        Routes.on("Sneakerpurchase/priceInfosV3 Sneakerpurchase/priceInfos", q -> {
            Map<String, Object> p = product(q);
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) sizes.add(sizePrice(q, p, (Map<String, Object>) o));
            Map<String, Object> list = Req.map("type", "normal", "list", sizes, "tab", Req.map("title", "全部尺码", "desc", "¥" + Store.lowestPrice(p) + "起"));
            // a product of several sizes has its size picked first (SkuBuySize.needSelected)
            return Req.map("tab_list", List.of(list), "index", 0, "default_size", list, "goods_info", goods(q, p),
                    "need_selected", Store.yn(sizes.size() > 1));
        });
        // A second-hand listing (sale_id) is resolved as Sneakerpurchase/config does: its product, size and price.
        Routes.on("Sneakerpurchase/prepub Sneakerpurchase/freshFeeList", q -> {
            Map<String, Object> used = usedSale(q);
            Map<String, Object> p = used != null ? q.store.products.get(Store.num(used, "goods_id")) : product(q);
            Map<String, Object> sz = q.store.sizeOf(p, used != null ? Store.str(used, "size") : q.str("size_id", "size"));
            long price = used != null ? Store.num(used, "price") : sz == null ? Store.lowestPrice(p) : Store.num(sz, "price");
            return Req.map("goods_info", goods(q, p), "price", String.valueOf(price), "amount", String.valueOf(price),
                    "list", List.of(), "batch_purchase", used == null && q.num("purchase_num") > 0 ? batch(p, sz, q.num("purchase_num")) : null);
        });
        // The buy page's load (ShopRepository.getSkuBuyInfo -> SkuBuyInfo): the chosen size's stock and
        // price, the buyer's default address, no coupon.
        // A second-hand listing (sale_id, Store.usedSales) is bought at its own price and size.
        Routes.on("Sneakerpurchase/config", q -> {
            Map<String, Object> used = usedSale(q);
            Map<String, Object> p = used != null ? q.store.products.get(Store.num(used, "goods_id")) : product(q);
            Map<String, Object> sz = q.store.sizeOf(p, used != null ? Store.str(used, "size") : q.str("size_id", "size"));
            long price = used != null ? Store.num(used, "price") : sz == null ? Store.lowestPrice(p) : Store.num(sz, "price");
            long me = q.me();
            Map<String, Object> adr = null;
            for (Map<String, Object> a : q.store.addresses.values()) {
                if (Store.num(a, "uid") == me && (adr == null || Store.num(a, "is_default") == 1)) adr = a;
            }
            // Multi-buy goes with storage (寄存), which the buyer ticks on the page.
            Map<String, Object> batch = used == null ? batch(p, sz, 1) : null;
            return Req.map("type", 0, "price", String.valueOf(price), "list", List.of(), "unique_token", String.valueOf(q.store.newId()),
                    "batch_purchase", batch, "storage", batch == null ? null : Req.map("support_storage", "yes", "checked", "no",
                            "info", "寄存", "params", Req.map("storage", "yes"), "banner_info", Req.map("title", "寄存到平台仓库")),
                    "has_useful_coupon", "no", "address_detail", adr, "rule_h5", SITE + "/help/12",
                    "rule_text_ui_list", TradeToolRoutes.text("《买家须知》", SITE + "/help/12"), "stock_info", Req.map("id", Store.id(p), "name", Store.str(p, "name"),
                            "name_prefix", "", "sku", Store.str(p, "sku"), "cover", q.store.img("goods" + Store.id(p)),
                            "price", String.valueOf(price), "price_suffix", "", "size", sz == null ? "" : Store.str(sz, "size"),
                            "size_id", sz == null ? "0" : Store.str(sz, "id"), "sale_id", used == null ? "" : Store.str(used, "id"),
                            "stock_id", sz == null ? "" : String.valueOf(Store.id(p) * 1000 + Store.num(sz, "id"))));
        });
        Routes.on("Sneakersecsale/signTagMarked", q -> Routes.ok());
        Routes.on("Sneakerpurchase/pub", q -> {
            long me = q.me();
            Map<String, Object> used = usedSale(q);
            if (used != null && !"forsale".equals(Store.str(used, "status"))) throw new ApiError(ApiError.TOAST, "该商品已售出");
            Map<String, Object> p = used != null ? q.store.products.get(Store.num(used, "goods_id")) : product(q);
            Map<String, Object> sz = q.store.sizeOf(p, used != null ? Store.str(used, "size") : q.str("size_id", "size"));
            long n = used != null ? 1 : Math.max(1, q.num("purchase_num"));  // a multi-buy's count
            if (used == null && (sz == null || Store.num(sz, "stock") < n)) throw new ApiError(ApiError.TOAST, "该尺码暂无库存");
            long id = q.store.newId();
            long price = (used != null ? Store.num(used, "price") : Store.num(sz, "price")) * n;
            Map<String, Object> o = Req.map("id", id, "uid", me, "goods_id", Store.id(p), "size_id", sz == null ? 0 : Store.num(sz, "id"),
                    "size", used != null ? Store.str(used, "size") : Store.str(sz, "size"), "price", price, "status", "unpayed",
                    "num", n, "address_id", q.num("address_id"), "ctime", Store.now());
            q.store.orders.put(id, o);
            // held for this order until it is cancelled: a size's stock, or the used listing itself
            if (used != null) {
                used.put("status", "sellout");
                o.put("sale_id", Store.id(used));
            } else {
                sz.put("stock", Store.num(sz, "stock") - n);
            }
            StubServer.log("order " + id + " placed by " + me + ": " + Store.str(p, "name") + " size " + Store.str(sz, "size") + ", unpaid");
            // The order's payment request for the chosen pay type (payment answers unpaid): the order waits unpaid, in
            // the purchases to pay that the page opens after paying.
            return Req.map("purchase_id", String.valueOf(id), "amount", String.valueOf(price),
                    "paystr", TradeToolRoutes.payRequest(q, q.str("pay_type"), "po" + id, String.valueOf(price), Store.str(p, "name")),
                    "order_detail_h5", SITE + "/sneaker_buy?type=unpayed", "order_success_link", "");
        });
        Routes.on("Sneakerpay/config2", q -> Req.map("pay_title", "支付方式", "pay_types", List.of(
                Req.map("type", "alipay", "title", "支付宝", "is_selected", "yes"), Req.map("type", "wechat", "title", "微信支付", "is_selected", "no"))));
        Routes.on("sneakerpay/notify sneakerpay/validateAppResponse", q ->
                Req.map("status", "unpaid", "is_paid", "no", "pay_info", ""));
        // My purchases by tab (MyPurchaseListData, PurchaseTab's status): the orders in that state, or the open offers
        // ("wantbuy"), each with the buttons MyPurchaseFragment acts on, and the count of each tab.
        Routes.on("Sneakerpurchase/list", q -> {
            long me = q.me();
            String status = q.str("status", "type");
            List<Object> list = new ArrayList<>();
            int[] n = new int[4];
            int bids = 0;
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : q.store.orders.values()) if (Store.num(o, "uid") == me) mine.add(0, o);
            for (Map<String, Object> b : q.store.bids.values()) {
                if (Store.num(b, "uid") != me || !"bidding".equals(Store.str(b, "status"))) continue;
                bids++;
                if ("wantbuy".equals(status)) list.add(0, order(q, b, "求购中", button("wantbuy_close", "取消求购"), bidAdjust(b)));
            }
            for (Map<String, Object> o : mine) {
                String st = Store.str(o, "status");
                n["unpayed".equals(st) ? 0 : "payed".equals(st) ? 1 : "send".equals(st) ? 2 : 3]++;
                if ("wantbuy".equals(status)) continue;
                if (!status.isEmpty() && !"all".equals(status) && !status.equals(st)) continue;
                list.add(orderRow(q, o));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("num_list", Req.map("unpayed", String.valueOf(n[0]), "payed", String.valueOf(n[1]), "send", String.valueOf(n[2]),
                    "history", String.valueOf(n[3]), "wantbuy", String.valueOf(bids)));
            return r;
        });
        // One row of my purchases again (MyPurchaseListData.Order), by the offer's or order's id.
        Routes.on("sneakerbid/detail", q -> {
            long me = q.me();
            Map<String, Object> b = q.store.bids.get(q.num("id"));
            if (b != null && Store.num(b, "uid") == me) {
                return "bidding".equals(Store.str(b, "status")) ? order(q, b, "求购中", button("wantbuy_close", "取消求购"), bidAdjust(b))
                        : order(q, b, "已关闭", button("del_order", "删除"));
            }
            Map<String, Object> o = q.store.orders.get(q.num("id"));
            if (o == null || Store.num(o, "uid") != me) throw new ApiError(ApiError.TOAST, "订单不存在");
            return orderRow(q, o);
        });
        Routes.on("address/getList", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : q.store.addresses.values()) if (Store.num(a, "uid") == q.me()) list.add(a);
            return Req.map("list", list);
        });
        Routes.on("address/add address/update", q -> {
            long me = q.me();
            boolean add = q.path.toLowerCase().endsWith("add");
            Map<String, Object> a = add ? null : q.store.addresses.get(q.num("id"));
            if (a == null || Store.num(a, "uid") != me) {
                if (!add) throw new ApiError(ApiError.TOAST, "地址不存在");
                long id = q.store.newId();
                a = Req.map("id", id, "uid", me, "is_default", 0, "orderable", "1");
                q.store.addresses.put(id, a);
            }
            for (String k : new String[] {"username", "telephone", "province", "city", "area", "address", "idcard"}) {
                if (q.params.containsKey(k)) a.put(k, q.str(k));
            }
            // AddressItemData reads is_default as an int; the app sends "1".
            if ("1".equals(q.str("is_default")) || "yes".equals(q.str("is_default"))) {
                for (Map<String, Object> o : q.store.addresses.values()) if (Store.num(o, "uid") == me) o.put("is_default", 0);
                a.put("is_default", 1);
            }
            return a;
        });
        Routes.on("address/delete", q -> {
            Map<String, Object> a = q.store.addresses.get(q.num("id"));
            if (a != null && Store.num(a, "uid") == q.me()) q.store.addresses.remove(Store.id(a));
            return Routes.ok();
        });
        Routes.on("Sneakercoupon/validCardList "
                + "Sneakercoupon/validDiscountList", q -> q.page("list", new ArrayList<>()));
        // ProfitInfo.ProfitInfoDataPojo (TradeDetailFragment and its Alipay and WeChat withdraw pages): the shop
        // balance and the accounts the user bound, as Sneakergrowth/index, with both withdraw channels on.
        Routes.on("Sneakerbalance/index", q -> {
            Map<String, Object> r = SellRoutes.income(q);
            String auth = Store.str(q.store.user(q.me()), "realname_status");
            r.put("support_wechat", "yes");
            r.put("support_alipay", "yes");
            r.put("realname_auth", auth.isEmpty() ? "unauthenticated" : auth);
            r.put("withdraw_tips", "");
            r.put("withdraw_record_url", SITE + "/withdraw_record");
            return r;
        });
    }
}
