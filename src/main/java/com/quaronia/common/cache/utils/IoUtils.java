package com.quaronia.common.cache.utils;

import com.quaronia.common.cache.NiceCacheLoader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stream helpers of the disk cache: copying with progress, reading text, and unpacking zip
 * archives into the NiceCacheLoader folder.
 */
public final class IoUtils {
    public static final int DEFAULT_BUFFER_SIZE = 32 * 1024;
    private static final String ZIP_FOLDER_SUFFIX = "_files";

    private IoUtils() {
    }

    /** Told of the bytes copied so far; returning false stops the copy. */
    public interface CopyListener {
        boolean onBytesCopied(int current, int total);
    }

    /** Copies is to os; false when the listener stopped it. */
    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize)
            throws IOException {
        int current = 0;
        int total = is.available();
        if (total <= 0) {
            total = -1;
        }
        byte[] bytes = new byte[bufferSize];
        int count;
        if (listener != null && !listener.onBytesCopied(current, total)) {
            return false;
        }
        while ((count = is.read(bytes, 0, bufferSize)) != -1) {
            os.write(bytes, 0, count);
            current += count;
            if (listener != null && !listener.onBytesCopied(current, total)) {
                return false;
            }
        }
        os.flush();
        return true;
    }

    public static String convertStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8 * 1024];
        int len;
        while ((len = is.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Unpacks a zip stream into the cache folder, keeping the archive's paths. */
    public static void cacheZipFileFromStream(InputStream is) throws IOException {
        cacheZipFileFromStream("", is);
    }

    /** Unpacks a zip stream into the given sub-folder (e.g. "emojis/") of the cache folder. */
    public static void cacheZipFileFromStream(String folder, InputStream is) throws IOException {
        unzip(new ZipInputStream(is), folder == null ? "" : folder);
    }

    /** The folder (inside the cache folder) that cacheZipFilesFromFilePath unpacks url's zip into. */
    public static String getZipFileFolderName(String url) {
        return NiceCacheLoader.getInstance().loadCache(url).getName() + ZIP_FOLDER_SUFFIX;
    }

    /** Unpacks the zip cached for url into getZipFileFolderName(url); false when that fails. */
    public static boolean cacheZipFilesFromFilePath(String url) {
        File zip = NiceCacheLoader.getInstance().loadCache(url);
        if (zip == null || !zip.isFile()) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(zip);
            unzip(new ZipInputStream(in), getZipFileFolderName(url) + "/");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeSilently(in);
        }
    }

    private static void unzip(ZipInputStream zis, String folder) throws IOException {
        try {
            ZipEntry entry;
            byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
            while ((entry = zis.getNextEntry()) != null) {
                String name = entry.getName();
                if (name.contains("..")) {
                    continue;
                }
                File target = NiceCacheLoader.getInstance().loadCache(folder + name);
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream os = new FileOutputStream(target);
                try {
                    int len;
                    while ((len = zis.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                } finally {
                    closeSilently(os);
                }
            }
        } finally {
            closeSilently(zis);
        }
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Throws when the file is missing or cannot be read, so the caller's error log says why.
     */
    public static void checkFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            throw new IOException("no file " + file);
        }
        if (!file.canRead()) {
            throw new IOException("cannot read " + file);
        }
    }
}
