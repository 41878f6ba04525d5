package unnamed;

import android.view.View;

import com.quaronia.main.tribe.fragments.TribeSetCoverAndProfileFragment;

/**
 * The cover step's cover tap: opens the photo picker for the tribe's cover.
 */
public final class CoverImageClickListener implements View.OnClickListener {

    private final TribeSetCoverAndProfileFragment fragment;

    public CoverImageClickListener(TribeSetCoverAndProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TribeSetCoverAndProfileFragment.launchCoverEditor(fragment);
    }
}
