/*
 * Concrete subclass that fills in TypeSelectDialog's annotated fields and creates its instances.
 * builder() stores the reasons and the preselected id in an argument Bundle, under keys that match
 * the field names. onCreate copies these into the fields before the base onCreate runs. Once the
 * view exists, onViewCreated fires the notifier, and its callback onViewChanged looks up the
 * container, list and close button, wires the close click and finally calls initViews, so
 * initViews sees populated fields.
 */
package com.quaronia.main.shop.sale.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AfterSaleConfig;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TypeSelectDialog_ extends TypeSelectDialog
        implements HasViews, OnViewChangedListener {

    public static final String ARG_REASON_LIST = "reasonList";
    public static final String ARG_SELECT_REASON = "selectReason";
    /**
     * Per-instance notifier that collects this fragment as its listener during onCreate and fires
     * it from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();
    private View rootView;

    public static TypeSelectDialog_.TypeSelectDialogBuilder builder() {
        return new TypeSelectDialog_.TypeSelectDialogBuilder();
    }

    private void setupInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Missing arguments or keys leave the defaults: reasonList stays null, which bindReasons
        // treats as nothing to show, and selectReason stays 0, meaning no preselection.
        if (args != null) {
            if (args.containsKey(ARG_REASON_LIST)) {
                this.reasonList = args.getParcelableArrayList(ARG_REASON_LIST);
            }
            if (args.containsKey(ARG_SELECT_REASON)) {
                this.selectReason = args.getInt(ARG_SELECT_REASON);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = hasViews.internalFindViewById(R.id.ll_container);
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        View view_iv_close = hasViews.internalFindViewById(R.id.iv_close);
        // If the layout has no close button, no click handler is attached.
        if (view_iv_close != null) {
            view_iv_close.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TypeSelectDialog_.this.onCloseClick();
                        }
                    }
            );
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is switched to this instance's helper only while setupInjection
        // registers, then restored, so the registration lands in viewChangeHelper alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout itself when the base class supplies no view; the
        // result is kept in rootView for lookups.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.type_select_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has set rootView, so early lookups yield null views.
        return rootView==null? null: rootView.findViewById(id);
    }

    public static class TypeSelectDialogBuilder
            extends FragmentBuilder<TypeSelectDialog_.TypeSelectDialogBuilder, TypeSelectDialog> {

        @Override
        public TypeSelectDialog build() {
            // Returns the subclass so that the argument reading and view injection above take
            // place; args is the builder's Bundle filled by the setters below.
            TypeSelectDialog_ fragment_ = new TypeSelectDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TypeSelectDialog_.TypeSelectDialogBuilder setReasons(ArrayList<AfterSaleConfig.Reason> reasons) {
            args.putParcelableArrayList(ARG_REASON_LIST, reasons);
            return this;
        }

        public TypeSelectDialog_.TypeSelectDialogBuilder setSelectReason(int selectReason) {
            args.putInt(ARG_SELECT_REASON, selectReason);
            return this;
        }
    }
}
