package com.quaronia.main.activities;

import android.os.Bundle;

import com.quaronia.main.fragments.LikeRecommendUserFragment;

import unnamed.HostActivity;

public class LikeRecommendUserActivity extends TitledActivity implements HostActivity {
    /**
     * Called from the generated subclass after the layout is set, so the fragment container
     * already exists.
     */
    protected final void setupFragment() {
        super.initTitleBar();
        super.setTitle(getString(2131100258));
        replaceFragment(2131624115, LikeRecommendUserFragment.newInstance(new Bundle()));
    }
}
