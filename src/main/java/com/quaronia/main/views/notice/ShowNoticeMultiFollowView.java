/*
 * Renders a notice saying that several users followed the current user: a summary text with the
 * follower count, an avatar container, and a single row of tappable follower avatars limited to
 * what fits the screen width. Taps on the row and the avatar container open the new-friends screen
 * for this notice, and taps on the name go to the inherited avatar handler.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.NewFriendsActivity_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;

public class ShowNoticeMultiFollowView extends BaseNoticeView implements NoticeDataView {

	private static final String TAG = "ShowNoticeMultiFollowView";
	private NoticeMultiFollowAvatarContainerView avatarContainer;
	private int avatarsPerRow;
	private LinearLayout followContainer;
	private TextView followText;

	/**
	 * Weak reference to the construction context, used for strings, avatar views and starting
	 * activities.
	 */
	private WeakReference<Context> contextRef;

	public ShowNoticeMultiFollowView(Context context, AttributeSet attr) {
		super(context, attr);
		LayoutInflater.from(context).inflate(R.layout.notice_multi_follow_view, this);
		this.setOnClickListener(newFriendsClickListener);
		contextRef = new WeakReference<Context>(context);
		avatarContainer = findViewById(R.id.avatar_container);
		nameView = findViewById(R.id.txt_user);
		nameView.setOnClickListener(avatarClickListener);
		timeView = findViewById(R.id.txt_time);
		followText = findViewById(R.id.txt_multi_follow);
		followContainer = findViewById(R.id.followContainer);
	}

	@Override
	protected void refreshView() {
		super.refreshView();
		if (notice == null) {
			return;
		}
		try {
			avatarContainer.setOnClickListener(newFriendsClickListener);
			if (notice.followerList != null && notice.followerList.size() > 0) {
				avatarContainer.setData(notice.followerList);
				followText.setText(String.format(contextRef.get().getString(R.string.notice_multi_followed_you), String.valueOf(notice.followerCount)));

			} else {
				followText.setText("");
			}
			int avatarWidth = ScreenUtils.dp2px(56f);
			int avatarGap = ScreenUtils.dp2px(8f);
			followContainer.removeAllViews();
			// Computed once and then reused: the screen width minus 82dp, divided by a 64dp slot.
			// If dp2px gives 246, 168 and 24 px, a 1080px screen fits 834 / 192 = 4 avatars.
			if (avatarsPerRow == 0)
				avatarsPerRow = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(82f)) / (avatarWidth + avatarGap);
			// The avatar row is filled only for two or more followers, capped at avatarsPerRow.
			if (notice.followerList.size() > 1) {

				for (int i = 0; i < Math.min(notice.followerList.size(), avatarsPerRow); i++) {
					User follower = notice.followerList.get(i);

					Avatar40View av = new Avatar40View(contextRef.get());
					av.setData(follower);
					ViewGroup.MarginLayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					// Half gaps go on the inner sides only, so neighbouring avatars end up 8dp
					// apart with no space at the row ends.
					if (i == 0) {
						param.setMargins(0, 0, avatarGap / 2, 0);
					} else if (i == Math.min(notice.followerList.size(), avatarsPerRow) - 1) {
						param.setMargins(avatarGap / 2, 0, 0, 0);
					} else {
						param.setMargins(avatarGap / 2, 0, avatarGap / 2, 0);
					}
					av.setLayoutParams(param);

					followContainer.addView(av);

					av.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each listener captures its own follower, so a tap opens that
							// avatar's user page.
							Router.handleUrl(Router.userUri(follower), new ContextRouteHandler(contextRef.get()));
						}
					});

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private View.OnClickListener newFriendsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Does nothing once the context has been collected.
			if (contextRef == null || contextRef.get() == null) {
				return;
			}
			// The notice id is cast to int for the activity's noticeId extra.
			Intent intent = NewFriendsActivity_.intentBuilder(contextRef.get()).noticeId((int) notice.id).get();
			contextRef.get().startActivity(intent);
		}
	};

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}
}
