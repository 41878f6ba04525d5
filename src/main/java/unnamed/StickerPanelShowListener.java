package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * The photo editor's sticker panel animates in: it is shown as the animation starts; V3 opens
 * the package the main panel picked once it is in.
 */
public final class StickerPanelShowListener extends AnimatorListenerAdapter {

    private final Runnable onShown;

    public StickerPanelShowListener(EditPhotoFragment owner) {
        this.onShown = null;
    }

    public StickerPanelShowListener(EditPhotoFragmentV2 owner) {
        this.onShown = null;
    }

    public StickerPanelShowListener(EditPhotoFragmentV3 owner, int packageIndex) {
        this.onShown = () -> {
            if (owner.stickerPanel != null) {
                owner.stickerPanel.selectPackage(packageIndex);
            }
        };
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animation instanceof ObjectAnimator && ((ObjectAnimator) animation).getTarget() instanceof View) {
            ((View) ((ObjectAnimator) animation).getTarget()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (onShown != null) {
            onShown.run();
        }
    }
}
