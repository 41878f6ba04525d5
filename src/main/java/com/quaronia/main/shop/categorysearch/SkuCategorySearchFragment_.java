/*
 * Subclass that connects SkuCategorySearchFragment to its arguments and views. During onCreate it
 * installs its own OnViewChangedNotifier, registers itself on it and copies any present arguments
 * into the annotated fields. After the view is created, the notifier calls onViewChanged, which
 * looks up each annotated view by id in the inflated layout, attaches the back and clear click
 * handlers and then runs initViews. FragmentBuilder_ creates instances of this subclass and stores
 * the arguments under the same keys that loadArguments reads.
 */
package com.quaronia.main.shop.categorysearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuCategorySearchFragment_ extends SkuCategorySearchFragment
        implements HasViews, OnViewChangedListener {
    public static final String ARG_CATEGORY_IDS = "categoryIds";
    public static final String ARG_CATEGORY_NAME = "categoryName";
    public static final String ARG_IS_SELECT_OLD = "isSelectOld";

    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out so that initInjection registers this fragment on
        // its own notifier; it is put back once setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate so the argument fields are filled before any base-class
        // setup.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root, which internalFindViewById searches; before this method
        // returns, lookups give null.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView;
    }

    @Override
    public void onViewCreated(View viewCreated, Bundle savedInstanceState) {
        super.onViewCreated(viewCreated, savedInstanceState);
        // Triggers onViewChanged(this) now that contentView is set, so the view lookups find the
        // inflated views.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (this.contentView == null) {
            return null;
        }
        return (T) this.contentView.findViewById(id);
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        // Only keys present in the arguments overwrite fields; missing keys leave null names and a
        // false isSelectOld.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_CATEGORY_IDS)) {
                categoryIds = args.getString(ARG_CATEGORY_IDS);
            }
            if (args.containsKey(ARG_CATEGORY_NAME)) {
                categoryName = args.getString(ARG_CATEGORY_NAME);
            }
            if (args.containsKey(ARG_IS_SELECT_OLD)) {
                isSelectOld = args.getBoolean(ARG_IS_SELECT_OLD);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // The view fields must be assigned before initViews, which uses the search box, brand
        // view, sort bar and recycler directly.
        this.brandView = viewFinder.internalFindViewById(R.id.tv_brand);
        this.clearSearchView = viewFinder.internalFindViewById(R.id.iv_clear_search);
        this.searchEditText = viewFinder.internalFindViewById(R.id.et_search);
        this.sortItem = viewFinder.internalFindViewById(R.id.layout_sort);
        this.rootView31 = viewFinder.internalFindViewById(R.id.root_view);
        // The back button is only used here for its click handler, so it is not kept in a field.
        View viewbackBtn = viewFinder.internalFindViewById(R.id.btn_back);

        View viewclearSearchView = this.clearSearchView;
        if (viewclearSearchView != null) {
            viewclearSearchView.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           SkuCategorySearchFragment_.this.onClearClick();
                                                       }
                                                   }

            );
        }
        if (viewbackBtn != null) {
            viewbackBtn.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   SkuCategorySearchFragment_.this.onBackClick();
                                               }
                                           }

            );
        }
        // Called last, after all views are bound and the click handlers are attached.
        initViews();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SkuCategorySearchFragment> {

        @Override
        public SkuCategorySearchFragment build() {
            // Always builds this subclass, so that argument loading and view binding happen, even
            // though the declared return type is the base class.
            SkuCategorySearchFragment_ fragment_ = new SkuCategorySearchFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        /**
         * Expects a comma-separated list of ids, which initViews splits.
         */
        public FragmentBuilder_ categoryIds(String categoryIds) {
            this.args.putString(ARG_CATEGORY_IDS, categoryIds);
            return this;
        }

        public FragmentBuilder_ categoryName(String categoryName) {
            this.args.putString(ARG_CATEGORY_NAME, categoryName);
            return this;
        }

        public FragmentBuilder_ isSelectOld(boolean isSelectOld) {
            this.args.putBoolean(ARG_IS_SELECT_OLD, isSelectOld);
            return this;
        }

    }
}
