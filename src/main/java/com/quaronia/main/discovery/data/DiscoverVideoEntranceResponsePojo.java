/*
 * Response body whose "data" key holds the entrance Pojo, next to the fields inherited from
 * BaseResponsePojo.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

@JsonObject
public class DiscoverVideoEntranceResponsePojo extends BaseResponsePojo {

    @JsonField(name = "data")
    public DiscoverVideoEntrance.Pojo entrance;

}
