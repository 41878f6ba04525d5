/*
 * LoganSquare-mapped response that adds to BaseResponsePojo the "data" JSON field, parsed into a
 * PointDetail.Pojo held in detail.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.tagdetail.bean.PointDetail;

@JsonObject
public class PointDetailDataPojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public PointDetail.Pojo detail;
}
