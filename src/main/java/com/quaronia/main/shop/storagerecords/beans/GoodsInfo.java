/*
 * Holds one product's cover, numeric id, name and sku as plain mutable fields. The @JsonField
 * names are the keys its mapper reads and writes, and a ListItem holds one of these under
 * goods_info.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GoodsInfo {


    /**
     * The no-argument constructor lets the mapper create an empty instance and then fill it
     * through the setters.
     */
    public GoodsInfo() {
    }

    //封面图
    @JsonField(name = "cover")
    private String cover;

    //商品id
    @JsonField(name = "id")
    private int id;

    //商品名称
    @JsonField(name = "name")
    private String name;

    //商品sku
    @JsonField(name = "sku")
    private String sku;

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        // All four fields are printed, and the int id is also shown in quotes.
        return "GoodsInfo{" +
                "cover = '" + cover + '\'' +
                ",name = '" + name + '\'' +
                ",id = '" + id + '\'' +
                ",sku = '" + sku + '\'' +
                "}";
    }
}
