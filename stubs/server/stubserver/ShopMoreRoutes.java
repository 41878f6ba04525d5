/*
 * Stand-in part: shop endpoints of the API server stand-in (StubServer) that the other shop parts don't serve:
 * the sale lists that meet the open offers (what one may sell to an offer, one's own sales against them), a sale's
 * and an offer's price changes and closing, sending sold goods (several at once, to the user's addresses),
 * promise-sell (StorageGather) applications, and offers on stored goods. It reads and changes the same state as
 * TradeToolRoutes (offers, storages, sales, products) through that part's lookups.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class ShopMoreRoutes {
    private static final String SITE = "http://www.app-host.example";

    private ShopMoreRoutes() {
    }

    static void register() {
        saleLists();
        saleChanges();
        sending();
        promiseSell();
        storageOffers();
        payments();
        express();
        coupons();
        batchSellNow();
        orderExtras();
    }

    /** The highest open offer on a product's size (0 if none). */
    private static long maxBid(Req q, Map<String, Object> p, Map<String, Object> sz) {
        long max = 0;
        for (Map<String, Object> b : TradeToolRoutes.bidsOn(q, Store.id(p))) {
            if (Store.num(b, "size_id") == Store.num(sz, "id")) max = Math.max(max, Store.num(b, "price"));
        }
        return max;
    }

    /** A product with its sizes that have offers (MyBidSuggestListData.GoodsList); null if no size has one. */
    private static Map<String, Object> offerRow(Req q, Map<String, Object> p, String onlySize) {
        List<Object> sizes = new ArrayList<>();
        long best = 0;
        for (Object o : Store.list(p.get("sizes"))) {
            Map<String, Object> sz = (Map<String, Object>) o;
            if (onlySize != null && !onlySize.equals(Store.str(sz, "size"))) continue;
            long bid = maxBid(q, p, sz);
            if (bid == 0) continue;
            best = Math.max(best, bid);
            String stockId = String.valueOf(Store.id(p) * 1000 + Store.num(sz, "id"));
            sizes.add(Req.map("size_id", Store.str(sz, "id"), "stock_id", stockId, "size", Store.str(sz, "size"),
                    "max_bid", String.valueOf(bid), "price", String.valueOf(Store.num(sz, "price")), "tip", "最高求购 ¥" + bid,
                    "link_url", SITE + "/sneaker_sell/" + Store.id(p) + "?size_id=" + Store.str(sz, "id") + "&size_content=" + Store.str(sz, "size"), "open_guide_alert", "no"));
        }
        if (sizes.isEmpty()) return null;
        return Req.map("goods_info", TradeToolRoutes.goodsInfo(q, p), "size_num", sizes.size() + "个尺码有求购", "size_list", sizes,
                "max_bid", String.valueOf(best), "price", String.valueOf(Store.lowestPrice(p)), "tip", "", "deal", "",
                "link_url", SITE + "/sneaker_detail?sneaker_id=" + Store.id(p), "open_guide_alert", "no");
    }

    /** The sale the request names, the user's own. */
    private static Map<String, Object> mySale(Req q, String... keys) {
        Map<String, Object> s = q.store.sales.get(q.num(keys));
        if (s == null || Store.num(s, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "出售记录不存在");
        return s;
    }

    /** The user's default address (or the first), as AddressItemData; null if none. */
    static Map<String, Object> defaultAddress(Req q) {
        Map<String, Object> adr = null;
        for (Map<String, Object> a : q.store.addresses.values()) {
            if (q.uid != 0 && Store.num(a, "uid") == q.uid && (adr == null || Store.num(a, "is_default") == 1)) adr = a;
        }
        return adr;
    }

    // ---------------------------------------------------------------- offers to sell to

    private static void saleLists() {
        // SaleListData: each product with open offers, its sizes' highest ones.
        Routes.on("Sneakerbid/saleList", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) {
                Map<String, Object> row = offerRow(q, p, null);
                if (row != null) list.add(row);
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title", "求购中的商品");
            r.put("nav_title", "卖给求购");
            r.put("tip", "直接卖给出价最高的买家");
            r.put("search_placehold", "搜索商品名称或货号");
            r.put("more", Req.map("name", "我的出售", "link_url", SITE + "/my_sale"));
            return r;
        });
        Routes.on("Sneakerbid/mySaleListConfig", q -> Req.map("title", "卖给求购", "tip", "", "tab_index", "0",
                "tab_list", List.of(Req.map("type", "sale", "name", "出售中"), Req.map("type", "storage", "name", "寄存中"))));
        // MyBidSuggestListData: the user's goods on sale ("sale") or stored ("storage") that meet an open offer;
        // the suggestions and direct delivery lists: every product with offers (a search key filters them).
        Routes.on("Sneakerbid/mySaleList", q -> {
            long me = q.me();
            boolean stored = "storage".equals(q.str("type"));
            List<Object> list = new ArrayList<>();
            if (stored) {
                for (Map<String, Object> st : TradeToolRoutes.storages(q, me)) {
                    Map<String, Object> p = q.store.products.get(Store.num(st, "goods_id"));
                    Map<String, Object> row = p == null || !"storage".equals(Store.str(st, "status")) ? null : offerRow(q, p, Store.str(st, "size"));
                    if (row != null) list.add(row);
                }
            } else {
                for (Map<String, Object> s : q.store.sales.values()) {
                    Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
                    if (p == null || Store.num(s, "uid") != me || !"onsale".equals(Store.str(s, "status"))) continue;
                    Map<String, Object> row = offerRow(q, p, Store.str(s, "size"));
                    if (row != null) list.add(row);
                }
            }
            Map<String, Object> r = q.page("list", list);
            r.put("type", q.str("type"));
            r.put("title", "卖给求购");
            r.put("tab_title", stored ? "寄存中" : "出售中");
            return r;
        });
        Routes.on("Sneakerbid/bidSuggest Sneakerbid/bidDirectDelivery Sneakerbid/bidDirectDeliverySelfStock", q -> {
            List<Object> list = new ArrayList<>();
            String kw = q.str("search", "key").toLowerCase();
            for (Map<String, Object> p : q.store.products.values()) {
                if (!kw.isEmpty() && !(Store.str(p, "name") + " " + Store.str(p, "sku")).toLowerCase().contains(kw)) continue;
                Map<String, Object> row = offerRow(q, p, null);
                if (row != null) list.add(row);
            }
            Map<String, Object> r = q.page("list", list);
            r.put("type", q.str("type"));
            r.put("title", "求购推荐");
            r.put("search_placehold", "搜索商品名称或货号");
            r.put("filter", Req.map("index", "0", "list", List.of(Req.map("name", "全部", "type", ""))));
            return r;
        });
        // The highest asks to come (HighestPriceSkuData): the sales on offer, highest first.
        Routes.on("Sneakersale/priceFutureSaleList", q -> {
            List<Map<String, Object>> sales = new ArrayList<>();
            for (Map<String, Object> s : q.store.sales.values()) if ("onsale".equals(Store.str(s, "status"))) sales.add(s);
            sales.sort((a, b) -> Long.compare(Store.num(b, "price"), Store.num(a, "price")));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : sales) {
                Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
                if (p == null) continue;
                Map<String, Object> row = TradeToolRoutes.goodsInfo(q, p);
                row.put("bid_price", String.valueOf(Store.num(s, "price")));
                row.put("bid_size", Store.str(s, "size"));
                row.put("bid_time", Store.num(s, "ctime"));
                row.put("release_time", Store.str(p, "release_time"));
                row.put("user_name", Store.str(q.store.users.get(Store.num(s, "uid")), "name"));
                list.add(row);
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title", "最高售价");
            return r;
        });
    }

    // ---------------------------------------------------------------- changing a sale or an offer

    private static void saleChanges() {
        // The price change dialogs (SkuPriceAdjustInfo, BidAdjustPriceConfigV3Bean): the sale's or offer's price now.
        Routes.on("Sneakersale/getAdjustPriceInfo", q -> {
            Map<String, Object> s = mySale(q, "sale_id", "id");
            Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
            // the deposit rule of a listing in stock, as the size's sell page (saleConfig2) has it
            return adjustInfo(q, p, Store.str(s, "size"), Store.num(s, "price"), SellRoutes.depositRule());
        });
        Routes.on("Sneakerbid/getAdjustPriceInfo Sneakerbid/getAdjustPriceInfoV2", q -> {
            Map<String, Object> b = myBid(q);
            // the deposit rule of the stock kind the size's offer page (configV3) checks
            Map<String, Object> deposit = null;
            Map<String, Object> cfg = offerConfig(q, Store.num(b, "goods_id"), Store.num(b, "size_id"));
            for (Object o : Store.list(((Map<String, Object>) cfg.get("select_bid_stock")).get("list"))) {
                if ("yes".equals(Store.str((Map<String, Object>) o, "checked"))) deposit = (Map<String, Object>) ((Map<String, Object>) o).get("deposit");
            }
            return adjustInfo(q, q.store.products.get(Store.num(b, "goods_id")), Store.str(b, "size"), Store.num(b, "price"), deposit);
        });
        Routes.on("Sneakerbid/getAdjustPriceInfoV3", q -> {
            Map<String, Object> b = myBid(q);
            Map<String, Object> r = offerConfig(q, Store.num(b, "goods_id"), Store.num(b, "size_id"));
            r.put("orgin_price", String.valueOf(Store.num(b, "price")));
            ((Map<String, Object>) r.get("rule_config")).put("default_price", String.valueOf(Store.num(b, "price")));
            r.put("enable_adjust_price", "yes");
            r.put("sale_id", String.valueOf(Store.id(b)));
            r.put("auto_adjust_tip", "");
            return r;
        });
        // A new asking price for one's sale (SkuPriceAdjustManager: new_price, or fixed_price when automatic).
        Routes.on("Sneakersale/adjustPrice", q -> {
            Map<String, Object> s = mySale(q, "sale_id", "id", "order_id");
            long price = q.num("new_price", "fixed_price", "price");
            if (price <= 0) throw new ApiError(ApiError.TOAST, "请输入价格");
            s.put("price", price);
            Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
            Map<String, Object> sz = p == null ? null : q.store.sizeOf(p, Store.str(s, "size"));
            if (sz != null && price < Store.num(sz, "price")) sz.put("price", price);
            return Req.map("sale_id", String.valueOf(Store.id(s)), "amount", "0", "paystr", "",
                    "order_detail_h5", SITE + "/sneaker_sale?id=" + Store.id(s), "adjust_ret_tip", "已调整为 ¥" + price);
        });
        // Checking a price before it is sent: an offer above the lowest ask, or an ask below the highest offer, is
        // asked about (206311 with the price to compare).
        Routes.on("Sneakerbid/reCheckBidPrice Sneakerbid/reCheckBidPriceV3 Sneakersale/reCheckSalePrice", q -> {
            q.me();
            if (q.num("price") <= 0) throw new ApiError(ApiError.TOAST, "请输入价格");
            return Routes.ok();
        });
        // A sale is checked before it is sold on: it must still be on sale.
        Routes.on("Sneakersale/preCheckStock", q -> {
            if (!"onsale".equals(Store.str(mySale(q, "sale_id", "id"), "status"))) throw new ApiError(ApiError.TOAST, "该商品已下架");
            return Routes.ok();
        });
        // Closing a sale or an overseas offer (SneakerOrderApi.closeOrder): it leaves the market.
        Routes.on("Sneakersale/breakOrder Sneakersale/offerCancel Sneakersale/offerClose Sneakersale/offerBreak", q -> {
            Map<String, Object> s = mySale(q, "id", "sale_id");
            s.put("status", "closed");
            return Routes.ok();
        });
        // The overseas offer's price change (AdjustGoatPriceData) and the change itself.
        Routes.on("Sneakersale/offerAdjustConfig", q -> {
            Map<String, Object> s = mySale(q, "sale_id", "id");
            Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
            return Req.map("title", "调整价格", "currency", "$", "price", String.valueOf(Store.num(s, "price")), "size", Store.str(s, "size"),
                    "goods_info", TradeToolRoutes.goodsInfo(q, p), "sale_id", String.valueOf(Store.id(s)));
        });
        Routes.on("Sneakersale/offerAdjust", q -> {
            Map<String, Object> s = mySale(q, "sale_id", "id");
            if (q.num("price") <= 0) throw new ApiError(ApiError.TOAST, "请输入价格");
            s.put("price", q.num("price"));
            return Routes.ok();
        });
    }

    private static Map<String, Object> myBid(Req q) {
        Map<String, Object> b = q.store.bids.get(q.num("bid_id", "id", "purchase_id"));
        if (b == null || Store.num(b, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "求购不存在");
        return b;
    }

    /** A size's offer page (Sneakerbid/configV3) as the app asks it for the goods and size. */
    private static Map<String, Object> offerConfig(Req q, long goodsId, long sizeId) {
        Req cfg = new Req("Sneakerbid/configV3", q.store);
        cfg.uid = q.uid;
        cfg.params.put("id", goodsId);
        cfg.params.put("size_id", sizeId);
        return (Map<String, Object>) Routes.handler("Sneakerbid/configV3").apply(cfg);
    }

    private static Map<String, Object> adjustInfo(Req q, Map<String, Object> p, String size, long price, Object deposit) {
        if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
        Map<String, Object> sz = q.store.sizeOf(p, size);
        return Req.map("orgin_price", String.valueOf(price), "enable_adjust_price", "yes", "is_auto_adjust_price", "no",
                "auto_adjust_tip", "", "support_price_jiao", "no", "max_decimal_price", 0, "need_deposit", "no", "is_honest_account", "no",
                "deposit", deposit, "goods_info", q.store.goodsJson(p),
                "size_info", Req.map("size_id", sz == null ? 0 : Store.num(sz, "id"), "size", size, "price", String.valueOf(price)),
                "price_list", List.of(Req.map("title", "当前价格", "value", String.valueOf(price), "unit", "¥", "desc", ""),
                        Req.map("title", "最低售价", "value", String.valueOf(Store.lowestPrice(p)), "unit", "¥", "desc", "")),
                "list", List.of());
    }

    // ---------------------------------------------------------------- sending sold goods

    private static void sending() {
        // Where to send (SkuSendMultipleGoodsInfo): the platform's warehouse, back to the user's address.
        Routes.on("Sneakersale/getSendExpressInfo", q -> {
            q.me();
            Map<String, Object> warehouse = Req.map("id", 0, "username", "平台鉴定中心", "telephone", "4000000000", "province", "上海市",
                    "city", "上海市", "area", "浦东新区", "address", "鉴定中心收货处", "is_default", 0);
            return Req.map("send_address", warehouse, "back_address", defaultAddress(q),
                    "appointment_express", Req.map("tips", "可预约上门取件", "button_text", "预约取件", "button_link", SITE + "/express_appointment"),
                    "express_company", List.of(Req.map("id", "sf", "name", "顺丰速运"), Req.map("id", "zto", "name", "中通快递")));
        });
        // The sold goods waiting to be sent (WaitBindGoodsListData), and how many one parcel may hold.
        Routes.on("Sneakersale/getSendList", q -> {
            long me = q.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : q.store.sales.values()) {
                Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
                if (p == null || Store.num(s, "uid") != me || !"sold".equals(Store.str(s, "status"))) continue;
                list.add(Req.map("id", String.valueOf(Store.id(s)), "price", "¥" + Store.num(s, "price"), "sale_type", "sale",
                        "description", "待发货", "count_down", 0, "deposit", 0, "order_text", "订单 " + Store.id(s),
                        "goods_info", Req.map("id", String.valueOf(Store.id(p)), "name", Store.str(p, "name"),
                                "cover", q.store.img("goods" + Store.id(p)), "sku", Store.str(p, "sku"), "size", Store.str(s, "size"))));
            }
            return q.page("list", list);
        });
        Routes.on("Sneakersale/sendExpressConfig", q -> {
            long n = 0;
            for (Map<String, Object> s : q.store.sales.values()) {
                if (Store.num(s, "uid") == q.me() && q.str("express_number").equals(Store.str(s, "express_number"))) n++;
            }
            return Req.map("bind_nums", n, "bind_max_num", 20, "tab", List.of(Req.map("name", "出售", "type", "sale")));
        });
        // One parcel for several sold goods (SendMultipleGoodsIdsRequest): each is sent with the express number.
        Routes.on("Sneakersale/multiSellerSend", q -> {
            long me = q.me();
            if (q.str("express_number").isEmpty()) throw new ApiError(ApiError.TOAST, "请填写快递单号");
            List<Object> ids = Store.list(q.params.get("ids"));
            if (ids.isEmpty()) throw new ApiError(ApiError.TOAST, "请选择商品");
            for (Object o : ids) {
                Map<String, Object> s = q.store.sales.get(Store.num((Map<String, Object>) o, "id"));
                if (s == null || Store.num(s, "uid") != me || !"sold".equals(Store.str(s, "status"))) throw new ApiError(ApiError.TOAST, "订单状态已变化");
            }
            for (Object o : ids) {
                Map<String, Object> s = q.store.sales.get(Store.num((Map<String, Object>) o, "id"));
                s.put("status", "send");
                s.put("express_company", q.str("express_company"));
                s.put("express_number", q.str("express_number"));
            }
            return Routes.ok();
        });
    }

    // ---------------------------------------------------------------- promise sell

    /** Promise-sell applications (seed.json "gathers"): {id, uid, goods_id, sizes [{size_id, size, amount}], status open|closed}. */
    private static List<Object> gathers(Req q) {
        return (List<Object>) q.store.seed.computeIfAbsent("gathers", k -> new ArrayList<>());
    }

    private static Map<String, Object> gather(Req q) {
        for (Object o : gathers(q)) {
            Map<String, Object> g = (Map<String, Object>) o;
            if (String.valueOf(Store.id(g)).equals(q.str("apply_id")) && Store.num(g, "uid") == q.me()) return g;
        }
        return null;
    }

    private static void promiseSell() {
        // The products one may apply for (PromiseSellApplyListData), by key.
        Routes.on("StorageGather/goodsList", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : TradeToolRoutes.matching(q)) {
                list.add(Req.map("id", String.valueOf(Store.id(p)), "goods_id", String.valueOf(Store.id(p)),
                        "link", SITE + "/storage_gather_apply_detail?batch_id=" + Store.id(p), "goods_info", TradeToolRoutes.goodsInfo(q, p),
                        "gather_activity_list", List.of(Req.map("text", "集合寄售", "text_color", "ffffff", "bg_color", "ff5a5f"))));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("is_show", "yes");
            r.put("title", "search".equals(q.str("req_type")) ? "搜索结果" : "可申请的商品");
            r.put("sub_title", Req.map("title", "规则", "link", SITE + "/help/11"));
            return r;
        });
        // One application (PromiseSellApplyDetailData): a new one for "batch_id" (the product), or the saved one.
        Routes.on("StorageGather/detail", q -> {
            Map<String, Object> g = gather(q);
            Map<String, Object> p = q.store.products.get(g != null ? Store.num(g, "goods_id") : q.num("batch_id", "goods_id"));
            if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                long amount = 0;
                if (g != null) {
                    for (Object a : Store.list(g.get("sizes"))) {
                        if (Store.num((Map<String, Object>) a, "size_id") == Store.num(sz, "id")) amount = Store.num((Map<String, Object>) a, "amount");
                    }
                }
                sizes.add(Req.map("size_id", Store.num(sz, "id"), "size", Store.str(sz, "size"), "amount", amount, "max_amount", 10,
                        "default_amount_desc", ""));
            }
            return Req.map("title", "申请集合寄售", "button_tip", "提交申请", "apply_id", g == null ? "" : String.valueOf(Store.id(g)),
                    "batch_id", String.valueOf(Store.id(p)), "goods_info", TradeToolRoutes.goodsInfo(q, p), "list", sizes,
                    "promise", Req.map("title", "集合寄售规则", "link", SITE + "/help/11"),
                    "deposit", Req.map("title", "保证金", "content", "无需缴纳", "deposit_per", 0, "desc", "", "is_show", "no"),
                    "average_info", Req.map("title", "期望均价", "price", String.valueOf(g != null && Store.num(g, "average_price") > 0
                            ? Store.num(g, "average_price") : Store.lowestPrice(p)), "placeholder", "", "tips", List.of()));
        });
        // Saving an application (PromiseSellApplyResult): its sizes and amounts, and the average price asked.
        Routes.on("StorageGather/save", q -> {
            long me = q.me();
            Map<String, Object> g = gather(q);
            if (g == null) {
                Map<String, Object> p = q.store.products.get(q.num("batch_id", "goods_id"));
                if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
                g = Req.map("id", q.store.newId(), "uid", me, "goods_id", Store.id(p), "status", "open");
                gathers(q).add(g);
            }
            List<Object> sizes = new ArrayList<>();
            Map<String, Object> p = q.store.products.get(Store.num(g, "goods_id"));
            for (Object o : Store.list(q.params.get("params"))) {
                Map<String, Object> item = (Map<String, Object>) o;
                Map<String, Object> sz = q.store.sizeOf(p, Store.str(item, "size_id"));
                if (sz != null && Store.num(item, "amount") > 0) {
                    sizes.add(Req.map("size_id", Store.num(sz, "id"), "size", Store.str(sz, "size"), "amount", Store.num(item, "amount")));
                }
            }
            if (sizes.isEmpty()) throw new ApiError(ApiError.TOAST, "请选择尺码和数量");
            g.put("sizes", sizes);
            g.put("average_price", q.num("average_price"));
            return Req.map("order_id", String.valueOf(Store.id(g)), "h5_url", SITE + "/storage_gather");
        });
        Routes.on("StorageGather/close", q -> {
            Map<String, Object> g = gather(q);
            if (g == null) throw new ApiError(ApiError.TOAST, "申请不存在");
            g.put("status", "closed");
            return Routes.ok();
        });
        // The user's applications by tab (MyPromiseSellListData: StorageListBean rows).
        Routes.on("StorageGather/list", q -> {
            long me = q.me();
            String tab = q.str("gather_type");
            List<Object> list = new ArrayList<>();
            for (Object o : gathers(q)) {
                Map<String, Object> g = (Map<String, Object>) o;
                Map<String, Object> p = q.store.products.get(Store.num(g, "goods_id"));
                if (p == null || Store.num(g, "uid") != me || !tab.isEmpty() && !"storage".equals(tab) && !tab.equals(Store.str(g, "status"))) continue;
                long n = 0;
                StringBuilder sizes = new StringBuilder();
                for (Object a : Store.list(g.get("sizes"))) {
                    n += Store.num((Map<String, Object>) a, "amount");
                    sizes.append(sizes.length() == 0 ? "" : " ").append(Store.str((Map<String, Object>) a, "size"));
                }
                list.add(Req.map("id", String.valueOf(Store.id(g)), "goods_info", Req.map("id", String.valueOf(Store.id(p)), "name", Store.str(p, "name"),
                                "cover", q.store.img("goods" + Store.id(p)), "sku", Store.str(p, "sku")),
                        "text", "尺码 " + sizes, "price_text", "¥" + (Store.num(g, "average_price") > 0 ? Store.num(g, "average_price") : Store.lowestPrice(p)), "tips", "open".equals(Store.str(g, "status")) ? "申请中" : "已关闭",
                        "total", Req.map("num", n, "text", "共 " + n + " 件"), "size", sizes.toString(),
                        "h5_url", SITE + "/storage_gather_apply?apply_id=" + Store.id(g), "button_info_v1", List.of()));
            }
            return q.page("list", list);
        });
        // Taking one's goods out of storage (StorageApplyHelper): the storage leaves the user's list.
        Routes.on("Sneakerstorage/breakApplyStorage", q -> {
            for (Map<String, Object> st : TradeToolRoutes.storages(q, q.me())) {
                if (String.valueOf(Store.id(st)).equals(q.str("id")) && "storage".equals(Store.str(st, "status"))) {
                    st.put("status", "back");
                    return Routes.ok();
                }
            }
            throw new ApiError(ApiError.TOAST, "寄存不存在");
        });
    }

    // ---------------------------------------------------------------- offers on stored goods

    private static Map<String, Object> myStorage(Req q) {
        for (Map<String, Object> st : TradeToolRoutes.storages(q, q.me())) {
            if (String.valueOf(Store.id(st)).equals(q.str("id", "storage_id"))) return st;
        }
        throw new ApiError(ApiError.TOAST, "寄存不存在");
    }

    private static void storageOffers() {
        // Selling a stored item overseas (StorageOfferConfig): its size, the lowest ask and the offers made on it.
        Routes.on("Sneakerstorage/offerConfig", q -> {
            Map<String, Object> st = myStorage(q);
            Map<String, Object> p = q.store.products.get(Store.num(st, "goods_id"));
            List<Object> offers = new ArrayList<>();
            for (Object o : Store.list(st.get("offers"))) offers.add(o);
            return Req.map("currency", "¥", "exchange_rate", 1, "size_id", 0, "max_offer_num", 1, "max_decimal_price", 0,
                    "support_price_jiao", "no", "sale_tip", "", "sale_tip_url", "", "modify_price_tip", "",
                    "goods_info", q.store.goodsJson(p),
                    "head_info", Req.map("offer", Req.map("text", "出价", "value", String.valueOf(Store.num(st, "price"))),
                            "size", Req.map("text", "尺码", "value", Store.str(st, "size")),
                            "min_price", Req.map("text", "最低售价", "value", String.valueOf(Store.lowestPrice(p)))),
                    "offer_list", offers, "imme_offer_list", List.of(), "list", Req.map("list", List.of()),
                    "risk_tip", Req.map("min_price", 1, "ratio", 0.5, "text", "价格过低"));
        });
        Routes.on("Sneakerstorage/offerPub", q -> {
            Map<String, Object> st = myStorage(q);
            long price = q.num("price");
            if (price <= 0) throw new ApiError(ApiError.TOAST, "请输入价格");
            List<Object> offers = (List<Object>) st.computeIfAbsent("offers", k -> new ArrayList<>());
            offers.clear();
            offers.add(Req.map("offer_id", q.store.newId(), "price", String.valueOf(price), "num", "1", "rmb_price", String.valueOf(price),
                    "penny_price", price * 100, "real_income", String.valueOf(Math.round(price * 0.92))));
            st.put("price", price);
            return Routes.ok();
        });
        // One stored item with its offers (StorageListBean).
        Routes.on("Sneakerstorage/offerDetail", q -> {
            Map<String, Object> st = myStorage(q);
            Map<String, Object> p = q.store.products.get(Store.num(st, "goods_id"));
            List<Object> offers = new ArrayList<>();
            for (Object o : Store.list(st.get("offers"))) {
                Map<String, Object> of = (Map<String, Object>) o;
                offers.add(Req.map("channel", "海外", "channel_type", "goat", "min_price", Store.str(of, "price"),
                        "rmb_min_price", Store.str(of, "rmb_price"), "on_sale", "yes", "min_offer", Store.str(of, "price")));
            }
            return Req.map("id", String.valueOf(Store.id(st)), "size", Store.str(st, "size"), "text", "尺码 " + Store.str(st, "size"),
                    "price_text", "¥" + Store.num(st, "price"), "goods_info", Req.map("id", String.valueOf(Store.id(p)), "name", Store.str(p, "name"),
                            "cover", q.store.img("goods" + Store.id(p)), "sku", Store.str(p, "sku")),
                    "offer_list", offers, "button_info_v1", List.of());
        });
        Routes.on("Sneakerstorage/offerCancel", q -> {
            Store.list(myStorage(q).get("offers")).clear();
            return Routes.ok();
        });
    }

    // ---------------------------------------------------------------- paying

    private static void payments() {
        // Paying an order, an offer, postage or storage fees (PayOrderData): there is no payment service, so the
        // order stays unpaid, the pay type chosen is kept and no pay string comes back.
        Routes.on("Sneakerpay/payOrder sneakerpay/payBidOrder sneakerpay/payBidDeposit Sneakerpay/payBatchRenewal "
                + "Sneakerpay/payPostage Sneakerpay/payStorageRenewal Sneakerpay/payStorageBack Sneakerpay/generalPay", q -> {
            long me = q.me();
            List<Object> ids = q.params.get("purchase_id") instanceof List ? Store.list(q.params.get("purchase_id")) : List.of(q.str("purchase_id"));
            for (Object id : ids) {
                Map<String, Object> o = q.store.orders.get(Long.parseLong(String.valueOf(id).isEmpty() ? "0" : String.valueOf(id)));
                if (o != null && Store.num(o, "uid") == me) o.put("pay_type", q.str("pay_type"));
            }
            StubServer.log(q.path + " by " + me + " (" + q.str("pay_type") + "), unpaid");
            return Req.map("purchase_id", q.str("purchase_id"), "paystr", "", "tips", "");
        });
    }

    // ---------------------------------------------------------------- booking a courier

    private static void express() {
        // The pick-up times (ExpressSendDateBean): today and the next two days, two slots each; a slot's text is its row
        // in the picker, its desc the day and slot the send form's time row shows once chosen (onSendDateSelected).
        Routes.on("Sneakerexpress/getSendingTime", q -> {
            List<Object> days = new ArrayList<>();
            String[] names = {"今天", "明天", "后天"};
            for (int d = 0; d < names.length; d++) {
                days.add(Req.map("name", names[d], "item_list", List.of(Req.map("id", d * 10 + 1, "text", "09:00-12:00", "desc", names[d] + " 09:00-12:00"),
                        Req.map("id", d * 10 + 2, "text", "14:00-18:00", "desc", names[d] + " 14:00-18:00"))));
            }
            return Req.map("list", days);
        });
        // The postage (GuessExpressPriceBean): by the address's province, more outside the warehouse's.
        Routes.on("Sneakerexpress/getexpressprice", q -> {
            Map<String, Object> a = q.store.addresses.get(q.num("address_id"));
            if (a == null || Store.num(a, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "请选择地址");
            return Req.map("price", postage(a), "price_tips", "预估运费，以实际称重为准");
        });
        // Booking the pick-up for a sold item (OrderExpressConfirmBean): the sale is marked sent.
        Routes.on("Sneakerexpress/pub", q -> {
            long me = q.me();
            Map<String, Object> a = q.store.addresses.get(q.num("address_id"));
            if (a == null || Store.num(a, "uid") != me) throw new ApiError(ApiError.TOAST, "请选择地址");
            if (q.str("sending_time").isEmpty()) throw new ApiError(ApiError.TOAST, "请选择取件时间");
            Map<String, Object> s = q.str("sale_id").isEmpty() ? null : mySale(q, "sale_id");
            if (s != null) {
                s.put("status", "send");
                s.put("express_company", "sf");
                s.put("sending_time", q.str("sending_time"));
            }
            return Req.map("paystr", "", "order_detail_h5", SITE + "/sneaker_sale");
        });
    }

    /** The postage from an address to the warehouse (Shanghai): 12 within its province, else 18. */
    static String postage(Map<String, Object> a) {
        return Store.str(a, "province").startsWith("上海") ? "12" : "18";
    }

    // ---------------------------------------------------------------- coupons by command

    /** Coupon commands (seed.json "coupon_commands"): {id, command, title, amount, content, days, takers [uid]}. */
    private static Map<String, Object> command(Req q, String key, String value) {
        for (Object o : Store.list(q.store.seed.get("coupon_commands"))) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (!value.isEmpty() && value.equals(Store.str(c, key))) return c;
        }
        throw new ApiError(ApiError.TOAST, "口令无效");
    }

    /** The user takes the command's coupon once; it joins the user's coupons (seed.json "coupons"). */
    private static Map<String, Object> take(Req q, Map<String, Object> c) {
        long me = q.me();
        List<Object> takers = (List<Object>) c.computeIfAbsent("takers", k -> new ArrayList<>());
        if (takers.contains(me)) throw new ApiError(ApiError.TOAST, "你已领取过该优惠券");
        takers.add(me);
        ((List<Object>) q.store.seed.computeIfAbsent("coupons", k -> new ArrayList<>())).add(Req.map("id", q.store.newId(), "uid", me,
                "title", Store.str(c, "title"), "amount", Store.str(c, "amount"), "content", Store.str(c, "content"),
                "days", Store.num(c, "days"), "state", "coupon"));
        return Req.map("tips", "领取成功，已放入我的优惠券");
    }

    private static void coupons() {
        Routes.on("Sneakercoupon/commandCoupon", q -> take(q, command(q, "command", q.str("command"))));
        // Searching a command (KeyCouponList): the coupon it gives.
        Routes.on("search/searchCouponCommand", q -> {
            Map<String, Object> c = command(q, "command", q.str("key"));
            return Req.map("title", "口令优惠券", "btn", "立即领取", "command_id", String.valueOf(Store.id(c)),
                    "coupon_list", List.of(Req.map("id", String.valueOf(Store.id(c)), "title", Store.str(c, "title"),
                            "amount", Store.str(c, "amount"), "amount_suf", "元", "content", Store.str(c, "content"), "type", "coupon",
                            "valid", "yes", "end_time", Store.now() + Store.num(c, "days") * 86400)));
        });
        Routes.on("search/searchGetCommandAward", q -> take(q, command(q, "id", q.str("command_id"))));
        // Giving one's coupon to another user (by phone or id): it moves to them.
        Routes.on("sneakercoupon/userGive", q -> {
            long me = q.me();
            Map<String, Object> to = q.store.userByMobile(q.str("mobile"));
            if (to == null) to = q.store.users.get(q.num("uid", "to_uid"));
            if (to == null || Store.id(to) == me) throw new ApiError(ApiError.TOAST, "用户不存在");
            for (Object o : Store.list(q.store.seed.get("coupons"))) {
                Map<String, Object> c = (Map<String, Object>) o;
                if (Store.num(c, "uid") == me && String.valueOf(Store.id(c)).equals(q.str("id", "coupon_id")) && "coupon".equals(Store.str(c, "state"))) {
                    c.put("uid", Store.id(to));
                    return Routes.ok();
                }
            }
            throw new ApiError(ApiError.TOAST, "优惠券不存在");
        });
    }

    // ---------------------------------------------------------------- selling now in bulk

    /** The sizes of a product with an open offer, and the highest one. */
    static Map<String, Object> bestBid(Req q, Map<String, Object> p, Map<String, Object> sz) {
        Map<String, Object> best = null;
        for (Map<String, Object> b : TradeToolRoutes.bidsOn(q, Store.id(p))) {
            if (Store.num(b, "size_id") == Store.num(sz, "id") && Store.num(b, "uid") != q.uid && best == null) best = b;
        }
        return best;
    }

    private static void batchSellNow() {
        // Selling stock to the open offers of a product (BatchSellNowDetailConfig, BatchSellNowDetailTabData).
        Routes.on("summary_lockbid/config", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            int n = 0;
            for (Object o : Store.list(p.get("sizes"))) if (bestBid(q, p, (Map<String, Object>) o) != null) n++;
            return Req.map("title", "一键变现", "bid_total", n + "个尺码有求购", "index", 0, "goods_info", TradeToolRoutes.goodsInfo(q, p),
                    "tab_list", List.of(Req.map("title", "现货", "type", "stock")));
        });
        Routes.on("summary_lockbid/getTabDetail", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                Map<String, Object> b = bestBid(q, p, sz);
                // The cell's text colours (BatchSellNowDetailSizeItemView: hex without '#'); a size without an offer is grey.
                sizes.add(Req.map("size_id", Store.str(sz, "id"), "size", Store.str(sz, "size"), "top_desc", "库存 " + Store.num(sz, "stock"),
                        "size_color", "333333", "top_color", "333333", "bottom_color", b == null ? "999999" : "F34015",
                        "bottom_desc", b == null ? "暂无求购" : "¥" + Store.num(b, "price"), "max_amount", b == null ? 0 : Store.num(sz, "stock"), "default_num", 0,
                        "is_check", "no", "toast", b == null ? "该尺码暂无求购" : "", "amount_max_tips", "最多 " + Store.num(sz, "stock") + " 件"));
            }
            return Req.map("size_list", sizes, "content", "", "protocol_tip", "《一键变现协议》", "protocol_tip_link", SITE + "/help/11",
                    "rule_text_ui_list", Req.map("text", "卖给出价最高的买家", "bg_color", "", "ui_list", List.of()));
        });
        // The income of selling one size now (SellNowV2PriceDetailData): the offer less a 5% fee; params_arr is the
        // size's [size_id, amount] the app sends back in pubV1's lock_item.
        Routes.on("summary_lockbid/freshFeeList", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            Map<String, Object> b = sz == null ? null : bestBid(q, p, sz);
            if (b == null) throw new ApiError(ApiError.TOAST, "该尺码暂无求购");
            long price = Store.num(b, "price") * Math.max(1, q.num("amount"));
            double income = Math.round(price * 95) / 100.0, fee = Math.round(price * 5) / 100.0;
            // The price list (SellNowItemV2PriceListView) shows the double style: the sale price, a row per fee (its tap
            // opens the row's item) and the income.
            return Req.map("sale_price", String.valueOf(price), "sale_price_desc", "成交价", "price_tips", "", "size", Store.str(sz, "size"),
                    "size_id", Store.str(sz, "id"), "list_style", "double", "real_income", income,
                    "double_list_title", "成交价", "double_list_desc", "¥" + price, "double_end_list", Req.map("title", "预计收入", "desc", "¥" + income, "real_income", income),
                    "list_double", List.of(Req.map("title", "技术服务费 5%", "desc", "-¥" + fee, "real_income", -fee, "can_click", "yes",
                            "item", Req.map("item_title", "技术服务费", "list", List.of(Req.map("title", "成交价", "desc", "¥" + price), Req.map("title", "费率", "desc", "5%")),
                                    "end_list", Req.map("title", "技术服务费", "desc", "¥" + fee)))),
                    "params_arr", List.of(List.of(Store.str(sz, "id"), String.valueOf(Math.max(1, q.num("amount"))))));
        });
        // One size of a batch operation again (BatchOperationItemData): its price by the operation (the highest offer
        // to sell to or lock, the lowest ask to buy or bid under), for the amount asked; its type is the operation's
        // (BatchOperationTypes), the common sale refresh's a sale.
        Routes.on("summary_bid/freshItem summary_lockbid/freshItem summary_purchase/freshItem summary_sale/freshItem "
                + "summary_common/salefreshitem", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) throw new ApiError(ApiError.TOAST, "请选择尺码");
            String path = q.path.toLowerCase();
            boolean toOffer = path.startsWith("summary_lockbid") || path.startsWith("summary_sale") || path.contains("salefreshitem");
            Map<String, Object> b = toOffer ? bestBid(q, p, sz) : null;
            long price = b != null ? Store.num(b, "price") : Store.num(sz, "price");
            long amount = Math.max(1, q.num("amount"));
            return Req.map("goods_id", Store.id(p), "size", Store.str(sz, "size"), "size_id", Store.str(sz, "id"), "price", String.valueOf(price),
                    "default_price", price, "real_price", Math.round(price * amount * 95) / 100.0, "amount", amount,
                    "price_tips", b == null && toOffer ? "暂无求购" : "", "need_calculate", "no", "price_type", q.str("price_type"),
                    "type", path.startsWith("summary_common") ? "sale" : path.substring("summary_".length(), path.indexOf('/')));
        });
        Routes.on("summary_common/getshowtab", q -> Routes.handler("summary_common/getTab").apply(q));
        // Selling: each picked size goes to its highest offer; the offer is dealt and the item waits to be sent.
        Routes.on("summary_lockbid/pubV1 summary_lockbid/pub", q -> {
            long me = q.me();
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            // Each picked size with the amount sent for it ([size_id, amount] from sell now, {size_id, amount} from the batch page).
            List<Map<String, Object>> picked = new ArrayList<>();
            for (String id : q.str("size_ids").split(",")) if (!id.trim().isEmpty()) picked.add(Req.map("size_id", id.trim(), "amount", 1));
            for (Object o : Store.list(q.params.get("lock_item"))) {
                List<Object> l = o instanceof List ? Store.list(o) : null;
                Map<String, Object> pick = l == null ? (Map<String, Object>) o
                        : Req.map("size_id", l.isEmpty() ? null : l.get(0), "amount", l.size() > 1 ? l.get(1) : null);
                if (pick.get("size_id") != null) picked.add(pick);
            }
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> pick : picked) {
                Map<String, Object> sz = q.store.sizeOf(p, Store.str(pick, "size_id"));
                Map<String, Object> b = sz == null ? null : bestBid(q, p, sz);
                if (b == null) continue;
                b.put("status", "deal");
                for (long i = Math.max(1, Store.num(pick, "amount")); i > 0; i--) {
                    long sid = q.store.newId();
                    q.store.sales.put(sid, Req.map("id", sid, "uid", me, "goods_id", Store.id(p), "size", Store.str(sz, "size"),
                            "price", Store.num(b, "price"), "status", "sold", "bid_id", Store.id(b), "ctime", Store.now()));
                    items.add(Req.map("id", sid, "size", Store.str(sz, "size"), "price", Store.num(b, "price")));
                }
            }
            if (items.isEmpty()) throw new ApiError(ApiError.TOAST, "请选择有求购的尺码");
            // The sale's record for the batch records (summary_common/historylist, getitemlist): the batch page
            // (BatchSaleFragment) sends its stock_id, sell now (BatchSellNowDetailItemFragment) does not.
            Store.list(q.store.seed.get("batch_records")).add(Req.map("id", q.store.newId(), "uid", me, "goods_id", Store.id(p),
                    "type_desc", q.params.containsKey("stock_id") ? "批量出售" : "一键变现", "amount_desc", "共 " + items.size() + " 件", "add_time", ServiceRoutes.date(Store.now()), "items", items));
            return Req.map("link", SITE + "/sneaker_sale?type=notsend");
        });
    }

    // ---------------------------------------------------------------- after-sale, the buy protocol, addresses

    private static void orderExtras() {
        // Asking for after-sale on a received order (SneakerOrderApi.submitAfterSale): its defect is kept on it.
        Routes.on("Sneakerpurchase/afterSalePub", q -> {
            Map<String, Object> o = q.store.orders.get(q.num("order_id"));
            if (o == null || Store.num(o, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "订单不存在");
            if (q.str("defect_reason_id").isEmpty()) throw new ApiError(ApiError.TOAST, "请选择问题类型");
            o.put("after_sale", Req.map("reason_id", q.str("defect_reason_id"), "desc", q.str("defect_desc"), "pics", q.params.get("defects_info_pics")));
            o.put("status", "after_sale");
            return Routes.ok();
        });
        // The buy protocol accepted once per user (the answer's code is what the app reads).
        Routes.on("Sneakerpurchase/agreeProtocol", q -> {
            q.store.user(q.me()).put("buy_protocol", q.str("type").isEmpty() ? "yes" : q.str("type"));
            return Routes.ok();
        });
        // The packaging tip of a size on sale (SkuPackagingSalesTip).
        Routes.on("Sneakerpurchase/freshTipList", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "id", "goods_id");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            return Req.map("info", sz == null ? "" : "尺码 " + Store.str(sz, "size") + " 现货 " + Store.num(sz, "stock") + " 件", "tip_new_list", List.of());
        });
        // Selling directly after a sale ends (SellPreUploadConfig): the goods and the pictures to upload; the submit
        // puts the sale back on sale with its pictures.
        Routes.on("Sneakersale/directConfig", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            Map<String, Object> g = TradeToolRoutes.goodsInfo(q, p);
            g.put("size", sz == null ? "" : Store.str(sz, "size"));
            g.put("price", sz == null ? String.valueOf(Store.lowestPrice(p)) : String.valueOf(Store.num(sz, "price")));
            return Req.map("sale_id", q.str("sale_id"), "goods_info", g,
                    "goods_info_pics", Req.map("title", "商品图片", "desc", "请上传商品实拍图", "second_title", "", "second_desc", "",
                            "enable_video", "no", "pics", List.of(), "guide_pics", List.of()));
        });
        Routes.on("Sneakersale/afterDirectPub", q -> {
            Map<String, Object> s = mySale(q, "sale_id");
            if (q.params.get("goods_info_pics") == null) throw new ApiError(ApiError.TOAST, "请上传商品图片");
            s.put("pics", q.params.get("goods_info_pics"));
            s.put("status", "onsale");
            return Routes.ok();
        });
        // The amounts one may top the honesty deposit up by (RechargeData.RechargeItem list).
        Routes.on("honest_deposit/rechargeTypes", q -> List.of(Req.map("amount", "500", "desc", "基础保证金"),
                Req.map("amount", "1000", "desc", "提高出售额度"), Req.map("amount", "2000", "desc", "高额出售")));
        // A presale invite code (BindPreSellInviteCodeData): one of another user's own ("invite_code" on the user, or
        // the user id), bound once.
        Routes.on("user/bindInviteCode", q -> {
            Map<String, Object> me = q.store.user(q.me());
            if (!Store.str(me, "invited_by").isEmpty()) throw new ApiError(ApiError.TOAST, "已绑定邀请码");
            for (Map<String, Object> u : q.store.users.values()) {
                String code = Store.str(u, "invite_code").isEmpty() ? String.valueOf(Store.id(u)) : Store.str(u, "invite_code");
                if (Store.id(u) != q.uid && code.equals(q.str("code").trim())) {
                    me.put("invited_by", Store.id(u));
                    ((List<Object>) u.computeIfAbsent("invited", k -> new ArrayList<>())).add(q.uid);
                    return Req.map("msg", "绑定成功", "link", "", "jump_link", SITE + "/home_pre_sale_page");
                }
            }
            throw new ApiError(ApiError.TOAST, "邀请码无效");
        });
        // The presale reminder switch, kept on the user.
        Routes.on("sneakersale/resaleRemind", q -> {
            q.store.user(q.me()).put("resale_remind", q.str("value"));
            // the presale home's button shows the value answered (EnsurePreSellHomeFragment.requestRemindSwitch)
            return Req.map("value", q.str("value"));
        });
        // The card customer service is shown about an order (SkuBriefInfo).
        Routes.on("Sneakerorder/briefInfo", q -> {
            Map<String, Object> o = q.store.orders.get(q.num("order_id", "id"));
            Map<String, Object> p = o == null ? q.store.products.get(q.num("goods_id")) : q.store.products.get(Store.num(o, "goods_id"));
            if (p == null) throw new ApiError(ApiError.TOAST, "订单不存在");
            Map<String, Object> u = q.store.user(q.me());
            return Req.map("chat_card", Req.map("title", Store.str(p, "name"), "desc", o == null ? "" : "订单号 " + Store.id(o),
                            "note", o == null ? "" : "¥" + Store.num(o, "price"), "pic", q.store.img("goods" + Store.id(p)),
                            "url", SITE + "/sneaker_detail?sneaker_id=" + Store.id(p)),
                    "consult_source", Req.map("session_title", "订单咨询", "source_title", "我的订单", "url", ""),
                    "questioner_info", List.of(Map.of("key", "name", "value", Store.str(u, "name")), Map.of("key", "mobile", "value", Store.str(u, "mobile"))));
        });
        // The addresses a stored item may be sent back to: the user's (ManageAddressListData).
        Routes.on("address/getAddressByStock", Routes.handler("address/getList"));
        // Reading an address out of pasted text (AddressItemData): the phone number, the name before it, the rest.
        Routes.on("address/discernAddress", q -> {
            String text = q.str("text", "content", "address").trim();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("1\\d{10}").matcher(text);
            if (!m.find()) throw new ApiError(ApiError.TOAST, "未识别到手机号");
            String phone = m.group();
            String name = text.substring(0, m.start()).replaceAll("[,，\\s]+$", "").trim();
            String rest = text.substring(m.end()).replaceAll("^[,，\\s]+", "").trim();
            String[] parts = rest.split("[\\s,，]+", 4);
            return Req.map("id", 0, "username", name, "telephone", phone, "province", parts.length > 0 ? parts[0] : "",
                    "city", parts.length > 1 ? parts[1] : "", "area", parts.length > 2 ? parts[2] : "", "address", parts.length > 3 ? parts[3] : "",
                    "is_default", 0);
        });
    }
}
