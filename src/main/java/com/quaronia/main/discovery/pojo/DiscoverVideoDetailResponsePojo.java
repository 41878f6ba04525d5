/*
 * Response body for a video detail request: the base response fields, plus the detail object read
 * from the JSON key "data".
 */
package com.quaronia.main.discovery.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.discovery.data.DiscoverVideoDetail;

@JsonObject
public class DiscoverVideoDetailResponsePojo extends BaseResponsePojo {

    @JsonField(name = "data")
    public DiscoverVideoDetail.Pojo data;
}
