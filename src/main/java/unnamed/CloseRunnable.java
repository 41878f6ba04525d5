/*
 * Starts the box's fade-out when NiceBoxFragment closes.
 */
package unnamed;

import com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment;

/**
 * Closing NiceBoxFragment: its box fades out.
 */
public final class CloseRunnable implements Runnable {

    private final NiceBoxFragment fragment;

    public CloseRunnable(NiceBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With no box view there is nothing to fade, so closing does nothing.
        if (fragment.boxView != null) {
            fragment.fadeOut();
        }
    }
}
