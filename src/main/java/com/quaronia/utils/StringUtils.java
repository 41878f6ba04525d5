package com.quaronia.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final String TAG = "StringUtils";

    public static boolean contains(String res, String target) {
        if (TextUtils.isEmpty(res)) {
            return false;
        }
        return res.contains(target);
    }

    public static String getDistanceFormString(String str) {
        Log.i(TAG, "str:" + str);
        // Returns the first number found, e.g. "约3.5km" gives "3.5"; with no digits the input
        // comes back unchanged.
        String patternImg = "\\d+(\\.\\d+)?";// 提取数字小数
        Pattern patternIn = Pattern.compile(patternImg);
        Matcher matcher = patternIn.matcher(str);
        String returnStr = null;
        if (matcher.find()) {

            returnStr = matcher.group();
        } else {
            returnStr = str;
        }
        return returnStr;
    }

    /**
     * 获取字符串双字节数
     *
     * @param value
     * @return
     */
    public static int getDoubleByteLength(String value) {
        int valueLength = getASCIILength(value);
        // Rounds up to whole double-byte units, e.g. "abc" is 3 units and gives 2, while "ab中" is
        // 4 and gives 2.
        return (valueLength + ((valueLength % 2) == 0 ? 0 : 1)) >> 1;
    }

    public static String join(Collection collection, String separator) {
        if (collection == null) {
            return "";
        }
        return join(collection.iterator(), separator);
    }

    public static List<String> str2Arr(String str, String tag) {
        String[] s = new String[0];
        if (!StringUtils.isEmpty(str)) {
            // split() takes a regex, so tags such as "." or "|" must be escaped.
            s = str.split(tag);
        }
        return Arrays.asList(s);
    }

    public static String join(Iterator iterator, String separator) {
        if (iterator == null) {
            // A null iterator returns null, while the Collection overload returns "" for null.
            return null;
        } else if (!iterator.hasNext()) {
            return "";
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                // Null elements become empty text but keep their separators, so [a, null, b] with
                // "," gives "a,,b".
                return first != null ? first.toString() : "";
            } else {
                StringBuffer buf = new StringBuffer(256);
                if (first != null) {
                    buf.append(first);
                }
                while (iterator.hasNext()) {
                    if (separator != null) {
                        buf.append(separator);
                    }
                    Object obj = iterator.next();
                    if (obj != null) {
                        buf.append(obj);
                    }
                }
                return buf.toString();
            }
        }
    }

    /**
     * 获取字符串字节数，中文计两个
     *
     * @param value
     * @return
     */
    public static int getASCIILength(String value) {
        // Only U+4E00 to U+9FA5 count as two; full-width punctuation and other characters count as
        // one, e.g. "a中" gives 3.
        String chinese = "[\u4e00-\u9fa5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        return value.replaceAll(chinese, "aa").length();
    }

    /**
     * Determine whether the passed in String value is empty. Empty condition is
     * <code>null</code> or has exactly zero length.
     *
     * @param value the passed in String value
     * @return <code>true</code> if the passed in String value is empty or
     * <code>false</code> otherwise.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Trim the head and tail spaces including the unicode spaces.
     *
     * @param string the string to be trimmed
     * @return the trimmed string
     */
    public static String trimAllSpace(String string) {
        return string != null ? string.replaceAll("^[\\s\u3000]*|[\\s\u3000]*$", "") : "";
    }

}
