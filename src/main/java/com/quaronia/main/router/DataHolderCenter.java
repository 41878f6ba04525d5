package com.quaronia.main.router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory hand-over of lists between a page that builds a link and the page the link opens: the
 * link carries only the key ("dataHolderKey"), the list stays here under that key and type.
 */
public class DataHolderCenter {

    private static final Map<String, List<?>> STORE = new HashMap<>();

    public static <T> DataHolder<T> with(String key, Class<T> type) {
        return new DataHolder<>(key + "#" + type.getName());
    }

    public static class DataHolder<T> {
        private final String storeKey;

        DataHolder(String storeKey) {
            this.storeKey = storeKey;
        }

        public void setData(List<T> data) {
            synchronized (STORE) {
                STORE.put(storeKey, data == null ? null : new ArrayList<>(data));
            }
        }

        @SuppressWarnings("unchecked")
        public List<T> getList() {
            synchronized (STORE) {
                return (List<T>) STORE.get(storeKey);
            }
        }

        public void clear() {
            synchronized (STORE) {
                STORE.remove(storeKey);
            }
        }
    }
}
