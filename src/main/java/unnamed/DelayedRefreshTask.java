package unnamed;

import com.quaronia.main.fragments.EditPhotoFragment;

/**
 * Runs a second after a filter pick: when no newer pick came since, the editor leaves the loading
 * state and the picked filter is logged.
 */
public class DelayedRefreshTask implements Runnable {
    private static final long SETTLE_MILLIS = 1000;
    private final EditPhotoFragment fragment;

    public DelayedRefreshTask(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() - EditPhotoFragment.getLastUpdateTime(fragment) < SETTLE_MILLIS) {
            return;
        }
        HandlerUtils.runOnUiThread(() -> EditPhotoFragment.stopLoading(fragment, true));
        EditPhotoFragment.logFilterSelected(fragment);
    }
}
