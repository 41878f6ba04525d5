/*
 * Finger protocol client built on the Commons Net SocketClient, listening to port 79 by default. A
 * query is written as an optional "/W " prefix, the query text and CRLF, and the connected
 * socket's input stream is handed back for the reply. readAllFor drains that stream into a String
 * through the shared char buffer and then closes it. The connection must be opened with the
 * inherited SocketClient methods before any query is sent.
 */
package finger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.net.SocketClient;
import org.apache.commons.net.util.Charsets;

public class FingerClient extends SocketClient {
    public static final int FINGER_PORT = 79;
    private static final String VERBOSE_FLAG = "/W ";
    /**
     * Reused by every readAllFor call as its read chunk, so one call reads at most 1024 chars per
     * pass.
     */
    private transient char[] buffer = new char[1024];

    public FingerClient() {
        setDefaultPort(79);
    }

    public InputStream sendQuery(boolean verbose, String query, String encoding) throws IOException {
        StringBuilder sb = new StringBuilder(64);
        if (verbose) {
            sb.append(VERBOSE_FLAG);
        }
        // A null encoding, as passed by openStreamFor, makes Commons Net pick the platform default
        // charset.
        byte[] bytes = sb.append(query).append("\r\n").toString().getBytes(Charsets.toCharset(encoding).name());
        DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(this._output_, 1024));
        dataOutputStream.write(bytes, 0, bytes.length);
        dataOutputStream.flush();
        // The reply is not read here; the caller owns the returned stream.
        return this._input_;
    }

    public String readAllFor(boolean verbose, String query) throws IOException {
        StringBuilder sb = new StringBuilder(this.buffer.length);
        // The reply is decoded with the client's own charset, which can differ from the one used
        // to encode the query.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openStreamFor(verbose, query), getCharset()));

        try {
            while (true) {
                int read = bufferedReader.read(this.buffer, 0, this.buffer.length);
                // read returns -1 at end of stream, which ends the loop.
                if (read <= 0) {
                    break;
                }
                sb.append(this.buffer, 0, read);
            }
            return sb.toString();
        } finally {
            // Closing the reader also closes the socket input stream.
            bufferedReader.close();
        }
    }

    public InputStream openStream(boolean verbose) throws IOException {
        // An empty query line asks a finger server for its list of users.
        return openStreamFor(verbose, "");
    }

    public InputStream openStreamFor(boolean verbose, String query) throws IOException {
        return sendQuery(verbose, query, null);
    }

    public String readAll(boolean verbose) throws IOException {
        return readAllFor(verbose, "");
    }
}
