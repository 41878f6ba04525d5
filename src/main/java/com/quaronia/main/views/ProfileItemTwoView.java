/*
 * Shows the user's description and, for verified users, a line with a large verified icon and the
 * verification text. The one- and two-argument constructors chain into the three-argument one, so
 * every instance gets the fixed 360dp height. The text fields are assigned by the
 * ProfileItemTwoView_ subclass before setData can be used.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import unnamed.DisplayUtils;

/**
 * 个人简介
 */
public class ProfileItemTwoView extends RelativeLayout {
	protected NiceEmojiconTextView descriptionText;

	protected NiceEmojiconTextView levelText;

	public ProfileItemTwoView(Context context) {
		this(context, null);
	}

	public ProfileItemTwoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProfileItemTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		//profile_two的高度
		int minHeight = DisplayUtils.dipToPx(context, 360.0F);
		// Width wraps content and height is the converted 360dp. A parent that passes its own
		// params when adding this view replaces them.
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				minHeight);
		setLayoutParams(layoutParams);
	}

	public void setData(User user) {

		// A null or empty description shows a prompt that depends on whether the profile is the
		// viewer's own.
		if (TextUtils.isEmpty(user.description)) {
			if (user.isMe()) {
				descriptionText.setText(R.string.desp_is_empty_for_self);
			} else {
				descriptionText.setText(R.string.desp_is_empty);
			}
		} else {
			descriptionText.setText(user.description);
		}
		// Matched case-insensitively and safe on null. When it matches, verifyInfo must be
		// non-null or the text lookup throws.
		if ("yes".equalsIgnoreCase(user.verified)) {
			levelText.setVisibility(View.VISIBLE);
			// setCompoundDrawablePadding takes pixels, so this gap does not scale with screen
			// density.
			levelText.setCompoundDrawablePadding(5);
			Drawable vLevelDrawable = getContext().getResources().getDrawable(R.drawable.icon_verified_big);
			levelText.setCompoundDrawablesWithIntrinsicBounds(vLevelDrawable, null, null, null);
			levelText.setText(user.verifyInfo.text);
		} else {
			levelText.setVisibility(View.GONE);
		}
	}
}
