package unnamed;

import java.io.File;

/**
 * Where the video cache keeps its files, and the url a cached video is asked under.
 */
public class CacheConfig {
    public final File cacheDir;

    public CacheConfig(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String buildProxyUrl(String url) {
        return ProxyUrls.getPlayUrl(url);
    }
}
