/*
 * A generic pool that keeps idle objects in a first-in, first-out list and hands their creation,
 * activation, passivation and destruction to a PoolObjectFactory. Borrowing reuses the oldest idle
 * object or makes a new one, then tops the idle list back up to minSize. Returning passivates the
 * object and keeps it only while fewer than maxSize objects are idle; otherwise it is destroyed.
 * Every public operation locks the pool instance, and the private helpers take the same monitor
 * again. Factory exceptions in borrowing, creating, passivating and destroying idle objects are
 * caught and printed, so a failed borrow returns null instead of throwing.
 */
package com.quaronia.streamlib.pool;

import java.security.InvalidParameterException;
import java.util.LinkedList;

public class ObjectPool<T> {

    public static final int DEFAULT_MIN_SIZE = 0;
    public static final int DEFAULT_MAX_SIZE = 10;

    private static final String TAG = "NiceObjectPool";

    /**
     * These defaults match the constants, but each constructor overwrites them.
     */
    private int maxSize = 10, minSize = 0;

    private LinkedList<T> idleObjects = null;

    private PoolObjectFactory<T> factory = null;

    public ObjectPool(final PoolObjectFactory<T> objFactory, final int max, final int min) {
        this(objFactory, max, min, min);
    }

    /**
     * Rejects a null factory, a max of zero or less, or a min above max. Then it eagerly creates
     * init idle objects, and any object whose creation fails is skipped. For example, new
     * ObjectPool(f, 10, 0) passes init = 0, so nothing is created up front.
     */
    public ObjectPool(final PoolObjectFactory<T> objFactory, final int max, final int min, final int init) {
        if (objFactory == null || max <= 0 || min > max) {
            throw new InvalidParameterException("invalid params");
        }
        factory = objFactory;
        maxSize = max;
        minSize = min;
        idleObjects = new LinkedList<T>();
        createIdle(init);
    }

    public synchronized int getMaxSize() {
        return maxSize;
    }

    public synchronized int getMinSize() {
        return minSize;
    }

    /**
     * A count of zero or less does nothing. This lets callers pass a difference such as minSize -
     * idle without checking its sign.
     */
    private void createIdle(final int cnt) {
        synchronized (this) {
            for (int i= 0; i<cnt; i++) {
                T obj = null;
                try {
                    obj = factory.activateObject(factory.makeObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    idleObjects.offer(obj);
                }
            }
        }
    }

    /**
     * Destroys objects taken from the head of the idle list. A count of zero or less does nothing,
     * so setMaxSize can pass idle - max directly.
     */
    private void destroyIdle(final int cnt) {
        synchronized (this) {
            for (int i= 0; i<cnt; i++) {
                try {
                    T obj = idleObjects.poll();
                    factory.destroyObject(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public T borrowObject() {
        synchronized (this) {
            T obj = null;
            try {
                // offer appends to the tail and poll takes from the head, so the object that has
                // been idle longest is lent first.
                if (idleObjects.size() > 0) {
                    T o = idleObjects.poll();
                    obj = factory.activateObject(o);
                } else {
                    final T o = factory.makeObject();
                    obj = factory.activateObject(o);
                }

                // Refills the idle list to minSize after lending. For example, with minSize 2 and
                // 2 idle, borrowing leaves 1, so one new object is created. With minSize 0 the
                // difference is negative and nothing is made.
                int size = minSize - idleObjects.size();
                createIdle(size);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj;
        }
    }

    public void clear() {
        synchronized (this) {
            destroyIdle(idleObjects.size());
            idleObjects.clear();
        }
    }

    public void prefill(int cnt) {
        createIdle(cnt);
    }

    public int getIdleCount() {
        synchronized (this) {
            return idleObjects.size();
        }
    }

    /**
     * maxSize limits only the idle list, not the objects currently lent out. For example, with
     * maxSize 3 and 3 already idle, the returned object is destroyed. If passivation throws or
     * returns null, the object is simply not kept.
     */
    public void returnObject(final T obj) {
        synchronized (this) {
            if (idleObjects.size() < maxSize) {
                T o = null;
                try {
                    o = factory.passivateObject(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (o != null) {
                    idleObjects.offer(o);
                }
            } else {
                factory.destroyObject(obj);
            }
        }
    }

    /**
     * Clamps the new limit to at least minSize and at least 1, then destroys the excess idle
     * objects. For example, a size of -5 with minSize 0 becomes 1, and with 4 idle objects 3 of
     * them are destroyed.
     */
    public void setMaxSize(int size) {
        synchronized (this) {
            if (size < minSize) {
                size = minSize;
            }
            if (size <= 0) {
                size = 1;
            }
            maxSize = size;
            int cnt = idleObjects.size() - maxSize;
            destroyIdle(cnt);
        }
    }

    /**
     * Caps the new minimum at maxSize, then creates whatever is missing. A minimum at or below the
     * current idle count creates nothing.
     */
    public void setMinSize(int size) {
        synchronized (this) {
            if (size > maxSize) {
                size = maxSize;
            }
            minSize = size;
            int cnt = minSize - idleObjects.size();
            createIdle(cnt);
        }
    }

    /** Same as borrowObject. */
    public T acquire() {
        return borrowObject();
    }

    /** Same as borrowObject. */
    public T obtaion() {
        return borrowObject();
    }

    /** Same as returnObject. */
    public void recycle(final T obj) {
        returnObject(obj);
    }

    /** Same as prefill. */
    public void preload(int cnt) {
        prefill(cnt);
    }
}
