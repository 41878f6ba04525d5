/*
 * Builds the tag detail page from a JSON reply. It produces a list of header items, a list of show
 * cards and the parsed TagDetail, and passes them all to the listener's onTagDetail along with the
 * result's extraInfo. The "data" object is parsed by LoganSquare into TagDetailPojoV3, passed with
 * the raw JSON to fillFromJson, and wrapped in TagDetail, which both list builders read. A
 * non-zero code, or any exception during the build, goes to onFailed. Nothing is reported when the
 * listener is null.
 */
package com.quaronia.main.data.providable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TagApiParams;
import com.quaronia.main.discovery.data.DiscoverDetail;
import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagdetail.pojo.TagDetailPojoV3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BrandDataCallback;
import unnamed.PreferenceHelper;
import unnamed.TagDetailInfo;
import unnamed.TagDetailUserInfo;
import unnamed.TagRecommendShows;
import unnamed.TagRecommendUsers;
import unnamed.TypedListItem;

public final class TagDetailListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;
    /**
     * tagName and tagSense come from the caller, and each show card gets them as TagApiParams.
     */
    private String tagName;
    private String tagSense;

    public TagDetailListener(BrandDataCallback callback, String tagName, String tagSense) {
        this.callback = callback;
        this.tagName = tagName;
        this.tagSense = tagSense;
    }

    @Override
    public void onError(Throwable error) {
        if (callback.listener != null) {
            callback.listener.onFailed(error);
        }
    }

    @Override
    public void onComplete(String url, JSONObject data) {
        try {
            int code = data.getInt("code");
            if (code == 0) {
                List<TypedListItem> headers = new ArrayList<>();
                // The data object is turned back into text for LoganSquare. fillFromJson then
                // receives both the parsed result and the same raw JSONObject.
                TagDetailPojoV3 result = LoganSquare.parse(data.getJSONObject("data").toString(), TagDetailPojoV3.class);
                TagDetailPojoV3.fillFromJson(result, data.getJSONObject("data"));
                TagDetail tagDetail = new TagDetail(result);
                List<DiscoverDetail.SubCategory> lists = tagDetail.subCategories;
                // TagDetailInfo copies the tag fields for the first header. tagDetail.tagInfo is
                // dereferenced here, so a null one raises an exception that ends in onFailed.
                TagDetailInfo tagDetailInfo = new TagDetailInfo();
                tagDetailInfo.id = tagDetail.id;
                tagDetailInfo.name = tagDetail.name;
                tagDetailInfo.type = tagDetail.tagInfo.type;
                tagDetailInfo.sense = tagDetail.sense;
                tagDetailInfo.isFollowed = tagDetail.isFollowed;
                tagDetailInfo.picUrl = tagDetail.picUrl;
                tagDetailInfo.description = tagDetail.description;
                tagDetailInfo.showNum = tagDetail.showNum;
                tagDetailInfo.followerNum = tagDetail.followerNum;
                Image coverImage = null;
                if (!TextUtils.isEmpty(tagDetail.coverUrl)) {
                    coverImage = new Image();
                    coverImage.picUrl = tagDetail.coverUrl;
                } else if (tagDetail.shows != null && tagDetail.shows.size() > 0) {
                    Show show = tagDetail.shows.get(0);
                    if (show != null && show.images != null && show.images.size() > 0) {
                        coverImage = show.images.get(0);
                    }
                }
                // Header order is fixed: tag info (type 0), the tag's user (type 1) when present,
                // then either recommended users (type 9) or top users (type 2), and recommended
                // shows (type 3) last. For example, a tag with a user, the preference off and
                // non-empty top users gives types [0, 1, 2, 3].
                headers.add(new TypedListItem(0, tagDetailInfo));
                if (tagDetail.user != null) {
                    TagDetailUserInfo userInfo = new TagDetailUserInfo();
                    userInfo.id = tagDetail.user.id;
                    userInfo.name = tagDetail.user.name;
                    userInfo.avatar = tagDetail.user.avatar;
                    // verifyInfo is dereferenced whenever user is set, and an exception here
                    // aborts the whole page into onFailed. isFollowing always starts as false.
                    userInfo.verifyType = tagDetail.user.verifyInfo.type;
                    userInfo.description = tagDetail.user.description;
                    userInfo.isFollowing = false;
                    headers.add(new TypedListItem(1, userInfo));
                }

                // Only the exact stored value "yes" selects the hot-user row. The default "no", or
                // any other value, falls to the top-users block.
                if (PreferenceHelper.getString("tag_detail_horizontal_rec_hot_user", "no")
                        .equals("yes")) {
                    if (tagDetail.hotUsers != null && tagDetail.hotUsers.size() > 0) {
                        TagRecommendUsers recommendUsers = new TagRecommendUsers(tagDetail.hotUserTitle,
                                tagDetail.hotUsers, tagDetail.id, tagDetail.tagInfo.type, tagDetail.name, tagDetail.sense);
                        headers.add(new TypedListItem(9,
                                recommendUsers));
                    }
                } else {
                    // When topUsers is present, its users list is read without a null check, and
                    // an exception here ends in onFailed.
                    if (tagDetail.topUsers != null && tagDetail.topUsers.users.size() > 0) {
                        headers.add(
                                new TypedListItem(2, tagDetail.topUsers));
                    }
                }
                // The recommended-shows header is added whatever recommendShows holds.
                TagRecommendShows recommendShows = new TagRecommendShows(0, tagDetail.recommendShows);
                headers.add(new TypedListItem(3, recommendShows));


                List<TypedListItem> cards = new ArrayList<>();
                if (tagDetail.shows != null && tagDetail.shows.size() > 0) {
                    for (Show show : tagDetail.shows) {
                        // Each show gets its own TagApiParams built from the constructor's tagName
                        // and tagSense, then becomes a type 4 card in reply order.
                        show.tagApiParams = new TagApiParams(this.tagName, this.tagSense);
                        cards.add(new TypedListItem(4, show));
                    }
                }
                if (callback.listener != null) {
                    callback.listener.onTagDetail(headers, cards, tagDetail, result.extraInfo);
                }
            } else if (callback.listener != null) {
                // The failure message is the code alone, for example "404".
                this.callback.listener.onFailed(new Exception(String.valueOf(data.getInt("code"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback.listener != null) {
                callback.listener.onFailed(e);
            }
        }
    }
}
