/*
 * Manages a tribe's members. initViews shows a TribeMembersManageFragment for the tribe's tid,
 * passed as the "cid" argument. The action button opens the invite screen for the same tribe. As a
 * MemberOperationListener, it answers an operation on a member with a confirmation dialog whose
 * positive button hands that member and user to RemoveMemberListener. tribe must be set before
 * initViews runs.
 */
package com.quaronia.main.tribe.activities;

import android.content.Context;
import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeMembersManageFragment;
import com.quaronia.main.tribe.fragments.TribeMembersManageFragment_;

import unnamed.DialogBuilder;
import unnamed.DismissListener;
import unnamed.MemberOperationListener;
import unnamed.NegativeClickListener;
import unnamed.RemoveMemberListener;
import unnamed.TribeMember;

public class TribeMembersManageActivity extends TitledActivity
        implements MemberOperationListener
{

    public Tribe tribe;
    private TribeMembersManageFragment fragment;

    public static TribeMembersManageFragment getFragment(
            TribeMembersManageActivity activity) {
        return activity.fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void initViews() {
        super.setLeftButtonVisible(true);
        super.setActionText(getResources().
                getString(R.string.tribe_invite_activity_string));
        fragment = new TribeMembersManageFragment_();
        Bundle bundle = new Bundle();
        // tribe must be non-null here; its tid goes to the fragment under the "cid" key.
        bundle.putLong("cid", tribe.tid);
        fragment.setArguments(bundle);
        replaceFragment(R.id.id_user_follow_friends_activity, fragment);
    }

    @Override
    protected final void onActionButtonClick() {
        super.onActionButtonClick();
        // Opens the invite screen for this tribe and expects no result.
        startActivity(TribeInviteActivity_.createIntentBuilder((Context) this)
                .setTribe(this.tribe).get());
    }

    @Override
    public final void onMemberOperation(TribeMember memberItem) {
        User user = memberItem.user;
        DialogBuilder dialogBuilder = new DialogBuilder(getSupportFragmentManager());
        // The string is formatted with the member's name as its argument.
        dialogBuilder.message = String.format(getString(
                R.string.base_tribe_detail_activity), user.getName());
        dialogBuilder.positiveText = getString(R.string.tribe_members_manage_activity_dialog_builder_positive_text);
        dialogBuilder.negativeText = getString(R.string.tribe_members_manage_activity_dialog_builder_negative_text);
        // Only the positive listener is given the member and user; the negative and dismiss
        // listeners get just this activity.
        dialogBuilder.positiveListener = new RemoveMemberListener(this, memberItem, user);
        dialogBuilder.negativeListener = new NegativeClickListener(this);
        dialogBuilder.dismissListener = new DismissListener(this);
        dialogBuilder.show();
    }
}
