/*
 * Holds one show's data for the app and converts it between three forms: the LoganSquare-annotated
 * Pojo that JSON is parsed into, the Show the rest of the app uses, and a Parcel. Parsing fills a
 * Pojo, then OnJsonParseComplete turns typeRaw into a ShowTypes value, then valueOf copies the
 * fields, fills defaults, builds tags and images, and calls genShareRequest once per share
 * channel. The reverse path, toPojo, feeds LoganSquare.serialize, and writeToParcel, toJSONObject
 * and clone all reuse it, so parcelling or cloning a Show is a JSON round trip. The share methods
 * then read the built object to choose a platform and an image.
 */
package com.quaronia.main.data.enumerable;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.data.enumerable.AdUserInfo;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.DealProductAdInfo;
import com.quaronia.common.data.enumerable.HotTagInfo;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.RecommendReason;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.ShortVideo;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 秀对象类
 */
public class Show implements ShareBase, Cloneable, Parcelable, AdInfoSource {
    private static final String TAG = "ShowSerializable";

    public long id; // 秀id
    public long addTime; // 秀添加时间
    public String niceTime; // 格式化的时间
    public long goodsId;
    public String cornerIcon;
    public String cornerType;
    /**
     * Starts as NORMAL, but valueOf(Pojo) overwrites it with pojo.type, which is null when the
     * JSON type is missing or empty; isVideoType and getSharePlatform compare it with ==, so a
     * null type counts as neither VIDEO nor NORMAL.
     */
    public ShowTypes type = ShowTypes.NORMAL;
    /**
     * Raw type string from JSON; isEvaluate tests it for "6" or "7", and isEmpty treats a null or
     * empty value as an empty Show.
     */
    public String typeRaw;
    public String content; // 文字内容
    public String originContent; // 原文字内容
    public StringWithStyle title; // 标题内容
    public int commentsNum; // 评论数量
    public Sticker sticker; // 贴纸信息
    public List<Zan> zans; //赞信息
    public int zanNum; //赞数量
    public List<Comment> comments; // 评论信息
    public UgcCardAd ugcCardAd;
    public boolean zaned; // 是否点赞
    public String feedTips;
    /**
     * isAd and showAdBottomBanner test for exactly 1; any other value means the show is not an ad.
     */
    private int isAdvert;
    public String adLink; // 广告链接内容
    public String adType;
    public String adTip;
    public String cardType; // 类型
    public RecommendReason recommendReason;
    public String recommendReasonFromTag;
    public boolean isRecommendFromTag;
    /**
     * Built from the ad_info key-value map in valueOf, and stays null when the JSON has none.
     */
    private AdInfo adInfo;
    public DealProductAdInfo dealProductAdInfo;
    public AdExtraInfo adExtraInfo = null;
    public AdUserInfo adUserInfo = null;
    public BrandShareInfo brandShareInfo = null;
    /**
     * Per-channel share content, set only through setShareRequests, which copies the given map
     * into a new EnumMap; null until then.
     */
    private EnumMap<ShareChannelType, ShareRequest> shareRequests;

    /**
     * Starts as an empty list, but valueOf replaces it, and it ends up null when the JSON has no
     * images and other is true; hasImage allows for that null.
     */
    public List<Image> images = new ArrayList<>(); // 照片信息
    /**
     * Read through getAvaliableImageIndex, which maps any out-of-range value to 0.
     */
    public int imageIndex; // 当前照片位置信息
    public int imgCounts;

    public String statId; // 统计专用秀id
    public String moduleId;

    // 标签
    public List<Tag> tags;
    public String channelStyle;
    public String decoratedContent;
    public ShortVideo shortVideo;
    /**
     * getGoodsId falls back to the first entry's id when goodsId is not positive.
     */
    public List<SearchAllHeaderData.SkuItem> goodsInfo = new ArrayList<>();
    public GoodInfo skuInfo;
    public String skuId;
    public String evaluatePrice; //评估价
    public IconBean evaluateIcon;
    public StringWithStyle evaluateText;
    public String evaluateTitle;
    public String userIdentity;
    public int readCount;
    public AuditResult auditResult;
    public String operationType;
    public double latitude; // 纬度
    public double longitude; // 经度
    public HotTagInfo hotTagInfo; // 热点标签信息
    public Brand tagShareInfo; // 品牌标签信息
    public SkuDetail skuShareInfo; // sku分享信息
    /**
     * A nested Show parsed from show_info with other set to true, so it never gets the
     * single-image fallback.
     */
    public Show imgInfo;
    public boolean isArgCache;
    public List<TopicInfo> topicInfoList; //话题
    public String preModuleId;

    /**
     * Not part of the JSON and not carried by Pojo, so it is lost when the Show is parcelled or
     * cloned; getSharePlatform reads it only when type is neither VIDEO nor NORMAL.
     */
    private boolean isSkuComment; // 是否是单品或者晒单页面评论
    public boolean isRecommendTab;
    public boolean isDynamicAvatarClickable;
    public TagApiParams tagApiParams;
    /**
     * Not copied by toPojo, so its contents do not survive parcelling, cloning or toJSONObject.
     */
    public JSONObject extras = new JSONObject();

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Wire form of a Show that LoganSquare reads and writes; several fields (userPojo, images,
     * tags, brandTagInfo, skuRecommendInfo, showPojoInfo) keep the raw forms that Show.valueOf
     * converts.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id; // 秀id
        @JsonField(name = "add_time")
        public long addTime; // 秀添加时间
        @JsonField(name = "nice_time")
        public String niceTime; // 格式化的时间
        @JsonField(name = "mark_last_read")
        public long markLastRead; // 秀未读时间
        @JsonField(name = "goods_id")
        public long goodsId;
        @JsonField(name = "corner_icon")
        public String cornerIcon;
        @JsonField(name = "corner_type")
        public String cornerType;
        /**
         * Has no JsonField, so LoganSquare neither fills nor writes it; OnJsonParseComplete
         * derives it from typeRaw after parsing.
         */
        public ShowTypes type;
        @JsonField(name = "type")
        public String typeRaw;
        @JsonField(name = "content")
        public String content; // 文字内容
        @JsonField(name = "origin_content")
        public String originContent; // 原文字内容
        @JsonField(name = "title")
        public StringWithStyle title; // 标题内容
        @JsonField(name = "comment_num")
        public int commentsNum; // 评论数量
        @JsonField(name = "user_info")
        public User.Pojo userPojo; // 用户信息
        @JsonField(name = "paster_info")
        public Sticker sticker; // 贴纸信息
        @JsonField(name = "like_info")
        public List<Zan> zans; //赞信息
        @JsonField(name = "like_num")
        public int zanNum; //赞数量
        @JsonField(name = "comment_info")
        public List<Comment> comments; // 评论信息
        @JsonField(name = "ugc_ut_card_ad")
        public UgcCardAd.Pojo ugcCardAdPojo;
        @JsonField(name = "is_like", typeConverter = YesNoConverter.class)
        public boolean zaned; // 是否点赞
        @JsonField(name = "tips")
        public String feedTips;
        @JsonField(name = "is_advert")
        public int isAdvert;
        @JsonField(name = "ad_link")
        public String adLink; // 广告链接内容
        @JsonField(name = "ad_type")
        public String adType;
        @JsonField(name = "tips")
        public String adTip;
        @JsonField(name = "card_type")
        public String cardType; // 类型
        @JsonField(name = "reason")
        public RecommendReason recommendReason;
        @JsonField(name = "recommd_reason_from_tag")
        public String recommendReasonFromTag;
        @JsonField(name = "is_recommd_from_tag", typeConverter = YesNoConverter.class)
        public boolean isRecommendFromTag;
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo; //其他信息采用KV
        @JsonField(name = "deal_product_ad_info")
        public DealProductAdInfo dealProductAdInfo;
        @JsonField(name = "ad_extra")
        public AdExtraInfo adExtraInfo = null;
        @JsonField(name = "brand_share_info")
        public BrandShareInfo brandShareInfo = null;
        @JsonField(name = "ad_user")
        public AdUserInfo adUserInfo = null;
        /**
         * Keyed first by channel name (such as weibo or wechat_contact) and then by language code;
         * genShareRequest looks up "cn" or "en", and toPojo writes "cn", "en" and "i18n".
         */
        @JsonField(name = "share_info")
        public Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap; // 分享信息
        @JsonField(name = "images")
        public List<Image.Pojo> images; // 照片信息
        @JsonField(name = "img_index")
        public int imageIndex; // 当前照片位置信息
        @JsonField(name = "stat_id")
        public String statId; // 统计专用秀id
        @JsonField(name = "module_id")
        public String moduleId;

        @JsonField(name = "tag_info")
        public List<Tag.Pojo> tags;
        @JsonField(name = "channel_style")
        public String channelStyle;
        @JsonField(name = "content_title")
        public String decoratedContent;
        @JsonField(name = "video_info")
        public ShortVideo shortVideo;
        @JsonField(name = "goods_info")
        public List<SearchAllHeaderData.SkuItem> goodsInfo;
        /**
         * These single-image URLs are read by valueOf only when the images list is absent or empty
         * and other is false.
         */
        @JsonField(name = "pic_640_url")
        public String pic640;
        @JsonField(name = "pic_750_url")
        public String pic750;
        @JsonField(name = "pic_r210_url")
        public String pic210;
        @JsonField(name = "pic_320_url")
        public String pic320;
        @JsonField(name = "pic_210_url")
        public String oldPic210;
        @JsonField(name = "pic_url")
        public String picUrl;
        @JsonField(name = "sku_info")
        public GoodInfo skuInfo;
        @JsonField(name = "appraisal")
        public String evaluatePrice; //评估价
        @JsonField(name = "appraisal_icon")
        public IconBean evaluateIcon;
        @JsonField(name = "appraisal_text")
        public StringWithStyle evaluateText;
        @JsonField(name = "nav_title")
        public String evaluateTitle;
        @JsonField(name = "user_identity")
        public String userIdentity;
        @JsonField(name = "read_count")
        public int readCount;
        @JsonField(name = "audit_result")
        public String auditResult;
        @JsonField(name = "collect_sub_title")
        public String operationType;
        @JsonField(name = "latitude")
        public double latitude; // 纬度
        @JsonField(name = "longitude")
        public double longitude; // 经度
        @JsonField(name = "hot_tag_info")
        public HotTagInfo hotTagInfo; // 热点标签信息
        @JsonField(name = "brand_tag_info")
        public Brand.Pojo brandTagInfo; // 品牌标签信息
        @JsonField(name = "goods_recommend_info")
        public SkuRecommendPojo skuRecommendInfo; // sku分享信息
        /**
         * A nested Pojo of the same type, which valueOf converts recursively into imgInfo.
         */
        @JsonField(name = "show_info")
        public Pojo showPojoInfo;
        @JsonField(name = "topic_info")
        public List<TopicInfo> topicInfoList; //话题

        /**
         * Runs once LoganSquare has filled the fields; when typeRaw is null or empty, type keeps
         * its previous value, which for a fresh Pojo is null.
         */
        @OnJsonParseComplete
        public void OnJsonParseComplete() {
            // 由 typeRaw 解析出枚举类型
            if (!TextUtils.isEmpty(typeRaw)) {
                type = ShowTypes.getInstance(typeRaw);
            }
        }

        /**
         * Parses a JSON string straight into a Pojo and passes any parse exception on to the
         * caller.
         */
        public static Show.Pojo valueOf(String value) throws Exception {
            return LoganSquare.parse(value, Show.Pojo.class);
        }
    }

    /**
     * A topic label and its link, parcelled field by field: text then link, and the Parcel
     * constructor must read them back in that same order.
     */
    @JsonObject
    public static class TopicInfo implements Parcelable {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "link")
        public String link;

        public TopicInfo() {

        }

        protected TopicInfo(Parcel in) {
            this.text = in.readString();
            this.link = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.link);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TopicInfo> CREATOR = new Creator<TopicInfo>() {
            @Override
            public TopicInfo createFromParcel(Parcel source) {
                return new TopicInfo(source);
            }

            @Override
            public TopicInfo[] newArray(int size) {
                return new TopicInfo[size];
            }
        };
    }

    /**
     * JSON form of goods_recommend_info; valueOf copies its four fields into a SkuDetail, and
     * toPojo copies them back.
     */
    @JsonObject
    public static class SkuRecommendPojo {
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "logo")
        public String logo;
        @JsonField(name = "sku")
        public String sku;
    }

    /**
     * Builds the share content for one channel from shareRequestMap[key][lan], where lan is "cn"
     * when the device locale is Chinese and "en" otherwise. It returns null when the map, the key
     * or that language entry is missing, or when building throws. Null optional strings become
     * empty strings, a missing description is replaced by ShareHelper.buildTags for the show and
     * channel, and a missing qr URL gets a fixed default.
     */
    public static ShareRequest genShareRequest(ShareChannelType shareChannelType,
                                               String key,
                                               Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap,
                                               Show show) {
        // 根据当前语言选择分享内容
        String lan = "en";
        if (SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())) {
            lan = "cn";
        }
        ShareRequest.Pojo shareRequestPojo = null;

        try {
            // Each level is checked before use because either lookup may return null; an entry
            // that exists only under "i18n", or only under the other language, gives null here.
            if (shareRequestMap != null &&
                    shareRequestMap.get(key) != null &&
                    shareRequestMap.get(key).get(lan) != null) {
                shareRequestPojo = shareRequestMap.get(key).get(lan);

                ShareRequest.Builder builder = ShareRequest.builder();
                // The request type is always IMAGE here, whatever the show type; num is copied as
                // is.
                builder = builder.title(shareRequestPojo.text)
                        .subtitle(shareRequestPojo.description == null ? ShareHelper.buildTags(show, shareChannelType) : shareRequestPojo.description)
                        .url(shareRequestPojo.url)
                        .extra(shareRequestPojo.extra == null ? "" : shareRequestPojo.extra)
                        .qrDesc(shareRequestPojo.qrDesc == null ? "" : shareRequestPojo.qrDesc)
                        .qrTitle(shareRequestPojo.qrTitle == null ? "" : shareRequestPojo.qrTitle)
                        .qrUrl(shareRequestPojo.qrUrl == null ? "http://share.example/" : shareRequestPojo.qrUrl)
                        .num(shareRequestPojo.num)
                        .userAvatar(shareRequestPojo.userAvatar == null ? "" : shareRequestPojo.userAvatar)
                        .userName(shareRequestPojo.userName == null ? "" : shareRequestPojo.userName)
                        .type(ShareRequest.Type.IMAGE);

                // The Pojo's own image wins; without one, show.getShareImage() is tried, and if
                // that is empty the request is returned with no image set.
                if (shareRequestPojo.image == null) {
                    if (!TextUtils.isEmpty(show.getShareImage())) {
                        builder = builder.image(Uri.parse(show.getShareImage()));
                    } else {
                        return builder.get();
                    }
                } else {
                    builder = builder.image(Uri.parse(shareRequestPojo.image));
                }

                return builder.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a minimal Show for a recommended-friend picture, setting only id, one image, type and
     * imgCounts. The image's 210 URL falls back to the plain pic URL when pic210 is empty; type 0
     * maps to NORMAL and any other value to VIDEO. On an exception the trace is printed and the
     * partly filled Show is still returned.
     */
    public static Show getRecommendFriendsShow(RecommendFriend.Pojo.PicPojo pojo) {
        Show show = new Show();
        try {
            show.id = pojo.id;
            Image imageItem = new Image();
            if (!TextUtils.isEmpty(pojo.pic210)) {
                imageItem.pic210Url = pojo.pic210;
            } else {
                imageItem.pic210Url = pojo.pic;
            }
            imageItem.hasWhiteBorder = pojo.hasWhiteBorder;
            imageItem.imageRatio = pojo.imageRatio;
            imageItem.sharpRatio = pojo.sharpRatio;
            // singletonList gives an immutable one-element list, so adding images to this Show
            // later throws.
            show.images = Collections.singletonList(imageItem);
            show.type = pojo.type == 0 ? ShowTypes.NORMAL : ShowTypes.VIDEO;
            show.imgCounts = pojo.imagesCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole Show goes into the Parcel as one JSON string from toPojo; if serialization throws,
     * an empty string is written instead. Fields without a Pojo counterpart, such as isSkuComment,
     * extras and rank, come back at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 以 JSON 字符串形式写入
        String json = "";
        try {
            json = LoganSquare.serialize(this.toPojo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dest.writeString(json);
    }

    public static final Parcelable.Creator<Show> CREATOR = new Parcelable.Creator<Show>() {
        // Reads the JSON string back and rebuilds it through Pojo and valueOf; when parsing
        // throws, null is returned in place of a Show.
        @Override
        public Show createFromParcel(Parcel source) {
            Show show = null;
            try {
                String json = source.readString();
                show = Show.valueOf(LoganSquare.parse(json, Pojo.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return show;
        }

        @Override
        public Show[] newArray(int size) {
            return new Show[size];
        }
    };

    /**
     * Same as valueOf(pojo, false), so a Pojo without images gets one image built from its
     * single-image URLs.
     */
    public static Show valueOf(Pojo pojo) {
        return valueOf(pojo, false);
    }

    /**
     * 由 Pojo 构建 Show
     *
     * @param pojo  Show 原内容
     * @param other 为 true 时，没有 images 也不由单图字段补出图片
     * @return Show
     */
    public static Show valueOf(Pojo pojo, boolean other) {
        Show show = new Show();
        // The whole copy sits in one try block: if any step throws, the rest is skipped and the
        // partly filled Show is returned, so a null pojo gives a default Show.
        try {
            // 基础数据
            show.id = pojo.id;
            show.addTime = pojo.addTime;
            show.niceTime = pojo.niceTime;
            show.operationType = pojo.operationType;
            show.goodsId = pojo.goodsId;
            show.cornerIcon = pojo.cornerIcon;
            show.cornerType = pojo.cornerType;
            show.type = pojo.type;
            show.typeRaw = pojo.typeRaw;
            show.content = pojo.content;
            show.originContent = pojo.originContent;
            show.title = pojo.title;
            show.commentsNum = pojo.commentsNum;
            // user, sticker, zans and comments are never left null here; a missing value becomes
            // an empty User, Sticker or list.
            show.user = pojo.userPojo != null ? User.valueOf(pojo.userPojo) : new User();
            show.sticker = pojo.sticker != null ? pojo.sticker : new Sticker();
            show.zans = pojo.zans != null ? pojo.zans : new ArrayList<Zan>();
            show.zanNum = pojo.zanNum;
            show.comments = pojo.comments != null ? pojo.comments : new ArrayList<Comment>();
            show.ugcCardAd = pojo.ugcCardAdPojo != null ? UgcCardAd.valueOf(pojo.ugcCardAdPojo) : null;
            show.zaned = pojo.zaned;
            show.feedTips = pojo.feedTips;
            show.isAdvert = pojo.isAdvert;
            show.adLink = pojo.adLink;
            show.adType = pojo.adType;
            show.adTip = pojo.adTip;
            show.cardType = pojo.cardType;
            show.recommendReason = pojo.recommendReason;
            show.recommendReasonFromTag = pojo.recommendReasonFromTag;
            show.isRecommendFromTag = pojo.isRecommendFromTag;
            if (pojo.adInfo != null) {
                show.adInfo = AdInfo.valueOf(pojo.adInfo);
            }
            show.dealProductAdInfo = pojo.dealProductAdInfo;
            if (pojo.adExtraInfo != null) {
                show.adExtraInfo = pojo.adExtraInfo;
            }
            if (pojo.brandShareInfo != null) {
                show.brandShareInfo = pojo.brandShareInfo;
            }
            if (pojo.adUserInfo != null) {
                show.adUserInfo = pojo.adUserInfo;
            }
            // tags stays null when the JSON has no tag_info but becomes an empty list when
            // tag_info is empty; trimToSize only drops spare capacity.
            ArrayList<Tag> tagItemList = null;
            if (pojo.tags != null) {
                tagItemList = new ArrayList<>(pojo.tags.size());
                for (Tag.Pojo tm : pojo.tags) {
                    Tag tagItem = Tag.valueOf(tm);
                    tagItemList.add(tagItem);
                }
                tagItemList.trimToSize();
            }

            show.tags = tagItemList;

            // 照片信息
            List<Image> imageList = null;
            // An empty images array counts as missing. With other false, one Image is built:
            // picUrl takes pic750, else pic640; pic320 falls back to that URL; pic210 tries
            // pic210, then the old 210 field, then that URL. For example, JSON with only
            // pic_640_url = a gives picUrl, pic320Url and pic210Url all equal to a. With other
            // true, images ends up null.
            if (pojo.images != null && pojo.images.size() > 0) {
                imageList = new ArrayList<>(pojo.images.size());
                for (Image.Pojo im : pojo.images) {
                    Image imageItem = Image.valueOf(im);
                    imageList.add(imageItem);
                }
                ((ArrayList<Image>) imageList).trimToSize();
            } else {
                if (!other) {
                    String pic750Url = "";
                    if (!TextUtils.isEmpty(pojo.pic750)) {
                        pic750Url = pojo.pic750;
                    } else {
                        pic750Url = pojo.pic640;
                    }
                    String pic320Url = TextUtils.isEmpty(pojo.pic320) ? pic750Url : pojo.pic320;
                    String pic210Url = !TextUtils.isEmpty(pojo.pic210) ? pojo.pic210 : (!TextUtils.isEmpty(pojo.oldPic210) ? pojo.oldPic210 : pic750Url);
                    // The built image takes the Show's id and shares the same tag list object; its
                    // sku list is the immutable empty list.
                    Image imageItem = new Image();
                    imageItem.id = show.id;
                    imageItem.picUrl = pic750Url;
                    imageItem.pic320Url = pic320Url;
                    imageItem.pic210Url = pic210Url;
                    imageItem.tags = tagItemList;
                    imageItem.skus = Collections.emptyList();
                    imageList = Collections.singletonList(imageItem);
                }
            }
            show.images = imageList;

            show.statId = pojo.statId;
            show.imageIndex = pojo.imageIndex;
            show.moduleId = pojo.moduleId;
            show.shortVideo = pojo.shortVideo;
            show.hotTagInfo = pojo.hotTagInfo;
            show.latitude = pojo.latitude;
            show.longitude = pojo.longitude;
            show.tagShareInfo = pojo.brandTagInfo != null ? Brand.valueOf(pojo.brandTagInfo) : null;
            if (pojo.skuRecommendInfo != null) {
                SkuRecommendPojo skuRecommendPojo = pojo.skuRecommendInfo;
                SkuDetail skuDetail = new SkuDetail();
                skuDetail.id = skuRecommendPojo.id;
                skuDetail.name = skuRecommendPojo.name;
                skuDetail.logo = skuRecommendPojo.logo;
                skuDetail.sku = skuRecommendPojo.sku;
                show.skuShareInfo = skuDetail;
            }
            // The switch in AuditResult.get throws on a null string, hence this guard; values
            // other than wait and pass map to null.
            if (pojo.auditResult != null) {
                show.auditResult = AuditResult.get(pojo.auditResult);
            }
            show.channelStyle = pojo.channelStyle;
            show.decoratedContent = pojo.decoratedContent;

            show.goodsInfo = pojo.goodsInfo;
            // Converted with other set to true, so a nested show without images gets a null image
            // list rather than a built one.
            if (pojo.showPojoInfo != null) {
                show.imgInfo = valueOf(pojo.showPojoInfo, true);
            }
            show.evaluatePrice = pojo.evaluatePrice;
            show.evaluateText = pojo.evaluateText;
            show.evaluateIcon = pojo.evaluateIcon;
            show.userIdentity = pojo.userIdentity;
            show.skuInfo = pojo.skuInfo;
            show.evaluateTitle = pojo.evaluateTitle;
            show.readCount = pojo.readCount;
            show.topicInfoList = pojo.topicInfoList;
            // Runs last in valueOf so that genShareRequest, through getShareImage, sees images,
            // skuInfo and typeRaw already copied onto the show.
            if (pojo.shareRequestMap != null) {
                EnumMap<ShareChannelType, ShareRequest> requestEnumMap = new EnumMap<>(ShareChannelType.class);
                ShareRequest weiboRequest = genShareRequest(ShareChannelType.WEIBO, "weibo", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.WEIBO, weiboRequest);
                ShareRequest qqZoneRequest = genShareRequest(ShareChannelType.QZONE, "qzone", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.QZONE, qqZoneRequest);
                ShareRequest qqRequest = genShareRequest(ShareChannelType.QQ, "qq", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.QQ, qqRequest);
                ShareRequest wechatContactsRequest = genShareRequest(ShareChannelType.WECHAT_CONTACTS, "wechat_contact", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.WECHAT_CONTACTS, wechatContactsRequest);
                ShareRequest wechatMomentRequest = genShareRequest(ShareChannelType.WECHAT_MOMENT, "wechat_moment", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.WECHAT_MOMENT, wechatMomentRequest);

                // LINK, DOWNLOAD and MORE all read the wechat_contact entry rather than keys of
                // their own.
                ShareRequest linkRequest = genShareRequest(ShareChannelType.LINK, "wechat_contact", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.LINK, linkRequest);
                ShareRequest instagramRequest = genShareRequest(ShareChannelType.INSTAGRAM, "instagram", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.INSTAGRAM, instagramRequest);
                ShareRequest whatsAppRequest = genShareRequest(ShareChannelType.WHATSAPP, "whatsapp", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.WHATSAPP, whatsAppRequest);
                ShareRequest downloadRequest = genShareRequest(ShareChannelType.DOWNLOAD, "wechat_contact", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.DOWNLOAD, downloadRequest);
                ShareRequest moreRequest = genShareRequest(ShareChannelType.MORE, "wechat_contact", pojo.shareRequestMap, show);
                requestEnumMap.put(ShareChannelType.MORE, moreRequest);
                // Channels whose lookup failed are stored with a null value; toPojo skips those
                // entries when writing back.
                show.setShareRequests(requestEnumMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show;
    }

    //用户信息
    public User user;

    /**
     * 获得分享图片：评估类优先取商品图，其次取秀的首图，否则用默认图
     */
    public String getShareImage() {
        // isEvaluate is true for typeRaw "6" or "7"; when the sku has no usable picture, it falls
        // through to the first image like any other show.
        if (isEvaluate()) {
            if (skuInfo != null && !TextUtils.isEmpty(skuInfo.picUrl)) {
                return skuInfo.picUrl;
            }
        }
        if (hasImage()) {
            return images.get(0).picUrl;
        }
        return ShareRequest.Builder.DEFAULT_IMAGE;
    }

    /**
     * Uses the same test as getShareImage but returns an empty string, not the default image, when
     * there is no usable first picture.
     */
    public String getFirstImage() {
        if (hasImage()) {
            return images.get(0).picUrl;
        }
        return "";
    }

    /**
     * Prefers the numeric goodsId when it is positive, then the first goodsInfo entry's id, then
     * an empty string; for example goodsId 0 with goodsInfo [{id: "12"}] returns "12".
     */
    public String getGoodsId() {
        if (goodsId > 0) {
            return String.valueOf(goodsId);
        }
        if (goodsInfo != null && !goodsInfo.isEmpty() && goodsInfo.get(0) != null) {
            return goodsInfo.get(0).id;
        }
        return "";
    }

    /**
     * Serializes through toPojo and parses the result into a JSONObject; returns null if either
     * step throws.
     */
    public JSONObject toJSONObject() {
        org.json.JSONObject obj = null;
        try {
            obj = new org.json.JSONObject(LoganSquare.serialize(toPojo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Inverse of valueOf for the fields Pojo carries. user, ugcCardAd, images, tagShareInfo and
     * skuShareInfo are converted back to their raw forms, and the other objects and lists are
     * assigned by reference, so the Pojo and this Show share them.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.id = this.id;
        pojo.addTime = this.addTime;
        pojo.niceTime = this.niceTime;
        pojo.operationType = this.operationType;
        pojo.goodsId = this.goodsId;
        pojo.cornerIcon = this.cornerIcon;
        pojo.cornerType = this.cornerType;
        pojo.type = this.type == null ? ShowTypes.NORMAL : this.type;
        pojo.typeRaw = this.typeRaw;
        pojo.content = this.content;
        pojo.originContent = this.originContent;
        pojo.title = this.title;
        pojo.commentsNum = this.commentsNum;
        pojo.userPojo = this.user != null ? this.user.toPojo() : null;
        pojo.sticker = this.sticker;
        pojo.zans = this.zans;
        pojo.zanNum = this.zanNum;
        pojo.comments = this.comments;
        pojo.ugcCardAdPojo = this.ugcCardAd != null ? this.ugcCardAd.toPojo() : null;
        pojo.zaned = this.zaned;
        pojo.feedTips = this.feedTips;
        pojo.isAdvert = this.isAdvert;
        pojo.adLink = this.adLink;
        pojo.adType = this.adType;
        pojo.adTip = this.adTip;
        pojo.cardType = this.cardType;
        pojo.recommendReason = this.recommendReason;
        pojo.recommendReasonFromTag = this.recommendReasonFromTag;
        pojo.isRecommendFromTag = this.isRecommendFromTag;
        pojo.adInfo = this.adInfo;
        pojo.dealProductAdInfo = this.dealProductAdInfo;
        pojo.adExtraInfo = this.adExtraInfo;
        pojo.brandShareInfo = this.brandShareInfo;
        pojo.adUserInfo = this.adUserInfo;

        // A null images list stays null in the Pojo; each Image goes through its own toPojo.
        if (this.images != null) {
            pojo.images = new ArrayList<>(this.images.size());
            for (Image img : this.images) {
                Image.Pojo imagePojo = img.toPojo();
                pojo.images.add(imagePojo);
            }
            ((ArrayList) pojo.images).trimToSize();
        }
        // Each non-null channel request is written under "cn", "en" and "i18n" alike, keyed by the
        // channel's raw name, so genShareRequest finds it whichever of cn or en the locale picks
        // after a round trip.
        if (this.shareRequests != null) {
            pojo.shareRequestMap = new HashMap<>();
            // 分享内容多种语言
            for (Map.Entry<ShareChannelType, ShareRequest> entry : this.shareRequests.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                Map<String, ShareRequest.Pojo> lanMap = new HashMap<>();
                lanMap.put("cn", entry.getValue().toPojo());
                lanMap.put("en", entry.getValue().toPojo());
                lanMap.put("i18n", entry.getValue().toPojo());
                pojo.shareRequestMap.put(entry.getKey().raw, lanMap);
            }
        }
        pojo.statId = this.statId;
        pojo.imageIndex = this.imageIndex;
        // Tags are written as an empty list, so a Show rebuilt from this Pojo has an empty tag
        // list.
        pojo.tags = new ArrayList<>();
        pojo.type = this.type;
        pojo.typeRaw = this.typeRaw;
        pojo.shortVideo = this.shortVideo;
        pojo.hotTagInfo = this.hotTagInfo;
        pojo.latitude = this.latitude;
        pojo.longitude = this.longitude;
        pojo.brandTagInfo = this.tagShareInfo != null ? this.tagShareInfo.toPojo() : null;
        if (this.skuShareInfo != null) {
            SkuRecommendPojo recommendPojo = new SkuRecommendPojo();
            SkuDetail detail = this.skuShareInfo;
            recommendPojo.id = detail.id;
            recommendPojo.name = detail.name;
            recommendPojo.logo = detail.logo;
            recommendPojo.sku = detail.sku;
            pojo.skuRecommendInfo = recommendPojo;
        }
        pojo.channelStyle = this.channelStyle;
        pojo.decoratedContent = this.decoratedContent;

        pojo.goodsInfo = this.goodsInfo;
        pojo.evaluatePrice = this.evaluatePrice;
        pojo.evaluateText = this.evaluateText;
        pojo.evaluateIcon = this.evaluateIcon;
        pojo.userIdentity = this.userIdentity;
        pojo.readCount = this.readCount;
        pojo.skuInfo = this.skuInfo;
        pojo.evaluateTitle = this.evaluateTitle;
        pojo.topicInfoList = this.topicInfoList;
        return pojo;
    }

    /**
     * 根据 JSONObject 获得 Show 实例
     */
    public static Show valueOf(JSONObject value) {
        Show image = null;
        try {
            image = valueOf(Pojo.valueOf(value.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * The copy is a deep JSON round trip through toJSONObject and the Pojo parser rather than a
     * field copy. The object from super.clone is discarded, null is returned when the round trip
     * fails, and fields that Pojo does not carry come back at their defaults.
     */
    @Override
    public Show clone() throws CloneNotSupportedException {
        super.clone();
        Show image = null;
        try {
            image = valueOf(Pojo.valueOf(this.toJSONObject().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    public boolean isVideoType() {
        return type == ShowTypes.VIDEO;
    }

    /**
     * Any type other than VIDEO, including null, reports photo.
     */
    public String getUgcType() {
        return type == ShowTypes.VIDEO ? "video" : "photo";
    }

    public boolean isEvaluate() {
        return "6".equals(typeRaw) || "7".equals(typeRaw);
    }

    public enum AuditResult {
        WAIT("wait"),
        PASS("pass");

        String data;

        AuditResult(String data) {
            this.data = data;
        }

        /**
         * Matches only the exact lowercase strings wait and pass; anything else gives null, and a
         * null argument throws from the switch.
         */
        public static AuditResult get(String result) {
            switch (result) {
                case "wait":
                    return WAIT;
                case "pass":
                    return PASS;
                default:
                    return null;
            }
        }
    }

    @Override
    public boolean isAd() {
        return isAdvert == 1;
    }

    /**
     * 分享平台
     */
    @Override
    public SharePlatforms.Platform getSharePlatform() {
        if (isAd()) {
            // An ad viewed from MainActivity counts as a feed ad; any other current activity, or
            // none, gives the detail platform.
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity instanceof MainActivity) {
                return SharePlatforms.Platform.AD_FEED;
            } else {
                return SharePlatforms.Platform.AD_DETAIL;
            }
        } else if (type == ShowTypes.VIDEO) {
            // 视频分享
            if (isEvaluate()) {
                // 评估视频的分享
                if (user != null && user.isMe()) {
                    return SharePlatforms.Platform.EVALUATE_VIDEO_ME;
                } else {
                    return SharePlatforms.Platform.EVALUATE_VIDEO_OTHER;
                }
            } else {
                // 普通视频的分享
                if (user != null && user.isMe()) {
                    return SharePlatforms.Platform.VIDEO_NORMAL_ME;
                } else {
                    return SharePlatforms.Platform.VIDEO_NORMAL_OTHER;
                }
            }
        } else if (type == ShowTypes.NORMAL) {
            // 照片及文字的分享
            if (isEvaluate()) {
                // 评估图片文字的分享
                if (hasImage()) {
                    // 有图片
                    if (user != null && user.isMe()) {
                        return SharePlatforms.Platform.EVALUATE_PHOTO_ME;
                    } else {
                        return SharePlatforms.Platform.EVALUATE_PHOTO_OTHER;
                    }
                } else {
                    // 无图片
                    if (user != null && user.isMe()) {
                        return SharePlatforms.Platform.EVALUATE_TEXT_ME;
                    } else {
                        return SharePlatforms.Platform.EVALUATE_TEXT_OTHER;
                    }
                }
            } else {
                // 普通图片+文字的分享
                if (user != null && user.isMe()) {
                    return SharePlatforms.Platform.PHOTO_NORMAL_ME;
                } else {
                    return SharePlatforms.Platform.PHOTO_NORMAL_OTHER;
                }
            }
        } else if (isSkuComment) {
            // 单品及晒单的分享
            if (user != null && user.isMe()) {
                return SharePlatforms.Platform.SKU_COMMENT_ME;
            } else {
                return SharePlatforms.Platform.SKU_COMMENT_OTHER;
            }
        } else {
            // 未知类型的分享
            return SharePlatforms.Platform.NONE;
        }
    }

    /**
     * EnumMap's copy constructor throws on a null map or on an empty map that is not an EnumMap;
     * the exception is printed and the previous map is kept.
     */
    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        try {
            this.shareRequests = new EnumMap<>(shareRequests);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    /**
     * For a video show the id is the short video's vid, otherwise the show id, made a string by
     * concatenation; shortVideo must be non-null when type is VIDEO.
     */
    public String getSid() {
        return (isVideoType() ? shortVideo.vid : id) + "";
    }

    /**
     * 是否有图片
     */
    public boolean hasImage() {
        if (images == null || images.isEmpty() || images.get(0) == null || TextUtils.isEmpty(images.get(0).picUrl)) {
            return false;
        }
        return true;
    }

    /**
     * An index below 0, or at or past the list size, falls back to 0; for example imageIndex 3
     * with two images gives 0. images must be non-null here.
     */
    public int getAvaliableImageIndex() {
        return imageIndex < 0 || imageIndex >= images.size() ? 0 : imageIndex;
    }

    /**
     * 是否是单品或者晒单页面评论
     */
    public boolean isSkuComment() {
        return isSkuComment;
    }

    public void setIsSkuComment(boolean isSkuComment) {
        this.isSkuComment = isSkuComment;
    }

    /**
     * A Show with no raw type, such as one built from a failed parse, counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(typeRaw);
    }

    /**
     * The extra banner appears only for ads whose adExtraInfo has linkADTest equal to 1.
     */
    public boolean showAdBottomBanner() {
        if (isAdvert == 1 && adExtraInfo != null && adExtraInfo.linkADTest == 1) {
            // 则展示附加信息
            return true;
        }
        return false;
    }

    /** Its place in a ranked grid (TrenderShowFragment's); 0 when unranked. */
    public int rank;
}
