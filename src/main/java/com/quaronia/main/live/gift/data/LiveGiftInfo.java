/*
 * Holds one gift as read from JSON, with annotated fields that LiveGiftInfo$$JsonObjectMapper
 * reads and writes by key. getDisplayPrice picks between the normal price and the privilege price.
 * copyFrom refreshes the display and price fields in place from another instance. equals and
 * hashCode treat two gifts with the same id as the same gift.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@JsonObject
public class LiveGiftInfo {

    /**
     * 礼物权限
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface GiftPrivilege {
        /**
         * getDisplayPrice compares privilege with this value case-sensitively, so only null or the
         * exact string "none" count as no privilege.
         */
        String NONE = "none";
    }

    /**
     * 礼物特权时间
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface GiftPrivilegeTime {
        /**
         * getDisplayPrice treats 0 as no privilege left, while -1 and any other non-zero count
         * keep the privilege price in force.
         */
        int DEFAULT_VALUE = 0;
        int UNLIMITED_VALUE = -1;
    }

    /**
     * 礼物id
     */
    @JsonField(name = "id")
    public long id;

    /**
     * 名称
     */
    @JsonField(name = "name")
    public String name;

    /**
     * 标识
     */
    @JsonField(name = "mark")
    public String mark;


    /**
     * 礼物图片Url
     */
    @JsonField(name = "pic_url")
    public String picUrl;

    /**
     * 礼物类型
     */
    @JsonField(name = "type", typeConverter = GiftType.GiftTypeConverter.class)
    public GiftType type;

    /**
     * 价格
     */
    @JsonField(name = "price")
    public int price;

    /**
     * 特权的时间数目
     */
    @GiftPrivilegeTime
    @JsonField(name = "privilege_times")
    public int privilegeTimes;

    /**
     * 特权价格
     */
    @JsonField(name = "privilege_price")
    public int privilegePrice;


    /**
     * 特权
     */
    @GiftPrivilege
    @JsonField(name = "privilege")
    public String privilege;

    /**
     * 描述
     */
    @JsonField(name = "desc")
    public String desc;

    /**
     * 抽奖信息
     */
    @JsonField(name = "lottery_info")
    public LotteryInfo lotteryInfo;

    /**
     * 子礼物列表
     */
    @JsonField(name = "sub_gift_list")
    public List<LiveGiftInfo> subGiftList;

    /**
     * 点赞数目
     */
    @JsonField(name = "like_num")
    public int likeNum;

    /**
     * 客户端key
     */
    @JsonField(name = "client_key")
    public String clientKey;

    /**
     * 展示数（映票数）
     */
    @JsonField(name = "display_count")
    public int displayCount;

    /**
     * 实际数
     */
    @JsonField(name = "real_count")
    public int realCount;

    /**
     * 获取礼物显示价格
     *
     * @return 特权生效时返回特权价格 {@link #privilegePrice}，否则返回价格 {@link #price}
     */
    public int getDisplayPrice() {
        // Example: an active privilege with privilegeTimes -1, price 100 and privilegePrice 80
        // gives 80; with privilegeTimes 0 or privilege "none" it gives 100.
        if (privilege != null && !privilege.equals(GiftPrivilege.NONE) && privilegeTimes != 0) {
            return privilegePrice;
        }
        return price;
    }

    /**
     * 复制礼物信息
     *
     * @param infoFrom info
     */
    public void copyFrom(LiveGiftInfo infoFrom) {
        // A null source is ignored; otherwise each copied field is overwritten even when the
        // source holds null, so a source with a null name clears this name.
        if (infoFrom == null) {
            return;
        }

        // id, type, the counts, lotteryInfo and subGiftList keep their current
        // values, so equals and hashCode are not affected.
        this.mark = infoFrom.mark;
        this.desc = infoFrom.desc;
        this.clientKey = infoFrom.clientKey;
        this.likeNum = infoFrom.likeNum;
        this.name = infoFrom.name;
        this.picUrl = infoFrom.picUrl;
        this.price = infoFrom.price;
        this.privilege = infoFrom.privilege;
        this.privilegeTimes = infoFrom.privilegeTimes;
        this.privilegePrice = infoFrom.privilegePrice;
    }

    @JsonObject
    static public class LotteryInfo {
        @JsonField(name = "owner_info")
        public User.Pojo ownerInfo;

        @JsonField(name = "photo")
        public String photo;

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "gift_id")
        public long giftId;

        @JsonField(name = "activity_id")
        public long activityId;

        /**
         * 弹窗次数
         */
        @JsonField(name = "popup_times")
        public int popupTimes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LiveGiftInfo) {
            // Only ids are compared, so two instances with different names or prices but the same
            // id are equal, which is what List.contains and remove see.
            return ((LiveGiftInfo) obj).id == id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits, so ids 1 and 4294967297 both hash to 1, and equals still
        // tells them apart.
        return (int) id;
    }
}
