/*
 * Starts the recommend-details screen with a User under the extra key "user" and runs its setup
 * once the layout is in place. onCreate installs this activity's view-change notifier, reads the
 * extras and registers itself as a listener, runs the parent onCreate, restores the previous
 * notifier, and then sets the layout. Setting any content view sends a notification, which calls
 * initView. IntentBuilder puts the user extra and starts the screen from a context or a fragment.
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

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandAccountRecommendDetailsActivity_ extends BrandAccountRecommendDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key for the user extra, the same string loadExtras reads and IntentBuilder.user writes.
     */
    public static final String EXTRA_USER = "user";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static BrandAccountRecommendDetailsActivity_.IntentBuilder intent(Context context) {
        return new BrandAccountRecommendDetailsActivity_.IntentBuilder(context);
    }

    public static BrandAccountRecommendDetailsActivity_.IntentBuilder intent(Fragment fragment) {
        return new BrandAccountRecommendDetailsActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be installed before initFromBundle so that the listener registers with
        // this activity's notifier and not the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so BaseActivity's references exist when initView
        // runs.
        setContentView(R.layout.activity_fragment_container);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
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

    private void loadExtras() {
        // With no extras, or no "user" key, the user keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("user")) {
                user = ((User) extras_.getParcelable("user"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are reloaded so that an intent delivered through onNewIntent updates the user.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<BrandAccountRecommendDetailsActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BrandAccountRecommendDetailsActivity_.class);
        }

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

        public IntentBuilder(Fragment fragment) {
            // Takes the fragment's host activity as the context and keeps the fragment for
            // startForResult.
            super(fragment.getActivity(), BrandAccountRecommendDetailsActivity_.class);
            this.fragment = fragment;
        }

        public BrandAccountRecommendDetailsActivity_.IntentBuilder user(User user) {
            // Stores the user under the "user" key.
            return super.extra("user", user);
        }
    }
}
