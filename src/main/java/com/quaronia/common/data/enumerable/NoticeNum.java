/*
 * Unread-count model for several message and trade categories. It extends BaseRespData, so one
 * response object carries both the counts and the base response fields. Every counter defaults to
 * 0 and isFirstIncome to false, and NoticeNum$$JsonObjectMapper maps the fields to JSON keys.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

/**
 * Some JSON keys differ from the field names: return_num fills afterSellNum, follow_num fills
 * followerNum, other2_num fills otherNum and sectrade_num fills secondTradeNum. feedNum has no
 * JsonField, so it is never parsed or serialized and changes only by direct assignment.
 */
@JsonObject
public class NoticeNum extends BaseRespData {
    /**
     * 消息数量
     */
    @JsonField(name = "msg_num")
    public int msgNum;

    /**
     * 通知数量
     */
    @JsonField(name = "notice_num")
    public int noticeNum = 0;

    /**
     * 系统消息数量
     */
    @JsonField(name = "system_num")
    public int systemNum = 0;

    /**
     * 赞数量
     */
    @JsonField(name = "zan_num")
    public int zanNum = 0;

    /**
     * 粉丝消息数量
     */
    @JsonField(name = "follow_num")
    public int followerNum = 0;

    /**
     * 其它消息数量
     */
    @JsonField(name = "other2_num")
    public int otherNum = 0;

    /**
     * 聊天消息数量
     */
    @JsonField(name = "chat_num")
    public int chatNum = 0;

    /**
     * 普通交易消息数量
     */
    @JsonField(name = "sectrade_num")
    public int secondTradeNum = 0;

    /**
     * 评论通知数
     */
    @JsonField(name = "comments_num")
    public int commentsNum = 0;

    /**
     * 是否首次收到直播分成
     */
    @JsonField(name = "is_first_live_income", typeConverter = YesNoConverter.class)
    public boolean isFirstIncome = false;

    /**
     * 订单数
     */
    @JsonField(name = "order_num")
    public int orderNum = 0;

   /**
     * 鞋柜未读数
     */
    @JsonField(name = "sneaker_num")
    public int sneakerNum = 0;

    /**
     * 退货退款消息
     */
    @JsonField(name = "return_num")
    public int afterSellNum = 0;


    /**
     * Maps examine_show_num; like the other counts, it stays 0 when the key is absent.
     */
    @JsonField(name = "examine_show_num")
    public int examineShowNum = 0;

    /**
     * 报价审核结果未读数
     */
    @JsonField(name = "examine_offer_num")
    public int examineOfferNum = 0;

    /**
     * 购买消息数量
     */
    @JsonField(name = "purchase_num")
    public int purchaseNum = 0;

    /**
     * 出售消息数量
     */
    @JsonField(name = "sale_num")
    public int saleNum = 0;

    /**
     * 艺术品交易消息数量
     */
    @JsonField(name= "art_notice_num")
    public int artNoticeNum=0;

    /**
     * feed 数量
     */
    public int feedNum = 0;

    /**
     * 关注提示数量
     */
    @JsonField(name = "follow_show")
    public int followShow;

    /*
    最近的粉丝
     */
    @JsonField(name = "latest_follower")
    public String lastestFollower;


    /**
     * The mapper creates instances through this constructor, so the field initializers above
     * supply the values for any key missing from the response.
     */
    public NoticeNum() {

    }
}
