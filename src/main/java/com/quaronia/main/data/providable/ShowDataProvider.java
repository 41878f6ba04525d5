/*
 * Builds and sends the app's show, feed, comment, search, discover and feedback requests through
 * ApiTaskFactory, and turns the responses into models or adapter rows. Static methods return the
 * Rx listener object itself, a Single or a cast Completable, which also serves as the request
 * callback; load() is started before the value is returned. Instance methods instead report to the
 * FeedCallback held in listener, which setListener assigns; their callbacks read that field when a
 * response arrives, and handleError, search and preparePublish hand those calls to
 * Worker.postMain. Paged requests send a nextkey, and an empty key marks the first page, which
 * several methods use to request caching, add header items or insert a placeholder row.
 */
package com.quaronia.main.data.providable;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.FeedDivider;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.utils.JsonUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.HeaderFriendRecommend;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.OfficialBrandUsersInfo;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.ReplyCommentEntity;
import com.quaronia.main.data.enumerable.SearchAllBodyData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.jsonmodels.FeedTimeline;
import com.quaronia.main.data.jsonmodels.LikedUserListPojo;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.jsonmodels.ProfileListPojo;
import com.quaronia.main.data.jsonmodels.RecommendUserListPojoV2;
import com.quaronia.main.data.jsonmodels.ShowGetComments;
import com.quaronia.main.data.jsonmodels.ShowListPojo;
import com.quaronia.main.data.jsonmodels.TradeDynamicList;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.discovery.data.DiscoverData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.EmptyFeedRecommendUser;
import com.quaronia.main.feed.data.LiveFriendShare;
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.feed.vertical.adapter.AddCommentItem;
import com.quaronia.main.feed.vertical.adapter.CommentGroupV2Item;
import com.quaronia.main.feed.vertical.adapter.DividerItem;
import com.quaronia.main.feed.vertical.adapter.DynamicMoreItem;
import com.quaronia.main.feed.vertical.adapter.EmptyHeaderItem;
import com.quaronia.main.feed.vertical.adapter.EmptyRecommendUserItem;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.feed.vertical.adapter.FeedLiveAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedLiveReplayAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedLiveShareAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedNoContentAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedRecommendCommentAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedRecommendUsersAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedShowAdapter;
import com.quaronia.main.feed.vertical.adapter.LiveRecommendItem;
import com.quaronia.main.feed.vertical.adapter.RecommendFriendItem;
import com.quaronia.main.feed.vertical.adapter.TradeDynamicItem;
import com.quaronia.main.helpers.events.PairEvent;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.FeedTimelineCache;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.shop.enumerable.DiscoverHotCommentData;
import com.quaronia.main.tagdetail.pojo.TagShowsPojoV3;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import app.api.callback.FeedCallback;
import search.model.SearchItem;

import io.reactivex.Single;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Show data provider.
 *
 */
public class ShowDataProvider {
    private static final String LOG_TAG = "ShowDataPrvdr";
    /**
     * Single callback for the instance-method requests. Anonymous listeners read this field when
     * their response arrives, so a callback set or cleared after a request starts decides who gets
     * that result. The ShowListPojo and ProfileListPojo parsers instead receive the value current
     * at request time.
     */
    FeedCallback listener = null;

    /**
     * One page of feed items plus paging data. key is the key that was requested, nextKey is the
     * key the server returned for the next page, and timestamp is the time the page was built.
     * hasMore holds whatever flag the builder passes in: showUserVerified in the two feed builders
     * and false in listDiscoverTab. tip is set only by getFeedRecommend.
     */
    public static class FeedResult {
        public final List<IndexedItem> items;
        public String nextKey;
        public String key;
        public long timestamp;
        public boolean hasMore;
        public String tip;

        public FeedResult(List<IndexedItem> items, String key, String next, long t, boolean hasMore) {
            // The item list is stored as given and is final; the other fields stay public and
            // mutable.
            this.items = items;
            this.key = key;
            this.nextKey = next;
            this.timestamp = t;
            this.hasMore = hasMore;
        }
    }

    /**
     * Requests one page of the user-collect feed for uid. It maps each timeline entry to an
     * IndexedItem whose index depends on the kind of entry. The returned Single is the same object
     * that ApiTaskFactory receives as the callback, so it carries the transformed FeedResult.
     */
    public static Single<FeedResult> getUserCollectFeed(final String nextKey, String uid) {
        final RxApiTaskListener<FeedResult, TypedResponsePojo<FeedTimeline.DataEntity>> jsonTaskListener =
                new RxApiTaskListener<FeedResult, TypedResponsePojo<FeedTimeline.DataEntity>>(new ParameterizedType<TypedResponsePojo<FeedTimeline.DataEntity>>() {
                }) {

                    @Override
                    public boolean shouldCache() {
                        // Caching is requested only for the first page, when nextKey is null or
                        // empty; later pages ask for no caching.
                        return TextUtils.isEmpty(nextKey);
                    }

                    @Override
                    public FeedResult onTransform(TypedResponsePojo<FeedTimeline.DataEntity> pojo) {
                        final ArrayList<IndexedItem> items = new ArrayList<>();
                        long timestamp = System.currentTimeMillis();

                        String next;
                        if (pojo.data != null) {
                            // The sub-title header (index 0) is added only to the first page and
                            // only when the server sent a non-empty tabSubTitle, so appended pages
                            // never repeat it.
                            if (TextUtils.isEmpty(nextKey) && !TextUtils.isEmpty(pojo.data.tabSubTitle)) {
                                items.add(new IndexedItem(0, pojo.data.tabSubTitle));
                            }

                            if (pojo.data.timeline != null && !pojo.data.timeline.isEmpty()) {
                                // Each entry is tested in the order show, comment, tradeDynamic,
                                // tradeDynamicMore, liveReplay, and only the first non-null field
                                // produces an item. An entry with none of them is dropped. A
                                // comment becomes a Show flagged as a sku comment and shares index
                                // 1 with ordinary shows.
                                for (FeedTimeline.FeedItemEntity entity : pojo.data.timeline) {
                                    if (entity.show != null) {
                                        Show show = Show.valueOf(entity.show);
                                        items.add(new IndexedItem(1, show));
                                    } else if (entity.comment != null) {
                                        Show show = Show.valueOf(entity.comment);
                                        show.setIsSkuComment(true);
                                        items.add(new IndexedItem(1, show));
                                    } else if (entity.tradeDynamic != null) {
                                        items.add(new IndexedItem(2, entity.tradeDynamic));
                                    } else if (entity.tradeDynamicMore != null) {
                                        items.add(new IndexedItem(3, entity.tradeDynamicMore));
                                    } else if (entity.liveReplay != null) {
                                        LiveReplay replay = LiveReplay.valueOf(entity.liveReplay);
                                        items.add(new IndexedItem(4, replay));
                                    }
                                }
                            }
                            // The server's next key is taken as sent, which may be null. When data
                            // is missing, the empty string is used instead, so no further page key
                            // is reported.
                            next = pojo.data.next;
                        } else {
                            next = "";
                        }

                        items.trimToSize();
                        // hasMore is filled from showUserVerified, and is false when data is
                        // absent. For example, data with showUserVerified true yields hasMore
                        // true.
                        return new FeedResult(items, nextKey, next, timestamp, pojo.data != null && pojo.data.showUserVerified);
                    }
                };

        Map<String, String> map = new ArrayMap<>();
        try {
            // Values are put as given, including a null nextKey for the first page.
            map.put("nextkey", nextKey);
            map.put("uid", uid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("feed/userCollect")
                .data(map)
                .get(), jsonTaskListener).load();
        return jsonTaskListener;
    }

    /**
     * Fetches up to limit recommended users in one call. They are returned as a ListPage with
     * empty current and next keys, so this list has no further pages.
     */
    public static Single<ListPage<RecommendFriend>> getRecommendUsers(int limit) {
        RxApiTaskListener<ListPage<RecommendFriend>, TypedResponsePojo<RecommendUserListPojoV2>> jsonTaskListener =
                new RxApiTaskListener<ListPage<RecommendFriend>, TypedResponsePojo<RecommendUserListPojoV2>>(
                        new ParameterizedType<TypedResponsePojo<RecommendUserListPojoV2>>() {
                        }) {
                    @Override
                    public ListPage<RecommendFriend> onTransform(TypedResponsePojo<RecommendUserListPojoV2> pojo) {
                        // The list is sized to userInfos up front, and each PojoV2 converts one to
                        // one, keeping the server's order. userInfos is dereferenced without a
                        // check, so a response without it makes the transform throw.
                        List<RecommendFriend> entities = new ArrayList<>(pojo.data.userInfos.size());
                        for (RecommendFriend.PojoV2 pojoV2 : pojo.data.userInfos) {
                            entities.add(RecommendFriend.valueOf(pojoV2));
                        }
                        return new ListPage<>(entities, "", "");
                    }
                };
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("limit", String.valueOf(limit));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("feed/refreshRecommendUserV2").data(map).priority(10).get(),
                jsonTaskListener).load();
        return jsonTaskListener;
    }

    /**
     * Loads one page of replies under commentId of show showId. The ListPage carries the requested
     * key and the server's next key for the following call.
     */
    public static Single<ListPage<ReplyComment>> getReplyList(long showId, String nextKey, long commentId, int limit) {
        RxApiTaskListener<ListPage<ReplyComment>, TypedResponsePojo<ReplyCommentEntity>> jsonTaskListener =
                new RxApiTaskListener<ListPage<ReplyComment>, TypedResponsePojo<ReplyCommentEntity>>(
                        new ParameterizedType<TypedResponsePojo<ReplyCommentEntity>>() {
                        }) {
                    @Override
                    public ListPage<ReplyComment> onTransform(TypedResponsePojo<ReplyCommentEntity> pojo) throws
                            Throwable {
                        // A non-zero code is turned into an exception whose message carries the
                        // code, for example "Error code 5", instead of producing a page.
                        if (pojo.code != 0) {
                            throw new Exception("Error code " + pojo.code);
                        }
                        return new ListPage<>(pojo.data.replyCommentList, nextKey, pojo.data.next);
                    }
                };
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("sid", String.valueOf(showId));
            map.put("nextkey", nextKey);
            map.put("comment_id", String.valueOf(commentId));

            // limit is sent only when positive; 0 or a negative value leaves the parameter out.
            if (limit > 0) {
                map.put("limit", String.valueOf(limit));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("show/getReplyList").data(map).get(), jsonTaskListener)
                .load();
        return jsonTaskListener;
    }

    /**
     * Uses the raw JSON listener. Code 0 yields the data object; any other code throws an
     * Exception without a message. A missing code or data key makes the org.json getter throw.
     */
    public static Single<JSONObject> getNiceWords() {
        RxJsonTaskListener<JSONObject> jsonTaskListener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject json) throws Throwable {
                if (json.getInt("code") == 0) {
                    return json.getJSONObject("data");
                } else {
                    throw new Exception();
                }
            }
        };
        ApiTaskFactory.get("common/getnicewords", jsonTaskListener).load();
        return jsonTaskListener;
    }

    public static Single<Show> getShowDetail(Show show, boolean cleanMsg, int imgIndex, TagApiParams tagApi) {
        // Same as fetchShowDetail with preload false.
        return fetchShowDetail(show, cleanMsg, imgIndex, tagApi, false);
    }

    /**
     * Loads the detail of one show. It sends the ad id and source page taken from show.extras, the
     * image being viewed and optional tag context. preload is passed to load() unchanged.
     */
    public static Single<Show> fetchShowDetail(Show show, boolean cleanMsg, int imgIndex, TagApiParams tagApi, boolean preload) {
        RxApiTaskListener<Show, TypedResponsePojo<Show.Pojo>> jsonTaskListener =
                new RxApiTaskListener<Show, TypedResponsePojo<Show.Pojo>>(new ParameterizedType<TypedResponsePojo<Show.Pojo>>() {
                }) {
                    @Override
                    public Show onTransform(TypedResponsePojo<Show.Pojo> pojo) {
                        return Show.valueOf(pojo.data);
                    }
                };

        String strAdId = null;
        String strFromPage = null;
        long showId = show.id;
        try {
            // Each extra is read only when present, so a missing key leaves that parameter null. A
            // read failure is printed and also leaves the values null.
            if (show.extras.has("ad_id")) {
                strAdId = show.extras.getString("ad_id");
            }
            if (show.extras.has("from_page")) {
                strFromPage = show.extras.getString("from_page");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("sid", String.valueOf(showId));
            map.put("ad_id", strAdId);
            map.put("from_page", strFromPage);

            if (cleanMsg) {
                map.put("cleanMsg", "true");
            }
            // Only shows whose preModuleId is tag-detailv3 or starts with discoverIndex send a
            // real image id, and imgIndex is clamped to the last image. For example, 5 images and
            // imgIndex 7 send the id of images.get(4). Every other source sends "0". With an empty
            // image list get(-1) throws, and the catch below leaves img_index and the tag
            // parameters unsent.
            if (!TextUtils.isEmpty(show.preModuleId)
                    && (show.preModuleId.equals("tag-detailv3")
                    || show.preModuleId.startsWith("discoverIndex"))) {
                List<Image> imgList = show.images;
                map.put("imgid", String.valueOf(imgList.get(Math.min(imgList.size() - 1, imgIndex)).id));
            } else {
                map.put("imgid", "0");
            }
            // img_index always carries the raw index, even when the image id above came from a
            // clamped position.
            map.put("img_index", String.valueOf(imgIndex));
            // Tag name and sense are sent only when a TagApiParams is given.
            if (tagApi != null) {
                map.put("tag_name", tagApi.tagName);
                map.put("tag_sense", tagApi.tagSense);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The show's preModuleId and moduleId travel with the request alongside the parameter map.
        ApiTaskFactory.get("show/getDetail",
                map, show.preModuleId, show.moduleId, jsonTaskListener).load(preload);
        return jsonTaskListener;
    }

    /**
     * Pages the shows of a tag. A non-empty api overrides the endpoint. Only when api is empty
     * does order choose one: "latest" selects tag/getNewest, and anything else, including null,
     * selects tag/showsv3.
     */
    public static Single<ListPage<Show>> getTagShows(String
                                                             tagId, String tagType, String tagName, String order, String
                                                             nextKey, String api) {
        RxApiTaskListener<ListPage<Show>, TypedResponsePojo<TagShowsPojoV3>> jsonTaskListener =
                new RxApiTaskListener<ListPage<Show>, TypedResponsePojo<TagShowsPojoV3>>
                        (new ParameterizedType<TypedResponsePojo<TagShowsPojoV3>>() {
                        }) {
                    @Override
                    public ListPage<Show> onTransform(TypedResponsePojo<TagShowsPojoV3> pojo) {
                        // toShowList returns null for a null or empty show list, so the page's
                        // list can be null rather than empty. The requested key and the server's
                        // nextKey become the page keys.
                        return new ListPage<>(
                                toShowList(pojo.data.shows),
                                nextKey,
                                pojo.data.nextKey);
                    }
                };

        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("tag_id", tagId);
            map.put("tag_type", tagType);
            map.put("tag_name", tagName);
            map.put("nextkey", nextKey);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (TextUtils.isEmpty(api)) {
            if ("latest".equals(order)) {
                api = "tag/getNewest";
            } else {
                api = "tag/showsv3";
            }
        }
        ApiTaskFactory.get(api, map, "", "", jsonTaskListener).load();
        return jsonTaskListener;
    }

    public static Single<ListPage<Show>> getUserPublishList(User user, String nextKey) {
        // Publish list with no forced reload and normal priority.
        return fetchPublishList(user, nextKey, false, false);
    }

    public static Single<ListPage<Show>> getUserPublishListRefresh(User user, String nextKey,
                                                                   boolean fresh) {
        // fresh is passed through to load(); priority stays normal.
        return fetchPublishList(user, nextKey, fresh, false);
    }

    /**
     * Loads one page of a user's published shows, parsed by ShowListPojo.RxJsonParser. Caching is
     * requested only when the user is the current user. fresh is passed to load(), and
     * highPriority maps to priority 1 instead of 0.
     */
    public static Single<ListPage<Show>> fetchPublishList(User user, String nextKey,
                                                          boolean fresh, boolean highPriority) {
        ShowListPojo.RxJsonParser jsonTaskListener = new ShowListPojo.RxJsonParser(nextKey) {
            @Override
            public boolean shouldCache() {
                return user.isMe();
            }
        };

        Map<String, String> params = new ArrayMap<>();
        Log.d(LOG_TAG, "uid is: " + user.uid + " name is: " + user.name);
        // A user known only by name (uid 0 with a non-empty name) is looked up by uname. Otherwise
        // uid is sent, even when it is 0. For example, uid 0 with the name "x" sends uname=x, and
        // uid 42 sends uid=42.
        if (user.uid == 0 && !TextUtils.isEmpty(user.name)) {
            params.put("uname", String.valueOf(user.name));
        } else {
            params.put("uid", String.valueOf(user.uid));
        }
        params.put("nextkey", nextKey);

        ApiTaskFactory.Request request = ApiTaskFactory.Request.builder().api("feed/publist").data(params)
                .priority(highPriority ? 1 : 0)
                .get();
        ApiTaskFactory.get(request, jsonTaskListener).load(fresh);
        return jsonTaskListener;
    }

    /**
     * Converts the pojos in order with Show.valueOf. For null or empty input it returns null, not
     * an empty list, so callers must accept a null list.
     */
    private static List<Show> toShowList(List<Show.Pojo> pojos) {
        if (pojos != null && pojos.size() > 0) {
            List<Show> showes = new ArrayList<>(pojos.size());
            for (int i = 0; i < pojos.size(); i++) {
                showes.add(Show.valueOf(pojos.get(i)));
            }
            return showes;
        }
        return null;
    }

    /**
     * Posts the ad id as a JSON body. It returns what load() yields for an RxOkTaskListener, cast
     * to Completable. A JSONException while building the body is printed and the request still
     * goes out.
     */
    public static io.reactivex.Completable hideAd(String adId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ad_id", adId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return (io.reactivex.Completable) ApiTaskFactory.get("advert/hide", json, new RxOkTaskListener()).load();
    }

    /**
     * Reports a watched video without waiting for a result. postJson is wrapped as the only
     * element of read_infos next to page_id, and the request is sent with priority 10 and a null
     * listener, so nothing observes the response.
     */
    public static void watchVideo(String pageId, JSONObject postJson) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();

        try {
            array.put(postJson);

            json.put("read_infos", array);
            json.put("page_id", pageId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("show/watchVideo").data(json).priority(10).get(), null).load();
    }

    /**
     * Likes (like true) or unlikes a show, adding tag context. It returns a Completable from an
     * RxOkTaskListener request sent with priority 10 and the show's module ids.
     */
    public static io.reactivex.Completable likeShowWithTag(Show show, boolean like, long imgId,
                                                           TagApiParams tagApi) {
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("sid", String.valueOf(show.id));
            // The ad id is sent only for ad shows that have ad info.
            if (show.isAd() && show.getAdInfo() != null) {
                map.put("ad_id", show.getAdInfo().getADId());
            }
            // The module tested here is show.moduleId, whereas fetchShowDetail tests preModuleId.
            // Only tag-detailv3 or discoverIndex modules send imgId; all others send "0".
            if (!TextUtils.isEmpty(show.moduleId) && (show.moduleId.equals("tag-detailv3")
                    || show.moduleId.startsWith("discoverIndex"))) {
                map.put("imgid", String.valueOf(imgId));
            } else {
                map.put("imgid", "0");
            }
            // Null or empty module ids are written back to the show as empty strings before the
            // request builder reads them, which changes the caller's Show object.
            if (TextUtils.isEmpty(show.moduleId)) {
                show.moduleId = "";
            }
            if (TextUtils.isEmpty(show.preModuleId)) {
                show.preModuleId = "";
            }
            if (tagApi != null) {
                map.put("tag_name", tagApi.tagName);
                map.put("tag_sense", tagApi.tagSense);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String api = like ? "show/like" : "show/unlike";
        return (io.reactivex.Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api(api)
                .data(map)
                .preModuleId(show.preModuleId)
                .moduleId(show.moduleId)
                .priority(10)
                .get(), new RxOkTaskListener())
                .load();
    }

    /**
     * Same parameters and module handling as likeShowWithTag, without tag data. The jo object is
     * attached to the request through log().
     */
    public static io.reactivex.Completable likeShowFull(Show show, boolean like, JSONObject jo,
                                                        long imgId) {
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("sid", String.valueOf(show.id));
            if (show.isAd() && show.getAdInfo() != null) {
                map.put("ad_id", show.getAdInfo().getADId());
            }
            // An imgId of -1, as passed by likeShowWithLog, is sent as "-1" when the module is
            // tag-detailv3 or discoverIndex, and as "0" otherwise.
            if (!TextUtils.isEmpty(show.moduleId) && (show.moduleId.equals("tag-detailv3")
                    || show.moduleId.startsWith("discoverIndex"))) {
                map.put("imgid", String.valueOf(imgId));
            } else {
                map.put("imgid", "0");
            }
            if (TextUtils.isEmpty(show.moduleId)) {
                show.moduleId = "";
            }
            if (TextUtils.isEmpty(show.preModuleId)) {
                show.preModuleId = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String api = like ? "show/like" : "show/unlike";
        return (io.reactivex.Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api(api)
                .data(map)
                .preModuleId(show.preModuleId)
                .moduleId(show.moduleId)
                .log(jo)
                .priority(10)
                .get(), new RxOkTaskListener())
                .load();
    }

    public static void closeFeedTopRecommendCard() {
        // Sends an empty parameter map with a null listener, so the response is not observed.
        ApiTaskFactory.get("feed/closeFeedTopRecommendCard", new ArrayMap(), null).load();
    }

    public static io.reactivex.Completable likeShow(Show show, boolean like) {
        // Chain: likeShow calls likeShowWithLog with an empty log object, which calls likeShowFull
        // with imgId -1.
        return likeShowWithLog(show, like, new JSONObject());
    }

    public static io.reactivex.Completable likeShowWithImage(Show show, boolean like, long imgId) {
        // Sends the given image id with an empty log object.
        return likeShowFull(show, like, new JSONObject(), imgId);
    }

    public static io.reactivex.Completable likeShowWithLog(Show show, boolean like, JSONObject jo) {
        // The log object goes through unchanged, and the image id is -1.
        return likeShowFull(show, like, jo, -1);
    }

    /**
     * Set listener.
     */
    public void setListener(FeedCallback l) {
        // Replaces any earlier callback; the provider holds only one.
        listener = l;
    }

    /**
     * Load brand show list.
     */
    public void getBrandShareList(String nextKey, long uid) {
        // Paging variant: with refresh false, the results reach onFeedLoaded as IndexedItems
        // together with the server's next key.
        fetchBrandShareList(nextKey, uid, false);
    }

    /**
     * Refresh Brand list.
     *
     * @param refresh refresh or load list.
     */
    public void fetchBrandShareList(String nextKey, long uid, boolean refresh) {
        // The task listener captures this provider, the refresh flag and the requested key. The
        // response is delivered later by BrandShareSuccessTask or BrandShareErrorTask through the
        // provider's listener.
        BrandShareListener taskListener = new BrandShareListener(this, refresh, nextKey);

        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("nextkey", nextKey);
            map.put("uid", String.valueOf(uid));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // load receives false here whatever refresh is.
        ApiTaskFactory.get("user/brandShareList", map, taskListener).load(false);
    }

    /**
     * Load feed list.
     */
    public void getFeedList(String nextKey, long seenId, boolean noCache,
                            String isNewSession, long timeStamp) {
        // Following-feed variant. recommendTab is false, so the session, read-mark, timestamp and
        // device id parameters are sent, the first page can get the friend-recommend header, and
        // the result is cached.
        fetchFeedList(nextKey, seenId, noCache, isNewSession, timeStamp, false);
    }

    /**
     * Load feed or recommend list.
     */
    public void fetchFeedList(final String nextKey, final long seenId, boolean noCache,
                              final String isNewSession, final long timeStamp, boolean
                                      recommendTab) {
        // Start time used by onStream to log the request-to-stream latency.
        final long start = System.currentTimeMillis();
        AsyncHttpTaskListener taskListener =
                new AsyncHttpTaskListener<TypedResponsePojo<FeedTimeline.DataEntity>>() {
                    @Override
                    @ThreadMode(ThreadMode.Type.WORKER)
                    public void onComplete(final String api, @Nullable final
                    TypedResponsePojo<FeedTimeline.DataEntity> pojo) {
                        Log.e(LOG_TAG, "feed onComplete " + System.currentTimeMillis());
                        // A missing response or data ends processing silently: neither the
                        // listener nor handleError is called.
                        if (pojo == null || pojo.data == null) {
                            return;
                        }

                        try {
                            final List adapterList = new ArrayList<>();
                            final boolean emptyFeed = pojo.data.emptyFeed;

                            // Header flags for the first page. The friend-recommend header is
                            // added unless an empty-feed recommend-user entry appears; that entry
                            // instead asks for the empty header.
                            boolean addRecommendV2Adapter = true;
                            boolean addEmptyHeaderAdapter = false;

                            // onStream throws for a response whose timeline is null, so the parsed
                            // response never carries a null timeline.
                            int len = pojo.data.timeline.size();
                            for (int i = 0; i < len; ++i) {
                                FeedTimeline.FeedItemEntity entity = pojo.data.timeline.get(i);
                                // Each entry's rows are gathered in their own list and then
                                // appended in timeline order; an entry that yields no rows adds
                                // nothing.
                                List list = new ArrayList<>();
                                if (entity != null) {

                                    // Fields are tested in a fixed order, and only the first
                                    // non-null one is rendered, so an entity with several fields
                                    // set contributes just that one kind.
                                    if (entity.emptyFeedRecommendUser != null) {
                                        try {
                                            EmptyFeedRecommendUser recommendUser = EmptyFeedRecommendUser
                                                    .fromPojo(entity.emptyFeedRecommendUser);
                                            list.add(new EmptyRecommendUserItem(recommendUser));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        addEmptyHeaderAdapter = true;
                                        addRecommendV2Adapter = false;
                                    } else if (entity.comment != null) {
                                        try {
                                            // Most kinds start with a divider row, then the
                                            // content row. Commentable content then adds a comment
                                            // group row and an add-comment row that share one
                                            // CommentGroup.
                                            list.add(new DividerItem(new FeedDivider()));
                                            Show comment = Show.valueOf(entity.comment);
                                            comment.setIsSkuComment(true);
                                            list.add(new FeedRecommendCommentAdapter(comment));

                                            // A null comment list is replaced on the model with an
                                            // empty one before the CommentGroup is built from it.
                                            if (comment.comments == null) {
                                                comment.comments = new ArrayList<>();
                                            }
                                            CommentGroup commentGroup =
                                                    CommentGroup.builder()
                                                            .show(comment)
                                                            .comments(comment.comments)
                                                            .total(comment.commentsNum)
                                                            .get();
                                            list.add(new CommentGroupV2Item(commentGroup));
                                            list.add(new AddCommentItem(commentGroup));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (entity.tradeDynamicMore != null) {
                                        try {
                                            list.add(new DynamicMoreItem(entity.tradeDynamicMore));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (entity.tradeDynamic != null) {
                                        try {
                                            list.add(new DividerItem(new FeedDivider()));

                                            TradeDynamic dynamic = entity.tradeDynamic;
                                            list.add(new TradeDynamicItem(dynamic));
                                            if (dynamic.commentList == null) {
                                                dynamic.commentList = new ArrayList<>();
                                            }
                                            CommentGroup commentGroup =
                                                    CommentGroup.builder()
                                                            .tradeDynamic(dynamic)
                                                            .comments(dynamic.commentList)
                                                            .total(dynamic.commentNum)
                                                            .get();
                                            list.add(new CommentGroupV2Item(commentGroup));
                                            list.add(new AddCommentItem(commentGroup));

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (entity.show != null) {
                                        try {
                                            list.add(new DividerItem(new FeedDivider()));

                                            Show show = Show.valueOf(entity.show);
                                            // Shows loaded for the recommend tab are marked on the
                                            // model itself.
                                            show.isRecommendTab = recommendTab;

                                            list.add(new FeedShowAdapter(show));
                                            CommentGroup commentGroup =
                                                    CommentGroup.builder()
                                                            .show(show)
                                                            .comments(show.comments)
                                                            .total(show.commentsNum)
                                                            .get();
                                            list.add(new CommentGroupV2Item(commentGroup));
                                            list.add(new AddCommentItem(commentGroup));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (entity.live != null) {
                                        try {
                                            list.add(new DividerItem(new FeedDivider()));
                                            list.add(new FeedLiveAdapter(Live.fromPojo(entity.live)));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (entity.liveShare != null) {
                                        try {
                                            list.add(new DividerItem(new FeedDivider()));
                                            list.add(new FeedLiveShareAdapter(LiveShare.fromPojo(entity.liveShare)));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (entity.liveReplay != null) {
                                        try {
                                            list.add(new DividerItem(new FeedDivider()));

                                            LiveReplay replay =
                                                    LiveReplay.valueOf(entity.liveReplay);
                                            list.add(new FeedLiveReplayAdapter(replay));

                                            CommentGroup commentGroup = CommentGroup.builder()
                                                    .liveReplay(replay)
                                                    .comments(replay.comments)
                                                    .total(replay.commentsNum)
                                                    .get();
                                            list.add(new CommentGroupV2Item(commentGroup));
                                            list.add(new AddCommentItem(commentGroup));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (entity.liveRecommend != null) {
                                        try {
                                            list.add(new DividerItem(new
                                                    FeedDivider()));
                                            list.add(new LiveRecommendItem(LiveFriendShare.fromPojo
                                                    (entity.liveRecommend)));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (entity.feedRecommendUser != null) {
                                        try {
                                            list.add(new DividerItem(new FeedDivider()));
                                            List<RecommendFriend> userList = new ArrayList<>();
                                            // Each RecommendFriend.Pojo in userinfos becomes one
                                            // RecommendFriend, in order; the title travels with
                                            // the list into a single adapter row.
                                            for (RecommendFriend.Pojo userPojo : entity.feedRecommendUser.userinfos) {
                                                userList.add(RecommendFriend.valueOf(userPojo));
                                            }
                                            list.add(new FeedRecommendUsersAdapter(userList,
                                                    entity.feedRecommendUser.title));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    if (list.size() > 0) {
                                        adapterList.addAll(list);
                                    }
                                }
                            }

                            try {

                                // On the first page only, the friend-recommend header goes to
                                // position 0. This needs rows to exist, no empty-feed
                                // recommend-user entry to have been seen, and a tab other than the
                                // recommend tab.
                                if (TextUtils.isEmpty(nextKey) && adapterList.size() > 0) {
                                    if (addRecommendV2Adapter && !recommendTab) {
                                        adapterList.add(0, new RecommendFriendItem(new
                                                HeaderFriendRecommend(System.currentTimeMillis())));
                                    }
                                }

                                // The two headers exclude each other, because the entry that sets
                                // addEmptyHeaderAdapter also clears addRecommendV2Adapter.
                                if (TextUtils.isEmpty(nextKey) && addEmptyHeaderAdapter) {
                                    adapterList.add(0, new EmptyHeaderItem(""));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // A first page with no rows gets a single no-content row, so the list
                            // handed to onItemsLoaded for the first page is never empty.
                            if (adapterList.size() == 0 && TextUtils.isEmpty(nextKey)) {
                                adapterList.add(new FeedNoContentAdapter(""));
                            }

                            // Called directly from this callback rather than posted like
                            // handleError. It receives the requested key, the server's next key,
                            // noCache, the unread count, emptyFeed and avatarPubNotice.
                            if (listener != null) {
                                Log.e(LOG_TAG,
                                        "feed onComplete end " + System.currentTimeMillis());
                                listener.onItemsLoaded(adapterList, nextKey, pojo.data.next,
                                        noCache, pojo.data.unreadNum,
                                        emptyFeed, pojo.data.avatarPubNotice);
                            }

                            // The recommend tab stops here; it neither updates FeedTimelineCache
                            // nor reports ad tracking.
                            if (recommendTab) {
                                return;
                            }

                            // Only a first page that had a listener is stored, together with the
                            // api name and the number of rows built.
                            if (listener != null && TextUtils.isEmpty(nextKey)) {
                                FeedTimelineCache.getInstance()
                                        .setFeedTimelineData(pojo, api, adapterList.size());
                            }

                            try {
                                // Ad shows that have adExtraInfo get their show-tracking list
                                // reported through AdLogAgent, and the list is then set to null on
                                // the model. A failed cast or report is printed and stops this
                                // loop only.
                                for (FeedListItem item : (List<FeedListItem>) adapterList) {
                                    Object data = item.data;
                                    if (data instanceof Show && ((Show) data).isAd() && ((Show) item.data).adExtraInfo != null) {
                                        AdLogAgent.getInstance().adTrackGet(NiceApplication.getApplication().getApplicationContext(), ((Show) data), ((Show) data).adExtraInfo.adShowTrackList);
                                        ((Show) data).adExtraInfo.adShowTrackList = null;
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            handleError(ex);
                        }
                    }

                    @Override
                    public TypedResponsePojo<FeedTimeline.DataEntity> onStream(final String api,
                                                                               InputStream content) throws Exception {
                        Log.e(LOG_TAG, "feed onStream " + System.currentTimeMillis());
                        long end = System.currentTimeMillis();
                        Log.e(LOG_TAG, "collectv3 to stream " + (end - start));

                        TypedResponsePojo<FeedTimeline.DataEntity> pojo =
                                LoganSquare.parse(content,
                                        new ParameterizedType<TypedResponsePojo<FeedTimeline.DataEntity>>() {
                                        });
                        if (pojo == null) {
                            throw new Exception("null");
                        }

                        if (pojo.data == null) {
                            throw new Exception("data_null_code_" + pojo.code);
                        }

                        if (pojo.data.timeline == null) {
                            throw new Exception("timeline_null_code_" + pojo.code);
                        }
                        Log.e(LOG_TAG, "feed onStream end " + System.currentTimeMillis());
                        return pojo;
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }

                    @Override
                    public boolean shouldCache() {
                        // Caching is requested only for the first page, when nextKey is empty.
                        return TextUtils.isEmpty(nextKey);
                    }

                };

        // The recommend tab sends only nextkey and comments_sort. The session, read-mark,
        // timestamp and device id parameters belong to the following feed.
        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextKey);
            params.put("comments_sort", "asc");
            if (!recommendTab) {
                params.put("isnewsession", isNewSession);
                params.put("mark_read_sid", seenId);
                params.put("timestamp", timeStamp);
                params.put("aid", PrivacyUtils.getDeviceId());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The recommend tab and the following feed use different endpoints but share the row
        // building above.
        String api = recommendTab ? "feed/recommend" : "feed/collectv3";
        // load receives true when the network is unavailable or noCache is set. For example,
        // online with noCache false passes false.
        boolean networkAvailable = (NetworkUtils.isNetworkAvailable(NiceApplication
                .getAppContext()));
        ApiTaskFactory.get(api, params,
                taskListener).load(!networkAvailable || noCache);
    }

    /**
     * Logs the error and forwards it to listener inside a Runnable given to Worker.postMain. The
     * null check runs inside that Runnable, so a listener cleared before it runs receives nothing.
     */
    private void handleError(final Throwable error) {
        Log.e(LOG_TAG, "onInfoError");
        error.printStackTrace();
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Requests hot search data for a discover channel. Code 0 emits the data; any other code
     * throws ApiRequestException carrying the code and alertMsg.
     */
    public static io.reactivex.Single<DiscoverHotCommentData> getHotSearch(DiscoverChannelData.DiscoverChannel channel) {
        final RxApiTaskListener<DiscoverHotCommentData, TypedResponsePojo<DiscoverHotCommentData>> task = new RxApiTaskListener<DiscoverHotCommentData,
                TypedResponsePojo<DiscoverHotCommentData>>(new ParameterizedType<TypedResponsePojo<DiscoverHotCommentData>>() {
        }) {
            @Override
            public DiscoverHotCommentData onTransform(TypedResponsePojo<DiscoverHotCommentData> pojo) throws Throwable {
                if (pojo.code == 0) {
                    return pojo.data;
                } else {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
            }
        };

        JSONObject params = new JSONObject();
        // The channel's params are copied into a JSON body; a null channel or null params send an
        // empty body.
        if (channel != null) {
            try {
                if (channel.params != null) {
                    for (Map.Entry<String, String> entry : channel.params.entrySet()) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("feed/hotSearch")
                .data(params)
                .get(), task).load();
        return task;
    }

    /**
     * Pages a full search. nextkey and every entry of params are sent as JSON, and the page is
     * built from showList with the requested key and the server's next key.
     */
    public static io.reactivex.Single<ListPage<Show>> searchAll(String nextKey, Map<String, Object> params) {
        RxApiTaskListener<ListPage<Show>, TypedResponsePojo<SearchAllBodyData>> jsonTaskListener =
                new RxApiTaskListener<ListPage<Show>, TypedResponsePojo<SearchAllBodyData>>(new ParameterizedType<TypedResponsePojo<SearchAllBodyData>>() {
                }) {
                    @Override
                    public ListPage<Show> onTransform(TypedResponsePojo<SearchAllBodyData> pojo) {
                        return new ListPage<>(
                                pojo.data.showList,
                                nextKey,
                                pojo.data.next);
                    }
                };

        JSONObject json = new JSONObject();
        try {
            // nextkey is put first, so a params entry with the same name replaces it, because
            // JSONObject.put overwrites.
            json.put("nextkey", nextKey);
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiTaskFactory.get("search/allbody", json, jsonTaskListener).load();
        return jsonTaskListener;
    }

    /**
     * Loads one page of a recommend-style feed. api falls back to feed/recommend when empty.
     * Caching is requested only for the first page, and extra params are merged after nextkey.
     */
    public static io.reactivex.Single<FeedResult> getFeedRecommend(boolean reload, final String nextKey, String api, final Map<String, String> params) {
        final RxApiTaskListener<FeedResult, TypedResponsePojo<FeedTimeline.DataEntity>> jsonTaskListener =
                new RxApiTaskListener<FeedResult, TypedResponsePojo<FeedTimeline.DataEntity>>(new ParameterizedType<TypedResponsePojo<FeedTimeline.DataEntity>>() {
                }) {

                    @Override
                    public boolean shouldCache() {
                        return TextUtils.isEmpty(nextKey);
                    }

                    @Override
                    public FeedResult onTransform(TypedResponsePojo<FeedTimeline.DataEntity> pojo) {
                        final ArrayList<IndexedItem> items = new ArrayList<>();
                        long timestamp = System.currentTimeMillis();

                        String next = "";
                        if (pojo.data != null) {
                            // The banner list becomes one item (index 2) and only on the first
                            // page when it is non-empty.
                            if (TextUtils.isEmpty(nextKey) && pojo.data.bannerList != null && !pojo.data.bannerList.isEmpty()) {
                                items.add(new IndexedItem(2, pojo.data.bannerList));
                            }

                            if (pojo.data.timeline != null && !pojo.data.timeline.isEmpty()) {
                                int size = pojo.data.timeline.size();
                                for (int i = 0; i < size; i++) {
                                    FeedTimeline.FeedItemEntity entity = pojo.data.timeline.get(i);

                                    // Shows and sku comments both map to index 6; other entry
                                    // kinds in the timeline are skipped here.
                                    if (entity.show != null) {
                                        Show show = Show.valueOf(entity.show);
                                        items.add(new IndexedItem(6, show));
                                    } else if (entity.comment != null) {
                                        Show show = Show.valueOf(entity.comment);
                                        show.setIsSkuComment(true);
                                        items.add(new IndexedItem(6, show));
                                    }
                                }
                            }
                            next = pojo.data.next;
                        }

                        items.trimToSize();
                        FeedResult result = new FeedResult(items, nextKey, next, timestamp, pojo.data != null && pojo.data.showUserVerified);
                        // A non-empty updateCntText becomes the result's tip; otherwise tip stays
                        // null.
                        if (pojo.data != null && !TextUtils.isEmpty(pojo.data.updateCntText)) {
                            result.tip = pojo.data.updateCntText;
                        }
                        return result;
                    }
                };

        Map<String, String> jsonParam = new ArrayMap<>();
        try {
            jsonParam.put("nextkey", nextKey);
            if (params != null) {
                // Extra params are put after nextkey, so an entry named nextkey would replace it.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonParam.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An empty or null api falls back to feed/recommend.
        api = TextUtils.isEmpty(api) ? "feed/recommend" : api;
        // load receives true when offline or when reload is set.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api(api)
                .data(jsonParam)
                .get(), jsonTaskListener).load(!NetworkUtils.isNetworkAvailable(NiceApplication.getAppContext()) || reload);

        return jsonTaskListener;
    }

    /**
     * Builds one page of a discover tab from discover/listTab. Banners, shows, a live and a lives
     * group become IndexedItems. hasMore is always false, and the server's next key is used, or ""
     * when data is missing.
     */
    public static io.reactivex.Single<FeedResult> listDiscoverTab(boolean highPriority, boolean reload, final String nextKey, final Map<String, String> params, String openApp) {
        final RxApiTaskListener<FeedResult, TypedResponsePojo<DiscoverData>> jsonTaskListener =
                new RxApiTaskListener<FeedResult, TypedResponsePojo<DiscoverData>>(new ParameterizedType<TypedResponsePojo<DiscoverData>>() {
                }) {

                    @Override
                    public boolean shouldCache() {
                        return TextUtils.isEmpty(nextKey);
                    }

                    @Override
                    public FeedResult onTransform(TypedResponsePojo<DiscoverData> pojo) {
                        final ArrayList<IndexedItem> items = new ArrayList<>();
                        long timestamp = System.currentTimeMillis();
                        if (pojo.data != null) {
                            // Banners are added only to the first page and only when non-empty, as
                            // one item (index 2).
                            if (TextUtils.isEmpty(nextKey) && pojo.data.bannerList != null && !pojo.data.bannerList.isEmpty()) {
                                items.add(new IndexedItem(2, pojo.data.bannerList));
                            }

                            if (pojo.data.discoverList != null && !pojo.data.discoverList.isEmpty()) {
                                for (DiscoverData.ItemEntity entity : pojo.data.discoverList) {
                                    if (entity.show != null) {
                                        // isShowUser on the response decides the index of every
                                        // show on the page: 4 when true, 0 when false.
                                        if (pojo.data.isShowUser()) {
                                            items.add(new IndexedItem(4, entity.show));
                                        } else {
                                            items.add(new IndexedItem(0, entity.show));
                                        }
                                    }
                                    // Unlike the feed parsers, show, live and lives are tested
                                    // independently, so one entry can add up to three items.
                                    if (entity.live != null) {
                                        items.add(new IndexedItem(3, entity.live));
                                    }
                                    if (entity.lives != null) {
                                        items.add(new IndexedItem(5, entity.lives));
                                    }
                                }
                            }
                        }

                        items.trimToSize();
                        return new FeedResult(items, nextKey, pojo.data != null ? pojo.data.next : "", timestamp, false);
                    }
                };

        Map<String, String> jsonParam = new ArrayMap<>();
        try {
            jsonParam.put("nextkey", nextKey);
            jsonParam.put("open_app", openApp);
            // preload=yes is sent when highPriority or reload is set.
            if (highPriority || reload) {
                jsonParam.put("preload", "yes");
            }
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonParam.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // highPriority maps to priority 1 instead of 0; load receives true when offline or reload
        // is set.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                .api("discover/listTab")
                .data(jsonParam)
                .priority(highPriority ? 1 : 0)
                .get(), jsonTaskListener).load(!NetworkUtils.isNetworkAvailable(NiceApplication.getAppContext()) || reload);

        return jsonTaskListener;
    }

    /**
     * Uses the same discover/listTab endpoint but keeps only the shows, which are already Show
     * objects and are added without conversion. pojo.data is read without a null check.
     */
    public static io.reactivex.Single<ListPage<Show>> listDiscoverShows(String nextKey, Map<String, Object> params) {
        RxApiTaskListener<ListPage<Show>, TypedResponsePojo<DiscoverData>> jsonTaskListener =
                new RxApiTaskListener<ListPage<Show>, TypedResponsePojo<DiscoverData>>(new ParameterizedType<TypedResponsePojo<DiscoverData>>() {
                }) {
                    @Override
                    public ListPage<Show> onTransform(TypedResponsePojo<DiscoverData> pojo) {
                        final List<Show> shows = new ArrayList<>();
                        if (pojo.data.discoverList != null && !pojo.data.discoverList.isEmpty()) {
                            for (DiscoverData.ItemEntity entity : pojo.data.discoverList) {
                                if (entity.show != null) {
                                    shows.add(entity.show);
                                }
                            }
                        }
                        return new ListPage<>(shows, nextKey, pojo.data.next);
                    }
                };

        JSONObject json = new JSONObject();
        try {
            json.put("nextkey", nextKey);
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiTaskFactory.get("discover/listTab", json, jsonTaskListener).load();
        return jsonTaskListener;
    }

    public static Single<ListPage<Show>> getUserLikedShows(String nextKey, boolean reload) {
        // Parsing and paging are done by ShowListPojo.RxJsonParser with the requested key; reload
        // is passed to load().
        ShowListPojo.RxJsonParser jsonTaskListener = new ShowListPojo.RxJsonParser(nextKey);
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", nextKey);
        } catch (Exception ignored) {
        }
        ApiTaskFactory.get("show/userlikeshows", params, jsonTaskListener).load(reload);
        return jsonTaskListener;
    }

    /**
     * Lists the users who liked a comment. isProduct takes precedence over isContent, and neither
     * flag selects show/getlikeusers. commentId is sent under both sid and comment_id.
     */
    public static Single<ListPage<UserWithRelation>> getCommentLikeUsers(boolean isProduct, boolean isContent, long commentId, String nextKey) {
        LikedUserListPojo.JsonParser jsonTaskListener = new LikedUserListPojo.JsonParser(nextKey);
        JSONObject params = new JSONObject();
        try {
            params.put("sid", String.valueOf(commentId));
            params.put("comment_id", String.valueOf(commentId));
            params.put("nextkey", nextKey);
        } catch (Exception ignored) {
        }
        String api = "show/getlikeusers";
        if (isProduct) {
            api = "Product/getCommentLikeUsers";
        } else if (isContent) {
            api = "content/getLikeUsers";
        }
        ApiTaskFactory.get(api, params, jsonTaskListener).load();
        return jsonTaskListener;
    }

    /**
     * Prepare publish.
     */
    public void preparePublish(final ArrayList<String> tags) {
        // Sends the tags and reports the official brand users from the response to
        // listener.onUsersLoaded.
        AsyncHttpTaskListener taskListener =
                new AsyncHttpTaskListener<TypedResponsePojo<OfficialBrandUsersInfo>>() {
                    @Override
                    @ThreadMode(ThreadMode.Type.WORKER)
                    public void onComplete(String content, @Nullable final
                    TypedResponsePojo<OfficialBrandUsersInfo> pojo) {
                        try {
                            // Success needs a non-null pojo, code 0 and non-null data; the user
                            // list is then read inside the posted Runnable.
                            if (pojo != null && pojo.code == 0 && pojo.data != null) {
                                if (listener != null) {
                                    Worker.postMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onUsersLoaded(pojo.data
                                                    .getOfficialBrandUserList());
                                        }
                                    });
                                }
                            } else {
                                // A non-zero code is reported as an Exception whose message is the
                                // code, for example "3". A null pojo reports nothing.
                                if (pojo != null) {
                                    if (listener != null) {
                                        final String code = String.valueOf(pojo.code);
                                        Worker.postMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onError(new Exception(code));
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // In this catch the listener is called directly, not through
                            // Worker.postMain.
                            if (listener != null)
                                listener.onError(ex);
                            ex.printStackTrace();
                            handleError(ex);
                        }
                    }

                    @Override
                    public TypedResponsePojo<OfficialBrandUsersInfo> onStream(String content, final
                    InputStream origin) throws Exception {
                        return LoganSquare.parse(origin, new ParameterizedType<TypedResponsePojo
                                <OfficialBrandUsersInfo>>() {
                        });
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }

                    @Override
                    public boolean shouldCache() {
                        // Caching is never requested for this call.
                        return false;
                    }

                };

        JSONObject jsonParam = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // A null tag list still sends an empty "tags" array.
            if (tags != null) {
                for (String tag : tags) {
                    array.put(tag);
                }
            }
            jsonParam.put("tags", array);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ApiTaskFactory.get("show/prepub", jsonParam, taskListener).load();
    }

    /**
     * Add comment to show.
     */
    public void commentShow(final Show show,
                            final long suid, final String content, final long uniqId, final
                            String commentId) {
        // The callbacks pass the original arguments back so the caller can identify which pending
        // comment succeeded or failed.
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String api, JSONObject json) {
                try {
                    // On code 0 the new comment id cid is passed with uniqId to onCountLoaded.
                    if (json.getInt("code") == 0) {
                        long cid = json.getJSONObject("data").getLong("cid");
                        listener.onCountLoaded(cid, uniqId);
                    } else if (json.getInt("code") != 200713) {
                        try {
                            listener.onShowFailed(new Exception(json.getString("code")),
                                    suid, show, content, uniqId, commentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    // A JSON read failure, for example a missing cid, is reported as a failure of
                    // this comment.
                    if (listener != null) {
                        listener.onShowFailed(ex, suid, show, content, uniqId, commentId);
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onShowFailed(error, suid, show, content, uniqId, commentId);
                }
            }
        };

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("sid", show.id);
            // suid is omitted when it equals the current user's uid.
            if (suid != Me.getCurrentUser().uid) {
                jsonParams.put("suid", suid);
            }

            jsonParams.put("content", content);
            jsonParams.put("uniq_id", uniqId);
            jsonParams.put("comment_id", commentId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The show's module ids are sent alongside the parameters.
        ApiTaskFactory.get("show/comment",
                jsonParams, show.preModuleId, show.moduleId, taskListener).load();
    }

    /**
     * Add product  comment into show.
     */
    public void addProductComment(final Show show,
                                  final long suid, final String content, final long uniqId, final
                                  String commentId) {
        // Same callback handling as commentShow, including the 200713 case. The request body
        // differs: goods_id and comment replace sid and content, and suid and uniq_id are not
        // sent.
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String api, JSONObject json) {
                try {
                    if (json.getInt("code") == 0) {
                        long cid = json.getJSONObject("data").getLong("cid");
                        listener.onCountLoaded(cid, uniqId);
                    } else if (json.getInt("code") != 200713) {
                        try {
                            listener.onShowFailed(new Exception(json.getString("code")),
                                    suid, show, content, uniqId, commentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    if (listener != null) {
                        listener.onShowFailed(ex, suid, show, content, uniqId, commentId);
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onShowFailed(error, suid, show, content, uniqId, commentId);
                }
            }
        };

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("goods_id", show.goodsId);
            jsonParams.put("comment", content);
            jsonParams.put("comment_id", commentId);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sent without module ids.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Product/addComment").data(jsonParams).get(), taskListener).load();
    }

    /**
     * Delete a comment.
     */
    public void deleteComment(Context context, Comment comment) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String content, JSONObject json) {
                try {
                    // A success shows a toast. A non-zero code does nothing, while parse errors
                    // and request failures go through handleError.
                    if (json.getInt("code") == 0) {
                        Toaster.show(R.string.delete_comment_suc);
                    }
                } catch (Exception ex) {
                    handleError(ex);
                }
            }

            @Override
            public void onError(Throwable error) {
                handleError(error);
            }
        };
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("cid", String.valueOf(comment.id));
        } catch (Exception ignored) {
        }
        // The comment's own module ids are sent with the request.
        ApiTaskFactory.get("show/delcomment", map,
                comment.preModuleId, comment.moduleId, taskListener).load();
    }

    public void deleteReplyComment(Context context, ReplyComment replyComment) {
        // Same handling as deleteComment, using the reply's id and module ids; the same endpoint
        // is used.
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String content, JSONObject json) {
                try {
                    if (json.getInt("code") == 0) {
                        Toaster.show(R.string.delete_comment_suc);
                    }
                } catch (Exception ex) {
                    handleError(ex);
                }
            }

            @Override
            public void onError(Throwable error) {
                handleError(error);
            }
        };
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("cid", String.valueOf(replyComment.id));
        } catch (Exception ignored) {
        }
        ApiTaskFactory.get("show/delcomment", map,
                replyComment.preModuleId, replyComment.moduleId, taskListener).load();
    }

    /**
     * Submit user feedback.
     */
    public void submitFeedback(String feedback, String mail, Context context) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {
            // Errors go straight to the listener, not through handleError.
            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onComplete(String content, JSONObject json) {
                if (listener != null) {
                    // The raw response JSON is passed on whatever its code.
                    listener.onObject(json);
                }
            }
        };

        String phone = "phone:";
        // " phone:" is appended to mail, so mail is never empty and the check below always adds
        // it. For example, an empty mail becomes " phone:".
        mail = mail + " " + phone;

        // The installed version names of two other apps, as returned by
        // SysUtilsNew.getAppVersionName, are appended to the feedback in brackets.
        String additional = new StringBuilder()
                .append(" [")
                .append("wechat:").append(SysUtilsNew.getAppVersionName(NiceApplication
                        .getApplication(), "com.tencent.mm"))
                .append(", ")
                .append("qq:").append(SysUtilsNew.getAppVersionName(NiceApplication
                        .getApplication(), "com.tencent.mobileqq"))
                .append(']')
                .toString();
        String content = new StringBuilder(feedback).append(additional).toString();

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", String.valueOf(Me.getCurrentUser().uid));
            if (!mail.isEmpty()) {
                params.put("mail", mail);
            }
            // The iOSVersion field carries the Android release, device name, app version name and
            // channel, joined by commas.
            params.put("iOSVersion",
                    "Android " + Build.VERSION.RELEASE + ", "
                            + SysUtilsNew.getDeviceName() + ", "
                            + SysUtilsNew.getVersionName(context) + ", "
                            + AppUtils.getChannel(context));
            params.put("content", content);
            params.put("type", "feedback");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiTaskFactory.get("common/userfeedback", params, taskListener).load();
    }

    /**
     * Get more brand shows.
     */
    public void getBrandShows(Brand brand, String nextKey) {
        // Sends the brand's id and type, a subtype only when it is non-null, and nextkey.
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("tid", String.valueOf(brand.id));
            map.put("ttype", String.valueOf(brand.type));
            if (brand.subType != null) {
                map.put("subtype", brand.subType.toString());
            }
            map.put("nextkey", nextKey);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // ShowListPojo.JsonParser receives listener's current value now, so a later setListener
        // does not redirect this result.
        ApiTaskFactory.get("tag/shows",
                map, new ShowListPojo.JsonParser(nextKey, listener)).load();
    }

    /**
     * Load more sticker hot shows.
     */
    public void getStickerHotShows(Sticker sticker, String nextKey) {
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("pid", String.valueOf(sticker.id));
            map.put("nextkey", nextKey);
        } catch (Exception ignored) {
        }
        // The hot-show list of a sticker; parsing and delivery are the same as getStickerShows, on
        // a different endpoint.
        ApiTaskFactory.get("paster/hotShow",
                map, new ShowListPojo.JsonParser(nextKey, listener)).load();
    }

    /**
     * Load more sticker shows.
     */
    public void getStickerShows(Sticker sticker, String nextKey) {
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("pid", String.valueOf(sticker.id));
            map.put("nextkey", nextKey);
        } catch (Exception ignored) {
        }
        // The listener is captured when the request starts, as in getBrandShows.
        ApiTaskFactory.get("paster/show",
                map, new ShowListPojo.JsonParser(nextKey, listener)).load();
    }

    /**
     * Load more publish lists.
     */
    public void getPubList(long uid, String nextKey, long brandId, String type, String
            preModuleId, String moduleId) {
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("uid", String.valueOf(uid));
            map.put("nextkey", nextKey);
            map.put("type", type);
            map.put("bid", String.valueOf(brandId));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sent with the given module ids; load receives false.
        ApiTaskFactory.get("feed/pubList",
                map, preModuleId, moduleId, new ShowListPojo.JsonParser(nextKey, listener)).load
                (false);
    }

    /**
     * Get profile list.
     */
    public void getProfileList(User user, String nextKey) {
        // Profile list with no forced reload.
        getProfileListRefresh(user, nextKey, false);
    }

    public void getProfileListRefresh(final User user, final String nextKey, boolean fresh) {
        Map<String, String> params = new ArrayMap<>();
        Log.d(LOG_TAG, "uid is: " + user.uid + " name is: " + user.name);
        // Same uid or uname rule as fetchPublishList: uid 0 with a name sends uname, otherwise
        // uid.
        if (user.uid == 0 && !TextUtils.isEmpty(user.name)) {
            params.put("uname", String.valueOf(user.name));
        } else {
            params.put("uid", String.valueOf(user.uid));
        }
        params.put("nextkey", nextKey);
        // The result is parsed by ProfileListPojo.JsonParser with the listener captured now; fresh
        // is passed to load().
        ApiTaskFactory.get("feed/publistV2", params,
                user.preModuleId, user.moduleId, new ProfileListPojo.JsonParser(nextKey, listener))
                .load(fresh);
    }

    /**
     * Delete show.
     */
    public static io.reactivex.Completable deleteShow(final Show show) {
        long showId = show.id;
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("sid", String.valueOf(showId));
        } catch (Exception ignored) {
        }
        // Returns the Completable from an RxOkTaskListener request, cast from load()'s result.
        return (io.reactivex.Completable) ApiTaskFactory.get("show/del", params, new RxOkTaskListener()).load();
    }

    /**
     * Search tags, users or points.
     */
    public void search(String param, final String type) {
        // Parses on the worker side and then posts the list and the log extras to onMapLoaded.
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable error) {
                Log.d(LOG_TAG, "onInfoError");
                handleError(error);
            }

            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String content, JSONObject json) {
                try {
                    if (json.getInt("code") == 0) {
                        JSONArray array = new JSONArray();
                        // Only "tag" and "user" read an array; for "point" the array stays empty,
                        // so an empty list is delivered.
                        if ("tag".equals(type)) {
                            array = json.getJSONObject("data").getJSONArray("tags");
                        } else if ("user".equals(type)) {
                            array = json.getJSONObject("data").getJSONArray("users");
                        }
                        Map<String, Object> logMap = JsonUtils.json2map(json.optJSONObject("log"));
                        final Map<String, String> extras = new HashMap<>();
                        // keep only the string values of the log object
                        for (Map.Entry<String, Object> entry : logMap.entrySet()) {
                            if (entry.getValue() instanceof String) {
                                extras.put(entry.getKey(), (String) entry.getValue());
                            }
                        }
                        // Built before posting, so the Runnable only delivers the list.
                        final List list = parseTagsOrUsers(array, type);

                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onMapLoaded(list, extras);
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    handleError(ex);
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        String api = "";
        // type selects the endpoint; any other value leaves api empty.
        switch (type) {
            case "tag":
                api = "search/brand";
                break;
            case "user":
                api = "search/user";
                break;
            case "point":
                api = "search/dianping";
                break;
        }
        try {
            params.put("key", param);
            // Always asks for the first 20 results.
            params.put("offset", "0");
            params.put("limit", "20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, taskListener).load();
    }

    /**
     * Pagination search.
     */
    public void searchByPage(String param, final String type, final int offset) {
        Map<String, String> params = new ArrayMap<>();
        String api = null;
        // Paged search uses search/tag for tags, whereas search uses search/brand.
        if ("tag".equals(type)) {
            api = "search/tag";
        } else if ("user".equals(type)) {
            api = "search/user";
        }
        params.put("key", param);
        params.put("offset", String.valueOf(offset));
        params.put("limit", "20");
        ApiTaskFactory.get(api, params, new AsyncHttpTaskJSONListener() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String content, JSONObject json) {
                try {
                    if (json.getInt("code") == 0) {
                        JSONObject data = json.getJSONObject("data");
                        JSONArray array = new JSONArray();
                        if ("tag".equals(type)) {
                            array = data.getJSONArray("tags");
                        } else if ("user".equals(type)) {
                            array = data.getJSONArray("users");
                        }
                        Map<String, Object> logMap = JsonUtils.json2map(json.optJSONObject("log"));
                        final Map<String, String> extras = new HashMap<>();
                        // keep only the string values of the log object
                        for (Map.Entry<String, Object> entry : logMap.entrySet()) {
                            if (entry.getValue() instanceof String) {
                                extras.put(entry.getKey(), (String) entry.getValue());
                            }
                        }
                        final List list = parseTagsOrUsers(array, type);
                        // The server's offset, or 0 when absent, is passed to onMapListLoaded as
                        // nextKey. This local shadows the offset parameter.
                        int offset = 0;
                        if (data.has("offset")) {
                            offset = data.getInt("offset");
                        }
                        final int nextKey = offset;
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onMapListLoaded(list, nextKey, extras);
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    handleError(ex);
                }
            }

            @Override
            public void onError(Throwable error) {
                handleError(error);
            }
        }).load();
    }

    /**
     * Converts each element according to type. Items that convert to null are skipped. An
     * exception stops the loop, is reported through handleError and returns the items parsed so
     * far.
     */
    private List<SearchItem> parseTagsOrUsers(JSONArray array, String type) {
        // Sized to the array up front; with an unknown type every item is null, so the list stays
        // empty.
        List<SearchItem> list = new ArrayList<>(array.length());
        try {
            for (int i = 0, len = array.length(); i < len; i++) {
                SearchItem item = null;
                if ("tag".equals(type)) {
                    item = SearchItem.fromBrandJsonLenient(array.getJSONObject(i));
                } else if ("user".equals(type)) {
                    item = SearchItem.fromUserJson(array.getJSONObject(i));
                }
                if (item != null) {
                    list.add(item);
                }
            }
        } catch (Exception ex) {
            handleError(ex);
        }
        return list;
    }

    /**
     * Like or unlike a comment.
     */
    public static io.reactivex.Completable likeComment(Comment comment) {
        long commentId = comment.id;
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("comment_id", String.valueOf(commentId));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The endpoint depends on the comment's current isLike: a liked comment is unliked,
        // otherwise it is liked. The flag itself is not changed here.
        String api = comment.isLike ? "show/unLikeComment" : "show/likeComment";
        return (io.reactivex.Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(map).priority(10).get(), new RxOkTaskListener()).load();
    }

    public static io.reactivex.Completable likeReplyComment(ReplyComment replyComment) {
        long commentId = replyComment.id;
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("comment_id", String.valueOf(commentId));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Same rule as likeComment, applied to a reply.
        String api = replyComment.isLike ? "show/unLikeComment" : "show/likeComment";
        return (io.reactivex.Completable) ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(map).priority(10).get(), new RxOkTaskListener()).load();
    }

    /**
     * Hide one card.
     */
    public static void hideCard(int position, String title, String tag,
                                long tid, String tType, Show show) {
        // A null show sends nothing.
        if (show != null) {
            AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener();
            Map<String, String> params = new ArrayMap<>();
            try {
                params.put("page_id", title);
                params.put("module_id", show.moduleId);
                // img_id is sent only when imageIndex is inside images and that image is non-null.
                // For example, 3 images with imageIndex 3 omit it.
                if (show.images != null && show.imageIndex >= 0) {
                    if (show.images.size() > show.imageIndex && show.images.get(show.imageIndex) != null) {
                        params.put("img_id", String.valueOf(show.images.get(show.imageIndex).id));
                    }
                }
                params.put("sid", String.valueOf(show.id));
                boolean isAd = show.isAd();
                // is_ad is sent as "1" or "0".
                params.put("is_ad", String.valueOf(isAd ? 1 : 0));
                params.put("position", String.valueOf(position));
                params.put("name", tag);
                // tag_id is sent only when tid is positive, and tag_type only when non-empty.
                if (tid > 0) {
                    params.put("tag_id", String.valueOf(tid));
                }
                if (!TextUtils.isEmpty(tType)) {
                    params.put("tag_type", tType);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A plain AsyncHttpTaskJSONListener is used, so the response is not handled here.
            ApiTaskFactory.get("user/hideCard", params, show.preModuleId, show.moduleId,
                    taskListener).load();
        }
    }

    /**
     * Load more comments.
     */
    public static Single<ListPage<Comment>> getShowComments(final Show show, final String nextKey) {
        // Parsed as ShowGetComments, and the page also carries the total comment count. Comments
        // are requested in HOT order.
        final RxApiTaskListener<ListPage<Comment>, ShowGetComments> jsonTaskListener = new RxApiTaskListener<ListPage<Comment>, ShowGetComments>(ShowGetComments.class) {
            @Override
            public ListPage<Comment> onTransform(ShowGetComments data) {
                return new ListPage<>(data.data.comments, data.data.commentNum, nextKey, data.data.next);
            }
        };
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("sid", String.valueOf(show.id));
            map.put("nextkey", nextKey);
            map.put("order", "HOT");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiTaskFactory.get("show/getcomments", map,
                show.preModuleId, show.moduleId, jsonTaskListener).load();
        return jsonTaskListener;
    }

    public static Single<ListPage<Comment>> getTradeDynamicComments(final TradeDynamic tradeDynamic, final String nextKey) {
        // Same endpoint and parsing as getShowComments. The trade dynamic's id is sent as sid, and
        // the module ids are null.
        final RxApiTaskListener<ListPage<Comment>, ShowGetComments> jsonTaskListener = new RxApiTaskListener<ListPage<Comment>, ShowGetComments>(ShowGetComments.class) {
            @Override
            public ListPage<Comment> onTransform(ShowGetComments data) {
                return new ListPage<>(data.data.comments, data.data.commentNum, nextKey, data.data.next);
            }
        };
        Map<String, String> map = new ArrayMap<>();
        try {
            map.put("sid", String.valueOf(tradeDynamic.id));
            map.put("nextkey", nextKey);
            map.put("order", "HOT");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiTaskFactory.get("show/getcomments", map,
                null, null, jsonTaskListener).load();
        return jsonTaskListener;
    }

    public void getDynamicList(final String uid, String dynamicDate, final String nextKey) {
        // Loads one page of a user's trade dynamics for dynamicDate and turns each dynamic into
        // adapter rows delivered through onItemsLoaded.
        AsyncHttpTaskListener taskListener = new AsyncHttpTaskListener<TypedResponsePojo<TradeDynamicList>>() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String content, @Nullable TypedResponsePojo<TradeDynamicList> pojo) {
                Log.e(LOG_TAG, "dynamic list onComplete " + System.currentTimeMillis());
                // A missing response or data ends processing without any callback.
                if (pojo == null || pojo.data == null) {
                    return;
                }

                try {
                    String title = pojo.data.title;
                    String subTitle = pojo.data.subTitle;
                    // The title and subtitle are posted on the default EventBus before rows are
                    // built, even if building fails afterwards.
                    EventBus.getDefault().post(new PairEvent(title, subTitle));

                    final List adapterList = new ArrayList<>();

                    int len = pojo.data.list.size();
                    for (int i = 0; i < len; ++i) {
                        TradeDynamic dynamic = pojo.data.list.get(i);
                        List list = new ArrayList<>();
                        if (dynamic != null) {
                            try {
                                list.add(new TradeDynamicItem(dynamic));
                                // A null comment list is replaced on the model with an empty one
                                // so the CommentGroup has a list to share.
                                if (dynamic.commentList == null) {
                                    dynamic.commentList = new ArrayList<>();
                                }
                                CommentGroup commentGroup =
                                        CommentGroup.builder()
                                                .tradeDynamic(dynamic)
                                                .comments(dynamic.commentList)
                                                .total(dynamic.commentNum)
                                                .get();
                                list.add(new CommentGroupV2Item(commentGroup));
                                list.add(new AddCommentItem(commentGroup));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (list.size() > 0) {
                            adapterList.addAll(list);
                        }
                    }

                    if (listener != null) {
                        // No caching flag, unread count, empty-feed flag or notice applies here,
                        // so fixed values are passed.
                        listener.onItemsLoaded(adapterList, nextKey, pojo.data.next,
                                false, 0, false, false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    handleError(ex);
                }
            }

            @Override
            public TypedResponsePojo<TradeDynamicList> onStream(String content, InputStream origin) throws Exception {
                TypedResponsePojo<TradeDynamicList> pojo =
                        LoganSquare.parse(origin,
                                new ParameterizedType<TypedResponsePojo<TradeDynamicList>>() {
                                });
                // Throws for a null pojo, null data or null list, naming the part and the code,
                // for example "dynamic_null_code_0".
                if (pojo == null) {
                    throw new Exception("null");
                }

                if (pojo.data == null) {
                    throw new Exception("data_null_code_" + pojo.code);
                }

                if (pojo.data.list == null) {
                    throw new Exception("dynamic_null_code_" + pojo.code);
                }

                return pojo;
            }

            @Override
            public void onError(Throwable error) {
                handleError(error);
            }

            @Override
            public boolean shouldCache() {
                // Caching is requested only for the first page, when nextKey is empty.
                return TextUtils.isEmpty(nextKey);
            }

        };

        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextKey);
            params.put("uid", uid);
            params.put("dynamic_date", dynamicDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // load receives false.
        ApiTaskFactory.get("dynamic/list", params, taskListener).load(false);
    }
}
