/*
 * Extends the notice screen so it reads its index extra from the launching intent and runs
 * showMessageFragment once the content view is set. onCreate installs this instance's
 * OnViewChangedNotifier while the activity registers itself as listener, then restores the
 * previous notifier, so the registration lands on this activity's own notifier. Each
 * setContentView overload then notifies it, which calls onViewChanged. IntentBuilder builds the
 * matching intent and starts it from a fragment, an activity or a plain context.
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

public final class MyMessageActivity_ extends MyMessageActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Same key that loadExtras reads and the builder's index method writes.
     */
    public static final String EXTRA_INDEX = "index";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        this.loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        Bundle extras = this.getIntent().getExtras();
        // With no extras, or extras lacking the key, the field keeps its default of -1.
        if (extras != null) {
            if (extras.containsKey("index")) {
                this.index = extras.getInt("index");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before initInjections registers the listener and be undone after
        // super.onCreate, so registrations made outside this activity go back to the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Extras are loaded before super.onCreate, so the index is already set while the base
        // class's onCreate runs.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.my_message_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call notifies again, so setting the content view a second time would rerun
        // showMessageFragment and build a new fragment.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the field is refreshed; the fragment built earlier keeps the arguments it was
        // given.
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
        showMessageFragment();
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
            super(context, MyMessageActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The context comes from the fragment's activity, while the fragment itself is kept so
            // startForResult can route the result back to it.
            super(fragment.getActivity(), MyMessageActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder index(int index) {
            return super.extra("index", index);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Three paths: a fragment-based builder starts for result from the fragment; an
            // activity context uses ActivityCompat with the last set options; any other context
            // falls back to startActivity, which drops the request code so no result comes back.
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
