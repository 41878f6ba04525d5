/*
 * Subclass of ShopSkuPostListFragment that copies the goodsId and type arguments into the base
 * fields during onCreate, before the base onCreate runs. After the view exists, it looks up the
 * title, types, list, refresh and add views under the stored root and calls initViews, which
 * starts the first load. The nested builder packs the same two keys into the new fragment's
 * arguments.
 */
package com.quaronia.main.shop.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.PostAreaTitleView;
import com.quaronia.main.shop.detail.views.RelatedShowTypesView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ShopSkuPostListFragment_ extends ShopSkuPostListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * These keys link the builder's with methods to injectArguments. A missing key leaves the
     * field at its default, 0 or null.
     */
    public static final String ARG_GOODS_ID = "goodsId";
    public static final String ARG_TYPE = "type";

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    private void injectState(Bundle savedInstanceState) {
        // This registers with the notifier that onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_GOODS_ID)) {
                goodsId = args.getLong(ARG_GOODS_ID);
            }
            if (args.containsKey(ARG_TYPE)) {
                type = args.getString(ARG_TYPE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (PostAreaTitleView) hasViews.internalFindViewById(R.id.view_title);
        typesView = (RelatedShowTypesView) hasViews.internalFindViewById(R.id.view_types);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout);
        addLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_add);
        // initViews runs after every view field is set, and its final refresh starts the config
        // request.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the base creates no view, the post-list layout is inflated here, so the lookups in
        // onViewChanged have a root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sku_post_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, when rootView is already set.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static ShopSkuPostListFragmentBuilder builder() {
        return new ShopSkuPostListFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked. A wrong view type would fail at the field assignment in
        // onViewChanged.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class ShopSkuPostListFragmentBuilder
            extends FragmentBuilder<ShopSkuPostListFragmentBuilder, ShopSkuPostListFragment> {

        @Override
        public ShopSkuPostListFragment build() {
            // Any with calls made before build go onto the new fragment through args.
            ShopSkuPostListFragment_ fragment = new ShopSkuPostListFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public ShopSkuPostListFragmentBuilder withGoodsId(long goodsId) {
            args.putLong(ARG_GOODS_ID, goodsId);
            return this;
        }

        public ShopSkuPostListFragmentBuilder withType(String type) {
            args.putString(ARG_TYPE, type);
            return this;
        }
    }

}
