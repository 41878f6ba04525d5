/*
 * Shows the usage guide as a single fragment in rootLayout and records in preferences that the
 * guide was shown.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.collection.ArrayMap;

import com.quaronia.main.R;
import com.quaronia.main.fragments.ShowSplashGuideSingleFragment;

import unnamed.AppUtils;

/**
 * Guide the user on how to use the app
 */
public class SplashGuideActivity extends TitledActivity {
    public SplashGuideActivity() {
        new ArrayMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.splash_guide_activity);

        // The guide fragment receives an empty argument bundle.
        Bundle val = new Bundle();

        {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            Fragment fragment = ShowSplashGuideSingleFragment.newInstance(val);
            // add, not replace, so each onCreate, including a recreation, adds another guide
            // fragment to rootLayout.
            ft.add(R.id.rootLayout, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.commit();
        }

        // mark show splash completed
        AppUtils.putPreference("is_show_splash_guide_discover_60", "yes");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
