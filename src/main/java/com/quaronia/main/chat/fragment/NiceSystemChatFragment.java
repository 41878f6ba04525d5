/*
 * Shows one system chat session as a paged message list, loading the newest page first and adding
 * older pages as the user pulls down. Each response from ChatDataProvider.loadMessageList goes
 * through handleMessageData. The first config it carries sets the activity title, the settings
 * entry and a bottom button bar; each button either opens a link or pops a bubble submenu above
 * itself. nextCursor and the loading flag are the shared paging state: an empty cursor means
 * "start from the newest page" before a request and "no older history" after one. Long-pressing a
 * message deletes it on the server and then locally, and the chat list summary is rewritten when
 * the last message goes. On pause the session is marked read up to the newest locally stored
 * message id, and its notification setting is copied into the local chat list.
 */
package com.quaronia.main.chat.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.chat.activity.NiceSystemChatActivity;
import com.quaronia.main.chat.adapter.SystemChatMsgAdapter;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.data.SystemMessageData;
import com.quaronia.main.chat.data.SystemMessageData.ConfigBean;
import com.quaronia.main.chat.data.SystemMessageItemData;
import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.chat.db.PhotoMsgDao;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.chat.prvdr.ChatReadProvider;
import com.quaronia.main.chat.view.systemchatitems.SystemMsgSettingDialog;
import com.quaronia.main.chat.view.systemchatitems.NoMoreHistoryHeader;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteDealDialog;
import com.quaronia.main.router.routers.RouteWantList;
import com.quaronia.main.socket.helper.SocketBroadcastSender;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_nice_system_chat)
public class NiceSystemChatFragment extends BaseFragment {
    /**
     * Peer id sent with every message list request and recorded in remind-click logs.
     */
    @FragmentArg
    protected String friendId;
    /**
     * Session id kept as a string; onPause and the chat list rewrite parse it as a long and skip
     * their work when it is empty or not numeric.
     */
    @FragmentArg
    protected String chatId;

    /**
     * 刷新
     */
    @ViewById(R.id.smt_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * 空视图
     */
    @ViewById(R.id.view_empty)
    TextView emptyView;
    /**
     * 分隔线
     */
    @ViewById(R.id.bottom_divider_line)
    View bottomDividerLine;
    /**
     * 聊天菜单
     */
    @ViewById(R.id.ll_bottom_menu)
    LinearLayout bottomMenu;
    /**
     * 消息列表
     */
    @ViewById(R.id.rv_msg)
    RecyclerView msgList;
    /**
     * 消息列表 Adapter
     */
    private SystemChatMsgAdapter msgAdapter;
    /**
     * 是否已应用后台返回的配置
     */
    private boolean configApplied;
    /**
     * 二级菜单 Popups
     */
    private View bubbleMenuView;
    /**
     * Holds the bubble submenu rows; it is emptied and refilled each time a menu opens, while the
     * inflated bubbleMenuView is reused.
     */
    private LinearLayout bubbleMenuContainer;
    /**
     * Header whose no-more-history state finishLoading sets from whether nextCursor is empty.
     */
    private NoMoreHistoryHeader refreshHeader;
    /**
     * Set by requestMessages and cleared only by finishLoading, which both the success and the
     * error path call.
     */
    private boolean loading;
    /**
     * Created lazily by showLoadingDialog and reused for every later show.
     */
    private ProgressDialog loadingDialog;
    /**
     * Config from the first response that carried one; it is null until then, which updateDndState
     * checks for.
     */
    private ConfigBean config;
    /**
     * Paging cursor sent with each request; it is reset to "" for the newest page and replaced by
     * the server's next value after each successful page.
     */
    private String nextCursor = "";

    /**
     * 初始化
     */
    @AfterViews
    void initViews() {
        // Order matters: the header and the adapter must exist before listeners are attached to
        // the adapter and before the first request, whose result goes into msgAdapter.
        initRefresh();
        initRecycler();
        setItemListeners();
        resetAndLoad();
    }

    @Override
    public void onPause() {
        // The parsed id goes to both markChatRead and the worker task; a non-numeric chatId throws
        // here, and the exception is only printed, so pausing still reaches super.onPause.
        try {
            if (!TextUtils.isEmpty(chatId)) {
                long cid = Long.parseLong(chatId);
                markChatRead(getContext(), cid);
                // 同步本地消息通知设置
                Worker.postWorker(() -> updateLastRead(cid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any manually set scene module on return, since logRemindClick and logMiniCardShow
        // set one just before navigating away.
        SceneModuleConfig.clearManualModuleOnTop();
    }

    /**
     * 初始化刷新 Header
     */
    private void initRefresh() {
        refreshHeader = new NoMoreHistoryHeader(getContext());
        refreshLayout.setRefreshHeader(refreshHeader);
        // Pulling down here fetches older history instead of reloading the list.
        refreshLayout.setOnRefreshListener(this::onRefreshLoadMore);
        // Load-more at the bottom stays off; new pages only come from the top pull.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 初始化列表控件
     */
    private void initRecycler() {
        msgList.setLayoutManager(new LinearLayoutManager(getContext()));
        msgList.setItemAnimator(new DefaultItemAnimator());
        // Gives only the last row a 50dp bottom offset, leaving blank space below the newest
        // message; removeMessage invalidates the decorations so the offset moves when the last row
        // changes.
        msgList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                int position = layoutManager.getPosition(view);
                // msgAdapter is assigned just below, before any row can be laid out, so it is set
                // by the time this runs.
                if (position == msgAdapter.getItemCount() - 1) {
                    // 最后一项底部留白
                    outRect.bottom = ScreenUtils.dp2px(50);
                }
            }
        });
        msgAdapter = new SystemChatMsgAdapter();
        msgList.setAdapter(msgAdapter);
    }

    /**
     * 重置翻页查询参数并加载消息列表
     */
    private void resetAndLoad() {
        // An empty cursor asks the server for the newest page.
        nextCursor = "";
        requestMessages();
    }

    /**
     * 设置 MsgList Item 监听
     */
    private void setItemListeners() {
        msgAdapter.setOnItemChildClickListener(this::onChildClick);
        msgAdapter.setOnItemClickListener(this::onItemClick);
        // Long presses on a row and on its child views both lead to the same delete confirmation.
        msgAdapter.setOnItemLongClickListener(this::onItemLongClick);
        msgAdapter.setOnItemChildLongClickListener(this::onItemChildLongClick);
    }

    /**
     * 刷新或加载更多
     *
     * @param layout 刷新视图
     */
    private void onRefreshLoadMore(RefreshLayout layout) {
        // Ignores the layout argument and always tries to fetch the next older page.
        loadMore();
    }

    /**
     * 刷新加载更多
     */
    private void loadMore() {
        // An empty cursor is treated as "no more history". The loading flag stops a second request
        // from using the same cursor and prepending the same page twice. The refresh header is
        // still finished so it stops spinning.
        if (isLoading()) {
            // A pull during a running request only stops the header spinner; the running request
            // finishes the load itself.
            refreshLayout.finishRefresh();
            return;
        }
        if (TextUtils.isEmpty(nextCursor)) {
            // Marks the header as having no more history and resets state without sending a
            // request.
            finishLoading();
            return;
        }
        requestMessages();
    }

    /**
     * 加载消息列表
     */
    private void requestMessages() {
        // Set before the request is built, so loadMore turns away any pull that arrives while it
        // runs.
        loading = true;
        // 当前数据为空时弹加载框
        if (isListEmpty()) {
            // Only an empty list gets the blocking dialog; older pages show progress through the
            // refresh header instead.
            showLoadingDialog();
        }
        // Loads on the io scheduler and delivers on the main thread because both handlers touch
        // views; errors go to onLoadError, so the loading state is reset on failure too.
        this.addDisposable(ChatDataProvider
                .loadMessageList(friendId, chatId, nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleMessageData, this::onLoadError));
    }

    private void handleMessageData(SystemMessageData data) {
        // appendMessages updates nextCursor before finishLoading reads it to set the header state,
        // so these calls must stay in this order.
        applyConfig(data);
        appendMessages(data);
        finishLoading();
    }

    private void onLoadError(Throwable e) {
        if (e instanceof ApiRequestException) {
            ApiRequestException ex = (ApiRequestException) e;
            String msg = "";
            // Only this API error code gets a toast; other codes and non-API errors end loading
            // silently.
            if (ex.code == 200202) {
                msg = "会话不存在";
            }
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg);
            }
        }
        finishLoading();
    }

    /**
     * 加载完成
     */
    private void finishLoading() {
        if (refreshHeader != null) {
            // Example: a page whose next is "" leaves nextCursor empty and the header switches to
            // no more history; after a failed request nextCursor keeps its previous value.
            refreshHeader.setNoMoreHistory(TextUtils.isEmpty(nextCursor));
        }
        // Dismissal is posted to the main thread with a delay of 10 instead of being done here.
        dismissLoadingDelayed();
        loading = false;
        refreshLayout.finishRefresh();
    }

    /**
     * 应用后台返回的配置
     *
     * @param data 解析到的数据
     */
    private void applyConfig(SystemMessageData data) {
        // Only the first config is applied; later pages that carry one leave the title and buttons
        // as they are. The title and the right-hand entry are set only when the host is
        // NiceSystemChatActivity; the bottom bar is built in any host.
        if (data == null || data.config == null || configApplied) {
            return;
        }
        // Marked before any view work, so this block never runs twice even if a later step throws.
        configApplied = true;
        config = data.config;
        // 标题信息
        if (getActivity() instanceof NiceSystemChatActivity) {
            ((NiceSystemChatActivity) getActivity()).setCenterTitle(config.title);
            ((NiceSystemChatActivity) getActivity()).setTitleRightText(config.rightBarTitle);
            ((NiceSystemChatActivity) getActivity()).setTitleRightListener(this::onTitleRightClick);
        }
        // 底部一级菜单
        if (config.buttonList != null && !config.buttonList.isEmpty()) {
            bottomDividerLine.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);
            // Drops any earlier buttons before rebuilding the bar.
            bottomMenu.removeAllViews();
            for (ConfigBean.ButtonListBean btn : config.buttonList) {
                // Null buttons give no view and are skipped, so they leave no gap or extra
                // divider.
                View itemView = createButtonView(btn);
                if (itemView != null) {
                    bottomMenu.addView(itemView);
                    bottomMenu.addView(createVerticalDivider());
                }
            }
            // Each added button is followed by a divider. Example: three buttons give six
            // children, and removing the trailing divider leaves five. The check prevents a
            // removal when every button was null.
            if (bottomMenu.getChildCount() > 0) {
                // 移除最后一个分隔线
                bottomMenu.removeViewAt(bottomMenu.getChildCount() - 1);
            }
        } else {
            // With no buttons, the bar and its top divider line are hidden.
            bottomDividerLine.setVisibility(View.GONE);
            bottomMenu.setVisibility(View.GONE);
        }
    }

    /**
     * 右标题 按钮点击
     *
     * @param v 视图
     */
    private void onTitleRightClick(View v) {
        // config is assigned in applyConfig before this listener is registered, so it is set here.
        // A settings link takes precedence; the switch dialog appears only for system notice
        // sessions that name a setting.
        if (!TextUtils.isEmpty(config.settingLinkUrl)) {
            Router.openUrl(config.settingLinkUrl, getContext());
        } else if (ChatListData.isSystemNotice(config.messageType) && !TextUtils.isEmpty(config.settingName)) {
            // The switch shows the inverse of settingValue: the dialog opens checked when
            // settingValue is false, and the server is sent !isChecked.
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The local config changes only after the server accepts the request, so a
                    // rejected change leaves settingValue as it was.
                    addDisposable(UserInfoProvider
                            .modifySetting(!isChecked, config.settingName)
                            .subscribe(() -> applyChecked(isChecked), (e) -> revertOnError(buttonView, isChecked, e)));
                }

                private void applyChecked(boolean isChecked) throws Exception {
                    // Keeps settingValue equal to the value just sent. For example, unchecking
                    // sends true and stores true; updateDndState later copies this value into the
                    // local chat list.
                    config.settingValue = !isChecked;
                }

                private void revertOnError(CompoundButton buttonView, boolean isChecked, Throwable e) throws Exception {
                    // The listener is detached while the switch is flipped back, so the revert
                    // does not fire onCheckedChanged and send a second request; it is reattached
                    // afterwards.
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked);
                    buttonView.setOnCheckedChangeListener(this);
                }
            };
            SystemMsgSettingDialog.newInstance().setConfig(config).setChecked(!config.settingValue).setCheckedChangeListener(listener).showDialog(getFragmentManager());
        }
    }

    /**
     * Horizontal half-dp rule, inset 8dp on each side, placed between bubble menu rows.
     */
    private View createDivider() {
        View divider = new View(getContext());
        LinearLayout.LayoutParams lpDivider = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(0.5f));
        lpDivider.leftMargin = lpDivider.rightMargin = ScreenUtils.dp2px(8);
        divider.setLayoutParams(lpDivider);
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.nice_splite_bg_color));
        return divider;
    }

    /**
     * Builds one 47dp bubble menu row with a single bold, ellipsised line; its click carries the
     * parent button type for logging.
     */
    private View createUpItemView(final ConfigBean.UpListBean upBean, final String type) {
        LinearLayout item = new LinearLayout(getContext());
        LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(47));
        item.setGravity(Gravity.CENTER);
        item.setLayoutParams(lpItem);
        TextView text = new TextView(getContext());
        text.setTextSize(14);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text_color));
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setText(upBean.name);
        text.setMaxLines(1);
        text.setEllipsize(TextUtils.TruncateAt.END);
        item.addView(text);
        item.setOnClickListener((v) -> onUpItemClick(type, upBean, v));
        return item;
    }

    /**
     * 底部按钮
     *
     * @param btn 按钮数据
     * @return 按钮视图
     */
    private View createButtonView(final ConfigBean.ButtonListBean btn) {
        if (btn == null) {
            return null;
        }
        // Weight 1 with wrap width lets each button take a share of the bar's spare width.
        LinearLayout btnContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lpBtn.weight = 1f;
        btnContainer.setGravity(Gravity.CENTER);
        btnContainer.setOrientation(LinearLayout.HORIZONTAL);
        btnContainer.setLayoutParams(lpBtn);
        TextView text = new NiceEmojiTextView(getContext());
        text.setTextSize(14);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text_color));
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setText(btn.name);
        // A non-empty icon URL adds a 12dp image 4dp to the left of the label; otherwise only the
        // text is shown.
        if (!TextUtils.isEmpty(btn.icon)) {
            RemoteDraweeView icon = new RemoteDraweeView(getContext());
            LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(ScreenUtils.dp2px(12), ScreenUtils.dp2px(12));
            lpIcon.rightMargin = ScreenUtils.dp2px(4);
            icon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            icon.setLayoutParams(lpIcon);
            icon.setUri(Uri.parse(btn.icon));
            btnContainer.addView(icon);
        }
        btnContainer.addView(text);
        // The whole container is passed so the bubble menu is positioned against the full button,
        // not just its label.
        btnContainer.setOnClickListener((v) -> onButtonClick(btn, btnContainer, v));
        return btnContainer;
    }

    /**
     * Vertical half-dp rule between bottom buttons, inset 16dp at top and bottom.
     */
    private View createVerticalDivider() {
        View divider = new View(getContext());
        LinearLayout.LayoutParams lpDivider = new LinearLayout.LayoutParams(ScreenUtils.dp2px(0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
        lpDivider.topMargin = lpDivider.bottomMargin = ScreenUtils.dp2px(16);
        divider.setLayoutParams(lpDivider);
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_text_color));
        return divider;
    }

    /**
     * 创建气泡菜单
     *
     * @param triggerView 触发视图
     * @param upList      菜单数据
     * @param type        菜单类型
     * @return Builder
     */
    private PopupBuilder createBubbleMenu(final View triggerView, List<ConfigBean.UpListBean> upList, final String type) {
        // The bubble layout is inflated once and reused; only its rows are rebuilt on each call.
        if (bubbleMenuView == null) {
            bubbleMenuView = LayoutInflater.from(getContext()).inflate(R.layout.popup_system_chat_bottom_bubble_menu, null);
            bubbleMenuContainer = bubbleMenuView.findViewById(R.id.ll_menu_container);
        }
        bubbleMenuContainer.removeAllViews();
        for (ConfigBean.UpListBean upBean : upList) {
            bubbleMenuContainer.addView(createUpItemView(upBean, type));
            bubbleMenuContainer.addView(createDivider());
        }
        // 移除最后一个分隔线
        if (bubbleMenuContainer.getChildCount() > 0) {
            bubbleMenuContainer.removeViewAt(bubbleMenuContainer.getChildCount() - 1);
        }
        final PopupBuilder builder = new PopupBuilder();
        int[] loc = new int[2];
        triggerView.getLocationOnScreen(loc);
        int menuWidth = measureMenuWidth(upList);
        int anchorWidth = triggerView.getWidth();
        int xOffset = 0;
        // Centres the menu over a wider button. Example: a 300px button and a 280px menu give
        // xOffset 10. A menu wider than the button starts at the button's left edge.
        if (anchorWidth > menuWidth) {
            xOffset = (anchorWidth - menuWidth) / 2;
        }
        int arrowHeight = 60;
        // Estimated height: each row counts as 47.5dp (a 47dp row plus its divider), plus 60px for
        // the arrow. Example at 2px per dp: three rows give 3 × 95 + 60 = 345px.
        int menuHeight = upList.size() * ScreenUtils.dp2px(47.5f) + arrowHeight;
        int gravityX = loc[0] + xOffset;
        // Subtracting the estimated height from the button's screen top places the menu just above
        // the button.
        int gravityY = loc[1] - menuHeight;
        builder.setAnchorView(bubbleMenuView)
                .setOnDismissListener(NiceSystemChatFragment::dismissPopups)
                .setOnClickListener(NiceSystemChatFragment::onBubbleDismiss)
                .setCustomView(triggerView)
                .setDismissOnTouchOutside(true)
                .setPopupWidth(Gravity.TOP | Gravity.START)
                .setTouchable(true)
                .setGravity(gravityX)
                .setMarginBottom(gravityY)
                .setWidth(menuWidth)
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setCancelable(false)
                .setAnimationDuration(0);
        // Returned unshown; onButtonClick displays it through PopupManager.showAtLocation.
        return builder;
    }

    /**
     * A click on the bubble view itself closes the popup.
     */
    private static void onBubbleDismiss(View v) {
        PopupManager.dismiss();
    }

    private int measureMenuWidth(List<ConfigBean.UpListBean> upList) {
        // The menu is at least 140dp wide, and a longer name widens it to that name's measured
        // width plus 10dp. Example at 3px per dp: the floor is 420px, and a name measuring 500px
        // gives 530px.
        int result = ScreenUtils.dp2px(140);
        final float textSize = 14;
        for (ConfigBean.UpListBean upBean : upList) {
            int w = ((int) ScreenUtils.getTextDisplayWidth(upBean.name, ScreenUtils.dp2px(textSize))) + ScreenUtils.dp2px(10);
            result = Math.max(w, result);
        }
        return result;
    }

    /**
     * 底部菜单点击事件
     *
     * @param btn        菜单数据
     * @param btnLayout  按钮视图
     * @param v          触发视图
     */
    private void onButtonClick(final ConfigBean.ButtonListBean btn, LinearLayout btnLayout, View v) {
        // Every tap is logged with the button type before the code decides what the tap does.
        logTapEvent(btn.type, "");
        // A button without submenu items opens its linkUrl directly; otherwise its items appear in
        // a bubble above it.
        if (btn.upList == null || btn.upList.isEmpty()) {
            Router.openUrl(btn.linkUrl, getContext());
        } else {
            PopupBuilder builder = createBubbleMenu(btnLayout, btn.upList, btn.type);
            PopupManager.showAtLocation(getContext(), builder);
        }
    }

    private void onUpItemClick(String type, ConfigBean.UpListBean upBean, View v) {
        // Both popup mechanisms are closed before navigating, so no bubble stays open.
        PopupHelper.dismiss();
        PopupManager.dismiss();
        logTapEvent(type, upBean.type);
        // Links that match the want-list route start with their enter extras cleared.
        if (Router.matchesRouteClass(RouteWantList.class, upBean.linkUrl)) {
            SceneModuleConfig.setEnterExtras(null);
        }
        Router.openUrl(upBean.linkUrl, getContext());
    }

    /**
     * Dismiss listener for the bubble; it closes both popup mechanisms.
     */
    private static void dismissPopups() {
        PopupHelper.dismiss();
        PopupManager.dismiss();
    }

    public void showLoadingDialog() {
        String loadingTxt = getString(R.string.loading);
        try {
            if (loadingDialog == null) {
                // Back presses and outside touches cannot cancel the dialog. Instead, back is
                // passed to the activity held by activityRef, so the screen can still be left
                // during the first load; any failure there is printed.
                loadingDialog = new ProgressDialog((Context) getActivity()) {
                    @Override
                    public void onBackPressed() {
                        try {
                            activityRef.get().onBackPressed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            // The message is set on every call, including when the dialog is reused.
            loadingDialog.setMessage(loadingTxt);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissLoadingDialog() {
        try {
            // Does nothing when no dialog has been created yet.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isListEmpty() {
        // Returns false while the adapter does not exist yet, so no dialog appears before
        // initRecycler.
        return msgAdapter != null && msgAdapter.getItemCount() == 0;
    }

    private boolean isLoading() {
        return loading;
    }

    private void onChildClick(View impressView, View v, IndexedItem item, int position) {
        // Rows that do not wrap a system message are ignored.
        if (!(item.getItem() instanceof SystemMessageItemData)) {
            return;
        }
        SystemMessageItemData data = (SystemMessageItemData) item.getItem();
        // Each of the three child views has its own link and location label: the icon uses
        // iconLinkUrl with "goods_photo", the content uses contentLinkUrl with "card", and the top
        // button uses linkUrl with "see". In each case a deal-dialog link also logs a mini card
        // show, and the click is logged and followed only when its link is non-empty.
        int id = v.getId();
        if (id == R.id.iv_icon) {
            // 订单小卡图片
            if (Router.matchesRouteClass(RouteDealDialog.class, data.iconLinkUrl)) {
                logMiniCardShow(data.iconLinkUrl);
            }
            if (!TextUtils.isEmpty(data.iconLinkUrl)) {
                logRemindClick(friendId, data);
                logCardClick(data.title, data.messageType, "goods_photo");
                Router.openUrl(data.iconLinkUrl, getContext());
            }
        } else if (id == R.id.tv_content) {
            // 订单小卡内容部分
            if (Router.matchesRouteClass(RouteDealDialog.class, data.contentLinkUrl)) {
                logMiniCardShow(data.contentLinkUrl);
            }
            if (!TextUtils.isEmpty(data.contentLinkUrl)) {
                logRemindClick(friendId, data);
                logCardClick(data.title, data.messageType, "card");
                Router.openUrl(data.contentLinkUrl, getContext());
            }
        } else if (id == R.id.tv_top_btn) {
            // 订单查看按钮
            if (Router.matchesRouteClass(RouteDealDialog.class, data.linkUrl)) {
                logMiniCardShow(data.linkUrl);
            }
            if (!TextUtils.isEmpty(data.linkUrl)) {
                logRemindClick(friendId, data);
                logCardClick(data.title, data.messageType, "see");
                Router.openUrl(data.linkUrl, getContext());
            }
        }
    }

    private void onItemClick(View v, IndexedItem item, int position) {
        if (!(item.getItem() instanceof SystemMessageItemData)) {
            return;
        }
        // Unlike the child clicks, the card click here is logged even when contentLinkUrl is
        // empty.
        SystemMessageItemData data = (SystemMessageItemData) item.getItem();
        // 点击行为
        logCardClick(data.title, data.messageType, "card");
        if (Router.matchesRouteClass(RouteDealDialog.class, data.contentLinkUrl)) {
            logMiniCardShow(data.contentLinkUrl);
        }
        if (!TextUtils.isEmpty(data.contentLinkUrl)) {
            logRemindClick(friendId, data);
            Router.openUrl(data.contentLinkUrl, getContext());
        }
    }

    /**
     * Returning true reports the long press as handled; rows that are not messages return false.
     */
    private boolean onItemLongClick(View v, IndexedItem item, int position) {
        if (item != null && item.getItem() instanceof SystemMessageItemData) {
            confirmDelete((SystemMessageItemData) item.getItem(), position);
            return true;
        }
        return false;
    }

    private boolean onItemChildLongClick(View impressView, View v, IndexedItem item, int position) {
        if (item != null && item.getItem() instanceof SystemMessageItemData) {
            confirmDelete((SystemMessageItemData) item.getItem(), position);
            return true;
        }
        return false;
    }

    /**
     * Messages without friendInfo are not offered for deletion, because the request sends
     * friendInfo.id.
     */
    private void confirmDelete(final SystemMessageItemData data, final int position) {
        if (data == null || data.friendInfo == null) {
            return;
        }
        // Shown through the child fragment manager; only the positive button sends the delete
        // request.
        AlertDialogHelper.builderWithManager(getChildFragmentManager())
                .setContent(getString(R.string.whether_del))
                .setPositiveText(getString(R.string.delete))
                .setPositiveListener((v) -> deleteMessageRequest(data, position, v))
                .setNegativeText(getString(R.string.cancel))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    private void deleteMessageRequest(final SystemMessageItemData data, final int position, View v) {
        // Only a success handler is attached, so the row is removed only after the server confirms
        // the delete.
        this.addDisposable(ChatDataProvider
                .deleteOneChat(chatId, data.id, data.friendInfo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o) -> onDeleteSuccess(data, position, o)));
    }

    /**
     * position is the index captured when the long press happened.
     */
    private void onDeleteSuccess(SystemMessageItemData data, int position, Object o) throws Exception {
        removeMessage(data, position);
    }

    /**
     * 从当前列表移除消息项
     *
     * @param data   消息数据
     * @param position 消息索引
     */
    private void removeMessage(SystemMessageItemData data, int position) {
        if (msgAdapter == null) {
            return;
        }
        msgAdapter.remove(position);
        // Recomputes decorations so the new last row gets the bottom offset.
        msgList.invalidateItemDecorations();
        // The chat list summary follows the last message, so it is rewritten only when the list
        // became empty or the removed row was the last one. Example: with five rows, removing
        // position 4 leaves four rows and 4 == 4 triggers the rewrite; removing position 2 does
        // not.
        if (msgAdapter.getItemCount() == 0 || position == msgAdapter.getItemCount()) {
            // 需要处理 Chat List 的内容
            Worker.postWorker(() -> saveChatAfterRemove(data));
        }
    }

    private void saveChatAfterRemove(SystemMessageItemData data) {
        updateChatListFromLastMessage(data);
    }

    /**
     * Makes sure the session's photo message table exists and reads its largest id on the io
     * scheduler. A markRead request then sends that id, and on success the chat list is told to
     * refresh.
     */
    @SuppressLint("AutoDispose")
    private void markChatRead(final Context ctx, final long cid) {
        // 从本地读取最后一条聊天消息ID
        Single
                .<Long>create((emitter) -> loadChatFromDb(cid, emitter))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap((value) -> fetchChatObservable(cid, value))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onSuccess(@Nullable EmptyData emptyData) {
                        // ctx is the context captured in onPause and may be null if the fragment
                        // had none.
                        if (ctx != null) {
                            // 刷新会话列表
                            SocketBroadcastSender.sendChatListRefresh(ctx);
                        }
                    }
                });
    }

    private static void loadChatFromDb(long cid, SingleEmitter<Long> emitter) throws Exception {
        // The table is created first, so getMaxId always has this session's table to read, even
        // when nothing has been stored yet.
        PhotoMsgDao.getInstance().createTable(PhotoMsgDao.getInstance().getTableName(cid));
        emitter.onSuccess(PhotoMsgDao.getInstance().getMaxId(PhotoMsgDao.getInstance().getTableName(cid)));
    }

    private static ObservableSource<HttpResult<EmptyData>> fetchChatObservable(long cid, Long value) throws Exception {
        // value is the largest local id emitted by loadChatFromDb.
        return ChatReadProvider.getInstance().markRead(cid, value);
    }

    /**
     * 同步本地会话的消息通知设置
     *
     * @param chatID 会话 ID
     */
    private void updateLastRead(long chatID) {
        // Runs on a worker thread from onPause and only delegates to updateDndState.
        updateDndState(chatID);
    }

    /**
     * 同步本地会话的消息通知设置
     *
     * @param cid 会话 ID
     */
    private void updateDndState(long cid) {
        // Nothing is written until a config has been loaded.
        if (this.config == null) {
            return;
        }
        // 直接同步消息通知状态
        ChatListDao.getInstance().updateSystemPushNotice(cid, this.config.settingValue);
    }

    private void updateChatListFromLastMessage(SystemMessageItemData data) {
        Long cid;
        try {
            // A non-numeric chatId skips the rewrite entirely.
            cid = Long.valueOf(chatId);
        } catch (Exception e) {
            return;
        }
        // The stored row is loaded, updated below, then deleted and saved again.
        ChatListData chat = ChatListDao.getInstance().getByChatId(cid);
        chat.setCid(cid);
        if (msgAdapter != null && msgAdapter.getItemCount() > 0) {
            // The last adapter row is the newest message, because older pages are inserted at the
            // top.
            IndexedItem indexItem = msgAdapter.getItem(msgAdapter.getItemCount() - 1);
            if (indexItem != null && indexItem.getItem() instanceof SystemMessageItemData) {
                SystemMessageItemData msgData = (SystemMessageItemData) indexItem.getItem();
                // An unparsable message id falls back to 0; if the friend id fails, both friend
                // and sender fall back to 0.
                try {
                    chat.setId(Long.valueOf(msgData.id));
                } catch (Exception e) {
                    chat.setId(0L);
                }
                try {
                    chat.setFriendId(Long.valueOf(msgData.friendInfo.id));
                    chat.setSenderId(Long.valueOf(msgData.friendInfo.id));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    chat.setFriendId(0L);
                    chat.setSenderId(0L);
                }
                // The receiver is the row's own user id, and the session is marked read with no
                // unread messages.
                chat.setReceiverId(chat.getUserId());
                chat.setContent(msgData.content.text);
                chat.setRead(1);
                chat.setPicUrl("");
                chat.setType(msgData.type);
                chat.setUnreadMsgCount(0);
                chat.setMessageType(msgData.messageType);
                // If ctime does not parse, the row keeps its previous create time.
                try {
                    chat.setCreateTime(Long.valueOf(msgData.ctime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no messages left, the row stays but shows empty content, create time -1 and id
            // 0.
            chat.setContent("");
            chat.setCreateTime(-1L);
            chat.setId(0L);
        }
        ChatListDao.getInstance().deleteByChatId(cid);
        ChatListDao.getInstance().saveChat(chat);
        // The refresh broadcast is posted back to the main thread after the database write.
        Worker.postMain(this::refreshSocketStatus);
    }

    private void refreshSocketStatus() {
        // Skipped when the fragment no longer has a context.
        if (getContext() != null) {
            // 刷新会话列表
            SocketBroadcastSender.sendChatListRefresh(getContext());
        }
    }

    private void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void dismissLoadingDelayed() {
        // Posts dismissLoadingDialog to the main thread with a delay value of 10.
        Worker.postMain(this::dismissLoadingDialog, 10);
    }

    private void appendMessages(SystemMessageData data) {
        // A null response or a null item list skips appending, but the empty view is still updated
        // below.
        if (data != null && data.items != null) {
            // 转换为列表项数据
            List datas = Observable
                    .fromIterable(data.items)
                    .map(SystemChatMsgAdapter::getItemData)
                    .toList()
                    .blockingGet();
            // 列表为空时整体更新并滚动到底部，否则把更早的消息插入顶部
            if (isListEmpty()) {
                // First page: the list is replaced and scrolled to its last row, the newest
                // message.
                msgAdapter.update(datas);
                msgList.scrollToPosition(msgAdapter.getItemCount() - 1);
            } else {
                // Older pages are inserted at index 0, above the rows already shown.
                msgAdapter.append(0, datas);
            }
            // An empty next value ends paging, and finishLoading then shows no more history.
            nextCursor = data.next;
        }
        // The empty view is shown only when the list has no rows.
        setEmptyVisible(msgAdapter.getItemCount() == 0);
    }

    /**
     * 记录触发用户行为
     *
     * @param function 按钮功能
     * @param listType 列表类型
     */
    private void logTapEvent(String function, String listType) {
        // list_type is added only when it is non-empty; bottom button taps pass "".
        Map<String, String> att = new HashMap<>();
        att.put("function_tapped", function);
        if (!TextUtils.isEmpty(listType)) {
            att.put("list_type", listType);
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_card_chat", att);
    }

    /**
     * 记录卡片点击
     *
     * @param desc     描述
     * @param cardType 卡片类型
     * @param location 点击位置
     */
    private void logCardClick(String desc, String cardType, String location) {
        // All four values are stored exactly as given.
        Map<String, String> att = new HashMap<>();
        att.put("function_tapped", "card_click");
        att.put("card_desc", desc);
        att.put("card_type", cardType);
        att.put("location", location);
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_card_chat", att);
    }

    /**
     * 记录提醒点击
     *
     * @param friendId 好友 ID
     * @param data     消息数据
     */
    private void logRemindClick(String friendId, SystemMessageItemData data) {
        // The scene module is switched before the event is sent; an empty friend id or order
        // number is recorded as "".
        SceneModuleConfig.clearManualModuleOnTop();
        SceneModuleConfig.setCurrentModule("goods_price_remind_main_card");
        try {
            Map<String, String> att = new HashMap<>();
            att.put("friend_id", TextUtils.isEmpty(friendId) ? "" : friendId);
            if (data != null) {
                att.put("order_num", (TextUtils.isEmpty(data.orderNum)) ? "" : data.orderNum);
            }
            NiceLogAgent.onXLogEvent("clickRemindMessage", att);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logMiniCardShow(String linkUrl) {
        // Logs nothing without a context or a link.
        if (getContext() == null || TextUtils.isEmpty(linkUrl)) {
            return;
        }
        SceneModuleConfig.clearManualModuleOnTop();
        SceneModuleConfig.setCurrentModule("goods_mini_card");
        try {
            Uri url = Uri.parse(linkUrl);
            // The goods id comes from the link's sneaker_id query parameter and is "" when the
            // link has none; a parse failure is printed and nothing is logged.
            String query = url.getQueryParameter("sneaker_id");
            Map<String, String> att = new HashMap<>();
            att.put("goods_id", query == null ? "" : query);
            NiceLogAgent.onXLogEvent("showGoodsMiniCard", att);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
