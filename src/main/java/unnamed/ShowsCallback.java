package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.DiscoverListViewAdapterNew;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.TrenderShowFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A page of TrenderShowFragment's shows ("goods/shows"): the page asked with an empty key replaces
 * the grid, later pages are added after it; an empty next key ends the paging. Success or not, the
 * fragment's loading state is cleared.
 */
public final class ShowsCallback implements ShowsRequest.Listener {

    private final WeakReference<TrenderShowFragment> fragmentRef;

    public ShowsCallback(TrenderShowFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public void onLoaded(List<Show> shows, String nextKey, String requestKey) {
        TrenderShowFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        RecyclerView list = fragment.getRecyclerView();
        if (list != null && list.getAdapter() instanceof DiscoverListViewAdapterNew) {
            DiscoverListViewAdapterNew adapter = (DiscoverListViewAdapterNew) list.getAdapter();
            if (android.text.TextUtils.isEmpty(requestKey)) {
                adapter.update(shows);
            } else {
                adapter.append(shows);
            }
        }
        TrenderShowFragment.setNextKey(fragment, nextKey);
        if (android.text.TextUtils.isEmpty(nextKey) || shows.isEmpty()) {
            TrenderShowFragment.setNoMoreData(fragment, true);
        }
        TrenderShowFragment.finishLoading(fragment);
    }

    public void onError(Throwable e) {
        e.printStackTrace();
        TrenderShowFragment fragment = fragmentRef.get();
        if (fragment != null) {
            TrenderShowFragment.finishLoading(fragment);
        }
    }
}
