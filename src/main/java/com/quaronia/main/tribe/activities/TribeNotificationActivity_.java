package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.tribe.data.Tribe;

import unnamed.AppUtils;
import unnamed.BaseIntentBuilder;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Loads the "tribe" extra and wires view injection around TribeNotificationActivity.
 */
public final class TribeNotificationActivity_ extends TribeNotificationActivity
        implements ViewFinder, InjectionTarget
{

    private final ViewInjector delegate = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The delegate is the notifier only during super.onCreate. The previous one is restored
        // afterwards.
        ViewInjector previous = ViewInjector.replaceNotifier(delegate);
        // Extras load first, so tribe is set before initFragment reads tribe.tid.
        loadExtras();
        ViewInjector.registerTarget(this);
        super.onCreate(savedInstanceState);
        ViewInjector.replaceNotifier(previous);
        // This triggers injectViews and then initFragment, so the "tribe" extra is required.
        setContentView(2130903165);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        delegate.notifyViewsChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegate.notifyViewsChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        delegate.notifyViewsChanged(this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Launches through the fragment rather than through its activity.
     */
    public static IntentBuilder createIntentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Old platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("tribe")) {
                // A missing extra leaves tribe unchanged.
                tribe = ((Tribe) extras_.getParcelable("tribe"));
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replaced intent replaces tribe for later reads only. The fragment keeps the tribe it
        // was built with.
        loadExtras();
    }

    @Override
    public final void injectViews(ViewFinder viewFinder) {
        // Runs on every setContentView call, each time posting the event and replacing the
        // fragment.
        initFragment();
    }

    public static final class IntentBuilder
            extends BaseIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TribeNotificationActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, since its activity becomes the context.
            super(fragment.getActivity(), TribeNotificationActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public final void start(int flags) {
            // A fragment launch takes precedence over the context. Request code -1 means no result
            // is delivered.
            if (fragment != null) {
                fragment.startActivityForResult(intent, -1);
            } else if ((context instanceof Activity)) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, -1, null);
            } else {
                // The options-Bundle overload of startActivity needs API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, null);
                    return;
                }
                context.startActivity(intent);
            }
        }

        public final IntentBuilder withTribe(Tribe tribe) {
            return super.extra("tribe", tribe);
        }
    }

}
