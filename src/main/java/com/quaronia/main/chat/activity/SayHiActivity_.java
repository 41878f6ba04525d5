/*
 * Subclass that fills in SayHiActivity's extras and views. readExtras loads the filter, friend and
 * chat-picture flag before super.onCreate. Setting the layout triggers onViewChanged, which binds
 * the views, attaches the back, photo and send click listeners, and then calls setupViews.
 * IntentBuilder writes the same keys that readExtras reads.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.FindFriendFilter;
import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.AvatarView;
import com.rockerhieu.emojicon.EmojiconEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PhotoClickListener;
import unnamed.SendClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SayHiActivity_ extends SayHiActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // This instance's notifier is current only while super.onCreate runs, and the previous one
        // is put back afterwards.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read first, so friend, findFilter and chatPicEntrance are set before
        // setupViews runs later.
        readExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Setting the layout fires onViewChanged through the override below, and that ends in
        // setupViews.
        setContentView(R.layout.say_hi_activity);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Below SDK 5, the back key is routed to onBackPressed on its first press only. The event
        // still goes to super afterwards.
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        avatarView = (AvatarView) viewFinder.internalFindViewById(R.id.avatar_view_2);
        photoView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_view);
        sendButton = (Button) viewFinder.internalFindViewById(R.id.send_button_2);
        nicknameView = (NiceEmojiconTextView) viewFinder.internalFindViewById(R.id.desc_text);
        messageInput = (EmojiconEditText) viewFinder.internalFindViewById(R.id.message_input);
        viewFinder.internalFindViewById(R.id.id_say_hi_activity);
        View backView = viewFinder.internalFindViewById(R.id.view1);
        // Each listener is attached only if its view exists in the layout, so a missing view is
        // skipped instead of throwing.
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this));
        }
        if (photoView != null) {
            photoView.setOnClickListener(new PhotoClickListener(this));
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new SendClickListener(this));
        }
        // Runs after every field and listener above is set, since setupViews reads these views
        // directly.
        setupViews();
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each key is read only if present. A missing friend leaves the views empty and blocks
            // sending; a missing filter makes the logging throw, and that is caught inside the try
            // blocks.
            if (bundle.containsKey("mFindFriendFilter")) {
                findFilter = (FindFriendFilter) bundle.getParcelable("mFindFriendFilter");
            }
            if (bundle.containsKey("data")) {
                friend = (Friend) bundle.getParcelable("data");
            }
            if (bundle.containsKey("isChatPicEntrance")) {
                chatPicEntrance = bundle.getBoolean("isChatPicEntrance");
            }
        }
    }

    public static SayHiActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new SayHiActivity_.IntentBuilder(context);
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replacement intent re-reads the extras, but setupViews is not run again, so the views
        // still show the previous friend.
        readExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<SayHiActivity_.IntentBuilder> {
        public final SayHiActivity_.IntentBuilder chatPicEntrance(boolean flag) {
            return super.extra("isChatPicEntrance", flag);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context returns a result; any other context starts a plain activity
            // and ignores requestCode.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public final SayHiActivity_.IntentBuilder friend(Friend value) {
            return super.extra("data", value);
        }


        public final SayHiActivity_.IntentBuilder findFilter(FindFriendFilter value) {
            return super.extra("mFindFriendFilter", value);
        }

        public IntentBuilder(Context context) {
            super(context, SayHiActivity_.class);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type shows up only at the caller's
        // assignment.
        return (T) findViewById(id);
    }
}
