package unnamed;

/**
 * Application-wide unread state: the count of unread subscription items.
 */
public class UnreadInfo {

    public int unreadCount;
}
