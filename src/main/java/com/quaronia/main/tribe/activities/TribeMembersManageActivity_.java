/*
 * Subclass of TribeMembersManageActivity that reads the tribe from the launching intent, sets the
 * tag_followers_activity layout, and calls initViews once the view is in place. onCreate makes its
 * own OnViewChangedNotifier current around super.onCreate, then restores the previous one, so the
 * listener registered there belongs to this activity's delegate. Each setContentView override
 * fires that delegate. The nested IntentBuilder builds the start intent and carries the tribe as a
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

public final class TribeMembersManageActivity_ extends TribeMembersManageActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notified by each setContentView override; it calls onViewChanged and so initViews.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(delegate);
        // tribe must be loaded before the layout is set, because initViews reads tribe.tid as soon
        // as the delegate fires.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The parent onCreate runs while this delegate is current.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Firing the delegate here runs initViews after the parent onCreate, once the fragment
        // container exists.
        setContentView(R.layout.tag_followers_activity);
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

    private void loadExtras() {
        // Without extras or a "tribe" key, tribe keeps its earlier value, and initViews then
        // depends on that value being non-null.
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
        // Updates tribe for later action-button clicks; the fragment already shown keeps the old
        // cid.
        loadExtras();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        initViews();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, TribeMembersManageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The request code reaches start as its int argument.
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int flags) {
            // Only an Activity context can deliver a result; other contexts start without one,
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
