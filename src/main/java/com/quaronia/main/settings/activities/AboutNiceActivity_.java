/*
 * Wires the about screen on top of AboutNiceActivity. onCreate reads the checkUpdate extra, runs
 * the base onCreate, then sets the layout. Setting the content view makes the notifier call
 * onViewChanged, which binds the version, email and button views, attaches click handlers and then
 * calls initViews. setIntent reads the extras again. IntentBuilder makes launch intents that carry
 * the checkUpdate flag.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.setting_version)
public final class AboutNiceActivity_ extends AboutNiceActivity implements HasViews, OnViewChangedListener {

    public static final String CHECK_UPDATE_EXTRA = "checkUpdate";
    /**
     * Per-instance notifier; initState registers this activity on it, and every setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Runs before super.onCreate, so checkUpdate already holds the extra when the base
        // onCreate executes.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Must come after the notifier is restored; the overridden setContentView below then calls
        // onViewChanged, which binds the views.
        setContentView(R.layout.activity_about_nice);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The notifier uses this to look views up while onViewChanged runs.
        return this.findViewById(id);
    }

    private void initState(Bundle savedInstanceState) {
        // The static register call adds this activity to whichever notifier is current, which at
        // this point is viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant fires the notifier, so any content change runs onViewChanged
        // again, rebinding the fields and calling initViews again.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null; the checks below skip its click
        // handler in that case.
        this.versionText = ((TextView) hasViews.internalFindViewById(R.id.version));
        this.emailText = ((TextView) hasViews.internalFindViewById(R.id.txtEmail));
        this.checkUpdateButton = ((Button) hasViews.internalFindViewById(R.id.btn_check_update));
        // Kept only as a local; its click goes to onHelpNiceLayoutClick.
        View helpNiceLayout = hasViews.internalFindViewById(R.id.main_content);
        if (emailText != null) {
            emailText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onEmailClick();
                }
            });
        }
        if (checkUpdateButton != null) {
            checkUpdateButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onCheckUpdateClick();
                }
            });
        }
        if (helpNiceLayout != null) {
            helpNiceLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onHelpNiceLayoutClick();
                }
            });
        }
        // Called last, so initViews sees every field assigned above.
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, checkUpdate keeps the value it already had.
        if (extras_ == null) {
            return;
        }
        // The key matches CHECK_UPDATE_EXTRA. An absent key leaves the field unchanged instead of
        // resetting it to false.
        if (extras_.containsKey("checkUpdate")) {
            checkUpdate = extras_.getBoolean("checkUpdate");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates checkUpdate, but views already shown are not refreshed
        // here.
        readIntentExtras();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        /**
         * Set only by the Fragment constructor. startForResult then routes the result to that
         * fragment.
         */
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AboutNiceActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AboutNiceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder setCheckUpdate(boolean checkUpdate) {
            // Stored as a boolean under the same key readIntentExtras looks for.
            return super.extra("checkUpdate", checkUpdate);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path goes first so the result returns to the fragment, not to its
            // activity.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                // An Activity context starts for result with any options the builder holds.
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // Any other context cannot receive a result, so the activity starts with no
                // request code.
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
