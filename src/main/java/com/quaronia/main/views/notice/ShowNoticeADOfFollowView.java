/*
 * Renders an advertising notice that invites the user to follow an account. The constructor
 * inflates the layout, looks up the child views and wires avatar and name taps. refreshView then
 * fills them from the inherited notice: it shows or hides the ad tip, sets the title and content,
 * and sets the follow button image. Taps on the avatar, name, row or content log an AdLogAgent
 * click and open notice.user's profile. A tap on the follow button tags the user with a FollowInfo
 * holding this notice's id and passes the user to the inherited userActionListener.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;

public class ShowNoticeADOfFollowView extends BaseNoticeView implements NoticeDataView {

	private static final String TAG = "ShowNoticeADOfFollowView";

	/**
	 * Held weakly so the view does not keep the Context alive; click handlers read it when the tap
	 * happens.
	 */
	private WeakReference<Context> contextRef;

	/**
	 * The stub is inflated at most once, and adTipView keeps the result. Inflating a ViewStub a
	 * second time throws, because the stub has left its parent.
	 */
	private ViewStub adTipStub;
	private TextView adTipView;

	private NiceEmojiTextView titleView;
	private AtFriendsTextView contentView;
	private ImageButton followButton;

	private OnClickListener followClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if(notice == null || notice.user == null || contextRef == null) {
				return;
			}

			// The FOLLOW ad click is logged only while the user is not yet followed, so a tap on
			// an already-followed user is not counted.
			if(!notice.user.follow) {
				AdLogAgent.getInstance().click(notice, AdLogAgent.ClickType.FOLLOW);
			}

			if (userActionListener != null) {
				// A fresh FollowInfo with this notice's id replaces any earlier one, so the
				// receiver of onFollow can tie the follow to this notice.
				User.FollowInfo followInfo = new User.FollowInfo();
				followInfo.noticeId = notice.id;
				notice.user.followInfo = followInfo;
				userActionListener.get().onFollow(notice.user);
			}
		}
	};

	public ShowNoticeADOfFollowView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		LayoutInflater.from(context).inflate(R.layout.notice_ad_follow_view, this);

		this.contextRef = new WeakReference<>(context);

		this.avatar = (Avatar40View) findViewById(R.id.avatar);
		// The avatar and the name both use source "title", which logs ClickType.TITLE; every other
		// source logs ITEM.
		this.avatar.setOnClickListener(new SourceClickListener("title"));

		this.nameView = (TextView) findViewById(R.id.txt_user);
		this.nameView.setOnClickListener(new SourceClickListener("title"));
		this.adTipStub = (ViewStub) findViewById(R.id.txt_spread_stub);
		this.titleView = (NiceEmojiTextView) findViewById(R.id.txt_title);
		this.timeView = (TextView) findViewById(R.id.txt_time);
		this.contentView = (AtFriendsTextView) findViewById(R.id.txt_content);
		this.followButton = (ImageButton) findViewById(R.id.btn_follow_for_ad);
	}

	/**
	 * The button has three states: mutual follow (follow and followMe), one-way follow, and not
	 * followed. Only the two followed states set selected to true. Reads notice.user, so it runs
	 * only from refreshView after the null check.
	 */
	private void updateFollowButton() {
		if(followButton == null) {
			return;
		}

		if(notice.user != null && notice.user.follow) {
			if(notice.user.follow && notice.user.followMe) {
				followButton.setImageResource(R.drawable.common_together_following_nor_but);
			} else {
				followButton.setImageResource(R.drawable.common_following_nor_but);
			}

			followButton.setSelected(true);
		} else {
			followButton.setImageResource(R.drawable.common_follow_nor_but);
			followButton.setSelected(false);
		}
	}

	@Override
	protected void refreshView() {
		super.refreshView();
		if (notice != null) {
			try {
				if (notice.isAd()) {
					// Inflates on the first ad notice only; later refreshes reuse the inflated
					// TextView.
					if(this.adTipView == null ){
						this.adTipView = (TextView) adTipStub.inflate();
					}

					// An empty adTip leaves the tip's current text in place, but the tip is still
					// made visible below.
					if (!TextUtils.isEmpty(notice.adTip)) {
						if(this.adTipView != null ){
							this.adTipView.setText(notice.adTip);
						}
					}
					if(this.adTipView != null ){
						this.adTipView.setVisibility(VISIBLE);
					}
				} else {
					if(this.adTipView != null ){
						this.adTipView.setVisibility(GONE);
					}
				}
				

				setOnClickListener(new SourceClickListener("item"));
				if (!TextUtils.isEmpty(notice.title)) {					
					titleView.setText(notice.title);
				}
				// The text is replaced only when a title is present, and an empty title hides the
				// view.
				titleView.setVisibility(TextUtils.isEmpty(notice.title)?GONE:VISIBLE);
				

				if (!TextUtils.isEmpty(notice.content)) {
					// Cleared before setData; when content is empty, neither step runs.
					contentView.setText("");
					contentView.setData(notice.content);
				}
				contentView.setOnClickListener(new SourceClickListener("item"));
				followButton.setOnClickListener(followClickListener);

				updateFollowButton();
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * The source string picks the logged ClickType ("title" gives TITLE, anything else gives
	 * ITEM). After logging, the listener routes to the notice user's profile using the weakly held
	 * context.
	 */
	class SourceClickListener implements OnClickListener {

		private String source;

		public SourceClickListener(String source) {
			this.source = source;
		}

		@Override
		public void onClick(View v) {
			try {
				if (source.equals("title")) {
					AdLogAgent.getInstance().click(notice, AdLogAgent.ClickType.TITLE);
				} else {
					AdLogAgent.getInstance().click(notice, AdLogAgent.ClickType.ITEM);
				}
				Router.handleUrl(Router.userUri(notice.user),
						new ContextRouteHandler(contextRef.get()));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}
