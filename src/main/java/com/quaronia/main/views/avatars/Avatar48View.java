/*
 * A fixed-size avatar whose constructor passes 48dp, converted to pixels, to initViews. That
 * builds the rounded picture and the badge, and since 48dp is above the 26dp cut the badge is
 * 16dp.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.utils.ScreenUtils;

public class Avatar48View extends BaseAvatarView {

    public Avatar48View(Context context) {
        this(context, null);
    }

    public Avatar48View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Avatar48View(final Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int avatarSize = 48;
        initViews(ScreenUtils.dp2px(avatarSize));
    }
}
