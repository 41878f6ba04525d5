package daytime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.net.SocketClient;

/**
 * Daytime TCP client.
 * <p>
 * The daytime protocol simply involves connecting to a server
 * on the daytime port and reading the text it sends.
 * </p>
 */
public final class DaytimeTcpClient extends SocketClient {
    // port 13
    public static final int DAYTIME_PORT = 13;

    /**
     * The buffer is shared by calls on this client, so only one readAll may run at a time.
     */
    private final char[] buffer = new char[64];

    /**
     * The default DaytimeTcpClient constructor. It sets the default port
     * to the daytime port.
     */
    public DaytimeTcpClient() {
        setDefaultPort(DAYTIME_PORT);
    }

    /**
     * Reads the time string from the connected server until the end of
     * the stream and returns it. Note that this method does not disconnect
     * from the server.
     *
     * @return The time string from the server.
     * @throws IOException If an error occurs while fetching the time.
     */
    public String readAll() throws IOException {
        StringBuilder result = new StringBuilder(buffer.length);
        BufferedReader reader;

        // The reader is left open on purpose. Closing it would close _input_ and with it the
        // connection, which this method leaves to the caller. _input_ is set only once connected.
        reader = new BufferedReader(new InputStreamReader(_input_, getCharset()));

        int ch;
        // This blocks until the server ends the stream. read returns -1 at end of stream and never
        // 0 here, so > 0 stops only at the end.
        while((ch = reader.read(buffer, 0, buffer.length)) > 0) {
            result.append(buffer, 0, ch);
        }

        return result.toString();
    }
}
