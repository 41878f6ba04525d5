/*
 * Describes one tag shown on a product row: its text, its text and background colours, and its
 * width and height. Each field maps to one JSON key, and the mapper fills the fields through the
 * setters after building the object with the empty constructor.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class IconItem {


    /**
     * Needed so the mapper can build an empty instance before parseField fills it.
     */
    public IconItem(){}

    /**
     * tag背景色
     */
    @JsonField(name = "bg_color")
    private String bgColor;

    /**
     * tag图标宽度
     */
    @JsonField(name = "width")
    private int width;

    /**
     * tag文案
     */
    @JsonField(name = "text")
    private String text;

    /**
     * tag文案颜色
     */
    @JsonField(name = "text_color")
    private String textColor;

    /**
     * tag图标高度
     */
    @JsonField(name = "height")
    private int height;



    public String getBgColor() {
        return bgColor;
    }

    /**
     * Returns 0 when the JSON had no height key, because parseField never calls setHeight in that
     * case; getWidth behaves the same way.
     */
    public int getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getWidth() {
        return width;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    @Override
    public String toString() {
        // The output lists the fields in declaration order under their JSON key names, with the
        // ints quoted like the strings.
        return "IconItem{" +
                "bg_color = '" + bgColor + '\'' +
                ",width = '" + width + '\'' +
                ",text = '" + text + '\'' +
                ",text_color = '" + textColor + '\'' +
                ",height = '" + height + '\'' +
                "}";
    }
}
