package unnamed;

import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: opening the socket to uri failed with error.
 */
public class ConnectFailedEvent implements Runnable {
    private final String uri;
    private final Throwable error;

    public ConnectFailedEvent(String uri, Throwable error) {
        this.uri = uri;
        this.error = error;
    }

    @Override
    public void run() {
        SocketLogHelper.logSocketConnectFailure(uri, String.valueOf(error));
    }
}
