/*
 * Turns BannerTwoFragment grid taps into Router navigation for a weakly held fragment. The show
 * list to open is copied from the RecyclerView's DiscoverListViewAdapterNew at the moment of the
 * tap. Each handler silently does nothing once the fragment is collected or has no activity.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.adapters.DiscoverListViewAdapterNew;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.BannerTwoFragment;
import com.quaronia.main.router.Router;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * BannerTwoFragment's grid rows: a show opens the grid's shows at its index (the banner list type),
 * a user opens that user's page, both through the Router.
 */
public class BannerTwoItemListener implements ItemListener {

    private final WeakReference<BannerTwoFragment> fragmentRef;

    public BannerTwoItemListener(BannerTwoFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onShowClick(Show show) {
        BannerTwoFragment fragment = fragmentRef.get();
        // The tap is ignored when the fragment is gone or detached from its activity, or when no
        // show was passed.
        if (fragment == null || fragment.getActivity() == null || show == null) {
            return;
        }
        List<Show> shows = new ArrayList<>();
        // The RecyclerView may be null, for example before the fragment's view exists. The list
        // then stays empty and falls back to the single tapped show below.
        RecyclerView recyclerView = fragment.getRecyclerView();
        if (recyclerView != null && recyclerView.getAdapter() instanceof DiscoverListViewAdapterNew) {
            // Copies the items, so the list handed to the Router is not affected by later pages
            // added to the adapter.
            shows.addAll(((DiscoverListViewAdapterNew) recyclerView.getAdapter()).getItems());
        }
        // Matches by equals. For example, a show at position 5 of 20 opens all twenty at index 5.
        // A show that is not found opens alone at index 0.
        int index = shows.indexOf(show);
        if (index < 0) {
            shows.clear();
            shows.add(show);
            index = 0;
        }
        Router.handleUrlWithContext(Router.showListUri(shows, index, ShowListFragmentType.INDEX, null, null, null),
                fragment.getActivity());
    }

    @Override
    public void onUserClick(User user) {
        BannerTwoFragment fragment = fragmentRef.get();
        Context context = fragment != null ? fragment.getActivity() : null;
        Uri uri = Router.userUri(user);
        // Nothing opens when the fragment is gone, when it has no activity, or when userUri
        // returns null for this user.
        if (context != null && uri != null) {
            Router.handleUrlWithContext(uri, context);
        }
    }
}
