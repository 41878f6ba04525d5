/*
 * An AvatarView that always reports a fixed square size, taken from DensityUtil.dp2px(50.0F),
 * whatever the parent's measure specs allow.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.annotations.EViewGroup;

import unnamed.DensityUtil;

@EViewGroup
public class BigAvatar extends AvatarView {
    /**
     * These fields are static, so all BigAvatar instances share one pair. Each constructor
     * rewrites them with the same value.
     */
    private static int measuredWidth;
    private static int measuredHeight;

    public BigAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        measuredWidth = DensityUtil.dp2px(50.0F);
        measuredHeight = DensityUtil.dp2px(50.0F);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
