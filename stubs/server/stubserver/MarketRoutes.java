/*
 * Stand-in part: the special markets of the API server stand-in (StubServer): the auction list
 * (seed.json's "auctions") and the fa-ticket market (seed.json's "faticket": each user's tickets
 * and the sale and purchase orders on it). Buying answers unpaid: no payment service.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the auction and fa-ticket market endpoints on Routes, and every handler reads or
 * writes the shared seed maps in Store. An auction's start and end times are fixed on the first
 * list call and kept in the seed after that. Fa-ticket orders live in the market map's orders
 * list: orders() copies it under the map's lock, and add() appends to it under the same lock. A
 * user's free tickets are their holdings minus the amounts of their open sale orders, worked out
 * again on each call.
 */
@SuppressWarnings("unchecked")
final class MarketRoutes {
    private MarketRoutes() {
    }

    static void register() {
        // AuctionListData: the auctions with their times fixed when first asked for (starts_in/ends_in are
        // seconds from then), their status following the clock.
        Routes.on("entrustauction/auctionlist", q -> {
            List<Object> list = new ArrayList<>();
            long now = Store.now();
            for (Object o : Store.list(q.store.seed.get("auctions"))) {
                Map<String, Object> a = (Map<String, Object>) o;
                synchronized (a) {
                    if (!a.containsKey("start_time")) {
                        a.put("start_time", now + Store.num(a, "starts_in"));
                        a.put("end_time", now + Store.num(a, "ends_in"));
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>(a);
                long start = Store.num(a, "start_time");
                long end = Store.num(a, "end_time");
                item.put("status", now < start ? "wait" : now < end ? "ing" : "end");
                item.put("countdown", Math.max(0, (now < start ? start : end) - now));
                // the cover is the auctioned goods' picture (the goods its detail_url opens)
                String detail = Store.str(a, "detail_url");
                if (Store.str(a, "cover").isEmpty() && detail.contains("sneaker_id=")) {
                    item.put("cover", q.store.img("goods" + detail.substring(detail.indexOf("sneaker_id=") + 11)));
                }
                list.add(item);
            }
            Map<String, Object> r = q.page("list", list);
            r.put("title_img_url", "");
            r.put("banner_img_url", "");
            return r;
        });
        // Before bidding on an auction (BiddingBtnData): open only between its start and end.
        Routes.on("entrustauction/auctionprecheck", q -> {
            q.me();
            for (Object o : Store.list(q.store.seed.get("auctions"))) {
                Map<String, Object> a = (Map<String, Object>) o;
                if (!String.valueOf(Store.id(a)).equals(q.str("id"))) continue;
                long now = Store.now();
                long start = a.containsKey("start_time") ? Store.num(a, "start_time") : now + Store.num(a, "starts_in");
                long end = a.containsKey("end_time") ? Store.num(a, "end_time") : now + Store.num(a, "ends_in");
                String status = now < start ? "wait" : now < end ? "ing" : "end";
                return Req.map("status", status, "text", "ing".equals(status) ? "去出价" : "wait".equals(status) ? "未开始" : "已结束",
                        "tip", "ing".equals(status) ? "" : "当前不可出价", "url", "ing".equals(status) ? "http://www.app-host.example/auction?id=" + Store.id(a) : "");
            }
            throw new ApiError(ApiError.TOAST, "拍卖不存在");
        });
        // The fa-ticket price trend (FaticketPriceTrend): the deals' prices in order; the sign-up notice (SignConfig).
        Routes.on("faticket_home/priceTrend", q -> {
            List<Object> data = new ArrayList<>(), x = new ArrayList<>(), y = new ArrayList<>();
            for (Map<String, Object> o : orders(market(q))) {
                if (!"done".equals(Store.str(o, "status"))) continue;
                String day = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date(Store.num(o, "add_time") * 1000));
                data.add(Req.map("price", Store.str(o, "price"), "detail_price", "¥" + Store.str(o, "price"), "detail_time", day, "deal_tip", "成交"));
                x.add(Req.map("value", day));
            }
            for (String v : new String[] {"0.50", "1.00", "1.50"}) y.add(Req.map("value", v));
            return Req.map("data", data, "x_axis", x, "y_axis", y);
        });
        Routes.on("faticket_home/sign", q -> {
            boolean signed = q.uid != 0 && "yes".equals(q.store.user(q.uid).get("faticket_sign"));
            return Req.map("show", Store.yn(!signed), "status", signed ? "signed" : "unsigned", "tip", "开通后可买卖发发票", "btn_txt", "立即开通");
        });
        // FaticketHome: the market's totals, the user's tickets (frozen ones are up for sale), the open sale
        // orders and the deals.
        Routes.on("faticket_home/index", q -> {
            Map<String, Object> m = market(q);
            long all = 0;
            for (Object v : holdings(m).values()) all += ((Number) v).longValue();
            long dealt = 0;
            long frozen = 0;
            List<Object> sales = new ArrayList<>();
            List<Object> deals = new ArrayList<>();
            for (Map<String, Object> o : orders(m)) {
                if ("done".equals(Store.str(o, "status"))) {
                    dealt += Store.num(o, "amount");
                    deals.add(record(o, "已成交"));
                } else if ("sale".equals(Store.str(o, "kind")) && "open".equals(Store.str(o, "status"))) {
                    sales.add(record(o, "出售中"));
                    if (q.uid != 0 && Store.num(o, "uid") == q.uid) frozen += Store.num(o, "amount");
                }
            }
            return Req.map("circulation_title", "流通总量", "circulation_num", all,
                    "sale_volume_title", "成交量", "sale_volume_num", dealt,
                    "my_ticket_title", "我的发发票", "my_faticket", q.uid == 0 ? 0 : mine(m, q.uid) - frozen, "my_faticket_unit", "张",
                    "my_freeze_title", "出售中", "my_freeze_faticket", frozen, "my_freeze_unit", "张",
                    "sale_list", sales, "order_list", deals, "show_price_trend", "no");
        });
        // FaticketSalePurchaseList: the user's own sale or purchase orders, newest first.
        Routes.on("faticket_sale/getlist faticket_purchase/getlist", q -> {
            long me = q.me();
            String kind = q.path.toLowerCase().startsWith("faticket_sale") ? "sale" : "purchase";
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : orders(market(q))) {
                if (Store.num(o, "uid") != me || !kind.equals(Store.str(o, "kind"))) continue;
                Map<String, Object> item = record(o, status(o));
                item.put("id", String.valueOf(Store.id(o)));
                item.put("add_time", item.remove("time"));
                item.put("status_desc", item.remove("status"));
                item.put("detail_link", "");
                list.add(0, item);
            }
            return q.page("list", list);
        });
        Routes.on("faticket_sale/config", q -> {
            Map<String, Object> m = market(q);
            long me = q.me();
            long frozen = 0;
            long sold = 0;
            for (Map<String, Object> o : orders(m)) {
                if (Store.num(o, "uid") != me || !"sale".equals(Store.str(o, "kind"))) continue;
                if ("open".equals(Store.str(o, "status"))) {
                    frozen += Store.num(o, "amount");
                } else if ("done".equals(Store.str(o, "status"))) {
                    sold += Store.num(o, "amount");
                }
            }
            return Req.map("price_min", 0.01, "price_max", 100, "valid_amount", mine(m, me) - frozen, "sale_amount", sold,
                    "freeze_amount", frozen, "amount_min", 1, "amount_max", mine(m, me) - frozen,
                    "price_tips", "单价 0.01~100 元", "amount_tips", "最多可出售 " + (mine(m, me) - frozen) + " 张");
        });
        Routes.on("faticket_purchase/config", q -> {
            q.me();
            return Req.map("price_min", 0.01, "price_max", 100, "amount_min", 1, "amount_max", 10000,
                    "price_tips", "单价 0.01~100 元", "amount_tips", "每次最多 10000 张", "type", "purchase");
        });
        // Puts some of the user's free tickets up for sale: they stay frozen while the order is open.
        Routes.on("faticket_sale/pub", q -> {
            Map<String, Object> m = market(q);
            long me = q.me();
            long amount = q.num("amount");
            double price = Double.parseDouble(q.str("price").isEmpty() ? "0" : q.str("price"));
            long frozen = 0;
            for (Map<String, Object> o : orders(m)) {
                if (Store.num(o, "uid") == me && "sale".equals(Store.str(o, "kind")) && "open".equals(Store.str(o, "status"))) {
                    frozen += Store.num(o, "amount");
                }
            }
            if (amount <= 0 || amount > mine(m, me) - frozen) throw new ApiError(ApiError.TOAST, "可出售的发发票不足");
            if (price < 0.01 || price > 100) throw new ApiError(ApiError.TOAST, "单价需在 0.01~100 元之间");
            Map<String, Object> o = Req.map("id", q.store.newId(), "uid", me, "kind", "sale", "price", String.format("%.2f", price),
                    "amount", amount, "status", "open", "add_time", Store.now());
            add(m, o);
            return Routes.ok();
        });
        // A purchase order waits unpaid: its payment request (payment answers unpaid).
        Routes.on("faticket_purchase/order", q -> {
            Map<String, Object> m = market(q);
            long me = q.me();
            long amount = q.num("amount");
            if (amount <= 0) throw new ApiError(ApiError.TOAST, "请输入购买数量");
            long id = q.store.newId();
            Map<String, Object> o = Req.map("id", id, "uid", me, "kind", "purchase", "price", q.str("price"),
                    "amount", amount, "status", "unpaid", "add_time", Store.now());
            add(m, o);
            String total = String.format("%.2f", Double.parseDouble(q.str("price").isEmpty() ? "0" : q.str("price")) * amount);
            return Req.map("order_id", String.valueOf(id), "order_type", "faticket",
                    "paystr", TradeToolRoutes.payRequest(q, q.str("pay_type"), "ft" + id, total, "发发票"), "order_detail_h5", "");
        });
    }

    private static Map<String, Object> market(Req q) {
        Object m = q.store.seed.get("faticket");
        return m instanceof Map ? (Map<String, Object>) m : new LinkedHashMap<>();
    }

    private static Map<String, Object> holdings(Map<String, Object> m) {
        Object h = m.get("holdings");
        return h instanceof Map ? (Map<String, Object>) h : new LinkedHashMap<>();
    }

    private static long mine(Map<String, Object> m, long uid) {
        return Store.num(holdings(m), String.valueOf(uid));
    }

    private static List<Map<String, Object>> orders(Map<String, Object> m) {
        synchronized (m) {
            if (!(m.get("orders") instanceof List)) m.put("orders", new ArrayList<>());
            return new ArrayList<>((List<Map<String, Object>>) (List<?>) m.get("orders"));
        }
    }

    private static void add(Map<String, Object> m, Map<String, Object> o) {
        orders(m);
        synchronized (m) {
            ((List<Object>) m.get("orders")).add(o);
        }
    }

    private static String status(Map<String, Object> o) {
        switch (Store.str(o, "status")) {
            case "open":
                return "出售中";
            case "done":
                return "已成交";
            default:
                return "待付款";
        }
    }

    /** FaticketHome.RecordItemData of an order. */
    private static Map<String, Object> record(Map<String, Object> o, String status) {
        return Req.map("price", Store.str(o, "price"), "price_desc", "单价", "price_unit", "元",
                "amount", Store.num(o, "amount"), "amount_desc", "数量",
                "time", new SimpleDateFormat("MM-dd HH:mm").format(new Date(Store.num(o, "add_time") * 1000)), "status", status);
    }
}
