package listeners;

/**
 * A storage list loaded its first page again.
 */
public interface OnStorageListRefreshListener {

    void onListRefreshed();
}
