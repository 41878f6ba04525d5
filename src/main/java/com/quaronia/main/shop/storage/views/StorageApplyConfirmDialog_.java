/*
 * Subclass that supplies the dialog's views and clicks. onCreate registers this object with a
 * private notifier while the superclass creates itself. onCreateView inflates
 * fragment_storage_apply_confirm when the superclass returns no view. onViewCreated fires the
 * notifier, and onViewChanged then looks up the four views, attaches the cancel and submit clicks
 * and calls fillViews. The nested builder creates instances and is what show uses.
 */
package com.quaronia.main.shop.storage.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class StorageApplyConfirmDialog_ extends StorageApplyConfirmDialog implements HasViews, OnViewChangedListener {

    /**
     * Holds the inflated layout; internalFindViewById searches only inside it and returns null
     * before onCreateView has run.
     */
    private View rootView;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews param) {
        this.titleText = (TextView) param.internalFindViewById(R.id.tv_title);
        this.priceText = (TextView) param.internalFindViewById(R.id.tv_price);
        this.scrollView = (ScrollView) param.internalFindViewById(R.id.scroll_view);
        this.sizeContainer = (LinearLayout) param.internalFindViewById(R.id.ll_size);
        View view_cancel = param.internalFindViewById(R.id.btn_cancel);
        View view_submit = param.internalFindViewById(R.id.btn_submit);
        // A layout without these buttons simply gets no click handler for them.
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param) {

                    StorageApplyConfirmDialog_.this.onCancelClick();
                }
            });
        }
        if (view_submit != null) {
            view_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View param) {

                    StorageApplyConfirmDialog_.this.onSubmitClick();
                }
            });
        }
        // Runs last, after every field is assigned, because fillViews writes into titleText,
        // priceText and sizeContainer.
        fillViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The holder is current only around the registration and super.onCreate, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        registerChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the superclass supplies no view, the layout is inflated here; attachToRoot false
        // leaves adding it to the dialog to the framework.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_storage_apply_confirm, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing only after the view exists ensures internalFindViewById can find the children in
        // rootView.
        this.holder.notifyViewChanged(this);
    }

    public static StorageApplyConfirmDialogBuilder builder() {
        return new StorageApplyConfirmDialogBuilder();
    }

    private void registerChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public static class StorageApplyConfirmDialogBuilder extends FragmentBuilder<StorageApplyConfirmDialogBuilder, StorageApplyConfirmDialog> {

        @Override
        public StorageApplyConfirmDialog build() {
            StorageApplyConfirmDialog_ fragment_ = new StorageApplyConfirmDialog_();
            // The arguments are set at construction, before show adds the fragment to a manager.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
