/*
 * Subclass of BatchBidListActivity that binds views for it. During onCreate it installs its own
 * notifier, registers itself, then sets the layout. Every setContentView overload fires that
 * notifier, which calls initViews. A nested intent builder starts the activity from a context or a
 * fragment.
 */
package com.quaronia.main.shop.batchtools;

import android.app.Activity;
import android.content.Context;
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

public final class BatchBidListActivity_ extends BatchBidListActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around registration and super.onCreate, so this activity
        // registers with its own notifier; the previous global one is restored afterwards.
        OnViewChangedNotifier previousViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangedNotifier);
        // Called after the notifier is restored; the override below notifies listeners, so
        // initViews runs once the layout is inflated.
        setContentView(R.layout.activity_batch_bid_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BatchBidListActivity_.IntentBuilder intentFromContext(Context context) {
        return new BatchBidListActivity_.IntentBuilder(context);
    }

    public static BatchBidListActivity_.IntentBuilder intentFromFragment(Fragment fragment) {
        return new BatchBidListActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView call; in normal use that is the single call from onCreate.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<BatchBidListActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BatchBidListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), BatchBidListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment routes the result back to that fragment. Otherwise an
            // Activity context starts for result with any stored options, while a non-Activity
            // context can only start plainly, so requestCode and options are dropped.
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
