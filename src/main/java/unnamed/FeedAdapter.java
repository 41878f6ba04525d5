package unnamed;

/**
 * The side-slip feed list. Its rows are item views that each bind one feed item.
 */
public class FeedAdapter {

    /**
     * A row view of the feed; the list hands it its item to show.
     */
    public interface ItemView<V> {
        void bindItem(V obj);
    }
}
