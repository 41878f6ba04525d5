/*
 * Holds batch operation records, bound to JSON through LoganSquare annotations. It carries the
 * list of record items plus whatever BaseNextKeyListPojo adds.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.shop.enumerable.GoodsInfo;

import java.util.List;

@JsonObject
public class BatchOperationRecordData extends BaseNextKeyListPojo {
    /**
     * Stays null when the JSON has no list key or gives a non-array value. Entries can be null if
     * the array held nulls.
     */
    @JsonField(name = "list")
    public List<BatchOperationRecordItemData> list;

    @JsonObject
    public static class BatchOperationRecordItemData {
        /**
         * 金额描述
         */
        @JsonField(name = "amount_desc")
        public String amountDesc;
        /**
         * 商品信息
         */
        @JsonField(name = "goods_info")
        public GoodsInfo goodsInfo;
        /**
         * id
         */
        @JsonField(name = "id")
        public long id;
        /**
         * 跳转地址
         */
        @JsonField(name = "jump_url")
        public String jumpUrl;
        /**
         * 类型描述
         */
        @JsonField(name = "type_desc")
        public String typeDesc;
    }
}
