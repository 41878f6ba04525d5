/*
 * Launchable form of the paper plane screen. It inflates activity_paper_plane, and once the
 * content view is set it shows the first plane fragment and asks the server for the bottle
 * switches and status. onCreate puts its own view-change notifier in place while super.onCreate
 * runs, registers this activity as a listener, then restores the previous notifier. Each
 * setContentView overload notifies the listeners, which calls onViewChanged.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.chat.fragment.PaperPlaneFragment_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.BottleCheckCallback;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PaperPlaneActivity_ extends PaperPlaneActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier swap limits the listener registration to this activity's notifier;
        // setContentView after the restore still notifies through injectionHelper.
        final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_paper_plane);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams param) {
        super.setContentView(view, param);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from API level 5, so below that the first back key press is
        // routed to it by hand; the key still goes on to super.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // fromInbox true gives the left-in and left-out animations for the first fragment;
        // BottleCheckCallback receives both the switch and the status replies.
        showFragment(PaperPlaneFragment_.builder().build(), true);

        final ApiRequest request = new ApiRequest();
        request.listener = new BottleCheckCallback(PaperPlaneActivity_.this);
        request.fetchSwitches();
        request.fetchStatus();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, PaperPlaneActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can get a result back; other contexts start the activity
            // without one, passing null options from API 16, where that overload exists.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
                        null);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, null);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view found.
        return (T) findViewById(id);
    }
}
