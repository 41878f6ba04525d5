/*
 * Stand-in part: the in-memory state of the API server stand-in (StubServer). It starts from
 * seed.json (users, posts, comments, tags, products with sizes and prices) and keeps what requests
 * create or change: sessions, log-in codes, follows, likes, comments, orders, addresses, chats and
 * notices. It also turns records into the JSON shapes the app's models read.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
public final class Store {
    final SocketStub socket;
    final SecureRandom random = new SecureRandom();
    String baseUrl = "";
    final Map<String, Object> seed;

    final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> shows = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> comments = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> tags = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> products = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> addresses = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> sales = new LinkedHashMap<>();
    /** second-hand listings: {id, uid, goods_id, size, price, desc, status forsale|sellout} */
    final Map<Long, Map<String, Object>> usedSales = new LinkedHashMap<>();
    /** offers (TradeToolRoutes): {id, uid, goods_id, size_id, size, price, status bidding, ctime} */
    final Map<Long, Map<String, Object>> bids = new LinkedHashMap<>();
    /** uid -> {id, balance (yuan, a string with two decimals)} */
    final Map<Long, Map<String, Object>> wallets = new LinkedHashMap<>();
    /** device id -> captcha text shown in its last captcha/picture */
    final Map<String, String> captchas = new HashMap<>();
    /** device id -> wrong SMS codes it sent since its last passed captcha (AccountRoutes' anti-spam rule) */
    final Map<String, Integer> wrongCodes = new HashMap<>();
    /** WeChat openid -> the token account/weixininfo issued for it (SsoRoutes) */
    final Map<String, String> wechatTokens = new HashMap<>();
    /** chat id -> {id, a, b, messages:[...]} */
    final Map<Long, Map<String, Object>> chats = new LinkedHashMap<>();
    /** user -> notices, newest last */
    final Map<Long, List<Map<String, Object>>> notices = new HashMap<>();
    /** reports sent (SocialRoutes): {from, kind "user"|"show", id, type, text, pic} */
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Set<String> follows = new LinkedHashSet<>();      // "from>to"
    final Set<String> likes = new LinkedHashSet<>();        // "uid>showId"
    final Set<String> commentLikes = new LinkedHashSet<>(); // "uid>commentId"
    final Set<String> tagFollows = new LinkedHashSet<>();   // "uid>tagId"
    final Set<String> blocks = new LinkedHashSet<>();       // "from>to"
    final Set<String> wants = new LinkedHashSet<>();        // "uid>productId"
    final Set<String> haves = new LinkedHashSet<>();        // "uid>productId"
    final Set<String> goodsFollows = new LinkedHashSet<>(); // "uid>productId"
    /** What the have / want forms saved (Product/newHave|newWant): "have:uid>productId" -> {size_ids, price}, "want:..." */
    final Map<String, Map<String, Object>> picks = new HashMap<>();
    /** group chat id -> {id, name, desc, avatar, privacy, announcement, creator, members:[uid...], ctime} */
    final Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
    /** The emoticon groups each user owns (emoticon/markOwnEg), by user id. */
    final Map<Long, List<Object>> ownedEmoticons = new HashMap<>();
    /** story id -> {id, uid, content, add_time} */
    final Map<Long, Map<String, Object>> stories = new LinkedHashMap<>();
    /** "uid>storyId": the stories each user has seen (story/markRead) */
    final Set<String> storyReads = new LinkedHashSet<>();
    /** uid -> the tags set on the user's avatar (Tag.Pojo objects as the app sent them) */
    final Map<Long, List<Object>> avatarTags = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, Map<String, Object>> settings = new HashMap<>();
    /** the users' feedback as common/userfeedback took it, oldest first */
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** show/watchVideo's read_infos as the app sent them ({sid: the clip's vid, duration: seconds}), oldest first */
    final List<Object> videoWatches = new ArrayList<>();
    /** common/shareCallback's reports as "type:share_to:share_id", oldest first */
    final List<String> shareCallbacks = new ArrayList<>();
    /** token a passed code check handed out -> the mobile it checked (account/resetpass, account/bind) */
    final Map<String, String> codeTokens = new HashMap<>();
    /** Qiniu's cloud: the clips uploaded there (MediaRoutes.qiniuUpload), by key */
    final Map<String, byte[]> cloud = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private long nextId = 100000;

    Store(SocketStub socket) throws IOException {
        this.socket = socket;
        socket.users = this::uidForToken;
        InputStream in = Store.class.getResourceAsStream("seed.json");
        try (InputStream src = in != null ? in : new java.io.FileInputStream(seedFile())) {
            seed = (Map<String, Object>) Json.parse(new String(StubServer.readAll(src), StandardCharsets.UTF_8));
        }
        load("users", users);
        load("shows", shows);
        load("comments", comments);
        load("tags", tags);
        load("products", products);
        load("used_sales", usedSales);
        load("wallets", wallets);
        load("stories", stories);
        load("chats", chats);
        load("groups", groups);
        load("addresses", addresses);
        load("orders", orders);
        load("sales", sales);
        load("bids", bids);
        // A seeded story is "age" seconds old when the server starts (stories expire after a day).
        for (Map<String, Object> st : stories.values()) st.put("add_time", now() - num(st, "age"));
        // A seeded order taking was taken "age" seconds before the server starts.
        for (Object o : list(seed.get("order_takings"))) ((Map<String, Object>) o).put("ctime", now() - num((Map<String, Object>) o, "age"));
        for (Object f : list(seed.get("follows"))) {
            List<Object> p = (List<Object>) f;
            follows.add(p.get(0) + ">" + p.get(1));
        }
        // Who has and who wants a product: [uid, product id] pairs.
        for (Object w : list(seed.get("wants"))) wants.add(((List<Object>) w).get(0) + ">" + ((List<Object>) w).get(1));
        for (Object h : list(seed.get("haves"))) haves.add(((List<Object>) h).get(0) + ">" + ((List<Object>) h).get(1));
        for (Map<String, Object> s : shows.values()) {
            for (Object u : list(s.get("liked_by"))) likes.add(u + ">" + s.get("id"));
        }
        // Seeded notices are "age" seconds old, unread.
        for (Object o : list(seed.get("notices"))) {
            Map<String, Object> n = (Map<String, Object>) o;
            notices.computeIfAbsent(num(n, "to"), k -> new ArrayList<>()).add(Req.map("id", newId(), "type", str(n, "type"),
                    "from", num(n, "from"), "content", str(n, "content"), "sid", num(n, "sid"), "ctime", now() - num(n, "age"), "read", false));
        }
    }

    /** seed.json when the class path holds only compiled classes: next to the source file. */
    private static String seedFile() {
        String p = System.getProperty("stubserver.seed", "stubs/server/stubserver/seed.json");
        if (!new java.io.File(p).exists() && new java.io.File("../" + p).exists()) p = "../" + p;
        return p;
    }

    private void load(String key, Map<Long, Map<String, Object>> into) {
        for (Object o : list(seed.get(key))) {
            Map<String, Object> m = (Map<String, Object>) o;
            into.put(id(m), m);
        }
    }

    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static long id(Map<String, Object> m) {
        Object v = m.get("id");
        return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v));
    }

    static long num(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    synchronized long newId() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String yn(boolean b) {
        return b ? "yes" : "no";
    }

    // ---- sessions and log-in codes

    public synchronized long uidForToken(String token) {
        Long u = token == null ? null : sessions.get(token);
        return u == null ? 0 : u;
    }

    String newSession(long uid) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        sessions.put(t.toString(), uid);
        return t.toString();
    }

    /** "Sends" a 6-digit code by writing it to the server's log. */
    String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        StubServer.log("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to this number, for tests (the app's user reads it from the log). */
    public synchronized String lastCode(String mobile) {
        return smsCodes.get(mobile);
    }

    boolean checkCode(String mobile, String code) {
        String want = smsCodes.get(mobile);
        return want != null && !code.isEmpty() && want.equals(code);
    }

    Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> u : users.values()) {
            if (mobile.equals(str(u, "mobile"))) return u;
        }
        return null;
    }

    Map<String, Object> user(long uid) {
        Map<String, Object> u = users.get(uid);
        if (u == null) throw new ApiError(ApiError.TOAST, "用户不存在");
        return u;
    }

    // ---- read-outs for the job tests

    /** A field of a user as the server holds it (null for none). */
    public synchronized Object userField(long uid, String key) {
        Map<String, Object> u = users.get(uid);
        return u == null ? null : u.get(key);
    }

    /** A setting of a user ("yes" / "no"), null while the user has none. */
    public synchronized Object setting(long uid, String key) {
        Map<String, Object> s = settings.get(uid);
        return s == null ? null : s.get(key);
    }

    /** The id of the user with this mobile, 0 for none. */
    public synchronized long uidOfMobile(String mobile) {
        Map<String, Object> u = userByMobile(mobile);
        return u == null ? 0 : id(u);
    }

    public synchronized boolean isBlocking(long from, long to) {
        return blocks.contains(from + ">" + to);
    }

    /** Whether a report of that kind ("user" or "show") about that id came in (for tests). */
    public synchronized boolean hasReport(String kind, long id) {
        for (Map<String, Object> r : reports) if (kind.equals(r.get("kind")) && num(r, "id") == id) return true;
        return false;
    }

    /** Whether the user's viewer reported the story as seen (for tests). */
    public synchronized boolean hasReadStory(long uid, long storyId) {
        return storyReads.contains(uid + ">" + storyId);
    }

    /** The shares the app reported (common/shareCallback), as "type:share_to:share_id", oldest first (for tests). */
    public synchronized List<String> shareCallbacks() {
        return new ArrayList<>(shareCallbacks);
    }

    /** The durations (seconds, as sent) the app reported watched of the clip (vid), oldest first (for tests). */
    public synchronized List<String> watchesOf(long vid) {
        List<String> list = new ArrayList<>();
        for (Object w : videoWatches) if (num((Map<String, Object>) w, "sid") == vid) list.add(str((Map<String, Object>) w, "duration"));
        return list;
    }

    /** The pictures ("pic") sent with the first report of that kind about that id, "" without one (for tests). */
    public synchronized String reportPictures(String kind, long id) {
        for (Map<String, Object> r : reports) if (kind.equals(r.get("kind")) && num(r, "id") == id) return str(r, "pic");
        return "";
    }

    public synchronized boolean isFollowing(long from, long to) {
        return follows.contains(from + ">" + to);
    }

    public synchronized boolean hasComment(long sid, long uid, String content) {
        for (Map<String, Object> c : commentsOf(sid)) if (num(c, "uid") == uid && content.equals(str(c, "content"))) return true;
        return false;
    }

    /** The text drawn into this device's last captcha picture, for tests (the user reads it off the picture). */
    public synchronized String captchaText(String did) {
        return captchas.get(did);
    }

    public synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The user's listings (goods_id, size, price, status, deposit, deposit_status ...), copied, for tests. */
    public synchronized List<Map<String, Object>> salesOf(long uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : sales.values()) if (num(s, "uid") == uid) list.add(new LinkedHashMap<>(s));
        return list;
    }

    /** The user's offers (goods_id, size, price, status), copied, for tests. */
    public synchronized List<Map<String, Object>> bidsOf(long uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : bids.values()) if (num(b, "uid") == uid) list.add(new LinkedHashMap<>(b));
        return list;
    }

    // ---- images: each picture is a small PNG the server draws and serves itself

    String img(String name) {
        // A name may be Chinese (a category's): its path is percent-encoded, as a URL must be; the handler decodes it.
        return baseUrl + "/img/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20") + ".png";
    }

    synchronized byte[] image(String name) throws IOException {
        if (name.endsWith(".png")) name = name.substring(0, name.length() - 4);
        byte[] b = images.get(name);
        if (b == null) {
            BufferedImage bi = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.9f));
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) bi.setRGB(x, y, ((x / 16 + y / 16) % 2 == 0 ? c : c.darker()).getRGB());
            }
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(bi, "png", bo);
            b = bo.toByteArray();
            images.put(name, b);
        }
        return b;
    }

    /** A new captcha for this device, drawn as text into a PNG. */
    synchronized byte[] captcha(String did) throws IOException {
        String text = String.format("%04d", random.nextInt(10000));
        captchas.put(did, text);
        BufferedImage bi = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = bi.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 28));
        g.drawString(text, 22, 30);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(bi, "png", bo);
        return bo.toByteArray();
    }

    synchronized String saveUpload(byte[] data) {
        String name = "up" + newId();
        images.put(name, data);
        return img(name);
    }

    // ---- social graph

    boolean following(long from, long to) {
        return follows.contains(from + ">" + to);
    }

    List<Long> followingOf(long uid) {
        List<Long> r = new ArrayList<>();
        for (String f : follows) if (f.startsWith(uid + ">")) r.add(Long.parseLong(f.substring(f.indexOf('>') + 1)));
        return r;
    }

    List<Long> fansOf(long uid) {
        List<Long> r = new ArrayList<>();
        for (String f : follows) if (f.endsWith(">" + uid)) r.add(Long.parseLong(f.substring(0, f.indexOf('>'))));
        return r;
    }

    List<Map<String, Object>> showsOf(long uid) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> s : shows.values()) if (num(s, "uid") == uid) r.add(0, s);
        return r;
    }

    int likeCount(long sid) {
        int n = 0;
        for (String l : likes) if (l.endsWith(">" + sid)) n++;
        return n;
    }

    List<Map<String, Object>> commentsOf(long sid) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> c : comments.values()) if (num(c, "sid") == sid) r.add(c);
        return r;
    }

    void notice(long to, long from, String type, String content, long sid) {
        if (to == from || to == 0) return;
        Map<String, Object> n = Req.map("id", newId(), "type", type, "from", from, "content", content,
                "sid", sid, "ctime", now(), "read", false);
        notices.computeIfAbsent(to, k -> new ArrayList<>()).add(n);
        socket.push(to, SocketStub.TYPE_NEW_MESSAGE, new byte[0]);
    }

    int unread(long uid, String... types) {
        int n = 0;
        for (Map<String, Object> x : notices.getOrDefault(uid, new ArrayList<>())) {
            if (Boolean.TRUE.equals(x.get("read"))) continue;
            for (String t : types) if (t.equals(x.get("type"))) n++;
        }
        return n;
    }

    // ---- shapes the app's models read

    Map<String, Object> userJson(long uid, long viewer) {
        Map<String, Object> u = users.get(uid);
        if (u == null) return Req.map("id", uid, "name", "");
        String av = str(u, "avatar").isEmpty() ? img("avatar" + uid) : str(u, "avatar");
        Map<String, Object> r = Req.map("id", uid, "name", str(u, "name"), "description", str(u, "description"),
                "gender", str(u, "gender"), "location", str(u, "location"), "city", str(u, "location"),
                "avatar", av, "avatar_54", av, "avatar_70", av, "avatar_120", av, "avatar_origin", av,
                "is_default_avatar", "no", "is_verified", yn(Boolean.TRUE.equals(u.get("verified"))),
                "verified_reason", str(u, "verified_reason"), "type", "user", "user_type", "user",
                "follow_num", followingOf(uid).size(), "follower_num", fansOf(uid).size(),
                "show_num", showsOf(uid).size(), "like_num", likesReceived(uid),
                "follow", yn(following(viewer, uid)), "followme", yn(following(uid, viewer)), "is_followed", yn(following(uid, viewer)),
                "chat_block", yn(blocks.contains(viewer + ">" + uid)), "is_blocked", yn(blocks.contains(viewer + ">" + uid)),
                "is_bind_mobile", yn(!str(u, "mobile").isEmpty()), "private_account", "no",
                "remark_name", "", "owned_goods_num", countPrefix(haves, uid + ">"), "wanted_goods_num", countPrefix(wants, uid + ">"));
        List<Object> at = avatarTags.get(uid);
        // User.Pojo reads the avatar's tags under avatar_detail (UserAvatarInfo).
        if (at != null && !at.isEmpty()) r.put("avatar_detail", Req.map("is_thumb", "no", "tag_info", at));
        return r;
    }

    private static int countPrefix(Set<String> set, String prefix) {
        int n = 0;
        for (String s : set) if (s.startsWith(prefix)) n++;
        return n;
    }

    private int likesReceived(long uid) {
        int n = 0;
        for (Map<String, Object> s : showsOf(uid)) n += likeCount(id(s));
        return n;
    }

    Map<String, Object> imageJson(Map<String, Object> show, int i) {
        List<Object> pics = list(show.get("pics"));
        String u = i < pics.size() ? String.valueOf(pics.get(i)) : img("show" + id(show) + "_" + i);
        return Req.map("imgid", id(show) * 10 + i, "sid", id(show), "pic_url", u, "pic_r210_url", u,
                "pic_r320_url", u, "pic_r640_url", u, "pic_r1080_url", u, "pic_210_url", u, "pic_320_url", u,
                "pic_640_url", u, "pic_1080_url", u, "image_ratio", 1.0, "sharp_ratio", 1.0, "tag_info", tagInfo(show));
    }

    private List<Object> tagInfo(Map<String, Object> show) {
        List<Object> r = new ArrayList<>();
        int k = 0;
        for (Object t : list(show.get("tags"))) {
            Map<String, Object> tag = tags.get(((Number) t).longValue());
            if (tag == null) continue;
            // Tag.Pojo: the point on the picture (where the photo editor put it, if it did), with the tag itself under
            // "tag_info"; direct 0 = left.
            Map<String, Object> at = (Map<String, Object>) ((Map<String, Object>) show.getOrDefault("tag_points", Map.of())).get(String.valueOf(t));
            double x = 0.3 + 0.2 * k, y = 0.4 + 0.1 * k++;
            r.add(Req.map("type", str(tag, "type"), "pic_x", at == null ? x : at.get("pic_x"), "pic_y", at == null ? y : at.get("pic_y"),
                    "direct", at == null ? 0 : at.get("direct"),
                    "tag_info", Req.map("id", id(tag), "name", str(tag, "name"), "type", str(tag, "type"),
                            "sense", str(tag, "type"), "desc", str(tag, "desc"))));
        }
        return r;
    }

    /** The users who liked a post or dynamic (Zan). */
    List<Object> likers(long sid, long viewer) {
        List<Object> zans = new ArrayList<>();
        for (String l : likes) {
            if (l.endsWith(">" + sid)) {
                long u = Long.parseLong(l.substring(0, l.indexOf('>')));
                Map<String, Object> uj = userJson(u, viewer);
                zans.add(Req.map("id", u, "name", uj.get("name"), "avatar", uj.get("avatar"), "avatar_54", uj.get("avatar"), "avatar_70", uj.get("avatar")));
            }
        }
        return zans;
    }

    Map<String, Object> showJson(Map<String, Object> s, long viewer) {
        long sid = id(s);
        long uid = num(s, "uid");
        List<Object> imgs = new ArrayList<>();
        int n = Math.max(1, (int) num(s, "images"));
        for (int i = 0; i < n; i++) imgs.add(imageJson(s, i));
        List<Object> zans = likers(sid, viewer);
        List<Object> cs = new ArrayList<>();
        for (Map<String, Object> c : commentsOf(sid)) if (cs.size() < 3) cs.add(commentJson(c, viewer));
        String cover = ((Map<String, Object>) imgs.get(0)).get("pic_url").toString();
        Map<String, Object> r = Req.map("id", sid, "type", str(s, "type").isEmpty() ? "normal" : str(s, "type"), "content", str(s, "content"),
                "add_time", num(s, "add_time"), "nice_time", "", "user_info", userJson(uid, viewer),
                "images", imgs, "pic_url", cover, "pic_r210_url", cover, "pic_320_url", cover, "pic_640_url", cover,
                "like_num", likeCount(sid), "is_like", yn(likes.contains(viewer + ">" + sid)), "like_info", zans,
                "comment_num", commentsOf(sid).size(), "comment_info", cs, "tag_info", tagInfo(s), "stat_id", String.valueOf(sid));
        // A video post carries its clip (Show.Pojo video_info): the stand-in's HLS playlist of it, as a replay's
        // (LiveStreams).
        if (s.get("video_info") != null) {
            Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) s.get("video_info"));
            v.put("url", img("video" + num(v, "vid")).replace(".png", ".m3u8"));
            r.put("video_info", v);
        }
        // The topic the post was published under (show/pub's topic), as Show.Pojo reads it: topic_info [{text, link}].
        if (!str(s, "topic").isEmpty()) r.put("topic_info", List.of(Req.map("text", str(s, "topic"),
                "link", "http://www.app-host.example/topic?tag_name=" + java.net.URLEncoder.encode(str(s, "topic"), StandardCharsets.UTF_8))));
        r.put("share_info", ShareRoutes.showShareInfo(this, s));
        return r;
    }

    Map<String, Object> commentJson(Map<String, Object> c, long viewer) {
        long cid = id(c);
        int likeNum = 0;
        for (String l : commentLikes) if (l.endsWith(">" + cid)) likeNum++;
        // The user replied to (suid) is shown (suname, reply_user_info) as the app does: on a reply to a reply or a
        // club comment addressed to a user, not on a reply to the comment it goes under.
        boolean target = num(c, "suid") != 0 && (num(c, "main_comment_id") == 0 || num(c, "reply_cid") != num(c, "main_comment_id"));
        Map<String, Object> r = Req.map("id", cid, "sid", num(c, "sid"), "content", str(c, "content"),
                "add_time", num(c, "add_time"), "user_info", userJson(num(c, "uid"), viewer),
                "suid", num(c, "suid"), "suname", target ? str(users.getOrDefault(num(c, "suid"), Map.of()), "name") : "", "like_num", likeNum,
                "is_like", yn(commentLikes.contains(viewer + ">" + cid)), "main_comment_id", num(c, "main_comment_id"));
        if (target) r.put("reply_user_info", userJson(num(c, "suid"), viewer));
        int replies = 0;
        for (Map<String, Object> o : comments.values()) if (num(o, "main_comment_id") == cid) replies++;
        r.put("reply_num", replies);
        return r;
    }

    Map<String, Object> tagJson(Map<String, Object> t, long viewer) {
        long id = id(t);
        int followers = 0;
        for (String f : tagFollows) if (f.endsWith(">" + id)) followers++;
        return Req.map("id", id, "name", str(t, "name"), "type", str(t, "type"), "sense", str(t, "type"),
                "pic_url", img("tag" + id), "icon", img("tag" + id), "desc", str(t, "desc"),
                "follow_num", followers, "is_follow", yn(tagFollows.contains(viewer + ">" + id)),
                "show_num", showsWithTag(id).size());
    }

    List<Map<String, Object>> showsWithTag(long tagId) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> s : shows.values()) {
            for (Object t : list(s.get("tags"))) if (((Number) t).longValue() == tagId) r.add(s);
        }
        return r;
    }

    /** Lowest price among sizes in stock, in yuan; 0 when none. */
    static long lowestPrice(Map<String, Object> p) {
        long best = 0;
        for (Object o : list(p.get("sizes"))) {
            Map<String, Object> sz = (Map<String, Object>) o;
            long pr = num(sz, "price");
            if (num(sz, "stock") > 0 && (best == 0 || pr < best)) best = pr;
        }
        return best;
    }

    Map<String, Object> goodsJson(Map<String, Object> p) {
        long id = id(p);
        String cover = img("goods" + id);
        long price = lowestPrice(p);
        return Req.map("id", id, "goods_id", id, "name", str(p, "name"), "sku", str(p, "sku"), "style_code", str(p, "sku"),
                "brand_name", str(p, "brand"), "category", str(p, "category"), "cover", cover, "pic_url", cover,
                "logo", cover, "icon", cover, "price", String.valueOf(price), "price_text", "¥" + price,
                "deal_num", str(p, "deal_num"), "want_num", countSuffix(wants, ">" + id), "link_url",
                "http://www.app-host.example/sneaker_detail?sneaker_id=" + id, "type", str(p, "type"));
    }

    private static int countSuffix(Set<String> set, String suffix) {
        int n = 0;
        for (String s : set) if (s.endsWith(suffix)) n++;
        return n;
    }

    Map<String, Object> sizeOf(Map<String, Object> p, String sizeId) {
        for (Object o : list(p.get("sizes"))) {
            Map<String, Object> sz = (Map<String, Object>) o;
            if (str(sz, "id").equals(sizeId) || str(sz, "size").equals(sizeId)) return sz;
        }
        return null;
    }

    /** A group chat as ChatGroup.Pojo reads it; the viewer's role is "creator" or "member". */
    Map<String, Object> groupJson(Map<String, Object> g, long viewer) {
        List<Object> members = new ArrayList<>();
        for (Object m : list(g.get("members"))) members.add(userJson(((Number) m).longValue(), viewer));
        long creator = num(g, "creator");
        return Req.map("id", id(g), "name", str(g, "name"), "avatar", str(g, "avatar"), "announcement", str(g, "announcement"),
                "desc", str(g, "desc"), "privacy", str(g, "privacy"), "ctime", num(g, "ctime"), "members", members,
                "member_num", members.size(), "creator", userJson(creator, viewer), "role", creator == viewer ? "creator" : "member");
    }
}
