/*
 * Sets the guide view to GONE when the animation it listens to ends. Start and repeat do nothing,
 * so the guide stays visible through every repeat.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;

/**
 * The publish page's reorder guide bobs three times and is then hidden.
 */
public final class GuideAnimationListener implements Animation.AnimationListener {

    private final View guideView;

    public GuideAnimationListener(PublishPhotoFragmentV2 fragment, View guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end callback fires once, after the last repeat, so GONE takes the guide out of the
        // layout only when all the bobbing is done.
        guideView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
