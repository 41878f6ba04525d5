/*
 * Binds a list of Notice records to list rows, choosing the row view class from each notice's
 * type. Each row is wired with follow actions, routing and a long-press delete. View types come
 * from the type's order, so a recycled view only returns to a slot of the same type. Follow,
 * unfollow and accepting follow requests go through UserInfoProvider, change the User in place and
 * then redraw the list. Deletion flows from NoticeLongClickListener through
 * NoticeDeleteClickListener and RemoveNoticeRunnable back into removeNotice.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.UserFollowListener;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.notice.BaseNoticeView;
import com.quaronia.main.views.notice.CommonCommentView;
import com.quaronia.main.views.notice.CommonPraiseView;
import com.quaronia.main.views.notice.NoticeCustomView;
import com.quaronia.main.views.notice.NoticeDataView;
import com.quaronia.main.views.notice.ShowActionBrandRecommendView;
import com.quaronia.main.views.notice.ShowActionFollowView;
import com.quaronia.main.views.notice.ShowActionPraiseView;
import com.quaronia.main.views.notice.ShowActionTagView;
import com.quaronia.main.views.notice.ShowAvatarPraiseView;
import com.quaronia.main.views.notice.ShowFriendsInNiceView;
import com.quaronia.main.views.notice.ShowNoticeADOfFollowView;
import com.quaronia.main.views.notice.ShowNoticeBrandFriendPraiseView;
import com.quaronia.main.views.notice.ShowNoticeCommentView;
import com.quaronia.main.views.notice.ShowNoticeCommonView;
import com.quaronia.main.views.notice.ShowNoticeFollowView;
import com.quaronia.main.views.notice.ShowNoticeMultiFollowView;
import com.quaronia.main.views.notice.ShowPraiseView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.router.api.RouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.api.callback.UserCallback;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShowNotificationAdapter extends BaseAdapter {
	
	private static final String TAG = "ShowNotificationAdapter";

	/**
	 * Held weakly so the adapter does not keep the context alive. Every use reads it again, and
	 * NoticeLongClickListener reads this field directly.
	 */
	final WeakReference<Context> contextRef;
	/**
	 * The two-argument constructor keeps the caller's list as is. appendNotices and removeNotice
	 * change that same list, while updateNotices swaps it for another.
	 */
	private List<Notice> notices;
	private final RouteHandler router;
	
	public ShowNotificationAdapter(Context context) {
		this(context, new ArrayList<Notice>());
	}

	public ShowNotificationAdapter(Context context, ArrayList<Notice> notices) {
		this.contextRef = new WeakReference<Context>(context);
		this.notices = notices;
		this.router = new ContextRouteHandler(context);
	}
	
	/**
	 * Maps a notice's item type to the row view class that draws it, and several types share one
	 * class. The praise views take a boolean that separates the brand variants from the plain
	 * ones. A type not listed here leaves the result null.
	 */
	private NoticeDataView createNoticeView(Notice item) {
		Log.d(TAG, "notice type is: " + item.noticeItemTypeValue + " " + item.noticeItemType);

		BaseNoticeView view = null;
		Context context = this.contextRef.get();
		switch (item.noticeItemType) {
		case TYPE_NOTICE_MESS:
		case TYPE_DELETE_PHOTO:
		case TYPE_NOTICE_AD:
		case TYPE_NOTICE_FIRST_LOGIN:
		case TYPE_NOTICE_EDITOR_RECOMMEND:
		case TYPE_NOTICE_FRIEND_PUBLISH_PHOTO:
		case TYPE_NOTICE_PORN_PHOTO:
			view = new ShowNoticeCommonView(context, null);
			break;
		case TYPE_NOTICE_COMMENT:
		case TYPE_NOTICE_SKU_COMMENT_REPLY:
			view = new ShowNoticeCommentView(context, null);
			break;
		case TYPE_NOTICE_FOLLOW:
		case TYPE_NOTICE_FOLLOW_YOU:
		case TYPE_NOTICE_PHONE_FRIEND:
		case TYPE_NOTICE_APPLY_FOLLOW:
			view = new ShowNoticeFollowView(context, null, item.noticeItemTypeValue);
			break;
		case TYPE_NOTICE_MULTI_FOLLOW:
			view = new ShowNoticeMultiFollowView(context, null);
			break;
		case TYPE_NOTICE_CUSTOM:
		case TYPE_NOTICE_TAG_SELECTED:
		case TYPE_NOTICE_RECOMMEND:
		case TYPE_NOTICE_SKU_SELECTED:
		case TYPE_NOTICE_EDITOR_SELECT_RESULT:
		case TYPE_NOTICE_SKU_COMMENT_PRAISE:
		case TYPE_NOTICE_SHOW_COMMENT_PRAISE:
			view = new NoticeCustomView(context, null);
			break;
		case TYPE_NOTICE_PRAISE:
			view = new ShowPraiseView(context, null, false);
			break;

		case TYPE_NOTICE_BRAND_PRAISE:
			view = new ShowPraiseView(context, null, true);
			break;
		case TYPE_ACTION_PRAISE:
		case TYPE_NOTICE_MULTI_PRAISE:
			view = new ShowActionPraiseView(context, null, false);
			break;
		case TYPE_NOTICE_BRAND_MULTI_PRAISE:
			view = new ShowActionPraiseView(context, null, true);
			break;
		case TYPE_ACTION_FOLLOW:
			view = new ShowActionFollowView(context, null);
			break;	
		case TYPE_NOTICE_AD_FOLLOW:
			view = new ShowNoticeADOfFollowView(context, null);
			break;
		case TYPE_ACTION_TAG:
			view = new ShowActionTagView(context, null);
			break;
		case TYPE_ACTION_BRAND_RECOMMEND:
			view = new ShowActionBrandRecommendView(context, null);
			break;
		case TYPE_NOTICE_BRAND_FRIEND_PRAISE:
			// A stored flag picks the variant. Any value other than yes, case ignored, builds the
			// true variant and then stores yes, so every row of this type built afterwards gets
			// false.
			String shownFlag = LocalDataPrvdr.get("key_brand_like_friend");
			if (!shownFlag.equalsIgnoreCase("yes")) {
				LocalDataPrvdr.set("key_brand_like_friend", "yes");
				view = new ShowNoticeBrandFriendPraiseView(context, null, true);
			} else {
				view = new ShowNoticeBrandFriendPraiseView(context, null, false);
			}
			break;
		case TYPE_NOTICE_AVATAR_LIKE:
			view = new ShowAvatarPraiseView(context, null);
			break;
		case TYPE_NOTICE_FRIEND_IN_NICE:
			view = new ShowFriendsInNiceView(context, null);
			break;
		case TYPE_NOTICE_COMMON_PRAISE_INFO:
			view = new CommonPraiseView(context, null);
			break;
		case TYPE_NOTICE_COMMON_COMMENT_INFO:
			view = new CommonCommentView(context, null);
			break;
		}

		return view;
	}


	/**
	 * Adds to the end of the current list in place and redraws, so later pages stack after earlier
	 * ones.
	 */
	public void appendNotices(List<Notice> list) {
		Log.d(TAG, "append data" + list.size());
		this.notices.addAll(list);
		this.notifyDataSetChanged();
	}

	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return this.notices != null && this.notices.size() > 0 ? this.notices.size() : 0;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public Notice getItem(int i) {
		return this.notices.get(i);
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public int getViewTypeCount() {
		// There is one view type per enum constant, matching getItemViewType, which returns the
		// type's order. Android requires every order to lie between zero and this count minus one.
		return Notice.NoticeItemType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		Notice notice = null;
		// A position past the end, or a null list, falls back to the custom type's order instead
		// of throwing.
		if (this.notices != null && this.notices.size() > position) {
			notice = this.notices.get(position);
		}
		if (notice == null) {
			return Notice.NoticeItemType.TYPE_NOTICE_CUSTOM.order;
		}
		return notice.noticeItemType.order;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A recycled view arrives only for the same view type, so it is reused as is. Otherwise a
		// new view is built from the notice's type.
		Notice notice = this.getItem(i);
		NoticeDataView noticeView = (NoticeDataView)view;
		if (noticeView == null) {
			noticeView = createNoticeView(notice);
		}
		// Every bind resets the listeners, data and tag, because a reused view still holds the
		// previous notice. The tag is what NoticeLongClickListener reads back on a long press. A
		// failure is printed and the row is still returned.
		try {
			noticeView.setUserActionListener(this.userActionListener);
			noticeView.setListener(this.router);
			noticeView.setData(notice);
			((View)noticeView).setOnLongClickListener(longClickListener);
			((View)noticeView).setTag(notice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (View)noticeView;
	}

	private final View.OnLongClickListener longClickListener = new NoticeLongClickListener(this);

	/**
	 * Called by RemoveNoticeRunnable once the server delete completes. List.remove uses equals, so
	 * only the first matching notice is dropped.
	 */
	public void removeNotice(Notice notice) {
		this.notices.remove(notice);
		this.notifyDataSetChanged();
	}


	/**
	 * Handles follow buttons inside rows. Each success path changes the shared User object in
	 * place and redraws the list when it has rows.
	 */
	private final UserFollowListener userActionListener = new UserFollowListener() {

		@Override
		public void onFollow(final User targetUser) {
			// A limited account only gets the limit dialog, and no request is sent.
			if(UserLimitHelper.isUserLimited()){
				UserLimitHelper.showUserLimitDialog(contextRef.get());
			} else {
				final UserInfoProvider userInfoProvider = new UserInfoProvider();
				userInfoProvider.setListener(new UserCallback() {
					@Override
					public void onEmpty() {
						// Marks the user as followed, raises the follower count by one and posts
						// the changed user on the event bus.
						targetUser.follow = true;
						targetUser.followersNum++;
						EventBus.getDefault().post(new UserSelectedEvent(targetUser));
						if (getCount() > 0) {
							refreshView(targetUser);
						}
					}
					@Override
					public void onReset() {
						// Mirrors onEmpty: clears follow and lowers the follower count by one
						// before the same post and redraw.
						targetUser.follow = false;
						targetUser.followersNum--;
						EventBus.getDefault().post(new UserSelectedEvent(targetUser));
						if(getCount()>0){
							refreshView(targetUser);
						}
					}
					@Override
					public void onError(final Throwable e) {
						// Server error codes arrive as the exception message. Each known code gets
						// its own handling, and any other message is ignored.
						if (e.getMessage().equals(String.valueOf(100305))) {//你被别人拉黑
							Toaster.show(R.string.add_you_to_blacklist_tip);
						}
						if (e.getMessage().equals(String.valueOf(100304))) {
							Toaster.show(R.string.you_add_him_to_blacklist_tip);
						}
						// This code opens the follow-apply route for the target user instead of
						// showing a toast.
						if (e.getMessage().equals(String.valueOf(200802))) {
							Router.handleUrl(Router.applyFollowUri(targetUser.uid), new ContextRouteHandler(contextRef.get()));
						}
					}
				});
				// If already following, the unfollow request is sent only after the user confirms
				// in a dialog that outside touches do not dismiss.
				if (targetUser.follow) {
					AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(contextRef.get());

					builder.setTitle(contextRef.get().getResources().getString(R.string.ask_to_unfollow))
							.setPositiveText(contextRef.get().getString(R.string.ok))
							.setNegativeText(contextRef.get().getString(R.string.cancel))
							.setPositiveListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									userInfoProvider.unfollowUser(targetUser);
								}
							})
							.setNegativeListener(new AlertDialogHelper.EmptyClickListener())
							.setCancelOnTouchOutside(false)
							.show();

				} else if (targetUser.blockMe) {//在黑名单中
					UserLimitHelper.showBlacklistToast(contextRef.get());
				} else {
					userInfoProvider.followUser(targetUser);
				}
			}
		}

		@Override
		public void onUnfollow(final User targetUser) {
			// Accepts the follow request tied to this row's notice id. On success, it marks that
			// the user follows the viewer and raises the user's follows count by one.
			UserInfoProvider.acceptFollowApply(targetUser.followInfo.noticeId).subscribe(new Consumer<JSONObject>() {
				@Override
				public void accept(JSONObject jsonObject) {

						targetUser.followMe = true;
						targetUser.followsNum = targetUser.followsNum + 1;
						if (getCount() > 0) {
							refreshView(targetUser);
						}
				}
			});
		}
	};
	/**
	 * An empty list is ignored and the old rows stay. Otherwise the given list replaces the
	 * current one by reference, so later appends go into the caller's list.
	 */
	public void updateNotices(List<Notice> notices) {
		Log.d(TAG, "update data " + notices.size());
		if(notices.size()>0){
			this.notices = notices;
			this.notifyDataSetChanged();
		}
	}

	public void refreshView(User targetUser) {
		this.notifyDataSetChanged();
	}
}
