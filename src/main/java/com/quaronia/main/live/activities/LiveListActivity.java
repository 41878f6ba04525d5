/*
 * Live list screen that puts a DiscoverLiveDetailFragment for one channel into the fragment
 * container and uses the channel's text as the title. LiveListActivity_ fills the extras and calls
 * initFragment after the layout is set.
 */
package com.quaronia.main.live.activities;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.fragments.DiscoverLiveDetailFragment;
import com.quaronia.main.live.fragments.DiscoverLiveDetailFragment_;
import com.quaronia.main.views.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 直播列表页
 */
@EActivity(R.layout.activity_live_list)
public class LiveListActivity extends TitledActivity {

    @Extra
    protected LiveDiscoverChannelItem liveDiscoverChannelItem;

    @Extra
    protected String dataKey;

    @Extra
    protected boolean showPub = false;

    private DiscoverLiveDetailFragment fragment;

    @AfterViews
    public void initFragment() {
        // Without a channel it only shows a failure toast and returns, so the container stays
        // empty and the activity stays open.
        if (this.liveDiscoverChannelItem == null) {
            ToastUtils.show(this, R.string.operate_failed);
            return;
        }

        this.setTitle(this.liveDiscoverChannelItem.text);
        this.fragment = DiscoverLiveDetailFragment_.builder()
                .setDiscoverChannel(liveDiscoverChannelItem)
                .dataKey(dataKey)
                .showPub(showPub)
                .build();
        this.replaceFragment(R.id.fragment, this.fragment);
    }
}
