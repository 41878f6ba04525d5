/*
 * Titles the bar and places a fresh LikeRecommendUserFragment, built from an empty Bundle, into
 * the container view. setupFragment needs the layout with that container already set.
 */
package com.quaronia.main.activities;

import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.fragments.LikeRecommendUserFragment;

import unnamed.HostActivity;

public class LikeRecommendUserActivity extends TitledActivity implements HostActivity {
    protected final void setupFragment() {
        super.initTitleBar();
        super.setTitle(getString(R.string.like_recommend_user_activity_string));
        replaceFragment(R.id.id_user_follow_friends_activity, LikeRecommendUserFragment.newInstance(new Bundle()));
    }
}
