package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.main.fragments.ShowSplashGuidePage2FragmentV2;

/**
 * The cloud slide-in of the second splash guide page: the three clouds, hidden when the page last
 * stopped, show again at their start offset as the slide begins.
 */
public final class CloudAnimatorListener extends AnimatorListenerAdapter {

    private final ShowSplashGuidePage2FragmentV2 page;
    private final int offsetXFrom;

    public CloudAnimatorListener(ShowSplashGuidePage2FragmentV2 page, int offsetXFrom) {
        this.page = page;
        this.offsetXFrom = offsetXFrom;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        for (View cloud : new View[]{ShowSplashGuidePage2FragmentV2.getCloudView1(page),
                ShowSplashGuidePage2FragmentV2.getCloudView2(page), ShowSplashGuidePage2FragmentV2.getCloudView3(page)}) {
            cloud.setTranslationX(offsetXFrom);
            cloud.setVisibility(View.VISIBLE);
        }
    }
}
