/*
 * Holds the model that the three mappers fill and write: a list of pages, each holding a list of
 * entries. Every field marked with JsonField maps to the named key. The mappers use getters and
 * setters for the private fields and read or write the public ones directly. The setters store the
 * given list and the getters return it, so callers share the very lists the mappers built.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class OldProductProbelmData {
    @JsonField(name = "pages")
    private List<PageBean> pages;

    public List<PageBean> getPages() {
        return pages;
    }

    public void setPages(List<PageBean> pages) {
        this.pages = pages;
    }

    @JsonObject
    public static class PageBean {

        @JsonField(name = "id")
        private int id;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "content")
        private String content;
        @JsonField(name = "type")
        private String type;
        @JsonField(name = "list")
        private ArrayList<ListBean> list;
        @JsonField(name = "require_tips")
        public String requireTips;
        @JsonField(name = "h5_link")
        public String h5Link;
        @JsonField(name = "extend_tips")
        public String extendTips;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        @JsonObject
        public static class ListBean {

            /**
             * Kept as a string, so a numeric JSON id is stored in its text form.
             */
            @JsonField(name = "id")
            private String id;
            @JsonField(name = "text")
            private String text;
            @JsonField(name = "tips")
            private String tips;
            /**
             * These hold raw strings with no boolean conversion. Numeric 1 is kept as "1" and
             * boolean true as "true".
             */
            @JsonField(name = "is_checked")
            private String isChecked;
            @JsonField(name = "can_edit")
            private String canEdit;
            @JsonField(name = "noedit_tips")
            public String noeditTips;
            @JsonField(name = "type")
            public String type;
            // Not mapped from JSON
            public String extraText1;
            /**
             * Like extraText1, it is not written out either, so its value is lost on a round trip
             * through JSON.
             */
            public String extraText2;

            public String getCanEdit() {
                return canEdit;
            }

            public String getId() {
                return id;
            }

            public String getIsChecked() {
                return isChecked;
            }

            public String getText() {
                return text;
            }

            public String getTips() {
                return tips;
            }

            public void setCanEdit(String canEdit) {
                this.canEdit = canEdit;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsChecked(String isChecked) {
                this.isChecked = isChecked;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

        }
    }
}
