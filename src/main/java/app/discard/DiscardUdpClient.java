package app.discard;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

import org.apache.commons.net.discard.DiscardUDPClient;

/**
 * Client for the UDP discard service. Every receive shares one packet, so two threads must not
 * receive at once.
 */
public final class DiscardUdpClient extends DiscardUDPClient {
    // One packet reused for every receive
    private final DatagramPacket packet = new DatagramPacket(new byte[0], 0);

    public static final int DEFAULT_PORT = 7;

    /**
     * Fills data with up to length bytes and returns the count received. Longer datagrams are cut
     * to length. Length must not exceed data.length. Blocks until a datagram arrives.
     */
    public int receiveInto(byte[] data, int length) throws IOException {
        packet.setData(data);
        packet.setLength(length);
        _socket_.receive(packet);
        return packet.getLength();
    }

    /**
     * Sends the specified data to the specified server at the default port.
     *
     * @param buffer the buffer containing the data to send.
     * @throws IOException on error
     */
    @Override
    public void send(byte[] buffer, int length, InetAddress host) throws IOException {
        // Overloads without a port always send to port 7.
        send(buffer, length, host, DEFAULT_PORT);
    }

    @Override
    public void send(byte[] buffer, InetAddress host) throws IOException {
        send(buffer, buffer.length, host, DEFAULT_PORT);
    }

    public int receiveData(byte[] buffer) throws IOException {
        return receiveInto(buffer, buffer.length);
    }
}
