/*
 * Shows one user's published lives in a drag-to-refresh list. Pages are fetched by key from
 * LiveDataProvider and fed to a DiscoverLiveDetailAdapter. loadMore uses the loading flag to block
 * overlapping requests and sends the current nextKey. handleLiveResult then replaces or appends
 * items, depending on the returned page key, and stores the key for the next call. Tapping a user
 * routes to that user's profile, tapping a live opens a share popup whose channels depend on
 * ownership, and while resumed the fragment drops lives named by LiveWrapper events.
 */
package com.quaronia.main.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.helpers.events.LiveWrapper;
import com.quaronia.main.live.adapter.DiscoverLiveDetailAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveShareData;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.router.Router;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import livepage.LiveFeedPage;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class PubLiveListFragment extends DragToRefreshLiveDetailRecyclerFragment {

    /**
     * Supplied through the fragment arguments under the "user" key; loadMore reads its uid, so it
     * must be set before the first load.
     */
    @FragmentArg
    protected User user;

    private LiveDiscoverCallback liveViewListener;

    /**
     * True while a fetch is in flight. loadMore sets it, and both the success and the error
     * consumer clear it, so a loadMore call in between returns at once.
     */
    private boolean loading = false;

    /**
     * Paging key sent with the next fetch; empty asks for the first page, and onRefresh resets it
     * to empty.
     */
    private String nextKey = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, and the casts elsewhere in this class assume it stays a
        // DiscoverLiveDetailAdapter.
        this.adapter = new DiscoverLiveDetailAdapter();
        liveViewListener = new LiveDiscoverCallback() {
            @Override
            public void onUserSelected(User user) {
                try {
                    // Routing errors are printed and swallowed so a bad user link does not crash
                    // the list.
                    Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLiveSelected(Live live) {
                shareLiveSafely(live);
            }

            @Override
            public void onPositionChanged(int pos) {

            }
        };
        ((DiscoverLiveDetailAdapter) adapter).setDiscoverLiveViewListener(liveViewListener);
        ((DiscoverLiveDetailAdapter) adapter).setViewFrom("profile_live_list");
        // Turns off the inherited fabVisible flag for this list.
        fabVisible = false;
    }

    private void handleEmptyList() {
    }

    /**
     * looseItems carries the page key of the result. When it is empty the page replaces the
     * adapter content; otherwise the items are appended. An empty item list together with an empty
     * page key goes to handleEmptyList and leaves nextKey unchanged.
     */
    private void handleLiveResult(LiveFeedPage lives, String looseItems, String nextKey) {
        if (lives.items.size() == 0 && TextUtils.isEmpty(looseItems)) {
            handleEmptyList();
        } else {
            if (TextUtils.isEmpty(looseItems)) {
                ((DiscoverLiveDetailAdapter) adapter).update(lives.items);
            } else {
                ((DiscoverLiveDetailAdapter) adapter).append(lives.items);
            }
            // Stored only when something was shown, so the next loadMore continues after this
            // page.
            this.nextKey = nextKey;
        }
    }

    protected void shareLiveSafely(Live live) {
        try {
            shareLive(live);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Channels depend on two tests: the owner gets DELETE and others get REPORT, and the social
     * channels are added in front only when shareRequests is non-null. For example, someone else's
     * live with null shareRequests offers only REPORT.
     */
    protected void shareLive(final Live live) {
        LiveShareData liveShareData = new LiveShareData(live);
        ShareChannelType[] channels;
        if (live.user.isMe()) {
            if (live.shareRequests != null) {
                channels = new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.DELETE};
            } else {
                channels = new ShareChannelType[]{ShareChannelType.DELETE};
            }
        } else {
            if (live.shareRequests != null) {
                channels = new ShareChannelType[]{ShareChannelType.WECHAT_CONTACTS, ShareChannelType.WECHAT_MOMENT, ShareChannelType.WEIBO, ShareChannelType.QQ, ShareChannelType.QZONE, ShareChannelType.REPORT};
            } else {
                channels = new ShareChannelType[]{ShareChannelType.REPORT};
            }
        }
        liveShareData.setChannels(channels);
        PopupShareWindowHelper.create(getActivity()).showPopupShareWindowSimple(liveShareData, ShowListFragmentType.NONE, new PopupShareWindowHelper.ShareCallback() {
            @Override
            public void onStart(ShareChannelType channelType, ShareRequest data) {

            }

            @Override
            public void onSuccess(ShareChannelType channelType, ShareRequest data) {
                // Only a successful share gives feedback; start, error and cancel are ignored.
                Toaster.show(R.string.share_sucs);
            }

            @Override
            public void onError(ShareChannelType channelType, ShareRequest data, Throwable throwable) {

            }

            @Override
            public void onCanceled(ShareChannelType channelType, ShareRequest data, Throwable throwable) {

            }
        });
    }

    @Override
    protected void onRefresh() {
        // Clearing the key makes the next loadMore request the list from its start.
        this.nextKey = "";
    }

    @Override
    protected void loadMore() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The third argument is the fixed string "end". Both consumers end the load with the same
        // bookkeeping, so the loading flag is cleared on success and on failure alike.
        LiveDataProvider.fetchPublishedList(this.user.uid, this.nextKey, "end")
                .subscribe(new Consumer<ListPage<LiveFeedPage>>() {
                    @Override
                    public void accept(ListPage<LiveFeedPage> listPage) {
                        // Only the first entry of the page list is read; it holds the live items
                        // for this page.
                        LiveFeedPage lives = listPage.items.get(0);
                        String looseItems = listPage.pageKey;
                        String nextKey = listPage.nextKey;
                        handleLiveResult(lives, looseItems, nextKey);
                        onLoadingChanged(false);
                        // canLoadMore becomes true when no next key came back, and hasMoreToLoad
                        // returns its negation. Paging therefore continues only while the response
                        // carries a non-empty nextKey.
                        canLoadMore = TextUtils.isEmpty(nextKey);
                        loading = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        int code = 0;
                        try {
                            // The error message is read as a numeric code; a non-numeric message
                            // leaves code at 0, which matches nothing below.
                            code = Integer.parseInt(throwable.getMessage());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // 200710: the user's live list is private
                        if (code == 200710 && getActivity() != null) {
                            Toaster.show(R.string.private_access_notice);
                        }
                        loading = false;
                        onLoadingChanged(false);
                    }
                });
    }

    @Override
    protected boolean hasMoreToLoad() {
        return !canLoadMore;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Keeps only a weak reference in the inherited contextRef field, so the fragment does
            // not keep the context alive.
            contextRef = new WeakReference<Context>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a delayed removal analytics event with the live id, then scans the adapter's discover
     * items for a Live with the same liveId and deletes it by position. Logging failures are
     * swallowed so the removal still runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveWrapper liveWrapper) {
        try {
            Map<String, String> extData = new HashMap<String, String>();
            extData.put("from", "profile");
            extData.put("live_id", String.valueOf(liveWrapper.getLive().liveId));
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "live_remove_tapped", extData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<DiscoverItemData> slideLiveDiscoverItemList = ((DiscoverLiveDetailAdapter) this.adapter).getSlideLiveDiscoverItemList();
        for (int i = 0; i < slideLiveDiscoverItemList.size(); i++) {
            Object obj = slideLiveDiscoverItemList.get(i).value;
            if (obj instanceof Live && ((Live) obj).liveId == liveWrapper.getLive().liveId) {
                ((DiscoverLiveDetailAdapter) this.adapter).delete(i);
            }
        }
    }

    @Override
    public void onPause() {
        // Unregistering on pause and registering on resume means LiveWrapper events reach this
        // fragment only while it is resumed; events posted in between are not delivered.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
