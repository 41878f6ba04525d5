package unnamed;

import com.quaronia.main.feed.data.FeedType;

/**
 * A row view of the guest feed: the adapter hands it the feed's listener and type once, and on
 * each reuse the row's position and data.
 */
public interface PositionedDataView<T> {

    void setData(T data);

    Object getData();

    void setPosition(int position);

    int getPosition();

    void setType(FeedType type);

    void setListener(FeedActionListener listener);
}
