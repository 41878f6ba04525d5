/*
 * Shows the users a given user follows. initFragment places a ShowFollowAndFansFriendsFragment in
 * FOLLOWS mode with the user's uid as a string, then sets up the titlebar with a fixed title.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment;

import unnamed.BlackListContract;

public class UserFollowFriendsActivity extends TitledActivity implements BlackListContract {
    protected User user;

    /**
     * Any exception, such as a null user, is printed and swallowed; if it is thrown before
     * initTitleBar, the title is never set.
     */
    protected final void initFragment() {
        try {
            Fragment followFriendsPage = new ShowFollowAndFansFriendsFragment();
            Bundle pageBundle = new Bundle();
            pageBundle.putSerializable("pageType", ShowFollowAndFansFriendsFragment.PageType.FOLLOWS);
            // The fragment gets uid as a String, whereas UserTagActivity passes it as a long.
            pageBundle.putString("uid", String.valueOf(this.user.uid));
            followFriendsPage.setArguments(pageBundle);
            replaceFragment(R.id.id_user_follow_friends_activity, followFriendsPage);
            initTitleBar();
            setTitle(R.string.user_follow_friends_activity_title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
