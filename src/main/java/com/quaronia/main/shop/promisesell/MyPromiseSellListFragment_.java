/*
 * Wires MyPromiseSellListFragment to its arguments and views. onCreate copies the defaultType and
 * tabConfig arguments into the fields. onCreateView keeps the root view, inflating
 * fragment_promise_sell_list when the base class returns none. After onViewCreated, the two views
 * are looked up in that root and initAfterViews builds the tabs. The FragmentBuilder writes both
 * arguments under the same keys.
 */
package com.quaronia.main.shop.promisesell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.PromiseSellHeadTabConfig;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MyPromiseSellListFragment_ extends MyPromiseSellListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys must match the ones used by the FragmentBuilder setters and by
     * injectFragmentArguments_.
     */
    public final static String DEFAULT_TYPE_ARG = "defaultType";
    public final static String TAB_CONFIG_ARG = "tabConfig";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the duration of super.onCreate, so the registration
        // in init_ goes to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The view is inflated without attaching it to the container, because the fragment
            // manager adds the returned view itself.
            contentView_ = inflater.inflate(R.layout.fragment_promise_sell_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after super.onViewCreated. Each time the view is recreated, the
        // views are bound again and the tabs are rebuilt.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public static MyPromiseSellListFragment_.FragmentBuilder builder() {
        return new MyPromiseSellListFragment_.FragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root to search, so every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are found inside contentView_ and must be bound before initAfterViews runs,
        // because setupTabs uses them.
        segmentController = ((SegmentController) hasViews.internalFindViewById(R.id.segment_controller));
        viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.vp_promise_sell_list));
        initAfterViews();
    }

    private void injectFragmentArguments_() {
        // If there are no arguments, or a key is missing, the field stays null. setupTabs treats a
        // null tabConfig as having no tabs.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("defaultType")) {
                defaultType = args_.getString("defaultType");
            }
            if (args_.containsKey(TAB_CONFIG_ARG)) {
                tabConfig = ((PromiseSellHeadTabConfig) args_.getParcelable(TAB_CONFIG_ARG));
            }
        }
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<MyPromiseSellListFragment_.FragmentBuilder, MyPromiseSellListFragment>
    {

        @Override
        public MyPromiseSellListFragment build() {
            MyPromiseSellListFragment_ fragment_ = new MyPromiseSellListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyPromiseSellListFragment_.FragmentBuilder setDefaultType(String defaultType) {
            args.putString("defaultType", defaultType);
            return this;
        }

        public MyPromiseSellListFragment_.FragmentBuilder setTabConfig(PromiseSellHeadTabConfig tabConfig) {
            // The config is stored as a Parcelable, and injectFragmentArguments_ casts it back to
            // PromiseSellHeadTabConfig.
            args.putParcelable("tabConfig", tabConfig);
            return this;
        }

    }

}
