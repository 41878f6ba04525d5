/*
 * Subclass of DiscoverFragmentV3 that binds its views and fills its FragmentArg fields. onCreate
 * registers it on the notifier and reads singleChannel, pageId, title and pageType from the
 * arguments. onViewCreated then triggers onViewChanged, which assigns the three views and runs
 * initViews. The builder returns this subclass carrying its arguments bundle.
 */
package com.quaronia.main.discovery.fragments.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverTabHeaderView;
import com.quaronia.main.discovery.views.InnerScrollableViewPager;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.views.NoNetworkTipView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFragmentV3_
    extends DiscoverFragmentV3
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    private View rootView;

    public DiscoverFragmentV3_() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // binder must be current while restoreArguments registers the listener; the earlier
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(binder);
        restoreArguments(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return rootView == null ? null : (T)rootView.findViewById(i);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Uses the parent's inflated layout as is, so view lookups return null if it is null.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    private void restoreArguments(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding happens only after super.onViewCreated, and onViewChanged then runs initViews
        // with the views assigned.
        binder.notifyViewChanged(this);
    }

    public static DiscoverFragmentV3Builder builder() {
        return new DiscoverFragmentV3Builder();
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        tabHeader = (DiscoverTabHeaderView)hasviews.internalFindViewById(R.id.tab_header);
        viewPager = (InnerScrollableViewPager)hasviews.internalFindViewById(R.id.viewpager);
        noNetworkTip = (NoNetworkTipView)hasviews.internalFindViewById(R.id.view_no_network);
        // initViews runs only after all three view fields are set.
        initViews();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // With no arguments every field keeps its existing value. Each key is also copied only
        // when present.
        if (bundle == null)
            return;
        if (bundle.containsKey("singleChannel"))
        {
            singleChannel = (LiveDiscoverChannelItem)bundle.getParcelable("singleChannel");
        }
        if (bundle.containsKey("pageId"))
        {
            pageId = bundle.getString("pageId");
        }
        if (bundle.containsKey("title"))
        {
            title = bundle.getString("title");
        }
        if (bundle.containsKey("pageType"))
        {
            pageType = bundle.getString("pageType");
        }
    }

    public static class DiscoverFragmentV3Builder extends FragmentBuilder<DiscoverFragmentV3Builder, DiscoverFragmentV3> {

        @Override
        public DiscoverFragmentV3 build() {
            return buildFragment();
        }

        public DiscoverFragmentV3 buildFragment() {
            DiscoverFragmentV3_ discoverfragmentv3_ = new DiscoverFragmentV3_();
            // args is the builder's bundle, read back in readArguments.
            discoverfragmentv3_.setArguments(args);
            return discoverfragmentv3_;
        }

        public DiscoverFragmentV3Builder() {
        }
    }

}
