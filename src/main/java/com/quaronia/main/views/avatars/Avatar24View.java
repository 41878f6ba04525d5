/*
 * A fixed-size avatar whose constructor passes 24dp, converted to pixels, to initViews. That
 * builds the rounded picture and the badge, and since 24dp is at or below the 26dp cut the badge
 * is 12dp.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.utils.ScreenUtils;

public class Avatar24View extends BaseAvatarView {

    public Avatar24View(Context context) {
        this(context, null);
    }

    public Avatar24View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Avatar24View(final Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int avatarSize = 24;
        initViews(ScreenUtils.dp2px(avatarSize));
    }
}
