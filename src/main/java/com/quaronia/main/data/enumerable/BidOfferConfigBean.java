/*
 * Declares the JSON shape of a bid offer configuration: a default tab index, goods details and a
 * list of bid tabs. Each tab carries texts, flags, amounts, price rules, ranking prices and tip
 * styling. @JsonField names bind JSON keys to fields for the LoganSquare mappers of these classes.
 * The @OnJsonParseComplete methods run once a parse has filled the fields, turning raw parsed
 * parts into the helper fields goodsInfo and content, which the mappers neither read from nor
 * write to JSON.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

@JsonObject
public class BidOfferConfigBean {

    /**
     * 默认出价类型
     */
    @JsonField(name = "bid_index")
    public int defaultBidIndex;

    /**
     * 商品信息
     */
    @JsonField(name = "goods_info")
    public SkuDetail.Pojo goodsInfoPojo;

    /**
     * 出价Tab列表
     */
    @JsonField(name = "list")
    public List<TabBean> list;

    //---------------------辅助字段----------------------------

    public SkuDetail goodsInfo;

    /**
     * Tab fields missing from the JSON keep Java defaults: null for objects, strings and type, 0
     * for the ints, and false for the four yes/no flags. On output, the ints and flags are written
     * even when they were missing from the input.
     */
    @JsonObject
    public static class TabBean {
        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 副标题
         */
        @JsonField(name = "sub_title")
        public String subTitle;

        /**
         * 名称
         */
        @JsonField(name = "name")
        public String name;

        /**
         * 求购类型
         */
        @JsonField(name = "type")
        public List<String> type;

        /**
         * 顶部提示
         */
        @JsonField(name = "tips")
        public String topTips;

        /**
         * 顶部提示预留结构
         */
        @JsonField(name = "tips_new")
        public BidTipsBean bidTips;

        /**
         * 是否可点击
         */
        @JsonField(name = "can_click", typeConverter = YesNoConverter.class)
        public boolean canClick;

        /**
         * 不可点击说明
         */
        @JsonField(name = "notice")
        public String cantClickNotice;

        /**
         * 出价时限配置
         */
        @JsonField(name = "time_limit")
        public SkuBidInfo.TimeLimit timeLimit;

        /**
         * 规则配置
         */
        @JsonField(name = "rule_config")
        public RuleConfig ruleConfig;

        /**
         * 竞价排行信息
         */
        @JsonField(name = "price_info")
        public PriceInfoBean priceInfo;

        /**
         * 默认金额
         */
        @JsonField(name = "default_amount")
        public int defaultAmount;

        /**
         * 上限金额
         */
        @JsonField(name = "amount_max")
        public int maxAmount;

        /**
         * 是否要支付保证金
         */
        @JsonField(name = "need_deposit", typeConverter = YesNoConverter.class)
        public boolean needPayDeposit;

        /**
         * 是否展示提示
         */
        @JsonField(name = "show_tips", typeConverter = YesNoConverter.class)
        public boolean showTips;

        /**
         * 是否需要输入商品数量
         */
        @JsonField(name = "need_nums", typeConverter = YesNoConverter.class)
        public boolean showNumEntrance;

        /**
         * 尺码接口参数
         */
        @JsonField(name = "size_info")
        public SkuBuySize.SizePrice sizeInfo;

        /**
         * stock_id接口参数
         */
        @JsonField(name = "stock_id")
        public int stockId;

        /**
         * bid_key key接口参数
         */
        @JsonField(name = "bid_key")
        public String bidKey;

        /**
         * 获取默认出价时间
         */
        public SkuBidInfo.TimeItem getDefaultTimeItem() {
            // timeLimit is checked first so that a tab without time_limit does not throw. If
            // either part is missing, the caller gets null and has to handle it.
            if (timeLimit != null && timeLimit.defaultItem != null) {
                return timeLimit.defaultItem;
            }
            return null;
        }


        /**
         * Except for the two int caps, every value here is held as the text that JSON gave,
         * including prices and step.
         */
        @JsonObject
        public static class RuleConfig {
            /**
             * 默认出价
             */
            @JsonField(name = "default_price")
            public String defaultPrice;

            /**
             * 大于提示
             */
            @JsonField(name = "greater_tips")
            public String greaterTips;

            /**
             * 小于提示
             */
            @JsonField(name = "less_tips")
            public String lessTips;

            /**
             * 空提示
             */
            @JsonField(name = "empty_tips")
            public String emptyTips;

            /**
             * 等于提示
             */
            @JsonField(name = "equal_tips")
            public String equalTips;

            /**
             * 出价最小值
             */
            @JsonField(name = "rule_min_price")
            public String ruleMinPrice;

            /**
             * 出价最大值
             */
            @JsonField(name = "rule_max_price")
            public String ruleMaxPrice;

            /**
             * 出价幅度
             */
            @JsonField(name = "step")
            public String step;

            /**
             * 出价上限
             */
            @JsonField(name = "max_bid_price")
            public int maxBidPrice;

            /**
             * 卖出上限
             */
            @JsonField(name = "max_sale_price")
            public int maxSalePrice;

            /**
             * 新用户提示文案
             */
            @JsonField(name = "newuser_tips")
            public String newUserTips;
        }

        /**
         * Each entry may be null, either because its key was absent or because its value was not
         * an object.
         */
        @JsonObject
        public static class PriceInfoBean {
            /**
             * 最高竞价
             */
            @JsonField(name = "max_bid")
            public BidBean maxBid;
            /**
             * max_sale has the same text/value shape as maxBid and is written under its key only
             * when non-null.
             */
            @JsonField(name = "max_sale")
            public BidBean maxSale;
            /**
             * 我的最高竞价
             */
            @JsonField(name = "my_bid")
            public BidBean myBid;
        }

        /**
         * value is a string, so a numeric JSON value arrives as its text form, and its meaning
         * depends on the caller.
         */
        @JsonObject
        public static class BidBean {
            @JsonField(name = "text")
            public String text;
            @JsonField(name = "value")
            public String value;
        }

        /**
         * text, bgColor and uiList are the raw parsed parts that are later merged into content.
         * tipsUrl is not copied into content.
         */
        @JsonObject
        public static class BidTipsBean {
            @JsonField(name = "text")
            public String text;

            @JsonField(name = "ui_list")
            public List<StringWithStyle.StyleItem> uiList;

            @JsonField(name = "bg_color")
            public String bgColor;

            @JsonField(name = "tips_url")
            public String tipsUrl;

            /**
             * content is not a JSON field. It is set only by OnJsonParseComplete, so a bean that
             * was built by hand has null content until that method is called.
             */
            public StringWithStyle content;

            @OnJsonParseComplete
            public void OnJsonParseComplete() {
                // Each call replaces content with a new object, so calling the method again after
                // editing the raw fields rebuilds it. styleItems refers to the same list object as
                // uiList, not to a copy.
                content = new StringWithStyle();
                content.bgColor = bgColor;
                content.text = text;
                content.styleItems = uiList;
            }
        }
    }

    @OnJsonParseComplete
    public void OnJsonParseComplete() {
        // goodsInfo is derived only when goods_info produced a Pojo. Otherwise it keeps its
        // previous value, which is null on a freshly parsed bean.
        if (this.goodsInfoPojo != null) {
            this.goodsInfo = SkuDetail.fromPojo(this.goodsInfoPojo);
        }
    }
}
