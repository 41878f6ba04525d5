/*
 * Holds one shared loader that lazily creates a disk cache and saves or looks up data by key, with
 * file names produced by an MD5-based generator. init must run before cacheDataOnDisk or
 * loadCache, since those use the disk cache field directly. Later init calls keep the first cache.
 */
package com.quaronia.common.cache;

import android.content.Context;

import com.quaronia.common.cache.disc.DiskCache;
import com.quaronia.common.cache.disc.NiceDiskCache;
import com.quaronia.common.cache.disc.naming.FileNameGenerator;
import com.quaronia.common.cache.disc.naming.Md5FileNameGenerator;
import com.quaronia.common.cache.utils.IoUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class NiceCacheLoader {

    private static final String TAG = "NiceCacheLoader";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile NiceCacheLoader instance;

    protected NiceCacheLoader() {
    }


    private DiskCache diskCache;

    /**
     * Falls back to the internal cache directory itself when the nice-data subfolder is missing
     * and cannot be created.
     */
    private static File getDataDir(Context context){
        File appFilesDir = StorageUtils.getInternalCacheDir(context);
        File dataDirFile = new File(appFilesDir,"nice-data");

        if (!dataDirFile.exists() && !dataDirFile.mkdir()){
            return appFilesDir;
        }else {
            return dataDirFile;
        }
    }
    public static DiskCache createDiskCache(Context context, FileNameGenerator diskCacheNaming) {
        File dataDirFile = getDataDir(context);
        return new NiceDiskCache( StorageUtils.getCacheDir(context,"nice-data") ,dataDirFile, diskCacheNaming);
    }

    /**
     * Returns singleton class instance
     */
    public static NiceCacheLoader getInstance() {
        if (instance == null) {
            synchronized (NiceCacheLoader.class) {
                if (instance == null) {
                    instance = new NiceCacheLoader();
                }
            }
        }
        return instance;
    }

    /**
     * IO failures are logged and swallowed, so the caller gets no signal that nothing was saved.
     */
    public void cacheDataOnDisk(String urlString, InputStream inputStream) {
        try {
            diskCache.save(urlString, inputStream, null);
            Log.d(TAG, "CacheDataOnDisk " + urlString + " success");
        } catch (IOException e) {
            Log.d(TAG, "CacheDataOnDisk error: " + e.getMessage());
        }
    }

    public void cacheDataOnDisk(String urlString, InputStream inputStream, IoUtils.CopyListener listener) {
        try {
            diskCache.save(urlString, inputStream, listener);
            Log.d(TAG, "CacheDataOnDisk " + urlString + " success");
        } catch (IOException e) {
            Log.d(TAG, "CacheDataOnDisk error: " + e.getMessage());
        }
    }

    /**
     * Synchronized together with the null check, so concurrent first calls create only one disk
     * cache.
     */
    public synchronized void init(Context context) {
        if (diskCache == null) {
            Log.d(TAG, "===NiceCacheLoader Init===");
            diskCache = createDiskCache(context, new Md5FileNameGenerator());
        }
    }

    public File loadCache(String key) {
        Log.v(TAG, "loadCache " + key);
        return diskCache.get(key);
    }

}
