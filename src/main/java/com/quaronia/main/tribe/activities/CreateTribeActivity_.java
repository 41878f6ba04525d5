/*
 * Subclass that completes CreateTribeActivity with view notification and an intent builder.
 * onCreate makes its own OnViewChangedNotifier current only while super.onCreate runs, then
 * inflates activity_create_tribe. Each setContentView overload tells that notifier the views now
 * exist. IntentBuilder starts this class, with or without a request code.
 */
package com.quaronia.main.tribe.activities;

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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CreateTribeActivity_ extends CreateTribeActivity
        implements HasViews {

    /**
     * Collects the view listeners registered while it is the current notifier, and notifies them
     * from setContentView.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is put back right after
        // super.onCreate so other components keep their own notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.delegate);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Inflated after super.onCreate. The override below then fires notifyViewChanged.
        setContentView(R.layout.activity_create_tribe);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AppUtils.getSdkInt() is below 5, key code 4 (KEYCODE_BACK) without repeat goes
        // to onBackPressed. super.onKeyDown still runs in every case.
        if (AppUtils.getSdkInt() < 5)
            switch (keyCode) {
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // super runs first so the views exist when the listeners look them up through
        // internalFindViewById.
        super.setContentView(layoutResID);
        this.delegate.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view,
                                     ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.delegate.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.delegate.notifyViewChanged(this);
    }

    /**
     * Entry point for launching: returns a builder aimed at this subclass, not the base class.
     */
    public static CreateTribeActivity_.IntentBuilder intent(Context context) {
        return new CreateTribeActivity_.IntentBuilder(context);
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<CreateTribeActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, CreateTribeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result. From any other context the call falls back to
            // start, which launches without a result.
            if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity) this.context,
                        this.intent, requestCode, null);
            } else {
                start(requestCode);
            }
            // Returned whichever branch ran, so callers can chain on it.
            return new PostActivityStarter(context);
        }

        /**
         * From an Activity, request code -1 makes startActivityForResult act as a plain start with
         * no result. On API 16 and above the two-argument startActivity is used with null options.
         */
        public final void start(int enterAnim) {
            if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity) this.context,
                        this.intent, -1, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
