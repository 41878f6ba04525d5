package unnamed;

/**
 * The url a video is played from. No local caching proxy runs in this build, so a video plays
 * from its own url.
 */
public final class ProxyUrls {
    private ProxyUrls() {
    }

    public static String getPlayUrl(String url) {
        return url;
    }
}
