/*
 * Activity for the storage application screen. Once views exist, it sets the title, places a
 * StorageApplyFragment_ in the R.id.fragment container and logs an entry event; before that,
 * onCreate gives the window a white background.
 */
package com.quaronia.main.shop.storage.activity;

import android.os.Bundle;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.storage.fragment.StorageApplyFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 寄存申请
 */
@EActivity(R.layout.activity_fragment_container)
public class StorageApplyActivity extends TitledActivity {

    /**
     * Called by the generated subclass after each setContentView.
     */
    @AfterViews
    protected void initViews() {
        setCenterTitle("寄存申请");
        replaceFragment(R.id.fragment, StorageApplyFragment_.newBuilder().build());
        logEnterApplyStorage();
    }

    @Override
    protected void onCreate
            (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    public void logEnterApplyStorage() {
        NiceLogAgent.onXLogEnterEvent("enterApplyStorage");
    }
}
