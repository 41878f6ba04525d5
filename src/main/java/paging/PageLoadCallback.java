package paging;

/**
 * A profile tab page that the profile screen refreshes or asks for its next page.
 */
public interface PageLoadCallback {

    void onRefresh();

    void onLoadMore();

    /**
     * Whether the page has more to load; a page that does not say is taken to have more.
     */
    default boolean canLoadMore() {
        return true;
    }
}
