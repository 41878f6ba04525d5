/*
 * Stand-in part: the SNKRS draws themselves for the API server stand-in (StubServer), beside SnkrsRoutes (rights,
 * check-in, agreement): the draw list and its older draws, the history of draws entered, a draw's detail and
 * winners, the register dialog's data, entering a draw with linked accounts and a size, and linking,
 * re-authorizing and unbinding SNKRS accounts.
 * A draw is a seed product of the sneaker tab; it is open while the product has stock. Entries, linked accounts
 * and the draws' registrations are kept in memory per store. The paths snkrs/activitydetail,
 * snkrs/getActivityRegisterInfo, snkrs/getAccountAmount, snkrs/getPrizedUserList, snkrs/addAccount,
 * snkrs/unbindAccount and snkrs/cancelAuthorize are the app's guesses (nothing in the tree names them); the
 * answers' fields are those of the beans the app parses them into, named at each handler.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressWarnings("unchecked")
final class SnkrsDrawRoutes {
    /** Per store: draw id to its registrations ({uid, apr_id, account, size_id, size}). */
    private static final Map<Store, Map<String, List<Map<String, Object>>>> REGISTRATIONS = new WeakHashMap<>();
    /** Rights one account spends to enter a draw. */
    private static final int COST = 1;

    private SnkrsDrawRoutes() {
    }

    static void register() {
        // The draw list (SnkrsRegisterListResponse): open draws, the user's rights and linked accounts.
        Routes.on("snkrs/activitylistv1", q -> {
            List<Object> open = new ArrayList<>();
            for (Map<String, Object> p : draws(q)) {
                if (isOpen(p)) open.add(activity(q, p));
            }
            Map<String, Object> r = q.page("activity_list", open);
            long rights = Store.num(SnkrsRoutes.state(q), "account");
            r.put("id", "draws" + q.offset());
            r.put("account", accounts(q).size());
            r.put("top_tips", "下拉查看历史抽签");
            r.put("bottom_tips", Req.map("title", "剩余可用登记权：" + rights, "content", "签到和邀请好友可获得更多登记权",
                    "amount", String.valueOf(rights)));
            r.put("help_tips", Req.map("text", "帮助", "url", "http://www.app-host.example/help/snkrs"));
            return r;
        });
        // The draws entered (RegisterHistoryResponse "list") and, for the draw list pulled down, the ended draws
        // (SnkrsRegisterListResponse "activity_list").
        Routes.on("snkrs/historylist", q -> {
            Map<String, Object> r = q.page("list", (List<Object>) SnkrsRoutes.state(q).get("entries"));
            List<Object> ended = new ArrayList<>();
            if (q.offset() == 0) {
                for (Map<String, Object> p : draws(q)) {
                    if (!isOpen(p)) ended.add(activity(q, p));
                }
            }
            r.put("activity_list", ended);
            r.put("top_tips", "下拉查看更多历史抽签");
            return r;
        });
        // How many linked accounts can enter a draw (AmountAccountResp).
        Routes.on("snkrs/getAccountAmount", q -> Req.map("account_amount", accounts(q).size()));
        // The SNKRS accounts one may enter a draw with (UserListResponse); the agreement dialog until it is accepted.
        Routes.on("snkrs/getCurrentAccountList", q -> {
            Map<String, Object> s = SnkrsRoutes.state(q);
            boolean agreed = "yes".equals(s.get("agreed"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : accounts(q)) {
                list.add(Req.map("id", Store.str(a, "id"), "account", Store.str(a, "account"), "status", "pass",
                        "sub_text", "可用于抽签", "button", Req.map("text", "已授权", "type", "none", "toast", "")));
            }
            return Req.map("list", list, "tips", Req.map("text", "登记权 " + Store.num(s, "account") + " 张", "sub_text",
                            "每个账号每次登记消耗 " + COST + " 次登记权"),
                    "notice", Req.map("text_info", "账号仅用于参与抽签", "link_url", ""),
                    "check_info", Req.map("status", "pass", "tips", "", "help_title", "", "help_text", ""),
                    "agreement_dialog", Req.map("show", Store.yn(!agreed), "title", "SNKRS 账号协议", "url", "http://www.app-host.example/help/snkrs",
                            "sync_agree_button", "同意", "new_content", Req.map("text", "使用账号参与抽签前请阅读并同意协议", "bg_color", "", "ui_list", List.of())));
        });
        // Linking an account (UserListAddUserRequest) or authorizing a linked one again (type "rebind", its id).
        Routes.on("snkrs/addAccount", q -> {
            String account = q.str("account").trim();
            if (q.str("password").isEmpty()) throw new ApiError(ApiError.TOAST, "密码不能为空");
            List<Map<String, Object>> accounts = accounts(q);
            if ("rebind".equals(q.str("type"))) {
                if (find(accounts, q.str("id")) == null) throw new ApiError(ApiError.TOAST, "账号不存在");
                return Routes.ok();
            }
            if (account.isEmpty()) throw new ApiError(ApiError.TOAST, "用户名不能为空");
            for (Map<String, Object> a : accounts) {
                if (account.equals(Store.str(a, "account"))) throw new ApiError(ApiError.TOAST, "该账号已绑定");
            }
            accounts.add(Req.map("id", String.valueOf(q.store.newId()), "account", account));
            return Routes.ok();
        });
        Routes.on("snkrs/unbindAccount", q -> {
            Map<String, Object> a = find(accounts(q), q.str("id"));
            if (a == null) throw new ApiError(ApiError.TOAST, "账号不存在");
            accounts(q).remove(a);
            return Routes.ok();
        });
        // A link still waiting for its answer is withdrawn: a new account's link is undone; a re-authorization
        // leaves the account as it was.
        Routes.on("snkrs/cancelAuthorize", q -> {
            if (q.str("id").isEmpty()) {
                accounts(q).removeIf(a -> q.str("account").equals(Store.str(a, "account")));
            }
            return Routes.ok();
        });
        // The register dialog (RegisterDialogResponse): rights, the accounts registered for the draw and the
        // others, and the draw's sizes in stock.
        Routes.on("snkrs/getActivityRegisterInfo", q -> {
            Map<String, Object> p = draw(q, q.str("activity_id"));
            long rights = Store.num(SnkrsRoutes.state(q), "account");
            List<Object> registered = new ArrayList<>();
            List<Object> unregistered = new ArrayList<>();
            for (Map<String, Object> a : accounts(q)) {
                Map<String, Object> reg = registration(q, Store.str(p, "id"), Store.str(a, "id"));
                Map<String, Object> row = Req.map("apr_id", Store.str(a, "id"), "account", Store.str(a, "account"),
                        "size", reg == null ? "" : Store.str(reg, "size"), "size_desc", reg == null ? "" : "尺码 " + Store.str(reg, "size"));
                (reg == null ? unregistered : registered).add(row);
            }
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> size = (Map<String, Object>) o;
                if (Store.num(size, "stock") > 0) {
                    sizes.add(Req.map("content", Store.str(size, "size"), "params", Req.map("size_id", Store.str(size, "id"),
                            "size", Store.str(size, "size"), "checked", "no")));
                }
            }
            return Req.map("right_info", Req.map("nums", rights, "need_amount", COST,
                            "tips", "每次登记消耗" + COST + "次登记权，当前还有" + rights + "次登记权", "type_tips", "",
                            "register_tips", "已登记 " + registered.size() + " 个账号"),
                    "account_info", Req.map("register", registered, "unregister", unregistered),
                    "activity_info", Req.map("activity_id", Store.str(p, "id"), "size_list", sizes));
        });
        // Entering a draw (RegisterRegisterRequest): each account picked spends rights; the entry joins the user's
        // draw history and the draw's registrations (RegisterDialogSuccessResp).
        Routes.on("snkrs/doactivityregister", q -> {
            Map<String, Object> p = draw(q, q.str("activity_id"));
            if (!isOpen(p)) throw new ApiError(ApiError.TOAST, "登记已结束");
            List<Object> aprIds = Store.list(q.params.get("apr_id"));
            List<Object> sizeIds = Store.list(q.params.get("size_id"));
            if (aprIds.isEmpty() || sizeIds.isEmpty()) throw new ApiError(ApiError.TOAST, "请选择登记账号和尺码");
            Map<String, Object> size = null;
            for (Object o : Store.list(p.get("sizes"))) {
                if (Store.str((Map<String, Object>) o, "id").equals(String.valueOf(sizeIds.get(0)))) size = (Map<String, Object>) o;
            }
            if (size == null || Store.num(size, "stock") <= 0) throw new ApiError(ApiError.TOAST, "该尺码不可登记");
            Map<String, Object> s = SnkrsRoutes.state(q);
            if (Store.num(s, "account") < (long) COST * aprIds.size()) throw new ApiError(ApiError.TOAST, "登记权不足");
            List<Map<String, Object>> accounts = accounts(q);
            for (Object id : aprIds) {
                if (find(accounts, String.valueOf(id)) == null) throw new ApiError(ApiError.TOAST, "账号不存在");
                if (registration(q, Store.str(p, "id"), String.valueOf(id)) != null) throw new ApiError(ApiError.TOAST, "该账号已登记");
            }
            s.put("account", Store.num(s, "account") - (long) COST * aprIds.size());
            for (Object id : aprIds) {
                registrations(q, Store.str(p, "id")).add(Req.map("uid", q.me(), "apr_id", String.valueOf(id),
                        "account", Store.str(find(accounts, String.valueOf(id)), "account"), "size_id", Store.str(size, "id"),
                        "size", Store.str(size, "size")));
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Store.now() * 1000));
            ((List<Object>) s.get("entries")).add(0, Req.map("top_float_text", "已登记", "image_url", q.store.img("goods" + Store.id(p)),
                    "product_name", Store.str(p, "name"), "lot_time", today));
            return Req.map("right_count", String.valueOf(Store.num(s, "account")), "activity_info", activity(q, p),
                    "alert_goods_info", Req.map("goods_name", Store.str(p, "name"), "goods_img_url", q.store.img("goods" + Store.id(p)),
                            "provider_desc", Store.str(p, "brand"), "time", today, "reg_success_title", "登记成功",
                            "reg_success_desc", aprIds.size() + " 个账号已登记 " + Store.str(size, "size") + " 码"));
        });
        // A draw's detail (SnkrsDetailsResponse): its state header and button, images, sizes, the user's accounts
        // registered and the winners once it has ended.
        Routes.on("snkrs/activitydetail", q -> {
            Map<String, Object> p = draw(q, q.str("id"));
            String id = Store.str(p, "id");
            boolean open = isOpen(p);
            Map<String, Object> info = activity(q, p);
            String img = q.store.img("goods" + Store.id(p));
            info.put("img_list", List.of(Req.map("img_url", img, "img_url_320", img)));
            info.put("market_price", info.get("price"));
            info.put("sku_note", Store.str(p, "description"));
            info.put("link_url", "http://www.app-host.example/sneaker_detail?sneaker_id=" + id);
            info.put("register_remain_time", String.valueOf(open ? remainSeconds(p) : 0));
            info.put("rule_h5_url", "http://www.app-host.example/help/snkrs");
            info.put("top", Req.map("title", open ? "登记中" : "已结束", "desc", open ? "距登记结束" : "本次抽签已结束",
                    "bg_color", "#222222", "ft_color", "#FFFFFF", "link", ""));
            info.put("button", Req.map("status", open ? "register" : "end", "title", open ? "登记" : "已结束",
                    "bg_color", open ? "#FAE100" : "#F2F2F2", "ft_color", open ? "#333333" : "#C5C5C5"));
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> reg : registrations(q, id)) {
                if (Store.num(reg, "uid") == q.me()) mine.add(Req.map("account", Store.str(reg, "account"), "size", Store.str(reg, "size"),
                        "size_desc", "尺码 " + Store.str(reg, "size")));
            }
            List<Object> winners = new ArrayList<>();
            for (Map<String, Object> w : winners(q, p)) {
                winners.add(Req.map("account", Store.str(w, "account"), "desc", "中签 " + Store.str(w, "size") + " 码"));
            }
            info.put("prize_list", Req.map("count", String.valueOf(winners.size()), "list", List.of()));
            return Req.map("activity_info", info,
                    "account_info", Req.map("account_info_desc", mine.isEmpty() ? "" : "已登记 " + mine.size() + " 个账号", "list", mine),
                    "prized_account_list", Req.map("prize_count_desc", winners.size() + " 个账号中签", "list", winners));
        });
        // The winners of a draw (SnkrsGotUserData): the first registration of each size once the draw has ended.
        Routes.on("snkrs/getPrizedUserList", q -> {
            Map<String, Object> p = draw(q, q.str("activity_id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> w : winners(q, p)) {
                list.add(Req.map("user", q.store.userJson(Store.num(w, "uid"), q.uid),
                        "size_list", List.of(Req.map("size", Store.str(w, "size"), "num", "1"))));
            }
            return q.page("list", list);
        });
    }

    /** The draws: the seed's sneaker products, in their order. */
    private static List<Map<String, Object>> draws(Req q) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> p : q.store.products.values()) {
            if ("sneaker".equals(Store.str(p, "tab"))) r.add(p);
        }
        return r;
    }

    private static Map<String, Object> draw(Req q, String id) {
        for (Map<String, Object> p : draws(q)) {
            if (Store.str(p, "id").equals(id)) return p;
        }
        throw new ApiError(ApiError.TOAST, "抽签不存在");
    }

    /** A draw takes entries while its product has stock in some size. */
    private static boolean isOpen(Map<String, Object> p) {
        for (Object o : Store.list(p.get("sizes"))) {
            if (Store.num((Map<String, Object>) o, "stock") > 0) return true;
        }
        return false;
    }

    /** Registration closes at the end of the day, a day later for every third draw id. */
    private static long remainSeconds(Map<String, Object> p) {
        long now = Store.now();
        return 86400 - now % 86400 + 86400 * (Store.id(p) % 3);
    }

    /** A draw as a list row (SnkrsRegisterListResponse.ActivityListBean). */
    private static Map<String, Object> activity(Req q, Map<String, Object> p) {
        String id = Store.str(p, "id");
        long price = Long.MAX_VALUE;
        for (Object o : Store.list(p.get("sizes"))) price = Math.min(price, Store.num((Map<String, Object>) o, "price"));
        int mine = 0;
        for (Map<String, Object> reg : registrations(q, id)) {
            if (Store.num(reg, "uid") == q.me()) mine++;
        }
        boolean open = isOpen(p);
        return Req.map("id", id, "goods_name", Store.str(p, "name"), "price", "¥" + (price == Long.MAX_VALUE ? 0 : price),
                "img_url", q.store.img("goods" + Store.id(p)), "is_timeout", Store.yn(!open),
                "button_desc", !open ? "已结束" : mine > 0 ? "再登记" : "登记", "account_amount", mine,
                "total_register_count", String.valueOf(registrations(q, id).size()),
                "title_tips", Store.str(p, "brand"), "tips", mine > 0 ? "已登记 " + mine + " 个账号" : "",
                "mark_list", List.of());
    }

    /** The user's linked SNKRS accounts ({id, account}), kept in the user's SNKRS state. */
    private static List<Map<String, Object>> accounts(Req q) {
        Map<String, Object> s = SnkrsRoutes.state(q);
        synchronized (s) {
            return (List<Map<String, Object>>) s.computeIfAbsent("accounts", k -> new ArrayList<Map<String, Object>>());
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> accounts, String id) {
        for (Map<String, Object> a : accounts) {
            if (Store.str(a, "id").equals(id)) return a;
        }
        return null;
    }

    private static List<Map<String, Object>> registrations(Req q, String drawId) {
        synchronized (REGISTRATIONS) {
            return REGISTRATIONS.computeIfAbsent(q.store, k -> new HashMap<>()).computeIfAbsent(drawId, k -> new ArrayList<>());
        }
    }

    private static Map<String, Object> registration(Req q, String drawId, String aprId) {
        for (Map<String, Object> reg : registrations(q, drawId)) {
            if (Store.num(reg, "uid") == q.me() && Store.str(reg, "apr_id").equals(aprId)) return reg;
        }
        return null;
    }

    /** Once a draw has ended, the first registration of each size wins it. */
    private static List<Map<String, Object>> winners(Req q, Map<String, Object> p) {
        List<Map<String, Object>> r = new ArrayList<>();
        if (isOpen(p)) return r;
        List<String> sizes = new ArrayList<>();
        for (Map<String, Object> reg : registrations(q, Store.str(p, "id"))) {
            if (!sizes.contains(Store.str(reg, "size"))) {
                sizes.add(Store.str(reg, "size"));
                r.add(reg);
            }
        }
        return r;
    }
}
