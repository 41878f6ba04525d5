/*
 * Subclass of ShopSkuUGCActivityV2 that supplies the extras, view lookups and launch builder for
 * it. onCreate temporarily installs this instance's notifier, registers the activity as its
 * listener and reads the intent extras. It then restores the previous notifier and sets the
 * layout. Each setContentView call notifies the listener, which is onViewChanged. That method
 * looks up the three views and then calls afterViews, so extras are always loaded before
 * afterViews runs. The nested builder puts the same extra keys into an Intent and starts the
 * activity from a Context or a Fragment.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuItemView;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShopSkuUGCActivityV2_
    extends ShopSkuUGCActivityV2
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys must equal the literals used by the builder's withId and source methods, or
     * loadExtras will not find the values.
     */
    public final static String EXTRA_ID = "id";
    public final static String EXTRA_SOURCE = "source";
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void registerInjector(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just swapped to this
        // instance's injector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        final BaseBundle extras_ = getIntent().getExtras();
        // A missing key leaves the field at its default, so id stays 0 and source stays null.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_ID)) {
                id = extras_.getLong(EXTRA_ID);
            }
            if (extras_.containsKey(EXTRA_SOURCE)) {
                source = extras_.getString(EXTRA_SOURCE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews view_) {
        indicatorLayout = ((IndicatorLayout) view_.internalFindViewById(R.id.indicator_layout));
        viewPager = ((ScrollableViewPager) view_.internalFindViewById(R.id.view_pager));
        skuInfoView = ((ResultAllHeaderSkuItemView) view_.internalFindViewById(R.id.view_sku_info));
        // Runs only after all three views are assigned, so afterViews can use them.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This comes after the notifier is restored; the overridden setContentView fires
        // injector.notifyViewChanged, which leads to onViewChanged and afterViews.
        setContentView(R.layout.activity_shop_sku_ugc_v2);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so views are looked up again and afterViews runs
        // each time content is set.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes id and source, but the views are not bound again.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static ShopSkuUGCActivityV2_.ShopSkuUGCActivityV2Builder createBuilder(Context context) {
        return new ShopSkuUGCActivityV2_.ShopSkuUGCActivityV2Builder(context);
    }

    public static ShopSkuUGCActivityV2_.ShopSkuUGCActivityV2Builder createBuilderForFragment(Fragment fragment) {
        return new ShopSkuUGCActivityV2_.ShopSkuUGCActivityV2Builder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class ShopSkuUGCActivityV2Builder
        extends ActivityIntentBuilder<ShopSkuUGCActivityV2Builder>
    {

        private Fragment fragment;

        public ShopSkuUGCActivityV2Builder(Context context) {
            super(context, ShopSkuUGCActivityV2_.class);
        }

        /**
         * Starts the screen for a result, preferring the fragment when the builder was made from
         * one.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                Context context = this.context;
                // Only an Activity can receive a result; any other Context falls to a plain
                // startActivity, and requestCode is dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ShopSkuUGCActivityV2Builder(Fragment fragment) {
            // The fragment's activity serves as the Context, and the fragment is kept so results
            // are delivered back to it.
            super(fragment.getActivity(), ShopSkuUGCActivityV2_.class);
            this.fragment = fragment;
        }

        public ShopSkuUGCActivityV2_.ShopSkuUGCActivityV2Builder withId(long id) {
            // Written under "id", the same key as EXTRA_ID.
            return super.extra("id", id);
        }

        public ShopSkuUGCActivityV2_.ShopSkuUGCActivityV2Builder source(String source) {
            // Written under "source", matching EXTRA_SOURCE.
            return super.extra("source", source);
        }

    }

}
