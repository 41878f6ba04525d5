/*
 * Shows one user's achievements: it reads the user id and name from the intent, titles the screen
 * with the name, and puts an AchievementFragment into the container with custom animations. The
 * left title button uses a BackClickListener. getPageName returns a fixed name.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.fragments.AchievementFragment;

import unnamed.BackClickListener;

/**
 * 成就Activity
 *
 */
public class AchievementActivity extends TitledActivity {

    private String userName;

    public long userId;
    private Fragment achievementFragment;

    private View.OnClickListener backClickListener = new BackClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievement_activity);

        final Intent intent = getIntent();
        if (intent != null) {
            // With no intent or no "uid" extra, userId stays at -1 (or 0 when there is no intent
            // at all), and userName stays null.
            userId = intent.getLongExtra("uid", -1);
            userName = intent.getStringExtra("user_name");
        }

        initTitleBar();
        setTitle(String.format(getString(R.string.achievement_activity_string), userName));
        super.setLeftButtonVisible(true);
        super.setLeftButton(R.drawable.achievement_activity_left_button, backClickListener);
        achievementFragment = new AchievementFragment();
        final Fragment fragment = achievementFragment;
        final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.achievement_activity_custom_animations_2, R.anim.achievement_activity_custom_animations);
        // The fragment transaction is added to the back stack, so the first back press pops it and
        // empties the container before the activity itself is left. commitAllowingStateLoss lets
        // the commit go through even if state was already saved.
        trans.replace(R.id.id_user_follow_friends_activity, fragment);
        trans.addToBackStack(null);
        trans.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    static {
        final String sname = AchievementActivity.class.getSimpleName();
    }

    @Override
    public final String getPageName() {
        // Returns a fixed page name instead of asking the tracker.
        return "me_profile_achievement";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
