/*
 * Stores response strings on disk in the post_cache folder of the app cache, using a DiskLruCache
 * capped at 10 MiB with one value per entry. Each key is replaced by its MD5 hex digest before
 * every read, write or delete, and getFileCreateTime finds an entry's file by that same digest.
 * The cache is opened with the app's version code, so DiskLruCache discards entries written under
 * a different version. If opening fails the field stays null; reads then report nothing cached and
 * writes do nothing. getCache with a callback and setCache run the synchronous methods as tasks
 * posted through Worker.
 */
package com.quaronia.common.http.cache;

import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CacheManager {
    public static final String TAG = "CacheManager";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final long MAX_CACHE_SIZE = 10 * 1024 * 1024L;
    /**
     * The cache is opened with one value per entry, so index 0 is the only slot.
     */
    private static final int VALUE_INDEX = 0;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    private static volatile CacheManager instance;
    private DiskLruCache diskLruCache;

    private CacheManager() {
        File diskCacheDir = StorageUtils.getCacheDir(
                ApiConfig.getAppContext(), "post_cache");
        // The directory is created if missing before DiskLruCache opens in it; the mkdirs result
        // is only logged.
        if (!diskCacheDir.exists()) {
            Log.i(TAG, "!diskCacheDir.exists() --- "
                    + "diskCacheDir.mkdirs()=" + diskCacheDir.mkdirs());
        }
        try {
            diskLruCache = DiskLruCache.open(
                    diskCacheDir, SysUtilsNew.getVersionCode(
                            ApiConfig.getAppContext()),
                    1, MAX_CACHE_SIZE);
            Log.i(TAG, "mDiskLruCache created");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads synchronously and hands the result, which may be null, to the callback on the same
     * thread.
     */
    private void deliverCache(String key, final CacheCallback callback) {
        final String response = getCache(key);
        callback.onGetCache(response);
    }

    /**
     * Each digest byte is masked to 0–255 and written as two hex digits, with a zero added below
     * 16. For example, byte 0x0A becomes "0a" and byte -1 becomes "ff", giving 32 lowercase
     * characters for the 16-byte digest. If MD5 is unavailable, the input itself is returned.
     */
    public static String encryptMD5(final String src) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            final byte[] digest = messageDigest.digest(src.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hexString = new StringBuilder(2 * digest.length);
            for (final byte b : digest) {
                final int v = b & 0xFF;
                if (v < 16) {
                    hexString.append('0');
                }
                hexString.append(Integer.toHexString(v));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * Hashes the key as the other methods do and returns lastModified, in epoch milliseconds, of
     * the first file in post_cache whose name contains that hash. Returns -1 when the folder is
     * empty, can't be listed, or has no match.
     */
    public static long getFileCreateTime(String key) {
        String name = CacheManager.encryptMD5(key);
        final File cacheDir = StorageUtils.getCacheDir(ApiConfig.getAppContext(), "post_cache");
        File[] files = cacheDir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.getName().contains(name)) {
                    return file.lastModified();
                }
            }
        }
        return -1;
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the cache never opened, the key has no entry, or reading fails; the
     * snapshot is closed in finally either way.
     */
    public String getCache(String key) {
        if (diskLruCache == null) {
            return null;
        }
        DiskLruCache.Snapshot snapShot = null;
        String response = null;
        try {
            key = CacheManager.encryptMD5(key);
            snapShot = diskLruCache.get(key);
            if (snapShot == null) {
                return null;
            }
            response = snapShot.getString(VALUE_INDEX);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(snapShot);
        }
        return response;
    }

    public void putCache(String key, String response) {
        // Empty keys and responses are skipped, so an empty string is never stored and reads back
        // as a miss.
        if (diskLruCache == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(response)) {
            return;
        }
        try {
            key = CacheManager.encryptMD5(key);
            // DiskLruCache returns null here while another edit of the same entry is open, and in
            // that case this write is dropped.
            DiskLruCache.Editor editor = diskLruCache.edit(key);
            if (editor != null) {
                editor.set(VALUE_INDEX, response);
                editor.commit();
                // Flushing writes the journal so the new entry survives a process exit.
                diskLruCache.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns DiskLruCache's answer, which is false when there was no entry. Also returns false if
     * the cache never opened or removal throws.
     */
    public boolean removeCache(String key) {
        if (diskLruCache != null) {
            try {
                key = CacheManager.encryptMD5(key);
                return diskLruCache.remove(key);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Queues the read on Worker; the callback is invoked from the posted task with the cached
     * string, or null on a miss.
     */
    public void getCache(final String key, final CacheCallback callback) {
        Worker.postWorker(() -> {
            deliverCache(key, callback);
        });
    }

    /**
     * Queues putCache on Worker without waiting, so the empty-value rule still applies and
     * failures are only printed.
     */
    public void setCache(final String key, final String response) {
        Worker.postWorker(() -> {
            putCache(key, response);
        });
    }
}
