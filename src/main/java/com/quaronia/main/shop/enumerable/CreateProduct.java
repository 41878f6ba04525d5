/*
 * Holds a product creation result read from JSON: the cover, the goods id, the name, a sell URL
 * and an exist_sku value with its message. CreateProduct$$JsonObjectMapper reads and writes it
 * only through these getters and setters.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CreateProduct {

    @JsonField(name = "cover")
    private String cover;
    /**
     * Stored as the text that was parsed; no flag conversion is applied to it.
     */
    @JsonField(name = "exist_sku")
    private String existSku;
    @JsonField(name = "exist_sku_msg")
    private String existSkuMsg;
    /**
     * A missing goods_id key leaves this at 0, and the mapper always writes it.
     */
    @JsonField(name = "goods_id")
    private long goodsId;
    @JsonField(name = "name")
    private String name;
    @JsonField(name = "sneaker_sell_url")
    private String sneakerSellUrl;

    public CreateProduct() {
    }

    public String getCover() {
        return cover;
    }

    public String getExistSku() {
        return existSku;
    }

    public String getExistSkuMsg() {
        return existSkuMsg;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getSneakerSellUrl() {
        return sneakerSellUrl;
    }


    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExistSku(String existSku) {
        this.existSku = existSku;
    }

    public void setExistSkuMsg(String existSkuMsg) {
        this.existSkuMsg = existSkuMsg;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSneakerSellUrl(String sneakerSellUrl) {
        this.sneakerSellUrl = sneakerSellUrl;
    }

}
