package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * A tap on the photo editor's left swipe hint dismisses it: it fades out (the owner's left
 * fade-out when it has one, else over 500 ms) and is gone.
 */
public final class LeftGuideClickListener implements View.OnClickListener {

    private final EditPhotoFragment owner;

    public LeftGuideClickListener(EditPhotoFragment owner) {
        this.owner = owner;
    }

    public LeftGuideClickListener(EditPhotoFragmentV2 owner) {
        this.owner = null;
    }

    @Override
    public void onClick(View v) {
        android.animation.ObjectAnimator fadeOut = owner == null ? null : EditPhotoFragment.getLeftFadeOut(owner);
        if (fadeOut != null) {
            if (!fadeOut.isRunning()) {
                fadeOut.start();
            }
            return;
        }
        v.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
    }
}
