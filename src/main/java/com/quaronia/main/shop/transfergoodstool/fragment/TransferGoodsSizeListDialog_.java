/*
 * Subclass that builds the transfer-goods size list dialog and binds its views. onCreate registers
 * this instance with its own view-change notifier. Once the view exists, onViewCreated fires
 * onViewChanged, which looks each view up by id in the root view, stores it in the parent's fields
 * and then calls initViews. Instances come from the nested builder, which copies its arguments
 * onto the new fragment.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TransferGoodsSizeListDialog_ extends TransferGoodsSizeListDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration below lands on it, and keeps the
        // previous one to put back after super.onCreate.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the dialog layout when the parent supplies no view; the result
        // is kept because id lookups search it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_transfer_goods_size_list_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has stored rootView, so the lookups in onViewChanged find
        // the views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static TransferGoodsSizeListDialogBuilder builder() {
        return new TransferGoodsSizeListDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.tempView = finder.internalFindViewById(R.id.view_temp);
        this.titleView = finder.internalFindViewById(R.id.tv_title);
        this.closeButton = finder.internalFindViewById(R.id.iv_close);
        this.titleBar = finder.internalFindViewById(R.id.rl_title_bar);
        this.goodsImage = finder.internalFindViewById(R.id.iv_goods);
        this.goodsNameView = finder.internalFindViewById(R.id.tv_goods_name);
        this.changeIcon = finder.internalFindViewById(R.id.iv_change_icon);
        this.changeTypeTitle = finder.internalFindViewById(R.id.tv_change_type_title);
        this.changeTypeLayout = finder.internalFindViewById(R.id.ll_change_type);
        this.skuView = finder.internalFindViewById(R.id.tv_sku);
        this.goodsInfoLayout = finder.internalFindViewById(R.id.rl_goods_info);
        this.sizeRecyclerView = finder.internalFindViewById(R.id.rv_size);
        this.bottomTipsView = finder.internalFindViewById(R.id.view_bottom_tips);
        this.contentLayout = finder.internalFindViewById(R.id.ll_content);
        // Called after every field is assigned, so initViews can use them.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView there is no root, so every lookup yields null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class TransferGoodsSizeListDialogBuilder extends FragmentBuilder<TransferGoodsSizeListDialogBuilder, TransferGoodsSizeListDialog> {

        @Override
        public TransferGoodsSizeListDialog build() {
            TransferGoodsSizeListDialog_ fragment_ = new TransferGoodsSizeListDialog_();
            // Arguments set on the builder travel as fragment arguments and so survive recreation.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
