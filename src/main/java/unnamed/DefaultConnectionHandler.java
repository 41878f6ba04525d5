/*
 * Receives NiceSocket connection events, turns them into NiceSocketService state changes, and
 * passes them on to the service's ConnStateCallback when one is set. Opening removes the pending
 * timeout message, resets the reconnect strategy and broadcasts connected. Closing removes the
 * timeout message, broadcasts disconnected and may start reconnecting. The callback is fetched
 * again for each event, so a callback that is set or cleared later takes effect at once.
 */
package unnamed;

import com.quaronia.socket.core.ConnStateCallback;
import com.quaronia.socket.core.INiceSocketDataGenerator;
import com.quaronia.socket.core.NiceSocket;
import com.quaronia.socket.core.NiceSocketService;

import java.util.Map;

/**
 * NiceSocketService's connection handler: keeps the service's connection state (the connect
 * timeout, the state broadcast, the reconnect strategy) and hands the connection's events to the
 * service's ConnStateCallback, when one is set.
 */
public class DefaultConnectionHandler implements NiceSocket.ConnectionHandler {

    @Override
    public void onOpen(Map<String, String> headers) {
        NiceSocketService.getTimeoutHandler().removeMessages(1);
        NiceSocketService.resetReConnStrategy();
        // Listeners get true on open and false on close, and they get it before the callback is
        // called.
        NiceSocketService.broadcastState(true);
        ConnStateCallback callback = NiceSocketService.getConnStateCallback();
        if (callback != null) {
            callback.onConnected(headers);
        }
    }

    @Override
    public void onClose(int code, String reason) {
        Logger.log("NiceSocketService", "onClose code = " + code + ", reason = " + reason);
        NiceSocketService.getTimeoutHandler().removeMessages(1);
        NiceSocketService.broadcastState(false);
        ConnStateCallback callback = NiceSocketService.getConnStateCallback();
        // A callback that returns true from onClose takes over the close, and no reconnect is
        // started; with no callback the close counts as unhandled.
        boolean handled = callback != null && callback.onClose(code, reason);
        // A normal close and the service's own shutdown do not reconnect.
        if (!handled && code != CLOSE_NORMAL && code != CLOSE_SERVICE_DESTROY) {
            NiceSocketService.startReConnStrategy("close " + code + " " + reason);
        }
    }

    @Override
    public void onBinaryMessage(int type, int code, long id, byte[] data) {
        ConnStateCallback callback = NiceSocketService.getConnStateCallback();
        if (callback != null) {
            callback.onBinaryMessage(type, code, id, data);
        }
    }

    @Override
    public void onTextMessage(String text) {
        ConnStateCallback callback = NiceSocketService.getConnStateCallback();
        if (callback != null) {
            callback.onTextMessage(text);
        }
    }

    /**
     * Raw text frames are dropped here and never reach the callback.
     */
    @Override
    public void onRawTextMessage(byte[] data) {
    }

    @Override
    public void onPong(int code, byte[] data) {
        ConnStateCallback callback = NiceSocketService.getConnStateCallback();
        if (callback != null) {
            callback.onPong(code, data);
        }
    }

    @Override
    public void onIdle(INiceSocketDataGenerator generator) {
        ConnStateCallback callback = NiceSocketService.getConnStateCallback();
        if (callback != null) {
            callback.onIdle(generator);
        }
    }

    /**
     * Send start and finish change no state and are ignored.
     */
    @Override
    public void onSendStart(INiceSocketDataGenerator generator) {
    }

    @Override
    public void onSendFinish(INiceSocketDataGenerator generator) {
    }

    @Override
    public void onSendError(int errorCode, INiceSocketDataGenerator generator) {
        // Send errors are only logged; no reconnect or callback follows.
        Logger.log("NiceSocketService", "onSendError " + errorCode);
    }
}
