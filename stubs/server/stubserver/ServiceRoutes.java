/*
 * Stand-in part: the customer-service centre's self-service (CustomerServiceRequests) of the API server stand-in
 * (StubServer): changing an unsent order's address, changing a sent sale's express number, reporting a parcel that
 * was never sent, following one's orders' progress, and searching the help questions (seed.json "help_categories").
 * Orders are Store.orders, sales Store.sales; a change is kept on them.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class ServiceRoutes {
    private static final String SITE = "http://www.app-host.example";
    private static final List<Object> COMPANIES = List.of(Req.map("id", "sf", "name", "顺丰速运"), Req.map("id", "zto", "name", "中通快递"),
            Req.map("id", "yd", "name", "韵达快递"));

    private ServiceRoutes() {
    }

    static String date(long t) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(t * 1000));
    }

    /** An order or a sale as the order pickers read it (CustomerServiceOrderItemData). */
    private static Map<String, Object> row(Req q, Map<String, Object> o, String type, String link) {
        Map<String, Object> p = q.store.products.get(Store.num(o, "goods_id"));
        return Req.map("id", String.valueOf(Store.id(o)), "type", type, "goods_info", TradeToolRoutes.goodsInfo(q, p),
                "order_id", String.valueOf(Store.id(o)), "order_id_desc", "订单号 " + Store.id(o), "order_time", date(Store.num(o, "ctime")),
                "price", "¥" + Store.num(o, "price"), "size", Store.str(o, "size"), "link", link, "toast", "");
    }

    private static Map<String, Object> myOrder(Req q, String... keys) {
        Map<String, Object> o = q.store.orders.get(q.num(keys));
        if (o == null || Store.num(o, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "订单不存在");
        return o;
    }

    private static Map<String, Object> mySale(Req q, String... keys) {
        Map<String, Object> s = q.store.sales.get(q.num(keys));
        if (s == null || Store.num(s, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "订单不存在");
        return s;
    }

    private static Map<String, Object> list(Req q, String title, List<Object> rows) {
        Map<String, Object> r = q.page("list", rows);
        r.put("title", title);
        r.put("tip", rows.isEmpty() ? "暂无可选订单" : "");
        r.put("button_check_tip", "下一步");
        r.put("button_uncheck_tip", "请选择订单");
        return r;
    }

    static void register() {
        // The orders whose address may change (not sent yet), the sent sales whose number may change, the sent
        // orders one may report as not sent.
        Routes.on("Sneakerhelp/ChangeAddressList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : q.store.orders.values()) {
                if (Store.num(o, "uid") == q.me() && ("unpayed".equals(Store.str(o, "status")) || "payed".equals(Store.str(o, "status")))) rows.add(row(q, o, "purchase",
                        SITE + "/modify_address?purchase_id=" + Store.id(o) + "&type=purchase"));
            }
            return list(q, "选择要修改地址的订单", rows);
        });
        Routes.on("Sneakerhelp/ChangeExpressNumList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> s : q.store.sales.values()) {
                if (Store.num(s, "uid") == q.me() && "send".equals(Store.str(s, "status"))) rows.add(row(q, s, "sale", SITE + "/modify_express?sale_id=" + Store.id(s) + "&type=sale"));
            }
            return list(q, "选择要修改单号的订单", rows);
        });
        Routes.on("Sneakerhelp/fakeSendList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : q.store.orders.values()) {
                if (Store.num(o, "uid") == q.me() && "send".equals(Store.str(o, "status"))) rows.add(row(q, o, "purchase", ""));
            }
            return list(q, "选择虚假发货的订单", rows);
        });
        Routes.on("Sneakerhelp/fakeSendSave", q -> {
            Map<String, Object> o = myOrder(q, "id");
            o.put("fake_send_report", q.str("type"));
            return Req.map("msg", "已提交，客服将在24小时内处理");
        });
        // Changing an order's address (ModifyAddressInfo): the address now, then the new one kept on the order.
        Routes.on("Sneakerpurchase/changeAddressConfig", q -> {
            Map<String, Object> o = myOrder(q, "purchase_id", "id");
            Map<String, Object> adr = (Map<String, Object>) o.get("address");
            if (adr == null) adr = q.store.addresses.get(Store.num(o, "address_id"));
            Map<String, Object> p = q.store.products.get(Store.num(o, "goods_id"));
            return Req.map("id", String.valueOf(Store.id(o)), "title", "修改收货地址", "price", "¥" + Store.num(o, "price"),
                    "stock_id", "", "goods_info", TradeToolRoutes.goodsInfo(q, p), "order_no_text", "订单号 " + Store.id(o),
                    "old_address_info", Req.map("title", "原地址", "address_info", adr),
                    "new_address_info_v2", Req.map("title", "新地址", "allowed_province_area", new ArrayList<>(), "selected_pid", 0, "selected_cid", 0,
                            "selected_did", 0, "placeholder", Req.map("receiver_name", "收货人", "receiver_phone", "手机号", "address_detail", "详细地址")),
                    "button_text", "提交", "link_url", "", "sku_url", "");
        });
        Routes.on("Sneakerpurchase/changeAddressSave", q -> {
            Map<String, Object> o = myOrder(q, "id");
            if (!"unpayed".equals(Store.str(o, "status")) && !"payed".equals(Store.str(o, "status"))) throw new ApiError(ApiError.TOAST, "订单已发货，无法修改");
            if (q.str("receiver_name").isEmpty() || q.str("receiver_phone").isEmpty() || q.str("address_detail").isEmpty()) {
                throw new ApiError(ApiError.TOAST, "请填写完整地址");
            }
            o.put("address", Req.map("id", Store.num(o, "address_id"), "username", q.str("receiver_name"), "telephone", q.str("receiver_phone"),
                    "province", q.str("address_pname"), "city", q.str("address_cname"), "area", q.str("address_dname"),
                    "address", q.str("address_detail")));
            return Routes.ok();
        });
        // Changing a sent sale's express number (ModifyExpressInfo).
        Routes.on("Sneakerpurchase/changeExpressnoConfig", q -> {
            Map<String, Object> s = mySale(q, "sale_id", "id");
            Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
            List<Object> select = new ArrayList<>();
            String company = Store.str(s, "express_company");
            for (Object c : COMPANIES) {
                Map<String, Object> co = (Map<String, Object>) c;
                select.add(Req.map("id", co.get("id"), "company_name", co.get("name"),
                        "is_selected", Store.yn(co.get("id").equals(Store.str(s, "express_company")))));
                if (co.get("id").equals(Store.str(s, "express_company"))) company = String.valueOf(co.get("name"));
            }
            return Req.map("id", String.valueOf(Store.id(s)), "title", "修改快递单号", "price", "¥" + Store.num(s, "price"), "stock_id", "",
                    "goods_info", TradeToolRoutes.goodsInfo(q, p), "order_no_text", "订单号 " + Store.id(s), "button_text", "提交",
                    "old_express_info", Req.map("title", "原单号", "express_info", Req.map("id", Store.str(s, "express_company"),
                            "company_name", company, "express_no", Store.str(s, "express_number"))),
                    "new_express_info", Req.map("title", "新单号", "express_select", select), "link_url", "", "sku_url", "");
        });
        Routes.on("Sneakerpurchase/changeExpressnoSave", q -> {
            Map<String, Object> s = mySale(q, "id");
            if (q.str("express_no").isEmpty()) throw new ApiError(ApiError.TOAST, "请填写快递单号");
            s.put("express_company", q.str("company_id"));
            s.put("express_number", q.str("express_no"));
            return Routes.ok();
        });
        // The progress of one's orders (ProgressCenterListData) by the tab's type: purchases paid, sent, received;
        // sales ("sale") on sale, sold, sent.
        Routes.on("Sneakerhelp/planList", q -> {
            long me = q.me();
            boolean sale = "sale".equals(q.str("type"));
            String[][] steps = sale ? new String[][]{{"onsale", "在售"}, {"sold", "已售出"}, {"send", "已发货"}}
                    : new String[][]{{"payed", "已付款"}, {"send", "已发货"}, {"done", "已完成"}};
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : (sale ? q.store.sales : q.store.orders).values()) {
                if (Store.num(o, "uid") != me || "unpayed".equals(Store.str(o, "status"))) continue;
                List<Object> list = new ArrayList<>();
                int index = -1;
                for (int i = 0; i < steps.length; i++) {
                    list.add(Req.map("title", steps[i][1], "type", steps[i][0]));
                    if (steps[i][0].equals(Store.str(o, "status"))) index = i;
                }
                if (index < 0 && sale) continue;
                index = Math.max(index, 0);
                Map<String, Object> p = q.store.products.get(Store.num(o, "goods_id"));
                rows.add(Req.map("id", String.valueOf(Store.id(o)), "id_desc", "", "order_id", String.valueOf(Store.id(o)),
                        "order_id_desc", "订单号 " + Store.id(o), "size", Store.str(o, "size"), "add_time", date(Store.num(o, "ctime")),
                        "price", "¥" + Store.num(o, "price"), "icon", "", "link", SITE + (sale ? "/sneaker_sale" : "/sneaker_buy"), "type", sale ? "出售" : "购买",
                        "goods_info", TradeToolRoutes.goodsInfo(q, p), "step", Req.map("step_count", steps.length, "step_index", index, "list", list),
                        "tip_info", Req.map("head_title", steps[index][1], "desc", "", "link", "")));
            }
            Map<String, Object> r = q.page("list", rows);
            r.put("tip", "");
            return r;
        });
        // Searching the help questions (CustomerServiceSearchBean).
        Routes.on("Sneakerhelp/newSearch", q -> {
            String kw = q.str("key");
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("help_categories"))) {
                for (Object pr : Store.list(((Map<String, Object>) o).get("problems"))) {
                    Map<String, Object> m = (Map<String, Object>) pr;
                    if (!kw.isEmpty() && Store.str(m, "name").contains(kw)) {
                        list.add(Req.map("id", String.valueOf(Store.id(m)), "name", Store.str(m, "name"), "link", Store.str(m, "link_url")));
                    }
                }
            }
            Map<String, Object> r = q.page("list", list);
            r.put("hint", "搜索问题");
            r.put("tips", list.isEmpty() ? "没有找到相关问题" : "");
            return r;
        });
    }
}
