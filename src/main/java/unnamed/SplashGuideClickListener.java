package unnamed;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.fragments.ShowSplashGuideFragment;

/**
 * The button on the splash guide's last page: the guide is done, its screen closes.
 */
public class SplashGuideClickListener implements View.OnClickListener {
    private final ShowSplashGuideFragment fragment;

    public SplashGuideClickListener(ShowSplashGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
