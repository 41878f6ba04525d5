/*
 * Shows the user's chat sessions from the local ChatListDao table, with an optional notice header
 * and shop service entrance above the rows. A swipe, a pushed update broadcast, a ChatSentEvent or
 * the first resume after a pause calls refreshList. That runs ChatListLoader on a worker, saves
 * the server list through SaveChatListTask, and returns through RefreshChatListTask to
 * reloadFromDb on the main thread. loadPage reads PAGE_SIZE rows per call and reloadFromDb reads
 * up to 3000; both fill the adapter and set nextPage and noMoreData. A tap opens a profile, a
 * link, a system page or a chat, and a long press deletes a session.
 */
package com.quaronia.main.chat.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.chat.activity.ChatListActivity;
import com.quaronia.main.chat.activity.NiceSystemChatActivity_;
import com.quaronia.main.chat.adapter.ChatListAdapter;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.db.ChatDraftDao;
import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.chat.db.PhotoMsgDao;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.chat.prvdr.ChatReadProvider;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.fragments.AdapterListFragment;
import com.quaronia.main.fragments.FragmentStateListener;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.helpers.events.ChatSentEvent;
import com.quaronia.main.helpers.events.NoticeUpdateEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.kf.views.ChatSkuKFEntranceView;
import com.quaronia.main.shop.kf.views.ChatSkuKFEntranceView_;
import com.quaronia.main.socket.helper.SocketBroadcastSender;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.listview.NiceListView;
import com.quaronia.main.views.myprofilev2.ChatListNoticeHeaderView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import login.LoginChecker;

import push.NotificationHelper;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class NiceChatFragment extends AdapterListFragment<ChatListAdapter> implements FragmentStateListener {

    private static final String TAG = "NiceChatFragment";
    /**
     * 私有变量
     */
    private final boolean started = false;

    /**
     * Rows read per loadPage call. A page that returns fewer rows than this sets noMoreData, which
     * ends paging through hasMore.
     */
    private static final int PAGE_SIZE = 8;
    private boolean loading = false;
    private boolean noMoreData = false;
    /**
     * Offset for the next loadMore read. After a page it becomes offset plus PAGE_SIZE; after
     * reloadFromDb it becomes the number of rows loaded.
     */
    private int nextPage = 0;

    /**
     * 内部变量
     */
    protected View rootView;
    /**
     * Left package-visible so ChatListLoadCallback and RefreshChatListTask can stop the spinner.
     * Those tasks treat a null value as the view being gone and skip their work.
     */
    NiceSwipeRefreshLayout refreshLayout;
    private NoNetworkTipView noNetworkTipView;

    private RelativeLayout emptyViewHolder;
    private View searchWrapper;

    private ChatListNoticeHeaderView noticeHeaderView;

    private ChatSkuKFEntranceView skuKfEntranceView;

    private ChatUpdateReceiver updateReceiver;
    private List<ChatListData> chatList;

    /**
     * Passed to every queryChatListPage call and read by sortChatList to put sessions with more
     * unread messages first. The more menu toggles it, and showMoreMenu clears it when no session
     * is unread.
     */
    boolean pinUnreadFirst = false;
    /**
     * Set in onPause so that only the next onResume refreshes from the server. The first resume
     * after creation does not refresh here.
     */
    private boolean refreshOnResume = false;

    /**
     * A swipe refresh passes an empty message id, so RefreshChatListTask later reloads from the
     * database instead of asking the server again.
     */
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshList("");
        }
    };

    /**
     * 构造函数
     */
    public NiceChatFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with empty arguments.
     */
    public static NiceChatFragment newInstance(Bundle params) {
        NiceChatFragment fragment = new NiceChatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 自定义方法
     */

    private void refreshNoticeHeader() {
        // The notice header is added only in the profile v2 layout, so the same check and a null
        // check guard every count refresh.
        if (MainFragment.isProfileV2()) {
            if (noticeHeaderView != null) {
                noticeHeaderView.refreshNoticeCounts();
            }
        }
    }


    /**
     * 是否需要更新Chat List
     */

    private static final String UPDATE_CHAT_LIST_ACTION = "nice_push_service_chat_update_list_msg_action";
    /**
     * Action sent after a pushed list update and after a chat is deleted. Other receivers listen
     * for it; this fragment does not.
     */
    private static final String sNewMessageAction = "nice_push_new_message";

    /**
     * Registered on the activity for UPDATE_CHAT_LIST_ACTION only. On that action it refreshes
     * from the server and then re-broadcasts as sNewMessageAction.
     */
    private class ChatUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive " + intent.getAction());
            if (UPDATE_CHAT_LIST_ACTION.equals(intent.getAction())) {
                refreshList("");
                sendUpdateBroadcast();
            }
        }
    }

    /**
     * 注册更新Receiver
     */
    private void registerUpdateReceiver() {
        // Called from onAttach and paired with unregisterUpdateReceiver in onDetach. Any failure,
        // such as a missing activity, is logged and the fragment runs without push updates.
        try {
            updateReceiver = new ChatUpdateReceiver();
            IntentFilter filter = new IntentFilter(UPDATE_CHAT_LIST_ACTION);
            getActivity().registerReceiver(updateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendUpdateBroadcast() {
        Intent newMessageIntent = new Intent();
        newMessageIntent.setAction(sNewMessageAction);
        // The activity is null once the fragment is detached, and then nothing is sent.
        if (getActivity() != null) {
            getActivity().sendBroadcast(newMessageIntent);
        }
    }

    /**
     * 解注册更新Receiver
     */
    private void unregisterUpdateReceiver() {
        // Unregistering a receiver that was never registered throws. The catch covers the case
        // where registration failed in onAttach.
        try {
            getActivity().unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShow() {
        // Page-state callbacks: the no-network tip is hidden while this page is shown, and its
        // text is updated and shown when the page is hidden.
        if (noNetworkTipView != null && noNetworkTipView.getVisibility() == View.VISIBLE) {
            noNetworkTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHide() {
        if (noNetworkTipView != null && noNetworkTipView.getVisibility() != View.VISIBLE) {
            noNetworkTipView.updateText();
            noNetworkTipView.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.wrapper_search)
    public void onConnectUserClick() {
        startActivity(CommentConnectUserActivity_.newBuilder(getActivity()).type(1).get());
    }

    /**
     * 生命周期函数
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter was created in onAttach, so it is non-null by this point.
        setListAdapter(adapter);
        // A failure while adding either header is caught, so the list and its click handlers are
        // still set up without it.
        try {
            addNoticeHeader();
            addSkuKfEntrance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list position counts header rows, so it is shifted to an adapter index. With
                // both headers present, position 2 maps to item 0. Taps on a header give a
                // negative index and return false, so no dialog opens.
                int innerIndex = i - getListView().getHeaderViewsCount();
                if (innerIndex >= 0 && innerIndex < adapter.getCount()) {
                    // 长按删除消息
                    final ChatListData item = (ChatListData) adapter.getItem(innerIndex);
                    showDeleteDialog(item);
                    return true;
                }
                return false;
            }
        });

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both gates stop the tap before any state changes: a pending privacy dialog or a
                // user who is not logged in opens nothing.
                if(PrivacyUtils.showChatPrivacyDialogIfNeeded()){
                    return;
                }
                if (!LoginChecker.checkLogin()) {
                    return;
                }
                try {
                    // Uses the same header offset as the long press. Any exception from the lookup
                    // or the routing is caught by the outer try and only logged.
                    int index = i - getListView().getHeaderViewsCount();
                    ChatListData item = (ChatListData) adapter.getItem(index);
                    try {
                        // 手动把未读数置零
                        if (item.getUnreadMsgCount() > 0) {
                            List<ChatListData> items = adapter.getItems();
                            items.get(index).setUnreadMsgCount(0);
                            adapter.setItems(items);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only chat type 0 is routed. Other types skip straight to clearing
                    // notifications.
                    if (item.getChatType() == 0) {
                        long sessionId = item.getCid();
                        long friendId = item.getFriendId();
                        long chatId = item.getId();
                        int limit = item.getLimit();
                        // When limit is 1, the session is marked read on the server and the
                        // friend's profile opens instead of the chat. The early return skips
                        // clearing notifications.
                        if (limit == 1) {
                            // 跳转用户主页
                            markReadAndSync(sessionId);
                            User user = new User();
                            user.setUid(friendId);
                            Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getActivity()));
                            return;
                        } else {
                            String linkUrl = item.getLinkUrl();
                            String messageType = item.getMessageType();
                            // Routing order: a link URL wins. System notices and goods price
                            // messages both open NiceSystemChatActivity, and anything else opens
                            // the chat route.
                            if (!TextUtils.isEmpty(linkUrl)) {
                                Router.handleUrlWithContext(Uri.parse(linkUrl), getContext());
                            } else if (ChatListData.isSystemNotice(messageType)) {
                                // 系统通知，打开通知详情页面
                                NiceSystemChatActivity_.intent(getContext()).cid(sessionId + "").friendId(friendId + "").start();
                            } else if (ChatListData.isGoodsPrice(messageType)) {
                                NiceSystemChatActivity_.intent(getContext()).cid(sessionId + "").friendId(friendId + "").start();
                            } else {
                                // The session id is the path, and the display name is URI-encoded.
                                // Session 12, friend 34 and name "A B" give
                                // ".../chat/12?sender=34&senderName=A%20B&mid=" followed by the
                                // item id.
                                Router.handleUrl(Uri.parse("http://www.social-app.example/chat/" + sessionId + "?sender=" + friendId + "&senderName=" + Uri.encode(item.getDisplayName()) + "&mid=" + chatId), new ContextRouteHandler(getActivity()));
                            }
                        }
                    }
                    try {
                        // Notifications are cleared after routing, and a failure here does not
                        // undo the navigation.
                        NotificationHelper.clearNotifications();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addNoticeHeader() {
        if (MainFragment.isProfileV2()) {
            noticeHeaderView = new ChatListNoticeHeaderView(getContext());
            getListView().addHeaderView(noticeHeaderView);
            refreshNoticeHeader();
        }
    }


    private void addSkuKfEntrance() {
        // Without a current user there is no uid to build the flag key, so no entrance is added.
        if (UserManager.getInstance().getCurrentMe() == null) {
            return;
        }
        long meUid = UserManager.getInstance().getCurrentMe().getId();
        // The flag is stored per user: uid 42 reads the key "sku_kf_open42", which defaults to
        // false.
        if (LocalDataPrvdr.getBoolean("sku_kf_open" + meUid, false)) {
            skuKfEntranceView = ChatSkuKFEntranceView_.build(getContext());
            getListView().addHeaderView(skuKfEntranceView);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The adapter is created here rather than with the view, so onActivityCreated and the
            // list callbacks can use it.
            adapter = new ChatListAdapter();
            registerUpdateReceiver();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // Preset emoticons are loaded on a worker thread so attaching does not block the main
        // thread.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                ChatEmoticonManager.getInstance().preloadPresetEmoticons(NiceApplication.getApplication());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onDataReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_chat_list, container, false);
        searchWrapper = rootView.findViewById(R.id.wrapper_search);
        emptyViewHolder = rootView.findViewById(R.id.empty_view_holder);
        TextView tvEmpty = rootView.findViewById(R.id.tipInfo);
        tvEmpty.setText(R.string.chat_to_talk_you);
        ImageView ivEmptyIcon = rootView.findViewById(R.id.tipIcon);
        ivEmptyIcon.setImageResource(R.drawable.chat_blank_icon);
        // searchWrapper must be found before this call, because updateSearchVisibility sets its
        // visibility directly.
        updateSearchVisibility();

        // The title bar text is shown only when the fragment is hosted in MainActivity.
        boolean isFromPage = this.getActivity() instanceof MainActivity;
        TextView bottomBarTitle = rootView.findViewById(R.id.tv_title);
        bottomBarTitle.setVisibility(isFromPage ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus registration happens in onViewCreated. The check avoids an error when the view
        // was never created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterUpdateReceiver();

    }

    /**
     * 重新加载聊天列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatSentEvent event) {
        refreshList("");
        refreshNoticeHeader();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the fragment was paused, so onResume reloads from the server.
        refreshOnResume = true;
    }

    @Override
    protected void onRefresh() {
        // refreshLayout is null until onViewCreated, so an early refresh loads data without the
        // spinner.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        refreshList("");
        refreshNoticeHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNoticeHeader();
        if (refreshOnResume) {
            refreshOnResume = false;
            refreshList("");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The paging footer of NiceListView is hidden. Pull to refresh is handled by
            // refreshLayout instead.
            if (getListView() instanceof NiceListView) {
                ((NiceListView)getListView()).setFooterViewShow(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewGroup vg = (ViewGroup) view;
        refreshLayout = vg.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setStartDependView(getListView());
        noNetworkTipView = vg.findViewById(R.id.view_no_network);
        // The view can be recreated while the fragment lives on, so registration is guarded
        // against a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupMoreMenu();
    }

    private void setupMoreMenu() {
        // The more menu exists only when the host is ChatListActivity. Other hosts get no action
        // button.
        if (getActivity() instanceof ChatListActivity) {
            ChatListActivity chatListActivity = (ChatListActivity) getActivity();
            chatListActivity.addImageAction(R.drawable.common_more_icon, (view) -> {
                showMoreMenu(chatListActivity, view);
            });
        }
    }

    private void showMoreMenu(ChatListActivity activity, View view) {
        boolean hasUnread = true;
        // The unread state is read from the adapter's current rows. A missing adapter or list
        // counts as no unread messages.
        if (adapter == null || adapter.getItems() == null || !adapter.getItems().stream().anyMatch(NiceChatFragment::hasUnread)) {
            hasUnread = false;
        }
        // With no unread session, pinning is reset, so the menu offers to pin rather than unpin.
        if (!hasUnread) {
            pinUnreadFirst = false;
        }
        String[] menus = pinUnreadFirst ? unpinUnreadLabels : pinUnreadLabels;
        // This effectively final copy lets the lambda capture the unread state as it was when the
        // menu opened.
        boolean unread = hasUnread;
        PopupListHelper.showCustomMenu(activity, activity, menus, (v) -> {
            onMoreMenuClick(unread, v);
        }, true);
    }

    String[] pinUnreadLabels = new String[]{"置顶所有未读消息"};
    String[] unpinUnreadLabels = new String[]{"取消置顶所有未读消息"};

    private void onMoreMenuClick(boolean hasUnread, View view) {
        try {
            // The view tag holds the index of the chosen menu entry. The label arrays have one
            // entry, so only case 0 is handled. A missing tag throws, and that is caught below.
            int i = (int) view.getTag();
            switch (i) {
                case 0: {
                    if (hasUnread) {
                        // Toggling reorders the rows in memory at once. Later database reads
                        // follow the new order because they pass pinUnreadFirst.
                        pinUnreadFirst = !pinUnreadFirst;
                        sortChatList();
                    } else {
                        ToastUtils.show("暂时没有未读消息");
                    }
                    break;
                }
            }
            PopupListHelper.dismissPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static boolean hasUnread(ChatListData chatListData) {
        return chatListData.getUnreadMsgCount() > 0;
    }

    private void updateSearchVisibility() {
        if (MainFragment.isProfileV2()) {
            searchWrapper.setVisibility(View.GONE);
        } else {
            if (Me.getCurrentUser().isXinjiangUser) {
                searchWrapper.setVisibility(View.GONE);
            } else {
                searchWrapper.setVisibility(View.VISIBLE);
            }
        }

    }

    private void updateEmptyView() {
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getCount();
        // The empty view counts as empty only if there are no rows and no shop entrance, because
        // the entrance header is content the user can tap.
        boolean hasEmpty = itemCount <= 0 && skuKfEntranceView == null;
        if (emptyViewHolder != null) {
            if (hasEmpty) {
                try {
                    if (this.noticeHeaderView != null) {
                        // The empty view is pushed below the notice header by the header's current
                        // height. That height is 0 if the header has not been laid out yet.
                        int headerHeight = this.noticeHeaderView.getHeight();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyViewHolder.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        }

                        layoutParams.topMargin = headerHeight;
                        emptyViewHolder.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            emptyViewHolder.setVisibility(hasEmpty ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("AutoDispose")
    final void reloadFromDb() {
        // Reads up to 3000 rows on the io scheduler, starting at offset 0. For each row with a
        // positive user id, the draft for its friend is attached as extra JSON. The list is then
        // handed to setChatList on the main thread.
        ChatListDao.getInstance().queryChatListPage(0, 3000, pinUnreadFirst)
                .subscribeOn(Schedulers.io())
                .map(new Function<ChatListData, ChatListData>() {
                    @Override
                    public ChatListData apply(ChatListData chatListData) {
                        if (chatListData.getUserId() > 0) {
                            chatListData.setExtraJson(com.quaronia.main.chat.db.ChatDraftDao.getInstance().getDraft(chatListData.getFriendId()));
                        }
                        return chatListData;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setChatList);
    }

    /**
     * msgId becomes the loader's keyword. An empty value leads RefreshChatListTask to reload from
     * the database; a non-empty value starts another server load.
     */
    final void refreshList(String msgId) {
        Worker.postWorker(new ChatListLoader(this, msgId));
    }

    @Override
    protected boolean hasMore() {
        return !this.noMoreData;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @SuppressLint("AutoDispose")
    private void loadPage(int offset) {
        loading = true;
        // Start time for the elapsed-time log written when the page arrives.
        final long start = System.currentTimeMillis();
        ChatListDao.getInstance().queryChatListPage(offset, PAGE_SIZE, pinUnreadFirst)
                .subscribeOn(Schedulers.io())
                .map(new Function<ChatListData, ChatListData>() {
                    @Override
                    public ChatListData apply(ChatListData chatListData) {
                        if (chatListData.getUserId() > 0) {
                            chatListData.setExtraJson(com.quaronia.main.chat.db.ChatDraftDao.getInstance().getDraft(chatListData.getFriendId()));
                        }
                        return chatListData;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChatListData>>() {
                    @Override
                    public void accept(List<ChatListData> chatListData) {
                        try {
                            Log.e(TAG, "tsts " + (System.currentTimeMillis() - start));
                            // Offset 0 replaces the adapter's rows, and any later offset appends
                            // to them.
                            if (offset == 0) {
                                adapter.setItems(chatListData);
                            } else {
                                adapter.appendItems(chatListData);
                            }
                            updateEmptyView();
                            // At offset 8 a page of 8 rows sets nextPage to 16 and keeps paging. A
                            // page of 5 rows sets noMoreData.
                            nextPage = offset + PAGE_SIZE;
                            noMoreData = chatListData.size() < PAGE_SIZE;
                            updateRefreshState(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only a failure on the first page hides the list and shows the empty
                        // view. Failures on later pages leave the list as it is.
                        if (offset == 0) {
                            try {
                                getListView().setVisibility(View.GONE);
                                emptyViewHolder.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void loadMore() {
        loadPage(this.nextPage);
    }

    /**
     * Used only by reloadFromDb. nextPage continues after the rows already shown, so 120 rows set
     * nextPage to 120. Any count below the 3000 limit sets noMoreData.
     */
    private void setChatList(List chatListData) throws Exception {
        try {
            adapter.setItems(chatListData);
            nextPage = chatListData.size();
            noMoreData = chatListData.size() < 3000;
            updateEmptyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits the highest message id in the session's own message table, which markReadAndSync then
     * sends as the read position.
     */
    private static void fetchChatItem(long sessionId, SingleEmitter em) throws Exception {
        PhotoMsgDao msgDao = PhotoMsgDao.getInstance();
        String table_name = PhotoMsgDao.getInstance().getTableName(sessionId);
        em.onSuccess(msgDao.getMaxId(table_name));
    }

    /**
     * Asks ChatReadProvider to mark the session read up to the given message id.
     */
    private static ObservableSource fetchSessionSingle(long sessionId, Long chatId) throws Exception {
        return ChatReadProvider.getInstance()
                .markRead(sessionId, chatId);
    }

    @SuppressLint("AutoDispose")
    private void markReadAndSync(long sessionId) {
        // 先读chat_id
        Single.create(em -> fetchChatItem(sessionId, em))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .<EmptyData>flatMap(chatId -> fetchSessionSingle(sessionId, (Long) chatId))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onSuccess(@Nullable EmptyData emptyData) {
                        SocketBroadcastSender.sendChatMarkRead(NiceApplication.getApplication());
                    }
                });

    }

    private void sortChatList() {
        // Sorts the adapter's list in place. When pinned, higher unread counts come first; ties
        // and the unpinned case fall back to newest createTime first. With A (3 unread, time 100)
        // and B (0 unread, time 200), pinned gives A, B and unpinned gives B, A.
        Collections.sort(adapter.getItems(), new Comparator<ChatListData>() {
            public int compare(ChatListData o1, ChatListData o2) {
                if (pinUnreadFirst) {
                    if (o1.getUnreadMsgCount() > o2.getUnreadMsgCount()) {
                        return -1;
                    } else if (o1.getUnreadMsgCount() < o2.getUnreadMsgCount()) {
                        return 1;
                    }
                }
                return Long.compare(o2.getCreateTime(), o1.getCreateTime());
            }
        });
        // The list was changed in place, so the adapter must be told. The view then scrolls to the
        // top so the first sorted row is visible.
        adapter.notifyDataSetChanged();
        getListView().setSelection(0);
    }

    @Override
    public void onDataReady() {
        setCurrentPageWithFlag(TAG, false);
    }

    private void showDeleteDialog(ChatListData item) {
        AlertDialogHelper.builderWithManager(getChildFragmentManager())
                .setContent(getString(R.string.whether_del))
                .setPositiveText(getString(R.string.delete))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The server delete runs first. Only when it completes does the row leave
                        // the adapter on the main thread. A worker then deletes the local row,
                        // drops the session's message table and removes the friend's draft.
                        ChatDataProvider.deleteChat(item.getCid())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action() {
                                    @Override
                                    public void run() {
                                        adapter.removeItem(item);
                                        updateEmptyView();
                                        Worker.postWorker(() -> {
                                            ChatListDao.getInstance().deleteByChatId(item.getCid());
                                            PhotoMsgDao msgDao = PhotoMsgDao.getInstance();
                                            String table_name = msgDao.getTableName(item.getCid());
                                            msgDao.dropTable(table_name);
                                            ChatDraftDao.getInstance().deleteByUserId(item.getFriendId());
                                            // The broadcast goes out on the main thread after
                                            // local cleanup, tagged as coming from a chat delete.
                                            // It is skipped if the fragment has lost its activity.
                                            Worker.postMain(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (getActivity() == null) {
                                                        return;
                                                    }
                                                    Intent intent = new Intent();
                                                    intent.setAction(sNewMessageAction);
                                                    intent.putExtra("from", "delete_chat_msg");
                                                    getActivity().sendBroadcast(intent);
                                                }
                                            });
                                        });
                                    }
                                });
                    }
                })
                .setNegativeText(getString(R.string.cancel))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeUpdateEvent event) {
        // Notice count changes only affect the header, so the chat rows are not reloaded.
        refreshNoticeHeader();
    }


}
