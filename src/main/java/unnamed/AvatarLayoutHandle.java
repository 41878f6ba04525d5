package unnamed;

import com.quaronia.streamlib.pool.ObjectPool;
import com.quaronia.streamlib.pool.PoolObjectFactory;

/**
 * Shared pool of item views (avatars, comment rows, tags) that a host screen hands to its
 * layouts, so rows reuse views instead of inflating new ones.
 */
public class AvatarLayoutHandle<T> extends ObjectPool<T> {

    public AvatarLayoutHandle(PoolObjectFactory<T> factory, int max, int min) {
        super(factory, max, min);
    }

    /** An idle view, or a new one from the factory. */
    public T obtain() {
        return acquire();
    }

    /** Gives a view back to the pool. */
    public void release(T obj) {
        recycle(obj);
    }

    /** Drops every idle view. */
    public void destroy() {
        clear();
    }
}
