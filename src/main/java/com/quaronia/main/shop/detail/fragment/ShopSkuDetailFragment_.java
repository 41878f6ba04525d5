/*
 * Subclass of ShopSkuDetailFragment that fills the base fragment's argument fields and view
 * fields, then starts it. During onCreate it registers itself with its own view-change notifier
 * and copies the id, sizeId and requestInfo arguments into skuId, sizeId and channel, before the
 * base onCreate runs. After the base onViewCreated, the notifier calls onViewChanged. That call
 * looks up each view under the stored root, links the size row's click to showSizePopup and ends
 * with initViews. The nested builder packs the same argument keys into the bundle the new fragment
 * receives.
 */
package com.quaronia.main.shop.detail.fragment;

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
import com.quaronia.main.shop.detail.views.DetailTabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ShopSkuDetailFragment_ extends ShopSkuDetailFragment
        implements HasViews, OnViewChangedListener {
    /**
     * These bundle keys are shared by the builder's with methods and injectArguments. A key
     * missing from the arguments leaves its field at whatever value it already had.
     */
    public static final String ARG_ID = "id";
    public static final String ARG_SIZE_ID = "sizeId";

    public static final String ARG_REQUEST_INFO = "requestInfo";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    /**
     * Registration goes to whichever notifier is current, which onCreate has just set to this
     * fragment's own notifier.
     */
    private void injectState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_ID)) {
                skuId = args.getLong(ARG_ID);
            }
            if (args.containsKey(ARG_SIZE_ID)) {
                sizeId = args.getString(ARG_SIZE_ID);
            }
            if (args.containsKey(ARG_REQUEST_INFO)) {
                // The requestInfo argument is stored in the channel field.
                channel = args.getString(ARG_REQUEST_INFO);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // super.rootView names the base class field, because this class's private rootView holds
        // the whole inflated view used for lookups. The cast expects R.id.root_view to be a
        // RelativeLayout.
        super.rootView = (RelativeLayout) hasViews.internalFindViewById(R.id.root_view);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        tabContainer =(RelativeLayout) hasViews.internalFindViewById(R.id.rl_tab_container);
        tabLayout = (DetailTabView) hasViews.internalFindViewById(R.id.tab_layout);
        sizeLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_size);
        sizeText = (TextView) hasViews.internalFindViewById(R.id.tv_size);
        arrowView = (ImageView) hasViews.internalFindViewById(R.id.iv_arrow);
        loadingImage = (ImageView) hasViews.internalFindViewById(R.id.iv_loading);
        contentView = hasViews.internalFindViewById(R.id.rl_content);
        placeholderView = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_placeholder);
        topBgImage = (SimpleDraweeView) hasViews.internalFindViewById(R.id.iv_bg_top);
        // The local copy is typed as View only to set the listener. If the layout has no
        // R.id.rl_size, the size popup has no click path.
        View sizeLayout = this.sizeLayout;
        if (sizeLayout != null) {
            sizeLayout .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopSkuDetailFragment_.this.showSizePopup();
                }
            });
        }
        // initViews runs last so it sees every view field assigned above.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Arguments are in their fields before super.onCreate, so base onCreate code can already
        // read skuId, sizeId and channel.
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier sends later registrations elsewhere, not onto this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, by which point onCreateView has stored rootView for
        // internalFindViewById.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static ShopSkuDetailFragmentBuilder builder() {
        return new ShopSkuDetailFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or when the base returns no view, each lookup yields null and the
        // matching field in onViewChanged stays null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class ShopSkuDetailFragmentBuilder extends FragmentBuilder<ShopSkuDetailFragmentBuilder, ShopSkuDetailFragment> {

        @Override
        public ShopSkuDetailFragment build() {
            // Any with calls made before build are carried in args onto the new fragment.
            ShopSkuDetailFragment_ fragment = new ShopSkuDetailFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public ShopSkuDetailFragmentBuilder withId(long id) {
            args.putLong(ARG_ID, id);
            return this;
        }

        public ShopSkuDetailFragmentBuilder withRequestInfo(String requestInfo) {
            args.putString(ARG_REQUEST_INFO, requestInfo);
            return this;
        }

        public ShopSkuDetailFragmentBuilder withSizeId(String sizeId) {
            args.putString(ARG_SIZE_ID, sizeId);
            return this;
        }
    }
}
