/*
 * Connects SnkrsRegisterSuccessDialog to its argument and views. The builder stores SnkrsData in
 * the arguments Bundle, onCreate restores it and registers for view notification, onCreateView
 * keeps the root view, and onViewCreated fires the notifier. onViewChanged then binds the four
 * views, attaches the share and close handlers and calls populateViews. Because the argument is
 * restored in onCreate, snkrsData is set before populateViews reads it.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.GrowthCodeData;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnkrsRegisterSuccessDialog_ extends SnkrsRegisterSuccessDialog
    implements HasViews, OnViewChangedListener {

    /**
     * Must stay equal to the literal that setSnkrsData uses when writing the argument.
     */
    public static final String SNKRS_DATA_KEY = "snkrsData";

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null before onCreateView has stored the root view.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public static SnkrsRegisterSuccessDialogBuilder createBuilder() {
        return new SnkrsRegisterSuccessDialogBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for the duration of onCreate, so the registration in
        // initFromBundle lands on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass returns no view, the layout is inflated here, and the result is kept
        // as the root for lookups.
        return rootView = ((view!= null)? view : inflater.inflate(R.layout.dialog_snkrs_register_success, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    public static class SnkrsRegisterSuccessDialogBuilder extends FragmentBuilder<SnkrsRegisterSuccessDialogBuilder, SnkrsRegisterSuccessDialog> {

        @Override
        public SnkrsRegisterSuccessDialog build() {
            // args is the Bundle that FragmentBuilder fills through the setters.
            SnkrsRegisterSuccessDialog_ fragment_ = new SnkrsRegisterSuccessDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
        public SnkrsRegisterSuccessDialogBuilder setSnkrsData(GrowthCodeData.SnkrsData snkrsData) {
            args.putParcelable("snkrsData", snkrsData);
            return this;
        }
    }

    private void restoreArguments() {
        Bundle args_ = getArguments();
        // Missing arguments or a missing key leave snkrsData null.
        if ((args_!= null)) {
            if (args_.containsKey(SNKRS_DATA_KEY)) {
                snkrsData = ((GrowthCodeData.SnkrsData) args_.getParcelable(SNKRS_DATA_KEY));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        coverView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_cover));
        // Share and close are kept only as locals, because they only need click listeners.
        View view_btn_share = hasViews.internalFindViewById(R.id.btn_share);
        View view_iv_close = hasViews.internalFindViewById(R.id.iv_close);
        if (view_btn_share != null) {
            view_btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    onShareClick();
                }
            });
        }
        if (view_iv_close != null) {
            view_iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    onCloseClick();
                }
            });
        }
        // Called after binding so that populateViews writes into the found views.
        populateViews();
    }

}
