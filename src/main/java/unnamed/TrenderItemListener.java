/*
 * Turns row taps into Router links opened from the fragment's activity. For a show, it copies the
 * shows now in the grid's adapter so the show list can page through them from the tapped one; for
 * a user, it builds the profile link. The fragment is held weakly, and a tap is dropped once the
 * fragment or its activity is gone.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.DiscoverListViewAdapterNew;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.fragments.TrenderShowFragment;
import com.quaronia.main.router.Router;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * TrenderShowFragment's grid rows: a show opens the grid's shows at its index, a user opens that
 * user's page, both through the Router.
 */
public final class TrenderItemListener implements ItemListener {

    private final WeakReference<TrenderShowFragment> fragmentRef;

    public TrenderItemListener(TrenderShowFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onShowClick(Show show) {
        TrenderShowFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.getActivity() == null || show == null) {
            return;
        }
        List<Show> shows = new ArrayList<>();
        RecyclerView recyclerView = fragment.getRecyclerView();
        // Only a DiscoverListViewAdapterNew exposes its items; any other adapter, or none, leaves
        // the list empty and falls to the single-show case below.
        if (recyclerView != null && recyclerView.getAdapter() instanceof DiscoverListViewAdapterNew) {
            shows.addAll(((DiscoverListViewAdapterNew) recyclerView.getAdapter()).getItems());
        }
        int index = shows.indexOf(show);
        // A show not found in the grid is opened alone: the list becomes just that show, at index
        // 0.
        if (index < 0) {
            shows.clear();
            shows.add(show);
            index = 0;
        }
        Router.handleUrlWithContext(Router.showListUri(shows, index, ShowListFragmentType.NONE, null, null, null),
                fragment.getActivity());
    }

    @Override
    public void onUserClick(User user) {
        TrenderShowFragment fragment = fragmentRef.get();
        Context context = fragment != null ? fragment.getActivity() : null;
        Uri uri = Router.userUri(user);
        if (context != null && uri != null) {
            Router.handleUrlWithContext(uri, context);
        }
    }
}
