/*
 * Stand-in part: shop endpoints of the API server stand-in (StubServer) that the other parts don't
 * serve: the goods filters and pickers, offers (bids) and their prices, storage and its records,
 * the seller's tools (batch, transfer, order taking, appraiser), after-sale and sending a sale.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class TradeToolRoutes {
    private static final String SITE = "http://www.app-host.example";

    private TradeToolRoutes() {
    }

    static Map<String, Object> product(Req q, String... keys) {
        return q.product(keys.length == 0 ? new String[] {"id", "goods_id"} : keys);
    }

    static Map<String, Object> goodsInfo(Req q, Map<String, Object> p) {
        long id = Store.id(p);
        return Req.map("id", String.valueOf(id), "name", Store.str(p, "name"), "name_prefix", "", "sku", Store.str(p, "sku"),
                "cover", q.store.img("goods" + id), "cover_320", q.store.img("goods" + id), "logo", q.store.img("goods" + id),
                "price", String.valueOf(Store.lowestPrice(p)), "link", SITE + "/sneaker_detail?sneaker_id=" + id);
    }

    /** Products whose name, brand or sku hold the request's key. */
    static List<Map<String, Object>> matching(Req q) {
        String kw = q.str("key", "keyword").toLowerCase();
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> p : q.store.products.values()) {
            if (kw.isEmpty() || (Store.str(p, "name") + " " + Store.str(p, "brand") + " " + Store.str(p, "sku")).toLowerCase().contains(kw)) r.add(p);
        }
        return r;
    }

    static Map<String, Object> packBuy(Req q, Map<String, Object> pb) {
        Map<String, Object> p = q.store.products.get(Store.num(pb, "goods_id"));
        Map<String, Object> g = goodsInfo(q, p);
        g.put("id", Store.id(p));
        g.put("size", Store.str(pb, "size"));
        return Req.map("pb_id", String.valueOf(Store.id(pb)), "amount", String.valueOf(Store.num(pb, "amount")), "goods_info", g,
                "link", SITE + "/batch_buy_offer_result?id=" + Store.id(pb),
                "price_info", Req.map("price", String.valueOf(Store.num(pb, "price")), "unit", "¥", "cell", "/件"),
                "sale_info", Req.map("status", Store.str(pb, "status"), "desc", Store.list(pb.get("buyers")).size() + " 人已参与",
                        "start_time", Store.now() + Store.num(pb, "starts_in"), "last_time", Store.now() + Store.num(pb, "ends_in")),
                "tips_list", List.of());
    }

    /** The user's taking the request names ("order_id"). */
    private static Map<String, Object> taking(Req q) {
        for (Object o : Store.list(q.store.seed.get("order_takings"))) {
            Map<String, Object> t = (Map<String, Object>) o;
            if (String.valueOf(Store.id(t)).equals(q.str("order_id")) && Store.num(t, "uid") == q.me()) return t;
        }
        throw new ApiError(ApiError.TOAST, "订单不存在");
    }

    static Map<String, Object> text(String s) {
        return Req.map("text", s, "bg_color", "", "ui_list", List.of());
    }

    /** A sentence whose 《…》 part is a blue link to the url (the buy, sale and storage agreements). */
    static Map<String, Object> text(String s, String url) {
        return Req.map("text", s, "bg_color", "", "ui_list", List.of(Req.map("start_index", s.indexOf('《'),
                "end_index", s.indexOf('》') + 1, "color", "1E88E5", "url", url)));
    }

    /** A seller's storages (seed.json "storages"): {id, uid, goods_id, size, price, status storage|sold}. */
    static List<Map<String, Object>> storages(Req q, long uid) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("storages"))) {
            if (Store.num((Map<String, Object>) o, "uid") == uid) r.add((Map<String, Object>) o);
        }
        return r;
    }

    static void register() {
        filters();
        bids();
        storage();
        sellerTools();
        orders();
    }

    // ---------------------------------------------------------------- goods lists and filters

    private static void filters() {
        // The filter panel (SkuFilterData): categories and brands of the products; a choice sends its params in
        // "filter_info", which the goods lists filter by (category, keyword). The card list (its channel's params,
        // type "Card") offers those of the card tab's products, the ones card/listTabBody lists; a shop channel's (its
        // params name no "src", as the search's, a category's or a brand's page do) those of the sneaker tab, the ones
        // Product/listTabBody lists.
        Routes.on("Product/filterConfigOut Product/filterConfigv1", q -> {
            List<Object> cats = new ArrayList<>(), brands = new ArrayList<>();
            List<String> seenCat = new ArrayList<>(), seenBrand = new ArrayList<>();
            Map<String, Object> ps = q.params.get("params") instanceof Map ? (Map<String, Object>) q.params.get("params") : Map.of();
            String tab = "card".equalsIgnoreCase(Store.str(ps, "type")) ? "card" : Store.str(ps, "src").isEmpty() ? "sneaker" : null;
            for (Map<String, Object> p : q.store.products.values()) {
                if (tab != null && !tab.equals(Store.str(p, "tab"))) continue;
                String c = Store.str(p, "category"), b = Store.str(p, "brand");
                if (!seenCat.contains(c)) {
                    seenCat.add(c);
                    cats.add(Req.map("name", c, "checked", Store.yn(c.equals(q.pick("category"))), "params", Req.map("category", c)));
                }
                if (!seenBrand.contains(b)) {
                    seenBrand.add(b);
                    brands.add(Req.map("name", b, "checked", Store.yn(b.equals(q.pick("keyword"))), "params", Req.map("keyword", b)));
                }
            }
            return Req.map("filter", List.of(
                    Req.map("id", "category", "name", "分类", "multi_checked", "no", "limit", 6, "show_price_range", "no", "list", cats),
                    Req.map("id", "brand", "name", "品牌", "multi_checked", "no", "limit", 6, "show_price_range", "yes", "list", brands)),
                    "input_low_price", "", "input_high_price", "");
        });
        // A shop channel's head (SkuDiscoverItemFragment): Product/listTabHeadV2's, with the channel's sort and filter bar.
        Routes.on("Product/listTabHead", q -> {
            Map<String, Object> h = (Map<String, Object>) Routes.handler("Product/listTabHeadV2").apply(q);
            h.put("show_filter_bar", "yes");
            return h;
        });
        // The goods picker of want / have / storage apply (ShopSkuListResult): products matching the key.
        Routes.on("Product/wantHaveListTab", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : matching(q)) {
                Map<String, Object> g = q.store.goodsJson(p);
                g.put("wanted", Store.yn(q.store.wants.contains(q.uid + ">" + Store.id(p))));
                g.put("owned", Store.yn(q.store.haves.contains(q.uid + ">" + Store.id(p))));
                list.add(g);
            }
            Map<String, Object> r = q.page("list", list);
            r.put("tip", "");
            return r;
        });
        // The ranking of owners (OwnRankData): users by how many goods they have.
        Routes.on("Product/newHaveRankList", q -> {
            List<long[]> counts = new ArrayList<>();
            for (long uid : q.store.users.keySet()) {
                int n = 0;
                for (String h : q.store.haves) if (h.startsWith(uid + ">")) n++;
                if (n > 0) counts.add(new long[] {uid, n});
            }
            counts.sort((a, b) -> Long.compare(b[1], a[1]));
            List<Object> list = new ArrayList<>();
            Map<String, Object> mine = null;
            for (int i = 0; i < counts.size(); i++) {
                long uid = counts.get(i)[0];
                Map<String, Object> row = Req.map("uid", uid, "name", Store.str(q.store.users.get(uid), "name"),
                        "avater", q.store.userJson(uid, q.uid).get("avatar"), "rank", String.valueOf(i + 1), "rank_icon", "",
                        "amount", counts.get(i)[1] + " 件", "is_money", "no", "type", "have", "user_link_url", SITE + "/user/" + uid);
                list.add(row);
                if (uid == q.uid) mine = row;
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title", "拥有榜");
            r.put("icons", List.of(Req.map("name", "拥有数", "sort", "desc", "tab", "have")));
            r.put("user_type", List.of(Req.map("name", "全部", "type", "all")));
            r.put("is_show_user_type", "no");
            r.put("user", mine);
            return r;
        });
        // A product's trade records page (SkuRecordConfig): one channel whose list (Product/tradeRecordList,
        // SkuRecordDataEntity) holds the paid orders of the product.
        Routes.on("Product/tradeRecordConfig", q -> {
            Map<String, Object> p = product(q, "goods_id", "id");
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) sizes.add(Req.map("content", Store.str((Map<String, Object>) o, "size"),
                    "params", Req.map("size_id", Store.str((Map<String, Object>) o, "id"))));
            return Req.map("title", "成交记录", "tab_title", "成交记录", "cover", q.store.img("goods" + Store.id(p)),
                    "empty_tip", "暂无成交记录", "data_api_index", 0, "size_list", sizes, "batch_list", List.of(), "stock_list", List.of(),
                    "api_list", List.of(Req.map("api", "Product/tradeRecordList", "type", "all", "text", "全部", "num", "",
                            "empty_tip", "暂无成交记录", "less_tip", "", "param", Req.map())));
        });
        Routes.on("Product/tradeRecordList", q -> {
            long gid = q.num("goods_id", "id");
            String size = q.str("size_id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : q.store.orders.values()) {
                if (Store.num(o, "goods_id") != gid || "unpayed".equals(Store.str(o, "status"))) continue;
                if (!size.isEmpty() && !size.equals(Store.str(o, "size_id"))) continue;
                long uid = Store.num(o, "uid");
                list.add(0, Req.map("avatar", q.store.userJson(uid, q.uid).get("avatar"), "price", String.valueOf(Store.num(o, "price")),
                        "size_label", Store.str(o, "size"), "purchase_time", Store.num(o, "ctime"), "latest_desc", "", "count", "1"));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("count", list.size());
            r.put("count_str", list.size() + " 笔");
            return r;
        });
        // The size picker of a product (SkuBuySize.SizePriceList): each size with its price and stock.
        Routes.on("Product/priceInfos", q -> {
            Map<String, Object> p = product(q);
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                boolean in = Store.num(sz, "stock") > 0;
                sizes.add(Req.map("size_id", Store.num(sz, "id"), "size", Store.str(sz, "size"), "stock", Store.num(sz, "stock"),
                        "stock_id", Store.id(p) * 1000 + Store.num(sz, "id"), "price", in ? String.valueOf(Store.num(sz, "price")) : "",
                        "can_click", Store.yn(in)));
            }
            return Req.map("type", q.str("type"), "size", sizes, "min_price", String.valueOf(Store.lowestPrice(p)), "nextkey", "",
                    "tab", Req.map("title", "全部尺码", "desc", "¥" + Store.lowestPrice(p) + "起"));
        });
        // Selling a used item (SecSaleApi): the form (SkuSecSellInfo: the chosen size and defects, the pictures to
        // take; sectrade: the price page's reference price and the seller's service fee, no deposit as the listing asks
        // none), the price check, and the listing itself, which joins the product's second-hand listings.
        Routes.on("Sneakersecsale/config", q -> {
            Map<String, Object> p = product(q);
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            List<Object> pics = new ArrayList<>();
            for (String[] k : new String[][] {{"front", "正面"}, {"side", "侧面"}, {"sole", "鞋底"}}) {
                // camera_pic: the slot's picture the camera screen shows until a photo is taken (SellCameraAdapter); pic
                // the one the details page shows for a slot still empty
                pics.add(Req.map("key", k[0], "text", k[1], "tips", "请拍摄" + k[1], "require", "yes", "pic", q.store.img("camera_" + k[0]), "user_pic", "",
                        "camera_pic", q.store.img("camera_" + k[0])));
            }
            List<Object> prices = sz == null ? List.of() : List.of(Req.map("text", "全新最低售价", "value", "¥" + Store.num(sz, "price"), "desc", ""));
            Map<String, Object> sectrade = Req.map("need_deposit", "no", "deposit", Req.map("ratio", 0, "min", 0, "max", 0),
                    "deposit_tips", "二手出售无需保证金", "list", List.of(SellRoutes.serviceFee()), "price_hint", "输入售价", "price_infos", prices,
                    "rule_text_ui_list", text("《卖家须知》", SITE + "/help/11"));
            return Req.map("desc", "", "pics", pics, "pics_max_num", pics.size(), "sectrade", sectrade, "sale_info", Req.map("goods_id", String.valueOf(Store.id(p)),
                    "goods_name", Store.str(p, "name"), "size_id", q.str("size_id"), "size", sz == null ? "" : Store.str(sz, "size"),
                    "price", "", "content", "", "is_new", "no", "defect", q.params.get("defect") == null ? List.of() : q.params.get("defect")));
        });
        Routes.on("Sneakersecsale/prepub", q -> {
            q.me();
            product(q);
            if (q.num("price") <= 0) throw new ApiError(ApiError.TOAST, "请输入价格");
            return Routes.ok();
        });
        Routes.on("Sneakersecsale/pub", q -> {
            long me = q.me();
            Map<String, Object> p = product(q);
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            long price = q.num("price");
            if (sz == null || price <= 0) throw new ApiError(ApiError.TOAST, "请选择尺码和价格");
            long id = q.store.newId();
            q.store.usedSales.put(id, Req.map("id", id, "uid", me, "goods_id", Store.id(p), "size", Store.str(sz, "size"), "price", price,
                    "desc", q.str("content"), "status", "forsale", "defect", new ArrayList<>(Store.list(q.params.get("defect"))), "pics", q.params.get("pics") instanceof Map
                            ? new ArrayList<>(((Map<String, Object>) q.params.get("pics")).values()) : List.of()));
            StubServer.log("used listing " + id + " by " + me + ": " + Store.str(p, "name") + " size " + Store.str(sz, "size") + " at " + price);
            return Req.map("sale_id", String.valueOf(id), "deposit", "0", "order_detail_h5", SITE + "/sneaker_secondhand_detail?sale_id=" + id,
                    "order_list_h5", "");
        });
        // Wanting and having a product with a size and a comment (answer: the comment's id, cid), and taking it back.
        Routes.on("Product/want Product/have", q -> {
            long me = q.me();
            Map<String, Object> p = product(q);
            (q.path.toLowerCase().endsWith("have") ? q.store.haves : q.store.wants).add(me + ">" + Store.id(p));
            long cid = 0;
            if (!q.str("comment").trim().isEmpty()) {
                cid = q.store.newId();
                q.store.comments.put(cid, Req.map("id", cid, "goods_id", Store.id(p), "uid", me, "content", q.str("comment"),
                        "add_time", Store.now(), "main_comment_id", 0));
            }
            return Req.map("cid", cid);
        });
        Routes.on("Product/newUnWant Product/newUnHave", q -> {
            long me = q.me();
            Map<String, Object> p = product(q, "goods_id", "id");
            boolean have = q.path.toLowerCase().endsWith("unhave");
            (have ? q.store.haves : q.store.wants).remove(me + ">" + Store.id(p));
            if (!have) return Routes.ok();
            // UserOwnData: what the user still has
            List<Object> list = new ArrayList<>();
            for (String h : q.store.haves) {
                if (h.startsWith(me + ">")) list.add(goodsInfo(q, q.store.products.get(Long.parseLong(h.substring(h.indexOf('>') + 1)))));
            }
            return Req.map("left_title", "我拥有的", "list", list);
        });
        // Following a product (Store.goodsFollows) and the list of followed products (ShopSkuListResult).
        Routes.on("Product/follow Product/unfollow", q -> {
            String key = q.me() + ">" + Store.id(product(q));
            if (q.path.toLowerCase().endsWith("unfollow")) q.store.goodsFollows.remove(key);
            else q.store.goodsFollows.add(key);
            return Routes.ok();
        });
        // With a brand_id it is the brand page's goods (SkuSearchResultFragment BRAND, ShopSkuApi.getCollectList).
        Routes.on("Product/collect", q -> {
            List<Object> list = new ArrayList<>();
            if (!q.str("brand_id").isEmpty()) {
                String brand = AppraisalRoutes.brandName(q, q.str("brand_id"));
                for (Map<String, Object> p : q.store.products.values()) {
                    if (!brand.isEmpty() && brand.equalsIgnoreCase(Store.str(p, "brand"))) list.add(q.store.goodsJson(p));
                }
                return q.page("list", list);
            }
            long me = q.me();
            for (String f : q.store.goodsFollows) {
                if (f.startsWith(me + ">")) list.add(q.store.goodsJson(q.store.products.get(Long.parseLong(f.substring(f.indexOf('>') + 1)))));
            }
            return q.page("list", list);
        });
        // Posts about a product: the posts with a tag named as its brand (UgcEntity, ShopRelateShowListResult,
        // ShopEvaluateListResult), and its used listings as quotes (QuoteEntity).
        Routes.on("Product/userShowNew Product/userShow Product/relatedPost Product/detailAppraisalList", q -> {
            Map<String, Object> p = product(q, "goods_id", "id");
            List<Object> shows = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (!Store.str(t, "name").equalsIgnoreCase(Store.str(p, "brand"))) continue;
                for (Map<String, Object> s : q.store.showsWithTag(Store.id(t))) shows.add(q.store.showJson(s, q.uid));
            }
            String path = q.path.toLowerCase();
            if (path.endsWith("relatedpost")) {
                List<Object> items = new ArrayList<>();
                for (Object s : shows) items.add(Req.map("show", s));
                Map<String, Object> r = q.page("post_list", items);
                r.put("post_count", shows.size());
                return r;
            }
            Map<String, Object> r = q.page(path.endsWith("detailappraisallist") ? "shows" : "list", shows);
            r.put("show_num", String.valueOf(shows.size()));
            r.put("total_count", shows.size());
            r.put("show_more", false);
            r.put("title", "晒图");
            return r;
        });
        Routes.on("Product/userMarket", q -> {
            Map<String, Object> p = product(q);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : q.store.usedSales.values()) {
                if (Store.num(u, "goods_id") != Store.id(p) || !"forsale".equals(Store.str(u, "status"))) continue;
                long uid = Store.num(u, "uid");
                list.add(Req.map("user_name", Store.str(q.store.users.get(uid), "name"), "user_icon", q.store.userJson(uid, q.uid).get("avatar"),
                        "user_link", SITE + "/user/" + uid, "desc", "尺码 " + Store.str(u, "size") + " ¥" + Store.num(u, "price") + " " + Store.str(u, "desc"),
                        "pic", q.store.img("used" + Store.id(u)), "link", SITE + "/sneaker_secondhand_list?goods_id=" + Store.id(p),
                        "show_time", "", "like", "0", "comment", "0"));
            }
            return q.page("list", list);
        });
        // A product comment's replies (SkuReplyCommentEntity) and deleting one's own product comment.
        Routes.on("Product/getReplyList", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : q.store.comments.values()) {
                if (Store.num(c, "main_comment_id") == q.num("comment_id")) list.add(q.store.commentJson(c, q.uid));
            }
            return q.page("comments", list);
        });
        Routes.on("Product/delComment", q -> {
            long me = q.me();
            Map<String, Object> c = q.store.comments.get(q.num("comment_id"));
            if (c == null || Store.num(c, "uid") != me) throw new ApiError(ApiError.TOAST, "无权删除");
            q.store.comments.remove(Store.id(c));
            return Routes.ok();
        });
        // The quick resale banner (QuickResellConfigData): selling ahead is offered on every sneaker.
        Routes.on("product/getQuickSaleConfig", q -> Req.map("title", "快速转售", "desc", "寄存在平台的商品可一键转售",
                "button_text", "去转售", "left_text", "快速转售", "right_text", "", "link", SITE + "/sneaker_storage_list", "jump_uri", SITE + "/sneaker_storage_list"));
        // The detail page's first-visit guide (DetailGuideData): none is due.
        Routes.on("Sneakergrowth/sneakerNoviceGuide", q -> Req.map("allow_guide", "no", "list", List.of()));
    }

    // ---------------------------------------------------------------- offers (bids)

    /** The offers (Store.bids) on a product, highest price first. */
    static List<Map<String, Object>> bidsOn(Req q, long goodsId) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> b : q.store.bids.values()) {
            if ((goodsId == 0 || Store.num(b, "goods_id") == goodsId) && "bidding".equals(Store.str(b, "status"))) r.add(b);
        }
        r.sort((a, b) -> Long.compare(Store.num(b, "price"), Store.num(a, "price")));
        return r;
    }

    /** The highest standing bid's price on a size of a product, or 0. */
    static long highestBid(Req q, Map<String, Object> p, Map<String, Object> sz) {
        for (Map<String, Object> b : bidsOn(q, Store.id(p))) {
            if (Store.num(b, "size_id") == Store.num(sz, "id")) return Store.num(b, "price");
        }
        return 0;
    }

    private static void bids() {
        // Making an offer (SkuBidManager v3): prepubV3 checks it, pubV3 keeps it (SkuBuyResult). No deposit is due,
        // so payment is not asked for.
        Routes.on("sneakerbid/prepubV3 sneakerbid/prepub", q -> {
            q.me();
            Map<String, Object> p = product(q);
            if (q.store.sizeOf(p, q.str("size_id")) == null) throw new ApiError(ApiError.TOAST, "请选择尺码");
            if (q.num("price") <= 0) throw new ApiError(ApiError.TOAST, "请输入价格");
            return Req.map("payed_money", 0);
        });
        Routes.on("sneakerbid/pubV3 sneakerbid/pub", q -> {
            long me = q.me();
            Map<String, Object> p = product(q);
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) throw new ApiError(ApiError.TOAST, "请选择尺码");
            long price = q.num("price");
            if (price <= 0) throw new ApiError(ApiError.TOAST, "请输入价格");
            // An adjusted offer (bid_id, SkuBidAdjustManager) keeps its id: it is replaced, not made again.
            Map<String, Object> old = q.store.bids.get(q.num("bid_id"));
            long id = old != null && Store.num(old, "uid") == me ? Store.id(old) : q.store.newId();
            q.store.bids.put(id, Req.map("id", id, "uid", me, "goods_id", Store.id(p), "size_id", Store.num(sz, "id"),
                    "size", Store.str(sz, "size"), "price", price, "status", "bidding", "ctime", Store.now()));
            StubServer.log("offer " + id + " by " + me + ": " + Store.str(p, "name") + " size " + Store.str(sz, "size") + " at " + price);
            return Req.map("purchase_id", String.valueOf(id), "amount", "0", "paystr", "",
                    "order_detail_h5", SITE + "/bid_detail?id=" + id, "order_success_link", "");
        });
        // A new price for one's offer (BidPriceAdjuster, SkuPriceAdjustResult).
        Routes.on("Sneakerbid/adjustPrice", q -> {
            long me = q.me();
            Map<String, Object> b = q.store.bids.get(q.num("bid_id", "id", "purchase_id", "order_id"));
            if (b == null || Store.num(b, "uid") != me) throw new ApiError(ApiError.TOAST, "求购不存在");
            long price = q.num("price");
            if (price <= 0) throw new ApiError(ApiError.TOAST, "请输入价格");
            b.put("price", price);
            return Req.map("bid_id", String.valueOf(Store.id(b)), "amount", "0", "paystr", "",
                    "h5_url", SITE + "/bid_detail?id=" + Store.id(b), "adjust_ret_tip", "已调整为 ¥" + price);
        });
        // The highest offers (HighestPriceSkuData): each open offer, highest first, matching the key.
        Routes.on("sneakerbid/priceBidList", q -> {
            List<Object> list = new ArrayList<>();
            String kw = q.str("key").toLowerCase();
            for (Map<String, Object> b : bidsOn(q, 0)) {
                Map<String, Object> p = q.store.products.get(Store.num(b, "goods_id"));
                if (p == null || !kw.isEmpty() && !(Store.str(p, "name") + " " + Store.str(p, "sku")).toLowerCase().contains(kw)) continue;
                Map<String, Object> row = goodsInfo(q, p);
                row.put("id", String.valueOf(Store.id(p)));
                row.put("bid_price", String.valueOf(Store.num(b, "price")));
                row.put("bid_size", Store.str(b, "size"));
                row.put("bid_time", Store.num(b, "ctime"));
                row.put("release_time", Store.str(p, "release_time"));
                row.put("user_name", Store.str(q.store.users.get(Store.num(b, "uid")), "name"));
                list.add(row);
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title", "最高求购");
            return r;
        });
    }

    // ---------------------------------------------------------------- storage

    private static void storage() {
        // Storing goods with the platform (StorageApplyHelper, SkuStorageApplyResult): each size item asked for
        // becomes that many storages of the user; payment answers unpaid (no pay string).
        Routes.on("Sneakerstorage/applyPub", q -> {
            long me = q.me();
            Map<String, Object> p = product(q);
            List<Object> stored = (List<Object>) q.store.seed.computeIfAbsent("storages", k -> new ArrayList<>());
            int n = 0;
            for (Object o : Store.list(q.params.get("params"))) {
                Map<String, Object> item = (Map<String, Object>) o;
                Map<String, Object> sz = q.store.sizeOf(p, Store.str(item, "size_id").isEmpty() ? Store.str(item, "size") : Store.str(item, "size_id"));
                for (long i = 0; i < Math.max(1, Store.num(item, "amount")); i++, n++) {
                    stored.add(Req.map("id", q.store.newId(), "uid", me, "goods_id", Store.id(p),
                            "size", sz == null ? Store.str(item, "size") : Store.str(sz, "size"),
                            "price", sz == null ? Store.lowestPrice(p) : Store.num(sz, "price"), "status", "storage"));
                }
            }
            if (n == 0) throw new ApiError(ApiError.TOAST, "请选择尺码和数量");
            StubServer.log("storage apply by " + me + ": " + n + " x " + Store.str(p, "name"));
            return Req.map("order_id", String.valueOf(q.store.newId()), "paystr", "", "success_url", SITE + "/sneaker_storage_list");
        });
        // The storage apply form of a product (SkuStorageApplyInfo): its sizes (raw fields sent back with applyPub), each
        // with its deposit per pair, as a listing's (SellRoutes.deposit); the form's deposit is its cheapest size's, and its
        // total (show_total) sums the chosen pairs' deposits.
        Routes.on("Sneakerstorage/applyConfig", q -> {
            Map<String, Object> p = product(q);
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                sizes.add(Req.map("size_id", Store.str(sz, "id"), "size", Store.str(sz, "size"), "max_num", "10",
                        "deposit", String.valueOf(SellRoutes.deposit(Store.num(sz, "price")))));
            }
            return Req.map("need_deposit", "yes", "deposit", SellRoutes.deposit(Store.lowestPrice(p)), "show_total", "yes", "size_list", sizes, "title_tips", "选择寄存的尺码和数量",
                    "rule_tips", "", "rule_urls", SITE + "/help/11", "deposit_detail", List.of(), "rule_text_ui_list", text("《寄存须知》", SITE + "/help/11"),
                    "stock_info", Req.map("id", Store.id(p), "name", Store.str(p, "name"), "sku", Store.str(p, "sku"),
                            "cover", q.store.img("goods" + Store.id(p))));
        });
        // The storage sale records (StorageRecordsResp): the user's sold storages.
        Routes.on("sneakerstorage/saleRecord", q -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> st : storages(q, q.me())) {
                if (!"sold".equals(Store.str(st, "status"))) continue;
                Map<String, Object> p = q.store.products.get(Store.num(st, "goods_id"));
                if (p == null) continue;
                items.add(Req.map("id", String.valueOf(Store.id(st)), "goods_info", goodsInfo(q, p), "text", "尺码 " + Store.str(st, "size"),
                        "price_text", "¥" + Store.num(st, "price"), "price_desc", "已售出", "tips", ""));
            }
            List<Object> months = items.isEmpty() ? List.of() : List.of(Req.map("month", "本月", "title", "已售出 " + items.size() + " 件",
                    "price_text", "", "list", items));
            Map<String, Object> r = q.page("record_list", months);
            return r;
        });
        // The promise-sell tabs (PromiseSellHeadTabConfig); the stored goods' tab offers applying (its bottom_tips).
        Routes.on("StorageGather/listHeadTab", q -> Req.map("title", "集合寄售", "type", q.str("type"), "select_index", 0,
                "filter_list", List.of(Req.map("title", "寄存中", "type", "storage", "select", "yes", "tips", "",
                                "bottom_tips", Req.map("content", Req.map("text", "申请寄售", "ui_list", List.of()), "link", SITE + "/storage_gather_search_list")),
                        Req.map("title", "已售出", "type", "sold", "select", "no", "tips", "")),
                "sale_records", Req.map("is_show", "yes", "title", "销售记录", "link", SITE + "/storage_sale_record")));
        // Paying the honesty deposit (HonestAccountRechargeInputDialog); payment answers unpaid.
        Routes.on("honest_deposit/payDeposit", q -> {
            q.me();
            String amount = q.str("recharge_type").matches("\\d+(\\.\\d+)?") ? q.str("recharge_type") : "500";
            String trade = "hd" + q.store.newId();
            String pay = payRequest(q, q.str("paytype"), trade, amount, "诚信保证金");
            return Req.map("paystr", pay, "amount", amount);
        });
        // The honesty deposit's records (DepositRecordEntity): the deposit paid in, if any.
        Routes.on("honest_deposit/details", q -> {
            Map<String, Object> w = q.store.wallets.get(q.me());
            List<Object> list = new ArrayList<>();
            if (w != null && Store.num(w, "deposit") > 0) {
                list.add(Req.map("title", "缴纳保证金", "amount", "+" + Store.num(w, "deposit"), "desc", "", "time", "", "pic_url", "", "url", ""));
            }
            return q.page("deposit_details", list);
        });
        // Resale records (ResaleRecord): the user's sales, by tab.
        Routes.on("sneakersale/resaleRecord", q -> {
            long me = q.me();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> s : q.store.sales.values()) {
                if (Store.num(s, "uid") != me) continue;
                Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
                if (p == null) continue;
                // The profit column (PresellDetailListAdapter): the income after the 5% fee, and whether it came in;
                // colours are hex without '#'.
                boolean sold = "sold".equals(Store.str(s, "status"));
                items.add(Req.map("id", String.valueOf(Store.id(s)), "goods_info", goodsInfo(q, p), "text", "尺码 " + Store.str(s, "size"),
                        "price_text", "¥" + Store.num(s, "price"), "price_desc", String.format("+%.2f", Store.num(s, "price") * 0.95),
                        "price_desc_color", sold ? "F34015" : "333333", "tips", sold ? "已到账" : "预计收益", "tips_color", "999999"));
            }
            Map<String, Object> r = q.page("record_list", items.isEmpty() ? List.of()
                    : List.of(Req.map("left", text("我的出售"), "right", text(items.size() + " 件"), "list", items)));
            r.put("title", "转售记录");
            r.put("tab_list", List.of(Req.map("key", "all", "name", "全部")));
            return r;
        });
        // Joining the honest sellers and asking to leave (AccountStatus "pass", "break_apply": the wallet's honest_status,
        // which honest_account/info reads).
        Routes.on("honest_account/join honest_account/quit", q -> {
            long me = q.me();
            Map<String, Object> w = q.store.wallets.computeIfAbsent(me, k -> Req.map("id", me, "balance", "0.00"));
            if (q.path.toLowerCase().endsWith("join")) {
                if (q.str("name").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "请填写店铺名称");
                w.put("honest_status", "pass");
                w.put("honest_name", q.str("name"));
                // SetHonestAccountInfoFragment takes the account from the answer on to the deposit step.
                return Req.map("id", String.valueOf(me), "status", "pass", "name", q.str("name"), "pass_time", Store.now());
            } else {
                w.put("honest_status", "break_apply");
            }
            return Routes.ok();
        });
        // The presale home (PreSellHomeData): the sneakers one may sell ahead, at their lowest price.
        Routes.on("sneakersale/getResaleListV1", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) if ("sneaker".equals(Store.str(p, "tab"))) list.add(goodsInfo(q, p));
            Map<String, Object> r = q.page("list", list);
            r.put("next", r.get("nextkey"));
            r.put("title", "预售");
            r.put("rule_title", "规则");
            r.put("rule_url", SITE + "/help/11");
            // the header's reminder button (the new layout's) shows the user's switch of sneakersale/resaleRemind
            Map<String, Object> me = q.store.users.get(q.uid);
            r.put("is_new", "yes");
            r.put("head", Req.map("remind", Req.map("value", Store.yn(me != null && "yes".equals(Store.str(me, "resale_remind"))),
                    "popup_text", "第一时间获取担保预售上新提醒"), "amount_num", String.valueOf(list.size()), "amount_unit", "款", "amount_desc", "可预售"));
            return r;
        });
        // Scanning a box's code (ScanBox): the product whose sku the code holds; without a code (the scanner's tips
        // panel on opening), how to scan and how many products a box's code is recognised among.
        Routes.on("Sneakersale/scanBox", q -> {
            String code = q.str("code", "bar_code", "content").toLowerCase();
            if (code.isEmpty()) {
                return Req.map("title", "扫码须知", "content", text("请将鞋盒标签上的条形码放入框内，可识别平台在售的 "
                        + q.store.products.size() + " 款商品的货号"));
            }
            for (Map<String, Object> p : q.store.products.values()) {
                if (!code.isEmpty() && code.contains(Store.str(p, "sku").toLowerCase())) {
                    return Req.map("title", Store.str(p, "name"), "content", text("货号 " + Store.str(p, "sku")));
                }
            }
            throw new ApiError(ApiError.TOAST, "未识别到商品");
        });
    }

    // ---------------------------------------------------------------- the seller's tools

    static List<Object> sizeItems(Map<String, Object> p) {
        List<Object> r = new ArrayList<>();
        for (Object o : Store.list(p.get("sizes"))) {
            Map<String, Object> sz = (Map<String, Object>) o;
            r.add(Req.map("goods_id", String.valueOf(Store.id(p)), "size_id", Store.str(sz, "id"), "id", Store.str(sz, "id"),
                    "size", Store.str(sz, "size"), "price", String.valueOf(Store.num(sz, "price")), "max_amount", Store.num(sz, "stock"),
                    "top_desc", Store.str(sz, "size"), "bottom_desc", "¥" + Store.num(sz, "price")));
        }
        return r;
    }

    private static void sellerTools() {
        // Batch operations on one product (SkuBatchOperationInfo): its sizes with their asking and offered prices.
        Routes.on("summary_common/getTab", q -> {
            Map<String, Object> p = product(q, "goods_id", "id");
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                long bid = 0;
                for (Map<String, Object> b : bidsOn(q, Store.id(p))) if (Store.num(b, "size_id") == Store.num(sz, "id")) bid = Math.max(bid, Store.num(b, "price"));
                sizes.add(Req.map("size_id", Store.num(sz, "id"), "size", Store.str(sz, "size"), "price", "",
                        "sale_price", String.valueOf(Store.num(sz, "price")), "bid_price", bid == 0 ? "" : String.valueOf(bid),
                        "stock_num", Store.num(sz, "stock"), "stock_title", "现货", "price_type", "sale"));
            }
            // The tab's type is an operation the app's batch screens know (BatchOperationTypes): the purchase side's
            // request (type sneaker_purchase) buys, the sale side's (sneaker_sale) sells.
            String type = q.str("type").contains("purchase") ? "purchase" : "sale";
            return Req.map("title", "批量操作", "index", 0, "goods_info", goodsInfo(q, p),
                    "min_sale_price", String.valueOf(Store.lowestPrice(p)), "max_bid_price", "",
                    "tab_list", List.of(Req.map("tab", Req.map("title", "现货", "type", type, "tips", ""), "list", sizes,
                            "bottom_btn_name", "确认", "bottom_tips", "")));
        });
        // Batch purchases (MyBulkPurchaseData): the products matching the key with their sizes.
        Routes.on("summary_common/getlist", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : matching(q)) {
                Map<String, Object> g = goodsInfo(q, p);
                g.put("size_item", sizeItems(p));
                g.put("button_list", List.of());
                list.add(g);
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title", "批量购买");
            r.put("show_search", "yes");
            return r;
        });
        // Transfer goods (TransferGoodsManageListBean): the user's storages, by product, of the products the key finds.
        Routes.on("transfergoods/managelist", q -> {
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> found = matching(q);
            for (Map<String, Object> st : storages(q, q.me())) {
                if (!"storage".equals(Store.str(st, "status"))) continue;
                Map<String, Object> p = q.store.products.get(Store.num(st, "goods_id"));
                if (p == null || !found.contains(p)) continue;
                // a size is named by the product's size id, which the price dialog asks about
                Map<String, Object> sz = q.store.sizeOf(p, Store.str(st, "size"));
                list.add(Req.map("id", String.valueOf(Store.id(st)), "goods_info", goodsInfo(q, p), "identify_tips", "",
                        "size_list", List.of(Req.map("id", sz == null ? Store.str(st, "size") : Store.str(sz, "id"), "size", Store.str(st, "size"),
                                "price", "¥" + Store.num(st, "price"), "storage_price", "¥" + Store.num(st, "price")))));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title", "转移商品");
            r.put("empty_tips", "暂无寄存中的商品");
            r.put("search_hint", "搜索商品名称或货号");
            r.put("top_tips", "左滑商品可删除，点尺码查看价格");
            r.put("button_name", "添加商品");
            r.put("button_link", SITE + "/transfer_goods_search");
            return r;
        });
        // The appraiser's home (AppraiserHomeBean): counts from the appraisals of seed.json.
        Routes.on("examine_Review/examinerIndex", q -> {
            long me = q.me();
            List<Object> done = new ArrayList<>();
            int wait = 0;
            for (Object o : Store.list(q.store.seed.get("appraisals"))) {
                Map<String, Object> a = (Map<String, Object>) o;
                if (!"done".equals(Store.str(a, "status"))) {
                    wait++;
                    continue;
                }
                done.add(Req.map("id", String.valueOf(Store.id(a)), "brand_name", Store.str(a, "brand"), "series_name", Store.str(a, "series"),
                        "publish_time", Store.str(a, "publish_time"), "img_url", q.store.img("examine" + Store.id(a)),
                        "examine_status", "done", "examine_status_desc", "鉴定完成", "title", Store.str(a, "brand") + " " + Store.str(a, "series"),
                        "jump_url", AppraisalRoutes.detailLink(a)));
            }
            return Req.map("name", Store.str(q.store.user(me), "name"), "level", "1", "level_img", "",
                    "examine_count", String.valueOf(done.size()), "examine_count_desc", "累计鉴别量：" + done.size() + "次",
                    "examine_brand_desc", "", "receive_status", "open", "receive_status_desc", "接单中", "profile_url", SITE + "/user/" + me,
                    "data_panel", Req.map("day_examine", String.valueOf(done.size()), "day_exmine_desc", "今日已鉴别",
                            "day_unexamine", String.valueOf(wait), "day_unexamine_desc", "待鉴别",
                            "month_count", String.valueOf(done.size()), "month_count_desc", "本月鉴别",
                            "history_income", "0.00", "history_income_desc", "累计收入", "history_worng", "0", "history_worng_desc", "误判"),
                    "curr_result", Req.map("examine_list", done, "nextkey", ""), "channel_access", List.of());
        });
        // Order taking (OrderReceiveApi): a product's sizes to take orders for (OrderReceiveDetailData), the income of
        // one size (OrderReceiveDetailSelectSizeInfoData), taking them (submit: the takings, seed.json "order_takings"
        // {id, uid, goods_id, size_id, size, amount, price, status taken|examined, ctime: to ship within 48 hours}), the user's takings, and the
        // appraisal form of one taking (OrderReceiveAppraisalPublishConfig) with its submit and the bar code looked up.
        Routes.on("orderTaking/applyConfig", q -> {
            Map<String, Object> p = product(q, "goods_id", "id");
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                // The cell's texts (OrderReceiveDetailSizeItemView: top_desc in its price line above the size, bottom_desc
                // below it) and their colours (hex without '#').
                sizes.add(Req.map("size_id", Store.str(sz, "id"), "size", Store.str(sz, "size"), "top_desc", "¥" + Store.num(sz, "price"),
                        "size_color", "333333", "top_color", "333333", "bottom_color", "F34015",
                        "bottom_desc", "库存 " + Store.num(sz, "stock"), "max_amount", Store.num(sz, "stock"), "default_num", 0,
                        "is_check", Store.yn(Store.str(sz, "id").equals(q.str("size_id"))), "amount_max_tips", "",
                        // a size without stock can't be picked: the app shows its toast instead (OrderReceiveDetailActivity)
                        "toast", Store.num(sz, "stock") > 0 ? "" : "该尺码暂无库存"));
            }
            return Req.map("title", "接单", "goods_info", goodsInfo(q, p), "size_list", sizes, "total", "",
                    "rule_text_ui_list", text("《卖家须知》", SITE + "/help/11"));
        });
        Routes.on("orderTaking/getPriceDetail", q -> {
            Map<String, Object> p = product(q, "goods_id", "id");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) throw new ApiError(ApiError.TOAST, "请选择尺码");
            long amount = Math.max(1, q.num("amount"));
            double income = Math.round(Store.num(sz, "price") * amount * 95) / 100.0;
            // params_arr: the size's [size_id, amount] the app sends back in submit's size_info.
            return Req.map("size", Store.str(sz, "size"), "size_id", Store.str(sz, "id"), "real_income", income,
                    "list", List.of(Req.map("title", "订单金额", "desc", "¥" + Store.num(sz, "price") * amount),
                            Req.map("title", "服务费", "desc", "5%")),
                    "params_arr", List.of(List.of(Store.str(sz, "id"), String.valueOf(amount))));
        });
        Routes.on("orderTaking/submit", q -> {
            long me = q.me();
            Map<String, Object> p = product(q, "goods_id", "id");
            List<Object> takings = (List<Object>) q.store.seed.computeIfAbsent("order_takings", k -> new ArrayList<>());
            List<Object> taken = new ArrayList<>(); // all or none: a size short of stock refuses the lot
            for (Object o : Store.list(q.params.get("size_info"))) {
                List<Object> item = o instanceof List ? Store.list(o) : List.of();
                Map<String, Object> sz = item.isEmpty() ? null : q.store.sizeOf(p, String.valueOf(item.get(0)));
                if (sz == null) continue;
                long amount = item.size() > 1 ? Long.parseLong(String.valueOf(item.get(1)).replaceAll("[^0-9]", "0")) : 1;
                if (Math.max(1, amount) > Store.num(sz, "stock")) throw new ApiError(ApiError.TOAST, Store.str(sz, "size") + " 码库存不足");
                taken.add(Req.map("id", q.store.newId(), "uid", me, "goods_id", Store.id(p), "size_id", Store.num(sz, "id"),
                        "size", Store.str(sz, "size"), "amount", Math.max(1, amount), "price", Store.num(sz, "price"), "status", "taken", "ctime", Store.now()));
            }
            if (taken.isEmpty()) throw new ApiError(ApiError.TOAST, "请选择尺码");
            takings.addAll(taken);
            return Routes.ok();
        });
        Routes.on("ordertaking/getMyList", q -> {
            long me = q.me();
            // The app's tabs (OrderTakingListFragment): toexamine lists the taken ones, tosend the examined ones.
            String status = Map.of("toexamine", "taken", "tosend", "examined").getOrDefault(q.str("type"), q.str("type"));
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("order_takings"))) {
                Map<String, Object> t = (Map<String, Object>) o;
                Map<String, Object> p = q.store.products.get(Store.num(t, "goods_id"));
                if (p == null || Store.num(t, "uid") != me || !status.isEmpty() && !status.equals(Store.str(t, "status"))) continue;
                boolean taken = "taken".equals(Store.str(t, "status"));
                // The row (OrderReceiveCommonListAdapter) reads the goods' title, number and size; colours are hex without '#';
                // the ids and the count are numbers (OrderOutTakingListData, GoodInfo).
                Map<String, Object> g = goodsInfo(q, p);
                g.put("id", Store.id(p));
                g.put("title", Store.str(p, "name"));
                g.put("goods_num", Store.num(t, "amount") + " 件");
                g.put("goods_size", "尺码 " + Store.str(t, "size"));
                list.add(Req.map("id", Store.id(t), "goods_info", g, "left_text", "尺码 " + Store.str(t, "size"),
                        "right_text", Store.num(t, "amount") + " 件", "tips", taken ? "待提交鉴定" : "已提交", "tips_color", "ff5a5f",
                        "count_down", Math.max(0, Store.num(t, "ctime") + 48 * 3600 - Store.now()), "click_url", "",
                        "button_info", taken ? List.of(Req.map("text", "提交鉴定", "type", "examine", "jump_url", SITE + "/order_out_receive_appraisal_publish?order_id=" + Store.id(t),
                                "bg_color", "333333", "text_color", "ffffff")) : List.of()));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("num", list.size());
            return r;
        });
        Routes.on("orderTaking/examineConfig", q -> {
            Map<String, Object> t = taking(q);
            Map<String, Object> p = q.store.products.get(Store.num(t, "goods_id"));
            Map<String, Object> g = goodsInfo(q, p);
            g.put("id", Store.id(p));
            g.put("size", Store.str(t, "size"));
            g.put("pic_url", g.get("cover"));
            // The photo slots to fill (SkuSecSellInfo.PicsBean); pic is the example picture the empty slot shows, camera_pic the slot's picture until a photo is taken.
            List<Object> pics = new ArrayList<>();
            for (String[] k : new String[][] {{"front", "正面"}, {"side", "侧面"}, {"label", "鞋标"}}) {
                pics.add(Req.map("key", k[0], "text", k[1], "tips", "请拍摄" + k[1], "require", "yes", "pic", q.store.img("camera_" + k[0]), "user_pic", "",
                        "camera_pic", q.store.img("camera_" + k[0])));
            }
            return Req.map("goods_info", g,
                    "detail", Req.map("title", "商品图片", "attr", "必填", "is_edit", "yes", "required", "yes", "pics", pics, "pics_max_num", pics.size(), "tip", ""),
                    "bar_code", Req.map("title", "条形码", "attr", "必填", "is_edit", "yes", "required", "yes", "place_holder", "请输入条形码", "desc", ""),
                    "remark", Req.map("title", "备注", "attr", "选填", "is_edit", "yes", "required", "no", "place_holder", "请输入备注", "desc", ""),
                    "extra_info", List.of());
        });
        Routes.on("orderTaking/examineSubmit", q -> {
            Map<String, Object> t = taking(q);
            if (Store.list(q.params.get("pics")).isEmpty()) throw new ApiError(ApiError.TOAST, "请上传商品图片");
            t.put("status", "examined");
            t.put("bar_code", q.str("bar_code"));
            t.put("remark", q.str("remark"));
            return Routes.ok();
        });
        // The bar code a warehouse code stands for (OrderReceiveAppraisalBarCodeData): the product's sku.
        Routes.on("orderTaking/barCode", q -> {
            String code = q.str("w_code").toLowerCase();
            for (Map<String, Object> p : q.store.products.values()) {
                if (!code.isEmpty() && code.contains(Store.str(p, "sku").toLowerCase())) return Req.map("bar_code", Store.str(p, "sku"));
            }
            throw new ApiError(ApiError.TOAST, "未识别到条形码");
        });
        // Withdrawing to Alipay binds an Alipay account first: the auth info the app hands Alipay's sign-in
        // (AuthTask.authV2), whose target_id the sign-in answers as its auth code; account/bind then takes that code.
        Routes.on("alipay/openAuthSdkCodeGet", q -> {
            Map<String, Object> u = q.store.user(q.me());
            String target = "t" + q.store.newId() + Integer.toHexString(q.store.random.nextInt());
            u.put("alipay_auth_target", target);
            return Req.map("code", "apiname=com.alipay.account.auth&app_id=stub&app_name=mc&auth_type=AUTHACCOUNT"
                    + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=stub&product_id=APP_FAST_LOGIN"
                    + "&scope=kuaijie&target_id=" + target + "&sign_type=RSA2&sign=stub");
        });
    }

    // ---------------------------------------------------------------- orders: help, after-sale, sending

    private static void orders() {
        // Order notices (OrderMessageListData) and the orders customer service may ask about (QyOrderListData):
        // the user's orders, newest first.
        Routes.on("Sneakerorder/noticelists Sneakerpurchase/getQiYuOrderList", q -> {
            long me = q.me();
            boolean notices = q.path.toLowerCase().startsWith("sneakerorder");
            List<Object> list = new ArrayList<>();
            // The customer service picker's tabs (SelectOrderFragment: type myBuy, mySell, myStorage): my sales under
            // mySell, my storages under myStorage, my orders otherwise.
            String type = q.str("type");
            if (!notices && ("mySell".equals(type) || "myStorage".equals(type))) {
                List<Map<String, Object>> mine = "mySell".equals(type) ? q.store.salesOf(me) : storages(q, me);
                for (Map<String, Object> s : mine) {
                    Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
                    if (p == null) continue;
                    String st = Store.str(s, "status");
                    Map<String, Object> g = goodsInfo(q, p);
                    g.put("size", Store.str(s, "size"));
                    list.add(0, Req.map("id", String.valueOf(Store.id(s)), "price", String.valueOf(Store.num(s, "price")), "goods_info", g,
                            "detail_h5", "", "status_text", "sold".equals(st) ? "已售出" : "send".equals(st) ? "已发货" : "storage".equals(st) ? "寄存中" : "出售中"));
                }
                return q.page("list", list);
            }
            for (Map<String, Object> o : q.store.orders.values()) {
                if (Store.num(o, "uid") != me) continue;
                Map<String, Object> p = q.store.products.get(Store.num(o, "goods_id"));
                if (p == null) continue;
                String st = Store.str(o, "status");
                String text = "unpayed".equals(st) ? "待付款" : "payed".equals(st) ? "待发货" : "send".equals(st) ? "已发货" : "已完成";
                Map<String, Object> g = goodsInfo(q, p);
                g.put("size", Store.str(o, "size"));
                Map<String, Object> row = Req.map("id", String.valueOf(Store.id(o)), "price", String.valueOf(Store.num(o, "price")), "goods_info", g,
                        "detail_h5", SITE + "/sneaker_buy?type=" + st);
                if (notices) {
                    row.put("title", "订单" + text);
                    row.put("desc", Store.str(p, "name") + " 尺码 " + Store.str(o, "size"));
                    row.put("sub_title", "");
                    row.put("is_read", "yes");
                } else {
                    row.put("status_text", text);
                }
                list.add(0, row);
            }
            return q.page("list", list);
        });
        // The appraisal's brands (AppraisalBrandBean): seed.json's brands, the first ones hot.
        Routes.on("examine_submit/brandList", q -> {
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("brands"))) {
                Map<String, Object> b = (Map<String, Object>) o;
                list.add(Req.map("brand_id", String.valueOf(Store.id(b)), "brand_name", Store.str(b, "name"),
                        "brand_img", q.store.img("brand" + Store.id(b)), "has_series", "no"));
            }
            Map<String, Object> r = q.page("brand_list", list);
            r.put("hot_brand_list", list.size() > 2 ? list.subList(0, 2) : list);
            return r;
        });
        // Pack buys (seed.json "pack_buys"): the ones on sale (PackBuySaleListData), one of them, and those the user
        // joined (PackBuyMyListData).
        Routes.on("packbuy/saleList", q -> {
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("pack_buys"))) list.add(packBuy(q, (Map<String, Object>) o));
            Map<String, Object> r = q.page("list", list);
            // the reminder button shows the user's switch of packbuy/remind (source list)
            Map<String, Object> me = q.store.users.get(q.uid);
            r.put("header", Req.map("title", "打包购", "remind", Req.map("value",
                    Store.yn(me != null && "yes".equals(Store.str(me, "pack_buy_remind"))), "popup_text", "第一时间获取打包购上新提醒")));
            return r;
        });
        Routes.on("packbuy/saleInfoById", q -> {
            for (Object o : Store.list(q.store.seed.get("pack_buys"))) {
                if (String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("id"))) return packBuy(q, (Map<String, Object>) o);
            }
            throw new ApiError(ApiError.TOAST, "打包购不存在");
        });
        Routes.on("Packbuy/myList", q -> {
            long me = q.me();
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("pack_buys"))) {
                Map<String, Object> pb = (Map<String, Object>) o;
                if (!Store.list(pb.get("buyers")).contains(me)) continue;
                Map<String, Object> g = goodsInfo(q, q.store.products.get(Store.num(pb, "goods_id")));
                g.put("id", Store.num(pb, "goods_id"));
                g.put("size", Store.str(pb, "size"));
                g.put("price", String.valueOf(Store.num(pb, "price")));
                g.put("goods_num", Store.num(pb, "amount") + " 件");
                g.put("link", SITE + "/batch_buy_order_detail?id=" + Store.id(pb));
                list.add(g);
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title", "我的打包购");
            return r;
        });
        // The help centre's tabs (ProgressCenterHeadData, CustomerServiceSelectOrderHeadConfig).
        Routes.on("Sneakerhelp/planListHeadTab", q -> Req.map("title", "进度查询", "index", 0, "list",
                List.of(Req.map("title", "购买", "type", "buy"), Req.map("title", "出售", "type", "sale"))));
        Routes.on("Sneakerhelp/ChangeExpressListHeadTab Sneakerhelp/ChangeAddressListHeadTab", q -> Req.map("title", "选择订单", "index", 0,
                "list", List.of(Req.map("title", "购买", "type", "buy", "default_filter_index", 0, "filter_list", List.of()),
                        Req.map("title", "出售", "type", "sale", "default_filter_index", 0, "filter_list", List.of()))));
        // An after-sale request's form (AfterSaleConfig) for one of the user's orders.
        Routes.on("Sneakerpurchase/afterSaleConfig", q -> {
            Map<String, Object> o = q.store.orders.get(q.num("order_id"));
            if (o == null || Store.num(o, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "订单不存在");
            Map<String, Object> p = q.store.products.get(Store.num(o, "goods_id"));
            Map<String, Object> g = goodsInfo(q, p);
            g.put("size", Store.str(o, "size"));
            g.put("price", String.valueOf(Store.num(o, "price")));
            // The contact (user_item), filled in from the order's address.
            Map<String, Object> adr = q.store.addresses.get(Store.num(o, "address_id"));
            return Req.map("id", Store.id(o), "only_read", "no", "order_text", "订单号 " + Store.id(o), "goods_info", g,
                    "user_item", Req.map("title", "联系人", "tips", "", "item", List.of(
                            Req.map("type", "username", "desc", "联系人", "val", adr == null ? "" : Store.str(adr, "username")),
                            Req.map("type", "mobile", "desc", "手机号", "val", adr == null ? "" : Store.str(adr, "telephone")))),
                    "defect_desc", Req.map("title", "问题描述", "desc", "请描述商品问题"),
                    "goods_info_pics", Req.map("title", "商品图片", "desc", "请上传商品整体照片", "pics", List.of(
                            Req.map("key", "front", "text", "正面", "tips", "商品正面", "require", "yes", "pic", q.store.img("camera_front"), "user_pic", ""),
                            Req.map("key", "label", "text", "鞋标", "tips", "鞋内标签", "require", "yes", "pic", q.store.img("camera_label"), "user_pic", "")),
                            "guide_pics", List.of()),
                    "defects_info_pics", Req.map("title", "问题图片", "desc", "请上传商品问题处的照片", "pics", List.of(
                            Req.map("key", "defect", "text", "问题处", "tips", "问题处近照", "require", "yes", "pic", q.store.img("camera_defect"), "user_pic", "")),
                            "guide_pics", List.of()),
                    "defects_info_video", Req.map("title", "问题视频", "desc", "选填", "enable_video", "yes", "pics", List.of(
                            Req.map("key", "video", "text", "视频", "tips", "问题处视频", "require", "no", "pic", "", "user_pic", "")),
                            "guide_pics", List.of()),
                    "defects_reason_item", Req.map("text", "售后原因", "desc", "", "able_choose", "yes", "reason_list", List.of(
                            Req.map("id", 1, "desc", "商品瑕疵"), Req.map("id", 2, "desc", "尺码不符"))));
        });
        // Sending a sale to the platform (OrderSendConfigBean, OrderSendGoodsActivity.applyConfig): ordering enabled, the
        // platform's address to send to (send_address), the seller's to send from (back_address), the pick-up time row
        // (a fee of category sending_time, its times from Sneakerexpress/getSendingTime), the postage from the seller's address.
        Routes.on("Sneakerexpress/config", q -> {
            long me = q.me();
            Map<String, Object> s = q.store.sales.get(q.num("sale_id"));
            if (s == null || Store.num(s, "uid") != me) throw new ApiError(ApiError.TOAST, "出售记录不存在");
            Map<String, Object> from = null;
            for (Map<String, Object> a : q.store.addresses.values()) {
                if (Store.num(a, "uid") == me && (from == null || Store.num(a, "is_default") == 1)) from = a;
            }
            return Req.map("price", from == null ? "" : ShopMoreRoutes.postage(from), "price_tips", from == null ? "" : "预估运费，以实际称重为准",
                    "attention_tips", text("请在 48 小时内发货"), "unique_token", String.valueOf(q.store.newId()), "is_pay_now", "no",
                    "rule_name", "《发货须知》", "rule_h5", SITE + "/help/11",
                    "unpayed_num", 0, "enable_order_switch", "yes", "express_list", List.of(Req.map("id", "sending_time",
                            "category", "sending_time", "title", "上门时间", "desc", "上门时间", "content", "请选择", "can_click", "yes")),
                    "back_address", from,
                    "send_address", Req.map("id", 0, "username", "平台鉴别中心", "telephone", "4000000000", "province", "上海市",
                            "city", "上海市", "area", "徐汇区", "address", "鉴别中心 1 号", "is_default", 0, "orderable", "1"));
        });
    }

    /**
     * A payment request for the pay type's SDK, as PayActor reads it (Alipay: {pay: order string}; WeChat: its PayReq
     * fields), for a trade of that amount; payment answers unpaid.
     */
    static String payRequest(Req q, String payType, String trade, String amount, String subject) {
        return "wechat".equals(payType)
                ? Json.write(Req.map("appid", "stub", "partnerid", "stub", "prepayid", trade, "package", "Sign=WXPay",
                        "noncestr", Integer.toHexString(q.store.random.nextInt()), "timestamp", String.valueOf(Store.now()), "sign", "stub"))
                : Json.write(Req.map("pay", "app_id=stub&biz_content={\"out_trade_no\":\"" + trade + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&charset=utf-8"
                        + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Store.now() + "&version=1.0&sign=stub"));
    }
}
