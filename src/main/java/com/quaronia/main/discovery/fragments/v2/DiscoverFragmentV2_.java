/*
 * Fragment subclass of DiscoverFragmentV2 that builds instances, injects the "style" argument into
 * mode, and tracks the content view for id lookups. The Builder puts the display mode into the
 * arguments bundle. onCreate copies that value into mode before super.onCreate runs. onViewCreated
 * then fires the view-changed notification, which reaches onViewChanged and calls setupViews.
 */
package com.quaronia.main.discovery.fragments.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFragmentV2_ extends DiscoverFragmentV2
	implements HasViews, OnViewChangedListener
{

    /**
     * Fills the inherited args bundle; create always returns a DiscoverFragmentV2_, so the
     * argument injection and view notification below take effect.
     */
    public static class Builder
    	extends FragmentBuilder<Builder, DiscoverFragmentV2>
    {

        @Override
        public DiscoverFragmentV2 build() {
            return create();
        }

        public DiscoverFragmentV2 create() {
            DiscoverFragmentV2_ fragment_ = new DiscoverFragmentV2_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under the "style" key that injectFragmentArguments_ reads back; a Serializable
         * entry keeps the enum in the bundle across fragment recreation.
         */
        public DiscoverFragmentV2_.Builder style(DiscoverFragmentV2.DisplayMode style) {
            args.putSerializable("style", style);
            return this;
        }
    }

    /**
     * Set only between onCreateView and onDestroyView; outside that span internalFindViewById
     * returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside init_ attaches to it, then
        // restores the previous notifier after super.onCreate.
        final OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without a "style" key, mode keeps whatever value the base class gives it.
        if (args_ != null && args_.containsKey("style")) {
            mode = (DiscoverFragmentV2.DisplayMode) args_.getSerializable("style");
        }
    }

    public static DiscoverFragmentV2_.Builder builder() {
        return new DiscoverFragmentV2_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The @AfterViews method; the base's initViews is its per-load hook.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means setupViews runs once the view is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
