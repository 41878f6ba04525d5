/*
 * Holds a credit payment option read from JSON: top-level texts, a list of ListBean entries and an
 * optional nested Info under huabei that carries its own texts and entry list. The JsonField names
 * match the keys used by the three mapper classes, which fill the objects through the setters.
 * hasHuabeiTitle and hasList guard getSelectedId, which returns the first entry marked selected.
 * JSON parsing never sets that flag, so it stays false until other code sets it.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class PcreditData {

    @JsonField(name = "id")
    private String id;
    @JsonField(name = "title")
    private String title;
    @JsonField(name = "sub_title")
    private String subTitle;
    @JsonField(name = "tips")
    private String tips;
    @JsonField(name = "total_avl_credit")
    private String totalAvlCredit;
    @JsonField(name = "list")
    private List<ListBean> list;
    @JsonField(name = "huabei")
    private Info huabei;

    public Info getHuabei() {
        return huabei;
    }

    public String getId() {
        return id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public String getTotalAvlCredit() {
        return totalAvlCredit;
    }

    public void setHuabei(Info huabei) {
        this.huabei = huabei;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalAvlCredit(String totalAvlCredit) {
        this.totalAvlCredit = totalAvlCredit;
    }

    /**
     * True only when huabei exists and its title is neither null nor empty, as judged by
     * TextUtils.isEmpty.
     */
    public boolean hasHuabeiTitle() {
        return huabei != null && !TextUtils.isEmpty(huabei.getTitle());
    }

    /**
     * An empty list counts the same as a missing one.
     */
    public boolean hasList() {
        return list != null && !list.isEmpty();
    }

    // Id of the first selected list entry; only looked up when the huabei info has a title.
    public String getSelectedId() {
        // Both guards must pass; with huabei missing or titled "", the result is null even if an
        // entry is selected.
        if (hasHuabeiTitle() && hasList()) {
            for (ListBean bean : list) {
                // Null entries, which a JSON null in the array produces, are skipped. For entries
                // [A unselected, B selected with id "b", C selected] the result is "b".
                if (bean != null && bean.selected) {
                    return bean.id;
                }
            }
        }
        return null;
    }

    /**
     * Has the same keys as the outer object except huabei, and no selection logic of its own; its
     * list is a separate field from the outer list.
     */
    @JsonObject
    public static class Info {
        @JsonField(name = "id")
        private String id;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "sub_title")
        private String subTitle;
        @JsonField(name = "tips")
        private String tips;
        @JsonField(name = "total_avl_credit")
        private String totalAvlCredit;
        @JsonField(name = "list")
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public String getTotalAvlCredit() {
            return totalAvlCredit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTotalAvlCredit(String totalAvlCredit) {
            this.totalAvlCredit = totalAvlCredit;
        }
    }

    /**
     * One list entry; every JSON value is stored as a string, so money keeps the text from the
     * payload rather than a number.
     */
    @JsonObject
    public static class ListBean {
        @JsonField(name = "content")
        private String content;
        @JsonField(name = "id")
        private String id;
        @JsonField(name = "money")
        private String money;
        @JsonField(name = "tag")
        private String tag;
        @JsonField(name = "text")
        private String text;
        /**
         * Not annotated, so the mappers never read or write it; it starts false on every parsed
         * entry, and getSelectedId reads it to choose an entry.
         */
        public boolean selected;
        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getTag() {
            return tag;
        }

        public String getText() {
            return text;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setText(String text) {
            this.text = text;
        }


    }
}
