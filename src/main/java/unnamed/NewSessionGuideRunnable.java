package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * The first edit session's guide on EditPhotoFragment (a second after the page opens): the left
 * and right swipe hints fade in and the scroll hint bounces; it shows once.
 */
public class NewSessionGuideRunnable implements Runnable {

    private final EditPhotoFragment fragment;

    public NewSessionGuideRunnable(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        EditPhotoFragment.setupFadeAnimators(fragment, EditPhotoFragment.getLeftGuideView(fragment), true);
        EditPhotoFragment.setupFadeAnimators(fragment, EditPhotoFragment.getRightGuideView(fragment), false);
        ObjectAnimator left = EditPhotoFragment.getLeftFadeIn(fragment);
        ObjectAnimator right = EditPhotoFragment.getRightFadeIn(fragment);
        if (left != null) {
            left.start();
        }
        if (right != null) {
            right.start();
        }
        ImageView hint = EditPhotoFragment.getScrollHintIcon(fragment);
        if (hint != null) {
            hint.setVisibility(View.VISIBLE);
            EditPhotoFragment.startScrollHint(fragment, hint);
        }
        EditPhotoFragment.loadRecommendTemplates(fragment);
    }
}
