/*
 * Wraps SkuDiscoverItemFragmentV2 so its arguments and views are filled in for it. The Builder
 * puts a Parcelable channel and an int position into the arguments. onCreate, with this fragment's
 * notifier installed, reads them into channel and index. After onViewCreated the notifier calls
 * onViewChanged, which finds view_dependent and runs initViews. rootView backs the id lookups and
 * is cleared along with dependentView in onDestroyView.
 */
package com.quaronia.main.shop.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverItemFragmentV2_ extends SkuDiscoverItemFragmentV2 implements HasViews, OnViewChangedListener {
    /**
     * Argument keys; the builder and readArguments also use the literal "channel", which must stay
     * equal to ARG_CHANNEL.
     */
    public static final String ARG_CHANNEL = "channel";
    public static final String ARG_POSITION = "position";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static class Builder extends FragmentBuilder<Builder, SkuDiscoverItemFragmentV2> {
        @Override
        public SkuDiscoverItemFragmentV2 build() {
            SkuDiscoverItemFragmentV2_ fragment = new SkuDiscoverItemFragmentV2_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public Builder channel(SkuDiscoverChannel.Channel channel) {
            this.args.putParcelable("channel", channel);
            return this;
        }

        public Builder position(int position) {
            this.args.putInt("position", position);
            return this;
        }
    }

    /**
     * Registers with whichever notifier is current, which onCreate has just set to this fragment's
     * own, so onViewChanged fires from onViewCreated.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Keys that are absent leave the superclass's index and channel unchanged.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(ARG_POSITION)) {
                this.index = arguments.getInt(ARG_POSITION);
            }
            if (arguments.containsKey("channel")) {
                this.channel = (SkuDiscoverChannel.Channel) arguments.getParcelable("channel");
            }
        }
    }

    /**
     * Runs after the view exists, so initViews can rely on dependentView being found, or null if
     * the layout lacks that id.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.dependentView = hasViews.internalFindViewById(R.id.view_dependent);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only around injection and the superclass onCreate,
        // then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.dependentView = null;
    }
}
