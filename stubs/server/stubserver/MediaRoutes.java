/*
 * Stand-in part: the files of the API server stand-in (StubServer). Each emoticon group's zip, which the emoticon
 * store downloads from the group's download_url (ChatEmoticonManager.downloadGroup unpacks it and reads its
 * config.json and pictures); and Qiniu's cloud, where a video post's clip goes (QiniuUploadTask through Qiniu's SDK):
 * the upload token the app asks its server for, and Qiniu's form upload, kept and answered as Qiniu does ({key, hash});
 * and the video editor's music tracks (paster/musicList's url).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("unchecked")
public final class MediaRoutes {
    private static final String ACCESS_KEY = "stub-ak";
    private static final byte[] SECRET_KEY = "stub-sk".getBytes(StandardCharsets.UTF_8);
    private static final String BUCKET = "videos";

    private MediaRoutes() {
    }

    static void register() {
        // QiniuUploadToken {name, token}: the key the clip is stored under and a token for it.
        Routes.on("show/getUploadToken upload/getUploadTokenNew", q -> {
            String key = "video/" + q.store.newId() + ".mp4";
            return Req.map("name", key, "token", token(key), "domain", q.store.baseUrl);
        });
    }

    /** Where the emoticon group's zip is served. */
    static String emoticonZipUrl(Store store, long id) {
        return store.baseUrl + "/chat_emoticons/" + id + ".zip";
    }

    /** The zip of /chat_emoticons/<id>.zip: config.json and the group's pictures (those its store page shows). */
    static byte[] emoticonZip(Store store, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".zip", "");
        Map<String, Object> group = null;
        for (Object o : Store.list(store.seed.get("emoticon_groups"))) {
            if (String.valueOf(Store.id((Map<String, Object>) o)).equals(name)) group = (Map<String, Object>) o;
        }
        if (group == null) return null;
        long id = Store.id(group);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            List<Object> emoticons = new ArrayList<>();
            for (int i = 1; i <= Store.num(group, "emoticons"); i++) {
                long eid = id * 100 + i;
                add(zip, eid + ".png", store.image("emoticon" + eid));
                emoticons.add(Req.map("id", eid, "localized_name", Req.map("cn", Store.str(group, "name") + i),
                        "file_raw", eid + ".png", "file_thumb", eid + ".png"));
            }
            add(zip, "icon.png", store.image("emoticon_group" + id));
            // the group's name is localized as each emoticon's is (ChatEmoticonGroup.getDisplayName reads "cn")
            add(zip, "config.json", Json.write(Req.map("id", id, "group_name", Req.map("cn", Store.str(group, "name")),
                    "group_img", "icon.png", "emoticon", emoticons)).getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** Where a music track's file is served. */
    static String trackUrl(Store store, long id) {
        return store.baseUrl + "/music/" + id + ".mp3";
    }

    /**
     * The file of /music/<id>.mp3: an MP3 of silence as long as the seed's track (seconds), frames of MPEG-1 Layer III,
     * 32 kbit/s, 44.1 kHz, mono, whose side info and main data are all zero. Null for no such track.
     */
    static byte[] track(Store store, String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".mp3", "");
        for (Object o : Store.list(store.seed.get("music"))) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (!String.valueOf(Store.id(m)).equals(name)) continue;
            int frames = (int) Math.ceil(Store.num(m, "seconds") * 44100 / 1152.0), size = 144 * 32000 / 44100;
            byte[] b = new byte[frames * size];
            for (int i = 0; i < b.length; i += size) {
                b[i] = (byte) 0xFF;
                b[i + 1] = (byte) 0xFB;
                b[i + 2] = (byte) 0x10;
                b[i + 3] = (byte) 0xC4;
            }
            return b;
        }
        return null;
    }

    private static void add(ZipOutputStream zip, String name, byte[] b) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(b);
        zip.closeEntry();
    }

    /**
     * Qiniu's form upload (a multipart POST of key, token and the file to the upload host's root): taken when the token
     * is one this cloud signed for that key, and answered with the key and the file's etag. Null when the request is no
     * such upload.
     */
    static Map<String, Object> qiniuUpload(Req q) {
        if (!q.path.isEmpty() || q.upload == null || q.str("token").isEmpty()) return null;
        String key = q.str("key");
        if (!signed(q.str("token"), key)) return Req.map("error", "bad token");
        q.store.cloud.put(key, q.upload);
        return Req.map("key", key, "hash", etag(q.upload));
    }

    /** The length in seconds of the MP4 clip kept under key (its mvhd box, version 0: timescale, duration), 0 for none. */
    static long seconds(Store store, String key) {
        byte[] b = store.cloud.getOrDefault(key, new byte[0]);
        int i = new String(b, StandardCharsets.ISO_8859_1).indexOf("mvhd");
        if (i < 0 || b.length < i + 24) return 0;
        java.nio.ByteBuffer mvhd = java.nio.ByteBuffer.wrap(b);
        return Math.round((mvhd.getInt(i + 20) & 0xFFFFFFFFL) / (double) Math.max(1, mvhd.getInt(i + 16)));
    }

    /** Qiniu's upload token: access key, the HMAC-SHA1 of the policy (scope bucket:key, deadline), the policy. */
    private static String token(String key) {
        String policy = b64(Json.write(Req.map("scope", BUCKET + ":" + key, "deadline", System.currentTimeMillis() / 1000 + 3600))
                .getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
    }

    /** Whether the token is one this cloud signed, for the key. */
    private static boolean signed(String token, String key) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) return false;
        Map<String, Object> policy = (Map<String, Object>) Json.parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
        return (BUCKET + ":" + key).equals(Store.str(policy, "scope"));
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's etag of a small file (one 4 MB block): 0x16 and the SHA-1 of the bytes, url-safe Base64. */
    private static String etag(byte[] b) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(b);
            byte[] tag = new byte[sha.length + 1];
            tag[0] = 0x16;
            System.arraycopy(sha, 0, tag, 1, sha.length);
            return b64(tag);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }
}
