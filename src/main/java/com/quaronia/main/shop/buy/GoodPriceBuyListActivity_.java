/*
 * Subclass of the list activity that sets its layout, binds views and builds launch intents for
 * it. onCreate registers this activity with its own notifier and then sets the content view. Every
 * setContentView overload fires the notifier, which calls onViewChanged and so showListFragment.
 * The nested builder targets this class and starts it from a Context or a support Fragment,
 * choosing where the result is delivered.
 */
package com.quaronia.main.shop.buy;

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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodPriceBuyListActivity_ extends GoodPriceBuyListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The temporary swap makes init register this activity on viewNotifier instead of
        // whichever notifier was installed; the previous one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so that the notification, and with it showListFragment, runs
        // once the base activity is created.
        setContentView(R.layout.activity_good_price_buy);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so any later setContentView call reruns showListFragment and
        // replaces the fragment again.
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

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static GoodPriceBuyListActivityBuilder intentFor(Context context) {
        return new GoodPriceBuyListActivityBuilder(context);
    }

    public static GoodPriceBuyListActivityBuilder intentFor(Fragment supportFragment) {
        return new GoodPriceBuyListActivityBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        showListFragment();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static class GoodPriceBuyListActivityBuilder
            extends ActivityIntentBuilder<GoodPriceBuyListActivityBuilder> {

        private Fragment fragment;

        public GoodPriceBuyListActivityBuilder(Context context) {
            super(context, GoodPriceBuyListActivity_.class);
        }

        public GoodPriceBuyListActivityBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), GoodPriceBuyListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch delivers the result to that fragment, and an Activity context goes
            // through ActivityCompat with the last options. Any other context just starts the
            // activity, and no result comes back.
            if (fragment!= null) {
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

    }

}
