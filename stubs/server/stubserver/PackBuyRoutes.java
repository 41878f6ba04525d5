/*
 * Stand-in part: pack buys (BatchBuyApi) of the API server stand-in (StubServer) beyond the lists TradeToolRoutes
 * serves: the offer page of a pack buy (how many pieces to take, at what deposit), taking part (prepub checks,
 * pub asks the deposit, which the payment stand-in leaves unpaid), the pack's detail and its deal record, and the
 * reminder switch. Pack buys are seed.json's "pack_buys": {id, goods_id, size, amount, price, status, starts_in,
 * ends_in, buyers [uid], orders [{id, uid, slice, status}], reminders [uid]}.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class PackBuyRoutes {
    private static final String SITE = "http://www.app-host.example";

    private PackBuyRoutes() {
    }

    private static Map<String, Object> pack(Req q) {
        for (Object o : Store.list(q.store.seed.get("pack_buys"))) {
            if (String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("id"))) return (Map<String, Object>) o;
        }
        throw new ApiError(ApiError.TOAST, "打包购不存在");
    }

    /** Pieces not yet taken: the amount less the paid-for slices. */
    private static long left(Map<String, Object> pb) {
        long taken = 0;
        for (Object o : Store.list(pb.get("orders"))) {
            if ("paid".equals(Store.str((Map<String, Object>) o, "status"))) taken += Store.num((Map<String, Object>) o, "slice");
        }
        return Math.max(0, Store.num(pb, "amount") - taken);
    }

    private static Map<String, Object> head(Req q, Map<String, Object> pb) {
        Map<String, Object> p = q.store.products.get(Store.num(pb, "goods_id"));
        Map<String, Object> g = TradeToolRoutes.goodsInfo(q, p);
        g.put("id", Store.id(p));
        g.put("size", Store.str(pb, "size"));
        return Req.map("amount", left(pb) + " 件", "goods_info", g, "link", SITE + "/pack_buy_detail?id=" + Store.id(pb),
                "price_info", Req.map("price", String.valueOf(Store.num(pb, "price")), "unit", "¥", "cell", "/件"),
                "shut_down", Req.map("desc", "距结束", "last_time", Store.num(pb, "ends_in")));
    }

    private static Map<String, Object> sizeTable(Map<String, Object> pb) {
        Map<String, Object> cell = Req.map("value", "", "type", "text", "bold", "no", "text_color", "#333333", "weight", "1");
        List<Object> titles = new ArrayList<>(), line = new ArrayList<>();
        for (String[] c : new String[][] {{"尺码", Store.str(pb, "size")}, {"数量", String.valueOf(left(pb))}}) {
            Map<String, Object> t = new java.util.LinkedHashMap<>(cell);
            t.put("value", c[0]);
            titles.add(t);
            Map<String, Object> v = new java.util.LinkedHashMap<>(cell);
            v.put("value", c[1]);
            line.add(v);
        }
        return Req.map("title", "尺码明细", "table_title", titles, "table_data", List.of(Req.map("line", line)), "table_bottom", List.of());
    }

    /** The offer page (BatchBuyOfferDetailConfig): the slice chosen ("slice", one piece by default) and its deposit. */
    private static Map<String, Object> offer(Req q) {
        Map<String, Object> pb = pack(q);
        long slice = Math.max(1, Math.min(q.num("slice"), Math.max(1, left(pb))));
        long deposit = Math.round(Store.num(pb, "price") * slice * 0.1);
        Map<String, Object> r = Req.map("id", String.valueOf(Store.id(pb)), "title", "参与打包购", "pay_amount", String.valueOf(deposit),
                "headpiece", head(q, pb), "size_infos", sizeTable(pb), "unique_token", String.valueOf(q.store.newId()),
                "summery", Req.map("amount", Req.map("desc", "购买数量", "value", String.valueOf(slice)),
                        "price", Req.map("desc", "合计", "unit", "¥", "value", String.valueOf(Store.num(pb, "price") * slice))),
                "slice_info", Req.map("current", (float) slice, "min", 1f, "max", (float) Math.max(1, left(pb)), "slice", 1f,
                        "desc", "选择数量", "min_tip", "至少 1 件", "max_tip", "最多 " + left(pb) + " 件"),
                "button", Req.map("desc", "支付定金", "unit", "¥", "value", String.valueOf(deposit), "link", "", "bg_color", "#ff5a5f"),
                "rule_text_ui_list", Req.map("text", "参与即同意《打包购规则》", "bg_color", "", "ui_list", List.of()));
        r.put("pub_param", Req.map("slice", String.valueOf(slice)));
        return r;
    }

    static void register() {
        Routes.on("packbuy/purchaseDetail", PackBuyRoutes::offer);
        // The raw answer the page parses twice (its data and pub_param): the same offer page.
        Routes.on("packbuy/config", PackBuyRoutes::offer);
        // Taking part: prepub checks the slice; pub keeps the order and asks the deposit (PayDepositInfo, unpaid).
        Routes.on("packbuy/prepub", q -> {
            q.me();
            Map<String, Object> pb = pack(q);
            if (!"selling".equals(Store.str(pb, "status"))) throw new ApiError(210100, "打包购已结束");
            if (q.num("slice") > left(pb)) throw new ApiError(210100, "剩余数量不足");
            return Routes.ok();
        });
        Routes.on("packbuy/pub", q -> {
            long me = q.me();
            Map<String, Object> pb = pack(q);
            long slice = Math.max(1, q.num("slice"));
            if (!"selling".equals(Store.str(pb, "status")) || slice > left(pb)) throw new ApiError(210100, "剩余数量不足");
            long id = q.store.newId();
            ((List<Object>) pb.computeIfAbsent("orders", k -> new ArrayList<>())).add(Req.map("id", id, "uid", me, "slice", slice,
                    "status", "unpaid", "pay_type", q.str("pay_type")));
            String amount = String.valueOf(Math.round(Store.num(pb, "price") * slice * 0.1));
            // The deposit's payment request (payment answers unpaid).
            String pay = TradeToolRoutes.payRequest(q, q.str("pay_type"), "pb" + id, amount, "打包购定金");
            return Req.map("order_id", String.valueOf(id), "amount", amount,
                    "paystr", pay, "detail_h5", SITE + "/batch_buy_order_detail?id=" + Store.id(pb));
        });
        // The pack's detail for one who took part (BatchBuyOrderDetailConfig).
        Routes.on("packbuy/saleDetail", q -> {
            Map<String, Object> pb = pack(q);
            boolean remind = Store.list(pb.get("reminders")).contains(q.uid);
            return Req.map("id", String.valueOf(Store.id(pb)), "title", "打包购详情", "point_status", Store.str(pb, "status"),
                    "headpiece", head(q, pb), "size_infos", sizeTable(pb), "unique_token", String.valueOf(q.store.newId()),
                    "sale_info", Req.map("title", "商品信息", "list", List.of(Req.map("item", "尺码", "desc", Store.str(pb, "size")),
                            Req.map("item", "单价", "desc", "¥" + Store.num(pb, "price")))),
                    "rule", Req.map("title", "规则", "info", Req.map("text", "定金为货款的10%", "bg_color", "", "ui_list", List.of())),
                    "deal_record", record(q, pb), "scroll_bar", List.of(),
                    "bottom", Req.map("progress", Req.map("value", String.valueOf(Store.num(pb, "amount") - left(pb)), "desc", "已售"),
                            "button", Req.map("text", "参与", "type", "join", "link", SITE + "/batch_buy_offer_result?id=" + Store.id(pb),
                                    "value", remind, "bg_color", "#ff5a5f", "text_color", "#ffffff")));
        });
        Routes.on("packbuy/dealRecord", q -> record(q, pack(q)));
        // The reminder switch of a pack ("detail") or of the pack list ("list").
        Routes.on("packbuy/remind", q -> {
            long me = q.me();
            if ("list".equals(q.str("source"))) {
                q.store.user(me).put("pack_buy_remind", q.str("value"));
                // the list's button shows the value answered (BatchBuyHomeActivity.updateRemind)
                return Req.map("value", q.str("value"));
            }
            List<Object> r = (List<Object>) pack(q).computeIfAbsent("reminders", k -> new ArrayList<>());
            r.remove((Object) me);
            if ("yes".equals(q.str("value"))) r.add(me);
            return Routes.ok();
        });
    }

    /** The paid slices of a pack (BatchBuyOrderDetailDealRecord), newest first. */
    private static Map<String, Object> record(Req q, Map<String, Object> pb) {
        List<Object> list = new ArrayList<>();
        for (Object o : Store.list(pb.get("orders"))) {
            Map<String, Object> or = (Map<String, Object>) o;
            if (!"paid".equals(Store.str(or, "status"))) continue;
            list.add(0, Req.map("time_desc", "刚刚", "price_info", Req.map("price", String.valueOf(Store.num(pb, "price")), "unit", "¥", "cell", "/件"),
                    "progress", Req.map("num", String.valueOf(Store.num(or, "slice")), "text", "成交", "unit", "件")));
        }
        return Req.map("title", "成交记录", "list", list, "next_key", "");
    }
}
