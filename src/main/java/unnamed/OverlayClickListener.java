/*
 * Starts the fragment's top and bottom fade-out animators and hides the hint image, skipping any
 * of the three that the fragment does not hold.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * A tap on the session guide's dimmed overlays of EditPhotoFragmentV3: fades both out and hides the hint.
 */
public class OverlayClickListener implements View.OnClickListener {

    private final EditPhotoFragmentV3 fragment;

    public OverlayClickListener(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ObjectAnimator top = EditPhotoFragmentV3.getTopFadeOut(fragment);
        ObjectAnimator bottom = EditPhotoFragmentV3.getBottomFadeOut(fragment);
        // An animator that is already running is left alone, so repeated taps during the fade do
        // not restart it from the beginning.
        if (top != null && !top.isRunning()) {
            top.start();
        }
        if (bottom != null && !bottom.isRunning()) {
            bottom.start();
        }
        View hint = EditPhotoFragmentV3.getHintImage(fragment);
        if (hint != null) {
            hint.setVisibility(View.GONE);
        }
    }
}
