/*
 * Declares the model for a batch-buy order detail response: top-level fields plus a nested static
 * class for each block, with @JsonField naming the JSON key of each field. The LoganSquare mapper
 * classes read and write these public fields directly, so a Java field name can differ from its
 * key. ShutDownBean and ButtonBean post-process their time fields after parsing through
 * @OnJsonParseComplete.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

/**
 * Extends BaseRespData, so the mapper passes unrecognised keys to the parent mapper and appends
 * the inherited fields when writing.
 */
@JsonObject
public class BatchBuyOrderDetailConfig extends BaseRespData {
    @JsonField(name = "id")
    public String id;

    @JsonField(name = "point_status")
    public String pointStatus;

    @JsonField(name = "title")
    public String title;

    /**
     * Filled from the "shut_down" key. After parsing, its endTime is an absolute millisecond time
     * rather than the seconds received.
     */
    @JsonField(name = "shut_down")
    public ShutDownBean bottomCountdownInfo;

    /**
     * null when the JSON value is not an array. Elements can be null when the array holds nulls.
     */
    @JsonField(name = "scroll_bar")
    public List<ScrollBarBean> scrollBar;

    /**
     * Filled from the "headpiece" key, not from a key named after the field.
     */
    @JsonField(name = "headpiece")
    public BatchBuyGoodsInfo headerInfo;

    @JsonField(name = "sale_info")
    public SaleInfo saleInfo;

    @JsonField(name = "size_infos")
    public BatchBuySizeTableInfo sizeInfo;

    @JsonField(name = "process")
    public DealProcessBean dealProcess;

    @JsonField(name = "rule")
    public RuleBean ruleTips;


    @JsonField(name = "deal_record")
    public BatchBuyOrderDetailDealRecord dealRecord;

    @JsonField(name = "bottom")
    public BottomBean bottomInfo;

    @JsonField(name = "unique_token")
    public String uniqueToken;


    @JsonObject
    public static class ShutDownBean {
        @JsonField(name = "text")
        public String text;

        /**
         * Holds the seconds as received until onJsonParseComplete replaces a positive value with
         * an absolute time in milliseconds.
         */
        @JsonField(name = "end_time")
        public long endTime;

        @JsonField(name = "bg_color")
        public String bgColor;

        @JsonField(name = "text_color")
        public String textColor;

        /**
         * Turns the remaining seconds into an absolute end time in milliseconds.
         */
        @OnJsonParseComplete
        public void onJsonParseComplete() {
            // Example: end_time 90, parsed when the clock reads 1,000,000 ms, becomes 1,000,000 +
            // 90 × 1000 = 1,090,000. Zero and negative values are kept as they are.
            if (this.endTime > 0) {
                this.endTime = System.currentTimeMillis() + this.endTime * 1000;
            }
        }

    }

    @JsonObject
    public static class ScrollBarBean {

        @JsonField(name = "text")
        public String text;
    }

    @JsonObject
    public static class SaleInfo {
        @JsonField(name = "title")
        public String title;

        /**
         * null when the JSON value was not an array, and an empty list for [].
         */
        @JsonField(name = "list")
        public List<SaleInfoItem> list;
    }

    @JsonObject
    public static class SaleInfoItem {
        @JsonField(name = "item")
        public String item;

        @JsonField(name = "desc")
        public String desc;
    }

    @JsonObject
    public static class DealProcessBean {
        @JsonField(name = "pic")
        public String pic;

        @JsonField(name = "title")
        public String title;
    }

    @JsonObject
    public static class GoodsInfoBean {
        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "id")
        public String id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "sku")
        public String sku;

    }

    @JsonObject
    public static class RuleBean {
        @JsonField(name = "title")
        public String title;

        /**
         * Parsed and written through the StringWithStyle mapper, as a nested object.
         */
        @JsonField(name = "info")
        public StringWithStyle info;
    }

    @JsonObject
    public static class BottomBean {
        @JsonField(name = "online_info")
        public OnlineInfoBean onlineInfo;

        @JsonField(name = "progress")
        public ProgressBean progress;

        @JsonField(name = "button")
        public ButtonBean button;

        @JsonObject
        public static class OnlineInfoBean {
            @JsonField(name = "text")
            public String text;

            @JsonField(name = "bg_color")
            public String bgColor;

            @JsonField(name = "text_color")
            public String textColor;
        }

        @JsonObject
        public static class ProgressBean {
            @JsonField(name = "value")
            public String value;

            @JsonField(name = "desc")
            public String desc;
        }

        @JsonObject
        public static class ButtonBean {
            @JsonField(name = "text")
            public String text;

            @JsonField(name = "link")
            public String link;

            @JsonField(name = "popup_text")
            public String noticePermissionDialogContent;

            /**
             * Filled by YesNoConverter from the "value" key. It stays false when the key is
             * absent.
             */
            @JsonField(name = "value", typeConverter = YesNoConverter.class)
            public boolean orderStatusValue;

            @JsonField(name = "type")
            public String type;

            /**
             * Read from "cut_down" in seconds, then replaced after parsing by an absolute
             * millisecond time.
             */
            @JsonField(name = "cut_down")
            public long countdown;

            /**
             * Read in seconds and scaled to milliseconds after parsing, with no current time
             * added.
             */
            @JsonField(name = "start_time")
            public long startTime;

            @JsonField(name = "bg_color")
            public String bgColor;

            @JsonField(name = "text_color")
            public String textColor;

            /**
             * Turns the countdown seconds into an absolute time and the start time into milliseconds.
             */
            @OnJsonParseComplete
            public void onJsonParseComplete() {
                // Example: cut_down 60, parsed when the clock reads 2,000,000 ms, becomes
                // 2,000,000 + 60 × 1000 = 2,060,000.
                if (this.countdown > 0) {
                    this.countdown = System.currentTimeMillis() + this.countdown * 1000;
                }
                if (this.startTime > 0) {
                    // Example: start_time 1,700 becomes 1,700,000. The value is only scaled,
                    // unlike countdown.
                    this.startTime = this.startTime * 1000;
                }
            }

            /**
             * True only when type equals "book" exactly. A null type gives false.
             */
            public boolean isOrderButton() {
                return "book".equals(this.type);
            }
        }
    }

}
