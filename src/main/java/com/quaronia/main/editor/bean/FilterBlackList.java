/*
 * Holds a list of filter entries, each an id with its model names, and looks up the models for one
 * filter id.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.utils.StringUtils;

import java.util.ArrayList;

@JsonObject
public class FilterBlackList {
    @JsonField(name = "list")
    public ArrayList<FilterBlack> filters;

    @JsonObject
    public static class FilterBlack {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "model")
        public ArrayList<String> models;
    }

    /**
     * Returns the model list of the first entry whose id equals filterId ignoring case, so "abc"
     * matches id "ABC". A null list, an empty id or no match gives null. The stored list itself is
     * returned.
     */
    public ArrayList<String> findModels(String filterId) {
        if (this.filters != null && !StringUtils.isEmpty(filterId)) {
            for (FilterBlack item : this.filters) {
                if (filterId.equalsIgnoreCase(item.id)) {
                    return item.models;
                }
            }
        }
        return null;
    }
}
