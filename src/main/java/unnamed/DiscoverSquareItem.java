package unnamed;

/**
 * One row of a DiscoverSquareData block: avatar, name, optional badge icon and description, the
 * unread count, and the link a tap opens.
 */
public class DiscoverSquareItem {
    public String avatarUri;
    public String iconUri;
    public String name;
    public String description;
    public int unreadCount;
    public String url;
}
