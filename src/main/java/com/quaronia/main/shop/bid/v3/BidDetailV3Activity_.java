/*
 * Generated subclass that ties BidDetailV3Activity to its stockLimit extra and its layout.
 * onCreate reads the extra into the field, registers itself for view notifications, runs the base
 * onCreate and then sets the layout. Setting the content view notifies onViewChanged, which calls
 * initView to add the fragment and log entry. IntentBuilder_ starts the screen, writing the stock
 * limit under the key injectExtras_ reads.
 */
package com.quaronia.main.shop.bid.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class BidDetailV3Activity_
    extends BidDetailV3Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Written by the builder's stockLimit method and read by injectExtras_; both sides must use
     * this same key.
     */
    public final static String EXTRA_STOCK_LIMIT = "stockLimit";
    
    private final OnViewChangedNotifier viewChangedHelper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes the registration in initInitInjections to viewChangedHelper_, and the
        // previous notifier is restored after the base onCreate. Injecting extras first means
        // stockLimit is set before initView can read it.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This call fires initView through the notifier, so the fragment is added once per
        // onCreate.
        setContentView(R.layout.activity_bid_detail_v3);
    }

    private void initInjections(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BidDetailV3Activity_.IntentBuilder_ intent(Context context) {
        return new BidDetailV3Activity_.IntentBuilder_(context);
    }

    public static BidDetailV3Activity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BidDetailV3Activity_.IntentBuilder_(supportFragment);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or without the stock limit key, stockLimit keeps its current value.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey(EXTRA_STOCK_LIMIT)) {
            stockLimit = extras_.getString(EXTRA_STOCK_LIMIT);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates stockLimit, but the fragment already in place keeps the value it
        // was built with.
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BidDetailV3Activity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BidDetailV3Activity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The attached fragment's activity is used as the context, and the fragment itself is
            // kept to start for a result.
            super(fragment.getActivity(), BidDetailV3Activity_.class);
            fragment_ = fragment;
        }

        // Starts from the fragment when one was given, so that fragment receives the result.
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        public BidDetailV3Activity_.IntentBuilder_ stockLimit(String stockLimit) {
            return extra(EXTRA_STOCK_LIMIT, stockLimit);
        }

    }

}
