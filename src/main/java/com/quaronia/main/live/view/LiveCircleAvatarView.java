/*
 * Circle avatar for live rooms that only ties CircleAvatarView to the avatar_live_circle_view
 * layout and adds no behaviour of its own.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.CircleAvatarView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.avatar_live_circle_view)
public class LiveCircleAvatarView extends CircleAvatarView {

    public LiveCircleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
