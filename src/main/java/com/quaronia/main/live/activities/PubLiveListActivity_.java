/*
 * Subclass that connects the annotated activity to the AndroidAnnotations runtime and offers
 * intent builders for launching it. In onCreate, extras are read into user and this instance is
 * registered as a view-change listener before super.onCreate runs. The layout is set afterwards,
 * and each setContentView variant notifies the listener, so onViewChanged calls initViews only
 * after user has been filled in. IntentBuilder writes the user under the same key that
 * injectExtras_ reads.
 */
package com.quaronia.main.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PubLiveListActivity_ extends PubLiveListActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Each setContentView overload notifies this notifier, which calls back into onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Must equal the key that IntentBuilder.user writes, or injectExtras_ never finds the user.
     */
    public static final String EXTRA_USER = "user";

    public static PubLiveListActivity_.IntentBuilder intentBuilder(Context context) {
        return new PubLiveListActivity_.IntentBuilder(context);
    }

    /**
     * Builds the intent from the fragment's activity and keeps the fragment so results return to
     * the fragment.
     */
    public static PubLiveListActivity_.IntentBuilder intentBuilderFromFragment(Fragment fragment) {
        return new PubLiveListActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while init_ registers the listener, and
        // the previous one is restored afterwards so later registrations do not attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the notification that triggers initViews happens with
        // extras already injected.
        setContentView(R.layout.activity_live_publist);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent overwrites user only if it carries the key; otherwise the earlier user is
        // kept.
        injectExtras_();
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

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle or no key, user keeps its current value, which is null on a first
        // launch, and initViews then shows the failure toast.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_USER)) {
                user = ((User) extras_.getParcelable(EXTRA_USER));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller picks T and must ask for the view's real type.
        return ((T) (findViewById(id)));
    }

    public static class IntentBuilder extends ActivityIntentBuilder<PubLiveListActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PubLiveListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context.
            super(fragment.getActivity(), PubLiveListActivity_.class);
            this.fragment = fragment;
        }

        public PubLiveListActivity_.IntentBuilder user(User user) {
            return super.extra("user", user);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself; an Activity context goes through
            // ActivityCompat with any stored options; any other context starts the activity
            // normally and requestCode is not used.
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
