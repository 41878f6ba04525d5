package unnamed;

import com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment;

/**
 * After NiceBoxFragment's box has faded, the fragment leaves its screen if it is still there.
 */
public final class DelayedBackRunnable implements Runnable {

    private final NiceBoxFragment fragment;

    public DelayedBackRunnable(NiceBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && !fragment.isStateSaved()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
