/*
 * Subclass that connects MyPurchaseFragment to AndroidAnnotations. It copies the "type" argument
 * into the type field before the parent's onCreate runs, and calls initViews once the view exists.
 * The nested Builder stores the tab in the arguments Bundle for that step to read.
 */
package com.quaronia.main.shop.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class MyPurchaseFragment_ extends MyPurchaseFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by Builder.setType and readArguments.
     */
    public static final String TYPE_ARG = "type";

    public static MyPurchaseFragment_.Builder builder() {
        return new MyPurchaseFragment_.Builder();
    }
    private View rootView;
    private final OnViewChangedNotifier viewChangedHolder = new OnViewChangedNotifier();

    private void initAnnotations(Bundle bundle) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves type unchanged.
            if (args_.containsKey(TYPE_ARG)) {
                type = (com.quaronia.main.shop.purchase.MyPurchaseActivity.PurchaseTab) args_.getSerializable(TYPE_ARG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while initAnnotations registers the listener,
        // then restores the previous one so other fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHolder);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent has set up its views, so initViews can find the recycler view.
        viewChangedHolder.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for any lookup made before onCreateView has run.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class Builder extends FragmentBuilder<MyPurchaseFragment_.Builder, MyPurchaseFragment> {

        @Override
        public MyPurchaseFragment build() {
            // Builds this subclass so that argument reading and initViews take place.
            MyPurchaseFragment_ fragment_ = new MyPurchaseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyPurchaseFragment_.Builder setType(com.quaronia.main.shop.purchase.MyPurchaseActivity.PurchaseTab type) {
            args.putSerializable(TYPE_ARG, type);
            return this;
        }

    }

}
