/*
 * Model for the confirm-order tab configuration, filled from JSON by LoganSquare. It holds an
 * index, a list of ListBean entries and the goods as a raw SkuDetail.Pojo. When parsing ends,
 * buildDetail converts that pojo into a SkuDetail kept in goodsDetail.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class SkuConfirmOrderTabConfig {

    @JsonField(name = "index")
    public int index;

    @JsonField(name = "list")
    public List<ListBean> list;

    @JsonField(name = "goods_info")
    public SkuDetail.Pojo goodsInfo;

    /**
     * 商品信息
     */
    public SkuDetail goodsDetail;

    /**
     * Leaves goodsDetail untouched when goods_info was absent or null, so it stays null on a fresh
     * instance. The mapper calls this only after every key has been read.
     */
    @OnJsonParseComplete
    public void buildDetail(){
        if (null != goodsInfo){
            goodsDetail = SkuDetail.fromPojo(goodsInfo);
        }
    }

    @JsonObject
    public static class ListBean {
        @JsonField(name = "stock_id")
        public int stockId;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "notice")
        public String notice;

        /**
         * show_tips and can_click are read from yes/no values through YesNoConverter.
         */
        @JsonField(name = "show_tips", typeConverter = YesNoConverter.class)
        public boolean showTips;

        @JsonField(name = "can_click", typeConverter = YesNoConverter.class)
        public boolean canClick;

        @JsonField(name = "size_info")
        public SkuBuySize.SizePrice sizeInfo;
    }
}
