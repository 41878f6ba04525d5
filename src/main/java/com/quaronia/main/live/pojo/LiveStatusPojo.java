/*
 * LoganSquare response model that parses the JSON "data" field straight into a LiveStatus, next to
 * the base response fields.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.live.data.LiveStatus;

@JsonObject
public class LiveStatusPojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public LiveStatus data;
}
