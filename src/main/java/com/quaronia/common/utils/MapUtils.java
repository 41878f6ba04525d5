/*
 * Strips entries whose key or value is empty from a map in place: null, blank strings, and empty
 * collections, maps or object arrays count as empty, and anything else is kept. removeNullEntry
 * runs the key pass and then the value pass. Both passes remove through the key-set iterator, so
 * the map itself changes.
 */
package com.quaronia.common.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapUtils {
    /**
     * Removes the iterator's current element when value is empty; a primitive array such as int[]
     * is not an Object[] and is always kept.
     */
    private static void removeIfEmpty(final Object value, final Iterator<?> iter) {
        if (value instanceof String) {
            String str = (String) value;
            if (str.trim().isEmpty()) {
                iter.remove();
            }
        } else if (value instanceof Collection<?>) {
            Collection<?> coll = (Collection<?>) value;
            if (coll.isEmpty()) {
                iter.remove();
            }
        } else if (value instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.isEmpty()) {
                iter.remove();
            }
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            if (array.length <= 0) {
                iter.remove();
            }
        } else if (value == null) {
            iter.remove();
        }
        // else case: Non-empty value
    }

    /**
     * Skips null or empty maps; the two passes themselves need a non-null map.
     */
    public static void removeNullEntry(Map map) {
        if (map != null && !map.isEmpty()) {
            removeNullKey(map);
            removeNullValue(map);
        }
    }

    public static void removeNullKey(Map map) {
        // loop through all the keys
        Set<?> keys = map.keySet();
        Iterator<?> iter = keys.iterator();

        while (iter.hasNext()) {
            Object key = iter.next();
            removeIfEmpty(key, iter);
        }
    }

    public static void removeNullValue(Map map) {
        // loop through the values of map
        Set<?> keys = map.keySet();
        Iterator<?> iter = keys.iterator();

        while (iter.hasNext()) {
            // remove the entry if its value is null or empty
            Object key = iter.next();
            Object value = map.get(key);
            removeIfEmpty(value, iter);
        }

    }
}
