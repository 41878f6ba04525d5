/*
 * Holds one string read from either "nextkey" or "next", defaulting to an empty string.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BaseNextKeyListPojo {
    @JsonField(name = {"nextkey", "next"})
    public String next = "";
}
