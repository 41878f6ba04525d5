/*
 * Models one product row: display texts, colours, price strings, a nested GoodsInfo, a list of
 * IconItem tags and an h5Url string, all mapped to JSON keys. The class also carries fields that
 * are not mapped, which exist only in memory and must be set by code after parsing. Instances are
 * the elements of RecordListItem's list and the items that StorageRecordsAdapter shows.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**商品item
 *
 */


@JsonObject
public class ListItem {

    /**
     * Required by the mapper, which creates an empty instance and then fills it through the
     * setters.
     */
    public ListItem() {
    }


    /**
     * 商品详细信息
     */
    @JsonField(name = "goods_info")
    private GoodsInfo goodsInfo;

    /**
     * 副标题颜色
     */
    @JsonField(name = "tips_color")
    private String tipsColor;
    /**
     * 点击item网页跳转地址
     */
    @JsonField(name = "h5_url")
    private String h5Url;

    /**
     * 副标题
     */
    @JsonField(name = "tips")
    private String tips;

    /**
     * 商品身份
     */
    @JsonField(name = "icon")
    private List<IconItem> icon;

    private String secondaryText;

    /**
     * 主标题
     */
    @JsonField(name = "text")
    private String text;

    /**
     * 选中状态
     */
    private boolean selected;

    /**
     * 价格属性颜色
     */
    @JsonField(name = "price_desc_color")
    private String priceDescColor;

    /**
     * 价格属性
     */
    @JsonField(name = "price_desc")
    private String priceDesc;



    /**
     * footer, note and subHint have no JSON key either, and they start null after parsing.
     */
    private String footer;

     /**
     * 备注
     */
    private String note;
    /**
     * 副标题
     */
    private String subHint;
    /**
     * hint is also unmapped, so only setHint gives it a value.
     */
    private String hint;


    /**
     * 价格
     */
    @JsonField(name = "price_text")
    private String priceText;


    /**
     * The id is held as a String even when the JSON sends a number, because the mapper reads it
     * with getValueAsString.
     */
    @JsonField(name = "id")
    private String id;

    /**
     * tag
     */
    private String tag;

    public void setText(String text) {
        this.text = text;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTipsColor(String tipsColor) {
        this.tipsColor = tipsColor;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSubHint(String subHint) {
        this.subHint = subHint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    /**
     * Null when goods_info was missing or was JSON null.
     */
    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public String getH5Url() {
        return h5Url;
    }

    /**
     * Returns the stored list reference, which may be null, may be empty, or may contain null
     * entries that came from JSON nulls.
     */
    public List<IconItem> getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * tag has no JSON key, so it is set only through setTag.
     */
    public String getTag() {
        return tag;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getPriceDescColor() {
        return priceDescColor;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getText() {
        return text;
    }

    public String getTips() {
        return tips;
    }

    public String getTipsColor() {
        return tipsColor;
    }

    public String getFooter() {
        return footer;
    }

    public String getNote() {
        return note;
    }

    public String getSubHint() {
        return subHint;
    }

    public String getHint() {
        return hint;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    /**
     * selected is never part of the JSON, so every freshly parsed item starts as false, and the
     * flag lives only in this object.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setIcon(List<IconItem> icon) {
        this.icon = icon;
    }

    /**
     * Only the ten JSON-mapped fields are printed, and goodsInfo and icon print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "ListItem{" +
                "tips_color = '" + tipsColor + '\'' +
                ",h5_url = '" + h5Url + '\'' +
                ",goods_info = '" + goodsInfo + '\'' +
                ",price_desc = '" + priceDesc + '\'' +
                ",icon = '" + icon + '\'' +
                ",price_text = '" + priceText + '\'' +
                ",price_desc_color = '" + priceDescColor + '\'' +
                ",id = '" + id + '\'' +
                ",text = '" + text + '\'' +
                ",tips = '" + tips + '\'' +
                "}";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setPriceDescColor(String priceDescColor) {
        this.priceDescColor = priceDescColor;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }
}
