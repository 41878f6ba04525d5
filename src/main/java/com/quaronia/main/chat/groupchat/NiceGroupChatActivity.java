/*
 * Runs one group chat on top of AbsChatActivity. It reads the group id, name, role and optional
 * goods data from the launching intent. It then sets up a ChatPresenter that loads, sends and
 * reloads messages for that id. initViews adds the chat adapter, menu items, a pull-down refresh
 * wrapper and a header button. initListeners attaches the refresh and send listeners, and both run
 * inside super.onCreate before the intent is read. A broadcast receiver reloads messages when a
 * new-message action arrives, and an EventBus subscription closes the screen when the same group
 * is quit. Photos and emoticons become group messages sent through the presenter.
 */
package com.quaronia.main.chat.groupchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.db.PhotoMsgDao;
import com.quaronia.main.chat.event.QuitChatEvent;
import com.quaronia.main.chat.view.HeaderLayout;
import com.quaronia.main.chat.view.chatmenu.ChatMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdapterClickListener;
import unnamed.BackgroundExecutor;
import unnamed.ChatAdapter;
import unnamed.ChatAdapterListener;
import unnamed.ChatEvents;
import unnamed.ChatGroupApi;
import unnamed.ChatMsgBuilder;
import unnamed.ChatNotificationManager;
import unnamed.ChatPresenter;
import unnamed.DisplayUtils;
import unnamed.EmoticonPanel;
import unnamed.EmoticonTracker;
import org.greenrobot.eventbus.EventBus;
import unnamed.FirstMenuClickListener;
import unnamed.GroupFetchErrorAction;
import unnamed.GroupFetchSuccessAction;
import unnamed.HeaderButtonClickListener;
import com.quaronia.utils.SysUtilsNew;
import unnamed.LoadGoodsInfoTask;
import unnamed.PauseTask;
import unnamed.PresenterListener;
import unnamed.SecondMenuClickListener;
import unnamed.SendClickListener;
import unnamed.SwipeRefreshListener;
import unnamed.ThirdMenuClickListener;
import unnamed.UploadPhotoTask;

public class NiceGroupChatActivity extends AbsChatActivity implements ChatEvents.Listener, EmoticonPanel.SelectListener, EmoticonPanel.PanelListener, NiceEmojiconsFragment.EmojiconListener {

    /**
     * @brief Adapter of the chat list
     */
    public ChatAdapter chatAdapter;

    /**
     * @brief Container wrapped by the pull down refresh layout
     */
    private LinearLayout refreshContainer;

    /**
     * Shown only when the group has a non-empty announcement.
     */
    private RelativeLayout announcementLayout;

    private TextView announcementText;

    private NiceSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MessageReceiver messageReceiver;

    /**
     * Once true, loadGoodsInfo no longer schedules goods loading.
     */
    private boolean historyLoaded = false;

    /**
     * Never null after construction. setGroup can replace it, and resolveGroupId reads its id when
     * groupId is not positive.
     */
    private ChatGroup group = new ChatGroup();

    /**
     * The initializer is overwritten in onCreate by the "key_cid" extra, which defaults to 0 when
     * absent.
     */
    private long groupId = 24004915;

    private ChatPresenter presenter;

    /**
     * The goods fields come from the intent. A pid of 0 means there is no goods item to load.
     */
    private long goodsPid = 0;
    private String goodsCover = "";
    private String goodsTitle = "";
    private String goodsPrice = "";

    /**
     * Static accessors expose these private fields to code outside the class.
     */
    public static NiceSwipeRefreshLayout getSwipeRefreshLayout(NiceGroupChatActivity niceGroupChatActivity) {
        return niceGroupChatActivity.swipeRefreshLayout;
    }

    public static ChatGroup setGroup(NiceGroupChatActivity niceGroupChatActivity, ChatGroup chatGroup) {
        niceGroupChatActivity.group = chatGroup;
        return chatGroup;
    }

    /**
     * Sets historyLoaded to true whatever flag is passed, and always returns true.
     */
    public static boolean markHistoryLoaded(NiceGroupChatActivity niceGroupChatActivity, boolean z) {
        niceGroupChatActivity.historyLoaded = true;
        return true;
    }

    public static void loadGoodsInfo(NiceGroupChatActivity niceGroupChatActivity) {
        // Schedules only before history is marked loaded and only for a positive pid. For example,
        // with no "key_goods_pid" extra, goodsPid is 0 and nothing runs.
        if (!niceGroupChatActivity.historyLoaded && niceGroupChatActivity.goodsPid > 0) {
            BackgroundExecutor.executeDeferred(new LoadGoodsInfoTask(niceGroupChatActivity));
        }
    }

    /**
     * Static entry point to the private updateGroupInfo.
     */
    public static void showGroup(NiceGroupChatActivity niceGroupChatActivity, ChatGroup chatGroup) {
        niceGroupChatActivity.updateGroupInfo(chatGroup);
    }

    public static ChatGroup getGroup(NiceGroupChatActivity niceGroupChatActivity) {
        return niceGroupChatActivity.group;
    }

    /**
     * Attached to the presenter in onCreate before any load starts.
     */
    private ChatPresenter.Listener presenterListener = new PresenterListener(this);

    public static long getGroupId(NiceGroupChatActivity niceGroupChatActivity) {
        return niceGroupChatActivity.groupId;
    }

    public static ChatPresenter getPresenter(NiceGroupChatActivity niceGroupChatActivity) {
        return niceGroupChatActivity.presenter;
    }


    public static long getGoodsPid(NiceGroupChatActivity niceGroupChatActivity) {
        return niceGroupChatActivity.goodsPid;
    }

    /**
     * @brief Pull down refresh listener
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshListener(this);

    public static String getGoodsCover(NiceGroupChatActivity niceGroupChatActivity) {
        return niceGroupChatActivity.goodsCover;
    }

    public static String getGoodsTitle(NiceGroupChatActivity niceGroupChatActivity) {
        return niceGroupChatActivity.goodsTitle;
    }

    public static String getGoodsPrice(NiceGroupChatActivity niceGroupChatActivity) {
        return niceGroupChatActivity.goodsPrice;
    }


    /**
     * Assigned to chatAdapter in initViews together with adapterClickListener.
     */
    private ChatAdapter.Listener adapterListener = new ChatAdapterListener(this);

    private View.OnClickListener adapterClickListener = new AdapterClickListener(this);

    private View.OnClickListener sendClickListener = new SendClickListener(this);

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate runs initViews and initListeners, so the header, announcement views and
        // menu exist before updateGroupInfo below.
        super.onCreate(bundle);

        String groupName = "";
        ChatGroup.Role role = ChatGroup.Role.USER;

        // A failure part-way leaves the later fields at their earlier values. A missing "key_role"
        // extra yields a null role.
        try {
            this.groupId = getIntent().getLongExtra("key_cid", 0);
            groupName = getIntent().getStringExtra("key_name");
            role = (ChatGroup.Role) getIntent().getSerializableExtra("key_role");
            goodsPid = getIntent().getLongExtra("key_goods_pid", 0);
            goodsCover = getIntent().getStringExtra("key_goods_cover");
            goodsPrice = getIntent().getStringExtra("key_goods_price");
            goodsTitle = getIntent().getStringExtra("key_goods_title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        group = new ChatGroup();
        group.name = groupName;
        group.role = role;
        // Shows the intent's name at once, before the server copy arrives. A null role falls to
        // the non-creator menu text.
        updateGroupInfo(group);

        this.presenter = new ChatPresenter(this.groupId);
        // The listener is set before loading, so results of the loads below reach
        // presenterListener.
        presenter.listener = this.presenterListener;
        // With no positive group id, nothing is loaded, fetched or cleared, but the receiver and
        // EventBus are still registered.
        if (this.groupId > 0) {
            // The group's message table is made before leaving marks it read, as a one-to-one chat's.
            PhotoMsgDao.getInstance().createTable(PhotoMsgDao.getInstance().getTableName(this.groupId));
            this.presenter.loadMessages(this.groupId);
            this.presenter.loadHistory(this.groupId);
            ChatPresenter chatPresenter = this.presenter;
            long id = this.groupId;
            // The fetched group is passed to the presenter together with the id it was requested
            // for.
            ChatGroupApi.getGroup(id).subscribe(new GroupFetchSuccessAction(chatPresenter, id), new GroupFetchErrorAction(chatPresenter));
            try {
                // Exceptions from clearing unread counts are swallowed.
                ChatNotificationManager.getInstance().clearUnread(this.groupId);
            } catch (Exception e) {
            }
        }
        try {
            this.messageReceiver = new MessageReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // The receiver only listens for this action, which MessageReceiver also matches.
            intentFilter.addAction("nice_push_service_chat_new_message_action");
            registerReceiver(this.messageReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // EventBus throws if the same subscriber is registered twice, so the check guards repeated
        // onCreate calls on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return;
    }


    @Override
    protected void onPause() {
        super.onPause();
        ChatPresenter chatPresenter = this.presenter;
        long id = this.groupId;
        // The pause work runs off the main thread with the presenter and id captured at this
        // moment.
        BackgroundExecutor.execute(new PauseTask(chatPresenter, id));
    }

    /**
     * @brief 在父类内容基础上添加chat group listener
     */
    @Override
    protected final void initListeners() {
        // Called from AbsChatActivity.onCreate after initViews, so swipeRefreshLayout has already
        // been created.
        super.initListeners();
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        sendButton.setOnClickListener(sendClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is caught here when registration failed in onCreate.
            unregisterReceiver(this.messageReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        return;
    }

    /**
     * Delivered on the main thread, so finish() runs there. Events for other group ids are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuitChatEvent quitchatevent) {
        if (this.groupId == quitchatevent.chatId) {
            finish();
        }
    }

    private void updateGroupInfo(ChatGroup chatgroup) {
        // A null group is ignored and the screen keeps what it shows.
        if (chatgroup != null) {
            headerLayout.setLeftTitle(chatgroup.name);
            // A null or empty announcement hides the bar.
            if (!TextUtils.isEmpty(chatgroup.announcement)) {
                announcementText.setText(chatgroup.announcement);
                announcementLayout.setVisibility(View.VISIBLE);
            } else {
                announcementLayout.setVisibility(View.GONE);
            }
            // The menu is rebuilt so the third item's text follows the group's current role.
            initMenuItems();
        }
        return;
    }

    @Override
    protected final void initViews() {
        // The base views must exist first, because listView and headerLayout are used below.
        super.initViews();

        /* 包含下拉刷新 chatAdapter 公告板 2131558680*/
        this.refreshContainer = (LinearLayout) findViewById(R.id.swipe_refresh_container);
        /* 公告板内容 2131558677 */
        announcementLayout = (RelativeLayout) findViewById(R.id.announcement_layout);
        /* 公告栏文字内容 2131558679 */
        announcementText = (TextView) findViewById(R.id.announcement_text);
        /* 初始化 并设置 聊天列表 Adapter, 包含 Listener and ClickListener*/
        chatAdapter = new ChatAdapter(this);
        chatAdapter.listener = adapterListener;
        chatAdapter.clickListener = adapterClickListener;
        // The adapter gets its listeners before it is attached to the list.
        listView.setAdapter(chatAdapter);

        /* 设置加号弹出menu内容 */
        initMenuItems();

        /*
         * 设置下拉刷新 layout，并把容器内的子view移入其中
         * */
        swipeRefreshLayout = new NiceSwipeRefreshLayout(this);
        // Colors of the refresh spinner.
        swipeRefreshLayout.setColorSchemeResources(R.color.nice_group_chat_activity_color_scheme_resources);
        // The list view is passed as the refresh layout's start-depend view.
        swipeRefreshLayout.setStartDependView(this.listView);

        LinearLayout linearLayout = refreshContainer;
        NiceSwipeRefreshLayout niceSwipeRefreshLayout = swipeRefreshLayout;

        View view;

        // Always takes child 0 until none remain, so the children move over in their original
        // order. Each child is removed before adding, because a view with a parent cannot be added
        // to another; Android throws IllegalStateException.
        for (view = linearLayout.getChildAt(0); view != null; view = linearLayout.getChildAt(0)) {
            linearLayout.removeViewAt(0);
            niceSwipeRefreshLayout.addView(view);
        }
        // The refresh layout becomes the container's only child and fills it in both directions.
        linearLayout.addView(niceSwipeRefreshLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        /*
         * 设置header layout right icon
         * add right btn and listen right btn
         * */
        HeaderLayout headerLayout = this.headerLayout;
        View.OnClickListener onClickListener = new HeaderButtonClickListener(this);
        Context context = headerLayout.getContext();
        // A 50 dp square button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(50.0F), DisplayUtils.dpToPx(50.0F));
        layoutParams.gravity = Gravity.CENTER;

        ImageButton rightButton = new ImageButton(context);
        rightButton.setBackgroundResource(R.drawable.nice_group_chat_activity_background_resource);
        rightButton.setImageResource(R.drawable.nice_group_chat_activity_image_resource_4);
        rightButton.setLayoutParams(layoutParams);
        rightButton.setOnClickListener(onClickListener);
        // Added to the header's right side, with the header's context used to create it.
        headerLayout.addRightButton(rightButton);
    }

    private void initMenuItems() {
        ChatMenuItem chatMenuItem = new ChatMenuItem(this);
        chatMenuItem.setImageResource(R.drawable.nice_group_chat_activity_image_resource_2);
        chatMenuItem.setText(R.string.nice_group_chat_activity_text);
        chatMenuItem.setOnClickListener(new FirstMenuClickListener(this));

        ChatMenuItem chatMenuItem2 = new ChatMenuItem(this);
        chatMenuItem2.setImageResource(R.drawable.nice_group_chat_activity_image_resource);
        chatMenuItem2.setText(R.string.nice_group_chat_activity_text_2);
        chatMenuItem2.setOnClickListener(new SecondMenuClickListener(this));

        ChatMenuItem chatMenuItem3 = new ChatMenuItem(this);
        chatMenuItem3.setImageResource(R.drawable.nice_group_chat_activity_image_resource_3);
        // Only the CREATOR role gets the third label shown; any other role, including null, gets
        // the alternate label.
        if (group != null && (group).role == ChatGroup.Role.CREATOR) {
            chatMenuItem3.setText("发布公告");
        } else {
            chatMenuItem3.setText("打赏群主");
        }
        chatMenuItem3.setOnClickListener(new ThirdMenuClickListener(this));
        List<ChatMenuItem> list = new ArrayList<>();
        list.add(chatMenuItem);
        list.add(chatMenuItem2);
        list.add(chatMenuItem3);
        // Replaces the menu's items with these three, in this order.
        this.menuLayout.setMenuItems(list);
        return;
    }

    /**
     * @param uri
     * @brief 上传图片
     */
    @Override
    public final void onPhotoSelected(Uri uri) {
        // A null uri only shows a toast and sends nothing.
        if (uri != null) {
            // The menu is closed before the message is built.
            hideMenuPanel();
            // Chat type 1 is used for every message this activity builds.
            ChatMsgBuilder chatMsgBuilder = new ChatMsgBuilder().setChatType(1);
            long groupId = resolveGroupId();
            // The receiver is the group id from resolveGroupId, so a missing intent id falls back
            // to group.id.
            chatMsgBuilder.msg.setReceiverId(groupId);

            // Both thumbnail and image URL start as the local uri string.
            ChatMsgBuilder chatMsgBuilder3 = chatMsgBuilder.setThumbUrl(uri.toString());
            ChatMsgBuilder chatMsgBuilder2 = chatMsgBuilder3.setImageUrl(uri.toString());
            chatMsgBuilder3 = chatMsgBuilder2.setType("photo");

            ChatMsgData.Msg msg = chatMsgBuilder3.build();
            msg.setPushType(1);
            // The message is sent before the upload starts. The upload task then gets this
            // message's localId.
            this.presenter.sendMessage(msg);

            String str = msg.localId;
            BackgroundExecutor.execute(new UploadPhotoTask(this, uri, str));
        } else {
            Toast toast = Toast.makeText(this, getString(R.string.nice_group_chat_activity_toast), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * @param chatEmoticon
     * @brief 表情发送回调
     */
    @Override
    public final void onEmoticonSelected(ChatEmoticon chatEmoticon) {
        // Records the emoticon id with EmoticonTracker before the message is built.
        EmoticonTracker.init();
        EmoticonTracker.record(chatEmoticon.emoticonId);
        ChatMsgBuilder chatMsgBuilder = new ChatMsgBuilder().setChatType(1);
        // The message is built first and then filled in. On JSONException it is still sent with
        // whatever fields were set.
        ChatMsgData.Msg msg = chatMsgBuilder.build();

        try {
            JSONObject jsonObject = new JSONObject();
            // The emoticon payload is a JSON object holding only its id. For example, an
            // emoticonId of 7 gives {"id":7}.
            jsonObject.put("id", chatEmoticon.emoticonId);
            msg.setEmoticon(jsonObject.toString());
            msg.setType("emoticon");
            // The display name is chosen by whether the app's current locale is Chinese.
            String str = chatEmoticon.getDisplayName(SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()));
            msg.setContent(str);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // The message goes through both sendMessage overloads, the second with the group id
        // string.
        this.presenter.sendMessage(msg);
        this.presenter.sendMessage(msg, getGroupIdString());
        return;
    }

    @Override
    public final void onBackspaceClicked() {
        NiceEmojiconsFragment.backspace(this.inputEdit);
    }

    @Override
    public final void onEmojiconClicked(Emojicon emojicon) {
        NiceEmojiconsFragment.input(this.inputEdit, emojicon);
    }

    @Override
    public final void onEmoticonPanelOpened() {
        EmoticonPanel.show(this.inputEdit);
    }


    /**
     * @return groupIdString
     * @brief 返回字符串类型的群组ID
     */
    public final String getGroupIdString() {
        // Returns "" when no positive id resolves. For example, a groupId of 42 gives "42", and 0
        // with a group.id of 0 gives "".
        String groupIdStr = "";
        long groupId = resolveGroupId();
        if (groupId > 0) {
            groupIdStr = groupIdStr + groupId;
        }
        return groupIdStr;
    }

    private long resolveGroupId() {
        long gid = 0;
        // The intent's id takes precedence. group.id is used only when groupId is not positive,
        // and 0 results when both are unset.
        if (this.groupId > 0) {
            gid = this.groupId;
        } else if (this.group != null) {
            gid = this.group.id;
        }
        return gid;
    }

    /**
     * @brief Reloads the messages when a new chat message broadcast arrives
     */
    final class MessageReceiver extends BroadcastReceiver {
        /**
         * Holds the enclosing activity so the static accessors can reach its presenter and id.
         */
        private NiceGroupChatActivity activity;

        private MessageReceiver() {
            super();
            this.activity = NiceGroupChatActivity.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only the new-message action reloads messages for the current group id. Other actions
            // are ignored.
            switch (intent.getAction()) {
                case "nice_push_service_chat_new_message_action": {
                    getPresenter(this.activity).loadMessages(getGroupId(this.activity));
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

}
