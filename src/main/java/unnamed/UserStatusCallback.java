package unnamed;

import com.quaronia.main.fragments.TrendGoodsUserStatusFragment;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsUserStatusData;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands one page of user statuses to TrendGoodsUserStatusFragment. The cursor the page was asked
 * with is kept, so the fragment can tell a first page (empty cursor, replaces) from a later one
 * (appends).
 */
public class UserStatusCallback {

    private final TrendGoodsUserStatusFragment fragment;
    private final String requestKey;

    public UserStatusCallback(TrendGoodsUserStatusFragment fragment) {
        this.fragment = fragment;
        this.requestKey = TrendGoodsUserStatusFragment.getNextKey(fragment);
    }

    public void onLoaded(List<TrendGoodsUserStatusData.UserStatus> statuses, String nextKey) {
        fragment.onDataLoaded(statuses == null ? new ArrayList<>() : statuses, nextKey, requestKey);
    }

    /**
     * A failed page changes neither the list nor the cursor; only the loading state ends.
     */
    public void onError(Throwable e) {
        fragment.onDataLoaded(new ArrayList<>(), null, "");
    }
}
