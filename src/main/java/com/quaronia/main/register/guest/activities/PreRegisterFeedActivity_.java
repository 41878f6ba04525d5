/*
 * Binds the guest feed layout's views to PreRegisterFeedActivity fields and supplies an intent
 * builder for it. onCreate swaps in its own OnViewChangedNotifier just long enough to register
 * itself, runs the parent onCreate, restores the old notifier, then sets
 * activity_pre_register_feed. That setContentView triggers onViewChanged, which looks up each view
 * and finally calls initViews. This activity reads no intent extras.
 */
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

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreRegisterFeedActivity_ extends PreRegisterFeedActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_pre_register_feed);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    /**
     * Registration lands on viewInjector because onCreate swapped it in just before this call.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    public static PreRegisterFeedIntentBuilder intent(Context context) {
        return new PreRegisterFeedIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainView = (RelativeLayout) hasViews.internalFindViewById(R.id.main_view);
        // fragmentContainer and the view that initViews fetches with findViewById both use
        // R.id.fragment, the container the feed fragment is added to.
        fragmentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fragment);
        tabSubscription = (MainTabView) hasViews.internalFindViewById(R.id.btnTabSubscription);
        tabNotification = (MainTabView) hasViews.internalFindViewById(R.id.btnTabNotification);
        tabExplore = (MainTabView) hasViews.internalFindViewById(R.id.btnTabExplore);
        tabProfile = (MainTabView) hasViews.internalFindViewById(R.id.btnTabProfile);
        cameraButton = (ImageView) hasViews.internalFindViewById(R.id.btnCamera);
        // initViews runs only here, after every field above is assigned. A missing id leaves its
        // field null, and the resulting failure happens inside initViews's try and is logged.
        initViews();
    }

    public static class PreRegisterFeedIntentBuilder
            extends ActivityIntentBuilder<PreRegisterFeedActivity_.PreRegisterFeedIntentBuilder>
    {

        public PreRegisterFeedIntentBuilder(Context context) {
            super(context, PreRegisterFeedActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
