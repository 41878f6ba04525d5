package unnamed;

import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;

/**
 * A session change seen by the discover detail list: it loads the signed-in user again.
 */
public class SessionCallback implements SessionManager.Listener {

    private final DiscoverDetailFragment fragment;

    public SessionCallback(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSessionChanged() {
        DiscoverDetailFragment.requestData(fragment);
    }
}
