/*
 * Subclass that reads the launch extras into SkuAddressListActivity's fields, binds its three
 * views and fast-input click, and then calls initViews. onCreate swaps in this activity's own
 * OnViewChangedNotifier, registers as listener and loads extras, runs the base onCreate, restores
 * the previous notifier, and then sets the layout, which fires onViewChanged. Each setContentView
 * variant notifies again and setIntent re-reads the extras. The nested IntentBuilder writes type,
 * adrId and stockId under the keys declared here and starts the activity from a fragment, an
 * activity or any other context.
 */
package com.quaronia.main.shop.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.address_choose)
@SuppressLint("Registered")
public final class SkuAddressListActivity_ extends SkuAddressListActivity
        implements HasViews, OnViewChangedListener {

    public final static String EXTRA_TYPE = "type";

    /**
     * Keys are case-sensitive, so only an extra stored under exactly this key reaches adrId; the
     * builder's adrId method uses it.
     */
    public final static String EXTRA_ADR_ID = "adrID";

    public final static String EXTRA_STOCK_ID = "stockId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Order inside init_ does not matter, since the notifier fires only on setContentView, after
     * both steps.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Only present keys overwrite fields, so stockId stays -1 and the other two stay 0 unless
     * passed.
     */
    private void loadExtras() {
        BaseBundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_TYPE)) {
                type = extras_.getInt(EXTRA_TYPE);
            }
            if (extras_.containsKey(EXTRA_ADR_ID)) {
                adrId = extras_.getInt(EXTRA_ADR_ID);
            }
            // Read with getLong, so the value must have been stored as a long, as the builder's
            // stockId does.
            if (extras_.containsKey(EXTRA_STOCK_ID)) {
                stockId = extras_.getLong(EXTRA_STOCK_ID);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views come from the inflated layout; the click listener is attached only when the
        // fast-input view exists.
        addressList = hasViews.internalFindViewById(R.id.rv_address);
        blankView = hasViews.internalFindViewById(R.id.tv_blank);
        fastInputView = hasViews.internalFindViewById(R.id.tv_fast_input);
        {
            View view = fastInputView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFastInputClicked();
                    }
                });
            }
        }
        // Called after binding because initViews dereferences addressList and fastInputView.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the displaced notifier so it can be restored once the base
        // onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after init_ means initViews already sees the type extra when it
        // decides fast-input visibility.
        setContentView(R.layout.activity_sku_address_select);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes type, adrId and stockId from the new intent; views and adapter are left as
        // they are.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SkuAddressListActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment must be attached when
         * the builder is made.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SkuAddressListActivity_.class);
            this.fragment = fragment;
        }

        /**
         * With a fragment the result goes to that fragment; a context that is not an Activity
         * starts without a result and requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder type(int type) {
            return super.extra(EXTRA_TYPE, type);
        }

        public IntentBuilder adrId(int adrId) {
            return super.extra(EXTRA_ADR_ID, adrId);
        }

        /**
         * Written as a long to match the getLong read in loadExtras.
         */
        public IntentBuilder stockId(long stockId) {
            return super.extra(EXTRA_STOCK_ID, stockId);
        }
    }

}
