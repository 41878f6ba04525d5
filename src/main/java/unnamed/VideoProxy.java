package unnamed;

import java.io.File;

/**
 * The app's video cache: its cache provider gives the cache's config (see ProxyUrls: no local
 * proxy serves from it in this build).
 */
public class VideoProxy {
    private final CacheProvider cacheProvider;

    public VideoProxy(File cacheDir) {
        this.cacheProvider = new CacheProvider(new CacheConfig(cacheDir));
    }

    public CacheProvider getCacheProvider() {
        return cacheProvider;
    }

    public static class CacheProvider {
        private final CacheConfig cacheConfig;

        CacheProvider(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
        }

        public CacheConfig getCacheConfig() {
            return cacheConfig;
        }
    }
}
