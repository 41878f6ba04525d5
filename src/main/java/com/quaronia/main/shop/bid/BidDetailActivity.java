/*
 * Hosts BidDetailFragment in a single-fragment container with a white window background. It
 * forwards the from and defaultIndexType extras to the fragment and logs an enter event once the
 * fragment is placed.
 */
package com.quaronia.main.shop.bid;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 出价详情
 */
@EActivity(R.layout.activity_fragment_container)
@ActivityCenterTitleRes(R.string.title_bid)
public class BidDetailActivity extends TitledActivity {

    /**
     * Filled from the intent extra of the same name before initFragment runs, then passed
     * unchanged to the fragment.
     */
    @Extra
    public String from;
    @Extra
    public String defaultIndexType; // 默认的出价索引

    private BidDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.color.white);
    }

    /**
     * Runs after the content view is set, because replaceFragment needs the R.id.fragment
     * container to exist.
     */
    @AfterViews
    protected void initFragment() {
        fragment = BidDetailFragment_.builder()
                .from(from)
                .defaultIndexType(defaultIndexType)
                .build();
        // The fragment is replaced, not added, so any fragment already in the container is swapped
        // out.
        this.replaceFragment(R.id.fragment, this.fragment);

        logEnterEvent();
    }

    private void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterBidOrder");
    }

    // State is intentionally not saved
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * The persistable overload is also left empty, so neither bundle receives any state.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
    }

}
