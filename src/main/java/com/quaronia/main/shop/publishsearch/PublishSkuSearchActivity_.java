/*
 * Subclass that binds the launch extras to the parent's fields, sets the container layout and
 * triggers initFragment, and offers an IntentBuilder that writes those same extras. In onCreate it
 * installs its own view notifier, reads extras, registers itself, runs the parent onCreate and
 * restores the previous notifier. Only then does it set the layout. setContentView fires the
 * notifier, whose onViewChanged calls initFragment, so the fields are filled before the fragment
 * is built.
 */
package com.quaronia.main.shop.publishsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class PublishSkuSearchActivity_ extends PublishSkuSearchActivity implements HasViews, OnViewChangedListener
{

    /**
     * These keys equal the string literals the IntentBuilder methods use, so a rename must change
     * both places.
     */
    public static final String EXTRA_SEARCH_TYPE = "searchType";

    public static final String EXTRA_IS_NEW_SELL = "isNewSell";

    public static final String EXTRA_PRODUCT_TYPE = "productType";

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment supportFragment)
    {
        return new IntentBuilder(supportFragment);
    }

    private void initOnCreate(Bundle savedInstanceState)
    {
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras leave the fields at their defaults: searchType null, isNewSell false,
        // productType null.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_SEARCH_TYPE)) {
                searchType = (PublishSkuSearchActivity.SearchType) extras_.getSerializable(EXTRA_SEARCH_TYPE);
            }
            if (extras_.containsKey(EXTRA_IS_NEW_SELL)) {
                isNewSell = extras_.getBoolean(EXTRA_IS_NEW_SELL);
            }
            if (extras_.containsKey(EXTRA_PRODUCT_TYPE)) {
                productType = extras_.getString(EXTRA_PRODUCT_TYPE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier that was active. Swapping ours in first makes the
        // registration in initOnCreate land on this activity's notifier, and restoring it
        // afterwards leaves the global one as it was.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Every setContentView overload notifies listeners, so each call runs initFragment again
        // and replaces the fragment with a new one.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        // Refreshes the fields from the new intent; a fragment that is already built keeps the
        // arguments it was created with.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * Set only by the fragment constructor; when present, results are delivered to that
         * fragment instead of the activity.
         */
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PublishSkuSearchActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Three cases: a fragment starts it for a result, an Activity context starts it for a
            // result with any stored options, and any other context starts it plainly, so no
            // result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Fragment fragment) {
            // Takes the context from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), PublishSkuSearchActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder isNewSell(boolean isNewSell) {
            return super.extra("isNewSell", isNewSell);
        }

        public IntentBuilder productType(String productType) {
            return super.extra("productType", productType);
        }

        public IntentBuilder searchType(PublishSkuSearchActivity.SearchType searchType) {
            return super.extra("searchType", searchType);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        initFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
