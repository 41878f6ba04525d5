package unnamed;

/**
 * A feed row view that takes its data, its row position and the host's click listener.
 */
public interface FeedItemView<T> {

    void setData(T data);

    int getPosition();

    void setPosition(int position);

    void setListener(FeedItemListener listener);
}
