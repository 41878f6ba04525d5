/*
 * Holds the "error_msg" string read by its mapper; it is null when the key is absent.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TagRecommendPojo {
    @JsonField(name = "error_msg")
    public String errorMsg;
}
