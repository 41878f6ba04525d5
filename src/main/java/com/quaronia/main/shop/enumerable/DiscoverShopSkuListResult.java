/*
 * Holds the discover-page shop result: a SKU list, banner cards and trade-dynamic blocks, on top
 * of fields inherited from BaseNextKeyListPojo. Nested types model a banner card, a trade block
 * with its items, and the trade type enum. TradeTypeConverter links that enum to its JSON string.
 * The annotations drive the LoganSquare mapper classes in this package, which read and write these
 * public fields directly.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

import com.quaronia.utils.DebugUtils;

/**
 * 发现页面店铺 SKU 列表数据结果实体类
 *
 */
@JsonObject
public class DiscoverShopSkuListResult extends BaseNextKeyListPojo {

    @JsonField(name = "list")
    public List<SkuDetail.Pojo> skuList; // 商品 SKU 列表

    @JsonField(name = "banner_list")
    public List<Card> bannerList; // 轮播数据列表

    @JsonField(name = "dynamic_list")
    public List<TradeCard> dynamicList; // 交易动态列表数据

    @JsonObject
    public static class Card {
        @JsonField(name = "pic")
        public String pic; // 图片链接
        @JsonField(name = "url")
        public String url; // 跳转链接
    }

    @JsonObject
    public static class TradeCard {
        @JsonField(name = "type", typeConverter = TradeTypeConverter.class)
        public TradeType type; // 交易类型
        @JsonField(name = "list")
        public List<TradeCardItem> items; // 交易项列表
        @JsonField(name = "tips")
        public String tips; // 提示语
        @JsonField(name = "name")
        public String name; // 名称
    }

    @JsonObject
    public static class TradeCardItem {
        @JsonField(name = "month")
        public String month; // 月份
        @JsonField(name = "day")
        public String day; // 日期
        @JsonField(name = "id")
        public String id; // id
        @JsonField(name = "cover")
        public String cover; // 封面
        @JsonField(name = "price")
        public int price; // 价格
        @JsonField(name = "name")
        public String name; // 名称
        @JsonField(name = "url")
        public String url; // 跳转链接
    }

    /**
     * Bridges TradeType and its JSON string for LoganSquare; each direction delegates to a static
     * helper on the enum.
     */
    public static class TradeTypeConverter extends StringBasedTypeConverter<TradeType> {
        @Override
        public TradeType getFromString(String string) {
            return parseType(string);
        }

        @Override
        public String convertToString(TradeType object) {
            return typeToString(object);
        }

        /**
         * fromWireValue returns null for an unknown string and throws for a null one, because a
         * switch on a null String throws; the catch logs that and also returns null, so a bad type
         * value never aborts parsing.
         */
        public TradeType parseType(String string) {
            TradeType type = null;

            try {
                type = TradeType.fromWireValue(string);
            } catch (Exception e) {
                DebugUtils.log(e);
            }

            return type;
        }

        public String typeToString(TradeType type) {
            String tradeName = TradeType.toWireValue(type);
            return tradeName;
        }
    }

    public enum TradeType {
        BID, // 出价
        FUTURES, // 期货
        CALENDER; // 交易日历

        /**
         * Matches exact lower-case strings: "bid" gives BID, "future" gives FUTURES,
         * "sale_calendar" gives CALENDER; any other spelling, such as "Bid", gives null.
         */
        public static TradeType fromWireValue(String string) {
            switch (string) {
                case "bid":
                    return BID;
                case "future":
                    return FUTURES;
                case "sale_calendar":
                    return CALENDER;
                default:
                    return null;
            }
        }

        public static String toWireValue(TradeType type) {
            switch (type) {
                case BID:
                    return "";
                case FUTURES:
                    return "";
                case CALENDER:
                    return "";
                default:
                    return null;
            }
        }
    }

}
