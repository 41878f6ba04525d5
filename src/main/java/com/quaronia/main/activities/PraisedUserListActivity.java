/*
 * Shows the users who praised an item: once views are bound it builds the praised-user list
 * fragment from three intent extras, sid and the two origin flags isFromLiveReplay and
 * isFromSkuComment.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.fragments.PraisedUserListFragment_;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@ActivityCenterTitleRes(R.string.praise_user)
@EActivity(R.layout.activity_fragment_container)
public class PraisedUserListActivity extends TitledActivity implements UserListener {

    @Extra
    protected long sid;

    @Extra
    protected boolean isFromLiveReplay;

    @Extra
    protected boolean isFromSkuComment;

    private static final String TAG = PraisedUserListActivity.class.getSimpleName();

    @AfterViews
    protected void initFragment() {
        // Missing extras reach the fragment as sid 0 and both flags false.
        replaceFragment(R.id.fragment, PraisedUserListFragment_.builder().sid(sid).fromLiveReplay(isFromLiveReplay).fromSkuComment(isFromSkuComment).build());
    }
}
