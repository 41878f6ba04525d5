/*
 * Sends like, unlike, delete and comment requests for trade dynamics and their comments, and
 * fetches the detail of one dynamic. The static methods return either the Completable produced by
 * load() or, for the detail, the listener itself as a Single. Each request except deleteDynamic
 * and fetchDynamicDetail marks the content with type "trade_dynamic". sendComment is the only
 * instance method: it reports the new comment id, or a failure, to the TradeDynamicCallback stored
 * by setListener.
 */
package com.quaronia.main.data.providable;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.TradeDynamic;

import app.api.callback.TradeDynamicCallback;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import org.json.JSONObject;

public class TradeDataProvider {

    /**
     * Read only by sendComment. The code-0 path calls it without a null check, so it must be set
     * before such a response arrives.
     */
    private TradeDynamicCallback listener;

    public static Completable likeDynamic(final TradeDynamic item, boolean action) {
        // Sends an empty JSONObject as the extra parameters.
        return likeDynamicWithParams(item, action, new JSONObject());
    }


    public static Completable likeDynamicWithParams(final TradeDynamic item, boolean action, JSONObject otherParams) {
        // A null item or an id of 0 or less sends nothing and returns an already completed
        // Completable, which callers cannot tell apart from success.
        if (item != null && item.id > 0) {
            Map<String, String> params = new ArrayMap<>();
            try {
                params.put("id", String.valueOf(item.id));
                params.put("type", "trade_dynamic");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // action true calls "content/like" and false calls "content/unlike". otherParams go to
            // ApiTaskFactory as a separate argument from the string map.
            return (Completable) ApiTaskFactory.get(action ? "content/like" : "content/unlike", params, otherParams,
                    new RxOkTaskListener()).load();
        }
        return Completable.complete();
    }

    public static Completable deleteDynamic(TradeDynamic item) {
        // item.id is read outside any try, so item must be non-null.
        long id = item.id;
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(id));
        } catch (Exception e) {

        }
        return (Completable) ApiTaskFactory.get("dynamic/del", params, new RxOkTaskListener()).load();
    }

    /**
     * 获取动态详情
     * 
     * @param dynamicId
     * @return
     */
    public static Single<TradeDynamic> fetchDynamicDetail(String dynamicId) {
        // The ParameterizedType lets LoganSquare parse the generic
        // TypedResponsePojo<TradeDynamic>. onTransform turns a non-zero code into an Exception
        // such as "Error code : 5" and otherwise returns data.
        final RxApiTaskListener<TradeDynamic, TypedResponsePojo<TradeDynamic>> listener = new RxApiTaskListener<TradeDynamic, TypedResponsePojo<TradeDynamic>>(
                new ParameterizedType<TypedResponsePojo<TradeDynamic>>() {
                }) {
            @Override
            public TradeDynamic onTransform(TypedResponsePojo<TradeDynamic> response) throws Throwable {
                if (response.code != 0) {
                    throw new Exception("Error code : " + response.code);
                }
                return response.data;
            }
        };
        Map<String, String> params = new ArrayMap<String, String>();
        try {
            params.put("id", dynamicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Goes through the Request builder with the id under "id". The listener, not load()'s
        // result, is returned as the Single.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("dynamic/detail").data(params).get(), listener).load();

        return listener;
    }
    
    public static Completable likeComment(Comment comment) {        
        Map<String, String> params = new ArrayMap<String, String>();
        try {
            params.put("comment_id", String.valueOf(comment.id));
            params.put("type", "trade_dynamic");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The endpoint follows the comment's current isLike, so an already liked comment gets
        // "show/unLikeComment". isLike itself is not changed here.
        String api = comment.isLike ? "show/unLikeComment" : "show/likeComment";
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(params).priority(10).get(),
                new RxOkTaskListener()).load();
    }
    
    // 回复的评论
    public static Completable likeReplyComment(ReplyComment comment) {        
        Map<String, String> params = new ArrayMap<String, String>();
        try {
            params.put("comment_id", String.valueOf(comment.id));
            params.put("type", "trade_dynamic");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same toggle, key and type as likeComment.
        String api = comment.isLike ? "show/unLikeComment" : "show/likeComment";
        return (Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(params).priority(10).get(),
                new RxOkTaskListener()).load();
    }

    public static Completable deleteComment(Comment comment) {        
        Map<String, String> params = new ArrayMap<String, String>();
        try {
            // Deletion sends the id under "cid", not "comment_id", and also passes the comment's
            // preModuleId and moduleId to ApiTaskFactory.
            params.put("cid", String.valueOf(comment.id));
            params.put("type", "trade_dynamic");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (Completable) ApiTaskFactory.get("show/delcomment", params, comment.preModuleId, comment.moduleId, new RxOkTaskListener()).load();
    }

    public static Completable deleteReplyComment(ReplyComment comment) {        
        Map<String, String> params = new ArrayMap<String, String>();
        try {
            params.put("cid", String.valueOf(comment.id));
            params.put("type", "trade_dynamic");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Identical to deleteComment, except that it takes a ReplyComment.
        return (Completable) ApiTaskFactory.get("show/delcomment", params, comment.preModuleId, comment.moduleId, new RxOkTaskListener()).load();
    }

    /**
     * uniqId is passed back in every callback, so callers can match the result to the comment they
     * sent. commentId is sent as "comment_id" only when non-empty.
     */
    public void sendComment(final TradeDynamic dynamic, final long uid, final String content, final long uniqId,
                            final String commentId) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String url, final JSONObject response) {
                try {
                    // Code 0 reads data.cid and passes it, with uniqId, to onCountLoaded.
                    if (response.getInt("code") == 0) {
                        JSONObject data = response.getJSONObject("data");
                        long cid = data.getLong("cid");
                        TradeDataProvider.this.listener.onCountLoaded(cid, uniqId);
                    } else if (response.getInt("code") != 200713) {
                        try {
                            TradeDataProvider.this.listener.onDynamicFailed(new Exception(response.getString("code")), uid, dynamic, content, uniqId, commentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Reached when a code-0 response lacks data or cid, or when onCountLoaded
                    // throws. Either way it is reported as a failure.
                    if (TradeDataProvider.this.listener != null) {
                        TradeDataProvider.this.listener.onDynamicFailed(e, uid, dynamic, content, uniqId, commentId);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (TradeDataProvider.this.listener != null) {
                    TradeDataProvider.this.listener.onDynamicFailed(error, uid, dynamic, content, uniqId, commentId);
                }
            }
        };
        JSONObject json = new JSONObject();
        try {
            json.put("sid", dynamic.id);
            // suid is sent only when the target uid differs from the current user's uid.
            if (uid != Me.getCurrentUser().uid) {
                json.put("suid", uid);
            }
            json.put("content", content);
            json.put("type", "trade_dynamic");
            json.put("uniq_id", uniqId);
            if(!TextUtils.isEmpty(commentId)){
                json.put("comment_id", commentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the JSONObject overload, so sid, suid and uniq_id go out as numbers, not
        // strings.
        ApiTaskFactory.get("show/comment", json, listener).load();
    }


    public void setListener(TradeDynamicCallback listener) {
        this.listener = listener;
    }
}
