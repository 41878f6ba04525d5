/*
 * Concrete SayHiActivity, started through IntentBuilder. The builder stores the filter under
 * "mFindFriendFilter" and the feed under "data", and injectExtras_ copies them into the base
 * fields before super.onCreate and again on setIntent. After activity_say_hi is set, the notifier
 * calls onViewChanged. That method finds the views, attaches the send, close and avatar-image
 * listeners, and then calls bindFeedData.
 */
package com.quaronia.main.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.SquareImageView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.AppUtils;
import unnamed.AvatarClickListener;
import unnamed.CloseClickListener;
import unnamed.FeedData;
import com.quaronia.main.data.enumerable.FindFriendFilter;
import unnamed.SendClickListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SayHiActivity_
        extends SayHiActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier swap surrounds super.onCreate so the listener lands on this activity's
        // injector; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are injected before super.onCreate, so findFriendFilter and feedData are set
        // before any base creation code and before bindFeedData runs.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_say_hi);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change triggers onViewChanged, which looks the views up again and rebinds
        // the feed data.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    public static SayHiActivity_.IntentBuilder createBuilder(Context context) {
        return new SayHiActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed by hand only below SDK level 5, where onBackPressed is not
        // dispatched by the platform.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews views) {
        // Each lookup may return null if the layout lacks that id. Click listeners are attached
        // only to views that exist.
        avatarView = (AvatarView) views.internalFindViewById(R.id.avatar_view);
        views.internalFindViewById(R.id.say_hi_header);
        contentText = (EmojiconTextView) views.internalFindViewById(R.id.content_text);
        sendButton = (Button) views.internalFindViewById(R.id.send_button);
        commentInput = (EmojiconEditText) views.internalFindViewById(R.id.comment_input);
        avatarImage = (SquareImageView) views.internalFindViewById(R.id.avatar_image);
        if (sendButton != null) {
            sendButton.setOnClickListener(new SendClickListener(this));
        }
        View closeButton = views.internalFindViewById(R.id.close_button);
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
        if (avatarImage != null) {
            avatarImage.setOnClickListener(new AvatarClickListener(this));
        }
        // Binding runs last, after the fields it reads have been assigned.
        bindFeedData();
    }

    /**
     * Without extras nothing is read. A missing key leaves its field as it was, so a later intent
     * without "data" keeps the earlier feedData.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("extra")) {
                extras_.getSerializable("extra");
            }
            if (extras_.containsKey("mFindFriendFilter")) {
                findFriendFilter = (FindFriendFilter)
                        extras_.getSerializable("mFindFriendFilter");
            }
            if (extras_.containsKey("data")) {
                feedData = (FeedData) extras_.getSerializable("data");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads the extras into the fields; views are not rebound here.
        injectExtras_();
    }

    /**
     * Builder whose extra keys must match the ones injectExtras_ reads back: "mFindFriendFilter"
     * for the filter and "data" for the feed.
     */
    public static final class IntentBuilder
            extends ActivityIntentBuilder<SayHiActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, SayHiActivity_.class);
        }

        public final SayHiActivity_.IntentBuilder setFindFriendFilter(FindFriendFilter value) {
            return super.extra("mFindFriendFilter", value);
        }

        public final SayHiActivity_.IntentBuilder setFeedData(FeedData value) {
            return super.extra("data", value);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller must expect the actual view type for that id.
        return (T) findViewById(id);
    }
}
