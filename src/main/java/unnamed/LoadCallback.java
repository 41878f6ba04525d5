package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;

/**
 * The discover detail list's user request: keeps the signed-in user the cards are shown to.
 */
public class LoadCallback implements ApiRequestCallback {

    private final DiscoverDetailFragment fragment;

    public LoadCallback(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLoaded(User user) {
        DiscoverDetailFragment.setCurrentUser(fragment, user);
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
