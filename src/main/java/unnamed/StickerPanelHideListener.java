package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * The photo editor's sticker panel animates out: once out it is gone, and put back where its
 * show animation starts from.
 */
public final class StickerPanelHideListener extends AnimatorListenerAdapter {

    public StickerPanelHideListener(EditPhotoFragment owner) {
    }

    public StickerPanelHideListener(EditPhotoFragmentV2 owner) {
    }

    public StickerPanelHideListener(EditPhotoFragmentV3 owner) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation instanceof ObjectAnimator && ((ObjectAnimator) animation).getTarget() instanceof View) {
            View panel = (View) ((ObjectAnimator) animation).getTarget();
            panel.setVisibility(View.GONE);
            panel.setTranslationY(0f);
            panel.setAlpha(1f);
        }
    }
}
