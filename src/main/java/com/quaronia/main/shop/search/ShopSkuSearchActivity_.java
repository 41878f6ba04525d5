package com.quaronia.main.shop.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;
import com.quaronia.main.R;

import org.androidannotations.api.builder.f_2;

public final class ShopSkuSearchActivity_ extends ShopSkuSearchActivity implements ViewFinder, ViewChangeListener {

    public static final String EXTRA_SEARCH_TYPE = "searchType";
    /**
     * The key is "isSelectOld", not the field name, so senders must use this constant.
     */
    public static final String EXTRA_IS_SELECT_OLD = "isSelectOld";
    public static final String EXTRA_SEARCH_CATEGORY = "searchCategory";
    public static final String EXTRA_MIN_PRICE = "minPrice";
    public static final String EXTRA_MAX_PRICE = "maxPrice";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_SEARCH_KEY = "searchKey";

    private final ViewChangeNotifier viewChangedNotifier_ = new ViewChangeNotifier();

    /**
     * Runs before super.onCreate, so the extras are already in the fields when the base class
     * starts.
     */
    private void initializeBindings(Bundle savedInstanceState) {
        readIntentExtras();
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A field is only overwritten when its key is present, so base-class defaults survive
        // missing keys; a key present with a null value sets the field to null.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_SEARCH_KEY)) {
                searchKey = extras_.getString(EXTRA_SEARCH_KEY);
            }
            if (extras_.containsKey(EXTRA_SEARCH_TYPE)) {
                searchType = extras_.getString(EXTRA_SEARCH_TYPE);
            }
            if (extras_.containsKey(EXTRA_IS_SELECT_OLD)) {
                selectOld = extras_.getBoolean(EXTRA_IS_SELECT_OLD);
            }
            if (extras_.containsKey(EXTRA_SEARCH_CATEGORY)) {
                searchCategory = extras_.getString(EXTRA_SEARCH_CATEGORY);
            }
            if (extras_.containsKey(EXTRA_MIN_PRICE)) {
                minPrice = extras_.getString(EXTRA_MIN_PRICE);
            }
            if (extras_.containsKey(EXTRA_MAX_PRICE)) {
                maxPrice = extras_.getString(EXTRA_MAX_PRICE);
            }
            if (extras_.containsKey(EXTRA_PARAMS)) {
                // The cast checks only for HashMap; key and value types are not verified.
                params = (java.util.HashMap<java.lang.String, java.lang.String>) extras_.getSerializable(EXTRA_PARAMS);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration in initializeBindings attach here; the
        // previous one is restored afterwards.
        ViewChangeNotifier previousNotifier_ = ViewChangeNotifier.swapCurrent(viewChangedNotifier_);
        initializeBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier_);
        // Setting the layout notifies listeners, which calls onViewChanged and so initViews; every
        // setContentView overload does the same.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }


    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the extra fields, but initViews is not rerun, so the existing
        // fragment keeps the old values.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopSkuSearchActivity_.IntentBuilder intent(Context context) {
        return new ShopSkuSearchActivity_.IntentBuilder(context);
    }

    public static ShopSkuSearchActivity_.IntentBuilder intent(Fragment fragment) {
        return new ShopSkuSearchActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.a<ShopSkuSearchActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ShopSkuSearchActivity_.class);
        }

        /**
         * When built from a fragment, the result goes back to that fragment; from an Activity, it
         * is started for a result with request code i; from any other Context, it is started
         * without a result.
         */
        @Override
        public f_2 a(int i) {
            if (fragment != null) {
                fragment.startActivityForResult(b, i);
            } else {
                if (a instanceof Activity) {
                    Activity activity = (Activity) a;
                    ActivityCompat.startActivityForResult(activity, b, i, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new f_2(a);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, since its activity is used as the context.
            super(fragment.getActivity(), ShopSkuSearchActivity_.class);
            this.fragment = fragment;
        }

        public ShopSkuSearchActivity_.IntentBuilder withSearchKey(String searchKey) {
            return super.o(EXTRA_SEARCH_KEY, searchKey);
        }

        public ShopSkuSearchActivity_.IntentBuilder withSearchType(String searchType) {
            return super.o(EXTRA_SEARCH_TYPE, searchType);
        }

        public ShopSkuSearchActivity_.IntentBuilder withSelectOld(boolean selectOld) {
            return super.q(EXTRA_IS_SELECT_OLD, selectOld);
        }

        public ShopSkuSearchActivity_.IntentBuilder withSearchCategory(String searchCategory) {
            return super.o(EXTRA_SEARCH_CATEGORY, searchCategory);
        }

        public ShopSkuSearchActivity_.IntentBuilder withMinPrice(String minPrice) {
            return super.o(EXTRA_MIN_PRICE, minPrice);
        }

        public ShopSkuSearchActivity_.IntentBuilder withMaxPrice(String maxPrice) {
            return super.o(EXTRA_MAX_PRICE, maxPrice);
        }


        public ShopSkuSearchActivity_.IntentBuilder withParams(java.util.HashMap<java.lang.String, java.lang.String> params) {
            return super.m(EXTRA_PARAMS, params);
        }


    }
}
