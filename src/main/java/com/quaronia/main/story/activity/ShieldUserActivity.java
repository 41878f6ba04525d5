/*
 * Lists blocked users, loads them page by page with a cursor, and handles block and unblock
 * requests that arrive as EventBus events. StoryApi runs the requests and reports back through the
 * callback field, which updates the adapter and the paging flags. Blocking adds a row at the top
 * before the request finishes and removes it again on failure. Unblocking removes the row at the
 * recorded position only after success.
 */
package com.quaronia.main.story.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.story.data.ShieldUserListPojo;
import com.quaronia.main.story.data.adapter.StoryShieldUserAdapter;
import com.quaronia.main.story.data.event.AddStoryShieldUserEvent;
import com.quaronia.main.story.data.event.RemoveShieldUserEvent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DividerDecoration;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import unnamed.Logger;
import unnamed.StoryApi;
import unnamed.StoryOperationListener;
import com.quaronia.main.views.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
* 屏蔽用户 页面
* 
* 
*/
@EActivity
public class ShieldUserActivity extends BaseActivity {
	@ViewById
	public RecyclerView recyclerView;
	private StoryShieldUserAdapter adapter;

	private boolean loading = false;
	private boolean noMore = false;

	/**
	 * Cursor for the next page; it is empty when the first page is requested, and an empty cursor
	 * returned by the server signals that no page follows.
	 */
	private String cursor = "";

	private List<ShieldUserListPojo.UserPojo> pojos = new ArrayList<>();

	private StoryApi presenter;

	/**
	 * Position of the row to drop once the latest unblock request succeeds; a newer request
	 * overwrites it.
	 */
	private int targetPosition;
	
	/**
	 * User whose block request is in flight, kept so its pending row can be removed on failure;
	 * cleared after every result or error.
	 */
	private User currentUser;

	protected EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {

		@Override
		public void onFirstVisibleItem(int firstVisibleItem) {
		}

		@Override
		public void onLoadMore(int page, int totalItemsCount) {
			loadMore();
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
		}

	};
	private StoryOperationListener callback = new StoryOperationListener() {

		@Override
		public void onShieldResult(
				boolean success, boolean block, String msg, boolean isContact) {
			String toastMsg = "";
			if (success) {
				toastMsg = getString(R.string.operate_success);
				if (!block) { // 移除
					adapter.removeItemByPos(targetPosition);
				} else { // 添加
					if (isContact) {
						toastMsg = getString(R.string.has_been_blocked);
					}
				}
			} else {
				// A failed block removes the row that appendPendingUser inserted before the
				// request.
				if (block && currentUser != null) { // 移除
					adapter.removeItemByUid(currentUser.uid);
				}
				toastMsg = getString(R.string.operate_failed_and_try);
			}
			ToastUtils.makeText(ShieldUserActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
			currentUser = null;
		}

		@Override
		public void onError(Throwable e, int responseCode) {
			// Only a failed page load clears loading, so a later scroll can retry it; other
			// failures leave the paging flag as it is.
			if (responseCode == StoryApi.ACTION_LOAD_SHIELD_USERS) {
				loading = false;
			}
			Logger.e("ShieldUserActivity", "loadStoryShieldUsers error");
			if (responseCode == -1) {
				ToastUtils.makeText(ShieldUserActivity.this, getString(R.string.operate_failed_and_try), 
						Toast.LENGTH_SHORT).show();
			}
			if (currentUser != null) {
				adapter.removeItemByUid(currentUser.uid);
			}
			currentUser = null;
		}

		@Override
		public void onShieldUsersLoaded(String  cursor, List<ShieldUserListPojo.UserPojo> shieldUsers) {
			// An empty cursor from the server marks the last page, so later scroll events no
			// longer send requests.
			if (TextUtils.isEmpty(cursor)) {
				noMore = true;
			}
			ShieldUserActivity.this.cursor = cursor;
			if (null != shieldUsers && shieldUsers.size() > 0) {
				adapter.update(shieldUsers);
			}
			loading = false;
		}
	};

	@AfterViews
	protected void initViews() {
		presenter = new StoryApi();
		presenter.setListener(callback);
		recyclerView.addOnScrollListener(scrollListener);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new DividerDecoration(getResources(),
				R.color.eee, R.dimen.linear_layout_divider_height, 1));

		adapter = new StoryShieldUserAdapter(pojos, this);
		recyclerView.setAdapter(adapter);
		// Paging is reset before the first request so the initial load starts from an empty
		// cursor.
		resetState();
		loadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check avoids a second registration, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Click
	public void onReturnClick() {
		this.onBackPressed();
	}

	@Click
	public void addUserLayoutClick() {
		// 跳转到添加屏蔽用户
		Intent intent = SearchUserActivity_.intent(this).get();
		startActivity(intent);
	}

	/**
	 * 重置分页状态
	 */
	private void resetState() {
		loading = false;
		noMore = false;
		cursor = "";
	}

	/**
	 * 加载更多
	 */
	private void loadMore() {
		// Both flags gate the request: while a page is loading or after the last page, extra
		// scroll callbacks do nothing.
		if (!noMore && !loading) {
			loading = true;
			presenter.loadShieldUsers(cursor);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RemoveShieldUserEvent event) {
		// The event's type doubles as a code: -1 means the user only leaves the list, and any
		// other value is taken as the row position and starts an unblock request.
		if (event.type == -1) { // 从列表移除
			adapter.removeItemByUid(event.userId);
		} else { // 解除屏蔽
			unblockUser(String.valueOf(event.userId), event.type);
		}
	}

	/**
	 * 解除屏蔽
	 * 
	 * @param userId
	 *            解除屏蔽的userId
	 * @param position
	 *            目标位置
	 */
	private void unblockUser(String userId, int position) {
		if (null != presenter) {
			targetPosition = position;
			presenter.updateShieldUser(userId, false);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AddStoryShieldUserEvent event) {
		blockUser(event.user);
	}
	
	/**
	 * 添加到屏蔽
	 * 
	 * @param user
	 *            要屏蔽的用户
	 */
	private void blockUser(User user) {
		if (null != presenter && null != user) {
			// The user is stored before the row is appended because appendPendingUser reads
			// currentUser.
			currentUser = user;
			appendPendingUser();
			presenter.updateShieldUser(String.valueOf(user.uid), true);
		}
	}
	
	/**
	 * 添加待屏蔽的用户数据
	 */
	private void appendPendingUser() {
		if (null != currentUser) {
			ShieldUserListPojo.UserPojo userPojo = new ShieldUserListPojo.UserPojo();
			userPojo.id = currentUser.uid;
			userPojo.name = currentUser.name;
			userPojo.avatar = currentUser.avatar;
			// The row goes in at index 0 so the new block shows at the top of the list right away.
			adapter.append(0, userPojo);
		}
	}
}
