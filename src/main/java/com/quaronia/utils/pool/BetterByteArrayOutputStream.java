package com.quaronia.utils.pool;

import java.io.ByteArrayOutputStream;

/**
 * A ByteArrayOutputStream that gives back its buffer without a copy when it is exactly full
 * (the usual case when the size was known up front), and tolerates a negative size hint.
 */
public class BetterByteArrayOutputStream extends ByteArrayOutputStream {

    public BetterByteArrayOutputStream(int size) {
        super(Math.max(size, 32));
    }

    @Override
    public synchronized byte[] toByteArray() {
        if (count == buf.length) {
            return buf;
        }
        return super.toByteArray();
    }
}
