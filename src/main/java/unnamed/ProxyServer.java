package unnamed;

import com.quaronia.main.NiceApplication;

import java.io.File;

/**
 * The local video cache the story player reads from: a video's cached bytes are the file
 * StoryCacheManager keeps for its URL.
 */
public class ProxyServer {
    private static final ProxyServer INSTANCE = new ProxyServer();

    /** How much of a video the cache holds (StoryCacheManager's preload size). */
    public final long cacheConfig = 262144L;

    public static ProxyServer getInstance() {
        return INSTANCE;
    }

    public File getCacheFile(String url) {
        return StoryCacheManager.getInstance(NiceApplication.getApplication()).getCacheFile(url);
    }
}
