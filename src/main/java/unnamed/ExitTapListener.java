/*
 * Any tap on the photo finishes the activity that hosts the fragment, and the tap coordinates are
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.main.views.trendgoodsview.TrendGoodsPicShowFragmentV2;

/**
 * A tap on the full-screen trend goods cover closes the viewer.
 */
public class ExitTapListener implements PhotoViewAttacher.OnViewTapListener {
    private final TrendGoodsPicShowFragmentV2 fragment;

    public ExitTapListener(TrendGoodsPicShowFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        Activity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, so a late tap does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
