/*
 * Shows a recommendation list fragment for the given tag name and sense in the single container,
 * and keeps the center title in step with NameHolder events posted while the activity is alive.
 */
package com.quaronia.main.tagdetail.activity;

import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.discovery.data.NameHolder;
import com.quaronia.main.fragments.TagRecommendListFragment;
import com.quaronia.main.fragments.TagRecommendListFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签相关推荐Activity
 *
 */
@EActivity(R.layout.activity_fragment_container)
public class TagRecommendListActivity extends TitledActivity {
    private static final String TAG = "TagRecommendListActivity";

    @Extra
    protected String tagName;
    @Extra
    protected String tagSense;

    @AfterViews
    protected void showFragment() {
        // Any failure is printed and swallowed, so if the fragment cannot be built the title bar
        // is also left uninitialized.
        try {
            TagRecommendListFragment fragment = TagRecommendListFragment_.builder()
                    .setTagName(tagName)
                    .setTagSense(tagSense)
                    .build();

            replaceFragment(R.id.fragment, fragment);
            initTitleBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops title updates from reaching a destroyed
        // activity; it pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it changes the title view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameHolder name) {
        setCenterTitle(name.getName());
    }
}
