/*
 * Wires NiceLiveActivity to its layout and its launch intent. onCreate reads the live JSON extra
 * and parses it, then runs the base onCreate while viewInjector is installed as the current
 * notifier. It calls setContentView last. Each setContentView override notifies viewInjector,
 * which calls onViewChanged to bind views and click listeners and finally run setupLiveUi, so
 * parsing must already be done by then. LiveActivityIntentBuilder starts the activity with the
 * JSON stored under the key that readIntentExtras reads.
 */
package com.quaronia.main.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.live.view.NicePlayerView;
import com.quaronia.main.live.widget.NiceLiveLikeLayout;
import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.main.views.live.player.views.LiveCommentInputView;
import com.rockerhieu.emojicon.EmojiconEditText;

import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.HeaderClickListener;
import unnamed.LikeClickListener;
import unnamed.PlayerClickListener;
import unnamed.SendClickListener;
import com.quaronia.main.activities.ShareClickListener;
import unnamed.ToggleClickListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NiceLiveActivity_ extends NiceLiveActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Has this activity registered as its listener, so notifyViewChanged on it ends in
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static final class LiveActivityIntentBuilder extends ActivityIntentBuilder<LiveActivityIntentBuilder> {
        public LiveActivityIntentBuilder(Context context) {
            super(context, NiceLiveActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            a(requestCode);
            return new PostActivityStarter(context);
        }

        /**
         * An Activity context starts for result. Any other context starts normally and the
         * requestCode goes unused. The Bundle overload of startActivity exists only from API 16.
         */
        public final void a(int requestCode) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, null);
            } else {
                context.startActivity(intent);
            }
        }

        public final LiveActivityIntentBuilder withLiveDataJson(String value) {
            // This key must match the one readIntentExtras looks up.
            return super.extra("liveDataJOString", value);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // viewInjector is the current notifier only while the base onCreate runs, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The extras are read and parsed before the base onCreate and before setContentView
        // triggers setupLiveUi.
        readIntentExtras();
        parseLiveData();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // The layout is set after the base onCreate, which has already requested the no-title
        // window feature.
        setContentView(R.layout.nice_live_activity);
    }

    @Override
    public final void setContentView(int view) {
        // Views are bound right after inflation, so every content-setting path runs onViewChanged.
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the framework does not route the back key to onBackPressed, so it is done
        // here; key repeats are ignored.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // The fields are bound by resource id, and a listener is attached only when its view was
        // found.
        shareButton = (ImageButton) viewFinder.internalFindViewById(R.id.share_button);
        likeLayout = (NiceLiveLikeLayout) viewFinder.internalFindViewById(R.id.like_layout);
        avatarView = (CircleAvatarView) viewFinder.internalFindViewById(R.id.photo_pager);
        emojiInput = (EmojiconEditText) viewFinder.internalFindViewById(R.id.emoji_edit_text);
        backButton = (ImageButton) viewFinder.internalFindViewById(R.id.back_button_3);
        titleView = (TextView) viewFinder.internalFindViewById(R.id.title_view_2);
        countView = (TextView) viewFinder.internalFindViewById(R.id.count_view);
        coverImage = (ImageView) viewFinder.internalFindViewById(R.id.cover_image);
        giftList = (RecyclerView) viewFinder.internalFindViewById(R.id.gift_list);
        playerView = (NicePlayerView) viewFinder.internalFindViewById(R.id.player_view);
        commentInput = (LiveCommentInputView) viewFinder.internalFindViewById(R.id.comment_input);
        commentButton = (ImageButton) viewFinder.internalFindViewById(R.id.loading_overlay);
        likeCountView = (TextView) viewFinder.internalFindViewById(R.id.like_count_view);
        headerLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.verified_badge);
        chatInputView = (ChatInputView) viewFinder.internalFindViewById(R.id.item_container);
        giftButton = (ImageButton) viewFinder.internalFindViewById(R.id.gift_button);
        commentCountView = (TextView) viewFinder.internalFindViewById(R.id.comment_count_view);
        viewFinder.internalFindViewById(R.id.badge);
        commentList = (ListView) viewFinder.internalFindViewById(R.id.comment_list);
        toggleButton = (ImageButton) viewFinder.internalFindViewById(R.id.toggle_button);
        if (playerView != null) {
            playerView.setOnClickListener(new PlayerClickListener(this));
        }
        if (giftButton != null) {
            giftButton.setOnClickListener(new SendClickListener(this));
        }
        if (commentButton != null) {
            commentButton.setOnClickListener(new LikeClickListener(this));
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(new ShareClickListener(this));
        }
        if (toggleButton != null) {
            toggleButton.setOnClickListener(new ToggleClickListener(this));
        }
        if (headerLayout != null) {
            headerLayout.setOnClickListener(new HeaderClickListener(this));
        }
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
        // This runs last because setupLiveUi uses the fields bound above.
        setupLiveUi();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // When the extra is absent, the string is left unchanged, and on first creation that means
        // parsing leaves live null.
        if (extras != null && extras.containsKey("liveDataJOString")) {
            liveDataJOString = extras.getString("liveDataJOString");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the JSON string is refreshed here, and live is not re-parsed.
        readIntentExtras();
    }

	public static LiveActivityIntentBuilder builder(Context context) {
		return new LiveActivityIntentBuilder(context);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException at the assignment
        // in onViewChanged.
        return (T) findViewById(id);
    }
}
