package unnamed;

import com.quaronia.socket.core.NiceSocket;
import com.quaronia.socket.core.NiceSocketClient;

/**
 * Tells the client's listeners that opening the connection failed: onClose with
 * CLOSE_CANNOT_CONNECT and the error's message.
 */
public class ConnectErrorTask implements Runnable {

    private final NiceSocketClient client;
    private final Throwable error;

    public ConnectErrorTask(NiceSocketClient client, Throwable error) {
        this.client = client;
        this.error = error;
    }

    @Override
    public void run() {
        for (NiceSocket.ConnectionHandler handler : ClientConnectionHandler.listeners(client)) {
            handler.onClose(NiceSocket.ConnectionHandler.CLOSE_CANNOT_CONNECT, error == null ? null : error.getMessage());
        }
    }
}
