package paging;

/**
 * A profile tab page that the profile screen refreshes or asks for its next page.
 */
public interface PageLoadCallback {

    void onRefresh();

    void onLoadMore();
}
