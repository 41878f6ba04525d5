/*
 * LoganSquare response model that parses the JSON "data" field into a Live.Pojo, next to the base
 * response fields.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.live.data.Live;

@JsonObject
public class LiveInfoResponsePojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public Live.Pojo data;
}
