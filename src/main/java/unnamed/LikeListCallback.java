package unnamed;

import com.quaronia.main.data.enumerable.TrendGoodsAction;

import java.util.List;

/**
 * One page of a trend goods item's like / unlike list ("goods/likelist"); failures come through
 * RequestListener.onError.
 */
public interface LikeListCallback extends RequestListener {

    /** The page's actions and the cursor of the next page (empty when there is none). */
    void onActionsLoaded(List<TrendGoodsAction> actions, String nextKey);
}
