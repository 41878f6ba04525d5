/*
 * Holds one live broadcast as the app uses it and converts it between three forms. Live.Pojo is
 * the JSON shape read and written by the Live$Pojo mappers. fromPojo turns a Pojo into a Live,
 * mapping status strings to LiveStatus2, the user block to a User, and share_info to per-channel
 * ShareRequests; toPojo, toJson and toPlaybackJson go the other way with smaller field sets. Live
 * is also Parcelable, so writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. Ad state comes from advertFlag and adInfo through the AdInfoSource methods.
 */
package com.quaronia.main.live.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.data.enumerable.AdUserInfo;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.coin.data.FirstChargeAward;
import com.quaronia.main.data.enumerable.AdExtraInfo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.PlayUrl;
import com.quaronia.main.live.gift.data.LiveActionInfo;
import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.utils.SysUtilsNew;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 直播, 表示一次直播,
 */
public class Live implements Parcelable, AdInfoSource {
    //直播场次id
    public long liveId;
    //直播标题
    public String content = "";
    //主播id;
    public long uid;
    //用户头像
    public String pic;
    /**
     * Smaller cover image; getPicUrl prefers it and falls back to the user's picture when it is
     * empty.
     */
    public String pic320;
    //直播创建服务器时间
    public long addTime;
    //开始播放服务器时间
    public long startTime;
    //结束播放服务器时间
    public long endTime;
    /**
     * Starts as "", but fromPojo copies whatever the pojo holds, which is null when the JSON value
     * was null.
     */
    public String niceTime = "";
    //直播类型
    public LiveType liveType = LiveType.LIVE;
    //状态收集
    public LiveStatus2 status;
    public String cardType = "";
    public long likeNum;
    //主播积分
    public long virality;
    //观看人数
    public long audienceNum;
    //观看直播的独立用户人数
    public long audienceAccumNum;
    //主播信息
    public User user;
    //播放流
    public PlayUrl playUrl;
    //回放视频流
    public PlayUrl playbackUrl;
    //分享地址
    public String shareUrl;
    //统计id
    public String statId = "";
    //推荐语
    public String recommendText = "";
    //隐私设置
    public LivePrivacy privacy;

    /**
     * extraText and extraInfo are not set by fromPojo; they only travel through the parcel.
     */
    public String extraText;
    public String extraInfo;
    // 0-普通卡片, 1-广告
    private int advertFlag;
    /**
     * adType, adUser and tips are copied straight from the pojo; only adType and tips are
     * parcelled.
     */
    public String adType;
    public AdUserInfo adUser = null;
    public String tips;
    /**
     * Built by AdInfo.valueOf from the pojo's ad_info map and returned by getAdInfo; it is not
     * parcelled.
     */
    private AdInfo adInfo;

    /**
     * Copied from log_id by fromPojo; it is not parcelled, so it is 0 after unparcelling.
     */
    public long logId = 0;

    public AdExtraInfo adExtra = null;

    //直播类型名称
    public String liveTypeName;

    /**
     * activityIcon is parcelled and is also included by toJson.
     */
    public String activityIcon;

    public String shareTipsUrl;
    public ClassEvent activity;
    public FirstChargeAward firstChargeAward;

    public boolean showGiftTitle;

    public String tipsUrl;
    public String activityId;
    public int totalLiveIncome;
    public String enableRecord;
    public String reputeType;
    public String reputeDesc;
    public String reputeValue;
    /**
     * Filled from the pojo's "gift" field; it is not parcelled.
     */
    public LiveGiftInfo giftInfo;
    // 管理员设置
    public boolean adminAnchor;
    // 禁言设置
    public boolean forbiddenComment;
    // 是否是榜单贡献者
    public boolean isContributor;
    // 红包入口
    public RedEnvelopeEntrance redEnvelopeEntrance;

    /**
     * Set by fromPojo only when share_info is present, with one key for each channel it builds; a
     * value is null when that platform or language had no usable entry.
     */
    public EnumMap<ShareChannelType, ShareRequest> shareRequests;
    /**
     * True when fromPojo got share_info from the server (shareRequests built); not parcelled.
     */
    public boolean canShare;
    /**
     * starPieces, displayShareTips, liveLikeIcons and operationList come from the pojo and are not
     * parcelled.
     */
    public LiveStarPieces starPieces;
    public boolean displayShareTips;
    public List<String> liveLikeIcons;

    /**
     * 禮物功能是否開啟
     */
    public boolean enableGift;

    public List<LiveActionInfo> operationList;

    /**
     * Leaves every field at its declared default; fromPojo and the Parcel constructor fill it.
     */
    public Live() {
    }

    /**
     * Parses a JSON string and reports whether it carries a non-empty HLS playback URL. fromPojo
     * never returns null, so the result comes from hasPlaybackUrl unless LoganSquare.parse throws;
     * in that case the exception is printed and true is returned.
     */
    public static boolean isPlaybackJson(String json) {
        try {
            Pojo pojo = LoganSquare.parse(json, Pojo.class);
            Live live = Live.fromPojo(pojo);
            if (live != null) {
                return hasPlaybackUrl(live);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //生成分享信息
    public static ShareRequest buildShareRequest(String platform,
                                                 Map<String, Map<String, ShareRequest.Pojo>> platforms, Live live) {
        // Chooses the inner language key: "cn" for Chinese in China, "i18n" for Chinese elsewhere
        // and "en" otherwise, so a zh-TW locale gives "i18n" and fr-FR gives "en".
        String language = "en";

        Locale locale = SysUtilsNew.getCurrentLocale(NiceApplication.getApplication());
        try {
            if (locale.getLanguage().equalsIgnoreCase("zh")) {
                if (locale.getCountry().equalsIgnoreCase("CN")) {
                    language = "cn";
                } else {
                    language = "i18n";
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        ShareRequest request = null;
        try {


            // A missing platform leaves request null. A missing language entry throws inside this
            // try, and the exception is printed, so that case also returns null.
            if (platforms.get(platform) != null) {
                Map<String, ShareRequest.Pojo> shareInfo = platforms.get(platform);
                ShareRequest.Pojo shareInfoData = shareInfo.get(language);

                // The pojo's image is used when it is non-empty, otherwise the broadcast's pic;
                // fromPojo has already copied pic by the time it builds share requests.
                String coverURL = !TextUtils.isEmpty(shareInfoData.image) ? shareInfoData.image : live.pic;
                Uri cover = Uri.parse(coverURL);
                // Title, subtitle and URL come from the pojo's text, description and url fields.
                request = ShareRequest.builder()
                        .title(shareInfoData.text)
                        .subtitle(shareInfoData.description)
                        .url(shareInfoData.url)
                        .image(cover)
                        .get();

            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return request;
    }

    /**
     * Chooses one of four platforms from two facts: whether a playback HLS URL exists, and whether
     * the broadcaster is the current user. A null live gives NONE, and a live without a user
     * counts as someone else's.
     */
    public static SharePlatforms.Platform getSharePlatform(Live live) {
        if (live == null) {
            return SharePlatforms.Platform.NONE;
        }

        boolean hasPlaybackUrl = Live.hasPlaybackUrl(live);

        boolean isMe = live.user != null && live.user.isMe();

        if (hasPlaybackUrl) {
            return isMe ? SharePlatforms.Platform.LIVE_REPLAY_ME : SharePlatforms.Platform.LIVE_REPLAY_OTHER;
        } else {
            return isMe ? SharePlatforms.Platform.LIVE_NORMAL_ME : SharePlatforms.Platform.LIVE_NORMAL_OTHER;
        }
    }


    /**
     * Maps the enum to the wire string that Pojo.parseStatus reads back; UNKNOWN and null both
     * become "unknown", which parseStatus turns into UNKNOWN.
     */
    private static String toPojoStatus(LiveStatus2 status) {
        if (status != null) {
            if (status == LiveStatus2.LIVING) {
                return "living";
            } else if (status == LiveStatus2.END) {
                return "end";
            } else if (status == LiveStatus2.SEMI_PUBLIC) {
                return "semipublic";
            }
        }
        return "unknown";
    }

    /**
     * Gives a display label rather than the wire value: END becomes "playback", while SEMI_PUBLIC,
     * UNKNOWN and null all become "unknown".
     */
    public static String toStatusLabel(LiveStatus2 status) {
        if (status != null) {
            switch (status) {
                case LIVING:
                    return "live";
                case END:
                    return "playback";
                default:
                    return "unknown";
            }
        }

        return "unknown";
    }

    /**
     * Returns pic320, else the user's picture, else ""; user must be set whenever pic320 is empty.
     */
    public String getPicUrl() {
        String result = this.pic320;

        if (TextUtils.isEmpty(result)) {
            result = this.user.getPic();
        }

        if (null == result) {
            result = "";
        }

        return result;
    }

    /**
     * Uses the same fallback for the avatar: pic, then user.avatar, then "".
     */
    public String getAvatarUrl() {
        String data = this.pic;

        if (TextUtils.isEmpty(data)) {
            data = this.user.avatar;
        }
        if (null == data) {
            data = "";
        }
        return data;
    }

    /**
     * True only when a playback URL object exists and its hlsUrl is non-empty, so a playback that
     * has only an RTMP URL counts as none.
     */
    public static boolean hasPlaybackUrl(Live live) {
        return live.playbackUrl != null && !TextUtils.isEmpty(live.playbackUrl.hlsUrl);
    }

    /**
     * Builds a minimal pojo for an ongoing broadcast: the id, play URLs, a user block with uid,
     * name, remark name and avatar, the activity icon, the type and four flags. user and playUrl
     * must be non-null; numeric fields left unset serialize as 0.
     */
    public String toJson() throws IOException {

        Pojo.UserPojo userPojo = new Pojo.UserPojo();
        // The user's uid goes into UserPojo's "id" field, the same field fromPojo reads back
        // through setUid.
        userPojo.liveId = user.uid;
        userPojo.name = user.name;
        userPojo.remarkName = user.remarkName;
        userPojo.avatar = user.avatar;

        PlayUrl.Pojo playUrlPojo = new PlayUrl.Pojo();

        PlayUrl.Pojo.UrlPojo rtmpPojo = new PlayUrl.Pojo.UrlPojo();

        // The raw RTMP and HLS strings go into the origin slot of each UrlPojo.
        rtmpPojo.origin = this.playUrl.rtmpUrl;

        PlayUrl.Pojo.UrlPojo hlsPojo = new PlayUrl.Pojo.UrlPojo();

        hlsPojo.origin = this.playUrl.hlsUrl;

        playUrlPojo.hls = hlsPojo;
        playUrlPojo.rtmp = rtmpPojo;


        Live.Pojo pojo = new Live.Pojo();
        pojo.liveId = this.liveId;
        pojo.playUrls = playUrlPojo;
        pojo.userInfo = userPojo;
        pojo.activityIcon = this.activityIcon;
        pojo.showGiftTitle = this.showGiftTitle;
        pojo.adminAnchor = this.adminAnchor;
        pojo.forbiddenComment = this.forbiddenComment;
        pojo.type = this.liveType;
        pojo.enableGift = this.enableGift;

        return LoganSquare.serialize(pojo);
    }

    /**
     * With true, writes a playback-only pojo whose playbackUrls carry the encoded RTMP and HLS
     * strings; with false, it delegates to toJson. Unlike toJson it sets neither activityIcon nor
     * type, so pojo.type stays null.
     */
    public String toPlaybackJson(boolean hasPlaybackUrl) throws IOException {
        if (hasPlaybackUrl) {
            Pojo.UserPojo userPojo = new Pojo.UserPojo();
            userPojo.liveId = user.uid;
            userPojo.name = user.name;
            userPojo.remarkName = user.remarkName;
            userPojo.avatar = user.avatar;

            PlayUrl.Pojo playbackUrlPojo = new PlayUrl.Pojo();

            PlayUrl.Pojo.UrlPojo rtmpPojo = new PlayUrl.Pojo.UrlPojo();
            // The origins come from encodeRtmpUrl and encodeHlsUrl, not from the raw fields that
            // toJson uses.
            rtmpPojo.origin = this.playbackUrl.encodeRtmpUrl();

            PlayUrl.Pojo.UrlPojo hlsPojo = new PlayUrl.Pojo.UrlPojo();
            hlsPojo.origin = this.playbackUrl.encodeHlsUrl();

            playbackUrlPojo.hls = hlsPojo;
            playbackUrlPojo.rtmp = rtmpPojo;


            Live.Pojo pojo = new Live.Pojo();
            pojo.liveId = this.liveId;
            pojo.playbackUrls = playbackUrlPojo;
            pojo.userInfo = userPojo;
            pojo.showGiftTitle = this.showGiftTitle;
            pojo.adminAnchor = this.adminAnchor;
            pojo.forbiddenComment = this.forbiddenComment;
            pojo.enableGift = this.enableGift;
            return LoganSquare.serialize(pojo);
        } else {
            return this.toJson();
        }

    }

    /**
     * Copies most fields into a new pojo inside one try; the first exception stops copying, and
     * the partly filled pojo is still returned.
     */
    public Pojo toPojo() {

        Pojo pojo = new Pojo();
        try {
            pojo.liveId = this.liveId;
            pojo.content = this.content;
            pojo.uid = this.uid;
            pojo.pic = this.pic;
            pojo.addTime = this.addTime;
            pojo.startTime = this.startTime;
            pojo.endTime = this.endTime;
            pojo.niceTime = this.niceTime;
            // status goes through toPojoStatus so that parseStatus turns it back into the same
            // enum value.
            pojo.status = toPojoStatus(this.status);
            pojo.cardType = this.cardType;
            pojo.likeNum = this.likeNum;
            pojo.virality = this.virality;
            pojo.audienceNum = this.audienceNum;
            pojo.audienceAccumNum = this.audienceAccumNum;
            pojo.statId = this.statId;

            Pojo.UserPojo userPojo = new Pojo.UserPojo();
            pojo.userInfo = userPojo;
            userPojo.liveId = this.user.uid;
            userPojo.name = this.user.name;
            userPojo.remarkName = this.user.remarkName;
            userPojo.avatar = this.user.avatar;
            userPojo.avatar120 = this.user.avatar120;
            userPojo.isVerified = this.user.verified;

            // verifyInfo is always created, so a verify_info object is always serialized, with
            // verify_type 0 when the user has none.
            userPojo.verifyInfo = new Pojo.UserPojo.VerifyInfoPojo();
            if (this.user.verifyInfo != null) {
                pojo.userInfo.verifyInfo.description = this.user.verifyInfo.description;
                pojo.userInfo.verifyInfo.text = this.user.verifyInfo.text;
                pojo.userInfo.verifyInfo.verifyType = this.user.verifyInfo.verifyType;
            }

            pojo.userInfo.avatarOrigin = this.user.originAvatar;
            // A non-empty avatar overwrites the avatar120 set above; this is the reverse of
            // fromPojo, where avatar120 overwrites avatar.
            if (!TextUtils.isEmpty(this.user.avatar)) {
                pojo.userInfo.avatar120 = this.user.avatar;
            }

            // Booleans become "yes" or "no", the strings fromPojo compares against.
            pojo.userInfo.follow = this.user.follow ? "yes" : "no";
            pojo.userInfo.followMe = this.user.followMe ? "yes" : "no";
            pojo.userInfo.liveNum = this.user.liveNum;
            pojo.userInfo.liveLikeNum = this.user.livePraisedNum;
            pojo.userInfo.liveShareUrl = this.user.liveShareUrl;

            pojo.playUrls = this.playUrl.toPojo();

            pojo.shareUrl = this.shareUrl;

            pojo.playbackUrls = this.playbackUrl.toPojo();

            // visibility comes from privacy.value, the reverse of new LivePrivacy(visibility) in
            // fromPojo.
            pojo.visibility = this.privacy.value;
            pojo.recommendText = this.recommendText;
            pojo.isAdvert = this.advertFlag;
            pojo.adType = this.adType;
            pojo.tips = this.tips;
            pojo.adInfo = this.adInfo;
            pojo.adExtra = this.adExtra;
            pojo.adUser = this.adUser;

            pojo.activityIcon = this.activityIcon;

            pojo.totalLiveIncome = this.totalLiveIncome;
            pojo.enableRecord = this.enableRecord;
            pojo.reputeType = this.reputeType;
            pojo.reputeDesc = this.reputeDesc;
            pojo.reputeValue = this.reputeValue;

            pojo.shareTipsUrl = this.shareTipsUrl;
            pojo.activity = this.activity;

            pojo.starPieces = this.starPieces;

            pojo.showGiftTitle = this.showGiftTitle;
            pojo.adminAnchor = this.adminAnchor;
            pojo.forbiddenComment = this.forbiddenComment;
            pojo.enableGift = this.enableGift;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return pojo;
    }

    @Override
    public String toString() {
        // Covers only a subset of fields, and labels adminAnchor and forbiddenComment as
        // enableManager and disableComment.
        return "Live{" +
                "id=" + liveId +
                ", content='" + content + '\'' +
                ", uid=" + uid +
                ", pic='" + pic + '\'' +
                ", addTime=" + addTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", niceTime='" + niceTime + '\'' +
                ", status=" + status +
                ", cardType='" + cardType + '\'' +
                ", likeNum=" + likeNum +
                ", virality=" + virality +
                ", audienceNum=" + audienceNum +
                ", audAccNum=" + audienceAccumNum +
                ", user=" + user +
                ", playUrl=" + playUrl +
                ", playbackUrl=" + playbackUrl +
                ", showGiftTitle=" + showGiftTitle +
                ", enableManager=" + adminAnchor +
                ", disableComment=" + forbiddenComment +
                '}';
    }

    /**
     * Only advertFlag 1 counts as an ad; 0 and any other value do not.
     */
    @Override
    public boolean isAd() {
        return this.advertFlag == 1;
    }

    @Override
    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    public String getStatusLabel() {
        return toStatusLabel(this.status);
    }

    /**
     * Used by the Live.Pojo mapper for the "type" field: reading goes through
     * LiveType.parseLiveType, and writing uses apiValue, with null written as "live".
     */
    static class LiveTypeConverter extends StringBasedTypeConverter<LiveType> {

        @Override
        public LiveType getFromString(String string) {
            return LiveType.parseLiveType(string);
        }

        @Override
        public String convertToString(LiveType object) {
            if (object == null) {
                return "live";
            }
            return object.apiValue;
        }
    }

    /**
     * JSON shape of one broadcast, with the annotation names as the wire keys. Fields default to
     * 0, false or null unless the JSON supplies them; visibility starts at 1 and several strings
     * start at "".
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "live_like_icons")
        public List<String> liveLikeIcons;
        //直播场次id
        @JsonField(name = "id")
        public long liveId;
        //直播标题
        @JsonField(name = "content")
        public String content = "";
        //主播id;
        @JsonField(name = "uid")
        public long uid;
        //用户头像
        @JsonField(name = "pic")
        public String pic;
        @JsonField(name = "pic_320")
        public String pic320;
        //直播创建服务器时间
        @JsonField(name = "add_time")
        public long addTime;
        //开始播放服务器时间
        @JsonField(name = "start_time")
        public long startTime;

        //结束播放服务器时间
        @JsonField(name = "end_time")
        public long endTime;
        @JsonField(name = "nice_time")
        public String niceTime = "";
        //状态收集
        @JsonField(name = "status")
        public String status;
        @JsonField(name = "card_type")
        public String cardType = "";
        @JsonField(name = "like_num")
        public long likeNum;
        //主播积分
        @JsonField(name = "virality")
        public long virality;
        //观看人数
        @JsonField(name = "audience_num")
        public long audienceNum;
        //观看直播的独立用户人数
        @JsonField(name = "audience_accum_num")
        public long audienceAccumNum;
        //主播信息
        @JsonField(name = "user_info")
        public UserPojo userInfo;
        //播放流
        @JsonField(name = "play_urls")
        public PlayUrl.Pojo playUrls;
        //分享地址
        @JsonField(name = "share_url")
        public String shareUrl;
        //回放视频流
        @JsonField(name = "playback_urls")
        public PlayUrl.Pojo playbackUrls;
        //统计id
        @JsonField(name = "stat_id")
        public String statId = "";
        //推荐语
        @JsonField(name = "recommend_text")
        public String recommendText = "";
        /**
         * An absent visibility keeps 1, which fromPojo passes to LivePrivacy.
         */
        @JsonField(name = "visibility")
        public int visibility = 1;
        @JsonField(name = "log_id")
        public long logId;

        // 0-普通卡片, 1-广告
        @JsonField(name = "is_advert")
        public int isAdvert;
        @JsonField(name = "ad_type")
        public String adType;
        @JsonField(name = "ad_user")
        public AdUserInfo adUser;

        @JsonField(name = "ad_extra")
        public AdExtraInfo adExtra;

        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;

        //直播类型名称
        @JsonField(name = "live_type")
        public String liveType;

        @JsonField(name = "activity_icon")
        public String activityIcon;

        @JsonField(name = "share_info")
        public Map<String, Map<String, ShareRequest.Pojo>> shareInfo;


        @JsonField(name = "tips_url")
        public String tipsUrl;

        @JsonField(name = "activity_id")
        public String activityId;

        @JsonField(name = "total_live_income")
        public int totalLiveIncome;

        @JsonField(name = "enable_record")
        public String enableRecord;

        @JsonField(name = "repute_type")
        public String reputeType;

        @JsonField(name = "repute_desc")
        public String reputeDesc;

        @JsonField(name = "repute_value")
        public String reputeValue;

        @JsonField(name = "gift")
        public LiveGiftInfo gift;

        @JsonField(name = "share_tips_url")
        public String shareTipsUrl;

        @JsonField(name = "activity")
        public ClassEvent activity;

        @JsonField(name = "star_pieces")
        public LiveStarPieces starPieces;
        /**
         * This and the other boolean fields marked with YesNoConverter are read and written
         * through that converter in both directions.
         */
        @JsonField(name = "is_contributor", typeConverter = YesNoConverter.class)
        public boolean isContributor;

        @JsonField(name = "red_packet_info")
        public RedEnvelopeEntrance redPacketInfo;

        @JsonField(name = "first_recharge_award")
        public FirstChargeAward firstChargeAward;

        @JsonField(name = "operation_list")
        public List<LiveActionInfo> operationList;

        @JsonField(name = "show_gift_title", typeConverter = YesNoConverter.class)
        public boolean showGiftTitle;

        @JsonField(name = "admin_anchor", typeConverter = YesNoConverter.class)
        public boolean adminAnchor;

        @JsonField(name = "forbidden_comment", typeConverter = YesNoConverter.class)
        public boolean forbiddenComment;

        @JsonField(name = "enable_gift", typeConverter = YesNoConverter.class)
        public boolean enableGift;

        @JsonField(name = "display_share_tips", typeConverter = YesNoConverter.class)
        public boolean displayShareTips;

        /**
         * Read and written through LiveTypeConverter; it stays null if the JSON had no "type", and
         * fromPojo then uses LIVE.
         */
        @JsonField(name = "type", typeConverter = LiveTypeConverter.class)
        public LiveType type;

        /**
         * Exact, case-sensitive match on the wire strings; null or any other value gives UNKNOWN,
         * so "Living" gives UNKNOWN.
         */
        public static LiveStatus2 parseStatus(String value) {
            if (value != null) {
                switch (value) {
                    case "living":
                        return LiveStatus2.LIVING;
                    case "semipublic":
                        return LiveStatus2.SEMI_PUBLIC;
                    case "end":
                        return LiveStatus2.END;
                    default:
                        return LiveStatus2.UNKNOWN;
                }
            }
            return LiveStatus2.UNKNOWN;
        }

        /**
         * User block under "user_info"; its "id" field holds the user's uid.
         */
        @JsonObject
        public static class UserPojo {
            @JsonField(name = "id")
            public long liveId;
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "remark_name")
            public String remarkName;
            @JsonField(name = "avatar")
            public String avatar;
            @JsonField(name = "avatar_54")
            public String avatar54;
            @JsonField(name = "avatar_120")
            public String avatar120;
            @JsonField(name = "avatar_origin")
            public String avatarOrigin;
            @JsonField(name = "follow")
            public String follow;
            @JsonField(name = "followme")
            public String followMe;
            @JsonField(name = "live_num")
            public int liveNum;
            @JsonField(name = "live_like_num")
            public long liveLikeNum;
            @JsonField(name = "type")
            public String type;
            @JsonField(name = "live_share_url")
            public String liveShareUrl;
            @JsonField(name = "star_level")
            public StarLevel.Pojo starLevel;
            @JsonField(name = "is_verified")
            public String isVerified;
            @JsonField(name = "verify_info")
            public VerifyInfoPojo verifyInfo;

            /**
             * The verify_info block, copied to and from User.VerifyInfo by fromPojo and toPojo.
             */
            @JsonObject
            public static class VerifyInfoPojo {
                @JsonField(name = "verify_des")
                public String description;
                @JsonField(name = "verify_text")
                public String text;
                @JsonField(name = "verify_type")
                public int verifyType;

            }
        }
    }

    /**
     * apiValue is the wire string each constant is written as.
     */
    public enum LiveType {
        LIVE("live"),
        FM_LIVE("fm");

        public String apiValue;

        LiveType(String apiValue) {
            this.apiValue = apiValue;
        }

        /**
         * Null or empty gives LIVE; only "fm" gives FM_LIVE, and every other string gives LIVE.
         */
        public static LiveType parseLiveType(final String value) {
            if (TextUtils.isEmpty(value)) {
                return LIVE;
            }
            LiveType result = LIVE;
            switch (value) {
                case "fm":
                    result = FM_LIVE;
                    break;
                case "live":
                    result = LIVE;
                    break;
                default:
                    result = LIVE;
                    break;
            }

            return result;
        }
    }

    /**
     * Parsed from "living", "end" and "semipublic"; UNKNOWN covers null and anything else.
     */
    public enum LiveStatus2 {
        LIVING,
        END,
        SEMI_PUBLIC,
        UNKNOWN
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel format: the Parcel constructor reads the same fields in the
     * same order, so a field added on one side must be added at the same position on the other.
     * Fields not written here, such as pic320, audienceAccumNum, logId, adInfo and shareRequests,
     * come back at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.liveId);
        dest.writeString(this.content);
        dest.writeLong(this.uid);
        dest.writeString(this.pic);
        dest.writeLong(this.addTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.niceTime);
        // The enum is written as a Serializable, so null and each constant round-trip, and the
        // constructor casts it back.
        dest.writeSerializable(this.status);
        dest.writeString(this.cardType);
        dest.writeLong(this.likeNum);
        dest.writeLong(this.virality);
        dest.writeLong(this.audienceNum);
        // Nested Parcelables are written with flags 0, and each is read back with its own class's
        // loader.
        dest.writeParcelable(this.user, 0);
        dest.writeParcelable(this.playUrl, 0);
        dest.writeParcelable(this.playbackUrl, 0);
        dest.writeString(this.shareUrl);
        dest.writeString(this.statId);
        dest.writeParcelable(this.privacy, 0);
        dest.writeString(this.recommendText);
        dest.writeString(this.extraText);
        dest.writeString(this.extraInfo);
        dest.writeInt(this.advertFlag);
        dest.writeString(this.adType);
        dest.writeString(this.tips);

        dest.writeString(this.liveTypeName);
        dest.writeString(this.activityIcon);

        dest.writeString(this.tipsUrl);
        dest.writeInt(this.totalLiveIncome);
        dest.writeString(this.enableRecord);
        dest.writeString(this.reputeType);
        dest.writeString(this.reputeDesc);
        dest.writeString(this.reputeValue);

        dest.writeParcelable(this.activity, 0);

        // Booleans travel as ints, 1 for true and 0 for false.
        dest.writeInt(this.showGiftTitle ? 1 : 0);
        dest.writeInt(this.adminAnchor ? 1 : 0);
        dest.writeInt(this.forbiddenComment ? 1 : 0);
        dest.writeInt(this.enableGift ? 1 : 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a mismatch would shift every later value.
     */
    protected Live(Parcel in) {
        this.liveId = in.readLong();
        this.content = in.readString();
        this.uid = in.readLong();
        this.pic = in.readString();
        this.addTime = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.niceTime = in.readString();

        this.status = (LiveStatus2) in.readSerializable();
        this.cardType = in.readString();
        this.likeNum = in.readLong();
        this.virality = in.readLong();
        this.audienceNum = in.readLong();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.playUrl = in.readParcelable(PlayUrl.class.getClassLoader());
        this.playbackUrl = in.readParcelable(PlayUrl.class.getClassLoader());
        this.shareUrl = in.readString();
        this.statId = in.readString();
        this.privacy = in.readParcelable(LivePrivacy.class.getClassLoader());
        this.recommendText = in.readString();
        this.extraText = in.readString();
        this.extraInfo = in.readString();
        this.advertFlag = in.readInt();
        this.adType = in.readString();
        this.tips = in.readString();

        this.liveTypeName = in.readString();
        this.activityIcon = in.readString();

        this.tipsUrl = in.readString();
        this.totalLiveIncome = in.readInt();
        this.enableRecord = in.readString();
        this.reputeType = in.readString();
        this.reputeDesc = in.readString();
        this.reputeValue = in.readString();
        this.activity = in.readParcelable(ClassEvent.class.getClassLoader());

        // Only exactly 1 reads back as true.
        this.showGiftTitle = in.readInt() == 1;
        this.adminAnchor = in.readInt() == 1;
        this.forbiddenComment = in.readInt() == 1;
        this.enableGift = in.readInt() == 1;
    }

    /**
     * Required by Parcelable; it builds each Live through the Parcel constructor.
     */
    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel source) {
            return new Live(source);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };

    /**
     * Maps a parsed pojo to a Live inside one try; an exception stops copying, and the partly
     * built Live is still returned, so the result is never null, even for a null pojo. Nested
     * parts such as the user, play URLs and ad info are set only when present in the pojo.
     */
    public static Live fromPojo(Pojo pojo) {
        Live live = new Live();
        try {
            live.liveId = pojo.liveId;
            live.content = pojo.content;
            live.uid = pojo.uid;
            live.pic = pojo.pic;
            live.pic320 = pojo.pic320;
            live.addTime = pojo.addTime;
            live.startTime = pojo.startTime;
            live.endTime = pojo.endTime;
            live.niceTime = pojo.niceTime;
            // Turns the wire status string into the enum, so "end" gives END and an absent status
            // gives UNKNOWN.
            live.status = Pojo.parseStatus(pojo.status);
            live.cardType = pojo.cardType;
            live.likeNum = pojo.likeNum;
            live.virality = pojo.virality;
            live.audienceNum = pojo.audienceNum;
            live.audienceAccumNum = pojo.audienceAccumNum;

            live.statId = pojo.statId;
            live.logId = pojo.logId;

            if (pojo.userInfo != null) {
                User user = new User();
                // setUid receives the user block's "id".
                user.setUid(pojo.userInfo.liveId);
                user.name = pojo.userInfo.name;
                user.remarkName = pojo.userInfo.remarkName;
                user.avatar = pojo.userInfo.avatar;
                user.avatar120 = pojo.userInfo.avatar120;
                user.verified = pojo.userInfo.isVerified;
                // Always created, so user.verifyInfo is non-null here even when there is no
                // verify_info block.
                user.verifyInfo = new User.VerifyInfo();

                if (pojo.userInfo.verifyInfo != null) {
                    user.verifyInfo.description = pojo.userInfo.verifyInfo.description;
                    user.verifyInfo.text = pojo.userInfo.verifyInfo.text;
                    user.verifyInfo.verifyType = pojo.userInfo.verifyInfo.verifyType;
                }

                user.originAvatar = pojo.userInfo.avatarOrigin;
                // A non-empty avatar120 replaces avatar, so avatar "a" with avatar_120 "b" leaves
                // user.avatar as "b".
                if (pojo.userInfo.avatar120 != null && !pojo.userInfo.avatar120.isEmpty()) {
                    user.avatar = pojo.userInfo.avatar120;
                }

                // Only the exact string "yes" means true; other strings give false, and a missing
                // value leaves User's default.
                if (pojo.userInfo.follow != null) {
                    user.follow = pojo.userInfo.follow.equals("yes");
                }

                if (pojo.userInfo.followMe != null) {
                    user.followMe = pojo.userInfo.followMe.equals("yes");
                }

                if (pojo.userInfo.starLevel != null) {
                    user.starLevel = StarLevel.valueOf(pojo.userInfo.starLevel);
                }

                user.liveNum = pojo.userInfo.liveNum;
                user.livePraisedNum = pojo.userInfo.liveLikeNum;
                user.liveShareUrl = pojo.userInfo.liveShareUrl;
                live.user = user;
            }
            if (pojo.playUrls != null) {
                live.playUrl = PlayUrl.fromPojo(pojo.playUrls);
            }
            live.shareUrl = pojo.shareUrl;

            if (pojo.playbackUrls != null) {
                live.playbackUrl = PlayUrl.fromPojo(pojo.playbackUrls);
            }

            // An absent visibility arrives here as 1, the Pojo default.
            live.privacy = new LivePrivacy(pojo.visibility);
            live.recommendText = pojo.recommendText;
            live.advertFlag = pojo.isAdvert;
            live.adType = pojo.adType;
            live.tips = pojo.tips;
            if (pojo.adInfo != null) {
                live.adInfo = AdInfo.valueOf(pojo.adInfo);
            }
            live.adExtra = pojo.adExtra;
            if (pojo.adUser != null) {
                live.adUser = pojo.adUser;
            }
            live.liveTypeName = pojo.liveType;
            live.activityIcon = pojo.activityIcon;

            // This has to run after pic is copied, because buildShareRequest falls back to
            // live.pic for the cover. Each channel is built separately and may be null, and
            // canShare is set whenever share_info was present, even if every entry is null.
            if (pojo.shareInfo != null) {
                EnumMap<ShareChannelType, ShareRequest> requestMap = new EnumMap<ShareChannelType, ShareRequest>(ShareChannelType.class);

                ShareRequest weibo = buildShareRequest("weibo", pojo.shareInfo, live);
                requestMap.put(ShareChannelType.WEIBO, weibo);

                ShareRequest qzone = buildShareRequest("qzone", pojo.shareInfo, live);
                requestMap.put(ShareChannelType.QZONE, qzone);

                ShareRequest qq = buildShareRequest("qq", pojo.shareInfo, live);
                requestMap.put(ShareChannelType.QQ, qq);

                ShareRequest wechat_contact = buildShareRequest("wechat_contact", pojo.shareInfo, live);
                requestMap.put(ShareChannelType.WECHAT_CONTACTS, wechat_contact);

                ShareRequest wechat_moment = buildShareRequest("wechat_moment", pojo.shareInfo, live);
                requestMap.put(ShareChannelType.WECHAT_MOMENT, wechat_moment);

                ShareRequest whatsapp = buildShareRequest("whatsapp", pojo.shareInfo, live);
                requestMap.put(ShareChannelType.WHATSAPP, whatsapp);


                ShareRequest ins_record = buildShareRequest("wechat_moment", pojo.shareInfo, live);
                requestMap.put(ShareChannelType.INSTAGRAM_RECORD, ins_record);

                ShareRequest ins = buildShareRequest("instagram", pojo.shareInfo, live);
                requestMap.put(ShareChannelType.INSTAGRAM, ins);
                live.shareRequests = requestMap;
                live.canShare = true;
            }

            live.tipsUrl = pojo.tipsUrl;
            live.activityId = pojo.activityId;
            live.totalLiveIncome = pojo.totalLiveIncome;
            live.enableRecord = pojo.enableRecord;
            live.reputeType = pojo.reputeType;
            live.reputeDesc = pojo.reputeDesc;
            live.reputeValue = pojo.reputeValue;

            live.giftInfo = pojo.gift;

            live.shareTipsUrl = pojo.shareTipsUrl;
            live.activity = pojo.activity;

            live.starPieces = pojo.starPieces;
            live.displayShareTips = pojo.displayShareTips;


            live.firstChargeAward = pojo.firstChargeAward;

            live.operationList = pojo.operationList;

            live.showGiftTitle = pojo.showGiftTitle;
            live.adminAnchor = pojo.adminAnchor;
            live.forbiddenComment = pojo.forbiddenComment;
            live.liveLikeIcons = pojo.liveLikeIcons;
            //liveType
            live.liveType = pojo.type != null ? pojo.type : LiveType.LIVE;
            live.enableGift = pojo.enableGift;

            live.isContributor = pojo.isContributor;
            live.redEnvelopeEntrance = pojo.redPacketInfo;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return live;
    }
}
