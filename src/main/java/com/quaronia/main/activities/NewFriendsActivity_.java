/*
 * Adds to the new friends screen the reading of its noticeId extra and the call to setupFragment
 * once the layout is in place. During onCreate this instance's notifier is temporarily made
 * current so that registerOnViewChangedListener attaches the activity to it; the old notifier is
 * put back after super.onCreate. Any later setContentView fires that notifier, and onViewChanged
 * then runs setupFragment. IntentBuilder writes the noticeId extra under the same key loadExtras
 * reads and chooses how to launch.
 */
package com.quaronia.main.activities;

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

public final class NewFriendsActivity_ extends NewFriendsActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Matches the literal read in loadExtras and written by the builder's noticeId method.
     */
    public static final String EXTRA_NOTICE_ID = "noticeId";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        this.loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        Bundle extras = this.getIntent().getExtras();
        // Missing extras or a missing key keep the -1 default, which setupFragment treats as the
        // new friends case.
        if (extras != null) {
            if (extras.containsKey("noticeId")) {
                this.noticeId = extras.getInt("noticeId");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Reading extras before super.onCreate means noticeId already holds the passed value while
        // the parent's onCreate runs.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call fires onViewChanged, so a second setContentView would run setupFragment again
        // with a fresh fragment.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates noticeId for a new intent, but the title and fragment set up earlier are not
        // rebuilt.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
        }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Entry point from the notifier; this is where the title and fragment are set after the
        // layout exists.
        setupFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, NewFriendsActivity_.class);
        }

        /**
         * Keeps the fragment so a result goes back to it, and uses its activity as the context.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NewFriendsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder noticeId(int noticeId) {
            return super.extra("noticeId", noticeId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment builder starts for result from the fragment; an Activity context goes
            // through ActivityCompat with lastOptions; a non-activity context can only call
            // startActivity, so requestCode is lost.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                            ((Activity) context),
                            intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
