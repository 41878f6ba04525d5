/*
 * Touch panel that records where the user presses and places one ChatViewUp bubble near that spot,
 * showing the current user's avatar and the typed text. onTouchEvent stores the press point, and
 * getPosition hands out a copy of it. showChatView adds the bubble at most once until
 * removeChatView clears it. setText fills the bubble and, for text of 1 to 80 counted chars,
 * re-centres it and may lift it. While attached, the view listens on EventBus, and any
 * CommentInputChangeEvent calls setText with null.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.CommentInputChangeEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CharCounter;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.MessageTouchClickListener;

public class MessageTouchLayout extends FrameLayout {
    private static final float leftInset = DisplayUtils.dp2px(15.0f);
    private static float chatViewHeight = DisplayUtils.dp2px(92.0f);
    private static float avatarSize = DisplayUtils.dp2px(50.0f);
    /**
     * 气泡偏移位置
     */
    private static float bubbleOffset = DisplayUtils.dp2px(38.0f);
    private static float screenHeight;

    static {
        NiceApplication.getApplication();
        // Read once when the class loads, so every instance shares this height and it is not
        // re-read afterwards.
        screenHeight = DisplayUtils.getScreenHeight();
    }

    private static final String TAG = MessageContainerLayout.class.getSimpleName();

    public ChatView chatView;
    public Point touchPoint = new Point();
    /**
     * Guards showChatView so that only one bubble is added until removeChatView resets it.
     */
    private boolean isChatViewShown = false;
    private WeakReference<Context> contextRef;
    //气泡消息横向锚点
    private int anchorX = 0;
    private OnClickListener clickListener = new MessageTouchClickListener(this);


    public MessageTouchLayout(Context context) {
        this(context, null);
    }

    public MessageTouchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        setOnClickListener(clickListener);
    }

    /**
     * Clears both the reference and the flag so the next showChatView can add a fresh bubble. Any
     * exception is printed and swallowed.
     */
    public final void removeChatView() {
        try {
            removeView(chatView);
            chatView = null;
            isChatViewShown = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the press point is kept, in this view's coordinates truncated to int.
                // Calling super keeps normal click handling, so the listener set in the
                // constructor still fires.
                touchPoint.set((int) event.getX(), (int) event.getY());
                break;
        }
        return super.onTouchEvent(event);
    }

    public void showChatView(int x, int y) {
        if (!isChatViewShown) {
            // Reset so that the first setText after a new bubble recomputes the horizontal anchor
            // from this bubble.
            anchorX = 0;
            try {
                int topMargin = y;
                // The bottom limit is screenHeight*5/4. For example, with screenHeight 1920 and
                // chatViewHeight 276, the limit is 2400. A press at y=2300 gives 2576 > 2400, so
                // topMargin becomes 2124. A press at y=1000 gives 1000-138=862, which centres the
                // bubble on the press.
                if (topMargin + chatViewHeight > (screenHeight / 4.0) * 5) {
                    topMargin = (int) (screenHeight / 4.0 * 5 - chatViewHeight);
                } else {
                    topMargin = (int) (topMargin - chatViewHeight / 2.0f);
                }
                chatView = new ChatViewUp(contextRef.get());
                FrameLayout.LayoutParams chatLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                int leftMargin = (int) (x - leftInset);
                // leftMargin is x minus leftInset, capped so that leftMargin + avatarSize does not
                // exceed the screen width.
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Example: with screenWidth 1080, leftInset 45 and avatarSize 150, x=1100 gives
                // 1205 > 1080, so leftMargin becomes 930.
                if (x - leftInset + avatarSize > screenWidth) {
                    leftMargin = (int) (screenWidth - avatarSize);
                }
                chatLp.setMargins(leftMargin, topMargin, 0, 0);
                chatView.setLayoutParams(chatLp);
                addView(chatView);
                isChatViewShown = true;
                chatView.setAvatar(Me.getCurrentUser().avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registered on attach and unregistered on detach, so events reach only an attached view.
        // The handler runs on the main thread.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentInputChangeEvent event) {
        // Any change in the comment input clears the bubble text, with type 0 so no toast is
        // shown.
        setText(null, 0);
    }

    /**
     * 设置消息显示的内容
     *
     * @param text 显示的消息内容
     * @param type 是否为复制的内容
     */
    public void setText(String text, int type) {

        // The text goes on the bubble before any length check; text over 80 chars is cut below.
        if (chatView != null) {
            chatView.getContentView().setText(text);
        }
        // A non-zero type marks the text as copied or pasted, which alone triggers the toast when
        // the text is too long.
        boolean copyText = type != 0;
        boolean flag = true;
        if (CharCounter.count(text) != 0) {
            // Over 80 counted chars, the text is trimmed one char at a time from the end until the
            // count is at most 80. The bubble is not repositioned in this case.
            if (CharCounter.count(text) > 80) {
                if (copyText) {
                    Toast.makeText(getContext(), R.string.message_output_hint, Toast.LENGTH_SHORT).show();
                }
                String str = text;
                while (CharCounter.count(str) > 80) {
                    str = str.substring(0, str.length() - 1);
                }
                if (chatView != null) {
                    chatView.getContentView().setText(str);
                }
            } else {
                flag = false;
            }
        }
        // flag is cleared only for a count from 1 to 80. Empty or over-long text therefore leaves
        // the bubble where it is.
        if (!flag) {
            try {
                if (chatView == null) {
                    // Falls back to the last child, which the cast assumes is a ChatView.
                    chatView = (ChatView) getChildAt(getChildCount() - 1);
                }
                RelativeLayout.LayoutParams avatarLp = (RelativeLayout.LayoutParams) chatView.getAvatarView().getLayoutParams();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chatView.getLayoutParams();
                int topMargin = layoutParams.topMargin;
                // The estimate is (length/8) lines times the line height of a 14-pixel paint; a
                // 40-char text counts as 5 lines. If the bubble's top plus bubbleOffset plus that
                // estimate passes screenHeight*5/4 minus 92dp, the bubble moves up by the
                // estimate.
                if (topMargin + bubbleOffset + MessageContainerLayout.estimateTextHeight(text, 14.0f) > screenHeight / 4.0 * 5 - DisplayUtils.dp2px(92.0f)) {
                    topMargin = topMargin - MessageContainerLayout.estimateTextHeight(text, 14.0f);
                }
                // Fixed as the bubble's horizontal centre on the first reposition after
                // showChatView. Later calls keep that centre as the width changes. For example,
                // leftMargin 100 and width 300 give anchorX 250; a later width of 400 then gives
                // leftMargin 50.
                if (anchorX == 0) {
                    anchorX = layoutParams.leftMargin + chatView.getWidth() / 2;
                }
                FrameLayout.LayoutParams chatLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                chatLp.setMargins(anchorX - chatView.getWidth() / 2, topMargin, 0, 0);
                chatView.setLayoutParams(chatLp);
                chatView.setAvatar(Me.getCurrentUser().avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /** Where the last touch on this layout was, for the reply placed there (its pic_x, pic_y). */
    public static final class Position {
        public int picX;
        public int picY;
    }

    /** Whether touches may place a reply here (a paper plane's picture turns it on once shown). */
    public void setTouchEnabled(boolean enabled) {
        // Setting both enabled and clickable means a disabled layout neither handles the press nor
        // fires its click listener.
        setEnabled(enabled);
        setClickable(enabled);
    }

    public Position getPosition() {
        // A new object on each call, so callers get a snapshot that later touches do not change.
        Position position = new Position();
        position.picX = touchPoint.x;
        position.picY = touchPoint.y;
        return position;
    }
}
