/*
 * A fixed-size avatar whose constructor passes 56dp, converted to pixels, to initViews. That
 * builds the rounded picture and the badge, and since 56dp is above the 26dp cut the badge is
 * 16dp.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.utils.ScreenUtils;

public class Avatar56View extends BaseAvatarView {

    public Avatar56View(Context context) {
        this(context, null);
    }

    public Avatar56View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Avatar56View(final Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int avatarSize = 56;
        initViews(ScreenUtils.dp2px(avatarSize));
    }
}
