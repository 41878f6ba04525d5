package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * Reply of a published comment: the new comment's id.
 */
@JsonObject
public class CommentResult extends BaseRespData {
    @JsonField(name = "cid")
    public long cid;
}
