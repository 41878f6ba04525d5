package unnamed;

/**
 * Side-slip (horizontally paged) discover rows: each row view binds one item of its type.
 */
public final class SideSlipAdapter {

    private SideSlipAdapter() {
    }

    /**
     * A row view of the side-slip list; the list hands it its item to show.
     */
    public interface ItemView<V> {
        void bindData(V data);
    }
}
