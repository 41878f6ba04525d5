/*
 * Left-hand tag label: inflates tag_recommend_left_layout into itself and assigns the base fields
 * from it. Text, arrow and close icon start hidden, so nothing shows until bindTag makes the text
 * visible.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.nicevideo.R;

public class SmallTagViewLeft extends SmallTagView {
    public SmallTagViewLeft(Context context) {
        this(context, null);
    }

    public SmallTagViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because every findViewById below looks inside the layout just
        // added.
        LayoutInflater.from(context).inflate(R.layout.tag_recommend_left_layout, this);
        textView = (NiceEmojiTextView) findViewById(R.id.text);
        // 178 of 255 leaves the text background about 70% opaque.
        textView.getBackground().setAlpha(178);
        textView.setVisibility(View.GONE);
        leftIcon = ((ImageView) findViewById(R.id.left_icon));
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        arrowIcon.setVisibility(View.GONE);
        closeIcon = (ImageView) findViewById(R.id.close_icon);
        closeIcon.setVisibility(View.GONE);
    }
}
