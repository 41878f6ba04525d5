/*
 * Holds an integer code and a string data value, filled and written by its JSON mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PicUploadData {
    @JsonField(name = "code")
    public int code;
    @JsonField(name = "data")
    public String data;
}
