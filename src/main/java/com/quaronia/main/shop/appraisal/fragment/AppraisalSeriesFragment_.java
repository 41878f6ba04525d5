/*
 * Wires the series grid fragment at runtime. onCreate copies the category key, pay flag and brand
 * id from the arguments into the annotated fields and registers with a private notifier.
 * onViewCreated then fires that notifier, so initViews runs against the created view. The builder
 * writes the same three keys and returns this subclass.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * <p>
 * 鉴定系列列表页
 * </p >
 */
public final class AppraisalSeriesFragment_ extends AppraisalSeriesFragment implements HasViews, OnViewChangedListener {
    /**
     * Key names equal the annotated field names, which keeps the builder's Bundle and
     * loadArguments in step.
     */
    public final static String CATEGORY_KEY = "categoryKey";
    public final static String CHECK_NEED_PAY_KEY = "checkNeedPayKey";
    public final static String BRAND_ID = "brandId";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static AppraisalSeriesBuilder builder() {
        return new AppraisalSeriesBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier for the duration of onCreate so the registration in
        // injectOnCreate reaches it; the previous notifier is restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        injectOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectOnCreate(Bundle savedInstanceState) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Missing keys leave the fields unchanged; with no arguments at all, categoryKey and brandId
     * stay null and are sent as null in the series request.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(CATEGORY_KEY)) {
                this.categoryKey = args.getString(CATEGORY_KEY);
            }
            if (args.containsKey(CHECK_NEED_PAY_KEY)) {
                this.checkNeedPayKey = args.getString(CHECK_NEED_PAY_KEY);
            }
            if (args.containsKey(BRAND_ID)) {
                this.brandId = args.getString(BRAND_ID);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No fallback layout is inflated; the view comes entirely from the parent, and rootView
        // keeps it for internalFindViewById.
        return this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No widgets are bound here; this only runs initViews once the view exists.
        initViews();
    }

    public static class AppraisalSeriesBuilder extends FragmentBuilder<AppraisalSeriesBuilder, AppraisalSeriesFragment> {
        /**
         * Unlike the other setters this one has no set prefix; it writes the same BRAND_ID key
         * that loadArguments reads.
         */
        public AppraisalSeriesBuilder brandId(String brandId) {
            this.args.putString(BRAND_ID, brandId);
            return this;
        }

        public AppraisalSeriesBuilder setCategoryKey(String categoryKey) {
            this.args.putString(CATEGORY_KEY, categoryKey);
            return this;
        }

        public AppraisalSeriesBuilder setCheckNeedPayKey(String checkNeedPayKey) {
            this.args.putString(CHECK_NEED_PAY_KEY, checkNeedPayKey);
            return this;
        }

        @Override
        public AppraisalSeriesFragment build() {
            // Creates the subclass so the argument loading above takes place; callers receive it
            // typed as the parent.
            AppraisalSeriesFragment_ fragment_ = new AppraisalSeriesFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
