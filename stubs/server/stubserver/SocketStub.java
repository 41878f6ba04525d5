/*
 * Stand-in for the app's message socket server (the peer of com.quaronia.socketv2). It speaks the
 * client's frame format: a 22-byte header (magic 0xFEA94831, version 1, body length, seqNum,
 * logId, type) and a protobuf body. It answers the handshake (type 254, HandshakeAckV2 with
 * errorCode 200) and pings (type 255, same seqNum), and pushes messages to a user's connections
 * by type as the app's ParseMsgHandler reads them (1 new message, 7 receipt, 8 chat update ...).
 * Binds to the loopback address only; common/longaddr hands out its "127.0.0.1:port" and "localhost:port".
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.ToLongFunction;

/**
 * An accept thread adds each incoming connection to the shared list and starts a daemon reader
 * thread for it. The reader maps the handshake token to a user id through the replaceable users
 * function, which defaults to 0. push later matches connections against that id, and a connection
 * whose id is still 0 never receives pushes. Each connection's writes are serialized, and push
 * also holds the stub's lock so the shared seq counter advances one step per frame. A bad magic
 * number, a read error or a failed write closes the connection and removes it from the list.
 */
final class SocketStub {
    static final int MAGIC = 0xFEA94831;
    static final int TYPE_NEW_MESSAGE = 1;
    static final int TYPE_RECEIPT = 7;
    static final int TYPE_CHAT_UPDATE = 8;
    static final int TYPE_HANDSHAKE = 254;
    static final int TYPE_PING = 255;

    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private volatile boolean closed;
    volatile ToLongFunction<String> users = t -> 0;
    private int seq = 1;

    SocketStub(InetAddress bind, int port) throws IOException {
        server = new ServerSocket(port, 50, bind);
        Thread t = new Thread(this::acceptLoop, "stubserver-socket");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        closed = true;
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Conn c : conns) c.close();
    }

    /** Sends one frame of the given type to every connection that shook hands as this user. */
    int push(long uid, int type, byte[] body) {
        int n = 0;
        for (Conn c : conns) {
            if (c.uid == uid && uid != 0) {
                synchronized (this) {
                    c.write(type, seq++, System.currentTimeMillis(), body);
                }
                n++;
            }
        }
        StubServer.log("socket push type " + type + " to user " + uid + " (" + n + " connections)");
        return n;
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket s = server.accept();
                Conn c = new Conn(s);
                conns.add(c);
                Thread t = new Thread(c, "stubserver-socket-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!closed) StubServer.log("socket accept: " + e);
            }
        }
    }

    private final class Conn implements Runnable {
        final Socket s;
        volatile long uid;
        private OutputStream out;

        Conn(Socket s) {
            this.s = s;
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(s.getInputStream())) {
                out = s.getOutputStream();
                while (!closed) {
                    int magic = in.readInt();
                    if (magic != MAGIC) {
                        StubServer.log("socket: bad magic, closing");
                        break;
                    }
                    in.readUnsignedByte(); // version
                    int len = in.readInt();
                    int seqNum = in.readInt();
                    long logId = in.readLong();
                    int type = in.readUnsignedByte();
                    byte[] body = new byte[len];
                    in.readFully(body);
                    if (type == TYPE_HANDSHAKE) {
                        String token = Proto.string(body, 1);
                        uid = users.applyAsLong(token);
                        StubServer.log("socket handshake device " + Proto.string(body, 2) + " user " + uid);
                        byte[] ack = new Proto().varint(1, 200).varint(2, 180).bytes();
                        write(TYPE_HANDSHAKE, seqNum, logId, ack);
                    } else if (type == TYPE_PING) {
                        write(TYPE_PING, seqNum, logId, new byte[0]);
                    } else {
                        StubServer.log("socket frame type " + type + " seq " + seqNum + " (" + len + " bytes)");
                    }
                }
            } catch (IOException e) {
                // peer gone
            } finally {
                close();
            }
        }

        synchronized void write(int type, int seqNum, long logId, byte[] body) {
            try {
                ByteBuffer b = ByteBuffer.allocate(22 + body.length);
                b.putInt(MAGIC).put((byte) 1).putInt(body.length).putInt(seqNum).putLong(logId).put((byte) type).put(body);
                out.write(b.array());
                out.flush();
            } catch (IOException | RuntimeException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Just enough protobuf (varint and length-delimited fields) for the socket's message bodies. */
    static final class Proto {
        private final ByteArrayOutputStream o = new ByteArrayOutputStream();

        Proto varint(int tag, long v) {
            raw((tag << 3));
            raw(v);
            return this;
        }

        Proto bytes(int tag, byte[] b) {
            raw((tag << 3) | 2);
            raw(b.length);
            o.write(b, 0, b.length);
            return this;
        }

        private void raw(long v) {
            while ((v & ~0x7FL) != 0) {
                o.write((int) ((v & 0x7F) | 0x80));
                v >>>= 7;
            }
            o.write((int) v);
        }

        byte[] bytes() {
            return o.toByteArray();
        }

        /** The first length-delimited field with this tag, as UTF-8; "" if absent. */
        static String string(byte[] b, int want) {
            int i = 0;
            while (i < b.length) {
                long key = 0;
                int shift = 0;
                while (true) {
                    int x = b[i++] & 0xFF;
                    key |= (long) (x & 0x7F) << shift;
                    shift += 7;
                    if (x < 0x80) break;
                }
                int wt = (int) (key & 7), tag = (int) (key >>> 3);
                if (wt == 0) {
                    while ((b[i++] & 0x80) != 0) { /* skip varint */ }
                } else if (wt == 2) {
                    long len = 0;
                    shift = 0;
                    while (true) {
                        int x = b[i++] & 0xFF;
                        len |= (long) (x & 0x7F) << shift;
                        shift += 7;
                        if (x < 0x80) break;
                    }
                    if (tag == want) return new String(b, i, (int) len, StandardCharsets.UTF_8);
                    i += (int) len;
                } else if (wt == 1) {
                    i += 8;
                } else if (wt == 5) {
                    i += 4;
                } else {
                    break;
                }
            }
            return "";
        }
    }
}
