/*
 * Starts the payment screen from intent extras. It copies the platform, request, extraInfo,
 * callbackId and source strings into the parent's fields, then either calls initViews to schedule
 * the payment or finishes when the activity is being restored. Callers build the start intent
 * through IntentBuilder, which routes the result differently depending on whether it was made from
 * a Fragment or a Context. Every setContentView variant tells the view notifier that the views
 * changed.
 */
package com.quaronia.main.pay.activities;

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
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PaymentActivity_ extends PaymentActivity implements HasViews {

    /**
     * Extra keys: callers filling the intent and injectExtras must use the same strings.
     */
    public static final String PLATFORM_EXTRA = "platform";
    public static final String REQUEST_EXTRA = "request";
    public static final String EXTRA_INFO_EXTRA = "extraInfo";
    public static final String CALLBACK_ID_EXTRA = "callbackId";
    public static final String SOURCE_EXTRA = "source";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras always come from the intent. On a fresh start this call also triggers initViews,
        // so the payment is scheduled here; on a restore the screen closes instead.
        restoreExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, which has already requested no title and
        // full screen.
        setContentView(R.layout.activity_transparent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Only whether a saved state exists is used; the bundle's contents are not read.
     */
    private void restoreExtras(Bundle savedInstanceState) {
        injectExtras(savedInstanceState != null);
    }

    /**
     * Each variant notifies after the content is in place, so lookups through internalFindViewById
     * can find the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static PaymentActivity_.IntentBuilder intent(Context context) {
        return new PaymentActivity_.IntentBuilder(context);
    }

    public static PaymentActivity_.IntentBuilder intent(Fragment fragment) {
        return new PaymentActivity_.IntentBuilder(fragment);
    }

    private void injectExtras(boolean restoring) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A key that is present overwrites the parent's default even when its value is null; a
            // missing key keeps the default. Example: extras holding only source
            // "honestAccountPay" leave platform at "alipay" and callbackId at "paymentResult".
            if (extras.containsKey(PLATFORM_EXTRA)) {
                platform = extras.getString(PLATFORM_EXTRA);
            }
            if (extras.containsKey(REQUEST_EXTRA)) {
                request = extras.getString(REQUEST_EXTRA);
            }
            if (extras.containsKey(EXTRA_INFO_EXTRA)) {
                extraInfo = extras.getString(EXTRA_INFO_EXTRA);
            }
            if (extras.containsKey(CALLBACK_ID_EXTRA)) {
                callbackId = extras.getString(CALLBACK_ID_EXTRA);
            }
            if (extras.containsKey(SOURCE_EXTRA)) {
                source = extras.getString(SOURCE_EXTRA);
            }
        }
        // Runs even when there were no extras, so a payment with the default platform is still
        // scheduled. A restored activity closes instead, so the payment is not started again.
        if (!restoring) {
            initViews();
        } else {
            finish();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Each new intent set here re-reads its extras. Because restoring is false, it also calls
        // initViews again, which rebuilds the actor list and schedules another payment.
        super.setIntent(newIntent);
        injectExtras(false);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<PaymentActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PaymentActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment so that a result
         * goes back to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PaymentActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context goes through
            // ActivityCompat with any options set earlier. Any other context starts the screen
            // without a request code, so no result is returned.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
