/*
 * A page of replies parsed from the comments key, together with whatever fields
 * BaseNextKeyListPojo declares.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class ReplyCommentEntity extends BaseNextKeyListPojo {

    @JsonField(name = "comments")
    public List<ReplyComment> replyCommentList;


}
