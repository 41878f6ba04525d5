/*
 * Stores string or stream values on disk through DiskLruCache in a named cache directory, with
 * keys replaced by their MD5Utils hash. The cache opens only when the directory's volume has more
 * than 100 MB free; otherwise diskLruCache stays null, getStream returns null and set does
 * nothing. Opening, clearing, closing, reads and writes synchronize on lock, and getStream and set
 * wait while initializing is true.
 */
package com.quaronia.common.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.NetworkOnMainThreadException;
import android.os.StatFs;

import com.jakewharton.disklrucache.DiskLruCache;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.SysUtilsNew;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache Utils
 */
public class CacheUtils {

    private static final String TAG = "CacheUtils";

    private static final int DEFAULT_FLAGS = 0;

    /**
     * 100 MiB (104,857,600 bytes), used both as the cache's size limit and as the free space
     * required before opening.
     */
    private static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024;
    /**
     * Memoizes key hashes across all instances; entries are added but never removed here.
     */
    private static final Map<String, String> keyHashCache = new ConcurrentHashMap<>(8, 0.9f, 1);

    private static final List<String> CACHE_DIR_NAMES = Arrays.asList("http", "images", "raw", "photo", "webview", "video-cache", "video-cache2",
            "nice-video-process", "publish_video_temp", "nice-story-process");

    private DiskLruCache diskLruCache;
    private File cacheDir;
    /**
     * Starts true so readers and writers wait until openCache finishes; openCache always clears
     * it, whether or not the open succeeded.
     */
    private boolean initializing = true;
    private final Object lock = new Object();

    public CacheUtils(Context context, String cacheDirName) {
        cacheDir = StorageUtils.getCacheDir(context, cacheDirName);
        openCache();
    }

    /**
     * Two threads may both miss and compute the hash; the later put overwrites the earlier one.
     */
    private String hashKey(String key) {
        String value = keyHashCache.get(key);
        if (value != null) {
            return value;
        }
        value = MD5Utils.calc(key);
        keyHashCache.put(key, value);
        return value;
    }

    /**
     * Closes the stream before aborting the edit so no partial entry is committed; errors from
     * abort are ignored.
     */
    private static void abortQuietly(DiskLruCache.Editor editor, OutputStream outputStream) {
        CloseUtil.close(outputStream);
        if (editor != null) {
            try {
                editor.abort();
            } catch (Exception ignored) {
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private long getAvailableSpace(File dir) {
        long result = 0;
        if (SysUtilsNew.hasGingerbread()) {
            result = dir.getUsableSpace();
        } else {
            final StatFs stats = new StatFs(dir.getPath());
            // Both factors are widened to long first, so 4096-byte blocks times 1,000,000 blocks
            // gives 4,096,000,000 instead of overflowing int.
            result = (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
        }
        return result;
    }

    private void openCache() {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        synchronized (lock) {
            if (getAvailableSpace(cacheDir) > MAX_DISK_CACHE_SIZE) {
                try {
                    // App version 1 and one value per entry, so every entry is read and written at
                    // index 0.
                    diskLruCache = DiskLruCache.open(cacheDir, 1, 1, MAX_DISK_CACHE_SIZE);
                } catch (Exception e) {
                    try {
                        diskLruCache.close();
                        diskLruCache = null;
                    } catch (Exception e2) {
                        e.printStackTrace();
                    }
                }
            }
            // Cleared and waiters woken on every outcome, so getStream and set never wait for an
            // open that failed.
            initializing = false;
            lock.notifyAll();
        }
    }

    /**
     * Refuses to run on the main thread, using NetworkOnMainThreadException as the signal. Each
     * listed directory is opened as a CacheUtils instance, which creates it if missing, measured
     * and closed; the result is the byte total as a double.
     */
    public static double getTotalSize(Context context) throws NetworkOnMainThreadException {
        double size = 0;

        if (SysUtilsNew.isOnMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        for (String cacheDirName : CACHE_DIR_NAMES) {
            CacheUtils cache = new CacheUtils(context, cacheDirName);
            size += cache.getCacheDirSize();
            cache.close();
        }

        return size;
    }

    /**
     * Only acts on an open cache: delete removes every entry and closes it, then openCache starts
     * a fresh, empty one in the same directory. The lock is held throughout, and being reentrant
     * lets openCache take it again.
     */
    public void clearCache() {
        synchronized (lock) {
            if (diskLruCache != null && !diskLruCache.isClosed()) {
                try {
                    diskLruCache.delete();
                } catch (IOException e) {
                    Log.e(TAG, "clearCacheInternal - " + e);
                }
                diskLruCache = null;
                initializing = true;
                openCache();
            }
        }
    }

    public void close() {
        synchronized (lock) {
            if (diskLruCache != null) {
                try {
                    if (!diskLruCache.isClosed()) {
                        diskLruCache.close();
                        // Nulled only after a successful close; a failed close leaves the field
                        // set.
                        diskLruCache = null;
                    }
                } catch (IOException e) {
                    Log.e(TAG, "closeCacheInternal - " + e);
                }
            }
        }
    }

    /**
     * Adds the lengths of the directory's direct children only; subdirectory contents are not
     * counted. It also closes the cache, so later getStream calls return null and set does
     * nothing.
     */
    public float getCacheDirSize() {
        float size = 0;
        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            for (File f : files) {
                size += f.length();
            }
        }
        close();

        return size;
    }

    /**
     * Returns a stream on the entry's single value, or null when the key is absent or the cache is
     * not open; the caller must close it.
     */
    public InputStream getStream(String key) {
        key = hashKey(key);
        synchronized (lock) {
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
            FileInputStream str = null;
            if (diskLruCache != null) {
                try {
                    DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
                    if (snapshot != null) {
                        str = (FileInputStream) snapshot.getInputStream(0);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "process - " + e);
                }
            }
            return str;
        }
    }

    /**
     * Reports true when diskLruCache is null, since the failing call is caught.
     */
    public boolean isClosed() {
        boolean isClosed = true;
        try {
            isClosed = diskLruCache.isClosed();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return isClosed;
    }

    public void set(String key, InputStream stream) {
        key = hashKey(key);
        synchronized (lock) {
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (diskLruCache != null) {
                DiskLruCache.Editor editor = null;
                OutputStream outputStream = null;
                try {
                    editor = diskLruCache.edit(key);
                    // Stores only when available() reports bytes; otherwise the edit is aborted
                    // and nothing is written. The input stream is not closed here.
                    if (stream != null && stream.available() > 0) {
                        outputStream = editor.newOutputStream(0);
                        StreamUtils.copy(stream, outputStream);
                        outputStream.close();
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtils.log(e);
                    abortQuietly(editor, outputStream);
                }
            }
        }
    }

    public void set(String key, String responseJsonObject) {
        key = hashKey(key);
        synchronized (lock) {
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (diskLruCache != null) {
                DiskLruCache.Editor editor = null;
                OutputStream outputStream = null;
                try {
                    editor = diskLruCache.edit(key);
                    // A null value aborts the edit and stores nothing.
                    if (responseJsonObject != null) {
                        outputStream = editor.newOutputStream(0);
                        StreamUtils.putStringToOutputStream(outputStream, responseJsonObject);
                        outputStream.close();
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtils.log(e);
                    abortQuietly(editor, outputStream);
                }
            }
        }
    }

}
