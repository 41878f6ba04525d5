/*
 * Fills the parent activity's registerMode field from the launching intent's "isRegister" extra,
 * and tells view listeners when the content view is set. onCreate makes this activity's
 * OnViewChangedNotifier the current one while the extras are read and the parent's onCreate runs,
 * then puts the previous notifier back. Each setContentView override then notifies it.
 * IntentBuilder_ builds the launch intent, carrying the extra through setRegister, and starts it
 * from a fragment or a context.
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

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class RegisterLoginAntispamActivity_ extends RegisterLoginAntispamActivity implements HasViews {

    public final static String EXTRA_IS_REGISTER = "isRegister";

    /**
     * Collects the view-change listeners registered while it is the current notifier in onCreate;
     * notified after every setContentView.
     */
    private final OnViewChangedNotifier activityInjector = new OnViewChangedNotifier();

    /**
     * A missing extras bundle or a missing key leaves registerMode at its current value. Because
     * setIntent also calls this, a new intent that carries the key overwrites the earlier value.
     */
    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey(EXTRA_IS_REGISTER)) {
            registerMode = extras_.getBoolean(EXTRA_IS_REGISTER);
        }
    }

    /**
     * savedInstanceState is not used; the value is always read again from the current intent.
     */
    private void restoreExtras(Bundle savedInstanceState) {
        loadExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so registerMode is already set while the
        // parent creates itself. replaceNotifier returns the notifier it replaced, and that one is
        // restored afterwards.
        final OnViewChangedNotifier previousPublisher = OnViewChangedNotifier.replaceNotifier(activityInjector);
        restoreExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousPublisher);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Runs after super.setIntent so that getIntent() already returns the new intent.
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so listeners can look up views.
        this.activityInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityInjector.notifyViewChanged(this);
    }

    public static RegisterLoginAntispamActivity_.IntentBuilder_ builderFor(Context context) {
        return new RegisterLoginAntispamActivity_.IntentBuilder_(context);
    }

    public static RegisterLoginAntispamActivity_.IntentBuilder_ builderFor(Fragment fragment) {
        return new RegisterLoginAntispamActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // Unchecked cast: the caller's chosen T must match the real view type, or a
        // ClassCastException follows at the caller.
        return (T) findViewById(viewId);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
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

        public IntentBuilder_(Context context) {
            super(context, RegisterLoginAntispamActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context, and keeps the fragment so startForResult
         * routes the result to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RegisterLoginAntispamActivity_.class);
            this.fragment = fragment;
        }

        public RegisterLoginAntispamActivity_.IntentBuilder_ setRegister(boolean isRegister) {
            return super.extra(EXTRA_IS_REGISTER, isRegister);
        }

    }

}
