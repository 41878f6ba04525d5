/*
 * Holds a reminder text, buttons, a size list and goods details, plus the inherited paging fields,
 * as read and written by TransferGoodsSizeListInfo$$JsonObjectMapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;

import java.util.List;

@JsonObject
public class TransferGoodsSizeListInfo extends BaseNextKeyListPojo {
    @JsonField(name = "remind_content")
    public String remindContent;

    @JsonField(name = "button")
    public List<ButtonInfo> buttons;

    /**
     * Unlike TransferGoodsInfo.sizeList, these entries use
     * TransferGoodsOrderItemBean.SizeItemInfo.
     */
    @JsonField(name = "size_list")
    public List<TransferGoodsOrderItemBean.SizeItemInfo> sizeList;

    @JsonField(name = "goods_info")
    public MyTransferGoodsSearchData.Goods goodsInfo;

}
