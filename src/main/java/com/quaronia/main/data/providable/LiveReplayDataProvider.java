/*
 * Sends the network requests behind live-replay screens: one replay's detail, posting and deleting
 * comments, liking, paging replay lists and paging comments. loadReplayDetail and sendComment are
 * instance calls that report through the LiveReplayCallback set with setListener. The detail
 * request hands parsing and result routing to LiveReplayDetailListener, which reads this object's
 * listener field and calls notifyError. The static methods return RxJava types instead. The list
 * loaders return their RxApiTaskListener as the Single after starting the request, while like and
 * delete return load()'s result cast to Completable. Most requests carry type live_replay.
 */
package com.quaronia.main.data.providable;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.enumerable.FeedDivider;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.jsonmodels.LiveReplayTimeline;
import com.quaronia.main.data.jsonmodels.ShowGetComments;
import com.quaronia.main.feed.vertical.adapter.AddCommentItem;
import com.quaronia.main.feed.vertical.adapter.CommentGroupV2Item;
import com.quaronia.main.feed.vertical.adapter.DividerItem;
import com.quaronia.main.feed.vertical.adapter.FeedLiveReplayAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.utils.Worker;

import app.api.callback.LiveReplayCallback;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 回放数据获取类
 */
public class LiveReplayDataProvider {
    private static final String TAG = "LiveReplayDataPrvdr";

    /**
     * Package-visible so LiveReplayDetailListener and the runnables it posts can read it directly;
     * while it is null, detail results are dropped.
     */
    LiveReplayCallback listener;

    public void setListener(LiveReplayCallback listener) {
        this.listener = listener;
    }

    /**
     * Prints the trace on the calling thread, then posts delivery with Worker.postMain; the null
     * check runs inside the posted task, so it sees the listener as it is when the task runs.
     */
    final void notifyError(final Throwable e) {
        e.printStackTrace();
        Worker.postMain(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * 拉取回放详情
     *
     * @param replayId 回放短视频的ID
     */
    public void loadReplayDetail(long replayId) {

        // One listener per request; it keeps replayId so the 203500 path can still return a replay
        // carrying that ID.
        LiveReplayDetailListener httpTaskListener = new LiveReplayDetailListener(this, replayId);

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(replayId));
            params.put("type", "live_replay");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only starts the request; the outcome arrives in LiveReplayDetailListener, not here.
        ApiTaskFactory.get("content/getDetail", params, httpTaskListener)
                .load();
    }

    /**
     * 发布评论
     *
     * @param replay   回放类
     * @param replyUid 回复的用户id
     * @param content  回复的内容
     */
    public void sendComment(final LiveReplay replay, final long replyUid, final String content,
                            final long uniqId, final String commentId) {

        // Response rules: code 0 reports success through onProgress, code 200713 ends with no
        // callback at all, any other code reports failure, and transport errors also report
        // failure.
        AsyncHttpTaskJSONListener httpTaskListener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String url, JSONObject object) {
                try {
                    // Example: a body with code 0 and data.cid 98 calls onProgress(98, uniqId),
                    // pairing the server's comment id with the uniqId the caller sent.
                    if (object.getInt("code") == 0) {
                        long cid = object.getJSONObject("data").getLong("cid");
                        listener.onProgress(cid, uniqId);
                    } else if (object.getInt("code") == 200713){
                        // 该错误码不回调失败
                        return;
                    } else{
                        try {
                            // The code becomes the exception message, so code 500 gives message
                            // "500"; every original argument is handed back unchanged.
                            listener.onReplayFailed(new Exception(object.getString("code")),
                                    replyUid, replay, content, uniqId, commentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Reached when code or data.cid is missing or not numeric, or when a callback
                    // above throws.
                    if (listener != null) {
                        listener.onReplayFailed(e, replyUid, replay, content, uniqId, commentId);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures go to the same onReplayFailed callback as server rejections.
                if (listener != null) {
                    listener.onReplayFailed(e, replyUid, replay, content, uniqId, commentId);
                }
            }
        };

        JSONObject data = new JSONObject();
        try {
            data.put("sid", replay.lid);
            // suid is sent only when replyUid differs from the current user; passing the current
            // user's uid omits it.
            if (replyUid != Me.getCurrentUser().uid) {
                data.put("suid", replyUid);
            }
            data.put("content", content);
            data.put("type", "live_replay");
            data.put("uniq_id", uniqId);
            // With org.json, putting a null value removes the key, so a null commentId sends no
            // comment_id field.
            data.put("comment_id", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("show/comment", data, httpTaskListener).load();

    }

    /**
     * 赞回放短视频
     *
     * @param replay 赞回放短视频类
     */
    public static Completable likeReplay(LiveReplay replay, boolean like) {
        // Same as likeOrUnlikeReplay with an empty statistics object.
        return likeOrUnlikeReplay(replay, like, new JSONObject());
    }

    public static Completable likeOrUnlikeReplay(LiveReplay replay, boolean like, JSONObject
            statisticsJSON) {
        // A null replay or an lid of 0 or less sends nothing and returns an already completed
        // Completable, so callers see success.
        if (replay != null && replay.lid > 0) {
            Map<String, String> data = new ArrayMap<>();
            try {
                data.put("id", String.valueOf(replay.lid));
                data.put("type", "live_replay");
            } catch (Exception e) {
                e.printStackTrace();
            }


            // like only picks the endpoint; both endpoints get the same id and type parameters.
            String api = like ? "content/like" : "content/unlike";
            RxOkTaskListener taskListener = new RxOkTaskListener();
            // statisticsJSON is passed to ApiTaskFactory along with the parameters.
            return (Completable)ApiTaskFactory.get(api, data, statisticsJSON, taskListener).load();
        } else {
            return Completable.complete();
        }
    }

    /**
     * 删除回放评论
     *
     * @param commentId 回放评论ID
     */
    public static Completable deleteCommentById(long commentId) {
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("cid", String.valueOf(commentId));
            params.put("type", "live_replay");
        } catch (Exception e) {
        }

        RxOkTaskListener taskListener = new RxOkTaskListener();
        return  (Completable)ApiTaskFactory.get("show/delComment", params,
                taskListener).load();
    }

    public static Completable deleteComment(Comment comment) {
        // Sends the same request as deleteCommentById, using comment.id as cid.
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("cid", String.valueOf(comment.id));
            params.put("type", "live_replay");
        } catch (Exception e) {
        }

        RxOkTaskListener taskListener = new RxOkTaskListener();
        return  (Completable)ApiTaskFactory.get("show/delComment", params,
                taskListener).load();
    }

    /**
     * Pages the replays of user uid; nextKey is sent as nextkey and also stored in the returned
     * ListPage together with the response's next value.
     */
    public static Single<ListPage<LiveReplay>> loadReplayList(long uid, final String nextKey) {
        RxApiTaskListener<ListPage<LiveReplay>, TypedResponsePojo<LiveReplayTimeline>>
                listener = new RxApiTaskListener<ListPage<LiveReplay>, TypedResponsePojo<LiveReplayTimeline>>
                (new ParameterizedType<TypedResponsePojo<LiveReplayTimeline>>() {
                }) {
            @Override
            public ListPage<LiveReplay> onTransform(TypedResponsePojo<LiveReplayTimeline> result)
                    throws Throwable {
                List<LiveReplay> items = new ArrayList<>();
                // Null timeline entries are skipped, so a timeline of 10 entries with 2 nulls
                // yields 8 items.
                int count = result.data.timeline.size();
                for (int i = 0; i < count; i++) {
                    LiveReplay.Pojo pojo = result.data.timeline.get(i);
                    if (pojo != null) {
                        LiveReplay liveReplay = LiveReplay.valueOf(pojo);
                        items.add(liveReplay);
                    }
                }
                return new ListPage<>(items, nextKey, result.data.next);
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("nextkey", nextKey);
            data.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/replayList", data, listener).load();
        // The listener is itself the Single the caller subscribes to; the request is already
        // running when it is returned.
        return listener;
    }

    /**
     * Same endpoint and body as loadReplayList, but each replay is expanded into feed rows; type
     * and label are passed to ApiTaskFactory.get, not put in the body.
     */
    public static Single<ListPage<FeedListItem>> loadReplayFeed(long uid, final String nextKey,
                                                                final String type,
                                                                final String label) {
        RxApiTaskListener<ListPage<FeedListItem>, TypedResponsePojo<LiveReplayTimeline>>
                listener = new RxApiTaskListener<ListPage<FeedListItem>, TypedResponsePojo<LiveReplayTimeline>>
                (new ParameterizedType<TypedResponsePojo<LiveReplayTimeline>>() {
                }) {
            @Override
            public ListPage<FeedListItem> onTransform(TypedResponsePojo<LiveReplayTimeline> result)
                    throws Throwable {
                List<FeedListItem> items = new ArrayList<>();
                int count = result.data.timeline.size();
                for (int i = 0; i < count; i++) {
                    LiveReplay.Pojo pojo = result.data.timeline.get(i);
                    // Each replay gives four rows in order: divider, replay, comment group,
                    // add-comment entry. If building fails part-way, the rows made before the
                    // failure are still added.
                    List<FeedListItem> arrTemp = new ArrayList<>();
                    if (pojo != null) {

                        try {
                            arrTemp.add(new DividerItem(new FeedDivider()));

                            LiveReplay liveReplay = LiveReplay.valueOf(pojo);
                            arrTemp.add(new FeedLiveReplayAdapter(liveReplay));
                            // One CommentGroup instance is shared by the comment-list row and the
                            // add-comment row.
                            CommentGroup commentGroup = CommentGroup.builder().liveReplay
                                    (liveReplay).comments(liveReplay.comments).total(liveReplay.
                                    commentsNum).get();
                            arrTemp.add(new CommentGroupV2Item(commentGroup));
                            arrTemp.add(new AddCommentItem(commentGroup));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A null entry leaves arrTemp empty and adds no rows.
                    if (arrTemp.size() > 0) {
                        items.addAll(arrTemp);
                    }
                }
                return new ListPage<>(items, nextKey, result.data.next);
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("nextkey", nextKey);
            data.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("live/replayList", data, type, label, listener).load();
        return listener;
    }

    /**
     * Loads one page of up to 20 comments on replay sid, in HOT order.
     */
    public static Single<ListPage<Comment>> loadComments(long sid, final String nextKey) {
        RxApiTaskListener<ListPage<Comment>, ShowGetComments> listener = new RxApiTaskListener<ListPage<Comment>, ShowGetComments>(ShowGetComments.class) {
            @Override
            public ListPage<Comment> onTransform(ShowGetComments result) throws Throwable {
                // The response's comment list is used as is, with no null filtering or conversion.
                return new ListPage<>(result.data.comments, nextKey, result.data.next);
            }
        };

        Map<String, String> data = new ArrayMap<>();
        try {
            data.put("type", "live_replay");
            data.put("sid", String.valueOf(sid));
            data.put("nextkey", nextKey);
            data.put("order", "HOT");
            data.put("limit", String.valueOf(20));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("show/getComments", data, listener).load();
        return listener;
    }

}
