/*
 * Result holder for a search. Its JSON mapper sets the public list field directly, and callers
 * read it through getList.
 */
package com.quaronia.main.shop.servicehelp.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import java.util.List;

/**
 * SneakerHelp/Search: the problems that match a search.
 */
@JsonObject
public class SearchHelpData {

    /**
     * Null if the key is missing or its value is not an array. Entries may be null.
     */
    @JsonField(name = "list")
    public List<ListBean> list;

    public SearchHelpData() {
    }

    public List<ListBean> getList() {
        return list;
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

        /**
         * Null when the key is missing or its value is a JSON null.
         */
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
