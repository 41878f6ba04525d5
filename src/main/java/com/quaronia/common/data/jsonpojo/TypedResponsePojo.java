/*
 * BaseResponsePojo plus a payload of type T read from "data"; null when absent.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TypedResponsePojo<T> extends BaseResponsePojo {
    @JsonField(name = {"data"})
    public T data;
}
