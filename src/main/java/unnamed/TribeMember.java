package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.data.Tribe;

/**
 * One member row of a tribe's member management list: the member, the member's role, the role of
 * the user who manages the list, and the time shown beside the role (ms).
 */
public class TribeMember {

    public User user;

    public Tribe.Role role;

    public Tribe.Role operatorRole;

    public long time;
}
