/*
 * Wraps the ShowRaidingApi Retrofit service in a lazily created singleton. Its methods turn typed
 * arguments into string-keyed parameter maps for liking cardbooks, paging art medals, comments,
 * replies and raiding activities, posting, deleting and liking comments, and favoriting shows.
 * Each method builds a fresh HashMap and skips optional keys whose argument is null or empty,
 * except where an empty nextkey is sent on purpose. It then calls one service method and composes
 * the result with RxHelper.observableTransformer before returning it. The only shared state is the
 * service, created once per instance from RetrofitFactory.
 */
package com.quaronia.main.data.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.http.RetrofitFactory;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.data.enumerable.ArtMedalList;
import com.quaronia.main.data.enumerable.CommentResult;
import com.quaronia.main.data.enumerable.RaidingAvailableTimes;
import com.quaronia.main.data.enumerable.RaidingDetail;
import com.quaronia.main.data.enumerable.RaidingList;
import com.quaronia.main.data.enumerable.RaidingPlayData;
import com.quaronia.main.data.enumerable.RaidingPublic;
import com.quaronia.main.shop.enumerable.CommentsData;
import com.quaronia.main.shop.enumerable.ReplyCommentsData;

import io.reactivex.Observable;

import java.util.HashMap;

public class CardbookRaidingApi {

    /**
     * Built once, when the singleton is constructed, from the shared RetrofitFactory instance;
     * every method below sends its request through it.
     */
    private final ShowRaidingApi service = RetrofitFactory.getInstance().create(ShowRaidingApi.class);

    private static CardbookRaidingApi instance;

    private CardbookRaidingApi() {

    }

    /**
     * Checks for null first without the lock and then again inside the class lock. Two callers
     * that both see null on first use therefore construct only once, and later calls skip the
     * lock.
     */
    public static CardbookRaidingApi getInstance() {
        if (instance == null) {
            synchronized (CardbookRaidingApi.class) {
                if (instance == null) {
                    instance = new CardbookRaidingApi();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the id with type fixed to cardbook; removeCardbook sends the same two keys to the
     * unlike call instead.
     */
    public Observable<HttpResult<EmptyData>> addCardbook(@NonNull String cardbookID) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("id", cardbookID);
        map.put("type", "cardbook");
        return service.likeContent(map).compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<EmptyData>> removeCardbook(@NonNull String cardbookID) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("id", cardbookID);
        map.put("type", "cardbook");
        return service.unlikeContent(map).compose(RxHelper.observableTransformer());
    }

    /**
     * nextkey is added only when non-empty, so a null or empty key sends uid alone.
     */
    public Observable<HttpResult<ArtMedalList>> getArtMedals(String userID, @Nullable String nextKey) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("uid", userID);
        if (!TextUtils.isEmpty(nextKey)) {
            map.put("nextkey", nextKey);
        }
        return service.fetchArtMedalList(map).compose(RxHelper.observableTransformer());
    }
    
    /**
     * The order key is always sent as HOT, whatever is passed. The caller's order value goes under
     * type, and only when non-empty. nextKey is stored under nextKey with a capital K, unlike the
     * nextkey used elsewhere, and is put even when null.
     */
    public Observable<HttpResult<CommentsData>> getComments(@NonNull String showId, @Nullable String nextKey, @Nullable String order) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("sid", showId);
        map.put("nextKey", nextKey);
        map.put("order", "HOT");
        if (!TextUtils.isEmpty(order)) {
            map.put("type", order);
        }
        return service.fetchComments(map).compose(RxHelper.observableTransformer());
    }

    /**
     * limit is sent only when positive, so 0 or a negative value adds no limit key. For example, a
     * limit of 20 becomes the string "20".
     */
    public Observable<HttpResult<ReplyCommentsData>> getCommentReplies(@NonNull String showId, @NonNull String commentId, @Nullable String nextKey, int limit) {
        HashMap<String, String> info = new HashMap<>(5);
        info.put("sid", showId);
        if (!TextUtils.isEmpty(nextKey)) {
            info.put("nextkey", nextKey);
        }
        info.put("comment_id", commentId);
        if (limit > 0) {
            info.put("limit", String.valueOf(limit));
        }
        return service.fetchReplyList(info).compose(RxHelper.observableTransformer());
    }

    /**
     * Sends the same comment_id and type pair as cancelCommentPraise; the two differ only in the
     * service call they make.
     */
    public Observable<HttpResult<EmptyData>> praiseComment(@NonNull String commentId, @NonNull String type) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("comment_id", commentId);
        map.put("type", type);
        return service.likeComment(map).compose(RxHelper.observableTransformer());
    }

    /**
     * The raiding id travels under activity_id here, as in the detail, item and play calls.
     */
    public Observable<HttpResult<RaidingAvailableTimes>> getRaidingAvailableTimes(@NonNull String raidingId) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("activity_id", raidingId);
        return service.fetchRaidingAvailableTimes(map).compose(RxHelper.observableTransformer());
    }

    /**
     * Unlike getArtMedals, nextkey is always present: a null or empty key is sent as an empty
     * string rather than left out.
     */
    public Observable<HttpResult<RaidingDetail>> getRaidingDetail(@NonNull String raidingId, @Nullable String nextKey) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("activity_id", raidingId);
        if (TextUtils.isEmpty(nextKey)) {
            map.put("nextkey", "");
        } else {
            map.put("nextkey", nextKey);
        }
        return service.fetchRaidingDetail(map).compose(RxHelper.observableTransformer());
    }

    /**
     * The list takes only a paging key, again sent as an empty string when null or empty.
     */
    public Observable<HttpResult<RaidingList>> getRaidingList(@Nullable String nextKey) {
        HashMap<String, String> map = new HashMap<>(1);
        if (TextUtils.isEmpty(nextKey)) {
            map.put("nextkey", "");
        } else {
            map.put("nextkey", nextKey);
        }
        return service.fetchRaidingList(map).compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<RaidingList.RaidingItem>> getRaidingItem(@NonNull String raidingId) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("activity_id", raidingId);
        return service.fetchRaidingItem(map).compose(RxHelper.observableTransformer());
    }

    /**
     * amount is the caller's string, passed on without parsing or range checks.
     */
    public Observable<HttpResult<RaidingPlayData>> playRaiding(@NonNull String raidingId, @NonNull String count) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("activity_id", raidingId);
        map.put("amount", count);
        return service.fetchRaidingPlay(map).compose(RxHelper.observableTransformer());
    }

    /**
     * Only sid, content and uniq_id are always sent; suid, comment_id and type are added only when
     * non-empty. A plain comment therefore sends three keys, while a reply to a user's comment
     * with a type sends all six.
     */
    public Observable<HttpResult<CommentResult>> publishComment(@NonNull String showId, @Nullable String replyUserId, @NonNull String text, @NonNull String uniqId, @Nullable String commentId, @Nullable String type) {
        HashMap<String, String> map = new HashMap<>(5);
        map.put("sid", showId);
        if (!TextUtils.isEmpty(replyUserId)) {
            map.put("suid", replyUserId);
        }
        map.put("content", text);
        map.put("uniq_id", uniqId);
        if (!TextUtils.isEmpty(commentId)) {
            map.put("comment_id", commentId);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        return service.postComment(map).compose(RxHelper.observableTransformer());
    }

    /**
     * The comment id goes under cid here, not comment_id as in the like and reply calls; type is
     * added only when non-empty.
     */
    public Observable<HttpResult<EmptyData>> deleteComment(@NonNull String commentId, @Nullable String type) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("cid", commentId);
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        return service.deleteComment(map).compose(RxHelper.observableTransformer());
    }

    /**
     * favoriteShow and unfavoriteShow send the same single sid key, to the like and unlike show
     * calls respectively.
     */
    public Observable<HttpResult<EmptyData>> favoriteShow(@NonNull String showId) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("sid", showId);
        return service.likeShow(map).compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<EmptyData>> unfavoriteShow(@NonNull String showId) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("sid", showId);
        return service.unlikeShow(map).compose(RxHelper.observableTransformer());
    }

    public Observable<HttpResult<EmptyData>> cancelCommentPraise(@NonNull String commentId, @NonNull String type) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("comment_id", commentId);
        map.put("type", type);
        return service.unlikeComment(map).compose(RxHelper.observableTransformer());
    }

    /**
     * Takes no arguments, so no parameter map is built.
     */
    public Observable<HttpResult<RaidingPublic>> getRaidingPublic() {
        return service.fetchRaidingPublic().compose(RxHelper.observableTransformer());
    }

}
