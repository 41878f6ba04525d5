package com.quaronia.main.shop.appraisal.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

public final class MyPublishAppraisalFragment_
        extends MyPublishAppraisalFragment implements ViewFinder, ViewChangeListener {
    /**
     * Must match the key written by Builder.setType().
     */
    public static final String ARG_TYPE = "type";
    private View rootView;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    private void initFromBundle(Bundle savedInstanceState) {
        loadArguments();
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        BaseBundle args = getArguments();
        if (args != null) {
            // Only an explicitly passed key overrides the default empty tab type.
            if (args.containsKey(ARG_TYPE)) {
                tabType = args.getString(ARG_TYPE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier while initFromBundle() runs makes the listener
        // registration attach to it. The previous notifier is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(this.viewChangedNotifier);
        // Runs before super.onCreate(), so tabType is set before the base class starts.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after every view creation, so initViews() runs once per view, with rootView
        // available.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static MyPublishAppraisalFragment_.Builder builder() {
        return new MyPublishAppraisalFragment_.Builder();
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Returns null until onCreateView() has produced a view.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<MyPublishAppraisalFragment_.Builder, MyPublishAppraisalFragment> {
        public MyPublishAppraisalFragment_.Builder setType(String type) {
            this.a.putString("type", type);
            return this;
        }

        @Override
        public MyPublishAppraisalFragment B() {
            MyPublishAppraisalFragment_ fragment_ = new MyPublishAppraisalFragment_();
            // Passing the values as fragment arguments keeps them across recreation by the system.
            fragment_.setArguments(this.a);
            return fragment_;
        }
    }
}
