package unnamed;

import com.quaronia.socket.core.NiceSocket;
import com.quaronia.socket.core.NiceSocketClient;

import java.util.HashMap;

/**
 * open() on a client whose connection is already open: the listeners are told it is open again
 * (onOpen with no headers). While the connection is still connecting nothing is reported here;
 * the connection reports its own onOpen.
 */
public class ClientOpenTask implements Runnable {

    private final NiceSocketClient client;

    public ClientOpenTask(NiceSocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (!client.isOpen()) {
            return;
        }
        for (NiceSocket.ConnectionHandler handler : ClientConnectionHandler.listeners(client)) {
            handler.onOpen(new HashMap<String, String>());
        }
    }
}
