/*
 * Runs one chat conversation screen. It loads the thread's message history from the server, sends
 * typed text and picked emoticons as messages, and keeps unsent input as a per-thread draft in the
 * chat_drafts table. A receiver is registered in onResume and removed in onStop. While registered,
 * it turns worker-service broadcasts into page loads, title refreshes, read marks and toasts.
 * Views and transferredThread are set from outside before initChat runs. The static accessors
 * expose private fields and methods to code outside the class. Sending, marking read and resume
 * work run as separate task objects.
 */
package com.quaronia.main.activities;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.NiceChatEmoticonsFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.chat.view.ChatMessageListView;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.quaronia.router.api.ContextRouteHandler;
import unnamed.Analytics;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.ChatDraftStore;
import unnamed.ChatHistoryListener;
import unnamed.ChatMessageLoader;
import unnamed.ChatMessageLoaderListener;
import unnamed.ChatMessageParser;
import unnamed.ChatMessageResponseHandler;
import unnamed.ChatResumeTask;
import unnamed.ChatService;
import unnamed.ChatServiceCallback;
import unnamed.ChatServiceManager;
import unnamed.ChatThreadLoadedCallback;
import unnamed.ChatThreadManager;
import unnamed.ChatThreadServiceCallback;
import unnamed.CrashReporter;
import unnamed.DatabaseHelper;
import unnamed.EmojiEntry;
import unnamed.EmoticonFragment;
import unnamed.EmoticonUsageStore;
import org.greenrobot.eventbus.EventBus;
import unnamed.InputEditorActionListener;
import unnamed.InputTextWatcher;
import unnamed.InputTouchListener;
import unnamed.KeyboardHelper;
import unnamed.KeyboardStateListener;
import unnamed.MarkThreadReadTask;
import unnamed.MessageListScrollListener;
import unnamed.RefreshEvent;
import unnamed.SendEmoticonMessageTask;
import unnamed.SendTextMessageTask;
import com.quaronia.main.router.Router;
import unnamed.common.AppHelper;

public class ChatThreadActivity extends TitledActivity implements EmoticonFragment.Callback, NiceChatEmoticonsFragment.EmoticonListener, NiceChatEmoticonsFragment.ActivityCallback, NiceEmojiconsFragment.OnEmojiconListener
{
    /**
     * Maps the action to a state: the new-message action is 0, the published action is 1, and
     * anything else, including the registered thread-update action, is -1 and does nothing. The
     * loading indicator is hidden for every broadcast before the action is checked. Any exception
     * is printed and swallowed, including the one a null action raises in the string switch.
     */
    final class MessageReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            int state = 0;
            CrashReporter.log(3, "ChatThreadActivity", "onReceive " + intent.getAction());
            hideLoading();
            try
            {
                String action = intent.getAction();
                switch(action)
                {
                case "workerservice_chat_message_published":
                    state = 1;
                    break;

                case "workerservice_chat_message_new":
                    break;

                default:
                    state = -1;
                    break;
                }
                switch(state)
                {
                case 0:
                    {
                        // The new-message broadcast may be sticky. Removing it stops it from being
                        // delivered again when a receiver is next registered in onResume.
                        removeStickyBroadcast(intent);
                        long cid = intent.getLongExtra("cid", 0L);
                        (new StringBuilder("CHAT_MESSAGE_NEW ")).append(cid).append(" ").append(ChatThreadActivity.getChatThread(ChatThreadActivity.this).cid);
                        // Until the history has loaded, only the title is refreshed. Afterwards a
                        // page is loaded only when the broadcast cid matches this thread, so
                        // messages for other threads leave the list alone. The thread is marked
                        // read in every case.
                        if(!historyLoaded)
                        {
                            ChatThreadActivity.updateTitle(ChatThreadActivity.this);
                        } else
                        if(cid == ChatThreadActivity.getChatThread(ChatThreadActivity.this).cid)
                        {
                            ChatThreadActivity.loadNextPage(ChatThreadActivity.this);
                        }
                        ChatThreadActivity.markReadFromOutside(ChatThreadActivity.this);
                        break;
                    }

                case 1:
                    {
                        // A missing errorCode extra reads as -1, so it shows the same toast as
                        // 200202 and 200203.
                        int errorCode = intent.getIntExtra("errorCode", -1);
                        CrashReporter.log(3, "ChatThreadActivity", "CHAT_MESSAGE_PUBLISHED " + errorCode);
                        String message = "";
                        switch(errorCode)
                        {
                        case -1:
                        case 200202:
                        case 200203:
                            message = getString(R.string.chat_thread_activity_message_2);
                            break;

                        case 0:
                            {
                                // Code 0 shows no toast. A nonzero cid from the broadcast is
                                // copied into the thread, which gives a thread that started with
                                // cid 0 its id, and a RefreshEvent is posted. A cid of 0 changes
                                // nothing.
                                long cid = intent.getLongExtra("cid", 0L);
                                if(cid != 0L)
                                {
                                    ChatThreadActivity.getChatThread(ChatThreadActivity.this).cid = cid;
                                    EventBus.getDefault().post(new RefreshEvent());
                                }
                                break;
                            }

                        case 100303:
                        case 200200:
                            message = getString(R.string.chat_thread_activity_message);
                            break;

                        case 100304:
                            message = getString(R.string.show_expand_view_fresco_toast_2);
                            break;

                        case 100305:
                            message = getString(R.string.show_expand_view_fresco_toast);
                            break;

                        case 200201:
                            message = getString(R.string.trend_goods_notes_detail_activity_string);
                            break;

                        case 200204:
                            message = getString(R.string.chat_thread_activity_message_3);
                            break;

                        // Unlisted codes leave the message empty, and an empty message shows no
                        // toast.
                        default:
                            break;
                        }
                        if(!message.equals(""))
                        {
                            Toast toast = Toast.makeText(ChatThreadActivity.this, message, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        break;
                    }

                default:
                    break;
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }

        private MessageReceiver()
        {
            super();
        }

    }


    public ChatMessageListView messageList;
    /**
     * This flag is per instance, like the receiver it refers to.
     */
    private boolean receiverRegistered = false;
    public View contentView;
    /**
     * Toggle state owned by toggleEmojiPanel and kept apart from the panel's real visibility. When
     * input is disabled, the flag flips without the panel being shown.
     */
    private boolean emojiShown;
    private KeyboardHelper keyboardHelper;
    public EmojiconEditText inputEdit;
    public Button sendButton;
    protected ImageButton emoticonToggle;
    protected ViewGroup inputContainer;
    protected FrameLayout emojiPanel;
    protected ChatThread transferredThread;
    private MessageReceiver receiver;
    /**
     * Set only through setChatManager. loadNextPage calls into it, and the receiver calls
     * loadNextPage once historyLoaded is true.
     */
    private ChatMessageLoader chatManager;
    private ChatService chatSession;
    private ChatThread chatThread;
    private ChatServiceCallback chatCallback;
    private View.OnTouchListener inputTouchListener;
    private ChatMessageLoader.Listener chatListener;
    /**
     * Starts false and decides whether a new-message broadcast reloads the list or only the title.
     */
    private boolean historyLoaded;
    private TextView.OnEditorActionListener editorActionListener;
    private TextWatcher textWatcher;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * Written and read from outside through setListScrolling and isListScrolling. initChat resets
     * it to false.
     */
    private boolean listScrolling;

    /**
     * Each static setter stores the value and returns that same value; the getters return the
     * current field.
     */
    public static ChatMessageLoader setChatManager(ChatThreadActivity chatthreadactivity, ChatMessageLoader loader)
    {
        chatthreadactivity.chatManager = loader;
        return loader;
    }

    public static ChatService getChatSession(ChatThreadActivity chatthreadactivity)
    {
        return chatthreadactivity.chatSession;
    }

    public static ChatThread setChatThread(ChatThreadActivity chatthreadactivity, ChatThread chatthread)
    {
        chatthreadactivity.chatThread = chatthread;
        return chatthread;
    }

    public static boolean setListScrolling(ChatThreadActivity chatthreadactivity, boolean flag)
    {
        chatthreadactivity.listScrolling = flag;
        return flag;
    }

    public static ChatThread getChatThread(ChatThreadActivity chatthreadactivity)
    {
        return chatthreadactivity.chatThread;
    }

    public static boolean markHistoryLoaded(ChatThreadActivity chatthreadactivity, boolean flag)
    {
        chatthreadactivity.historyLoaded = true;
        return true;
    }

    public static void updateTitle(ChatThreadActivity chatthreadactivity)
    {
        chatthreadactivity.updateTitle();
    }

    public static boolean isListScrolling(ChatThreadActivity chatthreadactivity)
    {
        return chatthreadactivity.listScrolling;
    }

    public static void markReadFromOutside(ChatThreadActivity chatthreadactivity)
    {
        chatthreadactivity.markThreadRead();
    }

    public static String getChatTitle(ChatThreadActivity chatthreadactivity)
    {
        return chatthreadactivity.buildChatTitle();
    }

    public static ChatMessageLoader.Listener getChatListener(ChatThreadActivity chatthreadactivity)
    {
        return chatthreadactivity.chatListener;
    }

    public static ChatMessageLoader getChatManager(ChatThreadActivity chatthreadactivity)
    {
        return chatthreadactivity.chatManager;
    }

    public static ChatServiceCallback getChatCallback(ChatThreadActivity chatthreadactivity)
    {
        return chatthreadactivity.chatCallback;
    }

    /**
     * Delegates to the loader's loadMore. The receiver uses it only after the history has loaded
     * and only for this thread's cid.
     */
    public static void loadNextPage(ChatThreadActivity chatthreadactivity)
    {
        chatthreadactivity.chatManager.loadMore();
    }

    /**
     * The chat service is taken from the ChatServiceManager singleton at construction. Each
     * listener is built once here around this activity, then attached to the views in initChat.
     */
    public ChatThreadActivity()
    {
        emojiShown = false;
        chatSession = ChatServiceManager.getInstance().getService();
        chatCallback = new ChatThreadServiceCallback(this);
        inputTouchListener = new InputTouchListener(this);
        chatListener = new ChatMessageLoaderListener(this);
        historyLoaded = false;
        editorActionListener = new InputEditorActionListener(this);
        textWatcher = new InputTextWatcher(this);
        scrollListener = new MessageListScrollListener(this);
        listScrolling = false;
    }

    /**
     * Must run after the views and transferredThread are set, since it dereferences both; the
     * subclass calls it at the end of view binding. It builds a fresh ChatThread holding only the
     * transferred cid and, when present, the users, so no other field of the transferred object is
     * carried over.
     */
    protected final void initChat()
    {
        initTitleBar();
        listScrolling = false;
        setActionText(getString(R.string.chat_thread_activity_string));
        messageList.setOnScrollListener(scrollListener);
        inputEdit.setOnEditorActionListener(editorActionListener);
        inputEdit.setOnTouchListener(inputTouchListener);
        inputEdit.addTextChangedListener(textWatcher);
        chatThread = new ChatThread();
        chatThread.cid = transferredThread.cid;
        sendButton.setEnabled(false);
        keyboardHelper = new KeyboardHelper(inputContainer, (InputMethodManager)getSystemService("input_method"));
        keyboardHelper.setListener(new KeyboardStateListener(this));
        // A null or empty users map is not copied. The new thread keeps whatever users it was
        // created with.
        if(transferredThread.users != null && !transferredThread.users.isEmpty())
        {
            chatThread.users = transferredThread.users;
        }
        // A cid of 0 means there is no history to request, so only the title is built from the
        // users.
        if(chatThread.cid != 0L)
        {
            // Load the message history of an existing thread
            ChatMessageParser parser = new ChatMessageParser();
            parser.listener = new ChatHistoryListener(this);
            ChatThread thread = chatThread;
            ChatMessageResponseHandler handler = new ChatMessageResponseHandler(parser);
            JSONObject jsonobject = new JSONObject();
            // If filling the JSON fails, the error is printed and the request is still sent with
            // the fields added so far.
            try
            {
                jsonobject.put("uid", Me.getCurrentUser().uid);
                jsonobject.put("cid", thread.cid);
                jsonobject.put("nextkey", "");
                jsonobject.put("support", ChatThreadManager.supportTypes);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            // The response flows from the handler into the parser, whose ChatHistoryListener
            // receives the parsed history.
            ApiRequest apirequest = AppHelper.createApiRequest("chat/msg", jsonobject, handler);
            apirequest.setResponseHandler(handler);
            apirequest.load();
        } else
        {
            updateTitle();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            // Any receiver still registered from an earlier resume is dropped first, so this
            // instance never holds two registrations.
            if(receiverRegistered)
            {
                unregisterReceiver(receiver);
                receiverRegistered = false;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        try
        {
            // All three actions are registered, but onReceive acts only on the new-message and
            // published actions.
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("workerservice_chat_thread_update");
            intentfilter.addAction("workerservice_chat_message_published");
            intentfilter.addAction("workerservice_chat_message_new");
            receiver = new MessageReceiver();
            registerReceiver(receiver, intentfilter);
            receiverRegistered = true;
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
        (new ChatResumeTask(this, null)).execute();
        ChatDraftStore.getInstance();
        String draft = ChatDraftStore.getDraft(chatThread);
        // Only a non-empty draft is restored. Restoring fills the input, focuses it and shows the
        // soft keyboard.
        if(!TextUtils.isEmpty(draft))
        {
            inputEdit.setText(draft);
            inputEdit.requestFocus();
            keyboardHelper.show();
            AppUtils.showSoftInput(this, inputEdit);
        }
    }

    @Override
    protected void onPause()
    {
        // The thread is marked read before the draft is saved and before the superclass pause
        // runs.
        markThreadRead();
        ChatDraftStore.getInstance();
        ChatThread thread = chatThread;
        String content = getInputText();
        // Store the unsent input as the draft of this thread
        try
        {
            // This is an upsert keyed by cid: count the rows for the cid, then update if any exist
            // and insert otherwise. An empty input is saved as an empty draft, which onResume
            // treats as no draft, so clearing the input clears the saved draft.
            String[] args = {
                String.valueOf(thread.cid)
            };
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("cid", Long.valueOf(thread.cid));
            if(DatabaseHelper.getInstance().queryCount(String.format("SELECT COUNT(1) FROM %s WHERE cid = ?", "chat_drafts"), args) > 0)
            {
                DatabaseHelper.getInstance().update("chat_drafts", values, "cid = ?", args);
            } else
            {
                DatabaseHelper.getInstance().insert("chat_drafts", values);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        try
        {
            // Checking and clearing the flag keeps unregisterReceiver from being called for a
            // receiver that is not registered. Any exception here is dropped without being
            // printed.
            if(receiverRegistered)
            {
                unregisterReceiver(receiver);
                receiverRegistered = false;
            }
        }
        catch(Exception exception) { }
        super.onStop();
    }

    @Override
    protected final void onActionButtonClick()
    {
        Analytics.logEvent("2_0_CHAT_LIST_PERSONAL_PAGE");
        try
        {
            // Opens the other user's profile through the router. Any exception while building or
            // handling the route is printed, and the click does nothing more.
            Router.handleUrl(Router.userUri(chatThread.getOtherUser()), new ContextRouteHandler(this));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onEmojiconClicked(EmojiEntry emoji)
    {
        // Emoji picks and backspaces from the emoji fragment are applied directly to inputEdit.
        NiceEmojiconsFragment.input(inputEdit, emoji);
    }

    @Override
    public final void onEmojiconBackspaceClicked()
    {
        NiceEmojiconsFragment.backspace(inputEdit);
    }

    public final void hideInputPanel()
    {
        // Hides the soft keyboard through the helper and removes contentView from the layout.
        keyboardHelper.hide();
        contentView.setVisibility(View.GONE);
    }

    private void updateTitle()
    {
        // The title is set at once from the current users. For a thread with a cid, the thread is
        // also loaded from ChatThreadManager with a callback built on this activity.
        setTitle(buildChatTitle());
        if(chatThread.cid != 0L)
        {
            ChatThreadManager.getInstance().loadThread(chatThread.cid, new ChatThreadLoadedCallback(this));
        } else
        {
            setTitle(buildChatTitle());
        }
    }

    // Joins the names of all members except the current user
    private String buildChatTitle()
    {
        StringBuilder builder = new StringBuilder();
        String title;
        try
        {
            User user = Me.getCurrentUser();
            for(User member : chatThread.users.values())
            {
                // Members are compared by uid against the current user, so the current user's own
                // name never appears.
                if(member.uid != user.uid)
                {
                    builder.append(member.name);
                    builder.append(", ");
                }
            }
            String joined = builder.toString();
            // Cuts off the trailing separator. With members named X and Y, the joined text is "X,
            // Y, " and the title is "X, Y". With no other member the joined text is empty,
            // substring(0, -2) throws, and the catch returns an empty title. A null users map ends
            // the same way.
            title = joined.substring(0, joined.length() - 2);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            title = "";
        }
        return title;
    }

    private void sendEmoticon(ChatEmoticon chatemoticon)
    {
        if(chatThread.getOtherUser() == null)
        {
            return;
        }
        // Analytics and the usage count are recorded before the message is built, so both happen
        // even if the asynchronous send later fails.
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("Catalog", String.valueOf(chatemoticon.catalogId));
        hashmap.put("Emoticon_Name", chatemoticon.getName(true));
        hashmap.put("Emoticon_ID", String.valueOf(chatemoticon.id));
        AppHelper.onActionDelayEvent(this, "Emoticon_Sent", hashmap);
        EmoticonUsageStore.getInstance();
        EmoticonUsageStore.recordUsage(chatemoticon.id);
        ChatMessage chatmessage = new ChatMessage();
        String label = "[Sticker]";
        // Prefer the Chinese name on a Chinese locale, else use the last name found
        try
        {
            JSONObject jsonobject = new JSONObject(chatemoticon.nameJson);
            Iterator<String> iterator = jsonobject.keys();
            // Example: with {"en":"Smile","cn":"Wink"} on a Chinese locale, the label becomes
            // "[Wink]" when the cn key is reached and the loop stops. On other locales every key
            // overwrites the label, so it ends as whichever name the iterator yields last.
            // Unparsable JSON leaves "[Sticker]".
            while(iterator.hasNext())
            {
                String key = iterator.next();
                if(key.equals("cn") && AppUtils.isChineseLocale())
                {
                    label = "[" + jsonobject.get(key) + "]";
                    break;
                }
                label = "[" + jsonobject.get(key) + "]";
            }
        }
        catch(JSONException exception) { }
        // The label is the visible text, while the full emoticon JSON goes in the payload with
        // type EMOTICON.
        chatmessage.content = label;
        chatmessage.senderId = Me.getCurrentUser().uid;
        chatmessage.receiverId = chatThread.getOtherUser().uid;
        chatmessage.time = System.currentTimeMillis();
        chatmessage.status = ChatMessage.Status.SENDING;
        chatmessage.payload = chatemoticon.toJson().toString();
        chatmessage.type = ChatMessage.Type.EMOTICON;
        // The thread preview is cleared and its update time moved to now before the send task is
        // scheduled.
        chatThread.preview = "";
        chatThread.updateTime = System.currentTimeMillis();
        runAsync(new SendEmoticonMessageTask(this, chatmessage));
    }

    public final void hideEmojiPanel()
    {
        emojiPanel.setVisibility(View.GONE);
    }

    public final boolean isEmojiPanelVisible()
    {
        (new StringBuilder("isEmojiPanelVisible ")).append(emojiPanel == null);
        // This throws if called before the views are bound.
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    private String getInputText()
    {
        // Because of the trim, input of only spaces counts as empty in submitMessage and is saved
        // as an empty draft in onPause.
        return inputEdit.getText().toString().trim();
    }

    private void markThreadRead()
    {
        try
        {
            (new StringBuilder("chatThread.readTime: ")).append(chatThread.readTime).append(" ").append(chatThread.updateTime);
            // Called from onPause and after each new-message broadcast. The read update itself is
            // done by MarkThreadReadTask through runAsync, and an exception while scheduling it is
            // printed.
            runAsync(new MarkThreadReadTask(this));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void submitMessage()
    {
        String text = getInputText();
        (new StringBuilder("submit ")).append(text);
        // Empty input after trimming sends nothing. A failure while building or scheduling the
        // message is printed and reported to CrashReporter.
        if(text.length() != 0)
        {
            // Without another user there is no receiver, so the typed text is kept in the input.
            if(chatThread.getOtherUser() == null)
            {
                return;
            }
            try
            {
                ChatMessage chatmessage = new ChatMessage();
                chatmessage.senderId = Me.getCurrentUser().uid;
                chatmessage.receiverId = chatThread.getOtherUser().uid;
                chatmessage.content = text;
                chatmessage.time = System.currentTimeMillis();
                chatmessage.status = ChatMessage.Status.SENDING;
                chatmessage.type = ChatMessage.Type.TEXT;
                runAsync(new SendTextMessageTask(this, chatmessage));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                CrashReporter.logException(exception);
            }
        }
        // Reached for sent, empty and failed input alike. Only the missing-receiver return above
        // keeps the typed text.
        inputEdit.setText("");
        hideEmojiPanel();
    }

    public final void toggleEmojiPanel()
    {
        // The branch is chosen by emojiShown, not by the panel's visibility. Showing hides the
        // keyboard and shows the panel only when input is enabled; hiding reverses this and shows
        // the keyboard. The icon and the flag change in both branches either way.
        if(!emojiShown)
        {
            AppUtils.hideSoftInput(this, sendButton);
            if(inputEdit.isEnabled())
            {
                emojiPanel.setVisibility(View.VISIBLE);
                AppUtils.hideSoftInput(this, messageList);
            }
            emoticonToggle.setImageResource(R.drawable.chat_thread_activity_image_resource_2);
            emojiShown = true;
        } else
        {
            hideEmojiPanel();
            AppUtils.showSoftInput(this, sendButton);
            emoticonToggle.setImageResource(R.drawable.chat_thread_activity_image_resource);
            emojiShown = false;
        }
    }

    @Override
    public final void onReturnClick()
    {
        Analytics.logEvent("2_0_CHAT_LIST_Back");
        // The keyboard is hidden before the default return handling runs.
        AppUtils.hideSoftInput(this, sendButton);
        super.onReturnClick();
    }

    @Override
    public final void onEmoticonSelected(ChatEmoticon chatemoticon)
    {
        (new StringBuilder("Send ChatEmoticon ")).append(chatemoticon.id);
        sendEmoticon(chatemoticon);
    }

    @Override
    public final void onEmoticonsDismiss()
    {
        // Dismissing the emoticon fragment forwards a backspace into the input field.
        NiceChatEmoticonsFragment.sendBackspace(inputEdit);
    }

}
