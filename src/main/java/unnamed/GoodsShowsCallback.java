package unnamed;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.TrendGoodsDetailFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A page of a goods detail's shows ("goods/shows"): the shows go after the header rows and the
 * shows already there; an empty next key or an empty page ends the paging. Success or not, the
 * fragment's loading state is cleared.
 */
public final class GoodsShowsCallback implements ShowsRequest.Listener {

    private final WeakReference<TrendGoodsDetailFragment> fragmentRef;

    public GoodsShowsCallback(TrendGoodsDetailFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onLoaded(List<Show> shows, String nextKey, String requestKey) {
        TrendGoodsDetailFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        GoodsShowAdapter adapter = TrendGoodsDetailFragment.getAdapter(fragment);
        if (adapter != null) {
            adapter.append((List) shows);
        }
        TrendGoodsDetailFragment.setNextKey(fragment, nextKey);
        if (TextUtils.isEmpty(nextKey) || shows.isEmpty()) {
            TrendGoodsDetailFragment.markNoMore(fragment, true);
        }
        TrendGoodsDetailFragment.finishLoading(fragment);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        TrendGoodsDetailFragment fragment = fragmentRef.get();
        if (fragment != null) {
            TrendGoodsDetailFragment.finishLoading(fragment);
        }
    }
}
