/*
 * Issues the tag-related server requests and converts their responses. Static methods build a
 * parameter map or JSONObject, start ApiTaskFactory.get(...).load() with an Rx listener, and
 * return that listener or the load() result as a Single or Completable, sharing no state. Instance
 * methods report to the ApiCallback stored by setListener. An anonymous listener or a package
 * *DetailListener parses the body, maps pojos to Show, IndexedItem or user objects, and calls a
 * callback method, some directly from onComplete and some through Worker.postMain. Each read of
 * providable checks for null first, so it must be set by the time a response arrives.
 */
package com.quaronia.main.data.providable;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import app.api.callback.ApiCallback;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.DianPing;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.utils.PositionUtils;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.RegisterSelectSkuData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.helpers.BrandHistoryHelper;
import com.quaronia.main.data.jsonmodels.FeedTimeline;
import com.quaronia.main.data.jsonmodels.HistoryTagListPojo;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.jsonmodels.RecommendBrandsResponse;
import com.quaronia.main.data.jsonmodels.RecommendUserListPojo;
import com.quaronia.main.data.jsonmodels.UserTagsResponse;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.editor.bean.BrandSearchResult;
import com.quaronia.main.shop.enumerable.ShopSkuListResult;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.tagdetail.bean.CountLabel;
import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagdetail.bean.TagDetail2;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.main.tagdetail.bean.TagHotUsersBlock;
import com.quaronia.main.tagdetail.bean.TagLocationDesc;
import com.quaronia.main.tagdetail.bean.TopicDetail;
import com.quaronia.main.tagdetail.pojo.HotUserAlbumPojo;
import com.quaronia.main.tagdetail.pojo.TagDetailPojoV3;
import com.quaronia.main.tagdetail.pojo.TagHotUserPojo;
import com.quaronia.main.tagdetail.pojo.TagHotUsersPojo;
import com.quaronia.main.tagdetail.pojo.TagRecommendListPojo;
import com.quaronia.main.tagdetail.pojo.TagShowsPojoV3;
import com.quaronia.main.tagdetail.pojo.UserListPojo;
import com.quaronia.main.tagwall.bean.TagAlbumV2;
import com.quaronia.main.tagwall.pojo.TagAlbumDataPojo;
import com.quaronia.main.tagwall.pojo.TagAlbumV2Pojo;
import com.quaronia.utils.LocaleUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagDataProvider {
    private static final String LOG_TAG = "BrandDataPrvdr";

    /**
     * Callback for every instance request. It is package-private because the *DetailListener,
     * *Success and *Error classes of this package read it, and it is read at delivery time rather
     * than captured, so replacing it redirects responses still in flight.
     */
    ApiCallback providable;

    /**
     * Fetches one page of recommended tags from tag/recommendTagList and emits the response's data
     * object unchanged. load() is started before the listener is returned as the Single.
     */
    public static Single<RecommendBrandsResponse> getRecommendTags(String nextkey) {
        RxApiTaskListener<RecommendBrandsResponse,
                TypedResponsePojo<RecommendBrandsResponse>>
                apiTaskListener = new RxApiTaskListener<RecommendBrandsResponse,
                TypedResponsePojo<RecommendBrandsResponse>>(
                new ParameterizedType<TypedResponsePojo<RecommendBrandsResponse>>() {
                }) {

            @Override
            public RecommendBrandsResponse onTransform(TypedResponsePojo<RecommendBrandsResponse> pojo) {
                return pojo.data;
            }
        };

        String api = "tag/recommendTagList";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", nextkey);
        } catch (Exception ignored) {
        }
        ApiTaskFactory.get(api, params, apiTaskListener)
                .load();
        return apiTaskListener;
    }

    /**
     * Marks a tag as personal through tag/setPersonalTag. A null or empty sense is sent as the
     * empty string, and the value load() returns is cast to Completable, so callers only see
     * completion or an error.
     */
    public static Completable setPersonalTag(String tagName, String tagSense, String id) {
        final Map<String, String> params = new HashMap<>();
        try {
            params.put("tag_name", tagName);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("normalize_id", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("tag/setPersonalTag", params, new RxOkTaskListener())
                .load();
    }

    /**
     * Loads a topic's detail from show/topicDetailV2. onTransform throws for a missing response, a
     * non-zero code or absent data rather than returning null.
     */
    public static Single<TopicDetail> getTopicDetail(String topicTitle) {
        RxApiTaskListener<TopicDetail, TypedResponsePojo<TopicDetail>> apiTaskListener = new RxApiTaskListener<TopicDetail, TypedResponsePojo<TopicDetail>>(
                new ParameterizedType<TypedResponsePojo<TopicDetail>>() {
                }) {
            @Override
            public TopicDetail onTransform(TypedResponsePojo<TopicDetail> pojo) throws Throwable {
                if (pojo == null || pojo.code != 0 || pojo.data == null) {
                    throw new Exception();
                }
                return pojo.data;
            }
        };

        String api = "show/topicDetailV2";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("topic_title", topicTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, apiTaskListener)
                .load();
        return apiTaskListener;
    }

    /**
     * Loads one page of a topic feed from show/topicDetailFeed as a ShowDataProvider.FeedResult,
     * with tab_type set to "latest" or "hot" from isLatest.
     */
    public static Single<ShowDataProvider.FeedResult> getTopicFeed(String nextKey, String topicTitle, boolean isLatest) {
        RxApiTaskListener<ShowDataProvider.FeedResult,
                TypedResponsePojo<FeedTimeline.DataEntity>>
                apiTaskListener = new RxApiTaskListener<ShowDataProvider.FeedResult,
                TypedResponsePojo<FeedTimeline.DataEntity>>(
                new ParameterizedType<TypedResponsePojo<FeedTimeline.DataEntity>>() {
                }) {

            @Override
            public ShowDataProvider.FeedResult onTransform(TypedResponsePojo<FeedTimeline.DataEntity> pojo) {
                ArrayList<IndexedItem> items;
                items = new ArrayList<>();
                String next = "";
                // The timestamp is taken when the response is transformed, not when the request
                // was sent, and travels in the FeedResult.
                final long requestEndTime = System.currentTimeMillis();

                if (pojo.data != null) {
                    // The subtitle header only goes on the first page, the one requested with an
                    // empty nextKey. For example, nextKey "" with a tabSubTitle gives
                    // IndexedItem(0, subtitle) followed by type 1 show items, while any later page
                    // starts directly with shows.
                    if (TextUtils.isEmpty(nextKey) && !TextUtils.isEmpty(pojo.data.tabSubTitle)) {
                        items.add(new IndexedItem(0, pojo.data.tabSubTitle));
                    }
                    if (pojo.data.timeline != null && !pojo.data.timeline.isEmpty()) {
                        // Timeline entries become type 1 items: a show entry as a plain Show, a
                        // comment entry as a Show flagged as a sku comment, both with clickable
                        // dynamic avatars. Entries with neither are skipped.
                        for (FeedTimeline.FeedItemEntity entity : pojo.data.timeline) {
                            if (entity.show != null) {
                                Show show = Show.valueOf(entity.show);
                                show.isDynamicAvatarClickable = true;
                                items.add(new IndexedItem(1, show));
                            } else if (entity.comment != null) {
                                Show commentShow = Show.valueOf(entity.comment);
                                commentShow.isDynamicAvatarClickable = true;
                                commentShow.setIsSkuComment(true);
                                items.add(new IndexedItem(1, commentShow));
                            }
                        }
                    }
                    next = pojo.data.next;
                }

                items.trimToSize();
                // With no data, items is empty, next stays "" and the verified flag is false. The
                // request's own nextKey is returned alongside the server's next.
                return new ShowDataProvider.FeedResult(items, nextKey, next, requestEndTime, pojo.data != null && pojo.data.showUserVerified);
            }

            // Only the first page, requested with an empty nextKey, is cached.
            @Override
            public boolean shouldCache() {
                return TextUtils.isEmpty(nextKey);
            }
        };

        String api = "show/topicDetailFeed";

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", nextKey);
            params.put("topic_title", topicTitle);
            params.put("tab_type", (isLatest ? "latest" : "hot"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                        .api(api)
                        .data(params)
                        .get(),
                apiTaskListener).load();
        return apiTaskListener;
    }

    /**
     * Reverses setPersonalTag through tag/unsetPersonalTag, with the same parameter names and the
     * same empty-string default for sense.
     */
    public static Completable unsetPersonalTag(String tagName, String tagSense, String id) {
        final Map<String, String> params = new HashMap<>();
        try {
            params.put("tag_name", tagName);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("normalize_id", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("tag/unsetPersonalTag", params, new RxOkTaskListener())
                .load();
    }

    /**
     * Lists the brands a user has, from user/hasInfo with act "have" and endid set to the uid.
     * getLocalData is passed straight to load(boolean).
     */
    private static Single<List<Brand>> getUserBrands(final long uid, final boolean getLocalData) {
        RxJsonTaskListener<List<Brand>> apiTaskListener = new RxJsonTaskListener<List<Brand>>() {
            @Override
            public List<Brand> onTransform(JSONObject response) throws Throwable {
                // A non-zero code throws a bare Exception instead of producing a list.
                if (response.getInt("code") != 0) {
                    throw new Exception();
                } else {
                    // The data field can come back as an object rather than an array; that case is
                    // treated as an empty brand list instead of a parse failure.
                    if (response.get("data") instanceof JSONObject) {
                        return new ArrayList<>();
                    }
                    JSONArray data = response.getJSONArray("data");
                    List<Brand> brands = new ArrayList<>(data.length());

                    for (int i = 0, l = data.length(); i < l; i++) {
                        JSONObject obj = data.getJSONObject(i);
                        // Each entry is set to type BRAND whatever Brand.valueOf derived from the
                        // JSON.
                        Brand b = Brand.valueOf(obj);
                        b.type = Brand.Type.BRAND;
                        brands.add(b);
                    }
                    return brands;
                }
            }
        };

        String api = "user/hasInfo";

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("act", "have");
            params.put("endid", String.valueOf(uid));
        } catch (Exception ignored) {
        }
        ApiTaskFactory.get(api, params, apiTaskListener).load(getLocalData);
        return apiTaskListener;
    }

    /**
     * Loads a page of followed products from Product/followingList, sending nextKey in a
     * JSONObject body rather than a map.
     */
    public static Single<ListPage<SkuDetail>> getFollowingSkus(String nextKey) {
        RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>> apiTaskListener = new RxApiTaskListener<ListPage<SkuDetail>, TypedResponsePojo<ShopSkuListResult>>(
                new ParameterizedType<TypedResponsePojo<ShopSkuListResult>>() {
                }) {
            @Override
            public ListPage<SkuDetail> onTransform(TypedResponsePojo<ShopSkuListResult> pojo) {
                // skuDetails is mapped one by one through SkuDetail::fromPojo in a Flowable and
                // collected synchronously with blockingGet, keeping the server's order.
                List<SkuDetail> list = (List) io.reactivex.Flowable.fromIterable(pojo.data.skuDetails)
                        .map(SkuDetail::fromPojo)
                        .toList()
                        .blockingGet();

                // The page keeps the key it was requested with as its current key and takes the
                // server's next as the following key.
                return new ListPage<>(list, nextKey, pojo.data.next);
            }
        };

        String api = "Product/followingList";

        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder()
                        .api(api)
                        .data(params)
                        .get(),
                apiTaskListener).load();
        return apiTaskListener;
    }

    /**
     * Loads a page of followed tags from tag/followingList and emits the response data as is.
     */
    public static Single<UserTagsResponse> getFollowingTags(String nextKey) {
        RxApiTaskListener<UserTagsResponse, TypedResponsePojo<UserTagsResponse>> apiTaskListener = new RxApiTaskListener<UserTagsResponse, TypedResponsePojo<UserTagsResponse>>(
                new ParameterizedType<TypedResponsePojo<UserTagsResponse>>() {
                }) {
            @Override
            public UserTagsResponse onTransform(TypedResponsePojo<UserTagsResponse> pojo) {
                return pojo.data;
            }
        };

        String api = "tag/followingList";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", nextKey);
        } catch (Exception ignored) {
        }
        ApiTaskFactory.get(api, params, apiTaskListener)
                .load();
        return apiTaskListener;
    }

    /**
     * Shared by unfollowTag, unhaveTag and unwantTag, where act names the relation to drop. The
     * sense parameter is named tag_sense here, unlike the personal-tag calls, which send it as
     * sense.
     */
    private static Completable requestUnfollowTag(String tagName, String tagSense, String act) {
        final Map<String, String> params = new HashMap<>();
        try {
            params.put("tag_name", tagName);
            params.put("tag_sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("act", act);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("tag/unfollowTag", params, new RxOkTaskListener())
                .load();
    }

    /**
     * Uploads the registration goods choice to account/registerGoodsupload, with both id strings
     * sent as passed in a JSONObject body.
     */
    public static Completable registerGoodsUpload(String allGoodsId, String chosenGoodsId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("all_goods_id", allGoodsId);
            params.put("chosen_goods_id", chosenGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("account/registerGoodsupload", params, new RxOkTaskListener())
                .load();
    }

    /**
     * Applies an act to several tags in one tag/followMultiTag call and returns a page of
     * RecommendFriend. For example, the pair (brand named A with sense S, "follow") becomes
     * {"name":"A","sense":"S","act":"follow"} in the "tags" array.
     */
    public static Single<ListPage<RecommendFriend>> followMultipleTags(List<Pair<Brand, String>> brands) {
        RxApiTaskListener<ListPage<RecommendFriend>, TypedResponsePojo<RecommendUserListPojo>>
                apiTaskListener = new RxApiTaskListener<ListPage<RecommendFriend>, TypedResponsePojo<RecommendUserListPojo>>(
                new ParameterizedType<TypedResponsePojo<RecommendUserListPojo>>() {
                }) {

            @Override
            public ListPage<RecommendFriend> onTransform(TypedResponsePojo<RecommendUserListPojo> pojo) throws Throwable {
                // A missing response, a non-zero code or absent data throws instead of producing a
                // page.
                if (pojo == null || pojo.code != 0 || pojo.data == null) {
                    throw new Exception();
                }
                final List<RecommendFriend> friends = new ArrayList<>();
                if (pojo.data.userInfos != null && pojo.data.userInfos.size() > 0) {
                    for (RecommendFriend.Pojo p : pojo.data.userInfos) {
                        friends.add(RecommendFriend.valueOf(p));
                    }
                }
                // The page's current key is always empty; only nextKey comes from the server.
                return new ListPage<>(friends, "", pojo.data.nextKey);
            }
        };


        final JSONObject requestParams = new JSONObject();
        try {
            JSONArray params = new JSONArray();
            for (Pair<Brand, String> pair : brands) {
                final JSONObject brandParam = new JSONObject();
                brandParam.put("name", pair.first.name);
                brandParam.put("sense", pair.first.sense);
                brandParam.put("act", pair.second);
                params.put(brandParam);
            }
            requestParams.put("tags", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Single<ListPage<RecommendFriend>>) ApiTaskFactory.get("tag/followMultiTag", requestParams, apiTaskListener)
                .load();
    }

    /**
     * Shared by followTag, wantTag and haveTag, posting to tag/followTag with act set to "follow",
     * "want" or "have". A null or empty sense becomes the empty string.
     */
    private static Completable requestFollowTag(String tagName, String tagSense, String act) {
        final Map<String, String> params = new HashMap<>();
        try {
            params.put("tag_name", tagName);
            params.put("tag_sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("act", act);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Completable) ApiTaskFactory.get("tag/followTag", params, new RxOkTaskListener())
                .load();
    }

    /**
     * Wraps each hot user as an IndexedItem of type 5. It returns null, not an empty list, when
     * there are no users, so onTagUsersLoaded can receive null.
     */
    private static List<IndexedItem> toHotUserItems(List<TagHotUserPojo> userInfos) {
        if (userInfos != null && userInfos.size() > 0) {
            List<IndexedItem> userItems = new ArrayList<>();
            for (TagHotUserPojo hotUserPojo : userInfos) {
                userItems.add(new IndexedItem(5, TagHotUser.fromPojo(hotUserPojo)));
            }
            return userItems;
        }
        return null;
    }

    /**
     * Unlike toHotUserItems, this always returns a list, empty when userInfos is null or empty.
     */
    private List<TagHotUser> toHotUserList(List<TagHotUserPojo> userInfos) {
        List<TagHotUser> userList = new ArrayList<>();
        if (userInfos != null && userInfos.size() > 0) {
            for (TagHotUserPojo hotUserPojo : userInfos) {
                userList.add(TagHotUser.fromPojo(hotUserPojo));
            }
        }
        return userList;
    }

    /**
     * Fetches the goods offered at registration from account/registerGoods with an empty JSON
     * body. A missing response, a non-zero code or absent data throws.
     */
    public static Single<RegisterSelectSkuData> getRegisterSelectSkus() {
        RxApiTaskListener<RegisterSelectSkuData, TypedResponsePojo<RegisterSelectSkuData>>
                apiTaskListener = new RxApiTaskListener<RegisterSelectSkuData, TypedResponsePojo<RegisterSelectSkuData>>(
                new ParameterizedType<TypedResponsePojo<RegisterSelectSkuData>>() {
                }) {
            @Override
            public RegisterSelectSkuData onTransform(TypedResponsePojo<RegisterSelectSkuData> pojo) throws
                    Throwable {
                if (pojo == null || pojo.code != 0 || pojo.data == null) {
                    throw new Exception();
                }
                return pojo.data;
            }
        };

        String api = "account/registerGoods";
        JSONObject params = new JSONObject();
        ApiTaskFactory.get(api, params, apiTaskListener).load();
        return apiTaskListener;
    }

    /**
     * Runs a general suggestion search on search/generalSuggest for the query and the caller's
     * coordinates, and converts the data with BrandSearchResult.fromPojo.
     */
    public static Single<BrandSearchResult> searchBrandSuggest(final String query, final String latitude, final String longitude) {
        RxApiTaskListener<BrandSearchResult, TypedResponsePojo<BrandSearchResult.Pojo>>
                apiTaskListener = new RxApiTaskListener<BrandSearchResult, TypedResponsePojo<BrandSearchResult.Pojo>>(
                new ParameterizedType<TypedResponsePojo<BrandSearchResult.Pojo>>() {
                }) {

            @Override
            public BrandSearchResult onTransform(TypedResponsePojo<BrandSearchResult.Pojo> pojo) {
                return BrandSearchResult.fromPojo(pojo.data);
            }
        };

        String api = "search/generalSuggest";

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("key", query);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, apiTaskListener).load();
        return apiTaskListener;
    }

    /**
     * Same request shape and conversion as searchBrandSuggest, aimed at search/showTopic with the
     * query sent as key.
     */
    public static Single<BrandSearchResult> searchShowTopic(String key, String latitude, String longitude) {
        RxApiTaskListener<BrandSearchResult, TypedResponsePojo<BrandSearchResult.Pojo>>
                apiTaskListener = new RxApiTaskListener<BrandSearchResult, TypedResponsePojo<BrandSearchResult.Pojo>>(
                new ParameterizedType<TypedResponsePojo<BrandSearchResult.Pojo>>() {
                }) {

            @Override
            public BrandSearchResult onTransform(TypedResponsePojo<BrandSearchResult.Pojo> pojo) {
                return BrandSearchResult.fromPojo(pojo.data);
            }
        };
        String api = "search/showTopic";

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("key", key);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, apiTaskListener).load();
        return apiTaskListener;
    }

    /**
     * Turns shows into type 4 items, each tagged with the page's channelStyle and with a
     * TagApiParams of the requesting tag and sense. It returns null for a null or empty list,
     * which onTagRelatedLoaded and onTagFeedLoaded then receive.
     */
    private static List<IndexedItem> toChannelShowItems(String channelStyle, List<Show.Pojo> shows, String tag, String sense) {
        if (shows != null && !shows.isEmpty()) {
            List<IndexedItem> showItems = new ArrayList<>();
            for (Show.Pojo pojo : shows) {
                Show show = Show.valueOf(pojo);
                show.channelStyle = channelStyle;
                show.tagApiParams = new TagApiParams(tag, sense);
                IndexedItem indexedItem = new IndexedItem(4, show);
                showItems.add(indexedItem);
            }
            return showItems;
        }
        return null;
    }

    /**
     * Builds type 1 show items and always returns a fresh ArrayList, empty for null input, which
     * getHotUserAlbum relies on when it inserts its header at index 0.
     */
    private static List<IndexedItem> toShowItems(List<Show.Pojo> shows) {
        List<IndexedItem> showItems = new ArrayList<>();
        if (shows != null && shows.size() > 0) {
            for (Show.Pojo pojo : shows) {
                IndexedItem showItem = new IndexedItem(1, Show.valueOf(pojo));
                showItems.add(showItem);
            }
        }
        return showItems;
    }

    /**
     * Requests tag/personalTagDetail and reports through PersonalTagDetailListener. url is the
     * page key: it is sent as nextkey and also stored in the listener as the current key of a
     * paged result. hasPaged picks between onShowPageLoaded and onTagDetailLoaded when the
     * response lands.
     */
    public void getPersonalTagDetail(String url,
                                     String uid,
                                     String tagId,
                                     String tagName,
                                     String tagType,
                                     String tagSense,
                                     String id,
                                     boolean hasPaged) {
        PersonalTagDetailListener listener = new PersonalTagDetailListener(this, hasPaged,
                url);
        Map<String, String> params = new HashMap<>();
        try {
            params.put("uid", uid);
            params.put("nextkey", url);
            params.put("tag_id", tagId);
            params.put("tag_name", tagName);
            params.put("tag_type", tagType);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("normalize_id", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("tag/personalTagDetail", params, listener)
                .load();
    }

    /**
     * First-page form of getPersonalTagDetail, with hasPaged false so the header and items go to
     * onTagDetailLoaded.
     */
    public void getPersonalTagDetailDefault(String url,
                                            String uid,
                                            String tagId,
                                            String tagName,
                                            String tagType,
                                            String tagSense,
                                            String id) {
        getPersonalTagDetail(url, uid, tagId, tagName, tagType, tagSense, id, false);
    }

    /**
     * Loads a page of hot users for a tag from tag/getHotUsers and reports them as type 0 items to
     * onTagHotLoaded. The callback is called directly from onComplete, while failures go through
     * postError.
     */
    public void getHotUsers(String tagId,
                            String tagType,
                            String tagName,
                            String sense,
                            String pageKey) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagHotUsersPojo>>() {
            @Override
            public void onComplete(String url, @Nullable TypedResponsePojo<TagHotUsersPojo> result) {
                // A null result or missing data ends here with no callback; a result that has data
                // is reported whatever its code.
                if (result != null) {
                    try {
                        if (result.data != null) {
                            List<IndexedItem> users = new ArrayList<>();
                            if (result.data.userInfos != null && result.data.userInfos.size() > 0) {
                                List<TagHotUserPojo> entities = result.data.userInfos;
                                for (TagHotUserPojo entity : entities) {
                                    users.add(new IndexedItem(0, TagHotUser.fromPojo(entity)));
                                }
                            }
                            if (providable != null) {
                                providable.onTagHotLoaded(result.data.nextKey, users);
                            }
                        }
                    } catch (Exception e) {
                        postError(e);
                    }
                }
            }

            @Override
            public TypedResponsePojo<TagHotUsersPojo> onStream(String url, InputStream stream) throws Exception {
                TypedResponsePojo<TagHotUsersPojo> result = LoganSquare.parse(
                        stream,
                        new ParameterizedType<TypedResponsePojo<TagHotUsersPojo>>() {
                        }
                );
                // Unlike the detail listeners, this only rejects a null parse result, so a result
                // with null data still reaches onComplete.
                if (result != null) {
                    return result;
                } else {
                    throw new Exception("data null");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                postError(throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        String api = "tag/getHotUsers";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("tag_id", tagId);
            params.put("tag_type", tagType);
            params.put("tag_name", tagName);
            params.put("sense", TextUtils.isEmpty(sense) ? "" : sense);
            params.put("nextkey", pageKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, listener).load();
    }

    /**
     * Requests tag/albumDetail and reports through TagAlbumDetailListener. url is both the nextkey
     * sent and the page key kept for a paged result, and tagType is sent as album_type.
     */
    public void getTagAlbumDetail(String url, long uid, String tagName, String tagType, String tagSense, String id, boolean hasPaged) {
        TagAlbumDetailListener listener = new TagAlbumDetailListener(this, hasPaged, url);

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", url);
            params.put("uid", String.valueOf(uid));
            params.put("tag_name", tagName);
            params.put("album_type", tagType);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("normalize_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("tag/albumDetail", params, listener).load();
    }

    /**
     * First-page form of getTagAlbumDetail with hasPaged false, so results go to onTagV2Loaded.
     */
    public void getTagAlbumDetailDefault(String url, long uid, String tagName, String type, String tagSense, String id) {
        getTagAlbumDetail(url, uid, tagName, type, tagSense, id, false);
    }

    /**
     * Requests share text for a tag album from tag/albumShare, adding the app's language setting
     * as lang, and passes the returned url and text to onTagTextLoaded.
     */
    public void shareTagAlbum(String uid, String pf, String tagId, String tagName, String tagType, String albumType, String sense) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                try {
                    if (providable != null) {
                        // Code 0 requires data.url and data.text. A missing key throws
                        // JSONException, which is caught below and reported through onError, just
                        // as a non-zero code is.
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String url = data.getString("url");
                            String text = data.getString("text");
                            providable.onTagTextLoaded(url, text);
                        } else {
                            providable.onError(new Exception("error code " + jsonObject.getInt("code")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (providable != null) {
                        providable.onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (providable != null) {
                    providable.onError(throwable);
                }
            }
        };
        final String api = "tag/albumShare";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", uid);
            params.put("pf", pf);
            params.put("lang", LocaleUtils.getLanguageSetting());
            params.put("tag_id", tagId);
            params.put("tag_name", tagName);
            params.put("tag_type", tagType);
            params.put("album_type", albumType);
            params.put("sense", TextUtils.isEmpty(sense) ? "" : sense);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, listener).load();
    }

    /**
     * Loads a page of tag albums for a user from tag/albums, 20 per page, and reports them as
     * items to onTagPageLoaded together with the response's introductionFlag.
     */
    public void getTagAlbums(String pageKey, long uid) {
        AsyncHttpTaskListener<TypedResponsePojo<TagAlbumDataPojo>> listener = new AsyncHttpTaskListener<TypedResponsePojo<TagAlbumDataPojo>>() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String url, @Nullable TypedResponsePojo<TagAlbumDataPojo> pojo) {
                // Both outcomes are handed to Worker.postMain, and providable is only read when
                // that runnable executes; a non-zero code becomes "Error code " followed by the
                // code.
                if (pojo.code == 0) {
                    final List<IndexedItem> items = new ArrayList<>();
                    if (pojo.data.albums != null && pojo.data.albums.size() > 0) {
                        List<TagAlbumV2Pojo> albumPojos = pojo.data.albums;
                        for (TagAlbumV2Pojo p : albumPojos) {
                            // personal albums use item type 2, common albums 1
                            int type = p.isPersonal ? 2 : 1;
                            items.add(new IndexedItem(type, TagAlbumV2.fromPojo(p)));
                        }
                    }
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (providable != null) {
                                providable.onTagPageLoaded(pojo.data.nextKey, pojo.data.introductionFlag, items);
                            }
                        }
                    });
                } else {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (providable != null) {
                                providable.onError(new Exception("Error code " + pojo.code));
                            }
                        }
                    });
                }
            }

            @Override
            public TypedResponsePojo<TagAlbumDataPojo> onStream(String url, InputStream stream) throws Exception {
                TypedResponsePojo<TagAlbumDataPojo> result = LoganSquare.parse(
                        stream,
                        new ParameterizedType<TypedResponsePojo<TagAlbumDataPojo>>() {
                        }
                );
                if (result.data == null) {
                    throw new Exception("parse TagAlbumDataPojo error!");
                }
                return result;
            }

            @Override
            public void onError(Throwable throwable) {
                if (providable != null) {
                    providable.onError(throwable);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        final String api = "tag/albums";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("uid", String.valueOf(uid));
            params.put("nextkey", pageKey);
            params.put("limit", String.valueOf(20));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, listener).load();
    }

    /**
     * Loads a tag's full detail page, or a topic's when isTopic is set, and assembles it into a
     * header list and a show list for onTagMergeLoaded. cacheSetKey and
     * pageLastModifedByRequestIdex are passed straight through to ApiTaskFactory.get.
     */
    public void getTagDetail(long sid, long imgId, String tagId, String tagName, String tagType, String tagSense, String cacheSetKey, String pageLastModifedByRequestIdex, boolean isTopic) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("code") == 0) {

                        List<IndexedItem> topItems = new ArrayList<>();

                        // LoganSquare builds TagDetailPojoV3 from the string form of data, and
                        // attachShareRequests is then given the same raw JSON object.
                        TagDetailPojoV3 tagpojo = LoganSquare.parse(jsonObject.getJSONObject("data").toString(), TagDetailPojoV3.class);
                        TagDetailPojoV3.attachShareRequests(tagpojo, jsonObject.getJSONObject("data"));
                        TagDetail tag = new TagDetail(tagpojo);
                        // TagDetail2 is the header model. Its fields are copied one by one from
                        // TagDetail, and enabled is true only when the tag's ownership is OWNED.
                        TagDetail2 tagDetail2 = new TagDetail2();
                        tagDetail2.setTagId(tag.tagId);
                        tagDetail2.setCover(tag.title);
                        tagDetail2.setNotice(tag.tip);
                        tagDetail2.setLink(tag.url);
                        tagDetail2.setLocation(tag.location);
                        tagDetail2.setName(tag.picUrl);
                        tagDetail2.setSummary(tag.summary);
                        tagDetail2.setAlias(tag.subtitle);
                        tagDetail2.setBanner(tag.banner);
                        tagDetail2.setFollowed(tag.followed);
                        tagDetail2.setEnabled(tag.ownership == TagDetail.TagOwnership.OWNED);
                        if (tag.categories != null) {
                            tagDetail2.setSubCategories(tag.categories);
                        }
                        tagDetail2.setShownCount(tag.shownCount);

                        // For the header image, a tag with its own picUrl gets an Image built from
                        // that URL. Otherwise the first image of the first show is used, and with
                        // neither the image stays null.
                        Image image = null;
                        if (!TextUtils.isEmpty(tag.picUrl)) {
                            image = new Image();
                            image.picUrl = tag.picUrl;
                        } else if (tag.shows != null && !tag.shows.isEmpty()) {
                            Show show = tag.shows.get(0);
                            if (show != null && show.images != null && !show.images.isEmpty() && show.images.get(0) != null) {
                                image = show.images.get(0);
                            }
                        }
                        tagDetail2.setImage(image);
                        // The header is item type 12 for newStyle tags and type 0 otherwise.
                        if (!tag.newStyle) {
                            IndexedItem tagHeaderItem = new IndexedItem(0, tagDetail2);
                            topItems.add(tagHeaderItem);
                        } else {
                            IndexedItem tagHeaderItem = new IndexedItem(12, tagDetail2);
                            topItems.add(tagHeaderItem);
                        }

                        // A locally stored setting, defaulting to "no", chooses the second block.
                        // When it is "yes", a type 9 hot users block is added if there are hot
                        // users; otherwise a type 2 recommend block is added if recommend has tag
                        // infos. The two are never both added.
                        if (LocalDataPrvdr.get("tag_detail_horizontal_rec_hot_user", "no").equals("yes")) {
                            if (tag.hotUsers != null && tag.hotUsers.size() > 0) {
                                TagHotUsersBlock block = new TagHotUsersBlock(tag.hotUsersTitle, tag.hotUsers, tag.tagId, tag.title, tag.cover, tag.topic);
                                IndexedItem tagHotUsersItem = new IndexedItem(9, block);
                                topItems.add(tagHotUsersItem);
                            }
                        } else {
                            if (tag.recommend != null && tag.recommend.tagInfos.size() > 0) {
                                IndexedItem recommendItem = new IndexedItem(2, tag.recommend);
                                topItems.add(recommendItem);
                            }
                        }
                        // The type 3 count label is always added, even when totalCount is zero, so
                        // topItems always ends with it.
                        CountLabel countLabel = new CountLabel(0, tag.totalCount);
                        IndexedItem countLabelIndexedItem = new IndexedItem(3,
                                countLabel);
                        topItems.add(countLabelIndexedItem);
                        List<IndexedItem> showItems = new ArrayList<>();
                        if (tag.shows != null && tag.shows.size() > 0) {
                            // Each show is stamped with the requesting tag name and sense and with
                            // the page title as channelStyle, then wrapped as type 4, the same
                            // item type and TagApiParams that toChannelShowItems gives later
                            // pages.
                            for (Show show : tag.shows) {
                                show.tagApiParams = new TagApiParams(tagName, tagSense);
                                show.channelStyle = tag.pageTitle;
                                IndexedItem showItem = new IndexedItem(4, show);
                                showItems.add(showItem);
                            }
                        }
                        if (providable != null) {
                            providable.onTagMergeLoaded(topItems, showItems, tag, tagpojo.nextkeyShows);
                        }
                    } else {
                        if (providable != null) {
                            // A non-zero code is reported as an Exception whose message is just
                            // the number.
                            providable.onError(new Exception(String.valueOf(jsonObject.getInt("code"))));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (providable != null) {
                        providable.onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (providable != null) {
                    providable.onError(throwable);
                }
            }
        };

        String api = isTopic ? "show/topicDetail" : "tag/detailv3";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("tag_id", tagId);
            params.put("tag_type", tagType);
            params.put("tag_name", tagName);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            // sid and imgId are only sent when positive, so 0 or a negative value omits them.
            if (sid > 0) {
                params.put("sid", String.valueOf(sid));
            }
            if (imgId > 0) {
                params.put("imgid", String.valueOf(imgId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, cacheSetKey, pageLastModifedByRequestIdex, listener).load();
    }

    /**
     * Loads location details for a suggested tag from tag/sugTagDetail and hands them to
     * onLocationLoaded. A null result, a non-zero code and missing data each become a distinct
     * onError message.
     */
    public void getSugTagDetail(String tagId, String tagName, String tagType, String tagSense, String poiId, String statId) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagLocationDesc>>() {
            @Override
            public void onComplete(String url, @Nullable TypedResponsePojo<TagLocationDesc> result) {
                if (result != null) {
                    if (result.code == 0) {
                        TagLocationDesc loc = result.data;
                        if (loc != null) {
                            if (providable != null) {
                                providable.onLocationLoaded(loc);
                            }
                        } else {
                            if (providable != null) {
                                providable.onError(new Exception("dataEntity is null"));
                            }
                        }
                    } else {
                        if (providable != null) {
                            providable.onError(new Exception("code is not OK"));
                        }
                    }
                } else {
                    if (providable != null) {
                        providable.onError(new Exception("result is null"));
                    }
                }
            }

            @Override
            public TypedResponsePojo<TagLocationDesc> onStream(String url, InputStream stream) throws Exception {
                TypedResponsePojo<TagLocationDesc> result = LoganSquare.parse(
                        stream,
                        new ParameterizedType<TypedResponsePojo<TagLocationDesc>>() {
                        }
                );
                if (result != null) {
                    return result;
                } else {
                    throw new Exception("parse TagLocationDesc error");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (providable != null) {
                    providable.onError(throwable);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        String api = "tag/sugTagDetail";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("tag_id", tagId);
            params.put("tag_name", tagName);
            params.put("tag_type", tagType);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("poiid", poiId);
            params.put("stat_id", statId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, listener).load();
    }

    /**
     * Submits a child tag as recommended under a parent tag to tag/recommend and reports
     * acceptance through onFollowChanged.
     */
    public void recommendTag(String id,
                             String parentName,
                             String parentSense,
                             String name,
                             String sense) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject result) {
                try {
                    if (providable != null) {
                        if (result.getInt("code") == 0) {
                            providable.onFollowChanged(true, "");
                        } else {
                            // Code 201006 is reported through onFollowChanged(false, ...) with the
                            // server's data.error_msg rather than as an error; other non-zero
                            // codes go to onError.
                            if (result.getInt("code") == 201006) {
                                providable.onFollowChanged(false, result.getJSONObject("data").getString("error_msg"));
                            } else {
                                providable.onError(new Exception(String.valueOf(result.getInt("code"))));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (providable != null) {
                    providable.onError(throwable);
                }
            }
        };

        String api = "tag/recommend";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", id);
            params.put("parent_name", parentName);
            params.put("parent_sense", parentSense);
            params.put("name", name);
            params.put("sense", sense);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, listener).load();
    }

    /**
     * Requests tag/recommendDetail and reports through RecommendDetailListener, with pageKey sent
     * as nextkey and kept for paged results. load(false) passes the same flag that getUserBrands
     * and getLocationTags pass as getLocalData.
     */
    public void getRecommendDetail(String pageKey, String parentTagName, String parentTagSense, String tagName, String tagSense, boolean hasPaged) {
        RecommendDetailListener listener = new RecommendDetailListener(this, hasPaged, pageKey);
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("nextkey", pageKey);
            params.put("parent_name", parentTagName);
            params.put("parent_sense", parentTagSense);
            params.put("name", tagName);
            params.put("sense", tagSense);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("tag/recommendDetail", params, listener).load(false);
    }

    /**
     * First-page form of getRecommendDetail with hasPaged false, so results go to onTagV2Loaded.
     */
    public void getRecommendDetailDefault(String pageKey, String parentTagName, String parentTagSense, String tagName, String tagSense) {
        getRecommendDetail(pageKey, parentTagName, parentTagSense, tagName, tagSense, false);
    }

    /**
     * Loads a page of recommended tags for a tag from tag/recommendList, with url sent as nextkey.
     * The data object is parsed into TagRecommendListPojo and sent with its own nextKey to
     * onRecommendLoaded.
     */
    public void getRecommendList(String url, String tagName, String sense) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("code") == 0) {
                        TagRecommendListPojo result = LoganSquare.parse(jsonObject.getJSONObject("data").toString(), TagRecommendListPojo.class);
                        if (providable != null) {
                            providable.onRecommendLoaded(result.nextKey, result);
                        }
                    } else {
                        if (providable != null) {
                            providable.onError(new Exception(String.valueOf(jsonObject.getInt("code"))));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (providable != null) {
                        providable.onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (providable != null) {
                    providable.onError(throwable);
                }
            }
        };

        String api = "tag/recommendList";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("tag_name", tagName);
            params.put("sense", sense);
            params.put("nextkey", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, listener).load();
    }

    /**
     * Withdraws a recommendation through tag/unrecommend with the same parameters as recommendTag;
     * success calls onRefreshDone(true).
     */
    public void unrecommendTag(String id, String parentName, String parentSense, String name, String sense) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                try {
                    if (providable != null) {
                        if (jsonObject.getInt("code") == 0) {
                            providable.onRefreshDone(true);
                        } else {
                            providable.onError(new Exception(String.valueOf(jsonObject.getInt("code"))));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (providable != null) {
                    providable.onError(throwable);
                }
            }
        };

        String api = "tag/unrecommend";
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", id);
            params.put("parent_name", parentName);
            params.put("parent_sense", parentSense);
            params.put("name", name);
            params.put("sense", sense);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, listener).load();
    }

    /**
     * Loads a page of a tag's users from tag/users when type is "tagusers", or of its followers
     * from tag/followers for any other type. The users are reported through onUsersLoaded with the
     * server's next key.
     */
    public void getTagUsers(long tid, String tname, String ttype, String type, String url, String cacheSetKey, String pageLastModifedByRequestIdex) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                try {
                    // The whole response object, not just data, is serialized and parsed again
                    // with LoganSquare into a TypedResponsePojo so the typed user list can be
                    // read.
                    if (jsonObject.getInt("code") == 0) {
                        TypedResponsePojo<UserListPojo> pojo = LoganSquare.parse(
                                jsonObject.toString(),
                                new ParameterizedType<TypedResponsePojo<UserListPojo>>() {
                                }
                        );
                        if (providable != null) {
                            List<UserWithRelation> users = new ArrayList<>();
                            // Each user becomes a UserWithRelation; with no users the callback
                            // gets an empty list.
                            if (pojo.data.users != null && pojo.data.users.size() > 0) {
                                for (User.Pojo pojo2 : pojo.data.users) {
                                    users.add(UserWithRelation.valueOf(pojo2));
                                }
                            }
                            providable.onUsersLoaded(users, pojo.data.next);
                        }
                    } else {
                        // A non-zero code is reported through postError as a bare Exception with
                        // no message.
                        postError(new Exception());
                    }
                } catch (Exception e) {
                    postError(e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                postError(throwable);
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("tid", tid);
            params.put("ttype", ttype);
            params.put("tname", tname);
            params.put("nextkey", url);
        } catch (Exception e) {
            postError(e);
        }
        String api = type.equals("tagusers") ? "tag/users" : "tag/followers";
        ApiTaskFactory.get(api, params, cacheSetKey, pageLastModifedByRequestIdex, listener).load();
    }

    /**
     * Searches tags matching key, at offset 0 with at most 20 results, and reports them to
     * onSearchResultLoaded with the search's stat_id and optional log object.
     */
    public void searchSuggest(Brand.Type type, String key) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("code") == 0) {
                        final JSONObject data = jsonObject.getJSONObject("data");
                        final String statId = data.getString("stat_id");
                        final JSONArray tagListArray = data.getJSONArray("tag_list");
                        final List<SearchResult> brands = new ArrayList<>(tagListArray.length());

                        for (int i = 0; i < tagListArray.length(); i++) {
                            JSONObject itemObj = tagListArray.getJSONObject(i);
                            Brand b = Brand.valueOf(itemObj);
                            brands.add(b);
                        }

                        @Nullable
                        JSONObject log = jsonObject.optJSONObject("log");
                        if (providable != null) {
                            providable.onSearchResultLoaded(key, brands, log, statId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network errors are only logged, and a non-zero code above produces no call either,
            // so the callback hears of neither.
            @Override
            public void onError(Throwable throwable) {
                Log.d(LOG_TAG, "onInfoError");
            }
        };

        String api = "";
        JSONObject params = new JSONObject();
        try {
            params.put("key", key);
            params.put("offset", "0");
            params.put("limit", "20");
        } catch (Exception ignored) {
        }

        // OFFICIAL_GEOLOCATION searches search/locationTag, and BRAND or CUSTOM search
        // search/suggest. Any other type leaves api empty, so no request is sent and no callback
        // fires.
        switch (type) {
            case OFFICIAL_GEOLOCATION:
                api = "search/locationTag";
                break;
            case BRAND:
            case CUSTOM:
                api = "search/suggest";
                break;
        }
        if (!api.isEmpty()) {
            ApiTaskFactory.get(api, params, listener).load();
        }
    }

    /**
     * Fetches the user's latest tags from tag/userLatestTag and stores them through
     * BrandHistoryHelper.saveHistoryList; nothing is sent to the callback on success.
     */
    public void getUserLatestTags() {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<HistoryTagListPojo>() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String s, @Nullable HistoryTagListPojo response) {
                try {
                    // A null response makes this access throw, which is reported through
                    // postError; a non-zero code ends without any callback.
                    if (response.code != 0) {
                        return;
                    }
                } catch (Exception e) {
                    postError(e);
                    return;
                }
                try {
                    if (response.tagListEntity != null &&
                            response.tagListEntity.tags != null) {
                        // The tag list is reversed in place before conversion, so the history is
                        // saved in the opposite of the server's order. For example, server order
                        // A, B, C is saved as C, B, A.
                        Collections.reverse(response.tagListEntity.tags);
                        BrandHistoryHelper.saveHistoryList((List) io.reactivex.Flowable.fromIterable(response.tagListEntity.tags)
                                .map(HistoryTagListPojo.HistoryTagPojo::toBrand)
                                .toList()
                                .blockingGet());
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public HistoryTagListPojo onStream(String url, InputStream stream) throws Exception {
                HistoryTagListPojo result = LoganSquare.parse(
                        stream,
                        HistoryTagListPojo.class
                );
                if (result != null) {
                    return result;
                } else {
                    throw new Exception("data null");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                postError(throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        final String api = "tag/userLatestTag";
        ApiTaskFactory.get(api, new ArrayMap(), listener).load();
    }

    /**
     * Searches location tags around a coordinate on search/locationTag and sends the points as
     * DianPing results to onSearchLoaded, together with the request type and stat_id. getLocalData
     * goes straight to load(boolean).
     */
    public void getLocationTags(String address, double latitude, double longitude, boolean getLocalData) {
        // The type is 2 when an address keyword is given and 1 otherwise. The same value is sent
        // as the type parameter and passed back to onSearchLoaded.
        int tiemType = !TextUtils.isEmpty(address) ? 2 : 1;
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("code") == 0) {
                        final JSONObject data = jsonObject.getJSONObject("data");
                        String statId = null;
                        // stat_id is optional here and stays null when absent, unlike
                        // searchSuggest, where getString requires it.
                        if (data.has("stat_id")) {
                            statId = data.getString("stat_id");
                        }
                        final JSONArray pointsArray = data.getJSONArray("points");
                        final List<SearchResult> brands = new ArrayList<>(pointsArray.length());

                        for (int i = 0; i < pointsArray.length(); i++) {
                            JSONObject itemObj = pointsArray.getJSONObject(i);
                            DianPing b = DianPing.valueOf(itemObj);
                            // DianPing.addType is given the whole data object alongside each
                            // point, and its return value replaces the point in the list.
                            b = DianPing.addType(b, data);
                            brands.add(b);
                        }
                        if (providable != null) {
                            providable.onSearchLoaded(tiemType, brands, statId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d(LOG_TAG, "onInfoError");
            }
        };

        Map<String, String> p = new ArrayMap<>();
        p.put("latitude", String.valueOf(latitude));
        p.put("longitude", String.valueOf(longitude));
        if (!TextUtils.isEmpty(address)) {
            p.put("keyword", address);
        }
        p.put("type", String.valueOf(tiemType));

        final String api = "search/locationTag";
        ApiTaskFactory.get(api, p, listener).load(getLocalData);
    }

    /**
     * Asks search/getSuggestTagOfPic for tags suggested for a picture. It sends the picture's
     * coordinates both as given and converted, plus any intelligent tags, and passes the
     * recommended tags with the result's id and statId to onBrandsLoaded.
     */
    public void getSuggestTagsOfPic(String tplRequestId,
                                    String picLatitude,
                                    String picLongitude,
                                    List<IntelligentTag> apTags) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<BrandSearchResult.Pojo>>() {
            @Override
            public void onComplete(String url, @Nullable TypedResponsePojo<BrandSearchResult.Pojo> pojo) {
                try {
                    // A non-zero code returns without a callback; a null pojo throws on this
                    // access and is reported through postError.
                    if (pojo.code != 0) {
                        return;
                    }
                    BrandSearchResult result = BrandSearchResult.fromPojo(pojo.data);
                    final List<Brand> brands = new ArrayList<>();
                    // brands starts empty, so a result without recTags still calls the callback,
                    // with an empty list.
                    if (result.recTags != null) {
                        brands.addAll(result.recTags);
                    }
                    if (providable != null) {
                        providable.onBrandsLoaded(brands, result.id, result.statId);
                    }
                } catch (Exception e) {
                    postError(e);
                }
            }

            @Override
            public TypedResponsePojo<BrandSearchResult.Pojo> onStream(String url, InputStream stream) throws Exception {
                TypedResponsePojo<BrandSearchResult.Pojo> result = LoganSquare.parse(
                        stream,
                        new ParameterizedType<TypedResponsePojo<BrandSearchResult.Pojo>>() {
                        }
                );
                if (result != null) {
                    return result;
                } else {
                    throw new Exception("data null");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                postError(throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        JSONObject params = new JSONObject();
        // Missing coordinates are sent as empty strings rather than omitted.
        String apLatitude = picLatitude != null ? picLatitude : "";
        String apLongitude = picLongitude != null ? picLongitude : "";
        String apGdLatitude = "";
        String apGdLongitude = "";
        // Conversion happens only when both coordinates are present. If either fails to parse as a
        // double, both converted values stay empty strings.
        if (picLongitude != null && picLatitude != null) {
            // converts the picture's WGS-84 position to GCJ-02
            try {
                PositionUtils.Gps gps = PositionUtils.gps84_To_Gcj02(Double.parseDouble(picLatitude), Double.parseDouble(picLongitude));
                apGdLatitude = String.valueOf(gps.getWgLat());
                apGdLongitude = String.valueOf(gps.getWgLon());
            } catch (Exception ignored) {
            }

        }

        try {
            params.put("tpl_request_id", tplRequestId);
            params.put("pic_latitude", apLatitude);
            params.put("pic_longitude", apLongitude);
            params.put("pic_amap_latitude", apGdLatitude);
            params.put("pic_amap_longitude", apGdLongitude);

            JSONArray jsonArray = new JSONArray();
            // The extra object with tag_suggest is added only when there is at least one tag. Each
            // tag is serialized by LoganSquare and re-read as a JSONObject so that it nests as an
            // object, not as a string.
            if (apTags != null && apTags.size() > 0) {
                for (IntelligentTag tag : apTags) {
                    JSONObject tagJson = new JSONObject(LoganSquare.serialize(tag));
                    jsonArray.put(tagJson);
                }
                JSONObject extra = new JSONObject();
                extra.put("tag_suggest", jsonArray);
                params.put("extra", extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String api = "search/getSuggestTagOfPic";
        ApiTaskFactory.get(api, params, listener).load();
    }

    /**
     * Loads a page of a hot user's album shows from feed/pubList, with feedId sent as bid and
     * albumType as type, and reports them to onDiscoveryLoaded through Worker.postMain.
     */
    public void getHotUserAlbum(String url, long uid, long feedId, String albumType, String cacheSetKey, String pageLastModifedByRequestIdex) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<HotUserAlbumPojo>>() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            @WorkerThread
            public void onComplete(String s, @Nullable TypedResponsePojo<HotUserAlbumPojo> result) {
                // Missing result or data is reported as a bare Exception, and a non-zero code as
                // "Error code " followed by the code.
                if (result != null && result.data != null) {
                    if (result.code == 0) {
                        List<IndexedItem> discoverShows = toShowItems(result.data.shows);
                        // An empty url marks the first page; only then is the user header inserted
                        // at index 0 as a type 0 item ahead of the type 1 shows.
                        if (TextUtils.isEmpty(url)) {
                            TagHotUser hotUser = TagHotUser.fromPojo(result.data.userInfo);
                            discoverShows.add(0, new IndexedItem(0, hotUser));
                        }
                        final List<IndexedItem> items = discoverShows;
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (providable != null) {
                                    providable.onDiscoveryLoaded(result.data.nextKey, items);
                                }
                            }
                        });
                    } else {
                        postError(new Exception("Error code " + result.code));
                    }
                } else {
                    postError(new Exception());
                }
            }

            @Override
            public TypedResponsePojo<HotUserAlbumPojo> onStream(String url, InputStream stream) throws Exception {
                TypedResponsePojo<HotUserAlbumPojo> result = LoganSquare.parse(
                        stream,
                        new ParameterizedType<TypedResponsePojo<HotUserAlbumPojo>>() {
                        }
                );
                if (result != null) {
                    return result;
                } else {
                    throw new Exception("data null");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                postError(throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        final String api = "feed/pubList";
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("uid", String.valueOf(uid));
            params.put("bid", String.valueOf(feedId));
            params.put("type", albumType);
            params.put("nextkey", url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get(api, params, cacheSetKey, pageLastModifedByRequestIdex, listener).load();
    }

    /**
     * Loads a page of hot users for a tag from tag/getHotUsers like getHotUsers does, but delivers
     * a plain TagHotUser list to onTagListLoaded through Worker.postMain and reports a non-zero
     * code as an error.
     */
    public void getHotUsersPage(String tagId,
                                String tagType,
                                String tagName,
                                String tagSense,
                                String pageKey,
                                String cacheSetKey,
                                String pageLastModifedByRequestIdex) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagHotUsersPojo>>() {
            @Override
            @WorkerThread
            public void onComplete(String url, @Nullable TypedResponsePojo<TagHotUsersPojo> result) {
                if (result != null && result.data != null) {
                    if (result.code == 0) {
                        // toHotUserList never returns null, so a page with no users reaches the
                        // callback as an empty list.
                        final List<TagHotUser> users = toHotUserList(result.data.userInfos);
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (providable != null) {
                                    providable.onTagListLoaded(result.data.nextKey, users);
                                }
                            }
                        });
                    } else {
                        postError(new Exception("Error code " + result.code));
                    }
                } else {
                    postError(new Exception());
                }
            }

            @Override
            public TypedResponsePojo<TagHotUsersPojo> onStream(String url, InputStream stream) throws Exception {
                TypedResponsePojo<TagHotUsersPojo> result = LoganSquare.parse(
                        stream,
                        new ParameterizedType<TypedResponsePojo<TagHotUsersPojo>>() {
                        }
                );
                if (result != null) {
                    return result;
                } else {
                    throw new Exception("data null");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                postError(throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        String api = "tag/getHotUsers";
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("tag_id", tagId);
            params.put("tag_type", tagType);
            params.put("tag_name", tagName);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("nextkey", pageKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(api, params, cacheSetKey, pageLastModifedByRequestIdex, listener).load();
    }

    /**
     * Loads a page of a tag's newest shows from tag/getNewest, or from show/topicDetailNewest when
     * isTopic is set, and sends them as type 4 items to onTagRelatedLoaded.
     */
    public void getTagNewest(String tagId,
                             String tagType,
                             String tagName,
                             String tagSense,
                             String currentKey,
                             String cacheSetKey,
                             String pageLastModifedByRequestIdex,
                             boolean isTopic) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagShowsPojoV3>>() {
            @Override
            public void onComplete(String url, @Nullable TypedResponsePojo<TagShowsPojoV3> result) {
                try {
                    if (result != null && result.data != null) {
                        if (providable != null) {
                            // The items are null when the page has no shows, because
                            // toChannelShowItems returns null for an empty list; a missing result
                            // or missing data ends with no callback.
                            providable.onTagRelatedLoaded(result.data.nextKey, toChannelShowItems(result.data.channelStyle,
                                    result.data.shows, tagName, tagSense));
                        }
                    }
                } catch (Exception e) {
                    postError(e);
                }
            }

            @Override
            public TypedResponsePojo<TagShowsPojoV3> onStream(String url, InputStream stream) throws Exception {
                TypedResponsePojo<TagShowsPojoV3> result = LoganSquare.parse(
                        stream,
                        new ParameterizedType<TypedResponsePojo<TagShowsPojoV3>>() {
                        }
                );
                if (result != null) {
                    return result;
                } else {
                    throw new Exception("data null");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                postError(throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        String api = "tag/getNewest";
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("tag_id", tagId);
            params.put("tag_type", tagType);
            params.put("tag_name", tagName);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("nextkey", currentKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get(isTopic ? "show/topicDetailNewest" : api, params, cacheSetKey, pageLastModifedByRequestIdex, listener).load();
    }

    /**
     * Loads hot users for a tag from tag/getHotUsers and sends them to onTagUsersLoaded as type 5
     * items, or as null when there are none, calling the callback directly from onComplete.
     */
    public void getHotUsersWithRelation(String tagId,
                                        String tagType,
                                        String tagName,
                                        String tagSense,
                                        String currentKey,
                                        String cacheSetKey,
                                        String pageLastModifedByRequestIdex) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagHotUsersPojo>>() {
            @Override
            public void onComplete(String url, @Nullable TypedResponsePojo<TagHotUsersPojo> result) {
                try {
                    if (result != null && result.data != null) {
                        if (providable != null) {
                            providable.onTagUsersLoaded(result.data.nextKey, toHotUserItems(result.data.userInfos));
                        }
                    }
                } catch (Exception e) {
                    postError(e);
                }
            }

            @Override
            public TypedResponsePojo<TagHotUsersPojo> onStream(String url, InputStream stream) throws Exception {
                TypedResponsePojo<TagHotUsersPojo> result = LoganSquare.parse(
                        stream,
                        new ParameterizedType<TypedResponsePojo<TagHotUsersPojo>>() {
                        }
                );
                if (result != null) {
                    return result;
                } else {
                    throw new Exception("data null");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                postError(throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        String api = "tag/getHotUsers";
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("tag_id", tagId);
            params.put("tag_type", tagType);
            params.put("tag_name", tagName);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("nextkey", currentKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get(api, params, cacheSetKey, pageLastModifedByRequestIdex, listener).load();
    }

    /**
     * Loads a page of a tag's hot shows from tag/showsv3, or from show/topicDetailHot for a topic.
     * They are converted as in getTagNewest but delivered to onTagFeedLoaded.
     */
    public void getTagHotShows(String tagId,
                               String tagType,
                               String tagName,
                               String tagSense,
                               String nextkey,
                               String cacheSetKey,
                               String pageLastModifedByRequestIdex,
                               boolean isTopic) {
        AsyncHttpTaskListener listener = new AsyncHttpTaskListener<TypedResponsePojo<TagShowsPojoV3>>() {
            @Override
            public void onComplete(String url, @Nullable TypedResponsePojo<TagShowsPojoV3> result) {
                try {
                    if (result != null && result.data != null) {
                        if (providable != null) {
                            providable.onTagFeedLoaded(result.data.nextKey, toChannelShowItems(result.data.channelStyle,
                                    result.data.shows, tagName, tagSense));
                        }
                    }
                } catch (Exception e) {
                    postError(e);
                }
            }

            @Override
            public TypedResponsePojo<TagShowsPojoV3> onStream(String url, InputStream stream) throws Exception {
                TypedResponsePojo<TagShowsPojoV3> result = LoganSquare.parse(
                        stream,
                        new ParameterizedType<TypedResponsePojo<TagShowsPojoV3>>() {
                        }
                );
                if (result != null) {
                    return result;
                } else {
                    throw new Exception("data null");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                postError(throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        String api = "tag/showsv3";
        Map<String, String> params = new ArrayMap<>();

        try {
            params.put("tag_id", tagId);
            params.put("tag_type", tagType);
            params.put("tag_name", tagName);
            params.put("sense", TextUtils.isEmpty(tagSense) ? "" : tagSense);
            params.put("nextkey", nextkey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get(isTopic ? "show/topicDetailHot" : api, params, cacheSetKey, pageLastModifedByRequestIdex, listener).load();
    }

    /**
     * Sets or replaces the callback that every instance request reports to. Passing null makes
     * later results go nowhere, since each delivery checks for null.
     */
    public void setListener(ApiCallback listener) {
        this.providable = listener;
    }

    /**
     * Reports an error through Worker.postMain, capturing the throwable now but reading providable
     * only when the runnable runs.
     */
    private void postError(final Throwable e) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (providable != null) {
                    providable.onError(e);
                }
            }
        });
    }

    /**
     * Public entry to getUserBrands with getLocalData false.
     */
    public static Single<List<Brand>> getBrands(long userId) {
        return getUserBrands(userId, false);
    }

    /**
     * wantTag, followTag and haveTag differ only in the act string they pass to requestFollowTag.
     */
    public static Completable wantTag(String tagName, String tagSense) {
        return requestFollowTag(tagName, tagSense, "want");
    }

    public static Completable followTag(String tagName, String tagSense) {
        return requestFollowTag(tagName, tagSense, "follow");
    }

    public static Completable haveTag(String tagName, String tagSense) {
        return requestFollowTag(tagName, tagSense, "have");
    }

    /**
     * The un- variants mirror them with the same act strings through requestUnfollowTag.
     */
    public static Completable unfollowTag(String tagName, String tagSense) {
        return requestUnfollowTag(tagName, tagSense, "follow");
    }

    public static Completable unhaveTag(String tagName, String tagSense) {
        return requestUnfollowTag(tagName, tagSense, "have");
    }

    public static Completable unwantTag(String tagName, String tagSense) {
        return requestUnfollowTag(tagName, tagSense, "want");
    }


}
