package udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

import org.apache.commons.net.DatagramSocketClient;

/**
 * Both packets are shared fields, so calls must not overlap across threads.
 */
public final class DatagramClient extends DatagramSocketClient {

    public static final int VALUE_19 = 19;

    public static final int VALUE_19_ALT = 19;

    public static final int VALUE_17 = 17;

    public static final int VALUE_15 = 15;

    public static final int VALUE_11 = 11;

    /**
     * Size of the datagram buffer.
     */
    private static final int BUFFER_SIZE = 512;

    private final byte[] buffer = new byte[BUFFER_SIZE];

    /**
     * Datagram receive packet.
     */
    private final DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);

    /**
     * Datagram send packet.
     */
    private final DatagramPacket sendPacket = new DatagramPacket(new byte[0], 0);

    /**
     * Receives a datagram.
     *
     * @return the received datagram
     * @throws IOException if there is a problem while receiving the datagram
     */
    public byte[] receive() throws IOException {
        // Blocks until a datagram arrives, or throws once a socket timeout expires.
        _socket_.receive(receivePacket);
        final int length = receivePacket.getLength();
        // Copies only the received length, so the returned array does not change when the buffer
        // is reused.
        final byte[] data = new byte[length];
        System.arraycopy(buffer, 0, data, 0, length);
        return data;
    }

    /**
     * Sends an empty datagram.
     *
     * @param hostname where to send this message
     * @param port what port to send it to
     * @throws IOException if the message cannot be sent
     */
    public void sendTo(final InetAddress hostname, final int port)
            throws IOException {
        // The payload is always empty; only the destination changes between calls.
        sendPacket.setAddress(hostname);
        sendPacket.setPort(port);
        _socket_.send(sendPacket);
    }

    /**
     * Sends an empty datagram to port 19.
     *
     * @param hostname where to send this message
     * @throws IOException if the message cannot be sent
     */
    public void sendDefault(final InetAddress hostname) throws IOException {
        sendTo(hostname, VALUE_19);
    }
}
