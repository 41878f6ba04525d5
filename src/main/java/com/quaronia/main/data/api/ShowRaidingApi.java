/*
 * Declares Retrofit endpoints for liking and commenting on shows and content, and for raiding
 * activity detail, lists, available times, play and user art medals. Almost every call posts a
 * form-encoded body built from a caller-supplied HashMap, so the caller chooses all field names.
 * Each returns an RxJava Observable of HttpResult holding that endpoint's data type, or EmptyData
 * for actions that return no payload.
 */
package com.quaronia.main.data.api;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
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

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShowRaidingApi {

  /**
   * 点赞帖子
   */
  @FormUrlEncoded
  @POST("/show/like")
  Observable<HttpResult<EmptyData>> likeShow(@FieldMap HashMap<String, String>
                                                     options);

  /**
   * Undoes likeContent; the caller passes the same identifying fields in the map.
   */
  @FormUrlEncoded
  @POST("/content/unlike")
  Observable<HttpResult<EmptyData>> unlikeContent(@FieldMap HashMap<String, String> options);

  /**
   * Deletes a show comment identified by the fields in the map.
   */
  @FormUrlEncoded
  @POST("/show/delcomment")
  Observable<HttpResult<EmptyData>> deleteComment(@FieldMap HashMap<String, String> options);

  /**
   * Fetches the replies under one comment as ReplyCommentsData.
   */
  @FormUrlEncoded
  @POST("/show/getReplyList")
  Observable<HttpResult<ReplyCommentsData>> fetchReplyList(@FieldMap HashMap<String, String> options);

  @FormUrlEncoded
  @POST("/show/unLikeComment")
  Observable<HttpResult<EmptyData>> unlikeComment(@FieldMap HashMap<String, String> options);

  @FormUrlEncoded
  @POST("/content/like")
  Observable<HttpResult<EmptyData>> likeContent(@FieldMap HashMap<String, String> options);

  /**
   * Fetches a show's comments as CommentsData.
   */
  @FormUrlEncoded
  @POST("/show/getcomments")
  Observable<HttpResult<CommentsData>> fetchComments(@FieldMap HashMap<String, String> options);

  @FormUrlEncoded
  @POST("/show/unlike")
  Observable<HttpResult<EmptyData>> unlikeShow(@FieldMap HashMap<String, String> options);

  @FormUrlEncoded
  @POST("/show/likeComment ")
  Observable<HttpResult<EmptyData>> likeComment(@FieldMap HashMap<String, String> options);

  /**
   * Posts a new comment and returns the created CommentResult.
   */
  @FormUrlEncoded
  @POST("/show/comment")
  Observable<HttpResult<CommentResult>> postComment(@FieldMap HashMap<String, String> options);

  /**
   * 获取活动详情
   */
  @FormUrlEncoded
  @POST("/activity/raidingDetail")
  Observable<HttpResult<RaidingDetail>> fetchRaidingDetail(@FieldMap HashMap<String, String> options);

  /**
   * Takes no parameters and so sends no form fields; it is the only endpoint here without
   * FormUrlEncoded.
   */
  @POST("/activity/raidingPublic")
  Observable<HttpResult<RaidingPublic>> fetchRaidingPublic();

  /**
   * 获取活动列表
   */
  @FormUrlEncoded
  @POST("/activity/raidingList")
  Observable<HttpResult<RaidingList>> fetchRaidingList(@FieldMap HashMap<String, String> options);

  /**
   * 获取单个item详情
   */
  @FormUrlEncoded
  @POST("/activity/raidingListItem")
  Observable<HttpResult<RaidingList.RaidingItem>> fetchRaidingItem(@FieldMap HashMap<String,
          String> options);

  /**
   * 获取活动可用次数
   */
  @FormUrlEncoded
  @POST("/activity/raidingAvailableTimes")
  Observable<HttpResult<RaidingAvailableTimes>> fetchRaidingAvailableTimes(@FieldMap HashMap<String,
          String> options);

  /**
   * Submits a raiding play request and returns its RaidingPlayData result.
   */
  @FormUrlEncoded
  @POST("/activity/raidingPlay")
  Observable<HttpResult<RaidingPlayData>> fetchRaidingPlay(@FieldMap HashMap<String, String> options);

  /**
   * 获取用户的奖章列表
   */
  @FormUrlEncoded
  @POST("/user/getArtMedalList")
  Observable<HttpResult<ArtMedalList>> fetchArtMedalList(@FieldMap HashMap<String, String> options);

}
