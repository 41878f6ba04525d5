/*
 * Adds to BrandDetailActivity the wiring its annotations ask for. The "brand" extra is read into
 * the field whenever an intent is attached, and once a content view is set the sort bar view is
 * bound and initViews runs. onCreate installs this activity's own notifier only around
 * super.onCreate so the listener registration lands there, then restores the previous one. It then
 * sets the layout, which fires onViewChanged. The nested builder makes launch intents carrying the
 * brand.
 */
package com.quaronia.main.shop.branddetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.ShopBrand;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BrandDetailActivity_ extends BrandDetailActivity
        implements HasViews, OnViewChangedListener {

    public static final String EXTRA_BRAND = "brand";

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerViewChangedListener(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Leaves brand untouched when the key is absent, so a later intent without it keeps the
     * earlier brand.
     */
    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BRAND)) {
                brand = extras_.getParcelable(EXTRA_BRAND);
            }
        }
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // The view must be bound before initViews, which reads sortItem straight away.
        sortItem = hasViews.internalFindViewById(R.id.layout_sort);
        initViews();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The swap must bracket super.onCreate: registration inside registerViewChangedListener
        // goes to whichever notifier is current, and restoring the old one leaves other components
        // unaffected.
        final OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
        setContentView(R.layout.activity_brand_detail);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so whichever one is used the views get bound and
        // initViews runs; calling one twice runs initViews twice.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        // Re-reads extras so a replaced intent also replaces the brand.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static BrandDetailActivityBuilder intentBuilder(final Context context) {
        return new BrandDetailActivityBuilder(context);
    }

    public static BrandDetailActivityBuilder intentBuilder(final Fragment fragment) {
        return new BrandDetailActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Unchecked cast to whatever type the caller expects; a mismatch surfaces as a
        // ClassCastException where the result is used.
        return (T) findViewById(id);
    }

    public static class BrandDetailActivityBuilder extends ActivityIntentBuilder<BrandDetailActivityBuilder> {

        private Fragment fragment;

        public BrandDetailActivityBuilder(final Context context) {
            super(context, BrandDetailActivity_.class);
        }

        public BrandDetailActivityBuilder brand(final ShopBrand brand) {
            return super.extra(EXTRA_BRAND, brand);
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            // Launching from a fragment routes the result back to that fragment, and an Activity
            // context passes the stored options along. Any other context just starts the activity,
            // so requestCode is dropped and no result returns.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public BrandDetailActivityBuilder(final Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), BrandDetailActivity_.class);
            this.fragment = fragment;
        }

    }

}
