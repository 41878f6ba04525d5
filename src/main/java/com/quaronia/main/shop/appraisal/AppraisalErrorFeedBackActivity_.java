/*
 * Drives the setup of AppraisalErrorFeedBackActivity. onCreate registers this as a view-change
 * listener on its own notifier, runs the parent onCreate, then sets the layout, and the
 * notification that follows calls initView. With no extras to read, IntentBuilder only decides how
 * the screen is started.
 */
package com.quaronia.main.shop.appraisal;

import android.app.Activity;
import android.content.Context;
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

public final class AppraisalErrorFeedBackActivity_
    extends AppraisalErrorFeedBackActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this activity's notifier
        OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Must run while viewNotifier is current, because registerOnViewChangedListener adds to
        // whichever notifier is current at that moment.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back ends the window in which new listeners attach to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
        // The notification from this call reaches onViewChanged, and through it initView, after
        // the parent onCreate has finished.
        setContentView(R.layout.activity_appraisal_error_feed_back);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so a later setContentView runs initView again and replaces
        // the fragment again.
        viewNotifier.notifyViewChanged(this);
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

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static AppraisalErrorFeedBackActivity_.IntentBuilder intentFor(Context context) {
        return new AppraisalErrorFeedBackActivity_.IntentBuilder(context);
    }

    public static AppraisalErrorFeedBackActivity_.IntentBuilder intentFor(Fragment supportFragment) {
        return new AppraisalErrorFeedBackActivity_.IntentBuilder(supportFragment);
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
        extends ActivityIntentBuilder<AppraisalErrorFeedBackActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AppraisalErrorFeedBackActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder returns the result to the fragment. An Activity context
            // uses ActivityCompat with the stored options. Any other context only gets
            // startActivity, so requestCode is ignored and no result returns.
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
            // The fragment's host activity serves as the context, so the fragment should be
            // attached when this builder is made.
            super(fragment.getActivity(), AppraisalErrorFeedBackActivity_.class);
            this.fragment = fragment;
        }

    }

}
