/*
 * Turns live-room push updates into per-listener batches. postIntent queues intents, and a
 * dedicated thread polls that queue and decodes each update in handleUpdate. handleUpdate sorts
 * the update's parts into pending lists, a room-state object and a single notice slot, and tags
 * every item with the update's lid. A task scheduled every 500 ms swaps those buffers out and
 * gives each MessageListener only the items whose tag equals its getUserId. getInstance builds the
 * one instance lazily and starts both threads through initialize.
 */
package com.quaronia.main.live.manager;

import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Pair;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.live.data.AnonymousLiveComment;
import com.quaronia.main.live.data.ClassEvent;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveMaskTip;
import com.quaronia.main.live.data.LiveNormalDialog;
import com.quaronia.main.live.data.LiveNormalToast;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.LiveOpenManager;
import com.quaronia.main.live.data.LiveStarPieces;
import com.quaronia.main.live.data.LiveUpdateMsg;
import com.quaronia.main.live.data.RedEnvelopeEntrance;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.data.LiveRoomState;
import com.quaronia.main.live.data.LiveNoticeInfo;
import com.quaronia.main.live.gift.data.LiveActionInfo;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.KLog;
import com.quaronia.utils.Log;
import com.quaronia.utils.NamedThreadFactory;

import io.reactivex.Flowable;

import items.ItemWrapper;

import com.quaronia.main.live.view.LiveCommentItem;
import com.quaronia.main.live.view.SystemNoticeItem;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMessageHandler {
    public enum LiveType {
        Live,Streaming
    }

    /**
     * Also used as the name of the handler thread.
     */
    private static final String TAG = "LiveMessageHandleHelper";

    /**
     * Reply template loaded from app resources in the constructor; handleUpdate passes it to
     * LiveComment.buildContent for every comment whose type is not MESSAGE.
     */
    private static String liveCommentReply;

    /**
     * A single thread, so DispatchTask runs never overlap one another.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, new NamedThreadFactory(
            "nice-live-msg"));

    /**
     * Raw comments of the update being handled; handleUpdate converts them into pendingPairs and
     * then replaces this list, so it never carries entries into the next dispatch.
     */
    protected List<LiveComment> pendingComments = new ArrayList<LiveComment>();
    protected List<SystemNotice> pendingMessages = new ArrayList<SystemNotice>();
    protected List<SystemNotice> pendingNotices = new ArrayList<SystemNotice>();

    protected List<LiveGift> pendingGifts = new ArrayList<LiveGift>();
    protected List<LiveNoticeMessage> pendingNoticeMessages = new ArrayList<LiveNoticeMessage>();

    /**
     * A single slot rather than a list: a newer red-envelope packet replaces one that has not yet
     * been dispatched.
     */
    private volatile LiveNoticeInfo pendingState;

    /**
     * Unbounded queue, so offer in postIntent does not reject intents for lack of space.
     */
    private LinkedBlockingQueue<Intent> intentQueue = new LinkedBlockingQueue<Intent>();
    private volatile boolean running = false;

    /**
     * Copy-on-write, so listeners can be added or removed while DispatchTask iterates over them
     * without breaking that iteration.
     */
    private List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();
    /**
     * Each pair holds the update's lid and a ready-made list item; DispatchTask filters on the
     * lid.
     */
    private List<Pair<Long, ItemWrapper>> pendingPairs = new ArrayList<Pair<Long, ItemWrapper>>();
    private LiveRoomState liveInfo = new LiveRoomState();

    private KLog logger = new KLog();

    /**
     * Current user's id; comments with a matching uid and gifts with a matching userId are
     * dropped. Setting it to 0 turns off the comment check only, since a gift's userId is still
     * compared.
     */
    private long userId = 0L;

    private static LiveMessageHandler instance;

    /**
     * Lazy creation; initialize runs right after construction and starts the handler thread and
     * the dispatch schedule for this instance.
     */
    public static LiveMessageHandler getInstance() {
        if (instance == null) {
            instance = new LiveMessageHandler();
            instance.initialize();
        }
        return instance;
    }

    private LiveMessageHandler() {
        userId = UserManager.getInstance().getCurrentMe().uid;
        liveCommentReply = NiceApplication.getApplication().getApplicationContext()
                .getString(com.quaronia.main.R.string.live_comment_reply);
    }

    /**
     * Runs on the handler thread and is synchronized on the handler, which DispatchTask also locks
     * when it swaps liveInfo and pendingPairs. An update that does not decode (null) changes
     * nothing. A JSONException or IOException thrown by the notice parsing below leaves the method
     * and skips every later step for this update. The handler thread's loop catches and logs it.
     */
    private synchronized void handleUpdate(byte[] content) throws JSONException,
            IOException {
        LiveUpdateMsg liveUpdateMsg = LiveUpdateMsg.fromProtoBytes(content);
        if (null == liveUpdateMsg) {
            return;
        }
        // The room-state fields are overwritten on each update as they stand. The lid stored in
        // lastMsgId becomes the routing key that DispatchTask compares with getUserId.
        liveInfo.lastMsgId = liveUpdateMsg.lid;
        liveInfo.lastSeq = liveUpdateMsg.likeNum;
        liveInfo.lastCount = liveUpdateMsg.audienceAccNum;
        liveInfo.lastTime = liveUpdateMsg.audienceNum;
        // Only positive values replace the stored coin and virality, so an update reporting 0
        // keeps the previous ones.
        if (liveUpdateMsg.liveCoin > 0) {
            liveInfo.level = liveUpdateMsg.liveCoin;
        }
        if (liveUpdateMsg.liveVirality > 0) {
            liveInfo.score = liveUpdateMsg.liveVirality;
        }

        if (liveUpdateMsg.comments != null && liveUpdateMsg.comments.size() > 0) {
            String uid = String.valueOf(this.userId);
            for (LiveComment comment : liveUpdateMsg.comments) {
                // Only named comments are checked against the current user; anonymous comments
                // below are always queued.
                if (userId > 0 && uid.equalsIgnoreCase(comment.uid)) {
                    continue;
                }
                pendingComments.add(comment);
            }
        }
        if (liveUpdateMsg.anonymousComments != null && liveUpdateMsg.anonymousComments.size() > 0) {
            pendingComments.addAll(liveUpdateMsg.anonymousComments);
        }
        if (liveUpdateMsg.systemNotice != null) {
            if (liveUpdateMsg.systemNotice.type != null) {
                // Types are matched case-insensitively. Each known type either updates one
                // liveInfo field or queues the notice for its own callback. An unknown type is
                // stored as lastNotice, and a notice without a type clears lastNotice.
                switch (liveUpdateMsg.systemNotice.type.toLowerCase()) {
                    case "contribution_change":
                        liveInfo.streamId = liveUpdateMsg.systemNotice.content;
                        break;
                    case "comment_notice":
                    case "newcome":
                        SystemNotice notice = liveUpdateMsg.systemNotice;
                        // Tagged with the lid so SystemNoticeFilter can route it. For example,
                        // with lid 42 it reaches only listeners whose getUserId is 42.
                        notice.rowId = liveInfo.lastMsgId;
                        pendingNotices.add(notice);
                        break;
                    case "message":
                        pendingMessages.add(liveUpdateMsg.systemNotice);
                        break;
                    case "live_tips":
                        // Content must be a JSON object; if it is not, the JSONException leaves
                        // handleUpdate.
                        JSONObject tips = new JSONObject(liveUpdateMsg.systemNotice.content);
                        if (tips.has("new_tips_url")) {
                            liveInfo.roomTitle = tips.getString("new_tips_url");
                        }
                        break;
                    case "live_normal_dialog":
                        liveInfo.dialog = LoganSquare.parse(liveUpdateMsg.systemNotice.content, LiveNormalDialog.class);
                        break;
                    case "live_normal_toast":
                        liveInfo.toast = LoganSquare.parse(liveUpdateMsg.systemNotice.content, LiveNormalToast.class);
                        break;
                    case "activity_entrance_list":
                        liveInfo.actions = LoganSquare.parseList(liveUpdateMsg.systemNotice.content, 
                                LiveActionInfo.class);
                        break;
                    case "refresh_star_level_infos":
                        StarLevel.Pojo starPojo =
                                LoganSquare.parse(liveUpdateMsg.systemNotice.content, StarLevel.Pojo.class);
                        liveInfo.starLevel = StarLevel.valueOf(starPojo);
                        break;
                    case "refresh_star_pieces":
                        liveInfo.starPieces = LoganSquare.parse(liveUpdateMsg.systemNotice.content, 
                                LiveStarPieces.class);
                        break;
                    case "refresh_gift_list":
                        // Only a content of "yes" (any case) sets paused; any other content clears
                        // it.
                        liveInfo.paused = "yes".equalsIgnoreCase(liveUpdateMsg.systemNotice.content);
                        break;
                    case "system_comment":
                        LiveNoticeMessage noticeMessage = new LiveNoticeMessage(liveUpdateMsg.systemNotice.content,
                                liveUpdateMsg.systemNotice.kind, liveUpdateMsg.systemNotice.chatId);
                        noticeMessage.noticeId = liveInfo.lastMsgId;
                        pendingNoticeMessages.add(noticeMessage);
                        break;
                    case "live_mask_tips":
                        liveInfo.maskTip = LoganSquare.parse(liveUpdateMsg.systemNotice.content, LiveMaskTip.class);
                        break;
                    case "live_anchor_open_admin":
                        liveInfo.openManager = LoganSquare.parse(liveUpdateMsg.systemNotice.content,
                                LiveOpenManager.class);
                        break;
                    case "refresh_star_rank":
                        liveInfo.classEvent = LoganSquare.parse(liveUpdateMsg.systemNotice.content, 
                                ClassEvent.class);
                        break;
                    case "red_packet_entrance":
                        liveInfo.redEnvelopeEntrance = LoganSquare.parse(liveUpdateMsg.systemNotice.content, 
                                RedEnvelopeEntrance.class);
                        break;
                    default:
                        liveInfo.lastNotice = liveUpdateMsg.systemNotice;
                        break;

                }
            } else {
                liveInfo.lastNotice = null;
            }
        } else {
            liveInfo.lastNotice = null;
        }
        // Converts every queued comment into a list item. If the avatar or text step throws, the
        // error is logged and the item is still created with whatever fields were set.
        for (LiveComment comment : pendingComments) {
            try {
                comment.avatarUri = Uri.parse(comment.userAvatar);
                if (LiveComment.CommentType.MESSAGE == comment.type) {
                    comment.spannedText = comment.content;
                } else {
                    comment.spannedText = LiveComment.buildContent(liveCommentReply, comment);
                }
            } catch (Exception e) {
                this.logger.e(e);
            }
            LiveCommentItem item = new LiveCommentItem(comment);
            pendingPairs.add(new Pair<Long, ItemWrapper>(liveUpdateMsg.lid, item));
        }
        for (SystemNotice notice : pendingMessages) {
            try {
                SystemNoticeItem item = new SystemNoticeItem(notice);
                // Notices whose kind is "newcome" are built but not queued; the kind is compared
                // case-sensitively here.
                if (notice != null && !notice.kind.equals("newcome")) {
                    pendingPairs.add(new Pair<Long, ItemWrapper>(liveUpdateMsg.lid, item));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only these two lists are replaced here, because their contents now live in pendingPairs;
        // notices, gifts and notice messages wait for DispatchTask.
        pendingComments = new ArrayList<LiveComment>();
        pendingMessages = new ArrayList<SystemNotice>();
        if (liveUpdateMsg.liveGift != null) {
            // Gifts sent by the current user are dropped; the rest take the lid as liveId, which
            // LiveGiftFilter routes on.
            if (liveUpdateMsg.liveGift.userId != this.userId) {
                liveUpdateMsg.liveGift.liveId = liveUpdateMsg.lid;
                pendingGifts.add(liveUpdateMsg.liveGift);
            }
        }
        if (null != liveUpdateMsg.redEnvelopePacket) {
            // Tagged with the lid so only listeners whose getUserId matches receive it in
            // onNoticeInfo.
            pendingState = liveUpdateMsg.redEnvelopePacket;
            pendingState.id = liveUpdateMsg.lid;
        }
    }

    /**
     * Holds the handler weakly so the scheduled task does not keep it reachable by itself. Each
     * run drains the six buffers in a fixed order: room state, comments, gifts, system notices,
     * notice messages, then the red-envelope state.
     */
    private static class DispatchTask implements Runnable {
        private WeakReference<LiveMessageHandler> handlerRef;

        public DispatchTask(LiveMessageHandler handler) {
            this.handlerRef = new WeakReference<LiveMessageHandler>(handler);
        }

        @Override
        public void run() {
            LiveMessageHandler handler = this.handlerRef.get();
            try {
                // With no listeners the whole run is skipped, so buffered items wait until a
                // listener is added.
                if (handler.listeners != null && handler.listeners.size() > 0) {
                    // The state is cloned and reset together before delivery, so each change is
                    // delivered once. It goes only to listeners whose getUserId() equals its
                    // lastMsgId.
                    if (!handler.liveInfo.isEmpty()) {
                        LiveRoomState copy;
                        synchronized (handler) {
                            copy = handler.liveInfo.clone();
                            handler.liveInfo.reset();
                        }
                        for (final MessageListener listener : handler.listeners) {
                            if (listener.getUserId() == copy.lastMsgId) {
                                listener.onRoomState(copy);
                            }
                        }
                    }
                    if (handler.pendingPairs.size() > 0) {
                        List<Pair<Long, ItemWrapper>> old;
                        // Swapped under the handler lock because handleUpdate appends to
                        // pendingPairs while holding the same lock.
                        synchronized (handler) {
                            old = handler.pendingPairs;
                            handler.pendingPairs = new ArrayList<Pair<Long, ItemWrapper>>();
                        }
                        // Every listener is called, even when its filtered list is empty. For
                        // example, with pairs tagged 42 and 42, a listener whose getUserId is 42
                        // gets both items, and one whose getUserId is 7 gets an empty list.
                        for (final MessageListener listener : handler.listeners) {
                            // blockingGet makes this synchronous: filtering and collecting finish
                            // on this thread before onComments is called.
                            List<ItemWrapper> comments = Flowable.fromIterable(old)
                                    .filter(new PairUserFilter(listener.getUserId()))
                                    .map(new PairSecondMapper()).toList().blockingGet();
                            listener.onComments(comments);
                        }
                    }
                    if (handler.pendingGifts.size() > 0) {
                        List<LiveGift> old = handler.pendingGifts;
                        handler.pendingGifts = new ArrayList<LiveGift>();
                        for (final MessageListener listener : handler.listeners) {
                            List<LiveGift> gifts =
                                    Flowable.fromIterable(old)
                                            .filter(new LiveGiftFilter(listener.getUserId()))
                                            .toList().blockingGet();
                            listener.onGifts(gifts);
                        }
                    }
                    if (handler.pendingNotices.size() > 0) {
                        List<SystemNotice> old = handler.pendingNotices;
                        handler.pendingNotices = new ArrayList<SystemNotice>();
                        for (final MessageListener listener : handler.listeners) {
                            List<SystemNotice> gifts = Flowable.fromIterable(old)
                                    .filter(new SystemNoticeFilter(listener.getUserId()))
                                    .toList().blockingGet();
                            listener.onSystemNotices(gifts);
                        }
                    }

                    if (handler.pendingNoticeMessages.size() > 0) {
                        List<LiveNoticeMessage> old = handler.pendingNoticeMessages;
                        handler.pendingNoticeMessages = new ArrayList<LiveNoticeMessage>();
                        for (final MessageListener listener : handler.listeners) {
                            List<LiveNoticeMessage> noticeMessages = Flowable.fromIterable(old)
                                    .filter(new NoticeMessageFilter(listener.getUserId()))
                                    .toList().blockingGet();
                            listener.onNoticeMessages(noticeMessages);
                        }
                    }
                    if (handler.pendingState != null) {
                        LiveNoticeInfo state = handler.pendingState;
                        // Cleared before delivery, so the packet is delivered at most once; if no
                        // listener's getUserId equals its id, it is dropped.
                        handler.pendingState = null;
                        for (final MessageListener listener : handler.listeners) {
                            if (listener.getUserId() == state.id) {
                                listener.onNoticeInfo(state);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.log(e);
            }
        }

        private static class PairUserFilter implements Predicate<Pair<Long, ItemWrapper>> {
            private long userId;

            public PairUserFilter(long userId) {
                this.userId = userId;
            }

            @Override
            public boolean test(Pair<Long, ItemWrapper> tuples) {
                // The Long key is unboxed for the comparison with the listener's id.
                return tuples.first == userId;
            }
        }

        private static class PairSecondMapper implements Function<Pair<Long, ItemWrapper>, ItemWrapper> {
            @Override
            public ItemWrapper apply(Pair<Long, ItemWrapper> tuple) {
                return tuple.second;
            }
        }

        private static class LiveGiftFilter implements Predicate<LiveGift> {
            private long userId;

            public LiveGiftFilter(long userId) {
                this.userId = userId;
            }

            @Override
            public boolean test(LiveGift item) {
                // liveId was set from the update's lid in handleUpdate.
                return item.liveId == userId;
            }
        }

        private static class SystemNoticeFilter implements Predicate<SystemNotice> {
            private long userId;

            public SystemNoticeFilter(long userId) {
                this.userId = userId;
            }

            @Override
            public boolean test(SystemNotice item) {
                return item.rowId == userId;
            }
        }

        private static class NoticeMessageFilter implements Predicate<LiveNoticeMessage> {
            private long userId;

            public NoticeMessageFilter(long userId) {
                this.userId = userId;
            }

            @Override
            public boolean test(LiveNoticeMessage item) {
                return item.noticeId == userId;
            }
        }
    }

    private void initialize() {
        startHandlerThread();
        // First dispatch runs 500 ms after start and then every 500 ms, on the scheduler's single
        // thread.
        scheduler.scheduleAtFixedRate(new DispatchTask(this), 500, 500, TimeUnit.MILLISECONDS);
    }

    private void startHandlerThread() {
        // The running flag keeps the thread from being started twice.
        if (running) {
            return;
        }
        running = true;
        handlerThread.start();
    }

    private void stopScheduler() {
        Log.e(TAG, "stopHandler");
        try {
            // Stops future runs of DispatchTask; a run already in progress is allowed to finish.
            scheduler.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addMessageListener(MessageListener listener) {
        Log.e(TAG, "addMessageListener " + listener);
        this.listeners.add(listener);
    }

    public void clearMessageListeners() {
        Log.e(TAG, "clearMessageListener");
        this.listeners.clear();
    }

    public void postIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // Only queues the intent; decoding happens later on the handler thread, so callers
            // return at once.
            intentQueue.offer(intent);
        } catch (Throwable th) {
            DebugUtils.log(th);
            th.printStackTrace();
        }

    }

    public void removeMessageListener(MessageListener listener) {
        Log.e(TAG, "removeMessageListener " + listener);
        this.listeners.remove(listener);
    }

    public void stopHandling() {
        // The handler thread sees the flag within one poll timeout (about 100 ms) and exits its
        // loop. Intents still queued are not processed.
        running = false;
    }

    public void setUserId(long userId) {
        // Affects only updates handled after this call, since own comments and gifts are filtered
        // as each update is handled.
        this.userId = userId;
    }

    /**
     * Callbacks arrive on the scheduler thread. getUserId is the routing key compared with each
     * update's lid. onRoomState and onNoticeInfo fire only on a match; the four list callbacks
     * fire for every listener whenever their buffer is non-empty.
     */
    public interface MessageListener {
        long getUserId();

        void onNoticeInfo(LiveNoticeInfo noticeInfo);

        void onGifts(List<LiveGift> gifts);

        void onSystemNotices(List<SystemNotice> notices);

        void onRoomState(LiveRoomState state);

        void onComments(List<ItemWrapper> list);

        void onNoticeMessages(List<LiveNoticeMessage> items);
    }

    /**
     * Created as a field initializer, so it exists before initialize starts it.
     */
    private Thread handlerThread = new Thread(TAG) {
        @Override
        public void run() {
            while (running) {
                try {
                    // The 100 ms timeout lets the loop recheck running even when no intents
                    // arrive.
                    Intent intent = intentQueue.poll(100, TimeUnit.MILLISECONDS);
                    if (null == intent) {
                        continue;
                    }
                    // A missing msg_type reads as 0 and is handled as an update; any other type is
                    // taken off the queue and dropped.
                    int msgType = intent.getIntExtra("msg_type", 0);
                    byte[] content = intent.getByteArrayExtra("nice_push_service_key_update_live");
                    switch (msgType) {
                        case 0:
                            handleUpdate(content);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
					DebugUtils.log(e);
                    e.printStackTrace();
                }
            }
        }
    };

}
