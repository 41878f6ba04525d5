package unnamed;

/**
 * A "say hi" message to the poster of a show: who sends it to whom, about which show, and the
 * text.
 */
public class HailMessage {

    public int receiverId;

    public int senderId;

    public long showId;

    public String picUrl;

    public String content;

    public String type;
}
