/*
 * Makes the detail screen launchable and fills in its injected parts. It reads the "from" extra
 * into `fromSource` before the base `onCreate`, then sets the layout. Setting any content view
 * fires its notifier, which calls `initViews`. `IntentBuilder` builds intents for this class from
 * a `Context` or a support `Fragment` and picks how to start it for a result.
 */
package com.quaronia.main.shop.secondhandbuy;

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

public final class SHDetailActivity_ extends SHDetailActivity
        implements HasViews, OnViewChangedListener {

    public static final String EXTRA_FROM = "from";
    /**
     * Notifies this activity, as its only registered listener, after each content-view change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void initBeforeCreate(Bundle savedInstanceState) {
        loadExtras();
        // Registration attaches to whichever notifier is current, which `onCreate` sets to
        // `viewNotifier` beforehand.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // An absent key keeps the earlier value, so `fromSource` stays null on a first launch
            // without the extra.
            if (extras_.containsKey(EXTRA_FROM)) {
                fromSource = extras_.getString(EXTRA_FROM);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after setup, so only registrations made during
        // `initBeforeCreate` go to `viewNotifier`.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after `super.onCreate`, so the notify-driven `initViews` already sees
        // the loaded `fromSource`.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int resID) {
        super.setContentView(resID);
        // Each `setContentView` overload notifies, so calling one again reruns `initViews` and
        // replaces the fragment.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes `fromSource` from the new intent; the existing fragment keeps the value it was
        // built with.
        loadExtras();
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

    public static SHDetailActivity_.IntentBuilder intentForContext(Context context) {
        return new SHDetailActivity_.IntentBuilder(context);
    }

    public static SHDetailActivity_.IntentBuilder intentForFragment(Fragment supportFragment) {
        return new SHDetailActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<SHDetailActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SHDetailActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), SHDetailActivity_.class);
            fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when given, receives the result. An `Activity` context starts through
            // `ActivityCompat` with the stored options. Any other context cannot get a result, so
            // it starts plainly and `requestCode` goes unused.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                    return (new PostActivityStarter(context));
                }
            }
            return new PostActivityStarter(context);
        }

        public SHDetailActivity_.IntentBuilder from(String from) {
            // Stored under `EXTRA_FROM`, the key `loadExtras` reads back into `fromSource`.
            return super.extra(EXTRA_FROM, from);
        }

    }

}
