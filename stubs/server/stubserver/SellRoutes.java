/*
 * Stand-in part: the selling side's endpoints of the API server stand-in (StubServer): second-hand
 * listings, the service and help centre, the seller's lists (storage, appraisals, batch records), and the price and
 * deposit page of a new listing.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings("unchecked")
final class SellRoutes {
    private static final String SITE = "http://www.app-host.example";
    private static final double DEPOSIT_RATIO = 0.05;
    private static final double DEPOSIT_MIN = 10;
    private static final double DEPOSIT_MAX = 200;

    /** A listing's deposit per pair: 5% of its price, to a tenth, from 10 to 200 (storage applies take the same). */
    static double deposit(double price) {
        return Math.min(DEPOSIT_MAX, Math.max(DEPOSIT_MIN, Math.round(price * DEPOSIT_RATIO * 10) / 10d));
    }
    /** The deposit rule (SkuSellInfo.Deposit) of a listing that asks one: the ratio of its price, at least min, at most max. */
    static Map<String, Object> depositRule() {
        return Req.map("ratio", DEPOSIT_RATIO, "min", DEPOSIT_MIN, "max", DEPOSIT_MAX);
    }
    static final double USD_RATE = 7.2;

    /** Selling now: the size's highest standing bid of another user is dealt; the seller's sale is sold (to be sent) and
     *  the bidder has the paid order for it. */
    private static Map<String, Object> sellNow(Req q) {
        long me = q.me();
        Map<String, Object> p = TradeToolRoutes.product(q);
        Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
        Map<String, Object> b = sz == null ? null : ShopMoreRoutes.bestBid(q, p, sz);
        if (b == null) throw new ApiError(ApiError.TOAST, "暂无求购，不能立即出售");
        b.put("status", "deal");
        long sid = q.store.newId(), oid = q.store.newId();
        q.store.sales.put(sid, Req.map("id", sid, "uid", me, "goods_id", Store.id(p), "size", Store.str(sz, "size"),
                "price", Store.num(b, "price"), "status", "sold", "bid_id", Store.id(b), "order_id", oid, "ctime", Store.now()));
        q.store.orders.put(oid, Req.map("id", oid, "uid", Store.num(b, "uid"), "goods_id", Store.id(p), "size_id", Store.num(sz, "id"),
                "size", Store.str(sz, "size"), "price", Store.num(b, "price"), "status", "payed", "num", 1, "bid_id", Store.id(b), "ctime", Store.now()));
        StubServer.log("sale " + sid + " by " + me + " fills offer " + Store.id(b) + " at " + Store.num(b, "price") + ": order " + oid);
        return Req.map("sale_id", sid);
    }

    /** The seller's service fee: 5% of the price, 5 to 500. */
    static Map<String, Object> serviceFee() {
        return Req.map("title", "技术服务费", "type", "decrease", "ratio", 0.05, "min", 5, "max", 500, "content", "5%", "id", "service");
    }

    private SellRoutes() {
    }

    static void register() {
        // J61 help centre: the categories and their problems come from seed.json's help_categories.
        Routes.on("SneakerHelp/category", q -> {
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("help_categories"))) {
                Map<String, Object> c = (Map<String, Object>) o;
                list.add(Req.map("id", Store.id(c), "name", Store.str(c, "name"), "problem_list", c.get("problems")));
            }
            Map<String, Object> off = Req.map("show", "no", "text", "", "link", "");
            return Req.map("list", list, "green_channel", off, "online_service", off);
        });
        Routes.on("SneakerHelp/problems", q -> {
            for (Object o : Store.list(q.store.seed.get("help_categories"))) {
                Map<String, Object> c = (Map<String, Object>) o;
                if (Store.id(c) == q.num("category_id")) return q.page("list", Store.list(c.get("problems")));
            }
            return q.page("list", new ArrayList<>());
        });
        // J61 customer service centre: the self-service shortcuts, and the help categories as tabs of questions.
        Routes.on("Sneakerhelp/listHeadTab", q -> {
            List<Object> cats = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("help_categories"))) {
                Map<String, Object> c = (Map<String, Object>) o;
                cats.add(Req.map("title", Store.str(c, "name"), "type", String.valueOf(Store.id(c)),
                        "filter_list", List.of(Req.map("name", "常见问题", "id", String.valueOf(Store.id(c)), "select", "yes"))));
            }
            List<Object> shortcuts = List.of(
                    Req.map("title", "修改地址", "cover", q.store.img("service_address"), "link", SITE + "/serviceHelp_change_address"),
                    Req.map("title", "修改单号", "cover", q.store.img("service_express"), "link", SITE + "/serviceHelp_change_express_num"),
                    Req.map("title", "进度查询", "cover", q.store.img("service_progress"), "link", SITE + "/progress_center"));
            return Req.map("title", "客服中心", "service_info", Req.map("title", "自助服务", "list", shortcuts),
                    "category_index", 0, "category", cats);
        });
        Routes.on("Sneakerhelp/list", q -> {
            for (Object o : Store.list(q.store.seed.get("help_categories"))) {
                Map<String, Object> c = (Map<String, Object>) o;
                if (Store.id(c) == q.num("category_id", "tab")) return q.page("list", Store.list(c.get("problems")));
            }
            return q.page("list", new ArrayList<>());
        });
        Routes.on("SneakerHelp/Search", q -> {
            List<Object> list = new ArrayList<>();
            String kw = q.str("key", "keyword");
            for (Object o : Store.list(q.store.seed.get("help_categories"))) {
                for (Object pr : Store.list(((Map<String, Object>) o).get("problems"))) {
                    if (!kw.isEmpty() && Store.str((Map<String, Object>) pr, "name").contains(kw)) list.add(pr);
                }
            }
            return Req.map("list", list);
        });

        // J48 second-hand goods: a product's used listings (Store.usedSales), on sale first.
        Routes.on("Sneakersecpurchase/seclist Sneakersecpurchase/seclistv1", q -> {
            long goods = q.num("goods_id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : q.store.usedSales.values()) {
                if (goods != 0 && Store.num(s, "goods_id") != goods) continue;
                Map<String, Object> j = usedJson(q, s);
                if ("sellout".equals(Store.str(s, "status"))) list.add(j);
                else list.add(0, j);
            }
            Map<String, Object> p = q.store.products.get(goods);
            Map<String, Object> r = q.page("list", list);
            r.put("title", p == null ? "二手" : Store.str(p, "name"));
            r.put("sec_sale_num", list.size());
            return r;
        });
        Routes.on("Sneakersecpurchase/secdetail", q -> {
            Map<String, Object> s = q.store.usedSales.get(q.num("sale_id", "id"));
            if (s == null) throw new ApiError(ApiError.TOAST, "商品不存在");
            Map<String, Object> j = usedJson(q, s);
            // The buy bar (SHDetailFragment.bindButtons): the bid button at the size's highest offer, then the buy button
            // at the asking price.
            long bid = 0;
            for (Map<String, Object> b : TradeToolRoutes.bidsOn(q, Store.num(s, "goods_id"))) {
                if (Store.str(b, "size").equals(Store.str(s, "size"))) bid = Math.max(bid, Store.num(b, "price"));
            }
            j.put("button", List.of(Req.map("type", "bid", "text", "出价", "top_text", "", "price", bid == 0 ? "" : String.valueOf(bid)),
                    Req.map("type", "buy", "text", "立即购买", "top_text", "", "price", String.valueOf(Store.num(s, "price")))));
            return Req.map("detail_info", j, "title", j.get("name"), "bid_version", "");
        });
        // J54 wallet: the trade entrance lists the user's orders and sales and the wallet's balance.
        Routes.on("Sneakerbalance/trade", q -> {
            long me = q.me();
            int bought = 0;
            int sold = 0;
            for (Map<String, Object> o : q.store.orders.values()) if (Store.num(o, "uid") == me) bought++;
            for (Map<String, Object> s : q.store.sales.values()) if (Store.num(s, "uid") == me) sold++;
            String balance = Store.str(wallet(q), "balance");
            return Req.map("items", List.of(
                    entrance("buy", "我的购买", "/sneaker_buy", bought, null),
                    entrance("sale", "我的出售", "/sneaker_sale", sold, null),
                    entrance("balance", "我的余额", "/withdrawDeposit", 0,
                            Req.map("title", "¥" + balance, "type", "balance", "click_url", SITE + "/withdrawDeposit")),
                    entrance("honest", "诚信保证金", "/honest_account", 0, null)));
        });
        Routes.on("Sneakergrowth/index", q -> {
            Map<String, Object> r = income(q);
            r.put("tips", "");
            r.put("allow_edit_withdraw", "yes");
            r.put("realname_auth", "no");
            r.put("can_withdraw", Store.yn(!"0.00".equals(r.get("available_income"))));
            return r;
        });
        // J46 the price/deposit page of one size: a listing in stock (sale) or futures asks a deposit of 5% of the
        // price (10 to 200); selling now takes the size's highest standing bid, and asks no deposit.
        Routes.on("sneakerbid/saleConfig2", q -> {
            Map<String, Object> p = q.store.products.get(q.num("id"));
            if (p == null) throw new ApiError(ApiError.TOAST, "商品不存在");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) throw new ApiError(ApiError.TOAST, "请选择尺码");
            List<Object> prices = List.of(Req.map("text", "最低售价", "value", "¥" + Store.num(sz, "price"), "desc", ""));
            List<Object> fees = List.of(serviceFee());
            Map<String, Object> deposit = depositRule();
            String tip = "保证金为售价的 5%，最低 " + DEPOSIT_MIN + " 元";
            long bid = TradeToolRoutes.highestBid(q, p, sz);
            return Req.map("title", Store.str(p, "name") + " " + Store.str(sz, "size"),
                    "unique_token", "sell-" + Store.id(p) + "-" + Store.str(sz, "id"), "tab_show", "yes",
                    "default_select_tab_index", 0, "max_decimal_price", 0, "support_price_jiao", "no",
                    "sale", Req.map("tab_title", "现货出售", "need_deposit", "yes", "deposit", deposit, "deposit_tips", tip,
                            "list", fees, "price_hint", "输入售价", "price_infos", prices, "goods_info", q.store.goodsJson(p),
                            "rule_text_ui_list", TradeToolRoutes.text("《卖家须知》", SITE + "/help/11")),
                    "futures", Req.map("tab_title", "预售", "need_deposit", "yes", "deposit", deposit, "deposit_tips", tip,
                            "list", fees, "price_hint", "输入售价", "price_infos", prices,
                            "rule_text_ui_list", TradeToolRoutes.text("《卖家须知》", SITE + "/help/11")),
                    "immediate_sale", Req.map("tab_title", "立即出售", "sale_price", bid, "disable_sale_tip", bid == 0 ? "暂无求购，不能立即出售" : "",
                            "need_deposit", "no", "deposit", Req.map("ratio", 0, "min", 0, "max", 0), "list", fees, "price_infos", prices,
                            "rule_text_ui_list", TradeToolRoutes.text("《卖家须知》", SITE + "/help/11")),
                    "direct_sale", Req.map("tab_title", "直发"), "future_direct_sale", Req.map("tab_title", "直发预售"));
        });
        // J46 a listing that asks a deposit (not an immediate sale) waits for it unpaid; the answer names the amount. An
        // immediate sale is no listing: it fills the size's highest standing bid (sellNow).
        Function<Req, Object> pub = Routes.handler("Sneakersale/pub");
        Routes.on("Sneakersale/pub", q -> {
            Map<String, Object> r = "yes".equals(q.str("is_immediate_sale")) ? sellNow(q) : (Map<String, Object>) pub.apply(q);
            Map<String, Object> s = q.store.sales.get(Store.num(r, "sale_id"));
            String link = SITE + "/sneaker_sale" + ("sold".equals(Store.str(s, "status")) ? "?type=notsend" : "");
            r.put("order_detail_h5", link);
            r.put("order_list_h5", link);
            if (!"yes".equals(q.str("is_immediate_sale"))) {
                double price = Double.parseDouble(q.str("price"));
                double deposit = deposit(price);
                s.put("deposit", String.valueOf(deposit));
                s.put("deposit_status", "unpaid");
                r.put("deposit", String.valueOf(deposit));
            }
            r.put("sale_id", String.valueOf(r.get("sale_id")));
            return r;
        });
        // J46 paying the deposit: the deposit's payment request for the pay type (payment answers unpaid: it stays unpaid).
        Routes.on("Sneakerpay/payDeposit", q -> {
            Map<String, Object> s = q.store.sales.get(q.num("sale_id"));
            if (s == null || Store.num(s, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "出售不存在");
            s.put("deposit_pay_type", q.str("pay_type"));
            StubServer.log("deposit of sale " + Store.id(s) + " asked by " + q.me() + " (" + q.str("pay_type") + "), unpaid");
            return Req.map("amount", Store.str(s, "deposit"), "order_id", String.valueOf(Store.id(s)), "apply_id", "",
                    "paystr", TradeToolRoutes.payRequest(q, q.str("pay_type"), "sd" + Store.id(s), Store.str(s, "deposit"), "出售保证金"));
        });
        // J46 overseas sale (goat_sale): the goods of seed.json goat_goods also offer their sizes in US dollars; an
        // offer there is a listing in dollars that asks no deposit.
        Function<Req, Object> priceInfos = Routes.handler("Sneakersale/priceInfosV1");
        Routes.on("Sneakersale/priceInfosV1 Sneakersale/priceInfosV2", q -> {
            Map<String, Object> r = (Map<String, Object>) priceInfos.apply(q);
            Map<String, Object> p = q.store.products.get(q.num("id", "goods_id", "sneaker_id"));
            if (!Store.list(q.store.seed.get("goat_goods")).contains(Store.id(p))) return r;
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                list.add(Req.map("size_id", Store.num(sz, "id"), "size", Store.str(sz, "size"), "type", "goat_sale",
                        "price", String.valueOf(Math.round(Store.num(sz, "price") / USD_RATE)), "stock", Store.num(sz, "stock")));
            }
            List<Object> tabs = new ArrayList<>(Store.list(r.get("tab_list")));
            tabs.add(Req.map("type", "goat_sale", "title", "海外寄售", "list", list));
            r.put("tab_list", tabs);
            return r;
        });
        Routes.on("Sneakersale/offerConfig", q -> {
            Map<String, Object> p = q.store.products.get(q.num("goods_id"));
            Map<String, Object> sz = p == null ? null : q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) throw new ApiError(ApiError.TOAST, "请选择尺码");
            long usd = Math.round(Store.num(sz, "price") / USD_RATE);
            return Req.map("page_title", Store.str(p, "name"), "tab_title", "海外寄售", "currency", "$", "exchange_rate", USD_RATE,
                    "size", Store.str(sz, "size"), "size_id", Store.str(sz, "id"), "need_deposit", "no",
                    "price_infos", List.of(Req.map("text", "参考价", "value", "$" + usd, "desc", "")),
                    "list", List.of(Req.map("title", "海外服务费", "type", "decrease", "ratio", 0.08, "min", 1, "max", 100)),
                    "goods_info", q.store.goodsJson(p));
        });
        Routes.on("Sneakersale/offerPub", q -> {
            long me = q.me();
            Map<String, Object> p = q.store.products.get(q.num("goods_id"));
            Map<String, Object> sz = p == null ? null : q.store.sizeOf(p, q.str("size_id"));
            long price = q.num("price");
            if (sz == null || price <= 0) throw new ApiError(ApiError.TOAST, "请选择尺码和价格");
            long id = q.store.newId();
            q.store.sales.put(id, Req.map("id", id, "uid", me, "goods_id", Store.id(p), "size", Store.str(sz, "size"),
                    "price", price, "currency", "USD", "type", "goat_sale", "status", "onsale", "ctime", Store.now()));
            return Req.map("sale_id", String.valueOf(id), "deposit", 0, "order_detail_h5", SITE + "/sneaker_sale", "app_salelist", "");
        });
        // J47 creating a product to sell used: the form's categories (seed.json product_categories of the tab), the
        // brands of a category (seed.json brands, by first letter), a category's sizes, and the new product itself.
        Routes.on("Product/createProductConfigNew", q -> {
            List<Object> cats = new ArrayList<>();
            for (Map<String, Object> c : categories(q, q.str("tab_category"))) {
                cats.add(Req.map("category_id", String.valueOf(Store.id(c)), "category_name", Store.str(c, "name"),
                        "category_name_en", Store.str(c, "name_en"), "sort", cats.size() + 1));
            }
            return Req.map("title", "发布新商品",
                    "tab_category", Req.map("title", "分类", "is_require", "yes", "warn_tips", "请选择分类", "list", cats),
                    "brand", Req.map("title", "品牌", "subtitle", "请选择品牌", "is_require", "yes", "warn_tips", "请选择品牌"),
                    "gender", Req.map("title", "性别", "is_require", "yes", "warn_tips", "请选择性别", "list", genders()),
                    "product_name", Req.map("title", "商品名称", "subtitle", "输入商品名称", "is_require", "yes", "warn_tips", "请输入商品名称"),
                    "size", Req.map("title", "尺码", "subtitle", "请选择尺码", "is_require", "yes", "warn_tips", "请选择尺码"));
        });
        Routes.on("Product/brandGroupList", q -> {
            long cat = q.num("tab_category_id");
            String key = q.str("key").toLowerCase();
            Map<String, List<Object>> groups = new java.util.TreeMap<>();
            List<Object> found = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("brands"))) {
                Map<String, Object> b = (Map<String, Object>) o;
                if (!Store.list(b.get("categories")).contains(cat)) continue;
                String name = Store.str(b, "name");
                if (!key.isEmpty() && !name.toLowerCase().contains(key)) continue;
                String letter = name.substring(0, 1).toUpperCase();
                Map<String, Object> j = Req.map("brand_id", String.valueOf(Store.id(b)), "name", name, "first_letter", letter,
                        "gender", Req.map("title", "性别", "list", genders()));
                groups.computeIfAbsent(letter, k -> new ArrayList<>()).add(j);
                found.add(j);
            }
            if (!key.isEmpty()) return Req.map("list", found);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : groups.entrySet()) list.add(Req.map("key", e.getKey(), "list", e.getValue()));
            return Req.map("list", list, "search_tip", "搜索品牌");
        });
        Routes.on("Product/secProductPreSize", q -> {
            List<Object> list = new ArrayList<>();
            List<Object> sizes = Store.list(category(q, q.num("tab_category_id")).get("sizes"));
            for (int i = 0; i < sizes.size(); i++) list.add(Req.map("id", String.valueOf(i + 1), "size", sizes.get(i)));
            return Req.map("list", list);
        });
        Routes.on("Product/createProduct", q -> {
            Map<String, Object> c = category(q, q.num("tab_category_id"));
            String name = q.str("product_name").trim();
            if (name.isEmpty() || q.str("brand_name").isEmpty()) throw new ApiError(ApiError.TOAST, "请填写商品信息");
            long id = q.store.newId();
            List<Object> sizes = new ArrayList<>();
            List<Object> names = Store.list(c.get("sizes"));
            for (int i = 0; i < names.size(); i++) sizes.add(Req.map("id", i + 1, "size", names.get(i), "price", 0, "stock", 0));
            q.store.products.put(id, Req.map("id", id, "tab", Store.str(c, "tab"), "category", Store.str(c, "name"), "name", name,
                    "brand", q.str("brand_name"), "gender_id", q.str("gender_id"), "sku", "", "deal_num", 0, "description", "",
                    "created_by", q.me(), "sizes", sizes));
            StubServer.log("product " + id + " created by " + q.me() + ": " + name);
            return Req.map("goods_id", id, "name", name, "cover", q.store.img("goods" + id), "exist_sku", "no", "exist_sku_msg", "",
                    "sneaker_sell_url", SITE + "/sneaker_used_sell?sneaker_id=" + id);
        });
        // J46 the sell entrance: the products a keyword finds (all of them for no keyword), to pick one to sell.
        Routes.on("Product/secondHandProductListTab", q -> {
            String kw = q.str("key").toLowerCase();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) {
                String text = (Store.str(p, "name") + " " + Store.str(p, "brand") + " " + Store.str(p, "sku")).toLowerCase();
                if (kw.isEmpty() || text.contains(kw)) list.add(q.store.goodsJson(p));
            }
            return q.page("list", list);
        });

        // J47 selling a used item: the defect pages the seller ticks before setting a price.
        Routes.on("Sneakersecsale/defecttype", q -> Req.map("pages", q.store.seed.get("defect_pages")));

        // J57 my appraisals: the user's appraisal requests by status tab.
        Routes.on("examine_submit/publishListIndex", q -> {
            long me = q.me();
            String type = q.str("type");
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("appraisals"))) {
                Map<String, Object> a = (Map<String, Object>) o;
                if (Store.num(a, "uid") != me || !(type.isEmpty() || type.equals("all") || type.equals(Store.str(a, "status")))) continue;
                boolean done = "done".equals(Store.str(a, "status"));
                list.add(Req.map("id", String.valueOf(Store.id(a)), "brand_name", Store.str(a, "brand"), "series_name", Store.str(a, "series"),
                        "desc", Store.str(a, "desc"), "publish_time", Store.str(a, "publish_time"), "img_url", q.store.img("examine" + Store.id(a)),
                        "examine_status", Store.str(a, "status"), "examine_status_desc", Req.map("text", done ? "鉴定完成" : "鉴定中"),
                        "button_list", new ArrayList<>(), "jump_url", AppraisalRoutes.detailLink(a)));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("tab_list", List.of(Req.map("type", "all", "title", "全部", "select", Store.yn(type.isEmpty() || type.equals("all"))),
                    Req.map("type", "wait", "title", "鉴定中", "select", Store.yn(type.equals("wait"))),
                    Req.map("type", "done", "title", "已完成", "select", Store.yn(type.equals("done")))));
            return r;
        });

        // J56 batch tools: the user's batch operations, newest first.
        Routes.on("summary_common/historylist", q -> {
            long me = q.me();
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("batch_records"))) {
                Map<String, Object> b = (Map<String, Object>) o;
                if (Store.num(b, "uid") != me) continue;
                Map<String, Object> p = q.store.products.get(Store.num(b, "goods_id"));
                list.add(0, Req.map("id", Store.id(b), "type_desc", Store.str(b, "type_desc"), "amount_desc", Store.str(b, "amount_desc"),
                        "jump_url", SITE + "/summary_handle_detail?id=" + Store.id(b),
                        "goods_info", p == null ? null : q.store.goodsJson(p)));
            }
            return q.page("list", list);
        });
        // A batch record's detail (BatchOperationRecordDetailData): the record, and its goods one row a size sold.
        Routes.on("summary_common/getitemlist", q -> {
            for (Object o : Store.list(q.store.seed.get("batch_records"))) {
                Map<String, Object> b = (Map<String, Object>) o;
                if (Store.id(b) != q.num("id") || Store.num(b, "uid") != q.me()) continue;
                Map<String, Object> p = q.store.products.get(Store.num(b, "goods_id"));
                List<Object> rows = new ArrayList<>();
                for (Object i : Store.list(b.get("items"))) {
                    Map<String, Object> it = (Map<String, Object>) i;
                    Map<String, Object> g = q.store.goodsJson(p);
                    g.put("size", Store.str(it, "size"));
                    rows.add(Req.map("id", Store.id(it), "goods_info", g, "price", String.valueOf(Store.num(it, "price")),
                            "icon", Req.map("text", "已成交", "bg_color", "F34015", "text_color", "FFFFFF")));
                }
                Map<String, Object> r = q.page("list", rows);
                r.put("detail", Req.map("id", String.valueOf(Store.id(b)), "title", Store.str(b, "type_desc"),
                        "desc", Store.str(b, "amount_desc"), "add_time", Store.str(b, "add_time")));
                return r;
            }
            throw new ApiError(ApiError.TOAST, "记录不存在");
        });
        // J54 honesty deposit: the terms of joining, and the account once the deposit is in.
        Routes.on("honest_account/info", q -> {
            Map<String, Object> w = wallet(q);
            Map<String, Object> r = Req.map("page_config", Req.map("deposit_amount", 500, "helper_h5", SITE + "/help/12",
                    "seller_notice_h5", SITE + "/help/11", "config_tips", Store.list(q.store.seed.get("honest_tips"))));
            // A user who has not joined has an account in state "init".
            String status = Store.str(w, "honest_status").isEmpty() ? "init" : Store.str(w, "honest_status");
            r.put("account_info", Req.map("id", String.valueOf(q.me()), "balance", Store.num(w, "deposit"),
                    "arrears_money", 0, "status", status));
            return r;
        });
        // J55 storage: the user's goods stored with the platform, by tab ("storage" in store, "sold").
        Routes.on("Sneakerstorage/list", q -> {
            long me = q.me();
            String type = q.str("type").isEmpty() ? "storage" : q.str("type");
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("storages"))) {
                Map<String, Object> st = (Map<String, Object>) o;
                if (Store.num(st, "uid") != me || !type.equals(Store.str(st, "status"))) continue;
                Map<String, Object> p = q.store.products.get(Store.num(st, "goods_id"));
                list.add(Req.map("id", String.valueOf(Store.id(st)), "size", Store.str(st, "size"), "text", "尺码 " + Store.str(st, "size"),
                        "price_text", "¥" + Store.num(st, "price"), "goods_info", Req.map("id", String.valueOf(Store.id(p)),
                                "name", Store.str(p, "name"), "cover", q.store.img("goods" + Store.id(p)), "sku", Store.str(p, "sku"))));
                if ("sold".equals(type)) {
                    // a sold one (DepositSoldListAdapter): its deal price and its order number
                    Map<String, Object> row = (Map<String, Object>) list.get(list.size() - 1);
                    row.put("price_tips", List.of(Req.map("title", "成交价", "content", "¥" + Store.num(st, "price"))));
                    row.put("bottom_left_tips", "订单号：");
                    row.put("order_id", String.valueOf(Store.id(st)));
                }
            }
            Map<String, Object> r = q.page("list", list);
            r.put("filter_list", List.of(Req.map("title", "寄存中", "type", "storage", "select", Store.yn(type.equals("storage"))),
                    Req.map("title", "已售出", "type", "sold", "select", Store.yn(type.equals("sold")))));
            r.put("search_enable", "no");
            return r;
        });
        // J55 promise sell home: the recent deals of stored goods (the sold storages) and the way to apply.
        Routes.on("StorageGather/index", q -> {
            List<Object> deals = new ArrayList<>();
            int stored = 0;
            for (Object o : Store.list(q.store.seed.get("storages"))) {
                Map<String, Object> st = (Map<String, Object>) o;
                if (!"sold".equals(Store.str(st, "status"))) {
                    stored++;
                    continue;
                }
                Map<String, Object> p = q.store.products.get(Store.num(st, "goods_id"));
                if (p == null) continue;
                deals.add(Req.map("time_desc", "最近成交", "goods_info", q.store.goodsJson(p), "price_title", "成交价",
                        "price_content", String.valueOf(Store.num(st, "price")), "deal_num_desc", "成交 1 件",
                        "size_item_list", List.of(Req.map("size", Store.str(st, "size"), "deal_num", "1"))));
            }
            return Req.map("title", "集合寄售", "bottom", Req.map("title", "申请寄售", "link", SITE + "/storage_gather"),
                    "banner_label", List.of(Req.map("num", String.valueOf(stored), "desc", "件寄存中")),
                    "feed", Req.map("title", "成交动态", "nextkey", "", "list", deals));
        });
        // J56 batch sell now: the products (a key filters by name or sku) with a price per size to sell at.
        Routes.on("summary_common/getlistv2", q -> {
            Map<String, Object> r = q.page("list", productRows(q, "/summary_sale_v2"));
            r.put("list_title", "一键变现");
            r.put("show_search", "yes");
            r.put("search_default_text", "搜索商品名称或货号");
            return r;
        });
        // J58 out-sourced order receiving: the products with sizes to take orders for, and their count.
        Routes.on("orderTaking/pendingList", q -> {
            Map<String, Object> r = q.page("list", productRows(q, "/order_out_receive_detail"));
            r.put("list_title", "待接单");
            r.put("search_default_text", "搜索商品名称或货号");
            r.put("input_text", "搜索商品名称或货号");
            return r;
        });
        // The Pending tab's badge: the user's takings waiting there (taken or examined).
        Routes.on("ordertaking/getNoticeNums", q -> Req.map("peding_nums", Store.list(q.store.seed.get("order_takings")).stream().filter(o ->
                Store.num((Map<String, Object>) o, "uid") == q.me() && List.of("taken", "examined").contains(Store.str((Map<String, Object>) o, "status"))).count()));
        // J57 appraisal: the service's home (categories and channels) and the publish form of a category.
        Routes.on("examine_submit/pubIndex", q -> {
            List<Object> cats = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("appraisal_categories"))) {
                Map<String, Object> c = (Map<String, Object>) o;
                cats.add(Req.map("category_key", Store.str(c, "key"), "category_name", Store.str(c, "name"),
                        "category_icon", q.store.img("examine_" + Store.str(c, "key")), "category_bg", "",
                        "jump_url", SITE + "/identify_brand?category_key=" + Store.str(c, "key")));
            }
            Map<String, Object> r = Req.map("average_time", "30", "average_time_desc", "平均鉴别时长(分钟)",
                    "channel_identify_count", String.valueOf(Store.list(q.store.seed.get("appraisals")).size()),
                    "channel_identify_count_desc", "累计鉴别", "support_category_list", cats,
                    "channel_list", List.of(channel()), "button_info", Req.map("title", "立即鉴别", "desc", ""));
            r.put("nextkey", "");
            return r;
        });
        Routes.on("examine_submit/submitIndex", q -> {
            String key = q.str("category_key");
            String name = "";
            for (Object o : Store.list(q.store.seed.get("appraisal_categories"))) {
                if (key.equals(Store.str((Map<String, Object>) o, "key"))) name = Store.str((Map<String, Object>) o, "name");
            }
            // camera_pic: the slot's picture the camera screen shows until a photo is taken (SellCameraAdapter); pic the example
            // picture the publish page's empty slot shows
            List<Object> pics = List.of(Req.map("key", "front", "text", "正面", "tips", "鞋身正面", "require", "yes", "pic", q.store.img("camera_front"), "camera_pic", q.store.img("camera_front")),
                    Req.map("key", "label", "text", "鞋标", "tips", "鞋内标签", "require", "yes", "pic", q.store.img("camera_label"), "camera_pic", q.store.img("camera_label")));
            return Req.map("goods_info", Req.map("category_name", name, "brand_name", "", "series_name", "",
                    "goods_name", name), "button_info", Req.map("title", "提交鉴别", "desc", ""), "channel_list", List.of(channel()),
                    "channel_title", "鉴别机构", "remark_desc", "补充说明", "need_pay", "no", "pay_money", "0",
                    "pics", pics, "pics_max_num", pics.size(), "optional_pics", new ArrayList<>(), "optional_max_num", 0,
                    "tips_title", "拍照须知", "tips_desc", "请按示例拍摄清晰照片");
        });
        Routes.on("Sneakersecpurchase/relatedrecommend", q -> q.page("list", new ArrayList<>()));
    }

    /** J56 / J58: a row per product matching the key, with its sizes; a size opens path with the goods and size. */
    private static List<Object> productRows(Req q, String path) {
        String kw = q.str("key").toLowerCase();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : q.store.products.values()) {
            if (!kw.isEmpty() && !(Store.str(p, "name") + " " + Store.str(p, "sku")).toLowerCase().contains(kw)) continue;
            long id = Store.id(p);
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> z = (Map<String, Object>) o;
                sizes.add(Req.map("size", Store.str(z, "size"), "size_id", String.valueOf(Store.id(z)), "goods_id", String.valueOf(id),
                        "price", "¥" + Store.num(z, "price"), "price_color", "333333", "size_bid_text", "库存 " + Store.num(z, "stock"),
                        "size_bid_text_color", "999999", "title", Store.str(z, "size"), "type", "sell",
                        "link", SITE + path + "?goods_id=" + id + "&size_ids=" + Store.id(z)));
            }
            list.add(Req.map("id", String.valueOf(id), "name", Store.str(p, "name"), "cover", q.store.img("goods" + id),
                    "sku", Store.str(p, "sku"), "total", String.valueOf(sizes.size()), "current_bid_text", sizes.size() + " 个尺码",
                    "link", SITE + path + "?goods_id=" + id, "size_item", sizes));
        }
        return list;
    }

    private static Map<String, Object> channel() {
        return Req.map("name", "平台鉴别", "desc", "专业鉴别师", "sub_desc", "", "today_examine_count_desc", "今日鉴别 12",
                "day_average_examine_count_desc", "日均鉴别 30", "channel_access", new ArrayList<>());
    }

    /** J47: seed.json's product categories of a tab ("clothes"). */
    private static List<Map<String, Object>> categories(Req q, String tab) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("product_categories"))) {
            if (Store.str((Map<String, Object>) o, "tab").equals(tab)) list.add((Map<String, Object>) o);
        }
        return list;
    }

    private static Map<String, Object> category(Req q, long id) {
        for (Object o : Store.list(q.store.seed.get("product_categories"))) {
            if (Store.id((Map<String, Object>) o) == id) return (Map<String, Object>) o;
        }
        throw new ApiError(ApiError.TOAST, "请选择分类");
    }

    private static List<Object> genders() {
        return List.of(Req.map("id", 1, "name", "男"), Req.map("id", 2, "name", "女"), Req.map("id", 3, "name", "中性"));
    }

    /** J54: the signed-in user's wallet; one without a seeded wallet has a zero balance. */
    static Map<String, Object> wallet(Req q) {
        long me = q.me();
        return q.store.wallets.computeIfAbsent(me, k -> Req.map("id", me, "balance", "0.00"));
    }

    /** The balance and the accounts it goes out to (ProfitInfo.ProfitInfoDataPojo), as Sneakergrowth/index and
     *  Sneakerbalance/index answer them: the accounts the user bound (account/bind keeps them under "binds"; a WeChat
     *  log-in binds WeChat). */
    static Map<String, Object> income(Req q) {
        String balance = Store.str(wallet(q), "balance");
        Map<String, Object> u = q.store.user(q.me());
        Map<String, Object> binds = u.get("binds") instanceof Map ? (Map<String, Object>) u.get("binds") : Req.map();
        Map<String, Object> alipay = binds.get("alipay") instanceof Map ? (Map<String, Object>) binds.get("alipay") : null;
        boolean wechat = !Store.str(u, "wechat_openid").isEmpty() || binds.containsKey("weixin");
        return Req.map("available_income", balance, "current_available_income", balance, "read_available_income", balance,
                "alipay_current_available_income", balance, "items", new ArrayList<>(), "weichat_binded", Store.yn(wechat),
                "name", Store.str(u, "name"), "weichat", Store.str(u, "wechat_name"),
                "alipay_binded", Store.yn(alipay != null), "alipay_nick_name", alipay == null ? "" : Store.str(alipay, "nick_name"),
                "phone", Store.str(u, "mobile"));
    }

    private static Map<String, Object> entrance(String type, String title, String url, int num, Map<String, Object> right) {
        return Req.map("type", type, "title", title, "click_url", SITE + url, "order_num", num, "right_infos", right);
    }

    private static Map<String, Object> usedJson(Req q, Map<String, Object> s) {
        Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
        // the photos the seller took (Sneakersecsale/pub), the first one the cover
        List<Object> pics = new ArrayList<>();
        for (Object u : Store.list(s.get("pics"))) pics.add(Req.map("id", pics.size(), "img_url", u));
        String cover = pics.isEmpty() ? q.store.img("used" + Store.id(s)) : String.valueOf(Store.list(s.get("pics")).get(0));
        // a listing without photos of its own shows its cover on the detail page's pager (SHSkuDetail reads cover_list)
        if (pics.isEmpty()) pics.add(Req.map("id", 0, "img_url", cover));
        // the defects the seller ticked (Sneakersecsale/pub's ids), under the title of their page of seed.json defect_pages
        List<Object> defects = new ArrayList<>();
        for (Object page : Store.list(q.store.seed.get("defect_pages"))) {
            List<String> ticked = new ArrayList<>();
            for (Object o : Store.list(((Map<String, Object>) page).get("list"))) {
                if (Store.list(s.get("defect")).contains(Store.str((Map<String, Object>) o, "id"))) ticked.add(Store.str((Map<String, Object>) o, "text"));
            }
            if (!ticked.isEmpty()) defects.add(Req.map("title", Store.str((Map<String, Object>) page, "title"), "desc", String.join("、", ticked)));
        }
        return Req.map("id", String.valueOf(Store.id(s)), "cover_list", pics, "desc_list", defects, "name", p == null ? "" : Store.str(p, "name"),
                "brand_name", p == null ? "" : Store.str(p, "brand"), "desc", Store.str(s, "desc"), "cover", cover,
                "cover_320", cover, "status", Store.str(s, "status"), "price", String.valueOf(Store.num(s, "price")),
                "price_prefix", "¥", "size_text", Store.str(s, "size") + "码", "is_mine", Store.yn(Store.num(s, "uid") == q.uid));
    }
}
