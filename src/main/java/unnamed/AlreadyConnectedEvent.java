package unnamed;

import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: a connect was asked for while the socket to uri is already connected.
 */
public class AlreadyConnectedEvent implements Runnable {
    private final String uri;

    public AlreadyConnectedEvent(String uri) {
        this.uri = uri;
    }

    @Override
    public void run() {
        SocketLogHelper.logSocketPreCheckAlreadyConnected(uri);
    }
}
