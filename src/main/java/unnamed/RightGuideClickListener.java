package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * A tap on the photo editor's right swipe hint dismisses it: it fades out (the owner's right
 * fade-out when it has one, else over 500 ms) and is gone.
 */
public final class RightGuideClickListener implements View.OnClickListener {

    private final EditPhotoFragment owner;

    public RightGuideClickListener(EditPhotoFragment owner) {
        this.owner = owner;
    }

    public RightGuideClickListener(EditPhotoFragmentV2 owner) {
        this.owner = null;
    }

    @Override
    public void onClick(View v) {
        android.animation.ObjectAnimator fadeOut = owner == null ? null : EditPhotoFragment.getRightFadeOut(owner);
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
