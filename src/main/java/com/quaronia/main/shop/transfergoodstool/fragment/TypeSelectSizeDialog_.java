/*
 * Subclass of the size-select dialog that does its view binding and click wiring. onCreate
 * registers this instance with its own view-change notifier. After the view is created,
 * onViewChanged fills the parent's view fields by id, attaches the close, outside-area and confirm
 * click handlers, and calls initViews. showDialog obtains instances through the nested builder.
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

/**
 * 选择尺码弹窗
 */
public final class TypeSelectSizeDialog_ extends TypeSelectSizeDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration below attaches to it,
        // restoring the earlier one after super.onCreate.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the dialog layout when the parent returns no view; the stored root is what id
        // lookups search.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.type_select_size_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until here so rootView is set and the lookups succeed.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static TypeSelectSizeDialogBuilder builder() {
        return new TypeSelectSizeDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.tempView = finder.internalFindViewById(R.id.view_temp);
        this.goodsInfoLayout = finder.internalFindViewById(R.id.rl_goods_info);
        this.goodsPicView = finder.internalFindViewById(R.id.sdv_pic);
        this.nameView = finder.internalFindViewById(R.id.tv_name);
        this.skuView = finder.internalFindViewById(R.id.tv_sku);
        this.sizeListView = finder.internalFindViewById(R.id.recyclerView);
        this.confirmButton = finder.internalFindViewById(R.id.button);
        // Kept local because it is needed only to attach the close handler.
        View view_close = finder.internalFindViewById(R.id.iv_close);
        // Each handler is attached only when its view exists in the layout.
        if (tempView != null) {
            tempView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTempViewClick();
                }
            });
        }
        if (view_close != null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClick();
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmClick();
                }
            });
        }
        // Runs the parent's grid setup and size fetch after fields and handlers are in place.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView stores the root.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    private void registerListener(Bundle savedInstanceState) {
        // The bundle is not used; registration goes to whichever notifier is current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class TypeSelectSizeDialogBuilder extends FragmentBuilder<TypeSelectSizeDialogBuilder, TypeSelectSizeDialog> {

        @Override
        public TypeSelectSizeDialog build() {
            TypeSelectSizeDialog_ fragment_ = new TypeSelectSizeDialog_();
            // Builder arguments become fragment arguments; the dialog's ids, mode and listener are
            // set afterwards by showDialog, not here.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
