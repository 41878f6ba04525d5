/*
 * Shows a tribe's feed in a fragment and hosts a comment input bar with an emoji panel under it.
 * onCreate registers on EventBus and adds the feed fragment with the club id as its "cid"
 * argument. initViews runs once views are bound and builds the caption bar, the input helper and
 * the touch listeners. While the activity is resumed, a receiver takes photo-status and
 * tribe-notice broadcasts and updates the fragment. The "more" menu opens notification, invite or
 * settings screens for the current tribe.
 */
package com.quaronia.main.tribe.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quaronia.common.events.ExitTribeEvent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.UpdateTribeSettingEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeFeedFragment;
import com.quaronia.main.tribe.fragments.TribeFeedFragment_;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.publish.view.PublishRequestView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.CommentInputHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ErrorReporter;
import unnamed.HandlerUtils;
import unnamed.InputCallback;
import unnamed.PhotoStatusCallback;
import unnamed.PublishCallback;
import unnamed.RefreshTask;
import unnamed.ScrollDownTask;
import unnamed.ThreadUtils;
import unnamed.TribeFeedAdapter;
import unnamed.TextWatcherAdapter;
import unnamed.TouchDismissListener;
import unnamed.TribeNoticeInfo;

public class TribeFeedActivity extends BaseTribeDetailActivity implements View.OnClickListener {

    protected LinearLayout panelContainer;

    protected ImageButton iconButton;

    /**
     * Starts as an empty Tribe, so it is not null unless reassigned. Its tid is matched against
     * exit events and against the keys of the notice map in the receiver.
     */
    public Tribe tribe = new Tribe();

    private RelativeLayout captionInputLayout;

    /** The bar (R.id.banner) that holds the comment input while the user writes. */
    protected LinearLayout inputLayout;

    private ImageButton moreButton;
    private PopupWindow morePopup;

    private TribeFeedActivity.FeedStatusReceiver feedStatusReceiver;

    /**
     * The fragment only gets a weak reference to this listener in onCreate, so this field is what
     * keeps the listener reachable for as long as the activity lives.
     */
    private PublishRequestView.Listener publishListener = new PublishCallback(this);

    /**
     * Static entry to the private restoreFeedView for helper classes outside this one.
     */
    public static void refreshFeedView(TribeFeedActivity tribeFeedActivity) {
        tribeFeedActivity.restoreFeedView();
    }

    /**
     * Inverse of restoreFeedView: hides the emoji panel, shows the input bar and hides the icon
     * button.
     */
    public static void showFeedContent(TribeFeedActivity tribeFeedActivity) {
        tribeFeedActivity.hidePanel();
        tribeFeedActivity.inputLayout.setVisibility(View.VISIBLE);
        tribeFeedActivity.iconButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // clubId is already filled here, because the generated subclass reads the intent extras
        // before it calls this onCreate.
        this.commentList = new TribeFeedFragment_();
        Bundle arguments = new Bundle();
        arguments.putLong("cid", this.clubId);
        this.commentList.setArguments(arguments);

        TribeFeedFragment tribeFeedFragment = (TribeFeedFragment) this.commentList;
        PublishRequestView.Listener listener = publishListener;
        // A weak reference means the fragment does not by itself keep the listener, and the
        // activity through it, alive.
        tribeFeedFragment.listenerRef = new WeakReference<>(listener);

        this.addFragment(R.id.fv_fragment, this.commentList);
    }

    public final void initViews() {
        super.initTitleBar();

        // Clearing first means a repeated call replaces the caption view instead of stacking a
        // second one.
        this.panelContainer.removeAllViews();
        captionInputLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_caption_input, null);
        moreButton = (ImageButton) captionInputLayout.findViewById(R.id.right_button);
        moreButton.setOnClickListener(this);
        this.panelContainer.addView(this.captionInputLayout);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // inputPanelListener exists only from here on; onPause and onDestroy null-check it for
        // that reason.
        this.inputPanelListener = new CommentInputHelper(this.inputBar, inputMethodManager);
        this.inputPanelListener.setListener(new InputCallback(this));
        this.inputEditText.addTextChangedListener(new TextWatcherAdapter(this));
        // Send starts disabled while the comment field is still empty.
        this.sendButton.setEnabled(false);
        // Walks the whole input bar tree, the bar itself included.
        this.setupTouchListeners(this.inputBar);
    }

    @Subscribe
    public void onEvent(ExitTribeEvent exitTribeEvent) {
        // Only an exit from this activity's own tribe closes it. Unregistering before finish stops
        // further events from arriving, and onDestroy's isRegistered check then skips a second
        // unregister.
        if (exitTribeEvent.tribeId == this.tribe.tid) {
            EventBus.getDefault().unregister(this);
            this.finish();
        }
    }

    @Subscribe
    public void onEvent(UpdateTribeSettingEvent updateTribeSettingEvent) {
        // Guards against an event that arrives before onCreate has assigned the fragment.
        if (this.commentList != null) {
            this.commentList.reload();
        }
    }

    @Override
    public final void togglePanel() {
        if (this.isPanelVisible()) {
            this.hidePanel();
            return;
        }
        this.showPanel();
    }

    @Override
    public final boolean isPanelVisible() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
        if (this.emojiPanel.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void showPanel() {
        this.emojiPanel.setVisibility(View.VISIBLE);
        CommentInputHelper commentInputHelper = this.inputPanelListener;
        // The keyboard is closed so that it and the emoji panel are not both open.
        commentInputHelper.hideKeyboard();
    }

    @Override
    public final void hidePanel() {
        this.emojiPanel.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("workerservice_publish_tribe_photo_status");
            intentFilter.addAction("workerservice_new_tribe_notice");
            // A new receiver is built on each resume and unregistered in onPause. The catch keeps
            // a failed registration from breaking onResume.
            this.feedStatusReceiver = new TribeFeedActivity.FeedStatusReceiver();
            this.registerReceiver(this.feedStatusReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scroll task is posted at 500 ms and the refresh at 1000 ms, so the scroll runs
        // first.
        HandlerUtils.postDelayed(new ScrollDownTask(this), 500);
        HandlerUtils.postDelayed(new RefreshTask(this), 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        CommentInputHelper commentInputHelper = this.inputPanelListener;
        // inputPanelListener is created only in initViews, so it can still be null if a pause
        // comes before views are bound.
        if (commentInputHelper != null) {
            commentInputHelper.hideKeyboard();
        }
        try {
            // The catch covers a receiver that never got registered, for example when onResume's
            // registration failed.
            this.unregisterReceiver(this.feedStatusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.input_mask:
                // A tap on the input mask closes the keyboard.
                this.inputPanelListener.hideKeyboard();
                break;
            case R.id.right_button:
                // The helper's own dismiss listener lets the next menu open and lifts the dimming.
                this.morePopup = PopupListHelper.showMenu(this, R.array.tribe_feed_activity_init, this.findViewById(R.id.input_mask), this);
                break;
        }
        // Items of the "more" popup carry their position as tag
        if (view.getTag() != null && this.tribe != null) {
            // The tag must be an Integer, or the cast throws.
            int i = (Integer) view.getTag();
            Intent intent;
            switch (i) {
                case 0:
                    intent = TribeNotificationActivity_.createIntentBuilder(this).withTribe(this.tribe).get();
                    this.startActivity(intent);
                    break;
                case 1:
                    // An admin of a system-created tribe ("yes") whose profile is not updated yet
                    // ("no") goes to profile completion first. In every other case this item opens
                    // the invite screen.
                    this.startActivity((this.tribe.role.equals(Tribe.Role.admin) && this.tribe.systemCreated.equals("yes") && this.tribe.hasUpdatedProfile.equals("no")) ? TribeProfileCompleteActivity_.intentBuilder(this).withTribe(this.tribe).get() : TribeInviteActivity_.createIntentBuilder(this).setTribe(this.tribe).get());
                    break;
                case 2:
                    intent = new Intent(this, TribeSettingActivity.class);
                    intent.putExtra("tribe", this.tribe);
                    this.startActivity(intent);
                    break;
            }

            // Runs after any tagged click, so it relies on the popup having been shown first.
            this.morePopup.dismiss();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // With the emoji panel open, back only returns to the feed view. If this throws, the
            // catch still falls back to the default back handling.
            if(isPanelVisible()) {
                restoreFeedView();
            } else {
                super.onBackPressed();
                finish();
            }
        }
        catch (Exception e) {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exit-event handler may already have unregistered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        CommentInputHelper commentInputHelper = this.inputPanelListener;
        if (commentInputHelper != null) {
            commentInputHelper.release();
        }
    }

    private void restoreFeedView() {
        this.hidePanel();
        this.inputLayout.setVisibility(View.GONE);
        this.iconButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCommentSent() {
        // Finds the show whose id equals the reply target's sid, appends the comment and refreshes
        // the list. It stops at the first match; with no match, nothing changes.
        TribeFeedAdapter showListAdapter = (TribeFeedAdapter) TribeFeedFragment.getAdapter((TribeFeedFragment) this.commentList);
        Comment comment = this.replyTarget;
        Iterator<Show> iterator = showListAdapter.shows.iterator();
        while (iterator.hasNext()) {
            Show show = iterator.next();
            if (show.id == comment.sid) {
                show.comments.add(comment);
                showListAdapter.notifyDataSetChanged();

                break;
            }
        }
    }

    private void setupTouchListeners(View view) {
        // Every view except EditTexts, the send button and the left toggle button gets the dismiss
        // listener. ViewGroups are then walked depth-first through their children.
        if (!(view instanceof EditText) && view.getId() != R.id.btn_send && view.getId() != R.id.tg_left_button) {
            view.setOnTouchListener(new TouchDismissListener(this));
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                this.setupTouchListeners(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public final void onCommentDeleted(Comment comment) {
        EventBus eventBus = EventBus.getDefault();
        // The deleted comment is sent as a "TYPE_DELETE_COMMENT" notification on the default
        // EventBus for any subscribers.
        NotificationCenter notificationCenter = NotificationCenter.obtain();
        notificationCenter.type = "TYPE_DELETE_COMMENT";
        notificationCenter.data = comment;
        eventBus.post(notificationCenter);
    }

    @Override
    public final void resetInput() {
        super.resetInput();
        // On top of the base reset, this also hides the input bar.
        this.inputLayout.setVisibility(View.GONE);
    }

    public final class FeedStatusReceiver extends BroadcastReceiver {
        /**
         * Private, so the receiver is only created by the activity, in onResume.
         */
        private FeedStatusReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            ErrorReporter.log(3, "TribeFeedActivity", "onReceive " + intent.getAction());
            try {
                String action = intent.getAction();
                switch (action) {
                    case "workerservice_publish_tribe_photo_status": {
                        // Removing the sticky broadcast stops it from being delivered again when
                        // the receiver registers on the next resume.
                        removeStickyBroadcast(intent);
                        ThreadUtils.postOnUiThread(new PhotoStatusCallback(TribeFeedActivity.this));
                        break;
                    }
                    case "workerservice_new_tribe_notice": {
                        removeStickyBroadcast(intent);
                        // The map is keyed by tribe id; only an entry for this tribe's tid updates
                        // the button.
                        HashMap tribeNoticeMap = (HashMap) intent.getSerializableExtra("new_tribe_notice");
                        if (tribeNoticeMap.containsKey(tribe.tid)) {
                            int unreadNum = ((TribeNoticeInfo) tribeNoticeMap.get(tribe.tid)).unreadNum;
                            new StringBuilder("unreadNum is: ").append(unreadNum);
                            TribeFeedFragment tribeFeedFragment = (TribeFeedFragment) commentList;
                            if (tribeFeedFragment.notificationButton != null) {
                                // The count goes into the button text, and the button shows only
                                // when the count is above zero. For example, 3 shows it and 0
                                // hides it.
                                tribeFeedFragment.notificationButton.setText(String.format(tribeFeedFragment.getResources().getString(R.string.tribe_notification_button), new Object[]{String.valueOf(unreadNum)}));
                                tribeFeedFragment.notificationButton.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // A missing extra, a wrong extra type or a null action all end up here.
                e.printStackTrace();
            }


        }
    }
}
