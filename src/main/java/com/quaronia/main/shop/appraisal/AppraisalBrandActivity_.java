/*
 * Does the wiring for AppraisalBrandActivity. It reads two string extras into the parent's fields,
 * then calls initView through the OnViewChangedNotifier listener once a layout is set. onCreate
 * fixes the order: it swaps in this activity's notifier, loads the extras and registers as a
 * listener, runs the parent onCreate, restores the notifier and then sets the layout.
 * IntentBuilder writes the extras under the same keys that loadExtras reads, so values given to
 * launch come back out here.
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

public final class AppraisalBrandActivity_
    extends AppraisalBrandActivity
    implements HasViews, OnViewChangedListener
{

    public final static String CATEGORY_KEY = "categoryKey";
    public final static String CHECK_NEED_PAY_KEY = "checkNeedPayKey";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A null bundle or an absent key leaves that field unchanged, which is null on a fresh
     * instance. A key that is present but holds null sets the field to null.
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
        // registerOnViewChangedListener adds this to whichever notifier is current, so it must run
        // while viewNotifier is swapped in.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
        // This layout call fires notifyViewChanged, which runs initView. It comes after the parent
        // onCreate, so the EventBus registration happens before the view setup.
        setContentView(R.layout.activity_appraisal_brand);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so calling any of them again reruns initView and
        // replaces the fragment once more.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads the extras when the intent is swapped, but initView does not run again, so the
        // fragment already shown is not rebuilt.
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

    public static AppraisalBrandActivity_.IntentBuilder intentFor(Context context) {
        return new AppraisalBrandActivity_.IntentBuilder(context);
    }

    public static AppraisalBrandActivity_.IntentBuilder intentFor(Fragment supportFragment) {
        return new AppraisalBrandActivity_.IntentBuilder(supportFragment);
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
        extends ActivityIntentBuilder<AppraisalBrandActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AppraisalBrandActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder delivers the result to that fragment. An Activity context
            // goes through ActivityCompat with any options set earlier. Any other context falls
            // back to a plain start, which drops requestCode, so no result comes back.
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
            super(fragment.getActivity(), AppraisalBrandActivity_.class);
            this.fragment = fragment;
        }

        public AppraisalBrandActivity_.IntentBuilder setCategory(String category) {
            return super.extra(CATEGORY_KEY, category);
        }

        public AppraisalBrandActivity_.IntentBuilder setCheckNeedPay(String checkNeedPay) {
            return super.extra(CHECK_NEED_PAY_KEY, checkNeedPay);
        }

    }

}
