package udp;

import java.io.InputStream;

import org.apache.commons.net.SocketClient;

public final class UdpStreamClient extends SocketClient {

    public static final int VALUE_19 = 19;

    public static final int VALUE_19_ALT = 19;

    public static final int VALUE_17 = 17;

    public static final int VALUE_15 = 15;

    public static final int VALUE_11 = 11;

    public UdpStreamClient() {
        // Passes 19, the same value as VALUE_19, to setDefaultPort.
        setDefaultPort(19);
    }

    /**
     * Gets this classes InputStream.
     *
     * @return the client's input stream
     */
    public InputStream getInputStream() {
        // Stays null until a connection is opened.
        return _input_;
    }
}
