package unnamed;

import com.quaronia.socket.core.NiceSocketFactory;
import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: the underlying socket to the host is being closed.
 */
public class SocketClosedEvent implements Runnable {
    private final String host;

    public SocketClosedEvent(NiceSocketFactory.SocketImpl socket) {
        this.host = NiceSocketFactory.SocketImpl.getHost(socket);
    }

    @Override
    public void run() {
        SocketLogHelper.logSocketImplClose(host);
    }
}
