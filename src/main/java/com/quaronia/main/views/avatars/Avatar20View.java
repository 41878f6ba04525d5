/*
 * A fixed-size avatar whose constructor passes 20dp, converted to pixels, to initViews. That
 * builds the rounded picture and the badge, and since 20dp is at or below the 26dp cut the badge
 * is 12dp.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.utils.ScreenUtils;

public class Avatar20View extends BaseAvatarView {

    public Avatar20View(Context context) {
        this(context, null);
    }

    public Avatar20View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Avatar20View(final Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int avatarSize = 20;
        initViews(ScreenUtils.dp2px(avatarSize));
    }
}
