/*
 * Image view for the tag's white circle that skips reloading when the same drawable id is
 * requested again.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TagViewWhitePoint extends AppCompatImageView {

    private int currentResId = 0;

    public TagViewWhitePoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * currentResId starts at 0, so a first setRes(0) sets no image.
     */
    public void setRes(int res) {
        if (currentResId == res) {
            return;
        }
        currentResId = res;
        setImageResource(currentResId);
    }

    public TagViewWhitePoint(Context context) {
        this(context, null, 0);
    }

    public TagViewWhitePoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
