package com.quaronia.monitor.utils;

/**
 * String helpers of the monitor's database layer.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Joins the values with the separator; null values are written as empty strings.
     */
    public static String join(Object[] values, String separator) {
        StringBuilder sb = new StringBuilder();
        if (values == null) {
            return "";
        }
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            if (values[i] != null) {
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Joins the values with the separator, each one between quotes: {"a", "b"} with "'" and ","
     * gives 'a','b'. A quote inside a value is doubled.
     */
    public static String joinQuoted(Object[] values, String quote, String separator) {
        StringBuilder sb = new StringBuilder();
        if (values == null) {
            return "";
        }
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            String value = values[i] == null ? "" : String.valueOf(values[i]);
            if (!isEmpty(quote)) {
                value = value.replace(quote, quote + quote);
            }
            sb.append(quote).append(value).append(quote);
        }
        return sb.toString();
    }
}
