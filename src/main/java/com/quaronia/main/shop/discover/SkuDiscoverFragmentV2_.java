/*
 * Subclass of SkuDiscoverFragmentV2 that inflates its layout, binds views into the parent's
 * fields, wires click handlers and then calls initViews. During onCreate it registers itself with
 * its own OnViewChangedNotifier. onCreateView keeps the root view in contentView, and
 * onViewCreated fires the notifier, which calls onViewChanged. onViewChanged looks each view up
 * through internalFindViewById inside contentView. The nested builder creates instances carrying
 * an argument bundle.
 */
package com.quaronia.main.shop.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverFragmentV2_ extends SkuDiscoverFragmentV2 implements HasViews, OnViewChangedListener {
    /**
     * Root view returned by onCreateView; it is null until then, and view lookups search only
     * inside it.
     */
    private View contentView;
    /**
     * Per-instance notifier; listeners registered during onCreate go here rather than to whichever
     * notifier was current before.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static SkuDiscoverFragmentV2_.SkuDiscoverFragmentV2Builder builder() {
        return new SkuDiscoverFragmentV2_.SkuDiscoverFragmentV2Builder();
    }

    /**
     * savedInstanceState is not used; registration targets the static current notifier, which
     * onCreate has just set to this instance's notifier.
     */
    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the layout, and the field is assigned
        // as-is.
        this.rootView = hasViews.internalFindViewById(R.id.root_view);
        this.mainView = hasViews.internalFindViewById(R.id.main_view);
        this.refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        this.appBarLayout = hasViews.internalFindViewById(R.id.app_bar_layout);
        this.rlHeader = hasViews.internalFindViewById(R.id.rl_header);
        this.llLeftIcon = hasViews.internalFindViewById(R.id.ll_left_icon);
        this.ivLeft = hasViews.internalFindViewById(R.id.iv_left);
        this.tvLeft = hasViews.internalFindViewById(R.id.tv_left);
        this.tvSearch = hasViews.internalFindViewById(R.id.tv_search);
        this.headerView = hasViews.internalFindViewById(R.id.header_view);
        this.tabLayout = hasViews.internalFindViewById(R.id.tab_layout);
        this.viewPager = hasViews.internalFindViewById(R.id.view_pager);
        // The category button is not stored in a field; it only gets a click listener when
        // present.
        View view_btn_category = hasViews.internalFindViewById(R.id.btn_category);
        if (view_btn_category != null) {
            view_btn_category.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SkuDiscoverFragmentV2_.this.onCategoryClick();
                }
            });
        }

        if(this.tvSearch != null) {
            this.tvSearch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SkuDiscoverFragmentV2_.this.onSearchClick();
                }
            });
        }

        // Runs last, so initViews sees every bound field and attached listener.
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView;
        // Returns null instead of throwing when asked before onCreateView has produced a view.
        return view == null ? null : view.findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static notifier in so registration lands on this instance, then restores the
        // previous one after super.onCreate; registering must happen while the swap is in effect.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins; only if it returns null is fragment_discover_sku_v2
        // inflated, unattached, because the fragment manager attaches it.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_discover_sku_v2, container, false);
        }

        return this.contentView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, triggering onViewChanged and so view binding and
        // initViews.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static class SkuDiscoverFragmentV2Builder extends FragmentBuilder<SkuDiscoverFragmentV2Builder, SkuDiscoverFragmentV2> {
        @Override
        public SkuDiscoverFragmentV2 build() {
            SkuDiscoverFragmentV2_ fragment = new SkuDiscoverFragmentV2_();
            // Arguments collected on the builder become the fragment's arguments.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
