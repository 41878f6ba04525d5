/*
 * A subclass of OldProductProblemActivity that its intent builders start; it copies Intent extras
 * into the base fields, binds the views and wires the Next button. onCreate installs its own
 * view-change notifier, registers itself and loads the extras before the base onCreate, then
 * restores the previous notifier. Only after that does setContentView run; each setContentView
 * fires onViewChanged, which looks up the views and calls initViews. A nested builder fills the
 * Intent with typed extras and starts the activity, with or without a result.
 */
package com.quaronia.main.shop.sellsize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class OldProductProblemActivity_
        extends OldProductProblemActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * These extra keys equal the base field names and are shared by loadExtras and the builder
     * setters.
     */
    public final static String KEY_IS_NEW_OLD_SELL = "isNewOldSell";
    public final static String KEY_SKU_DETAIL_ID = "skuDetailId";
    public final static String KEY_SIZE_ID = "sizeId";
    public final static String KEY_SIZE = "size";
    public final static String KEY_PRICE = "price";
    public final static String KEY_STOCK = "stock";
    public final static String KEY_IS_SPECIAL_SIZE = "isSpecialSize";
    /**
     * Holds this activity as its view-change listener and is fired after every setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * registerOnViewChangedListener adds the listener to the notifier installed at that moment,
     * which onCreate has just swapped to this instance's.
     */
    private void registerListenersAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Only keys that are present overwrite fields, so absent keys keep false or null; with no
     * extras at all, cacheSkuSizePrice stores nothing.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(KEY_IS_NEW_OLD_SELL)) {
                isNewOldSell = extras_.getBoolean(KEY_IS_NEW_OLD_SELL);
            }
            if (extras_.containsKey(KEY_SKU_DETAIL_ID)) {
                skuDetailId = extras_.getString(KEY_SKU_DETAIL_ID);
            }
            if (extras_.containsKey(KEY_SIZE_ID)) {
                sizeId = extras_.getString(KEY_SIZE_ID);
            }
            if (extras_.containsKey(KEY_SIZE)) {
                size = extras_.getString(KEY_SIZE);
            }
            if (extras_.containsKey(KEY_PRICE)) {
                price = extras_.getString(KEY_PRICE);
            }
            if (extras_.containsKey(KEY_STOCK)) {
                stock = extras_.getString(KEY_STOCK);
            }
            if (extras_.containsKey(KEY_IS_SPECIAL_SIZE)) {
                isSpecialSize = extras_.getBoolean(KEY_IS_SPECIAL_SIZE);
            }
        }
    }

    /**
     * Binds the three views and attaches the Next click if that button exists in the layout, then
     * calls initViews, so initViews runs once per setContentView call.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        tipView = ((TextView) finder.internalFindViewById(R.id.tv_select_tip));
        recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recycler_view));
        knowMoreView = ((TextView) finder.internalFindViewById(R.id.tv_know_more));
        View view_2131365700 = finder.internalFindViewById(R.id.tv_next);
        if (view_2131365700 != null) {
            view_2131365700.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OldProductProblemActivity_.this.onNextClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is put back after super.onCreate so
        // that only this creation's registrations go to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListenersAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, after the base onCreate has registered with the EventBus; it triggers
        // onViewChanged and with it the defect request.
        setContentView(R.layout.activity_old_product_problem);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * A new Intent reloads the extras into the fields, but the views and loaded pages are not
     * rebuilt.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static OldProductProblemActivityBuilder intent(Context context) {
        return new OldProductProblemActivityBuilder(context);
    }

    public static OldProductProblemActivityBuilder intent(Fragment fragment) {
        return new OldProductProblemActivityBuilder(fragment);
    }

    /**
     * Casts without a check, so a view of the wrong type fails with ClassCastException at the
     * assignment in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Builds the launch Intent for this subclass; each setter stores one extra under the matching
     * key and returns the builder for chaining.
     */
    public static class OldProductProblemActivityBuilder
            extends ActivityIntentBuilder<OldProductProblemActivityBuilder>
    {
        private Fragment fragment;

        public OldProductProblemActivityBuilder(Context context) {
            super(context, OldProductProblemActivity_ .class);
        }

        public OldProductProblemActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), OldProductProblemActivity_ .class);
            this.fragment = fragment;
        }

        /**
         * With a fragment the result goes back to that fragment; with an Activity context
         * ActivityCompat passes along lastOptions; any other context starts the activity plainly
         * and no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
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

        public OldProductProblemActivityBuilder withNewOldSell(boolean isNewOldSell) {
            return super.extra(KEY_IS_NEW_OLD_SELL, isNewOldSell);
        }

        public OldProductProblemActivityBuilder withSpecialSize(boolean isSpecialSize) {
            return super.extra(KEY_IS_SPECIAL_SIZE, isSpecialSize);
        }

        public OldProductProblemActivityBuilder price(String price) {
            return super.extra(KEY_PRICE, price);
        }

        public OldProductProblemActivityBuilder size(String size) {
            return super.extra(KEY_SIZE, size);
        }

        public OldProductProblemActivityBuilder sizeId(String sizeId) {
            return super.extra(KEY_SIZE_ID, sizeId);
        }

        public OldProductProblemActivityBuilder withSkuDetailId(String skuDetailId) {
            return super.extra(KEY_SKU_DETAIL_ID, skuDetailId);
        }

        public OldProductProblemActivityBuilder stock(String stock) {
            return super.extra(KEY_STOCK, stock);
        }

    }

}
