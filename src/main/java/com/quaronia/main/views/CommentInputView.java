/*
 * Comment entry bar with an emoji-capable edit box, a length counter, a send button, an emoji
 * panel toggle and a button that opens a user picker for mentions. The generated subclass injects
 * the views, attaches the click and touch listeners, then calls initViews, which wires the panel
 * helper and a text watcher. Static accessors let outside helper classes read the listener and
 * stored content, and refresh the counter. While attached to a window, the view is subscribed to
 * the default EventBus and appends picked users' names to the text.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.activities.NiceLiveActivityV3;
import com.quaronia.main.live.view.LiveCommentInputView;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.ClosePanelClickListener;
import unnamed.CommentPanelCallback;
import unnamed.CommentTextWatcher;
import unnamed.DeviceInfoUtils;
import unnamed.CommentPanelHelper;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.SendLiveCommentEvent;

/**
 * 评论输入view
 */
@EViewGroup
public class CommentInputView extends RelativeLayout {
    private static final String TAG = CommentInputView.class.getSimpleName();

    /**
     * In this class it only drives the counter, which appears from 190 upward and turns orange at
     * 200.
     */
    private static final int TEXT_LIMIT = 200;

    /**
     * get() can return null once the context has been collected.
     */
    private WeakReference<Context> contextRef;

    @ViewById
    public NiceEmojiEditText inputEdit;

    @ViewById
    protected TextView countText;

    @ViewById
    public Button sendButton;

    @ViewById
    protected ImageButton toggleIcon;

    @ViewById
    protected ImageButton toggleButton;

    @ViewById
    protected FrameLayout panelLayout;

    private CommentPanelHelper panelHelper;

    /**
     * Written and read only through the static storeContent and getStoredContent accessors.
     * Nothing else in this class touches it.
     */
    private String content = "";

    private LiveCommentInputView.CommentListener commentListener;

    /**
     * Created with the view and handed to the panel helper in initViews.
     */
    private CommentPanelCallback textListener = new CommentPanelCallback(this);

    public static LiveCommentInputView.CommentListener getCommentListener(CommentInputView view) {
        return view.commentListener;
    }

    public static String storeContent(CommentInputView view, String content) {
        view.content = content;
        return content;
    }

    public static void refreshCountText(CommentInputView view) {
        view.updateCountText();
    }

    public static String getStoredContent(CommentInputView view) {
        return view.content;
    }

    /**
     * All three constructors funnel into the three-argument one.
     */
    public CommentInputView(Context context) {
        this(context, null);
        contextRef = new WeakReference<Context>(context);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        contextRef = new WeakReference<Context>(context);
    }

    public CommentInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * 抹去@
     */
    public static CharSequence stripAtMention(CharSequence input) {
        // Strips an @mention of 2 to 40 letters, digits, underscores, hyphens or CJK ideographs
        // that ends the input, and returns the text before that @. Example: "nice pic @tom_1"
        // gives "nice pic ". "hi @a" comes back unchanged, because one character is too short. The
        // greedy group means only the last @ is removed.
        Pattern pattern = Pattern.compile("(.*)@([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5]){2,40}$");
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return input;
    }

    public void setCommentListener(LiveCommentInputView.CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setHint(String hint) {
        inputEdit.setHint(hint);
    }

    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            inputEdit.setText("");
        } else {
            inputEdit.setText(content);
        }
    }

    public void setComment(Comment comment) {

    }

    @AfterViews
    protected final void initViews() {
        // Needs the injected views, so it only runs from the generated subclass after inflation.
        // panelLayout must contain close_panel_button, or closeView is null and the next line
        // throws.
        panelHelper = new CommentPanelHelper();
        panelHelper.callback = textListener;

        View closeView = this.panelLayout.findViewById(R.id.close_panel_button);
        closeView.setOnClickListener(new ClosePanelClickListener(this));

        // Sets the counter's initial state for whatever text the edit box already holds.
        this.updateCountText();
        this.inputEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

    private void updateCountText() {
        // Length comes from AppUtils.calculateLength, not String.length. Below 190 the counter is
        // hidden, from 190 to 199 it is grey, and at 200 or more it is orange. For example, 205
        // renders as "205/200" with the number in orange.
        if (this.getTextLength() < TEXT_LIMIT - 10) {
            this.countText.setVisibility(View.GONE);
        } else {
            String textColor = getTextLength() < TEXT_LIMIT ? "#d6d6d6" : "#e66b20";
            StringBuilder text = new StringBuilder();
            text.append(String.format("<font color=%s>", textColor));
            text.append(getTextLength());
            text.append("</font>");
            text.append("/" + TEXT_LIMIT);
            this.countText.setText(Html.fromHtml(text.toString()));
            this.countText.setVisibility(View.VISIBLE);
        }
    }

    private int getTextLength() {
        String content = this.inputEdit.getText().toString();
        int length = AppUtils.calculateLength(content);
        return length;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard is needed because EventBus throws when an already registered subscriber
        // registers again, and the view can be attached more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDetachedFromWindow();
    }

    /**
     * 相应 EventBus event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event) {
        // The first type appends "@" plus the user's name field. The second appends getName() with
        // no @. Both add a trailing space and move the cursor to the end. For either type
        // event.data must be a User, or the cast throws. Any other type is ignored.
        switch (event.getType()) {
            case "TYPE_AT_FRIEND_EVENT": {
                User user = (User) event.data;
                inputEdit.setText(inputEdit.getText() + "@" + user.name + " ");
                inputEdit.setSelection(inputEdit.getText().toString().length());
                return;
            }
            case "type_at_friend_event_active": {
                User user = (User) event.data;
                inputEdit.setText(inputEdit.getText() + user.getName() + " ");
                inputEdit.setSelection(inputEdit.getText().toString().length());
                return;
            }
        }
    }

    @Click
    public final void toggleInput() {
        // If the panel is open, close it and bring up the keyboard. Otherwise open the panel,
        // switch the icon to the keypad image and hide the soft keyboard. That branch casts the
        // context to Activity.
        if (isPanelVisible()) {
            hidePanel();
            showKeyboard();
        } else {
            this.panelLayout.setVisibility(View.VISIBLE);
            this.toggleIcon.setImageResource(R.drawable.ico_meme_keypad);
            DisplayUtils.hideSoftInput((Activity) this.contextRef.get());
        }
    }

    private void showKeyboard() {
        this.inputEdit.requestFocus();
        // Checked again because openConnectUserActivity calls this without closing the panel, so
        // the keyboard only opens when the panel is closed.
        if (!isPanelVisible()) {
            DeviceInfoUtils.showSoftInput(contextRef.get(), this.inputEdit);
        }
    }

    @Touch
    public final boolean onInputTouch() {
        // A touch while the panel is open closes the panel. Otherwise it focuses the box. The
        // false result marks the touch as not consumed.
        if (isPanelVisible()) {
            hidePanel();
        }

        else {
            this.inputEdit.requestFocus();
        }
        return false;
    }

    private boolean isPanelVisible() {
        return this.panelLayout.getVisibility() == View.VISIBLE;
    }

    private void hidePanel() {
        this.panelLayout.setVisibility(View.GONE);
        this.toggleIcon.setImageResource(R.drawable.ico_emtion);
    }

    @Click
    public final void openConnectUserActivity() {
        // Opens the user picker with isAtFriend set, then focuses the input again.
        Intent intent = CommentConnectUserActivity_.newBuilder(this.getContext()).isAtFriend(true).get();
        this.getContext().startActivity(intent);
        showKeyboard();
    }

    /**
     * 发送评论 直播间v3
     */
    @Click
    public final void sendLiveComment() {
        // Only acts inside NiceLiveActivityV3; anywhere else the click does nothing. The raw text
        // is posted as a SendLiveCommentEvent on the default EventBus, and the input is not
        // cleared here.
        if (this.getContext() instanceof NiceLiveActivityV3) {
            hidePanel();
            EventBus.getDefault().post(new SendLiveCommentEvent(this.inputEdit.getText().toString()));
        }
    }


    /** Readies the input for a page that shows it: the emoji panel starts closed. */
    public void setup() {
        hidePanel();
    }

    public boolean isPanelShowing() {
        return isPanelVisible();
    }

    public void clearInput() {
        inputEdit.setText("");
    }

    /** Closes the emoji panel and the keyboard. */
    public void hideInput() {
        hidePanel();
        // Checks both the reference and the Activity type before the cast.
        if (contextRef != null && contextRef.get() instanceof Activity) {
            DisplayUtils.hideSoftInput((Activity) contextRef.get());
        }
    }
}
