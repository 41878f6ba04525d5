/*
 * Stand-in part: Weibo's open API (api.weibo.com/2/...), on the API server stand-in (StubServer), where the host
 * points that address (start/WeiboApiShadow). It answers the two calls the app makes after a Weibo sign-in
 * (WeiboSNSInfo): account/get_uid.json, the uid an access token was issued for, and users/show.json, that account's
 * profile; and the share (WeiboShareHelper): statuses/share.json posts a status for the token's account. The sign-in stand-in (com.sina.weibo.sdk.openapi.WBAPIFactory) writes the uid into the token it issues
 * ("2.00", the uid in 9 hex digits, 8 more); the profile is made from the uid. Answers and errors are Weibo's own
 * JSON (not the API server's {code, msg, data}); an error comes with HTTP 400 or 403, as Weibo sends it.
 */
package stubserver;

import java.util.Map;

final class WeiboApi {
    private WeiboApi() {
    }

    /** Whether the path is one of Weibo's API (its version 2). */
    static boolean serves(String path) {
        return path.startsWith("/2/") && path.endsWith(".json");
    }

    /** The uid the access token was issued for, or null for a token the sign-in stand-in didn't issue. */
    static String uidOf(String token) {
        if (token == null || !token.matches("2\\.00[0-9a-f]{17}")) return null;
        return String.valueOf(Long.parseLong(token.substring(4, 13), 16));
    }

    /** The HTTP status and Weibo's answer to a call, as {status, body}. */
    @SuppressWarnings("unchecked")
    static Object[] answer(Store s, String path, Map<String, Object> params) {
        String uid = uidOf(Store.str(params, "access_token"));
        if (uid == null) return error(403, path, 21332, "invalid_access_token");
        if ("/2/account/get_uid.json".equals(path)) return new Object[] {200, Req.map("uid", Long.parseLong(uid))};
        if ("/2/statuses/share.json".equals(path)) {
            if (Store.str(params, "status").isEmpty()) return error(400, path, 10016, "miss required parameter (status)");
            // the status is posted by the token's account: Weibo answers the new status, which has created_at
            Map<String, Object> profile = (Map<String, Object>) answer(s, "/2/users/show.json", Req.map("access_token",
                    Store.str(params, "access_token"), "uid", uid))[1];
            long id = s.newId();
            StubServer.log("Weibo " + uid + " posts: " + Store.str(params, "status"));
            return new Object[] {200, Req.map("created_at", new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy",
                    java.util.Locale.US).format(new java.util.Date()), "id", id, "idstr", String.valueOf(id),
                    "text", Store.str(params, "status"), "user", profile)};
        }
        if (!"/2/users/show.json".equals(path)) return error(400, path, 10014, "Insufficient app permissions!");
        if (!uid.equals(Store.str(params, "uid"))) return error(400, path, 20003, "User does not exists!");
        long id = Long.parseLong(uid);
        // Weibo's province and city are codes; these take the API stand-in's place list (AccountRoutes), whose
        // cities each province has at least three of.
        int province = (int) (id % 35) + 1;
        int city = (int) (id / 35 % 3) + 1;
        String avatar = s.img("weibo" + uid);
        String name = "微博用户" + uid.substring(uid.length() - 4);
        return new Object[] {200, Req.map("id", id, "idstr", uid, "screen_name", name, "name", name,
                "province", String.valueOf(province), "city", String.valueOf(city),
                "location", AccountRoutes.placeName(province * 100L + city), "description", "",
                "gender", id % 2 == 0 ? "m" : "f", "profile_image_url", avatar, "avatar_large", avatar, "avatar_hd", avatar,
                "verified", false, "verified_reason", "")};
    }

    private static Object[] error(int status, String path, int code, String error) {
        return new Object[] {status, Req.map("error", error, "error_code", code, "request", path)};
    }
}
