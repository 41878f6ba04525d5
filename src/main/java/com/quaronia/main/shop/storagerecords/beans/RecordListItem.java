/*
 * Groups a set of ListItem rows under heading texts: title, title_tips, month, price text and
 * price description with its colour. All seven fields are JSON-mapped and are filled by the mapper
 * through the setters, and StorageRecordsResp holds these groups in record_list.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**list子元素
 *
 */

@JsonObject
public class RecordListItem {
    /**
     * Lets the mapper create an empty group before filling it.
     */
    public RecordListItem(){}

    /**
     * 标题属性副标题
     */
    @JsonField(name = "title_tips")
    private String titleTips;

    /**
     * 月份
     */
    @JsonField(name = "month")
    private String month;

    /**
     * 价格颜色
     */
    @JsonField(name = "price_desc_color")
    private String priceDescColor;

    /**
     * 标题
     */
    @JsonField(name = "title")
    private String title;

    /**
     * 价格属性
     */
    @JsonField(name = "price_desc")
    private String priceDesc;

    /**
     * 价格文案
     */
    @JsonField(name = "price_text")
    private String priceText;

    /**
     * item 列表
     */
    @JsonField(name = "list")
    private List<ListItem> list;



    /**
     * Returns the stored list as it is; it is null when the JSON had no list array, and it may
     * hold null entries for JSON null elements.
     */
    public List<ListItem> getList() {
        return list;
    }

    public String getMonth() {
        return month;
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

    public String getTitle() {
        return title;
    }

    public String getTitleTips() {
        return titleTips;
    }

    public void setList(List<ListItem> list) {
        this.list = list;
    }

    public void setMonth(String month) {
        this.month = month;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTips(String titleTips) {
        this.titleTips = titleTips;
    }

    @Override
    public String toString() {
        // list is printed through the list's own toString, which prints each ListItem in turn.
        return "RecordListItem{" +
                "title_tips = '" + titleTips + '\'' +
                ",month = '" + month + '\'' +
                ",price_desc = '" + priceDesc + '\'' +
                ",price_text = '" + priceText + '\'' +
                ",price_desc_color = '" + priceDescColor + '\'' +
                ",title = '" + title + '\'' +
                ",list = '" + list + '\'' +
                "}";
    }
}
