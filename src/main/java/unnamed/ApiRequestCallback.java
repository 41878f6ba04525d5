package unnamed;

import com.quaronia.main.data.enumerable.User;

import java.util.List;

/**
 * What a DiscoverCardRequest answers: a page of cards (with the key it was asked for and the key
 * of the next page), the signed-in user, or an error.
 */
public interface ApiRequestCallback {

    default void onPageLoaded(List<ListItem> items, String requestKey, String nextKey) {
    }

    default void onUserLoaded(User user) {
    }

    void onError(Throwable error);
}
