/*
 * Closes the hosting activity when the photo view is tapped, wherever the tap lands.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.main.fragments.TrendGoodsPicShowFragment;

/**
 * A tap on the full-screen trend goods picture closes the viewer.
 */
public class TapCloseListener implements PhotoViewAttacher.OnViewTapListener {
    private final TrendGoodsPicShowFragment fragment;

    public TapCloseListener(TrendGoodsPicShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // A detached fragment returns a null activity, and then the tap does nothing.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
