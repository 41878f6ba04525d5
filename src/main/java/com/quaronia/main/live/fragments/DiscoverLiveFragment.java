/*
 * Shows the live discover screen as channel tabs in a ViewPager, or as one titled page when a
 * single channel is passed in. initViews takes the channel list from the first source that has
 * one: a sticky LiveDiscoverState event stored during onCreate, the singleChannel argument, or the
 * stored "live_discover_channel" config, which is parsed on a worker thread. Each path ends in
 * populateChannels. It builds one DiscoverLiveDetailFragment per tab, hands the shared fragments
 * list to ChannelPagerAdapter and links the SegmentController to the pager. The EventBus
 * registration in onCreate must happen before the views are built, so that channelEvent is already
 * set when initViews runs.
 */
package com.quaronia.main.live.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.SmartFragmentStatePagerAdapter;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.live.data.LiveMode;
import com.quaronia.main.live.data.providable.LiveAuthProvider;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.discover.LiveDiscoverChannelPojo;
import com.quaronia.main.views.SegmentController;
import com.quaronia.utils.Worker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.event.LiveDiscoverState;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

@EFragment
public class DiscoverLiveFragment extends BaseFragment {

    private static final String TAG = DiscoverLiveFragment.class.getSimpleName();

    @FragmentArg
    public LiveDiscoverChannelItem singleChannel;
    @FragmentArg
    protected String pageId;
    @FragmentArg
    protected String title;
    @FragmentArg
    protected String pageType;
    /**
     * The channel list shown as tabs. initViews replaces it whole with the list from whichever
     * source it uses.
     */
    protected List<LiveDiscoverChannelItem> channels;
    @ViewById(R.id.rl_title)
    protected RelativeLayout titleLayout;
    @ViewById(R.id.segment_controller)
    protected SegmentController segmentController;
    @ViewById(R.id.viewpager)
    protected ViewPager viewPager;
    @ViewById(R.id.title_text)
    protected TextView titleText;
    /**
     * One page fragment per tab, in tab order. pagerAdapter holds this same list object, so an
     * index here is also a pager position.
     */
    private List<DiscoverLiveDetailFragment> fragments;
    private ChannelPagerAdapter pagerAdapter;
    /**
     * Set by the sticky event handler before the views exist, and read only in initViews.
     */
    private LiveDiscoverState channelEvent;
    /**
     * Page id of the tab last refreshed by refreshCurrentPage. onPause reports it only when it is
     * non-empty.
     */
    private String currentPage = "";

    private SegmentController.OnSegmentControllerListener segmentListener = new SegmentController.OnSegmentControllerListener() {
        @Override
        public void onSegmentSelected(int index) {
            // Selecting a segment again reloads its page, but only for the first two tabs. The
            // size check stops an index past the built fragments, for example index 1 when only
            // one channel exists.
            if ((index == 0 || index == 1) && fragments != null && fragments.size() > index) {
                DiscoverLiveDetailFragment fragment = fragments.get(index);
                fragment.reload();
            }
        }

    };

    /**
     * Wraps populateChannels so that a failure while building tabs is logged and leaves the screen
     * without pages, instead of throwing out of the caller.
     */
    private void populateChannelsSafely(List<LiveDiscoverChannelItem> channels) {
        try {
            populateChannels(channels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateChannels(List<LiveDiscoverChannelItem> channels) {
        // Null or empty input returns before fragments is reassigned, so any earlier tabs stay.
        if (channels == null || channels.size() == 0) {
            return;
        }

        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();

        String source = "discover";

        // Pages report their source as "discover" unless pageType is exactly "feed", in which case
        // it becomes "feed_to_hot".
        if (!TextUtils.isEmpty(pageType) && pageType.equals("feed")) {
            source = "feed_to_hot";
        }

        // A single channel hides the segment bar and shows its text as a title over a one-page
        // pager. The channels argument then matters only for the empty check.
        if (singleChannel != null) {
            segmentController.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);

            titleText.setText(singleChannel.text);
            fragments.add(DiscoverLiveDetailFragment_.builder()
                    .setDiscoverChannel(singleChannel)
                    .setPageId(source)
                    .setInPager(true)
                    .build());
        } else {
            segmentController.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);

            // at most the first four channels get a tab
            int count = channels.size();
            // Each step adds a title and a page together, so titles and fragments keep the same
            // index. With six channels only indexes 0 to 3 are built; with two channels only 0 and
            // 1.
            if (count >= 1) {
                titles.add(channels.get(0).text);
                fragments.add(DiscoverLiveDetailFragment_.builder()
                        .setDiscoverChannel(channels.get(0))
                        .setPageId(source)
                        .setInPager(true)
                        .build());
            }
            if (count >= 2) {
                titles.add(channels.get(1).text);
                fragments.add(DiscoverLiveDetailFragment_.builder()
                        .setDiscoverChannel(channels.get(1))
                        .setPageId(source)
                        .setInPager(true)
                        .build());
            }
            if (count >= 3) {
                titles.add(channels.get(2).text);
                fragments.add(DiscoverLiveDetailFragment_.builder()
                        .setDiscoverChannel(channels.get(2))
                        .setPageId(source)
                        .setInPager(true)
                        .build());
            }
            if (count >= 4) {
                titles.add(channels.get(3).text);
                fragments.add(DiscoverLiveDetailFragment_.builder()
                        .setDiscoverChannel(channels.get(3))
                        .setPageId(source)
                        .setInPager(true)
                        .build());
            }
        }

        // The child fragment manager ties the page fragments' lifecycle to this fragment.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // In single-channel mode the titles list is empty, and the controller is hidden anyway.
        segmentController.setItems(titles);
        segmentController.setViewPager(viewPager);
        segmentController.setOnSegmentControllerListener(segmentListener);

        // The pager opens on the first tab. initViews may move it afterwards when an event names
        // another channel.
        viewPager.setCurrentItem(0);
    }

    private void refreshCurrentPageSafely(int position) {
        try {
            refreshCurrentPage(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the page the pager is currently showing and records its page id. If parsing the id
     * fails, currentPage keeps its previous value.
     */
    private void refreshCurrentPage(int position) {
        DiscoverLiveDetailFragment fragment = fragments.get(viewPager.getCurrentItem());
        fragment.loadPage();

        try {
            currentPage = fragment.parsePageId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        // Event data takes priority over both the argument and the stored config.
        if (channelEvent != null && channelEvent.items != null && channelEvent.items.size() != 0) {
            channels = channelEvent.items;
            populateChannelsSafely(channels);

            try {
                if (!TextUtils.isEmpty(channelEvent.source)) {
                    // The event's source is a JSON channel item, and its text is matched against
                    // each tab's text.
                    LiveDiscoverChannelItem item = LoganSquare.parse(channelEvent.source, LiveDiscoverChannelItem.class);
                    // Bounding the loop by both lists covers more than four channels. Every tab
                    // with matching text gets the event data and becomes current, so with
                    // duplicate texts the last match stays selected.
                    for (int i = 0; i < channels.size() && i < fragments.size(); i++) {
                        if (TextUtils.equals(channels.get(i).text, item.text)) {
                            fragments.get(i).setPageData(channelEvent);
                            viewPager.setCurrentItem(i);
                        }
                    }
                } else {
                    // Without a source, the event data goes to the first tab.
                    fragments.get(0).setPageData(channelEvent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (singleChannel != null) {
            // Wraps the argument in a one-element list so it passes the non-empty check in
            // populateChannels.
            channels = new ArrayList<>();
            channels.add(singleChannel);
            populateChannelsSafely(channels);
        } else {

            // Reading the config and parsing JSON run off the main thread. The result is applied
            // on the main thread because populateChannels touches views.
            Worker.postWorker(new Runnable() {

                @Override
                public void run() {
                    try {
                        String value = CommonConfigStore.getValue("live_discover_channel");
                        final LiveDiscoverChannelPojo pojo = LoganSquare.parse(value, LiveDiscoverChannelPojo.class);
                        // Missing channel data leaves the screen without tabs, and nothing
                        // retries.
                        if (pojo == null || pojo.channels == null) {
                            return;
                        }
                        // keep each channel's "param" as its raw JSON string
                        JSONObject jsonObject = new JSONObject(value);
                        JSONArray jArray = jsonObject.getJSONArray("channel");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject o = jArray.getJSONObject(i);
                            // Relies on the raw "channel" array and pojo.channels having the same
                            // order and length, so entry i of one is entry i of the other.
                            pojo.channels.get(i).paramSerializable = o.getString("param");
                        }
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                // channels is assigned here on the main thread, the same thread
                                // where populateChannels reads it.
                                channels = pojo.channels;
                                populateChannelsSafely(channels);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }

        // Starts a live authorization request each time the views are set up.
        LiveAuthProvider.requestLiveAuth().subscribe(new Consumer<LiveMode>() {
            @Override
            public void accept(LiveMode liveMode) {
            }
        });
    }

    @Click(R.id.img_return)
    protected void onBackClicked() {
        // The referenced activity can be null, in which case the click does nothing.
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate lets EventBus deliver a pending sticky
        // LiveDiscoverState at once, so channelEvent is set before the views exist. The
        // isRegistered check avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Removes the page change listener that populateChannels added to the pager.
        viewPager.clearOnPageChangeListeners();
        super.onDestroy();
        // Unregistering stops further events from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(sticky = true)
    public void onEvent(LiveDiscoverState event) {
        // consume the sticky event so it is delivered only once
        EventBus.getDefault().removeStickyEvent(event);
        // The event is only stored here. initViews applies it, so an event that arrives after the
        // views are built is not shown until they are built again.
        this.channelEvent = event;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_discover_live, inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the last refreshed page as the previous page when leaving. This is skipped while
        // no page id has been recorded.
        if (!TextUtils.isEmpty(currentPage)) {
            this.setPreviousPageAndFlag(this.currentPage, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the same list as the outer fragment, so the pager sees every page populateChannels
     * added before setAdapter.
     */
    private static class ChannelPagerAdapter extends SmartFragmentStatePagerAdapter {

        private final List<DiscoverLiveDetailFragment> fragments;

        public ChannelPagerAdapter(FragmentManager manager, List<DiscoverLiveDetailFragment> fragments) {
            super(manager);

            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from each page's channel rather than from the segment titles list,
            // though both use the channel text.
            return fragments.get(position).discoverChannel.text;
        }
    }

}
