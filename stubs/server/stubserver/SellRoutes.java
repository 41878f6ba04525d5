/*
 * Stand-in part: the selling side's endpoints of the API server stand-in (StubServer): second-hand
 * listings, the service and help centre, and the seller's lists (storage, appraisals, batch records).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class SellRoutes {
    private static final String SITE = "http://www.app-host.example";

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
                    Req.map("title", "修改地址", "cover", q.store.img("service_address"), "link", SITE + "/modify_address"),
                    Req.map("title", "修改单号", "cover", q.store.img("service_express"), "link", SITE + "/modify_express"));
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
            String balance = Store.str(wallet(q), "balance");
            return Req.map("available_income", balance, "current_available_income", balance, "read_available_income", balance,
                    "alipay_current_available_income", balance, "items", new ArrayList<>(), "tips", "", "weichat_binded", "no",
                    "alipay_binded", "no", "realname_auth", "no", "can_withdraw", Store.yn(!balance.equals("0.00")));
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
                        "button_list", new ArrayList<>()));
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
            return r;
        });
        Routes.on("ordertaking/getNoticeNums", q -> Req.map("peding_nums", String.valueOf(productRows(q, "").size())));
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
            List<Object> pics = List.of(Req.map("key", "front", "text", "正面", "tips", "鞋身正面", "require", "yes"),
                    Req.map("key", "label", "text", "鞋标", "tips", "鞋内标签", "require", "yes"));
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

    /** J54: the signed-in user's wallet; one without a seeded wallet has a zero balance. */
    private static Map<String, Object> wallet(Req q) {
        long me = q.me();
        return q.store.wallets.computeIfAbsent(me, k -> Req.map("id", me, "balance", "0.00"));
    }

    private static Map<String, Object> entrance(String type, String title, String url, int num, Map<String, Object> right) {
        return Req.map("type", type, "title", title, "click_url", SITE + url, "order_num", num, "right_infos", right);
    }

    private static Map<String, Object> usedJson(Req q, Map<String, Object> s) {
        Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
        String cover = q.store.img("used" + Store.id(s));
        return Req.map("id", String.valueOf(Store.id(s)), "name", p == null ? "" : Store.str(p, "name"),
                "brand_name", p == null ? "" : Store.str(p, "brand"), "desc", Store.str(s, "desc"), "cover", cover,
                "cover_320", cover, "status", Store.str(s, "status"), "price", String.valueOf(Store.num(s, "price")),
                "size_text", Store.str(s, "size") + "码", "is_mine", Store.yn(Store.num(s, "uid") == q.uid));
    }
}
