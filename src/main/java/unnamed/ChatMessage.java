package unnamed;

/**
 * A message bubble of the chat guide's pages (views/guide): its text, its place on the message
 * panel in dp, the sender's unread count and the avatar drawable.
 */
public class ChatMessage {
    public String text;
    public double positionX;
    public double positionY;
    public int unreadCount;
    public int avatarResId;
}
