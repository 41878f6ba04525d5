/*
 * A fixed-size avatar whose constructor passes 17dp, converted to pixels, to initViews. That
 * builds the rounded picture and the badge, and since 17dp is at or below the 26dp cut the badge
 * is 12dp.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.utils.ScreenUtils;

public class Avatar17View extends BaseAvatarView {

    public Avatar17View(Context context) {
        this(context, null);
    }

    public Avatar17View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Avatar17View(final Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int avatarSize = 17;
        initViews(ScreenUtils.dp2px(avatarSize));
    }
}
