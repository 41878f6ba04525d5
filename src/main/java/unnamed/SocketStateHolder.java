package unnamed;

/**
 * The app process's copy of the socket service's connection state, as its state broadcast
 * ("key_socket_state") last reported it.
 */
public class SocketStateHolder {

    private static final SocketStateHolder INSTANCE = new SocketStateHolder();

    public volatile boolean connected;

    public static SocketStateHolder getInstance() {
        return INSTANCE;
    }
}
