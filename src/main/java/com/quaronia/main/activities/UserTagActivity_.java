/*
 * Extends UserTagActivity to read the parcelable "user" extra into user and then show the
 * tag_followers_activity layout. Each setContentView overload notifies viewHelper, which calls
 * onViewChanged and so initFragment. The tag fragment is therefore built after user is set.
 * IntentBuilder, reached only through intent, puts the user into the starting intent through its
 * user setter.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class UserTagActivity_ extends UserTagActivity implements HasViews, OnViewChangedListener {
    /**
     * Current notifier only while super.onCreate runs, so the listener registered in onCreate is
     * held here.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keep the previous notifier to restore after super.onCreate, and make viewHelper receive
        // the registration made two lines below.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // This setContentView fires onViewChanged and so initFragment, after user has been read
        // from the extras.
        setContentView(R.layout.tag_followers_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * The only static entry here; unlike the other activities, there is no intentBuilder method.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 does a first, non-repeated back press call onBackPressed. super
        // still receives the event.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without a "user" extra the field keeps its earlier value (null on first create), so
        // initFragment's try block fails and reports the error.
        if (extras_ != null && extras_.containsKey("user")) {
            this.user = (User) extras_.getParcelable("user");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Re-reads user from the new intent; initFragment is not called again here.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        initFragment();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, UserTagActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context gets a result; any other context ignores requestCode and
            // starts the intent plainly, with null options on SDK 16 and up.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        public final IntentBuilder user(User value) {
            return super.extra("user", (Parcelable) value);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails with ClassCastException at the assignment, and
        // an unknown id returns null.
        return (T) findViewById(id);
    }
}
