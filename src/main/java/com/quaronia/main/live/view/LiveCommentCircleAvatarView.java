/*
 * Circle avatar for live comments whose overlay icon is chosen by the two flags passed to
 * setAnchor.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.CircleAvatarView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class LiveCommentCircleAvatarView extends CircleAvatarView {

    /** Anchor or talk icon over the avatar; bound by the generated subclass. */
    protected ImageView iconView;

    private int currentIconRes = 0;

    public LiveCommentCircleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchor(boolean isAnchor, boolean isConnecting) {

        int iconRes;
        int iconVisibility;

        // Connecting takes priority, so with both flags true the talk icon is shown, not the host
        // icon. With neither flag, the icon is hidden but keeps its layout space.
        if (isConnecting) {
            iconRes = R.drawable.icon_comment_host_talk;
            iconVisibility = View.VISIBLE;
        } else if (isAnchor) {
            iconRes = R.drawable.icon_comment_host;
            iconVisibility = View.VISIBLE;
        } else {
            iconRes = 0;
            iconVisibility = View.INVISIBLE;
        }

        // currentIconRes caches the last resource so that repeated calls with the same state skip
        // reloading the image. Because it starts at 0, a first call with neither flag never sets
        // an image.
        if (iconRes != currentIconRes) {
            currentIconRes = iconRes;
            iconView.setImageResource(iconRes);
        }

        if (iconView.getVisibility() != iconVisibility) {
            iconView.setVisibility(iconVisibility);
        }

    }
}
