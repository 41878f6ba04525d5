/*
 * View showing a user's description, a username line when a remark name hides the real name, and
 * an optional seller link. setData fills the views from a User. Its whole body sits inside a catch
 * that prints and logs any exception. A click on the view goes to the ProfileRecommendRefresher
 * and logs Edit_Slogan, but only when a listener is set.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 个人资料说明信息
 */
@EViewGroup(R.layout.profile_item_two_view)
public class ProfileItemTwoView extends RelativeLayout {
	@ViewById(R.id.profile_desc)
	protected NiceEmojiTextView descText;
	@ViewById(R.id.username)
	protected NiceEmojiTextView usernameText;
	@ViewById(R.id.tv_seller_info)
	protected TextView sellerInfoText;
	private ProfileRecommendRefresher clickListener;

	public ProfileItemTwoView(Context context) {
		this(context, null);
	}

	public ProfileItemTwoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProfileItemTwoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Fixes the height at 360 dp converted to pixels, with the width wrapping its content.
		setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				ScreenUtils.dp2px(360)));
	}

	@AfterViews
	protected void initClickListener() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onDescriptionClicked();
					logEditTapped("Edit_Slogan");
				}
			}
		});
	}

	/**
	 * Sends Function_Tapped under User_Profile_Edit_Tapped. Only the map put sits inside the try.
	 */
	public void logEditTapped(String where) {
		Map<String, String> param = new HashMap<>();
		try {
			param.put("Function_Tapped", where);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		NiceLogAgent.onActionDelayEventByWorker(getContext(), "User_Profile_Edit_Tapped", param);
	}

	public void setData(final User user) {
		try {
			// An empty description gets a placeholder that differs on the viewer's own profile.
			if (TextUtils.isEmpty(user.description)) {
				if (user.isMe()) {
					descText.setText(R.string.profile_no_desc_my);
				} else {
					descText.setText(R.string.profile_no_desc);
				}
			} else {
				descText.setText(user.description);
			}

			// The real name appears here, as "username: name", only when a remark name exists.
			// ProfileItemOneView shows the remark name as the title in that case.
			if (!TextUtils.isEmpty(user.remarkName)) {
				usernameText.setVisibility(View.VISIBLE);
				String userString = getResources().getString(R.string.username);
				usernameText.setText(String.format("%s: %s", userString, user.name));
			}else {
				usernameText.setVisibility(View.GONE);
			}

			// The click listener is set only when a URL exists. The lambda captures this user, so
			// the link routes to that user's sellerUrl.
			if (TextUtils.isEmpty(user.sellerUrl)) {
				sellerInfoText.setVisibility(View.GONE);
			} else {
				sellerInfoText.setVisibility(View.VISIBLE);
				sellerInfoText.setOnClickListener(v -> onSellerClick(user, v));
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugUtils.log(e);
		}
	}

	/**
	 * 跳转到商品列表详情页
	 */
	private void onSellerClick(final User user, View view) {
		Router.handleUrlWithContext(Uri.parse(user.sellerUrl), getContext());
	}


	public void setClickListener(ProfileRecommendRefresher listener) {
		this.clickListener = listener;
	}
}
