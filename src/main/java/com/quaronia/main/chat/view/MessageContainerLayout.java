package com.quaronia.main.chat.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ChatViewDownFactory;
import unnamed.ChatViewUpFactory;
import unnamed.DisplayUtils;
import com.quaronia.streamlib.pool.ObjectPool;

/**
 * 消息面板布局
 */
public class MessageContainerLayout extends FrameLayout {

    private static final float CHAT_PANEL_LEFTRIGHT_MARGIN = DisplayUtils.dp2px(15.0f);
    private static final String TAG = MessageContainerLayout.class.getSimpleName();

    private WeakReference<Context> chatPanelContext;

    public MessageContainerLayout(Context context) {
        this(context, null);
    }

    public MessageContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        // Only a weak reference to the context is kept here.
        chatPanelContext = new WeakReference<Context>(context);

        new ObjectPool<>(new ChatViewUpFactory(getContext()), 10, 0);
        new ObjectPool<>(new ChatViewDownFactory(getContext()), 10, 0);
    }


    /**
     * Rough height estimate: the number of lines is text.length() / 8, truncated, times one line
     * height from a paint of size 14. For example, 20 chars gives 2 lines and fewer than 8 chars
     * gives 0. A null text throws.
     */
    public static int estimateTextHeight(String text, float textSize) {
        int charPerLine = (int) (text.length() / 8.0);
        Paint mPaint = new Paint();
        mPaint.setTextSize(14);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Line height is descent minus top, rounded up, plus 2 px of spacing.
        int textHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
        return charPerLine * textHeight;
    }



    /**
     * Gives the panel a fixed size in pixels (the guide pages pass a square) and returns it, so
     * setMessages can follow.
     */
    public MessageContainerLayout setContainerSize(int width, int height) {
        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        } else {
            setLayoutParams(new android.view.ViewGroup.LayoutParams(width, height));
        }
        return this;
    }

    /**
     * Shows one bubble a message, its avatar and text, placed at the message's position (dp from
     * the panel's top left): a bubble in the panel's upper half opens downwards, one lower down
     * opens upwards. The bubbles shown before are removed.
     */
    public void setMessages(java.util.List<unnamed.ChatMessage> messages) {
        removeAllViews();
        int height = getLayoutParams() != null ? getLayoutParams().height : 0;
        for (unnamed.ChatMessage message : messages) {
            int x = DisplayUtils.dp2px((float) message.positionX);
            int y = DisplayUtils.dp2px((float) message.positionY);
            ChatView view = height > 0 && y < height / 2 ? new ChatViewDown(getContext()) : new ChatViewUp(getContext());
            view.setContent(message.text);
            if (message.avatarResId != 0) {
                view.setAvatar("res:///" + message.avatarResId);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = x;
            lp.topMargin = y;
            addView(view, lp);
        }
    }
}
