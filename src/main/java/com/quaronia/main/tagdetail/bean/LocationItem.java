/*
 * A plain pair of key and value strings that LoganSquare maps from a JSON object with the same two
 * names.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LocationItem {
    @JsonField(name = "key")
    public String key;
    @JsonField(name = "value")
    public String value;
}
