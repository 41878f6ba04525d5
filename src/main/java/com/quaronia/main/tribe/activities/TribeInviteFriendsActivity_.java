/*
 * Subclass of TribeInviteFriendsActivity that reads the tribe from the launching intent, sets the
 * invite-friends layout, and calls initFragments once that layout is in place. In onCreate it
 * makes its own OnViewChangedNotifier the current one, registers itself, runs the parent onCreate,
 * then restores the previous notifier. Each setContentView override fires that delegate, which
 * calls onViewChanged. The nested IntentBuilder makes the start intent and carries the tribe as a
 * parcelable extra.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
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

public final class TribeInviteFriendsActivity_ extends TribeInviteFriendsActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it was current in onCreate; each setContentView
     * override notifies them after the layout is set.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap wraps super.onCreate so that registrations made during parent creation go to
        // this delegate, not to whatever notifier was current before.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(delegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the parent already sees tribe.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout fires the delegate, so initFragments runs only after the parent
        // onCreate has finished and the container exists.
        setContentView(R.layout.tribe_invite_friends_activity);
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

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // The looked-up view is not kept.
        viewFinder.internalFindViewById(R.id.id_user_follow_friends_activity);
        initFragments();
    }

    private void loadExtras() {
        // With no extras or no "tribe" key, tribe keeps whatever value it already had.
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
        // Re-reading keeps tribe in step with a replacement intent; initFragments is not run
        // again.
        loadExtras();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, TribeInviteFriendsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The request code is passed to start as its int argument, which uses it as the
            // request code for an Activity context.
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int flags) {
            // Only an Activity context can deliver a result; any other context starts without one,
            // using the options overload from API 16 on.
            if ((context instanceof Activity)) {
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
            // Uses the same "tribe" key that loadExtras reads back.
            return super.extra("tribe", tribe);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }
}
