package unnamed;

/**
 * One name/value header the legacy socket client sends in its handshake (e.g. "token",
 * "deviceid").
 */
public class SocketHeader<K, V> {

    public K name;
    public V value;

    public SocketHeader(K name, V value) {
        this.name = name;
        this.value = value;
    }
}
