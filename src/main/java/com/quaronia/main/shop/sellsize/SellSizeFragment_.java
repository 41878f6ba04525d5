/*
 * Subclass that carries out SellSizeFragment's annotations: it copies Bundle arguments into the
 * annotated fields, binds the annotated views, then runs initViews. onCreate swaps in its own
 * notifier, registers this fragment and loads the arguments, then restores the previous notifier.
 * onCreateView inflates the layout when super returns none, and onViewCreated fires the notifier,
 * which calls onViewChanged to find each view by id and run initViews. Builder creates an instance
 * carrying those arguments.
 */
package com.quaronia.main.shop.sellsize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.sellsize.views.SellSizeHeaderView;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SellSizeFragment_ extends SellSizeFragment
    implements HasViews, OnViewChangedListener {

    /**
     * The argument keys equal the names of the fields they fill, and Builder writes under the same
     * keys.
     */
    public static final String ARG_SKU_DETAIL = "skuDetail";
    public static final String ARG_SKU_SELL_SIZE = "skuSellSize";
    public static final String ARG_INDEX = "index";

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    private void loadArguments() {

        Bundle args_ = getArguments();
        // Only keys that are present overwrite a field. A missing index keeps its default of 0,
        // and a missing SkuSellSize stays null, which initViews reports as a failure.
        if (args_ != null) {
            if (args_.containsKey(ARG_SKU_DETAIL)) {
                skuDetail = (SkuDetail) args_.getParcelable(ARG_SKU_DETAIL);
            }
            if (args_.containsKey(ARG_SKU_SELL_SIZE)) {
                skuSellSize = (SkuSellSize) args_.getParcelable(ARG_SKU_SELL_SIZE);
            }
            if (args_.containsKey(ARG_INDEX)) {
                index = args_.getInt(ARG_INDEX);
            }
        }
    }

    private void initArguments(Bundle savedInstanceState_) {

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerView = (SellSizeHeaderView) hasViews.internalFindViewById(R.id.view_header);
        indicatorLayout = (IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout);
        sizePager = (ScrollableViewPager) hasViews.internalFindViewById(R.id.vp_size);
        goatTipView = (ImageView) hasViews.internalFindViewById(R.id.iv_goat_tip);
        btnRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_btn);
        bottomTipImage = (SimpleDraweeView) hasViews.internalFindViewById(R.id.iv_bottom_tip);
        bottomTitleView = (TextView) hasViews.internalFindViewById(R.id.tv_bottom_title);
        bottomContentView = (TextView) hasViews.internalFindViewById(R.id.tv_bottom_content);
        bottomTipLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom_tip);
        // Runs only after every view field is set, since initViews uses them right away.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Registration in initArguments goes to whichever notifier is current. Swapping in this
        // fragment's own notifier first ties onViewChanged to it, and putting the previous one
        // back leaves other objects unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout directly when the superclass returns no view. rootView is what
        // internalFindViewById searches.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sell_size, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SellSizeFragment_.Builder builder() {
        return new SellSizeFragment_.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root, so every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<Builder, SellSizeFragment> {

        @Override
        public SellSizeFragment build() {
            // The instance is always this subclass, so the argument loading and view binding above
            // take effect.
            SellSizeFragment_ fragment_ = new SellSizeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder withIndex(int index) {
            args.putInt(ARG_INDEX, index);
            return this;
        }

        public Builder withSkuDetail(SkuDetail skuDetail) {
            args.putParcelable(ARG_SKU_DETAIL, skuDetail);
            return this;
        }

        public Builder withSkuSellSize(SkuSellSize skuSellSize) {
            args.putParcelable(ARG_SKU_SELL_SIZE, skuSellSize);
            return this;
        }
    }
}
