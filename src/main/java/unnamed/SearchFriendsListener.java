package unnamed;

/**
 * A search page whose box searches as it is typed in only while the page is enabled
 * (SearchNiceFriendsFragment; its search box's watcher asks it).
 */
public interface SearchFriendsListener {

    boolean isEnabled();
}
