/*
 * Concrete subclass that wires the medal activity. onCreate runs the parent onCreate under its own
 * view-change notifier, restores the previous one and sets the layout, whose notice calls
 * setupMedalFragment. It takes no extras, so the nested builder adds only a start-for-result
 * variant.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quaronia.media.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class ProfileMedalActivity_ extends ProfileMedalActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier controllerHelper = new OnViewChangedNotifier();

    /**
     * The notifier is restored before setContentView; that call notifies controllerHelper
     * directly, so the listener registered here still runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(controllerHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_profile_medal);
    }

    /**
     * Each call notifies the listener, and onViewChanged runs setupMedalFragment again.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        controllerHelper.notifyViewChanged(this);
    }

    public static ProfileMedalActivity_ .ProfileMedalIntentBuilder intent(Context context) {
        return new ProfileMedalActivity_ .ProfileMedalIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews view) {
        setupMedalFragment();
    }

    public static final class ProfileMedalIntentBuilder
        extends ActivityIntentBuilder<ProfileMedalActivity_.ProfileMedalIntentBuilder>
    {

        public ProfileMedalIntentBuilder(Context context) {
            super(context, ProfileMedalActivity_ .class);
        }

        /**
         * A context that is not an Activity gets a plain start, and the request code is then
         * ignored.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * The cast is unchecked, so requesting the wrong type fails at the caller's assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
