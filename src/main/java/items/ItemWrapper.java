/*
 * Base for feed entries: holds a public payload and leaves the id and view type to subclasses.
 */
package items;

public abstract class ItemWrapper<V> {
    public V data;

    public ItemWrapper(V data) {
        this.data = data;
    }

    public abstract long getId();

    public abstract int getType();
}
