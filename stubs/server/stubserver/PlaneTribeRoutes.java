/*
 * Stand-in part: the endpoints of the API server stand-in (StubServer) that the paper plane screens
 * call (chat/*bottle*: a paper plane is a "bottle" another user picks up and answers). The tree
 * names none of these paths but chat/answerbottle: chat/throwbottle, chat/bottlestatus,
 * chat/bottleinbox and chat/bottledetail are guesses in the family the tree uses, as the app's
 * request classes say at each call. State lives in the store's seed lists "bottles",
 * "bottles_opened" and "bottle_answers" (the latter filled by chat/answerbottle in OlderScreenRoutes).
 * The tribe screens' paths the tree names nowhere are guesses in the club/ family too: club/getskins lists a
 * tribe's skins (its tags, each with a picture; ClubRoutes' club/customTag sets the one it has).
 * The tribe member screens' guesses: clubmember/remove takes a member out of the tribe (its founder only),
 * clubmember/quit takes the asking user out (the last member's leaving disbands the tribe),
 * clubmember/invite records an invite per user in the seed list "club_invites"; club/getClubInfo also gives the
 * tribe's share_url (the invite link TribeInviteActivity shares).
 * Each answer's fields are those of the model the app parses it into (PaperPlane.PaperPlaneEntity, SkinHolder).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings("unchecked")
final class PlaneTribeRoutes {
    private PlaneTribeRoutes() {
    }

    private static List<Object> bottles(Req q) {
        return (List<Object>) q.store.seed.computeIfAbsent("bottles", k -> new ArrayList<>());
    }

    private static List<Object> answers(Req q) {
        return (List<Object>) q.store.seed.computeIfAbsent("bottle_answers", k -> new ArrayList<>());
    }

    /** "uid>id" of each inbox plane a user has opened. */
    private static List<Object> opened(Req q) {
        return (List<Object>) q.store.seed.computeIfAbsent("bottles_opened", k -> new ArrayList<>());
    }

    private static Map<String, Object> bottle(Req q, long id) {
        for (Object o : bottles(q)) if (Store.id((Map<String, Object>) o) == id) return (Map<String, Object>) o;
        return null;
    }

    private static boolean answeredBy(Req q, long bid, long uid) {
        for (Object o : answers(q)) {
            Map<String, Object> a = (Map<String, Object>) o;
            if (Store.num(a, "bid") == bid && Store.num(a, "uid") == uid) return true;
        }
        return false;
    }

    /** A plane of the inbox as PaperPlane.PaperPlaneEntity reads it. */
    private static Map<String, Object> entity(Req q, long id, long sender, String pic, long ctime, String info) {
        Map<String, Object> u = q.store.user(sender);
        return Req.map("id", id, "location", u == null ? "" : Store.str(u, "location"), "distance", 0, "ctime", ctime,
                "pic_url", pic, "sender_info", q.store.userJson(sender, q.me()), "info", info);
    }

    /**
     * The user's inbox, newest first: the planes the user picked up (another user's plane is picked up when the
     * user has none waiting unanswered) and the answers to the user's own planes (their text as info).
     */
    private static List<Map<String, Object>> inbox(Req q) {
        long me = q.me();
        boolean waiting = false;
        for (Object o : bottles(q)) {
            Map<String, Object> b = (Map<String, Object>) o;
            // a seeded plane has no uploaded photo: the server draws one for it
            if (Store.str(b, "pic_url").isEmpty()) b.put("pic_url", q.store.img("plane" + Store.id(b)));
            if (Store.num(b, "picked_by") == me && !answeredBy(q, Store.id(b), me)) waiting = true;
        }
        if (!waiting) {
            // the newest plane in the air is the one picked up
            Map<String, Object> pick = null;
            for (Object o : bottles(q)) {
                Map<String, Object> b = (Map<String, Object>) o;
                if (Store.num(b, "uid") != me && Store.num(b, "picked_by") == 0
                        && (pick == null || Store.num(b, "add_time") > Store.num(pick, "add_time"))) pick = b;
            }
            if (pick != null) pick.put("picked_by", me);
        }
        List<Map<String, Object>> r = new ArrayList<>();
        for (Object o : bottles(q)) {
            Map<String, Object> b = (Map<String, Object>) o;
            if (Store.num(b, "picked_by") == me) {
                r.add(entity(q, Store.id(b), Store.num(b, "uid"), Store.str(b, "pic_url"), Store.num(b, "add_time"), ""));
            }
        }
        for (Object o : answers(q)) {
            Map<String, Object> a = (Map<String, Object>) o;
            Map<String, Object> b = bottle(q, Store.num(a, "bid"));
            if (b != null && Store.num(b, "uid") == me) {
                String pic = Store.str(a, "pic_url");
                r.add(entity(q, Store.id(a), Store.num(a, "uid"), pic.isEmpty() ? Store.str(b, "pic_url") : pic,
                        Store.num(a, "add_time"), Store.str(a, "content")));
            }
        }
        r.sort((x, y) -> Long.compare(Store.id(y), Store.id(x)));
        return r;
    }

    /** A tribe of seed.json's "clubs" (see ClubRoutes) by the request's cid. */
    private static Map<String, Object> club(Req q) {
        for (Object o : (List<Object>) q.store.seed.computeIfAbsent("clubs", k -> new ArrayList<>())) {
            if (Store.id((Map<String, Object>) o) == q.num("cid")) return (Map<String, Object>) o;
        }
        throw new ApiError(ApiError.TOAST, "部落不存在");
    }

    static void register() {
        // Taking a member out: only the tribe's founder may, and not himself.
        Routes.on("clubmember/remove", q -> {
            Map<String, Object> c = club(q);
            if (Store.num(c, "founder") != q.me()) throw new ApiError(ApiError.TOAST, "只有酋长可以移除成员");
            if (q.num("uid") == q.me()) throw new ApiError(ApiError.TOAST, "不能移除自己");
            Store.list(c.get("members")).removeIf(u -> ((Number) u).longValue() == q.num("uid"));
            return Req.map("cid", Store.id(c));
        });
        // Inviting users ("7,9"): one record each, until the user joins.
        Routes.on("clubmember/invite", q -> {
            Map<String, Object> c = club(q);
            List<Object> invites = (List<Object>) q.store.seed.computeIfAbsent("club_invites", k -> new ArrayList<>());
            int n = 0;
            for (String uid : q.str("uids").split(",")) {
                if (uid.trim().isEmpty()) continue;
                invites.add(Req.map("id", q.store.newId(), "cid", Store.id(c), "uid", Long.parseLong(uid.trim()), "inviter", q.me(),
                        "add_time", Store.now()));
                n++;
            }
            return Req.map("invited", n);
        });
        // Leaving a tribe: the user is no longer a member; the last member's leaving disbands it.
        Routes.on("clubmember/quit", q -> {
            Map<String, Object> c = club(q);
            List<Object> members = Store.list(c.get("members"));
            if (!members.contains(q.me())) throw new ApiError(ApiError.TOAST, "你不是部落成员");
            members.removeIf(u -> ((Number) u).longValue() == q.me());
            if (members.isEmpty()) ((List<Object>) q.store.seed.get("clubs")).remove(c);
            return Req.map("cid", Store.id(c));
        });
        Function<Req, Object> info = Routes.handler("club/getClubInfo");
        Routes.on("club/getClubInfo", q -> {
            Map<String, Object> r = (Map<String, Object>) info.apply(q);
            r.put("share_url", q.store.baseUrl + "/club/" + Store.id(r));
            return r;
        });
        // A tribe's skins: its tags, each with its picture; the current one is its tag_id.
        Routes.on("club/getskins", q -> {
            Map<String, Object> c = club(q);
            List<Object> skins = new ArrayList<>();
            for (Object o : Store.list(c.get("tags"))) {
                Map<String, Object> t = (Map<String, Object>) o;
                skins.add(Req.map("id", Store.id(t), "name", Store.str(t, "name"), "url", q.store.img("skin" + Store.id(t))));
            }
            return Req.map("skins", skins, "current_skin_id", Store.num(c, "tag_id"));
        });
        // Throwing a plane: its photo is kept as a bottle that another user can pick up.
        Routes.on("chat/throwbottle", q -> {
            if (q.upload == null) throw new ApiError(ApiError.TOAST, "no photo");
            long id = q.store.newId();
            bottles(q).add(Req.map("id", id, "uid", q.me(), "pic_url", q.store.saveUpload(q.upload), "add_time", Store.now(),
                    "picked_by", 0L));
            return Req.map("id", id);
        });
        // What waits for the user: the planes in the inbox not opened yet, and the latest sender's avatar.
        Routes.on("chat/bottlestatus", q -> {
            List<Map<String, Object>> in = inbox(q);
            int unread = 0;
            String avatar = "";
            for (Map<String, Object> e : in) {
                if (!opened(q).contains(q.me() + ">" + Store.id(e))) {
                    unread++;
                    if (avatar.isEmpty()) avatar = Store.str((Map<String, Object>) e.get("sender_info"), "avatar");
                }
            }
            return Req.map("unread", unread, "avatar", avatar);
        });
        // The inbox, 20 a page; a next page starts after the id named as nextkey. Its answer's data is the list.
        Routes.on("chat/bottleinbox", q -> {
            long after = q.num("nextkey");
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> e : inbox(q)) {
                if ((after <= 0 || Store.id(e) < after) && page.size() < 20) page.add(e);
            }
            return page;
        });
        // Opening a plane of the inbox: a picked-up plane the user has answered has flown away; opening marks it read.
        Routes.on("chat/bottledetail", q -> {
            long id = q.num("bid");
            for (Map<String, Object> e : inbox(q)) {
                if (Store.id(e) != id) continue;
                Map<String, Object> b = bottle(q, id);
                if (b != null && answeredBy(q, id, q.me())) throw new ApiError(ApiError.TOAST, "This paper plane has flown away");
                if (!opened(q).contains(q.me() + ">" + id)) opened(q).add(q.me() + ">" + id);
                return e;
            }
            throw new ApiError(ApiError.TOAST, "This paper plane has flown away");
        });
        // An answer sent with a photo (multipart) keeps the photo as the answer's picture.
        Function<Req, Object> answer = Routes.handler("chat/answerbottle");
        Routes.on("chat/answerbottle", q -> {
            Map<String, Object> r = (Map<String, Object>) answer.apply(q);
            if (q.upload != null) {
                String pic = q.store.saveUpload(q.upload);
                for (Object o : answers(q)) {
                    Map<String, Object> a = (Map<String, Object>) o;
                    if (Store.id(a) == Store.num(r, "id")) a.put("pic_url", pic);
                }
            }
            return r;
        });
    }
}
