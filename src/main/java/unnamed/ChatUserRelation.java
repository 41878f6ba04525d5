package unnamed;

/**
 * How the current user and a chat partner stand ("chat/relationship"), as ChatRelationListener
 * reads it: whether chat is blocked, whether the user follows the partner, the relation's name,
 * whether the partner's account is private, and the partner's uid.
 */
public class ChatUserRelation {
    public boolean chatBlock;
    public boolean follow;
    public String relation;
    public boolean privateAccount;
    public int uid;
}
