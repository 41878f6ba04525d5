/*
 * A CircleAvatarView whose constructor gives it RelativeLayout layout params, with
 * DensityUtil.dp2px(28.0F) for both width and height.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EViewGroup;

import unnamed.DensityUtil;

@EViewGroup
public class CircleSmallAvatar extends CircleAvatarView {
    public CircleSmallAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dp2px(28.0F), DensityUtil.dp2px(28.0F)));
    }
}
