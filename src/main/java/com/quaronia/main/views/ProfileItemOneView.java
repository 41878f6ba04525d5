/*
 * Renders the top profile block for a User: setData fills the verified badge, a gender-and-city
 * line, the followed count and the last-active line, then hands off to setFollowed and
 * setBtnProfileEdit. Both of those read showButton, so setShowButton has to be called before
 * setData to affect that pass. The view fields are null until the ProfileItemOneView_ subclass
 * assigns them in onViewChanged, and every setter here dereferences them. The static helpers let
 * listener classes read followListener and report taps. reportFunctionTapped reads the user stored
 * by setData, so it needs setData to have run first.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.ProfileEditClickListener;
import unnamed.ProfileFollowClickListener;

/**
 * 个人信息
 */
public class ProfileItemOneView extends RelativeLayout {

	/**
	 * Like the other view fields, this stays null until the subclass looks it up in the inflated
	 * layout.
	 */
	protected ImageView avatarBadge;

	protected TextView infoText;

	protected TextView countText;

	protected TextView lastActiveText;

	protected LinearLayout followLayout;

	protected ImageView followIcon;

	protected TextView followText;

	protected Button editButton;

	/**
	 * Public and also exposed through getFollowListener; this class only stores it and never calls
	 * it.
	 */
	public ProfileHeaderView.HeaderListener followListener;

	/**
	 * Defaults to true and controls both the follow layout and the edit button; false hides both
	 * whatever the user is.
	 */
	private boolean showButton = true;

	private User user;

	public ProfileItemOneView(Context context) {
		super(context);
	}

	public ProfileItemOneView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProfileItemOneView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Needs followLayout to be assigned already, which is why the subclass calls it at the end of
	 * onViewChanged.
	 */
	protected final void bindFollowClick() {
		followLayout.setOnClickListener(new ProfileFollowClickListener(this));
	}

	public void setShowButton(boolean show) {
		this.showButton = show;
	}

	public void setData(User user) {
		this.user = user;
		Context context = getContext();

		// Only this if/else touches followLayout's enabled state. The match is case-sensitive:
		// "Yes" does not count as blocked.
		if (!user.isMe() && user.blocked != null && user.blocked.equals("yes")) {
			followLayout.setEnabled(false);
			// The counts are zeroed on the caller's User object itself, so the change outlives
			// this view. followedNum is not zeroed, so countText still shows it.
			user.likesNum = 0;
			user.followsNum = 0;
			user.followersNum = 0;
			user.postsNum = 0;
		} else {
			followLayout.setEnabled(true);
		}

		if (user.verified != null && user.verified.equals("yes")) {
			avatarBadge.setVisibility(View.VISIBLE);
		} else {
			avatarBadge.setVisibility(View.GONE);
		}

		// Example: gender "male" with city "Paris" gives the male string, ", ", then the city
		// format applied to "Paris". With no gender the city stands alone with no separator, and
		// with neither the text is empty.
		StringBuilder infoBuilder = new StringBuilder();
		String gender = "";
		if (user.gender != null && user.gender.equals("male")) {
			gender = context.getString(R.string.who_like_male);
		} else if (user.gender != null && user.gender.equals("female")) {
			gender = context.getString(R.string.who_like_female);
		}

		if (!gender.equals("")) {
			infoBuilder.append(gender);
		}
		if (user.city != null && !user.city.equals("")) {
			if (!TextUtils.isEmpty(gender)) {
				infoBuilder.append(", ");
			}

			infoBuilder.append(String.format(context.getString(R.string.text_common_city), user.city));

		}
		infoText.setText(infoBuilder.toString());
		countText.setText(String.format(context.getString(R.string.text_followed_count),
				user.followedNum));
		// The line is hidden if either timestamp is zero, but only lastActiveTime is formatted,
		// passed boxed as a Long to the format string.
		if (user.lastLoginTime == 0 || user.lastActiveTime == 0) {
			lastActiveText.setVisibility(View.GONE);
		} else {
			lastActiveText.setVisibility(View.VISIBLE);

			lastActiveText.setText(String
					.format(context.getString(R.string.profile_last_active_desc), Long.valueOf(user.lastActiveTime)));
		}

		// These run after the fields above are set and use the same user, so this view's follow
		// and edit state always matches the last setData.
		setFollowed(user);
		setBtnProfileEdit(user);
	}

	/**
	 * Hidden when showButton is false or the user is self. Not followed gives the follow label, a
	 * white background, no icon and dark gray text. Followed and followMe gives the mutual label,
	 * followed alone gives the following label, and both followed cases get the orange background,
	 * the icon and white text.
	 */
	public void setFollowed(User user) {
		if (!showButton) {
			followLayout.setVisibility(View.GONE);
		} else {
			if (user.isMe()) {
				followLayout.setVisibility(View.GONE);
			} else {
				followLayout.setVisibility(View.VISIBLE);

				int textId = R.string.nice_follow_user;
				if (user.followed) {
					if (user.followMe) {
						textId = R.string.nice_follow_eachother;
					} else {
						textId = R.string.nice_following_user;
					}
					followLayout.setBackgroundResource(R.drawable.btn_orange_selector);
					followIcon.setImageResource(R.drawable.ic_following);
					followIcon.setVisibility(View.VISIBLE);
					followText.setTextColor(getContext().getResources().getColor(R.color.nice_white));
				} else {
					followLayout.setBackgroundResource(R.drawable.btn_white_selector);
					followIcon.setVisibility(View.GONE);
					followText.setTextColor(getContext().getResources().getColor(
							R.color.nice_dark_gray));
				}

				followText.setText(textId);
			}
		}
	}

	public void setFollowListener(ProfileHeaderView.HeaderListener followListener) {
		this.followListener = followListener;
	}

	/**
	 * Visible only when showButton is true and the user is self. Each call installs a new click
	 * listener in place of the old one.
	 */
	public void setBtnProfileEdit(User user) {
		if (!showButton) {
			editButton.setVisibility(View.GONE);
		} else {
			if (user.isMe()) {
				editButton.setVisibility(View.VISIBLE);
				editButton.setText(R.string.change_user_info);

				editButton.setOnClickListener(new ProfileEditClickListener(this));
			} else {
				editButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Static accessor for listener classes that only hold a reference to the view.
	 */
	public static ProfileHeaderView.HeaderListener getFollowListener(ProfileItemOneView instance) {
		return instance.followListener;
	}

	/**
	 * Sends one tracking event with the tapped function name and "yes" or "no" for whether the
	 * profile is the viewer's own.
	 */
	public static void reportFunctionTapped(ProfileItemOneView instance, String functionTapped) {
		Map<String, String> eventArgs = new HashMap<String, String>();
		eventArgs.put("Function_Tapped", functionTapped);
		eventArgs.put("Enter_Self", instance.user.isMe() ? "yes" : "no");
		ActionEventTracker.trackEvent(instance.getContext(), "User_Profile_Tapped", eventArgs);
	}

}
