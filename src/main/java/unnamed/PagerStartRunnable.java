package unnamed;

import com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment;

/**
 * NiceBoxFragment's pager: Scrolls a newly bound box to its first page.
 */
public final class PagerStartRunnable implements Runnable {

    private final NiceBoxFragment fragment;

    public PagerStartRunnable(NiceBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null) {
            fragment.viewPager.setCurrentItem(0, true);
        }
    }
}
