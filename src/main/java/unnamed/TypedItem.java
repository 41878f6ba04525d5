package unnamed;

import com.quaronia.main.discovery.data.IndexedItem;

/**
 * A list row of a given type (which row view shows it) and its data; the shop's search and size
 * lists hand these to their BaseItemView rows.
 */
public class TypedItem<T> extends IndexedItem<T> {

    public TypedItem(int type, T data) {
        super(type, data);
    }

    public int getType() {
        return getPosition();
    }

    public T getData() {
        return getItem();
    }
}
