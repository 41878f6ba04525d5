package db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A list of objects of one class kept under a key for the running process, for handing lists
 * too big for an Intent from one screen to the next (shows, trade dynamics, recommended users).
 * Reads give a copy; nothing saved gives null.
 */
public final class DbQuery<T> {

    private static final Map<String, List<?>> STORE = new ConcurrentHashMap<>();

    private final String key;

    private DbQuery(String key, Class<T> type) {
        this.key = type.getName() + "#" + key;
    }

    public static <T> DbQuery<T> of(String key, Class<T> type) {
        return new DbQuery<>(key, type);
    }

    public static <T> DbQuery<T> find(String key, Class<T> type) {
        return of(key, type);
    }

    public static <T> DbQuery<T> from(String key, Class<T> type) {
        return of(key, type);
    }

    public static <T> DbQuery<T> create(String key, Class<T> type) {
        return of(key, type);
    }

    /**
     * Replaces what is kept under the key (an empty or null list removes it).
     */
    public void saveAll(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            STORE.remove(key);
        } else {
            STORE.put(key, new ArrayList<>(items));
        }
    }

    @SuppressWarnings("unchecked")
    public List<T> getList() {
        List<?> items = STORE.get(key);
        return items == null ? null : new ArrayList<>((List<T>) items);
    }

    public List<T> list() {
        return getList();
    }

    public List<T> findAll() {
        return getList();
    }

    public void clear() {
        STORE.remove(key);
    }

    public void delete() {
        clear();
    }
}
