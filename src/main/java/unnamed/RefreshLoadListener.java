package unnamed;

/**
 * Told by a pull list when the user pulls past the refresh threshold (onRefresh) or reaches the
 * end of the list with load-more on (onLoadMore).
 */
public interface RefreshLoadListener {

    void onRefresh();

    void onLoadMore();
}
