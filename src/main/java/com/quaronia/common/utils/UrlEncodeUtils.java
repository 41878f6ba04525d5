package com.quaronia.common.utils;

import java.net.URLEncoder;

/**
 * URL-encodes a string as UTF-8 (e.g. a URL passed as a query parameter of another URL).
 */
public class UrlEncodeUtils {
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
