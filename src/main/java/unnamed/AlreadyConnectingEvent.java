package unnamed;

import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: a connect was asked for while another connect to uri is in progress.
 */
public class AlreadyConnectingEvent implements Runnable {
    private final String uri;

    public AlreadyConnectingEvent(String uri) {
        this.uri = uri;
    }

    @Override
    public void run() {
        SocketLogHelper.logSocketPreCheckConnecting(uri);
    }
}
