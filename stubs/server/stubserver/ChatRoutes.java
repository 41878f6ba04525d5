/*
 * Stand-in part: chat, system messages, emoticons and live endpoints of the API server stand-in
 * (StubServer) for the chat and live jobs, beside the one-to-one chat in Routes. Group chats
 * (MoreRoutes' chat/creategroup) get their messages here: chat/msg with a group's cid and
 * chat/newmessage, chat/batchmessage for it; other cids go on to Routes' handlers.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register() {
        oneToOne();
        groupChat();
        systemMessages();
        emoticons();
        coins();
        lives();
    }

    /** The messages of a group chat, oldest first (for the jobs' tests). */
    public static List<String> groupSaid(long cid) {
        synchronized (StubServer.store()) {
            List<String> out = new ArrayList<>();
            Map<String, Object> g = StubServer.store().groups.get(cid);
            for (Object o : new ArrayList<>(Store.list(g == null ? null : g.get("messages")))) out.add(Store.str((Map<String, Object>) o, "content"));
            return out;
        }
    }

    /** The group of this name, or null (for the jobs' tests). */
    public static Map<String, Object> groupNamed(String name) {
        synchronized (StubServer.store()) {
            for (Map<String, Object> g : new ArrayList<>(StubServer.store().groups.values())) {
                if (name.equals(Store.str(g, "name"))) return g;
            }
            return null;
        }
    }

    /** The comments on a live, oldest first (for the jobs' tests). */
    public static List<String> liveComments(long lid) {
        List<String> out = new ArrayList<>();
        for (Object o : new ArrayList<>(Store.list(StubServer.store().seed.get("live_comments")))) {
            if (Store.num((Map<String, Object>) o, "lid") == lid) out.add(Store.str((Map<String, Object>) o, "content"));
        }
        return out;
    }

    /** The texts one user sent the other in their chat, oldest first (for the jobs' tests). */
    public static List<String> said(long from, long to) {
        synchronized (StubServer.store()) {
            List<String> out = new ArrayList<>();
            Store s = StubServer.store();
            for (Map<String, Object> c : new ArrayList<>(s.chats.values())) {
                if (!((Store.num(c, "a") == from && Store.num(c, "b") == to) || (Store.num(c, "a") == to && Store.num(c, "b") == from))) continue;
                for (Object o : new ArrayList<>(Store.list(c.get("messages")))) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    if (Store.num(m, "sender") == from) out.add(Store.str(m, "content"));
                }
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- one-to-one chat

    private static void oneToOne() {
        // ChatDataProvider.loadRelationship also reads the friend's uid and the user-level blocks.
        Function<Req, Object> relationship = Routes.handler("chat/relationship");
        Routes.on("chat/relationship", q -> {
            Map<String, Object> r = (Map<String, Object>) relationship.apply(q);
            r.put("uid", String.valueOf(q.num("uid", "friend_uid")));
            r.put("user_block", r.get("chat_block"));
            r.put("user_blockme", r.get("chat_blockme"));
            r.put("private_account", "no");
            return r;
        });
        // ChatMsgData.Msg reads a photo message's picture from a "photo" object (getJSONObject: it must be there), and
        // the photo viewer's list from pic_url.
        for (String path : new String[]{"chat/msg", "chat/newphoto", "chat/newmessage", "chat/batchmessage"}) {
            Function<Req, Object> h = Routes.handler(path);
            Routes.on(path, q -> {
                Object r = h.apply(q);
                for (Object m : r instanceof List ? (List<Object>) r : List.of(r)) {
                    Map<String, Object> msg = (Map<String, Object>) m;
                    if ("photo".equals(msg.get("type"))) {
                        // sendPhotoMessage sends the uploaded picture's address as the content.
                        String url = Store.str(msg, "pic_url").isEmpty() ? Store.str(msg, "content") : Store.str(msg, "pic_url");
                        msg.put("photo", Req.map("id", msg.get("mid"), "pic_url", url, "thumbnail_url", url));
                        msg.put("pic_url", url);
                    }
                }
                return r;
            });
        }
    }

    // ---------------------------------------------------------------- system messages

    /** The system messages' chat (NiceSystemChatFragment): seed.json's system_messages, oldest first, and its config. */
    private static void systemMessages() {
        Routes.on("chat/messageList", q -> {
            List<Object> list = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("system_messages"))) {
                Map<String, Object> m = (Map<String, Object>) o;
                list.add(Req.map("id", String.valueOf(Store.id(m)), "message_type", "system_notice", "type", "system_notice",
                        "title", Store.str(m, "title"), "content", Req.map("text", Store.str(m, "content")),
                        "ctime", String.valueOf(Store.num(m, "ctime")), "nice_time", ""));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("config", Req.map("title", "系统消息", "right_bar_title", "", "type", "system_notice",
                    "message_type", "system_notice", "setting_name", "", "setting_value", "no"));
            return r;
        });
    }

    // ---------------------------------------------------------------- emoticon store

    /** seed.json's emoticon groups (ChatEmoticonProvider, ChatEmoticonGroup.fromJson); a user owns the ones marked. */
    private static void emoticons() {
        Routes.on("emoticon/shopIndex emoticon/shopList", q -> {
            List<Object> all = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("emoticon_groups"))) all.add(emoticonGroupJson(q, (Map<String, Object>) o));
            // Both read the page under "lists": {emoticon_groups, nextkey}. The index is the first page, and its
            // nextkey is where shopList goes on (the store asks shopList next whatever the key); the last page's
            // empty nextkey has no page after it, so shopList answers it with none rather than the first page again.
            boolean shopList = !q.path.toLowerCase().endsWith("shopindex");
            Map<String, Object> page = q.page("emoticon_groups", shopList && q.str("nextkey").isEmpty() ? new ArrayList<>() : all);
            if (!shopList) page.put("nextkey", String.valueOf(Store.list(page.get("emoticon_groups")).size()));
            return Req.map("lists", page);
        });
        Routes.on("emoticon/groupDetail", q -> emoticonGroupJson(q, emoticonGroup(q, q.num("eg_id", "id", "group_id"))));
        Routes.on("emoticon/myGroups", q -> {
            List<Object> out = new ArrayList<>();
            for (Object id : q.store.ownedEmoticons.getOrDefault(q.uid, new ArrayList<>())) {
                out.add(emoticonGroupJson(q, emoticonGroup(q, ((Number) id).longValue())));
            }
            return out;
        });
        Routes.on("emoticon/markOwnEg", q -> {
            long id = Store.id(emoticonGroup(q, q.num("eg_id", "id", "group_id")));
            List<Object> owned = q.store.ownedEmoticons.computeIfAbsent(q.me(), k -> new ArrayList<>());
            if (!owned.contains(id)) owned.add(id);
            return Routes.ok();
        });
    }

    private static Map<String, Object> emoticonGroup(Req q, long id) {
        for (Object o : Store.list(q.store.seed.get("emoticon_groups"))) {
            if (Store.id((Map<String, Object>) o) == id) return (Map<String, Object>) o;
        }
        throw new ApiError(ApiError.TOAST, "表情包不存在");
    }

    private static Map<String, Object> emoticonGroupJson(Req q, Map<String, Object> g) {
        long id = Store.id(g);
        List<Object> emoticons = new ArrayList<>();
        for (int i = 1; i <= Store.num(g, "emoticons"); i++) {
            long eid = id * 100 + i;
            emoticons.add(Req.map("id", eid, "img_url", q.store.img("emoticon" + eid), "thumb_url", q.store.img("emoticon" + eid)));
        }
        return Req.map("id", id, "name", Store.str(g, "name"), "author", Store.str(g, "author"),
                "description", Store.str(g, "description"), "summary", Store.str(g, "summary"),
                "is_animated", Store.str(g, "is_animated"), "icon_url", q.store.img("emoticon_group" + id),
                "banner_url", q.store.img("emoticon_banner" + id),
                "download_url", MediaRoutes.emoticonZipUrl(q.store, id), "emoticons", emoticons);
    }

    // ---------------------------------------------------------------- coins and live income

    /** A user's wallet from seed.json's live_wallets (coins to spend on gifts, income from gifts received). */
    static Map<String, Object> wallet(Req q, long uid) {
        for (Object o : Store.list(q.store.seed.get("live_wallets"))) {
            if (Store.id((Map<String, Object>) o) == uid) return (Map<String, Object>) o;
        }
        Map<String, Object> w = Req.map("id", uid, "coin", 0, "available_income", "0.00", "total_income", "0.00", "stars", 0);
        ((List<Object>) q.store.seed.computeIfAbsent("live_wallets", k -> new ArrayList<>())).add(w);
        return w;
    }

    private static void coins() {
        // A visitor (the live room asks before any log-in) has no coins.
        Routes.on("coin/coinRemain", q -> Req.map("coin", q.uid == 0 ? "0" : String.valueOf(Store.num(wallet(q, q.uid), "coin"))));
        // GiftsRechargeInfo: the coin packs (VirCoinInfo) and, for a live, its gifts. Buying a pack goes
        // through the payment stand-in, which answers unpaid.
        Routes.on("coin/getGiftsRechargeInfo", q -> Req.map("pop_recharge", "no", "go_recharge_h5", "no", "recharge_h5", "",
                "recharge_goods_list", Store.list(q.store.seed.get("recharge_goods")), "gift_list", q.num("lid") > 0 ? giftList(q) : new ArrayList<>()));
        // ProfitInfo.ProfitInfoDataPojo (the /earning screen).
        Routes.on("income/index", q -> {
            long me = q.me();
            Map<String, Object> w = wallet(q, me);
            Map<String, Object> u = q.store.userJson(me, me);
            // The user's real-name check (user/realNameInfo's status) and WeChat account (a WeChat log-in's openid).
            Map<String, Object> account = q.store.user(me);
            String realname = Store.str(account, "realname_status").isEmpty() ? "unauthenticated" : Store.str(account, "realname_status");
            return Req.map("support_wechat", "yes", "support_alipay", "yes", "realname_auth", realname,
                    "star_level", Req.map("stars", Store.num(w, "stars"), "ranking_list_url", "", "star_level_infos", new ArrayList<>()),
                    "coin", String.valueOf(Store.num(w, "coin")), "available_income", Store.str(w, "available_income"),
                    "current_available_income", Store.str(w, "available_income"), "read_available_income", Store.str(w, "available_income"),
                    "total_income", Store.str(w, "total_income"), "weichat_binded", Store.yn(!Store.str(account, "wechat_openid").isEmpty()),
                    "weichat", Store.str(account, "wechat_name"), "alipay_binded", "no",
                    "name", u.get("name"), "phone", "", "top_list", new ArrayList<>(), "items", new ArrayList<>(),
                    "withdraw_record_url", "", "withdraw_tips", "");
        });
    }

    // ---------------------------------------------------------------- lives and replays

    static Map<String, Object> live(Req q, long lid) {
        for (Object o : Store.list(q.store.seed.get("lives"))) {
            if (Store.id((Map<String, Object>) o) == lid) return (Map<String, Object>) o;
        }
        throw new ApiError(ApiError.TOAST, "直播不存在");
    }

    /** A live as Live.Pojo reads it (the icons its likes float up as served pictures); a seeded live started "age" seconds before the server. */
    static Map<String, Object> liveJson(Req q, Map<String, Object> l) {
        long id = Store.id(l), start = serverStart(q) - Store.num(l, "age");
        boolean living = "living".equals(Store.str(l, "status"));
        Map<String, Object> urls = Req.map("rtmp", Req.map("ORIGIN", "rtmp://127.0.0.1/live/" + id),
                "hls", Req.map("ORIGIN", q.store.img("live" + id).replace(".png", ".m3u8")));
        Map<String, Object> r = Req.map("id", id, "uid", Store.num(l, "uid"), "user_info", q.store.userJson(Store.num(l, "uid"), q.uid),
                "content", Store.str(l, "content"), "pic", q.store.img("live" + id), "status", Store.str(l, "status"),
                "type", "live", "live_type", "normal", "add_time", start, "start_time", start,
                "end_time", living ? 0 : start + Store.num(l, "duration"), "audience_num", Store.num(l, "audience_num"),
                "audience_accum_num", Store.num(l, "audience_num"), "like_num", Store.num(l, "like_num"), "nice_time", "",
                "total_live_income", Store.num(l, "total_live_income"),
                "enable_gift", "yes", "forbidden_comment", "no", "share_url", "", "visibility", "public",
                "live_like_icons", List.of(q.store.img("live_like1"), q.store.img("live_like2"), q.store.img("live_like3")));
        r.put(living ? "play_urls" : "playback_urls", urls);
        return r;
    }

    /** When this server's seeded lives are timed from (its first live request). */
    private static long serverStart(Req q) {
        Object t = q.store.seed.computeIfAbsent("lives_time", k -> Store.now());
        return ((Number) t).longValue();
    }

    private static List<Object> liveComments(Req q, long lid) {
        List<Object> out = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("live_comments"))) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (Store.num(c, "lid") != lid) continue;
            out.add(Req.map("id", Store.id(c), "uid", Store.num(c, "uid"), "user_info", q.store.userJson(Store.num(c, "uid"), q.uid),
                    "content", Store.str(c, "content"), "long_to_start", Store.num(c, "at"), "add_time", Store.num(c, "at")));
        }
        return out;
    }

    /** The gifts a live's panel offers (LiveGiftInfo). */
    private static List<Object> giftList(Req q) {
        List<Object> out = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("live_gifts"))) {
            Map<String, Object> g = (Map<String, Object>) o;
            out.add(Req.map("id", Store.id(g), "name", Store.str(g, "name"), "price", Store.num(g, "price"), "type", Store.str(g, "type"),
                    "pic_url", q.store.img("gift" + Store.id(g)), "desc", "", "display_count", 1, "real_count", 1, "like_num", 0));
        }
        return out;
    }

    private static byte[] utf8(Object s) {
        return String.valueOf(s == null ? "" : s).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * A live update (LiveNewInteractionReq: nid 1, lid 2, audienceNum 3, likeNum 4, then the given fields) to the
     * live's audience and its anchor, as socket type 9.
     */
    private static void pushToAudience(Req q, Map<String, Object> l, SocketStub.Proto fields) {
        List<Object> audience = new ArrayList<>(Store.list(l.get("audience")));
        byte[] head = new SocketStub.Proto().varint(1, q.store.newId()).varint(2, Store.id(l))
                .varint(3, Math.max(Store.num(l, "audience_num"), audience.size())).varint(4, Store.num(l, "like_num")).bytes();
        byte[] tail = fields.bytes();
        byte[] body = new byte[head.length + tail.length];
        System.arraycopy(head, 0, body, 0, head.length);
        System.arraycopy(tail, 0, body, head.length, tail.length);
        if (!audience.contains(Store.num(l, "uid"))) audience.add(Store.num(l, "uid"));
        for (Object u : audience) q.store.socket.push(((Number) u).longValue(), TYPE_LIVE_MESSAGE, body);
    }

    /** ParseMsgHandler's TYPE_LIVE_MESSAGE. */
    static final int TYPE_LIVE_MESSAGE = 9;

    private static void lives() {
        // GiftResource {code, data: [resource packs]}: LiveRoutes serves the gifts' animation files in place of this.
        Routes.on("gift/resource", q -> new ArrayList<>());
        // LiveCurrentContributionTop.DataPojo {kind, type, live_id}: the room keeps its play mode when kind is empty.
        Routes.on("gift/currnetContributionTop", q -> Req.map("kind", Store.str(live(q, q.num("live_id")), "kind"),
                "type", q.str("type"), "live_id", q.num("live_id")));
        // A gift costs the sender price x count coins and is income for the anchor (one coin = 0.1 yuan);
        // a live that has ended takes none (203602), too few coins is 203600.
        Routes.on("gift/sendLiveGift", q -> {
            long me = q.me();
            Map<String, Object> l = live(q, q.num("live_id", "lid"));
            if (!"living".equals(Store.str(l, "status"))) throw new ApiError(203602, "直播已结束");
            Map<String, Object> gift = null;
            for (Object o : Store.list(q.store.seed.get("live_gifts"))) {
                if (Store.id((Map<String, Object>) o) == q.num("gift_id")) gift = (Map<String, Object>) o;
            }
            if (gift == null) throw new ApiError(ApiError.TOAST, "礼物不存在");
            long count = Math.max(1, q.num("count"));
            long cost = Store.num(gift, "price") * count;
            Map<String, Object> w = wallet(q, me);
            synchronized (w) {
                if (Store.num(w, "coin") < cost) throw new ApiError(203600, "nice币不足");
                w.put("coin", Store.num(w, "coin") - cost);
            }
            long income;
            synchronized (l) {
                income = Store.num(l, "total_live_income") + cost;
                l.put("total_live_income", income);
                // the records gift/list ranks the senders by
                ((List<Object>) l.computeIfAbsent("gift_records", k -> new ArrayList<>())).add(Req.map("uid", me, "coins", cost, "time", Store.now()));
            }
            Map<String, Object> anchor = wallet(q, Store.num(l, "uid"));
            synchronized (anchor) {
                for (String k : new String[]{"available_income", "total_income"}) {
                    anchor.put(k, String.format("%.2f", Double.parseDouble(Store.str(anchor, k)) + cost / 10.0));
                }
            }
            // LiveGiftV2: channelId 1 (record), groupId 2 (gift), sendTime 3, content 4, isContinued 5, continuedNum 6,
            // userId 7, userName 8, userAvatar 9, isVerified 10, clickGroup 12, extra 13 (JSON: the client_key of its
            // animation); in LiveNewInteractionReq field 9, with liveIncome 10 and the live's gift income so far,
            // historyLiveVirality 13 (the room's "Gift income").
            long record = q.store.newId();
            Map<String, Object> u = q.store.userJson(me, me);
            byte[] sent = new SocketStub.Proto().varint(1, record).varint(2, Store.id(gift)).varint(3, Store.now())
                    .bytes(4, utf8(Store.str(gift, "name"))).varint(5, 0).varint(6, count).varint(7, me)
                    .bytes(8, utf8(u.get("name"))).bytes(9, utf8(u.get("avatar"))).varint(10, "yes".equals(u.get("is_verified")) ? 1 : 0)
                    .varint(12, q.num("click_group")).bytes(13, utf8("{\"client_key\":\"" + LiveRoutes.clientKey(Store.id(gift)) + "\"}")).bytes();
            pushToAudience(q, l, new SocketStub.Proto().bytes(9, sent).varint(10, cost).varint(13, income));
            return Req.map("gift_id", Store.id(gift), "gift_type", Store.str(gift, "type"), "lid", Store.id(l), "uid", me,
                    "continued_num", count, "is_continued", "no", "click_group", q.num("click_group"), "time", Store.now(),
                    "remaining_coin", Store.num(w, "coin"), "gift_record_id", record, "total_live_like_num", Store.num(l, "like_num"));
        });
        // GiftBillPojo {vitality: the coins in all, list: GiftBillItem {rank, total_ncoin, user_info}}: the senders of
        // the gifts sent to this live ("top"), or to any live of its streamer (the uid sent without a live) in the last week ("weekly") or ever
        // ("total"), most coins first.
        Routes.on("gift/list", q -> {
            long lid = q.num("live_id"), streamer = lid > 0 ? Store.num(live(q, lid), "uid") : q.num("uid");
            long since = "weekly".equals(q.str("type")) ? Store.now() - 7 * 86400 : 0;
            Map<Long, Long> coins = new HashMap<>();
            for (Object o : Store.list(q.store.seed.get("lives"))) {
                Map<String, Object> l = (Map<String, Object>) o;
                if ("top".equals(q.str("type")) ? Store.id(l) != lid : Store.num(l, "uid") != streamer) continue;
                synchronized (l) {
                    for (Object r : Store.list(l.get("gift_records"))) {
                        Map<String, Object> g = (Map<String, Object>) r;
                        if (Store.num(g, "time") >= since) coins.merge(Store.num(g, "uid"), Store.num(g, "coins"), Long::sum);
                    }
                }
            }
            List<Map.Entry<Long, Long>> senders = new ArrayList<>(coins.entrySet());
            senders.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<Object> list = new ArrayList<>();
            long total = 0;
            for (Map.Entry<Long, Long> e : senders) {
                total += e.getValue();
                list.add(Req.map("rank", list.size() + 1, "total_ncoin", e.getValue(), "user_info", q.store.userJson(e.getKey(), q.uid)));
            }
            Map<String, Object> r = q.page("list", list);
            r.put("vitality", String.valueOf(total));
            return r;
        });
        // LiveReplayTimeline: the user's ended lives as LiveReplay.Pojo (title, live_info, counts).
        Routes.on("live/replayList", q -> {
            long uid = q.num("uid");
            List<Object> timeline = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("lives"))) {
                Map<String, Object> l = (Map<String, Object>) o;
                if ("end".equals(Store.str(l, "status")) && (uid == 0 || Store.num(l, "uid") == uid)) {
                    timeline.add(Req.map("title", Store.str(l, "content"), "live_info", liveJson(q, l),
                            "comment_num", liveComments(q, Store.id(l)).size(), "like_num", Store.num(l, "like_num"), "is_like", String.valueOf(LiveRoutes.liked(q, l))));
                }
            }
            return q.page("timeline", timeline);
        });
        // A signed-in viewer who opens a live joins its audience, who hear its comments and gifts over the socket.
        Routes.on("live/info live/status live/audienceWatchStart", q -> {
            Map<String, Object> l = live(q, q.num("lid", "id"));
            if (q.uid != 0) {
                List<Object> audience = (List<Object>) l.computeIfAbsent("audience", k -> new ArrayList<>());
                synchronized (audience) {
                    if (!audience.contains(q.uid)) audience.add(q.uid);
                }
            }
            return liveJson(q, l);
        });
        Routes.on("live/exit", q -> {
            Map<String, Object> l = null;
            for (Object o : Store.list(q.store.seed.get("lives"))) {
                if (Store.id((Map<String, Object>) o) == q.num("lid", "id")) l = (Map<String, Object>) o;
            }
            if (l == null) return Routes.ok();
            List<Object> audience = Store.list(l.get("audience"));
            synchronized (audience) {
                audience.remove((Object) q.uid);
            }
            return Routes.ok();
        });
        // LiveCommentsResponse: the comments of a live (or a replay) and no gift records.
        Routes.on("live/getComments", q -> {
            Map<String, Object> r = q.page("comments", liveComments(q, Store.id(live(q, q.num("lid")))));
            r.put("gifts", new ArrayList<>());
            return r;
        });
        Routes.on("live/comment", q -> {
            long me = q.me();
            Map<String, Object> l = live(q, q.num("lid"));
            if (q.str("content").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "请输入评论内容");
            List<Object> all = (List<Object>) q.store.seed.computeIfAbsent("live_comments", k -> new ArrayList<>());
            long id = q.store.newId();
            all.add(Req.map("id", id, "lid", Store.id(l), "uid", me, "content", q.str("content"),
                    "at", Store.now() - serverStart(q) + Store.num(l, "age")));
            // LiveCommentV2: cid 1, uid 2, time 3, userName 4, userAvatar 5, content 6, isVerified 7.
            Map<String, Object> u = q.store.userJson(me, me);
            byte[] comment = new SocketStub.Proto().varint(1, id).varint(2, me).varint(3, Store.now())
                    .bytes(4, utf8(u.get("name"))).bytes(5, utf8(u.get("avatar"))).bytes(6, utf8(q.str("content")))
                    .varint(7, "yes".equals(u.get("is_verified")) ? 1 : 0).bytes();
            pushToAudience(q, l, new SocketStub.Proto().bytes(5, comment));
            return Routes.ok();
        });
    }

    // ---------------------------------------------------------------- group chat

    private static void groupChat() {
        Function<Req, Object> one = Routes.handler("chat/msg");
        Routes.on("chat/msg", q -> {
            Map<String, Object> g = q.num("uid", "to_uid") == 0 ? q.store.groups.get(q.num("cid")) : null;
            if (g == null) return one.apply(q);
            long me = q.me();
            List<Object> members = Store.list(g.get("members"));
            if (!members.contains(me)) throw new ApiError(ApiError.TOAST, "你不在该群中");
            List<Object> msgs = (List<Object>) g.computeIfAbsent("messages", k -> new ArrayList<>());
            Map<String, Object> m = Req.map("mid", (long) msgs.size() + 1, "cid", Store.id(g), "sender", me,
                    "content", q.str("content"), "type", q.str("type").isEmpty() ? "text" : q.str("type"),
                    "emoticon_id", q.num("emoticon_id"), "ctime", Store.now());
            msgs.add(m);
            // The other members hear of it over the socket, as a one-to-one chat's receiver does.
            for (Object u : members) {
                if (((Number) u).longValue() != me) q.store.socket.push(((Number) u).longValue(), SocketStub.TYPE_NEW_MESSAGE, new byte[0]);
            }
            return groupMsgJson(q, g, m);
        });
        // The chat list shows a group's last message, as it does a one-to-one chat's.
        Function<Req, Object> allLists = Routes.handler("chat/alllists");
        Routes.on("chat/alllists", q -> {
            Map<String, Object> r = (Map<String, Object>) allLists.apply(q);
            for (Object o : Store.list(r.get("lists"))) {
                Map<String, Object> row = (Map<String, Object>) o;
                Map<String, Object> g = Store.num(row, "chat_type") == 1 ? q.store.groups.get(Store.num(row, "cid")) : null;
                List<Object> msgs = g == null ? new ArrayList<>() : Store.list(g.get("messages"));
                if (msgs.isEmpty()) continue;
                Map<String, Object> last = (Map<String, Object>) msgs.get(msgs.size() - 1);
                row.put("content", last.get("content"));
                row.put("ctime", last.get("ctime"));
                row.put("message_type", last.get("type"));
                row.put("type", last.get("type"));
                row.put("sender", last.get("sender"));
            }
            return r;
        });
        for (String path : new String[]{"chat/newmessage", "chat/batchmessage"}) {
            Function<Req, Object> oneList = Routes.handler(path);
            boolean older = path.endsWith("batchmessage");
            Routes.on(path, q -> {
                Map<String, Object> g = q.store.groups.get(q.num("cid"));
                if (g == null) return oneList.apply(q);
                long me = q.me();
                List<Object> out = new ArrayList<>();
                if (!Store.list(g.get("members")).contains(me)) return out;
                long mid = q.num("mid");
                // newmessage: the ones after mid; batchmessage: the history before mid (all of it from 0).
                for (Object o : Store.list(g.get("messages"))) {
                    Map<String, Object> m = (Map<String, Object>) o;
                    long x = Store.num(m, "mid");
                    if (older ? (mid <= 0 || x < mid) : x > mid) out.add(groupMsgJson(q, g, m));
                }
                return out;
            });
        }
    }

    /** A group message as ChatMsgData.Msg reads it: the sender's card under sender_info. */
    private static Map<String, Object> groupMsgJson(Req q, Map<String, Object> g, Map<String, Object> m) {
        Map<String, Object> u = q.store.userJson(Store.num(m, "sender"), q.uid);
        Map<String, Object> r = Req.map("id", m.get("mid"), "mid", m.get("mid"), "cid", Store.id(g), "chat_type", 1,
                "sender", m.get("sender"), "content", m.get("content"), "ctime", m.get("ctime"), "type", m.get("type"),
                "is_read", "yes", "sender_info", Req.map("name", u.get("name"), "avatar", u.get("avatar"), "is_verified", u.get("is_verified")));
        if ("emoticon".equals(m.get("type"))) r.put("emoticon", Json.write(Req.map("id", m.get("emoticon_id"))));
        return r;
    }
}
