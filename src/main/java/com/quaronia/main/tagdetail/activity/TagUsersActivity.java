package com.quaronia.main.tagdetail.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment;

import com.quaronia.main.helpers.listeners.UserListener;
import unnamed.ShowFollowLoader;
import unnamed.UnreadInfo;

/**
 * Hosts ShowFollowAndFansFriendsFragment in its TAGUSERS page type for one tag. TagUsersActivity_
 * fills the tag fields from intent extras.
 */
public class TagUsersActivity extends
        TitledActivity implements UserListener {

    protected long tagId;
    protected String tagName;
    protected String tagType;


    /**
     * Each of the three steps has its own try block. If adding the fragment fails, the loader
     * still runs and the unread count is still reset.
     */
    protected final void initFragment() {

        try {
            Fragment fragment = new ShowFollowAndFansFriendsFragment();
            Bundle args = new Bundle();
            // The fragment argument keys are snake case ("tag_id"), separate from the camelCase
            // intent extras. The page type is the only argument that differs from
            // TagFollowersActivity.
            args.putSerializable("page_type", ShowFollowAndFansFriendsFragment.FriendsPageType.TAGUSERS);
            args.putLong("tag_id",this.tagId);
            args.putBoolean("is_tag",true);
            args.putString("tag_name",this.tagName);
            args.putString("tag_type",this.tagType);
            fragment.setArguments(args);

            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mTransaction = mFragmentManager
                    .beginTransaction();
            if (mFragmentManager.findFragmentById(R.id.NiceFrameLayout01) == null) {
                mTransaction.add(R.id.NiceFrameLayout01, fragment);
            }
            mTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            mTransaction.commit();
            initTitleBar();
            setTitle(R.string.tag_users_activity_title);

        } catch (Exception e) {

            e.printStackTrace();
        }

        try {
            ShowFollowLoader loader = new ShowFollowLoader(TagUsersActivity.this, null);
            loader.load();
        } catch (Exception e) {

            e.printStackTrace();
        }

        try {
            // The application's counter may be null. It is only reset when present.
            UnreadInfo mUnreadCounter = NiceApplication.getApplication().unreadInfo;
            if (mUnreadCounter != null)
                mUnreadCounter.unreadCount = 0;
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }


}
