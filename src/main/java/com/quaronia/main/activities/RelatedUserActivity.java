/*
 * Chooses a list fragment from relationType, passes userId and gender to it as arguments, and
 * titles the screen to match. It also hides the title bar's action area.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment_;
import com.quaronia.main.fragments.ShowSameFollowFragment_;
import com.quaronia.main.fragments.ShowSameTagFragment;
import com.quaronia.main.helpers.listeners.UserListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Shows users related to userId. relationType 1 shows second-degree follow and fan friends, 2
 * shared tags, 3 shows shared follows, and any other value leaves the container empty.
 */
@EActivity(R.layout.activity_fragment_container)
public class RelatedUserActivity extends TitledActivity implements UserListener {

    @Extra
    protected long userId;

    @Extra
    protected int relationType;

    @Extra
    protected String gender;

    @AfterViews
    protected void initFragment() {
        // With the action area hidden, the return container's right margin is cleared. The cast
        // assumes the container's parent is a RelativeLayout.
        this.actionContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) returnContainer.getLayoutParams();
        layoutParams.rightMargin = 0;
        returnContainer.setLayoutParams(layoutParams);
        // Any failure, such as a wrong layout-params type from a fragment builder, is printed, and
        // the container stays empty.
        try {
            if (relationType == 1) {
                Fragment fragment = new ShowFollowAndFansFriendsFragment_();
                Bundle params = new Bundle();
                // The fragments take the user id as a string, so the long is converted here.
                params.putString("uid", String.valueOf(userId));
                params.putBoolean("twodegree", true);
                fragment.setArguments(params);
                replaceFragment(R.id.fragment, fragment);
                // Only the exact string "male" picks the male title. Null or any other value falls
                // through to the female title.
                if ("male".equals(gender)) {
                    setCenterTitleRes(R.string.both_also_male);
                } else {
                    setCenterTitleRes(R.string.both_also_female);
                }
            }

            if (relationType == 2) {
                // Tags both users have (RouteCommonTag, /tag/commonUserTags).
                Fragment fragment = new ShowSameTagFragment();
                Bundle params = new Bundle();
                params.putString("uid", String.valueOf(userId));
                params.putString("gender", gender);
                fragment.setArguments(params);
                replaceFragment(R.id.fragment, fragment);
                setCenterTitleRes(R.string.both_tags);
            }

            if (relationType == 3) {
                Fragment fragment = new ShowSameFollowFragment_();
                Bundle params = new Bundle();
                params.putString("uid", String.valueOf(userId));
                params.putString("gender", gender);
                fragment.setArguments(params);
                replaceFragment(R.id.fragment, fragment);
                setCenterTitleRes(R.string.both_followed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
