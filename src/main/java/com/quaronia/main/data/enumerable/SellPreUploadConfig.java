/*
 * Holds a sale id and two nested goods records, bound to the JSON keys named in the annotations;
 * id is a primitive long, so it reads 0 when absent.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SellPreUploadConfig  {

    @JsonField(name = "sale_id")
    public long id;

    @JsonField(name = "goods_info")
    public AfterSaleConfig.GoodsInfo goodsInfo;

    @JsonField(name = "goods_info_pics")
    public AfterSaleConfig.GoodsPicsInfo goodsPicsInfo;

}
