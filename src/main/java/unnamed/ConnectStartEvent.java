package unnamed;

import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: the socket to uri is being opened.
 */
public class ConnectStartEvent implements Runnable {
    private final String uri;

    public ConnectStartEvent(String uri) {
        this.uri = uri;
    }

    @Override
    public void run() {
        SocketLogHelper.logSocketConnectStart(uri);
    }
}
