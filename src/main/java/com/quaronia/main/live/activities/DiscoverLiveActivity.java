/*
 * Screen that shows one DiscoverLiveFragment in the layout's fragment container, built from the
 * launch extras for page id, title, page type and single channel. The DiscoverLiveActivity_
 * subclass fills these extras and calls setupFragment once the content view exists.
 */
package com.quaronia.main.live.activities;

import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.fragments.DiscoverLiveFragment;
import com.quaronia.main.live.fragments.DiscoverLiveFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container_no_title)
public class DiscoverLiveActivity extends BaseActivity {

    @Extra
    public LiveDiscoverChannelItem singleChannel;

    @Extra
    protected int cardType;

    @Extra
    protected String title;

    @Extra
    protected String pageId;

    @Extra
    protected String pageType;

    private DiscoverLiveFragment fragment;

    @AfterViews
    public void setupFragment() {
        setupWhiteStatusBar(findViewById(R.id.fragment));
        fragment = DiscoverLiveFragment_.builder().setPageId(this.pageId).setTitle(this.title)
                .setPageType(this.pageType).setSingleChannel(this.singleChannel).build();
        this.replaceFragment(R.id.fragment, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }
}
