package unnamed;

import android.net.Uri;

import com.quaronia.socket.core.NiceSocketConnection;
import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: the connection is being closed with code and reason (codes as in NiceSocket.ConnectionHandler).
 */
public class ClosingEvent implements Runnable {
    private final String host;
    private final int code;
    private final String reason;

    public ClosingEvent(NiceSocketConnection connection, int code, String reason) {
        Uri uri = NiceSocketConnection.getUri(connection);
        this.host = uri == null ? null : uri.toString();
        this.code = code;
        this.reason = reason;
    }

    @Override
    public void run() {
        SocketLogHelper.logSocketConnClose(host, code, reason);
    }
}
