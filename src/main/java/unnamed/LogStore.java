package unnamed;

import java.util.ArrayDeque;

/**
 * A small store of reusable log records: acquire() hands out a kept record or null when it has
 * none (the caller then makes a new one), release(record) keeps it for reuse, up to maxSize.
 */
public class LogStore<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();
    private final int maxSize;

    public LogStore(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized T acquire() {
        return items.poll();
    }

    public synchronized boolean release(T item) {
        if (item == null || items.size() >= maxSize || items.contains(item)) {
            return false;
        }
        items.push(item);
        return true;
    }
}
