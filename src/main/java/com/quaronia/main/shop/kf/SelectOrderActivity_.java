/*
 * Adds a view-ready callback and an intent builder to SelectOrderActivity. onCreate registers this
 * instance with its own notifier around super.onCreate, which records whether the activity is
 * being restored. Then it sets the layout. Every setContentView overload fires the notifier, whose
 * onViewChanged calls initView. initView shows the order dialog only on a fresh start. The builder
 * starts the activity for a result from a fragment or an activity, or plainly from any other
 * context.
 */
package com.quaronia.main.shop.kf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SelectOrderActivity_ extends SelectOrderActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap-register-restore order ties this activity to its own notifier without leaving
        // it installed for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the restored flag is already set when initView runs
        // through the notifier.
        setContentView(R.layout.activity_select_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so initView runs again whenever the content view is replaced,
        // not only on the first call.
        viewChangedNotifier.notifyViewChanged(this);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    public static SelectOrderActivityBuilder intent(Context context) {
        return new SelectOrderActivityBuilder(context);
    }

    public static SelectOrderActivityBuilder intent(Fragment supportFragment) {
        return new SelectOrderActivityBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks the id up across the whole activity window.
        return findViewById(id);
    }

    public static class SelectOrderActivityBuilder extends ActivityIntentBuilder<SelectOrderActivityBuilder> {

        /**
         * Null when the builder was made from a Context; startForResult uses it to choose the
         * start path.
         */
        private Fragment fragment;

        public SelectOrderActivityBuilder(Context context) {
            super(context, SelectOrderActivity_.class);
        }

        public SelectOrderActivityBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // this builder is made.
            super(fragment.getActivity(), SelectOrderActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                // Starting from the fragment delivers the result to that fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An activity context receives the result itself, with any options set on the
                    // builder.
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A non-activity context cannot receive a result, so the activity is started
                    // plainly and requestCode goes unused.
                    context.startActivity(intent);
                }
            }

            return new PostActivityStarter(context);
        }

    }

}
