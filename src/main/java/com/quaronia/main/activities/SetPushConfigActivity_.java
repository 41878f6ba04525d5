/*
 * Subclass of SetPushConfigActivity that uses the AndroidAnnotations view API to bind the title
 * and check boxes once a layout is set, then calls initView. onCreate routes listener registration
 * to this instance's OnViewChangedNotifier during super.onCreate, then sets the layout. Each
 * setContentView overload notifies that notifier, which calls back onViewChanged, so the views are
 * bound before initView uses them. IntentBuilder starts the screen, and onKeyDown maps Back to
 * onBackPressed on very old platform levels.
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
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SetPushConfigActivity_ extends SetPushConfigActivity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity; this activity is registered on it as the view-changed listener
     * during onCreate.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle icicle) {
        // The notifier is swapped in only around super.onCreate, so the registration lands on this
        // instance's notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(icicle);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Runs after super.onCreate. The overridden setContentView then notifies the injector,
        // which leads to onViewChanged and initView.
        setContentView(R.layout.set_push_config_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView has inflated the layout lets onViewChanged
        // find the views.
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    /**
     * Entry point for starting this screen; the builder targets SetPushConfigActivity_.
     */
    public static SetPushConfigActivity_.IntentBuilder intentBuilder(Context context) {
        return new SetPushConfigActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not dispatch onBackPressed, so the first
        // non-repeated press calls it here.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Looks up the title and the nine check boxes; the order of lookups does not matter.
        // initView runs last and dereferences every one of them, so each id must exist in the
        // layout.
        shareCheckBox = (CheckBox) finder.internalFindViewById(R.id.share_check_box);
        likeCheckBox = (CheckBox) finder.internalFindViewById(R.id.like_check_box);
        titleView = (TextView) finder.internalFindViewById(R.id.title_view_4);
        followCheckBox = (CheckBox) finder.internalFindViewById(R.id.follow_check_box);
        topicCheckBox = (CheckBox) finder.internalFindViewById(R.id.topic_check_box);
        commentCheckBox = (CheckBox) finder.internalFindViewById(R.id.comment_check_box);
        messageCheckBox = (CheckBox) finder.internalFindViewById(R.id.message_check_box);
        systemCheckBox = (CheckBox) finder.internalFindViewById(R.id.system_check_box);
        friendCheckBox = (CheckBox) finder.internalFindViewById(R.id.friend_check_box);
        mentionCheckBox = (CheckBox) finder.internalFindViewById(R.id.mention_check_box);
        initView();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<SetPushConfigActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, SetPushConfigActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts the activity through a and returns a PostActivityStarter for the same
            // context.
            a(requestCode);
            return new PostActivityStarter(context);
        }

        /**
         * With an Activity context the intent is started for a result with requestCode. Any other
         * context drops the request code and starts the intent plainly, passing a null options
         * bundle on API 16 and above.
         */
        public final void a(int requestCode) {
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, (Bundle) null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, (Bundle) null);
            } else {
                this.context.startActivity(this.intent);
            }

        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a view of another type fails with
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }
}
