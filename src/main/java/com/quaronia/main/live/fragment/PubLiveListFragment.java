/*
 * Pages through a user's ended lives (status "end") for the profile live list. onCreate sets up
 * the adapter and its view listener and turns the scroll-to-top button off. loadData posts
 * "live/pubList" with the user's uid and the current nextKey, guarded by a loading flag. The
 * static applyLiveList, setHasMore and resetLoading let code outside the class apply results and
 * update the paging flags. While resumed, it receives ReplayDeletedEvent on EventBus and removes
 * the matching lives. showLiveMenu opens a share sheet whose channels depend on ownership and
 * shareability.
 */
package com.quaronia.main.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.ReplayDeletedEvent;
import com.quaronia.main.live.adapter.DiscoverLiveDetailAdapter;
import com.quaronia.main.live.data.Live;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AssetUriUtils;
import unnamed.DiscoverLiveAdapterView;
import unnamed.DiscoverLiveItem;
import unnamed.DiscoverLiveResult;
import unnamed.DiscoverLiveViewListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveListCallback;
import unnamed.LiveListRequest;
import unnamed.LiveShareCallback;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.ShareContent;
import unnamed.ShareDialogHelper;
import unnamed.ShareLauncher;

@EFragment
public class PubLiveListFragment extends DragToRefreshLiveDetailRecyclerFragment {

	/**
	 * Filled from the "user" argument before super.onCreate; loadData reads user.uid, so a missing
	 * argument makes it throw.
	 */
	@FragmentArg
	protected User user;
	/**
	 * Empty means the first page; resetLastQuery clears it whenever a new view is created.
	 */
	private String nextKey = "";
	/**
	 * Set in loadData and cleared only by resetLoading, so until that runs, further loadData calls
	 * do nothing.
	 */
	private boolean loading = false;
	private DiscoverLiveAdapterView discoverListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.adapter = new DiscoverLiveDetailAdapter();
		this.discoverListener = new DiscoverLiveViewListener(this);
		((DiscoverLiveDetailAdapter) this.adapter)
				.setDiscoverLiveViewListener(this.discoverListener);
		((DiscoverLiveDetailAdapter) this.adapter)
				.setViewFrom("profile_live_list");
		// Set before onViewCreated reads it, so this list never shows the scroll-to-top button.
		showFab = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Replaces the inherited weak reference with the attached activity;
			// createLayoutManager reads it.
			this.activityRef = new WeakReference(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void resetLastQuery() {
		this.nextKey = "";
	}

	@Override
	protected final boolean canLoadMore() {
		// setHasMore writes its argument straight into noMoreData, so passing true there stops
		// further loads.
		return !this.noMoreData;
	}

	@Override
	protected final void loadData() {
		if (!this.loading) {
			this.loading = true;
			ShareContent content = new ShareContent();
			long uid = this.user.uid;
			// The same key is given to the request object and sent as "nextkey", so both carry the
			// page that was asked for.
			String key = this.nextKey;
			LiveListCallback callback = new LiveListCallback(this);
			LiveListRequest request = new LiveListRequest(content, callback, key);
			JSONObject params = new JSONObject();

			// If a put fails, the error is printed and the request still goes out with the
			// parameters added so far.
			try {
				params.put("nextkey", key);
				params.put("uid", uid);
				params.put("status", "end");
			} catch (Exception e) {
				e.printStackTrace();
			}

			AssetUriUtils.request("live/pubList", params, request).load();
		}
	}

	public static void applyLiveList(PubLiveListFragment f, DiscoverLiveResult result, String requestKey, String newNextKey) {
		// An empty first page, meaning no items and an empty requestKey, leaves the adapter and
		// nextKey unchanged. An empty requestKey with 5 items replaces the list. A non-empty key
		// such as "k1" appends, even when nothing arrives, and still moves nextKey on.
		if ((result.items.size() != 0) || (!TextUtils.isEmpty(requestKey))) {
			if (TextUtils.isEmpty(requestKey)) {
				((DiscoverLiveDetailAdapter) f.adapter).update(result.items);
			} else {
				((DiscoverLiveDetailAdapter) f.adapter).append(result.items);
			}

			f.nextKey = newNextKey;
		}
	}

	public static boolean setHasMore(PubLiveListFragment f, boolean value) {
		f.noMoreData = value;
		return value;
	}

	/**
	 * Ignores its argument and always clears loading, returning false.
	 */
	public static boolean resetLoading(PubLiveListFragment f, boolean value) {
		f.loading = false;
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only between onResume and onPause, so deletions posted while paused are not
		// handled here.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	public final void showLiveMenu(Live live) {
		// Any failure, such as a null activity after detach, is printed and no menu is shown.
		try {
			ShareContent content = new ShareContent();
			ShareDialogHelper helper = new ShareDialogHelper(
					this.getActivity().getApplicationContext(), content, live);
			ShareChannelType[] channels;
			// Own and shareable: five share channels plus DELETE. Own and not shareable: DELETE
			// only. Someone else's and shareable: five share channels plus REPORT. Otherwise
			// REPORT only.
			if (live.user.isMe()) {
				if (live.canShare) {
					channels = new ShareChannelType[] { ShareChannelType.WECHAT_CONTACTS,
							ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO,
							ShareChannelType.QQ, ShareChannelType.QZONE,
							ShareChannelType.DELETE };
				} else {
					channels = new ShareChannelType[] { ShareChannelType.DELETE };
				}
			} else if (live.canShare) {
				channels = new ShareChannelType[] { ShareChannelType.WECHAT_CONTACTS,
						ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO,
						ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.REPORT };
			} else {
				channels = new ShareChannelType[] { ShareChannelType.REPORT };
			}

			helper.channels = channels;
			ShareLauncher.show(this.getActivity(), helper, ShowListFragmentType.NONE,
					new LiveShareCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ReplayDeletedEvent event) {
		// Logs "live_remove_tapped" with source "profile" and the live id; a logging failure does
		// not stop the removal below.
		try {
			HashMap params = new HashMap();
			params.put("from", "profile");
			params.put("live_id", String.valueOf(event.live.liveId));
			NiceLogAgent.onActionDelayEventByWorker(this.getActivity(),
					"live_remove_tapped", params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List items = ((DiscoverLiveDetailAdapter) this.adapter)
				.getSlideLiveDiscoverItemList();

		// Matches by liveId; items whose data is not a Live are left in place.
		for (int i = 0; i < items.size(); ++i) {
			DiscoverLiveItem item = (DiscoverLiveItem) items.get(i);
			if (item.data instanceof Live
					&& ((Live) item.data).liveId == event.live.liveId) {
				((DiscoverLiveDetailAdapter) this.adapter).delete(i);
			}
		}

	}
}
