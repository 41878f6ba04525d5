/*
 * Item view for one search result of type user, tag or location. bindData reads
 * SearchResultItemData from the bound item and picks bindUser or bindTagOrLocation. Those fill the
 * avatar, name, description, mark image and follow button, and cap the name width at the screen
 * width minus room kept for the rest of the row. When a mark image loads, setupImageListener sizes
 * it to the image and narrows the name again. Follow clicks pass the item id to an
 * OnFollowClickListener, choosing follow or unfollow from the bound followed flag.
 */
package com.quaronia.main.search.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.search.data.SearchResultItemData;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 显示搜索结果item的view
 */
@EViewGroup(R.layout.search_result_normal_item_view)
public class SearchResultItemView extends BaseItemView {

    private static final String TAG = SearchResultItemView.class.getSimpleName();

    /**
     * user为用户头像，tag/location为图标 (tag图标和location图标)
     */
    @ViewById(R.id.avatar_view)
    public Avatar40View avatarView;
    /**
     * 用户昵称/title/location等 {user/tag/location}
     */
    @ViewById(R.id.name_text)
    public NiceEmojiTextView nameText;
    /**
     * 副标题
     */
    @ViewById(R.id.desc_text)
    public NiceEmojiTextView descText;
    /**
     * 标识图
     */
    @ViewById(R.id.mark_img_drawee)
    public RemoteDraweeView markImage;
    /**
     * user的follow按钮{user}
     */
    @ViewById(R.id.btn_follow)
    public ImageButton followButton;

    private SearchResultItemData itemData;

    public SearchResultItemView(Context context) {
        super(context);
    }

    /**
     * 更新关注按钮的状态.
     *
     * @param isFollowed 是否关注了该用户
     */
    private void updateFollowButton(boolean isFollowed) {
        // The selected state is the inverse of isFollowed, so the button is selected while the
        // user is not followed. The drawable is swapped to match.
        followButton.setSelected(!isFollowed);
        if (isFollowed) {
            followButton.setImageResource(R.drawable.common_following_nor_but);
        } else {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
        }
    }

    /**
     * Shared by tag and location rows, which differ only in the fallback icon. The avatar URI and
     * verified badge are cleared first, so nothing from an earlier bind remains.
     */
    private void bindTagOrLocation(int defaultAvatarResId) {
        avatarView.clearAvatarUri();
        avatarView.hideVerifiedView();
        if (!TextUtils.isEmpty(itemData.cover)) {
            avatarView.setDraweeBackground(null);
            avatarView.setImgAvatar(itemData.cover);
        } else {
            // Without a cover, the fallback icon is stretched to fill the avatar.
            avatarView.setDraweeScaleType(ScalingUtils.ScaleType.FIT_XY);
            avatarView.setImageResource(defaultAvatarResId);
        }
        followButton.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(itemData.markPic)) {
            markImage.setVisibility(View.VISIBLE);
            markImage.clearOldUri();
            markImage.setUri(Uri.parse(itemData.markPic));
        } else {
            // With no mark image, the name may use the screen width less 74dp. With a mark image,
            // the width is set later by the image listener.
            int maxWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(74.0F);
            markImage.setVisibility(View.GONE);
            nameText.setMaxWidth(maxWidth);
        }
        nameText.setText(itemData.name);

        if (!TextUtils.isEmpty(itemData.descContent)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(itemData.descContent);
            // descColor must be a string that Color.parseColor accepts, such as "#RRGGBB".
            descText.setTextColor(Color.parseColor(itemData.descColor));
        } else {
            descText.setVisibility(View.GONE);
        }
    }

    private void bindUser() {
        avatarView.clearAvatarUri();
        avatarView.setDraweeBackground(null);
        if (!TextUtils.isEmpty(itemData.cover)) {
            avatarView.setImgAvatar(itemData.cover);
        }
        // The blue badge is shown only when verified is true and verifyType equals "10". Every
        // other case passes verified to setIsVerified, so a verified item with type "5" goes
        // through setIsVerified(true).
        if (!itemData.verified || TextUtils.isEmpty(itemData.verifyType) || !itemData.verifyType
                .equals("10")) {
            avatarView.setIsVerified(itemData.verified);
        } else {
            avatarView.setBlueVerified(true);
        }
        markImage.setVisibility(View.GONE);

        int screenWidth;
        // A visible follow button takes extra room, so the name width is the screen width minus
        // 142dp instead of 74dp. On a 1080px screen at 3x density that gives 1080 - 426 = 654px
        // instead of 858px.
        if (itemData.ableFollow) {
            screenWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(142.0F);

            //follow state
            updateFollowButton(itemData.followed);
            followButton.setVisibility(View.VISIBLE);
        } else {
            screenWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(74.0F);
            followButton.setVisibility(View.GONE);
        }
        nameText.setMaxWidth(screenWidth);
        // A remark name, when set, replaces the display name.
        if (!TextUtils.isEmpty(itemData.remarkName)) {
            nameText.setText(itemData.remarkName);
        } else {
            nameText.setText(itemData.name);
        }

        if (!TextUtils.isEmpty(itemData.descContent)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(itemData.descContent);
            descText.setTextColor(Color.parseColor(itemData.descColor));
        } else {
            descText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindData() {
        if (this.data == null || this.data.getItem() == null) {
            return;
        }
        itemData = (SearchResultItemData) this.data.getItem();
        // Types other than USER, TAG and LOCATION leave the views as they were.
        switch (itemData.type) {
            case USER:
                bindUser();
                break;
            case TAG:
                bindTagOrLocation(R.drawable.tag_icon);
                break;
            case LOCATION:
                bindTagOrLocation(R.drawable.location_icon);
                break;
            default:
                break;
        }
    }

    @Click(R.id.btn_follow)
    public void onBtnFollowClick() {
        // Nothing happens until a listener is set and data is bound. The call is chosen from the
        // bound followed flag, and the button itself is not changed here, so it shows a new state
        // only after the row is bound again with updated data.
        if (followClickListener != null && itemData != null) {
            if (!itemData.followed) {
                followClickListener.onFollow(itemData.id);
            } else {
                followClickListener.onUnfollow(itemData.id);
            }
        }
    }

    public SearchResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    public void setupImageListener() {
        markImage.setOnImageChangeListener(
                true, new ImageDisplayer.OnImageChangeListener() {
                    @Override
                    public void onImageLoaded(ImageInfo imageInfo) {
                        if (imageInfo != null) {
                            // The cast requires markImage to sit inside a LinearLayout in the
                            // layout.
                            LinearLayout.LayoutParams params =
                                    (LinearLayout.LayoutParams) markImage.getLayoutParams();
                            params.width = imageInfo.getWidth();
                            params.height = imageInfo.getHeight();
                            markImage.setLayoutParams(params);

                            // 名字的最大宽度需让出标识图的宽度
                            int maxWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(70.0F)
                                    - imageInfo.getWidth()
                                    - ScreenUtils.dp2px(12.0F);
                            nameText.setMaxWidth(maxWidth);
                        }
                    }

                    @Override
                    public void onImageLoadError() {
                    }

                    @Override
                    public void onImageLoading(int progress) {
                    }
                });
    }

    /**
     * Set by the owner of the row; while it is null, follow clicks are ignored.
     */
    private OnFollowClickListener followClickListener;

    public void setOnBtnFollowClickListener(OnFollowClickListener onClickListener) {
        followClickListener = onClickListener;
    }

    public interface OnFollowClickListener {
        void onFollow(long itemId);

        void onUnfollow(long itemId);
    }
}
