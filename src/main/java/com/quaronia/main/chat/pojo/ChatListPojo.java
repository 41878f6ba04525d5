/*
 * Holds one page of chat list entries in two separately keyed lists, on top of the paging fields
 * inherited from its base class.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.chat.data.ChatListData;

import java.util.List;

@JsonObject
public class ChatListPojo extends BaseNextKeyListPojo {

    @JsonField(name = "lists")
    public List<ChatListData.Pojo> lists;

    @JsonField(name = "additionlists")
    public List<ChatListData.Pojo> additionLists;
}
