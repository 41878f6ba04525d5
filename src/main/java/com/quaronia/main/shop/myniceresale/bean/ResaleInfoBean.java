/*
 * Holds one resale entry: a goods object, an h5Url string, price and tip texts with their colors,
 * a list of icons and a list of buttons. The mappers fill and read these properties only through
 * the getters and setters. The three nested static classes hold the goods object and the list
 * elements, and each has its own mapper. Every field starts unset: null for objects and lists, 0
 * for the icon sizes.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

/**
 * 我的寄售
 */
@JsonObject
public class ResaleInfoBean {

    /**
     * Returns null when goods_info was absent or was not a JSON object.
     */
    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * The mapper switches on these same literal keys, so renaming one here without changing the
     * mapper silently drops that field on parse and on output.
     */
    @JsonField(name = "goods_info")
    private GoodsInfoBean goodsInfo;
    @JsonField(name = "h5_url")
    private String h5Url;
    @JsonField(name = "price_desc")
    private String priceDesc;
    @JsonField(name = "price_desc_color")
    private String priceDescColor;
    @JsonField(name = "price_text")
    private String priceText;
    @JsonField(name = "text")
    private String text;
    @JsonField(name = "tips")
    private String tips;
    @JsonField(name = "tips_color")
    private String tipsColor;
    /**
     * The type is ArrayList, not List, because the mapper builds an ArrayList and passes it to
     * setIcon. Entries may be null when an array element was not an object.
     */
    @JsonField(name = "icon")
    private ArrayList<ResaleIcon> icon;
    /**
     * Null means the key was absent or its value was not an array, while an empty array gives an
     * empty list.
     */
    @JsonField(name = "button_info_v1")
    private ArrayList<ButtonInfoV1Bean> buttonInfoV1;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    /**
     * Returns the stored list itself, so changes made through it show up when the bean is
     * serialized.
     */
    public ArrayList<ResaleIcon> getIcon() {
        return icon;
    }

    public void setIcon(ArrayList<ResaleIcon> icon) {
        this.icon = icon;
    }


    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getPriceDescColor() {
        return priceDescColor;
    }

    public void setPriceDescColor(String priceDescColor) {
        this.priceDescColor = priceDescColor;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTipsColor() {
        return tipsColor;
    }

    public void setTipsColor(String tipsColor) {
        this.tipsColor = tipsColor;
    }

    /**
     * Also returns the live list; serialize skips any null entries in it.
     */
    public ArrayList<ButtonInfoV1Bean> getButtonInfoV1() {
        return buttonInfoV1;
    }

    public void setButtonInfoV1(ArrayList<ButtonInfoV1Bean> buttonInfoV1) {
        this.buttonInfoV1 = buttonInfoV1;
    }

    /**
     * Filled from goods_info. All four properties are strings, so numeric JSON values arrive as
     * text.
     */
    @JsonObject
    public static class GoodsInfoBean {

        @JsonField(name = "cover")
        private String cover;
        @JsonField(name = "id")
        private String id;
        @JsonField(name = "name")
        private String name;
        @JsonField(name = "sku")
        private String sku;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }

    /**
     * A primitive int absent from the input, or given as JSON null, reads as 0 and is still
     * written on output.
     */
    @JsonObject
    public static class ResaleIcon {

        @JsonField(name = "text")
        private String text;
        @JsonField(name = "width")
        private int width;
        @JsonField(name = "text_color")
        private String textColor;
        @JsonField(name = "height")
        private int height;
        @JsonField(name = "bg_color")
        private String bgColor;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }

    /**
     * These are the entries of button_info_v1. Every property is optional and is omitted from the
     * output when null.
     */
    @JsonObject
    public static class ButtonInfoV1Bean {

        @JsonField(name = "bg_color")
        private String bgColor;
        @JsonField(name = "jump_url")
        private String jumpUrl;
        @JsonField(name = "text")
        private String text;
        @JsonField(name = "text_color")
        private String textColor;
        /**
         * The mapper stores any text here and checks it against no fixed set of values.
         */
        @JsonField(name = "type")
        private String type;

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
