/*
 * Hosts a feed fragment built from the moreData extra, plus a comment input view that is created
 * on demand and pinned to the bottom of the main layout. EventBus events drive the screen:
 * PairEvent sets the title and subtitle, CommentEditEvent fills and focuses the input,
 * CommentGroupEvent picks the comment for the context menu, NotificationCenter inserts mentions,
 * and InflateInputViewEvent creates the input view on the main thread. A global layout listener
 * watches the keyboard, keeps the panel open or dismisses it, and posts InputPanelEvent with the
 * pending reply position and keyboard height. The activity registers on the bus in onCreate and
 * unregisters in onDestroy before releasing the input view.
 */
package com.quaronia.main.tradedynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.DynamicMoreData;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.ShowFeedFragmentV2;
import com.quaronia.main.helpers.events.CommentEditEvent;
import com.quaronia.main.helpers.events.CommentGroupEvent;
import com.quaronia.main.helpers.events.InflateInputViewEvent;
import com.quaronia.main.helpers.events.InputPanelEvent;
import com.quaronia.main.helpers.events.PairEvent;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.CommentActionHelper;
import com.quaronia.main.views.FeedCommentInputView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

import app.keyboard.KeyboardStatusListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_tradedynamic_list)
public class TradeDynamicListActivity extends BaseActivity implements NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener,
        NiceEmojiconGridFragment.OnEmojiconClickedListener, OnFeedCommentListener, FeedCommentInputView.FeedInputListener {
    private static final String TAG = TradeDynamicListActivity.class.getSimpleName();
    /**
     * Ids are offset from Menu.FIRST so onContextItemSelected can tell delete from copy.
     */
    private static final int MENU_DELETE_ID = Menu.FIRST + 10;
    private static final int MENU_COPY_ID = Menu.FIRST + 11;

    /**
     * Filled from the intent extras by the subclass before onCreate, then handed to the feed
     * fragment under the key "dynamic_more_data".
     */
    @Extra
    protected DynamicMoreData moreData;

    @ViewById(R.id.main)
    protected RelativeLayout mainLayout;
    @ViewById(R.id.ll_back)
    protected LinearLayout backLayout;
    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.tv_subtitle)
    protected TextView subtitleView;

    /**
     * Stays null until ensureInputView runs, which is why each use of inputView checks for null
     * first.
     */
    private ShowFeedFragmentV2 feedFragment;
    private FeedCommentInputView inputView;
    /**
     * Guards ensureInputView so the input view is added to the layout at most once.
     */
    private boolean inputViewAdded;
    /**
     * Set while the connect-user screen is open, so the keyboard closing as that screen covers
     * this one does not dismiss the input. It is cleared when this screen resumes.
     */
    private boolean awaitingConnectUser;

    /**
     * Set together with selectedComment by CommentGroupEvent, and read by the context menu and its
     * actions.
     */
    private CommentGroup selectedCommentGroup;
    private Comment selectedComment;
    /**
     * Both stay -1 until an add or reply CommentEditEvent sets them. They are then sent with each
     * accepted keyboard height in InputPanelEvent.
     */
    private int replyGroupPosition = -1;
    private int replyCommentIndex = -1;
    /**
     * Weak reference to this activity, used as the context for helper calls and as the source of
     * InputPanelEvent.
     */
    private WeakReference<Context> activityRef;

    /**
     * Runs once the views are bound. It adds the feed fragment, applies the white status bar to
     * the first child of the content root, and wires the back button. Any exception is logged
     * instead of crashing the screen.
     */
    @AfterViews
    protected void initViews() {
        try {
            addFeedFragment();

            ViewGroup parentView = findViewById(Window.ID_ANDROID_CONTENT);
            View contentView = parentView.getChildAt(0);
            setupWhiteStatusBar(contentView);

            backLayout.setOnClickListener(this::onBackClicked);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of Back is checked. If the input view consumes it, the event stops here.
        // Otherwise it reaches the default handling.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (dismissInput()) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Acts on the comment chosen by the last CommentGroupEvent. Exceptions are printed, and the
     * superclass result is returned in every case.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case MENU_DELETE_ID:
                    CommentActionHelper.deleteComment(this.activityRef.get(), this.selectedCommentGroup, this.selectedComment);
                    break;
                case MENU_COPY_ID:
                    AppUtils.copyToClipboard(this.activityRef.get(), this.selectedComment.content);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reference is set before registering, so event handlers that use activityRef find it
        // ready.
        this.activityRef = new WeakReference<>(this);

        // EventBus throws if a subscriber registers twice, so the registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        try {
            // Delete sits in group 0 and copy in group 1, so delete can be hidden on its own while
            // copy stays visible.
            menu.add(0, MENU_DELETE_ID, 0, R.string.delete);
            menu.add(1, MENU_COPY_ID, 1, R.string.copy);
            menu.setHeaderTitle(R.string.actions);

            // Delete is shown only when both a group and a comment are selected and either one is
            // the user's own. For example, another user's comment under the user's own group can
            // still be deleted.
            if (this.selectedComment == null || this.selectedCommentGroup == null ||
                    !(this.selectedCommentGroup.isMine() ||
                            this.selectedComment.isMine())) {
                menu.setGroupVisible(0, false);
            } else {
                menu.setGroupVisible(0, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before release keeps bus events from reaching an input view that has been
        // released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (inputView != null) {
            inputView.release();
        }

        super.onDestroy();
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        if (this.inputView != null) {
            this.inputView.onBackspace(view);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        if (this.inputView != null) {
            this.inputView.insertEmoji(emojicon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PairEvent event) {
        // Updates are skipped once the screen is finishing or destroyed, or before the views are
        // bound (titleView still null).
        if (event == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (this.titleView != null) {
            // The pair's first value becomes the title and its second the subtitle.
            String title = event.first;
            String subtitle = event.second;
            this.titleView.setText(title);
            this.subtitleView.setText(subtitle);
        }
    }

    @Override
    public void onHideInputContainer() {
        if (this.inputView != null) {
            this.inputView.dismissInput();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the emoji panel whenever the screen leaves the foreground.
        if (this.inputView != null) {
            this.inputView.hideEmojiPanel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the user comes back from the connect-user screen and the comment box is still
        // visible, the keyboard is reopened after a short delay. The flag is cleared on every
        // resume.
        if (this.awaitingConnectUser && isInputShowing()) {
            limitInputLength();
        }
        this.awaitingConnectUser = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event) {
        Log.e(TAG, "onEvent " + event.getEventType());
        // The first type adds an "@" prefix and the second does not. For a user named Ann, this
        // inserts "@Ann " or "Ann ", each with a trailing space.
        switch (event.getEventType()) {
            case "TYPE_AT_FRIEND_EVENT":
                this.insertMention("@" + ((User) event.getEventObj()).name + " ");
                break;
            case "type_at_friend_event_active":
                this.insertMention(((User) event.getEventObj()).name + " ");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEditEvent event) {
        // Only events whose context is an instance of this class are handled, so events meant for
        // other screens are ignored.
        if (!(event.context instanceof TradeDynamicListActivity)) {
            return;
        }

        try {
            CommentGroup commentGroup = event.commentGroup;
            // The group's draft comment and reply target are copied into the input view, so a send
            // goes to the right place.
            Comment realComment = commentGroup.draftComment;
            User userReply = commentGroup.userReply;
            if (this.inputView != null) {
                this.inputView.setCommentGroup(commentGroup);
                this.inputView.setRealComment(realComment);
                this.inputView.setUserReply(userReply);
            }

            // Only add and reply actions record the reply position and open the input. Other
            // action types just update the input's targets.
            if (event.type == CommentEditEvent.CommentActionType.TYPE_ADD_COMMENT ||
                    event.type == CommentEditEvent.CommentActionType.TYPE_REPLY) {
                this.setPendingReply(event.startIndex, event.endIndex);
                this.focusInput();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentGroupEvent event) {
        if (!(event.context instanceof TradeDynamicListActivity)) {
            return;
        }

        try {
            this.selectedCommentGroup = event.commentGroup;
            // The position indexes the group's comments. An out-of-range value is caught and
            // leaves the earlier selection partly replaced.
            this.selectedComment = this.selectedCommentGroup.comments.get(event.position);
            // Registers the main layout so that a long press opens the menu built in
            // onCreateContextMenu.
            this.registerForContextMenu(this.mainLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(InflateInputViewEvent event) {
        // The event arrives on a background thread, so view creation is posted to the main thread.
        Worker.postMain(this::ensureInputView);
    }

    private void addFeedFragment() {
        // The fragment is created only once per activity instance.
        if (this.feedFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("dynamic_more_data", this.moreData);
            this.feedFragment = ShowFeedFragmentV2.newInstance(bundle);
            this.feedFragment.setOnFeedCommentListener(this);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment, this.feedFragment, "dynamic_list_fragment");
            // This commit does not throw if the activity state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    private void addInputView() {
        this.inputView = new FeedCommentInputView(this);
        // Full width, wrap height and aligned to the parent bottom, so the input sits along the
        // lower edge above the feed.
        this.inputView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.inputView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.inputView.setFeedInputListener(this);
        this.mainLayout.addView(this.inputView);

        // The keyboard listener is attached only after the input exists, because its callbacks
        // work through inputView. The added flag is set last.
        registerLayoutListener();
        this.inputViewAdded = true;
    }

    private void ensureInputView() {
        Log.i(TAG, " == InflateFeedInputViewEvent ==" + inputViewAdded);
        // Can be called repeatedly. After the first success it does nothing, and a failure is
        // logged.
        if (!this.inputViewAdded) {
            try {
                addInputView();
            } catch (Throwable e) {
                e.printStackTrace();
                DebugUtils.log(e);
            }
        }
    }

    private void setInputVisible(boolean visible) {
        if (this.inputView != null) {
            // Keeps the panel open while the keyboard is visible and lets it close when the
            // keyboard hides.
            this.inputView.setKeepPanelOpen(visible);
        }
    }

    private void setPendingReply(int groupPosition, int commentIndex) {
        this.replyGroupPosition = groupPosition;
        this.replyCommentIndex = commentIndex;
    }

    private void focusInput() {
        if (this.inputView != null) {
            this.inputView.showInput();
        }
    }

    private void limitInputLength() {
        if (this.inputView != null) {
            // Reopens the keyboard after a 100 ms delay.
            this.inputView.showKeyboardDelayed(100);
        }
    }

    private void openConnectUser(boolean isClickAt) {
        // Set before the new screen starts, so the keyboard hiding as it covers this one does not
        // dismiss the input.
        this.awaitingConnectUser = true;
        startActivity(CommentConnectUserActivity_.newBuilder(this).isClick(isClickAt).get());
    }

    private void insertMention(String mention) {
        if (this.inputView != null) {
            this.inputView.appendText(mention);
        }
    }

    @Override
    public void onAtClicked(boolean isClickAt) {
        this.openConnectUser(isClickAt);
    }

    @Override
    public void onTouchScroll() {
        this.dismissInput();
    }

    private void registerLayoutListener() {
        this.mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardStatusListener(false, true, false, mainLayout, new KeyboardStatusListener.KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {
                setInputVisible(visible);
                if (!visible) {
                    // When the keyboard hides, the input is dismissed only if the panel is half
                    // shown and the user is not away picking a user.
                    if (TradeDynamicListActivity.this.hasInputFocus() && !awaitingConnectUser) {
                        dismissInput();
                    }
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                // Posts only when the input view accepts the new height. The event carries this
                // activity, the group position, the height and the comment index.
                if (isReplyAllowed(height)) {
                    EventBus.getDefault().post(new InputPanelEvent(TradeDynamicListActivity.this.activityRef.get(), replyGroupPosition, height, replyCommentIndex));
                }
            }
        }));
    }

    private boolean isInputShowing() {
        // This helper and the ones below return false when no input view exists yet.
        return this.inputView != null && this.inputView.isCommentBoxVisible();
    }

    private void onBackClicked(View view) {
        this.onBackPressed();
    }

    private boolean isReplyAllowed(int height) {
        return this.inputView != null && this.inputView.updatePanelHeight(height);
    }

    private boolean hasInputFocus() {
        return this.inputView != null && this.inputView.isPanelHalfShown();
    }

    private boolean dismissInput() {
        // Returns true only when the input view handled the back action. This lets
        // dispatchKeyEvent decide whether to consume the key.
        return this.inputView != null && this.inputView.handleBackPressed();
    }
}
