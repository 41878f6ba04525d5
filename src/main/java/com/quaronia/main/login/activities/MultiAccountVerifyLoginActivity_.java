/*
 * Copies six string extras into the parent's fields and runs initStatusBar once a layout is set.
 * onCreate installs its own notifier, loads extras and registers itself before the parent
 * onCreate, restores the previous notifier, then inflates the layout; each setContentView overload
 * then triggers onViewChanged. setIntent reloads the extras so the fields follow the latest
 * Intent. IntentBuilder writes the same six keys, so the builder and loadExtras must change
 * together.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MultiAccountVerifyLoginActivity_ extends MultiAccountVerifyLoginActivity implements HasViews, OnViewChangedListener {

    /**
     * Each key must match between loadExtras and the builder setters, or that value silently stays
     * null.
     */
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    public static final String EXTRA_COUNTRY = "country";
    public static final String EXTRA_COUNTRY_INFO = "countryInfo";
    public static final String EXTRA_LOGIN_INFO = "loginInfo";
    public static final String EXTRA_PASSWORD = "password";
    public static final String EXTRA_PLATFORM = "platform";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras must be loaded before super.onCreate, because the parent's onCreate builds
        // the verify fragment from country, phoneNumber, loginInfo and platform.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // The layout is set after the parent onCreate, so initStatusBar first runs from here.
        setContentView(R.layout.activity_multi_account_verify_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only keys present in the new Intent overwrite the fields; fragments already cached by
        // the parent keep their old values.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static MultiAccountVerifyLoginActivity_.IntentBuilder intentFor(Context context) {
        return new MultiAccountVerifyLoginActivity_.IntentBuilder(context);
    }

    public static MultiAccountVerifyLoginActivity_.IntentBuilder intentFromFragment(Fragment fragment) {
        return new MultiAccountVerifyLoginActivity_.IntentBuilder(fragment);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        // Here extras load before registering, while the other activity registers first; either
        // works as long as both happen before super.onCreate.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present; a present key holding null sets the
            // field to null.
            if (extras_.containsKey(EXTRA_COUNTRY)) {
                country = extras_.getString(EXTRA_COUNTRY);
            }
            if (extras_.containsKey(EXTRA_PHONE_NUMBER)) {
                phoneNumber = extras_.getString(EXTRA_PHONE_NUMBER);
            }
            if (extras_.containsKey(EXTRA_PASSWORD)) {
                password = extras_.getString(EXTRA_PASSWORD);
            }
            if (extras_.containsKey(EXTRA_COUNTRY_INFO)) {
                countryInfo = extras_.getString(EXTRA_COUNTRY_INFO);
            }
            if (extras_.containsKey(EXTRA_LOGIN_INFO)) {
                loginInfo = extras_.getString(EXTRA_LOGIN_INFO);
            }
            if (extras_.containsKey(EXTRA_PLATFORM)) {
                platform = extras_.getString(EXTRA_PLATFORM);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the status bar is set up here; no view fields or click handlers are bound for this
        // screen.
        initStatusBar();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Builds Intents aimed at this class; the fragment field decides where a result is delivered.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<MultiAccountVerifyLoginActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MultiAccountVerifyLoginActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), MultiAccountVerifyLoginActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets its own onActivityResult; an Activity context uses lastOptions; any
            // other context can't get results, so requestCode is dropped and startActivity is
            // used.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public MultiAccountVerifyLoginActivity_.IntentBuilder country(String country) {
            // Each setter puts one extra and returns this builder, so calls chain before the
            // activity is started.
            return super.extra(EXTRA_COUNTRY, country);
        }

        public MultiAccountVerifyLoginActivity_.IntentBuilder setPhoneNumber(String phoneNumber) {
            return super.extra(EXTRA_PHONE_NUMBER, phoneNumber);
        }

        public MultiAccountVerifyLoginActivity_.IntentBuilder password(String password) {
            return super.extra(EXTRA_PASSWORD, password);
        }

        public MultiAccountVerifyLoginActivity_.IntentBuilder countryInfo(String countryInfo) {
            return super.extra(EXTRA_COUNTRY_INFO, countryInfo);
        }

        public MultiAccountVerifyLoginActivity_.IntentBuilder setLoginInfo(String loginInfo) {
            return super.extra(EXTRA_LOGIN_INFO, loginInfo);
        }

        public MultiAccountVerifyLoginActivity_.IntentBuilder platform(String platform) {
            return super.extra(EXTRA_PLATFORM, platform);
        }

    }

}
