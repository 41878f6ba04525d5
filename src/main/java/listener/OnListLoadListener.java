package listener;

/**
 * What a sku list page (SkuListFragment) reports after loading a page of its category. The list
 * calls onRefreshFinished / onLoadMoreFinished (success, isEnd: no more pages); a listener
 * overrides the form it wants: onListLoaded (there is more to load, the end was reached) or
 * onLoadStateChanged (was it a refresh, is there more).
 */
public interface OnListLoadListener {

    default void onRefreshFinished(String category, boolean success, boolean isEnd) {
        onListLoaded(category, success && !isEnd, isEnd);
        onLoadStateChanged(category, true, !isEnd);
    }

    default void onLoadMoreFinished(String category, boolean success, boolean isEnd) {
        onListLoaded(category, success && !isEnd, isEnd);
        onLoadStateChanged(category, false, !isEnd);
    }

    default void onListLoaded(String category, boolean hasContent, boolean toBottom) {
    }

    default void onLoadStateChanged(String category, boolean isRefresh, boolean hasMore) {
    }
}
