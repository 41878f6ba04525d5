/*
 * Makes SkuDiscoverItemFragmentV3 usable as an annotated fragment. Its onCreate copies the
 * position, channel and subChannelList arguments into the parent's fields before the parent builds
 * its adapter. After the parent's onViewCreated, it looks up the two bound views and calls
 * initViews. internalFindViewById searches the view returned by onCreateView, so lookups return
 * null before that view exists or after it is destroyed. The nested builder writes the same keys
 * into an argument Bundle and returns a new instance carrying it.
 */
package com.quaronia.main.shop.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuDiscoverItemFragmentV3_
    extends SkuDiscoverItemFragmentV3
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by the builder and read by injectArguments; both sides must use these
     * constants.
     */
    public final static String ARG_POSITION = "position";
    public final static String ARG_CHANNEL = "channel";
    public final static String ARG_SUB_CHANNEL_LIST = "subChannelList";

    private View contentView_;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public static SkuDiscoverItemFragmentV3Builder builder() {
        return new SkuDiscoverItemFragmentV3Builder();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            // Each field is assigned only when its key is present, so a missing argument leaves
            // the field at its default (0 or null).
            if (args.containsKey(ARG_POSITION)) {
                position = args.getInt(ARG_POSITION);
            }
            if (args.containsKey(ARG_CHANNEL)) {
                channel = args.getParcelable(ARG_CHANNEL);
            }
            if (args.containsKey(ARG_SUB_CHANNEL_LIST)) {
                subChannelList = args.getParcelableArrayList(ARG_SUB_CHANNEL_LIST);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after super.onViewCreated, so initViews sees both the bound views and the
        // refreshLayout that the parent assigned.
        mainFrame = (FrameLayout) hasViews.internalFindViewById(R.id.sku_main_frame);
        dependentView = hasViews.internalFindViewById(R.id.view_dependent);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only around argument injection and the parent
        // onCreate, which registers the fragment as its listener; the previous notifier is then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no root view is held.
        return ((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent clears its subscriptions first, then the held root and dependentView
        // references are dropped.
        super.onDestroyView();
        contentView_ = null;
        dependentView = null;
    }

    public static class SkuDiscoverItemFragmentV3Builder
        extends FragmentBuilder<SkuDiscoverItemFragmentV3Builder, SkuDiscoverItemFragmentV3>
    {


        @Override
        public SkuDiscoverItemFragmentV3 build() {
            // The builder's args Bundle becomes the fragment's arguments, which onCreate later
            // injects.
            SkuDiscoverItemFragmentV3_ fragment_ = new SkuDiscoverItemFragmentV3_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SkuDiscoverItemFragmentV3Builder channel(SkuDiscoverChannel.Channel channel) {
            args.putParcelable(ARG_CHANNEL, channel);
            return this;
        }

        public SkuDiscoverItemFragmentV3Builder setPosition(int position) {
            args.putInt(ARG_POSITION, position);
            return this;
        }

        public SkuDiscoverItemFragmentV3Builder setSubChannelList(ArrayList<SkuDiscoverChannel.Channel> subChannelList) {
            args.putParcelableArrayList(ARG_SUB_CHANNEL_LIST, subChannelList);
            return this;
        }

    }

}
