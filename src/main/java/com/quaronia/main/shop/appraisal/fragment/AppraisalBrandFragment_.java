/*
 * Subclass of AppraisalBrandFragment that fills its argument fields and starts its view setup.
 * During onCreate it reads category and checkNeedPay from the argument Bundle and registers itself
 * with a notifier that is made current only while super.onCreate runs. After the view is created,
 * that notifier calls onViewChanged, which runs initViews. The nested builder writes the same keys
 * into a Bundle and attaches it to a new instance, so arguments are found only when instances are
 * made through builder().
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

public final class AppraisalBrandFragment_ extends AppraisalBrandFragment implements HasViews, OnViewChangedListener {
    /**
     * This fragment's own notifier. It holds the listener registered during onCreate and is fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Saved from onCreateView for internalFindViewById. It is null before the view exists, or when
     * the base returns no view.
     */
    private View rootView;
    /**
     * Bundle keys used by both loadArguments and the builder. Each key must match on both sides
     * for a value to get through.
     */
    public static final String CATEGORY_KEY = "categoryKey";
    public static final String CHECK_NEED_PAY_KEY = "checkNeedPayKey";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration in initOnCreate goes to it,
        // then restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(notifier);
        // Arguments are read before super.onCreate, so the fields are already set during the
        // base's onCreate.
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    private void initOnCreate(Bundle savedInstanceState) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        Bundle arguments_ = getArguments();
        // A missing Bundle or key leaves the field unchanged (null for both fields here) and is
        // not an error.
        if (arguments_!= null) {
            if (arguments_.containsKey(CATEGORY_KEY)) {
                category = arguments_.getString(CATEGORY_KEY);
            }
            if (arguments_.containsKey(CHECK_NEED_PAY_KEY)) {
                checkNeedPay = arguments_.getString(CHECK_NEED_PAY_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState) {
        // No layout is inflated here; the view comes entirely from the base class.
        rootView = super.onCreateView(inflater_, container_, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view_, Bundle savedInstanceState_) {
        super.onViewCreated(view_, savedInstanceState_);
        // Fires after the base onViewCreated, so initViews runs only after the base has handled
        // the view.
        notifier.notifyViewChanged(this);
    }

    public static AppraisalBrandFragmentBuilder builder() {
        return new AppraisalBrandFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Looks up no views, because the parent class declares none to bind. It only runs the
        // setup step.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            // Null before onCreateView, or when the base returned no view.
            return null;
        }
        return rootView.findViewById(id);
    }

    public static class AppraisalBrandFragmentBuilder extends FragmentBuilder<AppraisalBrandFragmentBuilder, AppraisalBrandFragment> {
        @Override
        public AppraisalBrandFragment build() {
            AppraisalBrandFragment_ fragment_ = new AppraisalBrandFragment_();
            // args is the Bundle filled by the setters, so call the setters before build.
            fragment_.setArguments(args);
            return fragment_;
        }

        public AppraisalBrandFragmentBuilder setCategory(String category) {
            args.putString(CATEGORY_KEY, category);
            return this;
        }

        public AppraisalBrandFragmentBuilder setCheckNeedPay(String checkNeedPay) {
            args.putString(CHECK_NEED_PAY_KEY, checkNeedPay);
            return this;
        }
    }
}
