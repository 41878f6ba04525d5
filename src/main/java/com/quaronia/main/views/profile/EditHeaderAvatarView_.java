package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The class the layouts name for EditHeaderAvatarView (the header of activity_set_user_information).
 * EditHeaderAvatarView inflates and binds its own views, so this subclass only passes the
 * constructors on.
 */
public final class EditHeaderAvatarView_ extends EditHeaderAvatarView {
    public EditHeaderAvatarView_(Context context) {
        super(context);
    }

    public EditHeaderAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditHeaderAvatarView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
