package unnamed;

import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: the socket to uri is connected; cost is the time it took in milliseconds.
 */
public class ConnectedEvent implements Runnable {
    private final String uri;
    private final long cost;

    public ConnectedEvent(String uri, long cost) {
        this.uri = uri;
        this.cost = cost;
    }

    @Override
    public void run() {
        SocketLogHelper.logSocketConnectSuccess(uri, String.valueOf(cost));
    }
}
