package listeners;

/**
 * A storage list page that the search screen can reset and filter by keyword.
 */
public interface RefreshCallback {

    void reset();

    void onSearchKeywordChanged(String keyword);
}
