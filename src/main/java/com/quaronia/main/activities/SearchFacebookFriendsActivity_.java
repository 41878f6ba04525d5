/*
 * Makes the concrete Facebook-friends search activity. It installs its own view-change notifier
 * around the parent's `onCreate`, then inflates its layout. When a content view is set,
 * `onViewChanged` attaches a click listener to the view with id `clear_button` (if the layout has
 * one) and then builds the title through `initTitle`. A nested builder creates intents that start
 * this activity, with or without waiting for a result.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SearchFacebookFriendsClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SearchFacebookFriendsActivity_ extends SearchFacebookFriendsActivity implements HasViews, OnViewChangedListener {
    /**
     * This notifier delivers view-change events to the listeners registered during `onCreate`,
     * which includes this activity.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the duration of `super.onCreate`, so this activity
        // registers with its own notifier, and the earlier one is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout fires `notifyViewChanged`, so the click listener and the title are
        // set up right after this call.
        this.setContentView(R.layout.shield_user_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every `setContentView` overload notifies after the superclass call, so `initTitle` runs
        // again if the content view is replaced.
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static SearchFacebookFriendsActivity_.IntentBuilder intent(Context context) {
        return new SearchFacebookFriendsActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated back key press goes to onBackPressed
        // before the default handling.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        View view = finder.internalFindViewById(R.id.clear_button);
        if (view != null) {
            // Only the click listener is guarded by a null check; `initTitle` runs even if the
            // layout has no `clear_button` view.
            view.setOnClickListener(new SearchFacebookFriendsClickListener(this));
        }

        this.initTitle();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<SearchFacebookFriendsActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, SearchFacebookFriendsActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Only an Activity caller can receive a result. Other contexts use a plain start, with
            // a null options bundle on SDK 16 and later.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's expected view type must match the view behind the
        // id.
        return (T) findViewById(id);
    }
}
