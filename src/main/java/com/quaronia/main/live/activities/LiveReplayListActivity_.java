/*
 * Wires LiveReplayListActivity to its launch data and its layout. Before the superclass is
 * created, it reads an optional parcelable User from the launching Intent. Once a content view is
 * set, it looks up the layout's views, attaches click handlers to the publish and btnAt buttons
 * and calls setupReplayList. View binding rides on an OnViewChangedNotifier: onCreate makes this
 * activity's notifier current just long enough to register itself, so every later setContentView
 * call reaches onViewChanged. The nested builder fills the Intent and starts this subclass from a
 * Context or a Fragment.
 */
package com.quaronia.main.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class LiveReplayListActivity_ extends LiveReplayListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Gets this activity as a listener during onCreate; each setContentView overload fires it so
     * the view fields are looked up again after the content changes.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Key of the user extra; loadUserExtra and the builder's user() both use the same literal
     * "user" rather than this constant.
     */
    public static final String EXTRA_USER = "user";

    /**
     * Must run while viewNotifier is the current notifier, because registration goes to whichever
     * notifier is current at the time of the call.
     */
    private void registerAndLoadExtras(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadUserExtra();
    }

    /**
     * Leaves user unchanged when the Intent has no extras or no "user" key, so a later setIntent
     * without that key keeps the earlier value instead of clearing it.
     */
    private void loadUserExtra() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("user")) {
                this.user = extras_.getParcelable("user");
            }
        }
    }

    /**
     * Runs after every setContentView; a lookup returns null for an id missing from the current
     * layout, and the null checks below then skip that listener. setupReplayList runs last, after
     * all fields are assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mainLayout = (RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.main);
        rootKeyboardLayout = (KPSwitchRootLinearLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.root_view);
        titleBarContainer3 = (RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.titlebar_container);
        fragmentContainer = (FrameLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.fragment);
        commentInput = (NiceEmojiEditText) hasViews.internalFindViewById(com.quaronia.main.R.id.commentInput);
        panelRoot = (KPSwitchPanelFrameLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.panel_root);
        emojiButton = (ImageButton) hasViews.internalFindViewById(com.quaronia.main.R.id.btnEmoji);
        editCommentLayout = (LinearLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.edit_comment_layout);
        publishButton = (Button) hasViews.internalFindViewById(com.quaronia.main.R.id.btnPublishComment);
        countText = (TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tv_count);
        View view_btnAt = hasViews.internalFindViewById(com.quaronia.main.R.id.btnAt);
        View view_btnPublishComment = publishButton;
        if (view_btnPublishComment != null) {
            view_btnPublishComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveReplayListActivity_.this.onBtnCommentClick();
                }
            });
        }
        if (view_btnAt != null) {
            view_btnAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveReplayListActivity_.this.onConnectUserClicked();
                }
            });
        }
        setupReplayList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras are read before super.onCreate, so the superclass's creation already sees user.
        registerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Though the previous notifier is restored by now, this still reaches onViewChanged,
        // because the activity is registered with viewNotifier itself and each setContentView
        // overload notifies it directly.
        setContentView(com.quaronia.main.R.layout.activity_live_replay_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The Intent returned by getIntent is replaced first, so loadUserExtra reads the new one.
        super.setIntent(newIntent);
        loadUserExtra();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static LiveReplayListActivity_.LiveReplayListActivityBuilder newBuilderFromContext(Context context) {
        return new LiveReplayListActivity_.LiveReplayListActivityBuilder(context);
    }

    public static LiveReplayListActivity_.LiveReplayListActivityBuilder newBuilderFromFragment(Fragment fragment) {
        return new LiveReplayListActivity_.LiveReplayListActivityBuilder(fragment);
    }

    /**
     * Lets the notifier look views up through HasViews; the generic return type moves the cast to
     * the caller, as in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Targets this subclass, so the extra loading and view binding above run for screens it
     * starts.
     */
    public static class LiveReplayListActivityBuilder extends ActivityIntentBuilder<LiveReplayListActivity_.LiveReplayListActivityBuilder> {

        private Fragment fragment;

        public LiveReplayListActivityBuilder(Context context) {
            super(context, LiveReplayListActivity_.class);
        }

        public LiveReplayListActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), LiveReplayListActivity_.class);
            // Kept so that startForResult launches through the fragment instead of its host
            // activity.
            this.fragment = fragment;
        }

        /**
         * Stores the User under the key that loadUserExtra reads back with getParcelable.
         */
        public LiveReplayListActivity_.LiveReplayListActivityBuilder user(User user) {
            return super.extra("user", user);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start from the fragment when one was given, so the result is delivered to it
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // A plain Context has no way to return a result, so on that path the request code
                // and lastOptions go unused and a normal start is made.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Handed back so the caller can chain a follow-up step on the same context.
            return new PostActivityStarter(context);
        }
    }
}
