/*
 * Stand-in part: the SNKRS draws of the API server stand-in (StubServer): the daily check-in that earns draw
 * rights (snkrsright/*), its reminder switch, the record of rights got, the invite sheet and the account agreement.
 * State is kept per user in memory: rights, the days checked in, the reminder, the records, the agreement, and the
 * entries and linked accounts that SnkrsDrawRoutes (the draws, their history and the accounts) keeps here.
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
