/*
 * Keeps, per screen context, lists of share channel ids read from JSON, and turns a Platform value
 * into the ShareChannelType array shown for it. getChannelTypesForPlatform converts the configured
 * ids for the context first, then appends fixed action entries chosen by the same switch case. One
 * static instance, installed with setInstance, backs both public getShareChannelTypes methods;
 * until then they return an empty array or the caller's default. When the lookup gives nothing,
 * the ShareBase variant falls back to the keys of the base's share request map and the Platform
 * variant to the caller's default.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonObject
public class SharePlatforms {

    private static final String TAG = "SharePlatforms";
    /**
     * Also read for EVALUATE_PHOTO_OTHER and EVALUATE_TEXT_OTHER, so a change here affects those
     * menus too.
     */
    @JsonField(name = "photo_normal_other")
    public List<String> photoNormalOther;
    /**
     * Also read for EVALUATE_PHOTO_ME and EVALUATE_TEXT_ME.
     */
    @JsonField(name = "photo_normal_me")
    public List<String> photoNormalMe;
    /**
     * Also read for EVALUATE_VIDEO_OTHER.
     */
    @JsonField(name = "video_normal_other")
    public List<String> videoNormalOther;
    /**
     * Also read for EVALUATE_VIDEO_ME.
     */
    @JsonField(name = "video_normal_me")
    public List<String> videoNormalMe;
    /**
     * Shared by LIVE_NORMAL_OTHER and LIVE_FEED_SHARE_OTHER, which both append REPORT after these
     * ids.
     */
    @JsonField(name = "live_normal_other")
    public List<String> liveNormalOther;
    /**
     * Shared by LIVE_NORMAL_ME, which adds nothing after these ids, and LIVE_FEED_SHARE_ME, which
     * appends DELETE.
     */
    @JsonField(name = "live_normal_me")
    public List<String> liveNormalMe;
    @JsonField(name = "live_replay_other")
    public List<String> liveReplayOther;
    @JsonField(name = "live_replay_me")
    public List<String> liveReplayMe;
    @JsonField(name = "live_create_me")
    public List<String> liveCreateMe;
    @JsonField(name = "live_end_me")
    public List<String> liveEndMe;
    @JsonField(name = "story_detail_other")
    public List<String> storyDetailOther;
    @JsonField(name = "story_detail_me")
    public List<String> storyDetailMe;
    @JsonField(name = "ad_feed")
    public List<String> adFeed;
    @JsonField(name = "ad_detail")
    public List<String> adDetail;
    @JsonField(name = "tag_detail")
    public List<String> tagDetail;
    @JsonField(name = "sticker_detail")
    public List<String> stickerDetail;
    /**
     * One list for both TRADE_DYNAMIC_OTHER and TRADE_DYNAMIC_ME; only the ME case appends DELETE.
     */
    @JsonField(name = "trade_dynamic")
    public List<String> tradeDynamic;
    @JsonField(name = "profile_detail")
    public List<String> profileDetail;

    /**
     * The single instance read by the static getters; it is null until setInstance is called, and
     * null again if setInstance is given null.
     */
    private static SharePlatforms instance;


    /**
     * Names the screen context a share menu is built for. STORY_DETAIL_ME_PUB_ERROR and
     * SKU_COMMENT_ME get only fixed entries, while NONE and SKU_COMMENT_OTHER match no switch case
     * and give an empty array.
     */
    public enum Platform {
        NONE,
        PHOTO_NORMAL_OTHER,
        PHOTO_NORMAL_ME,
        VIDEO_NORMAL_OTHER,
        VIDEO_NORMAL_ME,
        LIVE_NORMAL_OTHER,
        LIVE_NORMAL_ME,
        LIVE_FEED_SHARE_ME,
        LIVE_FEED_SHARE_OTHER,
        LIVE_REPLAY_OTHER,
        LIVE_REPLAY_ME,
        LIVE_CREATE_ME,
        LIVE_END_ME,
        STORY_DETAIL_OTHER,
        STORY_DETAIL_ME,
        STORY_DETAIL_ME_PUB_ERROR,//story发布失败
        AD_FEED,
        AD_DETAIL,
        TAG_DETAIL,
        STICKER_DETAIL,
        PROFILE_DETAIL,
        TRADE_DYNAMIC_OTHER,
        TRADE_DYNAMIC_ME,

        // 对帖子的评论的菜单
        EVALUATE_PHOTO_OTHER,
        EVALUATE_VIDEO_OTHER,
        EVALUATE_TEXT_OTHER,
        EVALUATE_PHOTO_ME,
        EVALUATE_VIDEO_ME,
        EVALUATE_TEXT_ME,

        SKU_COMMENT_OTHER, // sku 的评论
        SKU_COMMENT_ME,

    }

    /**
     * Returns null for a null platform, otherwise a new array of the configured ids converted in
     * list order, followed by the fixed entries. For PHOTO_NORMAL_ME with photoNormalMe holding
     * two ids, the result has those two converted types and then MORE, DOWNLOAD and DELETE, five
     * in all.
     */
    private ShareChannelType[] getChannelTypesForPlatform(Platform platform) {
        if (platform == null) {
            return null;
        }

        Log.e(TAG, "getShareChannelTypes " + platform);

        List<String> channelTypes = null;
        List<ShareChannelType> channelTypeList = new ArrayList<>();

        // LIVE_NORMAL_ME, LIVE_CREATE_ME, LIVE_END_ME and TRADE_DYNAMIC_OTHER add no fixed
        // entries, so with a null list they return an empty array, which both callers treat as no
        // result.
        switch (platform) {
            case PHOTO_NORMAL_OTHER:
                channelTypes = photoNormalOther;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.REPORT);
                break;
            case PHOTO_NORMAL_ME:
                channelTypes = photoNormalMe;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.DOWNLOAD);
                channelTypeList.add(ShareChannelType.DELETE);
                break;
            case VIDEO_NORMAL_OTHER:
            case EVALUATE_VIDEO_OTHER:
                channelTypes = videoNormalOther;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.REPORT);
                break;
            case VIDEO_NORMAL_ME:
            case EVALUATE_VIDEO_ME:
                channelTypes = videoNormalMe;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.DELETE);
                break;
            case LIVE_NORMAL_OTHER:
                channelTypes = liveNormalOther;
                channelTypeList.add(ShareChannelType.REPORT);
                break;
            case LIVE_NORMAL_ME:
                channelTypes = liveNormalMe;
                break;
            case LIVE_FEED_SHARE_OTHER:
                channelTypes = liveNormalOther;
                channelTypeList.add(ShareChannelType.REPORT);
                break;
            case LIVE_FEED_SHARE_ME:
                channelTypes = liveNormalMe;
                channelTypeList.add(ShareChannelType.DELETE);
                break;
            case LIVE_REPLAY_OTHER:
                channelTypes = liveReplayOther;
                channelTypeList.add(ShareChannelType.REPORT);
                break;
            case LIVE_REPLAY_ME:
                channelTypes = liveReplayMe;
                channelTypeList.add(ShareChannelType.DELETE);
                break;
            case LIVE_CREATE_ME:
                channelTypes = liveCreateMe;
                break;
            case LIVE_END_ME:
                channelTypes = liveEndMe;
                break;
            case STORY_DETAIL_OTHER:
                channelTypes = storyDetailOther;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.REPORT);
                break;
            case STORY_DETAIL_ME:
                channelTypes = storyDetailMe;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.DELETE);
                channelTypeList.add(ShareChannelType.STORY_SAVE);
                channelTypeList.add(ShareChannelType.STORY_SETTING);
                break;
            // Leaves channelTypes null, so only these three entries are returned whatever the JSON
            // held.
            case STORY_DETAIL_ME_PUB_ERROR:
                channelTypeList.add(ShareChannelType.STORY_GIVE_UP_PUBLISH);
                channelTypeList.add(ShareChannelType.STORY_SAVE);
                channelTypeList.add(ShareChannelType.STORY_SETTING);
                break;
            case AD_FEED:
                channelTypes = adFeed;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.HIDE);
                channelTypeList.add(ShareChannelType.REPORT);
                break;
            case AD_DETAIL:
                channelTypes = adDetail;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.REPORT);
                break;
            case TAG_DETAIL:
                channelTypes = tagDetail;
                channelTypeList.add(ShareChannelType.LINK);
                break;
            case PROFILE_DETAIL:
                channelTypes = profileDetail;
                channelTypeList.add(ShareChannelType.LINK);
                break;
            case STICKER_DETAIL:
                channelTypes = stickerDetail;
                channelTypeList.add(ShareChannelType.LINK);
                break;

            case EVALUATE_PHOTO_OTHER:
            case EVALUATE_TEXT_OTHER:
                channelTypes = photoNormalOther;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.REPORT);
                break;
            case EVALUATE_PHOTO_ME:
            case EVALUATE_TEXT_ME:
                channelTypes = photoNormalMe;
                channelTypeList.add(ShareChannelType.MORE);
                channelTypeList.add(ShareChannelType.DELETE);
                break;

            case TRADE_DYNAMIC_OTHER:
                channelTypes = tradeDynamic;
                break;
            case TRADE_DYNAMIC_ME:
                channelTypes = tradeDynamic;
                channelTypeList.add(ShareChannelType.DELETE);
                break;
            case SKU_COMMENT_ME:
                channelTypeList.add(ShareChannelType.DELETE);
                break;

        }

        // A null list counts as zero ids, so a context whose key was absent from the JSON still
        // gets its fixed entries.
        int n1 = channelTypes == null ? 0 : channelTypes.size();
        int n2 = channelTypeList.size();
        List<ShareChannelType> list = new ArrayList<>(n1 + n2);
        for (int i = 0; i < n1; i++) {
            // An id for which ShareChannelType.getInstance throws is printed and skipped, so the
            // array can hold fewer items than the list; the remaining ids keep their order.
            try {
                list.add(ShareChannelType.getInstance(channelTypes.get(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fixed entries always come after the configured ids.
        for (int i = 0; i < n2; i++) {
            try {
                list.add(channelTypeList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list.toArray(new ShareChannelType[list.size()]);
    }

    /**
     * Returns null for a null base. Otherwise it uses the base's platform, and when that gives
     * null (a null platform) or an empty array, it builds the array from the keys of the base's
     * share request map instead, in that map's iteration order.
     */
    private ShareChannelType[] getChannelTypesForBase(ShareBase shareBase) {
        if (shareBase == null) {
            return null;
        }

        ShareChannelType[] shareChannelTypes = getChannelTypesForPlatform(shareBase.getSharePlatform());

        // A null or empty map gives an empty array; if reading the map throws, the exception is
        // printed and the null or empty platform result is returned unchanged.
        if (shareChannelTypes == null || shareChannelTypes.length == 0) {
            try {
                Map<ShareChannelType, ShareRequest> shareRequestMap = shareBase.getShareRequests();
                List<ShareChannelType> list = new ArrayList<>();
                if (shareRequestMap != null && shareRequestMap.size() > 0) {
                    for (Map.Entry<ShareChannelType, ShareRequest> shareRequestItem : shareRequestMap.entrySet()) {
                        list.add(shareRequestItem.getKey());
                    }
                }
                shareChannelTypes = list.toArray(new ShareChannelType[list.size()]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return shareChannelTypes;
    }

    /**
     * Unlike getChannelTypesForBase, an empty result is replaced here by the caller's array, and
     * that array itself is returned, not a copy.
     */
    private ShareChannelType[] getChannelTypesOrDefault(Platform platform, ShareChannelType[] defaultChannelTypes) {
        if (platform == null) {
            return defaultChannelTypes;
        }

        ShareChannelType[] channelTypes = getChannelTypesForPlatform(platform);
        if (channelTypes == null || channelTypes.length == 0) {
            return defaultChannelTypes;
        }

        return channelTypes;
    }

    /**
     * Without an installed instance this returns an empty array and never reaches the share
     * request fallback.
     */
    public static ShareChannelType[] getShareChannelTypes(ShareBase shareBase) {
        if (instance == null) {
            return new ShareChannelType[]{};
        }
        return instance.getChannelTypesForBase(shareBase);
    }

    /**
     * Without an installed instance the caller's default comes back as is, which may be null.
     */
    public static ShareChannelType[] getShareChannelTypes(Platform platform, ShareChannelType[] defaultChannelTypes) {
        if (instance == null) {
            return defaultChannelTypes;
        }
        return instance.getChannelTypesOrDefault(platform, defaultChannelTypes);
    }


    /**
     * Replaces the instance used by both static getters from the next call on; arrays already
     * returned keep the lists they were built from.
     */
    public static void setInstance(SharePlatforms instance) {
        SharePlatforms.instance = instance;
    }
}
