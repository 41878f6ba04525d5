/*
 * Carries a response whose "data" key holds one FeedMiniCard.Pojo, with the remaining response
 * fields inherited from BaseResponsePojo.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.feed.data.FeedMiniCard;

@JsonObject
public class FeedMiniCardWrapperPojo extends BaseResponsePojo {

    @JsonField(name = "data")
    public FeedMiniCard.Pojo data;
}
