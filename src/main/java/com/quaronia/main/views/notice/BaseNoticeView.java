/*
 * Base row view for the notice list. setData stores a Notice, and refreshView binds the relative
 * time, the unread comment badge and the avatar and name from it. Both click listeners read the
 * same notice field when tapped. avatarClickListener opens a sneaker, brand or user page.
 * noticeClickListener picks one destination by notice type and routes through Router, logging
 * analytics events for some types. Before opening a show, it lowers the app-wide unread comment
 * count and hides this row's badge. The protected child view fields are not assigned in this
 * class.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.Notice.NoticeItemType;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.listeners.UserFollowListener;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.router.api.RouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import push.NotificationHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息item视图父类
 */
public class BaseNoticeView extends RelativeLayout implements NoticeDataView {
	private static final String TAG = "BaseNoticeView";

	protected SquareDraweeView adAvatar;
	protected Avatar40View avatar;
	protected ViewStub adAvatarStub;
	protected TextView nameView;
	protected TextView timeView;
	protected TextView commentsView;

	/**
	 * Shared by all instances. The value -1 means not yet computed, so the first constructor
	 * converts 16dp to pixels once for the whole process.
	 */
	protected static int defaultPadding = -1;
	/**
	 * Holds the bound notice. The listeners read it at tap time, not at bind time, so rebinding a
	 * recycled row changes where the next tap goes.
	 */
	protected Notice notice;
	/**
	 * Held weakly so this view does not keep the handler alive. get() may return null once the
	 * handler has been collected.
	 */
	protected WeakReference<RouteHandler> listener;
	protected WeakReference<UserFollowListener> userActionListener;

	protected View.OnClickListener avatarClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (notice == null) {
				return;
			}
			Uri uri = null;
			if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_SKU_SELECTED
					|| notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_EDITOR_SELECT_RESULT) {
				uri = Router.sneakerDetailUri(notice.skuDetail);
			}
			if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_TAG_SELECTED) {
				uri = Router.brandUri(notice.tagInfo);
			}
			// The user checks run last and override the sku or brand URI. For example, a
			// TYPE_NOTICE_SKU_SELECTED notice with no virtualUserInfo and a non-null user opens
			// the user page. A virtual user that is not a Nice user keeps the earlier URI or null,
			// and a null URI does nothing.
			if (notice.virtualUserInfo != null && notice.virtualUserInfo.isNiceUser()) {
				uri = Router.userUri(notice.user);
			} else if (notice.virtualUserInfo == null && notice.user != null) {
				uri = Router.userUri(notice.user);
			}
			if (uri != null) {
				Router.handleUrlWithContext(uri, getContext());
			}
		}
	};

	/**
	 * Checks cases in order and routes to the first match, then returns. The order is: tag for
	 * commentType 108 or 107, sticker for noticeItemTypeValue 110 or 111, sku comment praise,
	 * dynamic comment or reply, the notice URL, a custom live replay or user page, and finally the
	 * first show. Any exception is printed and the tap is dropped.
	 */
	protected OnClickListener noticeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				try {
					if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_CUSTOM) {
						logNoticeTapped();
					}
					// Starts as an empty Show so later checks see id 0 when showList is null or
					// empty. Only the first show in the list is used.
					Show show = new Show();
					if (notice.showList != null && notice.showList.size() > 0) {
						show = notice.showList.get(0);
					}
					// Only logs the user id with the function name "content"; routing continues
					// below.
					if (BaseNoticeView.this.notice.noticeItemTypeValue == 115) {
						logDetailTapped(String.valueOf(notice.user.uid), "", "content");
					}
					// Builds a Brand from the first show's hotTagInfo. A non-numeric tagId makes
					// parseLong throw, and the catch prints the error and ends the tap.
					if ((notice.commentType == 108 || notice.commentType == 107) && show != null) {
						Brand brand = new Brand();
						brand.tagId = Long.parseLong(show.hotTagInfo.tagId);
						brand.type = Brand.Type.getInstance(show.hotTagInfo.tagType);
						brand.name = show.hotTagInfo.tagName;
						Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(
								BaseNoticeView.this.getContext()));
						return;
					} else if ((notice.noticeItemTypeValue == 110)
							|| (notice.noticeItemTypeValue == 111)) {
						Router.handleUrl(Router.stickerIdUri(notice.commentId), new ContextRouteHandler(
								BaseNoticeView.this.getContext()));
						return;
					} else if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_SKU_COMMENT_PRAISE) {
						Router.handleUrl(Router.sneakerDetailUri(notice.skuDetail),
								new ContextRouteHandler(BaseNoticeView.this.getContext()));
						return;
					}
					// This comment, built from the notice fields, is passed to the dynamic
					// comment, playback and show routes below.
					Comment comment = new Comment();
					comment.id = notice.commentId;
					comment.content = notice.comment;
					comment.user = notice.user;
					if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_DYNAMIC_PUBLISH_COMMENT
							|| notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_DYNAMIC_PUBLISH_REPLY) {
						Router.handleUrl(Router.tradeDynamicCommentUri(notice.dynamicInfo, comment, CommentMode.NORMAL),
								new ContextRouteHandler(BaseNoticeView.this.getContext()));
						return;
					}
					// A non-empty URL takes priority over the custom and show cases. It is routed
					// through the weakly held listener instead of a new ContextRouteHandler.
					if (!TextUtils.isEmpty(notice.url)) {
						Router.handleUrl(Uri.parse(notice.url), listener.get());
						return;
					} else if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_CUSTOM) {
						if (notice.isLiveReplayNotice()) {
							LiveReplay liveReplay = new LiveReplay();
							// Uses the liveId of the first replay entry and routes with position 0
							// and no list type.
							liveReplay.lid = notice.noticeLiveReplayInfoList.get(0).liveId;
							Router.handleUrl(
									Router.playbackCommentUri(liveReplay, 0, ShowListFragmentType.NONE,
											PlaybackDetailFragment.CommentMode.NORMAL, comment, null),
									new ContextRouteHandler(BaseNoticeView.this.getContext()));
							return;
						} else {
							// A custom notice without a real show goes to the user page. The
							// default empty Show has id 0.
							if (show != null && show.id == 0) {
								// 没有show，跳到个人主页
								Router.handleUrl(Router.userUri(notice.user),
										new ContextRouteHandler(BaseNoticeView.this.getContext()));
								return;
							}
						}
					}
					// Any other type without a show ends here and does nothing.
					if (show == null || show.id == 0) {
						return;
					}
					JSONObject bundle = new JSONObject();
					bundle.put("cleanMsg", true);
					Log.i(TAG, "== bundle ==" + bundle.toString());
					// Lowers the app-wide unread count by this notice's count, clamped at 0; a
					// negative notice count counts as 0. For example, a total of 5 and a notice
					// count of 3 give 2, while 5 and 7 give 0.
					NoticeNum noticeNum = NiceApplication.getApplication().noticeNum;
					if (noticeNum != null) {
						noticeNum.commentsNum = (noticeNum.commentsNum - (notice.commentsNum > 0 ? notice.commentsNum
								: 0)) > 0 ? (noticeNum.commentsNum - (notice.commentsNum > 0 ? notice.commentsNum
								: 0)) : 0;
					}
					// A refresh failure is printed and ignored, so the show route below still
					// runs.
					try {
						NotificationHelper.refresh();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// Clears the row's own count and hides its badge; errors here are ignored.
						BaseNoticeView.this.notice.commentsNum = 0;
						if (commentsView != null) {
							commentsView.setVisibility(View.GONE);
						}
					} catch (Exception e) {
					}
					Router.handleUrl(Router.showUri(show, comment, CommentMode.NORMAL), new ContextRouteHandler(
							BaseNoticeView.this.getContext()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Gives every row the shared 16dp padding on all sides and the white button background.
	 */
	public BaseNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (defaultPadding == -1) {
			defaultPadding = ScreenUtils.dp2px(16.0f);
		}
		this.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
		this.setBackgroundResource(R.drawable.btn_white_bg);
	}

	private void bindUser() {
		// Reads notice each time it is called. It returns the sku cover for sku selected and
		// editor result, the tag picture for tag selected, and the user avatar otherwise. Those
		// three types count as verified, with verify type 12 for the two sku types and 11 for tag
		// selected. The description and reason always come from the user.
		AvatarViewDataSource avatarViewDataSource = new AvatarViewDataSource() {
			@Override
			public String getAvatar() {
				if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_SKU_SELECTED
						|| notice.noticeItemType == NoticeItemType.TYPE_NOTICE_EDITOR_SELECT_RESULT) {
					return notice.skuDetail.cover;
				} else if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_TAG_SELECTED) {
					return notice.tagInfo.pic;
				}
				return notice.user.getAvatar();
			}

			@Override
			public boolean getVerified() {
				if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_SKU_SELECTED
						|| notice.noticeItemType == NoticeItemType.TYPE_NOTICE_TAG_SELECTED
						|| notice.noticeItemType == NoticeItemType.TYPE_NOTICE_EDITOR_SELECT_RESULT) {
					return true;
				}
				return notice.user.getVerified();
			}

			@Override
			public int getVerifyType() {
				if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_SKU_SELECTED
						|| notice.noticeItemType == NoticeItemType.TYPE_NOTICE_EDITOR_SELECT_RESULT) {
					return 12;
				} else if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_TAG_SELECTED) {
					return 11;
				}
				return notice.user.getVerifyType();
			}

			@Override
			public String getNiceVerifiedDes() {
				return notice.user.getNiceVerifiedDes();
			}

			@Override
			public String getVerifiedReason() {
				return notice.user.getVerifiedReason();
			}
		};

		// The ad avatar is only used when virtualUserInfo is present and a stub exists. The stub
		// is inflated once and the result is kept, because a ViewStub can be inflated only once.
		if (notice.virtualUserInfo != null && adAvatarStub != null) {
			if (adAvatar == null) {
				adAvatar = (SquareDraweeView) adAvatarStub.inflate();
			}
			if (notice.virtualUserInfo.isNiceUser()) {
				// 是Nice用户 显示头像为用户头像，点击进入用户详情页
				if (avatar != null) {
					avatar.setVisibility(View.VISIBLE);
				}
				if (adAvatar != null) {
					adAvatar.setVisibility(View.GONE);
				}
				if (notice.user != null) {
					if (avatar != null) {
						avatar.setData(avatarViewDataSource);
						avatar.setOnClickListener(avatarClickListener);
					}
					if (nameView != null) {
						nameView.setText(notice.user.getName());
					}
				}
			} else {
				// 不是Nice用户 显示头像为广告头像，不能点击
				if (avatar != null) {
					// INVISIBLE, unlike GONE, keeps the avatar's space in the layout while the ad
					// avatar shows.
					avatar.setVisibility(View.INVISIBLE);
				}
				if (adAvatar != null) {
					adAvatar.setVisibility(View.VISIBLE);
				}
				if (adAvatar != null && !TextUtils.isEmpty(notice.virtualUserInfo.getAdUserAvatar())) {
					adAvatar.setUri(Uri.parse(notice.virtualUserInfo.getAdUserAvatar()));
				}
				// An empty ad name leaves nameView's existing text unchanged.
				if (!TextUtils.isEmpty(notice.virtualUserInfo.getAdUserName())) {
					if (nameView != null) {
						nameView.setText(notice.virtualUserInfo.getAdUserName());
					}
				}
			}
		} else {
			// Without virtualUserInfo or a stub, the regular avatar is shown and clickable. The ad
			// avatar is hidden and the name is set only when there is a user.
			if (avatar != null) {
				avatar.setVisibility(View.VISIBLE);
				avatar.setData(avatarViewDataSource);
				avatar.setOnClickListener(avatarClickListener);
			}
			if (notice.user != null) {
				if (adAvatar != null) {
					adAvatar.setVisibility(View.GONE);
				}
				if (nameView != null) {
					nameView.setText(notice.user.getName());
				}
			}
		}
	}

	/**
	 * Logs notice_tapped with the notice text; failures are printed and ignored.
	 */
	private void logNoticeTapped() {
		try {
			if (notice == null) {
				return;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("notice_text", notice.content);
			NiceLogAgent.onActionDelayEventByWorker(getContext(), "notice_tapped", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs notice_detail_tapped with a fixed info_type, the given user, and the uid wrapped in a
	 * JSON object string in info_content. Failures are printed and ignored.
	 */
	public void logDetailTapped(String infoUser, String uid, String Function_Tapped) {
		try {

			Map<String, String> map = new HashMap<String, String>();
			map.put("info_type", "official_recommend");
			map.put("info_user", infoUser);

			JSONObject json = new JSONObject();
			json.put("uid", uid);
			map.put("info_content", json.toString());
			map.put("Function_Tapped", Function_Tapped);
			NiceLogAgent.onActionDelayEventByWorker(getContext(), "notice_detail_tapped", map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Final, so every row binds through refreshView. The notice is stored first because
	 * refreshView and both listeners read the field.
	 */
	@Override
	public final void setData(Notice notice) {
		this.notice = notice;
		refreshView();
	}

	/**
	 * Shows the time relative to now and shows the badge only for a positive count, then binds the
	 * user. A null notice leaves the view unchanged. Exceptions are printed and swallowed, so a
	 * failure midway leaves the earlier steps applied.
	 */
	protected void refreshView() {
		try {
			if (notice != null) {
				timeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(),
						notice.time, System.currentTimeMillis()));
				if (commentsView != null) {
					if (notice.commentsNum > 0) {
						commentsView.setVisibility(View.VISIBLE);
						commentsView.setText(String.valueOf(notice.commentsNum));
					} else {
						commentsView.setVisibility(View.GONE);
					}
				}
				bindUser();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final Notice getData() {
		return notice;
	}

	/**
	 * Keeps only a weak reference. The handler is used only when a tapped notice carries a URL.
	 */
	@Override
	public void setListener(RouteHandler listener) {
		this.listener = new WeakReference<RouteHandler>(listener);
	}

	/**
	 * Stored weakly, like the route listener.
	 */
	@Override
	public void setUserActionListener(UserFollowListener listener) {
		this.userActionListener = new WeakReference<UserFollowListener>(listener);
	}
}
