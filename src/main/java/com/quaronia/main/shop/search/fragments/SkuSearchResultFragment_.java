/*
 * Subclass of SkuSearchResultFragment that fills the parent's search fields from fragment
 * arguments and wires its empty-view holder once the view exists, with a Builder that writes those
 * arguments. onCreate swaps in this fragment's notifier, registers the fragment on it and reads
 * the arguments before the parent's onCreate, then restores the previous notifier. After the
 * parent's onViewCreated, the notifier calls onViewChanged, which looks up empty_view_holder and
 * only then calls initViews. Arguments travel in a Bundle keyed by the KEY_ constants, so each
 * Builder setter and its matching read in readArguments must agree on both key and type.
 */
package com.quaronia.main.shop.search.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSearchResultFragment_
        extends SkuSearchResultFragment
        implements HasViews, OnViewChangedListener {
    
    /**
     * Key strings for the argument Bundle. The Builder writes under them and readArguments reads
     * from them, often into fields whose names differ from the key.
     */
    public static final String KEY_IS_SELECT_OLD = "isSelectOld";
    
    public static final String KEY_SEARCH_TYPE = "searchType";
    
    public static final String KEY_SEARCH_KEY = "searchKey";
    
    public static final String KEY_SERIES_ID = "seriesId";
    
    public static final String KEY_SEARCH_CATEGORY = "searchCategory";
    
    public static final String KEY_SEARCH_MIN_PRICE = "searchMinPrice";
    
    public static final String KEY_SEARCH_MAX_PRICE = "searchMaxPrice";
    
    public static final String KEY_SNEAKER_ID = "sneakerId";
    
    public static final String KEY_SOURCE = "source";
    
    public static final String KEY_SHOW_DEFAULT = "showDefault";
    
    public static final String KEY_API = "api";
    
    public static final String KEY_PARAMS = "params";
    
    public static final String KEY_TYPE = "type";
    
    public static final String KEY_TAB = "tab";
    
    public static final String KEY_FROM_ACTIVITY = "fromActivity";
    
    public static final String KEY_OUTER_SORT = "outerSort";
    
    public static final String KEY_TAB_NAME = "tabName";
    
    public static final String KEY_REF_PAGE = "refPage";
    
    public static final String KEY_CHANNEL_ID = "channelId";
    
    public static final String KEY_SHOW_SEARCH_BAR = "showSearchBar";
    
    private View contentView_;
    
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        // Registration happens while onCreate has this fragment's notifier installed, so the
        // listener lands on that notifier and fires from onViewCreated.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Each key fills a field named differently from it. showDefault, fromActivity and outerSort go to isAllowEmptyQuery, api
     * to sortKey, params to extraParams, type to resultType, tab to sourceId, isSelectOld to
     * isSearchMode, searchType to sortType, searchKey to initialKeyword, seriesId to secondaryId,
     * searchCategory to categoryIds, searchMinPrice to styleFilter, searchMaxPrice to sizeFilter,
     * and source to brandId. A missing key leaves its field as it was.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // The three boolean keys all write isAllowEmptyQuery in this order, so the last one
            // present wins. For example, showDefault true with outerSort false leaves it false.
            if (args.containsKey(KEY_SHOW_DEFAULT)) {
                isAllowEmptyQuery = args.getBoolean(KEY_SHOW_DEFAULT);
            }
            if (args.containsKey(KEY_FROM_ACTIVITY)) {
                isAllowEmptyQuery = args.getBoolean(KEY_FROM_ACTIVITY);
            }
            if (args.containsKey(KEY_OUTER_SORT)) {
                isAllowEmptyQuery = args.getBoolean(KEY_OUTER_SORT);
            }
            if (args.containsKey(KEY_API)) {
                sortKey = args.getString(KEY_API);
            }
            if (args.containsKey(KEY_PARAMS)) {
                // The cast expects the HashMap stored by Builder.params; any other Serializable
                // under this key throws ClassCastException.
                extraParams = (HashMap<String, String>) args.getSerializable(KEY_PARAMS);
            }
            if (args.containsKey(KEY_TYPE)) {
                // Reads back the enum value that Builder.type stored; a different Serializable
                // under this key fails the cast.
                resultType = (com.quaronia.main.shop.search.fragments.SkuSearchResultFragment.ResultType) args.getSerializable(KEY_TYPE);
            }
            if (args.containsKey(KEY_TAB)) {
                sourceId = args.getString(KEY_TAB);
            }
            if (args.containsKey(KEY_IS_SELECT_OLD)) {
                isSearchMode = args.getBoolean(KEY_IS_SELECT_OLD);
            }
            if (args.containsKey(KEY_SEARCH_TYPE)) {
                sortType = args.getString(KEY_SEARCH_TYPE);
            }
            if (args.containsKey(KEY_SEARCH_KEY)) {
                initialKeyword = args.getString(KEY_SEARCH_KEY);
            }
            if (args.containsKey(KEY_SERIES_ID)) {
                secondaryId = args.getString(KEY_SERIES_ID);
            }
            if (args.containsKey(KEY_SEARCH_CATEGORY)) {
                categoryIds = args.getString(KEY_SEARCH_CATEGORY);
            }
            if (args.containsKey(KEY_SEARCH_MIN_PRICE)) {
                styleFilter = args.getString(KEY_SEARCH_MIN_PRICE);
            }
            if (args.containsKey(KEY_SEARCH_MAX_PRICE)) {
                sizeFilter = args.getString(KEY_SEARCH_MAX_PRICE);
            }
            if (args.containsKey(KEY_SNEAKER_ID)) {
                // Read as a long to match Builder.sneakerId, and unlike most keys it fills a field
                // of the same name.
                sneakerId = args.getLong(KEY_SNEAKER_ID);
            }
            if (args.containsKey(KEY_SOURCE)) {
                brandId = args.getString(KEY_SOURCE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The lookup goes through internalFindViewById, so it yields null when the id is absent,
        // and a view of another type under that id fails the RelativeLayout cast. The holder is
        // assigned before initViews so that method can use it.
        mEmptyViewHolder = (RelativeLayout) finder.internalFindViewById(com.quaronia.main.R.id.empty_view_holder);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Registering and reading arguments before super.onCreate means the parent already sees
        // the argument values during its own onCreate.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's view setup, which runs onViewChanged and so initViews on the
        // finished view.
        notifier.notifyViewChanged(this);
    }

    public static SkuSearchResultFragment_.Builder builder() {
        return new SkuSearchResultFragment_.Builder();
    }

    @SuppressWarnings({"unchecked","TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has stored the parent's content view.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class Builder extends FragmentBuilder<SkuSearchResultFragment_.Builder, SkuSearchResultFragment> {
        

        @Override
        public SkuSearchResultFragment build() {
            // Always builds this subclass so that the argument reading and view wiring run;
            // setArguments hands over the builder's Bundle.
            SkuSearchResultFragment_ fragment_ = new SkuSearchResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
        /**
         * Each setter puts one key and returns the builder for chaining, and calling a setter
         * twice keeps only the last value. The value set here ends up in sortKey.
         */
        public SkuSearchResultFragment_.Builder api(String key) {
            args.putString(KEY_API, key);
            return this;
        }

        public SkuSearchResultFragment_.Builder isSelectOld(boolean isSelectOld) {
            args.putBoolean(KEY_IS_SELECT_OLD, isSelectOld);
            return this;
        }

        public SkuSearchResultFragment_.Builder params(HashMap<String,String> param) {
            args.putSerializable(KEY_PARAMS, param);
            return this;
        }

        public SkuSearchResultFragment_.Builder searchCategory(String searchCategory) {
            args.putString(KEY_SEARCH_CATEGORY, searchCategory);
            return this;
        }

        public SkuSearchResultFragment_.Builder searchKey(String searchKey) {
            args.putString(KEY_SEARCH_KEY, searchKey);
            return this;
        }

        public SkuSearchResultFragment_.Builder searchMaxPrice(String searchMaxPrice) {
            args.putString(KEY_SEARCH_MAX_PRICE, searchMaxPrice);
            return this;
        }

        public SkuSearchResultFragment_.Builder searchMinPrice(String searchMinPrice) {
            args.putString(KEY_SEARCH_MIN_PRICE, searchMinPrice);
            return this;
        }

        public SkuSearchResultFragment_.Builder searchType(String searchType) {
            args.putString(KEY_SEARCH_TYPE, searchType);
            return this;
        }

        public SkuSearchResultFragment_.Builder seriesId(String seriesId) {
            args.putString(KEY_SERIES_ID, seriesId);
            return this;
        }

        public SkuSearchResultFragment_.Builder showDefault(boolean showDefault) {
            args.putBoolean(KEY_SHOW_DEFAULT, showDefault);
            return this;
        }

        public SkuSearchResultFragment_.Builder sneakerId(long sneakerId) {
            args.putLong(KEY_SNEAKER_ID, sneakerId);
            return this;
        }

        public SkuSearchResultFragment_.Builder source(String source) {
            args.putString(KEY_SOURCE, source);
            return this;
        }

        public SkuSearchResultFragment_.Builder tab(String tab) {
            args.putString(KEY_TAB, tab);
            return this;
        }

        /**
         * Stored as a Serializable, which readArguments casts back to ResultType.
         */
        public SkuSearchResultFragment_.Builder type(ResultType type) {
            args.putSerializable(KEY_TYPE, type);
            return this;
        }

        /**
         * fromActivity and outerSort share isAllowEmptyQuery with showDefault; see the order in
         * readArguments for which one wins.
         */
        public SkuSearchResultFragment_.Builder fromActivity(boolean fromActivity) {
            args.putBoolean(KEY_FROM_ACTIVITY, fromActivity);
            return this;
        }

        public SkuSearchResultFragment_.Builder outerSort(boolean outerSort) {
            args.putBoolean(KEY_OUTER_SORT, outerSort);
            return this;
        }

        public SkuSearchResultFragment_.Builder tabName(String tabName) {
            args.putString(KEY_TAB_NAME, tabName);
            return this;
        }

        public SkuSearchResultFragment_.Builder refPage(String refPage) {
            args.putString(KEY_REF_PAGE, refPage);
            return this;
        }

        public SkuSearchResultFragment_.Builder channelId(long channelId) {
            args.putLong(KEY_CHANNEL_ID, channelId);
            return this;
        }

        public SkuSearchResultFragment_.Builder showSearchBar(boolean showSearchBar) {
            args.putBoolean(KEY_SHOW_SEARCH_BAR, showSearchBar);
            return this;
        }
    }

}
