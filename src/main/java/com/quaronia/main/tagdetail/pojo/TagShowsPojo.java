/*
 * Holds the "show_info" card list and the "next_key" string bound by its mapper; each is null when
 * its key is missing.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TagShowsPojo {

    @JsonField(name = "show_info")
    public List<TagCardPojo> showInfo;

    @JsonField(name = "next_key")
    public String nextKey;

}
