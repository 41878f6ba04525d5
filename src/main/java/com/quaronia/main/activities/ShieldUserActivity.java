/*
 * Shows the user's story block list in a RecyclerView with paging, and keeps it in step with block
 * and unblock events. initViews sets up the presenter, adapter and scroll listener and requests
 * the first page from story/blocklist. The request's BlockListCallback reports to blockPresenter,
 * whose listener is a ShieldBlockListener built with this activity. The static helpers give such
 * outside classes access to nextKey, loading, allLoaded, the adapter, position and addedUser. The
 * activity stays registered on the default EventBus from onCreate to onDestroy.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.story.data.ShieldUserListPojo;
import com.quaronia.main.story.data.adapter.StoryShieldUserAdapter;
import com.quaronia.main.story.data.event.AddStoryShieldUserEvent;
import com.quaronia.main.story.data.event.RemoveShieldUserEvent;
import com.quaronia.main.story.util.providable.BlockListCallback;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.ScrollListener;
import unnamed.ShieldBlockListener;
import unnamed.ShieldUserScrollListener;
import unnamed.StoryListener;
import unnamed.StoryPresenter;

@EActivity
public class ShieldUserActivity extends BaseActivity {

	@ViewById
	public RecyclerView recyclerView;

	/**
	 * The adapter is built over this same list, so it holds the rows the adapter shows.
	 */
	private List<ShieldUserListPojo.UserPojo> userPojos = new ArrayList<>();
	private StoryShieldUserAdapter adapter;
	private StoryPresenter blockPresenter;
	/**
	 * Row position of the last unblock request sent through the presenter, read back via
	 * getPosition.
	 */
	private int position;

	private boolean loading = false;
	private boolean allLoaded = false;
	/**
	 * Cursor sent as nextkey with each page request. initViews resets it and setNextKey updates
	 * it.
	 */
	private String nextKey = "";
	private User addedUser;

	public static User clearAddedUser(ShieldUserActivity activity, User user) {
		activity.addedUser = null;
		return null;
	}

	public static String setNextKey(ShieldUserActivity activity, String nextKey) {
		activity.nextKey = nextKey;
		return nextKey;
	}

	/**
	 * Goes through loadBlockList, so it does nothing while a page is loading or after all pages
	 * are marked loaded.
	 */
	public static void loadNextPage(ShieldUserActivity activity) {
		activity.loadBlockList();
	}

	public static boolean markAllLoaded(ShieldUserActivity activity, boolean allLoaded) {
		activity.allLoaded = true;
		return true;
	}

	public static StoryShieldUserAdapter getAdapter(ShieldUserActivity activity) {
		return activity.adapter;
	}

	public static boolean markLoadFinished(ShieldUserActivity activity, boolean loading) {
		activity.loading = false;
		return false;
	}

	public static int getPosition(ShieldUserActivity activity) {
		return activity.position;
	}

	public static User getAddedUser(ShieldUserActivity activity) {
		return activity.addedUser;
	}

	@AfterViews
	protected final void initViews() {
		blockPresenter = new StoryPresenter();
		blockPresenter.listener = this.blockListener;

		recyclerView.addOnScrollListener(scrollListener);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new DividerDecoration(getResources(),
				R.drawable.divider_story_shield_gray, R.color.colorStoryShieldDivider, 1));
		adapter = new StoryShieldUserAdapter(userPojos, this);
		recyclerView.setAdapter(adapter);

		// Paging state is reset before the first request; otherwise loadBlockList would return at
		// once if loading or allLoaded were still true.
		loading = false;
		allLoaded = false;
		nextKey = "";
		loadBlockList();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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

	private void loadBlockList() {
		// This guard prevents overlapping requests. loading stays true until markLoadFinished
		// clears it, so scrolling during a request starts no second one.
		if (!allLoaded && !loading) {
			loading = true;

			BlockListCallback callback = new BlockListCallback(blockPresenter);
			JSONObject params = new JSONObject();
			try {
				// JSONObject.put with a non-null key and a String value does not throw, so the
				// catch only prints the trace.
				params.put("nextkey", nextKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppUtils
					.newRequest("story/blocklist", params, callback)
					.load();
		}
	}

	/**
	 * Both listeners are built at field initialisation with this activity, before initViews
	 * attaches them.
	 */
	private ScrollListener scrollListener = new ShieldUserScrollListener(this);
	private StoryListener blockListener = new ShieldBlockListener(this);

	/**
	 * 移出屏蔽动弹用户
	 *
	 * @param event 数据
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RemoveShieldUserEvent event) {
		// A position of -1 removes the row locally by uid with no presenter call. Any other
		// position asks the presenter to unblock the uid and first saves the position for the
		// reply.
		if (event.position == -1) {
			adapter.removeItemByUid(event.uid);
		} else {
			final String uid = String.valueOf(event.uid);
			final int position = event.position;
			// Before initViews has created the presenter, the event is dropped.
			if (blockPresenter != null) {
				this.position = position;
				blockPresenter.setBlocked(uid, false);
			}
		}

	}

	/**
	 * 添加新屏蔽用户
	 *
	 * @param event 数据
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AddStoryShieldUserEvent event) {


		User user = event.user;
		if (blockPresenter != null && user != null) {
			this.addedUser = user;
			// The new row is inserted at index 0 before the block request is sent. It is built
			// from the user's uid, name and avatar only.
			if (addedUser != null) {
				ShieldUserListPojo.UserPojo pojo = new ShieldUserListPojo.UserPojo();
				pojo.uid = addedUser.uid;
				pojo.name = addedUser.name;
				pojo.avatar = addedUser.avatar;
				adapter.append(0, pojo);
			}
			blockPresenter.setBlocked(String.valueOf(user.uid), true);
		}
	}

}
