package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory lists kept under a key, so a screen can hand a long list (story scenes, videos) to the
 * next screen without a Parcel. of, get and getInstance are the same lookup: each key has one
 * cache for the life of the process.
 */
public class StoryListCache<T> {

    private static final Map<String, StoryListCache<?>> CACHES = new HashMap<>();

    private final String key;
    private final List<T> list = new ArrayList<>();

    private StoryListCache(String key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> StoryListCache<T> of(String key, Class<T> type) {
        StoryListCache<T> cache = (StoryListCache<T>) CACHES.get(key);
        if (cache == null) {
            cache = new StoryListCache<>(key);
            CACHES.put(key, cache);
        }
        return cache;
    }

    public static <T> StoryListCache<T> get(String key, Class<T> type) {
        return of(key, type);
    }

    public static <T> StoryListCache<T> getInstance(String key, Class<T> type) {
        return of(key, type);
    }

    /**
     * Replaces the kept list with a copy of the given one; null empties it.
     */
    public synchronized void setList(List<T> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
    }

    public void put(List<T> items) {
        setList(items);
    }

    /**
     * A copy of the kept list; never null.
     */
    public synchronized List<T> getList() {
        return new ArrayList<>(list);
    }

    public List<T> load() {
        return getList();
    }

    public synchronized void clear() {
        list.clear();
    }

    public String getKey() {
        return key;
    }
}
