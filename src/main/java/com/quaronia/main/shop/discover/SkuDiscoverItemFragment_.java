/*
 * Applies the same pattern to SkuDiscoverItemFragment. onCreate copies the arguments into the
 * parent's fields before the parent's onCreate runs, with position going to index and the
 * sub-channel list to channels. After the parent's onViewCreated, onViewChanged finds the
 * dependent view, sort item, sort bar, translate view stub and sort popup in the inflated root,
 * then calls initViews. The builder stores channel, position and sub-channel list under the keys
 * the injection code reads and attaches them to a new instance.
 */
package com.quaronia.main.shop.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.quaronia.main.shop.discover.views.SkuDiscoverSortBarView;
import com.quaronia.main.shop.discover.views.SkuDiscoverSortPopupView;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.views.SkuSortItem;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuDiscoverItemFragment_
    extends SkuDiscoverItemFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The key strings match the V3 fragment's, so a Bundle prepared for one fills the
     * corresponding fields of the other.
     */
    public final static String ARG_POSITION = "position";
    public final static String ARG_CHANNEL = "channel";
    public final static String ARG_SUB_CHANNEL_LIST = "subChannelList";

    private View contentView_;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public static SkuDiscoverItemFragmentBuilder builder() {
        return new SkuDiscoverItemFragmentBuilder();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey(ARG_POSITION)) {
                // The position argument goes to the parent's index field.
                index = args.getInt(ARG_POSITION);
            }
            if (args.containsKey(ARG_CHANNEL)) {
                channel = args.getParcelable(ARG_CHANNEL);
            }
            if (args.containsKey(ARG_SUB_CHANNEL_LIST)) {
                // The sub-channel list goes to the parent's channels field, not a field named
                // subChannelList.
                channels = args.getParcelableArrayList(ARG_SUB_CHANNEL_LIST);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and casting null succeeds,
        // so an absent view leaves its field null rather than failing here.
        dependView = hasViews.internalFindViewById(com.quaronia.main.R.id.view_dependent);
        sortItem = (SkuSortItem) hasViews.internalFindViewById(com.quaronia.main.R.id.sku_sort_item);
        sortBarView = (SkuDiscoverSortBarView) hasViews.internalFindViewById(com.quaronia.main.R.id.sort_bar_view);
        translateStub = ((ViewStub) hasViews.internalFindViewById(com.quaronia.main.R.id.viewstub_translate_view));
        sortPopupView = (SkuDiscoverSortPopupView) hasViews.internalFindViewById(com.quaronia.main.R.id.view_sort_popup);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around injection and the parent onCreate, then the
        // previous one is restored.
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
        // Returns null while no root view has been created.
        return ((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This class never resets contentView_, so it refers to the most recently created root.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class SkuDiscoverItemFragmentBuilder
        extends FragmentBuilder<SkuDiscoverItemFragmentBuilder, SkuDiscoverItemFragment>
    {


        @Override
        public SkuDiscoverItemFragment build() {
            // The builder's args Bundle becomes the fragment's arguments, which onCreate later
            // injects.
            SkuDiscoverItemFragment_ fragment_ = new SkuDiscoverItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under the same key that injectArguments reads back into channel.
         */
        public SkuDiscoverItemFragmentBuilder setChannel(SkuDiscoverChannel.Channel channel) {
            args.putParcelable(ARG_CHANNEL, channel);
            return this;
        }

        public SkuDiscoverItemFragmentBuilder setPosition(int position) {
            args.putInt(ARG_POSITION, position);
            return this;
        }

        public SkuDiscoverItemFragmentBuilder setSubChannelList(ArrayList<SkuDiscoverChannel.Channel> subChannelList) {
            args.putParcelableArrayList(ARG_SUB_CHANNEL_LIST, subChannelList);
            return this;
        }

    }

}
