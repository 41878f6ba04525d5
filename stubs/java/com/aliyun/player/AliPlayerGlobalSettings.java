// Stand-in for the Aliyun player SDK's AliPlayerGlobalSettings (com.aliyun.player, not served): the cache settings are kept; nothing plays.
package com.aliyun.player;

public final class AliPlayerGlobalSettings {
    private static boolean localCache;
    private static String cacheDir;

    private AliPlayerGlobalSettings() {}

    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
        localCache = enable;
        cacheDir = localCacheDir;
    }

    public static void setCacheFileClearConfig(long expireMin, long maxCapacityMB, long freeStorageMB) {
    }
}
