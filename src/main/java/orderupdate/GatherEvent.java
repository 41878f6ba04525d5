package orderupdate;

/**
 * The promise-sell and storage lists reload; oldOrderId names the order that changed, or "".
 */
public class GatherEvent {
    public final String oldOrderId;

    public GatherEvent(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public GatherEvent() {
        this("");
    }
}
