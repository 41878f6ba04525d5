/*
 * Stand-in part: the end of a live (CreateLiveFragment's end, LiveCreateProvider.finishLive) of the API server
 * stand-in (StubServer). live/end {lid, end_reason}: the live's anchor ends it (its status becomes "end", so it is a
 * replay from then on) and gets the room's figures as LiveEndInfo reads them: end_time, duration (seconds since its
 * start: live/start's, else its start_time), audience_num, like_num and comment_num (the comments stored for it). Ending a live that has ended answers
 * its figures again; another user can't end it.
 */
package stubserver;

import java.util.Map;

public final class LiveEndRoutes {
    private LiveEndRoutes() {
    }

    static void register() {
        Routes.on("live/end", q -> {
            long me = q.me();
            Map<String, Object> l = ChatRoutes.live(q, q.num("lid"));
            if (Store.num(l, "uid") != me) throw new ApiError(ApiError.TOAST, "不是你的直播");
            synchronized (l) {
                if ("living".equals(Store.str(l, "status"))) {
                    l.put("status", "end");
                    l.put("end_reason", q.str("end_reason"));
                    l.put("ended_at", Store.now());
                }
            }
            long start = l.containsKey("started_at") ? Store.num(l, "started_at")
                    : ((Number) ChatRoutes.liveJson(q, l).get("start_time")).longValue();
            long end = Store.num(l, "ended_at");
            return Req.map("end_time", end, "duration", Math.max(0, end - start),
                    "audience_num", Store.num(l, "audience_num"), "like_num", Store.num(l, "like_num"),
                    "comment_num", ChatRoutes.liveComments(Store.id(l)).size());
        });
    }
}
