/*
 * Extends BatchSaleActivity to fill its extras and to run initView once the layout is set.
 * onCreate first reads goodsId and stockId from the intent and registers this activity with a
 * view-change notifier, then sets activity_batch_sale. Each setContentView overload fires that
 * notifier, which calls onViewChanged and so initView. setIntent reads the extras again. The
 * nested IntentBuilder lets callers start the screen with both ids already in the intent.
 */
package com.quaronia.main.shop.batchtools.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchSaleActivity_ extends BatchSaleActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Bundle keys shared by loadExtras and by the goodsId and stockId setters of IntentBuilder.
     */
    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_STOCK_ID = "stockId";

    public static BatchSaleActivity_.IntentBuilder intentBuilder(Context context) {
        return new BatchSaleActivity_.IntentBuilder(context);
    }

    public static BatchSaleActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new BatchSaleActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around initInjections and super.onCreate, so the
        // registration made in initInjections goes to this activity's notifier. The previous
        // notifier is then restored, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the extras are loaded, so initView, reached through the
        // notifier, already sees goodsId and stockId.
        this.setContentView(R.layout.activity_batch_sale);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change reruns initView through onViewChanged, which replaces the fragment
        // in fl_container again.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    private void initInjections(Bundle savedInstanceState) {
        this.loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras, or with a key absent, the field keeps its current value, which is null
        // on first creation.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_GOODS_ID)) {
                this.goodsId = extras_.getString(EXTRA_GOODS_ID);
            }

            if (extras_.containsKey(EXTRA_STOCK_ID)) {
                this.stockId = extras_.getString(EXTRA_STOCK_ID);
            }

        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed here; a fragment already shown is not rebuilt with the new
        // ids.
        this.loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<BatchSaleActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BatchSaleActivity_.class);
        }

        public IntentBuilder(Fragment fragment_) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult can start from it.
            super(fragment_.getActivity(), BatchSaleActivity_.class);
            this.fragment = fragment_;
        }

        public BatchSaleActivity_.IntentBuilder goodsId(String goodsId) {
            return super.extra("goodsId", goodsId);
        }

        public BatchSaleActivity_.IntentBuilder stockId(String stockId) {
            return super.extra("stockId", stockId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first so the result returns to it. Otherwise an Activity
            // context starts for a result with any stored options. Any other context starts the
            // activity plainly, and the requestCode is dropped.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (this.context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) this.context), this.intent, requestCode, this.lastOptions);
                } else {
                    this.context.startActivity(this.intent);
                }
            }

            return new PostActivityStarter(context);
        }
    }

}
