/*
 * Subclass that binds the batch-import fragment to its layout. It inflates the layout when the
 * parent returns no view, looks up each annotated view by id once the view exists, and then calls
 * initViews. During onCreate it swaps in its own notifier so that its registration as a view
 * listener lands there, and onViewCreated fires that notifier, which calls onViewChanged. The
 * nested builder creates instances that carry the argument bundle.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferGoodsBatchImportFragment_ extends TransferGoodsBatchImportFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up from rootView, so this must run after onCreateView. Every field is
        // assigned before initViews, which uses them.
        this.titleView = hasViews.internalFindViewById(R.id.tv_title);
        this.skuInput = hasViews.internalFindViewById(R.id.et_sku);
        this.identifyTipsView = hasViews.internalFindViewById(R.id.tv_identify_num_tips);
        this.identifyButton = hasViews.internalFindViewById(R.id.tv_identify_btn);
        this.identifyLayout = hasViews.internalFindViewById(R.id.ll_identify);
        this.editLayout = hasViews.internalFindViewById(R.id.rl_edit);
        this.goodsList = hasViews.internalFindViewById(R.id.rv_goods);
        this.emptyTipsView = hasViews.internalFindViewById(R.id.tv_tips);
        this.containerLayout = hasViews.internalFindViewById(R.id.ll_container);
        this.scrollView = hasViews.internalFindViewById(R.id.nest_scroll);
        this.bottomTipsView = hasViews.internalFindViewById(R.id.view_bottom_tips);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. Restoring that notifier after
        // super.onCreate keeps this fragment's registration out of any outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout without attaching it to container, since the fragment
        // manager attaches the returned view.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_transfer_goods_batch_import, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so rootView is already set. It triggers onViewChanged, and with it
        // initViews, each time the view is created.
        this.viewNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TransferGoodsBatchImportFragment> {

        @Override
        public TransferGoodsBatchImportFragment build() {
            TransferGoodsBatchImportFragment_ fragment = new TransferGoodsBatchImportFragment_();
            // Builds this subclass rather than the parent type so that view binding takes place,
            // and passes on the arguments collected by the builder.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
