// Stand-in for the Alibaba cloud SDK's HttpConnectionUtil (com.alibaba.sdk.android.ams.common.util, not served): sends a form body
// and reads the answer.
package com.alibaba.sdk.android.ams.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class HttpConnectionUtil {
    private HttpConnectionUtil() {}

    public static HttpURLConnection openConnection(String url, Map<String, String> body, String method)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        if (body != null && !body.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : body.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /** The body of a 2xx answer, else null. */
    public static String readContent(HttpURLConnection c) throws IOException {
        if (c.getResponseCode() / 100 != 2) return null;
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
