/*
 * Adds intent-extra loading and view binding to AppraiserTakeOrderActivity through the
 * AndroidAnnotations notifier. onCreate installs this instance's notifier, reads the "status"
 * extra and registers this activity as a listener, restores the previous notifier and then
 * inflates the layout. Each setContentView overload fires notifyViewChanged, which calls
 * onViewChanged and so initView once the views exist. The nested Builder puts the status extra
 * into an intent and launches the activity from a Fragment, an Activity or a plain Context.
 */
package com.quaronia.main.shop.appraiser;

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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AppraiserTakeOrderActivity_ extends AppraiserTakeOrderActivity implements HasViews, OnViewChangedListener {

    /**
     * Key that loadStatusExtra reads into takeOrderId and that Builder.status writes under the
     * same literal.
     */
    public final static String EXTRA_STATUS = "status";

    /**
     * Belongs to this instance; listeners registered while onCreate has it installed as the
     * current notifier attach here.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so takeOrderId is already set when the base class's onCreate
     * executes.
     */
    private void initState(Bundle savedInstanceState) {
        loadStatusExtra();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadStatusExtra() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "status" key, takeOrderId keeps whatever value it already had.
        if (extras_ != null && extras_.containsKey("status")) {
            this.takeOrderId = extras_.getString("status");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replace, init, super, restore order scopes the listener registration in initState to
        // viewChangedNotifier; later notifications go through the field directly, so restoring the
        // global notifier does not affect them.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Goes through the overridden setContentView below, which triggers initView after
        // inflation.
        setContentView(R.layout.activity_appraiser_take_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has attached the views, so initView can find them.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra so a replacement intent can update takeOrderId, but only when it
        // carries the "status" key.
        loadStatusExtra();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static AppraiserTakeOrderActivity_.Builder intentBuilder(Context context) {
        return new AppraiserTakeOrderActivity_.Builder(context);
    }

    public static AppraiserTakeOrderActivity_.Builder intentBuilderFromFragment(Fragment fragment) {
        return new AppraiserTakeOrderActivity_.Builder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    /**
     * Unchecked cast: the caller's T decides the type, and a mismatch shows up as a
     * ClassCastException where the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class Builder
            extends ActivityIntentBuilder<AppraiserTakeOrderActivity_.Builder> {

        private Fragment fragment;

        public Builder(Context context) {
            super(context, AppraiserTakeOrderActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment so that
         * startForResult can route the result to it.
         */
        public Builder(Fragment fragment) {
            super(fragment.getActivity(), AppraiserTakeOrderActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Stored under "status", which the activity loads into takeOrderId.
         */
        public AppraiserTakeOrderActivity_.Builder status(String status) {
            return super.extra("status", status);
        }

        /**
         * Prefers the fragment, then an Activity context; a plain Context falls back to
         * startActivity, which drops the request code and lastOptions, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

    }

}
