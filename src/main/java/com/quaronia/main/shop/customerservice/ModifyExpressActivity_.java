/*
 * Subclass of ModifyExpressActivity that fills in its extras and view fields and offers an intent
 * builder to start it. onCreate installs this instance's view-change notifier, reads the four
 * string extras, runs the parent's onCreate, restores the previous notifier, and then sets the
 * layout. Each setContentView overload fires the notifier, which calls onViewChanged.
 * onViewChanged looks up all fifteen views by id and then calls initViews, so loading begins only
 * once the views and extras are in place. The nested builder writes extras under the same keys
 * readExtras reads.
 */
package com.quaronia.main.shop.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ModifyExpressActivity_ extends ModifyExpressActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The keys match the field names. The builder and readExtras both use these constants, so a
     * rename keeps launch and read in step.
     */
    public static final String EXTRA_SALE_ID = "saleId";
    public static final String EXTRA_PURCHASE_ID = "purchaseId";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SOURCE = "source";

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void setupInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        readExtras();
    }

    /**
     * Only keys that are present overwrite a field, so a missing extra leaves the field as it was.
     * A key that is present with a null value sets the field to null.
     */
    private void readExtras() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_ != null) {
            if (bundle_.containsKey(EXTRA_SALE_ID)) {
                saleId = bundle_.getString(EXTRA_SALE_ID);
            }
            if (bundle_.containsKey(EXTRA_PURCHASE_ID)) {
                purchaseId = bundle_.getString(EXTRA_PURCHASE_ID);
            }
            if (bundle_.containsKey(EXTRA_TYPE)) {
                type = bundle_.getString(EXTRA_TYPE);
            }
            if (bundle_.containsKey(EXTRA_SOURCE)) {
                source = bundle_.getString(EXTRA_SOURCE);
            }
        }
    }

    /**
     * Extras are read before setContentView, because setContentView triggers onViewChanged and so
     * initViews, which sends them in the config request. The notifier swap makes the registration
     * in setupInjection land on this activity's notifier, and restoring the previous one
     * afterwards leaves any outer notifier as it was.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.activity_modify_express);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
                               ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        submitButton = hasViews.internalFindViewById(R.id.btn_submit);
        productImage = hasViews.internalFindViewById(R.id.iv_product);
        productName = hasViews.internalFindViewById(R.id.tv_product_name);
        sizeText = hasViews.internalFindViewById(R.id.tv_size);
        priceText = hasViews.internalFindViewById(R.id.tv_price);
        productLayout = hasViews.internalFindViewById(R.id.rl_product);
        orderIdText = hasViews.internalFindViewById(R.id.tv_order_id);
        oldTitleText = hasViews.internalFindViewById(R.id.tv_old_title);
        oldNumText = hasViews.internalFindViewById(R.id.tv_old_num);
        oldCompanyText = hasViews.internalFindViewById(R.id.tv_old_company);
        newTitleText = hasViews.internalFindViewById(R.id.tv_new_title);
        companyLayout = hasViews.internalFindViewById(R.id.ll_company);
        newNumEdit = hasViews.internalFindViewById(R.id.et_new_num);
        newNumScanButton = hasViews.internalFindViewById(R.id.iv_new_num_scan);
        tipText = hasViews.internalFindViewById(R.id.tv_tip);
        initViews();
    }

    public static ModifyExpressActivity_.ModifyExpressIntentBuilder intentBuilder(Context context) {
        return new ModifyExpressActivity_.ModifyExpressIntentBuilder(context);
    }

    public static ModifyExpressActivity_.ModifyExpressIntentBuilder intentBuilder(Fragment supportFragment) {
        return new ModifyExpressActivity_.ModifyExpressIntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class ModifyExpressIntentBuilder
            extends ActivityIntentBuilder<ModifyExpressActivity_.ModifyExpressIntentBuilder> {

        private Fragment fragment;

        public ModifyExpressIntentBuilder(Context context) {
            super(context, ModifyExpressActivity_.class);
        }

        public ModifyExpressIntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), ModifyExpressActivity_.class);
            fragment = supportFragment;
        }

        /**
         * Tries a fragment first so the result returns to that fragment, then an activity context
         * through ActivityCompat with any stored options. A plain context cannot receive a result,
         * so it starts the activity normally and the request code is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder so calls can chain before start or startForResult.
         */
        public ModifyExpressActivity_.ModifyExpressIntentBuilder saleId(String saleId) {
            return super.extra(EXTRA_SALE_ID, saleId);
        }

        public ModifyExpressActivity_.ModifyExpressIntentBuilder purchaseId(String purchaseId) {
            return super.extra(EXTRA_PURCHASE_ID, purchaseId);
        }

        @Override
        public ModifyExpressActivity_.ModifyExpressIntentBuilder type(String type) {
            return super.extra(EXTRA_TYPE, type);
        }

        public ModifyExpressActivity_.ModifyExpressIntentBuilder source(String source) {
            return super.extra(EXTRA_SOURCE, source);
        }
    }
}
