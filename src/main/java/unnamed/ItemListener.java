package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.PublishRequest;
import com.quaronia.main.data.enumerable.PublishRequestMulImage;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

/**
 * Clicks and actions from feed item views, handed to the screen that hosts them. Every callback
 * is empty by default, so a host implements only those it handles.
 */
public interface ItemListener {

    default void onUserClick(User user) {}

    default void onShowClick(Show show) {}

    default void onBrandClick(Brand brand) {}

    default void onCommentClick(Show show) {}

    default void onShowListClick(List<Show> shows, int index) {}

    default void onDelete(PublishRequest request) {}

    default void onDelete(PublishRequestMulImage request) {}

    default void onRetry(PublishRequest request) {}

    default void onRetry(PublishRequestMulImage request) {}
}
