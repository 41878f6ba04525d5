/*
 * Adds view wiring and launch helpers to TradeActivity. onCreate registers this activity on its
 * own view notifier and then sets the activity_trade layout. Every setContentView overload fires
 * the notifier, which calls onViewChanged and so initView. The intent builder starts the activity
 * from a context or a fragment; when a fragment is given, a for-result launch goes through that
 * fragment so the result comes back to it.
 */
package com.quaronia.main.shop.trade;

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

public final class TradeActivity_ extends TradeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only while super.onCreate runs, so registration happens on
        // it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so initView runs once the base activity is created.
        setContentView(R.layout.activity_trade);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content changes, so initView runs again whenever the
        // content view is replaced.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static TradeActivity_.TradeActivityIntentBuilder intentBuilder(Context context) {
        return new TradeActivity_.TradeActivityIntentBuilder(context);
    }

    public static TradeActivity_.TradeActivityIntentBuilder intentBuilderFromFragment(Fragment fragment) {
        return new TradeActivity_.TradeActivityIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's whole view hierarchy.
        return (T) findViewById(id);
    }

    public static class TradeActivityIntentBuilder extends ActivityIntentBuilder<TradeActivity_.TradeActivityIntentBuilder> {

        private Fragment fragment_;

        public TradeActivityIntentBuilder(Context context) {
            super(context, TradeActivity_.class);
        }

        public TradeActivityIntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment for result
            // launches.
            super(fragment.getActivity(), TradeActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, if given, starts the launch so the result goes to its onActivityResult.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so this falls
                    // back to a plain start and the request code goes unused.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
