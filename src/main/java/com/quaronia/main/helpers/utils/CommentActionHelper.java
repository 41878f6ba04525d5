/*
 * Static helpers run from the main page's lifecycle and login hooks: deleting a comment on the
 * server and in the in-memory CommentGroup, matching groups against feed list items, and
 * background chores such as chat list paging, edit tag sync, a daily slogan fetch, a weekly
 * notification reminder and a refresh broadcast. The linked-number prompt and the notification
 * reminder share pendingDialogCount: showing either adds one, dismissing either subtracts one, and
 * a DismissEvent is posted on the EventBus when the count falls back to zero. Server calls are
 * subscribed with a success handler only, and deleteComment changes the local state without
 * waiting for them.
 */
package com.quaronia.main.helpers.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.helpers.BrandHistoryHelper;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.editor.manager.FilterManager;
import com.quaronia.main.feed.vertical.adapter.AddCommentItem;
import com.quaronia.main.feed.vertical.adapter.CommentGroupV2Item;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.helpers.events.DismissEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.dialog.OpenPushDialog;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import push.NotificationHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActionHelper {
    /**
     * Number of tracked dialogs still open; each show adds one and each dismiss listener subtracts
     * one through onDialogDismissed.
     */
    public static int pendingDialogCount = 0;

    public static void onDialogDismissed() {
        --pendingDialogCount;
        // Only the step down to zero posts the event, so two overlapping dialogs produce a single
        // DismissEvent after both close.
        if (pendingDialogCount == 0) {
            EventBus.getDefault().post(new DismissEvent());
        }
    }

    @WorkerThread
    public static void syncEditTags() {
        // 全部删除后不再自动恢复
        try {
            // Once the user has removed all history tags the flag stays "yes" and the tags are
            // never fetched again; otherwise they are fetched only while no brand history exists.
            // Any exception in this block is printed and the sync is skipped.
            String flag = LocalDataPrvdr.get("key_edit_user_remove_all_history_tags");
            if (flag.equals("yes")) {
                return;
            }
            if (BrandHistoryHelper.getAllBrands().isEmpty()) {
                TagDataProvider tagDataProvider = new TagDataProvider();
                tagDataProvider.getUserLatestTags();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLinkedNumberDialog(final FragmentActivity activity, String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // data must be a JSON object; invalid JSON is printed and no dialog appears, and only
            // "exist" equal to "yes" shows one.
            JSONObject dataJson = new JSONObject(data);
            String exists = dataJson.optString("exist");
            if ("yes".equals(exists)) {
                AlertDialogHelper.AlertDialogBuilder alertBuilder = new AlertDialogHelper.AlertDialogBuilder(activity.getSupportFragmentManager())
                        .setContent(activity.getString(R.string.the_number_provided_is_already_linked))
                        .setNegativeText(activity.getString(R.string.cancel)).setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .setPositiveText(activity.getString(R.string.ok)).setPositiveListener(view -> {
                            // Confirming submits the password change with the mobile_token and
                            // password taken from this same JSON.
                            submitPasswordChange(dataJson, view);
                        });
                alertBuilder.setDismissListener(CommentActionHelper::onLinkDialogDismiss).show();
                // The matching decrement comes from onLinkDialogDismiss when this dialog closes.
                pendingDialogCount++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void deleteComment(Context context, CommentGroup commentGroup, final Comment comment) {
        // First the delete request, chosen by group kind: live replay, trade dynamic, SKU comment,
        // or by default a show comment; only the live replay and trade paths toast on success.
        if (CommentGroup.isLiveReplay(commentGroup)) {
            LiveReplayDataProvider.deleteComment(comment).subscribe(CommentActionHelper::onLiveReplayCommentDeleted);
        } else if (commentGroup.isTradeDynamic()) {
            TradeDataProvider.deleteComment(comment).subscribe(CommentActionHelper::onTradeCommentDeleted);
        } else if (commentGroup.isSkuComment()) {
            ShopSkuApi.deleteCommentById(comment.id).subscribe();
        } else {
            ShowDataProvider showDataProvider = new ShowDataProvider();
            showDataProvider.deleteComment(context.getApplicationContext(), comment);
        }
        // Then the in-memory group is updated at once. The first comment with the same id is
        // removed and the counters drop by one; if no id matches, only the visible slice is
        // rebuilt.
        if (CommentGroup.isLiveReplay(commentGroup)) {
            if (commentGroup.liveReplay != null && commentGroup.liveReplay.comments != null) {
                List<Comment> comments = commentGroup.liveReplay.comments;

                int size = comments.size();
                for (int i = 0; i < size; ++i) {
                    if (comment.id != comments.get(i).id) {
                        continue;
                    }
                    comments.remove(i);
                    commentGroup.liveReplay.commentsNum--;
                    commentGroup.total--;
                    break;
                }
                // The visible comments become a view over at most the last three entries of the
                // same list: with four left this is subList(1, 4), with two it is subList(0, 2).
                commentGroup.comments = comments.subList(Math.max(0, comments.size() - 3), comments.size());
            }
        } else if (commentGroup.isTradeDynamic()) {
            if (commentGroup.tradeDynamic != null && commentGroup.tradeDynamic.commentList != null) {
                List<Comment> comments = commentGroup.tradeDynamic.commentList;

                int size = comments.size();
                for (int i = 0; i < size; ++i) {
                    if (comment.id != comments.get(i).id) {
                        continue;
                    }
                    comments.remove(i);
                    commentGroup.tradeDynamic.commentNum--;
                    commentGroup.total--;
                    break;
                }
                commentGroup.comments = comments.subList(Math.max(0, comments.size() - 3), comments.size());
            }
        } else if (commentGroup.show != null && commentGroup.show.comments != null) {
            List<Comment> comments = commentGroup.show.comments;

            int size = comments.size();
            for (int i = 0; i < size; ++i) {
                if (comment.id != comments.get(i).id) {
                    continue;
                }
                comments.remove(i);
                // E.g. commentsNum 10 and replyNum 3 gives 6; commentsNum 2 with the same replies
                // gives 0 instead of -2.
                commentGroup.show.commentsNum = Math.max(0, commentGroup.show.commentsNum - 1 - comment.replyNum);
                commentGroup.total = Math.max(0, commentGroup.total - 1 - comment.replyNum);
                break;
            }
            commentGroup.comments = comments.subList(Math.max(0, comments.size() - 3), comments.size());
        }
        // Listeners get the group even when the comment was not found locally.
        EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_DELETE_COMMENT));
    }

    private static void onLinkDialogDismiss(final View view) {
        onDialogDismissed();
    }

    private static void onLiveReplayCommentDeleted() throws Exception {
        Toaster.show(R.string.delete_comment_suc);
    }

    private static void onTradeCommentDeleted() throws Exception {
        Toaster.show(R.string.delete_comment_suc);
    }

    /**
     * True when item is an AddCommentItem whose CommentGroup data has the same type and, by this
     * group's kind, the same live id, trade dynamic id or show id. A failed cast or a null object
     * on the item side throws inside the try and yields false.
     */
    public static boolean isSameCommentGroup(CommentGroup commentGroup, FeedListItem item) {
        boolean isLiveReplay = CommentGroup.isLiveReplay(commentGroup);
        boolean isTradeDynamic = commentGroup.isTradeDynamic();
        try {
            if (item instanceof AddCommentItem && commentGroup.type == ((CommentGroup) item.data).type) {
                if (isLiveReplay && commentGroup.liveReplay != null &&
                        commentGroup.liveReplay.lid == ((CommentGroup) item.data).liveReplay.lid) {
                    return true;
                }
                if (isTradeDynamic && commentGroup.tradeDynamic != null &&
                        commentGroup.tradeDynamic.id == ((CommentGroup) item.data).tradeDynamic.id) {
                    return true;
                }
                if (!isLiveReplay && !isTradeDynamic && commentGroup.show != null &&
                        commentGroup.show.id == ((CommentGroup) item.data).show.id) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same matching as isSameCommentGroup, but for CommentGroupV2Item rows.
     */
    public static boolean isSameGroupItem(CommentGroup commentGroup, FeedListItem item) {
        boolean isLiveReplay = CommentGroup.isLiveReplay(commentGroup);
        boolean isTradeDynamic = commentGroup.isTradeDynamic();
        try {
            if (item instanceof CommentGroupV2Item && commentGroup.type == ((CommentGroup) item.data).type) {
                if (isLiveReplay && commentGroup.liveReplay != null &&
                        commentGroup.liveReplay.lid == ((CommentGroup) item.data).liveReplay.lid) {
                    return true;
                }
                if (isTradeDynamic && commentGroup.tradeDynamic != null &&
                        commentGroup.tradeDynamic.id == ((CommentGroup) item.data).tradeDynamic.id) {
                    return true;
                }
                if (!isLiveReplay && !isTradeDynamic && commentGroup.show != null &&
                        commentGroup.show.id == ((CommentGroup) item.data).show.id) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static void onPasswordModified(final JSONObject response) throws Exception {
        Toaster.show(R.string.modify_pwd_sucs);
    }

    private static void submitPasswordChange(JSONObject dataJson, View view) {
        // The reset request sends mobile_token as token and password as newp; keys missing from
        // the dialog's JSON become empty strings through optString.
        final JSONObject params = new JSONObject();
        try {
            params.put("token", dataJson.optString("mobile_token"));
            params.put("newp", dataJson.optString("password"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserInfoProvider.resetPassword(params).subscribe(CommentActionHelper::onPasswordModified);
    }

    private static void onNotificationDialogDismiss(final DialogInterface dialog) {
        onDialogDismissed();
        // Clears the reminder flag after releasing this dialog's count.
        notificationDialogShowing = false;
    }

    @WorkerThread
    public static void syncChatList(String cursor) {
        // Stays 0 if the stored chat list cannot be read.
        long lastMaxId = 0L;
        try{
            lastMaxId = ChatListDao.getInstance().getMaxId();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Loads one page from cursor, passing the highest stored id along.
        ChatDataProvider.loadChatList(new ChatDataProvider.ChatListCallback() {
            @Override
            public void onChatListLoaded(List<ChatListData> chatList, List<ChatListData> topList, String nextCursor) {
                // Each page is saved on a worker before the next page is requested, so the next
                // call's getMaxId already sees this page; the chain stops at an empty cursor.
                Worker.postWorker(() -> {
                    ChatListDao.getInstance().saveAll(chatList);
                    if (!TextUtils.isEmpty(nextCursor)) {
                        syncChatList(nextCursor);
                    }
                });
            }

            @Override
            public void onChatListError(String error) {

            }
        }, cursor, lastMaxId);
    }

    /**
     * True from the moment the reminder is shown until its dismiss listener runs.
     */
    private static volatile boolean notificationDialogShowing = false;

    public static void fetchNiceWords() {
        // 1天之内只请求1次
        String value = LocalDataPrvdr.get("get_nice_words_time");
        // A missing or non-numeric stored value leaves 0, which always triggers a fetch.
        long lastTime = 0;
        try {
            lastTime = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long current = System.currentTimeMillis();
        // 24 * 3600 * 1000 = 86,400,000 ms fits in an int. The time is stored before the request,
        // so a failed request still waits a full day.
        if (lastTime == 0 || current - lastTime >= 24 * 3600 * 1000) {
            LocalDataPrvdr.set("get_nice_words_time", String.valueOf(current));
            ShowDataProvider.getNiceWords().subscribe(CommentActionHelper::saveSlogan);
        }
    }

    private static void saveSlogan(final JSONObject response) throws Exception {
        // Stores the whole response JSON text under "slogan".
        LocalDataPrvdr.set("slogan", response.toString());
    }

    public static void showNotificationReminder(FragmentActivity activity) {
        if (NotificationHelper.isNotificationEnabled(NiceApplication.getApplication())) {
            return;
        }
        // 每周提示一次
        long lastTime = LocalDataPrvdr.getLong("notification_remind_latest", 0);
        // Reached only while notifications are off; the dialog then shows at most once per 7 * 24
        // * 3600 * 1000 = 604,800,000 ms, which still fits in an int. A missing record reads as 0,
        // so the first check shows it.
        long current = System.currentTimeMillis();
        long weekMs = 7 * 24 * 3600 * 1000;
        if (current - lastTime >= weekMs) {
            notificationDialogShowing = true;
            OpenPushDialog.newInstance(
                    activity.getString(R.string.notification_turn_on),
                    activity.getString(R.string.notification_add_desc_to_turn_on),
                    activity.getString(R.string.notification_allow),
                    activity.getString(R.string.notification_not_now))
                    .setDismissListener(CommentActionHelper::onNotificationDialogDismiss).showDialog(activity.getSupportFragmentManager());
            pendingDialogCount++;
            // The show time is recorded when the dialog opens, not when the user answers it.
            LocalDataPrvdr.set("notification_remind_latest", System.currentTimeMillis());
        }
    }

    @UiThread
    public static void sendPushBroadcast(Context context) {
        Intent i = null;
        try {
            // Any failure while building or sending the broadcast is printed and ignored.
            i = new Intent();
            i.setAction("nice_push_new_message");
            context.sendBroadcast(i);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @WorkerThread
    public static void flushEditor() {
        FilterManager.getInstance().loadAllFilters();
    }
    /**
     * MainActivity's reset-password extra: offers the linked-number dialog when the number is
     * already linked.
     */
    public static void handleLaunchSource(FragmentActivity activity, String source) {
        showLinkedNumberDialog(activity, source);
    }

    /**
     * After the main page is set up: the weekly notification reminder.
     */
    public static void onMainCreated(FragmentActivity activity) {
        showNotificationReminder(activity);
    }

    /**
     * Runs on the session worker at launch: loads the editor filters.
     */
    @WorkerThread
    public static void onSessionStart() {
        flushEditor();
    }

    /**
     * For a logged-in user (at launch and after login): syncs the chat list from its first page.
     */
    public static void onUserLogin() {
        Worker.postWorker(() -> syncChatList(""));
    }

    /**
     * Syncs the user's edit history tags on a worker. The tag argument (always "" from
     * MainActivity) is not used.
     */
    public static void updateUserTag(String tag) {
        Worker.postWorker(CommentActionHelper::syncEditTags);
    }

    /**
     * After the launch session check, logged in or not: the daily slogan fetch.
     */
    public static void afterSessionCheck() {
        fetchNiceWords();
    }

    /**
     * Each time the main page resumes: asks the notice receivers to refresh their counts.
     */
    public static void onMainResumed(Context context) {
        sendPushBroadcast(context);
    }
}
