/*
 * Stand-in part: withdrawing money of the API server stand-in (StubServer): the shop balance (SellRoutes.wallet,
 * "balance", which Sneakergrowth/index and Sneakerbalance/index show) and the live income (ChatRoutes.wallet,
 * "available_income"). A withdrawal takes the amount off and is kept in the wallet's "withdrawals"; one to Alipay
 * asks the code that withdrawVerify sent to the user's phone. No payout service stands behind it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class WithdrawRoutes {
    private static final String SITE = "http://www.app-host.example";

    private WithdrawRoutes() {
    }

    /** Takes "withdraw_num" yuan off the wallet's key; the answer WithdrawResult reads. */
    private static Map<String, Object> withdraw(Req q, Map<String, Object> w, String key, String channel) {
        double amount;
        try {
            amount = Double.parseDouble(q.str("withdraw_num"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.TOAST, "请输入提现金额");
        }
        synchronized (w) {
            double have = Double.parseDouble(Store.str(w, key).isEmpty() ? "0" : Store.str(w, key));
            if (amount <= 0) throw new ApiError(ApiError.TOAST, "请输入提现金额");
            if (amount > have + 1e-9) throw new ApiError(ApiError.TOAST, "余额不足");
            w.put(key, String.format("%.2f", have - amount));
            ((List<Object>) w.computeIfAbsent("withdrawals", k -> new ArrayList<>())).add(Req.map("amount", String.format("%.2f", amount),
                    "channel", channel, "time", Store.now()));
        }
        String sum = String.format("%.2f", amount);
        return Req.map("title", "提现申请已提交", "msg", "预计1-3个工作日到账", "desc", "", "withdraw_sum", sum, "poundage_num", "0.00",
                "withdraw_excess_num", "0.00", "payed_num", sum, "withdraw_num", sum, "auto", false);
    }

    /** The code withdrawVerify sent to the user's phone. */
    private static void checkSms(Req q) {
        String mobile = Store.str(q.store.user(q.me()), "mobile");
        if (!q.store.checkCode(mobile, q.str("code"))) throw new ApiError(200106, "验证码错误");
        q.store.smsCodes.remove(mobile);
    }

    static void register() {
        Routes.on("Sneakerbalance/withdrawVerify Sneakergrowth/withdrawVerify", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            if (mobile.isEmpty()) throw new ApiError(ApiError.TOAST, "请先绑定手机号");
            q.store.sendCode(mobile);
            return Routes.ok();
        });
        Routes.on("Sneakerbalance/withdraw Sneakergrowth/withdraw", q -> withdraw(q, SellRoutes.wallet(q), "balance", "wechat"));
        Routes.on("sneakerbalance/alipaywithdraw Sneakergrowth/alipaywithdraw", q -> {
            checkSms(q);
            return withdraw(q, SellRoutes.wallet(q), "balance", "alipay");
        });
        Routes.on("income/withdraw", q -> withdraw(q, ChatRoutes.wallet(q, q.me()), "available_income", "wechat"));
        // The balance page (AccountInfoData): the shop balance and the honesty deposit.
        Routes.on("Sneakerbalance/accountInfo", q -> {
            Map<String, Object> w = SellRoutes.wallet(q);
            Map<String, Object> u = q.store.user(q.me());
            Map<String, Object> channels = Req.map("wechat", Req.map("is_enable", true, "binded", false, "wechat_name", "", "nick_name", "",
                            "phone", Store.str(u, "mobile"), "current_available_income", Store.str(w, "balance"), "withdraw_tips", ""),
                    "alipay", Req.map("is_enable", true, "binded", false, "nick_name", "", "phone", Store.str(u, "mobile"),
                            "current_available_income", Store.str(w, "balance"), "withdraw_tips", ""));
            return Req.map("main_account", Req.map("title", "账户余额", "desc", "", "available_income", Store.str(w, "balance"),
                            "read_available_income", Store.str(w, "balance"), "withdraw_channel", channels),
                    "deposit_account", Req.map("title", "保证金", "desc", "", "available_income", String.valueOf(Store.num(w, "deposit")),
                            "read_available_income", String.valueOf(Store.num(w, "deposit"))),
                    "withdraw_record_url", SITE + "/withdraw_record",
                    "auth_info", Req.map("realname_auth", Store.str(u, "realname_status").isEmpty() ? "unauthenticated" : Store.str(u, "realname_status"),
                            "name", Store.str(u, "name")));
        });
        // An invite or gift code (GrowthCodeData): the seed holds none, so every code is unknown.
        Routes.on("Sneakergrowth/checkCode", q -> {
            q.me();
            throw new ApiError(ApiError.TOAST, "兑换码无效");
        });
        // Goods sent back to the seller after a sale (AfterSellNoticeBean): the user's sales that were returned.
        Routes.on("Sneakerbalance/getOrderReturn", q -> {
            long me = q.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : q.store.sales.values()) {
                Map<String, Object> p = q.store.products.get(Store.num(s, "goods_id"));
                if (p == null || Store.num(s, "uid") != me || !"return".equals(Store.str(s, "status"))) continue;
                list.add(Req.map("type", "return", "title", "商品退回", "desc", "鉴定未通过，商品已寄回", "link", SITE + "/sneaker_sale",
                        "count", 1, "show_countdown", "no", "count_down", 0,
                        "goods_info", Req.map("id", Store.id(p), "cover", q.store.img("goods" + Store.id(p)), "name", Store.str(p, "name"),
                                "name_prefix", "", "sku", Store.str(p, "sku"), "size", Store.str(s, "size"))));
            }
            return Req.map("list", list);
        });
    }
}
