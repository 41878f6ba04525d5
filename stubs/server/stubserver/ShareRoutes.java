/*
 * Stand-in part: sharing in the API server stand-in (StubServer): the share texts a post carries for each
 * channel (Show.Pojo "share_info": channel -> language -> ShareRequest.Pojo), the users one follows
 * (the share-to-friend picker, social/followingAllUser, and its check of the one picked,
 * user/checkBlockOnAt) and the cards of the posts shared into a chat (Routes' chat/msg of type "share" keeps
 * each one's "extra").
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class ShareRoutes {
    private static final String SITE = "http://www.app-host.example";
    private static final String[] CHANNELS = {"weibo", "qzone", "qq", "wechat_contact", "wechat_moment", "instagram", "whatsapp"};

    private ShareRoutes() {
    }

    /** A post's share texts, the same for every channel, in the two languages the app looks up ("cn", "en"). */
    static Map<String, Object> showShareInfo(Store store, Map<String, Object> show) {
        long sid = Store.id(show);
        String url = SITE + "/show/" + sid;
        return everyChannel(Req.map("text", Store.str(show, "content"), "url", url, "pic_url", store.img("show" + sid), "qr_code_url", url));
    }

    /** A sticker's share texts (paster/detail's share_info, read by Sticker.addShareInfo): as a post's, its page's link. */
    static Map<String, Object> stickerShareInfo(Store store, Map<String, Object> sticker) {
        long id = Store.id(sticker);
        String url = SITE + "/sticker/" + id;
        return everyChannel(Req.map("text", Store.str(sticker, "name"), "desc", Store.str(sticker, "desc"), "url", url,
                "pic_url", store.img("paster" + id), "qr_code_url", url));
    }

    /** User.Pojo share_info: channel -> cn / en -> {text, desc, url}, the user's profile page. */
    static Map<String, Object> userShareInfo(Store store, long uid) {
        String url = SITE + "/user/" + uid;
        Map<String, Object> u = store.users.get(uid);
        String name = u == null ? "" : Store.str(u, "name");
        return everyChannel(Req.map("text", name + " 的主页", "desc", u == null ? "" : Store.str(u, "description"), "url", url));
    }

    /** The same share text for every channel, in the two languages the app looks up ("cn", "en"). */
    private static Map<String, Object> everyChannel(Map<String, Object> text) {
        Map<String, Object> r = Req.map();
        for (String channel : CHANNELS) r.put(channel, Req.map("cn", text, "en", text));
        return r;
    }

    static void register() {
        // UserInfoProvider.loadAllFollowing: data.userinfos, the users the caller follows (UserWithRelation.getSearchInstance),
        // each under the name the caller knows them by (remark_name; the picker lists only named ones): here their own name.
        Routes.on("social/followingAllUser", q -> {
            long me = q.me();
            List<Object> users = new ArrayList<>();
            for (String f : new ArrayList<>(q.store.follows)) {
                if (!f.startsWith(me + ">")) continue;
                Map<String, Object> u = q.store.userJson(Long.parseLong(f.substring(f.indexOf('>') + 1)), me);
                u.put("remark_name", u.get("name"));
                users.add(u);
            }
            return Req.map("userinfos", users);
        });
        // The friend picker (CommentConnectUserActivity) checks the picked user before handing them on: refused when
        // that user has blocked the caller.
        Routes.on("user/checkBlockOnAt", q -> {
            if (q.store.blocks.contains(q.num("check_uid") + ">" + q.me())) throw new ApiError(ApiError.TOAST, "对方已将你屏蔽");
            return Req.map();
        });
    }

    /** The cards (extra) of the shares one user sent the other in their chat, oldest first (for the jobs' tests). */
    public static List<String> sharedTo(long from, long to) {
        List<String> out = new ArrayList<>();
        Store s = StubServer.store();
        // under the lock the server's requests take, as a request may be adding a chat meanwhile
        synchronized (s) {
            for (Map<String, Object> c : s.chats.values()) {
                if (!((Store.num(c, "a") == from && Store.num(c, "b") == to) || (Store.num(c, "a") == to && Store.num(c, "b") == from))) continue;
                for (Object o : Store.list(c.get("messages"))) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    if (Store.num(m, "sender") == from && "share".equals(m.get("type"))) out.add(Store.str(m, "extra"));
                }
            }
        }
        return out;
    }
}
