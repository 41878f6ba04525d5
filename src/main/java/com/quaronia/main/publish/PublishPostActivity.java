/*
 * Hosts the publish screen: showPublishFragment puts a new fragment into fragment_container,
 * replacing any fragment already there.
 */
package com.quaronia.main.publish;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

/**
 * 发布界面
 */
public class PublishPostActivity extends BaseActivity {

    void showPublishFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Built through the PublishPostFragment_ subclass, which binds the views and calls
        // initViews; a bare PublishPostFragment would skip that.
        PublishPostFragment postFragment = PublishPostFragment_.builder().buildFragment();
        fragmentManager.beginTransaction().replace(R.id.fragment_container, postFragment).commit();
    }
}
