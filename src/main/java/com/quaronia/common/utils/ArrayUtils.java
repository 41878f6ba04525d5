/*
 * Joins array elements into a delimited string and removes duplicate elements from an array.
 */
package com.quaronia.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ArrayUtils {

    public static <T> String join(T[] strings, String delimiter) {
        StringBuilder stringBuilder = StringBuilderCache.get();
        if (strings == null || strings.length == 0) {
            return "";
        }

        for (T s : strings) {
            stringBuilder.append(s);
            stringBuilder.append(delimiter);
        }


        // delete last delimiter
        stringBuilder.delete(stringBuilder.length() - delimiter.length(), stringBuilder.length());

        String result = stringBuilder.toString();

        StringBuilderCache.returnObj(stringBuilder);
        return result;
    }

    public static <T> T[] uniq(T[] strings) {
        Set<T> set = new HashSet<>(Arrays.asList(strings));
        // HashSet order is not kept; copyOf(strings, 0) makes an empty array of the input's
        // runtime type.
        return new ArrayList<>(set).toArray(Arrays.copyOf(strings, 0));
    }

}
