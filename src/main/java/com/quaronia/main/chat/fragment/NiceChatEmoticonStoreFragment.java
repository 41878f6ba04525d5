/*
 * Shows the emoticon store as a pull-to-refresh list of groups and lets the user open or download
 * each one. Loading has two modes. The first load after a refresh goes through a
 * ChatEmoticonProvider, whose onLoaded replaces the whole list and records a cursor; later loads
 * call the static loadShopList with that cursor to add further pages. Download progress from
 * ChatEmoticonManager is applied to the groups list on every load and refresh event. Downloads run
 * one at a time, each callback switches to the UI thread, and a finished download posts a keyboard
 * refresh event.
 */
package com.quaronia.main.chat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.common.events.ChatEmoticonRefreshEvent;
import com.quaronia.main.R;
import com.quaronia.main.chat.adapter.NiceChatEmoticonStoreListItemAdapter;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.main.chat.prvdr.ChatEmoticonProvider;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import listeners.OnEmoticonResultListener;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 聊天表情商店
 */
@EFragment
public class NiceChatEmoticonStoreFragment extends
        PullToRefreshRecyclerFragment<NiceChatEmoticonStoreListItemAdapter> {
    private static final String TAG = NiceChatEmoticonStoreFragment.class.getSimpleName();

    private WeakReference<Context> contextRef;

    private List<ChatEmoticonGroup> groups = new ArrayList<ChatEmoticonGroup>();

    /**
     * Extra data returned with the provider's index load and passed to the adapter along with the
     * groups; null until the first onLoaded.
     */
    private JSONObject extraInfo;
    /**
     * Cursor for the next loadShopList page; reset to empty on refresh.
     */
    private String cursor = "";
    /**
     * True until a provider load succeeds. A refresh or first load therefore starts from the
     * index, and later loads use the cursor.
     */
    private boolean useProviderLoad = true;

    private NiceChatEmoticonStoreListItemAdapter.ShopItemListener clickListener;

    private ChatEmoticonProvider provider;

    /**
     * Keeps loadMore from starting a second request before finishLoading runs.
     */
    private boolean isLoadingMore;

    @AfterViews
    protected void initViews() {
        HashMap<String, String> streamContext = new HashMap<>();
        // Logs entry to the store, with an empty property map, once the views exist.
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Emoticon_Lib_Entered", streamContext);
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator, so list changes show without animation.
        return null;
    }

    @Override
    protected boolean hasMore() {
        // Always true, so the end of the list is never signalled here.
        return true;
    }

    @Override
    protected void loadMore() {
        if (isLoadingMore) {
            return;
        }

        isLoadingMore = true;
        if (useProviderLoad) {
            // Provider mode: the result arrives later through onLoaded or onError, and each of
            // them ends the loading state.
            provider.loadShopIndex();
        } else {
            // Cursor mode: requests the page after cursor; both success and failure end the
            // loading state.
            ChatEmoticonProvider.loadShopList(cursor)
                    .subscribe(new Consumer<ListPage<ChatEmoticonGroup>>() {
                                   @Override
                                   public void accept(ListPage<ChatEmoticonGroup> list) {
                                       // Cursor pages hand only the new items to the adapter, which
                                       // appends them to groups (it holds that list). The provider
                                       // result in onLoaded instead replaces the whole list.
                                       adapter.updateEmoticonGroupList(list.items);
                                       // Applies local download progress to the groups, including
                                       // the ones just added.
                                       ChatEmoticonManager.getInstance().refreshGroupsProgress(groups);

                                       // Next cursor, taken from the page just received.
                                       cursor = list.nextKey;
                                       finishLoading();
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) {
                                       finishLoading();
                                   }
                               }
                    );
        }
    }

    @Override
    protected void onRefresh() {
        // A refresh only resets the mode and cursor, so the next loadMore starts again from the
        // provider's index.
        this.useProviderLoad = true;
        this.cursor = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter gets the groups list while it is still empty and while extraInfo is still
        // null.
        adapter = new NiceChatEmoticonStoreListItemAdapter(groups, extraInfo);
        clickListener = new NiceChatEmoticonStoreListItemAdapter.ShopItemListener() {
            @Override
            public void onItemClick(final int position) {
                // Adapter positions are mapped to group indices, and positions that map outside
                // groups are ignored.
                int idx = adapter.getChatEmoticonListPosition(position);
                if (idx < 0 || idx >= groups.size()) {
                    return;
                }

                ChatEmoticonGroup group = groups.get(idx);
                Map<String, String> eventProperties = new HashMap<>();
                eventProperties.put("Function_Tapped", "Emoticon_Detail_Entry");
                eventProperties.put("Emoticon_Catalog_Name", group.name);
                NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Emoticon_Lib_Tapped", eventProperties);

                // Any running download is cancelled before the group's page is opened.
                cancelDownload();
                Router.handleUrl(Router.emoticonGroupUri(group), new ContextRouteHandler(getActivity()));
            }

            @Override
            public void onDownloadClick(final int position) {
                downloadGroup(position);
            }
        };

        provider = new ChatEmoticonProvider();
        provider.setListener(new OnEmoticonResultListener() {
            @Override
            public void onLoaded(List<ChatEmoticonGroup> list, JSONObject extraInfo, String cursor) {
                // The provider result replaces the groups reference, so the adapter is given the
                // new list and extraInfo together.
                groups = list;
                ChatEmoticonManager.getInstance().refreshGroupsProgress(groups);
                NiceChatEmoticonStoreFragment.this.extraInfo = extraInfo;
                adapter.setEmoticonGroupList(groups, NiceChatEmoticonStoreFragment.this.extraInfo);

                // Switches later loads to cursor mode.
                useProviderLoad = false;
                NiceChatEmoticonStoreFragment.this.cursor = cursor;
                finishLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                finishLoading();
            }
        });

        // Registered for ChatEmoticonRefreshEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        adapter.setOnClickShopListItem(clickListener);
    }

    private void finishLoading() {
        // Ends both the pull-to-refresh spinner and the loadMore guard; every load callback calls
        // it, success or error.
        setRefreshing(false);
        isLoadingMore = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateLayout(R.layout.fragment_nice_chat_emoticon_store, inflater,
                container, savedInstanceState);
        // Resets the loading mode and cursor each time the view is created.
        onRefresh();

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEmoticonRefreshEvent chatEmoticonRefreshEvent) {
        // On a refresh event, progress is read again from the manager and the same list is handed
        // back to the adapter.
        ChatEmoticonManager.getInstance().refreshGroupsProgress(groups);
        adapter.setEmoticonGroupList(groups);
    }

    @Override
    public void onPause() {
        // Leaving the screen cancels a running download.
        cancelDownload();

        super.onPause();
    }

    private void cancelDownload() {
        // Cancels only when a call exists and is marked as running, and clears the flag itself.
        if (downloadCall != null && isDownloading) {
            downloadCall.cancel();
            isDownloading = false;
        }
    }

    /**
     * Single-download lock: set when a download starts, cleared by error, cancel, success or
     * cancelDownload.
     */
    boolean isDownloading = false;

    private Call downloadCall;

    private void downloadGroup(final int position) {
        // A tap while another download runs is ignored.
        if (isDownloading) {
            return;
        }

        isDownloading = true;
        // The tapped row is mapped to its group index, as in onItemClick.
        int idx = adapter.getChatEmoticonListPosition(position);
        final ChatEmoticonGroup group = groups.get(idx);
        // Groups with a positive extraFlag are not downloaded, and the lock is released at once.
        if (group.extraFlag > 0) {
            isDownloading = false;
            return;
        }

        Map<String, String> eventProperties = new HashMap<>();
        eventProperties.put("Function_Tapped", "Emoticon_Download");
        eventProperties.put("Emoticon_Catalog_Name", group.name);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Emoticon_Lib_Tapped", eventProperties);

        // The returned Call is kept so cancelDownload can stop it.
        downloadCall = ChatEmoticonManager.getInstance().downloadGroup(group, new ChatEmoticonManager.EmoticonDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(final int progress) {
                // Callbacks that arrive after the fragment has left its activity are dropped;
                // otherwise the UI update moves to the main thread.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // position is the tapped adapter row, not the group index.
                        adapter.updateDownloadStatus(position, progress);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Resets the row's progress and releases the lock. The error toast
                            // shows even if that update throws.
                            adapter.updateDownloadStatus(position, 0);
                            isDownloading = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            Toaster.show(R.string.download_emoticon_error);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateDownloadStatus(position, 0);
                        isDownloading = false;
                    }
                });
            }

            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateDownloadStatus(position, 100);
                        // Tells the chat keyboard to rebuild its pages so the downloaded group
                        // appears there.
                        EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());
                        isDownloading = false;
                    }
                });
            }
        });
    }
}
