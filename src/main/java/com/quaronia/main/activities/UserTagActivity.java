/*
 * Shows the tags of a user. initFragment sets the titlebar and title first, then places a
 * UserTagFragment_ with type PROFILE_BRAND, the user's uid as a long and the user's gender.
 */
package com.quaronia.main.activities;

import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.ShowListFragmentType;
import com.quaronia.main.fragments.UserTagFragment;
import com.quaronia.main.fragments.UserTagFragment_;

import unnamed.ErrorReporter;

public class UserTagActivity extends TitledActivity {
    protected User user;

    /**
     * The title is set outside the try, so it shows even when building the fragment fails; such
     * failures are printed and also passed to ErrorReporter.
     */
    protected final void initFragment() {
        initTitleBar();
        setTitle(R.string.user_tag_activity_title);
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", ShowListFragmentType.PROFILE_BRAND);
            bundle.putLong("uid", this.user.uid);
            // A null gender is passed on unchanged; unlike the fans page, nothing here compares
            // it.
            bundle.putString("gender", this.user.gender);
            UserTagFragment fragment = new UserTagFragment_();
            fragment.setArguments(bundle);
            replaceFragment(R.id.id_user_follow_friends_activity, fragment);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }
}
