/*
 * Gathers written bytes in a direct ByteBuffer that grows on demand, so OutputStream-style writers
 * can fill a buffer that is later used as NIO data. Each write first checks whether position plus
 * the new bytes would pass capacity, calls expand if so, then puts the bytes at the current
 * position. Growth replaces the buffer object, so callers must fetch it again through getBuffer
 * after writing and not keep an earlier reference. The write methods and expand are synchronized,
 * but flip, clear, getBuffer and remaining are not.
 */
package com.quaronia.socket.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

// ByteBuffer扩展方法 auto expand
public class ByteBufferOutputStream extends OutputStream {

    private final int initialCapacity;
    private final int growthIncrement;

    private ByteBuffer buffer;

    public ByteBufferOutputStream() { this(128 * 1024, 64 * 1024); }

    public ByteBufferOutputStream(int initialCapacity, int growthIncrement) {
        this.initialCapacity = initialCapacity;
        this.growthIncrement = growthIncrement;
        this.buffer = ByteBuffer.allocateDirect(this.initialCapacity);
        ((Buffer) this.buffer).clear();
    }

    public ByteBuffer getBuffer() { return this.buffer; }
    public Buffer flip() { return ((Buffer) this.buffer).flip(); }
    public Buffer clear() { return ((Buffer) this.buffer).clear(); }

    public int remaining() { return this.buffer.remaining(); }

    /**
     * The new capacity is the next multiple of growthIncrement strictly above minCapacity. With
     * the defaults, a one-byte write into a full 131072-byte buffer asks for 131073, giving
     * (131073 / 65536 + 1) * 65536 = 196608. Clearing the old buffer makes its whole capacity the
     * copy source, and restoring pos puts writing back right after the copied data.
     */
    public synchronized void expand(int minCapacity) {
        if (minCapacity > this.buffer.capacity()) {
            // save old
            ByteBuffer oldBuffer = this.buffer;
            int pos = this.buffer.position();

            // create new buffer in growthIncrement byte increments
            this.buffer = ByteBuffer.allocateDirect((minCapacity / this.growthIncrement +1) *
                    this.growthIncrement);
            ((Buffer) oldBuffer).clear();
            ((Buffer) this.buffer).clear();
            // copy the old into the new
            this.buffer.put(oldBuffer);
            // set the buffer position back for writing
            ((Buffer) this.buffer).position(pos);
        }
    }

    @Override
    public synchronized void write(int b) throws IOException {
        if (this.buffer.position() + 1 > this.buffer.capacity()) {
            this.expand(this.buffer.capacity() + 1);
        }
        this.buffer.put((byte)b);
    }

    @Override
    public synchronized void write(byte[] b, int offset, int length) throws IOException {
        if (this.buffer.position() + length > this.buffer.capacity()) {
            this.expand(this.buffer.capacity() + length);
        }
        this.buffer.put(b, offset, length);
    }

    @Override
    public synchronized void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    public synchronized void write(String str) throws IOException {
        write(str.getBytes("UTF-8"));
    }

    public synchronized void crlf() throws IOException {
        // no-op
    }
}
