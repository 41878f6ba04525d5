/*
 * An avatar whose two image views come from R.layout.avatar_view and are assigned by AvatarView_.
 * Until that subclass has inflated the layout, both fields are null. setData loads the picture,
 * falling back to the default drawable, and shows a blue-v or general verified badge. Other
 * methods replace the picture, change its rounding overlay or forward an image-change listener.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.avatar_view)
public class AvatarView extends RelativeLayout {
    @SuppressWarnings("unused")
    private static final String TAG = AvatarView.class.getSimpleName();

    /**
     * Assigned in AvatarView_.onViewChanged and null before that.
     */
    @ViewById(R.id.img_avatar)
    protected SquareDraweeView avatarView;
    @ViewById(R.id.nice_n)
    protected RemoteDraweeView verifiedView;

    /**
     * The last badge drawable loaded into verifiedView, with 0 meaning none. It is kept per
     * instance so that setData reloads the badge only when it changes.
     */
    private int verifiedRes = 0;

    /**
     * 解析用户头像 uri，空字符串返回 null
     *
     * @param avatarString 头像字符串
     * @return 对应 uri
     */
    private static Uri parseUri(String avatarString) {
        if (TextUtils.isEmpty(avatarString)) {
            return null;
        }
        return Uri.parse(avatarString);
    }

    /**
     * Frees the picture through ImageUtils.recycleImageView. avatar is dereferenced, so it must be
     * non-null and already inflated.
     */
    public static void recycleAvatar(AvatarView avatar) {
        ImageUtils.recycleImageView(avatar.avatarView);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Drops the picture's drawable, background and tag. The badge view loses only its background
     * and tag, and verifiedRes is not reset.
     */
    public void clearImages() {
        this.avatarView.setImageDrawable(null);
        this.avatarView.setBackgroundResource(0);
        this.avatarView.setTag(null);
        this.verifiedView.setBackgroundResource(0);
        this.verifiedView.setTag(null);
    }

    /**
     * Null data is ignored. A verified source with verify type 10 shows bluev, any other verified
     * type shows common_vip_icon, and an unverified one hides the badge.
     */
    public void setData(AvatarViewDataSource dataSource) {
        if (dataSource == null) {
            return;
        }

        try {
            String imgAvatar = dataSource.getAvatar();
            if (!TextUtils.isEmpty(imgAvatar)) {
                this.avatarView.setUri(parseUri(imgAvatar));
            } else {
                this.avatarView.setUri(ImageUtils.getResourceUri(this.getContext(), R.drawable.avatar));
            }

            int newVerifiedRes = 0;
            int verifiedViewVisibility = View.INVISIBLE;
            if (dataSource.getVerified()) {
                //10 蓝v   其他v
                if (dataSource.getVerifyType() == 10) {
                    newVerifiedRes = R.drawable.bluev;
                } else {
                    newVerifiedRes = R.drawable.common_vip_icon;
                }
                verifiedViewVisibility = View.VISIBLE;
            }

            // When the new value is 0, only the cache changes. The old image stays loaded and is
            // hidden by the INVISIBLE visibility set below.
            if (newVerifiedRes != this.verifiedRes) {
                this.verifiedRes = newVerifiedRes;
                if (this.verifiedRes != 0) {
                    this.verifiedView.setUri(ImageUtils.getResourceUri(this.getContext(), this.verifiedRes));
                }
            }
            if (this.verifiedView.getVisibility() != verifiedViewVisibility) {
                this.verifiedView.setVisibility(verifiedViewVisibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.avatarView.setImageBitmap(bitmap);
        }
    }

    /**
     * 设置头像大图地址
     *
     * @param path 头像大图地址
     */
    public void setImgAvatar(String path) {
        if (!TextUtils.isEmpty(path)) {
            this.avatarView.setUri(parseUri(path));
        } else {
            this.avatarView.setUri(ImageUtils.getResourceUri(this.getContext(), R.drawable.avatar));
        }
    }

    /**
     * 设置头像边缘绘制颜色.
     */
    public void setOverlayColor(int color) {
        // color is a color resource id resolved with getColor. The hierarchy's earlier rounding
        // params are replaced by 2dp corners painted over in that color.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(2)).setOverlayColor(
                getResources().getColor(color)
        );
        this.avatarView.getHierarchy().setRoundingParams(roundingParams);
    }

    public void setOnImageChangeListener(ImageDisplayer.OnImageChangeListener onImageChangeListener) {
        this.avatarView.setOnImageChangeListener(onImageChangeListener);
    }
}
