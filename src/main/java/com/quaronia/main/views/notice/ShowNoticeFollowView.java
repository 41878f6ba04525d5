/*
 * Renders a single follow-related notice: a name line whose wording and bold part depend on the
 * follow type passed at construction, an optional accept button for follow requests, and a row of
 * relationship labels. The type is fixed for the view's life, while refreshView rebuilds the text,
 * button state and labels from the bound notice on each call.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Relationship;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.utils.ScreenUtils;

public class ShowNoticeFollowView extends BaseNoticeView implements NoticeDataView {

	private static final String TAG = "ShowNoticeFollowView";
	/**
	 * Follow types matched in refreshView; any other value except -1 gets the default wording, and
	 * -1 means no wording and no button.
	 */
	private static final int FOLLOW_TYPE_JOINED = 23;
	private static final int FOLLOW_TYPE_APPLY = 24;
	private static final int FOLLOW_TYPE_FOLLOWED = 26;
	private int followType;
	protected RowLayout relationContainer;
	protected Button followButton;

	public ShowNoticeFollowView(Context context, AttributeSet attr, int followType) {
		super(context, attr);
		this.followType = -1;
		LayoutInflater.from(context).inflate(R.layout.notice_follow_view, this);

		avatar = findViewById(R.id.avatar);
		nameView = findViewById(R.id.user_name);
		timeView = findViewById(R.id.txt_time);

		relationContainer = findViewById(R.id.txt_relationship);
		followButton = findViewById(R.id.btn_new_friend);
		this.followType = followType;

		// Taps anywhere on the row go to the inherited avatarClickListener.
		setOnClickListener(avatarClickListener);
	}

	@Override
	protected void refreshView() {
		super.refreshView();
		if (notice == null) {
			return;
		}

		StringBuilder builder = new StringBuilder();
		String name = notice.user.getName();
		// Names longer than 10 characters are cut, e.g. a 12-character name becomes its first 10
		// plus "...", 13 in all; the span offsets below use this shortened length.
		if (name.length() > 10) {
			name = name.substring(0, 10) + "...";
		}
		builder.append(name);
		builder.append(' ');
		if (this.followType == -1) {
			followButton.setVisibility(View.GONE);
		} else {
			switch (followType) {
			case FOLLOW_TYPE_JOINED:
				builder.append(getContext().getString(R.string.joined_nice));
				followButton.setVisibility(View.GONE);
				break;
			case FOLLOW_TYPE_APPLY:
				// 对方尚未关注我时为申请关注
				if (!notice.user.followMe) {
					builder.append(getContext().getString(R.string.notice_apply_follow));
					followButton.setVisibility(View.VISIBLE);
					followButton.setText(R.string.notice_accept);
					followButton.setSelected(false);
					followButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (userActionListener != null) {
								// Before onUnfollow is called, the user is given a fresh
								// FollowInfo holding this notice's id, replacing any earlier one.
								User.FollowInfo followInfo = new User.FollowInfo();
								followInfo.noticeId = notice.id;
								notice.user.followInfo = followInfo;
								userActionListener.get().onUnfollow(notice.user);
							}
						}
					});
				} else {
					builder.append(getContext().getString(R.string.following));
					followButton.setVisibility(View.GONE);
				}
				break;
			case FOLLOW_TYPE_FOLLOWED:
				builder.insert(0, getContext().getString(R.string.have_followed) + " ");
				followButton.setVisibility(View.GONE);
				break;
			default:
				builder.append(getContext().getString(R.string.following));
				followButton.setVisibility(View.GONE);
			}

		}

		SpannableString string = new SpannableString(builder.toString());
		if (this.followType == FOLLOW_TYPE_FOLLOWED) {
			// Here the builder holds prefix, space, name, space. With an 8-character prefix and
			// the name "Ann" the length is 13: 0..8 is normal and 9..13, the name and its trailing
			// space, is bold.
			string.setSpan(new StyleSpan(Typeface.NORMAL), 0, builder.length() - name.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			string.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - name.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			// For every other type the name comes first, so its characters are bold and the rest,
			// including any wording, is normal.
			string.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			string.setSpan(new StyleSpan(Typeface.NORMAL), name.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		nameView.setText(string);

		// Labels are cleared first so a rebound view never shows the previous notice's labels; the
		// row is shown whenever the list is non-null, even when it is empty.
		relationContainer.setVisibility(View.GONE);
		relationContainer.removeAllViews();
		if (notice.user.relationshipList != null) {
			relationContainer.setVisibility(View.VISIBLE);
			for (Relationship rs : notice.user.relationshipList) {
				TextView tvThird = new TextView(getContext(), null);
				tvThird.setText(rs.text);
				tvThird.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
				if (!TextUtils.isEmpty(rs.user)) {
					tvThird.setTextColor(getResources().getColor(R.color.main_color));
				} else {
					tvThird.setTextColor(getResources().getColor(R.color.main_color));
				}
				ViewGroup.MarginLayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(0, 0, ScreenUtils.dp2px(2f), 0);
				tvThird.setLayoutParams(param);

				relationContainer.addView(tvThird);
			}
		}
	}
}
