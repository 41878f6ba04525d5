/*
 * Holds the data shown for a SKU's deals: a list of filters, a list of latest deal records, four
 * Deal groups each paired with a title string, and a trend logo. LoganSquare reads the JsonObject
 * and JsonField annotations, and the companion mapper classes parse and write each type using the
 * key names given here. All fields are public and mutable. Any reference field may be null after
 * parsing when its key is absent or does not hold the expected JSON type.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

/**
 * 描述：SKU交易数据
 */
@JsonObject
public class SkuDealData {

    /**
     * Null when filter_list is absent or not an array; its elements may themselves be null.
     */
    @JsonField(name = "filter_list")
    public List<DealFilter> filterList;
    @JsonField(name = "latest_list")
    public List<LatestDealItem> latestList;
    /**
     * The four Deal fields share one shape and are filled by the same mapper; each title string is
     * parsed independently of its Deal.
     */
    @JsonField(name = "futures_goods")
    public Deal futuresGoods;
    @JsonField(name = "futures_goods_title")
    public String futuresGoodsTitle;
    @JsonField(name = "speed_goods")
    public Deal speedGoods;
    @JsonField(name = "speed_goods_title")
    public String speedGoodsTitle;
    @JsonField(name = "futures_resale_goods")
    public Deal futuresResaleGoods;
    @JsonField(name = "futures_resale_goods_title")
    public String futuresResaleGoodsTitle;
    @JsonField(name = "stock_goods")
    public Deal stockGoods;
    @JsonField(name = "stock_goods_title")
    public String stockGoodsTitle;
    @JsonField(name = "trend_logo")
    public TrendLogo trendLogo;

    @JsonObject
    public static class DealFilter {
        @JsonField(name = "title")
        public String title;
        /**
         * Read and written through YesNoConverter rather than as a plain JSON boolean; false when
         * the key is absent.
         */
        @JsonField(name = "is_select", typeConverter = YesNoConverter.class)
        public boolean selected;
        @JsonField(name = "type")
        public String type;

        public DealFilter() {
        }

        /**
         * Creates a filter with only a title; type stays null and selected stays false.
         */
        public DealFilter(String title) {
            this.title = title;
        }

        /**
         * Two filters are equal when title and type both match, and TextUtils.equals treats two
         * nulls as equal. selected is not compared, so a selected filter and an unselected one
         * with the same title and type are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (this == obj) {
                return true;
            }

            if (obj instanceof DealFilter) {
                DealFilter other = (DealFilter) obj;
                return TextUtils.equals(this.title, other.title) && TextUtils.equals(this.type, other.type);
            }

            return false;
        }

    }

    @JsonObject
    public static class LatestDealItem {
    /**
     * Checked first in its mapper's parseField and written last by serialize.
     */
    @JsonField(name = "image")
    public String image;

        @JsonField(name = "avatar")
        public String avatar;
        @JsonField(name = "count")
        public String count;
        @JsonField(name = "currency")
        public String currency;
        /**
         * Stored as a long, and 0 when the key is absent.
         */
        @JsonField(name = "purchase_time")
        public long purchaseTime;
        @JsonField(name = "icon")
        public SkuDetail.ActivityIcon icon;
        @JsonField(name = "icons")
        public List<SkuDetail.ActivityIcon> icons;
        @JsonField(name = "latest_desc")
        public String latestDesc;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "rmb_price")
        public String rmbPrice;
        @JsonField(name = "size_label")
        public String sizeLabel;

    }

    @JsonObject
    public static class Deal {

        @JsonField(name = "data")
        public List<DealItem> data;
        /**
         * The prices and the size limit default to 0 when they are missing from the JSON.
         */
        @JsonField(name = "max_price")
        public int maxPrice;
        @JsonField(name = "max_size_limit")
        public int maxSizeLimit;
        @JsonField(name = "min_price")
        public int minPrice;
        @JsonField(name = "type")
        public String type;

        /**
         * Returns 0 when data is null, so callers need not check the list before counting.
         */
        public int getDealItemCount() {
            return data == null ? 0 : data.size();
        }
    }

    @JsonObject
    public static class DealItem {
        @JsonField(name = "deal_tip")
        public String dealTip;
        @JsonField(name = "detail_list")
        public List<DetailItem> detailList;
        @JsonField(name = "price")
        public int price;

        /**
         * Counts the detail rows, giving 0 when detailList is null.
         */
        public int getDetailCount() {
            return detailList == null ? 0 : detailList.size();
        }
    }

    @JsonObject
    public static class DetailItem {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "value")
        public String value;
    }

    @JsonObject
    public static class TrendLogo{
        @JsonField(name = "pic")
        public String pic;
        /**
         * width and height default to 0 when absent.
         */
        @JsonField(name = "width")
        public int width;
        @JsonField(name = "height")
        public int height;
    }
}
