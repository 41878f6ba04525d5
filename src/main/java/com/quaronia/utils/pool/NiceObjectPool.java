package com.quaronia.utils.pool;

import java.util.ArrayDeque;

/**
 * A bounded object pool. borrowObject() hands out a kept object (activated by the factory) or a
 * new one; returnObject() passivates the object and keeps it while fewer than maxSize are idle,
 * otherwise the factory destroys it. minSize objects are made up front.
 */
public class NiceObjectPool<T> {
    private final INicePoolableObjectFactory<T> factory;
    private final int maxSize;
    private final ArrayDeque<T> idle = new ArrayDeque<>();

    public NiceObjectPool(INicePoolableObjectFactory<T> factory, int maxSize, int minSize) {
        this.factory = factory;
        this.maxSize = Math.max(0, maxSize);
        preset(minSize);
    }

    /** As above; then presetCount more objects (within maxSize) are made up front. */
    public NiceObjectPool(INicePoolableObjectFactory<T> factory, int maxSize, int minSize, int presetCount) {
        this(factory, maxSize, minSize);
        preset(Math.max(minSize, presetCount));
    }

    /** Fills the pool with new objects until it holds count idle ones (never beyond its maximum). */
    public synchronized void preset(int count) {
        int target = Math.min(count, maxSize);
        while (idle.size() < target) {
            T obj = factory.makeObject();
            if (obj == null) {
                break;
            }
            idle.push(obj);
        }
    }

    public synchronized T borrowObject() {
        T obj = idle.poll();
        if (obj == null) {
            return factory.makeObject();
        }
        return factory.activateObject(obj);
    }

    public synchronized void returnObject(T obj) {
        if (obj == null) {
            return;
        }
        if (idle.size() >= maxSize || idle.contains(obj)) {
            if (!idle.contains(obj)) {
                factory.destroyObject(obj);
            }
            return;
        }
        T kept = factory.passivateObject(obj);
        idle.push(kept != null ? kept : obj);
    }

    /** Number of idle objects the pool holds. */
    public synchronized int getItemsNum() {
        return idle.size();
    }

    /** Destroys and drops all idle objects. */
    public synchronized void clear() {
        T obj;
        while ((obj = idle.poll()) != null) {
            factory.destroyObject(obj);
        }
    }
}
