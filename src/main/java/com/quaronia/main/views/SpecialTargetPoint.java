/*
 * Image view that remembers the last drawable resource id set through setRes and skips reloading
 * when the same id is passed again.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SpecialTargetPoint extends AppCompatImageView {
    /**
     * Starts at 0, so a first call of setRes(0) sets no image.
     */
    private int currentRes = 0;

    public SpecialTargetPoint(Context context) {
        this(context, null, 0);
    }

    public SpecialTargetPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTargetPoint(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRes(int res) {
        if (currentRes == res) {
            return;
        }
        currentRes = res;
        setImageResource(res);

    }
}
