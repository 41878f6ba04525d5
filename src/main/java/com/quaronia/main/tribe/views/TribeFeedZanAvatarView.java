/*
 * An AvatarView subclass with only the XML constructor; its TribeFeedZanAvatarView_ subclass
 * inflates and binds the content.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.views.avatars.AvatarView;

public class TribeFeedZanAvatarView extends AvatarView {
    public TribeFeedZanAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
