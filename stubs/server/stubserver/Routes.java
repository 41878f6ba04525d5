/*
 * Stand-in part: the route table of the API server stand-in (StubServer): start-up and config,
 * account and log-in, users and follows, posts and comments, notices and chat. Shop endpoints are
 * in ShopRoutes. Paths match without regard to case, as the app spells them both ways.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;

@SuppressWarnings("unchecked")
final class Routes {
    private static final Map<String, Function<Req, Object>> R = new HashMap<>();
    static final TreeSet<String> UNKNOWN = new TreeSet<>();

    private Routes() {
    }

    /** Registers a handler under one or more space-separated paths. */
    static void on(String paths, Function<Req, Object> h) {
        for (String p : paths.split(" ")) R.put(p.toLowerCase(), h);
    }

    /** The handler registered under a path (null if none), for a part that serves a case before it. */
    static Function<Req, Object> handler(String path) {
        return R.get(path.toLowerCase());
    }

    static int count() {
        return R.size();
    }

    static TreeSet<String> paths() {
        return new TreeSet<>(R.keySet());
    }

    static Object handle(Req q) {
        Function<Req, Object> h = R.get(q.path.toLowerCase());
        if (h == null) {
            UNKNOWN.add(q.path);
            throw new NotServed();
        }
        Object r = h.apply(q);
        return r == null ? new LinkedHashMap<>() : r;
    }

    /** A path no handler serves: StubServer answers it as a server does an unknown path, with HTTP 404. */
    static final class NotServed extends RuntimeException {
    }

    static Map<String, Object> ok() {
        return new LinkedHashMap<>();
    }

    static {
        common();
        account();
        social();
        content();
        notices();
        chat();
        ShopRoutes.register();
        PublishRoutes.register();
        MoreRoutes.register();
        AccountRoutes.register();
        SellRoutes.register();
        BuyRoutes.register();
        ChatRoutes.register();
        MediaRoutes.register();
        LiveRoutes.register();
        SocialRoutes.register();
        NativeRoutes.register();
        MarketRoutes.register();
        StoryRoutes.register();
        ShareRoutes.register();
        GoLiveRoutes.register();
        LiveEndRoutes.register();
        SsoRoutes.register();
        CommunityRoutes.register();
        TradeToolRoutes.register();
        SnkrsRoutes.register();
        AppraisalRoutes.register();
        LiveMoreRoutes.register();
        ShopMoreRoutes.register();
        TransferRoutes.register();
        PackBuyRoutes.register();
        WithdrawRoutes.register();
        ServiceRoutes.register();
        ClubRoutes.register();
        TagRoutes.register();
        ProductRoutes.register();
        OlderScreenRoutes.register();
        SnkrsDrawRoutes.register();
        PlaneTribeRoutes.register();
        TribeListRoutes.register();
    }

    // ---------------------------------------------------------------- start-up and config

    private static void common() {
        on("common/sessionStart common/sessionStop common/firstOpenRecord common/setDeviceSetting common/dspCallback "
                + "share/liveCallback push/markread push/markreceivce upload/recordLog "
                + "common/reportLive common/reportLiveAudience "
                + "advert/hide user/hideCard policy/markread", q -> ok());
        on("common/shareCallback", q -> {
            q.store.shareCallbacks.add(q.str("type") + ":" + q.str("share_to") + ":" + q.str("share_id"));
            return ok();
        });
        // The users of seed.json's "poka_users" get the poka tab (poka_config.tab_type "fa_fa") where the others get
        // the trading board, as a server gives a group of users another configuration.
        on("common/launch common/foreground common/background", q -> {
            Map<String, Object> config = (Map<String, Object>) q.store.seed.get("launch_config");
            if (q.uid != 0 && Store.list(q.store.seed.get("poka_users")).contains(q.uid)) {
                config = new LinkedHashMap<>(config);
                Map<String, Object> poka = new LinkedHashMap<>((Map<String, Object>) config.get("poka_config"));
                poka.put("tab_type", "fa_fa");
                config.put("poka_config", poka);
            }
            return Req.map("proto_version", "1", "block_version", "1", "config", config);
        });
        // Two pods, as a real list holds: the client counts an earlier attempt against the last address it tried
        // (SocketConnectManager.startReconnect), so with one address every later connect of the run found none.
        on("common/longaddr", q -> Req.map("lists", List.of("127.0.0.1:" + q.store.socket.port(), "localhost:" + q.store.socket.port())));
        // No launcher ad is booked: no enter_screen.
        on("common/foreLoginConfig", q -> ok());
        on("common/isinchina", q -> Req.map("is_in_china", "yes"));
        // About's network test (NetTestInfo: data [{url, action}]): the hosts to check, here the stand-in's own, each with
        // the checks to run on it (NetCheckTaskFactory's names).
        on("test/appNetTest", q -> List.of(Req.map("url", java.net.URI.create(q.store.baseUrl).getHost(),
                "action", List.of("task_name_ip", "task_name_dns", "task_name_ping", "task_name_telnet", "task_name_traceroute"))));
        on("upload/pic upload/h5pic", q -> {
            String url = q.store.saveUpload(q.upload != null ? q.upload : new byte[0]);
            return url; // the app reads data as the picture's url (PicUploadData.data, StringObserver)
        });
        on("show/getUploadToken upload/getUploadTokenNew", q -> Req.map("token", "", "key", "", "domain", q.store.baseUrl));
        // PrivacyCollectionListActivity: what the app collects (the log-in's phone, real-name verification, the
        // address list, the posts' photos), each with what this user has given; the copy is sent by email.
        on("policy/collectList", q -> {
            Map<String, Object> u = q.store.user(q.me());
            String mobile = Store.str(u, "mobile");
            Map<String, Object> card = (Map<String, Object>) u.get("realname");
            long addresses = q.store.addresses.values().stream().filter(a -> Store.num(a, "uid") == q.me()).count();
            long posts = q.store.shows.values().stream().filter(sh -> Store.num(sh, "uid") == q.me()).count();
            String site = "http://www.app-host.example";
            return Req.map("title", "个人信息收集清单", "desc", "以下是你使用nice时我们收集的个人信息及其用途",
                    "support_apply", "yes", "mobile_bind", Store.yn(!mobile.isEmpty()), "mobile", mobile,
                    "email_page", Req.map("title", "获取个人信息副本", "content", "请填写接收个人信息副本的邮箱"),
                    "list", List.of(
                            Req.map("title", "账号信息", "items", List.of(
                                    Req.map("range", "手机号", "purpose", "注册、登录和找回账号", "scene", "登录、绑定手机号",
                                            "collect", mobile.isEmpty() ? "未收集" : mobile, "content", "查看", "link", site + "/account"),
                                    Req.map("range", "姓名、身份证号", "purpose", "实名认证，开通直播和提现", "scene", "实名认证",
                                            "collect", card == null ? "未收集" : Store.str(card, "card_name"), "content", "查看", "link", site + "/verify"))),
                            Req.map("title", "交易信息", "items", List.of(
                                    Req.map("range", "收货人、电话、地址", "purpose", "寄送订单的商品", "scene", "添加收货地址",
                                            "collect", addresses + " 个地址", "content", "查看", "link", site + "/address_manage"))),
                            Req.map("title", "内容信息", "items", List.of(
                                    Req.map("range", "照片、视频", "purpose", "发布动态", "scene", "发布动态、更换头像",
                                            "collect", posts + " 条动态")))));
        });
        // Get a copy: a code goes to the user's bound phone; the copy goes to the email once the code is right (no
        // code asked where no phone is bound).
        on("policy/sendMCode", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            if (mobile.isEmpty()) throw new ApiError(ApiError.TOAST, "请先绑定手机号");
            q.store.sendCode(mobile);
            return ok();
        });
        on("policy/applyDownload", q -> {
            String mobile = Store.str(q.store.user(q.me()), "mobile");
            if (q.str("email").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "请输入邮箱");
            if (!mobile.isEmpty() && !q.store.checkCode(mobile, q.str("code"))) throw new ApiError(ApiError.TOAST, "验证码错误"); // the page shows a toast's message (PrivacyVerifyCodeActivity)
            q.store.smsCodes.remove(mobile);
            StubServer.log("personal information copy for user " + q.me() + " sent to " + q.str("email"));
            return ok();
        });
        // The slogan the share helpers read back ("tell_nice": url, chinese, english).
        on("common/getnicewords", q -> Req.map("tell_nice", Req.map("url", "http://www.app-host.example/",
                "chinese", "来这里看看好物和好内容", "english", "Come and see")));
    }

    // ---------------------------------------------------------------- account and log-in

    private static void account() {
        on("account/regsend account/forgetsend account/bindsend account/getSmsCode account/newDeviceSend "
                + "account/bindMobileSend", q -> {
            String mobile = q.str("mobile", "phone");
            if (mobile.isEmpty()) throw new ApiError(ApiError.TOAST, "请输入手机号");
            q.store.sendCode(mobile);
            return ok();
        });
        on("account/login", q -> {
            String platform = q.str("platform");
            if (!platform.isEmpty() && !"mobile".equals(platform)) {
                // No sign-in service here to vouch for another platform's token (WeChat, QQ and Weibo: SsoRoutes).
                throw new ApiError(200106, "不支持的登录方式");
            }
            String mobile = q.str("mobile", "phone");
            String code = q.str("login_code", "code", "verify_code");
            Map<String, Object> u = q.store.userByMobile(mobile);
            if (!code.isEmpty()) {
                if (!AccountRoutes.codeChecked(q, mobile, code)) throw new ApiError(200106, "验证码错误");
                q.store.smsCodes.remove(mobile);
                if (u == null) u = newUser(q.store, mobile);
            } else if (u != null && Store.str(u, "password").isEmpty()) {
                // An account with no password (made by a log-in by code, or seeded without one) logs in by code.
                throw new ApiError(200120, "该账号未设置密码，请用验证码登录");
            } else if (u == null || !wellFormedCiphertext(q.str("password"))) {
                throw new ApiError(ApiError.TOAST, "密码错误");
            }
            // The password comes RSA-encrypted with the app's public key; without the matching private key it
            // can't be compared, so any well-formed ciphertext logs in an account that has a password.
            return loginAnswer(q.store, u);
        });
        on("account/onlyregister", q -> {
            String mobile = q.str("mobile", "phone");
            if (!q.store.checkCode(mobile, q.str("code", "verify_code", "login_code"))) {
                throw new ApiError(200106, "验证码错误");
            }
            Map<String, Object> u = q.store.userByMobile(mobile);
            if (u == null) u = newUser(q.store, mobile);
            if (!q.str("name").isEmpty()) u.put("name", q.str("name"));
            return loginAnswer(q.store, u);
        });
        on("account/logout", q -> {
            q.store.sessions.remove(q.str("token"));
            return ok();
        });
        on("user/isRejectUname account/checkDelClaim", q -> ok());
        // A name another user holds is not available; the answer suggests it with a number behind it.
        on("account/checknameformodify", q -> {
            String name = q.str("name");
            for (Map<String, Object> u : q.store.users.values()) {
                if (Store.id(u) != q.uid && name.equals(Store.str(u, "name"))) {
                    return Req.map("available", "no", "sugname", name + (q.store.newId() % 1000));
                }
            }
            return Req.map("available", "yes");
        });
        // ThirdBindInfoData (UnbindAlipayActivity): the Alipay account account/bind keeps under "binds", the phone the code goes to.
        on("account/getThirdBindInfo", q -> {
            Map<String, Object> u = q.store.user(q.me());
            Object alipay = u.get("binds") instanceof Map ? ((Map<?, ?>) u.get("binds")).get("alipay") : null;
            return Req.map("alipay_nick_name", alipay instanceof Map ? Store.str((Map<String, Object>) alipay, "nick_name") : "",
                    "name", Store.str(u, "name"), "phone", Store.str(u, "mobile"), "realname_auth", Store.str(u, "realname_status"));
        });
        on("account/bindMobile", q -> {
            if (!q.store.checkCode(q.str("mobile", "phone"), q.str("code", "verify_code"))) throw new ApiError(200106, "验证码错误");
            AccountRoutes.bindMobile(q, q.store.user(q.me()), q.str("mobile", "phone"));
            return ok();
        });
        on("user/getSettings", q -> {
            Map<String, Object> s = settings(q.store, q.me());
            // A bound phone protects the account (AccountProtectActivity shows the phone it is bound to).
            s.put("account_protect", Store.str(q.store.user(q.me()), "mobile").isEmpty() ? "no" : "yes");
            return s;
        });
        on("user/batchModifySpeSettings", q -> {
            Map<String, Object> s = settings(q.store, q.me());
            for (Map.Entry<String, Object> e : q.params.entrySet()) {
                if (s.containsKey(e.getKey())) s.put(e.getKey(), e.getValue());
            }
            return ok();
        });
        on("user/ProfileNew", q -> profileNew(q));
        on("user/profile", q -> {
            long uid = q.num("uid");
            if (uid == 0 && !q.str("uname").isEmpty()) {
                for (Map<String, Object> u : q.store.users.values()) {
                    if (q.str("uname").equals(Store.str(u, "name"))) uid = Store.id(u);
                }
            }
            if (uid == 0) uid = q.uid;
            if (!q.store.users.containsKey(uid)) throw new ApiError(201200, "用户不存在");
            Map<String, Object> r = q.store.userJson(uid, q.uid);
            r.put("share_info", ShareRoutes.userShareInfo(q.store, uid));
            r.put("art_medal_list", SocialRoutes.medals(q, uid));
            // The header's tab-info row (User.TabInfo): the tags the viewer and the user both posted under, opening their list.
            int shared = MoreRoutes.commonTags(q, q.uid, uid).size();
            if (shared > 0 && uid != q.uid) r.put("tab_info", Req.map("title", "Tags you share (" + shared + ")", "count", shared,
                    "link", "http://www.app-host.example/tag/commonUserTags?uid=" + uid + "&gender=" + Store.str(q.store.user(uid), "gender"),
                    "userinfos", List.of(q.store.userJson(q.uid, q.uid), q.store.userJson(uid, q.uid))));
            return r;
        });
        on("user/edit", q -> {
            Map<String, Object> u = q.store.user(q.me());
            for (String k : new String[] {"name", "description", "gender", "location"}) {
                if (q.params.containsKey(k)) u.put(k, q.str(k));
            }
            // the profile screen sends the picked place by its id (SetUserInformationActivity: locationid)
            if (q.num("locationid") != 0) u.put("location", AccountRoutes.placeName(q.num("locationid")));
            return q.store.userJson(q.uid, q.uid);
        });
        on("user/uploadavatar", q -> {
            String url = q.store.saveUpload(q.upload != null ? q.upload : new byte[0]);
            // kept on the user: Store.userJson serves it as the user's avatar (AvatarUpdateData reads "pic")
            q.store.user(q.me()).put("avatar", url);
            return Req.map("pic", url, "avatar", url, "url", url);
        });
        on("user/isVerified user/identityVerifyEnable", q -> Req.map("is_verified", "no", "enable", "no"));
    }

    /** Base64 of whole 1024-bit RSA blocks, as the app's CryptoUtils sends a password. */
    private static boolean wellFormedCiphertext(String password) {
        try {
            byte[] blocks = java.util.Base64.getMimeDecoder().decode(password);
            return blocks.length > 0 && blocks.length % 128 == 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static Map<String, Object> newUser(Store s, String mobile) {
        long id = s.newId();
        String tail = mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
        Map<String, Object> u = Req.map("id", id, "name", "用户" + tail, "mobile", mobile, "gender", "", "description", "");
        s.users.put(id, u);
        StubServer.log("new user " + id + " for " + mobile);
        return u;
    }

    private static Map<String, Object> loginAnswer(Store s, Map<String, Object> u) {
        long id = Store.id(u);
        return Req.map("user", s.userJson(id, id), "token", s.newSession(id),
                "need_bind_phone", "no", "need_upload_contact", "no");
    }

    private static Map<String, Object> settings(Store s, long uid) {
        return s.settings.computeIfAbsent(uid, k -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String key : new String[] {"notice_on_at", "notice_on_chat", "notice_on_comment", "notice_on_follow",
                    "notice_on_like", "notice_on_live", "notice_on_save", "notice_on_story", "notice_on_brand_like",
                    "push_sound", "vibrate", "allow_mobile_recommend", "allow_friends_behavior", "allow_other_save",
                    "personalized_push", "one_click_notice_witch"}) {
                m.put(key, "yes");
            }
            // Statistics and crash reports stay off until the user turns them on: with them on, the app starts
            // the analytics SDK, which reports to its own servers off this machine.
            for (String key : new String[] {"data_statistics", "bug_statistics", "private_account", "night_mode", "only_friend_at", "account_protect",
                    "chat_bottle_on", "allow_show_map", "is_verified", "set_password"}) {
                m.put(key, "no");
            }
            m.put("mobile_bind", Store.str(s.user(uid), "mobile").isEmpty() ? "no" : "yes");
            m.put("chat_limit", "no");
            return m;
        });
    }

    private static Object profileNew(Req q) {
        long uid = q.num("uid");
        if (uid == 0) uid = q.me();
        Store s = q.store;
        Map<String, Object> u = s.userJson(uid, q.uid);
        Map<String, Object> info = Req.map("id", String.valueOf(uid), "name", u.get("name"), "description", u.get("description"),
                "avatar", u.get("avatar"), "avatar_54", u.get("avatar"), "avatar_70", u.get("avatar"), "avatar_120", u.get("avatar"),
                "avatar_origin", u.get("avatar"), "is_default_avatar", "no", "is_verified", u.get("is_verified"),
                "link", "http://www.app-host.example/user/" + uid, "art_medal_list", SocialRoutes.medals(q, uid));
        int[] counts = new int[5];
        for (Map<String, Object> o : s.orders.values()) {
            if (Store.num(o, "uid") != uid) continue;
            String st = Store.str(o, "status");
            counts["unpayed".equals(st) ? 0 : "payed".equals(st) ? 1 : "send".equals(st) ? 2 : 3]++;
        }
        List<Object> buy = List.of(
                menu("待付款", counts[0], "http://www.app-host.example/sneaker_buy?type=unpayed"),
                menu("待发货", counts[1], "http://www.app-host.example/sneaker_buy?type=payed"),
                menu("待收货", counts[2], "http://www.app-host.example/sneaker_buy?type=send"),
                menu("全部", counts[0] + counts[1] + counts[2] + counts[3], "http://www.app-host.example/sneaker_buy"));
        int wantNum = 0, haveNum = 0, saleNum = 0;
        for (String w : s.wants) if (w.startsWith(uid + ">")) wantNum++;
        for (String h : s.haves) if (h.startsWith(uid + ">")) haveNum++;
        for (Map<String, Object> sale : s.sales.values()) if (Store.num(sale, "uid") == uid) saleNum++;
        return Req.map("info", info,
                "purchase", Req.map("title", "我买到的", "list", buy),
                "sale", Req.map("title", "我卖出的", "list", List.of(menu("全部", saleNum, "http://www.app-host.example/sneaker_sale"))),
                "have_want", List.of(Req.map("title", "想要", "num", wantNum, "type", "want", "link", "http://www.app-host.example/want_list"),
                        Req.map("title", "拥有", "num", haveNum, "type", "have", "link", "http://www.app-host.example/own_list")),
                "account", Req.map("title", "我的账户", "list", List.of(Req.map("title", "余额",
                        "amount", s.wallets.containsKey(uid) ? Store.str(s.wallets.get(uid), "balance") : "0.00",
                        "link", "http://www.app-host.example/sneaker_account"))),
                "tool", Req.map("title", "工具", "list", List.of(Req.map("title", "收货地址", "icon", s.img("tool_address"),
                        "link", "http://www.app-host.example/address_manage", "show_red_dot", "no"),
                        tool(s, "优惠券", "sneaker_coupon"), tool(s, "客服中心", "customer_service_center"),
                        tool(s, "一键变现", "summary_deal_list_v2"), tool(s, "批量购买", "summary_deal_list"),
                        tool(s, "接单", "order_out_receive"), tool(s, "预售邀请码", "input_presell_invite_code?title=预售邀请码"))));
    }

    /** A row of the Me tab's tools: one of the app's routes. */
    private static Map<String, Object> tool(Store s, String title, String route) {
        return Req.map("title", title, "icon", s.img("tool_" + route.replaceAll("\\?.*", "")),
                "link", "http://www.app-host.example/" + route, "show_red_dot", "no");
    }

    private static Map<String, Object> menu(String title, int num, String link) {
        return Req.map("title", title, "num", num, "link", link, "icon", "", "is_show_tip", "no");
    }

    // ---------------------------------------------------------------- users, follows, blocks

    private static void social() {
        on("social/followUser social/unfollowUser", q -> {
            long me = q.me(), to = q.num("uid", "follow_uid");
            q.store.user(to);
            if (q.path.toLowerCase().endsWith("unfollowuser")) {
                q.store.follows.remove(me + ">" + to);
            } else if (q.store.follows.add(me + ">" + to)) {
                q.store.notice(to, me, "follow", "", 0);
            }
            // After a follow, the users the followed one follows (ProfileRecommendUsersPojo: rec_userinfos), not yet followed.
            List<Object> rec = new ArrayList<>();
            for (long id : q.path.toLowerCase().endsWith("unfollowuser") ? List.<Long>of() : q.store.followingOf(to)) {
                if (id != me && !q.store.following(me, id)) rec.add(q.store.userJson(id, me));
            }
            return Req.map("follow", Store.yn(q.store.following(me, to)), "rec_userinfos", rec);
        });
        on("social/followMultiUser", q -> {
            long me = q.me();
            for (String id : q.str("uids", "ids").split(",")) {
                if (!id.trim().isEmpty() && q.store.users.containsKey(Long.parseLong(id.trim()))) {
                    q.store.follows.add(me + ">" + id.trim());
                    q.store.notice(Long.parseLong(id.trim()), me, "follow", "", 0);
                }
            }
            return ok();
        });
        on("social/followinguser social/followedbyuser social/taFollowingUsers social/twoDegreeFollowingUsers", q -> {
            long uid = q.num("uid");
            if (uid == 0) uid = q.me();
            List<Long> ids = q.path.toLowerCase().contains("followedby") ? q.store.fansOf(uid) : q.store.followingOf(uid);
            List<Object> users = new ArrayList<>();
            for (long id : ids) users.add(q.store.userJson(id, q.uid));
            return q.page("userinfos", users);
        });
        on("social/defriendUser social/undefriendUser chat/block chat/unblock", q -> {
            long me = q.me(), to = q.num("uid", "block_uid");
            String p = q.path.toLowerCase();
            if (p.endsWith("undefrienduser") || p.endsWith("unblock")) q.store.blocks.remove(me + ">" + to);
            else q.store.blocks.add(me + ">" + to);
            return ok();
        });
        // The find-friends cards (Friend.fromJson reads data.list[].show): each user not yet followed, by their latest post.
        on("social/findFriends", q -> {
            List<Object> list = new ArrayList<>();
            for (long id : q.store.users.keySet()) {
                if (id == q.uid || q.store.following(q.uid, id)) continue;
                List<Map<String, Object>> shows = q.store.showsOf(id);
                if (!shows.isEmpty()) list.add(Req.map("show", q.store.showJson(shows.get(0), q.uid)));
            }
            return q.page("list", list);
        });
        on("user/nicerecommendfriend social/recommendByfollowUser", q -> {
            List<Object> users = new ArrayList<>();
            for (long id : q.store.users.keySet()) {
                if (id != q.uid && !q.store.following(q.uid, id)) users.add(q.store.userJson(id, q.uid));
            }
            return q.page("userinfos", users);
        });
        on("social/setRemarkName", q -> ok());
        // The follow feed's recommended people (RecommendUserListPojoV2): users not yet followed, up to "limit".
        on("feed/refreshRecommendUserV2", q -> {
            List<Object> users = new ArrayList<>();
            long limit = q.num("limit") > 0 ? q.num("limit") : 3;
            // Hidden by the user (feed/setShowRecommend): none.
            if (q.uid != 0 && "no".equals(Store.str(q.store.user(q.uid), "show_recommend"))) limit = 0;
            for (long id : q.store.users.keySet()) {
                if (id != q.uid && !q.store.following(q.uid, id) && users.size() < limit) {
                    // with their posts, of which the card shows up to four (RecommendFriend.PojoV2's "pics")
                    Map<String, Object> u = q.store.userJson(id, q.uid);
                    List<Object> pics = new ArrayList<>();
                    for (Map<String, Object> s : q.store.showsOf(id)) pics.add(q.store.showJson(s, q.uid));
                    u.put("pics", pics);
                    users.add(u);
                }
            }
            return Req.map("userinfos", users);
        });
    }

    // ---------------------------------------------------------------- posts, comments, tags

    private static List<Object> timeline(Req q, List<Map<String, Object>> shows) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> s : shows) items.add(Req.map("show", q.store.showJson(s, q.uid)));
        return items;
    }

    private static List<Map<String, Object>> newestFirst(Iterable<Map<String, Object>> in) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> s : in) r.add(s);
        r.sort((a, b) -> Long.compare(Store.num(b, "add_time"), Store.num(a, "add_time")));
        return r;
    }

    /** The replies to a main comment, oldest first. */
    private static List<Object> replies(Req q, long main) {
        List<Object> cs = new ArrayList<>();
        for (Map<String, Object> c : q.store.comments.values()) {
            if (Store.num(c, "main_comment_id") == main) cs.add(q.store.commentJson(c, q.uid));
        }
        return cs;
    }

    private static void content() {
        on("feed/recommend feed/refreshCurated discover/indexPage discover/hotVideo", q ->
                q.page("timeline", timeline(q, newestFirst(q.store.shows.values()))));
        on("feed/collectv3", q -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> s : q.store.shows.values()) {
                long owner = Store.num(s, "uid");
                if (owner == q.uid || q.store.following(q.uid, owner)) mine.add(s);
            }
            Map<String, Object> r = q.page("timeline", timeline(q, newestFirst(mine)));
            r.put("empty_feed", Store.yn(mine.isEmpty()));
            return r;
        });
        on("feed/publistV2 feed/publist", q -> {
            long uid = q.num("uid");
            if (uid == 0) uid = q.uid;
            Map<String, Object> r = q.page("timeline", timeline(q, q.store.showsOf(uid)));
            r.put("tab_sub_title", "");
            return r;
        });
        // a channel's param "id" names its tag (seed.json's config_discover_channel): its posts only
        on("discover/listTab", q -> q.page("discover_list", timeline(q, newestFirst(q.num("id") == 0 ? q.store.shows.values() : q.store.showsWithTag(q.num("id"))))));
        on("show/getDetail content/getDetail", q -> q.store.showJson(show(q), q.uid));
        on("show/getcomments clubshow/getcomments", q -> {
            Map<String, Object> s = show(q);
            List<Object> cs = new ArrayList<>();
            for (Map<String, Object> c : q.store.commentsOf(Store.id(s))) {
                if (Store.num(c, "main_comment_id") != 0) continue;
                // its first replies (Comment reply_list) and, when more remain, the nextkey show/getReplyList goes on from
                Map<String, Object> cj = q.store.commentJson(c, q.uid);
                List<Object> replies = replies(q, Store.id(c));
                cj.put("reply_list", replies.subList(0, Math.min(2, replies.size())));
                cj.put("nextkey", replies.size() > 2 ? "2" : "");
                cs.add(cj);
            }
            Map<String, Object> r = q.page("comments", cs);
            r.put("comment_num", cs.size());
            return r;
        });
        on("show/getReplyList", q -> q.page("comments", replies(q, q.num("comment_id", "main_comment_id", "id"))));
        on("show/comment clubshow/comment", q -> {
            long me = q.me();
            Map<String, Object> s = show(q);
            String text = q.str("content");
            if (text.trim().isEmpty()) throw new ApiError(ApiError.TOAST, "评论不能为空");
            // A reply names the comment replied to (comment_id, kept as reply_cid; a reply to a reply goes under the same
            // comment) and its author (suid, left out for one's own), who hears of it as well as the post's owner.
            Map<String, Object> target = q.store.comments.get(q.num("comment_id"));
            long main = target == null ? 0 : Store.num(target, "main_comment_id") != 0 ? Store.num(target, "main_comment_id") : Store.id(target);
            long to = q.num("suid") != 0 ? q.num("suid") : target == null ? 0 : Store.num(target, "uid");
            long id = q.store.newId();
            Map<String, Object> c = Req.map("id", id, "sid", Store.id(s), "uid", me, "content", text,
                    "add_time", Store.now(), "main_comment_id", main, "suid", to, "reply_cid", q.num("comment_id"));
            q.store.comments.put(id, c);
            q.store.notice(Store.num(s, "uid"), me, "comment", text, Store.id(s));
            if (to != Store.num(s, "uid")) q.store.notice(to, me, "comment", text, Store.id(s));
            Map<String, Object> r = q.store.commentJson(c, me);
            r.put("cid", id);
            return r;
        });
        on("show/delcomment clubshow/delcomment", q -> {
            long me = q.me(), id = q.num("comment_id", "cid", "id");
            Map<String, Object> c = q.store.comments.get(id);
            if (c != null) {
                Map<String, Object> s = q.store.shows.get(Store.num(c, "sid"));
                if (Store.num(c, "uid") != me && (s == null || Store.num(s, "uid") != me)) {
                    throw new ApiError(ApiError.TOAST, "无权删除");
                }
                q.store.comments.remove(id);
                q.store.comments.values().removeIf(o -> Store.num(o, "main_comment_id") == id);
            }
            return ok();
        });
        on("show/like show/unlike clubshow/like clubshow/unlike content/like content/unlike", q -> {
            long me = q.me();
            Map<String, Object> s = show(q);
            String key = me + ">" + Store.id(s);
            if (q.path.toLowerCase().endsWith("unlike")) q.store.likes.remove(key);
            else if (q.store.likes.add(key)) q.store.notice(Store.num(s, "uid"), me, "like", "", Store.id(s));
            return Req.map("like_num", q.store.likeCount(Store.id(s)), "is_like", Store.yn(q.store.likes.contains(key)));
        });
        on("show/likeComment show/unLikeComment", q -> {
            String key = q.me() + ">" + q.num("comment_id", "cid", "id");
            if (q.path.toLowerCase().contains("unlike")) q.store.commentLikes.remove(key);
            else q.store.commentLikes.add(key);
            return ok();
        });
        on("show/getlikeusers content/getLikeUsers", q -> {
            long sid = Store.id(show(q));
            List<Object> users = new ArrayList<>();
            for (String l : q.store.likes) {
                if (l.endsWith(">" + sid)) users.add(q.store.userJson(Long.parseLong(l.substring(0, l.indexOf('>'))), q.uid));
            }
            Map<String, Object> r = q.page("like_users", users);
            r.put("userinfos", r.get("like_users"));
            return r;
        });
        on("show/del", q -> {
            Map<String, Object> s = show(q);
            if (Store.num(s, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "无权删除");
            q.store.shows.remove(Store.id(s));
            return ok();
        });
        on("show/watchVideo", q -> {
            q.store.videoWatches.addAll(Store.list(q.params.get("read_infos")));
            return ok();
        });
        on("show/prepub", q -> {
            // the official users of the brands a photo's tags name: a user whose name is one of the tags
            List<Object> users = new ArrayList<>();
            Object tags = q.params.get("tags");
            for (Map<String, Object> u : q.store.users.values()) {
                if (tags instanceof List && ((List<?>) tags).stream().anyMatch(t -> String.valueOf(t).equalsIgnoreCase(Store.str(u, "name")))) {
                    users.add(q.store.userJson(Store.id(u), q.uid));
                }
            }
            return Req.map("brand_users", users);
        });
        on("show/pub", q -> {
            long me = q.me();
            long id = q.store.newId();
            List<Object> tagIds = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (q.str("content").contains(Store.str(t, "name"))) tagIds.add(Store.id(t));
            }
            // The uploaded pictures, in order (PublishApi: images [{pic: the upload's url}]), served back by Store.imageJson.
            Object sent = q.params.get("images");
            if (sent instanceof String && !((String) sent).isEmpty()) sent = Json.parse((String) sent);
            List<Object> pics = new ArrayList<>();
            for (Object o : Store.list(sent)) if (o instanceof Map && !Store.str((Map<String, Object>) o, "pic").isEmpty()) pics.add(Store.str((Map<String, Object>) o, "pic"));
            // The tags the photo editor put on the pictures (PublishApi: images[].brands {bid, content, sense, pic_x, pic_y,
            // direct}), kept with their points; a name no tag has yet becomes a new tag.
            Map<String, Object> points = new LinkedHashMap<>();
            for (Object o : Store.list(sent)) {
                for (Object b : o instanceof Map ? Store.list(((Map<String, Object>) o).get("brands")) : List.of()) {
                    Map<String, Object> brand = (Map<String, Object>) b, t = q.store.tags.get(Store.num(brand, "bid"));
                    for (Map<String, Object> x : q.store.tags.values()) if (t == null && Store.str(x, "name").equals(Store.str(brand, "content"))) t = x;
                    if (t == null && Store.str(brand, "content").isEmpty()) continue;
                    if (t == null) {
                        t = Req.map("id", q.store.newId(), "name", Store.str(brand, "content"),
                                "type", Store.str(brand, "sense").isEmpty() ? "custom" : Store.str(brand, "sense"), "desc", "");
                        q.store.tags.put(Store.id(t), t);
                    }
                    if (!tagIds.contains(Store.id(t))) tagIds.add(Store.id(t));
                    points.put(String.valueOf(Store.id(t)), Req.map("pic_x", Double.valueOf(Store.str(brand, "pic_x")),
                            "pic_y", Double.valueOf(Store.str(brand, "pic_y")), "direct", Store.num(brand, "direct")));
                }
            }
            // A video post (VideoPublishHelper: the uploaded cover_pic, video_info with the clip's Qiniu key as url): its
            // cover is its picture, and its clip is served as the seeded video post's is (Store.showJson).
            Map<String, Object> video = (Map<String, Object>) q.params.get("video_info");
            if (video != null) pics.add(q.str("cover_pic"));
            Map<String, Object> s = Req.map("id", id, "uid", me, "content", q.str("content"), "images", (long) Math.max(1, pics.size()),
                    "pics", pics, "tags", tagIds, "tag_points", points, "topic", q.str("topic"), "add_time", Store.now());
            if (video != null) s.putAll(Req.map("type", "video", "video_info", Req.map("vid", q.store.newId(),
                    "duration", MediaRoutes.seconds(q.store, Store.str(video, "url")), "cover", q.str("cover_pic"),
                    "disable_audio", Store.str(video, "disable_audio"))));
            q.store.shows.put(id, s);
            return q.store.showJson(s, me);
        });
        on("tag/detailv3 tag/detailv2 show/topicDetail", q -> {
            Map<String, Object> t = tag(q);
            List<Object> shows = new ArrayList<>(), users = new ArrayList<>();
            for (Map<String, Object> s : newestFirst(q.store.showsWithTag(Store.id(t)))) {
                shows.add(q.store.showJson(s, q.uid));
                Map<String, Object> u = q.store.userJson(Store.num(s, "uid"), q.uid);
                if (!users.contains(u)) users.add(u);
            }
            Map<String, Object> r = q.store.tagJson(t, q.uid);
            // The tag page header reads these names (TagDetailHeaderPojo).
            r.put("description", Store.str(t, "desc"));
            r.put("picture", r.get("pic_url"));
            r.put("logo", r.get("icon"));
            r.put("user_num", r.get("follow_num"));
            return Req.map("head", r, "type", Store.str(t, "type"), "shows", shows, "userinfos", users, "userTitle", users.size(),
                    "nextkey_shows", "", "nextkey_userinfos", "", "show_map_enable", "no");
        });
        on("tag/showsv3 tag/shows tag/getNewest show/userlikeshows", q -> {
            List<Map<String, Object>> shows = new ArrayList<>();
            if (q.path.toLowerCase().endsWith("userlikeshows")) {
                long uid = q.num("uid") == 0 ? q.me() : q.num("uid");
                for (Map<String, Object> s : q.store.shows.values()) if (q.store.likes.contains(uid + ">" + Store.id(s))) shows.add(s);
            } else {
                shows = q.store.showsWithTag(Store.id(tag(q)));
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : newestFirst(shows)) out.add(q.store.showJson(s, q.uid));
            Map<String, Object> r = q.page("shows", out);
            r.put("timeline", timeline(q, newestFirst(shows)));
            return r;
        });
        on("tag/follow tag/unfollow tag/followTag tag/unfollowTag", q -> {
            String key = q.me() + ">" + Store.id(tag(q));
            if (q.path.toLowerCase().contains("unfollow")) q.store.tagFollows.remove(key);
            else q.store.tagFollows.add(key);
            return ok();
        });
        // The tags of the user's own latest posts, newest first (HistoryTagListPojo: data.tags).
        on("tag/userLatestTag", q -> {
            List<Object> out = new ArrayList<>();
            List<Long> seen = new ArrayList<>();
            for (Map<String, Object> s : newestFirst(q.store.showsOf(q.me()))) {
                for (Object t : Store.list(s.get("tags"))) {
                    Map<String, Object> tag = q.store.tags.get(((Number) t).longValue());
                    if (tag != null && !seen.contains(Store.id(tag))) {
                        seen.add(Store.id(tag));
                        out.add(q.store.tagJson(tag, q.uid));
                    }
                }
            }
            return Req.map("tags", out, "nextkey", "");
        });
        // The brands picked at sign-up (TagDataProvider.followMultipleTags: tags [{name, sense, act}]) are followed; the
        // answer recommends the users who post with the tags the user follows (RecommendUserListPojo: userinfos), not
        // yet followed (with no tags sent, RecommendBrandUsersActivity asks for just these).
        on("tag/followMultiTag", q -> {
            long me = q.me();
            Object picked = q.params.get("tags");
            if (picked instanceof String && !((String) picked).isEmpty()) picked = Json.parse((String) picked);
            for (Object o : Store.list(picked)) {
                for (Map<String, Object> t : q.store.tags.values()) {
                    if (Store.str(t, "name").equals(Store.str((Map<String, Object>) o, "name"))) q.store.tagFollows.add(me + ">" + Store.id(t));
                }
            }
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> s : q.store.shows.values()) {
                long uid = Store.num(s, "uid");
                boolean followedTag = Store.list(s.get("tags")).stream().anyMatch(t -> q.store.tagFollows.contains(me + ">" + t));
                Map<String, Object> u = q.store.userJson(uid, me);
                if (followedTag && uid != me && !q.store.following(me, uid) && !users.contains(u)) users.add(u);
            }
            return Req.map("userinfos", users, "nextkey", "");
        });
        on("search/tag search/hottags", q -> {
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (Store.str(t, "name").toLowerCase().contains(q.str("keyword", "kw", "name").toLowerCase())) r.add(q.store.tagJson(t, q.uid));
            }
            return q.page("tags", r);
        });
        on("search/user search/newuser search/hotusers", q -> {
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> u : q.store.users.values()) {
                if (Store.str(u, "name").toLowerCase().contains(q.str("keyword", "kw", "name", "key").toLowerCase())) r.add(q.store.userJson(Store.id(u), q.uid));
            }
            // the search page's 用户 tab (SearchUserData) reads search/newuser's users as user_list
            return q.page(q.path.equalsIgnoreCase("search/newuser") ? "user_list" : "userinfos", r);
        });
    }

    private static Map<String, Object> show(Req q) {
        Map<String, Object> s = q.store.shows.get(q.num("sid", "id", "show_id"));
        if (s == null) throw new ApiError(ApiError.TOAST, "内容不存在");
        return s;
    }

    static Map<String, Object> tag(Req q) {
        Map<String, Object> t = q.store.tags.get(q.num("id", "tag_id", "tid"));
        if (t == null) {
            for (Map<String, Object> x : q.store.tags.values()) if (Store.str(x, "name").equals(q.str("name", "tag_name"))) t = x;
        }
        if (t == null) throw new ApiError(ApiError.TOAST, "标签不存在");
        return t;
    }

    // ---------------------------------------------------------------- notices

    private static final Map<String, Integer> NOTICE_TYPE = Map.of("like", 1, "comment", 7, "follow", 9);

    private static void notices() {
        on("notice/newmessage", q -> {
            Store s = q.store;
            long uid = q.uid;
            int chats = 0;
            for (Map<String, Object> c : s.chats.values()) chats += unreadIn(c, uid);
            int like = s.unread(uid, "like"), comment = s.unread(uid, "comment"), follow = s.unread(uid, "follow");
            return Req.map("notice_num", like + comment + follow, "zan_num", like, "comments_num", comment,
                    "follow_num", follow, "chat_num", chats, "msg_num", chats, "system_num", 0, "order_num", 0,
                    "purchase_num", 0, "sale_num", 0, "sneaker_num", 0, "other2_num", 0, "art_notice_num", s.unread(uid, "live"));
        });
        on("notice/noticeLists notice/likelists notice/followlists", q -> {
            long me = q.me();
            String p = q.path.toLowerCase();
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> all = q.store.notices.getOrDefault(me, new ArrayList<>());
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> n = all.get(i);
                String type = Store.str(n, "type");
                if (!NOTICE_TYPE.containsKey(type)) continue; // a shared live is an event notice (artnotice/messageList)
                if (p.endsWith("likelists") != "like".equals(type)) continue;
                if (p.endsWith("followlists") && !"follow".equals(type)) continue;
                n.put("read", true);
                out.add(noticeJson(q, n));
            }
            return q.page("notices", out);
        });
        on("notice/markReadNotice", q -> {
            for (Map<String, Object> n : q.store.notices.getOrDefault(q.me(), new ArrayList<>())) n.put("read", true);
            return ok();
        });
        on("notice/delNotice", q -> {
            long id = q.num("notice_id", "id");
            q.store.notices.getOrDefault(q.me(), new ArrayList<>()).removeIf(n -> Store.num(n, "id") == id);
            return ok();
        });
        // The profile tab's order banners (MyProfileOrderNoticeData): my unpaid orders count down.
        on("user/getSalePurchaseList", q -> {
            List<Object> buy = new ArrayList<>();
            for (Map<String, Object> o : q.store.orders.values()) {
                if (Store.num(o, "uid") != q.me() || !"unpayed".equals(Store.str(o, "status"))) continue;
                Map<String, Object> p = q.store.products.get(Store.num(o, "goods_id"));
                buy.add(Req.map("title", "待付款", "desc", "待付款：" + (p == null ? "" : Store.str(p, "name")), "icon", q.store.img("goods" + Store.num(o, "goods_id")),
                        "count_down", Math.max(0, Store.num(o, "ctime") + 1800 - Store.now()),
                        "link", "http://www.app-host.example/sneaker_buy?type=unpayed"));
            }
            return Req.map("purchase", Req.map("list", buy), "sale", Req.map("list", new ArrayList<>()));
        });
        on("notice/servicePush notice/clubNoticeList", q -> q.page("list", new ArrayList<>()));
        // Event notices (EventNotificationData): the user's notices other than likes, comments and follows, as a
        // shared live, newest first; the live opens in its player.
        on("artnotice/messageList", q -> {
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> all = q.store.notices.getOrDefault(q.me(), new ArrayList<>());
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> n = all.get(i);
                if (NOTICE_TYPE.containsKey(Store.str(n, "type"))) continue;
                n.put("read", true);
                Map<String, Object> u = q.store.userJson(Store.num(n, "from"), q.uid);
                String link = "http://www.app-host.example/video_live_player?lid=" + Store.num(n, "sid") + "&user_id=" + Store.num(n, "from");
                out.add(Req.map("id", String.valueOf(Store.num(n, "id")), "type", Store.str(n, "type"), "title", u.get("name") + " 分享了直播",
                        "content", Req.map("text", Store.str(n, "content")), "content_link_url", link, "link_name", "查看", "link_url", link,
                        "ctime", String.valueOf(Store.num(n, "ctime")), "friend_info", Req.map("id", String.valueOf(u.get("id")),
                                "name", u.get("name"), "avatar", u.get("avatar"), "is_verified", u.get("is_verified"))));
            }
            return q.page("list", out);
        });
    }

    private static Map<String, Object> noticeJson(Req q, Map<String, Object> n) {
        long sid = Store.num(n, "sid");
        Map<String, Object> info = Req.map("type", NOTICE_TYPE.getOrDefault(Store.str(n, "type"), 0), "time", Store.num(n, "ctime"),
                "count", 1, "text", Req.map("cn", Store.str(n, "content")));
        Map<String, Object> r = Req.map("notice_id", Store.num(n, "id"), "userInfo", q.store.userJson(Store.num(n, "from"), q.uid));
        r.put("follow".equals(n.get("type")) ? "followInfo" : "like".equals(n.get("type")) ? "likeInfo" : "otherInfo", info);
        if ("follow".equals(n.get("type"))) {
            // New friends (UserInfoProvider.parseNotices): the users I follow who also follow the new follower.
            List<Object> cn = new ArrayList<>();
            for (long f : q.store.followingOf(q.uid)) {
                if (f == Store.num(n, "from") || !q.store.following(f, Store.num(n, "from"))) continue;
                cn.add(Req.map("text", q.store.userJson(f, q.uid).get("name"), "user", String.valueOf(f)));
            }
            List<Object> en = new ArrayList<>(cn);
            if (!cn.isEmpty()) {
                cn.add(Req.map("text", "也关注了TA"));
                en.add(Req.map("text", "also follow"));
            }
            r.put("relationship", Req.map("cn", cn, "en", en));
        }
        if ("comment".equals(n.get("type"))) {
            // The comment itself (Notice.valueOf reads relateInfo: its id and text).
            Map<String, Object> rel = Req.map("content", Store.str(n, "content"));
            for (Map<String, Object> c : q.store.commentsOf(sid)) {
                if (Store.num(c, "uid") == Store.num(n, "from") && Store.str(c, "content").equals(Store.str(n, "content"))) {
                    rel.put("id", Store.id(c));
                    rel.put("main_comment_id", Store.num(c, "main_comment_id"));
                    // a reply to the user's comment is notice type 8 (the notice row reads 'replied to your comment')
                    if (Store.num(c, "suid") == q.uid) info.put("type", 8);
                }
            }
            r.put("relateInfo", rel);
        }
        Map<String, Object> s = q.store.shows.get(sid);
        if (s != null) r.put("showInfo", q.store.showJson(s, q.uid));
        return r;
    }

    // ---------------------------------------------------------------- chat

    static Map<String, Object> chatWith(Store s, long a, long b) {
        for (Map<String, Object> c : s.chats.values()) {
            long x = Store.num(c, "a"), y = Store.num(c, "b");
            if ((x == a && y == b) || (x == b && y == a)) return c;
        }
        long id = s.newId();
        Map<String, Object> c = Req.map("id", id, "a", a, "b", b, "messages", new ArrayList<>());
        s.chats.put(id, c);
        return c;
    }

    private static int unreadIn(Map<String, Object> chat, long uid) {
        int n = 0;
        long a = Store.num(chat, "a"), b = Store.num(chat, "b");
        if (a != uid && b != uid) return 0;
        for (Object o : Store.list(chat.get("messages"))) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (Store.num(m, "sender") != uid && !Boolean.TRUE.equals(m.get("read"))) n++;
        }
        return n;
    }

    private static Map<String, Object> msgJson(Store s, Map<String, Object> m) {
        Map<String, Object> r = Req.map("id", m.get("mid"), "mid", m.get("mid"), "cid", m.get("cid"), "sender", m.get("sender"),
                "content", m.get("content"), "ctime", m.get("ctime"), "type", m.get("type"),
                "pic_url", Store.str(m, "pic_url"), "is_read", Store.yn(Boolean.TRUE.equals(m.get("read"))));
        // A share (ChatDataProvider.sendShare): a card (extra, a JSON object whose display_type the chat draws), or a
        // post (extra "show", extra_id its id), drawn as a "show" message over the post's picture.
        Map<String, Object> show = "show".equals(m.get("extra")) ? s.shows.get(Store.num(m, "extra_id")) : null;
        if (Store.str(m, "extra").startsWith("{")) {
            r.put("extra", Json.parse(Store.str(m, "extra")));
        } else if (show != null) {
            r.put("type", "show");
            r.put("sid", Store.id(show));
            r.put("pic_url", s.imageJson(show, 0).get("pic_url"));
        }
        return r;
    }

    private static void chat() {
        on("chat/msg chat/send chat/newphoto", q -> {
            long me = q.me(), to = q.num("uid", "to_uid");
            q.store.user(to);
            if (q.store.blocks.contains(to + ">" + me)) throw new ApiError(ApiError.TOAST, "对方已将你屏蔽");
            Map<String, Object> c = chatWith(q.store, me, to);
            List<Object> msgs = Store.list(c.get("messages"));
            long mid = msgs.size() + 1;
            String pic = q.upload != null ? q.store.saveUpload(q.upload) : q.str("pic_url");
            Map<String, Object> m = Req.map("mid", mid, "cid", Store.id(c), "sender", me, "content", q.str("content"),
                    "type", q.str("type").isEmpty() ? (pic.isEmpty() ? "text" : "photo") : q.str("type"),
                    "pic_url", pic, "ctime", Store.now(), "read", false, "extra", q.str("extra"), "extra_id", q.num("extra_id"));
            msgs.add(m);
            // The receiver hears of it over the socket: a new-message notice, then a receipt naming the chat.
            q.store.socket.push(to, SocketStub.TYPE_NEW_MESSAGE, new byte[0]);
            q.store.socket.push(to, SocketStub.TYPE_RECEIPT, new SocketStub.Proto().varint(1, mid).varint(2, Store.id(c))
                    .varint(3, mid).varint(4, Store.id(c)).bytes());
            return msgJson(q.store, m);
        });
        on("chat/alllists", q -> {
            long me = q.me();
            List<Object> lists = new ArrayList<>();
            for (Map<String, Object> c : q.store.chats.values()) {
                long a = Store.num(c, "a"), b = Store.num(c, "b");
                if (a != me && b != me) continue;
                List<Object> msgs = Store.list(c.get("messages"));
                if (msgs.isEmpty()) continue;
                Map<String, Object> last = (Map<String, Object>) msgs.get(msgs.size() - 1);
                // ChatListData.Pojo: user/friend/sender/receiver are uids, the friend's card is friend_info,
                // chat_type 0 is a chat between two people (1 a group).
                long fid = a == me ? b : a;
                Map<String, Object> fu = q.store.userJson(fid, me);
                Map<String, Object> friend = Req.map("id", fid, "name", fu.get("name"), "remark_name", "",
                        "avatar", fu.get("avatar"), "verified", "yes".equals(fu.get("is_verified")) ? "1" : "0",
                        "is_verified", "yes".equals(fu.get("is_verified")) ? "1" : "0", "limit", "no");
                long sender = Store.num(last, "sender");
                // A share's list line is the one its sender wrote into its card (extra's display<N>.list_info).
                Map<String, Object> extra = Store.str(last, "extra").startsWith("{") ? (Map<String, Object>) Json.parse(Store.str(last, "extra")) : Map.of();
                Object card = extra.get(Store.str(extra, "display_type"));
                String line = card instanceof Map ? Store.str((Map<String, Object>) card, "list_info") : "";
                lists.add(0, Req.map("id", Store.id(c), "cid", Store.id(c), "chat_type", 0, "type", last.get("type"),
                        "user", me, "friend", fid, "friend_info", friend, "sender", sender, "receiver", sender == me ? fid : me,
                        "content", line.isEmpty() ? last.get("content") : line, "ctime", last.get("ctime"), "message_type", last.get("type"),
                        "pic_url", Store.str(last, "pic_url"), "unread_msg_count", unreadIn(c, me),
                        "is_read", Store.yn(unreadIn(c, me) == 0)));
            }
            // The user's group chats: chat_type 1, the group's card under group_info.
            for (Map<String, Object> g : q.store.groups.values()) {
                if (!Store.list(g.get("members")).contains(me)) continue;
                long creator = Store.num(g, "creator");
                lists.add(0, Req.map("id", Store.id(g), "cid", Store.id(g), "chat_type", 1, "type", "text", "user", me,
                        "sender", creator, "receiver", me, "content", "", "ctime", Store.num(g, "ctime"), "message_type", "text",
                        "unread_msg_count", 0, "is_read", "yes", "group_info", Req.map("id", Store.id(g), "name", Store.str(g, "name"),
                                "avatar", Store.str(g, "avatar"), "groupAnnoucement", Store.str(g, "announcement"),
                                "role", creator == me ? "creator" : "member")));
            }
            return Req.map("lists", lists, "additionlists", new ArrayList<>(), "nextkey", "");
        });
        on("chat/newmessage chat/batchmessage", q -> {
            long me = q.me();
            Map<String, Object> c = q.store.chats.get(q.num("cid", ""));
            List<Object> out = new ArrayList<>();
            if (c != null && (Store.num(c, "a") == me || Store.num(c, "b") == me)) {
                for (Object o : Store.list(c.get("messages"))) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    if (Store.num(m, "mid") > q.num("mid")) out.add(msgJson(q.store, m));
                }
            }
            return out;
        });
        on("chat/markread", q -> {
            long me = q.me();
            Map<String, Object> c = q.store.chats.get(q.num("cid", ""));
            if (c != null) {
                for (Object o : Store.list(c.get("messages"))) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    if (Store.num(m, "sender") != me && !Boolean.TRUE.equals(m.get("read"))) {
                        m.put("read", true);
                        q.store.socket.push(Store.num(m, "sender"), SocketStub.TYPE_CHAT_UPDATE, new SocketStub.Proto()
                                .varint(1, Store.num(m, "mid")).varint(2, Store.id(c)).varint(4, Store.id(c)).bytes());
                    }
                }
            }
            return ok();
        });
        on("chat/relationship", q -> {
            long me = q.me(), other = q.num("uid", "friend_uid");
            return Req.map("follow", Store.yn(q.store.following(me, other)), "followme", Store.yn(q.store.following(other, me)),
                    "chat_block", Store.yn(q.store.blocks.contains(me + ">" + other)),
                    "chat_blockme", Store.yn(q.store.blocks.contains(other + ">" + me)), "chat_limit", "no");
        });
        on("chat/del chat/delOne", q -> {
            long me = q.me();
            Map<String, Object> c = q.store.chats.get(q.num("cid", ""));
            if (c != null && (Store.num(c, "a") == me || Store.num(c, "b") == me)) {
                if (q.path.toLowerCase().endsWith("delone")) {
                    long mid = q.num("mid", "id");
                    Store.list(c.get("messages")).removeIf(o -> Store.num((Map<String, Object>) o, "mid") == mid);
                } else {
                    q.store.chats.remove(Store.id(c));
                }
            }
            return ok();
        });
    }
}
