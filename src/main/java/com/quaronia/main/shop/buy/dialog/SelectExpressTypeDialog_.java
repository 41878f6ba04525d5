/*
 * Subclass that carries out the annotation bindings of SelectExpressTypeDialog. onCreate
 * temporarily installs its own notifier and registers itself on it. onViewCreated triggers
 * onViewChanged, which looks up the title, list container and confirm view, and routes both the
 * cancel button and the background view to onCloseClick. It then calls initViews, which wires
 * confirm and starts loading the options. The nested builder creates this subclass with an
 * argument bundle to which it adds nothing.
 */
package com.quaronia.main.shop.buy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectExpressTypeDialog_
    extends SelectExpressTypeDialog
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        expressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_express));
        confirmView = ((TextView) hasViews.internalFindViewById(R.id.tv_confirm));
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        View view_view_bg = hasViews.internalFindViewById(R.id.view_bg);
        if (view_btn_cancel!= null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectExpressTypeDialog_.this.onCloseClick();
                }

            });
        }
        if (view_view_bg!= null) {
            view_view_bg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectExpressTypeDialog_.this.onCloseClick();
                }

            });
        }
        // Runs after the fields are assigned, because initViews uses confirmView and the loaded
        // data is later added to expressLayout.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's helper as the static current notifier for the registration,
        // then restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass supplies no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_select_express_type, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged with this fragment as the view source.
        helper.notifyViewChanged(this);
    }

    public static SelectExpressTypeDialog_.ExpressTypeDialogBuilder builder() {
        return new SelectExpressTypeDialog_.ExpressTypeDialogBuilder();
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return ((rootView_ == null)?null:rootView_.findViewById(id));
    }

    public static class ExpressTypeDialogBuilder
        extends FragmentBuilder<SelectExpressTypeDialog_.ExpressTypeDialogBuilder, SelectExpressTypeDialog>
    {


        @Override
        public SelectExpressTypeDialog build() {
            SelectExpressTypeDialog_ fragment = new SelectExpressTypeDialog_();
            // No setters add to args, so the dialog is configured only through setListener and
            // setAlternateSource after build.
            fragment.setArguments(args);
            return fragment;
        }

    }

}
