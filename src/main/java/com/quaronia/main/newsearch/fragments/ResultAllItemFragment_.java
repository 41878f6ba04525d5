/*
 * Subclass that fills searchKey from the fragment arguments, binds headerTitleView from the
 * inflated layout and then calls initViews. onCreate makes this fragment's notifier current while
 * it registers itself, then restores the previous notifier. onViewCreated runs the base list setup
 * first and notifies afterwards, so headerTitleView is bound only once the list views exist.
 * Builder creates instances with the search key stored under SEARCH_KEY_ARG.
 */
package com.quaronia.main.newsearch.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderTitleView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ResultAllItemFragment_ extends ResultAllItemFragment implements HasViews, OnViewChangedListener {

    public static final String SEARCH_KEY_ARG = "searchKey";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * The bundle parameter is unused; the key is read from getArguments(), so saved state does not
     * change searchKey.
     */
    private void initFromArguments(Bundle bundle_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readSearchKeyArg();
    }

    private void readSearchKeyArg() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves searchKey as it was, which is null on a new instance.
            if (args.containsKey(SEARCH_KEY_ARG)) {
                searchKey = args.getString(SEARCH_KEY_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitleView = ((ResultAllHeaderTitleView) hasViews.internalFindViewById(R.id.view_fake_header_title));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState_) {
        // Registration in initFromArguments goes to whichever notifier is current, so the swap
        // must come before it and the restore after.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromArguments(savedInstanceState_);
        super.onCreate(savedInstanceState_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static ResultAllItemFragment_.Builder builder() {
        return new ResultAllItemFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView has stored the root view return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class Builder
            extends FragmentBuilder<ResultAllItemFragment_.Builder, ResultAllItemFragment> {


        @Override
        public ResultAllItemFragment build() {
            ResultAllItemFragment_ fragment_ = new ResultAllItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ResultAllItemFragment_.Builder searchKey(String searchKey) {
            args.putString(SEARCH_KEY_ARG, searchKey);
            return this;
        }

    }

}
