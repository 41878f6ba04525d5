/*
 * Activity subclass that wires the coupon history screen's views and offers an intent builder to
 * start it. onCreate installs this activity's notifier while it registers itself as a listener and
 * runs the parent onCreate, restores the previous notifier, and then sets the layout. Every
 * setContentView overload notifies the listener after the content is set. onViewChanged then looks
 * up the indicator layout and the view pager and calls initViews. IntentBuilder starts the
 * activity from a Context or a Fragment and routes any result back to the fragment when there is
 * one.
 */
package com.quaronia.main.shop.coupon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SkuCouponHistoryActivity_ extends SkuCouponHistoryActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's notifier has to be current before registerInjector, so the listener
        // registration lands on it. The previous notifier is restored only after the parent
        // onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate, so indicatorLayout and viewPager are still
        // unset while the parent onCreate runs.
        setContentView(R.layout.activity_sku_coupon_history);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the superclass has attached the content, so the lookups in onViewChanged
        // find the new views.
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static SkuCouponHistoryActivity_.IntentBuilder intent(Context context) {
        return new SkuCouponHistoryActivity_.IntentBuilder(context);
    }

    public static SkuCouponHistoryActivity_.IntentBuilder intent(Fragment fragment) {
        return new SkuCouponHistoryActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after each setContentView call. The lookups and initViews therefore run again if
        // the content is replaced, and initViews always sees both fields assigned.
        this.indicatorLayout = (IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout);
        this.viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        this.initViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<SkuCouponHistoryActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SkuCouponHistoryActivity_.class);
        }

        /**
         * Takes its context from the fragment's activity and keeps the fragment, so a result can
         * be delivered to the fragment.
         */
        public IntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), SkuCouponHistoryActivity_.class);
            this.fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result through its own startActivityForResult. An Activity
            // context uses ActivityCompat with the last options. Any other context starts the
            // activity plainly, without the request code or options.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            // The returned starter wraps the same context used to start the activity.
            return new PostActivityStarter(context);
        }
    }
}
