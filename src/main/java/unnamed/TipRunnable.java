package unnamed;

import android.view.View;

import com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment;

/**
 * Shows NiceBoxFragment's box (its tag and tip) a moment after the page opens.
 */
public final class TipRunnable implements Runnable {

    private final NiceBoxFragment fragment;

    public TipRunnable(NiceBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.boxView != null) {
            fragment.boxView.setAlpha(1f);
            fragment.boxView.setVisibility(View.VISIBLE);
        }
    }
}
