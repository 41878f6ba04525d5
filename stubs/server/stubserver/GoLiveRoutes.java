/*
 * Stand-in part: going live (the live tab of the photo picker, CreateLiveFragment) of the API server stand-in
 * (StubServer). live/isAuth answers per user: a user listed in seed.json's "live_authorised" may broadcast
 * (LiveAuthProvider reads "auth", "is_realname_auth", "verify_type"); live/create stores a new living live in
 * seed's "lives" and answers LiveCreateInfo (live_info: Live.Pojo, publish_info, publish_config, live_config,
 * service_publish_info); live/getPublishInfo answers a stored live's publish info. The publish url points at this
 * machine; the streaming library's stand-in publishes nothing.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class GoLiveRoutes {
    private GoLiveRoutes() {
    }

    static void register() {
        Routes.on("live/isAuth", q -> {
            String yes = Store.yn(authorised(q, q.uid));
            return Req.map("auth", yes, "is_realname_auth", yes, "verify_type", "");
        });
        Routes.on("live/create", q -> {
            long me = q.me();
            if (!authorised(q, me)) {
                throw new ApiError(ApiError.TOAST, "没有直播权限");
            }
            Map<String, Object> l;
            synchronized (q.store) {
                l = Req.map("id", q.store.newId(), "uid", me, "content", q.str("content"), "status", "living", "age", 0,
                        "audience_num", 0, "like_num", 0, "privacy", q.num("privacy"), "type", q.str("type"));
                ((List<Object>) q.store.seed.computeIfAbsent("lives", k -> new ArrayList<>())).add(l);
            }
            String url = publishUrl(Store.id(l));
            return Req.map("live_info", ChatRoutes.liveJson(q, l), "publish_info", publishInfo(url),
                    "publish_config", Req.map(), "live_config", Req.map("min_video_fps", 0, "min_audio_fps", 0),
                    "service_type", "qiniu",
                    "service_publish_info", Req.map("hosts", Req.map("publish", Req.map("rtmp", "127.0.0.1"))));
        });
        // Ending one's live (LiveEndInfo): the live becomes a replay; its length, audience and likes are counted.
        Routes.on("live/end live/suspend", q -> {
            long me = q.me();
            Map<String, Object> l = ChatRoutes.live(q, q.num("lid"));
            if (Store.num(l, "uid") != me) throw new ApiError(ApiError.TOAST, "不是你的直播");
            if (q.path.toLowerCase().endsWith("suspend")) return Routes.ok();
            if ("living".equals(Store.str(l, "status"))) {
                l.put("status", "end");
                l.put("duration", Store.num(l, "age"));
            }
            return Req.map("end_time", Store.now(), "duration", Store.num(l, "duration"), "audience_num", Store.num(l, "audience_num"),
                    "like_num", Store.num(l, "like_num"), "comment_num", 0, "income", 0, "top_users", new ArrayList<>());
        });
        Routes.on("live/getPublishInfo", q -> publishInfo(publishUrl(Store.id(ChatRoutes.live(q, q.num("lid"))))));
    }

    /** Whether seed.json's "live_authorised" lists the user. */
    private static boolean authorised(Req q, long uid) {
        for (Object o : Store.list(q.store.seed.get("live_authorised"))) {
            if (uid != 0 && ((Number) o).longValue() == uid) return true;
        }
        return false;
    }

    private static String publishUrl(long lid) {
        return "rtmp://127.0.0.1/live/" + lid;
    }

    private static Map<String, Object> publishInfo(String url) {
        return Req.map("publish_url", url, "publish_ip", "127.0.0.1", "stream_format", "flv", "encodeType", "", "swEncodeType", "");
    }

    /** The lives a user has started (seed's "lives" of that uid, newest last; for the job's test). */
    public static List<Map<String, Object>> livesOf(long uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : Store.list(StubServer.store().seed.get("lives"))) {
            if (Store.num((Map<String, Object>) o, "uid") == uid) out.add((Map<String, Object>) o);
        }
        return out;
    }
}
