/*
 * Draws a button whose left compound drawable and its text are centred together as one block.
 * Before the normal draw, the canvas shifts right by half the width the block leaves free; with no
 * left drawable nothing shifts.
 */
package com.quaronia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.RequiresApi;

public class DrawableCenterButton extends Button {
    public DrawableCenterButton(Context context){
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();

        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            // 获取文字的宽度
            float textWidth = 0;
            // The text is measured, or the hint when the text is empty; with both empty the width
            // stays 0 and only the drawable and its padding are centred.
            if (!TextUtils.isEmpty(getText())) {
                textWidth += getPaint().measureText(getText().toString());
            } else if (!TextUtils.isEmpty(getHint())) {
                textWidth += getPaint().measureText(getHint().toString());
            }
            // Example: a 200 px button with 80 px of text, 8 px padding and a 32 px drawable gives
            // a 120 px block, so the canvas moves 40 px right.
            if (drawableLeft != null) {
                // 获取drawable的宽度
                float drawableWidth = drawableLeft.getIntrinsicWidth();
                // 获取drawable和文字间的间距
                float drawablePadding = getCompoundDrawablePadding();
                // 获得整体（图片宽度+文字宽度+间距）的宽度
                float totalWidth = textWidth + drawablePadding + drawableWidth;
                //平移画布到整体的中间
                canvas.translate((getWidth() - totalWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
