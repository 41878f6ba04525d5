package unnamed;

import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: the connect to uri was dropped because the connection is closing.
 */
public class ClosingAbortEvent implements Runnable {
    private final String uri;

    public ClosingAbortEvent(String uri) {
        this.uri = uri;
    }

    @Override
    public void run() {
        SocketLogHelper.logSocketPreCheckErrorClosed(uri);
    }
}
