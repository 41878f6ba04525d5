package unnamed;

/**
 * The cache of the paper plane inbox's rows, cleared when the inbox's view goes.
 */
public interface InboxCache {
    void clear();
}
