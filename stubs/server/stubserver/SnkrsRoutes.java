/*
 * Stand-in part: the SNKRS draws of the API server stand-in (StubServer): the daily check-in that earns draw
 * rights (snkrsright/*), its reminder switch, the record of rights got, and the history of draws entered. State is
 * kept per user in memory: rights, the days checked in, the reminder, the records and entries.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressWarnings("unchecked")
final class SnkrsRoutes {
    /** Rights a check-in earns, by day of the week-long run (the 7th day earns most). */
    private static final int[] REWARD = {1, 1, 1, 2, 2, 2, 5};
    private static final Map<Store, Map<Long, Map<String, Object>>> STATE = new WeakHashMap<>();

    private SnkrsRoutes() {
    }

    static void register() {
        Routes.on("snkrsright/index", q -> {
            Map<String, Object> s = state(q);
            Map<String, Object> r = Req.map("account", Store.num(s, "account"), "notice", Store.num(s, "notice"),
                    "tips", "每日签到可获得抽签券", "sign_info", signInfo(s), "share_info",
                    Req.map("title", "邀请好友", "title_tips", "好友注册后各得 1 张抽签券",
                            "button", Req.map("title", "去邀请", "disable", "yes")));
            return r;
        });
        Routes.on("snkrsright/sign", q -> {
            Map<String, Object> s = state(q);
            String today = today();
            if (today.equals(Store.str(s, "last_sign"))) {
                throw new ApiError(ApiError.TOAST, "今天已经签到过了");
            }
            int run = (int) (isYesterday(Store.str(s, "last_sign")) ? Store.num(s, "run") % 7 : 0);
            int reward = REWARD[run];
            s.put("run", run + 1);
            s.put("last_sign", today);
            s.put("account", Store.num(s, "account") + reward);
            ((List<Object>) s.get("records")).add(0, Req.map("icon", "", "title", "签到第 " + (run + 1) + " 天",
                    "sub_title", today, "amount", "+" + reward));
            Map<String, Object> info = signInfo(s);
            info.put("sign_succee_tips", "签到成功，获得 " + reward + " 张抽签券");
            return Req.map("account", Store.num(s, "account"), "sign_info", info);
        });
        Routes.on("snkrsright/setSignNotice", q -> {
            state(q).put("notice", q.num("notice") == 1 ? 1 : 0);
            return Routes.ok();
        });
        // The record of rights got; the code names no path for it (QuoteApi.getSnkrsRightDetail).
        Routes.on("snkrsright/detail", q -> q.page("list", (List<Object>) state(q).get("records")));
        Routes.on("snkrs/historylist", q -> q.page("list", (List<Object>) state(q).get("entries")));
        // The register dialog's entry (RegisterRegisterRequest): each account picked spends one right; the entry joins
        // the user's draw history.
        Routes.on("snkrs/doactivityregister", q -> {
            Map<String, Object> s = state(q);
            int accounts = Math.max(1, Store.list(q.params.get("apr_id")).size());
            if (Store.num(s, "account") < accounts) {
                throw new ApiError(ApiError.TOAST, "抽签券不足");
            }
            s.put("account", Store.num(s, "account") - accounts);
            ((List<Object>) s.get("entries")).add(0, Req.map("top_float_text", "已登记", "image_url", "",
                    "product_name", "抽签 " + q.str("activity_id"), "lot_time", today()));
            return Req.map("right_count", String.valueOf(Store.num(s, "account")));
        });
        // The invite sheet of the check-in page (SnkrsShareDialog): the user's invite link, the same for each channel.
        Routes.on("Snkrsright/shareinfo", q -> {
            String url = "http://www.app-host.example/snkrs/invite/" + q.me();
            Map<String, Object> text = Req.map("title", "一起来抽签", "text", "注册即得抽签券", "url", url, "pic_url", "");
            Map<String, Object> r = Req.map("title", "邀请好友");
            for (String channel : new String[] {"weibo", "qzone", "qq", "wechat_contact", "wechat_moment", "instagram"}) {
                r.put(channel, Req.map("cn", text, "en", text));
            }
            return r;
        });
        // The account agreement (RegisterAgreementDIalog) and the check of all linked accounts (AccountCheckApi): the
        // accepted agreement is kept; the check answers code 0, accepted.
        Routes.on("Snkrs/agreesnkrsaccount", q -> {
            state(q).put("agreed", "yes");
            return "ok";
        });
        // The SNKRS accounts one may enter a draw with (UserListResponse): the user's own, passed once the agreement
        // is accepted; the agreement dialog until then.
        Routes.on("snkrs/getCurrentAccountList", q -> {
            Map<String, Object> s = state(q);
            boolean agreed = "yes".equals(s.get("agreed"));
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            Map<String, Object> account = Req.map("id", String.valueOf(q.me()), "account", mobile.isEmpty() ? "SNKRS " + q.me() : mobile,
                    "status", agreed ? "pass" : "wait", "sub_text", agreed ? "可用于抽签" : "同意协议后可用",
                    "button", Req.map("text", agreed ? "已绑定" : "同意协议", "type", agreed ? "none" : "agree", "toast", ""));
            return Req.map("list", List.of(account), "tips", Req.map("text", "抽签券 " + Store.num(s, "account") + " 张", "sub_text", ""),
                    "notice", Req.map("text_info", "每个账号每次抽签消耗 1 张抽签券", "link_url", ""),
                    "check_info", Req.map("status", agreed ? "pass" : "wait", "tips", "", "help_title", "", "help_text", ""),
                    "agreement_dialog", Req.map("show", Store.yn(!agreed), "title", "SNKRS 账号协议", "url", "http://www.app-host.example/help/snkrs",
                            "sync_agree_button", "同意", "new_content", Req.map("text", "使用账号参与抽签前请阅读并同意协议", "bg_color", "", "ui_list", List.of())));
        });
        Routes.on("Snkrs/checkAccount", q -> {
            state(q);
            return Routes.ok();
        });
    }

    /** The week's check-in row: the days of the current run done, the rest to come. */
    private static Map<String, Object> signInfo(Map<String, Object> s) {
        boolean signedToday = today().equals(Store.str(s, "last_sign"));
        long run = signedToday || isYesterday(Store.str(s, "last_sign")) ? Store.num(s, "run") : 0;
        if (!signedToday && run == 7) {
            run = 0;
        }
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            boolean done = i < run;
            days.add(Req.map("id", i + 1, "is_signed", Store.yn(done), "title", done ? "ok" : String.valueOf(i + 1),
                    "content", "+" + REWARD[i]));
        }
        return Req.map("title", "每日签到", "title_tips", "连续签到 7 天奖励更多", "sign_list", days,
                "button", Req.map("title", signedToday ? "今日已签到" : "签到", "disable", Store.yn(!signedToday)));
    }

    static Map<String, Object> state(Req q) {
        long me = q.me();
        synchronized (STATE) {
            Map<String, Object> s = STATE.computeIfAbsent(q.store, k -> new java.util.HashMap<>())
                    .computeIfAbsent(me, k -> Req.map("account", 0L, "notice", 0L, "run", 0L, "last_sign", ""));
            s.putIfAbsent("records", new ArrayList<>());
            s.putIfAbsent("entries", new ArrayList<>());
            return s;
        }
    }

    private static String today() {
        return day(Store.now());
    }

    private static boolean isYesterday(String day) {
        return day(Store.now() - 86400).equals(day);
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
