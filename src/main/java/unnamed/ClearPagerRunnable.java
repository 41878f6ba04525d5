package unnamed;

import com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment;

/**
 * NiceBoxFragment's pager: Shows the first page at once, after the pager is emptied for a new box.
 */
public final class ClearPagerRunnable implements Runnable {

    private final NiceBoxFragment fragment;

    public ClearPagerRunnable(NiceBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null) {
            fragment.viewPager.setCurrentItem(0, false);
        }
    }
}
