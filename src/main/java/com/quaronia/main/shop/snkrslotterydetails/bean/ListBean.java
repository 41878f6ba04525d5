/*
 * One record in the registration or winning list: an account, a size, a size description and an
 * optional badge. Its mapper fills and writes it. ListBean implements Serializable, and IconBean
 * must as well because it is a field; otherwise Java serialization of a ListBean would fail with
 * NotSerializableException.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import java.io.Serializable;

public class ListBean implements Serializable {

    private String account;
    /**
     * Null when the JSON has no icon, or its icon is not an object. The adapter then hides the
     * badge.
     */
    private IconBean icon;
    private String size;
    private String sizeDesc;


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public IconBean getIcon() {
        return icon;
    }

    public void setIcon(IconBean icon) {
        this.icon = icon;
    }

    /**
     * Badge data for a row. The adapter prepends '#' to bgColor and textColor, so they hold bare
     * hex digits. The badge is drawn only when text is non-empty.
     */
    public static class IconBean implements Serializable{

        private String icon;
        private String clickUrl;
        /**
         * Width and height stay 0 when the JSON omits them.
         */
        private int width;
        private int height;
        private String text;
        private String textColor;
        private String bgColor;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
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

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }
}
