/*
 * A rounded square avatar picture with a small badge at its lower-right corner, both built in
 * code. Subclasses call initViews with a pixel size from their constructors. Until then both image
 * fields are null, the public methods return early, and isAvatarEmpty reports true. bindAvatar and
 * setData load the picture and choose a friend or verification badge. The badge methods go through
 * setImgVerifiedRes and the shared verifiedRes cache, so an unchanged icon is not reloaded. Other
 * setters change the picture's source, scale type, background, rounding overlay and listener.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;

public class BaseAvatarView extends RelativeLayout {

    protected static final int VERIFIED_OFFSET_DP = 2;
    protected static final int CORNER_RADIUS_DP = 4;

    protected SquareDraweeView avatarView;
    protected RemoteDraweeView verifiedView;

    /**
     * The drawable id last loaded into verifiedView, or 0 for none. It is compared before each
     * load so the same icon is not reloaded. The field is public, and AudienceBaseAvatarView
     * updates it directly.
     */
    public int verifiedRes = 0;

    /**
     * A weak reference to the constructor's context, which initViews and subclasses read through
     * get().
     */
    public WeakReference<Context> avatarContext;

    public BaseAvatarView(Context context) {
        this(context, null);
    }

    public BaseAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAvatarView(final Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.avatarContext = new WeakReference<>(context);
    }

    /**
     * Rebuilds both children. removeAllViews comes first, so a second call replaces the avatar and
     * badge instead of stacking them, but it also removes any views a subclass added earlier.
     * Sizes are in pixels, and a non-positive size leaves the view unchanged.
     */
    protected void initViews(int avatarSize) {
        if (avatarSize <= 0) {
            return;
        }

        this.removeAllViews();
        Context context = this.avatarContext.get();
        this.avatarView = new SquareDraweeView(context);
        this.avatarView.setId(R.id.avatar_drawee_view);
        RelativeLayout.LayoutParams avatarViewLayoutParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        this.avatarView.setLayoutParams(avatarViewLayoutParams);

        RoundingParams params = new RoundingParams();
        params.setCornersRadius(ScreenUtils.dp2px(CORNER_RADIUS_DP));
        // CENTER_CROP fills the square without distortion. The black_alpha_10 color is shown as
        // the placeholder until an image loads, and the corners are rounded by CORNER_RADIUS_DP.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(getResources().getDrawable(R.color.black_alpha_10))
                .setRoundingParams(params)
                .build();
        this.avatarView.setHierarchy(hierarchy);
        this.addView(this.avatarView);

        // 官方认证
        this.verifiedView = new RemoteDraweeView(context);
        this.verifiedView.setId(R.id.verified_drawee_view);
        // Avatars up to 26dp get a 12dp badge and larger ones get 16dp.
        int verifiedSize = avatarSize <= ScreenUtils.dp2px(26) ? 12 : 16;
        verifiedSize = ScreenUtils.dp2px(verifiedSize);
        RelativeLayout.LayoutParams verifiedViewLayoutParams = new RelativeLayout.LayoutParams(verifiedSize, verifiedSize);
        // The same left and top margin places the badge so its right and bottom edges sit 2dp past
        // the avatar's. For a 28dp avatar with a 16dp badge, the margin is about 28 + 2 - 16 =
        // 14dp.
        int marginSize = avatarSize + ScreenUtils.dp2px(2) - verifiedSize;
        verifiedViewLayoutParams.setMargins(marginSize, marginSize, 0, 0);
        this.verifiedView.setLayoutParams(verifiedViewLayoutParams);
        this.verifiedView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Hidden until a bind call or a badge setter decides to show it.
        this.verifiedView.setVisibility(View.INVISIBLE);
        GenericDraweeHierarchy verifiedViewHierarchy = new GenericDraweeHierarchyBuilder(getResources()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
        this.verifiedView.setHierarchy(verifiedViewHierarchy);
        this.addView(this.verifiedView);
    }

    /**
     * 设置官方认证图标
     *
     * @param res 图标资源
     */
    private void setImgVerifiedRes(int res) {
        // Loads only when res differs from the cache. A res of 0 records that no icon is set but
        // leaves the previous image in the view, so callers hide the view themselves.
        if (res != this.verifiedRes) {
            this.verifiedRes = res;
            if (this.verifiedRes == 0) {
                return;
            }
            this.verifiedView.setUri(
                    ImageUtils.getResourceUri(this.getContext(), this.verifiedRes)
            );
        }
    }

    /**
     * 显示头像 (after setData; a hidden drawee is made visible again)
     */
    public void showAvatar() {
        // Only makes the picture visible again and does not load anything.
        if (this.avatarView != null && this.avatarView.getVisibility() != View.VISIBLE) {
            this.avatarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏用户认证
     */
    public void hideVerifiedView() {
        if (this.verifiedView == null) {
            return;
        }
        // This uses GONE rather than INVISIBLE. bindAvatar and updateVerifiedIcon compare against
        // INVISIBLE or VISIBLE, so either call resets it.
        this.verifiedView.setVisibility(View.GONE);
    }

    /**
     * 清除 url 地址
     */
    public void clearAvatarUri() {
        if (this.avatarView != null) {
            this.avatarView.clearOldUri();
        }
    }

    public void clearImages() {
        if (this.avatarView != null) {
            this.avatarView.setImageDrawable(null);
            this.avatarView.setBackgroundResource(0);
            this.avatarView.setTag(null);
        }

        if (this.verifiedView != null) {
            this.verifiedView.setBackgroundResource(0);
            this.verifiedView.setTag(null);
        }
    }

    /**
     * 绑定头像数据源
     *
     * @param avatarViewDataSource AvatarViewDataSource
     */
    public void bindAvatar(AvatarViewDataSource avatarViewDataSource, boolean shouldShowFriend) {
        // Returns at once until initViews has built the children.
        if (avatarViewDataSource == null || this.avatarView == null || this.verifiedView == null) {
            return;
        }

        try {
            // 设置头像
            String imgAvatar = avatarViewDataSource.getAvatar();
            // The default avatar drawable is set first and replaced only by a non-empty avatar
            // string, so an empty or null string leaves the default in place.
            this.avatarView.setUri(UriUtil.getUriForResourceId(R.drawable.avatar));
            if (!TextUtils.isEmpty(imgAvatar)) {
                this.avatarView.setUri(imgAvatar);
            }

            int newVerifiedRes = 0;
            int verifiedViewVisibility = View.INVISIBLE;
            // A friend badge takes precedence over verification. For a non-friend verified source,
            // type 10 shows bluev, 11 shows sell_tag_selected_icon, 12 shows
            // sell_sku_selected_icon, and any other type shows common_vip_icon. An unverified
            // non-friend hides the badge.
            if (shouldShowFriend) {
                newVerifiedRes = R.drawable.ic_live_comment_friend;
                verifiedViewVisibility = View.VISIBLE;
            } else if (avatarViewDataSource.getVerified()) {
                switch (avatarViewDataSource.getVerifyType()) {
                    case 10:
                        newVerifiedRes = R.drawable.bluev;
                        break;
                    case 11:
                        newVerifiedRes = R.drawable.sell_tag_selected_icon;
                        break;
                    case 12:
                        newVerifiedRes = R.drawable.sell_sku_selected_icon;
                        break;
                    default:
                        newVerifiedRes = R.drawable.common_vip_icon;
                }
                verifiedViewVisibility = View.VISIBLE;
            }
            // Goes through the cache, so binding the same badge again does not reload it.
            this.setImgVerifiedRes(newVerifiedRes);

            if (this.verifiedView.getVisibility() != verifiedViewVisibility) {
                this.verifiedView.setVisibility(verifiedViewVisibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新头像上的认证图标，只有显示时才设置图标，否则设为不可见
     *
     * @param show     是否显示图标
     * @param isFriend 是否为好友
     */
    public void updateVerifiedIcon(boolean show, boolean isFriend) {
        if (verifiedView == null) {
            return;
        }

        // isFriend wins over show, and with neither the badge is hidden.
        int newVerifiedRes = 0;
        int verifiedViewVisibility = View.INVISIBLE;
        if (isFriend) {
            newVerifiedRes = R.drawable.ic_live_comment_friend;
            verifiedViewVisibility = View.VISIBLE;
        } else if (show) {
            newVerifiedRes = R.drawable.common_vip_icon;
            verifiedViewVisibility = View.VISIBLE;
        }

        // The icon is loaded only when it will be visible. A hide therefore keeps verifiedRes, and
        // a later show of the same icon skips the reload.
        if (verifiedViewVisibility == View.VISIBLE) {
            if (newVerifiedRes != this.verifiedRes) {
                setImgVerifiedRes(newVerifiedRes);
            }
        }

        if (verifiedView.getVisibility() != verifiedViewVisibility) {
            verifiedView.setVisibility(verifiedViewVisibility);
        }
    }

    /**
     * 设置头像上的认证图标
     *
     * @param show 是否显示
     */
    public void setIsVerified(boolean show) {
        if (this.verifiedView == null) {
            return;
        }
        // Sets common_vip_icon through the cache and shows the badge. Hiding keeps the cached
        // icon.
        if (show) {
            setImgVerifiedRes(R.drawable.common_vip_icon);
            this.verifiedView.setVisibility(View.VISIBLE);
        } else {
            this.verifiedView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置头像上的蓝v认证图标
     *
     * @param show 是否显示
     */
    public void setBlueVerified(boolean show) {
        if (this.verifiedView == null) {
            return;
        }
        // Same as setIsVerified, but with the bluev icon.
        if (show) {
            setImgVerifiedRes(R.drawable.bluev);
            this.verifiedView.setVisibility(View.VISIBLE);
        } else {
            this.verifiedView.setVisibility(View.INVISIBLE);
        }
    }

    public void setData(AvatarViewDataSource avatarViewDataSource) {
        // Binds without the friend badge.
        this.bindAvatar(avatarViewDataSource, false);
    }

    public void setDraweeBackground(Drawable background) {
        if (this.avatarView == null) {
            return;
        }
        this.avatarView.setBackground(background);
    }

    public void setDraweeScaleType(ScalingUtils.ScaleType scaleType) {
        if (this.avatarView == null) {
            return;
        }
        // Changes the scale type on the existing hierarchy and sets that hierarchy back on the
        // view.
        GenericDraweeHierarchy generic = this.avatarView.getHierarchy();
        generic.setActualImageScaleType(scaleType);
        this.avatarView.setHierarchy(generic);
    }

    @Deprecated
    public void setImageBitmap(Bitmap bitmap) {
        if (this.avatarView == null) {
            return;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            this.avatarView.setImageBitmap(bitmap);
        }
    }

    /**
     * 用资源图片设置头像
     *
     * @param resId 图片资源
     */
    public void setImageResource(int resId) {
        if (this.avatarView == null) {
            return;
        }
        // The resource is turned into a URI by ImageUtils.getResourceUri and loaded like any other
        // URI.
        this.avatarView.setUri(ImageUtils.getResourceUri(this.getContext(), resId));
    }

    /**
     * 设置头像大图地址
     *
     * @param path 头像大图地址
     */
    public void setImgAvatar(String path) {
        Uri uri = null;
        // A null or empty path leaves uri null, and the Uri overload turns that into the default
        // avatar.
        if (!TextUtils.isEmpty(path)) {
            uri = Uri.parse(path);
        }
        this.setImgAvatar(uri);
    }

    /**
     * 设置头像大图地址
     *
     * @param uri 头像大图地址
     */
    public void setImgAvatar(Uri uri) {
        if (this.avatarView == null) {
            return;
        }
        if (uri == null) {
            this.avatarView.setUri(UriUtil.getUriForResourceId(R.drawable.avatar));
        } else {
            this.avatarView.setUri(uri);
        }
    }

    /**
     * 头像地址是否为空
     */
    public boolean isAvatarEmpty() {
        // Also true before initViews has run, because avatarView is still null.
        if (this.avatarView == null || this.avatarView.getUri() == null) {
            return true;
        }

        return false;
    }

    /**
     * 设置头像边缘绘制颜色.
     */
    public void setOverlayColor(int color) {
        if (this.avatarView == null) {
            return;
        }
        // color is a color resource id resolved with getColor. The previous rounding params are
        // replaced by 4dp corners with that overlay color.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(4)).setOverlayColor(
                getResources().getColor(color)
        );
        this.avatarView.getHierarchy().setRoundingParams(roundingParams);
    }

    public void setOnImageChangeListener(ImageDisplayer.OnImageChangeListener onImageChangeListener) {
        if (this.avatarView != null) {
            this.avatarView.setOnImageChangeListener(onImageChangeListener);
        }
    }
}
