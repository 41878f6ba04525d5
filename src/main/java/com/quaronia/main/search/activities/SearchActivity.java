/*
 * Hosts the explore search screen. Once views are bound, it places an ExploreSearchFragment_ built
 * with the blockHotUser extra into the fragment container. While alive, it listens on the default
 * EventBus for sticky search events; registering in onCreate and unregistering in onDestroy ties
 * that listening to the activity's lifetime.
 */
package com.quaronia.main.search.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.common.events.SearchEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.search.fragments.ExploreSearchFragment_;
import com.quaronia.utils.Worker;
import history.LogAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_fragment_container_no_title)
public class SearchActivity extends BaseActivity {

    /**
     * Filled from the launch intent before this class's onCreate runs; see
     * SearchActivity_.injectExtras.
     */
    @Extra
    public boolean blockHotUser;

    @AfterViews
    protected void showSearchFragment() {
        setupWhiteStatusBar(findViewById(R.id.fragment));
        replaceFragment(R.id.fragment, ExploreSearchFragment_.builder().blockHotUser(blockHotUser).build());
    }

    @Override
    public void finish() {
        // The animation is applied right after finish so that it replaces the default closing
        // transition.
        super.finish();
        overridePendingTransition(R.anim.fadeout_50, R.anim.hold_50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final SearchEvent event) {
        // The sticky event is dropped first so it is handled once and not replayed to later
        // subscribers. Only page types 0 and 1 with non-empty text are saved, and the save runs on
        // a worker thread rather than the main thread this method runs on.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null) {
            if (event.pageType == 0 || event.pageType == 1) {
                if (!TextUtils.isEmpty(event.searchContent)) {
                    Worker.postWorker(new Runnable() {
                        @Override
                        public void run() {
                            LogAgent.getInstance().saveSearchContent(String.valueOf(event.pageType), event.searchContent);
                        }
                    });

                }

            }
        }
    }
}
