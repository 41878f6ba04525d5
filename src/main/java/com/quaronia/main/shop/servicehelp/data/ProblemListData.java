/*
 * Plain holder filled by its JSON mapper, which sets the public fields directly; callers read them
 * back through the getters.
 */
package com.quaronia.main.shop.servicehelp.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import java.util.List;

/**
 * SneakerHelp/problems: one page of the problems of a help category.
 */
@JsonObject
public class ProblemListData {

    /**
     * Null when the key is missing or its value is not an array. Entries may be null.
     */
    @JsonField(name = "list")
    public List<ListBean> list;

    /**
     * Null when the key is missing or its value is a JSON null.
     */
    @JsonField(name = "nextkey")
    public String nextKey;

    public ProblemListData() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getNextKey() {
        return nextKey;
    }

    /**
     * One problem: its title and the link that answers it.
     */
    @JsonObject
    public static class ListBean {
        /**
         * Stays 0 when the key is missing.
         */
        @JsonField(name = "id")
        public int id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "link_url")
        public String linkUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
