package unnamed;

import com.quaronia.socket.core.NiceSocketReader;
import com.quaronia.streamlib.pool.PoolObjectFactory;

/**
 * Pool factory for the legacy socket's frame headers; a header is cleared when it goes back to
 * the pool.
 */
public class FrameHeaderFactory implements PoolObjectFactory<NiceSocketReader.FrameHeader> {

    @Override
    public NiceSocketReader.FrameHeader makeObject() {
        return new NiceSocketReader.FrameHeader();
    }

    @Override
    public NiceSocketReader.FrameHeader activateObject(NiceSocketReader.FrameHeader header) {
        return header;
    }

    @Override
    public void destroyObject(NiceSocketReader.FrameHeader header) {
    }

    @Override
    public NiceSocketReader.FrameHeader passivateObject(NiceSocketReader.FrameHeader header) {
        if (header == null) {
            return null;
        }
        header.magic = 0;
        header.version = 0;
        header.length = 0;
        header.seqNum = 0;
        header.logId = 0;
        header.type = 0;
        return header;
    }
}
