/*
 * Stand-in part: log-in with WeChat on the API server stand-in (StubServer). There is no WeChat
 * sign-in service here: account/weixininfo takes the code WeChat handed the app as that WeChat
 * account's grant, issues the account's openid and a token for it and answers the profile fields the
 * app reads; account/login and account/onlyregister with platform weixin accept only an openid with
 * the token issued here. A WeChat account no user is bound to answers 200100 (the app then
 * registers it with account/onlyregister). Weibo (platform sina) the same way: the token must be one Weibo's
 * stand-in (WeiboApi) knows for the Weibo uid the request names, and the account is the user that uid is bound to
 * (binds.sina, as account/bind keeps it). QQ (platform tencent) the same way: the token must be one QQ's stand-in
 * (QqApi) knows for the openid the request names, and the account is the user that openid is bound to (binds.tencent).
 * Other platforms go on to the handlers served before.
 */
package stubserver;

import java.util.Map;
import java.util.function.Function;

final class SsoRoutes {
    private SsoRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register() {
        Function<Req, Object> login = Routes.handler("account/login");
        Function<Req, Object> onlyRegister = Routes.handler("account/onlyregister");
        Routes.on("account/weixininfo", q -> {
            String code = q.str("code");
            if (code.isEmpty()) throw new ApiError(ApiError.TOAST, "微信授权失败");
            String openid = "wx_" + code;
            StringBuilder token = new StringBuilder("wxt");
            for (int i = 0; i < 4; i++) token.append(Integer.toHexString(q.store.random.nextInt()));
            q.store.wechatTokens.put(openid, token.toString());
            return Req.map("openid", openid, "token", token.toString(), "nickname", "微信用户", "sex", 0, "headimgurl", "");
        });
        Routes.on("account/login", q -> {
            if ("sina".equals(q.str("platform"))) {
                Map<String, Object> u = weiboUser(q.store, checkedWeiboUid(q, 200106));
                if (u == null) throw new ApiError(200100, "该微博未注册");
                return answer(q.store, u);
            }
            if ("tencent".equals(q.str("platform"))) {
                Map<String, Object> u = boundUser(q.store, "tencent", checkedOpenidOfQq(q));
                if (u == null) throw new ApiError(200100, "该QQ未注册");
                return answer(q.store, u);
            }
            if (!"weixin".equals(q.str("platform"))) return login.apply(q);
            Map<String, Object> u = wechatUser(q.store, checkedOpenid(q));
            if (u == null) throw new ApiError(200100, "该微信未注册");
            return answer(q.store, u);
        });
        Routes.on("account/onlyregister", q -> {
            if ("sina".equals(q.str("platform"))) {
                String wid = checkedWeiboUid(q, 200106);
                Map<String, Object> u = weiboUser(q.store, wid);
                if (u == null) {
                    long id = q.store.newId();
                    u = Req.map("id", id, "name", q.str("name"), "gender", "", "description", "");
                    bindWeibo(q, u, wid);
                    q.store.users.put(id, u);
                    StubServer.log("new user " + id + " for Weibo " + wid);
                }
                return answer(q.store, u);
            }
            if ("tencent".equals(q.str("platform"))) {
                String openid = checkedOpenidOfQq(q);
                Map<String, Object> u = boundUser(q.store, "tencent", openid);
                if (u == null) {
                    long id = q.store.newId();
                    u = Req.map("id", id, "name", q.str("name"), "gender", "", "description", "");
                    ((Map<String, Object>) u.computeIfAbsent("binds", k -> Req.map())).put("tencent",
                            Req.map("bind_id", openid, "bind_name", q.str("name")));
                    q.store.users.put(id, u);
                    StubServer.log("new user " + id + " for QQ " + openid);
                }
                return answer(q.store, u);
            }
            if (!"weixin".equals(q.str("platform"))) return onlyRegister.apply(q);
            String openid = checkedOpenid(q);
            Map<String, Object> u = wechatUser(q.store, openid);
            if (u == null) {
                long id = q.store.newId();
                u = Req.map("id", id, "name", q.str("name"), "gender", "", "description", "", "wechat_openid", openid);
                q.store.users.put(id, u);
                StubServer.log("new user " + id + " for WeChat " + openid);
            }
            return answer(q.store, u);
        });
    }

    /** The openid the request names, if account/weixininfo issued the request's token for it. */
    private static String checkedOpenid(Req q) {
        String openid = q.str("id", "bind_id");
        if (openid.isEmpty() || !q.str("token").equals(q.store.wechatTokens.get(openid))) {
            throw new ApiError(200106, "微信授权已失效");
        }
        return openid;
    }

    /** The Weibo uid the request names ("id" or "bind_id"), if its token is one Weibo issued for it; else the error code. */
    static String checkedWeiboUid(Req q, int errorCode) {
        String wid = q.str("id", "bind_id");
        if (wid.isEmpty() || !wid.equals(WeiboApi.uidOf(q.str("token")))) throw new ApiError(errorCode, "微博授权已失效");
        return wid;
    }

    /** The QQ openid the request names ("id" or "bind_id"), if its token is one QQ issued for it. */
    private static String checkedOpenidOfQq(Req q) {
        String openid = q.str("id", "bind_id");
        if (!QqApi.issuedFor(q.str("token"), openid)) throw new ApiError(200106, "QQ授权已失效");
        return openid;
    }

    /** The user the Weibo uid is bound to, or null. */
    static Map<String, Object> weiboUser(Store s, String wid) {
        return boundUser(s, "sina", wid);
    }

    /** The user the platform's account (sina: a Weibo uid, tencent: a QQ openid) is bound to, or null. */
    private static Map<String, Object> boundUser(Store s, String platform, String bindId) {
        for (Map<String, Object> u : s.users.values()) {
            Object bind = u.get("binds") instanceof Map ? ((Map<?, ?>) u.get("binds")).get(platform) : null;
            if (bind instanceof Map && bindId.equals(((Map<?, ?>) bind).get("bind_id"))) return u;
        }
        return null;
    }

    /** Binds the Weibo account to the user, under the screen name Weibo's profile (asked with the request's token) gives. */
    @SuppressWarnings("unchecked")
    static void bindWeibo(Req q, Map<String, Object> u, String wid) {
        Map<String, Object> profile = (Map<String, Object>) WeiboApi.answer(q.store, "/2/users/show.json",
                Req.map("access_token", q.str("token"), "uid", wid))[1];
        ((Map<String, Object>) u.computeIfAbsent("binds", k -> Req.map())).put("sina",
                Req.map("bind_id", wid, "bind_name", Store.str(profile, "screen_name")));
    }

    private static Map<String, Object> wechatUser(Store s, String openid) {
        for (Map<String, Object> u : s.users.values()) {
            if (openid.equals(Store.str(u, "wechat_openid"))) return u;
        }
        return null;
    }

    private static Map<String, Object> answer(Store s, Map<String, Object> u) {
        long id = Store.id(u);
        return Req.map("user", s.userJson(id, id), "token", s.newSession(id),
                "need_bind_phone", Store.str(u, "mobile").isEmpty() ? "yes" : "no", "need_upload_contact", "no");
    }
}
