/*
 * Wires ChangeUserNameActivity to its layout through AndroidAnnotations view helpers. It reads
 * previousName from the intent extras and inflates activity_change_user_name. On each view change
 * it binds the container, the input and the header, then calls initViews. Every setContentView
 * overload sends that notification, so the binding reruns whenever content is replaced.
 * IntentBuilder lets callers pass previousName under the key this class reads.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.ChangeUserNameHeaderClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChangeUserNameActivity_ extends ChangeUserNameActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that collects the view-change listeners registered during onCreate and
     * later tells them the content view has changed.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static ChangeUserNameActivity_.IntentBuilder intentBuilder(Context context) {
        return new ChangeUserNameActivity_.IntentBuilder(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while super.onCreate runs, so listeners
        // registered in that window attach here; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousDI = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are loaded before super.onCreate and before the layout is set, so previousName is
        // ready when onViewChanged calls initViews.
        this.loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousDI);
        // Setting the layout here triggers onViewChanged through the overridden setContentView.
        this.setContentView(R.layout.activity_change_user_name);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // platforms before API 5 have no onBackPressed dispatch
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        // The key event still reaches the superclass after the explicit call.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // initViews uses nameInput at once, so the layout that is set must contain
        // R.id.name_input; the container is looked up under R.id.container_2.
        container = (RelativeLayout) finder.internalFindViewById(R.id.container_2);
        nameInput = (EditText) finder.internalFindViewById(R.id.name_input);
        headerLayout = (RelativeLayout) finder.internalFindViewById(R.id.header);
        // The header is optional; only when it is present does it get a click listener tied to
        // this activity.
        if (headerLayout != null) {
            headerLayout.setOnClickListener(new ChangeUserNameHeaderClickListener(this));
        }
        initViews();
    }

    private void loadExtras() {
        Bundle extras = this.getIntent().getExtras();
        // A missing extra leaves previousName as it was, which is null on a fresh instance.
        if (extras != null && extras.containsKey("previousName")) {
            previousName = extras.getString("previousName");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Refreshes previousName from the new intent; views already bound are not re-initialized
        // by this call.
        super.setIntent(newIntent);
        this.loadExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<ChangeUserNameActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, ChangeUserNameActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive a result. Any other context just starts the
            // screen, and requestCode is dropped.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(context);
        }

        /**
         * Stores the name under previousName, the key loadExtras reads.
         */
        public final ChangeUserNameActivity_.IntentBuilder withPreviousName(String name) {
            return super.extra("previousName", name);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type comes from the caller's assignment, so a wrong view type fails
        // with ClassCastException at that assignment.
        return (T) findViewById(id);
    }
}
