/*
 * Subclass of ShopDiscoverFilterFragment that copies the filterBrands and filterCategories
 * argument lists into the parent's fields, with a Builder that creates it carrying those
 * arguments. During onCreate it swaps in its own view-change notifier, reads the arguments, runs
 * the parent's onCreate and then restores the previous notifier. onViewCreated later fires that
 * notifier.
 */
package com.quaronia.main.shop.search.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopDiscoverFilterFragment_
        extends ShopDiscoverFilterFragment
        implements HasViews {
    
    /**
     * Bundle key shared by Builder.setFilterBrands and readArguments, so both must use the same
     * string.
     */
    public static final String KEY_FILTER_BRANDS = "filterBrands";
    
    public static final String KEY_FILTER_CATEGORIES = "filterCategories";
    
    private View contentView_;
    
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * A missing bundle or key leaves the field null, which the parent treats as nothing
     * pre-selected.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(KEY_FILTER_BRANDS)) {
                filterBrands = args.getStringArrayList(KEY_FILTER_BRANDS);
            }
            if (args.containsKey(KEY_FILTER_CATEGORIES)) {
                filterCategories = args.getStringArrayList(KEY_FILTER_CATEGORIES);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Arguments are read before super.onCreate, so the parent's fields are already set when
        // its own setup runs.
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was current before, so the swap lasts only for this
        // onCreate call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static ShopDiscoverFilterFragment_.Builder builder() {
        return new ShopDiscoverFilterFragment_.Builder();
    }

    private void injectArguments(Bundle savedInstanceState) {
        readArguments();
    }

    @SuppressWarnings({"unchecked","TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the content view, and also when the id is not
        // found in it.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class Builder
            extends FragmentBuilder<ShopDiscoverFilterFragment_.Builder, ShopDiscoverFilterFragment> {
        

        @Override
        public ShopDiscoverFilterFragment build() {
            // build always returns this subclass, so the arguments set on the builder are read
            // back in onCreate. Each setter overwrites any earlier value under its key.
            ShopDiscoverFilterFragment_ fragment_ = new ShopDiscoverFilterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
        public ShopDiscoverFilterFragment_.Builder setFilterBrands(ArrayList<String> param0) {
            args.putStringArrayList(KEY_FILTER_BRANDS, param0);
            return this;
        }

        public ShopDiscoverFilterFragment_.Builder setFilterCategories(ArrayList<String> param0) {
            args.putStringArrayList(KEY_FILTER_CATEGORIES, param0);
            return this;
        }
    }

}
