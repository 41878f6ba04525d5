/*
 * Extends DialogConfirmOrderFragment with view binding and a builder, without argument reading. In
 * onCreate it swaps in its own notifier, registers itself, calls through and restores the previous
 * notifier. onCreateView keeps the root view and onViewCreated fires the notifier. onViewChanged
 * then finds the order view and both buttons by id before running initViews.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.main.R;
import com.quaronia.main.shop.kf.views.OrderItemView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogConfirmOrderFragment_
        extends DialogConfirmOrderFragment
        implements
        HasViews,
        OnViewChangedListener {

    /**
     * Null until onCreateView, so view lookups before then return null.
     */
    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    /**
     * initViews sets click listeners on both buttons directly, so they are looked up first.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.orderView = (OrderItemView) hasViews.internalFindViewById(R.id.order);
        this.okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        this.cancelButton = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in registerViewListener lands on this instance's notifier because it is
        // installed first; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static DialogConfirmOrderFragment_.DialogConfirmOrderFragmentBuilder builder() {
        return new DialogConfirmOrderFragment_.DialogConfirmOrderFragmentBuilder();
    }

    /**
     * The Bundle parameter is not used; the method only registers this fragment for view-change
     * callbacks.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }


    /**
     * With no argument setters, build passes the builder's Bundle through unchanged; the order and
     * listeners still go through setters on the built instance.
     */
    public static class DialogConfirmOrderFragmentBuilder extends FragmentBuilder<DialogConfirmOrderFragmentBuilder, DialogConfirmOrderFragment> {
        @Override
        public DialogConfirmOrderFragment build() {
            // Creates the subclass so view binding and initViews run once the view is created.
            DialogConfirmOrderFragment_ fragment_ = new DialogConfirmOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;

        }

    }
}
