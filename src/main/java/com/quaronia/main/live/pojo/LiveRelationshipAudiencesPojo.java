package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.live.data.LiveAudiences;

/**
 * Response wrapper. LoganSquare parses its "data" JSON field into a LiveAudiences.Pojo.
 */
@JsonObject
public class LiveRelationshipAudiencesPojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public LiveAudiences.Pojo data;
}
