package unnamed;

import com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment;

/**
 * NiceBoxFragment's pager: Shows the first page of a refilled box at once.
 */
public final class PagerResetRunnable implements Runnable {

    private final NiceBoxFragment fragment;

    public PagerResetRunnable(NiceBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null) {
            fragment.viewPager.setCurrentItem(0, false);
        }
    }
}
