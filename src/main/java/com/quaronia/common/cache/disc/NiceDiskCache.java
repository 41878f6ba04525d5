package com.quaronia.common.cache.disc;

import com.quaronia.common.cache.disc.naming.FileNameGenerator;
import com.quaronia.common.cache.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Disk cache in a folder (a reserve folder is used when the main one can't be made). A URL key
 * is stored under the generated file name; a relative path key (e.g. "emojis/x.png", the files
 * unpacked from a cached zip) names the file inside the folder as it is. Data is written to a
 * temporary file first and renamed when complete.
 */
public class NiceDiskCache implements DiskCache {
    private static final String TEMP_SUFFIX = ".tmp";
    private static final int BUFFER_SIZE = 32 * 1024;

    private final File cacheDir;
    private final File reserveCacheDir;
    private final FileNameGenerator fileNameGenerator;

    public NiceDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir must not be null");
        }
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public File getDirectory() {
        if (!cacheDir.exists() && !cacheDir.mkdirs() && reserveCacheDir != null
                && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
            return reserveCacheDir;
        }
        return cacheDir;
    }

    @Override
    public File get(String key) {
        return new File(getDirectory(), fileName(key));
    }

    private String fileName(String key) {
        if (key.contains("://") || fileNameGenerator == null) {
            return fileNameGenerator != null ? fileNameGenerator.generate(key) : String.valueOf(key.hashCode());
        }
        return key;
    }

    @Override
    public boolean save(String key, InputStream inputStream, IoUtils.CopyListener listener) throws IOException {
        File file = get(key);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmpFile = new File(file.getAbsolutePath() + TEMP_SUFFIX);
        boolean loaded = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), BUFFER_SIZE);
            try {
                loaded = IoUtils.copyStream(inputStream, os, listener, BUFFER_SIZE);
            } finally {
                IoUtils.closeSilently(os);
            }
        } finally {
            if (loaded && !tmpFile.renameTo(file)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public boolean remove(String key) {
        return get(key).delete();
    }
}
