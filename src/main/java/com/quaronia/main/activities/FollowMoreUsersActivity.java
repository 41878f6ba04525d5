/*
 * Shows a follow-users screen whose content is chosen from stored preferences. onCreate builds the
 * titled layout, marks the follow guide as shown for the current user, then reads "user_type" and,
 * when needed, "login_platform" to decide what goes into main_layout_view. A "junior" type, or an
 * "intermediate" type whose platform is "sina", gets a UserTypeFragment carrying the type. Any
 * other intermediate platform hides guideLayout and gets a GuideFragment. Every other type leaves
 * at once for MainActivity, and so does the back key.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import unnamed.AppPrefs;
import unnamed.GuideFragment;
import unnamed.UserTypeFragment;

public class FollowMoreUsersActivity extends
        TitledActivity {
    private ImageView statusIcon;
    private LinearLayout guideLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile);

        // The title bar is set up before the title calls below. actionButton and centerTitleView
        // are null-checked afterwards, so the screen still builds when the bar lacks them.
        initTitleBar();
        setTitle(R.string.title_activity_follow_more_users);
        String title = getString(R.string.caption_follow_users);
        // The title bar's second line: its centre title.
        setCenterTitle(title);

        statusIcon = (ImageView) findViewById(R.id.status_icon);
        guideLayout = (LinearLayout) findViewById(R.id.guide_layout);
        statusIcon.setVisibility(View.GONE);

        if (this.actionButton != null) {
            this.actionButton.setEnabled(false);
        }

        if (this.centerTitleView != null) {
            this.centerTitleView.setTextColor(getResources().getColor(R.color.text_alert));
        }

        // The key ends with the current user's uid, so the flag is kept per account; for uid 42 it
        // writes "is_show_user_follow_guide42" = "yes".
        AppPrefs.putString("is_show_user_follow_guide" + Me.getCurrentUser().uid, "yes");
        String userType = AppPrefs.getString("user_type");
        // The branches are tried in this order: junior, then intermediate split by login platform,
        // then everything else straight to the main screen.
        if (userType.equals("junior")) {
            showUserTypeFragment(userType);
        } else if (userType.equals("intermediate")) {
            String platform = AppPrefs.getString("login_platform");
            if (platform.equals("sina")) {
                showUserTypeFragment(userType);
            } else {
                guideLayout.setVisibility(View.GONE);

                GuideFragment fragment = new GuideFragment();

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.main_layout_view, fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                transaction.commit();
            }
        } else {
            openMainActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    public final void openMainActivity() {
        // MainActivity_ is started with SINGLE_TOP and NEW_TASK. finish() then removes this
        // screen, so backing out of the main screen does not return here.
        startActivity(MainActivity_.newBuilder(this).flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).get());
        finish();
    }

    private void showUserTypeFragment(String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("userType", userType);

        UserTypeFragment fragment = new UserTypeFragment();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_layout_view, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.commit();
    }

}
