package unnamed;

import com.quaronia.main.fragments.TrendGoodsDetailFragment;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A goods detail's header (goods/detailV2) for TrendGoodsDetailFragment: its three header rows
 * replace the grid, then the goods' shows are paged in after them. A failure only ends the loading.
 */
public final class GoodsDetailV2Callback {

    private final WeakReference<TrendGoodsDetailFragment> fragmentRef;

    public GoodsDetailV2Callback(TrendGoodsDetailFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public void onLoaded(TrendGoodsDetailV2.DataEntity data) {
        TrendGoodsDetailFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        List items = TrendGoodsDetailFragment.buildItems(fragment, data);
        GoodsShowAdapter adapter = TrendGoodsDetailFragment.getAdapter(fragment);
        if (adapter != null) {
            adapter.update(items);
        }
        TrendGoodsDetailFragment.loadShows(fragment);
    }

    public void onError(Throwable error) {
        error.printStackTrace();
        TrendGoodsDetailFragment fragment = fragmentRef.get();
        if (fragment != null) {
            TrendGoodsDetailFragment.finishLoading(fragment);
        }
    }
}
