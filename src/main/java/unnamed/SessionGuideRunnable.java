/*
 * Runs the guide entirely through EditPhotoFragmentV3's static accessors. It sets up fades on both
 * overlays, starts the two fade-in animators, shows the hint image and finally writes "no" to the
 * guide preference.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * The first-session guide of EditPhotoFragmentV3: both overlays fade in with the hint, once (the edit-guide preference is cleared).
 */
public class SessionGuideRunnable implements Runnable {

    private final EditPhotoFragmentV3 fragment;

    public SessionGuideRunnable(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If the fragment reports it is destroyed, nothing is animated and the preference is left
        // unchanged, so the guide can still run on a later session.
        if (EditPhotoFragmentV3.isDestroyed(fragment)) {
            return;
        }
        EditPhotoFragmentV3.animateViewFade(fragment, EditPhotoFragmentV3.getTopOverlay(fragment), true);
        EditPhotoFragmentV3.animateViewFade(fragment, EditPhotoFragmentV3.getBottomOverlay(fragment), false);
        // The animators are read after animateViewFade has run and may be null, so each one is
        // started only when present.
        ObjectAnimator top = EditPhotoFragmentV3.getTopFadeIn(fragment);
        ObjectAnimator bottom = EditPhotoFragmentV3.getBottomFadeIn(fragment);
        if (top != null) {
            top.start();
        }
        if (bottom != null) {
            bottom.start();
        }
        View hint = EditPhotoFragmentV3.getHintImage(fragment);
        if (hint != null) {
            hint.setVisibility(View.VISIBLE);
        }
        // Written last, so the flag flips only when the guide actually got past the destroyed
        // check.
        PreferenceUtils.putString("key_new_session_edit_guide", "no");
    }
}
