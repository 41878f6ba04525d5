package unnamed;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.TrendGoodsAction;
import com.quaronia.main.fragments.TrendGoodsActionFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * TrendGoodsActionFragment's like-list pages: shows the page (first page replaces, later ones
 * append), moves the cursor on, and ends the list when the next cursor is empty.
 */
public final class TrendGoodsLoadCallback implements LikeListCallback {

    private final WeakReference<TrendGoodsActionFragment> fragmentRef;

    public TrendGoodsLoadCallback(TrendGoodsActionFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onActionsLoaded(List<TrendGoodsAction> actions, String nextKey) {
        TrendGoodsActionFragment fragment = fragmentRef.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        // displayActions reads the old cursor to tell the first page, so it runs first.
        TrendGoodsActionFragment.displayActions(fragment, actions);
        TrendGoodsActionFragment.setNextKey(fragment, nextKey);
        if (TextUtils.isEmpty(nextKey)) {
            TrendGoodsActionFragment.markLoadFinished(fragment, true);
        }
        TrendGoodsActionFragment.onPageEnd(fragment);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        TrendGoodsActionFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            TrendGoodsActionFragment.onPageEnd(fragment);
        }
    }
}
