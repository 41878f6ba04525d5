/*
 * Subclass that reads the category argument in onCreate and keeps the view from the base
 * onCreateView for id lookups. After onViewCreated it notifies listeners, so onViewChanged calls
 * initViews. FragmentBuilder creates instances with the category stored as a Parcelable argument.
 */
package com.quaronia.main.shop.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.shop.enumerable.SkuCategoryEntity;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuCategoryFragment_ extends SkuCategoryFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Must match the literal key "category" written by FragmentBuilder.setCategory.
     */
    public static final String CATEGORY_ARG_KEY = "category";
    private View contentView_;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        // The arguments are read before the base onCreate runs, so category is already set during
        // it.
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(CATEGORY_ARG_KEY)) {
                category = (SkuCategoryEntity.CategoryItem) args.getParcelable(CATEGORY_ARG_KEY);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while injection and the base onCreate run; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SkuCategoryFragment_.FragmentBuilder builder() {
        return new SkuCategoryFragment_.FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the view.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class FragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<SkuCategoryFragment_.FragmentBuilder, SkuCategoryFragment> {

        @Override
        public SkuCategoryFragment build() {
            SkuCategoryFragment_ fragment_ = (new SkuCategoryFragment_());
            // Attaches the builder's args bundle, so the category set earlier stays with the
            // fragment as its arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SkuCategoryFragment_.FragmentBuilder setCategory(SkuCategoryEntity.CategoryItem category) {
            args.putParcelable("category", category);
            return this;
        }
    }
}
