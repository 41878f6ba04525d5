/*
 * Stand-in part: the HLS playlists of lives (the play_urls / playback_urls "hls" links, /img/live<id>.m3u8) of the API
 * server stand-in (StubServer). A live that has ended is a replay: a finished playlist (EXT-X-ENDLIST) of 10-second
 * segments as long as the live lasted; a living one is a live playlist of its latest three segments. There is no
 * encoder here, so the segments themselves hold no video: a player learns the stream's kind and length from the
 * playlist alone. A video post's clip (/img/video<vid>.m3u8) is a finished playlist as long as its duration. An unknown
 * live or clip answers 404.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
final class LiveStreams {
    private static final Pattern LIVE = Pattern.compile(".*/live(\\d+)\\.m3u8");
    private static final Pattern VIDEO = Pattern.compile(".*/video(\\d+)\\.m3u8");
    private static final int SEGMENT = 10;

    private LiveStreams() {
    }

    /** The playlist at path, or null when it names no live. */
    static byte[] playlist(Store store, String path) {
        Matcher v = VIDEO.matcher(path);
        if (v.matches()) return clip(store, Long.parseLong(v.group(1)));
        Matcher m = LIVE.matcher(path);
        if (!m.matches()) return null;
        Map<String, Object> live = null;
        for (Object o : Store.list(store.seed.get("lives"))) {
            if (Store.id((Map<String, Object>) o) == Long.parseLong(m.group(1))) live = (Map<String, Object>) o;
        }
        if (live == null) return null;
        // a live starts "age" seconds before the server's first live request (as ChatRoutes.liveJson times it)
        Object first = store.seed.get("lives_time");
        long start = (first instanceof Number ? ((Number) first).longValue() : Store.now()) - Store.num(live, "age");
        boolean living = "living".equals(Store.str(live, "status"));
        long length = living ? Store.now() - start
                : live.containsKey("ended_at") ? Store.num(live, "ended_at") - start : Store.num(live, "duration");
        return playlist("live" + m.group(1), length, living);
    }

    /** A playlist of 10-second segments named name-i.ts: a living one's latest three, else all, finished. */
    private static byte[] playlist(String name, long length, boolean living) {
        long segments = Math.max(1, (length + SEGMENT - 1) / SEGMENT);
        long from = living ? Math.max(0, segments - 3) : 0;
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT + "\n");
        b.append("#EXT-X-MEDIA-SEQUENCE:").append(from).append('\n');
        if (!living) b.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long i = from; i < segments; i++) {
            long d = living || i < segments - 1 || length % SEGMENT == 0 ? SEGMENT : length % SEGMENT;
            b.append("#EXTINF:").append(d).append(".0,\n").append(name).append('-').append(i).append(".ts\n");
        }
        if (!living) b.append("#EXT-X-ENDLIST\n");
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A video post's clip (video_info vid): a finished playlist as long as its duration, or null for no such clip. */
    private static byte[] clip(Store store, long vid) {
        for (Map<String, Object> s : store.shows.values()) {
            Map<String, Object> v = (Map<String, Object>) s.get("video_info");
            if (v == null || Store.num(v, "vid") != vid) continue;
            return playlist("video" + vid, Math.max(1, Store.num(v, "duration")), false);
        }
        return null;
    }
}
