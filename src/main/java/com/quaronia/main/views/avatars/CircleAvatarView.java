/*
 * Shows a user's avatar image with a verification badge over it. Both views come from the
 * avatar_circle_view layout, which CircleAvatarView_ inflates and binds. setData binds a remote
 * avatar, and setLocalData sends a high-priority request with a fallback drawable. Both decide the
 * badge the same way and cache the last icon in verifiedIconRes. reset clears both views and that
 * cache, so a reused view can be bound again from scratch.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.avatar_circle_view)
public class CircleAvatarView extends RelativeLayout {

    private static final String TAG = CircleAvatarView.class.getSimpleName();

    /**
     * Null until CircleAvatarView_ assigns it in onViewChanged. The methods here use it without a
     * null check.
     */
    @ViewById(R.id.img_avatar)
    protected SquareDraweeView avatarImage;

    @ViewById(R.id.nice_n)
    protected ImageView verifiedBadge;

    /**
     * Drawable id last given to verifiedBadge, or 0 for none. A bind skips setImageResource when
     * the icon is unchanged.
     */
    private int verifiedIconRes = 0;

    public CircleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int width = ScreenUtils.dp2px(51f);
        final int height = ScreenUtils.dp2px(51f);
        this.setLayoutParams(new LayoutParams(width, height));
    }

    /**
     * Clears images, backgrounds and tags on both views, and forgets the avatar Uri and
     * verifiedIconRes, so the next bind loads both again.
     */
    public void reset() {
        avatarImage.setImageDrawable(null);
        avatarImage.clearOldUri();
        avatarImage.setBackgroundResource(0);
        avatarImage.setTag(null);
        verifiedBadge.setImageResource(0);
        verifiedBadge.setImageDrawable(null);
        verifiedBadge.setBackgroundResource(0);
        verifiedBadge.setTag(null);
        verifiedIconRes = 0;
    }

    /**
     * A null source does nothing. Any exception is printed and swallowed, which can leave the view
     * partly updated.
     */
    public void setData(final AvatarViewDataSource m) {
        if (null == m) {
            return;
        }
        try {
            final String avatar = m.getAvatar();
            // An empty or null avatar keeps the previous image rather than clearing it, so call
            // reset first when reusing the view.
            if (!TextUtils.isEmpty(avatar)) {
                this.avatarImage.setUri(Uri.parse(avatar));
            }

            // An unverified user gets INVISIBLE, which keeps the badge's space, unlike
            // setVerified(false), which uses GONE.
            int visible = View.INVISIBLE;
            int icon = 0;
            if (m.getVerified()) {
                visible = View.VISIBLE;
                // A verify type of 10 selects bluev, and any other value selects common_vip_icon.
                icon = m.getVerifyType() == 10
                        ? R.drawable.bluev
                        : R.drawable.common_vip_icon;
            }
            // Both checks compare against the current state, so rebinding the same data loads no
            // resource and changes no visibility.
            if (icon != verifiedIconRes) {
                verifiedIconRes = icon;
                verifiedBadge.setImageResource(verifiedIconRes);
            }
            if (verifiedBadge.getVisibility() != visible) {
                verifiedBadge.setVisibility(visible);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImageUri(Uri imageUri) {
        try {
            avatarImage.setUri(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    /**
     * Same badge rules as setData, except the icon is always common_vip_icon.
     */
    public void setLocalData(final AvatarViewDataSource m) {
        if (null == m) {
            return;
        }
        try {
            String avatar = m.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                // Wraps the Uri in an ImageRequest with HIGH priority, so the fetch is queued
                // ahead of normal requests.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatar))
                        .setRequestPriority(Priority.HIGH)
                        .build();
                avatarImage.setUri(request);
            } else {
                // Unlike setData, an empty avatar here shows bg_circle_avatar.
                avatarImage.setImageResource(R.drawable.bg_circle_avatar);
            }

            int visible = View.INVISIBLE;
            int icon = 0;
            if (m.getVerified()) {
                visible = View.VISIBLE;
                icon = R.drawable.common_vip_icon;
            }
            if (icon != verifiedIconRes) {
                verifiedIconRes = icon;
                verifiedBadge.setImageResource(verifiedIconRes);
            }
            if (verifiedBadge.getVisibility() != visible) {
                verifiedBadge.setVisibility(visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses GONE, so the badge stops taking space. The icon and verifiedIconRes are left unchanged.
     */
    public void setVerified(boolean verified) {
        if (verified) {
            verifiedBadge.setVisibility(VISIBLE);
        } else {
            verifiedBadge.setVisibility(GONE);
        }
    }

    public void setOnImageChangeListener(ImageDisplayer.OnImageChangeListener listener) {
        avatarImage.setOnImageChangeListener(listener);
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        avatarImage.getHierarchy().setRoundingParams(roundingParams);
    }

}
