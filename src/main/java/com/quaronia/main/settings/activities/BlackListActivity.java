/*
 * Blacklist settings screen that places ShowBlackListFragment in the fragment container once views
 * are ready.
 */
package com.quaronia.main.settings.activities;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.fragments.ShowBlackListFragment;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@ActivityCenterTitleRes(R.string.setting_account_backlist)
@EActivity(R.layout.activity_fragment_container)
public class BlackListActivity extends TitledActivity implements UserListener {

    @AfterViews
    protected void showBlackList() {
        // A new ShowBlackListFragment instance is passed each time views are injected.
        replaceFragment(R.id.fragment, new ShowBlackListFragment());
    }
}
