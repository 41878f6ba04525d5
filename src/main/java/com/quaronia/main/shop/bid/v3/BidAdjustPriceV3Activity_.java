/*
 * Generated subclass that ties BidAdjustPriceV3Activity to its intent extras and its layout.
 * onCreate copies the bidId and h5CallBackAction extras into fields, registers itself for view
 * notifications, runs the base onCreate and then sets the layout. Each setContentView variant
 * notifies the registered listener, whose onViewChanged calls initView. IntentBuilder_ starts the
 * screen and writes the extras under the same keys injectExtras_ reads.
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

public final class BidAdjustPriceV3Activity_
    extends BidAdjustPriceV3Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by IntentBuilder_, which writes these keys, and injectExtras_, which reads them;
     * renaming one side alone loses the value.
     */
    public final static String EXTRA_BID_ID = "bidId";

    public final static String EXTRA_H5_CALL_BACK_ACTION = "h5CallBackAction";
    
    private final OnViewChangedNotifier viewChangedHelper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's own notifier makes the registration in initInjections land in
        // viewChangedHelper_, and the previous notifier is restored once the base onCreate has
        // run. Extras are injected first, so the fields are set before the base onCreate and
        // initView use them.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedHelper_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout triggers notifyViewChanged and thus initView, so fl_fragment must
        // exist in this layout.
        setContentView(R.layout.activity_bid_adjust_price_v3);
    }

    private void initInjections(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BidAdjustPriceV3Activity_.IntentBuilder_ intent(Context context) {
        return new BidAdjustPriceV3Activity_.IntentBuilder_(context);
    }

    public static BidAdjustPriceV3Activity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BidAdjustPriceV3Activity_.IntentBuilder_(supportFragment);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras the fields keep their current values; a missing key likewise leaves its
        // own field untouched.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey(EXTRA_BID_ID)) {
            bidId = extras_.getString(EXTRA_BID_ID);
        }
        if (extras_.containsKey(EXTRA_H5_CALL_BACK_ACTION)) {
            h5CallBackAction = extras_.getString(EXTRA_H5_CALL_BACK_ACTION);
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
        // Re-reads the extras so a new intent updates bidId and h5CallBackAction for the keys it
        // contains; the fragment already shown is not rebuilt.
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
        // The cast is unchecked, so a view of another type fails only where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BidAdjustPriceV3Activity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BidAdjustPriceV3Activity_.class);
        }

        /**
         * The fragment's host activity becomes the context, so the fragment must be attached when
         * this builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BidAdjustPriceV3Activity_.class);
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

        public BidAdjustPriceV3Activity_.IntentBuilder_ setBidId(String bidId) {
            return extra(EXTRA_BID_ID, bidId);
        }

        public BidAdjustPriceV3Activity_ .IntentBuilder_ setH5CallBackAction(String h5CallBackAction) {
            return extra(EXTRA_H5_CALL_BACK_ACTION, h5CallBackAction);
        }

    }

}
