/*
 * Extends DirectBidListActivity, filling the api, params and source fields from intent extras and
 * setting the layout, after which the view-changed callback calls addFragment. onCreate reads the
 * extras and registers this activity as listener while its own notifier is current. It then calls
 * super, restores the old notifier, and only then sets the content view; every setContentView
 * overload fires the notifier. ActivityBuilder puts the same keys into the launching intent.
 */
package com.quaronia.main.shop.buy;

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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DirectBidListActivity_
    extends DirectBidListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by readIntentExtras and the builder's api(), params() and source(), so the
     * reading and writing sides use identical keys.
     */
    public final static String ARG_API = "api";
    public final static String ARG_SOURCE = "source";
    public final static String ARG_PARAMS = "params";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the fields are already set if the parent's
        // onCreate uses them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means the notifier fires only once the parent is
        // initialised. onViewChanged then adds the fragment, so fl_container must exist in this
        // layout.
        setContentView(R.layout.activity_direct_bid_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void readIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ARG_API)) {
                api = extras_.getString(ARG_API);
            }
            if (extras_.containsKey(ARG_PARAMS)) {
                params = extras_.getString(ARG_PARAMS);
            }
            if (extras_.containsKey(ARG_SOURCE)) {
                source = extras_.getString(ARG_SOURCE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // When a new intent replaces the current one, the fields are read again. Fields whose keys
        // are absent keep their old values, and the fragment already added is not rebuilt.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DirectBidListActivity_.ActivityBuilder builder(Context context) {
        return new DirectBidListActivity_.ActivityBuilder(context);
    }

    public static DirectBidListActivity_.ActivityBuilder builder(Fragment fragment) {
        return new ActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once for each setContentView call, and each run calls replaceFragment on
        // fl_container.
        addFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class ActivityBuilder
        extends ActivityIntentBuilder<DirectBidListActivity_.ActivityBuilder>
    {

        private Fragment fragment;

        public ActivityBuilder(Context context) {
            super(context, DirectBidListActivity_.class);
        }

        public ActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), DirectBidListActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Launches through the fragment so the result returns to it, or through ActivityCompat
         * with any options when the context is an Activity. Otherwise it falls back to a plain
         * startActivity, where requestCode is ignored and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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

        public DirectBidListActivity_.ActivityBuilder api(String api) {
            return super.extra(ARG_API, api);
        }

        public DirectBidListActivity_.ActivityBuilder params(String params) {
            return super.extra(ARG_PARAMS, params);
        }

        public DirectBidListActivity_.ActivityBuilder source(String source) {
            return super.extra(ARG_SOURCE, source);
        }

    }

}
