/*
 * Binds an item's avatar image and status badge into a layout that holds a square image view and a
 * small badge image. setData and setLocalData both read the avatar URL, VIP state and verified
 * flag from a ZanItemBase. They differ only in how the image is requested and in how a missing
 * badge is hidden. The avatar and badge fields are filled by the subclass once its layout is
 * inflated, so the setters here need that step to have happened first. badgeResId remembers the
 * last badge drawable, so a repeat bind with the same state skips setImageResource.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.SquareDraweeView;

import com.quaronia.main.R;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.OnImageChangeListener;
import unnamed.ZanItemBase;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;

@EViewGroup
public class SmallCircleAvatarView extends RelativeLayout {
    private static final String TAG = SmallCircleAvatarView.class.getSimpleName();
    @ViewById
    protected SquareDraweeView avatar;
    @ViewById
    protected ImageView badge;
    /**
     * Last badge drawable applied. It is 0 before any bind, and after a bind whose item is neither
     * VIP nor verified.
     */
    private int badgeResId = 0;

    public SmallCircleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null item leaves the avatar and badge as they were. Any exception is printed and
     * swallowed, so a failure partway keeps whatever changes were made before it.
     */
    public void setData(final ZanItemBase adapter) {
        try {
            final ZanItemBase adapterData = adapter;
            // The else branch below sets View.GONE, so a hidden badge here takes no layout space.
            int visibility = View.VISIBLE;
            if (null != adapterData) {
                String avatarUrl = adapterData.getAvatarUrl();
                // A null or empty URL shows the bundled placeholder drawable instead of loading
                // anything.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    avatar.setUri(Uri.parse(avatarUrl));
                } else {
                    avatar.setImageResource(R.drawable.small_circle_avatar_view_image_resource);
                }
                int resId = 0;
                // VIP wins over verified: an item with isVip true and flag "yes" gets
                // small_circle_avatar_view_2. Only a flag of exactly "yes" (case-sensitive) gives
                // the other badge, so "YES" or null hides it.
                if (adapterData.isVip()) {
                    resId = R.drawable.small_circle_avatar_view_2;
                } else if (null != adapterData.getVerifiedFlag() && adapterData.getVerifiedFlag().equals("yes")) {
                    resId = R.drawable.small_circle_avatar_view;
                } else {
                    visibility = View.GONE;
                }
                // Comparing against the cached id skips reloading the same drawable when the badge
                // state has not changed since the last bind.
                if (resId != this.badgeResId) {
                    this.badgeResId = resId;
                    this.badge.setImageResource(resId);
                }
                if (this.badge.getVisibility() != visibility) {
                    this.badge.setVisibility(visibility);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnImageChangeListener(OnImageChangeListener onImageChangeListener) {
        avatar.setOnImageChangeListener(onImageChangeListener);
    }

    /**
     * Same steps as setData, except that the avatar is loaded through an ImageRequest built with
     * Priority.HIGH. When the item has no badge, the badge is made INVISIBLE, so it keeps its
     * layout space instead of collapsing.
     */
    public void setLocalData(final ZanItemBase adapter) {
        try {
            final ZanItemBase adapterData = adapter;
            int visibility = View.VISIBLE;
            if (null != adapterData) {
                String avatarUrl = adapterData.getAvatarUrl();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl));
                    builder.setRequestPriority(Priority.HIGH);
                    ImageRequest request = builder.build();
                    avatar.setUri(request);
                } else {
                    avatar.setImageResource(R.drawable.small_circle_avatar_view_image_resource);
                }
                int resId = 0;
                if (adapterData.isVip()) {
                    resId = R.drawable.small_circle_avatar_view_2;
                } else if (null != adapterData.getVerifiedFlag() && adapterData.getVerifiedFlag().equals("yes")) {
                    resId = R.drawable.small_circle_avatar_view;
                } else {
                    visibility = View.INVISIBLE;
                }
                if (resId != this.badgeResId) {
                    this.badgeResId = resId;
                    this.badge.setImageResource(resId);
                }
                if (this.badge.getVisibility() != visibility) {
                    this.badge.setVisibility(visibility);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The null check lets this run even before the subclass has bound the avatar view.
     */
    public void showAvatar() {
        if (avatar != null && avatar.getVisibility() != View.VISIBLE) {
            avatar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A plain URI load, without setData's placeholder fallback or badge update.
     */
    public void setImageUri(Uri uri) {
        avatar.setUri(uri);
    }



}
