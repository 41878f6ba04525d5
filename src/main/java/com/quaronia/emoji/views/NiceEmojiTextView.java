/*
 * A text view whose setText override runs every new text through emoji replacement, sized from the
 * stored emoji size via dp2px. While attached and visible it listens on the default EventBus, and
 * it redraws when an emoji page loads.
 */
package com.quaronia.emoji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.emoji.Emoji;
import com.quaronia.emoji.events.EmojiPageLoadedEvent;
import com.quaronia.emoji.utils.AndroidUtilities;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NiceEmojiTextView extends AppCompatTextView {
    private boolean mUseSystemDefault = false;
    private int mEmojiconTextSize;

    public NiceEmojiTextView(Context context) {
        super(context);
        init(null);
    }

    public NiceEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NiceEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Captures the text size in pixels before re-setting the text, so the XML text goes through
     * the setText override with a non-zero size.
     */
    private void init(AttributeSet attrs) {
        mEmojiconTextSize = (int) getTextSize();
        setText(getText());
    }

    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        registerEvent();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterEvent();
        super.onDetachedFromWindow();
    }

    /**
     * Subscribing only while visible keeps hidden views from redrawing on page-load events.
     * Registration is guarded, so repeats are harmless.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (visibility == VISIBLE) {
            registerEvent();
        } else {
            unregisterEvent();
        }
        super.onWindowVisibilityChanged(visibility);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EmojiPageLoadedEvent event) {
        invalidate();
    }

    /**
     * TextView's single-argument setText forwards to the two-argument setText, so the text is
     * replaced again at the new size.
     */
    public void setEmojiconSize(int size) {
        mEmojiconTextSize = size;
        super.setText(getText());
    }

    /**
     * The stored size is a pixel text size fed into dp2px. For example, a 42 px text size at a 3x
     * density gives 126. When resources are missing, the text passes through unchanged.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        CharSequence emoji = Emoji.isResAvailable() ? Emoji.replaceEmoji(text, getPaint().getFontMetricsInt(), AndroidUtilities.dp2px(mEmojiconTextSize), false) : text;
        super.setText(emoji, type);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }
}
