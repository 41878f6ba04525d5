/*
 * On click, swaps the container's current fragment for a fresh user search screen and keeps the
 * invite list on the back stack.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.tribe.activities.TribeInviteFriendsActivity;
import com.quaronia.main.tribe.fragments.TribeInviteFriendsFragment;
import com.quaronia.main.tribe.fragments.TribeSearchUserFragment_;

/**
 * The search bar of TribeInviteFriendsFragment: the user search (TribeSearchUserFragment) takes
 * the invite list's place; a user picked there joins the list.
 */
public final class InviteFriendsClickListener implements View.OnClickListener {

    private final TribeInviteFriendsFragment fragment;

    public InviteFriendsClickListener(TribeInviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached, and instanceof is false for null,
        // so a click then, or under another host, does nothing.
        if (!(fragment.getActivity() instanceof TribeInviteFriendsActivity)) {
            return;
        }
        TribeInviteFriendsActivity activity = (TribeInviteFriendsActivity) fragment.getActivity();
        // A new search fragment is made on each click and stored in the activity's searchFragment
        // field, replacing any earlier one.
        activity.searchFragment = new TribeSearchUserFragment_();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fv_fragment, activity.searchFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Back pops this transaction, which puts the invite list back in R.id.fv_fragment.
        transaction.addToBackStack(null);
        // Unlike commit(), this does not throw if the activity's state is already saved.
        transaction.commitAllowingStateLoss();
    }
}
