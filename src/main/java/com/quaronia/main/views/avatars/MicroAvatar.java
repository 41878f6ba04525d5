/*
 * Avatar whose measured size is fixed at 20dp square, whatever its parent offers. MicroAvatar_
 * inflates and binds its layout.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.avatar_view_micro)
public class MicroAvatar extends AvatarView {
    /**
     * Static, so each construction rewrites both values, which all instances share.
     */
    private static int avatarWidth;
    private static int avatarHeight;

    public MicroAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);

        avatarWidth = ScreenUtils.dp2px(20f);

        avatarHeight = ScreenUtils.dp2px(20f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(avatarWidth, avatarHeight);
    }
}
