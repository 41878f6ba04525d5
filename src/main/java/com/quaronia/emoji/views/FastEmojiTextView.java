/*
 * A fast text view that swaps emoji characters in its text for emoji spans when emoji resources
 * are available. It listens on the default EventBus while attached and visible, and redraws when
 * an emoji page finishes loading. That way, emojis whose images were not ready at first draw show
 * up later.
 */
package com.quaronia.emoji.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.Emoji;
import com.quaronia.emoji.events.EmojiPageLoadedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastEmojiTextView extends FastTextView {

    public FastEmojiTextView(Context context) {
        this(context, null);
    }

    public FastEmojiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The isRegistered check makes repeated calls harmless, because attach and visibility changes
     * can both ask to register.
     */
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
     * Unregistering while hidden stops off-screen views from redrawing on every page-load event.
     * Becoming visible again subscribes the view again.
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

    @Override
    protected CharSequence transformText(CharSequence text) {
        if (Emoji.isResAvailable()) {
            Paint.FontMetricsInt metricsInt = new Paint.FontMetricsInt();
            metricsInt.top = -39;
            metricsInt.ascent = -33;
            metricsInt.descent = 9;
            metricsInt.bottom = 10;
            metricsInt.leading = 0;
            // This assignment replaces the hand-filled metrics above, so the emoji spans are sized
            // from the paint's real font metrics.
            metricsInt = getPaint().getFontMetricsInt();
            // The emoji size is the draw request's size, which ties the emoji height to the text
            // being drawn.
            CharSequence emoji = Emoji.replaceEmoji(text, metricsInt, getDrawRequest().getSize(), false);
            return emoji;
        }
        return text;
    }

    /**
     * Delivered on the main thread, so invalidate is safe to call here. The redraw picks up the
     * newly loaded emoji images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EmojiPageLoadedEvent event) {
        invalidate();
    }
}
