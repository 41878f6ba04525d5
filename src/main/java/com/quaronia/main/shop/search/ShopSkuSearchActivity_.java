/*
 * Wires ShopSkuSearchActivity to its layout and intent. onCreate reads the intent extras into the
 * inherited fields and registers this activity for view change events. Each setContentView call
 * then fires onViewChanged, which runs initViews, so the fragment is built only once the layout
 * exists and the extras are read. The nested IntentBuilder is the matching way to start the
 * screen: each setter stores one extra under the same key constants that readIntentExtras looks
 * up.
 */
package com.quaronia.main.shop.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShopSkuSearchActivity_ extends ShopSkuSearchActivity implements HasViews, OnViewChangedListener {

    /**
     * Shared by IntentBuilder when writing extras and by readIntentExtras when reading them; the
     * selectOld flag travels under "isSelectOld", not its field name.
     */
    public static final String EXTRA_SEARCH_TYPE = "searchType";
    public static final String EXTRA_IS_SELECT_OLD = "isSelectOld";
    public static final String EXTRA_SEARCH_CATEGORY = "searchCategory";
    public static final String EXTRA_MIN_PRICE = "minPrice";
    public static final String EXTRA_MAX_PRICE = "maxPrice";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_SEARCH_KEY = "searchKey";

    /**
     * This activity's own notifier; the setContentView overrides fire it so onViewChanged runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void initializeBindings(Bundle savedInstanceState) {
        readIntentExtras();
        // Registration goes to whichever notifier is current, and onCreate has just made that
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle every field keeps its declared default, and a missing key leaves
        // just that field untouched, so searchType stays "" unless the caller set it.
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
                params = (java.util.HashMap<java.lang.String, java.lang.String>) extras_.getSerializable(EXTRA_PARAMS);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registrations made during initializeBindings and super.onCreate land on
        // this activity's notifier; the previous one is then put back as the current notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initializeBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout here fires onViewChanged and so runs initViews once per creation.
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
        // Extras are read again for a new intent, but initViews does not run again, so a fragment
        // already built keeps the old values.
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
    public void onViewChanged(HasViews hasViews) {
        // Runs the parent's @AfterViews setup once the views of the layout just set can be found.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<ShopSkuSearchActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ShopSkuSearchActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // A builder made from a fragment starts through that fragment, so the result returns
            // to it. An Activity context starts with lastOptions. Any other context gets a plain
            // startActivity, and no result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, i);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, i, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the builder context and keeps the fragment so
            // startForResult can start through it.
            super(fragment.getActivity(), ShopSkuSearchActivity_.class);
            this.fragment = fragment;
        }

        public ShopSkuSearchActivity_.IntentBuilder searchKey(String searchKey) {
            return super.extra(EXTRA_SEARCH_KEY, searchKey);
        }

        public ShopSkuSearchActivity_.IntentBuilder searchType(String searchType) {
            return super.extra(EXTRA_SEARCH_TYPE, searchType);
        }

        public ShopSkuSearchActivity_.IntentBuilder withSelectOld(boolean selectOld) {
            return super.extra(EXTRA_IS_SELECT_OLD, selectOld);
        }

        public ShopSkuSearchActivity_.IntentBuilder withSearchCategory(String searchCategory) {
            return super.extra(EXTRA_SEARCH_CATEGORY, searchCategory);
        }

        public ShopSkuSearchActivity_.IntentBuilder minPrice(String minPrice) {
            return super.extra(EXTRA_MIN_PRICE, minPrice);
        }

        public ShopSkuSearchActivity_.IntentBuilder maxPrice(String maxPrice) {
            return super.extra(EXTRA_MAX_PRICE, maxPrice);
        }


        /**
         * Sent as a Serializable extra and read back with getSerializable as a HashMap of strings.
         */
        public ShopSkuSearchActivity_.IntentBuilder withParams(java.util.HashMap<java.lang.String, java.lang.String> params) {
            return super.extra(EXTRA_PARAMS, params);
        }


    }
}
