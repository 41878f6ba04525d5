/*
 * Concrete version of AboutNiceActivity that reads the "checkUpdate" extra and wires its views
 * through the AndroidAnnotations OnViewChangedNotifier. init_ registers this activity as listener
 * and loads the extras while this instance's notifier is swapped in. After super.onCreate the
 * previous notifier is restored and the layout is set. Each setContentView overload then fires the
 * notifier, so onViewChanged looks up the three views, attaches listeners to those found and to
 * the header view, and calls bindViews. IntentBuilder_ can add the checkUpdate extra and starts
 * the screen, for a result when given an Activity.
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
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.DescriptionClickListener;
import org.androidannotations.api.view.HasViews;
import unnamed.HeaderClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.UpdateButtonClickListener;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AboutNiceActivity_
        extends AboutNiceActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; every setContentView overload fires it, so that onViewChanged runs
     * after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be restored once registration and super.onCreate
        // are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and bindViews, so an update check asked
        // for by the extra starts at this point.
        setContentView(R.layout.about_nice_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so checkUpdate already holds the intent's value
        // when bindViews runs after setContentView.
        loadExtras();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The listener is notified only after super.setContentView, so internalFindViewById can
        // find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutNiceActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new AboutNiceActivity_.IntentBuilder_(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only while AppUtils.getSdkInt() is below 5, and only for the first
        // event of a held key.
        if ((AppUtils.getSdkInt()) < 5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))) {
                this.onBackPressed();
            }
        }
        // The key event always reaches super, whether or not onBackPressed ran above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.descriptionText = ((TextView) hasViews.internalFindViewById(R.id.aboutDescText));
        this.updateButton = ((Button) hasViews.internalFindViewById(R.id.btnUpdate));
        this.versionText = ((TextView) hasViews.internalFindViewById(R.id.versionText));
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids is tolerated here.
        if ((this.descriptionText != null)) {
            this.descriptionText.setOnClickListener(new DescriptionClickListener(this));
        }
        // The header view is looked up only to attach its listener; no field keeps it.
        View headerView = hasViews.internalFindViewById(R.id.contactAndHdDescLayout);
        if ((headerView != null)) {
            headerView.setOnClickListener(new HeaderClickListener(this));
        }
        if ((this.updateButton != null)) {
            this.updateButton.setOnClickListener(new UpdateButtonClickListener(this));
        }
        // bindViews runs last because it dereferences descriptionText, updateButton and
        // versionText, all looked up above.
        bindViews();
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if ((extras_ != null)) {
            // If the key is missing, checkUpdate keeps its current value, which is false on first
            // creation. An intent with no extras changes nothing.
            if (extras_.containsKey("checkUpdate")) {
                checkUpdate = extras_.getBoolean("checkUpdate");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A new intent reloads checkUpdate, but bindViews is not called again, so no check starts
        // from this path alone.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static final class IntentBuilder_
            extends ActivityIntentBuilder<AboutNiceActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, AboutNiceActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int requestCode) {
            // With an Activity context the screen is started for a result under requestCode; any
            // other context starts it plainly, without a result.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                // The startActivity overload that takes an options Bundle needs Jelly Bean or
                // later, so older platforms use the one-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, null);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public final AboutNiceActivity_.IntentBuilder_ withCheckUpdate(boolean checkUpdate) {
            // Puts the boolean under the same "checkUpdate" key that loadExtras reads. For
            // example, withCheckUpdate(true) makes bindViews start an update check on open.
            return ((AboutNiceActivity_.IntentBuilder_) super.extra("checkUpdate", checkUpdate));
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a type mismatch shows up as a ClassCastException at the caller's
        // assignment.
        return (T) findViewById(id);
    }
}
