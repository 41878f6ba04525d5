/*
 * Process-wide singleton owning at most one socket connection. init stores the URL and headers,
 * and it must run before open, which creates and connects a new connection. If the current
 * connection is still open or connecting, open instead posts an open task. Sending delegates to
 * the live connection, or reports error code 1 to the generator when there is none. close detaches
 * the connection under the instance lock before closing it. Static accessors let other code reach
 * the URL, the handler list and the connection field of a given client.
 */
package com.quaronia.socket.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClientConnectionHandler;
import unnamed.ClientOpenTask;
import unnamed.ConnectErrorTask;
import unnamed.SocketHeader;
import unnamed.ThreadUtil;

/**
 * 用于长链接的管理
 */
public class NiceSocketClient {
    private static NiceSocketClient instance = null;

    public synchronized static NiceSocketClient getInstance() {
        if (instance == null) {
            instance = new NiceSocketClient();
        }
        return instance;
    }

    public void setIsIdleInDebugMode(boolean isIdle) {
    }

    private String url = null;
    private NiceSocketConnection connection = null;
    private NiceSocketClient() {
        // One shared handler, bound to this client, is passed to every connection.
        connectionHandler = new ClientConnectionHandler(this);
    }
    private ArrayList<NiceSocket.ConnectionHandler> connectionHandlers = new ArrayList<>();
    private NiceSocket.ConnectionHandler connectionHandler = null;

    private List<SocketHeader<String, String>> headers = null;


    public void init(String url, List<SocketHeader<String, String>> headers) {
        this.url = url;
        this.headers = headers;
    }

    public boolean open() {
        if (connection != null) {
            // A connection that is neither connecting nor open is closed and dropped, and a fresh
            // one is created below.
            if (! connection.isConnecting() && ! connection.isOpen()) {
                // Some times connection is set but connection is already dead
                connection.close(1, "client open close");
                connection = null;
            } else {
                new StringBuilder("open ").append(connection.isConnecting()).append(" ").append(connection.isOpen());
                // Already live: the open task is posted and true is returned without reconnecting.
                ThreadUtil.post(new ClientOpenTask(this));
                return true;
            }
        }
        connection = new NiceSocketConnection();
        try {
            NiceSocketOptions options = new NiceSocketOptions();
            connection.connect(url, connectionHandler, options, headers);
        } catch (NiceSocketException e) {
            // 这个时候,连接已经断开了
            connection = null;
            // Connect failure clears the connection and reports the error asynchronously through a
            // posted task.
            ThreadUtil.post(new ConnectErrorTask(this, e));
            return false;
        }
        return true;
    }

    /**
     * Idle means a connection exists, is open and is not in the middle of sending.
     */
    public boolean getIsIdle() {
        if (connection == null) {
            return false;
        }
        if (!connection.isOpen()) {
            return false;
        }
        if (connection.isSending()) {
            return false;
        }
        return true;
    }

    public synchronized boolean sendMessage(INiceSocketDataGenerator messageGenerator) {
        if (messageGenerator == null) {
            return false;
        }
        final int errorCode = 1;
        if (connection != null) {
            return connection.sendMessage(messageGenerator);
        } else {
            // With no connection the generator is told of the failure with code 1, and nothing is
            // queued.
            messageGenerator.onSendError(errorCode);
            return false;
        }

    }

    public boolean sendPing() {
        if (connection != null) {
            // Returns true even when there is no connection to ping.
            connection.sendPing();
        }
        return true;
    }

    public boolean addListener(NiceSocket.ConnectionHandler connectionHandler) {
        if (null != connectionHandler) {
            // Locks on the class, not the instance, and rejects null or already-added handlers,
            // returning false.
            synchronized (NiceSocketClient.class) {
                if(! connectionHandlers.contains(connectionHandler)) {
                    return connectionHandlers.add(connectionHandler);
                }
            }
        }
        return false;
    }

    public boolean isOpen() {
        return connection != null && connection.isOpen();
    }

    public boolean isConnecting() {
        return connection != null && connection.isConnecting();
    }

    public void close(int closeCode, String reason) {
        if (connection != null) {
            NiceSocketConnection tmp;
            // The connection is taken and cleared under the lock, then closed outside it, so other
            // synchronized calls are not held up by the close.
            synchronized (this) {
                tmp = connection;
                connection = null;
            }
            tmp.close(closeCode, reason);

            synchronized (this) {
                // Clears any connection assigned while the close was running.
                if (connection != null) {
                    connection = null;
                }
            }
        }
    }

    public static String getUrl(NiceSocketClient client) {
        return client.url;
    }
    public static NiceSocketConnection detachConnection(NiceSocketClient client, NiceSocketConnection x) {
        return client.connection = null;
    }
    public static ArrayList getConnectionHandlers(NiceSocketClient client) {
        return client.connectionHandlers;
    }

}
