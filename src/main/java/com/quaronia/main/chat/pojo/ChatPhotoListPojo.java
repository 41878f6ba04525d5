/*
 * Holds one page of chat photos with a message id and an unread count, on top of the inherited
 * paging fields.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.chat.data.ChatPhotoData;

import java.util.List;

@JsonObject
public class ChatPhotoListPojo extends BaseNextKeyListPojo {

    /**
     * Stays 0 when the key is absent.
     */
    @JsonField(name = "mid")
    public int messageId = 0;

    @JsonField(name = "unread_msg_count")
    public int unreadMsgCount = 0;

    @JsonField(name = "lists")
    public List<ChatPhotoData> lists;
}
