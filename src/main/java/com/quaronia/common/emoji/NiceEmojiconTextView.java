/*
 * Shows text with emoji spans that EmojiconHandler adds each time the text is set. The emoji size,
 * character range and system-default switch come from the Emojicon XML attributes. Every
 * constructor ends in initAttributes, which stores these settings and then sets the current text
 * again so that it is processed with them. If the handler throws, the error goes to AppLogger and
 * the text is shown unchanged.
 */
package com.quaronia.common.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconHandler;
import com.rockerhieu.emojicon.R;

import unnamed.AppLogger;

public class NiceEmojiconTextView extends TextView {
    private int emojiconSize;
    /**
     * Captured once from the text size at construction; later text size changes do not update it.
     */
    private int defaultTextSize;
    private int emojiconAlignment;
    private int emojiconTextStart = 0;
    private int emojiconTextLength = -1;
    private boolean useSystemDefault = false;

    public NiceEmojiconTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public NiceEmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public NiceEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        defaultTextSize = (int) getTextSize();
        if (attrs == null) {
            // Without XML attributes, the emoji size equals the text size in pixels, truncated to
            // an int.
            emojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.Emojicon);

            emojiconSize = (int) a.getDimension(
                    R.styleable.Emojicon_emojiconSize, getTextSize());
            // The emojicon library served (1.3.1) has no alignment attribute; the XML default applies.
            emojiconAlignment = 1;

            emojiconTextStart = a.getInteger(R.styleable.Emojicon_emojiconTextStart, 0);
            emojiconTextLength = a.getInteger(R.styleable.Emojicon_emojiconTextLength, -1);
            useSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);

            a.recycle();
        }
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence output = text;
        try {
            if (!TextUtils.isEmpty(output)) {
                // The emoji spans go onto this copy, not onto the caller's CharSequence.
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                output = builder;
                EmojiconHandler.addEmojis(getContext(), builder, emojiconSize, defaultTextSize, emojiconTextStart, emojiconTextLength, useSystemDefault);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException(e);
            // fall back to the unprocessed text
            output = text;
        }
        super.setText(output, type);
    }

    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        // TextView's one-argument setText calls the overridden two-argument form, so the current
        // text is processed again at the new size.
        super.setText(getText());
    }

    public void setUseSystemDefault(boolean flag) {
        // Unlike setEmojiconSize, this does not reprocess the text; the flag applies from the next
        // setText.
        this.useSystemDefault = flag;
    }
}
