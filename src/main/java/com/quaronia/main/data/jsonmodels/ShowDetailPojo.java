/*
 * Maps the "data" key of a show detail response to a Show.Pojo, with the response code inherited
 * from BaseResponsePojo.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.data.enumerable.Show;

@JsonObject
public class ShowDetailPojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public Show.Pojo data;
}
