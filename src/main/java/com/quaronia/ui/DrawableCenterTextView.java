package com.quaronia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shifts the canvas so a left compound drawable and its text (or hint) are centred
 * together across the full width, as DrawableCenterButton does for a button.
 */
public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        if (drawableLeft != null) {
            CharSequence shown = !TextUtils.isEmpty(getText()) ? getText() : getHint();
            float textWidth = TextUtils.isEmpty(shown) ? 0 : getPaint().measureText(shown.toString());
            float totalWidth = textWidth + getCompoundDrawablePadding() + drawableLeft.getIntrinsicWidth();
            canvas.translate((getWidth() - totalWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
