/*
 * Extends RegisterActivity so the "platform" extra is copied into its field before
 * RegisterActivity.onCreate runs, and then loads the activity_register layout.
 * RegisterActivityBuilder creates the launching Intent from a Context or from a support Fragment.
 * It uses the same extra key that injectExtras reads. setIntent re-reads the extra whenever the
 * Intent is replaced.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class RegisterActivity_ extends RegisterActivity implements HasViews {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes injectionHelper the current notifier during super.onCreate and restores the
        // previous one afterwards. This class registers no listener on it itself.
        OnViewChangedNotifier parentHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Must come before super.onCreate, because RegisterActivity.onCreate reads platform
        // straight away to choose a login client or a step.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentHelper);
        // The fragment transactions committed during super.onCreate are not synchronous. They run
        // after this layout, with its container, is in place.
        setContentView(R.layout.activity_register);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static RegisterActivity_.RegisterActivityBuilder intentBuilder(final Context context) {
        return new RegisterActivity_.RegisterActivityBuilder(context);
    }

    /**
     * Starting through a fragment sends the activity result back to that fragment.
     */
    public static RegisterActivity_.RegisterActivityBuilder intentBuilder(final Fragment supportFragment) {
        return new RegisterActivity_.RegisterActivityBuilder(supportFragment);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static final class RegisterActivityBuilder
            extends ActivityIntentBuilder<RegisterActivity_.RegisterActivityBuilder> {

        private Fragment fragment;

        public RegisterActivityBuilder(final Context context) {
            super(context, RegisterActivity_.class);
        }

        public RegisterActivityBuilder(final Fragment fragment) {
            // The fragment's activity is used as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), RegisterActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A fragment takes priority over the context. A non-Activity context cannot return a
            // result, so requestCode is ignored on that path.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, null);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Must use the key that injectExtras reads.
         */
        public final RegisterActivity_.RegisterActivityBuilder setPlatform(String platform) {
            return super.extra("platform", platform);
        }
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // No extras, or no "platform" key, leaves platform as it was.
        if (extras_!= null) {
            if (extras_.containsKey("platform")) {
                platform = extras_.getString("platform");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps platform matched to the replaced Intent.
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
