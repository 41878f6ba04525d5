/*
 * Adds argument reading and view binding to the discover detail fragment. The ARG_ keys name the
 * bundle entries that the Builder writes and readArguments copies into fields. onCreate reads the
 * arguments and registers this fragment with a private notifier before the parent's onCreate, so
 * that method already sees showPub and the channel. onCreateView stores the parent's root view for
 * lookups. onViewCreated fires the notifier, which calls initViews.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.live.discover.LiveDiscoverChannelItem;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DiscoverLiveDetailFragment_ extends DiscoverLiveDetailFragment
    implements  HasViews, OnViewChangedListener
{
    /**
     * Bundle keys shared by the Builder setters and readArguments. Changing a key here changes
     * both sides.
     */
    public static final String ARG_DISCOVER_CHANNEL = "live_discover_channel";
    public static final String ARG_DATA_KEY = "data_Key";
    public static final String ARG_SHOW_PUB = "showPub";
    public static final String ARG_IS_ON_MAIN_DISCOVER = "isOnMainDiscover";
    public static final String ARG_PAGE_ID = "pageId";




    /**
     * Current notifier only during onCreate. It calls back onViewChanged from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    private void initFromArguments(Bundle savedInstanceState) {
        // Read first, so the parent's onCreate sees the arguments before it sets fabVisible and
        // parses the page id.
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Only keys present in the bundle overwrite a field. Missing ones keep their defaults,
        // such as dataKey "timeline" and both flags false.
        if (args != null) {
            if (args.containsKey(ARG_DISCOVER_CHANNEL)) {
                discoverChannel = args.getParcelable(ARG_DISCOVER_CHANNEL);
            }
            if (args.containsKey(ARG_DATA_KEY)) {
                dataKey = args.getString(ARG_DATA_KEY);
            }
            if (args.containsKey(ARG_SHOW_PUB)) {
                showPub = args.getBoolean(ARG_SHOW_PUB);
            }
            if (args.containsKey(ARG_IS_ON_MAIN_DISCOVER)) {
                isOnMainDiscover = args.getBoolean(ARG_IS_ON_MAIN_DISCOVER);
            }
            if (args.containsKey(ARG_PAGE_ID)) {
                pageId = args.getString(ARG_PAGE_ID);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap notifiers so the registration in initFromArguments lands here. The previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's scroll listener is added, then triggers initViews through
        // onViewChanged.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static DiscoverLiveDetailFragment_.Builder builder() {
        return new DiscoverLiveDetailFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Nothing to look up by id here. The parent already holds its views, so binding just runs
        // initViews.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null whenever onCreateView has not stored a view.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class Builder extends FragmentBuilder<DiscoverLiveDetailFragment_.Builder, DiscoverLiveDetailFragment> {
        @Override
        public DiscoverLiveDetailFragment build() {
            // The subclass is created so arguments are read and initViews runs, and the builder's
            // bundle is attached as its arguments.
            DiscoverLiveDetailFragment_ fragment_ = new DiscoverLiveDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DiscoverLiveDetailFragment_.Builder dataKey(String dataKey) {
            // Each setter writes one entry into the shared bundle and returns the builder for
            // chaining.
            args.putString(ARG_DATA_KEY, dataKey);
            return this;
        }

        public DiscoverLiveDetailFragment_.Builder setOnMainDiscover(boolean isOnMainDiscover) {
            args.putBoolean(ARG_IS_ON_MAIN_DISCOVER, isOnMainDiscover);
            return this;
        }

        public DiscoverLiveDetailFragment_.Builder setDiscoverChannel(LiveDiscoverChannelItem discoverChannel) {
            args.putParcelable(ARG_DISCOVER_CHANNEL, discoverChannel);
            return this;
        }

        /**
         * The page id the tab logs under; when empty the fragment parses it from the channel.
         */
        public DiscoverLiveDetailFragment_.Builder setPageId(String pageId) {
            args.putString(ARG_PAGE_ID, pageId);
            return this;
        }

        /**
         * A tab in a pager of channels is not the main discover page.
         */
        public DiscoverLiveDetailFragment_.Builder setInPager(boolean inPager) {
            return setOnMainDiscover(!inPager);
        }

        public DiscoverLiveDetailFragment_.Builder showPub(boolean showPub) {
            args.putBoolean(ARG_SHOW_PUB, showPub);
            return this;
        }

        public DiscoverLiveDetailFragment_.Builder source(String source) {
            args.putString("source", source);
            return this;
        }

        public DiscoverLiveDetailFragment_.Builder showTitle(boolean showTitle) {
            args.putBoolean("showTitle", showTitle);
            return this;
        }

        public DiscoverLiveDetailFragment_.Builder preload(boolean preload) {
            args.putBoolean("preload", preload);
            return this;
        }
    }

}
