package unnamed;

/**
 * Binding a list's item to the row that shows it.
 */
public final class ItemViewBinder {

    private ItemViewBinder() {
    }

    /** A row that shows one item of its list. */
    public interface Bindable {
        void setData(Object item);
    }
}
