/*
 * Fragment subclass that fills its searchKey field from the argument Bundle and keeps the view it
 * creates so ids can be looked up in it. Builder.searchKey puts the key into the builder's args,
 * and build attaches those args to a new instance. onCreate reads them back before the parent's
 * onCreate runs. This instance's notifier is the current one only while onCreate runs, and it is
 * fired after the parent's onViewCreated, so listeners registered during creation are called once
 * the view exists.
 */
package com.quaronia.main.newsearch.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultUserItemFragment_
    extends ResultUserItemFragment
    implements HasViews {


    public final static String ARG_SEARCH_KEY = "searchKey";

    private View contentView;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    /**
     * With no arguments, or without the key, searchKey keeps whatever value it already had instead
     * of becoming null.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(ARG_SEARCH_KEY)) {
                searchKey = args_.getString(ARG_SEARCH_KEY);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during injection and super.onCreate go to this instance's notifier;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangeNotifier.notifyViewChanged(this);
    }

    public static ResultUserItemFragment_.Builder builder() {
        return new ResultUserItemFragment_.Builder();
    }

    private void initInjections(Bundle savedInstanceState) {
        readArguments();
    }

    public static class Builder
        extends FragmentBuilder<ResultUserItemFragment_.Builder, ResultUserItemFragment> {

        @Override
        public ResultUserItemFragment build() {
            ResultUserItemFragment_ fragment_ = new ResultUserItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ResultUserItemFragment_.Builder searchKey(String searchKey) {
            args.putString(ARG_SEARCH_KEY, searchKey);
            return this;
        }


    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null until onCreateView has stored a view, so lookups made earlier find nothing.
        return ((contentView == null)?null:((T) contentView .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is stored so internalFindViewById can search it.
        return contentView = super.onCreateView(inflater, container, savedInstanceState);
    }

}
