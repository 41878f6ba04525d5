/*
 * Model for one trade dynamic entry, filled from JSON, passed between Android components as a
 * Parcelable, and able to supply per-channel share content. After a JSON parse,
 * onJsonParseComplete turns userPojo into user and builds an EnumMap of ShareRequest from the
 * nested share_info map for the device's locale. Before serialization, onPreJsonSerialize does the
 * reverse. The parcel carries only part of the state: shareRequestMap, shareRequests, userPojo and
 * isInDetail are not written to it. clone makes a deep copy through a JSON round trip.
 */
package com.quaronia.main.data.enumerable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.annotation.OnPreJsonSerialize;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.shop.enumerable.DynamicString;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.utils.SysUtilsNew;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonObject
public class TradeDynamic implements Parcelable, Cloneable, ShareBase {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "uid")
    public long uid;

    @JsonField(name = "title")
    public StringWithStyle title;

    @JsonField(name = "stock_type")
    public String stockType;

    @JsonField(name = "size_label")
    public String sizeLabel;

    @JsonField(name = "stock_label")
    public String stockLabel;

    @JsonField(name = "content_text")
    public StringWithStyle contentText;

    @JsonField(name = "tips_list")
    public List<DynamicString> price;

    @JsonField(name = "add_time")
    public long addTime;

    @JsonField(name = "is_like", typeConverter = YesNoConverter.class)
    public boolean isLiked;

    @JsonField(name = "goods_info")
    public GoodInfo goodInfo;

    @JsonField(name = "user_info")
    public User.Pojo userPojo;

    /**
     * Not a JSON field: filled from userPojo after parsing, turned back into userPojo before
     * serializing, and carried directly in the parcel.
     */
    public User user;

    @JsonField(name = "like_num")
    public int likeNum;

    //点赞列表
    @JsonField(name = "like_info")
    public List<Zan> likedList;

    @JsonField(name = "comment_num")
    public int commentNum;

    //评论列表
    @JsonField(name = "comment_info")
    public List<Comment> commentList;

    /**
     * Lives only in memory: not in JSON or the parcel, and the parcel constructor resets it to
     * false.
     */
    public boolean isInDetail = false;

    @JsonField(name = "nice_time")
    public String niceTime;

    @JsonField(name = "collect_sub_title")
    public String operationType;

    /**
     * Outer keys are channel names such as "weibo"; inner keys are locales. genShareRequest reads
     * it, and isShowShare tests it.
     */
    @JsonField(name = "share_info")
    public Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap;

    @JsonField(name = "setting_status", typeConverter = YesNoConverter.class)
    public boolean settingStatus;

    /**
     * Derived from shareRequestMap; it has no JSON annotation, so it reaches JSON only by being
     * turned back into shareRequestMap.
     */
    private EnumMap<ShareChannelType, ShareRequest> shareRequests;

    public TradeDynamic() {
    }

    /**
     * Picks "cn" when the device locale is Chinese and "en" otherwise, then reads
     * pojoMap[key][locale]. A missing key returns null. Subtitle falls back to
     * ShareHelper.buildTags, image to the goods cover, and the other text fields to empty strings.
     * Any exception is printed and gives null. For example, key "qq" in English with
     * {"qq":{"cn":p}} gets a null pojo, pojo.text throws, and null is returned; the same happens
     * when image and goodInfo are both null.
     */
    public static ShareRequest genShareRequest(ShareChannelType shareChannelType, String key, Map<String, Map<String, ShareRequest.Pojo>> pojoMap,
                                               TradeDynamic tradeDynamic) {
        String locale = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en";
        ShareRequest shareRequest = null;
        try {
            if (pojoMap.get(key) != null) {
                ShareRequest.Pojo pojo = pojoMap.get(key).get(locale);
                // Every request built here uses type IMAGE, whatever the channel.
                shareRequest = ShareRequest.builder()
                        .title(pojo.text)
                        .subtitle(pojo.description != null ? pojo.description : ShareHelper.buildTags(tradeDynamic, shareChannelType))
                        .url(pojo.url)
                        .image(pojo.image != null ? Uri.parse(pojo.image) : Uri.parse(tradeDynamic.goodInfo.cover))
                        .extra(pojo.extra != null ? pojo.extra : "")
                        .qrDesc(pojo.qrDesc != null ? pojo.qrDesc : "")
                        .qrTitle(pojo.qrTitle != null ? pojo.qrTitle : "")
                        .qrUrl(pojo.qrUrl != null ? pojo.qrUrl : "http://oneniceapp.com/")
                        .num(pojo.num)
                        .userAvatar(pojo.userAvatar != null ? pojo.userAvatar : "")
                        .userName(pojo.userName != null ? pojo.userName : "")
                        .type(ShareRequest.Type.IMAGE)
                        .get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareRequest;
    }

    @Override
    public SharePlatforms.Platform getSharePlatform() {
        // user is set only by parsing or unparcelling; with no user, the platform is
        // TRADE_DYNAMIC_OTHER.
        if (user != null && user.isMe()) {
            return SharePlatforms.Platform.TRADE_DYNAMIC_ME;
        } else {
            return SharePlatforms.Platform.TRADE_DYNAMIC_OTHER;
        }
    }

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // userPojo is cleared so only user holds the user; onPreJsonSerialize rebuilds it on
        // demand.
        if (userPojo != null) {
            this.user = User.valueOf(userPojo);
            this.userPojo = null;
        }
        // Nine channels are filled; LINK, DOWNLOAD and MORE reuse the "wechat_contact" entry and
        // so share its content. Channels whose lookup fails are stored with a null value.
        if (shareRequestMap != null) {
            EnumMap<ShareChannelType, ShareRequest> map = new EnumMap<>(ShareChannelType.class);
            map.put(ShareChannelType.WEIBO, genShareRequest(ShareChannelType.WEIBO, "weibo", shareRequestMap, this));
            map.put(ShareChannelType.QZONE, genShareRequest(ShareChannelType.QZONE, "qzone", shareRequestMap, this));
            map.put(ShareChannelType.QQ, genShareRequest(ShareChannelType.QQ, "qq", shareRequestMap, this));
            map.put(ShareChannelType.WECHAT_CONTACTS, genShareRequest(ShareChannelType.WECHAT_CONTACTS, "wechat_contact", shareRequestMap, this));
            map.put(ShareChannelType.WECHAT_MOMENT, genShareRequest(ShareChannelType.WECHAT_MOMENT, "wechat_moment", shareRequestMap, this));
            map.put(ShareChannelType.LINK, genShareRequest(ShareChannelType.LINK, "wechat_contact", shareRequestMap, this));
            map.put(ShareChannelType.INSTAGRAM, genShareRequest(ShareChannelType.INSTAGRAM, "instagram", shareRequestMap, this));
            map.put(ShareChannelType.DOWNLOAD, genShareRequest(ShareChannelType.DOWNLOAD, "wechat_contact", shareRequestMap, this));
            map.put(ShareChannelType.MORE, genShareRequest(ShareChannelType.MORE, "wechat_contact", shareRequestMap, this));
            setShareRequests(map);
        }
    }

    @OnPreJsonSerialize
    public void onPreJsonSerialize() {
        if (user != null) {
            // With no user, userPojo keeps whatever it held, which is null after a parse.
            userPojo = user.toPojo();
        }
        // Always replaced, even when shareRequests is null, which leaves an empty map and makes
        // isShowShare false from then on. clone() puts the source object's map back after its
        // round trip.
        shareRequestMap = new HashMap<>();
        if (shareRequests != null) {
            // Channels with a null request are skipped. Each kept one is copied under "cn", "en"
            // and "i18n", so either locale genShareRequest picks finds it; genShareRequest never
            // reads "i18n".
            for (Map.Entry<ShareChannelType, ShareRequest> entry : shareRequests.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                Map<String, ShareRequest.Pojo> pojoMap = new HashMap<>();
                pojoMap.put("cn", entry.getValue().toPojo());
                pojoMap.put("en", entry.getValue().toPojo());
                pojoMap.put("i18n", entry.getValue().toPojo());
                shareRequestMap.put(entry.getKey().raw, pojoMap);
            }
        }
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        // Returns the field itself, not a copy.
        return this.shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        try {
            // The EnumMap copy constructor throws on null, and on an empty map that is not an
            // EnumMap; the exception is printed and the previous shareRequests stays.
            this.shareRequests = new EnumMap<>(shareRequests);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field; a
        // null list written by writeTypedList reads back as null from createTypedArrayList.
        dest.writeLong(this.id);
        dest.writeString(this.type);
        dest.writeLong(this.uid);
        dest.writeParcelable(this.title, flags);
        dest.writeString(this.stockType);
        dest.writeString(this.sizeLabel);
        dest.writeString(this.stockLabel);
        dest.writeParcelable(this.contentText, flags);
        dest.writeTypedList(this.price);
        dest.writeLong(this.addTime);
        // Booleans travel as bytes 1 or 0 and are read back as "not 0".
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.goodInfo, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.likeNum);
        dest.writeTypedList(this.likedList);
        dest.writeInt(this.commentNum);
        dest.writeTypedList(this.commentList);
        dest.writeString(this.niceTime);
        dest.writeString(this.operationType);
        dest.writeByte(this.settingStatus ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds only the parcelled fields, so shareRequests and shareRequestMap start null and
     * isShowShare is false.
     */
    protected TradeDynamic(Parcel in) {
        this.isInDetail = false;
        this.id = in.readLong();
        this.type = in.readString();
        this.uid = in.readLong();
        this.title = in.readParcelable(StringWithStyle.class.getClassLoader());
        this.stockType = in.readString();
        this.sizeLabel = in.readString();
        this.stockLabel = in.readString();
        this.contentText = in.readParcelable(StringWithStyle.class.getClassLoader());
        this.price = in.createTypedArrayList(DynamicString.CREATOR);
        this.addTime = in.readLong();
        this.isLiked = in.readByte() != 0;
        this.goodInfo = in.readParcelable(GoodInfo.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.likeNum = in.readInt();
        this.likedList = in.createTypedArrayList(Zan.CREATOR);
        this.commentNum = in.readInt();
        this.commentList = in.createTypedArrayList(Comment.CREATOR);
        this.niceTime = in.readString();
        this.operationType = in.readString();
        this.settingStatus = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TradeDynamic> CREATOR = new Parcelable.Creator<TradeDynamic>() {
        public TradeDynamic createFromParcel(Parcel source) {
            return new TradeDynamic(source);
        }

        public TradeDynamic[] newArray(int size) {
            return new TradeDynamic[size];
        }
    };

    @Override
    public TradeDynamic clone() throws CloneNotSupportedException {
        // Called only for its CloneNotSupportedException check, and its result is discarded; the
        // copy comes from serializing this object and parsing the JSON back.
        super.clone();
        TradeDynamic clone = null;
        Map<String, Map<String, ShareRequest.Pojo>> savedShareRequestMap = shareRequestMap;
        // The parse hook rebuilds the copy's user and shareRequests; on any failure the exception
        // is printed and null is returned.
        try {
            clone = LoganSquare.parse(LoganSquare.serialize(this), TradeDynamic.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            shareRequestMap = savedShareRequestMap;
        }
        return clone;
    }

    public boolean isShowShare() {
        // True only when the map is non-null and non-empty.
        if (this.shareRequestMap != null && this.shareRequestMap.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Goods details embedded in a dynamic: read through its own JSON mapper, and parcelled in full
     * with all six fields.
     */
    @JsonObject
    public static class GoodInfo implements Parcelable {

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "sku")
        public String sku;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "detail_url")
        public String detailUrl;

        public GoodInfo() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Order must match the GoodInfo(Parcel) constructor below.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.cover);
            dest.writeString(this.sku);
            dest.writeString(this.price);
            dest.writeString(this.detailUrl);
        }

        protected GoodInfo(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
            this.cover = in.readString();
            this.sku = in.readString();
            this.price = in.readString();
            this.detailUrl = in.readString();
        }

        public static final Parcelable.Creator<GoodInfo> CREATOR = new Parcelable.Creator<GoodInfo>() {
            public GoodInfo createFromParcel(Parcel source) {
                return new GoodInfo(source);
            }

            public GoodInfo[] newArray(int size) {
                return new GoodInfo[size];
            }
        };
    }
}
