package daytime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

import org.apache.commons.net.DatagramSocketClient;

/**
 * Daytime UDP client.
 * <p>
 * To retrieve the time from a remote server one sends a UDP datagram
 * with a one byte buffer to the daytime port and reads the datagram
 * the server responds with.
 * </p>
 */
public final class DaytimeUdpClient extends DatagramSocketClient {
    // Default daytime UDP port
    public static final int DAYTIME_PORT = 13;

    /**
     * The single byte's content does not matter. Any datagram sent to the port asks the server for
     * the time.
     */
    private final byte[] sendBuffer = new byte[1];
    /**
     * A reply longer than 256 bytes is cut to 256 by the datagram socket.
     */
    private final byte[] receiveBuffer = new byte[256];

    /**
     * Retrieves the time string from the specified server and port
     * and returns it.
     *
     * @param host The address of the server.
     * @param port The port of the service.
     * @return The time string.
     * @throws IOException If an error occurs while fetching the time.
     */
    public String getTimeFromPort(InetAddress host, int port) throws IOException {
        // The buffers are shared, so only one call at a time per client. The socket must be opened
        // first, or _socket_ is null.
        DatagramPacket sendPacket, receivePacket;

        sendPacket = new DatagramPacket(sendBuffer, sendBuffer.length, host, port);
        receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);

        _socket_.send(sendPacket);
        // This blocks until a datagram arrives or the socket's timeout, if set, expires.
        _socket_.receive(receivePacket);

        // getLength limits decoding to the bytes actually received. For example, a 26-byte reply
        // decodes only 26 bytes, not the whole buffer.
        return new String(receivePacket.getData(), 0, receivePacket.getLength(), getCharset());
    }

    /**
     * Retrieves the time string from the specified server
     * and returns it. port defaults to DAYTIME_PORT.
     *
     * @param host The address of the server.
     * @return The time string.
     * @throws IOException If an error occurs while fetching the time.
     */
    public String getTime(InetAddress host) throws IOException {
        return getTimeFromPort(host, DAYTIME_PORT);
    }
}
