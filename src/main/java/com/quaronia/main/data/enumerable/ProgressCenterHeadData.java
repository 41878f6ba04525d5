/*
 * Holds a title, an integer index and a list of entries that each carry their own title and type.
 * Every field is bound to a JSON key through LoganSquare annotations.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ProgressCenterHeadData  {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "index")
    public int index;

    @JsonField(name = "list")
    public List<ListBean> list;


    @JsonObject
    public static class ListBean {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "type")
        public String type;
    }
}
