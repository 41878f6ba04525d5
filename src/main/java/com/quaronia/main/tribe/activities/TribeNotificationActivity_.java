/*
 * Subclass of TribeNotificationActivity that reads the tribe from the launching intent, sets the
 * tribe_notification_activity layout, and calls initFragment once the view is in place. onCreate
 * makes its own OnViewChangedNotifier current around super.onCreate and restores the previous one
 * afterwards. Each setContentView override fires that delegate. The nested IntentBuilder can be
 * created from a Context or from a Fragment. In the Fragment case it starts through the fragment,
 * so a result returns there.
 */
package com.quaronia.main.tribe.activities;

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
import com.quaronia.main.tribe.data.Tribe;

import unnamed.AppUtils;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribeNotificationActivity_ extends TribeNotificationActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notified by each setContentView override; it calls onViewChanged and so initFragment.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(delegate);
        // tribe must be loaded before the layout is set, because initFragment reads tribe.tid when
        // the delegate fires.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Firing the delegate here runs initFragment after the parent onCreate has finished.
        setContentView(R.layout.tribe_notification_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        delegate.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegate.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        delegate.notifyViewChanged(this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder createIntentBuilderFromFragment(Fragment fragment) {
        // Use this form when the calling fragment should receive the result.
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
        // Without extras or a "tribe" key, tribe keeps its earlier value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("tribe")) {
                tribe = ((Tribe) extras_.getParcelable("tribe"));
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Updates tribe only; the event and fragment from initFragment are not redone.
        loadExtras();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        initFragment();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * Null for builders made from a Context; when set, start launches through it.
         */
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TribeNotificationActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity is the context; a detached fragment gives null here.
            super(fragment.getActivity(), TribeNotificationActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            // The request code reaches start as its int argument.
            return new PostActivityStarter(context);
        }

        public final void start(int flags) {
            // A fragment launch takes precedence over the context.
            if (fragment != null) {
                // A launch through the fragment delivers the result to that fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, flags);
            } else if ((context instanceof Activity)) {
                // Only an Activity context can deliver a result; other contexts start without one,
                // using the options overload from API 16 on.
                ActivityCompat.startActivityForResult(((Activity) context), intent, flags, null);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, null);
                    return;
                }
                context.startActivity(intent);
            }
        }

        public final IntentBuilder withTribe(Tribe tribe) {
            // Must use the key that loadExtras reads.
            return super.extra("tribe", tribe);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong expected type fails at the caller's assignment.
        return (T) findViewById(id);
    }
}
