/*
 * Holds a bundle-purchase block made of a title, a link, an item list, a subtitle, and an optional
 * nested block of the same type. LoganSquare annotations give the JSON keys. The matching mapper
 * reaches the private fields of PackBuy and Subtitle through their getters and setters, while
 * ListItem exposes public fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class PackBuy {

    @JsonField(name = "link")
    private String link;

    @JsonField(name = "list")
    private List<ListItem> list;

    /**
     * Same type as the enclosing class, so blocks can nest. Null when the key is absent or not an
     * object.
     */
    @JsonField(name = "pack_buy")
    private PackBuy packBuy;

    @JsonField(name = "subtitle")
    private Subtitle subtitle;

    @JsonField(name = "title")
    private String title;

    /**
     * The getters and setters below are the mapper's only way to reach the private fields.
     */
    public String getLink() {
        return link;
    }

    public List<ListItem> getList() {
        return list;
    }

    public PackBuy getPackBuy() {
        return  packBuy;
    }

    public Subtitle getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setList(List<ListItem> list) {
        this.list = list;
    }

    public void setPackBuy(PackBuy packBuy) {
        this.packBuy = packBuy;
    }

    public void setSubtitle(Subtitle subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JsonObject
    public static class ListItem {

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "desc")
        public String desc;

        /**
         * Primitive, so it reads as 0 when the JSON has no usable id.
         */
        @JsonField(name = "id")
        public int id;

        /**
         * A string, not a boolean; it holds whatever text the JSON gave.
         */
        @JsonField(name = "is_sneaker")
        public String isSneaker;

    }

    @JsonObject
    public static class Subtitle {

        /**
         * Private like PackBuy's fields, and reached by the mapper through the accessors below.
         */
        @JsonField(name = "icon")
        private String icon;

        @JsonField(name = "text")
        private String text;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
