/*
 * Stand-in part: QQ Connect's open API (graph.qq.com), on the API server stand-in (StubServer), where the host points
 * that address (start/WeiboApiShadow). It answers the one call the app makes after a QQ sign-in (QQInfoProvider):
 * user/get_user_info, the profile of the account an access token was issued for. The sign-in stand-in
 * (com.tencent.tauth.Tencent) makes the token from the openid (its first 20 hex digits, 12 more); the profile is made
 * from the openid. Answers are QQ's own JSON (ret 0, or an error's ret and msg, with HTTP 200 as QQ sends them).
 */
package stubserver;

import java.util.Map;

final class QqApi {
    private QqApi() {
    }

    /** Whether the path is one of QQ Connect's API. */
    static boolean serves(String path) {
        return "/user/get_user_info".equals(path);
    }

    /** Whether the access token is one the sign-in stand-in issued for the openid. */
    static boolean issuedFor(String token, String openid) {
        return token != null && openid != null && token.matches("[0-9A-F]{32}") && openid.matches("[0-9A-F]{32}")
                && openid.startsWith(token.substring(0, 20));
    }

    /** The HTTP status and QQ's answer to a call, as {status, body}. */
    static Object[] answer(Store s, String path, Map<String, Object> params) {
        String openid = Store.str(params, "openid");
        if (!issuedFor(Store.str(params, "access_token"), openid)) {
            return new Object[] {200, Req.map("ret", 100016, "msg", "access token check failed")};
        }
        String avatar = s.img("qq" + openid);
        return new Object[] {200, Req.map("ret", 0, "msg", "", "is_lost", 0,
                "nickname", "QQ用户" + openid.substring(openid.length() - 4), "gender", openid.hashCode() % 2 == 0 ? "男" : "女",
                "province", "", "city", "", "year", "",
                "figureurl", avatar, "figureurl_1", avatar, "figureurl_2", avatar,
                "figureurl_qq_1", avatar, "figureurl_qq_2", avatar, "is_yellow_vip", "0", "vip", "0", "level", "0")};
    }
}
