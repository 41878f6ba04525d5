/*
 * Stand-in part: the endpoints of the API server stand-in (StubServer) that the tribe list screens
 * (TribeListActivity, TribeFragment) call. The tree names neither path: club/getClubList (the user's
 * tribes, a page at a time) and clubmember/join (joining the tribe of an invite that clubmember/invite
 * recorded in the seed list "club_invites", see PlaneTribeRoutes) are guesses in the families the tree
 * uses, as TribeCreateParams says at each call. Tribes are seed.json's "clubs" (see ClubRoutes), each
 * given as ClubRoutes.clubJson (Tribe.Pojo).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class TribeListRoutes {
    private TribeListRoutes() {
    }

    private static List<Object> clubs(Req q) {
        return (List<Object>) q.store.seed.computeIfAbsent("clubs", k -> new ArrayList<>());
    }

    static void register() {
        // The tribes the user is a member of, newest first, 20 a page; a next page starts after the id named as
        // nextkey, and the last page's nextkey is empty. Any user may found a tribe (club/createClub).
        Routes.on("club/getClubList", q -> {
            long me = q.me(), after = q.num("nextkey");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Object o : clubs(q)) {
                Map<String, Object> c = (Map<String, Object>) o;
                if (Store.list(c.get("members")).contains(me)) mine.add(c);
            }
            mine.sort((x, y) -> Long.compare(Store.id(y), Store.id(x)));
            List<Object> page = new ArrayList<>();
            String next = "";
            for (Map<String, Object> c : mine) {
                if (after > 0 && Store.id(c) >= after) continue;
                if (page.size() == 20) {
                    next = String.valueOf(Store.id((Map<String, Object>) page.get(19)));
                    break;
                }
                page.add(ClubRoutes.clubJson(q, c));
            }
            return Req.map("tribes", page, "nextkey", next, "tribe_num", mine.size(), "can_create", "yes");
        });
        // Joining by an invite made for the user: the user becomes a member and the invite is spent.
        Routes.on("clubmember/join", q -> {
            long me = q.me();
            List<Object> invites = (List<Object>) q.store.seed.computeIfAbsent("club_invites", k -> new ArrayList<>());
            Map<String, Object> invite = null;
            for (Object o : invites) {
                Map<String, Object> i = (Map<String, Object>) o;
                if (String.valueOf(Store.id(i)).equals(q.str("invite_id")) && Store.num(i, "uid") == me) invite = i;
            }
            if (invite == null) throw new ApiError(ApiError.TOAST, "邀请不存在");
            for (Object o : clubs(q)) {
                Map<String, Object> c = (Map<String, Object>) o;
                if (Store.id(c) != Store.num(invite, "cid")) continue;
                List<Object> members = Store.list(c.get("members"));
                if (!members.contains(me)) members.add(me);
                invites.remove(invite);
                return ClubRoutes.clubJson(q, c);
            }
            throw new ApiError(ApiError.TOAST, "部落不存在");
        });
    }
}
