/*
 * Frame layout whose height can be capped by a maxHeight attribute, read once at construction.
 * When the cap is set, every measure pass asks for at most that many pixels in place of the
 * parent's height constraint. When it is unset (-1), the layout measures like a plain FrameLayout.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.R;

public class LimitHeightFrameLayout extends FrameLayout {

    private int maxHeight = -1;

    public LimitHeightFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public LimitHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = null;

            try {
                array = context.obtainStyledAttributes(attrs, R.styleable.LimitHeightFrameLayout);
                // Index 0 is the first attribute of the LimitHeightFrameLayout styleable. A
                // missing attribute, or no attrs at all, keeps -1, which means no cap.
                maxHeight = array.getDimensionPixelSize(0, -1);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (array != null) {
                    array.recycle();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, not combined. With maxHeight 300 px inside a
        // parent offering exactly 500 px, the layout still measures at most 300 px, and shorter
        // content measures shorter.
        super.onMeasure(widthMeasureSpec, maxHeight != -1 ? MeasureSpec.makeMeasureSpec(
                maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
