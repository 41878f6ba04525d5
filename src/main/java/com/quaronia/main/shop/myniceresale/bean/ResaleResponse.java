/*
 * Holds a resale list response: the filter tabs, the resale items and the nextkey paging cursor,
 * on top of the fields BaseResponse carries. The @JsonField names match the keys that the JSON
 * mappers read and write. FilterListBean and its BottomTipsBean model one filter entry and its
 * footer link text.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ResaleResponse extends BaseResponse {

    /**
     * Declared as List, but parsing always stores an ArrayList or null.
     */
    @JsonField(name = "filter_list")
    private List<FilterListBean> filterList;
    /**
     * Parsing stores a new ArrayList here or null. A JSON null element is kept as a null entry.
     */
    @JsonField(name = "list")
    private ArrayList<ResaleInfoBean> list;
    /**
     * Paging cursor. An empty or missing value is treated by the fragment as the last page.
     */
    @JsonField(name = "nextkey")
    private String nextkey;

    public List<FilterListBean> getFilterList() {
        return filterList;
    }

    public ArrayList<ResaleInfoBean> getList() {
        return list;
    }

    public String getNextkey() {
        return nextkey;
    }

    public void setFilterList(List<FilterListBean> filterList) {
        this.filterList = filterList;
    }

    public void setList(ArrayList<ResaleInfoBean> list) {
        this.list = list;
    }

    public void setNextkey(String nextkey) {
        this.nextkey = nextkey;
    }

    /**
     * One filter entry. Every field is left null when its key is absent from the JSON.
     */
    @JsonObject
    public static class FilterListBean {
        @JsonField(name = "bottom_tips")
        private BottomTipsBean bottomTips;
        @JsonField(name = "select")
        private String select;
        @JsonField(name = "tips")
        private String tips;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "type")
        private String type;

        public BottomTipsBean getBottomTips() {
            return bottomTips;
        }

        public String getSelect() {
            return select;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setBottomTips(BottomTipsBean bottomTips) {
            this.bottomTips = bottomTips;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Footer tip inside a filter entry, holding display text and a click target.
         */
        @JsonObject
        public static class BottomTipsBean {
            @JsonField(name = "click_url")
            private String clickUrl;
            @JsonField(name = "text")
            private String text;

            public String getClickUrl() {
                return clickUrl;
            }

            public String getText() {
                return text;
            }

            public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
