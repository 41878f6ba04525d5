/*
 * Builds a 28dp audience avatar by running the base avatar setup first and then adding the rank
 * icon and popularity label over it.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.utils.ScreenUtils;

public class Audience28AvatarView extends AudienceBaseAvatarView {

    public Audience28AvatarView(Context context) {
        this(context, null);
    }

    public Audience28AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Audience28AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int avatarSize = 28;
        // This must run before initPopularityViews, because initViews calls removeAllViews and
        // would drop the rank views if they already existed.
        initViews(ScreenUtils.dp2px(avatarSize));
        this.initPopularityViews(ScreenUtils.dp2px(avatarSize));
    }
}
