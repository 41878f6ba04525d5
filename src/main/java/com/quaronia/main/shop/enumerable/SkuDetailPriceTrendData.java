/*
 * Holds the price trend data for a SKU: a title and tip, filter choices, chart data, a trend logo
 * and price notices, plus four nested types for the notice slots, single price notices, filter
 * configuration and stock filters. The @JsonField names are the keys that the companion mappers
 * read and write.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

/**
 * Unset references stay null, and the mappers leave them out when writing.
 */
@JsonObject
public class SkuDetailPriceTrendData {
    @JsonField(name =  "title")
    public String title;
    @JsonField(name =  "tip")
    public String tip;

    @JsonField(name = "filter_list")
    public List<SkuDealData.DealFilter> filterList;
    @JsonField(name = "filter_config")
    public FilterConfig filterConfig;
    /**
     * Shares the SkuDealData.Deal type and its mapper for the chart block.
     */
    @JsonField(name = "chart_data")
    public SkuDealData.Deal chartData;
    @JsonField(name = "trend_logo")
    public SkuDealData.TrendLogo trendLogo;
    @JsonField(name =  "price_notice")
    public List<PriceNotice> priceNotice;
    @JsonField(name =  "price_notice_v2")
    public NoticeInfo priceNoticeV2;

    @JsonObject
    public static class NoticeInfo {
        /**
         * Read and written through YesNoConverter, not as a plain JSON boolean.
         */
        @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
        public boolean isShow;
        @JsonField(name = "left")
        public SkuDetail.DealInfoItem left;
        @JsonField(name = "right")
        public SkuDetail.DealInfoItem right;
        @JsonField(name = "middle")
        public SkuDetail.DealInfoItem middle;
    }

    @JsonObject
    public static class PriceNotice {
        @JsonField(name = "price_desc")
        public String priceDesc;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "text")
        public String text;
    }

    @JsonObject
    public static class FilterConfig {
        /**
         * A primitive, so it is 0 when the key is absent and is always written back.
         */
        @JsonField(name = "size_list_index")
        public int sizeListIndex;
        @JsonField(name = "size_list")
        public List<DetailSize.Pojo> sizeList;
        @JsonField(name = "stock_list_index")
        public int stockListIndex;
        @JsonField(name = "stock_list")
        public List<StockFilterBean> stockList;

        public List<DetailSize> detailSizeList;

        /**
         * Converts each DetailSize.Pojo in sizeList to a DetailSize in order, collecting the
         * results with a blocking RxJava toList. When sizeList is null or empty, detailSizeList is
         * not touched and keeps any earlier value. FilterConfig's mapper calls this method after
         * each full parse.
         */
        @OnJsonParseComplete
        public void buildDetailSizes() {
            if (sizeList != null && sizeList.size() > 0)
                detailSizeList = io.reactivex.Flowable.fromIterable(sizeList)
                        .map(DetailSize::fromPojo)
                        .toList()
                        .blockingGet();
        }
    }

    @JsonObject
    public static class StockFilterBean {
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "stock_id")
        public String stockId;
        @JsonField(name = "line_color")
        public String lineColor;
    }
}
