/*
 * Generated subclass that makes the annotations on ModifyAddressActivity work. onCreate copies the
 * five string extras into the fields and then sets the layout. That triggers the view notifier,
 * which calls onViewChanged to look up each annotated view and then call initData. setIntent reads
 * the extras again. IntentBuilder builds launch intents under the same keys and starts them from a
 * fragment when it was built with one.
 */
package com.quaronia.main.shop.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyAddressActivity_ extends ModifyAddressActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It is installed as the current one during init_ so that
     * registerOnViewChangedListener attaches this activity to it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PURCHASE_ID)) {
                this.purchaseId = extras_.getString(PURCHASE_ID);
            }
            if (extras_.containsKey(SALE_ID)) {
                this.saleId = extras_.getString(SALE_ID);
            }
            if (extras_.containsKey(STORAGE_ID)) {
                this.storageId = extras_.getString(STORAGE_ID);
            }
            if (extras_.containsKey(TYPE)) {
                this.type = extras_.getString(TYPE);
            }
            if (extras_.containsKey(SOURCE)) {
                this.source = extras_.getString(SOURCE);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so registration targets this activity's
        // notifier, and the previous one is restored once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras are copied into the fields before super.onCreate, so they are already set when
        // the base class runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged and then initData, so the load request starts here with
        // the extras already in place.
        setContentView(R.layout.activity_modify_address);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so each call looks the views up again and runs
        // initData again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only keys present in the new intent overwrite fields; absent keys keep their old values.
        // No reload is started here.
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static ModifyAddressActivity_.IntentBuilder intent(Context context) {
        return new ModifyAddressActivity_.IntentBuilder(context);
    }

    public static ModifyAddressActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new ModifyAddressActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a mismatch between view id and type fails at the cast in
        // onViewChanged.
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
        productImage = ((SquareDraweeView) hasViews.internalFindViewById(R.id.iv_product));
        productName = ((TextView) hasViews.internalFindViewById(R.id.tv_product_name));
        productSize = ((TextView) hasViews.internalFindViewById(R.id.tv_size));
        productPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        productLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_product));
        orderIdText = ((TextView) hasViews.internalFindViewById(R.id.tv_order_id));
        oldTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_old_title));
        oldPhoneText = ((TextView) hasViews.internalFindViewById(R.id.tv_old_phone));
        oldNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_old_name));
        oldAddressText = ((TextView) hasViews.internalFindViewById(R.id.tv_old_address));
        newTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_new_title));
        newNameEdit = ((EditText) hasViews.internalFindViewById(R.id.tv_new_name));
        newPhoneEdit = ((EditText) hasViews.internalFindViewById(R.id.tv_new_phone));
        newAreaText = ((TextView) hasViews.internalFindViewById(R.id.tv_new_area));
        newAddressEdit = ((EditText) hasViews.internalFindViewById(R.id.et_new_address));
        tipText = ((TextView) hasViews.internalFindViewById(R.id.tv_tip));
        // Called last because bindInfo writes to every view assigned above.
        initData();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<ModifyAddressActivity_.IntentBuilder>
    {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, ModifyAddressActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult delivers the result to it.
            super(fragment.getActivity(), ModifyAddressActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity for a result; otherwise an Activity context starts it
            // for a result with the last options. Any other context uses a plain start, so no
            // result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the same key that injectExtras_ reads back.
         */
        public ModifyAddressActivity_.IntentBuilder purchaseId(String purchaseId) {
            return super.extra(PURCHASE_ID, purchaseId);
        }

        public ModifyAddressActivity_.IntentBuilder saleId(String saleId) {
            return super.extra(SALE_ID, saleId);
        }

        public ModifyAddressActivity_.IntentBuilder source(String source) {
            return super.extra(SOURCE, source);
        }

        public ModifyAddressActivity_.IntentBuilder storageId(String storageId) {
            return super.extra(STORAGE_ID, storageId);
        }

        /**
         * Marked as an override because the base builder already declares a type(String) method.
         */
        @Override
        public ModifyAddressActivity_.IntentBuilder type(String type) {
            return super.extra(TYPE, type);
        }

    }

    /**
     * Shared by IntentBuilder and injectExtras_; callers that put extras under raw strings must
     * use these exact keys.
     */
    public static final String PURCHASE_ID = "purchaseId";
    public static final String SALE_ID = "saleId";
    public static final String STORAGE_ID = "storageId";
    public static final String TYPE = "type";
    public static final String SOURCE = "source";

}
