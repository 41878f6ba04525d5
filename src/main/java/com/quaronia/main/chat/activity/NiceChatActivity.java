/*
 * Runs a one-to-one chat screen between the current user and the user `uid`, within the session
 * `cid`. Messages are cached in a per-session table from PhotoMsgDao. The screen loads that table,
 * fetches newer rows from the server, inserts them and reloads the table into the adapter. Each
 * outgoing message gets a temporary id in its extraText, is appended at once with pushType 1, and
 * is sent through ChatDataProvider with a MessageSendCallback keyed by that id. The callback then
 * reconciles the row in updateSentMessage; photos are uploaded first and sent with the returned
 * URL. The keyboard, emoji panel and menu are switched through KeyboardConflictHelper, and when
 * the screen finishes the draft is saved and the read position is reported.
 */
package com.quaronia.main.chat.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.UriUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.utils.AppHolder;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.ShowMultiPhotoDetailActivity;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.adapter.ChatMsgRecyclerViewAdapter;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.data.ChatMsgHolder;
import com.quaronia.main.chat.data.ChatSessionState;
import com.quaronia.main.chat.data.NamedUrlRecord;
import com.quaronia.main.chat.db.ChatDraftDao;
import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.chat.db.PhotoMsgDao;
import com.quaronia.main.chat.fragment.ChatEmoticonsMainFragment;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.chat.prvdr.ChatReadProvider;
import com.quaronia.main.chat.view.ChatRecyclerView;
import com.quaronia.main.chat.view.chatmenu.ChatMenuItem;
import com.quaronia.main.chat.view.chatmenu.ChatMenuLayout;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.NoteEvent;
import com.quaronia.main.helpers.events.UriEvent;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.main.settings.activities.ReportActivity_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.quaronia.ui.keyboard.multiconflictview.ConflictViewPair;
import com.quaronia.ui.keyboard.multiconflictview.KeyboardConflictHelper;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.SharedPrefHelper;

import app.wrappers.SendGoodsEvent;
import app.wrappers.UriHolder;
import app.wrappers.UserHolder;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(com.quaronia.main.R.layout.activity_chat_thread)
public class NiceChatActivity extends TitledActivity implements NiceEmojiconGridFragment.OnEmojiconClickedListener, NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener, ChatEmoticonsMainFragment.OnEmoticonSelectedListener, ChatEmoticonsMainFragment.OnBackspaceClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "NiceChatActivity";
    /**
     * 当前用户id
     */
    public static final String KEY_CHAT_USER_ID = "key_chat_user_id";
    protected static final int PANEL_NONE = -1;
    protected static final int PANEL_EMOJI = 0;
    protected static final int PANEL_MENU = 1;
    @ViewById(com.quaronia.main.R.id.main)
    protected ViewGroup mainLayout;

    @ViewById(com.quaronia.main.R.id.list_linearLayout)
    protected ViewGroup listLayout;
    @ViewById(com.quaronia.main.R.id.empty_view_holder)
    protected RelativeLayout emptyViewHolder;
    @ViewById(com.quaronia.main.R.id.tipIcon)
    protected ImageView tipIcon;
    @ViewById(com.quaronia.main.R.id.tipInfo)
    protected TextView tipInfo;
    @ViewById(com.quaronia.main.R.id.list)
    protected ChatRecyclerView chatList;

    @ViewById(com.quaronia.main.R.id.emoji_fragment_layout)
    protected RelativeLayout emojiFragmentLayout;

    /**
     * Semi-transparent cover shown while the menu or emoji panel is open; every path that hides
     * those panels also hides this view.
     */
    @ViewById(com.quaronia.main.R.id.overlay_list)
    protected View overlayView;
    @ViewById(com.quaronia.main.R.id.txtChat)
    protected NiceEmojiEditText chatInput;
    @ViewById(com.quaronia.main.R.id.btnSubmit)
    protected Button submitButton;
    @ViewById(com.quaronia.main.R.id.btnEmoji)
    protected ImageButton emojiButton;
    /**
     * isPanelShowing judges the panel state only by this frame's visibility, and initKeyboard
     * changes its height to match whichever button opened it.
     */
    @ViewById(com.quaronia.main.R.id.viewEmojiPanel)
    protected KPSwitchPanelFrameLayout emojiPanel;

    /**
     * Only visible once the input length reaches 190; see updateCountText.
     */
    @ViewById(com.quaronia.main.R.id.tv_count)
    protected TextView countText;
    @ViewById(com.quaronia.main.R.id.layout_menu)
    protected ChatMenuLayout menuLayout;
    @ViewById(com.quaronia.main.R.id.btn_photo)
    protected ImageButton photoButton;
    /**
     * Pull-to-refresh calls onRefresh; each fetchMessages callback, on success or error, stops the
     * spinner.
     */
    @ViewById(com.quaronia.main.R.id.refresh_layout)
    protected NiceSwipeRefreshLayout refreshLayout;
    /**
     * Besides showing rows, the adapter's item list serves as the in-memory store that
     * findMsgByPid and updateSentMessage search by temporary id.
     */
    private ChatMsgRecyclerViewAdapter adapter;

    /**
     * 会话的id
     */
    @Extra
    protected long cid;

    /**
     * The other user's id: the receiver of every message, the key for drafts and the relationship
     * lookup, and the fallback for finding cid in onCreate.
     */
    @Extra
    protected long uid;

    /**
     * Written only by onSendSuccess, from the tag the server returns.
     */
    @Extra
    protected long mid;

    /**
     * 聊天对象的用户名，有可能为空
     */
    @Extra
    protected String userName;

    @Extra
    protected ChatListData chatListData;
    /**
     * 分享的sectradeid
     */
    @Extra
    protected long goodsPid = 0;

    @Extra
    protected String goodsCover = "";

    /**
     * 分享的图片
     */
    @Extra
    protected String goodsTitle = "";

    @Extra
    protected String goodsPrice = "";

    /**
     * Copied verbatim into the flag of every message built by buildBaseMsg.
     */
    @Extra
    protected String niceVerified = "no";

    /**
     * True only while the emoji panel, not the photo menu, is the open panel; set in the conflict
     * listener in initKeyboard.
     */
    boolean emojiPanelShowing = false;

    /**
     * Guards addShareTipsIfNeeded so the goods tip row is appended at most once per screen.
     */
    private boolean shareTipsAdded = false;

    /**
     * Kept across results so request code 0 can still send a photo when the result carries no data
     * URI.
     */
    private Uri photoUri;

    /**
     * Null until fetchSessionState returns; the menu and event handlers check for null before
     * using it.
     */
    private ChatSessionState sessionState;

    private PopupWindow morePopup;

    /**
     * Touching the input restores the emoji icon, closes the menu and brings up the keyboard.
     * Returning false lets the EditText still handle the touch itself, e.g. to place the cursor.
     */
    private final View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            emojiButton.setImageResource(com.quaronia.main.R.drawable.icon_emoji);
            hideMenuLayout();
            KeyboardConflictHelper.showKeyboard(emojiPanel, chatInput);
            return false;
        }
    };

    /**
     * 监听输入法键盘上的发送事件
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, final int actionId,
                                      KeyEvent event) {
            // A null event comes from the IME's own action, and ACTION_DOWN from a hardware Enter
            // key. Any such event is consumed even when it does not send, so the matching
            // ACTION_UP falls through and returns false.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                    submitButton.performClick();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private NewMessageReceiver newMessageReceiver;

    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any character, spaces included, enables the button; onSubmitClick rejects
            // whitespace-only text with a toast.
            submitButton.setEnabled(s.toString().length() > 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including setText from restoreDraft and the clear after
            // sending.
            updateCountText();
        }
    };

    private final int currentPanel = 0;

    /**
     * 顶部更多按钮点击
     */
    private final View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the keyboard and panel first so the popup is not covered. The popup's flag
            // comes from sessionState and is false while the state has not loaded.
            hidePanel();
            morePopup = PopupListHelper.showChatMoreMenu(NiceChatActivity.this,
                    sessionState != null && sessionState.isHasMore(), new View.OnClickListener() {
                private void toggleChatBlock() {
                    // The request carries the current isHasMore value as chatBlock. Only after the
                    // call returns is the local flag inverted, so the next popup shows the other
                    // state.
                    boolean blocked = sessionState != null && sessionState.isHasMore();
                    User user = new User();
                    user.uid = uid;
                    user.chatBlock = blocked;
                    UserInfoProvider.toggleChatBlock(user).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String result) {
                            Log.e(TAG, "accept " + result);
                            if (sessionState == null) {
                                return;
                            }
                            sessionState.setHasMore(!sessionState.isHasMore());
                        }
                    });
                }

                private void dismissPopup() {
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                }

                @Override
                public void onClick(View view) {
                    // The popup tags each row with its index: 0 opens the profile, 1 toggles the
                    // block, 2 opens the report screen and 3 only closes the popup.
                    int index = (Integer) view.getTag();
                    switch (index) {
                        case 0: {
                            dismissPopup();
                            User user = new User();
                            user.setUid(uid);
                            Router.handleUrl(Router.userUri(user), new ContextRouteHandler(NiceChatActivity.this));
                            break;
                        }
                        case 1:
                            dismissPopup();
                            toggleChatBlock();
                            break;
                        case 2:
                            dismissPopup();
                            // chatUser is the object built in initViews, or the one replaced by
                            // fetchChatUser or the message history.
                            startActivity(ReportActivity_.createBuilder(NiceChatActivity.this).setReportUser(chatUser)
                                    .setReportType(ReportActivity.ReportTarget.USER).get());
                            break;
                        case 3:
                            dismissPopup();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    };

    /**
     * 返回按钮点击事件的handler
     */
    @Override
    public void onReturnClick() {
        // The keyboard is hidden before the parent handles the return, so it does not stay up
        // while the screen closes.
        hideKeyboard();
        super.onReturnClick();
    }

    /**
     * 顶部按钮点击
     */
    @Override
    protected void onActionButtonClick() {
        // Routes to the chat partner's profile through the same user URI as popup item 0; any
        // routing failure is only printed.
        try {
            User user = new User();
            user.setUid(uid);
            Router.handleUrl(Router.userUri(user),new ContextRouteHandler(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The partner as best known: seeded from the extras, replaced by the server result, and
     * refreshed from stored messages by updateChatUser or buildBaseMsg.
     */
    private User chatUser;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is caught on key-up, so a first press closes an open panel and is consumed, and
        // only a later press reaches the normal back handling.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isPanelShowing()) {
                hidePanel();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        NiceEmojiconsFragment.input(chatInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        NiceEmojiconsFragment.backspace(chatInput);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        ChatEmoticonsMainFragment.backspace(chatInput);
    }

    @Override
    public void onEmoticonSelected(ChatEmoticon emoticon) {
        // Analytics parameters: the group id, the display name from getDisplayName(true) and the
        // emoticon id.
        Map<String, String> args = new HashMap<>();
        args.put("Catalog", String.valueOf(emoticon.groupId));
        args.put("Emoticon_Name", emoticon.getDisplayName(true));
        args.put("Emoticon_ID", String.valueOf(emoticon.emoticonId));
        NiceLogAgent.onActionDelayEventByWorker(this, "Emoticon_Sent", args);
        ChatEmoticonManager.getInstance().markEmoticonUsed(emoticon.emoticonId);
        ChatMsgData.Msg msg = buildEmoticonMsg(newBaseMsg(), emoticon);
        // Not saved here: the row reaches the database only when the send callback runs
        // updateSentMessage.
        showMessage(msg, false);
        sendMessage(msg);
    }

    @AfterViews
    protected void initViews() {
        // Order matters: the adapter exists before the session fetches, and the list gets its
        // adapter before any reload from the database posts rows to it.
        addImageAction(com.quaronia.main.R.drawable.common_more_icon, this.moreClickListener);
        setCenterTitle(userName);

        updateCountText();
        chatInput.setOnEditorActionListener(editorActionListener);
        chatInput.setOnTouchListener(inputTouchListener);
        chatInput.addTextChangedListener(textWatcher);
        // Starts disabled; a restored draft re-enables it through the text watcher, since
        // restoreDraft delivers asynchronously.
        submitButton.setEnabled(false);
        restoreDraft();

        tipIcon.setImageResource(com.quaronia.main.R.drawable.chat_details_blank_icon);
        tipInfo.setText(com.quaronia.main.R.string.chat_say_hi);
        adapter = new ChatMsgRecyclerViewAdapter(this);

        refreshLayout.setColorSchemeResources(com.quaronia.main.R.color.pull_to_refresh_color);
        refreshLayout.setStartDependView(chatList);
        refreshLayout.setOnRefreshListener(this);
        initMenu();

        chatUser = new User();
        chatUser.setUid(uid);
        chatUser.name = userName;
        // Runs in parallel with the local reload; whichever finishes later decides the title and
        // chatUser.
        fetchChatUser();

        fetchSessionState();

        chatList.setLayoutManager(new LinearLayoutManager(NiceChatActivity.this,
                LinearLayoutManager.VERTICAL, false));
        chatList.setAdapter(adapter);
        chatList.addOnScrollListener(new EndlessRecyclerScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                // Starting to drag the list closes the keyboard and panel so more messages become
                // visible.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hidePanel();
                }
            }
        });
        initKeyboard();
        try {
            // The chat's message table is made before the first read of it.
            PhotoMsgDao.getInstance().createTable(PhotoMsgDao.getInstance().getTableName(cid));
            // The table is created even for cid 0, but the loading dialog and the initial database
            // load happen only for a known session.
            if (cid != 0) {
                // This flag is written once per session value cid and never cleared here.
                if (!SharedPrefHelper.getInstance().getBoolean("nice_socket_isFirst_" + cid, false)) {
                    SharedPrefHelper.getInstance().putBoolean("nice_socket_isFirst_" + cid, true);
                }
                showLoading();
                // A delayed dismissal closes the loading dialog even if no fetch callback ever
                // does.
                Worker.postMain(this::dismissProgressDialogOnUi, 10 * 1000);
                reloadFromDb(true);
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The current highest stored id is read off the main thread, then the server is asked with
        // loadType 1 for messages relative to it.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                long curMinId = PhotoMsgDao.getInstance().getMaxId(PhotoMsgDao.getInstance().getTableName(cid));
                fetchMessages(1, curMinId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the field photoUri and the screen unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Code 2 is the album picker started by openAlbum; a null data URI makes sendPhoto
            // show its failure toast.
            case 2:
                sendPhoto(data.getData());
                break;
            case 0:
                // Code 0 prefers the returned URI and otherwise falls back to the last stored
                // photoUri; nothing is sent if both are null.
                if (data != null && data.getData() != null) {
                    photoUri = data.getData();
                }
                if (photoUri != null) {
                    sendPhoto(photoUri);
                }
                break;
            case 6:
                // Code 6 returns a NamedUrlRecord under the extra key data, which is sent as a
                // gif.
                sendGifMessage((NamedUrlRecord) data.getSerializableExtra("data"));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The same rule as dispatchKeyEvent for the system back callback: close an open panel
        // first, leave otherwise.
        if (isPanelShowing()) {
            hidePanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 没有会话id时根据用户id获取
        if (cid <= 0) {
            // cid is resolved from the friend's uid because initViews and every DAO call build the
            // table name from cid.
            cid = ChatListDao.getInstance().getChatIdByFriend(uid);
        }
        // The registration guard keeps a second register call from throwing if this runs again for
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerNewMessageReceiver();

        // Preset emoticons are loaded off the main thread so the emoticon panel has them ready.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                ChatEmoticonManager.getInstance().preloadPresetEmoticons(NiceApplication.getApplication());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterNewMessageReceiver();
        // Panel and keyboard are closed here as a last step even if the screen finishes while they
        // are open.
        KeyboardConflictHelper.hidePanelAndKeyboard(emojiPanel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent noteEvent) {
        // The note holds a message's temporary id; an empty note means there is nothing to resend.
        if (TextUtils.isEmpty(noteEvent.getNote())) {
            return;
        }
        ChatMsgData.Msg msg = findMsgByPid(noteEvent.getNote());
        if (msg == null) {
            return;
        }

        // The copy is marked as sending again and written back to the database before the retry.
        msg.setPushType(1);
        saveMsgAsync(msg);
        adapter.notifyDataSetChanged();

        // Only a photo still pointing at a local file URI is uploaded again; any other message,
        // including a photo that already has a server URL, is resent as is.
        if ("photo".equalsIgnoreCase(msg.getType()) && isFileUri(msg.getPicUri())) {
            uploadPhoto(Uri.parse(msg.getPicUri()), msg.getExtraText());
        } else {
            sendMessage(msg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a real finish saves the draft, so moving to another screen or the background keeps
        // the typed text without a database write.
        if (isFinishing()) {
            saveDraftAndReportRead();
        }
    }

    @Override
    public void onRefresh() {

        // Stays 0 if the lookup throws, so the request still goes out with minId 0.
        long maxId = 0;
        String dbName = PhotoMsgDao.getInstance().getTableName(cid);
        try {
            maxId = PhotoMsgDao.getInstance().getMaxId(dbName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pull-to-refresh uses loadType 0, unlike the loadType 1 request made when the screen
        // opens.
        fetchMessages(0, maxId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Stores uid as the current chat user id; updateChatUser may overwrite it with the uid
            // found in messages.
            AppHolder.put(NiceChatActivity.KEY_CHAT_USER_ID, uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Broadcast on every stop, tagged with from=nice_chat.
            Intent intent = new Intent();
            intent.setAction("nice_clear_push_new_message");
            intent.putExtra("from", "nice_chat");
            sendBroadcast(intent);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @SuppressLint("AutoDispose")
    public void saveDraftAndReportRead() {
        // On the IO scheduler: save or delete the draft, read the highest stored message id, then
        // pass that id to markRead for cid. The subscription is never disposed, so it outlives the
        // finishing activity.
        Single.create((SingleEmitter<Long> e) -> {
            saveDraftAndGetMaxTime(e);
        }).subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap(activeMaxTime -> reportRead(activeMaxTime))
                .subscribe();

    }

    @Click(com.quaronia.main.R.id.btnSubmit)
    protected void onSubmitClick() {
        // Whitespace-only input gets a toast. The trimmed text is what is measured against the 200
        // limit and sent; exactly 200 is accepted.
        if (chatInput.getText().toString().trim().length() == 0) {
            Toaster.show(com.quaronia.main.R.string.nice_chat_limit_blank);
            return;
        }
        String su = getInputText();
        if (TextUtils.isEmpty(su)) {
            return;
        }
        if (getInputLength() > 200) {
            Toaster.show(com.quaronia.main.R.string.nice_chat_limit);
            return;
        }
        ChatMsgData.Msg ms = buildTextMsg(newBaseMsg(), su);
        showMessage(ms, false);
        sendMessage(ms);
        // Clearing the input runs the text watcher, which disables the button and hides the
        // counter again.
        chatInput.setText("");
    }

    @Touch(com.quaronia.main.R.id.list)
    protected void onListTouch() {
        hideMenuLayout();
        hideEmojiPanel();
        overlayView.setVisibility(View.GONE);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent event) {
        EventBus eventBus = EventBus.getDefault();
        // Removing the sticky event stops EventBus from delivering it again to later
        // registrations.
        eventBus.removeStickyEvent(event);
        if (event.user != null) {
            if (sessionState != null) {
                sessionState.setOnline(event.user.follow);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserHolder userHolder) {
        sendGifMessage(userHolder.user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendGoodsEvent sendGoodsEvent) {
        sendShareGoodsMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UriHolder uriHolder) {
        // Handles a tap on a message picture by opening the gallery over every picture in the
        // conversation.
        String url = uriHolder.uri.toString();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Stays 0 when nothing matches, so the gallery then opens at the first picture.
        int curIndex = 0;
        List<ChatMsgHolder> chatMsgHolders = adapter.getItems();
        if (chatMsgHolders != null && chatMsgHolders.size() > 0) {
            ArrayList<Image> imageList = new ArrayList<>();
            int count = 0;
            for (ChatMsgHolder item : chatMsgHolders) {
                String picUrl = item.msg.getPicUri();
                if (!TextUtils.isEmpty(picUrl)) {
                    Image img = new Image();
                    img.picUrl = picUrl;
                    imageList.add(img);

                    // A photo tap sends its photoUrl; a sent photo keeps its local file as picUrl.
                    if (picUrl.equals(url) || url.equals(item.msg.getPhotoUrl())) {
                        curIndex = count;
                    }

                    count++;
                }
            }

            // Nothing opens when the conversation has no picture messages.
            if (imageList.size() > 0) {
                Intent intent = ShowMultiPhotoDetailActivity.buildIntent(imageList, curIndex);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UriEvent uriEvent) {
        // A null URI reaches sendPhoto and produces its failure toast.
        Uri uri = uriEvent.getUri();
        sendPhoto(uri);
    }

    /**
     * 生成基本的消息Msg
     */
    private ChatMsgData.Msg newBaseMsg() {
        // A null id makes buildBaseMsg generate a fresh temporary id.
        return buildBaseMsg(null);
    }

    /**
     * 生成基本的消息Msg，t为空时生成新的临时id
     */
    private ChatMsgData.Msg buildBaseMsg(String t) {
        // msgId 0 marks a message the server has not yet numbered, and updateSentMessage relies on
        // this. The creation time is in seconds, cast to int.
        ChatMsgData.Msg msg = new ChatMsgData.Msg();
        msg.setMsgId(0);
        msg.setCid(cid);
        msg.setCTime((int) (System.currentTimeMillis() / 1000L));
        msg.setSenderId((int) UserManager.getInstance().getCurrentMe().uid);
        msg.setReceiverId(uid);
        msg.setFlag(niceVerified);
        msg.setIsRead(0);
        msg.setUserId((int) UserManager.getInstance().getCurrentMe().uid);

        // The temporary id in extraText is the key used by the send callback, findMsgByPid and
        // note events to find this row again.
        if (TextUtils.isEmpty(t)) {
            msg.setExtraText(generateTempPid());
        } else {
            msg.setExtraText(t);
        }


        Log.e(TAG, "buildBaseMsg " + (chatUser != null));
        try {
            // When the partner is missing a uid, name or avatar, the last row in the adapter
            // supplies them. On an empty list getLastMsg throws before chatUser is replaced, and
            // the catch keeps the previous object.
            if (!hasFullChatUser()) {
                ChatMsgData.Msg lastMyMsg = getLastMsg();
                chatUser = new User();
                chatUser.setUid(lastMyMsg.getFriendId());
                chatUser.name = lastMyMsg.getFriendName();
                chatUser.avatar = lastMyMsg.getFriendUrl();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The partner's name, id and avatar are stamped on each outgoing message, so
        // updateChatUser can later recover them from storage.
        if (chatUser != null) {
            msg.setFriendName(chatUser.getName());
            msg.setFriendId(chatUser.uid);
            msg.setFriendUrl(chatUser.avatar);
        }

        return msg;
    }

    private boolean hasFullChatUser() {
        // Complete means a positive uid plus a non-empty name and avatar.
        return chatUser != null && chatUser.uid > 0
                && !TextUtils.isEmpty(chatUser.name)
                && !TextUtils.isEmpty(chatUser.avatar);
    }

    private void hideKeyboard() {
        KeyboardUtils2.hideKeyboard(chatList);
    }

    private int getInputLength() {
        // The limits in onSubmitClick and updateCountText both use this StringUtils measure, not
        // String.length.
        return StringUtils.getDoubleByteLength(chatInput.getText().toString());
    }

    private String getInputText() {
        return chatInput.getText().toString().trim();
    }

    private static String randomLetters(int length) {
        StringBuilder builder = new StringBuilder();
        char[] seeds = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        for (int i = 0; i < length; i++) {
            // Math.random lies in [0,1), so the index runs from 0 to 51 and never reaches the
            // array length.
            builder.append(seeds[(int) (Math.random() * seeds.length)]);
        }
        return builder.toString();
    }

    private static String generateTempPid() {
        long time = System.currentTimeMillis() / 1000L;
        // x spans 100 to 999, always three digits. With letters XyZ, time 1234 and x 482 the
        // result is XyZ1234482.
        int x = 100 + (int) (Math.random() * 900);
        return randomLetters(3) + time + x;
    }

    private ChatMsgData.Msg getLastMsg() throws NullPointerException {
        List<ChatMsgHolder> items = adapter.getItems();
        // On an empty list this throws IndexOutOfBoundsException, and on a null list
        // NullPointerException; buildBaseMsg catches both.
        return items.get(items.size() - 1).msg;
    }

    private ChatMsgData.Msg findMsgByPid(String t) {
        List<ChatMsgHolder> items = adapter.getItems();
        // Never returns null. If the list is empty, the id is empty or no row matches, a new base
        // message carrying t as its id is returned.
        if (items == null || items.size() == 0
                || TextUtils.isEmpty(t)) {
            return buildBaseMsg(t);
        }

        for (ChatMsgHolder wrapper : items) {
            if (t.equalsIgnoreCase(wrapper.msg.getExtraText())) {
                // The first row whose id matches, ignoring case, is returned as a copy, so callers
                // change the copy and not the displayed row.
                return new ChatMsgData.Msg().copyFrom(wrapper.msg);
            }
        }

        return buildBaseMsg(t);
    }

    private void initMenu() {
        ChatMenuItem photoMenu = new ChatMenuItem(this);
        photoMenu.setBackground(com.quaronia.main.R.drawable.tab_chat_input_icon_album);
        photoMenu.setText(com.quaronia.main.R.string.album);
        photoMenu.setOnClickListener(new ChatMenuItem.ChatMenuItemClickListener() {
            @Override
            public void onClick() {
                // The album entry is the only menu item.
                NiceChatActivity.this.openAlbum();
            }
        });

        List<ChatMenuItem> menuItems = new ArrayList<>();
        menuItems.add(photoMenu);
        menuLayout.setMenuItems(menuItems);
    }

    private void openAlbum() {
        try {
            // Request code 2 is the one onActivityResult routes to sendPhoto.
            startActivityForResult(CommonMediaSelectActivity_.createIntentBuilder(this).onlyImage(true).needCamera(true).get(), 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideMenuLayout() {
        overlayView.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
    }

    public void showMenuLayout() {
        menuLayout.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);

    }

    public boolean isPanelShowing() {
        // Only this frame's visibility counts; the keyboard alone does not make this true.
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    public void showPanel() {
        // A disabled input blocks opening the panel.
        if (!chatInput.isEnabled()) {
            return;
        }
        hideMenuLayout();
        // The helper shows the panel, and the overlay is shown with it so a tap outside can close
        // it.
        KeyboardConflictHelper.showPanel(emojiPanel);
        overlayView.setVisibility(View.VISIBLE);
    }

    private void hideEmojiPanel() {
        emojiPanel.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
    }

    public void showKeyboard() {
        menuLayout.setVisibility(View.GONE);
        hideEmojiPanel();
        KeyboardConflictHelper.showKeyboard(emojiPanel, chatInput);
    }

    private void hidePanel() {
        // Hides both the panel and the keyboard at once, then the overlay.
        KeyboardConflictHelper.hidePanelAndKeyboard(emojiPanel);
        overlayView.setVisibility(View.GONE);
    }

    private void initKeyboard() {
        // Panel heights are set by hand in the conflict listener below, not taken from the panel's
        // recommended height.
        emojiPanel.setIgnoreRecommendHeight(true);
        KeyboardUtils2.attach(this, emojiPanel, new KeyboardUtils2.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                Log.i(TAG, String.format("Keyboard is %s",
                        keyboardVisible ? "showing" : "hiding"));
            }
        });
        // Each ConflictViewPair links a trigger button to the view it opens: the emoji button to
        // the emoji fragment, the photo button to the menu. The listener reports whether the soft
        // keyboard took over and which trigger was pressed.
        KeyboardConflictHelper.attach(emojiPanel, chatInput, new KeyboardConflictHelper.ConflictListener() {
            @Override
            public void onConflictChanged(boolean isSoftInputShowing, View currentFocusView, View currentTabView) {
                if (isSoftInputShowing) {
                    hideMenuLayout();
                    chatInput.requestFocus();
                    emojiButton.setImageResource(com.quaronia.main.R.drawable.icon_emoji);
                    emojiPanelShowing = false;
                } else {
                    chatInput.clearFocus();
                    if (currentFocusView == emojiButton) {
                        emojiButton.setImageResource(com.quaronia.main.R.drawable.icon_keyboard);
                        // The emoji panel takes the keyboard's height, so the input bar stays
                        // where it was when switching from keyboard to emoji.
                        emojiPanel.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils2.getKeyboardHeight(NiceChatActivity.this)));
                        emojiPanelShowing = true;
                    } else if (currentFocusView == photoButton) {
                        emojiButton.setImageResource(com.quaronia.main.R.drawable.icon_emoji);
                        // The photo menu uses a fixed 140dp height.
                        emojiPanel.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(140)));
                        emojiPanelShowing = false;
                    }

                }
            }
        }, new ConflictViewPair(emojiButton, emojiFragmentLayout), new ConflictViewPair(photoButton, menuLayout));
    }

    private void sendShareGoodsMessage() {
        // Nothing is sent unless goodsPid is positive.
        if (goodsPid <= 0) {
            return;
        }

        // The row goes through the same show-then-send path as text, so the callback reconciles it
        // by its temporary id.
        ChatMsgData.Msg msg = buildShareMsg(newBaseMsg(), goodsPrice, goodsTitle, goodsCover, goodsPid);
        showMessage(msg, false);
        sendMessage(msg);
    }

    private void sendPhoto(Uri uri) {
        // A null URI only shows a toast; nothing is added to the list.
        if (uri == null) {
            Toaster.show(getString(com.quaronia.main.R.string.img_publish_failed));
        } else {
            KeyboardConflictHelper.hidePanelAndKeyboard(emojiPanel);
            ChatMsgData.Msg photoMsg = buildPhotoMsg(newBaseMsg(), uri.toString());
            // Unlike other types, a photo is saved at once with its local URI, because the upload
            // runs before any send and a failed upload must still leave a row to retry.
            showMessage(photoMsg, true);
            uploadPhoto(uri, photoMsg.getExtraText());
        }
    }

    private static boolean isFileUri(String uri) {
        if (TextUtils.isEmpty(uri)) return false;
        // Only a file scheme counts; content URIs and http URLs return false.
        return "file".equalsIgnoreCase(Uri.parse(uri).getScheme());
    }

    private void saveDraftAndGetMaxTime(SingleEmitter<Long> e) throws Exception {
        // Empty or whitespace-only input deletes any stored draft instead of saving an empty one.
        if (TextUtils.isEmpty(getInputText())) {
            deleteDraft();
        } else {
            saveDraft(getInputText());
        }

        // The highest stored message id becomes the value that reportRead sends.
        e.onSuccess(PhotoMsgDao.getInstance().getMaxId(PhotoMsgDao.getInstance().getTableName(cid)));
    }

    private ObservableSource reportRead(Long activeMaxTime) throws Exception {
        // Marks the session read up to the given id; the returned source is subscribed by the
        // flatMap in saveDraftAndReportRead.
        return ChatReadProvider.getInstance().markRead(cid, activeMaxTime);
    }

    private void saveMsg(ChatMsgData.Msg msg) {
        // Each save also stores a ChatListData built from the same message, so the session list
        // reflects this message.
        PhotoMsgDao.getInstance().saveMessage(PhotoMsgDao.getInstance().getTableName(cid), msg);

        ChatListData session = new ChatListData(msg);
        ChatListDao.getInstance().saveChat(session);
    }

    /**
     * 获取草稿
     */
    private void loadDraft(SingleEmitter<String> e) throws Exception {
        // The draft is keyed by the partner's uid, not by cid.
        e.onSuccess(ChatDraftDao.getInstance().getDraft(uid));
    }

    /**
     * 恢复草稿
     */
    private void restoreDraft() {
        // RxHelper handles the threading, and the lifecycle binding drops the result if the screen
        // is gone before the draft loads.
        Single.create((SingleEmitter<String> e) -> {
            loadDraft(e);
        }).compose(RxHelper.singleTransformer()).as(RxHelper.bindLifecycle(this))
                .subscribe((String draft) -> {
                    setDraft(draft);
                });

    }

    private void setDraft(String draft) throws Exception {
        // An empty draft leaves the input as it is.
        if (!TextUtils.isEmpty(draft)) {
            chatInput.setText(draft);
        }

    }


    private void updateCountText() {
        // Under 190 the counter is hidden. From 190 to 199 it shows grey, and from 200 up orange.
        // For example, 195 shows 195/200 in grey.
        if (getInputLength() < 190) {
            countText.setVisibility(View.GONE);
        } else {
            StringBuilder b = new StringBuilder();
            b.append(String.format("<font color=%s>", getInputLength() < 200 ? "#d6d6d6" : "#e66b20"));
            b.append(getInputLength());
            b.append("</font>");
            b.append("/200");
            countText.setText(Html.fromHtml(b.toString()));
            countText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从服务器拉取消息
     *
     * @param loadType 加载方式
     */
    private void fetchMessages(int loadType, long minId) {
        // Results are inserted off the main thread. The refresh spinner stops as soon as the list
        // arrives, before the insert finishes.
        addDisposable(ChatDataProvider
                .loadMessages(loadType, cid, minId)
                .subscribe(new Consumer<List<ChatMsgData.Msg>>() {
                    @Override
                    public void accept(final List<ChatMsgData.Msg> msgs) {
                        Worker.postWorker(new Runnable() {
                            @Override
                            public void run() {
                                String dbName = PhotoMsgDao.getInstance().getTableName(cid);
                                // The returned count gates the reload, so a reply with only rows
                                // already stored does not rebuild the list.
                                int re = PhotoMsgDao.getInstance().batchInsert(msgs, dbName);
                                Log.e(TAG, "msgs " + msgs.size());
                                // needScrollEnd false keeps the reader's position when older
                                // messages are added above.
                                if (re > 0) {
                                    //重置一下界面状态
                                    reloadFromDb(false);
                                }

                                addShareTipsIfNeeded();

                                dismissProgressDialogOnUi();
                            }
                        });
                        // Also runs for an empty reply, so the spinner never stays on.
                        refreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        // On error the screen keeps what the database had and shows the empty view
                        // if there is nothing.
                        refreshLayout.setRefreshing(false);

                        addShareTipsIfNeeded();

                        updateEmptyView();
                        dismissProgressDialogOnUi();
                    }
                }));

    }

    @SuppressLint("AutoDispose")
    private void fetchChatUser() {
        // No request without a positive uid. On success chatUser is replaced wholesale and the title
        // is updated.
        if (uid <= 0) {
            return;
        }
        User user = new User();
        user.setUid(uid);
        UserInfoProvider.loadUser(user)
                .subscribe(new DisposableSingleObserver<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // A null user leaves the current chatUser and title in place.
                        if (user == null) {
                            return;
                        }

                        try {
                            chatUser = user;
                            setCenterTitle(chatUser.getName());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}
                });
    }

    private void reloadFromDb(final boolean needScrollEnd) {
        // The old size is read before the load so the scroll position can be kept afterwards.
        List<ChatMsgHolder> olds = adapter.getItems();
        String dbName = PhotoMsgDao.getInstance().getTableName(cid);
        // -1 for a null list and 0 for an empty one both lead to scrolling to the end.
        final int oldCount = olds != null ? olds.size() : -1;

        Disposable disposable = PhotoMsgDao.getInstance().loadAllMessages(dbName)
        .map(new Function<ChatMsgData.Msg, ChatMsgHolder>() {
            @Override
            public ChatMsgHolder apply(ChatMsgData.Msg msg) {
                return new ChatMsgHolder(msg);
            }
        })
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChatMsgHolder>>() {
                    @Override
                    public void accept(List<ChatMsgHolder> wrappers) {
                        //历史消息拉取的时候 获取记录中的用户信息
                        updateChatUser(wrappers);
                        if (wrappers != null
                                && wrappers.size() > 0
                                && adapter != null) {
                            adapter.update(wrappers);
                            updateEmptyView();
                            // The position is kept only when rows existed before and the caller
                            // did not ask for the end.
                            if (oldCount > 0 && !needScrollEnd) {
                                LinearLayoutManager manager = (LinearLayoutManager) chatList.getLayoutManager();
                                int lastPos = manager.findLastVisibleItemPosition();
                                // If old rows were 20 with row 5 the last visible, and 15 rows
                                // were added before them (35 in all), the list scrolls to 35 - 20
                                // + 5 = 20, the row that was at 5.
                                chatList.scrollToPosition(wrappers.size() - oldCount + lastPos);
                            } else {
                                // New sessions, pushed messages and the initial load land on the
                                // newest message.
                                chatList.scrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 获取聊天面板的一些初始状态
     */
    private void fetchSessionState() {
        // The state feeds the more-menu flag and the online value updated by UserSelectedEvent;
        // until it arrives both are skipped.
        addDisposable(ChatDataProvider
                .loadRelationship(uid)
                .subscribe(new Consumer<ChatSessionState>() {
                    @Override
                    public void accept(ChatSessionState chatSessionState) {
                        sessionState = chatSessionState;
                    }
                }));
    }

    /**
     * 生成表情消息
     */
    private static ChatMsgData.Msg buildEmoticonMsg(ChatMsgData.Msg msg, ChatEmoticon emoticon) {
        msg.setType("emoticon");
        try {
            // The emoticon is stored as a JSON object with only the id, which sendMessage parses
            // back out.
            JSONObject jb = new JSONObject();
            jb.put("id", emoticon.emoticonId);
            msg.setEmoticon(jb.toString());
            msg.setType("emoticon");
            // The text content is the display name in Chinese or not, depending on the device
            // locale, unlike the analytics name in onEmoticonSelected.
            msg.setContent(emoticon.getDisplayName(SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * 发送图片消息时服务器上传
     */
    private void uploadPhoto(Uri photoFileUri, String tempPid) {
        // Used both for first sends and for resends from a note event.
        uploadPhotoToServer(photoFileUri, tempPid);
    }

    /**
     * 上传图片，成功后发送图片消息
     */
    public void uploadPhotoToServer(Uri photoFileUri, final String tempPid) {
        // The local URI is turned into a File for the upload, and the binding drops the result if
        // the screen is gone.
        NiceApiManager.getInstance().uploadPicAsync(UriUtils.uri2File(photoFileUri)).compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new StringObserver() {
                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        // The new base message serves only to carry pushType 4; updateSentMessage
                        // finds the real row by tempPid and marks it failed.
                        ChatMsgData.Msg msg = newBaseMsg();
                        msg.setPushType(4);
                        updateSentMessage(msg, tempPid, false);
                    }

                    @Override
                    public void onSuccess(@NonNull String s) {
                        // The displayed row is copied by its temporary id, and picUri and content
                        // are set to the server's string before sending. The callback later
                        // restores the local picUri on the displayed row.
                        sendMessage(buildPhotoMsg(copyMsgByPid(tempPid), s));
                    }
                });
    }

    /**
     * 生成图片发送消息
     */
    private static ChatMsgData.Msg buildPhotoMsg(ChatMsgData.Msg msg, String url) {
        // The same URL fills picUri and content; for an upload it is first the local URI, then the
        // server's string.
        msg.setPicUri(url);
        msg.setContent(url);
        msg.setType("photo");
        return msg;
    }

    /**
     * 处理加载的图片
     */
    public static Bitmap loadRotatedBitmap(Uri photoURI) {
        // A call on the main thread throws an Error instead of decoding there.
        if (SysUtilsNew.isOnMainThread())
            throw new Error("This operation must not run on main thread");
        Bitmap targetBitmap;
        int orientation = 0;
        try {
            orientation = ImageUtils.getOrientationDegree(NiceApplication.getApplication(), photoURI);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
        // If reading the orientation fails the rotation stays 0 and the image is only decoded,
        // with 750 and 1000 passed to getBitmapFromUri.
        targetBitmap = ImageUtils.rotateImageView(orientation, ImageUtils.getBitmapFromUri(NiceApplication.getAppContext(), photoURI, 750, 1000));
        return targetBitmap;
    }

    /**
     * 文本发送
     */
    private static ChatMsgData.Msg buildTextMsg(ChatMsgData.Msg msg, String text) {
        msg.setContent(text);
        msg.setType("text");
        return msg;
    }

    /**
     * 分享的商品
     */
    private static ChatMsgData.Msg buildShareMsg(ChatMsgData.Msg msg, String shareName, String shareImage, String shareTitle, long sectradeId) {
        // Sets title, photoUrl, picUri and pid from the parameters in that order, and marks the
        // type that sendMessage routes to sendSecTradeShare.
        msg.setTitle(shareName);
        msg.setPhotoUrl(shareImage);
        msg.setPicUri(shareTitle);
        msg.setPid(sectradeId);
        msg.setType("share_sectrade");
        return msg;
    }

    /**
     * 分享的商品提示消息
     */
    private static ChatMsgData.Msg buildShareTipsMsg(ChatMsgData.Msg msg, String shareName, String shareImage, String shareTitle, long sectradeId) {
        msg.setTitle(shareName);
        msg.setPhotoUrl(shareImage);
        msg.setPicUri(shareTitle);
        msg.setPid(sectradeId);
        // Same fields as buildShareMsg with a type sendMessage has no case for, so this row is
        // only shown locally.
        msg.setType("share_sectrade_tips");
        return msg;
    }

    /**
     * 基础信息构建
     */
    private ChatMsgData.Msg copyMsgByPid(String tempPid) {
        // A second copy on top of findMsgByPid, so the message built for sending never aliases an
        // adapter row.
        return new ChatMsgData.Msg().copyFrom(findMsgByPid(tempPid));
    }

    /**
     * 视图界面展示
     * @param msg 发送的消息
     * @param saveToDb 需要保存消息到数据库
     */
    private void showMessage(ChatMsgData.Msg msg, boolean saveToDb) {
        // Every shown message starts as sending (pushType 1); success sets 0 and failure 4.
        if (msg == null) return;
        msg.setPushType(1);
        appendMessage(msg);
        if (saveToDb) {
            saveMsgAsync(msg);
        }
    }

    /**
     * 消息收发后显示界面数据 消息池+界面视图刷新
     */
    private void appendMessage(final ChatMsgData.Msg msg) {
        adapter.append(new ChatMsgHolder(msg));
        // Scrolling after each append keeps the newest message in view.
        chatList.scrollToPosition(adapter.getItemCount() - 1);
        updateEmptyView();
    }

    /**
     * 未添加分享提示时，延时添加
     */
    private void addShareTipsIfNeeded() {
        // A quick exit on the calling thread; the real guard is repeated on the main thread.
        if (shareTipsAdded) {
            return;
        }
        // A share tip is added only when goodsPid is positive, the same test sendShareGoodsMessage uses.
        if (goodsPid > 0) {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread because several fetch callbacks can each
                    // post this runnable before the first one runs.
                    if (shareTipsAdded) {
                        return;
                    }
                    shareTipsAdded = true;
                    appendMessage(buildShareTipsMsg(newBaseMsg(), goodsPrice, goodsTitle, goodsCover, goodsPid));
                }
            });
        }
    }

    private void updateEmptyView() {
        // Visibility is changed only when it differs from the wanted state.
        if (adapter.getItemCount() > 0) {
            if (emptyViewHolder.getVisibility() == View.VISIBLE) {
                emptyViewHolder.setVisibility(View.GONE);
            }
        } else {
            if (emptyViewHolder.getVisibility() != View.VISIBLE) {
                emptyViewHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 记录重发的消息和和新发送的消息
     */
    private void saveMsgAsync(ChatMsgData.Msg msg) {
        // Database writes stay off the main thread; the message object is written as it is when
        // the task runs.
        Worker.postWorker(() -> {
            //插入数据库
            saveMsg(msg);
        });
    }

    /**
     * 从消息记录中获取聊天对象的信息
     */
    private void updateChatUser(List<ChatMsgHolder> chatMsgHolders) {
        // With no rows the partner from the extras or the server is kept.
        if (chatMsgHolders == null || chatMsgHolders.size() == 0) {
            return;
        }

        // Rows without a friend name are skipped; the first named row decides name, avatar and
        // uid.
        for (ChatMsgHolder wrapper : chatMsgHolders) {
            if (TextUtils.isEmpty(wrapper.msg.getFriendName())) {
                continue;
            }
            if (chatUser == null) {
                chatUser = new User();
            }
            chatUser.avatar = wrapper.msg.getFriendUrl();
            chatUser.name = wrapper.msg.getFriendName();
            chatUser.setUid(wrapper.msg.getFriendId());


            try {
                // The global current chat user id is replaced with the uid found in the message,
                // overriding what onResume stored.
                AppHolder.put(NiceChatActivity.KEY_CHAT_USER_ID, chatUser.uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first named row is used, so later rows never overwrite it.
            return;
        }

    }

    private void registerNewMessageReceiver() {
        try {
            newMessageReceiver = new NewMessageReceiver();
            IntentFilter filter = new IntentFilter();
            // Only this one action is listened for, and onReceive checks it again.
            filter.addAction("nice_push_service_chat_new_message_action");
            registerReceiver(newMessageReceiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void unregisterNewMessageReceiver() {
        try {
            // Throws if the receiver was never registered; the catch covers a failed
            // registerNewMessageReceiver.
            unregisterReceiver(newMessageReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void deleteDraft() {
        // Drafts are stored per partner uid.
        ChatDraftDao.getInstance().deleteByUserId(uid);
    }

    private void saveDraft(String draft) {
        // Overwrites any earlier draft for this uid.
        ChatDraftDao.getInstance().saveDraft(uid, draft);
    }

    private class NewMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent receiverIntent) {
            // A pushed message was already stored by whoever sent the broadcast, so reloading the
            // table and scrolling to the end shows it.
            if ("nice_push_service_chat_new_message_action".equals(receiverIntent.getAction())) {
                reloadFromDb(true);
            }
        }
    }

    /**
     * Holds the temporary id of one message, so the result finds that row again among the adapter
     * items.
     */
    private class MessageSendCallback implements ChatDataProvider.SendCallback {
        private String content;

        MessageSendCallback(String content) {
            this.content = content;
        }

        @Override
        public void onSendFailure(int code, JSONObject jsonObject) {
            // findMsgByPid returns a copy or a new message with this id, never null;
            // updateSentMessage then marks the displayed row failed.
            ChatMsgData.Msg msg = findMsgByPid(content);
            msg.setPushType(4);
            updateSentMessage(msg, content, false);

            // Codes without a case leave the message empty.
            String message = "";
            switch (code) {
                case 200200:
                    message = getString(com.quaronia.main.R.string.not_allow_talk);
                    break;
                case 200201:
                    message = getString(com.quaronia.main.R.string.not_allow_talk_follow);
                    break;
                case 200204: //等待回复
                    message = getString(com.quaronia.main.R.string.wait_reply);
                    break;
                case 200202:
                case 200203:
                case 200205:
                case 200208:
                case -1:
                    message = getString(com.quaronia.main.R.string.publish_failed);
                    break;
                case 200210:
                    message = getString(com.quaronia.main.R.string.publish_sensitive_words_failed);
                    break;
                case 200207:
                    try {
                        // Code 200207 shows the server's own text from data.msg. A null jsonObject
                        // throws here, and the catch falls back to publish_failed.
                        JSONObject object = jsonObject.optJSONObject("data");
                        if (object != null) {
                            message = object.optString("msg");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = getString(com.quaronia.main.R.string.publish_failed);
                    }
                    break;
                case 100305:  //被对方加入黑名单无法发送消息
                    message = getString(com.quaronia.main.R.string.add_you_to_blacklist_tip);
                    break;
                case 100304:  //将对方加入黑名单无法发送消息
                    message = getString(com.quaronia.main.R.string.you_add_him_to_blacklist_tip);
                    break;
                default:
                    break;
            }
            ToastUtils.show(message);
        }

        @Override
        public void onSendSuccess(long cid, long tag, int count, JSONObject jsonResult) {
            // The callback hands back the session id and a tag, which replace cid and mid for later
            // sends.
            NiceChatActivity.this.cid = cid;
            mid = tag;
            // The result is a copy, so the server fields are written into it first and then merged
            // into the displayed row.
            ChatMsgData.Msg msg = findMsgByPid(content);
            try {
                JSONArray array = jsonResult.optJSONArray("msg");
                // When the reply holds a msg array, its first element is the record; otherwise the
                // whole reply is used.
                jsonResult = (array != null && array.length() > 0) ? array.getJSONObject(0) : jsonResult;
                msg.updateFromJson(jsonResult);
                // pushType 0 marks the message delivered.
                msg.setPushType(0);
                updateSentMessage(msg, content, true);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
    private void updateSentMessage(ChatMsgData.Msg msg, String content, boolean isSendSuccess) {
        // Skipped when there is no message, no temporary id, or neither a server id nor an extra
        // text to match by.
        if (msg == null
                || TextUtils.isEmpty(content)
                || (msg.getMsgId() <= 0 && TextUtils.isEmpty(msg.getExtraText()))) {
            return;
        }

        ChatMsgData.Msg newRecord = null;
        ChatMsgData.Msg oldRecord = null;

        List<ChatMsgHolder> wrappers = adapter.getItems();
        long mid = msg.getMsgId();
        // The loop runs from the end to the start without breaking, so each variable ends on the
        // lowest-index match.
        for (int i = wrappers.size() - 1; i >= 0; i--) {
            ChatMsgData.Msg temp = wrappers.get(i).msg;
            // Only a positive server id can match, so a message still without one never matches on
            // id.
            if (!(mid <= 0) && mid == temp.getMsgId()) {
                newRecord = temp;
            }

            // The temporary id matches ignoring case, the same rule as findMsgByPid.
            if (content.equalsIgnoreCase(temp.getExtraText())) {
                oldRecord = temp;
            }
        }

        // No row known by either key: the message is added and stored as a new row.
        if (oldRecord == null && newRecord == null) {
            appendMessage(msg);
            saveMsgAsync(msg);
        } else if (newRecord != null && oldRecord != null) {
            // Both keys matched different rows. The temporary row itself is taken out of the
            // adapter's backing list, and the server row is persisted.
            if (newRecord != oldRecord) {
                Log.e(TAG, "try to remove message " + oldRecord);
                for (ChatMsgHolder wrapper : wrappers) {
                    if (wrapper.msg == oldRecord) {
                        Log.e(TAG, "removed " + oldRecord.getMsgId());
                        wrappers.remove(wrapper);
                        break;
                    }
                }

                saveMsgAsync(newRecord);
                adapter.notifyDataSetChanged();
            }
        } else if (oldRecord != null) {
            // On success the row takes every server field but keeps its own picUri, so a sent
            // photo still shows its local file. On failure only pushType changes to 4.
            if (isSendSuccess) {
                String tempPid = oldRecord.getPicUri();
                oldRecord.copyFrom(msg);
                oldRecord.setPicUri(tempPid);
            } else {
                oldRecord.setPushType(4);
            }
            saveMsgAsync(oldRecord);
            adapter.notifyDataSetChanged();
            chatList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
    /**
     * 动画表情发送
     */
    private void sendGifMessage(NamedUrlRecord photo) {
        // Gifs follow the same show-then-send path as text, without an upload step.
        ChatMsgData.Msg gifMsg = buildGifMsg(newBaseMsg(), photo);
        showMessage(gifMsg, false);
        sendMessage(gifMsg);
    }

    /**
     * 生成gif消息
     */
    private static ChatMsgData.Msg buildGifMsg(ChatMsgData.Msg msg, NamedUrlRecord record) {
        try {
            msg.setGifUrl(record.url);
            // The name is always the fixed label [GIF], whatever the record holds.
            msg.setGifName("[GIF]");
            msg.setType("gif");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;
    }

    private void sendMessage(ChatMsgData.Msg msg) {
        // The callback is keyed by the temporary id, so the result updates the row shown for this
        // message.
        MessageSendCallback callback = new MessageSendCallback(msg.getExtraText());
        String type = msg.getType();
        switch (type) {
            case "text":
                // Text goes to the partner uid with the second argument fixed at 0.
                ChatDataProvider.sendTextMessage(String.valueOf(uid), "0", msg.getContent(), callback);
                break;
            case "emoticon":
                try {
                    // The id is read back from the JSON that buildEmoticonMsg stored; a parse
                    // failure is printed and nothing is sent.
                    JSONObject emoticon = new JSONObject(msg.getEmoticon());
                    ChatDataProvider.sendEmoticonMessage(String.valueOf(uid), emoticon.getLong("id"), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "photo":
                // Photos and gifs pass the whole message, with the server URL already set for
                // photos.
                ChatDataProvider.sendPhotoMessage(msg, callback);
                break;
            case "gif":
                ChatDataProvider.sendGifMessage(msg, callback);
                break;
            case "share_sectrade":
                ChatDataProvider.sendSecTradeShare(String.valueOf(uid), String.valueOf(msg.getPid()), msg.getContent(), callback);
                break;
        }

    }
}
