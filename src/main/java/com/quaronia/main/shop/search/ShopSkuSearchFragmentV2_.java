/*
 * Subclass of ShopSkuSearchFragmentV2 that fills the parent's fields from the fragment argument
 * Bundle, inflates the layout, binds the view fields and attaches their click handlers. onCreate
 * makes this instance's OnViewChangedNotifier current and registers the fragment on it. It copies
 * the arguments into fields before super.onCreate, then restores the previous notifier.
 * onCreateView stores the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged to bind views and finally initViews. The nested builder writes the same keys into
 * a Bundle and attaches it to a new instance, so the key constants link the builder setters to
 * injectArguments.
 */
package com.quaronia.main.shop.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchBottomSuggestItemView;
import com.quaronia.main.shop.views.SkuSortItem;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopSkuSearchFragmentV2_ extends ShopSkuSearchFragmentV2
        implements HasViews, OnViewChangedListener {

    /**
     * Argument keys shared by the builder setters and injectArguments. Reads are guarded by
     * containsKey, so if only one side is renamed the value is dropped with no error.
     */
    public static final String ARG_SEARCH_KEY = "searchKey";
    public static final String ARG_IS_SELECT_OLD = "isSelectOld";
    public static final String ARG_SEARCH_CATEGORY = "searchCategory";
    public static final String ARG_SEARCH_MIN_PRICE = "searchMinPrice";
    public static final String ARG_SEARCH_MAX_PRICE = "searchMaxPrice";
    public static final String ARG_TYPE = "type";
    public static final String ARG_SEARCH_TYPE = "searchType";
    /**
     * Per-instance notifier. Listeners register on whichever notifier is current, and onCreate
     * makes this one current while init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It stays null until then, so internalFindViewById returns null
     * before inflation.
     */
    private View rootView_;

    public static ShopSkuSearchFragmentV2Builder builder() {
        return new ShopSkuSearchFragmentV2Builder();
    }

    /**
     * Runs while this fragment's notifier is current, so the static register call attaches the
     * fragment to its own notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    /**
     * A field is overwritten only when its key is present, so a missing key keeps the superclass
     * default. A key stored with a null value sets the field to null, and a null Bundle leaves
     * every field as it was.
     */
    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(ARG_SEARCH_KEY)) {
                initialQuery = args_.getString(ARG_SEARCH_KEY);
            }
            if (args_.containsKey(ARG_IS_SELECT_OLD)) {
                isUsed = args_.getBoolean(ARG_IS_SELECT_OLD);
            }
            if (args_.containsKey(ARG_SEARCH_CATEGORY)) {
                categoryIds = args_.getString(ARG_SEARCH_CATEGORY);
            }
            if (args_.containsKey(ARG_SEARCH_MIN_PRICE)) {
                brandId = args_.getString(ARG_SEARCH_MIN_PRICE);
            }
            if (args_.containsKey(ARG_SEARCH_MAX_PRICE)) {
                sortType = args_.getString(ARG_SEARCH_MAX_PRICE);
            }
            if (args_.containsKey(ARG_TYPE)) {
                // setType stores a ResultType under this key, so the cast matches values written
                // through the builder.
                searchType = (SkuSearchResultFragment.ResultType) args_.getSerializable(ARG_TYPE);
            }
            if (args_.containsKey(ARG_SEARCH_TYPE)) {
                channel = args_.getString(ARG_SEARCH_TYPE);
            }
        }
    }

    /**
     * Binds each field by id from the inflated root, and a missing id gives null. Listeners are
     * attached only to non-null views, so a layout without one of these views does not fail here.
     * initViews runs last so it sees every bound field.
     */
    @Override
    public void onViewChanged(HasViews v_) {
        searchLayout = (ViewGroup) v_.internalFindViewById(R.id.layout_search);
        cancelButton = (ImageButton) v_.internalFindViewById(R.id.search_cancel_btn);
        searchEditText = (NiceEmojiEditText) v_.internalFindViewById(R.id.search_txt);
        feedbackView = (ShopSkuSearchBottomSuggestItemView) v_.internalFindViewById(R.id.layout_feedback);
        sortItem = (SkuSortItem) v_.internalFindViewById(R.id.layout_sort);
        containerLayout = (FrameLayout) v_.internalFindViewById(R.id.container);
        resultRecyclerView = (RecyclerView) v_.internalFindViewById(R.id.recyclerView);
        // The back button is only needed for its click handler, so it stays a local variable
        // instead of a field.
        View cancelTextView = v_.internalFindViewById(R.id.cancel_btn);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopSkuSearchFragmentV2_.this.onClearClick();
                }
            });
        }
        if (cancelTextView != null) {
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopSkuSearchFragmentV2_.this.onBackClick();
                }
            });
        }
        if (feedbackView != null) {
            feedbackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopSkuSearchFragmentV2_.this.onLayoutFeedbackClick();
                }
            });
        }
        // Must follow the bindings and listeners; called earlier, initViews would see null fields.
        initViews();
    }

    /**
     * Lookup used by onViewChanged through HasViews. It returns null before onCreateView has set
     * rootView_.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    /**
     * The notifier swap brackets init_ and super.onCreate, so the registration in init_ goes to
     * this fragment's notifier. Restoring the previous notifier afterwards leaves any outer
     * registration context as it was.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view supplied by the superclass is used as is. Only a null result falls back to
        // inflating fragment_sku_search_v2, which is not attached to container because the
        // fragment manager adds it.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Inflate the layout for this fragment
            rootView_ = inflater.inflate(R.layout.fragment_sku_search_v2, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated and triggers onViewChanged, so the bindings and
        // initViews run again each time a new view is created.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The chained setters write into the inherited args Bundle. build hands that Bundle to the new
     * fragment via setArguments, so injectArguments can read it in onCreate.
     */
    public static class ShopSkuSearchFragmentV2Builder extends FragmentBuilder<ShopSkuSearchFragmentV2Builder, ShopSkuSearchFragmentV2> {

        @Override
        public ShopSkuSearchFragmentV2 build() {
            // Instantiates this subclass rather than ShopSkuSearchFragmentV2, so argument
            // injection and view binding take effect.
            ShopSkuSearchFragmentV2_ fragment_ = new ShopSkuSearchFragmentV2_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShopSkuSearchFragmentV2Builder setIsSelectOld(boolean isSelectOld) {
            args.putBoolean(ARG_IS_SELECT_OLD, isSelectOld);
            return this;
        }

        public ShopSkuSearchFragmentV2Builder setSearchCategory(String searchCategory) {
            args.putString(ARG_SEARCH_CATEGORY, searchCategory);
            return this;
        }

        public ShopSkuSearchFragmentV2Builder setSearchKey(String searchKey) {
            args.putString(ARG_SEARCH_KEY, searchKey);
            return this;
        }

        public ShopSkuSearchFragmentV2Builder setSearchMaxPrice(String searchMaxPrice) {
            args.putString(ARG_SEARCH_MAX_PRICE, searchMaxPrice);
            return this;
        }

        public ShopSkuSearchFragmentV2Builder setSearchMinPrice(String searchMinPrice) {
            args.putString(ARG_SEARCH_MIN_PRICE, searchMinPrice);
            return this;
        }

        public ShopSkuSearchFragmentV2Builder setSearchType(String searchType) {
            args.putString(ARG_SEARCH_TYPE, searchType);
            return this;
        }

        public ShopSkuSearchFragmentV2Builder setType(SkuSearchResultFragment.ResultType type) {
            args.putSerializable(ARG_TYPE, type);
            return this;
        }
    }
}
