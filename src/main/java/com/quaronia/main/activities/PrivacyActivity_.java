/*
 * Subclass that binds PrivacyActivity's views from the activity_privacy layout, attaches a click
 * listener to each check box and to the clickable layout, and then starts the settings load. The
 * binding runs through an OnViewChangedNotifier: onCreate registers this activity on its own
 * notifier, and every setContentView variant fires it, which calls onViewChanged. An IntentBuilder
 * starts the screen, and internalFindViewById is the lookup onViewChanged uses.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AllowMobileRecommendClickListener;
import unnamed.AllowOtherSaveClickListener;
import unnamed.AppUtils;
import unnamed.ChatBottleClickListener;
import unnamed.ChatLimitClickListener;
import unnamed.ClickableLayoutClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.MobileFindClickListener;
import unnamed.OnlyFriendAtClickListener;
import unnamed.PrivateAccountClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PrivacyActivity_ extends PrivacyActivity
        implements
        HasViews,
        OnViewChangedListener {
    /**
     * Notifier owned by this instance. onViewChanged is registered on it during onCreate, and it
     * is fired after each content view change.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this one only while super.onCreate runs, so
        // the registration below lands on viewInjector. The previous notifier is put back before
        // the layout is set.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout goes through the override below, which fires viewInjector and so
        // binds the views and calls initViews.
        setContentView(R.layout.activity_privacy);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Notifying after super.setContentView means the new views exist when onViewChanged looks
        // them up; the same holds for the other two overloads.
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
        // Back is routed to onBackPressed only while AppUtils.getSdkInt() is below 5, and
        // only on the first press, not on key repeat. super.onKeyDown still runs afterwards in
        // every case.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns a builder whose intent targets this subclass, so the binding code here runs when the
     * screen starts.
     */
    public static PrivacyActivity_.IntentBuilder createIntent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each lookup returns null when the current layout has no view with that id. The null
        // checks below then skip attaching that listener, but initViews still runs at the end.
        allowMobileRecommendCheckBox = ((CheckBox) finder.internalFindViewById(R.id.allow_mobile_recommend));
        clickableLayout = ((RelativeLayout) finder.internalFindViewById(R.id.clickable_layout));
        chatLimitCheckBox = ((CheckBox) finder.internalFindViewById(R.id.chat_limit));
        chatBottleCheckBox = ((CheckBox) finder.internalFindViewById(R.id.chat_bottle));
        allowOtherSaveCheckBox = ((CheckBox) finder.internalFindViewById(R.id.allow_other_save));
        privateAccountCheckBox = ((CheckBox) finder.internalFindViewById(R.id.private_account));
        mobileFindCheckBox = ((CheckBox) finder.internalFindViewById(R.id.mobile_find));
        onlyFriendAtCheckBox = ((CheckBox) finder.internalFindViewById(R.id.only_friend_at));
        if (mobileFindCheckBox != null) {
            mobileFindCheckBox.setOnClickListener(new MobileFindClickListener(this));
        }
        if (chatLimitCheckBox != null) {
            chatLimitCheckBox.setOnClickListener(new ChatLimitClickListener(this));
        }
        if (chatBottleCheckBox != null) {
            chatBottleCheckBox.setOnClickListener(new ChatBottleClickListener(this));
        }
        if (allowOtherSaveCheckBox != null) {
            allowOtherSaveCheckBox.setOnClickListener(new AllowOtherSaveClickListener(this));
        }
        if (onlyFriendAtCheckBox != null) {
            onlyFriendAtCheckBox.setOnClickListener(new OnlyFriendAtClickListener(this));
        }
        if (allowMobileRecommendCheckBox != null) {
            allowMobileRecommendCheckBox.setOnClickListener(new AllowMobileRecommendClickListener(this));
        }
        if (privateAccountCheckBox != null) {
            privateAccountCheckBox.setOnClickListener(new PrivateAccountClickListener(this));
        }
        if (clickableLayout != null) {
            clickableLayout.setOnClickListener(new ClickableLayoutClickListener(this));
        }
        // Called last so the check box fields are set before the settings request is made.
        initViews();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<PrivacyActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, PrivacyActivity_.class);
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
            // A PostActivityStarter for the same context is returned from both branches.
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and the type comes from the caller's assignment. A view of a
        // different class therefore fails with ClassCastException where the result is assigned,
        // not here.
        return (T) findViewById(id);
    }
}
