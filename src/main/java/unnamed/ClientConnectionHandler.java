/*
 * Fans out each socket callback of a client's connection to the client's current listeners, with
 * the same arguments. Every callback first takes a fresh snapshot of the listener list and then
 * calls each listener in it. onClose also detaches the connection from the client before it
 * notifies anyone.
 */
package unnamed;

import com.quaronia.socket.core.INiceSocketDataGenerator;
import com.quaronia.socket.core.NiceSocket;
import com.quaronia.socket.core.NiceSocketClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The one handler a NiceSocketClient gives its connections: every callback is passed on to the
 * listeners added with NiceSocketClient.addListener, in the order they were added. On close the
 * client first drops the dead connection, so the next open() makes a new one.
 */
public class ClientConnectionHandler implements NiceSocket.ConnectionHandler {

    private final NiceSocketClient client;

    public ClientConnectionHandler(NiceSocketClient client) {
        this.client = client;
    }

    /**
     * Copies the client's handler list while holding the lock on NiceSocketClient.class and
     * returns the copy. The loops therefore iterate a list that later adds or removes cannot
     * change, and a listener added during a callback first hears the next callback. ClientOpenTask
     * also uses this method.
     */
    @SuppressWarnings("unchecked")
    static List<NiceSocket.ConnectionHandler> listeners(NiceSocketClient client) {
        synchronized (NiceSocketClient.class) {
            return new ArrayList<NiceSocket.ConnectionHandler>(NiceSocketClient.getConnectionHandlers(client));
        }
    }

    @Override
    public void onBinaryMessage(int type, int code, long id, byte[] data) {
        // If one listener throws an exception, the loop ends and the listeners after it miss this
        // message.
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onBinaryMessage(type, code, id, data);
        }
    }

    @Override
    public void onClose(int code, String reason) {
        // Detaching comes before the loop, so a listener's onClose already finds the closed
        // connection dropped from the client.
        NiceSocketClient.detachConnection(client, null);
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onClose(code, reason);
        }
    }

    @Override
    public void onIdle(INiceSocketDataGenerator generator) {
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onIdle(generator);
        }
    }

    @Override
    public void onOpen(Map<String, String> headers) {
        // The connection's headers are passed on unchanged. ClientOpenTask sends empty headers
        // through the same listeners when the connection is already open.
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onOpen(headers);
        }
    }

    @Override
    public void onPong(int code, byte[] data) {
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onPong(code, data);
        }
    }

    @Override
    public void onRawTextMessage(byte[] data) {
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onRawTextMessage(data);
        }
    }

    @Override
    public void onSendError(int errorCode, INiceSocketDataGenerator generator) {
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onSendError(errorCode, generator);
        }
    }

    @Override
    public void onSendFinish(INiceSocketDataGenerator generator) {
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onSendFinish(generator);
        }
    }

    @Override
    public void onSendStart(INiceSocketDataGenerator generator) {
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onSendStart(generator);
        }
    }

    @Override
    public void onTextMessage(String text) {
        for (NiceSocket.ConnectionHandler handler : listeners(client)) {
            handler.onTextMessage(text);
        }
    }
}
