package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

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
        setContentView(2130903069);

        final Intent intent = getIntent();
        if (intent != null) {
            // Without these extras, userId stays 0 and userName stays null. A missing uid extra
            // gives -1.
            userId = intent.getLongExtra("uid", -1);
            userName = intent.getStringExtra("user_name");
        }

        initTitleBar();
        // A null user name is formatted as the text "null" in the title.
        setTitle(String.format(getString(2131099717), userName));
        super.setLeftButtonVisible(true);
        super.setLeftButton(2130839765, backClickListener);
        achievementFragment = new AchievementFragment();
        final Fragment fragment = achievementFragment;
        final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Animations are set before the fragment operation because they apply only to operations
        // added after this call.
        trans.setCustomAnimations(2130968632, 2130968631);
        trans.replace(2131624115, fragment);
        // The transaction goes on the back stack, so back reverses it before leaving the activity.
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
        // A fixed name replaces the tracker's value for this screen.
        return "me_profile_achievement";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
