/*
 * Recycles MediaPacket instances through an ObjectPool. Its factory's activate and passivate hooks
 * return the packet unchanged and its destroy hook does nothing, so packets are reused with no
 * reset step.
 */
package com.quaronia.streamlib.pool;

import com.quaronia.streamlib.recorder.MediaPacket;

public class RecorderPool {
    private ObjectPool<MediaPacket>   pool;

    public RecorderPool() {
        // Keeps at most 3 idle packets, with a minimum of 0 and none created up front. More than 3
        // can still be lent out at once.
        pool = createPool(3);
    }

    public void clearPool() {
        // Clears only when some packet is idle. Because destroy does nothing, clearing just drops
        // the references.
        if(pool != null && pool.getIdleCount() > 0){
            pool.clear();
        }
    }

    private ObjectPool<MediaPacket> createPool(final int size) {
        final PoolObjectFactory<MediaPacket> objFactory = new PoolObjectFactory<MediaPacket>() {
            @Override
            public MediaPacket activateObject(final MediaPacket ob) {
                return ob;
            }

            @Override
            public void destroyObject(final MediaPacket ob) {
                //nothing
            }

            @Override
            public MediaPacket makeObject() {
                return new MediaPacket();
            }

            @Override
            public MediaPacket passivateObject(final MediaPacket ob) {
                return ob;
            }
        };
        return new ObjectPool<MediaPacket>(objFactory, size, 0);
    }

    public MediaPacket acquire() {
        return pool.borrowObject();
    }

    public void release(final MediaPacket ob) {
        pool.returnObject(ob);
    }
}
