package unnamed;

/**
 * A list row of a given type (which row view shows it) and its data, as the shop's list adapters
 * hold them.
 */
public class AdapterItem<T> extends TypedItem<T> {

    public AdapterItem(int type, T data) {
        super(type, data);
    }
}
