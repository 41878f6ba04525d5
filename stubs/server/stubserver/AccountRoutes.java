/*
 * Stand-in part: the account and settings endpoints of the API server stand-in (StubServer): the
 * country list of the code screens, the reset of a forgotten password, the bound accounts, the
 * privacy setting cards, changing one setting and the user's feedback; the second password,
 * real-name verification, account cancellation, the anti-spam captcha rule on code checks, the
 * about page's update check and the launch ad. Registered after Routes' and MoreRoutes' parts, so
 * the paths named here answer in the form the app's readers take.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class AccountRoutes {
    // The provinces and cities of the app's own location arrays (arrays.xml), in their order; a province's id is its
    // place (1-35), a city's id the province's times 100 plus its place, as the arrays' id lists give them.
    private static final String[] PLACES = {
            "Beijing:Dongcheng,Xicheng,Chaoyang,Haidian,Fengtai,Shijingshan,Tongzhou,Changping",
            "Tianjin:Heping,Hexi,Nankai,Hebei,Hongqiao,Binhai",
            "Shanghai:Huangpu,Xuhui,Changning,Jing'an,Putuo,Hongkou,Yangpu,Pudong",
            "Chongqing:Yuzhong,Jiangbei,Shapingba,Jiulongpo,Nan'an,Yubei,Wanzhou",
            "Anhui:Hefei,Wuhu,Bengbu,Huainan,Ma'anshan,Anqing,Huangshan",
            "Fujian:Fuzhou,Xiamen,Putian,Sanming,Quanzhou,Zhangzhou",
            "Gansu:Lanzhou,Jiayuguan,Jinchang,Baiyin,Tianshui,Wuwei",
            "Guangdong:Guangzhou,Shenzhen,Zhuhai,Shantou,Foshan,Dongguan,Zhongshan",
            "Guangxi:Nanning,Liuzhou,Guilin,Wuzhou,Beihai", "Guizhou:Guiyang,Zunyi,Anshun,Liupanshui",
            "Hainan:Haikou,Sanya,Danzhou", "Hebei:Shijiazhuang,Tangshan,Qinhuangdao,Handan,Baoding,Langfang",
            "Henan:Zhengzhou,Kaifeng,Luoyang,Xinxiang,Nanyang",
            "Heilongjiang:Harbin,Qiqihar,Mudanjiang,Jiamusi,Daqing",
            "Hubei:Wuhan,Huangshi,Shiyan,Yichang,Xiangyang,Jingzhou",
            "Hunan:Changsha,Zhuzhou,Xiangtan,Hengyang,Yueyang,Changde",
            "Jilin:Changchun,Jilin,Siping,Tonghua,Yanbian",
            "Jiangsu:Nanjing,Wuxi,Xuzhou,Changzhou,Suzhou,Nantong,Yangzhou",
            "Jiangxi:Nanchang,Jingdezhen,Pingxiang,Jiujiang,Ganzhou",
            "Liaoning:Shenyang,Dalian,Anshan,Fushun,Dandong,Jinzhou",
            "Inner Mongolia:Hohhot,Baotou,Wuhai,Chifeng,Ordos,Hulunbuir",
            "Ningxia:Yinchuan,Shizuishan,Wuzhong,Guyuan", "Qinghai:Xining,Haidong,Golmud",
            "Shandong:Jinan,Qingdao,Zibo,Yantai,Weifang,Jining,Weihai",
            "Shanxi:Taiyuan,Datong,Yangquan,Changzhi,Jincheng",
            "Shaanxi:Xi'an,Tongchuan,Baoji,Xianyang,Yan'an,Hanzhong",
            "Sichuan:Chengdu,Zigong,Panzhihua,Luzhou,Deyang,Mianyang,Leshan", "Tibet:Lhasa,Shigatse,Nyingchi",
            "Xinjiang:Urumqi,Karamay,Turpan,Kashgar,Yining", "Yunnan:Kunming,Qujing,Yuxi,Lijiang,Dali,Xishuangbanna",
            "Zhejiang:Hangzhou,Ningbo,Wenzhou,Jiaxing,Huzhou,Shaoxing,Jinhua",
            "Hong Kong:Hong Kong Island,Kowloon,New Territories", "Macao:Macao Peninsula,Taipa,Coloane",
            "Taiwan:Taipei,New Taipei,Taichung,Tainan,Kaohsiung",
            "Overseas:United States,Japan,South Korea,United Kingdom,France,Germany,Australia,Canada,Singapore,Other"
    };

    /** A place id's name as the profile screen shows a picked place: "Province City", or the province alone. */
    static String placeName(long id) {
        String[] place = PLACES[(int) (id < 100 ? id : id / 100) - 1].split(":");
        return id < 100 ? place[0] : place[0] + " " + place[1].split(",")[(int) (id % 100) - 1];
    }

    private static final String SITE = "http://www.app-host.example";
    private static final int WRONG_CODES_FOR_CAPTCHA = 3;

    private AccountRoutes() {
    }

    /** The user's settings as user/getSettings holds them. */
    private static Map<String, Object> settings(Req q) {
        Req r = new Req("user/getSettings", q.store);
        r.uid = q.me();
        return (Map<String, Object>) Routes.handle(r);
    }

    /** Binds a checked number to the user (account/bind, account/bindMobile), with the password sent along. */
    static void bindMobile(Req q, Map<String, Object> me, String mobile) {
        Map<String, Object> other = q.store.userByMobile(mobile);
        if (other != null && other != me) throw new ApiError(200105, "该手机号已绑定其他账号");
        me.put("mobile", mobile);
        if (!q.str("password").isEmpty()) setPassword(q, me, q.str("password"));
        q.store.smsCodes.remove(mobile);
    }

    /** Keeps a password (RSA-encrypted as the app sent it) and the settings' flag that one is set. */
    private static void setPassword(Req q, Map<String, Object> u, String password) {
        u.put("password", password);
        Req r = new Req("user/getSettings", q.store);
        r.uid = Store.id(u);
        ((Map<String, Object>) Routes.handle(r)).put("set_password", "yes");
    }

    /**
     * Checks an SMS code. Anti-spam: a device that sent WRONG_CODES_FOR_CAPTCHA wrong codes must pass a
     * captcha (100309 opens the app's captcha screen) before its next check.
     */
    static boolean codeChecked(Req q, String mobile, String code) {
        String did = q.str("did");
        if (q.store.wrongCodes.getOrDefault(did, 0) >= WRONG_CODES_FOR_CAPTCHA) throw new ApiError(100309, "请输入图形验证码");
        if (q.store.checkCode(mobile, code)) {
            q.store.wrongCodes.remove(did);
            return true;
        }
        q.store.wrongCodes.merge(did, 1, Integer::sum);
        return false;
    }

    /** A token for one second-password setting, tied to the user's phone. */
    private static String l2Token(Req q, String mobile) {
        String token = q.store.newSession(0);
        q.store.sessions.remove(token);
        q.store.codeTokens.put(token, mobile);
        return token;
    }

    private static Map<String, Object> item(Map<String, Object> s, String key, String title, String sub) {
        return Req.map("name", key, "title", title, "sub_title", sub, "value", Store.str(s, key).isEmpty() ? "no" : s.get(key));
    }

    static void register() {
        // UserInfoProvider.loadSmsCountries reads "data" as the array of countries.
        Routes.on("common/smsCountry", q -> List.of(Req.map("id", "1", "cn", "中国大陆", "en", "China", "code", "86",
                "prefix", "+86", "status", "yes", "initialcn", "Z", "initialen", "C")));

        // The code check hands out the token that account/resetpass and account/bind then name
        // (VerifyMobileFragment, VerifyCodeActivity).
        Routes.on("account/verifycode account/verifySmsCode", q -> {
            String mobile = q.str("mobile", "phone");
            if (!codeChecked(q, mobile, q.str("code", "verify_code", "login_code"))) {
                throw new ApiError(200106, "验证码错误");
            }
            String token = q.store.newSession(0);
            q.store.sessions.remove(token);
            q.store.codeTokens.put(token, mobile);
            return Req.map("token", token);
        });
        // The new password comes RSA-encrypted ("newp"); the server keeps it as it came.
        Routes.on("account/resetpass", q -> {
            String mobile = q.store.codeTokens.remove(q.str("token"));
            Map<String, Object> u = mobile == null ? null : q.store.userByMobile(mobile);
            if (u == null) throw new ApiError(200106, "验证码错误");
            setPassword(q, u, q.str("newp", "password"));
            q.store.smsCodes.remove(mobile);
            return Routes.ok();
        });
        // ChangePasswordActivity: the old password can't be checked without the private key; a user
        // who never set one is refused.
        Routes.on("account/changepass", q -> {
            Map<String, Object> u = q.store.user(q.me());
            if (Store.str(u, "password").isEmpty()) throw new ApiError(200101, "原密码错误");
            setPassword(q, u, q.str("newp"));
            return Routes.ok();
        });
        // Binding a phone (platform "mobile") names the checked number's token; a number another
        // user holds is refused with 200105.
        Routes.on("account/bind", q -> {
            Map<String, Object> me = q.store.user(q.me());
            if ("alipay".equals(q.str("platform"))) {
                // An Alipay account (GrowthAlipayFragment): the auth code is the target alipay/openAuthSdkCodeGet issued.
                if (q.str("token").isEmpty() || !q.str("token").equals(me.remove("alipay_auth_target"))) throw new ApiError(200104, "支付宝授权已失效");
                ((Map<String, Object>) me.computeIfAbsent("binds", k -> Req.map())).put("alipay",
                        Req.map("bind_id", q.str("bind_id"), "nick_name", "支付宝用户" + q.str("bind_id").substring(Math.max(0, q.str("bind_id").length() - 4))));
                return Routes.ok();
            }
            if ("sina".equals(q.str("platform"))) {
                // A Weibo account (BindWeiboAccountActivity): the token is the one Weibo issued for bind_id.
                String wid = SsoRoutes.checkedWeiboUid(q, 200104);
                Map<String, Object> other = SsoRoutes.weiboUser(q.store, wid);
                if (other != null && other != me) throw new ApiError(200105, "该微博已绑定其他账号");
                SsoRoutes.bindWeibo(q, me, wid);
                return Routes.ok();
            }
            if (!"mobile".equals(q.str("platform"))) throw new ApiError(ApiError.TOAST, "不支持的绑定方式");
            String mobile = q.store.codeTokens.remove(q.str("mobile_token"));
            if (mobile == null || !mobile.equals(q.str("mobile"))) throw new ApiError(200106, "验证码错误");
            bindMobile(q, me, mobile);
            return Routes.ok();
        });

        // Registering by phone (RegisterActivity, SetPasswordActivity) names the code check's token
        // ("mobile_token") and sends the profile and the RSA-encrypted password.
        Routes.on("account/register account/registerV2", q -> {
            String mobile = q.str("mobile", "phone");
            String token = q.str("mobile_token", "token");
            boolean checked = mobile.equals(q.store.codeTokens.get(token))
                    || q.store.checkCode(mobile, q.str("code", "verify_code", "login_code"));
            if (!checked) throw new ApiError(200106, "验证码错误");
            q.store.codeTokens.remove(token);
            Map<String, Object> u = q.store.userByMobile(mobile);
            if (u == null) u = Routes.newUser(q.store, mobile);
            for (String k : new String[] {"name", "gender", "location"}) {
                if (!q.str(k).isEmpty()) u.put(k, q.str(k));
            }
            if (!q.str("password").isEmpty()) setPassword(q, u, q.str("password"));
            long id = Store.id(u);
            // UserInfoProvider.register reads the share of a new account ("reg_share_info") always.
            return Req.map("user", q.store.userJson(id, id), "token", q.store.newSession(id), "exist", "no",
                    "reg_share_info", Req.map(), "need_bind_phone", "no", "need_upload_contact", "no");
        });

        // UserInfoProvider.loadAddressConfig: the provinces and their cities the profile screens pick from.
        Routes.on("common/address", q -> {
            List<Object> provinces = new ArrayList<>();
            for (int i = 0; i < PLACES.length; i++) {
                String[] place = PLACES[i].split(":");
                String[] names = place[1].split(",");
                List<Object> cities = new ArrayList<>();
                for (int j = 0; j < names.length; j++) {
                    cities.add(Req.map("id", String.valueOf((i + 1) * 100 + j + 1), "cn", names[j], "en", names[j]));
                }
                provinces.add(Req.map("id", String.valueOf(i + 1), "cn", place[0], "en", place[0], "sub", cities));
            }
            return Req.map("version", "1403613963", "data", provinces);
        });

        // UserInfoProvider.loadBindAccounts reads "data" as the array of bound accounts; a phone's
        // bind_id is "country,mobile", a Weibo account's its uid.
        Routes.on("account/bindinfo", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            List<Object> list = new ArrayList<>();
            if (!mobile.isEmpty()) list.add(Req.map("platform", "mobile", "bind_id", "1," + mobile, "bind_name", mobile, "is_main", "yes"));
            Map<String, Object> binds = (Map<String, Object>) q.store.user(q.me()).get("binds");
            Map<String, Object> sina = binds == null ? null : (Map<String, Object>) binds.get("sina");
            if (sina != null) list.add(Req.map("platform", "sina", "bind_id", sina.get("bind_id"), "bind_name", sina.get("bind_name"), "is_main", "no"));
            return list;
        });

        // PrivacyActivityV1 shows SkuSetting.SettingCard: cards of switches named by setting key.
        Routes.on("user/getPrivateSettings", q -> {
            Map<String, Object> s = settings(q);
            List<Object> privacy = List.of(
                    item(s, "private_account", "私密账号", "开启后，只有你批准的人才能关注你"),
                    item(s, "allow_mobile_recommend", "通过手机号推荐我", "允许通讯录里的朋友找到我"),
                    item(s, "allow_other_save", "允许保存我的图片", ""),
                    item(s, "only_friend_at", "允许所有人@我", ""));
            List<Object> others = List.of(Req.map("name", "", "title", "屏蔽名单", "sub_title", "", "value", "no",
                    "url", SITE + "/black_list"));
            return Req.map("title", "隐私设置", "list", List.of(Req.map("title", "账号隐私", "list", privacy),
                    Req.map("title", "屏蔽", "list", others)));
        });
        // SkuSettingActivity (/sneaker_setting) shows SkuSetting: cards of SettingCard, the push and privacy switches.
        Routes.on("user/getSneakerSettings", q -> {
            Map<String, Object> s = settings(q);
            List<Object> notices = List.of(
                    item(s, "notice_on_chat", "私信", ""),
                    item(s, "notice_on_comment", "评论", ""),
                    item(s, "notice_on_follow", "新粉丝", ""),
                    item(s, "notice_on_like", "赞", ""));
            List<Object> privacy = List.of(Req.map("name", "", "title", "账户常用隐私设置", "sub_title", "", "value", "no",
                    "url", SITE + "/sneaker_settingconfigprivacy"));
            return Req.map("one_click_notice_witch", s.get("one_click_notice_witch"), "list", List.of(
                    Req.map("title", "通知", "list", List.of(Req.map("title", "消息通知", "list", notices))),
                    Req.map("title", "隐私", "list", List.of(Req.map("title", "隐私设置", "list", privacy)))));
        });
        // AccountRepository.modifySetting sends one setting as option and value.
        Routes.on("user/modifySettings", q -> {
            Map<String, Object> s = settings(q);
            if (!q.str("option").isEmpty()) s.put(q.str("option"), q.str("value"));
            for (Map.Entry<String, Object> e : q.params.entrySet()) {
                if (s.containsKey(e.getKey())) s.put(e.getKey(), e.getValue());
            }
            return Routes.ok();
        });

        // The black list: BlacklistUserItemView's delete unblocks a user read as blocked ("user_block").
        Routes.on("social/defriendingUser", q -> {
            List<Object> users = new ArrayList<>();
            for (String b : q.store.blocks) {
                if (!b.startsWith(q.me() + ">")) continue;
                Map<String, Object> u = q.store.userJson(Long.parseLong(b.substring(b.indexOf('>') + 1)), q.uid);
                u.put("user_block", "yes");
                users.add(u);
            }
            return q.page("userinfos", users);
        });

        // The captcha screen's answer (as MoreRoutes' captcha/verify) also lifts the anti-spam block.
        Routes.on("captcha/verify", q -> {
            String want = q.store.captchas.remove(q.str("did"));
            if (want == null || !want.equalsIgnoreCase(q.str("captcha", "code", "verify_code"))) {
                throw new ApiError(ApiError.TOAST, "验证码错误");
            }
            q.store.wrongCodes.remove(q.str("did"));
            return Routes.ok();
        });

        // The second password (SecondPassVerifyActivity, SecondPasswordActivity, SecondPasswordModifyActivity):
        // a code sent to the user's own phone and the log-in password give a token; the token sets the
        // six digits (RSA-encrypted as the app sent them). Neither password can be read without the
        // private key, so only their presence is checked.
        Routes.on("account/l2pwdforgetinfo", q -> Req.map("mobile", Store.str(q.store.user(q.me()), "mobile")));
        Routes.on("account/l2smssend", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            if (mobile.isEmpty()) throw new ApiError(ApiError.TOAST, "请先绑定手机号");
            q.store.sendCode(mobile);
            return Routes.ok();
        });
        Routes.on("account/l2pwdchecklogin", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            if (q.str("password").isEmpty()) throw new ApiError(100302, "参数有误");
            if (!codeChecked(q, mobile, q.str("code"))) throw new ApiError(200106, "验证码错误");
            q.store.smsCodes.remove(mobile);
            return Req.map("token", l2Token(q, mobile));
        });
        Routes.on("account/l2pwdcheck", q -> {
            Map<String, Object> u = q.store.user(q.me());
            if (Store.str(u, "l2password").isEmpty() || q.str("oldpassword").isEmpty()) throw new ApiError(100302, "参数有误");
            return Req.map("token", l2Token(q, Store.str(u, "mobile")));
        });
        Routes.on("account/l2pwdsyntaxcheck", q -> {
            if (q.str("l2password").isEmpty()) throw new ApiError(100302, "参数有误");
            return Routes.ok();
        });
        // The set call's "token" is the second-password token (it takes the session token's name).
        Routes.on("account/l2pwdset", q -> {
            String mobile = q.store.codeTokens.remove(q.str("token"));
            Map<String, Object> u = mobile == null ? null : q.store.userByMobile(mobile);
            if (u == null || q.str("l2password").isEmpty()) throw new ApiError(100302, "参数有误");
            u.put("l2password", q.str("l2password"));
            return Routes.ok();
        });
        // BindAccountActivityV2 reads whether a second password is set (L2PwdInfo).
        Routes.on("account/info", q -> {
            Map<String, Object> u = q.store.user(q.me());
            boolean set = !Store.str(u, "l2password").isEmpty();
            return Req.map("mobile", Store.str(u, "mobile"), "level2pwd_isset", Store.yn(set),
                    "is_realname", Store.yn("authenticated".equals(Store.str(u, "realname_status"))), "level2pwd_desc", set ? "已设置" : "未设置");
        });

        // Real-name verification (CertifyVerifyActivity, IdentityVerifyData): the ID number goes with
        // the name; Alipay's face check is handed the biz number; its result puts the user under review.
        Routes.on("user/realNameInfo", q -> {
            Map<String, Object> u = q.store.user(q.me());
            String status = Store.str(u, "realname_status").isEmpty() ? "unauthenticated" : Store.str(u, "realname_status");
            Map<String, Object> card = (Map<String, Object>) u.get("realname");
            return Req.map("status", status, "tip", "根据相关规定，开通直播和提现需完成实名认证",
                    "verify_url", SITE + "/help/certify_hk", "agreement_url", SITE + "/help/certify_agreement",
                    "name", card == null ? "" : Store.str(card, "card_name"), "identity_card", card == null ? "" : Store.str(card, "card_num"),
                    "under_review_title", "认证审核中", "under_review_desc", "预计1个工作日内完成审核");
        });
        Routes.on("live/initialVerify", q -> {
            Map<String, Object> u = q.store.user(q.me());
            String num = q.str("card_num");
            if (!num.matches("[0-9]{17}[0-9Xx]")) throw new ApiError(203440, "身份证号不合法");
            String bizNo = "ZM" + q.store.newSession(0).substring(0, 16);
            q.store.sessions.remove(bizNo);
            u.put("realname", Req.map("card_name", q.str("card_name"), "card_num", num, "biz_no", bizNo));
            return Req.map("biz_no", bizNo, "url", SITE + "/certify?biz_no=" + bizNo);
        });
        Routes.on("live/verifyResult", q -> {
            Map<String, Object> u = q.store.user(q.me());
            Map<String, Object> card = (Map<String, Object>) u.get("realname");
            if (card == null || !Store.str(card, "biz_no").equals(q.str("biz_no"))) throw new ApiError(ApiError.TOAST, "认证信息不存在");
            u.put("realname_status", "authenticating");
            return Routes.ok();
        });

        // Account cancellation (CancellationApplyActivity): the notice and state (delStep1), a code to
        // the bound phone (delStep2Pre/Check), the reasons (delStep3Pre) and the confirmation, which
        // deletes the account (delStep3Confirm, "account_is_delete").
        Routes.on("account/delStep1", q -> {
            Map<String, Object> u = q.store.user(q.me());
            return Req.map("account_is_deleted", Store.str(u, "cancellation").isEmpty() ? "normal" : u.get("cancellation"),
                    "headline", Req.map("text", "将" + Store.str(u, "name") + "的账号注销"),
                    "content", Req.map("text", "注销后，账号的订单、余额和发布的内容都将无法找回"),
                    "country_info", Req.map("id", "1", "cn", "中国大陆", "en", "China", "prefix", "86"),
                    "mobile", Store.str(u, "mobile"));
        });
        Routes.on("account/delStep2Pre", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            if (mobile.isEmpty()) throw new ApiError(ApiError.TOAST, "请先绑定手机号");
            q.store.sendCode(mobile);
            return Routes.ok();
        });
        Routes.on("account/delStep2Check", q -> {
            Map<String, Object> u = q.store.user(q.me());
            if (!q.str("mobile").equals(Store.str(u, "mobile")) || !codeChecked(q, q.str("mobile"), q.str("code"))) {
                throw new ApiError(200106, "验证码错误");
            }
            q.store.smsCodes.remove(q.str("mobile"));
            u.put("cancellation_checked", "yes");
            return Routes.ok();
        });
        Routes.on("account/delStep3Pre", q -> Req.map("reason_list", List.of(
                Req.map("id", 1, "text", "不再使用这个账号"), Req.map("id", 2, "text", "需要解绑手机号"),
                Req.map("id", 3, "text", "其他原因", "type", "input")),
                "toast", Req.map("text", "注销后账号将无法恢复，确认注销吗？")));
        Routes.on("account/delStep3Confirm", q -> {
            Map<String, Object> u = q.store.user(q.me());
            if (!Store.str(u, "mobile").isEmpty() && !"yes".equals(u.get("cancellation_checked"))) {
                throw new ApiError(ApiError.TOAST, "请先验证手机号");
            }
            if (Store.list(Json.parse(q.str("reason_id").isEmpty() ? "[]" : q.str("reason_id"))).isEmpty()) {
                throw new ApiError(ApiError.TOAST, "请选择注销原因");
            }
            u.put("cancellation", "deleted");
            u.put("cancellation_reason", Req.map("reason_id", q.str("reason_id"), "reason", q.str("reason")));
            return Req.map("account_is_delete", "deleted");
        });

        // NiceApiManager.loadLauncherAd: the launch ad the app caches for its next start ("enter_screen",
        // LauncherConfig.Pojo), its picture served by the stand-in.
        Routes.on("common/adResource", q -> {
            Map<String, Object> ad = (Map<String, Object>) q.store.seed.get("launch_ad");
            if (ad == null) return Routes.ok();
            Map<String, Object> screen = new java.util.LinkedHashMap<>(ad);
            screen.put("pic", q.store.img("launch_ad"));
            return Req.map("enter_screen", screen);
        });

        // AccountRepository.checkAppUpdate (the about page): the newest release for the app's os
        // (AppUpdateData); is_latest says whether the version the app sent ("ver") is that one.
        Routes.on("common/getlatestversion", q -> {
            Map<String, Object> latest = null;
            for (Object o : Store.list(q.store.seed.get("app_versions"))) {
                Map<String, Object> v = (Map<String, Object>) o;
                if (Store.str(v, "os").equals(q.str("os"))) latest = v;
            }
            if (latest == null) return Routes.ok();
            Map<String, Object> data = new java.util.LinkedHashMap<>(latest);
            data.put("is_latest", Store.yn(Store.str(latest, "vid").equals(q.str("ver"))));
            return data;
        });

        changeMobile();
        friends();
        // The privacy dialog's texts (PrivacyDialogData): the agreement, and what refusing means.
        Routes.on("common/privacyDialog", q -> Req.map("show", "yes", "welcome_use_nice_img_2x", q.store.img("privacy_welcome"),
                "agreement_dialog", Req.map("title", "用户协议与隐私政策", "new_content", Req.map("text",
                        "请阅读《用户协议》和《隐私政策》，同意后开始使用。", "bg_color", "", "ui_list", List.of())),
                "refuse_dialog", Req.map("title", "温馨提示", "new_content", Req.map("text",
                        "不同意隐私政策将无法使用本应用。", "bg_color", "", "ui_list", List.of()))));

        Routes.on("common/userfeedback", q -> {
            q.store.feedbacks.add(Req.map("uid", q.uid, "content", q.str("content"), "type", q.str("feedtype", "type"),
                    "pic", q.params.get("pic")));
            return Routes.ok();
        });
    }

    /**
     * Changing one's phone (ConfirmOldMobileFragment, ConfirmNewMobileFragment): step 1 sends a code to the present
     * number, step 2 checks it and hands out a token, step 3 sends a code to the new number, step 4 checks that code
     * and the token and moves the account to the new number (200105 if another account holds it).
     */
    private static void changeMobile() {
        Routes.on("account/changeMobileStep1", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            if (mobile.isEmpty()) throw new ApiError(ApiError.TOAST, "请先绑定手机号");
            q.store.sendCode(mobile);
            return Routes.ok();
        });
        Routes.on("account/changeMobileStep2", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            if (!codeChecked(q, mobile, q.str("code"))) throw new ApiError(200106, "验证码错误");
            q.store.smsCodes.remove(mobile);
            return Req.map("mobile_token", l2Token(q, mobile));
        });
        Routes.on("account/changeMobileStep3", q -> {
            q.me();
            if (!q.store.codeTokens.containsKey(q.str("mobile_token"))) throw new ApiError(200107, "验证已过期");
            Map<String, Object> other = q.store.userByMobile(q.str("mobile"));
            if (other != null) throw new ApiError(200105, "该手机号已绑定其他账号");
            q.store.sendCode(q.str("mobile"));
            return Routes.ok();
        });
        Routes.on("account/changeMobileStep4", q -> {
            Map<String, Object> me = q.store.user(q.me());
            String mobile = q.str("mobile");
            if (q.store.codeTokens.get(q.str("mobile_token")) == null) throw new ApiError(200107, "验证已过期");
            if (!codeChecked(q, mobile, q.str("code"))) throw new ApiError(200106, "验证码错误");
            Map<String, Object> other = q.store.userByMobile(mobile);
            if (other != null && other != me) throw new ApiError(200105, "该手机号已绑定其他账号");
            q.store.codeTokens.remove(q.str("mobile_token"));
            q.store.smsCodes.remove(mobile);
            me.put("mobile", mobile);
            return Routes.ok();
        });
        // DialogL2PCheckFragment: the second password (RSA-encrypted, so only its presence is checked) gives the
        // pass token the guarded action then names.
        Routes.on("account/l2pwdverify", q -> {
            Map<String, Object> u = q.store.user(q.me());
            if (Store.str(u, "l2password").isEmpty() || q.str("l2password").isEmpty()) throw new ApiError(200101, "密码错误");
            return Req.map("pass_token", l2Token(q, Store.str(u, "mobile")));
        });
        // Unbinding a platform (BindAccountActivityV2); the phone itself can't be unbound. A code sent with it
        // (UnbindAlipayActivity's, from account/getUnbindCode) must be the one sent to the user's phone.
        Routes.on("account/unbind", q -> {
            Map<String, Object> u = q.store.user(q.me());
            if ("mobile".equals(q.str("platform"))) throw new ApiError(ApiError.TOAST, "手机号不能解绑");
            if (q.params.containsKey("code")) {
                if (!codeChecked(q, Store.str(u, "mobile"), q.str("code"))) throw new ApiError(200106, "验证码错误");
                q.store.smsCodes.remove(Store.str(u, "mobile"));
            }
            Map<String, Object> binds = (Map<String, Object>) u.get("binds");
            if (binds != null) binds.remove(q.str("platform"));
            return Routes.ok();
        });
        // UnbindAlipayActivity: the code to unbind goes to the user's phone.
        Routes.on("account/getUnbindCode", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            if (mobile.isEmpty()) throw new ApiError(ApiError.TOAST, "请先绑定手机号");
            q.store.sendCode(mobile);
            return Routes.ok();
        });
        // Deleting the account (CancellationResultInfo): as delStep3Confirm, with no reason asked.
        Routes.on("account/unbindAllAndDeleteAccount", q -> {
            Map<String, Object> u = q.store.user(q.me());
            u.put("cancellation", "deleted");
            return Req.map("account_is_delete", "deleted");
        });
        // The register's goods picks (RegisterSelectSkuData): the products; the picks are kept on the user.
        Routes.on("account/registerGoods", q -> {
            List<Object> goods = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) {
                goods.add(Req.map("id", Store.id(p), "name", Store.str(p, "name"), "sku", Store.str(p, "sku"),
                        "cover", q.store.img("goods" + Store.id(p)), "price", String.valueOf(Store.lowestPrice(p))));
            }
            return Req.map("title", "选择你喜欢的球鞋", "sub_title", "为你推荐更合适的内容", "alert", "至少选择1双",
                    "min_chosen", 1, "max_chosen", 10, "goods_list", goods);
        });
        Routes.on("account/registerGoodsupload", q -> {
            q.store.user(q.me()).put("chosen_goods", q.str("chosen_goods_id"));
            return Routes.ok();
        });
    }

    /**
     * Finding friends (SearchFriendsDetailActivity): recommended, newly joined and hot users ({userinfos, nextkey});
     * the user's friends of another platform ({friends, invite, nextkey, totalFriends}): none are bound here.
     */
    private static void friends() {
        Routes.on("user/nicefriend user/lastjoinfriend user/cityhotfriend account/instagramfriends", q -> {
            List<Object> users = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(q.store.users.values());
            if (q.path.equalsIgnoreCase("user/lastjoinfriend")) java.util.Collections.reverse(all);
            for (Map<String, Object> u : all) {
                long id = Store.id(u);
                if (id != q.uid && !q.path.equalsIgnoreCase("account/instagramfriends")) users.add(q.store.userJson(id, q.uid));
            }
            return q.page("userinfos", users);
        });
        Routes.on("account/weibofriends", q -> Req.map("friends", List.of(), "invite", List.of(), "nextkey", "", "totalFriends", "0"));
    }
}
