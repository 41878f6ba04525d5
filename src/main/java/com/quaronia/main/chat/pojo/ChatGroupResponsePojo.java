/*
 * Response body whose "data" field holds one ChatGroup.Pojo; the other fields come from
 * BaseResponsePojo.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.chat.data.ChatGroup;

@JsonObject
public class ChatGroupResponsePojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public ChatGroup.Pojo data;
}
