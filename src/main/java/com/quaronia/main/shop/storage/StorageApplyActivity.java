/*
 * Screen for submitting a storage application: it sets a white window background and, once its
 * views exist, titles the screen, places the application fragment in the container and records an
 * entry event.
 */
package com.quaronia.main.shop.storage;

import android.os.Bundle;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.storage.fragment.StorageApplyFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 寄存申请界面
 */
@EActivity(R.layout.activity_fragment_container)
public class StorageApplyActivity extends TitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window background after super.onCreate, so it is applied each time the activity
        // is created.
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    /**
     * Runs after the content view is set, so R.id.fragment already exists when the fragment is
     * placed into it.
     */
    @AfterViews
    protected void initViews() {
        setTitle("寄存申请");
        replaceFragment(R.id.fragment, StorageApplyFragment_.builder().build());
        logEnterApplyStorage();
    }

    public void logEnterApplyStorage() {
        NiceLogAgent.onXLogEnterEvent("enterApplyStorage");
    }
}
