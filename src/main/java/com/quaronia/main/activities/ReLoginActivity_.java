/*
 * Subclass that binds ReLoginActivity's avatar, name, Facebook and action views from
 * activity_re_login, attaches click listeners to the action, back and Facebook views, and then
 * fills the screen from preferences. In onCreate this activity is registered on its own
 * OnViewChangedNotifier while super.onCreate runs. Setting the layout then fires onViewChanged
 * through the setContentView overrides. An IntentBuilder starts the screen.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.FacebookLoginButton;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.ActionClickListener;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.FacebookClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ReLoginActivity_ extends ReLoginActivity
        implements
        HasViews,
        OnViewChangedListener {
    /**
     * Owned by this instance and fired after each content view change to run onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around super.onCreate so the registration lands on
        // viewInjector. The previous one is restored before the layout is set.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_re_login);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Notifying after super.setContentView lets onViewChanged find the new views; the other
        // two overloads do the same.
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to onBackPressed only on a first press while AppUtils.getSdkInt() is
        // below 5. super.onKeyDown still runs afterwards.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ReLoginActivity_.IntentBuilder createIntent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // The back view only gets a listener, so it stays local rather than becoming a field.
        View backView;
        avatarView = ((SquareDraweeView) finder.internalFindViewById(R.id.user_avatar));
        nameView = ((TextView) finder.internalFindViewById(R.id.username));
        // Bound here, before any tap can reach setupQqButton, which may call performClick on it.
        facebookButton = ((FacebookLoginButton) finder.internalFindViewById(R.id.fb));
        actionButton = ((Button) finder.internalFindViewById(R.id.action));
        if (actionButton != null) {
            actionButton.setOnClickListener(new ActionClickListener(this));
        }
        backView = finder.internalFindViewById(R.id.back);
        // Null checks skip listeners for ids the layout lacks.
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this));
        }
        if (facebookButton != null) {
            facebookButton.setOnClickListener(new FacebookClickListener(this));
        }
        // Runs last because it writes to avatarView, nameView and actionButton, which must be
        // bound by now.
        setupWechatButton();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<ReLoginActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, ReLoginActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if ((context instanceof Activity)) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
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
        return (T) findViewById(id);
    }
}
