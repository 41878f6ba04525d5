/*
 * An editable text field that turns emoji sequences into emoji spans as the user types or pastes.
 * Each text change runs only the inserted range through the emoji replacement and writes it back
 * in place. A page-loaded event from the default EventBus re-runs replacement over the whole text.
 */
package com.quaronia.emoji.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.quaronia.emoji.Emoji;
import com.quaronia.emoji.events.EmojiPageLoadedEvent;
import com.quaronia.emoji.utils.AndroidUtilities;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NiceEmojiEditText extends AppCompatEditText {
    /**
     * The size is passed through dp2px before use. Only the single-argument constructor sets it
     * from the text size; otherwise it stays zero until setEmojiconSize is called.
     */
    private int mEmojiconSize;
    private boolean mUseSystemDefault = false;

    public NiceEmojiEditText(Context context) {
        super(context);
        mEmojiconSize=(int) getTextSize();
    }

    public NiceEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NiceEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Passes the current Editable to the replacement over the full text; the return value is not
     * used.
     */
    private void updateText() {
        if (Emoji.isResAvailable()) {
            Emoji.replaceEmoji(getText(), getPaint().getFontMetricsInt(), AndroidUtilities.dp2px(mEmojiconSize), false);
        }
    }

    /**
     * Setting the text back to itself sends any initial text through onTextChanged, so it gets
     * emoji spans too.
     */
    private void init(AttributeSet attrs) {
        setText(getText());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EmojiPageLoadedEvent event) {
        updateText();
    }

    public void setEmojiconSize(int size) {
        mEmojiconSize = size;
        updateText();
    }

    /**
     * Returns early when nothing was inserted or the length did not change. For example, before 2
     * and after 2 does nothing. With start 5 and after 3, characters 5 to 8 are replaced. If the
     * replacement has the same length, the nested onTextChanged it triggers sees before equal to
     * after and returns.
     */
    private void updateText(CharSequence text, int start, int before, int after) {
        try {
            if (Emoji.isResAvailable()) {
                if (after <= 0 || after == before) {
                    return;
                }

                int emojiStart = start;
                int emojiEnd = emojiStart + after;

                // Runs only while the inserted range lies within the current text.
                if (getText() != null && getText().length() >= emojiEnd) {
                    CharSequence emoji = Emoji.replaceEmoji(text.subSequence(start, start + after), getPaint().getFontMetricsInt(), AndroidUtilities.dp2px(mEmojiconSize),
                            false);
                    getText().replace(emojiStart, emojiEnd, emoji);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        updateText(text, start, lengthBefore, lengthAfter);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }

}
