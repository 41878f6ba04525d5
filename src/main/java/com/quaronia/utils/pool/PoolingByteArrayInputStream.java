package com.quaronia.utils.pool;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole stream into memory with pooled buffers: the stream is read in chunks borrowed from
 * chunkPool into a growing array taken from byteArrayPool. The result is a ByteArrayInputStream
 * over the bytes read; close() gives its array back to byteArrayPool.
 */
public class PoolingByteArrayInputStream extends ByteArrayInputStream {
    private final ByteArrayPool byteArrayPool;
    private boolean returned;

    private PoolingByteArrayInputStream(byte[] buf, int length, ByteArrayPool byteArrayPool) {
        super(buf, 0, length);
        this.byteArrayPool = byteArrayPool;
    }

    public static ByteArrayInputStream get(InputStream in, ByteArrayPool byteArrayPool,
                                           NiceObjectPool<byte[]> chunkPool) throws IOException {
        byte[] chunk = chunkPool.borrowObject();
        byte[] data = byteArrayPool.getBuf(Math.max(chunk.length, 1024));
        int count = 0;
        try {
            int len;
            while ((len = in.read(chunk)) != -1) {
                if (count + len > data.length) {
                    byte[] bigger = byteArrayPool.getBuf(Math.max(data.length * 2, count + len));
                    System.arraycopy(data, 0, bigger, 0, count);
                    byteArrayPool.returnBuf(data);
                    data = bigger;
                }
                System.arraycopy(chunk, 0, data, count, len);
                count += len;
            }
        } catch (IOException e) {
            byteArrayPool.returnBuf(data);
            throw e;
        } finally {
            chunkPool.returnObject(chunk);
        }
        return new PoolingByteArrayInputStream(data, count, byteArrayPool);
    }

    @Override
    public void close() throws IOException {
        super.close();
        synchronized (this) {
            if (!returned) {
                returned = true;
                byteArrayPool.returnBuf(buf);
            }
        }
    }
}
