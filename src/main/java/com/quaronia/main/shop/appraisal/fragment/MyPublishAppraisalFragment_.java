/*
 * Subclass that wires the annotation-driven parts of the fragment: before the base onCreate runs,
 * it copies the "type" argument into tabType, and once the view exists it calls initViews through
 * a view-change notifier. Builder creates this subclass with its argument bundle, so both steps
 * run for fragments made through it.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class MyPublishAppraisalFragment_
        extends MyPublishAppraisalFragment implements HasViews, OnViewChangedListener {
    /**
     * Same key that Builder.type writes, so the builder's value reaches tabType.
     */
    public static final String ARG_TYPE = "type";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initFromBundle(Bundle savedInstanceState) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        BaseBundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_TYPE)) {
                // tabType keeps its empty default when the key is absent.
                tabType = args.getString(ARG_TYPE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed while initFromBundle registers the listener,
        // then the previous one is restored, so the registration attaches to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and so initViews, only after the base view setup has finished.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    public static MyPublishAppraisalFragment_.Builder builder() {
        return new MyPublishAppraisalFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView clears rootView.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<MyPublishAppraisalFragment_.Builder, MyPublishAppraisalFragment> {
        public MyPublishAppraisalFragment_.Builder type(String type) {
            this.args.putString("type", type);
            return this;
        }

        @Override
        public MyPublishAppraisalFragment build() {
            // Instantiates the subclass so argument loading and initViews take place.
            MyPublishAppraisalFragment_ fragment_ = new MyPublishAppraisalFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
