package events;

/**
 * Opens the address list in the given mode (0 or 1, as picked on the address manager).
 */
public class AddressEditEvent {
    private final int type;

    public AddressEditEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
