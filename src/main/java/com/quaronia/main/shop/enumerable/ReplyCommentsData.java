/*
 * Response payload holding a nextkey string and a list of ReplyComment entries, on top of the
 * fields inherited from BaseRespData, mapped to JSON by LoganSquare.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.ReplyComment;

import java.util.List;

@JsonObject
public class ReplyCommentsData extends BaseRespData {

    @JsonField(name = "nextkey")
    public String nextKey = "";

    @JsonField(name = "comments")
    public List<ReplyComment> comments;

}
