/*
 * A ByteArrayOutputStream that exposes its internal buffer instead of copying it, either as an
 * InputStream over the bytes written or as the raw array.
 */
package com.quaronia.socket.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class NoCopyByteArrayOutputStream extends ByteArrayOutputStream {
    public NoCopyByteArrayOutputStream() {
    }

    public NoCopyByteArrayOutputStream(int capacity) {
        super(capacity);
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(this.buf, 0, this.count);
    }

    /**
     * The array can be longer than the data, so only the first size() bytes are valid. A later
     * write that grows the stream swaps in a new array.
     */
    public byte[] getByteArray() {
        return this.buf;
    }
}
