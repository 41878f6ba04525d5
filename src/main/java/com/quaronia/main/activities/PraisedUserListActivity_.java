/*
 * Reads sid and the two origin flags from the launching intent into PraisedUserListActivity and
 * runs initFragment once the layout is set. onCreate loads extras and registers this activity on
 * its own notifier, which is swapped in only for that step, before calling super.onCreate. Every
 * setContentView overload then notifies, leading to onViewChanged and initFragment. IntentBuilder
 * writes the three extras under the keys loadExtras reads and starts the screen from a fragment,
 * an activity or another context.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.praise_user)
public final class PraisedUserListActivity_
        extends PraisedUserListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * loadExtras and withSid use the literal instead of this constant, so changing the key means
     * changing all three places.
     */
    public static final String EXTRA_SID = "sid";
    public static final String EXTRA_IS_FROM_LIVE_REPLAY = "isFromLiveReplay";
    public static final String EXTRA_IS_FROM_SKU_COMMENT = "isFromSkuComment";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        this.loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("sid")) {
                // getLong returns a value only if it was stored as a long; an int put under sid,
                // say 42, reads back as 0, so callers should go through withSid, which passes a
                // long.
                this.sid = extras.getLong("sid");
            }
            // Each flag is read on its own; an absent one keeps false, so passing only
            // isFromLiveReplay leaves isFromSkuComment false.
            if (extras.containsKey(EXTRA_IS_FROM_LIVE_REPLAY)) {
                this.isFromLiveReplay = extras.getBoolean(EXTRA_IS_FROM_LIVE_REPLAY);
            }
            if (extras.containsKey(EXTRA_IS_FROM_SKU_COMMENT)) {
                this.isFromSkuComment = extras.getBoolean(EXTRA_IS_FROM_SKU_COMMENT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Extras are in place before super.onCreate, and the registration goes to this instance's
        // notifier because of the swap on the line above.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any repeated call re-notifies and would build and replace the list fragment again.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes the three fields for a new intent; the fragment already built keeps the values
        // it was given.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called from the notifier after the layout is set, so the container view exists when the
        // fragment is placed.
        initFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PraisedUserListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as context, and the fragment is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), PraisedUserListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder withSid(long sid) {
            return super.extra("sid", sid);
        }

        public IntentBuilder isFromLiveReplay(boolean tagIsFromLiveReplay) {
            return super.extra(EXTRA_IS_FROM_LIVE_REPLAY, tagIsFromLiveReplay);
        }

        public IntentBuilder isFromSkuComment(boolean tagIsFromSkuComment) {
            return super.extra(EXTRA_IS_FROM_SKU_COMMENT, tagIsFromSkuComment);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder starts for result from the fragment, an Activity context
            // uses ActivityCompat with lastOptions, and any other context falls back to
            // startActivity without a request code.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                            ((Activity) context),
                            intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
