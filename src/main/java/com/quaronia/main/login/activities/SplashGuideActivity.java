/*
 * Shows the first-run splash guide: onCreate sets the layout and adds the single guide fragment,
 * which also marks in preferences that the guide has been shown.
 * getIntentForMainActivityFromSplash builds the intent for the main screen flagged as coming from
 * the splash.
 */
package com.quaronia.main.login.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.fragments.ShowSplashGuideSingleFragment;

import java.util.Map;

import unnamed.PreferenceUtils;

public class SplashGuideActivity extends TitledActivity {
    private Map<Integer, Fragment> fragments = new ArrayMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_guide);
        addSplashGuideFragment();
    }

    protected void addSplashGuideFragment() {
        // The guide fragment is added with no transition animation. The fragment gets an
        // empty argument bundle.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        transaction.add(R.id.fragment, ShowSplashGuideSingleFragment.newInstance(bundle));
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.commit();
        // The flag is saved as soon as the transaction is committed, before the fragment appears,
        // since commit runs asynchronously.
        PreferenceUtils.putString("is_show_splash_guide_ver_feed", "yes");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
    }

    public Intent getIntentForMainActivityFromSplash() {
        // NEW_TASK allows starting from a non-activity context, and SINGLE_TOP reuses a main
        // activity already at the top. activityRef is inherited and must still hold a live
        // activity.
        Intent intentMain = MainActivity_.newBuilder(activityRef.get()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).fromSplash(true).get();
        return intentMain;
    }
}
