/*
 * Helpers that move data between input streams, output streams, byte arrays and strings,
 * gzip-compress or decompress it, and open input streams from either an http URL or a local
 * source. The gzip path for streams runs compressWithGzip(InputStream) through getBytesFromStream,
 * which copies with copy, and then hands the bytes to compressWithGzip(byte[]). The two
 * getInputStream overloads pick the network or the local branch by testing the text against
 * REMOTE_REGEXP. Most methods catch their own exceptions, print them, and return null or a partly
 * filled buffer instead of throwing.
 */
package com.quaronia.utils;

import android.content.Context;
import android.net.Uri;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.utils.pool.BetterByteArrayOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class StreamUtils {
    private static final String TAG = "StreamUtils";

    public static final Pattern REMOTE_REGEXP = Pattern
            .compile("^http.*$");
    /**
     * Matches text that begins with the "android.resource" scheme prefix.
     */
    public static final Pattern RESOURCE_REGEXP = Pattern
            .compile("^android.resource.*$");

    /**
     * 压缩输入流中的数据
     *
     * @param is
     * @return
     */
    public static byte[] compressWithGzip(InputStream is) {
        // A null stream returns null at once, without reading or closing anything.
        if (is == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            // Reads the whole stream into memory first, then compresses it; any failure in either
            // step leaves bytes as null.
            bytes = StreamUtils.compressWithGzip(StreamUtils.getBytesFromStream(is));
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // Closes the caller's stream on success and on failure alike, so it cannot be reused
            // after this call.
            try {
                is.close();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return bytes;
    }

    // 将InputStream复制到OutputStream，返回复制的字节数
    public static long copy(InputStream input, OutputStream output)
            throws IOException {
        // Copies in 4096-byte chunks, so a 10000-byte stream takes reads of 4096, 4096 and 1808
        // bytes and returns 10000; neither stream is closed here.
        byte[] buffer = new byte[4096];
        int n = 0;
        long count = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static String decompressStringWithGzip(byte[] bytes) {
        GzipSource gzip = null;

        String content = null;
        try {
            // GzipSource inflates the data as it is read, and readUtf8 drains it to the end as
            // UTF-8 text; corrupt or non-gzip input ends in the catch and returns null.
            gzip = new GzipSource(Okio.source(new ByteArrayInputStream(bytes)));
            BufferedSource bus = Okio.buffer(gzip);
            content = bus.readUtf8();
            gzip.close();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return content;
    }

    /**
     * 文件转换成二进制数组
     *
     * @param path
     * @return
     */
    public static ByteArrayOutputStream fileToByteArrayOutputStream(Uri path,
                                                                    Context con) {
        // On any failure the bytes read so far stay in the buffer, so callers may get a partial or
        // empty result rather than null.
        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
        InputStream is = null;
        try {
            is = getInputStream(path, con);

            byte[] buff = new byte[1024];
            int rc = 0;
            while ((rc = is.read(buff, 0, 1024)) != -1) {
                swapStream.write(buff, 0, rc);
            }
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        } finally {
            CloseUtil.close(is);
        }
        return swapStream;
    }

    @WorkerThread
    public static byte[] getBytesFromStream(final InputStream is)
            throws Exception {
        // available() is only the stream's estimate of bytes readable without blocking, and it may
        // be 0; here it serves just as the initial buffer size.
        return getBytesFromStream(is, is.available());
    }

    @WorkerThread
    public static byte[] getBytesFromStream(InputStream is, int size)
            throws NetworkOnMainThreadException, IOException {
        // Refuses to run when the helper reports the main thread, since reading may block on
        // network I/O.
        if (SysUtilsNew.isOnMainThread())
            throw new NetworkOnMainThreadException();

        // size only goes to the buffer's constructor; copy still reads to the end of the stream,
        // whatever size is.
        ByteArrayOutputStream bos = new BetterByteArrayOutputStream(size);
        StreamUtils.copy(is, bos);

        return bos.toByteArray();
    }

    public static InputStream getInputStream(String path) {
        InputStream result = null;
        Matcher m = null;
        try {
            // 远程连接
            m = REMOTE_REGEXP.matcher(path);
            // Strings starting with "http" take the network branch; anything else is opened as a
            // file path.
            if (m.find()) {
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(false);
                conn.setUseCaches(false);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                // Read and connect timeouts are both 10000 ms here.
                conn.setReadTimeout(1000 * 10);
                conn.setConnectTimeout(1000 * 10);
                // Any status other than 200 leaves result null, so callers must check for null.
                if (conn.getResponseCode() == 200) {
                    result = conn.getInputStream();
                }
            } else {
                // A missing or unreadable file throws, which the catch turns into a null return.
                result = new FileInputStream(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads to end of stream without closing it and without the main-thread check of
     * getBytesFromStream.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    /**
     * 压缩字符串
     *
     * @param str
     * @return
     */
    public static byte[] compressWithGzip(String str) {
        // Null and "" both return null rather than the gzip form of an empty string.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // getBytes() uses the platform default charset, so the compressed bytes depend on it.
        return compressWithGzip(str.getBytes());
    }

    @WorkerThread
    public static String getStringFromInputStream(final InputStream is)
            throws Exception {
        // Decodes with the platform default charset; the overload below takes an explicit charset
        // name.
        return new String(getBytesFromStream(is));
    }

    @WorkerThread
    public static String getStringFromInputStream(final InputStream is,
                                                  String charset) throws Exception {
        return new String(getBytesFromStream(is), charset);
    }

    /**
     * 文件转换成二进制数组
     *
     * @param file
     * @return
     */
    public static ByteArrayOutputStream fileToByteArrayOutputStream(File file) {
        // If the file cannot be opened or read, the returned stream is empty or holds only what
        // was read before the error.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file); // 输入流
            // 建立缓冲区
            byte[] buf = new byte[1024];
            int readlen = 0;
            while ((readlen = fin.read(buf)) != -1) {
                bos.write(buf, 0, readlen);

            }
        } catch (IOException e) { // 文件没找到异常
            e.printStackTrace();
        } finally {
            CloseUtil.close(fin);
        }
        return bos;
    }

    /**
     * 压缩数据
     *
     * @param orgData
     * @return
     */
    public static byte[] compressWithGzip(byte[] orgData) {
        if (orgData == null) {
            return null;
        }
        byte[] bRet = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // close() writes the gzip trailer, so toByteArray must come after it or the output
            // would be incomplete.
            Closeable gzip = new GZIPOutputStream(out);
            ((GZIPOutputStream) gzip).write(orgData);
            ((GZIPOutputStream) gzip).close();

            bRet = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bRet;
    }

    public static void putStringToOutputStream(OutputStream os, byte[] data)
            throws IOException {
        BufferedSink ebs;
        // Closing the Okio sink flushes it and also closes os, so the caller cannot write to os
        // afterwards.
        ebs = Okio.buffer(Okio.sink(os));
        ebs.write(data);
        ebs.close();
    }

    public static void putStringToOutputStream(OutputStream os, String str)
            throws IOException {
        // Text is encoded with the platform default charset before writing.
        putStringToOutputStream(os, str.getBytes());
    }

    public static InputStream getInputStream(Uri path, Context con) {
        InputStream result = null;
        Matcher m = null;
        try {
            // 远程连接
            m = REMOTE_REGEXP.matcher(path.toString());
            if (m.find()) {
                URL url = new URL(path.toString());
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(false);
                conn.setUseCaches(false);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setReadTimeout(1000 * 10);
                // Connect timeout here is 2000 ms, against 10000 ms in the String overload; the
                // read timeout stays 10000 ms.
                conn.setConnectTimeout(1000 * 2);
                if (conn.getResponseCode() == 200) {
                    result = conn.getInputStream();
                }
            } else {
                // 本地内容
                result = con.getContentResolver().openInputStream(
                        path);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Reads the stream to its end. */
    public static byte[] readBytes(InputStream input) throws IOException {
        // Same as toByteArray: the stream is read to its end and left open.
        return toByteArray(input);
    }

    /** Reads the stream to its end as UTF-8 text. */
    public static String readAsString(InputStream input) throws IOException {
        // Always decodes as UTF-8, unlike getStringFromInputStream, which uses the default
        // charset.
        return new String(toByteArray(input), "UTF-8");
    }
}
