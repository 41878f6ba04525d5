package com.quaronia.utils.pool;

/**
 * Makes, prepares and disposes of the objects of a {@link NiceObjectPool}.
 */
public interface INicePoolableObjectFactory<T> {
    /** Creates a new object when the pool has none to hand out. */
    T makeObject();

    /** Prepares an object that leaves the pool; returns the object to hand out. */
    T activateObject(T obj);

    /** Resets an object that comes back to the pool; returns the object to keep. */
    T passivateObject(T obj);

    /** Disposes of an object that the pool drops (pool full, or cleared). */
    void destroyObject(T obj);
}
