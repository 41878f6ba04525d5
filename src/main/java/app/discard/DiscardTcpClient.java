package app.discard;

import java.io.InputStream;

import org.apache.commons.net.discard.DiscardTCPClient;

/**
 * Client for the TCP discard service; the constructor makes port 7 the default for connects that
 * give no port.
 */
public final class DiscardTcpClient extends DiscardTCPClient {
    public static final int DEFAULT_PORT = 7;

    public DiscardTcpClient() {
        setDefaultPort(DEFAULT_PORT);
    }

    /**
     * Returns the input stream of the connected socket.
     *
     * @return the socket's input stream.
     */
    public InputStream getDiscardStream() {
        // Set only once connected, so this is null before connect.
        return _input_;
    }
}
