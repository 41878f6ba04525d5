/*
 * Static helpers around java.io and Android. The reading, writing and copying ones log any failure
 * and return null or false instead of throwing, and close what they opened in a finally block
 * through CloseUtil. Text is read and written as UTF-8, with readAll as the shared read loop.
 * Several methods are aliases that delegate to another one.
 */
package com.quaronia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * File helpers: read and write text files, copy, delete (recursively), asset access, names.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /** The whole file as UTF-8 text, or null when it can't be read. */
    public static String readFile(File file) {
        // A folder or a missing path is not a file, so both give null.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "readFile " + file + ": " + e);
            return null;
        } finally {
            CloseUtil.close(in);
        }
    }

    public static String readStringFromFile(String path) {
        // An empty or null path gives null without touching the file system.
        return TextUtils.isEmpty(path) ? null : readFile(new File(path));
    }

    public static String getStringFromFile(String path) {
        return readStringFromFile(path);
    }

    /** length bytes of the file from offset, or null when it can't be read. */
    public static byte[] readFromFile(String path, int offset, int length) {
        // A negative offset or a non-positive length is rejected before the file is opened.
        if (TextUtils.isEmpty(path) || offset < 0 || length <= 0) {
            return null;
        }
        RandomAccessFile raf = null;
        try {
            File file = new File(path);
            if (!file.isFile()) {
                return null;
            }
            raf = new RandomAccessFile(file, "r");
            byte[] data = new byte[length];
            raf.seek(offset);
            // readFully throws when fewer than length bytes remain. So reading 20 bytes at offset
            // 90 of a 100-byte file gives null, not a short array.
            raf.readFully(data);
            return data;
        } catch (Exception e) {
            Log.e(TAG, "readFromFile " + path + ": " + e);
            return null;
        } finally {
            CloseUtil.close(raf);
        }
    }

    /** Writes the text (UTF-8) over the file, making its folder if needed; true on success. */
    public static boolean writeFile(File file, String content) {
        if (file == null) {
            return false;
        }
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            // If the folder can't be made, opening the stream below throws and the method returns
            // false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // FileOutputStream truncates an existing file, so old content is replaced rather than
            // appended to. Null content leaves an empty file.
            out = new FileOutputStream(file);
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeFile " + file + ": " + e);
            return false;
        } finally {
            CloseUtil.close(out);
        }
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        return deleteFile(file, true);
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path), true);
    }

    /**
     * Deletes a file, or the content of a folder; the folder itself goes too when deleteSelf is
     * true.
     */
    public static boolean deleteFile(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean ok = true;
        // Children go first because File.delete fails on a folder that still holds anything.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the folder can't be listed; then only the folder's own
            // delete is tried.
            if (children != null) {
                for (File child : children) {
                    // &= keeps going after a failure, so as much as possible is deleted while the
                    // result still turns false.
                    ok &= deleteFile(child, true);
                }
            }
        }
        // A plain file is deleted whatever deleteSelf says; only a folder is kept when it is
        // false.
        if (deleteSelf || !file.isDirectory()) {
            ok &= file.delete();
        }
        return ok;
    }

    /** Copies src to dst (making dst's folder); true on success. */
    public static boolean copy(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = dst.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = new FileInputStream(src);
            // An existing dst is overwritten.
            out = new FileOutputStream(dst);
            // Copies in 8 KB chunks, so a large file is never held whole in memory.
            byte[] buf = new byte[8 * 1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copy " + src + " -> " + dst + ": " + e);
            return false;
        } finally {
            // Both streams are closed even when opening the second one or the copy fails.
            CloseUtil.close(in);
            CloseUtil.close(out);
        }
    }

    /** Copies src to dst and lets the media scanner know of the new file. */
    public static boolean copy(Context context, File src, File dst) {
        boolean ok = copy(src, dst);
        // The scan broadcast is only sent after a successful copy.
        if (ok && context != null) {
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst));
            context.sendBroadcast(scan);
        }
        return ok;
    }

    public static InputStream getInputStreamFromAsset(Context context, String fileName) {
        try {
            // The caller owns the returned stream and must close it; the result is null when the
            // asset can't be opened.
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            Log.e(TAG, "asset " + fileName + ": " + e);
            return null;
        }
    }

    public static String getStringFromAsset(Context context, String fileName) {
        InputStream in = getInputStreamFromAsset(context, fileName);
        if (in == null) {
            return null;
        }
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "asset " + fileName + ": " + e);
            return null;
        } finally {
            CloseUtil.close(in);
        }
    }

    /** A unique file name with the given suffix (e.g. ".jpg"). */
    public static String getRandomFileName(String suffix) {
        // Millisecond time, an underscore, the UUID's 32 hex digits, then the suffix; a null
        // suffix adds nothing.
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "")
                + (suffix == null ? "" : suffix);
    }

    /** The file name without folder and extension: "a/b/frames.json" gives "frames". */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) {
            return null;
        }
        int slash = fileName.lastIndexOf('/');
        String name = slash >= 0 ? fileName.substring(slash + 1) : fileName;
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot, so "dir/.config" stays ".config", while "x.tar.gz" gives
        // "x.tar". Only '/' counts as a separator.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean isHttp(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        // The scheme is compared in lower case, so "HTTPS" matches too.
        String scheme = uri.getScheme().toLowerCase();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    /**
     * Reads to the end of the stream into memory and leaves closing the stream to the caller.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8 * 1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        return bos.toByteArray();
    }

    public static boolean copyFile(File src, File dst) {
        return copy(src, dst);
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delete(File file) {
        return deleteFile(file);
    }
}
