package unnamed;

import com.quaronia.main.data.enumerable.User;

/**
 * Receives the clicks of a tribe member management row.
 */
public interface MemberActionListener {

    /** The member's avatar, name or row was clicked. */
    void onAvatarClick(User user);

    /** The admin's action button on a member row was clicked. */
    void onActionClick(TribeMember member);
}
