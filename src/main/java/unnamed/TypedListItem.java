package unnamed;

import com.quaronia.main.discovery.data.IndexedItem;

/**
 * A list row of a given type (which row view shows it) and its data, as the search and tag lists
 * hand them to their adapters (which read the type through IndexedItem.getPosition()).
 */
public class TypedListItem<T> extends IndexedItem<T> {

    public final int type;
    public final T data;

    public TypedListItem(int type, T data) {
        super(type, data);
        this.type = type;
        this.data = data;
    }
}
