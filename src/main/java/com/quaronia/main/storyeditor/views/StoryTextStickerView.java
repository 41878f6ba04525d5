/*
 * Shows a text sticker as one centred, wrap-content emoji text view inside the base sticker view,
 * styled with a bold font, 16dp horizontal padding and a faint shadow. setStoryStickerState copies
 * size, colour and text from the sticker state into the view. prepare then stores the text view's
 * visible rectangle in that state's bounds. The sticker and bounds fields come from
 * StoryBaseStickerView.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;

import unnamed.DensityUtils;
import unnamed.FontManager;
import unnamed.StoryStickerState;

public class StoryTextStickerView extends StoryBaseStickerView {

    private NiceEmojiTextView textView;

    public StoryTextStickerView(Context context) {
        this(context, null);
    }

    public StoryTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textView = new NiceEmojiTextView(context);
        // Tags the text view with its creation time in milliseconds.
        textView.setTag((System.currentTimeMillis()));

        Typeface face = FontManager.getInstance().getTypeface("fonts/SystemSanFranciscoDisplayBold.ttf");
        if (face != null) {
            textView.setTypeface(face);
        }

        textView.setText("");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DensityUtils.dpToPx(16.0F), 0, DensityUtils.dpToPx(16.0F), 0);
        textView.setShadowLayer(2, 0, 0, Color.parseColor("#2d000000"));
        addView(textView);
    }

    @Override
    public void setStoryStickerState(StoryStickerState s) {
        // Requires a non-null state, which is kept for prepare. The single-argument setTextSize
        // reads the size as scaled pixels.
        sticker = s;
        textView.setTextSize(sticker.getTextSize());
        textView.setTextColor(sticker.getColor());
        textView.setText(s.getText());
    }

    @Override
    public void prepare()  {
        // Must follow setStoryStickerState, since it writes into the stored sticker. It measures
        // the text view rather than the whole sticker, so the bounds cover only the visible text.
        textView.getGlobalVisibleRect(bounds);
        sticker.updateBounds(bounds);
    }
}
