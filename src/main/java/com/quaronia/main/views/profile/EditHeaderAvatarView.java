package com.quaronia.main.views.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.databinding.EditHeaderAvatarViewBinding;

/**
 * The avatar header of the edit-profile screen (edit_header_avatar_view): the user's avatar over a
 * blurred copy of it, and the small avatar button. A tap on the avatar goes to the header listener.
 */
public class EditHeaderAvatarView extends RelativeLayout {
    private EditHeaderAvatarViewBinding binding;
    private ProfileItemCallback headerListener;
    private boolean userNameVisible = true;

    public EditHeaderAvatarView(Context context) {
        super(context);
        initView(context);
    }

    public EditHeaderAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditHeaderAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        binding = EditHeaderAvatarViewBinding.inflate(LayoutInflater.from(context), this, true);
        View.OnClickListener avatarClick = v -> {
            if (headerListener != null) {
                headerListener.onAvatarClicked();
            }
        };
        binding.profileImg.setOnClickListener(avatarClick);
        binding.profileImgSmallL.setOnClickListener(avatarClick);
    }

    /** A null user leaves the header as it was. */
    public void setData(User user) {
        if (user == null) {
            return;
        }
        String avatar = !TextUtils.isEmpty(user.originAvatar) ? user.originAvatar : user.avatar;
        if (!TextUtils.isEmpty(avatar)) {
            binding.profileImg.setUri(avatar);
            binding.blurAvatar.setUri(avatar);
        }
        String small = !TextUtils.isEmpty(user.avatar120) ? user.avatar120 : user.avatar;
        if (!TextUtils.isEmpty(small)) {
            binding.profileImgSmall.setUri(small);
        }
    }

    /** Shows or hides the small avatar button. */
    public void setShowButton(boolean show) {
        binding.profileImgSmallL.setVisibility(show ? VISIBLE : GONE);
    }

    /** This header has no name row (edit_header_avatar_view holds none); the flag is only kept. */
    public void setUserNameVisibility(boolean visible) {
        userNameVisible = visible;
    }

    public void setHeaderListener(ProfileItemCallback headerListener) {
        this.headerListener = headerListener;
    }
}
