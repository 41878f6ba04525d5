/*
 * Response fields: the "msg" string lands in alertMsg and "code" in an int that stays 0 when
 * absent.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BaseResponsePojo {
    @JsonField(name = {"msg"})
    public String alertMsg;
    @JsonField(name = {"code"})
    public int code;
}
