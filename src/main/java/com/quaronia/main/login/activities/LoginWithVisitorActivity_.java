/*
 * Activity class in the AndroidAnnotations style around LoginWithVisitorActivity. onCreate
 * registers it with its own notifier, runs the base onCreate, then sets the visitor layout. Every
 * setContentView override fires the notifier once the content is in place. The static intent
 * methods return a builder that starts this activity from a context or a support fragment.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LoginWithVisitorActivity_ extends LoginWithVisitorActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener must be registered while holder is the active notifier and before
        // super.onCreate, so a setContentView made by the base class already reaches it. The
        // earlier notifier is restored afterwards.
        OnViewChangedNotifier oldContext = OnViewChangedNotifier.replaceNotifier(this.holder);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldContext);
        // Called after super.onCreate, so this layout replaces any content view set there.
        setContentView(R.layout.activity_visitor_page);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override // android.app.Activity
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies only after the content exists, so onViewChanged runs on
        // every content change.
        super.setContentView(layoutResID);
        this.holder.notifyViewChanged((HasViews) this);
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.holder.notifyViewChanged((HasViews) this);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        super.setContentView(view);
        this.holder.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The base class binds no views; onCreate shows the login fragment itself.
    }

    /**
     * Set only by the fragment constructor; when present, results go to the fragment instead of an
     * activity.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LoginWithVisitorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // getActivity() is read here, so a fragment not yet attached yields a null context.
            super(fragment.getActivity(), LoginWithVisitorActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment wins, then an Activity context with lastOptions. A plain Context cannot
            // receive results, so it only starts the activity and requestCode is lost.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
