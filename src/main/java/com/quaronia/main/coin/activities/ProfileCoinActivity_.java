/*
 * A concrete subclass of ProfileCoinActivity that carries out its annotation wiring. It inflates
 * the coin layout, runs initView once the content view is in place, and offers an intent builder
 * for launching it. onCreate installs its own OnViewChangedNotifier while it registers, restores
 * the previous one after super.onCreate, then sets the content view, whose notification calls
 * onViewChanged. No extras are read.
 */
package com.quaronia.main.coin.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ProfileCoinActivity_ extends ProfileCoinActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so initAnnotations registers this activity on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier before any view notification fires.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the restore; the override notifies and so runs initView.
        setContentView(R.layout.activity_profile_coin);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call runs initView again, which replaces the container's content with a new
        // MyCoinFragment.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        // Nothing to load from the intent, so only the listener is registered.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ProfileCoinIntentBuilder intentBuilder(Context context) {
        return new ProfileCoinIntentBuilder(context);
    }

    public static ProfileCoinIntentBuilder intentBuilder(Fragment supportFragment) {
        return new ProfileCoinIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class ProfileCoinIntentBuilder extends ActivityIntentBuilder<ProfileCoinActivity_.ProfileCoinIntentBuilder> {

        private Fragment fragment;

        public ProfileCoinIntentBuilder(Context context) {
            super(context, ProfileCoinActivity_.class);
        }

        public ProfileCoinIntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context; the fragment is kept so it can
            // receive the result.
            super(fragment.getActivity(), ProfileCoinActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result; an Activity context gets it with lastOptions; any other
            // context starts without a result and ignores requestCode.
            if (fragment!=null) {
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

    }

}
