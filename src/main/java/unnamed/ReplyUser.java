package unnamed;

/**
 * The user a live comment replies to: the input shows "reply to name" and hands it back with the
 * text on send.
 */
public class ReplyUser {

    public long uid;

    public String name;
}
