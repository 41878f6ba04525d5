/*
 * A ByteArrayOutputStream that exposes its internal array instead of copying it the way
 * toByteArray does. getByteArray returns the whole backing array, which can be longer than size(),
 * so only its first size() bytes hold data.
 */
package com.quaronia.socket.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class NoCopyByteArrayOutputStream extends ByteArrayOutputStream {

    public NoCopyByteArrayOutputStream(int capacity) {
        super(capacity);
    }

    public NoCopyByteArrayOutputStream() {
        super();
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(buf, 0, count);
    }

    public byte[] getByteArray() {
        return buf;
    }

}
