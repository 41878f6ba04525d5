/*
 * Holds one JSON object with a title, a single user entry, a list of icon entries, a list of
 * ListBean entries, a list of UserType entries and an is_show_user_type string. It also carries
 * whatever fields BaseNextKeyListPojo declares. The @JsonObject and @JsonField annotations tie
 * each class and field to its JSON key. The mapper classes in this package read private fields
 * through getters and setters and public fields directly.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject
public class OwnRankData extends BaseNextKeyListPojo {

    /**
     * Holds the raw string, or null when the key is absent or null.
     */
    @JsonField(name = "title")
    public String title;

    /**
     * Null when the key is missing or its value is not an object.
     */
    @JsonField(name = "user")
    private UserBean user;

    /**
     * Null when the key is missing or the value is not an array. The list may hold null entries
     * for null array elements.
     */
    @JsonField(name = "icons")
    private List<IconsBean> icons;

    @JsonField(name = "list")
    private List<ListBean> list;

    /**
     * Declared as ArrayList rather than List; its mapper builds an ArrayList and assigns it here.
     */
    @JsonField(name = "user_type")
    public ArrayList<UserType> userType;

    /**
     * Kept as text, so any check of this flag must compare strings; nothing converts it to a
     * boolean.
     */
    @JsonField(name = "is_show_user_type")
    public String isShowUserType;

    public List<IconsBean> getIcons() {
        return icons;
    }

    public List<ListBean> getList() {
        return list;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The setters store the reference they are given without copying it, so later changes to the
     * caller's list show through here.
     */
    public void setIcons(List<IconsBean> icons) {
        this.icons = icons;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * One icon entry with three strings. sort is text too, so ordering by it compares strings
     * unless a caller converts it.
     */
    @JsonObject
    public static class IconsBean {
        @JsonField(name = "name")
        private String name;
        @JsonField(name = "sort")
        private String sort;
        @JsonField(name = "tab")
        private String tab;

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public String getTab() {
            return tab;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }
    }

    /**
     * One entry of the list key. Six fields are private with accessors and three are public. Every
     * value is a String except uid.
     */
    @JsonObject
    public static class ListBean {
        @JsonField(name = "amount")
        private String amount;
        @JsonField(name = "avater")
        private String avater;
        @JsonField(name = "name")
        private String name;
        @JsonField(name = "rank")
        private String rank;
        /**
         * A primitive, so it is 0 when the key is absent or its value is not numeric.
         */
        @JsonField(name = "uid")
        private int uid;
        @JsonField(name = "user_link_url")
        private String userLinkUrl;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "rank_icon")
        public String rankIcon;

        @JsonField(name = "is_money")
        public String isMoney;

        public String getAmount() {
            return amount;
        }

        public String getAvater() {
            return avater;
        }

        public String getName() {
            return name;
        }

        public String getRank() {
            return rank;
        }

        public int getUid() {
            return uid;
        }

        public String getUserLinkUrl() {
            return userLinkUrl;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUserLinkUrl(String userLinkUrl) {
            this.userLinkUrl = userLinkUrl;
        }
    }

    /**
     * Has the same keys as ListBean but is a separate class with its own mapper; the user key
     * holds one of these.
     */
    @JsonObject
    public static class UserBean {
        @JsonField(name = "amount")
        private String amount;
        @JsonField(name = "avater")
        private String avater;
        @JsonField(name = "name")
        private String name;
        @JsonField(name = "rank")
        private String rank;
        /**
         * A primitive, so it defaults to 0 and is always written out.
         */
        @JsonField(name = "uid")
        private int uid;
        @JsonField(name = "user_link_url")
        private String userLinkUrl;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "rank_icon")
        public String rankIcon;

        @JsonField(name = "is_money")
        public String isMoney;

        public String getAmount() {
            return amount;
        }

        public String getAvater() {
            return avater;
        }

        public String getName() {
            return name;
        }

        public String getRank() {
            return rank;
        }

        public int getUid() {
            return uid;
        }

        public String getUserLinkUrl() {
            return userLinkUrl;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUserLinkUrl(String userLinkUrl) {
            this.userLinkUrl = userLinkUrl;
        }
    }

    /**
     * Unlike the other nested classes it implements Serializable. Both of its fields are public
     * with no accessors.
     */
    @JsonObject
    public static class UserType implements Serializable {

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "type")
        public String type;
    }
}
