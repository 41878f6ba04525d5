package unnamed;

/**
 * A list screen that can be refreshed: reloads its content from the first page.
 */
public interface RefreshableView {

    void onRefresh();
}
