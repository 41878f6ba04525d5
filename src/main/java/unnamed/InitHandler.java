package unnamed;

import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;

/**
 * The discover detail list's setup off the main thread: takes the signed-in user.
 */
public class InitHandler implements Runnable {

    private final DiscoverDetailFragment fragment;

    public InitHandler(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DiscoverDetailFragment.setCurrentUser(fragment, Me.getCurrentUser());
    }
}
