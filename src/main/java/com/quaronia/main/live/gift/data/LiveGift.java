/*
 * Holds one sent gift: who sent which gift, counts for continued sends and likes, and optional
 * nested dialog, paper and animation data. Instances come from JSON through the LoganSquare
 * mappers, or from a LiveGiftV2 message whose extra JSON string supplies the less common fields.
 * Parcelling and clone() both go through a JSON string, so only fields marked @JsonField survive
 * them, while copy() copies field by field. The resource queries all ask the
 * AnimationDurationHelper singleton, keyed by clientKey.
 */
package com.quaronia.main.live.gift.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.Me;

import java.util.List;

import giftresource.AnimationDurationHelper;
import message.LiveGiftV2;

import org.json.JSONObject;

/**
 * 送礼物数据
 *
 */
@JsonObject
public class LiveGift implements Cloneable, Parcelable {
    @JsonField(name = "alert_msg")
    public DialogMessage alertMsg;
    @JsonField(name = "animation_types")
    public List<SuperGiftType> animationTypes;
    @JsonField(name = "cid")
    public long contentId;
    @JsonField(name = "click_group")
    public long clickGroup;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "continued_num")
    public int continuedNum;
    @JsonField(name = "continued_num_list")
    public String continuedNumList;
    @JsonField(name = "is_continued", typeConverter = YesNoConverter.class)
    public boolean isContinued;
    @JsonField(name = "is_auto", typeConverter = YesNoConverter.class)
    public boolean isAuto;
    @JsonField(name = "extra")
    public String extra;
    @JsonField(name = "gift_id")
    public long giftId;
    @JsonField(name = "gift_like_num")
    public int giftLikeNum;
    @JsonField(name = "gift_msg")
    public String giftMsg;
    @JsonField(name = "gift_record_id")
    public long giftRecordId;
    @JsonField(name = "gift_type")
    public String giftType;
    @JsonField(name = "lid")
    public long liveId;
    @JsonField(name = "time")
    public int time;
    @JsonField(name = "remaining_coin")
    public String remainingCoin;
    @JsonField(name = "need_reload_gift")
    public LiveGiftInfo needReloadGift;
    @JsonField(name = "paper_info")
    public PaperInfo paperInfo;
    @JsonField(name = "total_live_like_num")
    public int totalLiveLikeNum;
    @JsonField(name = "uid")
    public long userId;
    @JsonField(name = "userAvatar")
    public String userAvatar;
    @JsonField(name = "userName")
    public String userName;
    @JsonField(name = "isVerified")
    public boolean isVerified;
    @JsonField(name = "isFriend")
    public boolean isFriend;
    @JsonField(name = "client_key")
    public String clientKey;
    public boolean isSelected = false;
    /**
     * Not a JSON field: false for a gift this user just sent, whose reply built it here.
     */
    public boolean isRemote;

    public static final Creator<LiveGift> CREATOR = new Creator<LiveGift>() {

        @Override
        public LiveGift createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public LiveGift[] newArray(int size) {
            return new LiveGift[size];
        }

    };

    /**
     * Reads the single JSON string that writeToParcel wrote and parses it back; any exception is
     * printed and null is returned, so createFromParcel can hand back null. Fields outside the
     * JSON, such as isRemote, come back false.
     */
    public static LiveGift parseFromParcel(Parcel source) {
        LiveGift o = null;
        try {
            o = LoganSquare.parse(source.readString(), LiveGift.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return o;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The whole gift goes into the parcel as one JSON string, so the nested objects need
            // no Parcelable of their own.
            dest.writeString(LoganSquare.serialize(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveGift() {
    }

    public LiveGift(LiveGiftV2 liveGiftV2) {
        // Each boxed field of the message falls back when null: ids, time and counts to -1,
        // strings to "" and flags to false. giftRecordId reuses the value taken from channelId,
        // and liveId is not set, so it stays 0.
        this.contentId = liveGiftV2.channelId != null ? liveGiftV2.channelId : -1;
        this.giftRecordId = this.contentId;
        this.giftId = liveGiftV2.groupId != null ? liveGiftV2.groupId : -1;
        this.time = liveGiftV2.sendTime != null ? liveGiftV2.sendTime : -1;
        this.content = liveGiftV2.content != null ? liveGiftV2.content : "";
        this.isContinued = liveGiftV2.isContinued != null ? liveGiftV2.isContinued : false;
        this.continuedNum = liveGiftV2.continuedNum != null ? liveGiftV2.continuedNum : -1;
        this.userId = liveGiftV2.userId != null ? liveGiftV2.userId : -1;
        this.userName = liveGiftV2.userName != null ? liveGiftV2.userName : "";
        this.userAvatar = liveGiftV2.userAvatar != null ? liveGiftV2.userAvatar : "";
        this.isVerified = liveGiftV2.isVerified != null ? liveGiftV2.isVerified : false;
        this.isFriend = liveGiftV2.friendWithAnchorperson != null ? liveGiftV2.friendWithAnchorperson : false;
        this.clickGroup = liveGiftV2.clickGroup != null ? liveGiftV2.clickGroup : -1;
        // extra is read as a JSON object and only the keys below are copied; the string itself is
        // not stored in this.extra. One bad key throws JSONException and skips every key after it,
        // keeping the ones already set. For example, {"gift_like_num":"x","client_key":"k"} leaves
        // giftLikeNum 0 and clientKey null.
        try {
            if (!TextUtils.isEmpty(liveGiftV2.extra)) {
                JSONObject obj = new JSONObject(liveGiftV2.extra);
                if (obj.has("gift_like_num")) {
                    this.giftLikeNum = obj.getInt("gift_like_num");
                }
                if (obj.has("client_key")) {
                    this.clientKey = obj.getString("client_key");
                }
                if (obj.has("gift_msg")) {
                    this.giftMsg = obj.getString("gift_msg");
                }
                if (obj.has("continued_num_list")) {
                    this.continuedNumList = obj.getString("continued_num_list");
                }
                if (obj.has("animation_types")) {
                    // Android's getString gives the array back as JSON text, which LoganSquare
                    // then parses into a list of SuperGiftType.
                    animationTypes = LoganSquare.parseList(obj.getString("animation_types"), SuperGiftType.class);
                }
                if (obj.has("paper_info")) {
                    paperInfo = LoganSquare.parse(obj.getString("paper_info"), PaperInfo.class);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isDownloading() {
        return AnimationDurationHelper.getInstance().isDownloading(clientKey);
    }

    public boolean isLoading() {
        return AnimationDurationHelper.getInstance().isLoading(clientKey);
    }

    /**
     * Ready needs both a non-empty resource path and a valid resource for clientKey; hasResource
     * below checks the path alone.
     */
    public boolean isResourceReady() {
        return !TextUtils.isEmpty(AnimationDurationHelper.getInstance().getResourcePath(clientKey)) && AnimationDurationHelper.getInstance().isResourceValid(clientKey);
    }

    public boolean hasResource() {
        return !TextUtils.isEmpty(AnimationDurationHelper.getInstance().getResourcePath(clientKey));
    }

    public String getResourcePath() {
        return AnimationDurationHelper.getInstance().getResourcePath(clientKey);
    }

    public String getResourceUrl() {
        return AnimationDurationHelper.getInstance().getResourceUrl(clientKey);
    }

    public boolean isPreloaded() {
        return AnimationDurationHelper.getInstance().isPreloaded(clientKey);
    }

    /**
     * True only when the helper reports clientKey as loading and the gift carries at least one
     * animation type; a null or empty list gives false.
     */
    public boolean hasAnimationTypes() {
        return (AnimationDurationHelper.getInstance()
                .isLoading(clientKey) &&
                animationTypes != null && animationTypes.size() != 0) ? true : false;
    }

    /**
     * Compares the sender's uid with the current user from Me; a gift built from a LiveGiftV2 with
     * no userId carries -1.
     */
    public boolean isSentByMe() {
        return userId == Me.getCurrentUser().uid;
    }

    /**
     * gift_type tells where the gift came from: empty or "normal" for a plain gift of the panel,
     * "store" for one bought in the gift store, "backpack" for one taken from the user's backpack.
     * Any other type is a special gift that is shown on its own.
     */
    public boolean isNormal() {
        // TextUtils.isEmpty treats null and "" alike, so a gift whose JSON had no gift_type counts
        // as normal.
        return TextUtils.isEmpty(giftType) || "normal".equals(giftType);
    }

    public boolean isStoreGift() {
        return "store".equals(giftType);
    }

    public boolean isBackpackGift() {
        return "backpack".equals(giftType);
    }

    /**
     * A shallow copy: nested objects and the animationTypes list are shared with the original, so
     * changing the list through one gift changes it for both. isRemote is copied along with the
     * JSON fields.
     */
    public LiveGift copy() {
        LiveGift gift = new LiveGift();
        gift.contentId = this.contentId;
        gift.giftId = this.giftId;
        gift.liveId = this.liveId;
        gift.time = this.time;
        gift.isContinued = this.isContinued;
        gift.content = this.content;
        gift.continuedNum = this.continuedNum;
        gift.continuedNumList = this.continuedNumList;
        gift.userId = this.userId;
        gift.userAvatar = this.userAvatar;
        gift.userName = this.userName;
        gift.isVerified = this.isVerified;
        gift.isFriend = this.isFriend;
        gift.clickGroup = this.clickGroup;
        gift.extra = this.extra;
        gift.giftLikeNum = this.giftLikeNum;
        gift.totalLiveLikeNum = this.totalLiveLikeNum;
        gift.clientKey = this.clientKey;
        gift.giftMsg = this.giftMsg;
        gift.remainingCoin = this.remainingCoin;
        gift.needReloadGift = this.needReloadGift;
        gift.alertMsg = this.alertMsg;
        gift.giftRecordId = this.giftRecordId;
        gift.giftType = this.giftType;
        gift.paperInfo = this.paperInfo;
        gift.animationTypes = this.animationTypes;
        gift.isAuto = this.isAuto;
        gift.isRemote = this.isRemote;
        return gift;
    }

    /**
     * Counts how many of three conditions hold, from 0 to 3; a gift sent by the current user that
     * is preloaded but not loading gives 2.
     */
    public int countFlags() {
        int flags = 0;
        if (this.isSentByMe()) {
            flags++;
        }
        if (this.isLoading()) {
            flags++;
        }
        if (isPreloaded()) {
            flags++;
        }

        return flags;
    }

    @Override
    public LiveGift clone() throws CloneNotSupportedException {
        // Object.clone() succeeds because the class implements Cloneable, but its result is
        // discarded and the copy is made by a JSON round-trip instead. Nested objects are
        // therefore new instances, null entries of animationTypes are dropped and isSelected and
        // isRemote come back false. Any failure returns null.
        super.clone();
        LiveGift gift = null;
        try {
            gift = LoganSquare.parse(LoganSquare.serialize(this), LiveGift.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return gift;
    }

    /**
     * Maps the "type" codes of animation entries to GiftTheme values and back, one code per theme:
     * "1" NEWYORK, "2" JAPAN_FUJI, "3" EGYPT, "4" SPACE.
     */
    public static class CityTypeConverter extends StringBasedTypeConverter<GiftTheme> {
        @Override
        public GiftTheme getFromString(String string) {
            // A switch on a null String throws NullPointerException, so null is handled first.
            if (string == null) {
                return null;
            }
            // Codes are compared as exact strings, so " 1" or "01" matches no case and returns
            // null.
            switch (string) {
                case "1":
                    return GiftTheme.NEWYORK;
                case "2":
                    return GiftTheme.JAPAN_FUJI;
                case "3":
                    return GiftTheme.EGYPT;
                case "4":
                    return GiftTheme.SPACE;
            }
            return null;
        }

        @Override
        public String convertToString(GiftTheme object) {
            // A null theme returns null. An enum value without a case returns
            // null.
            if (object == null) {
                return null;
            }
            switch (object) {
                case NEWYORK:
                    return "1";
                case JAPAN_FUJI:
                    return "2";
                case EGYPT:
                    return "3";
                case SPACE:
                    return "4";
            }
            return null;
        }
    }

    @JsonObject
    public static class SuperGiftType {
        /**
         * Decoded through CityTypeConverter, so an unmapped code leaves giftType null.
         */
        @JsonField(name = "type", typeConverter = CityTypeConverter.class)
        public GiftTheme giftType;
        @JsonField(name = "msg")
        public String message;

    }

    /**
     * Envelope object with the gift under "data" next to a numeric "code".
     */
    @JsonObject
    public static class LiveGiftResponse {

        @JsonField(name = "code")
        public int code;

        @JsonField(name = "data")
        public LiveGift gift;
    }

    @JsonObject
    public static class DialogMessage {
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "pic_url")
        public String picUrl;
        @JsonField(name = "title")
        public String title;

    }

    @JsonObject
    public static class PaperInfo {
        /**
         * 内容
         */
        @JsonField(name = "content")
        public String paperContent;
        //发送者
        @JsonField(name = "from")
        public String sender;
        //接受者
        @JsonField(name = "to")
        public String recipient;
    }

}
