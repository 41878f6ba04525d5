/*
 * Receives the loaded user list from an RxJava stream. While the fragment still has an activity,
 * it builds a sectioned adapter over the list, stores it on the fragment and attaches it to the
 * list view. Only after that does it fill the adapter with the users.
 */
package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.invite.adapters.InviteFriendsAdapter;
import com.quaronia.main.tribe.activities.TribeInviteFriendsActivity;
import com.quaronia.main.tribe.fragments.TribeInviteFriendsFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The followed users TribeInviteFriendsFragment offers for a tribe invite: they fill its indexed
 * list, after the users picked from search (the host activity's users).
 */
public final class FriendsLoadListener implements Consumer<List<User>> {

    private final TribeInviteFriendsFragment fragment;

    public FriendsLoadListener(TribeInviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<User> users) {
        // Without an activity there is no context for the adapter, so the result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        InviteFriendsAdapter adapter = new InviteFriendsAdapter(fragment.getActivity(), InviteFriendsAdapter.buildSectionIndex(users));
        TribeInviteFriendsFragment.setInviteAdapter(fragment, adapter);
        fragment.listView.setAdapter(adapter);
        // Only the tribe invite activity supplies already-picked users; any other host passes null
        // instead.
        if (fragment.getActivity() instanceof TribeInviteFriendsActivity) {
            adapter.reloadUsers(users, ((TribeInviteFriendsActivity) fragment.getActivity()).users);
        } else {
            adapter.reloadUsers(users, null);
        }
    }

    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
