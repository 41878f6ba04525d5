package com.quaronia.main.register.guest.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.views.MainTabView;

import unnamed.ActivityLauncher;
import unnamed.BaseIntentBuilder;
import unnamed.ActivityLaunchResult;
import unnamed.HasViews;
import unnamed.ViewChangedListener;
import unnamed.ViewChangeNotifier;

public final class PreRegisterFeedActivity_ extends PreRegisterFeedActivity
    implements HasViews, ViewChangedListener
{

    private final ViewChangeNotifier viewInjector = new ViewChangeNotifier();

    /**
     * Registers for view binding before super.onCreate and restores the previous notifier
     * afterwards. setContentView then binds the views and calls initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewChangeNotifier previousViewInjector = ViewChangeNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_pre_register_feed);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    public static PreRegisterFeedIntentBuilder intent(Context context) {
        return new PreRegisterFeedIntentBuilder(context);
    }

    /**
     * Every view is looked up before initViews runs, because initViews uses them. A missing id
     * yields null, and initViews would then fail and only log the error.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mainView = (RelativeLayout) hasViews.internalFindViewById(R.id.main_view);
        fragmentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fragment);
        tabSubscription = (MainTabView) hasViews.internalFindViewById(R.id.btnTabSubscription);
        tabNotification = (MainTabView) hasViews.internalFindViewById(R.id.btnTabNotification);
        tabExplore = (MainTabView) hasViews.internalFindViewById(R.id.btnTabExplore);
        tabProfile = (MainTabView) hasViews.internalFindViewById(R.id.btnTabProfile);
        cameraButton = (ImageView) hasViews.internalFindViewById(R.id.btnCamera);
        initViews();
    }

    public static class PreRegisterFeedIntentBuilder
            extends BaseIntentBuilder<PreRegisterFeedActivity_.PreRegisterFeedIntentBuilder>
    {

        public PreRegisterFeedIntentBuilder(Context context) {
            super(context, PreRegisterFeedActivity_.class);
        }

        /**
         * Without an Activity context the request code is not used and no result comes back.
         */
        @Override
        public ActivityLaunchResult startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityLauncher.startActivityForResult(((Activity) context), intent, requestCode, options);
            } else {
                context.startActivity(intent);
            }
            return new ActivityLaunchResult(context);
        }

    }

}
