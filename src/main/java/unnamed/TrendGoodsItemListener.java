/*
 * Opens a user's profile when a row of the trend goods action list is tapped, routing the user's
 * link through the fragment's activity.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.TrendGoodsActionFragment;
import com.quaronia.main.router.Router;

import java.lang.ref.WeakReference;

/**
 * Taps on TrendGoodsActionFragment's rows: a user opens that user's profile.
 */
public final class TrendGoodsItemListener implements ItemListener {

    private final WeakReference<TrendGoodsActionFragment> fragmentRef;

    public TrendGoodsItemListener(TrendGoodsActionFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onUserClick(User user) {
        TrendGoodsActionFragment fragment = fragmentRef.get();
        // Nothing opens if the fragment is gone or has no activity, or if Router gives no link for
        // the user.
        Context context = fragment != null ? fragment.getActivity() : null;
        Uri uri = Router.userUri(user);
        if (context != null && uri != null) {
            Router.handleUrlWithContext(uri, context);
        }
    }
}
