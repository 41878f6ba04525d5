package unnamed;

import com.quaronia.streamlib.pool.PoolObjectFactory;

import java.util.Arrays;

/**
 * Pool factory for byte arrays of one fixed size; an array is zeroed when it goes back to the
 * pool.
 */
public class ByteArrayFactory implements PoolObjectFactory<byte[]> {

    private final int blockSize;

    public ByteArrayFactory(int blockSize) {
        this.blockSize = blockSize;
    }

    @Override
    public byte[] makeObject() {
        return new byte[blockSize];
    }

    @Override
    public byte[] activateObject(byte[] bytes) {
        return bytes;
    }

    @Override
    public void destroyObject(byte[] bytes) {
    }

    @Override
    public byte[] passivateObject(byte[] bytes) {
        if (bytes == null || bytes.length != blockSize) {
            return null;
        }
        Arrays.fill(bytes, (byte) 0);
        return bytes;
    }
}
