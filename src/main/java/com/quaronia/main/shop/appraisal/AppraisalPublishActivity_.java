/*
 * Carries out the setup for AppraisalPublishActivity. It copies four string extras into the
 * parent's fields, binds the three bottom-bar views, and calls initView once the layout is set.
 * The order matters because initView reads the extras and uses bottomLayout. onCreate loads the
 * extras and registers for view changes, runs the parent onCreate, then sets the layout, and that
 * notification runs onViewChanged. IntentBuilder writes each extra under the key that loadExtras
 * reads.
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

public final class AppraisalPublishActivity_
    extends AppraisalPublishActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys must match between the builder setters and loadExtras for values to survive the
     * launch.
     */
    public final static String BRAND_ID = "brandId";
    public final static String SERIES_ID = "seriesId";
    public final static String CHECK_NEED_PAY_KEY = "checkNeedPayKey";
    public final static String CATEGORY_KEY = "categoryKey";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Registration happens while viewNotifier is current. Loading extras afterwards is still early
     * enough, since no layout has been set yet.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each field is set only when its key exists. launch and startWithoutSeries always put all
     * four keys, but navigateToBrand never sets a series id, so seriesId stays null on that path.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CATEGORY_KEY)) {
                category = extras_.getString(CATEGORY_KEY);
            }
            if (extras_.containsKey(BRAND_ID)) {
                brandId = extras_.getString(BRAND_ID);
            }
            if (extras_.containsKey(SERIES_ID)) {
                seriesId = extras_.getString(SERIES_ID);
            }
            if (extras_.containsKey(CHECK_NEED_PAY_KEY)) {
                checkNeedPay = extras_.getString(CHECK_NEED_PAY_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are bound before initView runs, so its click listener and later bindButtonInfo
        // calls see them. An id missing from the layout leaves that field null.
        titleView = hasViews.internalFindViewById(R.id.tv_bottom_title);
        descView = hasViews.internalFindViewById(R.id.tv_bottom_desc);
        bottomLayout = hasViews.internalFindViewById(R.id.ll_bottom);
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
        // This call fires onViewChanged, which binds views and runs initView after the parent
        // onCreate has registered with EventBus.
        setContentView(R.layout.activity_appraisal_publish);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any setContentView overload rebinds the views and runs initView again, building and
        // installing a new publish fragment.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are reloaded for a new intent, but initView is not rerun, so the installed
        // fragment is not rebuilt with them.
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

    public static AppraisalPublishActivity_.IntentBuilder intentFor(Context context) {
        return new AppraisalPublishActivity_.IntentBuilder(context);
    }

    public static AppraisalPublishActivity_.IntentBuilder intentFor(Fragment supportFragment) {
        return new AppraisalPublishActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<AppraisalPublishActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AppraisalPublishActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder returns the result to the fragment, and an Activity context
            // uses ActivityCompat with the stored options. Any other context only starts the
            // activity, dropping requestCode.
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
            super(fragment.getActivity(), AppraisalPublishActivity_.class);
            this.fragment = fragment;
        }

        public AppraisalPublishActivity_.IntentBuilder setBrandId(String brandId) {
            return super.extra(BRAND_ID, brandId);
        }

        public AppraisalPublishActivity_.IntentBuilder setCategory(String category) {
            return super.extra(CATEGORY_KEY, category);
        }

        public AppraisalPublishActivity_.IntentBuilder setCheckNeedPay(String checkNeedPay) {
            return super.extra(CHECK_NEED_PAY_KEY, checkNeedPay);
        }

        public AppraisalPublishActivity_.IntentBuilder setSeriesId(String seriesId) {
            return super.extra(SERIES_ID, seriesId);
        }

    }

}
