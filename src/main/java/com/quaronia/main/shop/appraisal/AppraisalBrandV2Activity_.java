/*
 * Does the setup for AppraisalBrandV2Activity. It copies category and checkNeedPay from the intent
 * into the parent's fields, then runs initView through a view-change notification once the layout
 * is set. onCreate keeps that order: this activity's notifier is made current, extras are loaded
 * and this is registered, the parent onCreate runs, the previous notifier returns, and the layout
 * is set. IntentBuilder writes under the same keys that loadExtras reads.
 */
package com.quaronia.main.shop.appraisal;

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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AppraisalBrandV2Activity_
    extends AppraisalBrandV2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and loadExtras, so changing one side alone
     * breaks the hand-off of values.
     */
    public final static String CATEGORY_KEY = "categoryKey";
    public final static String CHECK_NEED_PAY_KEY = "checkNeedPayKey";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Fields change only for keys that are present. With a null bundle, category and checkNeedPay
     * stay null on a fresh instance.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CATEGORY_KEY)) {
                category = extras_.getString(CATEGORY_KEY);
            }
            if (extras_.containsKey(CHECK_NEED_PAY_KEY)) {
                checkNeedPay = extras_.getString(CHECK_NEED_PAY_KEY);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registration targets the current notifier, so it must happen while viewNotifier is
        // swapped in.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
        // The resulting notification runs initView. On a new instance viewMode is STATE_LIST, so
        // the list fragment is shown first.
        setContentView(R.layout.activity_appraisal_brand_v2);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so another setContentView reruns initView. That builds a new
        // list fragment and re-shows whatever viewMode names.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are reloaded for a new intent, but the fragments already built keep running
        // without initView being called again.
        loadExtras();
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

    public static AppraisalBrandV2Activity_.IntentBuilder intentFor(Context context) {
        return new AppraisalBrandV2Activity_.IntentBuilder(context);
    }

    public static AppraisalBrandV2Activity_.IntentBuilder intentFor(Fragment supportFragment) {
        return new AppraisalBrandV2Activity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<AppraisalBrandV2Activity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AppraisalBrandV2Activity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Delivers the result to the fragment if one was given, otherwise to the Activity
            // context with any options set. Any other context gets a plain start, where
            // requestCode has no effect.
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
            super(fragment.getActivity(), AppraisalBrandV2Activity_.class);
            this.fragment = fragment;
        }

        public AppraisalBrandV2Activity_.IntentBuilder setCategory(String category) {
            return super.extra(CATEGORY_KEY, category);
        }

        public AppraisalBrandV2Activity_.IntentBuilder setCheckNeedPay(String checkNeedPay) {
            return super.extra(CHECK_NEED_PAY_KEY, checkNeedPay);
        }

    }

}
