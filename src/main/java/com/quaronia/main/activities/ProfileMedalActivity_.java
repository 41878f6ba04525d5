package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quaronia.media.R;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityStarter;
import unnamed.BaseIntentBuilder;
import unnamed.IntentResult;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Takes no extras. After the layout is set in onCreate, onViewChanged builds the medal fragment.
 */
public final class ProfileMedalActivity_ extends ProfileMedalActivity
    implements ViewFinder, ViewChangeListener
{

    private final ActivityLifecycleHelper controllerHelper = new ActivityLifecycleHelper();

    /**
     * The helper swap wraps only super.onCreate. setContentView comes afterwards, so the fragment
     * is added after creation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleHelper previousHelper = ActivityLifecycleHelper.replaceNotifier(controllerHelper);
        ActivityLifecycleHelper.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleHelper.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_profile_medal);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        controllerHelper.notifyViewChanged(this);
    }

    public static ProfileMedalActivity_ .ProfileMedalIntentBuilder intent(Context context) {
        return new ProfileMedalActivity_ .ProfileMedalIntentBuilder(context);
    }

    /**
     * Looks up no views here, because setupMedalFragment does all the setup.
     */
    @Override
    public final void onViewChanged(ViewFinder view) {
        setupMedalFragment();
    }

    public static final class ProfileMedalIntentBuilder
        extends BaseIntentBuilder<ProfileMedalActivity_.ProfileMedalIntentBuilder>
    {

        public ProfileMedalIntentBuilder(Context context) {
            super(context, ProfileMedalActivity_ .class);
        }

        @Override
        public final IntentResult startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityStarter.startActivityForResult(((Activity) context), intent, -1, null);
            } else {
                context.startActivity(intent);
            }
            return new IntentResult(context);
        }

    }

}
