package unnamed;

/**
 * The screen of a tribe's member list: told when the admin's action button of a member row is
 * tapped.
 */
public interface MemberOperationListener {

    void onMemberOperation(TribeMember member);
}
