/*
 * The hooks ObjectPool calls to create, lend, take back and dispose of pooled objects.
 */
package com.quaronia.streamlib.pool;

public interface PoolObjectFactory<T> {

    T makeObject();

    T activateObject(T t);

    void destroyObject(T t);

    T passivateObject(T t);
}
