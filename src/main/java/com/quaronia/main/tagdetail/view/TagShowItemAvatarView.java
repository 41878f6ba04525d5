/*
 * Avatar view that only sets its own layout for tag show cards; every other behavior comes from
 * AvatarView, since nothing is overridden.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_tag_show_avatar)
public class TagShowItemAvatarView extends AvatarView {
    public TagShowItemAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
