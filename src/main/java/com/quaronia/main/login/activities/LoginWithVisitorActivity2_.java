/*
 * Binds LoginWithVisitorActivity2's annotated views and supplies an intent builder for starting
 * it. During onCreate it installs its own notifier, so the parent's setContentView triggers
 * onViewChanged, which looks up the close button and runs setupViews before the parent's
 * window-styling lines run. IntentBuilder launches this subclass, and this class must be the one
 * started for the injection to happen.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginWithVisitorActivity2_
    extends LoginWithVisitorActivity2
    implements HasViews,
    OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that the registration in initInjection
        // attaches to it, then restores the previous notifier after super.onCreate so outer
        // injections are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
        extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView fires onViewChanged, so if the layout is set more than once, the
        // views are rebound and setupViews runs again.
        viewNotifier.notifyViewChanged(this);
    }

    public static LoginWithVisitorActivity2_.IntentBuilder intent(Context context) {
        return new LoginWithVisitorActivity2_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cast by layout id; if R.id.close_button is missing, the field is left null.
        closeButton = ((ImageView) hasViews.internalFindViewById(R.id.close_button));
        setupViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<LoginWithVisitorActivity2_.IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, LoginWithVisitorActivity2_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result, so any other context starts the activity
            // plainly and drops the request code and options.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(
                    ((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
