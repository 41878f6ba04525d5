/*
 * Response envelope made of BaseResponsePojo's fields plus a payload of type T, read from the JSON
 * key "data".
 */
package com.quaronia.main.shop.base;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

@JsonObject
public class BaseTypedResponse<T extends BaseResponse> extends BaseResponsePojo {

    @JsonField(name = "data")
    public T data;
}
