/*
 * Gives AppraisalCategoryDialog its view and binds its fields. onCreate registers the instance on
 * its own notifier. onCreateView uses the parent's view or inflates
 * fragment_appraisal_category_dialog. onViewCreated fires the notifier, whose onViewChanged looks
 * the four children up by id and then calls init. Builder is how AppraisalCategoryDialog.show gets
 * an instance.
 */
package com.quaronia.main.shop.appraisal.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AppraisalCategoryDialog_ extends AppraisalCategoryDialog implements
        HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View rootView_;

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_root);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        closeButton = (ImageView) hasViews.internalFindViewById(R.id.iv_close);
        categoryList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_category);
        // init runs here, after all four fields are assigned, so its setup steps find the views
        // already bound.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only around the registration and super.onCreate, and then the
        // earlier notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initRegistration(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null from super means the parent supplied no view. The layout is then inflated without
        // attaching it to the container, as a fragment's view must be.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_appraisal_category_dialog, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AppraisalCategoryDialog_.Builder builder() {
        return new AppraisalCategoryDialog_.Builder();
    }

    private void initRegistration(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the root view.
        return (rootView_ == null ? null : (T) rootView_.findViewById(id));
    }

    public static class Builder extends FragmentBuilder<Builder, AppraisalCategoryDialog> {

        @Override
        public AppraisalCategoryDialog build() {
            AppraisalCategoryDialog_ fragment_ = new AppraisalCategoryDialog_();
            // args is the bundle collected by FragmentBuilder, and it becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
