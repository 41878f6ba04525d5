/*
 * Subclass of AppraisalBrandSearchFragment that supplies its layout, its arguments and its view
 * fields. onCreate registers this fragment with its own notifier and reads category, checkNeedPay
 * and searchKeyword from the argument Bundle. onCreateView inflates
 * fragment_appraisal_brand_search when the base returns no view. onViewCreated fires the notifier,
 * and onViewChanged then looks up the three views by id before running initViews. The builder
 * writes the same three keys, so values set through it reach the fields in loadArguments.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AppraisalBrandSearchFragment_ extends AppraisalBrandSearchFragment implements HasViews, OnViewChangedListener {
    /**
     * This fragment's own notifier. It receives the registration from initOnCreate and is fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private View rootView;
    public static final String CATEGORY_KEY = "categoryKey";
    public static final String CHECK_NEED_PAY_KEY = "checkNeedPayKey";
    /**
     * Key for the starting keyword, shared with setSearchKey in the builder.
     */
    public static final String SEARCH_KEY = "searchKey";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current only while onCreate runs, then restores the previous one.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(notifier);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    private void initOnCreate(Bundle savedInstanceState) {
        // Registering before loading arguments is harmless, because the listener is fired only
        // later, from onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle arguments_ = getArguments();
        // Keys missing from the Bundle leave the field initializers, an empty string for all three
        // fields. A key that is present with a null value sets the field to null.
        if (arguments_!= null) {
            if (arguments_.containsKey(CATEGORY_KEY)) {
                category = arguments_.getString(CATEGORY_KEY);
            }
            if (arguments_.containsKey(CHECK_NEED_PAY_KEY)) {
                checkNeedPay = arguments_.getString(CHECK_NEED_PAY_KEY);
            }
            if (arguments_.containsKey(SEARCH_KEY)) {
                searchKeyword = arguments_.getString(SEARCH_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater_, container_, savedInstanceState);
        // Falls back to inflating the layout when the base supplies no view. attachToRoot is false
        // because the returned view is attached to the container by the fragment manager.
        if (rootView == null) {
            rootView = inflater_.inflate(R.layout.fragment_appraisal_brand_search, container_, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view_, Bundle savedInstanceState_) {
        super.onViewCreated(view_, savedInstanceState_);
        // Runs after the base onViewCreated, when rootView is already set, so the lookups in
        // onViewChanged can find the views.
        notifier.notifyViewChanged(this);
    }

    public static AppraisalBrandSearchFragmentBuilder builder() {
        return new AppraisalBrandSearchFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All three views must be assigned before initViews, which uses them straight away. An id
        // missing from the layout gives null.
        searchEdit = (EditText) finder.internalFindViewById(R.id.et_search);
        resultList = (RecyclerView) finder.internalFindViewById(R.id.rv_search_brand);
        cancelButton = (ImageButton) finder.internalFindViewById(R.id.search_cancel_btn);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView has set rootView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public static class AppraisalBrandSearchFragmentBuilder extends FragmentBuilder<AppraisalBrandSearchFragmentBuilder, AppraisalBrandSearchFragment> {
        @Override
        public AppraisalBrandSearchFragment build() {
            AppraisalBrandSearchFragment_ fragment_ = new AppraisalBrandSearchFragment_();
            // Attaches the Bundle built by the setters, which loadArguments reads back in
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public AppraisalBrandSearchFragmentBuilder setCategory(String category) {
            args.putString(CATEGORY_KEY, category);
            return this;
        }

        public AppraisalBrandSearchFragmentBuilder setCheckNeedPay(String checkNeedPay) {
            args.putString(CHECK_NEED_PAY_KEY, checkNeedPay);
            return this;
        }

        public AppraisalBrandSearchFragmentBuilder setSearchKey(String searchKeyword) {
            // Stored under SEARCH_KEY and read back into searchKeyword.
            args.putString(SEARCH_KEY, searchKeyword);
            return this;
        }
    }
}
